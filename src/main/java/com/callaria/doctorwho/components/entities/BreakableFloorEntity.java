/*
 * A one-use floor tile is kept one unit below the floor (Y -1) but drawn at Y 0. While the tile is
 * intact, each Update scans the map's entity list and breaks it when a character-0 player or any
 * pushable entity overlaps its box. Breaking turns collision off, starts break animation 0 and
 * plays sound 4. Rendering lifts the tile to Y 0 for the draw and sinks it again afterwards, and
 * save and load keep the floor state with the other fields.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class BreakableFloorEntity extends Entity {
	/**
	 * Holds one of the STATE_ values; Init sets STATE_FINE, and at run time only Update moves it,
	 * to STATE_BROKEN.
	 */
	private int mdwFloorState = 0;
		public static final int STATE_BROKEN = 0;
		public static final int STATE_FINE = 1;
		public static final int STATE_BREAKING = 2;
		public static final int STATE_REPAIRING = 3;
	private int mdwAnimationframe = 0;
	private float mfRespawnTime = 0;
	private float mfBaseY = 0;
	private int mdwVertexStart = 0;
	private int mdwTexStart = 0;
	
	public void Init(float infX, float infY, Map inMap) throws Exception {
		mdwId = 20;

		mMap = inMap;
		super.Init(infX, infY, inMap);
		mafSize[0] = 1.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 1.0f;
		// Set after super.Init, so this sunken height is the value kept.
		mafPosition[1] = -1;
		mfPushWeight = 0;
		mfPushLimit = 0;
		mdwType = ETYPE_NEUTRAL;
		mbCollidable = true;
		mdwCollideWithTypes = -1;
		mfPathfinderTrim = 0.2f;
		mfBaseY = 0;
		mdwFloorState = STATE_FINE;

		UpdateCentrePosition();
		
		InitModel();
	}
	
	public void InitModel() throws Exception {
		SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
		// get the desired model from the theme list
		int dwModelIdent = mMap.GetTheme().GetFromModelList(4);
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		SetAnimation(0, false, true);
		mModelInstance.SetAnim(0,0);
		// The model starts paused on frame 0 of animation 0, so an intact tile shows its first
		// frame.
		mModelInstance.SetCurrFrame(0);
		mModelInstance.SetAnimFinished(false);
		mModelInstance.SetPaused(true);
		super.InitModel();
		
		// A tile that is already broken (for example after loading) replays its break animation
		// instead of staying on the intact frame.
		if(mdwFloorState == STATE_BROKEN) {
			SetAnimation(0, false, true);
			mModelInstance.SetPaused(false);
		}
	}

	public void Update(float infDelta) throws Exception {
		if(mdwFloorState == STATE_FINE) {
			boolean bStop = false;
			Entity entIt = mMap.GetEntityListBase();
			// The do-while reads the list base before any null test, so the map must hold at least
			// one entity; the scan ends at the first entity that breaks the tile.
			do {
				if((entIt.GetType() & ETYPE_PLAYER) != 0) {
					// The cast relies on every ETYPE_PLAYER entity being a PlayableEntity; only
					// character 0 is heavy enough to break the floor here.
					if(((PlayableEntity)entIt).GetCharacter() == 0) {
						if(TestBoxCollisionWithEntity(entIt)) {
							bStop = true;
							mbCollidable = false;
							mdwFloorState = STATE_BROKEN;
							SetAnimation(0, false, true);
							mModelInstance.SetPaused(false);
							mMap.GetGameDirector().GetSoundBank().PlaySound(4, 1.0f);
						}
					}
				}
		
				if((entIt.GetType() & ETYPE_PUSHABLE) != 0) {
					if(TestBoxCollisionWithEntity(entIt)) {
						bStop = true;
						mbCollidable = false;
						mdwFloorState = STATE_BROKEN;
						SetAnimation(0, false, true);
						mModelInstance.SetPaused(false);
						mMap.GetGameDirector().GetSoundBank().PlaySound(4, 1.0f);
					}
				}
				
				entIt = entIt.GetNextEntityFromList();
			} while((entIt != null) && (!bStop));
		}

		super.Update(infDelta);
	}
	
	public void Render(GL10 inGL) {
			// Y is lifted to 0 and the centre and matrix are rebuilt for drawing, then Y returns
			// to -1 so collision and logic keep the sunken position.
			mafPosition[1] = 0;
			UpdateCentrePosition();

			BuildMatrix();
			super.Render(inGL);

			// restore the sunken position after rendering
			mafPosition[1] = -1;
	}
	
	/**
	 * Gives the same lift as Render for the other render path; it must be paired with
	 * ApplyPostRenderPositionOffset around the draw so the tile ends back at Y -1.
	 */
	public void ApplyPreRenderPositionOffset() {
		mafPosition[1] = 0;
		UpdateCentrePosition();
	}
	
	public void ApplyPostRenderPositionOffset() {
		mafPosition[1] = -1;
	}

	public boolean SaveData(DataFile inDataFile) throws IOException {
		boolean bComplete = super.SaveDefaultData(inDataFile);
		// Field order and sizes must match LoadData exactly; the floor state is stored as a single
		// byte.
		inDataFile.WriteByte(mdwFloorState);
		inDataFile.WriteInt(mdwAnimationframe);
		inDataFile.WriteFloat(mfRespawnTime);
		inDataFile.WriteFloat(mfBaseY);
		inDataFile.WriteInt(mdwVertexStart);
		inDataFile.WriteInt(mdwTexStart);
		return bComplete;
	}
	
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		boolean bComplete = super.LoadDefaultData(inDataFile, inMap);
		mdwFloorState = inDataFile.ReadByte();
		mdwAnimationframe = inDataFile.ReadInt();
		mfRespawnTime = inDataFile.ReadFloat();
		mfBaseY = inDataFile.ReadFloat();
		mdwVertexStart = inDataFile.ReadInt();
		mdwTexStart = inDataFile.ReadInt();
		return bComplete;
	}

	public int Hibernate() {
		return 0;
	}
	
	public int Wake() {
		return 0;
	}

	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception {}
}
