/*
 * Drives an enemy whose kind picks one of two behaviours: one walks the grid and, on spotting a
 * target, paths to it and deletes it at close range; the other waits and fires a beam through a
 * LaserEntity at a target in a zone ahead of it. AI methods choose goals and set mdwLogicState,
 * and Logic methods move, turn or animate, handing control back by setting the logic state to 1.
 * mafNextPathNode, mfTargetAngle, mdwSelectedKillTarget and mPath carry data between the two
 * layers. SetupCyberman must follow Init, because it reads mMap and builds the model and laser.
 * Messages 0 and 13 stun or despawn it.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.MapUnit;
import com.callaria.doctorwho.data.ControlElements;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

public class CybermanEntity extends EnemyEntity {
	public static final float CYBERMAN_MAX_MOVE_SPEED = 1.3f;
	public static final float CYBERMAN_MAX_ROTATION_SPEED = 80.0f;
	public static final float CYBERMAN_BUMP_DECELERATION = 3.0f;
	public static final float CYBERMAN_MIN_TRAVEL = 1.0f;
	/**
	 * Squared distance, so a node counts as reached within 0.2 units.
	 */
	public static final float CYBERMAN_PATH_NODE_PROXIMITY_SQ = 0.040000003f;
	public static final float CYBERMAN_DELETE_DELAY = 0.8f;
	/**
	 * Squared distance: a target closer than 0.9 units starts the delete sequence.
	 */
	public static final float CYBERMAN_DELETE_APPROACH_PROXIMITY_SQ = 0.80999994f;
	/**
	 * Squared distance checked again when the delete animation ends; the target must still be
	 * within 1.0 unit.
	 */
	public static final float CYBERMAN_DELETE_KILL_PROXIMITY_SQ = 1.0f;
	
	public static final int CYBERMAN_KIND_DELETE = 0;
	public static final int CYBERMAN_KIND_LASER = 1;
	
	/**
	 * Selects the branch in AiStatePatrol and AddToRenderList; set by SetupCyberman.
	 */
	private int mdwKind;

	/**
	 * Copy of the position taken in Init after the base class has placed the entity.
	 */
	protected float mafInitialPosition[] = new float[3];

	/**
	 * Seconds until Speak may play another line; counts down in Speak and is zeroed on every
	 * patrol pass.
	 */
	protected float mfSpeakingCooldown = 0.0f;
	/**
	 * Model frame seen on the previous PlayFootsteps call; a smaller current frame means the walk
	 * cycle wrapped.
	 */
	protected int mdwFootstepFrame = 0;
	protected int mdwfootStepsPlayedThisCycle = 0;
	public static final float SPEACH_COOLDOWN = 3.0f;
	
	public CybermanEntity() {
		mdwKind = CYBERMAN_KIND_DELETE;
	}
	
	@Override
	public void Init( float infX, float infY, Map inMap ) throws Exception {
		// Runs first, so mafPosition is already set when it is copied below.
		super.Init(infX, infY, inMap);
		
		mdwId = 3;
		mMap = inMap;
		
		SetSize(0.6f, 1.0f, 0.6f);
		
		mfPushWeight = 0.75f;
		mfPushLimit = 1.0f;
		mdwType = ETYPE_ENEMY;
		mbCollidable = true;
		mdwCollideWithTypes = 0xffffffe7;
		mwBoundaryProfile = 2;
		
		// Placeholder kind; SetupCyberman sets the real one.
		mdwKind = CYBERMAN_KIND_DELETE;
		
		for (int i=0; i<3; i++)
			this.mafInitialPosition[i] = this.mafPosition[i];		
		
		mfSpeakingCooldown = 0.0f;
	}
	
	@Override
	public void InitModel() throws Exception {
		super.InitModel();
	
		mdwFootstepFrame = 0;
		mdwfootStepsPlayedThisCycle = 0;
	
		mwBoundaryProfile = 2;

		// Setup laser
		mLaserEntity = new LaserEntity();
		mLaserEntity.Init(mafCentre[0], mafCentre[2], mMap);
		mLaserEntity.SetupLaser(0);
		mLaserEntity.SetActive(0);
		mLaserEntity.SetMaxBeamLength (20.0f);
		
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		if(mModelInstance != null) {
			mModelInstance.Create( mMap.GetModelBank().GetModel( 2 ) );
				
			SetTexture(mMap.GetTextureBank().GetTexture( mMap.GetTheme().GetCharacterTexture() ), false );
			
			SetMicroTexture( 0.5f, 0.5f,0.5f, 0.5f );
		}
	}
	
	public void SetupCyberman(int indwKind, int indwRotataion) throws Exception {
		mdwKind = indwKind;
		// Rotation comes in quarter turns, e.g. 3 gives 270 degrees.
		mfAngle = indwRotataion * 90.0f;
		
		UpdateCentrePosition();
		
		// Check for control elements to set rotation to match path
		MapUnit Unit = mMap.GetUnit( (int)Math.floor(mafCentre[0]), (int)Math.floor(mafCentre[2]) );
		short CtrlElement = Unit.mwControlElement;
		if ((CtrlElement >= 0) && (CtrlElement <= 3))
			mfAngle = CtrlElement * 90.0f;
		// Stored after the override, so it records the facing actually used.
		mfInitialAngle = mfAngle;
		
		InitModel();		
	}
	
	@Override
	protected void AiStateInit() throws Exception {
		// Targets are fetched before AI state 2, which patrol scans through mKillTarget.
		GetKillTargetsFromMap();		
		mdwAiState = 2;
		SetAnimationState( 0 );
	}
	
	@Override
	protected void AiStatePatrol() throws Exception {
		// Zeroed so Speak may talk at once when hunting starts.
		mfSpeakingCooldown = 0.0f;
		
		// Target the nearest player with a clear line of sight
		float fNearestTargetDistance = 1000000000;
		mdwSelectedKillTarget = -1;
		
		float fTargetDistance = 0;
		
		for (int i=0; i<4; i++) {
			if (mKillTarget[i] != null) {
				if (!(mKillTarget[i].IsInvincible())) {
					boolean bSight = false;				
					switch(mdwKind) {
						case CYBERMAN_KIND_DELETE:
							// Squared XZ distance; 16 means within 4 units of the cyberman itself.
							fTargetDistance = 	(mafCentre[0] - mKillTarget[i].GetCentre()[0]) * (mafCentre[0] - mKillTarget[i].GetCentre()[0]) +
												(mafCentre[2] - mKillTarget[i].GetCentre()[2]) * (mafCentre[2] - mKillTarget[i].GetCentre()[2]);
							if (fTargetDistance <= 16.0f) {
								// See if any obstuctions first
								if (!(mMap.CheckLineForObstruction(mafCentre, mKillTarget[i].GetCentre()))) {
									bSight = true;
								}
							}
							break;
						case CYBERMAN_KIND_LASER:
							// Target vision point out front of laser
							float afVisionCenter[] = new float[3];
							// Point 4 units ahead along the facing: angle 0 points to -Z and 90 to
							// +X, e.g. mfAngle 90 puts it at (x+4, z).
							afVisionCenter[0] = mafCentre[0] + (float)Math.sin((float)Math.toRadians(mfAngle)) * 4.0f;
							 
							afVisionCenter[1] = mafPosition[1];
							afVisionCenter[2] = mafCentre[2] - (float)Math.cos((float)Math.toRadians(mfAngle)) * 4.0f;
						 
							fTargetDistance = 	(afVisionCenter[0] - mKillTarget[i].GetCentre()[0]) * (afVisionCenter[0] - mKillTarget[i].GetCentre()[0]) +
							 			(afVisionCenter[2] - mKillTarget[i].GetCentre()[2]) * (afVisionCenter[2] - mKillTarget[i].GetCentre()[2]);
							
							if (fTargetDistance <= 16.0f) {
								// See if any obstructions first
								if (!(mMap.CheckLineForObstruction(mafCentre, mKillTarget[i].GetCentre()))) {
									bSight = true;
								}
							}
							break;
					}
					// Target nearest visible to this cyberman
					if (bSight) {
						// Only visible targets compete, and the smaller squared distance wins, so
						// the last index never displaces an equal earlier one.
						if (fTargetDistance < fNearestTargetDistance) {
							mdwSelectedKillTarget = i;
							fNearestTargetDistance = fTargetDistance;
						}
					}
				}
			}
		}
		
		int dwPossible4Way=0;
		
		if (mdwSelectedKillTarget >= 0) {
			// See if it is possible to plot a path to this target			
			switch(mdwKind) {
			case CYBERMAN_KIND_DELETE:
				mPathfinder.SetPathFollowerEntity(this);
				mPathfinder.SetGoalEntity(mKillTarget[mdwSelectedKillTarget]);
				// The search is limited to 4 tiles around the follower.
				mPathfinder.SetLimitsWithRadiusFrom(4);
				mPathfinder.FindPath();
				
				if (mPathfinder.GetPath() != null) {
					// Ok, we have a path, we can follow it
					mEntityToFollow = mKillTarget[mdwSelectedKillTarget];
					mdwAiState = 3;
					
					// Footsteps
					mMap.GetGameDirector().GetSoundBank().PlaySound(2, 1.0f);
					
					// Take the new path for this entity
					mPath = mPathfinder.GetPath();	
					
					// Following starts at node 1 and skips node 0.
					mdwPathIndex = 1;
					mdwPathLength = mPathfinder.GetPathLength();
	
					// Set up next transition within path
					if (mdwPathLength >= 2) {
						// Set next node to first move to
						mafNextPathNode[0] = mPath[mdwPathIndex].mbyX + 0.5f;
						mafNextPathNode[1] = 0.0f;
						mafNextPathNode[2] = mPath[mdwPathIndex].mbyY + 0.5f;
						
						mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees( mafCentre, mafNextPathNode, 0, 2 );
						
						mdwAiSubState = 1;
						mdwLogicState = 3;// And off we go...
						
						// Show sight warning
						mfShowSight = 1.0f;
					}
				}
				break;
				
			case CYBERMAN_KIND_LASER:
				// Are we not already firing?
				if (mLaserEntity.GetActive() == 0) {
					// Can see the player
					mdwAiState = 4;
					
					// Face the target
					if (mKillTarget[mdwSelectedKillTarget] != null)
						mfAngle = SCUtilities.AngleFromPointToPointDegrees( mafCentre, mKillTarget[mdwSelectedKillTarget].GetCentre(), 0, 2 );
				
					// Engage opening and aiming sequence
					SetAnimationState( 2 );
					mdwLogicState = 9;
				
					// Show sight warning
					mfShowSight = 1.0f;
				}
				break;
			}
		}
		
		// Not hunting? Search for visible path
		if ((mdwLogicState == 1) || (mdwLogicState == 2) ) {
			// Check four ways
			int dwCurrent4Way = ( (int)((mfAngle + 45.0f) * (1.0f/90.0f)) & 0x3);
			dwPossible4Way=0;
			// After a block every direction is a candidate; when idle, candidates come only from
			// an arrow.
			if (mdwLogicState == 2)
				dwPossible4Way = 0x0f;
			
			// Retrieve any arrows that this entity is standing on
			UpdateCentrePosition();
			
			MapUnit mapUnit = mMap.GetUnit( (int)Math.floor(mafCentre[0]), (int)Math.floor(mafCentre[2]) );
			
			short wControlElement = mapUnit.mwControlElement;
			
			// An arrow on the tile replaces the candidate set with its entry in the arrow table.
			if ((wControlElement >= 0) && (wControlElement <= 3))
				dwPossible4Way = ControlElements.control_element_arrow_possibilities[0][wControlElement];			
			
			for (int f=0; f<4; f++) {
				// Only continue with routes that are indicated by arrows
				if ((dwPossible4Way & (1<<f)) != 0) {
					// Check for possible move along axis
					float fDistance = mMap.CheckEntityPathForObstruction( this, LOGIC_DIRECTION_AXIS[f], 1.0f * LOGIC_DIRECTION_SIGN[f], true );
					
					if (fDistance != (1.0f * LOGIC_DIRECTION_SIGN[f]))
						dwPossible4Way &= ~(1<<f);
					else {
						mafNextPathNode[1] = 0.0f;
						mafNextPathNode[LOGIC_DIRECTION_AXIS[f]] = mafCentre[LOGIC_DIRECTION_AXIS[f]] + (1.0f * LOGIC_DIRECTION_SIGN[f]);
						mafNextPathNode[LOGIC_DIRECTION_PERPENDICULAR[f]] = mafCentre[LOGIC_DIRECTION_PERPENDICULAR[f]];
						
						// Extra check to make sure the destination position lies on same plane
						if (mafNextPathNode[0] < 0 || mafNextPathNode[0] >= mMap.GetWidth() || mafNextPathNode[2] < 0 || mafNextPathNode[2] >= mMap.GetHeight() ||
								mMap.GetHeightAtPosition( mafNextPathNode[0], mafNextPathNode[2] ) != mafPosition[1]) {
							dwPossible4Way &= ~(1<<f);
						}
					}
				}
			}
			
			// Defaults to straight ahead when nothing is possible.
			int dwDirection4Way = dwCurrent4Way;
				
			// If any possiblities, choose first valid one
			if (dwPossible4Way != 0) {
				// Searching starts at the next quarter and wraps with &3, so straight ahead is
				// picked only when it is the sole candidate. With current 0 and candidates 0b0101,
				// quarter 1 is skipped and 2 is chosen. The loop ends because at least one bit is
				// set.
				dwDirection4Way = (dwCurrent4Way +1) & 0x3;
							
				while ( (dwPossible4Way & (1<<dwDirection4Way)) == 0 )
					dwDirection4Way = (dwDirection4Way+1)&0x3;
			}		
			
			mafNextPathNode[1] = 0.0f;
			mafNextPathNode[LOGIC_DIRECTION_AXIS[dwDirection4Way]] = mafCentre[LOGIC_DIRECTION_AXIS[dwDirection4Way]] + (1.0f * LOGIC_DIRECTION_SIGN[dwDirection4Way]);
			mafNextPathNode[LOGIC_DIRECTION_PERPENDICULAR[dwDirection4Way]] = mafCentre[LOGIC_DIRECTION_PERPENDICULAR[dwDirection4Way]];
			
			mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees( mafCentre, mafNextPathNode, 0, 2 );
			
			// Same heading means move at once (logic 4); otherwise turn first (logic 3).
			if (dwDirection4Way == dwCurrent4Way)
				mdwLogicState = 4;// Straight on
			else
				mdwLogicState = 3;	
		}		
	}
	
	@Override
	protected void AiStateFireLaserAtTarget() throws Exception {
		// Wait for the firing sequence to finish
		if (mdwLogicState == 1)
			mdwAiState = 2;
	}
	
	@Override
	protected void AiStateApproachTarget(float infDeltaTime) throws Exception {
		Speak(infDeltaTime);
		
		// Player should be in mEntityToFollow if approaching target
		switch (mdwAiSubState) {				
			// Sub-state 0 plans again with a wider radius of 6 tiles and restarts following at
			// node 1.
			case 0:
				// Recalculate path to the target
				mPathfinder.SetPathFollowerEntity(this);
				mPathfinder.SetGoalEntity(mEntityToFollow);
				mPathfinder.SetLimitsWithRadiusFrom(6);
				mPathfinder.FindPath();
				
				mPath = mPathfinder.GetPath();
	
				if (mPath != null) {
					mdwPathIndex = 1;
					mdwPathLength = mPathfinder.GetPathLength();
					
					if (mdwPathLength >= 2) {
						mafNextPathNode[1] = 0.0f;
						mafNextPathNode[0] = mPath[mdwPathIndex].mbyX  + 0.5f;
						mafNextPathNode[2] = mPath[mdwPathIndex].mbyY  + 0.5f;
						
						mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees( mafCentre, mafNextPathNode, 0, 2 );
						
						mdwAiSubState = 1;
						mdwLogicState = 3;// And off we go...
						SetAnimationState(0);
					}
				} else {
					// No path, stop hunting
					mdwAiState = 2;
				}
				break;
				
			case 1:
				// Have we got kill level position
				if (((mafCentre[0]-mKillTarget[mdwSelectedKillTarget].GetCentre()[0]) * (mafCentre[0]-mKillTarget[mdwSelectedKillTarget].GetCentre()[0]) +
					(mafCentre[2]-mKillTarget[mdwSelectedKillTarget].GetCentre()[2]) * (mafCentre[2]-mKillTarget[mdwSelectedKillTarget].GetCentre()[2])) < CYBERMAN_DELETE_APPROACH_PROXIMITY_SQ) {
					mdwAiSubState = 2;
					mdwLogicState = 7;
					// Delay in seconds held in the logic timer before the delete happens.
					mfLogicStateTimer = CYBERMAN_DELETE_DELAY;
					
					SetAnimationState(2);
				}
				
				// Check for end of subsection
				if (mdwLogicState == 1) {
					mdwPathIndex++;
			
					// Did we reach end of path?
					if (mdwPathIndex >= (mdwPathLength-1)) {
						if (mKillTarget[mdwSelectedKillTarget] != null) {
							// Keep tracking player
							mdwLogicState = 1;
							mdwAiSubState = 0;
						}
					} else {
						mafNextPathNode[0] = mPath[mdwPathIndex].mbyX  + 0.5f;
						mafNextPathNode[2] = mPath[mdwPathIndex].mbyY  + 0.5f;
					
						mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees( mafCentre, mafNextPathNode, 0, 2 );
						
						mdwLogicState = 3;
					}
				}
				
				// Check for invalid path
				int dwValidity;				
				dwValidity = mPathfinder.CheckPathValidity();
				// Bit 0 of the validity result marks the stored path as stale and forces a new
				// plan.
				if ((dwValidity & 1) != 0) {
					mdwLogicState = 1;
					mdwAiSubState = 0;
				}	
				break;
				
			// Sub-state 2 waits for the delete sequence to return logic state 1, then plans again.
			case 2:
				if (mdwLogicState == 1) // End of draw, re-issue move command on path
					mdwAiSubState = 0;
				break;
		}

		// Stop hunting if the target is protected
		if (mKillTarget[mdwSelectedKillTarget].IsInvincible()) {
			mdwAiState = 2;
		}		
	}
	
	// **************************************
	// Mobile Logic States
	// **************************************	
	
	@Override
	protected void LogicStateRotateToTarget(float infDeltaTime) throws  Exception {
		PlayFootsteps();
		
		SetAnimationState( 0 );
		
		// Signed shortest turn in degrees; positive is clockwise.
		float fNearest = SCUtilities.ShortestRouteToAngleDegrees( mfAngle, mfTargetAngle );
		// Largest turn this frame, e.g. 80 deg/s at 0.05 s allows 4 degrees.
		float fMaxRot = CYBERMAN_MAX_ROTATION_SPEED * infDeltaTime;
		
		// Update angle
		if (fNearest != 0.0f) {
			if (fNearest > fMaxRot) // Clockwise rotate
				fNearest = fMaxRot;
			else
				if (fNearest < -fMaxRot) // Anti
					fNearest = -fMaxRot;
			
				mfAngle += fNearest;
			
				mfSpeed = 0.0f;
			}
			
		// After clamping, fNearest equals ±fMaxRot whenever the turn was too large, so the snap
		// happens only when the remaining turn fits in one step.
		if ((fNearest > -fMaxRot) && (fNearest < fMaxRot)) {
			mfAngle = mfTargetAngle;
			
			mdwLogicState = 4;
		}	
	}
	
	@Override
	protected void LogicStateMoveToTarget(float infDeltaTime) throws Exception {
		PlayFootsteps();
		
		mfSpeed = CYBERMAN_MAX_MOVE_SPEED;
		// Head towards the next path node
		mfAngle = SCUtilities.AngleFromPointToPointDegrees( mafCentre, mafNextPathNode, 0, 2 );
	
		SetAnimationState( 0 );
		
		// If even partially blocked, halt
		if ( ((mdwCollisionFlags & (ECF_BLOCKED_X | ECF_BLOCKED_Z)) != 0) ||
			(mafCentre[0] < 0 || mafCentre[0] > mMap.GetWidth() || mafCentre[2] < 0 || mafCentre[2] > mMap.GetHeight())
			) {
			// Stop
			mfSpeed = 0.0f;
	
			mdwLogicState = 2;
		}
		
		// Or have we reached target node
		float fDeltaX, fDeltaZ, fDistance, fNextDistance;
	
		fDeltaX = mafCentre[0] - mafNextPathNode[0];
		fDeltaZ = mafCentre[2] - mafNextPathNode[2];
		
		fDistance = fDeltaX * fDeltaX + fDeltaZ * fDeltaZ;
		fNextDistance = CYBERMAN_PATH_NODE_PROXIMITY_SQ;
		
		if (fDistance < fNextDistance) {
			// Node reached
			mdwLogicState = 1;
		}
		
		// Cleared so the next collision pass reports only fresh blocks.
		mdwCollisionFlags = 0;
	}
	
	@Override
	protected void LogicStateTouch() throws Exception {
		// Track player until anim ends
		if (mdwSelectedKillTarget < 0)
			mdwLogicState = 1;
		else {
			mfSpeed = 0.0f;
			if (mdwSelectedKillTarget >= 0)
				if (mKillTarget[mdwSelectedKillTarget] != null)
					mfAngle = SCUtilities.AngleFromPointToPointDegrees( mafCentre, mKillTarget[mdwSelectedKillTarget].GetCentre(), 0, 2 );
			
			// Wait for anim end
			if (mModelInstance.IsAnimFinished()) {
				if (mKillTarget[mdwSelectedKillTarget] != null) {
					// Re-check proximity to target
					float fTargetDistance = 	(mafCentre[0] - mKillTarget[mdwSelectedKillTarget].GetCentre()[0]) * (mafCentre[0] - mKillTarget[mdwSelectedKillTarget].GetCentre()[0]) +
												(mafCentre[2] - mKillTarget[mdwSelectedKillTarget].GetCentre()[2]) * (mafCentre[2] - mKillTarget[mdwSelectedKillTarget].GetCentre()[2]);
					// The target may have moved during the animation; the delete only lands if it
					// is still within 1.0 unit.
					if (fTargetDistance < CYBERMAN_DELETE_KILL_PROXIMITY_SQ) {
						// Init closing anim
						SetAnimationState(3);
						mdwLogicState = 8;
				
						// Let the victim know
						mKillTarget[mdwSelectedKillTarget].ProcessMessage( this, 0, null );
							
						// Flash here		
						VisualEffectEntity tempVE = new VisualEffectEntity();
						tempVE.Init(mKillTarget[mdwSelectedKillTarget].GetPosition(0), mKillTarget[mdwSelectedKillTarget].GetPosition(2), mMap);
						tempVE.SetupVisualEffect( 1 );
						
						// The flash is placed next to this entity in the entity list.
						tempVE.AttachToListAfterEntity(this);
						
						// Sound
						mMap.GetGameDirector().GetSoundBank().PlaySound(44, 1.0f);
					} else
						mdwLogicState = 1;
				}			
			}
		}
	}
	
	@Override
	protected void LogicStateDelete() throws Exception {
		if (mdwSelectedKillTarget < 0)
			mdwLogicState = 1;
		else {
			// Clear collision flags
			mdwCollisionFlags = 0;
		}
	}
	
	@Override
	protected void LogicStateLaserAim(float infDeltaTime) throws Exception {
		if (mdwSelectedKillTarget < 0)
			mdwLogicState = 1;
		else {
			mfSpeed = 0.0f;
			
			// Play until anim ends before firing
			if (mModelInstance.IsAnimFinished()) {
				// Get laser position from laser joint and turn on laser
				float fLaserPos[] = mModelInstance.GetModel().GetJointPosition(mMatrix, 19);
				fLaserPos[0] *= 0.01f;
				fLaserPos[1] *= 0.01f;
				fLaserPos[2] *= 0.01f;
				
				float fLaserVector[] = new float[3];			
				// Direction uses the same convention as the vision point: angle 0 is -Z, 90 is +X.
				fLaserVector[0] = (float)Math.sin(Math.toRadians(mfAngle));
				fLaserVector[1] = 0;
				fLaserVector[2] = (float)-Math.cos(Math.toRadians(mfAngle));
								
				mLaserEntity.SetStartPoint(fLaserPos);
				mLaserEntity.CastEndPoint(fLaserVector);
				// The beam is reset after the new start and end are set, then started below.
				mLaserEntity.ResetBeam();
				
				// Commence firing laser
				SetAnimationState(3);
				mdwLogicState = 10;
				
				mLaserEntity.StartBeam( 10.0f );
			
				// Sound laser firing
				mMap.GetGameDirector().GetSoundBank().PlaySound(41, 1.0f);
			}
			mdwCollisionFlags = 0;
		}	
	}
	
	@Override
	protected void LogicStateLaserFire(float infDeltaTime) throws Exception {
		mfSpeed = 0.0f;
		
		if (mModelInstance.IsAnimFinished()) {
			// The beam closes when the fire animation ends, and control goes back to the AI.
			mLaserEntity.SetOpen( false );
			mdwLogicState = 1;
		}
		
		// Clear collision flags
		mdwCollisionFlags = 0;
	}
	
	@Override
	protected void LogicStateBump(float infDeltaTime) throws Exception {
		// Decelerate to a halt after bouncing off an obstacle
		if (mfSpeed > 0.0) {
			mfSpeed -= CYBERMAN_BUMP_DECELERATION * infDeltaTime;
			
			if (mfSpeed < 0.0f) {
				mfSpeed = 0.0f;
				mdwLogicState = 2;
			}
		} else {
			mfSpeed += CYBERMAN_BUMP_DECELERATION * infDeltaTime;
			
			if (mfSpeed > 0.0) {			
				mfSpeed = 0.0f;
				mdwLogicState = 2;
			}
		}
	}
	
	@Override
	protected void LogicStateStunned(float infDeltaTime) throws Exception {
		// Sit and wait
		mfStunTime += infDeltaTime;
		
		// After 10 seconds of stun the entity wakes and both states restart at 1.
		if (mfStunTime > 10.0f) {
			mfStunTime = 0.0f;
			mdwAiState = 1;
			mdwLogicState = 1;
		
			// Wakes up
			mMap.GetGameDirector().GetSoundBank().PlaySound( 55, 1.0f);
		}	
	}
	
	@Override
	protected void LogicStateDeactivated(float infDeltaTime) throws Exception {
	}
	
	// **************************************
	// Rendering fns
	// **************************************

	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList) {	
		super.AddToRenderList(inRenderer, inRenderList);

		// Billboard scale
		float fImpressiveMagicalNumberOfMysteriousIntent = 0.0002509804f;
		// Scaled size per strobe step: 0.0002509804 × 100 = 0.02509804.
		float fImpressiveMagicalNumberOfMysteriousIntentScaledBy100 = fImpressiveMagicalNumberOfMysteriousIntent * 100.0f;

		// Draw Sight / Shot Warning
		if (mdwKind == CYBERMAN_KIND_DELETE) {
			// Big shiny sphere when about to delete
			if (mfShowSight>0) {
				int dwStrobe;
				// Strobe value in 0..255 after masking, e.g. mfShowSight 0.75 gives 384&255 = 128,
				// size 128 × 0.0251 ≈ 3.21 and alpha 0.50; mfShowSight 1.0 gives 0, the largest
				// size with alpha 0.
				dwStrobe= (int)(mfShowSight * 512.0f);
				dwStrobe&=0xff;

				inRenderer.GetBillboardRenderList().AddXZBillboard( 42, mafCentre, (256 - dwStrobe) * fImpressiveMagicalNumberOfMysteriousIntentScaledBy100, (256 - dwStrobe) * fImpressiveMagicalNumberOfMysteriousIntentScaledBy100, (float)dwStrobe / 255.0f, 0.0f, 0.0f, 1.0f);
			}
		} else {
			// Get laser position from laser joint
			float fLaserPos[] = mModelInstance.GetModel().GetJointPosition(mMatrix, 19);
			fLaserPos[0] *= 0.01f;
			fLaserPos[1] *= 0.01f;
			fLaserPos[2] *= 0.01f;

			inRenderer.GetBillboardRenderList().AddSphericalBillboard( 31, fLaserPos, 1.0f, 1.0f);
			
			if (mfShowSight>0) {
				int dwStrobe;
				dwStrobe= (int)(mfShowSight * 512.0f);
				dwStrobe&=0xff;

				// Get position out and away from laser

				// Scale position for where laser should strobe to, scaled because dwStrobe takes on the value between 0 and 255 
				float fLessImpressiveMagicalNumberOfEquallyMysteriousIntent = (1.0f / 64.0f);
				// Distance ahead, from 4 units at strobe 0 down toward 0, matching the 4-unit
				// vision point used in patrol.
				float fStrobeDistance = (256 - dwStrobe) * fLessImpressiveMagicalNumberOfEquallyMysteriousIntent;
				float afPosition[] = new float[3];
				// mfAngle converted from degrees to radians.
				afPosition[0] = mafCentre[0] + (float)Math.sin(mfAngle * 0.017453292f) * fStrobeDistance;
				afPosition[1] = mafCentre[1];
				afPosition[2] = mafCentre[2] - (float)Math.cos(mfAngle * 0.017453292f) * fStrobeDistance;

				inRenderer.GetBillboardRenderList().AddXZBillboard( 41, afPosition, (256 - dwStrobe) * fImpressiveMagicalNumberOfMysteriousIntentScaledBy100, (256 - dwStrobe) * fImpressiveMagicalNumberOfMysteriousIntentScaledBy100, (float)dwStrobe / 255.0f, 0.0f, 0.0f, 1.0f);
			}
		}
	}
	
	protected void Speak(float infDeltaTime) {
		mfSpeakingCooldown -= infDeltaTime;
		// Once the cooldown expires, each call rolls a number; below 10 it plays one of ten sounds
		// from 45 to 54 and blocks speech for 3 seconds.
		if (mfSpeakingCooldown <= 0 ) {
			int chanceOfSpeaking = 1000;
			int randNo = SCUtilities.GetRandomLimit(chanceOfSpeaking); 
			if (randNo < 10) {
				// Reset timer
				mfSpeakingCooldown = SPEACH_COOLDOWN;
				mMap.GetGameDirector().GetSoundBank().PlaySound( randNo + 45, 1.0f );
			}
		}
	}
	
	
	protected void PlayFootsteps() {
		// Play clicking footsteps
		// See if looped back
		if (mdwFootstepFrame > mModelInstance.GetCurrFrame()) {
			mdwfootStepsPlayedThisCycle = 0;
		}
	
		// Play a sound on first step, play another after frame 14
		if (mdwfootStepsPlayedThisCycle < (1) || ((mModelInstance.GetCurrFrame() > 14) && (mdwfootStepsPlayedThisCycle < (2)))) {
			mdwfootStepsPlayedThisCycle++;

			// Pick a random footstep sound
			int randNo = SCUtilities.GetRandomLimit(2); 
			if (randNo == 0)
				mMap.GetGameDirector().GetSoundBank().PlaySound( 42, 1.0f );
			else
				mMap.GetGameDirector().GetSoundBank().PlaySound( 43, 1.0f );
		}
	
		// Stored so the next call can detect the wrap.
		mdwFootstepFrame = mModelInstance.GetCurrFrame();
	}
	
	// **************************************
	// Internal accessors fns
	// **************************************
	
	public int GetKind() {return mdwKind;}

	// **************************************
	// Save / Load fns
	// **************************************

	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException {
		// Only base-class data is written; this class adds nothing.
		boolean success = super.SaveData(inDataFile);

		return success;	
	}

	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		boolean success = super.LoadData(inDataFile, inMap);

		return success;	
	}

	@Override
	public boolean HasLaser() {
		return false;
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
	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam) throws Exception {
		// Process message in the immediate
		switch (inMsg) {
		case 0:
			// A hit while despawned (logic 13) in any AI state other than 6 counts as survival:
			// patrol resumes and game event 6 is sent.
			if ((mdwLogicState == 13) && (mdwAiState != 6)) {
				// Survived, return to patrolling
				mfStunTime = 0.0f;
				mdwAiState = 1;
				mdwLogicState = 1;

				mfShowSight = 0;

				// Register survival event
				int dwGameEvent = 6;
				mMap.GetGameDirector().ProcessEntityMessage( this, 18, new int[] { dwGameEvent } );
				break;
			}
			
			// Otherwise the first hit stuns once: sound, kill statistic, animation 4 and the beam
			// closed; further hits while AI state 5 are ignored.
			if (mdwAiState != 5) {
				mMap.GetGameDirector().GetSoundBank().PlaySound( 56, 1.0f );

				// Add to cyberman kill statistic
				mMap.GetGameDirector().GetProfile().ModifySeriesStats(2, 1);
				
				mdwAiState = 5;
				mdwLogicState = 12;
				SetAnimationState( 4 );
				
				mfStunTime = 0.0f;				
				
				if (mLaserEntity.IsOpen()) {
					// turn laser off
					mLaserEntity.SetOpen( false );
				}

				mfShowSight = 0;
			}
			break;

		case 13:
			// Sound, event 5 and statistic fire only the first time; repeats just reapply the
			// despawned state.
			if (mdwAiState != 6) {
				int dwGameEvent = 5;
				mMap.GetGameDirector().ProcessEntityMessage( this, 18, new int[] { dwGameEvent } );
				mMap.GetGameDirector().GetSoundBank().PlaySound( 56, 1.0f );

				// Add to cyberman kill statistic
				mMap.GetGameDirector().GetProfile().ModifySeriesStats(2, 1);
			}
			// Despawned
			mdwAiState = 6;
			mdwLogicState = 13;
			SetAnimationState( 4 );

			if (mLaserEntity.IsOpen()) {
				// turn laser off
				mLaserEntity.SetOpen( false );
			}

			mfShowSight = 0;
			break;	
		}
	}

	@Override
	protected void SetAnimationState(int indwAnimationState) throws Exception {
		// Maps AI animation states to model animations: state 0 uses the one call with true then
		// false, states 2 to 4 use false then true, and other values change nothing.
		switch (indwAnimationState) {
			case 2:
				SetAnimation( 1, false, true );
				break;
			case 3:
				SetAnimation( 2, false, true );
				break;
			case 4:
				SetAnimation( 4, false, true );
				break;
			case 0:
				SetAnimation( 0, true, false );
				break;
		}
	}

	
}
