/*
 * Moves a platform one map cell at a time along a compass axis at MOVE_SPEED cells per second.
 * Each Update caps the timestep and snaps the platform onto its target cell once it is within one
 * step. It then reads the control element of the map cell under its centre, which can change
 * direction and start a pause of just over one second, and aims at the next cell. While not paused
 * it moves, normalises its velocity and probes the map ahead. A blocked path turns it by control
 * element or reverses it. SaveData and LoadData must keep the same field order.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.MapUnit;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class MovingPlatformEntity extends Entity
{
	/**
	 * Direction codes: N steps z by -1, E steps x by +1, S steps z by +1 and W steps x by -1, as
	 * SetRotation and Update set velocity.
	 */
	public static final int DIRECTION_N = 0;
	public static final int DIRECTION_E = 1;
	public static final int DIRECTION_S = 2;
	public static final int DIRECTION_W = 3;

	/**
	 * Current direction, one of the DIRECTION_ codes; it chooses which neighbouring cell becomes
	 * the next target.
	 */
	private int mdwMovementDirection = DIRECTION_N;
	/**
	 * Saved and restored with the rest of the state; the move step itself uses MOVE_SPEED.
	 */
	private float mfMovementSpeed = 0.0f;
	/**
	 * Seconds paused so far; while mbDelay is set Update makes no move, and the flag clears once
	 * this passes 1.0.
	 */
	private float mfDelayTime = 0.0f;
	private boolean mbDelay = false;

	/**
	 * Target point in world x (index 0) and z (index 2); index 1 is set to zero and only saved and
	 * loaded.
	 */
	private float[] mafNextPosition;

	public static final float MOVE_SPEED = 3.0f;
	/**
	 * Cap on the timestep: at 1/3 s a step is 3.0 * 1/3 = 1.0, so one frame never moves the
	 * platform more than one cell.
	 */
	public static final float MIN_TIME_STEP = 1.0f/3.0f;
	public static final float MIN_DIST = 0.010000001f;

	public MovingPlatformEntity()
	{
		// Allocated here so Init, SetRotation and LoadData can all write into it.
		mafNextPosition = new float[3];
	}

	public void Init(float infX, float infY, Map inMap) throws Exception
	{
		// Id and map are set before super.Init so they are already in place when the base
		// initialiser runs.
		mdwId = 21;
		mMap = inMap;
		super.Init(infX, infY, inMap);

		// The map's second coordinate becomes world z, and the platform rests at height -1 outside
		// rendering.
		mafPosition[0] = infX;
		mafPosition[1] = -1.0f;
		mafPosition[2] = infY;

		mafSize[0] = 2.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 2.0f;

		mfPushWeight = 0.0f;
		mfPushLimit = 0.0f;

		mdwType = ETYPE_MOVE_PLAT;
		mbCollidable = true;
		mdwCollideWithTypes = -2147483613;

		mdwMovementDirection = DIRECTION_N;
		
		mfDelayTime = 0.0f;
		mbDelay = false;
		
		// The target starts at the centre, so the first Update finds the platform already there
		// and picks the next cell from the map.
		mafNextPosition[0] = mafCentre[0];
		mafNextPosition[1] = 0.0f;
		mafNextPosition[2] = mafCentre[2];

		UpdateCentrePosition();
		InitModel();
	}
	/**
	 * Loads model slot 18 from the theme, with the theme's entity texture, unanimated, and
	 * velocity set by this class.
	 */
	public void InitModel() throws Exception
	{		
		SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);

		int dwModelIdent = mMap.GetTheme().GetFromModelList(18);

		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		mbAnimated = false;
		mbManuallyCalculateVelocity = true;
		super.InitModel();
	}

	/**
	 * Chooses a direction and aims at the neighbouring cell. A control element on the cell under
	 * the centre wins over indwRotation.
	 */
	public void SetRotation(int indwRotation)
	{
		UpdateCentrePosition();

		// Cell index is floor(centre - 0.5): x 5.0 or 5.4 gives cell 4, and 5.6 gives cell 5.
		MapUnit mapUnit = mMap.GetUnit((int)Math.floor(mafCentre[0] - 0.5f), (int)Math.floor(mafCentre[2] - 0.5f));
		short wControlElement = mapUnit.mwControlElement;

		// Control elements on the map override the requested rotation
		if(wControlElement >= 0 && wControlElement <= 7)
		{
			switch(wControlElement)
			{
			case 0:
				mdwMovementDirection = DIRECTION_N;
				break;
			case 1:
				mdwMovementDirection = DIRECTION_E;
				break;
			case 2:
				mdwMovementDirection = DIRECTION_S;
				break;
			case 3:
				mdwMovementDirection = DIRECTION_W;
				break;
			}
		}
		else
		{
			// A rotation outside 0 to 3 leaves the current direction unchanged.
			switch(indwRotation)
			{
			case DIRECTION_N:
				mdwMovementDirection = DIRECTION_N;
				break;
			case DIRECTION_E:				
				mdwMovementDirection = DIRECTION_E;
				break;
			case DIRECTION_S:
				mdwMovementDirection = DIRECTION_S;
				break;
			case DIRECTION_W:
				mdwMovementDirection = DIRECTION_W;
				break;
			}
		}


		switch (mdwMovementDirection)
		{
		case DIRECTION_N:
			mafNextPosition[0] = mafCentre[0];
			mafNextPosition[2] = mafCentre[2] - 1.0f;

			// floor(v + 0.5) rounds to the nearest whole unit, keeping targets on the grid despite
			// drift; e.g. centre (5.0, 7.02) heading N gives z 6.02, which rounds to 6.
			mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
			mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);

			// Unit velocity along the chosen axis; the y component is not touched.
			mafVelocity[0] = 0.0f;
			mafVelocity[2] = -1.0f;
			break;
		case DIRECTION_E:
			mafNextPosition[0] = mafCentre[0] + 1.0f;
			mafNextPosition[2] = mafCentre[2];

			mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
			mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);

			mafVelocity[0] = 1.0f;
			mafVelocity[2] = 0.0f;
			break;
		case DIRECTION_S:
			mafNextPosition[0] = mafCentre[0];
			mafNextPosition[2] = mafCentre[2] + 1.0f;

			mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
			mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);

			mafVelocity[0] = 0.0f;
			mafVelocity[2] = 1.0f;
			break;
		case DIRECTION_W:
			mafNextPosition[0] = mafCentre[0] - 1.0f;
			mafNextPosition[2] = mafCentre[2];

			mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
			mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);

			mafVelocity[0] = -1.0f;
			mafVelocity[2] = 0.0f;
			break;
		}
	}

	/**
	 * Returns true and snaps onto the target when it lies within one step. Squared distances are
	 * compared, so no square root is needed: with dt 0.1 the step is 0.3 and its square is 0.09,
	 * so a centre 0.2 away (0.04) snaps.
	 */
	boolean CheckIfNearTargetPosition(float infDeltaTime) throws Exception
	{
		float fDeltaX = mafCentre[0] - mafNextPosition[0];
		float fDeltaZ = mafCentre[2] - mafNextPosition[2];
		
		float fDistance = fDeltaX * fDeltaX + fDeltaZ * fDeltaZ;

		float fNextDistance = infDeltaTime * MOVE_SPEED;
		fNextDistance *= (infDeltaTime * MOVE_SPEED);

		if(fDistance <= fNextDistance)
		{
			float fTempVelX = mafVelocity[0];
			float fTempVelZ = mafVelocity[2];
			
			// Move to position
			mafVelocity[0] = -fDeltaX;
			mafVelocity[2] = -fDeltaZ;
			
			Move(1.0f);
			
			// On a true return, Update's direction switch overwrites this velocity right away.
			mafVelocity[0] = fTempVelX - fDeltaX;
			mafVelocity[2] = fTempVelZ - fDeltaZ;
			
			return true;
		}
		return false;
	}
	
	public void Update(float infDeltaTime) throws Exception
	{
		// Capping here also limits the pause timer and the obstruction probe distance.
		if(infDeltaTime > MIN_TIME_STEP)
			infDeltaTime = MIN_TIME_STEP;

		// On arrival, re-read the cell. An element 0 to 3 sets the direction and starts a pause,
		// and the target then advances one cell in whatever direction is current.
		if(CheckIfNearTargetPosition(infDeltaTime))
		{
			UpdateCentrePosition();

			MapUnit mapUnit = mMap.GetUnit((int)Math.floor(mafCentre[0] - 0.5f), (int)Math.floor(mafCentre[2] - 0.5f));
			short wControlElement = mapUnit.mwControlElement;

			if(wControlElement >= 0 && wControlElement <= 7)
			{
				switch(wControlElement)
				{
				case 0:
					mdwMovementDirection = DIRECTION_N;
					mfDelayTime = 0.0f;
					mbDelay = true;
					break;
				case 1:
					mdwMovementDirection = DIRECTION_E;
					mfDelayTime = 0.0f;
					mbDelay = true;
					break;
				case 2:
					mdwMovementDirection = DIRECTION_S;
					mfDelayTime = 0.0f;
					mbDelay = true;
					break;
				case 3:
					mdwMovementDirection = DIRECTION_W;
					mfDelayTime = 0.0f;
					mbDelay = true;
					break;
				}
			}

			switch(mdwMovementDirection)
			{
			case DIRECTION_N:
				mafNextPosition[0] = mafCentre[0];
				mafNextPosition[2] = mafCentre[2] - 1.0f;
				mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
				mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);
				mafVelocity[0] = 0.0f;
				mafVelocity[2] = -1.0f;
				break;
			case DIRECTION_E:
				mafNextPosition[0] = mafCentre[0] + 1.0f;
				mafNextPosition[2] = mafCentre[2];
				mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
				mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);
				mafVelocity[0] = 1.0f;
				mafVelocity[2] = 0.0f;
				break;
			case DIRECTION_S:
				mafNextPosition[0] = mafCentre[0];
				mafNextPosition[2] = mafCentre[2] + 1.0f;
				mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
				mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);
				mafVelocity[0] = 0.0f;
				mafVelocity[2] = 1.0f;
				break;
			case DIRECTION_W:
				mafNextPosition[0] = mafCentre[0] - 1.0f;
				mafNextPosition[2] = mafCentre[2];
				mafNextPosition[0] = (float)Math.floor(mafNextPosition[0] + 0.5f);
				mafNextPosition[2] = (float)Math.floor(mafNextPosition[2] + 0.5f);
				mafVelocity[0] = -1.0f;
				mafVelocity[2] = 0.0f;
				break;
			}
		}
		
		// The timer only clears once it goes strictly past 1.0: with dt 0.25 it reaches exactly
		// 1.0 on the fourth frame and clears on the fifth. No move or obstruction probe runs while
		// paused.
		if(mbDelay)
		{
			mfDelayTime += infDeltaTime;
			if(mfDelayTime > 1.0f)
				mbDelay = false;
		}
		else
		{
			if(mafVelocity[0] != 0 || mafVelocity[2] != 0)
			{
				// After the move, velocity is forced back to a unit axis vector. x is tested first
				// and zeroes z, so a nonzero x component wins.
				Move(MOVE_SPEED * infDeltaTime);
				// Round all velocities to nearest 1.0f
				if(mafVelocity[0] > 0.0f)
				{
					mafVelocity[0] = 1.0f;
					mafVelocity[2] = 0.0f;
				}
				if(mafVelocity[0] < 0.0f)
				{
					mafVelocity[0] = -1.0f;
					mafVelocity[2] = 0.0f;
				}
				if(mafVelocity[2] > 0.0f)
				{
					mafVelocity[2] = 1.0f;
					mafVelocity[0] = 0.0f;
				}
				if(mafVelocity[2] < 0.0f)
				{
					mafVelocity[2] = -1.0f;
					mafVelocity[0] = 0.0f;
				}
			}

			// Probes the map along the axis of travel for one step's distance. With zero velocity
			// no probe runs, and the 0.0 default counts as blocked.
			float fCollideDistance = 0.0f;
			if(mafVelocity[0] < 0.0f)
			{
				fCollideDistance = mMap.CheckEntityPathForObstruction(this, 0, -(MOVE_SPEED * infDeltaTime), true);
			}
			if(mafVelocity[0] > 0.0f)
			{
				fCollideDistance = mMap.CheckEntityPathForObstruction(this, 0, MOVE_SPEED * infDeltaTime, true);
			}
			if(mafVelocity[2] < 0.0f)
			{
				fCollideDistance = mMap.CheckEntityPathForObstruction(this, 2, -(MOVE_SPEED * infDeltaTime), true);
			}
			if(mafVelocity[2] > 0.0f)
			{
				fCollideDistance = mMap.CheckEntityPathForObstruction(this, 2, MOVE_SPEED * infDeltaTime, true);
			}

			// Blocked: follow a control element if present, otherwise reverse direction
			if(fCollideDistance == 0.0f)
			{
				// Re-read the cell at the current centre before choosing how to turn.
				UpdateCentrePosition();

				MapUnit mapUnit = mMap.GetUnit((int)Math.floor(mafCentre[0] - 0.5f), (int)Math.floor(mafCentre[2] - 0.5f));
				short wControlElement = mapUnit.mwControlElement;

				if(wControlElement >= 0 && wControlElement <= 7)
				{
					switch(wControlElement)
					{
					case 0:
						mdwMovementDirection = DIRECTION_N;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					case 1:
						mdwMovementDirection = DIRECTION_E;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					case 2:
						mdwMovementDirection = DIRECTION_S;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					case 3:
						mdwMovementDirection = DIRECTION_W;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					}
				}
				else
				{
					// With no usable control element the direction reverses: N and S swap, and E
					// and W swap. Every reversal also starts a pause.
					switch(mdwMovementDirection)
					{
					case DIRECTION_N:
						mdwMovementDirection = DIRECTION_S;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					case DIRECTION_E:
						mdwMovementDirection = DIRECTION_W;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					case DIRECTION_S:
						mdwMovementDirection = DIRECTION_N;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					case DIRECTION_W:
						mdwMovementDirection = DIRECTION_E;
						mfDelayTime = 0.0f;
						mbDelay = true;
						break;
					}
				}

				// Aim one cell ahead of the current centre in the new direction, with a unit
				// velocity.
				switch(mdwMovementDirection)
				{
				case DIRECTION_N:
					mafNextPosition[0] = mafCentre[0];
					mafNextPosition[2] = mafCentre[2] - 1.0f;					
					mafVelocity[0] = 0.0f;
					mafVelocity[2] = -1.0f;
					break;
				case DIRECTION_E:
					mafNextPosition[0] = mafCentre[0] + 1.0f;
					mafNextPosition[2] = mafCentre[2];
					mafVelocity[0] = 1.0f;
					mafVelocity[2] = 0.0f;
					break;
				case DIRECTION_S:
					mafNextPosition[0] = mafCentre[0];
					mafNextPosition[2] = mafCentre[2] + 1.0f;
					mafVelocity[0] = 0.0f;
					mafVelocity[2] = 1.0f;
					break;
				case DIRECTION_W:
					mafNextPosition[0] = mafCentre[0] - 1.0f;
					mafNextPosition[2] = mafCentre[2];
					mafVelocity[0] = -1.0f;
					mafVelocity[2] = 0.0f;
					break;
				}
			}
		}
				
		// The base update runs after this class has set its velocity and target.
		super.Update(infDeltaTime);
	}

	/**
	 * Lifts the platform to height 0 and rebuilds the matrix for drawing, then restores the
	 * resting height of -1.
	 */
	public void Render(GL10 inGL)
	{
		mafPosition[1] = 0.0f;
		UpdateCentrePosition();

		BuildMatrix();
		super.Render(inGL);

		mafPosition[1] = -1.0f;
	}
	/**
	 * Same lift as Render, for drawing done elsewhere; it must be paired with
	 * ApplyPostRenderPositionOffset, which restores -1.
	 */
	public void ApplyPreRenderPositionOffset()
	{
		mafPosition[1] = 0.0f;
		UpdateCentrePosition();
	}
	public void ApplyPostRenderPositionOffset()
	{
		mafPosition[1] = -1.0f;
	}

	/**
	 * Field order after the base data: direction as one byte, speed, delay time, delay flag, then
	 * the three target floats. LoadData reads the same order.
	 */
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean bResult = super.SaveDefaultData(inDataFile);

		inDataFile.WriteByte(mdwMovementDirection);
		inDataFile.WriteFloat(mfMovementSpeed);
		
		inDataFile.WriteFloat(mfDelayTime);
		inDataFile.WriteBoolean(mbDelay);

		for(int i = 0; i < 3; i++)
			inDataFile.WriteFloat(mafNextPosition[i]);

		return bResult;
	}
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		boolean bResult = super.LoadDefaultData(inDataFile, inMap);

		mdwMovementDirection = inDataFile.ReadByte();
		mfMovementSpeed = inDataFile.ReadFloat();

		mfDelayTime = inDataFile.ReadFloat();
		mbDelay = inDataFile.ReadBoolean();

		for(int i = 0; i < 3; i++)
			mafNextPosition[i] = inDataFile.ReadFloat();

		return bResult;

	}
	/**
	 * Hibernate and Wake return 0, and ProcessMessage ignores every message.
	 */
	public int Hibernate()						{ return 0; }
	public int Wake()							{ return 0; }
	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception
	{

	}
}
