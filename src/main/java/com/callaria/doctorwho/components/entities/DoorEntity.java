package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.CircuitBoard;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

/*
 * For all types of portal
 */
public class DoorEntity extends Entity {

	private int mdwMechanism = 0;
	// local values, not brilliant but convenient
	private int mdwKind = 0;
	private int mdwRotation = 0;

	private int mdwCircuit = 0;
	private int mdwAiState = 0;
	private int mdwLogicState = 0;

	private CircuitBoard mCircuitBoard = null;

	private boolean mbOpen = false;
	private boolean mbOpenPreviously = false;

	private boolean mbInvertCircuit = false;
	private boolean mbLocked = false;
	private boolean mbAttentionOnOpen = false;

	private float mfOpenSpeed = 0;
	private float mfOpenPos = 0;
	private float mfClosedPos = 0;
	private float mfTimer = 0;
	private float mfTimerMax = 0;

	public static final int MECHANISM_LOWER = 0;
	public static final int MECHANISM_PIT = 1;

	public static final int DOOR_KIND_CATHEDRAL_1X1 = 0;
	public static final int DOOR_KIND_CATHEDRAL_2X1 = 1;
	public static final int DOOR_KIND_CATHEDRAL_PIT_1X1 = 2;

	public static final int AIS_CLOSE = 0;
	public static final int AIS_OPEN = 1;

	public void Init(float infX, float infY, Map inMap)
			throws Exception {
		mdwId = 9;

		mMap = inMap;
		super.Init(infX, infY, inMap);

		mafSize[0] = 1;
		mafSize[1] = 1;
		mafSize[2] = 1;

		mfPushWeight = 0;
		mfPushLimit = 0;

		mbOpen = false;
		mbOpenPreviously = false;
		mbInvertCircuit = false;

		// override entity defaults
		mdwType = ETYPE_DOOR;

		mbCollidable = true;
		mdwCollideWithTypes = 39;

		mdwAiState = AIS_CLOSE;

	}

	public void InitModel() throws Exception {
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());

		SetTexture(
				mMap.GetTextureBank().GetTexture(
						mMap.GetTheme().GetEntityTexture()), false);

		int dwModelIdentifier;
		// A kind other than the three listed creates no model before super.InitModel runs.
		switch (mdwKind) {
		case DOOR_KIND_CATHEDRAL_1X1:
			dwModelIdentifier = mMap.GetTheme().GetFromModelList(1);
			mModelInstance.Create(mMap.GetModelBank().GetModel(
					dwModelIdentifier));
			break;
		case DOOR_KIND_CATHEDRAL_2X1:
			dwModelIdentifier = mMap.GetTheme().GetFromModelList(1);
			mModelInstance.Create(mMap.GetModelBank().GetModel(
					dwModelIdentifier));
			break;
		case DOOR_KIND_CATHEDRAL_PIT_1X1:
			dwModelIdentifier = 390;
			mModelInstance.Create(mMap.GetModelBank().GetModel(
					dwModelIdentifier));
			break;
		}

		super.InitModel();

		mbAnimated = false;
	}

	public void SetupDoor(int indwKind, int indwRotation, CircuitBoard inCircuitBoard,
			int indwCircuit, boolean inbInvert, int indwMechanism, float infParam)
			throws Exception {
		// store circuit board and parameters
		mCircuitBoard = inCircuitBoard;
		mdwCircuit = indwCircuit;
		mbInvertCircuit = inbInvert;
		mdwMechanism = indwMechanism;

		mfOpenSpeed = infParam;

		// apply rotations and store local rotation
		mdwKind = indwKind;
		mdwRotation = indwRotation;
		float fTemp;

		switch (mdwKind) {
		case DOOR_KIND_CATHEDRAL_1X1:
			mafSize[0] = 1.0f;
			break;
		case DOOR_KIND_CATHEDRAL_2X1:
			mafSize[0] = 2.0f;
			break;
		case DOOR_KIND_CATHEDRAL_PIT_1X1:
			mafSize[0] = 1.0f;
			break;
		}
		
		mafSize[2] = 1.0f;

		// Rotation 0 or any value outside 1 to 3 leaves size and anchor unchanged, though mfAngle
		// still scales with the raw value.
		switch (indwRotation) {
		case 1: // 90 degrees
			// swap size 0 and 2
			fTemp = mafSize[0];
			mafSize[0] = mafSize[2];
			mafSize[2] = fTemp;
			break;
		case 2: // 180 degrees
			// adjust anchor position
			mafPosition[0] -= (mafSize[0] - 1);
			break;
		case 3: // 270 degrees
			// swap size 0 and 2
			fTemp = mafSize[0];
			mafSize[0] = mafSize[2];
			mafSize[2] = fTemp;
			// adjust anchor position
			mafPosition[2] -= (mafSize[2] - 1);
			break;

		}
		// calculate the rotation for the model
		mfAngle = indwRotation * 90.0f;

		// determine mechanism
		switch (indwMechanism) {
		case MECHANISM_LOWER:
			// the different doors mechanisms
			if (mMap.GetTheme().GetFromModelList(1) == 131) {
				// open and close positions
				mfOpenPos = -2;
				mfClosedPos = 0;
			} else {
				// open and close positions
				mfOpenPos = -2;
				mfClosedPos = 0;
			}
			break;
		case MECHANISM_PIT:
			// open and close positions
			mfOpenPos = -1;
			mfClosedPos = -2.1f;
			break;
		}

		// mbOpen is false here unless ForceOpen or loading set it earlier, so a newly set up door
		// starts at the closed position.
		if (mbOpen) {
			// set the starting position if circuit is active
			mafPosition[1] = mfOpenPos;
		} else {
			mafPosition[1] = mfClosedPos;
		}

		// draw attention the first time the door opens
		mbAttentionOnOpen = true;

		// InitModel picks the model from mdwKind, so it must run after mdwKind is stored above.
		InitModel();

	}

	/**
	 * Each frame re-derives mbOpen from the circuit, so a value set by ForceOpen or ProcessMessage
	 * lasts only until the next Update when mdwCircuit is 0 to 5 or 9, or negative; values 6 to 8
	 * and other unmapped ones leave mbOpen as it was, apart from the inversion.
	 */
	public void Update(float infDeltaTime) throws Exception {

		// read logic
		if (mdwCircuit >= 0) {
			if (mdwCircuit < 4) // map circuits
			{
				mbOpen = mMap.GetCircuitBoard().IsLive(mdwCircuit);
			} else if (mdwCircuit >= 4
					&& mdwCircuit < 6) // global circuits
			{
				mbOpen = mMap.GetGameDirector().GetGlobalCircuit(
						mdwCircuit - 4);
			} else if (mdwCircuit == 9) // objective complete warps
			{
				mbOpen = mMap.GetGameDirector().IsObjectiveComplete();
			}
			// Inversion is applied every frame to the value just read, so for circuits 6 to 8 it
			// flips the stored mbOpen each Update instead of a fresh reading.
			if (mbInvertCircuit) {
				mbOpen = !mbOpen;
			}
		} else {
			// always open (circuit is not connected)
			mbOpen = true;
		}

		// set ai state (closed = 0, open = 1)
		if (mbOpen) {
			mdwAiState = AIS_OPEN;
		} else {
			mdwAiState = AIS_CLOSE;
		}

		float fTargetPos;
		float fDistanceToMove = 0;

		if (mbOpen) {
			// move open
			// send attention message?
			if (!mbOpenPreviously && mbAttentionOnOpen) {
				// draw attention to door opening
				mMap.GetGameDirector().ProcessEntityMessage(
						this,
						8,
						new int[] { 128, 8, 4, 1000, 2500 });
				mbAttentionOnOpen = false;
			}
			// wanting to go to open position
			fTargetPos = mfOpenPos;
		} else {
			fTargetPos = mfClosedPos;
		}
		// only calculate and move if both positions differ
		if (mafPosition[1] < fTargetPos) {
			// needs to move up
			fDistanceToMove = mfOpenSpeed * infDeltaTime;
			// has the expected location overshot the destination?
			if (mafPosition[1] + fDistanceToMove >= fTargetPos) {
				// set movement distance to the adjusted distance
				fDistanceToMove = fTargetPos - mafPosition[1];
			}
		} else if (mafPosition[1] > fTargetPos) {
			// needs to move down
			fDistanceToMove = -(mfOpenSpeed * infDeltaTime);
			// has the expected location overshot the destination
			if (mafPosition[1] + fDistanceToMove <= fTargetPos) {
				// move distance is the expected location
				fDistanceToMove = fTargetPos - mafPosition[1];
			}
		}

		// update the door models height
		if (fDistanceToMove != 0) {
			Push(1, fDistanceToMove, false);
		}

		
		// remember portal state
		mbOpenPreviously = mbOpen;

		// update centre position
		UpdateCentrePosition();

		super.Update(infDeltaTime);

	}

	/**
	 * Sets mbOpenPreviously too, so forcing a door open does not count as an opening edge and
	 * sends no attention message.
	 */
	public void ForceOpen(boolean inbOpen) {
		mbOpen = inbOpen;
		mbOpenPreviously = inbOpen;
		// update to correct starting position
		if (mbOpen) {
			mafPosition[1] = mfOpenPos;
		} else {
			mafPosition[1] = mfClosedPos;
		}
	}

	public boolean SaveData(DataFile inDataFile) throws IOException {

		// default save
		boolean bResult = super.SaveDefaultData(inDataFile);

		// Written as bytes, so mechanism, kind, rotation and circuit must fit in a byte for the
		// saved value to load back unchanged.
		inDataFile.WriteByte(mdwMechanism);

		inDataFile.WriteByte(mdwKind);
		inDataFile.WriteByte(mdwRotation);

		inDataFile.WriteByte(mdwCircuit);

		inDataFile.WriteBoolean(mbOpen);
		inDataFile.WriteBoolean(mbOpenPreviously);

		inDataFile.WriteBoolean(mbInvertCircuit);

		inDataFile.WriteBoolean(mbLocked);
		inDataFile.WriteBoolean(mbAttentionOnOpen);

		inDataFile.WriteFloat(mfOpenSpeed);

		inDataFile.WriteFloat(mfOpenPos);
		inDataFile.WriteFloat(mfClosedPos);
		inDataFile.WriteFloat(mfTimer);
		inDataFile.WriteFloat(mfTimerMax);

		inDataFile.WriteInt(mdwAiState);
		inDataFile.WriteInt(mdwLogicState);

		int dwWallIndex = -1;
		int dwWallDoorIndex = -1;

		// Scans every door slot on the four walls; if the door is listed nowhere both indices stay
		// -1 and LoadData skips re-registering it.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < mMap.GetDoorCount(i); j++) {
				if (mMap.GetDoorEntity(i, j) == this) {
					dwWallIndex = i;
					dwWallDoorIndex = j;
				}
			}
		}

		inDataFile.WriteInt(dwWallIndex);
		inDataFile.WriteInt(dwWallDoorIndex);

		return bResult;
	}

	/**
	 * Fields must be read in exactly the order and widths SaveData writes them, after the default
	 * entity data, or every later value shifts.
	 */
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {

		// default load
		boolean bResult = super.LoadDefaultData(inDataFile, inMap);

		mdwMechanism = inDataFile.ReadByte();

		mdwKind = inDataFile.ReadByte();
		mdwRotation = inDataFile.ReadByte();

		mdwCircuit = inDataFile.ReadByte();

		mbOpen = inDataFile.ReadBoolean();
		mbOpenPreviously = inDataFile.ReadBoolean();

		mbInvertCircuit = inDataFile.ReadBoolean();

		mbLocked = inDataFile.ReadBoolean();
		mbAttentionOnOpen = inDataFile.ReadBoolean();

		mfOpenSpeed = inDataFile.ReadFloat();

		mfOpenPos = inDataFile.ReadFloat();
		mfClosedPos = inDataFile.ReadFloat();

		mfTimer = inDataFile.ReadFloat();
		mfTimerMax = inDataFile.ReadFloat();

		mdwAiState = inDataFile.ReadInt();
		mdwLogicState = inDataFile.ReadInt();

		int dwWallIndex = inDataFile.ReadInt();
		int dwWallDoorIndex = inDataFile.ReadInt();

		if (dwWallIndex >= 0) {
			inMap.SetDoorEntity(dwWallIndex, dwWallDoorIndex, this);
		}

		return bResult;
	}

	public int Hibernate() {
		return 0;
	}

	public int Wake() {
		return 0;
	}

	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam)
			throws Exception {
		switch (inMsg) {
		case 1:
			// Only messengers with type bit 1 set can unlock a door this way.
			if (inMessenger != null
					&& (inMessenger.GetType() & ETYPE_PLAYER) != 0) {
				// no access to player specific flags, this is a loose
				// consequence of high level design but to implement it
				// otherwise would be too convoluted
				// additional work arounds are required
				if (!mbOpen && mdwCircuit >= 6 && mdwCircuit <= 8) {
					// gripes with lots of magic numbers in this code

					// circuits 6, 7, 8 are use item keys and use item devices
					// it is assumed that the user wishes to use a better
					// item
					// to unlock the door first
					if (mMap.GetGameDirector()
							.UseInventoryItem(
									mdwCircuit - 6 + 7,
									0, false) >= 0) {
						// key item used, unlocked
						mbOpen = true;
					} else if (mMap.GetGameDirector().UseInventoryItem(
							mdwCircuit - 6 + 4,
							1, false) >= 0) {
						// device item used, unlocked
						mbOpen = true;
					}
				}
			}
			break;
		}
	}

	public int RespondToPathFinder() {
		return mbOpen ? 3 : 1;
	}

}
