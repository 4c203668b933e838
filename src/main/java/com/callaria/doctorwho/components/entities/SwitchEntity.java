package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

/**
 * Floor switch entity: each frame it checks which entities stand on it and moves its active state
 * according to its mechanism (once, toggle, weight or timer).
 */
public class SwitchEntity extends Entity {
	private int mdwCircuit; // id of the circuit that the switch is attached to
	private int mdwLogic; // the logic gate type on the controlling circuit
	private int mdwLogicState; // logic state of the switch
	private int mdwMechanism; // the type of switch
	private int mdwKind; // the style of switch
	private int mdwFlag; // flags for other misc options
	private boolean mbActive; // has the switch been set off ?
	private boolean mbTriggered; // is the switch being pushed this frame
	private boolean mbTriggeredPrev; // was the switch triggered previous frame
										// for previous frame calcs
	private float mfTimer; // time for timer switches
	private float mfTimerMax; // maximum time allowed on timer switches
	private float mfTickTimer; // timer for tick sound
	private float mfBaseY; // original Y of the switch slab
	private int mdwAIState; // AI state of the switch

	public final int GetLogic() {
		return mdwLogic;
	}

	public final int GetCircuit() {
		return mdwCircuit;
	}

	public final boolean IsActive() {
		return mbActive;
	}

	// The various switch mechanisms
	public static final int MECHANISM_ONCE = 0;
	public static final int MECHANISM_TOGGLE = 1;
	public static final int MECHANISM_WEIGHT = 2;
	public static final int MECHANISM_TIMER = 3;

	// the various switch kinds
	public static final int KIND_FLOOR_BUTTON = 0;
	
	// logic gates
	public static final int LOGIC_AND = 0;
	public static final int LOGIC_OR = 1;

	// AI switch states
	public static final int AIS_SWITCH_NOT_PRESSED = 0;
	public static final int AIS_SWITCH_PRESSED = 1;

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		mdwId = 8;
		mMap = inMap;

		// init base class
		super.Init(infX, infY, inMap);
		SetSize(1.0f, 1.0f, 1.0f);
		mfBaseY = mMap.GetHeightAtPosition(infX, infY);
		mafPosition[1] = mfBaseY;
		mfPushWeight = 0.5f;
		mfPushLimit = 0.0f;

		mbActive = false;
		mdwType = ETYPE_SWITCH;
		mdwMechanism = MECHANISM_ONCE;
		mdwLogic = LOGIC_AND;
		mfTimerMax = 0.0f;
		mfTimer = 0.0f;
		mbCollidable = false;
		mdwCollideWithTypes = -1;
		mdwAIState = AIS_SWITCH_NOT_PRESSED;
	}

	@Override
	public void InitModel() throws Exception {
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		SetTexture(mMap.GetTextureBank().GetTexture(
				mMap.GetTheme().GetEntityTexture()), false);

		int dwModelIdent;
		
		// Any circuit id of 4 or more takes one shared model whatever the mechanism, so this check
		// has to come before the mechanism switch.
		if (mdwCircuit >= 4) {
			dwModelIdent = mMap.GetTheme().madwModelList[29];
			mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		}
		else {
			switch (mdwMechanism) {
			case MECHANISM_ONCE:
				dwModelIdent = mMap.GetTheme().madwModelList[25];
				mModelInstance.Create(mMap.GetModelBank().GetModel(
						dwModelIdent));
				break;
			case MECHANISM_TOGGLE:
				dwModelIdent = mMap.GetTheme().madwModelList[26];
				mModelInstance.Create(mMap.GetModelBank().GetModel(
						dwModelIdent));
				break;
			case MECHANISM_WEIGHT:
				dwModelIdent = mMap.GetTheme().madwModelList[28];
				mModelInstance.Create(mMap.GetModelBank().GetModel(
						dwModelIdent));
				break;
			case MECHANISM_TIMER:
				dwModelIdent = mMap.GetTheme().madwModelList[27];
				mModelInstance.Create(mMap.GetModelBank().GetModel(
						dwModelIdent));
				break;
			// An unknown mechanism leaves the switch with no model instance, so later code that
			// reads mModelInstance has to allow for null.
			default:
				mModelInstance = null;
			}
		}

		mfAngle = 180.0f;
		super.InitModel();
	}

	public void SetupSwitch(int indwCircuit, int indwLogic, int indwMechanism,
			int indwKind, float inParam) throws Exception {
		mdwCircuit = indwCircuit;
		mdwLogic = indwLogic;
		mdwMechanism = indwMechanism;
		mdwKind = indwKind;

		// update any custom properties
		switch (mdwMechanism) {
		case MECHANISM_TIMER:
			mfTimerMax = inParam;
			break;
		}

		// The model is picked from the circuit and the mechanism, so it is rebuilt here after
		// those fields change.
		InitModel();
	}

	private void SetActive(boolean inbActive) {
		//sound fx
		if (mbActive == false && inbActive == true)
		{
			mMap.GetGameDirector().GetSoundBank().PlaySound(33, 1.0f);
		}
		
		mbActive = inbActive;
	}

	private void UpdateTick(float infDelta) {
		mfTickTimer -= infDelta;

		if (mfTickTimer < 0.0f) {
			mMap.GetGameDirector().GetSoundBank().PlaySound(30, 1.0f);

			// The tick speeds up as time runs out. With mfTimerMax 10, ticks come every 1.0s above
			// 5s left, 0.6s above 2.5s, 0.4s above 1s and 0.2s below that.
			if (mfTimer < (mfTimerMax * 0.1f))
				mfTickTimer = 0.2f;
			else if (mfTimer < (mfTimerMax * 0.25f))
				mfTickTimer = 0.4f;
			else if (mfTimer < (mfTimerMax * 0.5f))
				mfTickTimer = 0.6f;
			else
				mfTickTimer = 1.0f;
		}
	}

	@Override
	public void Update(float infDelta) throws Exception {
		Entity Ent;

		// get map entity iterator
		Ent = mMap.GetEntityListBase();

		// check collisions with other entities
		mbTriggeredPrev = mbTriggered;
		mbTriggered = false;
		boolean bStop = false;
		do {
			int dwEntityType = Ent.GetType();
			// Bit 1 types always press the switch. Weight switches also take bits 0x20, 0x1000 and
			// 0x800.
			if (((dwEntityType & 1) != 0)
					|| ((this.mdwMechanism == SwitchEntity.MECHANISM_WEIGHT) && (((dwEntityType & 0x20) != 0) || ((dwEntityType & 0x1000) != 0) 
							|| ((dwEntityType & 0x800) != 0)))) {
				// test for a collision and set the triggered flag
				if (TestBoxCollisionWithEntity(Ent) == true) {
					mbTriggered = true;
					// The scan stops at the first colliding entity, so only that one is told it
					// pressed the switch with message 12.
					bStop = true;

					// inform entity it has pressed the switch
					Ent.ProcessMessage(this, 12, null);
				}
			}

			Ent = Ent.GetNextEntityFromList();
		} while ((Ent != null) && !bStop);

		// update switch based on mechanism type
		switch (mdwMechanism) {
		case MECHANISM_ONCE:
			// Once a ONCE switch is active nothing in this class turns it off again.
			if (mbTriggered == true && mbActive == false)
				SetActive(true);
			break;
		case MECHANISM_TOGGLE:
			if (mbTriggered == true && mbTriggeredPrev == false) {
				SetActive(!mbActive);
			}
			break;
		case MECHANISM_WEIGHT:
			if (mbTriggered == true && mbActive == false) {
				SetActive(true);
			} else if (mbTriggered == false && mbActive == true) {
				SetActive(false);
			}
			break;
		case MECHANISM_TIMER:
			// A timer switch can only be started from inactive, so pressing it again while it runs
			// does not reset the countdown.
			if (mbTriggered == true && mbTriggeredPrev == false
					&& mbActive == false) {
				SetActive(true);
				mfTimer = mfTimerMax;
				// Zero makes the first UpdateTick call play a tick right away.
				mfTickTimer = 0.0f;
			}

			if (mbActive == true) {
				// decrement the time each frame
				mfTimer -= infDelta;

				// update sound tick
				UpdateTick(infDelta);

				// have we killed the timer ?
				if (mfTimer <= 0.0) {
					SetActive(false);
					mfTimer = 0.0f;
				}
			}
			break;
		}

		// update visuals on based of kind
		float fUpdateTime;
		switch (mdwKind) {
		case KIND_FLOOR_BUTTON:
			if (mbActive) {
				// An active floor button is drawn 0.08 units below its base height to look pressed
				// in.
				fUpdateTime = 0.08f;
				mafPosition[1] = mfBaseY - fUpdateTime;
			} else
				mafPosition[1] = mfBaseY;
			break;
		}
	}

	@Override
	public void Render(GL10 inGL) {
		super.Render(inGL);
		if (mbActive == true) {
			// render lights animating on the top
			float[] afPos = { mafCentre[0], mfBaseY + 0.01f, mafCentre[2] };
			mMap.GetBillboardRenderList().AddXZBillboard(35, afPos, 2.0f, 2.0f);
		}
	}
	
	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList) {
		super.AddToRenderList(inRenderer, inRenderList);
		if (mbActive == true)
		{
			// render lights animating on the top
			float[] afPos = { mafCentre[0], mfBaseY + 0.01f, mafCentre[2] };
			mMap.GetBillboardRenderList().AddXZBillboard(35, afPos, 2.0f, 2.0f);
		}
	}

	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException {
		boolean bResult;

		// save from base class
		bResult = super.SaveDefaultData(inDataFile);

		// save specifics
		inDataFile.WriteInt(mdwFlag);
		inDataFile.WriteInt(mdwLogic);
		inDataFile.WriteByte(mdwMechanism);
		inDataFile.WriteByte(mdwKind);
		inDataFile.WriteByte(mdwCircuit);
		inDataFile.WriteBoolean(mbActive);
		inDataFile.WriteBoolean(mbTriggered);
		inDataFile.WriteBoolean(mbTriggeredPrev);
		inDataFile.WriteFloat(mfTimer);
		inDataFile.WriteFloat(mfTimerMax);
		inDataFile.WriteFloat(mfTickTimer);
		inDataFile.WriteFloat(mfBaseY);
		inDataFile.WriteByte(mdwAIState);
		inDataFile.WriteByte(mdwLogicState);

		return bResult;
	}

	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		boolean bResult;

		// load from base class
		bResult = super.LoadDefaultData(inDataFile, inMap);

		// switch
		mdwFlag = inDataFile.ReadInt();
		mdwLogic = inDataFile.ReadInt();
		mdwMechanism = inDataFile.ReadByte();
		mdwKind = inDataFile.ReadByte();
		mdwCircuit = inDataFile.ReadByte();
		mbActive = inDataFile.ReadBoolean();
		mbTriggered = inDataFile.ReadBoolean();
		mbTriggeredPrev = inDataFile.ReadBoolean();
		mfTimer = inDataFile.ReadFloat();
		mfTimerMax = inDataFile.ReadFloat();
		mfTickTimer = inDataFile.ReadFloat();
		mfBaseY = inDataFile.ReadFloat();
		mdwAIState = inDataFile.ReadByte();
		mdwLogicState = inDataFile.ReadByte();

		// After loading, the timer is cleared only for an inactive switch, so an active timer
		// switch keeps its saved countdown.
		if (mbActive == false)
			mfTimer = 0.0f;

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
