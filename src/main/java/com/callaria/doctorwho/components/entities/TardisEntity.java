package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

/**
 * TARDIS exit entity: once the objective is complete it opens, and it tells playable entities
 * close enough to it to finish the level.
 */
public class TardisEntity extends Entity {
	private boolean mbComplete = false;
	private int mdwKind = 0; // the kind of tardis object
	private int mdwRotation = 0; // rotation the tardis is facing (0 - 3)
	private boolean mbCanEnter = false; // can this tardis be entered
	private float mfAlpha = 0.0f; // opacity 1.0 - 0
	private float mfLight = 0.0f; // amount of light 0.0 - 1.0
	/**
	 * This is a squared distance, compared against XZ offsets without a square root. 2.25 is a
	 * range of 1.5 units.
	 */
	public static final float ENTRY_PROXIMITY_SQ = 2.25f;
	private boolean mbRenderAsMesh = true;

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		mdwId = 12;
		mMap = inMap;

		// init base class
		super.Init(infX, infY, inMap);
		mafSize[0] = 1.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 1.0f;
		mfPushWeight = 0.0f;
		mfPushLimit = 0.0f;
		mdwType = ETYPE_STATIC;
		mbCollidable = true;
		mdwCollideWithTypes = -1;

		// init specific data
		mbComplete = false;
		mbCanEnter = false;
		mfLight = 0.0f;
		// The model is built during Init, so mMap has to be set before this call.
		InitModel();
	}

	@Override
	public void InitModel() throws Exception {
		mbRenderAsMesh = true; // default tardis as mesh

		mafSize[0] = 1.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 1.0f;

		// init the tardis model
		int dwModelIdent = mMap.GetTheme().GetFromModelList(17);
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		super.InitModel();
		SetAnimation(0, false, true);
	}

	public void SetupTardis(int indwKind, int indwRotation) {
		mdwKind = indwKind;
		// Adding 2 turns the TARDIS half a turn, and & 0x3 keeps the result in 0-3. An input of 3
		// gives (3+2)&3 = 1, which is 90 degrees.
		mdwRotation = (indwRotation + 2) & 0x3;
		mfAngle = mdwRotation * 90.0f;
	}

	public void FixPositionFor2x2() {
		// This shifts the entity by half a tile in X and Z so it sits in the middle of a 2x2
		// footprint. Calling it twice shifts it twice.
		mafPosition[0] += 0.5f;
		mafPosition[2] += 0.5f;
	}

	public void SetRenderAsMesh() {
		mbRenderAsMesh = true;
	}

	public void SetRenderAsModel() {
		mbRenderAsMesh = false;
	}

	@Override
	public void Update(float infDeltaTime) throws Exception {
		super.Update(infDeltaTime);
		UpdateCentrePosition();

		// has the level been completed yet ?
		if (mMap.GetGameDirector().IsObjectiveComplete() == true) {
			// begin opening animation
			if (mMap.GetGameDirector().GetGameSubState() == 0)
				SetAnimation(1, false, false);

			// Nothing ever sets bStop, so every entity in the list is visited.
			boolean bStop = false;

			// get map entity iterator
			Entity entIt = mMap.GetEntityListBase();

			// allow characters to complete
			do {
				// if entity is playable
				if (((entIt.GetType() & ETYPE_PLAYER) != 0)) {
					// is the entity close enough to complete
					if ((((mafCentre[0] - entIt.GetCentre()[0]) * (mafCentre[0] - entIt
							.GetCentre()[0])) + ((mafCentre[2] - entIt
							.GetCentre()[2]) * (mafCentre[2] - entIt
							.GetCentre()[2]))) < ENTRY_PROXIMITY_SQ)
						entIt.ProcessMessage(this, 16, null);
					else
						((PlayableEntity) entIt).SetDontComplete(false);
				}

				// get next entity in the list
				entIt = entIt.GetNextEntityFromList();
			} while ((entIt != null) && !bStop);
		} else {
			// shut tardis if level not complete
			if (mMap.GetGameDirector().GetGameSubState() == 0
					&& mdwAnim == 1)
				SetAnimation(2, false, false);
		}

		// Animation 2 is the closing animation. When it finishes the model goes back to its idle
		// animation 0.
		if (mdwAnim == 2) {// has animation finished
			if (mModelInstance.IsAnimFinished() == true)
				SetAnimation(0, false, false);
		}

		// tardis is not collidable in game sub-states 1 and 7
		if ((mMap.GetGameDirector().GetGameSubState() == 1)
				|| (mMap.GetGameDirector().GetGameSubState() == 7))
			mbCollidable = false;
		else
			mbCollidable = true;
	}

	public void SetCanEnter(boolean inbCan) {
		mbCanEnter = inbCan;
	}

	public void SetAlpha(float infAlpha) {
		mfAlpha = infAlpha;
	}

	public void SetLight(float infLight) {
		mfLight = infLight;
	}

	public float GetLight() {
		return mfLight;
	}

	public int GetRotation() {
		return mdwRotation;
	}

	/**
	 * Nothing is drawn here. The TARDIS is drawn only through the TARDIS render list in
	 * AddToRenderList.
	 */
	@Override
	public void Render(GL10 inGL) {
	}

	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList) {
		// add tardis model to the tardis render list
		try {
			mMap.GetGameDirector().GetRenderer().GetRenderListTardis().AddModel(GetModel(), GetMatrix());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException {
		boolean bResult;

		// save default data
		bResult = super.SaveDefaultData(inDataFile);

		// save specific data
		inDataFile.WriteBoolean(mbComplete);
		// Rotation is saved already offset by 2 and is restored as-is. mfAngle is not recomputed
		// here.
		inDataFile.WriteByte(mdwRotation);
		inDataFile.WriteByte(mdwKind);
		inDataFile.WriteBoolean(mbCanEnter);

		return bResult;
	}

	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		boolean bResult;

		// load default data
		bResult = super.LoadDefaultData(inDataFile, inMap);

		// load specific data
		mbComplete = inDataFile.ReadBoolean();
		mdwRotation = inDataFile.ReadByte();
		mdwKind = inDataFile.ReadByte();
		mbCanEnter = inDataFile.ReadBoolean();

		return bResult;
	}

	@Override
	public int Hibernate() {
		return 0;
	}

	@Override
	public int Wake() {
		return 0;
	}

	@Override
	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam)
			throws Exception {
	}

}
