package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.input.Button;
import com.callaria.doctorwho.components.input.Joystick;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

/**
 * Base of the two player characters (the Doctor, character 0, and Amy, character 1).
 *
 * AI states, as the game director and the subclasses use them: -1 off (intro), 0 user control,
 * 1 push (Doctor), 4 wait, 6 scripted (moved by MoveToPoint), 8 to 13 actions that play an
 * animation (AIStatePerformAction), 12 dead, 14 objective scene, 15 switch to the other
 * character, 16 level complete, 17 leaving through a door.
 *
 * Each frame the state sets mfJoystickAngle (degrees, -1 for none) and mfJoystickMagnitude
 * (0 to 1, -1 for none); these give the facing and the speed, then the entity moves, checks for
 * state changes, animates and plays footsteps.
 */
public abstract class PlayableEntity extends Entity
{
	public static final float PLAYER_MAX_SPEED = 3.0f;			// units a second at full stick
	public static final float PLAYER_DEAD_ZONE = 0.1f;
	public static final float PLAYER_POINT_PROXIMITY = 0.1f;	// MoveToPoint counts as reached within this distance
	public static final float PLAYER_FOOTSTEP_INTERVAL = 0.35f;
	public static final float PLAYER_TEMPORARY_INVINCIBILITY_RANGE_SQ = 2.25f;	// 1.5 units
	
	protected int mdwCharacter = 0;
	protected int mdwAiState = 4;
	protected int mdwAiSubState = 0;
	protected int mdwNextAiState = 0;
	protected int mdwPositionState = 0;					// 0 standing, 1 lowered (crawling)
	protected float[] mafPositionHeight = {2.0f, 1.0f};	// height for each position state
	
	protected float mfJoystickAngle = -1.0f;
	protected float mfJoystickMagnitude = -1.0f;
	protected float mfJoystickMultiplier = 8.0f;		// the stick's distance is a share of its 640-pixel zone; the base pad's rim, 80 pixels out, is a full push
	protected float mfAnimationSpeed = 1.0f;
	protected float mfSceneTimer = 0.0f;
	
	protected boolean mbAllowMoveBackwards = false;
	protected boolean mbMoveBackwards = false;
	protected boolean mbFootstepsActive = false;
	protected boolean mbTemporaryInvincibility = false;
	
	protected Entity mBlockingEntity = null;			// set through message 2 by test moves
	protected Joystick mJoystick = null;
	protected Button mButton = null;
	
	private int mdwExitWall = -1;
	private int mdwExitDoor = -1;
	private boolean mbDontExit = false;
	private boolean mbDontComplete = false;
	private float mfFootstepTimer = 0.0f;
	
	public void Init(Joystick inJoystick, Button inButton, Map inMap) throws Exception
	{
		// Players start where SetPosition put them, so the base Init's floor position is not used
		mJoystick = inJoystick;
		mButton = inButton;
		mMap = inMap;
		
		mdwAiState = 4;
		mdwAiSubState = 0;
		mdwNextAiState = 0;
		mdwPositionState = 0;
		mdwExitWall = -1;
		mdwExitDoor = -1;
		mbDontExit = false;
		mbDontComplete = false;
		mbTemporaryInvincibility = false;
		mbInvincible = false;
		mfJoystickAngle = -1.0f;
		mfJoystickMagnitude = -1.0f;
	}
	
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean bResult = SaveDefaultData(inDataFile);
		// The write order must match the read order in LoadData.
		inDataFile.WriteInt(mdwCharacter);
		inDataFile.WriteInt(mdwPositionState);
		return bResult;
	}
	
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		boolean bResult = LoadDefaultData(inDataFile, inMap);
		mdwCharacter = inDataFile.ReadInt();
		mdwPositionState = inDataFile.ReadInt();
		UpdateCentrePosition();
		return bResult;
	}
	
	public void Update(float infDeltaTime) throws Exception
	{
		switch (mdwAiState)
		{
			// Returns early, so gravity, movement, footsteps and state checks are skipped and the
			// character stays where it is; the model still animates.
			case -1:	// off while the intro runs
				mfSpeed = 0.0f;
				UpdateModel(infDeltaTime);
				return;
			case 0:
				AIStateUserControl();
				break;
			case 1:
				// Cleared every frame, so a subclass push must set it again each frame to move
				// backwards.
				mbMoveBackwards = false;
				AIStateUserPush();
				break;
			case 4:
				AIStateWait();
				break;
			case 6:		// scripted: MoveToPoint sets the stick values
				break;
			case 14:	// objective scene
				StopInput();
				mfSceneTimer -= infDeltaTime;
				// The timer is clamped to zero, and the state becomes whatever mdwNextAiState held
				// when the scene began.
				if (mfSceneTimer <= 0.0f)
				{
					mfSceneTimer = 0.0f;
					mdwAiState = mdwNextAiState;
				}
				break;
			case 15:	// gone out through a door: walk on to the map's edge, so the doorway is clear for the other
			case 17:	// walk on out through the door
				// Walks on in the current facing at half stick.
				mfJoystickAngle = mfAngle;
				mfJoystickMagnitude = 0.5f;
				break;
			case 12:
			case 16:
				StopInput();
				break;
			default:
				AIStateAction();
				break;
		}
		
		// Runs after the state switch has set the stick values and before Move, so the speed used
		// this frame is the one the state just chose.
		ApplyStick();
		
		// gravity
		mafVelocity[1] -= GRAVITY_RATE * infDeltaTime;
		UpdateCentrePosition();
		Move(infDeltaTime);
		// Without this reset the downward velocity would keep growing while the character stands
		// on the floor.
		if ((mdwCollisionFlags & ECF_BLOCKED_Y) != 0)
		{
			mafVelocity[1] = 0.0f;
		}
		
		CheckForStateChange(infDeltaTime);		// may climb, crawl or push, moving the box
		UpdateCentrePosition();
		UpdateAnimation(infDeltaTime);
		UpdateFootsteps(infDeltaTime);
		UpdateModel(infDeltaTime);
	}
	
	private void UpdateModel(float infDeltaTime) throws Exception
	{
		if (mModelInstance != null)
		{
			mModelInstance.SetAnimate(mbAnimated);
			mModelInstance.Update(infDeltaTime * mfAnimationSpeed);
		}
	}
	
	private void StopInput()
	{
		mfJoystickAngle = -1.0f;
		mfJoystickMagnitude = -1.0f;
	}
	
	/**
	 * Turns the stick values into facing and speed. Moving backwards keeps the facing and reverses
	 * the speed.
	 */
	private void ApplyStick()
	{
		// Both "no input" (-1) and zero give no speed. An angle of -1 with a positive magnitude
		// keeps the current facing. Example: magnitude 0.5 while crawling gives 0.5 * 3.0 * 0.5 =
		// 0.75 units a second, or -0.75 backwards.
		if (mfJoystickMagnitude > 0.0f)
		{
			if (mfJoystickAngle >= 0.0f)
			{
				SetAngle(SCUtilities.FixAngleRangeDegrees(mfJoystickAngle));
			}
			float fSpeed = mfJoystickMagnitude * PLAYER_MAX_SPEED;
			if (mdwPositionState == 1)
			{
				fSpeed *= 0.5f;
			}
			mfSpeed = mbMoveBackwards ? -fSpeed : fSpeed;
		}
		else
		{
			mfSpeed = 0.0f;
		}
	}
	
	protected void AIStateUserControl()
	{
		// Leaving a state for user control always ends any invincibility and makes the character
		// collidable again.
		mbInvincible = false;
		mbCollidable = true;
		mbTemporaryInvincibility = false;
		mbMoveBackwards = false;
		
		// Cleared first, so a stick inside the dead zone leaves both values at -1.
		StopInput();
		if (mJoystick != null && mJoystick.GetDistance() > 0.0f)
		{
			// Example: a distance of 0.05 gives 0.4. Distances below 0.0125 fall inside the dead
			// zone, and from 0.125 on the magnitude clamps to 1.
			float fMagnitude = mJoystick.GetDistance() * mfJoystickMultiplier;
			if (fMagnitude >= PLAYER_DEAD_ZONE)
			{
				mfJoystickAngle = SCUtilities.FixAngleRangeDegrees(mJoystick.GetAngle());
				mfJoystickMagnitude = fMagnitude > 1.0f ? 1.0f : fMagnitude;
			}
		}
		
		// the game director has found this character outside the room, so hand over to the other one
		if (mdwExitWall >= 0)
		{
			// This discards the stick just read, so the character takes no user input on the frame
			// it is handed over.
			StopInput();
			mdwAiState = 15;
		}
	}
	
	/**
	 * Waits in place. A temporary invincibility lasts while another player is still near, as
	 * when both have just come in through a door.
	 */
	protected void AIStateWait()
	{
		StopInput();
		if (mbTemporaryInvincibility)
		{
			boolean bNear = false;
			for (Entity entIt = mMap.GetEntityListBase(); entIt != null; entIt = entIt.GetNextEntityFromList())
			{
				if (entIt != this && (entIt.GetType() & ETYPE_PLAYER) != 0)
				{
					float fDeltaX = entIt.GetCentre()[0] - mafCentre[0];
					float fDeltaZ = entIt.GetCentre()[2] - mafCentre[2];
					// Any one other player within 1.5 units on x and z is enough to keep the
					// invincibility.
					bNear |= fDeltaX * fDeltaX + fDeltaZ * fDeltaZ < PLAYER_TEMPORARY_INVINCIBILITY_RANGE_SQ;
				}
			}
			if (!bNear)
			{
				SetTemporaryInvincibility(false);
			}
		}
	}
	
	/**
	 * Runs an action state; when the subclass leaves it as it is and its animation has ended, the
	 * state returns to mdwNextAiState.
	 */
	private void AIStateAction() throws Exception
	{
		int dwState = mdwAiState;
		AIStatePerformAction(dwState);
		// The state ends only if the subclass left it unchanged. With no model the animation
		// counts as finished, so the action lasts a single frame.
		if (mdwAiState == dwState && (mModelInstance == null || mModelInstance.IsAnimFinished()))
		{
			SetAnimationState(0);
			mdwAiState = mdwNextAiState;
		}
	}
	
	public abstract void AIStateUserPush() throws Exception;
	
	public abstract void AIStatePerformAction(int indwAiState) throws Exception;
	
	protected abstract void SetAnimationState(int indwAnimState) throws Exception;
	
	/**
	 * Returns true when the subclass should skip its own checks, which is whenever the character
	 * is not under user control.
	 */
	protected boolean CheckForStateChange(float infDeltaTime) throws Exception
	{
		// Subclasses call this first and return early when it is true.
		return mdwAiState != 0;
	}
	
	/**
	 * Standing characters idle, walk or run from the stick magnitude; other position states and
	 * the push and action states are animated by the subclasses.
	 */
	protected void UpdateAnimation(float infDeltaTime) throws Exception
	{
		// Reset every frame, so any other speed must be set after this call.
		mfAnimationSpeed = 1.0f;
		if (mdwPositionState != 0)
		{
			return;
		}
		switch (mdwAiState)
		{
			case 0:
			case 4:
			case 6:
			case 12:
			case 15:
			case 16:
			case 17:
				// Only a full push, clamped to exactly 1, runs; a pushed but partial stick walks.
				// States 12 and 16 clear the input, so they always idle.
				if (mfJoystickMagnitude <= 0.0f)
				{
					SetAnimationState(0);
				}
				else if (mfJoystickMagnitude < 1.0f)
				{
					SetAnimationState(1);
				}
				else
				{
					SetAnimationState(2);
				}
				break;
		}
	}
	
	private void UpdateFootsteps(float infDeltaTime)
	{
		// The timer resets whenever the character stops, so the first footstep after starting
		// comes a full 0.35 seconds later.
		if (mbFootstepsActive && mfSpeed != 0.0f)
		{
			mfFootstepTimer += infDeltaTime;
			if (mfFootstepTimer >= PLAYER_FOOTSTEP_INTERVAL)
			{
				mfFootstepTimer = 0.0f;
				mMap.GetGameDirector().GetSoundBank().PlaySound(26 + SCUtilities.GetRandomLimit(4), 1.0f);
			}
		}
		else
		{
			mfFootstepTimer = 0.0f;
		}
	}
	
	public void ProcessMessage(Entity inSender, int indwMessage, int[] inaParams) throws Exception
	{
		switch (indwMessage)
		{
			case EMSG_KILL:
				// Ignored while either invincibility is set or the character is already dead, so
				// the failure is reported only once.
				if (!mbInvincible && !mbTemporaryInvincibility && mdwAiState != 12)
				{
					StopInput();
					mfSpeed = 0.0f;
					mdwAiState = 12;
					SetAnimationState(0);
					mMap.GetGameDirector().ProcessEntityMessage(this, EMSG_GAME_FAILURE, null);
				}
				break;
			case EMSG_BLOCK:
				mBlockingEntity = inSender;
				break;
			case EMSG_OBJECTIVE:
				// Only from control or push. State 13 then runs through AIStateAction and returns
				// to user control when the animation ends.
				if (mdwAiState == 0 || mdwAiState == 1)
				{
					StopInput();
					mdwNextAiState = 0;
					mdwAiState = 13;
					SetAnimationState(9);
				}
				break;
			case EMSG_EXIT:
				// Only from control or wait, and never while mbDontComplete is set.
				if (!mbDontComplete && (mdwAiState == 0 || mdwAiState == 4))
				{
					StopInput();
					mdwAiState = 16;
				}
				break;
		}
	}
	
	/**
	 * Heads for the point (map x and z of the centre) at the given stick magnitude, and returns
	 * true once it is there. Called every frame while scripted.
	 */
	public boolean MoveToPoint(float infX, float infZ, float infSpeed)
	{
		// The y value is unused, since the angle is taken on axes 0 and 2.
		float[] afPoint = {infX, 0.0f, infZ};
		float fDeltaX = infX - mafCentre[0];
		float fDeltaZ = infZ - mafCentre[2];
		// Squared distances are compared: within 0.1 units means under 0.01.
		if (fDeltaX * fDeltaX + fDeltaZ * fDeltaZ < PLAYER_POINT_PROXIMITY * PLAYER_POINT_PROXIMITY)
		{
			StopInput();
			return true;
		}
		mfJoystickAngle = SCUtilities.FixAngleRangeDegrees(SCUtilities.AngleFromPointToPointDegrees(mafCentre, afPoint, 0, 2));
		mfJoystickMagnitude = infSpeed;
		return false;
	}
	
	public void SetAiState(int indwState)
	{
		// Setting the same state again keeps the stick values and substate, so this can be called
		// every frame.
		if (indwState != mdwAiState)
		{
			StopInput();
			mbMoveBackwards = false;
			mdwAiSubState = 0;
		}
		mdwAiState = indwState;
	}
	
	public int GetAiState()
	{
		return mdwAiState;
	}
	
	public void SetAiSubState(int indwSubState)
	{
		mdwAiSubState = indwSubState;
	}
	
	public void SetUserControl()
	{
		SetAiState(0);
		// kept until the character is back inside the room, so one standing in a doorway is not sent out at once
		mbDontExit = true;
	}
	
	public void SetWait()
	{
		SetAiState(4);
	}
	
	public void SetPositionState(int indwPositionState)
	{
		mdwPositionState = indwPositionState;
		// indwPositionState must be 0 or 1; the box height becomes 2 or 1 and the centre is
		// recomputed.
		mafSize[1] = mafPositionHeight[indwPositionState];
		UpdateCentrePosition();
	}
	
	public void SetDontComplete(boolean inbDontComplete)
	{
		mbDontComplete = inbDontComplete;
	}
	
	public void SetExitWall(int indwWall)
	{
		mdwExitWall = indwWall;
	}
	
	public int GetExitWall()
	{
		return mdwExitWall;
	}
	
	public void SetExitDoor(int indwDoor)
	{
		mdwExitDoor = indwDoor;
	}
	
	public int GetExitDoor()
	{
		return mdwExitDoor;
	}
	
	public void SetDontExit(boolean inbDontExit)
	{
		mbDontExit = inbDontExit;
	}
	
	public boolean GetDontExit()
	{
		return mbDontExit;
	}
	
	public void SetMap(Map inMap)
	{
		mMap = inMap;
	}
	
	public void SetTemporaryInvincibility(boolean inbInvincible)
	{
		mbTemporaryInvincibility = inbInvincible;
		// Both flags move together, so ending the temporary invincibility also clears
		// mbInvincible.
		mbInvincible = inbInvincible;
	}
	
	public int GetCharacter()
	{
		return mdwCharacter;
	}
}
