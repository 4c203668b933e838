/*
 * Drives one Silurian enemy: it builds a body model with a gun and, for the masked kind, a mask,
 * then runs a two-level state machine. AI state methods pick goals such as chasing the nearest
 * visible kill target, walking along arrow tiles or travelling between holes. Logic state methods
 * carry out turning, walking, firing and hole animations frame by frame. The two levels share only
 * mdwAiState, mdwAiSubState and mdwLogicState: AI methods set a logic state and poll until it
 * returns as 1 or 2. Init must run before SetupSilurian, because InitModel reads the map and the
 * kind.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.MapUnit;
import com.callaria.doctorwho.components.map.Pathfinder;
import com.callaria.doctorwho.data.ControlElements;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;
import java.util.Arrays;

public class SilurianEntity extends EnemyEntity
{
	public static final int KIND_MASKED   = 0;
	public static final int KIND_UNMASKED = 1;
	
	public static final int PERIMETER_TRIM = 2;
	
	/**
	 * Degrees per second; at a 0.016 s frame this allows 3.84 degrees of turn.
	 */
	public static final float MAX_ROTATION_SPEED = 240.0f;
	public static final float MIN_ROTATION_SPEED = 18.0f;
	public static final float ROTATION_ACCELERATION = 10.0f;
	/**
	 * Reciprocal precomputed from the constant above, giving 0.1.
	 */
	public static final float ROTATION_ACCELERATION_INVERSE = 1.0f/ROTATION_ACCELERATION;
	
	public static final float MIN_TRAVEL = 1.0f;
	public static final float MAX_TRAVEL = 16.0f;
	
	/**
	 * Chosen by LogicStateMoveToTarget when no target is in sight; RUN_SPEED is used while
	 * chasing.
	 */
	public static final float WALK_SPEED = 1.3f;
	public static final float RUN_SPEED = 2.2f;
	public static final float MOVE_ACCELERATION_DISTANCE_INVERSE = 1.0f;
	/**
	 * Speed change per second during a bump; from 1.3 it reaches zero after about 0.43 s.
	 */
	public static final float MOVE_BUMP_DECELERATION = 3.0f;
	
	/**
	 * Squared distance of 0.2 units from a node's centre that counts as having reached it.
	 */
	public static final float PATH_NODE_PROXIMITY_SQ = 0.040000003f;
	/**
	 * Squared distance, so the attack starts within 3 units of the target's centre.
	 */
	public static final float ATTACK_PROXIMITY_SQ = 9.0f;
	
	public static final float DELETE_DELAY = 0.8f;
	
	public static final int MAX_KILL_TARGETS = 4;
	
	/**
	 * Units per second, per axis, while sliding onto the entry hole's centre.
	 */
	public static final float HOLE_LINE_UP_SPEED = 2.0f;
	
	/**
	 * Seconds of silence after a voice line before Speak may roll again.
	 */
	public static final float SPEACH_COOLDOWN = 3.0f;
	
	/**
	 * Sub-states of AiStateUnderground, taken in order: sink, travel, rise.
	 */
	public static final int AISS_UNDERGROUND_DOWN = 0;
	public static final int AISS_UNDERGROUND_MOVE = 1;
	public static final int AISS_UNDERGROUND_UP   = 2;
	
	/**
	 * True while chasing a seen target; it switches movement to run speed and the run animation.
	 */
	private boolean mbCanSeeTarget;
	/**
	 * Hole the entity sank into; AiStateUnderground lines up with it while sinking.
	 */
	private HoleEntity mEntryHole;
	private HoleEntity mDestinationHole;
	private boolean mbCanGoDownHole;	
	/**
	 * Set after rising from a hole so the entity doesn't drop straight back down; AiStatePatrol
	 * clears it once no hole overlaps the entity.
	 */
	private boolean mbDontGoDownHole;
	/**
	 * Half-angle of the view cone in degrees, tested on each side of mfAngle.
	 */
	private float mfSightAngle;
	private float mfSightDistance;
	
	private MD5binInstance mMaskModel;
	private MD5binInstance mGunModel;
	/**
	 * Counts down in Speak; may go negative and stays there until a voice line is played.
	 */
	private float mfSpeakingCooldown;
	
	public SilurianEntity()
	{
		mbCanSeeTarget = false;
		mEntryHole = null;
		mDestinationHole = null;
		mbCanGoDownHole = false;
		mbDontGoDownHole = false;
		mfSightAngle = 0.0f;
		mfSightDistance = 0.0f;
		mMaskModel = null;
		mGunModel = null;
		mfSpeakingCooldown = 0.0f;
	}

	public void Init(float infX, float infY, Map inMap) throws Exception
	{
		super.Init(infX, infY, inMap);
		
		// Also used as the model bank index for the body in InitModel.
		mdwId = 5;
		mMap = inMap;
		mafSize[0] = 0.6f;
		mafSize[1] = 2.0f;
		mafSize[2] = 0.6f;
		mdwAiState = 1;
		mdwLogicState = 1;
		mfLogicStateTimer = 0.0f;
		mdwLogicDirection = 0;
		mfPushWeight = 0.8f;
		mfPushLimit = 1.0f;
		mdwType = ETYPE_ENEMY;
		mbCollidable = true;
		mdwCollideWithTypes = -25;
		mwBoundaryProfile = PERIMETER_TRIM;
		mbDontGoDownHole = false;
		mbCanGoDownHole = true;
		mdwKind = KIND_MASKED;
		mfStunTime = 0.0f;
		mfShowSight = 0.0f;
		
		// Remembers the spawn position that super.Init just placed.
		for (int i = 0; i < 3; i++)
		{
			mafInitPos[i] = mafPosition[i];
		}
		
		mMaskModel = null;
		mGunModel = null;
	}
	
	/**
	 * indwRot counts quarter turns, so 3 gives 270 degrees. The kind must be stored before
	 * InitModel, which reads it for the mask and the sight settings.
	 */
	public void SetupSilurian(int indwKind, int indwRot) throws Exception
	{
		mdwKind = indwKind;
		mfAngle = indwRot*90.0f;
		mfInitialAngle = mfAngle;
		
		InitModel();
	}
	
	/**
	 * Builds a fresh pathfinder and laser on every call, so calling it again replaces both. The
	 * beam length set here is overwritten by the kind switch below.
	 */
	public void InitModel() throws Exception
	{
		mdwSelectedKillTarget = 0;
		mfKillVfxTimer = 0.0f;
		
		mwBoundaryProfile = PERIMETER_TRIM;
		
		mPathfinder = new Pathfinder();
		mPathfinder.Init(mMap);
		
		mLaserEntity = new LaserEntity();
		// The laser starts at the current centre and inactive; LogicStateLaserAim sets its real
		// start point when firing.
		mLaserEntity.Init(mafCentre[0], mafCentre[2], mMap);
		mLaserEntity.SetupLaser(2);
		mLaserEntity.SetActive(0);
		mLaserEntity.SetMaxBeamLength(4.0f);
		
		SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetCharacterTexture()), false);
		
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		if (mModelInstance != null)
		{
			mModelInstance.Create(mMap.GetModelBank().GetModel(5));
			SetMicroTexture(0.5f, 0.5f, 0.5f, 0.5f);
			
			// weapon model
			mGunModel = new MD5binInstance(mMap.GetModelBank().UsesJni());
			if (mGunModel != null)
			{
				mGunModel.Create(mMap.GetModelBank().GetModel(6));
				mGunModel.SetMicroTexture(0.5f, 0.5f, 0.5f, 0.5f);
			}
			
			// mask model, only for the masked kind
			if (mdwKind == KIND_MASKED)
			{
				mMaskModel = new MD5binInstance(mMap.GetModelBank().UsesJni());
				if (mMaskModel != null)
				{
					mMaskModel.Create(mMap.GetModelBank().GetModel(7));
					mMaskModel.SetMicroTexture(0.5f, 0.5f, 0.5f, 0.5f);
				}
			}
		}
		
		// The unmasked kind sees wider (60 against 45 degrees) and has a beam twice as long, but
		// can never enter holes; the masked kind keeps the 4-unit beam.
		switch(mdwKind)
		{
		case KIND_MASKED:
			mfSightAngle = 45.0f;
			mfSightDistance = 8.0f;
			mLaserEntity.SetMaxBeamLength(4.0f);
			mbCanGoDownHole = true;
			break;
		case KIND_UNMASKED:
			mfSightAngle = 60.0f;
			mfSightDistance = 8.0f;
			mLaserEntity.SetMaxBeamLength(8.0f);
			mbCanGoDownHole = false;
			break;
		default:
			break;
		}
	}
	
    public void Update(float infDeltaTime) throws Exception
    {
    	// Centre is refreshed before the base update so the AI and logic steps measure from the
    	// current position.
    	UpdateCentrePosition();
    	super.Update(infDeltaTime);
    	
		// The attached models are animated every frame, and SetAnimation keeps their clips in step
		// with the body.
		if (mMaskModel != null)
		{
			mMaskModel.SetAnimate(true);
			mMaskModel.Update(infDeltaTime);
		}
		if (mGunModel != null)
		{
			mGunModel.SetAnimate(true);
			mGunModel.Update(infDeltaTime);
		}
    }
	
	///////////////////
	// AI STATE FUNCS
	protected void AiStateInit() throws Exception
	{
		GetKillTargetsFromMap();
		mdwAiState = 2;
		SetAnimationState(0);
	}
		
	protected void AiStatePatrol() throws Exception
	{
		// Sight is rechecked every call; the nearest target inside the cone, inside range and with
		// a clear line wins. Invincible or empty slots are ignored.
		mbCanSeeTarget = false;
		float fNearestTargetDistance = 1.0e8f;
		mdwSelectedKillTarget = -1;
		int i;
		
		for (i = 0; i < MAX_KILL_TARGETS; i++) // verify each target
		{
			if (mKillTarget[i] != null && !mKillTarget[i].IsInvincible())
			{
				boolean bSight = false;
				float fTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mKillTarget[i].GetCentre(), 0, 2);
				float fTargetAngleDelta = SCUtilities.ShortestRouteToAngleDegrees(mfAngle, fTargetAngle);
				float fTargetDistance = (mafCentre[0] - mKillTarget[i].GetCentre()[0])*(mafCentre[0] - mKillTarget[i].GetCentre()[0]) +
										(mafCentre[2] - mKillTarget[i].GetCentre()[2])*(mafCentre[2] - mKillTarget[i].GetCentre()[2]);
				
				// With the masked settings the target must be within 45 degrees of the facing on
				// either side and under 8 units away, since 64 is compared against the squared
				// distance.
				if (fTargetAngleDelta >= -mfSightAngle && fTargetAngleDelta <= mfSightAngle && fTargetDistance < (mfSightDistance*mfSightDistance) &&
					!mMap.CheckLineForObstruction(mafCentre, mKillTarget[i].GetCentre()))
				{
					bSight = true;
				}
				
				if (bSight && fTargetDistance < fNearestTargetDistance)
				{
					mdwSelectedKillTarget = i;
					fNearestTargetDistance = fTargetDistance;
				}
			}
		}
		
		// The path is searched within radius 4; if none is found no chase starts and the code
		// below runs as usual.
		if (mdwSelectedKillTarget >= 0) // found a target
		{
			// set up approach path
			mPathfinder.SetPathFollowerEntity(this);
			mPathfinder.SetGoalEntity(mKillTarget[mdwSelectedKillTarget]);
			mPathfinder.SetLimitsWithRadiusFrom(4);
			
			mPathfinder.FindPath();
			if (mPathfinder.GetPath() != null) // found an approach path
			{
				mEntityToFollow = mKillTarget[mdwSelectedKillTarget];
				mdwAiState = 3;
				mPath = mPathfinder.GetPath();
				mdwPathIndex = 1; // start from second node (assume first node is our current position)
				mdwPathLength = mPathfinder.GetPathLength();
				mMap.GetGameDirector().GetSoundBank().PlaySound(2, 1.0f);
				// Node (3,5) becomes the tile centre (3.5, 0, 5.5); logic state 4 then walks the
				// entity straight toward it.
				if (mdwPathLength >= 2)
				{
					mafNextPathNode[1] = 0.0f;
					mafNextPathNode[0] = (float)mPath[mdwPathIndex].mbyX + 0.5f;
					mafNextPathNode[2] = (float)mPath[mdwPathIndex].mbyY + 0.5f;
					mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
					mdwAiSubState = 1;
					mdwLogicState = 4;
					
					mfShowSight = 1.0f;
					mbCanSeeTarget = true;
				}
			}
		}
		
		// This runs after target selection, so standing on a hole overrides a chase just set up,
		// and logic state 15 then skips the direction block further down.
		if (mbCanGoDownHole)
		{
			Entity entIt = mMap.GetEntityListBase();
			boolean bStillOnHole = false;
			while (entIt != null)
			{
				if (entIt.GetType() == ETYPE_HOLE) // hole
				{
					if (TestBoxCollisionWithEntity(entIt))
					{
						if (!mbDontGoDownHole)
						{
							mdwLogicState = 15; // go underground
							mdwAiState = 7;
							mdwAiSubState = AISS_UNDERGROUND_DOWN;
							mEntryHole = (HoleEntity)entIt;
							
							SetAnimationState(8);
							mEntryHole.SetAnimationStartTimer(0.5f);
							mMap.GetGameDirector().GetSoundBank().PlaySound(62, 1.0f);
						}
						else
						{
							bStillOnHole = true;
						}
					}
				}
				entIt = entIt.GetNextEntityFromList();
			}
			
			// only allow going down a hole again once off the one just risen from
			if (mbDontGoDownHole && !bStillOnHole)
			{
				mbDontGoDownHole = false;
			}
		}
		
		// Logic state 1 allows only the directions an arrow tile gives, while state 2, after a
		// block, tries all four bits.
		if (mdwLogicState == 1 || mdwLogicState == 2)
		{
			// current facing as one of the four directions
			int dwCurrent4Way = (int)((mfAngle + 45.0f)*(1.0f / 90.0f)) & 3;
			int dwPossible4Way = 0;
			if (mdwLogicState == 2)
			{
				dwPossible4Way = 0xF;
			}
			
			MapUnit mapUnit = mMap.GetUnit((int)Math.floor(mafCentre[0]), (int)Math.floor(mafCentre[2]));
			short wControlElement = mapUnit.mwControlElement;
			// Values 0 to 3 index the arrow table; any other value leaves the mask as set above.
			if (wControlElement >= 0 && wControlElement <= 3) // arrow control elements
			{
				dwPossible4Way = ControlElements.control_element_arrow_possibilities[0][wControlElement];
			}
			
			// trim possible directions based on terrain
			for (i = 0; i < 4; i++)
			{
				if ((dwPossible4Way & (1 << i)) != 0)
				{
					// The returned distance is how far a one-unit step can actually go; anything
					// short of the full signed step drops that direction.
					float fDistance = mMap.CheckEntityPathForObstruction(this,
										  LOGIC_DIRECTION_AXIS[i],
										  1.0f*LOGIC_DIRECTION_SIGN[i],
										  true);
					if (fDistance != 1.0f*LOGIC_DIRECTION_SIGN[i])
					{
						dwPossible4Way &= ~(1 << i); // can't move that direction
					}
					else
					{
						mafNextPathNode[1] = 0.0f;
						mafNextPathNode[LOGIC_DIRECTION_AXIS[i]] = mafCentre[LOGIC_DIRECTION_AXIS[i]] + (float)LOGIC_DIRECTION_SIGN[i];
						mafNextPathNode[LOGIC_DIRECTION_PERPENDICULAR[i]] = mafCentre[LOGIC_DIRECTION_PERPENDICULAR[i]];
						// verify this is still on the map
						if (mafNextPathNode[0] < 0.0f || mafNextPathNode[0] >= (float)(mMap.GetWidth()) ||
							mafNextPathNode[2] < 0.0f || mafNextPathNode[2] >= (float)(mMap.GetHeight()))
						{
							dwPossible4Way &= ~(1 << i); // can't move that direction
						}
						else
						{
							// also check it doesn't have a height difference
							if (mMap.GetHeightAtPosition(mafNextPathNode[0], mafNextPathNode[2]) != mafPosition[1])
							{
								dwPossible4Way &= ~(1 << i); // can't move that direction
							}
						}
					}
				}
			}
			
			// if there are any possible directions, then select the next possible one after the current direction
			int dwNext4Way = dwCurrent4Way;
			if (dwPossible4Way != 0)
			{
				dwNext4Way = (dwCurrent4Way+1) & 3;
				while ((dwPossible4Way & (1 << dwNext4Way)) == 0)
				{
					dwNext4Way = (dwNext4Way+1) & 3;
				}
			}
			
			mafNextPathNode[1] = 0.0f;
			mafNextPathNode[LOGIC_DIRECTION_AXIS[dwNext4Way]] = mafCentre[LOGIC_DIRECTION_AXIS[dwNext4Way]] + (float)LOGIC_DIRECTION_SIGN[dwNext4Way];
			mafNextPathNode[LOGIC_DIRECTION_PERPENDICULAR[dwNext4Way]] = mafCentre[LOGIC_DIRECTION_PERPENDICULAR[dwNext4Way]];
			mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
			
			// Logic state 3 means no turn was found; otherwise the turn animation plays with a
			// 2-second timer.
			if (dwNext4Way == dwCurrent4Way) // didn't find a new direction
			{
				mdwLogicState = 3;
			}
			else
			{
				SetAnimationState(5);
				mdwLogicState = 14;
				mfLogicStateTimer = 2.0f;
			}
		}
		
	}
	
	/**
	 * Waits for the firing sequence to end, which LogicStateLaserFire reports by setting logic
	 * state 1.
	 */
	protected void AiStateFireLaserAtTarget() throws Exception
	{
		if (mdwLogicState == 1)
		{
			mdwAiState = 2;
		}
	}
	
	protected void AiStateApproachTarget(float infDeltaTime) throws Exception
	{
		// Voice lines can play on any frame of the chase.
		Speak(infDeltaTime);
		
		switch (mdwAiSubState)
		{
		case 0: // get new path
			mPathfinder.SetPathFollowerEntity(this);
			mPathfinder.SetGoalEntity(mEntityToFollow);
			// Re-pathing uses radius 6, wider than the 4 used when the chase starts; with no path
			// the entity goes back to AI state 2.
			mPathfinder.SetLimitsWithRadiusFrom(6);
			mPathfinder.FindPath();
			mPath = mPathfinder.GetPath();
			
			if (mPath != null)
			{
				mdwPathIndex = 1; // start from second node (assume first node is our current position)
				mdwPathLength = mPathfinder.GetPathLength();
				if (mdwPathLength >= 2)
				{
					mafNextPathNode[1] = 0.0f;
					mafNextPathNode[0] = (float)mPath[mdwPathIndex].mbyX + 0.5f;
					mafNextPathNode[2] = (float)mPath[mdwPathIndex].mbyY + 0.5f;
					mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
					mdwAiSubState = 1;
					mdwLogicState = 4;
				}
			}
			else
			{
				mdwAiState = 2;
			}
			
			break;
		case 1: // follow existing path
			// check close enough?
			if ((mafCentre[0] - mKillTarget[mdwSelectedKillTarget].GetCentre()[0])*(mafCentre[0] - mKillTarget[mdwSelectedKillTarget].GetCentre()[0]) +
				(mafCentre[2] - mKillTarget[mdwSelectedKillTarget].GetCentre()[2])*(mafCentre[2] - mKillTarget[mdwSelectedKillTarget].GetCentre()[2]) < ATTACK_PROXIMITY_SQ &&
				mLaserEntity.GetActive() == 0)
			{
				mdwAiState = 4;
				mfAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mKillTarget[mdwSelectedKillTarget].GetCentre(), 0, 2);
				
				SetAnimationState(6);
				mdwLogicState = 9;
				
				mfShowSight = 1.0f;
				int randomNo = SCUtilities.GetRandomLimit(2);
				mMap.GetGameDirector().GetSoundBank().PlaySound(randomNo + 57, 1.0f);
			}
			
			// Logic state 1 here comes from LogicStateMoveToTarget reaching the node. With a path
			// of 5 nodes the walk covers indices 1 to 3; when the index reaches 4 it re-paths, so
			// the final node is never walked to.
			if (mdwLogicState == 1) // moved onto next node successfully
			{
				mdwPathIndex++;
				if (mdwPathIndex >= mdwPathLength-1) // reached end of path
				{
					if (mKillTarget[mdwSelectedKillTarget] != null)
					{
						mdwLogicState = 1;
						mdwAiSubState = 0; // go to 'get path' state
					}
				}
				else
				{
					mafNextPathNode[0] = (float)mPath[mdwPathIndex].mbyX + 0.5f;
					mafNextPathNode[2] = (float)mPath[mdwPathIndex].mbyY + 0.5f;
					mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
					mdwLogicState = 4;
				}
			}
			// Bit 1 of the validity result forces a fresh path on the next call.
			int dwValidity = mPathfinder.CheckPathValidity();
			if( (dwValidity & 1) != 0 )
			{
				mdwLogicState = 1;
				mdwAiSubState = 0; // get path
			}
			// Logic state 2 means movement was blocked or left the map, which also forces a new
			// path.
			if (mdwLogicState == 2)
			{
				mdwLogicState = 1;
				mdwAiSubState = 0;
			}
			
			break;
		case 2:
			if (mdwLogicState == 1)
			{
				mdwAiSubState = 0; // get path
			}
			break;
		default:
			break;
		}
		
		// Checked after the switch on every call, so a target that becomes invincible ends the
		// chase straight away.
		if (mKillTarget[mdwSelectedKillTarget].IsInvincible()) // find a new target
		{
			mdwAiState = 2;
		}
	}
	
	protected void AiStateUnderground(float infDeltaTime) throws Exception
	{
		mfSpeed = 0.0f;
		switch(mdwAiSubState)
		{
		case AISS_UNDERGROUND_DOWN:
			// The hole's centre is refreshed first, so the slide follows the hole even if it has
			// moved.
			mEntryHole.UpdateCentrePosition(); // line up with the hole, regardless where it is now
			int i;
			for (i = 0; i < 3; i++)
			{
				float fDifference = mafCentre[i] - mEntryHole.GetCentre()[i];
				if (0.0f != fDifference)
				{
					// Each axis is clamped to 2 units per second: at 0.016 s a 0.5 gap moves by
					// 0.032 per frame.
					if (fDifference > HOLE_LINE_UP_SPEED*infDeltaTime)
					{
						fDifference = HOLE_LINE_UP_SPEED*infDeltaTime;
					}
					else if (fDifference < -HOLE_LINE_UP_SPEED*infDeltaTime)
					{
						fDifference = -HOLE_LINE_UP_SPEED*infDeltaTime;
					}
					
					Push(i,-fDifference,false);
					mbDirtyMatrix = true;
				}
			}
			
			// Logic state 1 here means the sink animation has finished.
			if (mdwLogicState == 1)
			{
				// Room starts at six accessible holes and grows when more are found. The entry
				// hole itself may be chosen as the destination.
				Entity[] foundHole = new Entity[6];
				int dwFoundHoleCount = 0;
				
				Entity entIt = mMap.GetEntityListBase();
				while (entIt != null)
				{
					if (entIt.GetType() == ETYPE_HOLE && ((HoleEntity)entIt).CanAccess())
					{
						if (dwFoundHoleCount == foundHole.length)
						{
							foundHole = Arrays.copyOf(foundHole, foundHole.length*2);
						}
						foundHole[dwFoundHoleCount] = entIt;
						dwFoundHoleCount++;
					}
					entIt = entIt.GetNextEntityFromList();
				}
				
				if (dwFoundHoleCount > 0) // found a hole
				{
					// Any accessible hole may be picked at random, the entry hole included; the
					// entity is moved there instantly and stays hidden for the 2-second timer.
					mDestinationHole = (HoleEntity)foundHole[SCUtilities.GetRandomLimit(dwFoundHoleCount)];
					
					for (i = 0; i < 3; i++) // jump to new position immediately
					{
						mafPosition[i] = mDestinationHole.GetPosition()[i];
					}
					UpdateCentrePosition();
					mbDirtyMatrix = true;
					
					mfLogicStateTimer = 2.0f;
					mdwLogicState = 16;
					mdwAiSubState = AISS_UNDERGROUND_MOVE;
				}
				else // no available holes => rise again
				{
					SetAnimationState(9);
					mdwLogicState = 17;
					mdwAiSubState = AISS_UNDERGROUND_UP;
				}
			}
			break;
		// When the timer ends the rise animation and sound start.
		case AISS_UNDERGROUND_MOVE:
			if (mdwLogicState == 1)
			{
				mdwAiSubState = AISS_UNDERGROUND_UP;
				mdwLogicState = 17;
				SetAnimationState(9);
				mMap.GetGameDirector().GetSoundBank().PlaySound(61, 1.0f);
			}
			// wait
			break;
		// After rising, mbDontGoDownHole stops AiStatePatrol from sinking again into the same
		// hole.
		case AISS_UNDERGROUND_UP:
			if (mdwLogicState == 1)
			{
				mdwAiState = 2;
				mbDontGoDownHole = true;
			}
			break;
		}
	}

	// LOGIC STATE FUNCS
	protected void LogicStateRotateToTarget(float infDeltaTime) throws Exception
	{
		mfSpeed = 0.0f;
		float fNearest = SCUtilities.ShortestRouteToAngleDegrees(mfAngle, mfTargetAngle);
	    float fMaxRot = MAX_ROTATION_SPEED*infDeltaTime;
	    if (0.0f != fNearest)
	    {
	    	if (fNearest > fMaxRot)
	    	{
	    		fNearest = fMaxRot;
	    	}
	    	else if (fNearest < -fMaxRot)
	    	{
	    		fNearest = -fMaxRot;
	    	}
	    	
	    	mfAngle += fNearest;
	    	mfSpeed = 0.0f;
	    }

	    // close enough: snap to target angle and start moving
	    if ((fNearest > -fMaxRot && fNearest < fMaxRot))
	    {
	    	mfAngle = mfTargetAngle;
	    	mdwLogicState = 4;
	    }
	}
	
	/**
	 * Heading is recomputed from the live centre each frame, so drift from pushes is corrected
	 * while walking.
	 */
	protected void LogicStateMoveToTarget(float infDeltaTime) throws Exception
	{
		mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
		float fNearest = SCUtilities.ShortestRouteToAngleDegrees(mfAngle, mfTargetAngle);
	    float fMaxRot = MAX_ROTATION_SPEED*infDeltaTime;
	    if (0.0 != fNearest)
	    {
	    	if (fNearest > fMaxRot)
	    	{
	    		fNearest = fMaxRot;
	    	}
	    	else if (fNearest < -fMaxRot)
	    	{
	    		fNearest = -fMaxRot;
	    	}
	    	
	    	mfAngle += fNearest;
	    	mfSpeed = 0.0f;
	    }

	    if ((fNearest > -fMaxRot && fNearest < fMaxRot))
	    {
	    	mfAngle = mfTargetAngle;
	    }
	    
	    if (!mbCanSeeTarget)
	    {
	    	mfSpeed = WALK_SPEED;
	    	SetAnimationState(0);
	    }
	    else
	    {
	    	mfSpeed = RUN_SPEED;
	    	SetAnimationState(1);
	    }
	    
	    // A block on X or Z, or a centre off the map, stops the entity and sets logic state 2 for
	    // the AI to re-plan.
	    if ((mdwCollisionFlags & (ECF_BLOCKED_X | ECF_BLOCKED_Z)) != 0 ||
	    	(mafCentre[0] < 0.0f || mafCentre[0] >= (float)(mMap.GetWidth()) ||
			 mafCentre[2] < 0.0f || mafCentre[2] >= (float)(mMap.GetHeight())) )
	    {
	    	mfSpeed = 0.0f;
	    	mdwLogicState = 2;
	    }
	    
	    float fDeltaX = mafCentre[0] - mafNextPathNode[0];
	    float fDeltaZ = mafCentre[2] - mafNextPathNode[2];
	    float fDistance = fDeltaX*fDeltaX + fDeltaZ*fDeltaZ;
	    float fNextDistance = PATH_NODE_PROXIMITY_SQ;
	    // Arrival happens within 0.2 units of the node. In AI state 2 it also arms a 2-second
	    // timer.
	    if (fDistance < fNextDistance)
	    {
	    	if (mdwAiState == 2)
	    	{
	    		mdwLogicState = 1;
	    		mfLogicStateTimer = 2.0f;
	    	}
			else
			{
				mdwLogicState = 1;
			}
	    }
	    
	    // Flags are cleared after use so the next frame sees only new collisions.
	    mdwCollisionFlags = 0;
	}
	
	protected void LogicStateRotateToTargetSmooth(float infDeltaTime) throws Exception {}
	protected void LogicStateMoveToTargetSmooth(float infDeltaTime) throws Exception {}
	protected void LogicStateTouch() throws Exception {}
	
	protected void LogicStateDelete() throws Exception {}
	
	/**
	 * Waits for the aim animation to end, then fires along the facing: angle 0 gives direction (0,
	 * 0, -1) and angle 90 gives (1, 0, 0).
	 */
	protected void LogicStateLaserAim(float infDeltaTime) throws Exception
	{
		mfSpeed = 0.0f;
		if (mModelInstance.IsAnimFinished())
		{
			// The joint position is scaled down by 100 before it becomes the beam start.
			float[] afLaserPos = mModelInstance.GetModel().GetJointPosition(mMatrix, 19);
			afLaserPos[0] *= 0.01f;
			afLaserPos[1] *= 0.01f;
			afLaserPos[2] *= 0.01f;
			
			float afLaserVector[] = new float[3];
			afLaserVector[0] = (float)Math.sin(Math.toRadians(mfAngle));
			afLaserVector[1] = 0.0f;
			afLaserVector[2] = -(float)Math.cos(Math.toRadians(mfAngle));
			
			mLaserEntity.SetStartPoint(afLaserPos);
			mLaserEntity.CastEndPoint(afLaserVector);
			
			mLaserEntity.ResetBeam();
			
			SetAnimationState(7);
			mdwLogicState = 10;
			mLaserEntity.StartBeam(10.0f);
		}
		mdwCollisionFlags = 0;
	}
	
	/**
	 * Closes the beam once the firing animation ends; logic state 1 then lets
	 * AiStateFireLaserAtTarget finish.
	 */
	protected void LogicStateLaserFire(float infDeltaTime) throws Exception
	{
		mfSpeed = 0.0f;
		if (mModelInstance.IsAnimFinished())
		{
			mLaserEntity.SetOpen(false);
			mdwLogicState = 1;
		}
	}
	
	/**
	 * Speed eases toward zero from either sign; once it reaches zero, logic state 2 triggers a
	 * re-plan.
	 */
	protected void LogicStateBump(float infDeltaTime) throws Exception
	{
		if (mfSpeed > 0.0f)
		{
			mfSpeed -= MOVE_BUMP_DECELERATION*infDeltaTime;
			if (mfSpeed < 0.0f)
			{
				mfSpeed = 0.0f;
				mdwLogicState = 2;
			}
		}
		else
		{
			mfSpeed += MOVE_BUMP_DECELERATION*infDeltaTime;
			if (mfSpeed > 0.0f)
			{
				mfSpeed = 0.0f;
				mdwLogicState = 2;
			}
		}
	}
	
	protected void LogicStateStunned(float infDeltaTime) throws Exception {}
	protected void LogicStateDeactivated(float infDeltaTime) throws Exception {}
	/**
	 * The timer only counts down while positive: 2.0 s lasts about 125 frames at 0.016 s, then
	 * logic state 3 is set.
	 */
	protected void LogicStateLookout(float infDeltaTime) throws Exception
	{
		mfSpeed = 0.0f;
		if (mfLogicStateTimer > 0.0f)
		{
			mfLogicStateTimer -= infDeltaTime;
			if (mfLogicStateTimer <= 0.0f)
			{
				mdwLogicState = 3;
			}
		}
	}
	
	protected void LogicStateDropDownHole(float infDeltaTime) throws Exception
	{
		if (mModelInstance.IsAnimFinished())
		{
			mdwLogicState = 1;
		}
	}
	
	protected void LogicStateMoveUnderground(float infDeltaTime) throws Exception
	{
		mfLogicStateTimer -= infDeltaTime;
		if (mfLogicStateTimer <= 0.0f)
		{
			mdwLogicState = 1;
		}
	}
	
	protected void LogicStateRiseFromHole(float infDeltaTime)
			throws Exception
	{
		if (mModelInstance.IsAnimFinished())
		{
			mdwLogicState = 1;
		}
	}
	
	/**
	 * Once the cooldown has run out, each call has 10 chances in 1000 to speak; the roll also
	 * chooses one of ten sounds, 59 to 68.
	 */
	protected void Speak(float infDeltaTime)
	{
		mfSpeakingCooldown -= infDeltaTime;
		if (mfSpeakingCooldown <= 0.0f)
		{
			int chanceOfSpeaking = 1000;
			int randNo = SCUtilities.GetRandomLimit(chanceOfSpeaking);
			if (randNo < 10)
			{
				mfSpeakingCooldown = SPEACH_COOLDOWN;
				mMap.GetGameDirector().GetSoundBank().PlaySound(randNo + 59, 1.0f);
			}
		}
	}

	/**
	 * Gun and mask are drawn with the body's matrix, so they follow its position and facing.
	 */
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
	{
		super.AddToRenderList(inRenderer, inRenderList);
		
		if (mGunModel != null)
		{
			inRenderList.AddModel(mGunModel.GetModel(), GetMatrix());
		}
		if (mMaskModel != null)
		{
			inRenderList.AddModel(mMaskModel.GetModel(), GetMatrix());
		}
	}
    
    /**
     * Only base-class state is written; the hole flags, speaking cooldown and models are not
     * saved, and sight values come from mdwKind in InitModel.
     */
    public boolean SaveData(DataFile inDataFile) throws IOException
    {
    	boolean bResult = super.SaveData(inDataFile);
    	
    	return bResult;
    }
    
    public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
    {
    	boolean bResult = super.LoadData(inDataFile, inMap);
    	
    	return bResult;
    }
    
	public boolean HasLaser()
	{
		return false;
	}
	
	public int Hibernate() {return 0;}
	public int Wake() {return 0;}
	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam) {}
	
	/**
	 * The previous clip is captured before the base call changes mdwAnim; attached models are
	 * resynced only on a restart or a clip change, copying both clip values as they are after the
	 * call.
	 */
	public void SetAnimation(int indwAnim, boolean inbRepeat, boolean inbRestart) throws Exception
	{
		int mdwPrevAnim = mdwAnim;
		super.SetAnimation(indwAnim, inbRepeat, inbRestart);
		
		// keep the attached models in step with the body animation
		if ((inbRestart || indwAnim != mdwPrevAnim) && mGunModel != null)
		{
			mGunModel.SetAnim(mdwAnim, 0);
			mGunModel.SetAnim2(mdwAnim2, 0);
			mGunModel.SetRepeat(inbRepeat);
		}
		if ((inbRestart || indwAnim != mdwPrevAnim) && mMaskModel != null)
		{
			mMaskModel.SetAnim(mdwAnim, 0);
			mMaskModel.SetAnim2(mdwAnim2, 0);
			mMaskModel.SetRepeat(inbRepeat);
		}
	}
	
	/**
	 * Maps animation states to clips and repeat flags; the turn, aim, fire, sink and rise clips
	 * restart, and unlisted states leave the current clip playing.
	 */
	protected void SetAnimationState(int indwAnimationState) throws Exception
	{
		switch (indwAnimationState)
		{
		case 0:
			SetAnimation(1, true, false); break;
		case 1:
			SetAnimation(2, true, false); break;
		case 5:
			SetAnimation(0, true, true); break;
		case 6:
			SetAnimation(3, false, true); break;
		case 7:
			SetAnimation(4, false, true); break;
		case 8:
			SetAnimation(5, false, true); break;
		case 9:
			SetAnimation(6, false, true); break;
		default:
			break;
		}
	}
}
