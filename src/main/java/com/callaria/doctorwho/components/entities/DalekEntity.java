/*
 * An enemy that patrols a tile map, looks for kill targets in a cone ahead and hunts the nearest
 * visible one. AiState methods choose what to do: patrol along arrow control elements, approach
 * along a pathfinder route, or fire. LogicState methods carry it out frame by frame through
 * mdwLogicState, moving between READY, ROTATE_TO_TARGET, MOVE_TO_TARGET, the laser states and
 * ERROR. A separate head model turns towards the target at its own speed and is drawn with the
 * body's matrix. Kind selects the speech lines, and it is saved after the base entity data.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.math.Matrix4;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.MapUnit;
import com.callaria.doctorwho.data.ControlElements;
import com.callaria.doctorwho.data.ModelIdentifiers;
import com.callaria.doctorwho.data.SoundFiles;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

/**
 * Dalek enemy (entity id 4, enemy type ET_DALEK). It glides along the arrow control elements,
 * turns its head to a player it can see, chases it along a found path and exterminates it with
 * its laser once in range. Kinds 0 red, 1 blue and 2 orange differ in their speech.
 */
public class DalekEntity extends EnemyEntity
{
	public static final int DALEK_KIND_RED = 0;
	public static final int DALEK_KIND_BLUE = 1;
	public static final int DALEK_KIND_ORANGE = 2;
	
	/**
	 * Speeds are per second: the rotation and head speeds are multiplied by the frame time in
	 * degrees.
	 */
	public static final float DALEK_MAX_MOVE_SPEED = 1.2f;
	public static final float DALEK_MAX_ROTATION_SPEED = 120.0f;
	public static final float DALEK_HEAD_ROTATION_SPEED = 180.0f;
	public static final float DALEK_BUMP_DECELERATION = 3.0f;
	/**
	 * Distance limits are squared so that they can be compared with squared distances without a
	 * square root.
	 */
	public static final float DALEK_PATH_NODE_PROXIMITY_SQ = 0.040000003f;	// 0.2 units
	public static final float DALEK_SIGHT_ANGLE = 60.0f;
	public static final float DALEK_SIGHT_DISTANCE_SQ = 36.0f;				// 6 units
	public static final float DALEK_FIRE_DISTANCE_SQ = 16.0f;				// 4 units
	public static final float DALEK_LASER_LENGTH = 5.0f;
	public static final float DALEK_LASER_TIME = 1.0f;
	public static final float DALEK_STUN_TIME = 10.0f;
	public static final float SPEECH_COOLDOWN = 3.0f;
	
	// first speech sound and number of lines for each kind
	private static final int[] SPEECH_FIRST = {SoundFiles.SOUND_DALEK_RED_SPEECH_1, SoundFiles.SOUND_DALEK_BLUE_SPEECH_1, SoundFiles.SOUND_DALEK_ORANGE_SPEECH_1};
	/**
	 * Speak plays SPEECH_FIRST[kind] + roll, so each kind's lines must have consecutive sound ids
	 * starting at its first one.
	 */
	private static final int[] SPEECH_COUNT = {5, 3, 1};
	
	/**
	 * Degrees relative to the body's facing: 0 looks straight ahead, and the value moves towards
	 * mfHeadTargetAngle each Update.
	 */
	private float mfHeadAngle = 0.0f;		// head facing relative to the body
	private float mfHeadTargetAngle = 0.0f;
	private float mfSpeakingCooldown = 0.0f;
	private MD5binInstance mHeadModel = null;
	private Matrix4 mHeadMatrix = new Matrix4();
	
	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception
	{
		super.Init(infX, infY, inMap);
		
		// Red is the default until SetupDalek or LoadData sets the kind.
		mdwId = E_DALEK;
		SetSize(0.6f, 1.0f, 0.6f);
		mdwKind = DALEK_KIND_RED;
		mfHeadAngle = 0.0f;
		mfHeadTargetAngle = 0.0f;
		mfSpeakingCooldown = 0.0f;
	}
	
	public void SetupDalek(int indwKind, int indwRotation) throws Exception
	{
		mdwKind = indwKind;
		// Rotation counts quarter turns, so 3 gives 270 degrees.
		mfAngle = indwRotation * 90.0f;
		
		// The centre is refreshed first so that the tile lookup below uses the current position.
		UpdateCentrePosition();
		
		// an arrow under the Dalek sets its facing
		MapUnit unit = mMap.GetUnit((int)Math.floor(mafCentre[0]), (int)Math.floor(mafCentre[2]));
		// Control elements 0 to 3 are arrows, and an arrow replaces the given rotation. An element
		// of 2 faces the entity at 180 degrees.
		if (unit.mwControlElement >= 0 && unit.mwControlElement <= 3)
		{
			mfAngle = unit.mwControlElement * 90.0f;
		}
		mfInitialAngle = mfAngle;
		
		InitModel();
	}
	
	@Override
	public void InitModel() throws Exception
	{
		super.InitModel();
		
		mwBoundaryProfile = 2;
		
		// The laser is created inactive, capped at DALEK_LASER_LENGTH, and is only turned on in
		// LogicStateLaserAim.
		mLaserEntity = new LaserEntity();
		mLaserEntity.Init(mafCentre[0], mafCentre[2], mMap);
		mLaserEntity.SetupLaser(LaserEntity.KIND_DALEK);
		mLaserEntity.SetActive(0);
		mLaserEntity.SetMaxBeamLength(DALEK_LASER_LENGTH);
		
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		// If Create fails, the reference becomes null, and the later code checks for null before
		// using either model.
		if (mModelInstance.Create(mMap.GetModelBank().GetModel(ModelIdentifiers.MODEL_DALEK_BODY)))
		{
			SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetCharacterTexture()), false);
			SetMicroTexture(0.5f, 0.5f, 0.5f, 0.5f);
		}
		else
		{
			mModelInstance = null;
		}
		mHeadModel = new MD5binInstance(mMap.GetModelBank().UsesJni());
		if (mHeadModel.Create(mMap.GetModelBank().GetModel(ModelIdentifiers.MODEL_DALEK_HEAD)))
		{
			mHeadModel.SetMicroTexture(0.5f, 0.5f, 0.5f, 0.5f);
		}
		else
		{
			mHeadModel = null;
		}
	}
	
	@Override
	public void Update(float infDeltaTime) throws Exception
	{
		// The centre is updated before the base Update, so that the base Update works from the
		// current position.
		UpdateCentrePosition();
		super.Update(infDeltaTime);
		
		// the head turns towards its target angle
		float fTurn = SCUtilities.ShortestRouteToAngleDegrees(mfHeadAngle, mfHeadTargetAngle);
		// Limits the head's turn per frame. At 1/60 s the step is 3 degrees, so a 90-degree turn
		// takes 30 frames.
		float fMaxTurn = DALEK_HEAD_ROTATION_SPEED * infDeltaTime;
		fTurn = Math.max(-fMaxTurn, Math.min(fMaxTurn, fTurn));
		mfHeadAngle = SCUtilities.FixAngleRangeDegrees(mfHeadAngle + fTurn);
		
		if (mHeadModel != null)
		{
			// The head model is animated every frame whatever the AI state.
			mHeadModel.SetAnimate(true);
			mHeadModel.Update(infDeltaTime);
		}
	}
	
	/**
	 * Index of the nearest player the Dalek can see in its sight cone, or -1.
	 */
	private int FindVisibleTarget()
	{
		int dwSelected = -1;
		// Starting the nearest distance at the sight limit means targets beyond 6 units are never
		// chosen; among the rest, the closest one wins.
		float fNearest = DALEK_SIGHT_DISTANCE_SQ;
		for (int i = 0; i < ENEMY_MAX_KILL_TARGETS; i++)
		{
			if (mKillTarget[i] != null && !mKillTarget[i].IsInvincible())
			{
				float fDistance = DistanceSqTo(mKillTarget[i]);
				// The angle is measured in the x-z plane, using centre indices 0 and 2, and
				// compared against the body's facing.
				float fAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mKillTarget[i].GetCentre(), 0, 2);
				float fDelta = SCUtilities.ShortestRouteToAngleDegrees(mfAngle, fAngle);
				// A delta within ±60 degrees makes a 120-degree cone. The line-of-sight check runs
				// last, so only candidates that pass the cheaper tests are traced.
				if (fDistance < fNearest && fDelta >= -DALEK_SIGHT_ANGLE && fDelta <= DALEK_SIGHT_ANGLE &&
					!mMap.CheckLineForObstruction(mafCentre, mKillTarget[i].GetCentre()))
				{
					dwSelected = i;
					fNearest = fDistance;
				}
			}
		}
		return dwSelected;
	}
	
	/**
	 * Height is ignored: only x and z count.
	 */
	private float DistanceSqTo(Entity inEntity)
	{
		float fDeltaX = mafCentre[0] - inEntity.GetCentre()[0];
		float fDeltaZ = mafCentre[2] - inEntity.GetCentre()[2];
		return fDeltaX * fDeltaX + fDeltaZ * fDeltaZ;
	}
	
	/**
	 * Stops, faces the selected target and starts the aim and fire sequence.
	 */
	private void StartFiring() throws Exception
	{
		mdwAiState = AIS_FIRE_LASER_AT_TARGET;
		mdwLogicState = LS_LASER_AIM;
		// The body stops while the head returns to straight ahead. LogicStateLaserAim then turns
		// the whole body onto the target.
		mfSpeed = 0.0f;
		mfShowSight = 1.0f;
		mfHeadTargetAngle = 0.0f;
		SetAnimationState(AS_SHOOT_START);
	}
	
	/**
	 * Takes the pathfinder's path; returns false when there is none to follow.
	 */
	private boolean TakePath(int indwRadius) throws Exception
	{
		mPathfinder.SetPathFollowerEntity(this);
		mPathfinder.SetGoalEntity(mEntityToFollow);
		mPathfinder.SetLimitsWithRadiusFrom(indwRadius);
		mPathfinder.FindPath();
		mPath = mPathfinder.GetPath();
		// A path shorter than two nodes holds only the start tile, so there is nothing to follow.
		if (mPath == null || mPathfinder.GetPathLength() < 2)
		{
			return false;
		}
		// Node 0 is the tile the entity stands on, so following starts at node 1.
		mdwPathIndex = 1;
		mdwPathLength = mPathfinder.GetPathLength();
		SetNextPathNode();
		mdwAiSubState = AISS_APPROACH_TARGET_PATH;
		mdwLogicState = LS_ROTATE_TO_TARGET;
		return true;
	}
	
	private void SetNextPathNode()
	{
		// Path nodes are tile coordinates, and +0.5 aims at the tile centre. The node's second
		// coordinate is the map's z.
		mafNextPathNode[0] = mPath[mdwPathIndex].mbyX + 0.5f;
		mafNextPathNode[1] = 0.0f;
		mafNextPathNode[2] = mPath[mdwPathIndex].mbyY + 0.5f;
		mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
	}
	
	@Override
	protected void AiStateInit() throws Exception
	{
		GetKillTargetsFromMap();
		mdwAiState = AIS_PATROL;
		SetAnimationState(AS_IDLE);
	}
	
	@Override
	protected void AiStatePatrol() throws Exception
	{
		// The cooldown is reset so that a newly started hunt may speak at once.
		mfSpeakingCooldown = 0.0f;
		
		mdwSelectedKillTarget = FindVisibleTarget();
		if (mdwSelectedKillTarget >= 0)
		{
			Entity target = mKillTarget[mdwSelectedKillTarget];
			// The head target is kept relative to the body's facing, the way mfHeadAngle is.
			mfHeadTargetAngle = SCUtilities.ShortestRouteToAngleDegrees(mfAngle, SCUtilities.AngleFromPointToPointDegrees(mafCentre, target.GetCentre(), 0, 2));
			mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_DALEK_TURN_HEAD, 1.0f);
			// A target already within 4 units is fired at directly, without planning a path.
			if (DistanceSqTo(target) < DALEK_FIRE_DISTANCE_SQ)
			{
				StartFiring();
				return;
			}
			mEntityToFollow = target;
			// When no path is found, the code falls through to the ordinary arrow-following
			// movement below.
			if (TakePath(6))
			{
				mdwAiState = AIS_APPROACH_TARGET;
				mfShowSight = 1.0f;
				mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_GP_DETECTED, 1.0f);
				mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_DALEK_HOVER_START, 1.0f);
				return;
			}
		}
		else
		{
			mfHeadTargetAngle = 0.0f;
		}
		
		// not hunting: follow the arrows, or any open way once blocked
		if (mdwLogicState == LS_READY || mdwLogicState == LS_ERROR)
		{
			// Rounds the facing to the nearest quarter turn. 100 degrees gives (145 / 90) → 1, and
			// 350 gives (395 / 90) → 4, which & 3 makes 0.
			int dwCurrent4Way = ((int)((mfAngle + 45.0f) * (1.0f / 90.0f))) & 0x3;
			// After an error every direction is a candidate (0xf). Otherwise none is, unless an
			// arrow below supplies its set.
			int dwPossible4Way = (mdwLogicState == LS_ERROR) ? 0xf : 0;
			MapUnit unit = mMap.GetUnit((int)Math.floor(mafCentre[0]), (int)Math.floor(mafCentre[2]));
			if (unit.mwControlElement >= 0 && unit.mwControlElement <= 3)
			{
				// An arrow tile replaces the candidate set with the table's directions for that
				// arrow.
				dwPossible4Way = ControlElements.control_element_arrow_possibilities[0][unit.mwControlElement];
			}
			
			for (int f = 0; f < 4; f++)
			{
				if ((dwPossible4Way & (1 << f)) != 0)
				{
					// A direction stays open only when the obstruction check returns a full
					// one-tile step. The neighbouring point must also lie inside the map and at
					// the same floor height.
					float fDistance = mMap.CheckEntityPathForObstruction(this, LOGIC_DIRECTION_AXIS[f], LOGIC_DIRECTION_SIGN[f], true);
					float fX = mafCentre[0] + (LOGIC_DIRECTION_AXIS[f] == 0 ? LOGIC_DIRECTION_SIGN[f] : 0.0f);
					float fZ = mafCentre[2] + (LOGIC_DIRECTION_AXIS[f] == 2 ? LOGIC_DIRECTION_SIGN[f] : 0.0f);
					if (fDistance != LOGIC_DIRECTION_SIGN[f] || fX < 0 || fX >= mMap.GetWidth() || fZ < 0 || fZ >= mMap.GetHeight() ||
						mMap.GetHeightAtPosition(fX, fZ) != mafPosition[1])
					{
						dwPossible4Way &= ~(1 << f);
					}
				}
			}
			
			// prefer a turn, clockwise from the current facing; straight on only when it is the one way
			int dwDirection4Way = dwCurrent4Way;
			// Example: facing 0 with directions 0 and 2 open, the search starts at 1, finds it
			// closed and picks 2. The loop wraps back to the current facing only when that is the
			// single open way. With none open, the facing is kept.
			if (dwPossible4Way != 0)
			{
				dwDirection4Way = (dwCurrent4Way + 1) & 0x3;
				while ((dwPossible4Way & (1 << dwDirection4Way)) == 0)
				{
					dwDirection4Way = (dwDirection4Way + 1) & 0x3;
				}
			}
			
			mafNextPathNode[1] = 0.0f;
			// The next node is one tile along the chosen axis, with the other horizontal
			// coordinate kept from the centre.
			mafNextPathNode[LOGIC_DIRECTION_AXIS[dwDirection4Way]] = mafCentre[LOGIC_DIRECTION_AXIS[dwDirection4Way]] + LOGIC_DIRECTION_SIGN[dwDirection4Way];
			mafNextPathNode[LOGIC_DIRECTION_PERPENDICULAR[dwDirection4Way]] = mafCentre[LOGIC_DIRECTION_PERPENDICULAR[dwDirection4Way]];
			mfTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
			
			// Keeping the same heading moves straight on; a new heading turns on the spot first.
			if (dwDirection4Way == dwCurrent4Way)
			{
				mdwLogicState = LS_MOVE_TO_TARGET;
			}
			else
			{
				mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_DALEK_IDLE, 1.0f);
				mdwLogicState = LS_ROTATE_TO_TARGET;
			}
		}
	}
	
	@Override
	protected void AiStateApproachTarget(float infDeltaTime) throws Exception
	{
		Speak(infDeltaTime);
		
		// Relies on the target index chosen in AiStatePatrol before it switched to this state.
		Entity target = mKillTarget[mdwSelectedKillTarget];
		if (target.IsInvincible())
		{
			mdwAiState = AIS_PATROL;
			mdwLogicState = LS_READY;
			return;
		}
		mfHeadTargetAngle = SCUtilities.ShortestRouteToAngleDegrees(mfAngle, SCUtilities.AngleFromPointToPointDegrees(mafCentre, target.GetCentre(), 0, 2));
		
		// in range with a clear line: exterminate
		if (DistanceSqTo(target) < DALEK_FIRE_DISTANCE_SQ && !mMap.CheckLineForObstruction(mafCentre, target.GetCentre()) && mLaserEntity.GetActive() == 0)
		{
			// Firing also waits for the laser to be inactive, so an earlier beam is never
			// restarted.
			StartFiring();
			return;
		}
		
		switch (mdwAiSubState)
		{
			case AISS_APPROACH_TARGET_THINK:
				// Replanning from here; with no path, the entity goes back to patrolling.
				if (!TakePath(6))
				{
					mdwAiState = AIS_PATROL;
					mdwLogicState = LS_READY;
				}
				break;
			case AISS_APPROACH_TARGET_PATH:
				if (mdwLogicState == LS_READY)
				{
					// Advances when the current node is reached, and replans before the last node,
					// the goal's tile. With a path of 5 nodes, nodes 1 to 3 are followed, and
					// index 4 triggers THINK.
					mdwPathIndex++;
					if (mdwPathIndex >= mdwPathLength - 1)
					{
						mdwAiSubState = AISS_APPROACH_TARGET_THINK;
					}
					else
					{
						SetNextPathNode();
						mdwLogicState = LS_ROTATE_TO_TARGET;
					}
				}
				// A movement error or a set low bit from the validity check drops the route and
				// replans on the next frame.
				if (mdwLogicState == LS_ERROR || (mPathfinder.CheckPathValidity() & 1) != 0)
				{
					mdwLogicState = LS_READY;
					mdwAiSubState = AISS_APPROACH_TARGET_THINK;
				}
				break;
		}
	}
	
	@Override
	protected void AiStateFireLaserAtTarget() throws Exception
	{
		// The shot is over once the laser states report READY, and patrolling resumes.
		if (mdwLogicState == LS_READY)
		{
			mdwAiState = AIS_PATROL;
		}
	}
	
	@Override
	protected void LogicStateRotateToTarget(float infDeltaTime) throws Exception
	{
		// The entity stays still while it turns on the spot.
		mfSpeed = 0.0f;
		if (RotateTowards(mfTargetAngle, infDeltaTime))
		{
			mdwLogicState = LS_MOVE_TO_TARGET;
		}
	}
	
	/**
	 * Turns the body towards an angle at the Dalek's rotation speed; true once facing it.
	 */
	private boolean RotateTowards(float infAngle, float infDeltaTime)
	{
		// Snaps to the target when it is within one frame's step, so the turn never overshoots. At
		// 120 degrees/s and 1/60 s the step is 2 degrees, so 1.5 remaining snaps.
		float fNearest = SCUtilities.ShortestRouteToAngleDegrees(mfAngle, infAngle);
		float fMaxRot = DALEK_MAX_ROTATION_SPEED * infDeltaTime;
		if (fNearest > -fMaxRot && fNearest < fMaxRot)
		{
			mfAngle = SCUtilities.FixAngleRangeDegrees(infAngle);
			return true;
		}
		mfAngle = SCUtilities.FixAngleRangeDegrees(mfAngle + (fNearest > 0.0f ? fMaxRot : -fMaxRot));
		return false;
	}
	
	@Override
	protected void LogicStateMoveToTarget(float infDeltaTime) throws Exception
	{
		// Speed and heading are set every frame, and the heading points straight at the node,
		// which corrects any drift.
		SetAnimationState(AS_WALK);
		mfSpeed = DALEK_MAX_MOVE_SPEED;
		mfAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mafNextPathNode, 0, 2);
		
		// Being blocked or leaving the map is an error, which lets AiStatePatrol consider every
		// open way. A node reached in the same frame still sets READY afterwards.
		if ((mdwCollisionFlags & (ECF_BLOCKED_X | ECF_BLOCKED_Z)) != 0 ||
			mafCentre[0] < 0 || mafCentre[0] > mMap.GetWidth() || mafCentre[2] < 0 || mafCentre[2] > mMap.GetHeight())
		{
			mfSpeed = 0.0f;
			mdwLogicState = LS_ERROR;
		}
		
		float fDeltaX = mafCentre[0] - mafNextPathNode[0];
		float fDeltaZ = mafCentre[2] - mafNextPathNode[2];
		if (fDeltaX * fDeltaX + fDeltaZ * fDeltaZ < DALEK_PATH_NODE_PROXIMITY_SQ)
		{
			mdwLogicState = LS_READY;
		}
		// Collision flags are consumed here, so the next frame's check sees only collisions that
		// happen after this one.
		mdwCollisionFlags = 0;
	}
	
	@Override
	protected void LogicStateLaserAim(float infDeltaTime) throws Exception
	{
		mfSpeed = 0.0f;
		if (mdwSelectedKillTarget < 0 || mKillTarget[mdwSelectedKillTarget] == null)
		{
			mdwLogicState = LS_READY;
			return;
		}
		float fTargetAngle = SCUtilities.AngleFromPointToPointDegrees(mafCentre, mKillTarget[mdwSelectedKillTarget].GetCentre(), 0, 2);
		if (RotateTowards(fTargetAngle, infDeltaTime))
		{
			// the gun sits at the front of the body, at about two thirds of its height
			float[] afDirection = {(float)Math.sin(Math.toRadians(mfAngle)), 0.0f, -(float)Math.cos(Math.toRadians(mfAngle))};
			// Angle 0 gives the direction (0, 0, −1) and 90 gives (1, 0, 0). The beam starts 0.4
			// units in front of the centre.
			float[] afStart = {mafCentre[0] + afDirection[0] * 0.4f, mafPosition[1] + mafSize[1] * 0.65f, mafCentre[2] + afDirection[2] * 0.4f};
			mLaserEntity.SetStartPoint(afStart);
			mLaserEntity.CastEndPoint(afDirection);
			mLaserEntity.ResetBeam();
			mLaserEntity.StartBeam(10.0f);
			mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_DALEK_LASER, 1.0f);
			SetAnimationState(AS_SHOOT_END);
			// The beam stays open for DALEK_LASER_TIME, counted down by LogicStateLaserFire.
			mfLogicStateTimer = DALEK_LASER_TIME;
			mdwLogicState = LS_LASER_FIRE;
		}
		mdwCollisionFlags = 0;
	}
	
	@Override
	protected void LogicStateLaserFire(float infDeltaTime) throws Exception
	{
		mfSpeed = 0.0f;
		mfLogicStateTimer -= infDeltaTime;
		if (mfLogicStateTimer <= 0.0f)
		{
			// When the timer runs out, the beam is closed and the logic state returns to READY,
			// which ends AiStateFireLaserAtTarget.
			mLaserEntity.SetOpen(false);
			SetAnimationState(AS_IDLE);
			mdwLogicState = LS_READY;
		}
		mdwCollisionFlags = 0;
	}
	
	@Override
	protected void LogicStateBump(float infDeltaTime) throws Exception
	{
		// The entity slows towards zero from either direction and stops when the sign flips or
		// reaches zero. From 1.2 at 3 per second it stops after 0.4 s, then replans as an error.
		float fSpeed = mfSpeed - Math.signum(mfSpeed) * DALEK_BUMP_DECELERATION * infDeltaTime;
		if (fSpeed * mfSpeed <= 0.0f)
		{
			fSpeed = 0.0f;
			mdwLogicState = LS_ERROR;
		}
		mfSpeed = fSpeed;
	}
	
	@Override
	protected void LogicStateStunned(float infDeltaTime) throws Exception
	{
		// After 10 s the entity restarts from AIS_INIT, which fetches the kill targets again.
		mfStunTime += infDeltaTime;
		if (mfStunTime > DALEK_STUN_TIME)
		{
			mfStunTime = 0.0f;
			mdwAiState = AIS_INIT;
			mdwLogicState = LS_READY;
			mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_DALEK_HOVER_START, 1.0f);
		}
	}
	
	private void Speak(float infDeltaTime)
	{
		mfSpeakingCooldown -= infDeltaTime;
		// The kind is range-checked, because it indexes both speech tables.
		if (mfSpeakingCooldown <= 0.0f && mdwKind >= 0 && mdwKind < SPEECH_FIRST.length)
		{
			// one chance in a hundred each frame once the cooldown has run out
			int dwRoll = SCUtilities.GetRandomLimit(100);
			// The roll both decides and picks the line. For red, a roll of 0 to 4 plays
			// SPEECH_FIRST[0] + roll; any higher roll stays silent, and Speak tries again next
			// frame.
			if (dwRoll < SPEECH_COUNT[mdwKind])
			{
				mfSpeakingCooldown = SPEECH_COOLDOWN;
				mMap.GetGameDirector().GetSoundBank().PlaySound(SPEECH_FIRST[mdwKind] + dwRoll, 1.0f);
			}
		}
	}
	
	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
	{
		super.AddToRenderList(inRenderer, inRenderList);
		if (mHeadModel != null)
		{
			// the head model shares the body's frame, turned about the body's upright axis
			mHeadMatrix.set(GetMatrix()).rotate(0.0f, 0.0f, 1.0f, -mfHeadAngle);
			// The rotation is about the model's z axis, which is up in MD5 model space; the angle
			// is negated to match the body's facing.
			inRenderList.AddModel(mHeadModel.GetModel(), mHeadMatrix);
		}
	}
	
	@Override
	public void Release()
	{
		super.Release();
		if (mHeadModel != null)
		{
			// The head's model instance is released along with the body.
			mHeadModel.Release();
			mHeadModel = null;
		}
	}
	
	public int GetKind()
	{
		return mdwKind;
	}
	
	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean bResult = super.SaveData(inDataFile);
		// The kind is written after the base data, and LoadData reads it back in the same order.
		inDataFile.WriteInt(mdwKind);
		return bResult;
	}
	
	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		boolean bResult = super.LoadData(inDataFile, inMap);
		mdwKind = inDataFile.ReadInt();
		// The centre is recomputed from the loaded position.
		UpdateCentrePosition();
		return bResult;
	}
	
	@Override
	public boolean HasLaser()
	{
		return true;
	}
	
	@Override
	public int Hibernate()
	{
		return 0;
	}
	
	@Override
	public int Wake()
	{
		return 0;
	}
	
	@Override
	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam) throws Exception
	{
		switch (inMsg)
		{
			case EMSG_KILL:				// stunned
				// A stun already in progress is not restarted, and a deactivated entity cannot be
				// stunned.
				if (mdwAiState != AIS_STUNNED && mdwAiState != AIS_DEACTIVATED)
				{
					mdwAiState = AIS_STUNNED;
					mdwLogicState = LS_STUNNED;
					mfStunTime = 0.0f;
					mfSpeed = 0.0f;
					mfShowSight = 0.0f;
					mLaserEntity.SetOpen(false);
					SetAnimationState(AS_DEACTIVATE);
					mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_DALEK_HOVER_STOP, 1.0f);
				}
				break;
			case EMSG_PERM_DEACTIVATE:
				// Permanent deactivation always applies, but the hover-stop sound plays only the
				// first time.
				if (mdwAiState != AIS_DEACTIVATED)
				{
					mMap.GetGameDirector().GetSoundBank().PlaySound(SoundFiles.SOUND_DALEK_HOVER_STOP, 1.0f);
				}
				mdwAiState = AIS_DEACTIVATED;
				mdwLogicState = LS_DEACTIVATED;
				mfSpeed = 0.0f;
				mfShowSight = 0.0f;
				mLaserEntity.SetOpen(false);
				SetAnimationState(AS_DEACTIVATE);
				break;
		}
	}
	
	/**
	 * The Dalek model has the one hover animation, played in every state.
	 */
	@Override
	protected void SetAnimationState(int indwAnimationState) throws Exception
	{
		// The requested state is ignored, and the same animation call is made every time.
		SetAnimation(0, true, false);
	}
}
