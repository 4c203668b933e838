/*
 * Drives a sliding wall made of a row of block entities that extend out from the wall's own
 * position along one axis and retract back into it. A four-value state in mdwWallMovement is
 * stepped by Update. The OPENING and CLOSING states move the lead block a little each frame and
 * lay the other blocks out one unit apart behind it. The OPEN and CLOSE states wait on a circuit
 * or a countdown before starting the opposite motion. SetupWall stores the block count and
 * rotation and then calls InitModel, which builds the blocks from them. The tracked tip position,
 * direction and state are shared by every motion method, and SaveData and LoadData handle the
 * fields in one fixed order.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.CircuitBoard;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class MovingWallEntity extends Entity {

	/**
	 * Values of mdwWallMovement; OPEN means the blocks are fully extended from the wall, and CLOSE
	 * means they are retracted to the wall position.
	 */
	public static final int STATE_OPENING = 0;
	public static final int STATE_OPEN = 1;
	public static final int STATE_CLOSING = 2;
	public static final int STATE_CLOSE = 3;

	/**
	 * Values of mdwKind used by Update: CIRCUIT waits on a circuit and TIMER on the mfTimer
	 * countdown; only these two have cases there.
	 */
	public static final int KIND_FLOOR_CIRCUIT = 0;
	public static final int KIND_FLOOR_TIMER = 1;
	public static final int KIND_FLOOR_TIMER_CIRCUIT = 2;

	/**
	 * Values of mdwWallDirection, taken from the rotation; the blocks extend toward -z for N, +x
	 * for E, +z for S and -x for W.
	 */
	public static final int DIRECTION_N = 0;
	public static final int DIRECTION_E = 1;
	public static final int DIRECTION_S = 2;
	public static final int DIRECTION_W = 3;

	private int mdwMechanism;
	private int mdwKind;
	/**
	 * Circuit index: 0 to 3 is read from the map's circuit board, and 4 and 5 select global
	 * circuits 0 and 1 of the game director.
	 */
	private int mdwCircuit;
	private CircuitBoard mCircuitBoard;
	private boolean mbOpen;
	/**
	 * Reverses how a local circuit (0 to 3) is read; global circuits ignore it.
	 */
	private boolean mbInvertCircuit;
	private float mfOpenSpeed;
	private float mfOpenPosition;
	private float mfClosedPosition;
	/**
	 * Countdown for timer walls, shared by the OPEN/CLOSE wait in Update and the 3 second cap in
	 * Opening and Closing.
	 */
	private float mfTimer;
	/**
	 * Amount added back to mfTimer each time the countdown passes zero; SetupWall sets it to 2.
	 */
	private float mfTimerMax;
	private int mdwAiState, mdwLogicState;
	private int mdwWallAngle;
	/**
	 * Block 0 is the lead block at the tip; block i sits i units behind it toward the wall.
	 */
	private MovingWallBlockEntity maWallBlocks[];
	private int mdwNumberOfBlocks;
	/**
	 * Tracked x, y, z of the lead block, re-read from block 0 after each push so the layout
	 * follows where that block ended up.
	 */
	private float[] mafLastBlockPosition;
	private int mdwWallMovement;
	/**
	 * Copy of mdwWallAngle made in CreateBlocks; it selects the axis and sign of every motion.
	 */
	private int mdwWallDirection;
	private float mfMoveSpeed;

	public MovingWallEntity() {
		super();

		mdwMechanism = 0;
		mdwKind = 0;
		mdwCircuit = 0;
		mCircuitBoard = null;
		mbOpen = false;
		mbInvertCircuit = false;
		mfOpenSpeed = 0;
		mfOpenPosition = 0;
		mfClosedPosition = 0;
		mfTimer = 0;
		mfTimerMax = 0;
		mdwAiState = 0;
		mdwLogicState = 0;
		mdwWallAngle = 0;
		maWallBlocks = null;
		mdwNumberOfBlocks = 0;
		mafLastBlockPosition = new float[3];
		mdwWallMovement = 0;
		mdwWallDirection = 0;
		mfMoveSpeed = 0;
	}

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		// Identity and map are set before super.Init so they are already in place while it runs;
		// the size and flags below replace whatever it set.
		mdwId = 25;
		this.mMap = inMap;

		super.Init(infX, infY, inMap);

		mafSize[0] = 1.0f;
		mafSize[1] = 0.5f;
		mafSize[2] = 1.0f;
		mfPushWeight = 0.0f;
		mfPushLimit = 0.0f;
		mbOpen = false;
		mbInvertCircuit = false;
		mdwType = ETYPE_MOVE_WALL;
		mbCollidable = true;
		// Collides with every type bit except bit 14 (16384).
		mdwCollideWithTypes = 0xffffFFFF ^ 16384;
		mdwAiState = 0;
		mfTimer = 0;
		mfTimerMax = 0;
		// Starts in STATE_CLOSING, so CreateBlocks lays the blocks out fully extended and the
		// first Update retracts them.
		mdwWallMovement = 2;
		mfMoveSpeed = 8.0f;
		mdwWallAngle = 0;
	}

	@Override
	public void InitModel() throws Exception {
		// Model and theme texture are loaded before super.InitModel; the blocks come last, built
		// from whatever count SetupWall stored, which is zero if it was never called.
		int dwModelIdent = 347;
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		mbAnimated = false;
		this.SetTexture(mMap.GetTextureBank().GetTexture(
				mMap.GetTheme().GetEntityTexture()), false);
		super.InitModel();
		CreateBlocks(this.mdwNumberOfBlocks);
	}

	/**
	 * indwParam serves as both the open speed and the block count; both count and rotation must be
	 * stored before InitModel because CreateBlocks reads them.
	 */
	public void SetupWall(int indwKind, int indwRotation, int indwCircuit,
			boolean inbInverted, int indwParam) throws Exception {
		this.mdwCircuit = indwCircuit;
		this.mbInvertCircuit = inbInverted;
		this.mfOpenSpeed = indwParam;
		this.mdwKind = indwKind;
		this.mfTimerMax = 2;
		this.mafSize[2] = 1.0f;
		this.mdwNumberOfBlocks = indwParam;
		this.mdwWallAngle = indwRotation;
		// Rotation maps to a model angle 90 degrees lower, e.g. rotation 2 (S) gives 90 and
		// rotation 0 (N) gives -90; CreateBlocks passes the same angle to each block.
		this.mfAngle = (indwRotation - 1) * 90;
		InitModel();
	}

	/**
	 * Snaps only the wall's own height to the stored open or closed value and records the flag
	 * RespondToPathFinder reads; the blocks and movement state are left untouched.
	 */
	public void ForceOpen(boolean indwOpen) {
		this.mbOpen = indwOpen;
		if (this.mbOpen)
			this.mafPosition[1] = this.mfOpenPosition;
		else
			this.mafPosition[1] = this.mfClosedPosition;
	}

	/**
	 * Lays the blocks out fully extended with no motion: the tip goes N units out along the
	 * direction and block i sits i units back toward the wall, with any block reaching the wall
	 * hidden and parked there. With N=3 and the wall at z=10 facing north, the tip is at z=7 and
	 * the blocks sit at 7, 8 and 9, all visible.
	 */
	public void ForceOpen() {

		float fBlockPositionZ;
		float fBlockPositionX;

		switch (mdwWallDirection) {
		case DIRECTION_N:
			this.mafLastBlockPosition[0] = this.mafPosition[0];
			this.mafLastBlockPosition[1] = this.mafPosition[1];
			this.mafLastBlockPosition[2] = this.mafPosition[2]
					- this.mdwNumberOfBlocks;

			for (int dwCurrentBlock = 0; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionZ = this.mafLastBlockPosition[2] + dwCurrentBlock;

				if (fBlockPositionZ >= this.mafPosition[2]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafLastBlockPosition[0],
							this.mafLastBlockPosition[1], fBlockPositionZ);
				}
			}
			break;
		// East mirrors north on the x axis: the tip is at x+N, block i at tip-i, and a block is
		// hidden once it is at or below the wall's x.
		case DIRECTION_E:
			this.mafLastBlockPosition[0] = this.mafPosition[0]
					+ this.mdwNumberOfBlocks;
			this.mafLastBlockPosition[1] = this.mafPosition[1];
			this.mafLastBlockPosition[2] = this.mafPosition[2];

			for (int dwCurrentBlock = 0; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionX = this.mafLastBlockPosition[0] - dwCurrentBlock;

				if (fBlockPositionX <= this.mafPosition[0]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							fBlockPositionX, this.mafLastBlockPosition[1],
							this.mafLastBlockPosition[2]);
				}
			}
			break;
		// South puts the tip at z+N, with block i at tip-i.
		case DIRECTION_S:
			this.mafLastBlockPosition[0] = this.mafPosition[0];
			this.mafLastBlockPosition[1] = this.mafPosition[1];
			this.mafLastBlockPosition[2] = this.mafPosition[2]
					+ this.mdwNumberOfBlocks;

			for (int dwCurrentBlock = 0; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionZ = this.mafLastBlockPosition[2] - dwCurrentBlock;

				if (fBlockPositionZ <= this.mafPosition[2]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafLastBlockPosition[0],
							this.mafLastBlockPosition[1], fBlockPositionZ);
				}
			}
			break;
		// West puts the tip at x-N, with block i at tip+i.
		case DIRECTION_W:
			this.mafLastBlockPosition[0] = this.mafPosition[0]
					- this.mdwNumberOfBlocks;
			this.mafLastBlockPosition[1] = this.mafPosition[1];
			this.mafLastBlockPosition[2] = this.mafPosition[2];

			for (int dwCurrentBlock = 0; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionX = this.mafLastBlockPosition[0] + dwCurrentBlock;

				if (fBlockPositionX >= this.mafPosition[0]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							fBlockPositionX, this.mafLastBlockPosition[1],
							this.mafLastBlockPosition[2]);
				}
			}
			break;
		}
	}

	public void ForceClose() { // Puts every block back at the closed position

		// The tip is reset to the wall position, so a following Opening starts from zero
		// extension.
		this.mafLastBlockPosition[0] = this.mafPosition[0];
		this.mafLastBlockPosition[1] = this.mafPosition[1];
		this.mafLastBlockPosition[2] = this.mafPosition[2];

		for (int CurrentBlock = 0; CurrentBlock < this.mdwNumberOfBlocks; CurrentBlock++) {
			this.maWallBlocks[CurrentBlock].SetVisable(false);
			this.maWallBlocks[CurrentBlock].SetPosition(this.mafPosition[0],
					this.mafPosition[1], this.mafPosition[2]);
		}
	}

	/**
	 * Replaces the block array with N new blocks, sets the direction from the rotation, and lays
	 * the blocks out to match the current state.
	 */
	public void CreateBlocks(int indwNumberOfBlocks) throws Exception {
		this.mdwNumberOfBlocks = indwNumberOfBlocks;

		this.maWallBlocks = new MovingWallBlockEntity[this.mdwNumberOfBlocks];

		for (int i = 0; i < this.mdwNumberOfBlocks; i++)
			this.maWallBlocks[i] = new MovingWallBlockEntity();

		// The wall's x and z are passed as the block's two map coordinates, with the wall's model
		// angle.
		for (int dwCurrentBlock = 0; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++)
			this.maWallBlocks[dwCurrentBlock].Init(this.mafPosition[0],
					this.mafPosition[2], this.mMap,
					(this.mdwWallAngle - 1) * 90);

		this.mdwWallDirection = this.mdwWallAngle;

		// Blocks are placed at the start of the current motion: an opening or open wall starts
		// retracted, and a closing or closed wall starts extended.
		switch (this.mdwWallMovement) {
		case STATE_OPENING:
		case STATE_OPEN:
			ForceClose();
			break;
		case STATE_CLOSING:
		case STATE_CLOSE:
			ForceOpen();
			break;
		}
	}

	/**
	 * Advances the retraction one frame: moves the tip back toward the wall by mfMoveSpeed times
	 * the delta, switches to STATE_CLOSE once it reaches or passes the wall, and re-lays the
	 * trailing blocks behind it.
	 */
	public void Closing(float infDeltaTime) throws Exception {

		float fZDifference;
		float fXDifference;
		int dwCurrentBlock;
		float fBlockPositionZ;
		float fBlockPositionX;

		switch (this.mdwWallDirection) {
		case DIRECTION_N:
			// North extends toward -z, so closing raises z; the new target minus block 0's current
			// z is passed to Push, then the tip is re-read from the block.
			this.mafLastBlockPosition[2] += this.mfMoveSpeed * infDeltaTime;
			fZDifference = this.mafLastBlockPosition[2]
					- maWallBlocks[0].GetPosition(2);

			maWallBlocks[0].Push(2, fZDifference, true);

			this.mafLastBlockPosition[0] = maWallBlocks[0].GetPosition(0);
			this.mafLastBlockPosition[1] = maWallBlocks[0].GetPosition(1);
			this.mafLastBlockPosition[2] = maWallBlocks[0].GetPosition(2);

			// wall is closed once the first block reaches the wall position
			if ((mafPosition[2] - mafLastBlockPosition[2]) <= 0) {
				// Snaps the tip and block 0 exactly onto the wall so an overshooting step leaves
				// no gap; e.g. wall z=10 and tip 9.8 with a 0.4 step lands on 10.2 and is pulled
				// back to 10.
				this.mafLastBlockPosition[2] = this.mafPosition[2];
				this.mdwWallMovement = STATE_CLOSE;
				this.maWallBlocks[0].SetPosition(this.mafPosition[0],
						this.mafPosition[1], this.mafPosition[2]);
			}

			// Block i goes i units behind the tip; once that spot is at or past the wall it is
			// hidden and parked on the wall position, so the blocks vanish one by one as the tip
			// approaches.
			for (dwCurrentBlock = 1; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionZ = mafLastBlockPosition[2] + dwCurrentBlock;

				if (fBlockPositionZ >= this.mafPosition[2]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafLastBlockPosition[0],
							this.mafLastBlockPosition[1], fBlockPositionZ);
				}
			}
			break;
		case DIRECTION_E:
			// East extends toward +x, so closing lowers x; the wall is closed once the tip is at
			// or below the wall's x.
			this.mafLastBlockPosition[0] -= this.mfMoveSpeed * infDeltaTime;
			fXDifference = this.mafLastBlockPosition[0]
					- this.maWallBlocks[0].GetPosition(0);

			this.maWallBlocks[0].Push(0, fXDifference, true);

			mafLastBlockPosition[0] = maWallBlocks[0].GetPosition(0);
			mafLastBlockPosition[1] = maWallBlocks[0].GetPosition(1);
			mafLastBlockPosition[2] = maWallBlocks[0].GetPosition(2);

			if (-mafPosition[0] + mafLastBlockPosition[0] <= 0) {
				this.mafLastBlockPosition[0] = this.mafPosition[0];
				this.mdwWallMovement = STATE_CLOSE;
				this.maWallBlocks[0].SetPosition(this.mafPosition[0],
						this.mafPosition[1], this.mafPosition[2]);
			}

			for (dwCurrentBlock = 1; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionX = this.mafLastBlockPosition[0] - dwCurrentBlock;

				if (fBlockPositionX <= this.mafPosition[0]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							fBlockPositionX, this.mafLastBlockPosition[1],
							mafLastBlockPosition[2]);
				}
			}
			break;
		case DIRECTION_S:
			// South extends toward +z; the step is added here but the difference is negated for
			// Push, so block 0 moves by minus the step, toward the wall at smaller z, and the tip
			// then follows the block.
			this.mafLastBlockPosition[2] += this.mfMoveSpeed * infDeltaTime;
			fZDifference = this.mafLastBlockPosition[2]
					- this.maWallBlocks[0].GetPosition(2);

			this.maWallBlocks[0].Push(2, -fZDifference, true);

			mafLastBlockPosition[0] = maWallBlocks[0].GetPosition(0);
			mafLastBlockPosition[1] = maWallBlocks[0].GetPosition(1);
			mafLastBlockPosition[2] = maWallBlocks[0].GetPosition(2);

			if (-mafPosition[2] + mafLastBlockPosition[2] <= 0) {
				this.mafLastBlockPosition[2] = this.mafPosition[2];
				this.mdwWallMovement = STATE_CLOSE;
				this.maWallBlocks[0].SetPosition(this.mafPosition[0],
						this.mafPosition[1], this.mafPosition[2]);
			}

			for (dwCurrentBlock = 1; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionZ = this.mafLastBlockPosition[2] - dwCurrentBlock;

				if (fBlockPositionZ <= mafPosition[2]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafLastBlockPosition[0],
							this.mafLastBlockPosition[1], fBlockPositionZ);
				}
			}
			break;
		case DIRECTION_W:
			// West extends toward -x, so closing raises x.
			this.mafLastBlockPosition[0] += this.mfMoveSpeed * infDeltaTime;
			fXDifference = this.mafLastBlockPosition[0]
					- this.maWallBlocks[0].GetPosition(0);

			this.maWallBlocks[0].Push(0, fXDifference, true);

			// if position is closed
			if (this.mafPosition[0] - this.mafLastBlockPosition[0] <= 0) {
				this.mafLastBlockPosition[0] = this.mafPosition[0];
				this.mdwWallMovement = STATE_CLOSE;
				this.maWallBlocks[0].SetPosition(this.mafPosition[0],
						this.mafPosition[1], this.mafPosition[2]);
			}

			// Here the closed check runs on the requested tip before it is re-read from block 0,
			// unlike in the other three directions.
			this.mafLastBlockPosition[0] = this.maWallBlocks[0].GetPosition(0);
			this.mafLastBlockPosition[1] = this.maWallBlocks[0].GetPosition(1);
			this.mafLastBlockPosition[2] = this.maWallBlocks[0].GetPosition(2);

			for (dwCurrentBlock = 1; dwCurrentBlock < this.mdwNumberOfBlocks; dwCurrentBlock++) {
				fBlockPositionX = this.mafLastBlockPosition[0]
						+ dwCurrentBlock;

				if (fBlockPositionX >= this.mafPosition[0]) {
					this.maWallBlocks[dwCurrentBlock].SetVisable(false);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[dwCurrentBlock].SetVisable(true);
					this.maWallBlocks[dwCurrentBlock].SetPosition(
							fBlockPositionX, this.mafLastBlockPosition[1],
							this.mafLastBlockPosition[2]);
				}
			}
			break;
		}

		// For Timer
		if (this.mdwKind == KIND_FLOOR_TIMER) {
			// Timer walls stop closing once mfTimer has gained more than 3 seconds, whatever the
			// block positions; mfTimer carries over from Update's countdown, so a leftover 0.5
			// caps closing after about 2.5 seconds, and a normal finish leaves the raised value
			// for the next CLOSE countdown.
			this.mfTimer += infDeltaTime;
			if (this.mfTimer > 3.0f) {
				this.mdwWallMovement = STATE_CLOSE;
				this.mfTimer = 0.0f;
			}
		}
	}

	/**
	 * Advances the extension one frame, the mirror of Closing: moves the tip away from the wall,
	 * switches to STATE_OPEN once it is N units out, and re-lays the trailing blocks.
	 */
	public void Opening(float infDeltaTime) throws Exception {
		float fZDifference;
		float fXDifference;
		float BlockPositionZ;
		float BlockPositionX;

		switch (this.mdwWallDirection) {
		case DIRECTION_N:
			// North lowers z. Example: wall at z=10, N=3, speed 8 and delta 0.05 give a 0.4 step;
			// if each push moves block 0 the full step, the tip reaches 6.8 on the eighth frame,
			// which is 3.2 out, so it snaps to 7 and the wall becomes OPEN.
			this.mafLastBlockPosition[2] -= mfMoveSpeed * infDeltaTime;
			fZDifference = this.mafLastBlockPosition[2]
					- this.maWallBlocks[0].GetPosition()[2];

			maWallBlocks[0].Push(2, fZDifference, true);

			this.mafLastBlockPosition[0] = this.maWallBlocks[0].GetPosition()[0];
			this.mafLastBlockPosition[1] = this.maWallBlocks[0].GetPosition()[1];
			this.mafLastBlockPosition[2] = this.maWallBlocks[0].GetPosition()[2];

			if ((this.mafPosition[2] - this.mafLastBlockPosition[2]) >= this.mdwNumberOfBlocks) {
				// Snaps the tip and block 0 to exactly N units out, so the trailing blocks land on
				// whole-unit spots (8 and 9 in the example above).
				this.mafLastBlockPosition[2] = this.mafPosition[2]
						- this.mdwNumberOfBlocks;
				this.maWallBlocks[0].SetPosition(this.mafPosition[0],
						this.mafPosition[1], this.mafLastBlockPosition[2]);
				this.mdwWallMovement = STATE_OPEN;
			}

			for (int CurrentBlock = 1; CurrentBlock < this.mdwNumberOfBlocks; CurrentBlock++) {
				BlockPositionZ = this.mafLastBlockPosition[2] + CurrentBlock;

				if (BlockPositionZ >= this.mafPosition[2]) {
					this.maWallBlocks[CurrentBlock].SetVisable(false);
					this.maWallBlocks[CurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[CurrentBlock].SetVisable(true);
					this.maWallBlocks[CurrentBlock].SetPosition(
							this.mafLastBlockPosition[0],
							this.mafLastBlockPosition[1], BlockPositionZ);
				}
			}
			break;
		case DIRECTION_E:
			this.mafLastBlockPosition[0] += this.mfMoveSpeed * infDeltaTime;
			fXDifference = this.mafLastBlockPosition[0]
					- this.maWallBlocks[0].GetPosition()[0];

			this.maWallBlocks[0].Push(0, fXDifference, true);

			this.mafLastBlockPosition[0] = this.maWallBlocks[0].GetPosition()[0];
			this.mafLastBlockPosition[1] = this.maWallBlocks[0].GetPosition()[1];
			this.mafLastBlockPosition[2] = this.maWallBlocks[0].GetPosition()[2];

			// East alone allows 0.001 of slack; e.g. N=3 and wall x=10: a tip at 12.9995 is 2.9995
			// out, which counts as open and snaps to 13.
			if ((this.mafLastBlockPosition[0] - this.mafPosition[0]) >= (this.mdwNumberOfBlocks - 0.001f)) {
				this.mafLastBlockPosition[0] = this.mafPosition[0]
						+ this.mdwNumberOfBlocks;
				this.mdwWallMovement = STATE_OPEN;
				this.maWallBlocks[0].SetPosition(this.mafLastBlockPosition[0],
						this.mafPosition[1], this.mafPosition[2]);
			}

			for (int CurrentBlock = 1; CurrentBlock < this.mdwNumberOfBlocks; CurrentBlock++) {
				BlockPositionX = this.mafLastBlockPosition[0] - CurrentBlock;

				if (BlockPositionX <= this.mafPosition[0]) {
					this.maWallBlocks[CurrentBlock].SetVisable(false);
					this.maWallBlocks[CurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[CurrentBlock].SetVisable(true);
					this.maWallBlocks[CurrentBlock].SetPosition(BlockPositionX,
							this.mafLastBlockPosition[1],
							this.mafLastBlockPosition[2]);
				}
			}
			break;
		case DIRECTION_S:
			// South raises z; unlike in Closing, the difference is passed to Push unchanged.
			this.mafLastBlockPosition[2] += this.mfMoveSpeed * infDeltaTime;
			fZDifference = this.mafLastBlockPosition[2]
					- this.maWallBlocks[0].GetPosition()[2];

			this.maWallBlocks[0].Push(2, fZDifference, true);

			this.mafLastBlockPosition[0] = this.maWallBlocks[0].GetPosition()[0];
			this.mafLastBlockPosition[1] = this.maWallBlocks[0].GetPosition()[1];
			this.mafLastBlockPosition[2] = this.maWallBlocks[0].GetPosition()[2];

			if ((this.mafLastBlockPosition[2] - mafPosition[2]) >= this.mdwNumberOfBlocks) {
				this.mafLastBlockPosition[2] = this.mafPosition[2]
						+ this.mdwNumberOfBlocks;
				this.mdwWallMovement = STATE_OPEN;
				this.maWallBlocks[0].SetPosition(mafPosition[0], mafPosition[1],
						this.mafLastBlockPosition[2]);
			}

			for (int CurrentBlock = 1; CurrentBlock < this.mdwNumberOfBlocks; CurrentBlock++) {
				BlockPositionZ = this.mafLastBlockPosition[2] - CurrentBlock;

				if (BlockPositionZ <= this.mafPosition[2]) {
					this.maWallBlocks[CurrentBlock].SetVisable(false);
					this.maWallBlocks[CurrentBlock].SetPosition(mafPosition[0],
							mafPosition[1], mafPosition[2]);
				} else {
					this.maWallBlocks[CurrentBlock].SetVisable(true);
					this.maWallBlocks[CurrentBlock].SetPosition(
							this.mafLastBlockPosition[0],
							mafLastBlockPosition[1], BlockPositionZ);
				}
			}
			break;
		case DIRECTION_W:
			// West lowers x; the wall is open once the tip is N or more units below the wall's x.
			this.mafLastBlockPosition[0] -= this.mfMoveSpeed * infDeltaTime;
			fXDifference = mafLastBlockPosition[0]
					- this.maWallBlocks[0].GetPosition()[0];

			this.maWallBlocks[0].Push(0, fXDifference, true);

			this.mafLastBlockPosition[0] = this.maWallBlocks[0].GetPosition()[0];
			this.mafLastBlockPosition[1] = this.maWallBlocks[0].GetPosition()[1];
			this.mafLastBlockPosition[2] = this.maWallBlocks[0].GetPosition()[2];

			if ((this.mafPosition[0] - this.mafLastBlockPosition[0]) >= this.mdwNumberOfBlocks) {
				this.mafLastBlockPosition[0] = this.mafPosition[0]
						- this.mdwNumberOfBlocks;
				this.mdwWallMovement = STATE_OPEN;
				this.maWallBlocks[0].SetPosition(
						this.mafLastBlockPosition[0], this.mafPosition[1],
						this.mafPosition[2]);
			}

			for (int CurrentBlock = 1; CurrentBlock < this.mdwNumberOfBlocks; CurrentBlock++) {
				BlockPositionX = this.mafLastBlockPosition[0] + CurrentBlock;

				if (BlockPositionX >= this.mafPosition[0]) {
					this.maWallBlocks[CurrentBlock].SetVisable(false);
					this.maWallBlocks[CurrentBlock].SetPosition(
							this.mafPosition[0], this.mafPosition[1],
							this.mafPosition[2]);
				} else {
					this.maWallBlocks[CurrentBlock].SetVisable(true);
					this.maWallBlocks[CurrentBlock].SetPosition(BlockPositionX,
							this.mafLastBlockPosition[1],
							this.mafLastBlockPosition[2]);
				}
			}
			break;
		}

		// For Timer
		if (this.mdwKind == KIND_FLOOR_TIMER) {
			// Timer walls stop opening after mfTimer has gained more than 3 seconds, as in
			// Closing.
			this.mfTimer += infDeltaTime;
			if (this.mfTimer > 3.0f) {
				this.mdwWallMovement = STATE_OPEN;
				this.mfTimer = 0.0f;
			}
		}
	}

	public int GetNumberOfBlocks() {
		return this.mdwNumberOfBlocks;
	}

	/**
	 * There is no range check: an index outside 0..N-1 throws ArrayIndexOutOfBoundsException, and
	 * calling before CreateBlocks has run throws NullPointerException on the null array.
	 */
	public MovingWallBlockEntity GetBlockEntity(int indwIndex) {
		return this.maWallBlocks[indwIndex];
	}

	/**
	 * Runs one frame of the state machine: the two moving states call Opening or Closing, and the
	 * two settled states test the kind's trigger and, if it fires, only change the state, so
	 * movement starts on the next frame.
	 */
	public void Update(float infDeltaTime) throws Exception {

		switch (mdwWallMovement) {
		case STATE_OPENING:
			Opening(infDeltaTime);

			break;
		case STATE_OPEN:

			// Open walls close when the circuit becomes live, or dead if inverted; circuits 4 and
			// 5 close when global circuit 0 or 1 is set.
			switch (this.mdwKind) {
			case KIND_FLOOR_CIRCUIT:
				if (this.mdwCircuit < 4) {
					if (!this.mbInvertCircuit) {
						if (mMap.GetCircuitBoard().IsLive(this.mdwCircuit)) {
							this.mdwWallMovement = STATE_CLOSING;
						}
					} else {
						// If not live, then we are closing
						if (!mMap.GetCircuitBoard().IsLive(this.mdwCircuit)) {
							this.mdwWallMovement = STATE_CLOSING;
						}
					}
				} else if (this.mdwCircuit >= 4 && this.mdwCircuit < 6) {
					if (mMap.GetGameDirector().GetGlobalCircuit(
							this.mdwCircuit - 4)) {
						this.mdwWallMovement = STATE_CLOSING;
					}
				}
				break;
			case KIND_FLOOR_TIMER:
				// Counts down and starts closing when the timer passes zero, adding mfTimerMax
				// back as often as needed; e.g. 0.3 left and a 2.5 delta gives -2.2, then -0.2,
				// then 1.8.
				this.mfTimer -= infDeltaTime;

				while (this.mfTimer < 0) {
					this.mdwWallMovement = STATE_CLOSING;
					this.mfTimer += this.mfTimerMax;
				}
				break;
			}
			break;
		case STATE_CLOSING:
			Closing(infDeltaTime);
			break;
		case STATE_CLOSE:

			switch (mdwKind) {
			// The reverse rule: a closed wall opens when its circuit is dead, or live if inverted,
			// and when the global circuit is cleared for circuits 4 and 5.
			case KIND_FLOOR_CIRCUIT:
				if (this.mdwCircuit < 4) {
					if (!mbInvertCircuit) {
						if (!this.mMap.GetCircuitBoard().IsLive(mdwCircuit))
							this.mdwWallMovement = STATE_OPENING;
						;
					} else {
						if (this.mMap.GetCircuitBoard().IsLive(this.mdwCircuit)) {
							this.mdwWallMovement = STATE_OPENING;
						}
					}
				} else if (this.mdwCircuit >= 4 && this.mdwCircuit < 6) {
					if (!this.mMap.GetGameDirector().GetGlobalCircuit(
							this.mdwCircuit - 4)) {
						this.mdwWallMovement = STATE_OPENING;
					}
				}
				break;
			case KIND_FLOOR_TIMER:
				// circuit not used
				mfTimer -= infDeltaTime;

				// Same countdown as in the open case, here starting the opening.
				while (this.mfTimer < 0) {
					this.mdwWallMovement = STATE_OPENING;
					this.mfTimer += this.mfTimerMax;
				}

				break;
			}
			break;
		}
	}

	/**
	 * The answer depends only on mbOpen, which only ForceOpen(boolean) and LoadData change; the
	 * extending blocks do not affect it.
	 */
	public int RespondToPathFinder() {
		if (this.mbOpen) {
			return 3;
		}
		return 1;
	}

	/**
	 * Writes the shared entity data and then this wall's fields; the order must match LoadData
	 * field for field.
	 */
	public boolean SaveData(DataFile inDataFile) throws IOException {
		boolean bResult = super.SaveDefaultData(inDataFile);

		inDataFile.WriteByte(this.mdwKind);
		inDataFile.WriteByte(this.mdwCircuit);
		inDataFile.WriteBoolean(this.mbOpen);
		inDataFile.WriteBoolean(this.mbInvertCircuit);
		inDataFile.WriteFloat(this.mfOpenSpeed);
		inDataFile.WriteFloat(this.mfOpenPosition);
		inDataFile.WriteFloat(this.mfClosedPosition);
		inDataFile.WriteFloat(this.mfTimer);
		inDataFile.WriteFloat(this.mfTimerMax);
		inDataFile.WriteByte(this.mdwAiState);
		inDataFile.WriteByte(this.mdwLogicState);
		inDataFile.WriteByte(this.mdwNumberOfBlocks);
		inDataFile.WriteByte(this.mdwWallMovement);
		inDataFile.WriteByte(this.mdwWallDirection);
		inDataFile.WriteFloat(this.mfMoveSpeed);
		inDataFile.WriteInt(this.mdwWallAngle);

		return bResult;
	}

	/**
	 * Reads the fields back in exactly the order SaveData writes them, after the shared entity
	 * data.
	 */
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		boolean bResult = super.LoadDefaultData(inDataFile, inMap);

		this.mdwKind = inDataFile.ReadByte();
		this.mdwCircuit = inDataFile.ReadByte();
		this.mbOpen = inDataFile.ReadBoolean();
		this.mbInvertCircuit = inDataFile.ReadBoolean();
		this.mfOpenSpeed = inDataFile.ReadFloat();
		this.mfOpenPosition = inDataFile.ReadFloat();
		this.mfClosedPosition = inDataFile.ReadFloat();
		this.mfTimer = inDataFile.ReadFloat();
		this.mfTimerMax = inDataFile.ReadFloat();
		this.mdwAiState = inDataFile.ReadByte();
		this.mdwLogicState = inDataFile.ReadByte();
		this.mdwNumberOfBlocks = inDataFile.ReadByte();
		this.mdwWallMovement = inDataFile.ReadByte();
		this.mdwWallDirection = inDataFile.ReadByte();

		// A settled state is turned into the motion that ends in it, so after loading Update runs
		// Opening or Closing again and sets OPEN or CLOSE when the tip arrives; e.g. a saved CLOSE
		// resumes as CLOSING.
		if (this.mdwWallMovement == this.STATE_CLOSE)
			this.mdwWallMovement = this.STATE_CLOSING;
		if (this.mdwWallMovement == this.STATE_OPEN)
			this.mdwWallMovement = this.STATE_OPENING;

		this.mfMoveSpeed = inDataFile.ReadFloat();
		this.mdwWallAngle = inDataFile.ReadInt();

		return bResult;
	}

	/**
	 * Both lifecycle hooks return 0 without touching the wall or its blocks.
	 */
	public int Hibernate() {
		return 0;
	}

	public int Wake() {
		return 0;
	}

	public void ProcessMessage(Entity inMessenger, int indwMsg,
			int[] inadwParam) throws Exception { // No messages handled
	}

}
