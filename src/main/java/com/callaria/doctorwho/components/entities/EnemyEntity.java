package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.MapUnit;
import com.callaria.doctorwho.components.map.PathUnit;
import com.callaria.doctorwho.components.map.Pathfinder;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

/**
 * Base class for enemy kinds. Update runs the AI state first, then the logic state; subclasses
 * fill in the empty state hooks below.
 */
public abstract class EnemyEntity extends Entity
{	


	//enemy types
	public static final int ET_CYBERMAN = 0;
	public static final int ET_DALEK = 1;
	public static final int ET_SILURIAN = 2;

	//target moving to approach ai state
	public static final int AISS_APPROACH_TARGET_THINK = 0;
	public static final int AISS_APPROACH_TARGET_PATH = 1;
	public static final int AISS_APPROACH_TARGET_COMPLETE = 2;

	//max number of different targets to kill a map
	public static final int ENEMY_MAX_KILL_TARGETS = 4;

	//AI STATES
	public static final int AIS_OFF = 0;
	public static final int AIS_INIT = 1;
	public static final int AIS_PATROL = 2;
	public static final int AIS_APPROACH_TARGET = 3;
	public static final int AIS_FIRE_LASER_AT_TARGET = 4;
	public static final int AIS_STUNNED = 5;
	public static final int AIS_DEACTIVATED = 6;
	public static final int AIS_UNDERGROUND = 7;
	
	//animation states
	public static final int AS_WALK = 0;
	public static final int AS_RUN = 1;
	public static final int AS_TOUCH_START = 2;
	public static final int AS_TOUCH=3;
	public static final int AS_DEACTIVATE=4;
	public static final int AS_IDLE=5;
	public static final int AS_SHOOT_START=6;
	public static final int AS_SHOOT_END=7;
	public static final int AS_DOWN_HOLE=8;
	public static final int AS_UP_HOLE=9;
	
	
	//LOGIC STATES
	public static final int LS_OFF = 0;
	public static final int LS_READY = 1;
	public static final int LS_ERROR = 2;
	public static final int LS_ROTATE_TO_TARGET = 3;
	public static final int LS_MOVE_TO_TARGET = 4;
	public static final int LS_ROTATE_TO_TARGET_SMOOTH = 5;
	public static final int LS_MOVE_TO_TARGET_SMOOTH = 6;
	public static final int LS_TOUCH = 7;
	public static final int LS_DELETE = 8;
	public static final int LS_LASER_AIM = 9;
	public static final int LS_LASER_FIRE = 10;
	public static final int LS_BUMP = 11;
	public static final int LS_STUNNED = 12;
	public static final int LS_DEACTIVATED = 13;
	public static final int LS_LOOKOUT = 14;
	public static final int LS_DROP_DOWN_HOLE = 15;
	public static final int LS_MOVE_UNDERGROUND = 16;
	public static final int LS_RISE_FROM_HOLE = 17;
	

	protected int mdwKind = 0; //what kind of enemy...

	/**
	 * Starts in AIS_INIT, and Init sets it back to AIS_INIT, so the first Update always calls
	 * AiStateInit.
	 */
	protected int mdwAiState = AIS_INIT;//AI STATE
	protected int mdwAiSubState = 0;

	protected int mdwLogicState = LS_READY;//AI LOGIC STATE
	protected float mfLogicStateTimer = 0.0f;//used for incremental/timec based state changes

	protected float[] mafTarget = new float[3];//target position
	protected float mfTargetAngle = 0.0f;//target rotation
	protected int mdwTargetAxis = 0;//axis0=x_axis,1=y_axis,2=z_axis
	protected int mdwTargetSign = 0;//1 or -1

	protected float mfStartMagnitude = 0.0f;//used to check movement overshoot
	protected float mfTargetMagnitude = 0.0f;//used to check movement overshoot
	protected float mfRotationSpeed = 0.0f;//used in LerpAngle for rotation amount per second
	protected int mdwLogicDirection = 0;//direction of rotation/movement 

	protected Entity mEntityToFollow = null;//for follow me ai states

	protected Pathfinder mPathfinder = null; //pathfinder
	protected float[] mafNextPathNode = new float[3];//next node to move to
	protected PathUnit[] mPath = null;//use for path following ai
	protected int mdwPathIndex = 0;//current index in path
	protected int mdwPathLength = 0;//length to traverse in path

	/**
	 * Holds at most ENEMY_MAX_KILL_TARGETS entries; null marks a free slot. InitModel clears it
	 * and GetKillTargetsFromMap fills it.
	 */
	protected Entity[] mKillTarget = new Entity[ENEMY_MAX_KILL_TARGETS];//target models for killing
	protected int mdwSelectedKillTarget = 0;//which target are we going for

	protected float mfKillVfxTimer = 0.0f;//used for providing kill vfx

	protected float mfStunTime = 0.0f;//time stunned for

	protected LaserEntity mLaserEntity = null;//laser...
	
	protected float mfShowSight = 0.0f;//time remaining to show the laser sight

	//map coordinates of where the enemy is placed..!
	protected float[] mafInitPos = new float[3];
	protected float mfInitialAngle = 0.0f;

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		// super.Init must run before the copy at the end of this method, because the start
		// position is copied from mafPosition.
		super.Init(infX, infY, inMap);

		mdwId = 3;

		mMap=inMap;

		mafSize[0] = 0.6f;
		mafSize[1] = 1.0f;
		mafSize[2] = 0.6f;

		mdwAiState=AIS_INIT;
		mdwLogicState=LS_READY;
		mdwLogicDirection=0;

		mfPushWeight=0.75f;
		mfPushLimit=1.0f;

		//set the type as an enemy
		mdwType=ETYPE_ENEMY;

		//will collide with...?
		mbCollidable=true;
		// Collision mask for enemies, kept as the code sets it; it is written to and read from
		// save data unchanged.
		mdwCollideWithTypes=-25;

		mwBoundaryProfile = 2;

	
		mdwKind=0;

		mfStunTime=0.0f;

		mfShowSight = 0.0f;

		//copy initial data...for reset
		for(int i=0;i<3;i+=1)
		{
			mafInitPos[i]=mafPosition[i];
		}
	}

	@Override
	public void InitModel() throws Exception {

		//reset the kill targets
		for (int i=0;i<ENEMY_MAX_KILL_TARGETS;i+=1)
		{
			mKillTarget[i]=null;
		}
		mdwSelectedKillTarget=0;
		mfKillVfxTimer=0;	

		// Each enemy builds its own pathfinder, and it is bound to the current map. InitModel must
		// run after mMap is set.
		mPathfinder=new Pathfinder();
		mPathfinder.Init(mMap);

		//init laser entity/pool item(special case)
		mLaserEntity = new LaserEntity();	
		mLaserEntity.Init(mafCentre[0],mafCentre[2], mMap);
		mLaserEntity.SetupLaser(2);
		// The laser starts inactive, so AddToRenderList skips it until something activates it.
		mLaserEntity.SetActive(0);
		mLaserEntity.SetMaxBeamLength(4.0f);


		//don't forget linked model data
		super.InitModel();

	}

	//what kind of enemy
	public void SetupEnemy(int indwKind, int indwRotation)  throws Exception{

		//set the type of enemy and the initial rotation
		mdwKind = indwKind;//dw
		mfAngle = indwRotation * 90.0f;//degrees

		// The centre must be current before the map cell below is looked up.
		UpdateCentrePosition();

		//check control elements of the map	
		MapUnit unit = mMap.GetUnit((int) Math.floor(mafCentre[0]), (int) Math.floor(mafCentre[2]));

		short control_element = unit.mwControlElement;
		// A control element from 0 to 3 on the tile replaces the given rotation. Other values,
		// including negative ones, keep it.
		if(control_element >= 0 && control_element <=3)
		{		
			//entity has been placed on the floor...so set the angle from the control element
			//control element overrides manually set rotation
			mfAngle=(float)control_element*90.0f; 
		}

		//keep the starting angle for saving/reset
		mfInitialAngle=mfAngle;

		//now set up the local components parameters
		InitModel();

	}

	//target handling method for enemy collection...
	//collect killing targets for a given map
	public void GetKillTargetsFromMap()
	{
		Entity ent;
		ent = mMap.GetEntityListBase();

		do 
		{
			//is it a model...
			if((ent.GetType()&ETYPE_PLAYER) != 0)
			{
				//add it to the search space?
				for(int i=0; i<ENEMY_MAX_KILL_TARGETS; i++) 
				{
					//do we have space?
					if (mKillTarget[i]==null)
					{
						//fill next one..
						mKillTarget[i]=ent;
						//und break
						break;
					}
				}
			}		
			ent = ent.GetNextEntityFromList();
		}
		while (ent != null);

	}



	/**
	 * The field order here must match LoadData read for read, or every later field is misread.
	 */
	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException {
		
		inDataFile.WriteFloat(mafInitPos[0]);
		inDataFile.WriteFloat(mafInitPos[1]);
		inDataFile.WriteFloat(mafInitPos[2]);


		inDataFile.WriteFloat(mafVelocity[0]);
		inDataFile.WriteFloat(mafVelocity[1]);
		inDataFile.WriteFloat(mafVelocity[2]);

		inDataFile.WriteFloat(mafSize[0]);
		inDataFile.WriteFloat(mafSize[1]);
		inDataFile.WriteFloat(mafSize[2]);

		inDataFile.WriteFloat(mafMoved[0]);
		inDataFile.WriteFloat(mafMoved[1]);
		inDataFile.WriteFloat(mafMoved[2]);

		inDataFile.WriteFloat(mafRemainder[0]);
		inDataFile.WriteFloat(mafRemainder[1]);
		inDataFile.WriteFloat(mafRemainder[2]);

		// This slot is read back into mfAngle by LoadData.
		inDataFile.WriteFloat(mfInitialAngle);
		inDataFile.WriteFloat(mfSpeed);
		inDataFile.WriteInt(mdwCollisionFlags);
		inDataFile.WriteBoolean(mbCollidable);
		inDataFile.WriteInt(mdwCollideWithTypes);
		inDataFile.WriteFloat(mfNudgeLimit);
		inDataFile.WriteFloat(mfPushWeight);
		inDataFile.WriteFloat(mfPushLimit);
		inDataFile.WriteInt(mdwType);
		inDataFile.WriteInt(mdwIndicator);
		inDataFile.WriteInt(mdwId);
		inDataFile.WriteFloat(mfPathfinderTrim);
		inDataFile.WriteBoolean(mbInvincible);

		return true;
	}


	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		mMap=inMap;



		// The loaded position also becomes the reset position. Kind, AI state and logic state are
		// not stored, so they keep whatever values they had before the load.
		mafPosition[0] = inDataFile.ReadFloat();
		mafInitPos[0]=mafPosition[0];
		mafPosition[1] = inDataFile.ReadFloat();
		mafInitPos[1]=mafPosition[1];
		mafPosition[2] = inDataFile.ReadFloat();
		mafInitPos[2]=mafPosition[2];
		mafVelocity[0] = inDataFile.ReadFloat();
		mafVelocity[1] = inDataFile.ReadFloat();
		mafVelocity[2] = inDataFile.ReadFloat();
		mafSize[0] = inDataFile.ReadFloat();
		mafSize[1] = inDataFile.ReadFloat();
		mafSize[2] = inDataFile.ReadFloat();
		mafMoved[0] = inDataFile.ReadFloat();
		mafMoved[1] = inDataFile.ReadFloat();
		mafMoved[2] = inDataFile.ReadFloat();
		mafRemainder[0] = inDataFile.ReadFloat();
		mafRemainder[1] = inDataFile.ReadFloat();
		mafRemainder[2] = inDataFile.ReadFloat();
		mfAngle= inDataFile.ReadFloat();
		mfInitialAngle=mfAngle;
		mfSpeed= inDataFile.ReadFloat();
		mdwCollisionFlags= inDataFile.ReadInt();
		mbCollidable=inDataFile.ReadBoolean();
		mdwCollideWithTypes=inDataFile.ReadInt();	



		mfNudgeLimit= inDataFile.ReadFloat();	
		mfPushWeight=inDataFile.ReadFloat();
		mfPushLimit=inDataFile.ReadFloat();
		mdwType = inDataFile.ReadInt();	
		mdwIndicator = inDataFile.ReadInt();
		mdwId = inDataFile.ReadInt();
		mfPathfinderTrim = inDataFile.ReadFloat();

		mbInvincible=inDataFile.ReadBoolean();	

	return true;
	}

	@Override
	public void Update(float infDeltaTime) throws Exception {
		super.Update(infDeltaTime);

		//gravity...
		mafVelocity[1]-=7.0f*infDeltaTime;

		switch (mdwAiState)
		{
		case AIS_INIT:
			AiStateInit();
			break;
		case AIS_PATROL:
			AiStatePatrol();
			break;
		case AIS_APPROACH_TARGET:
			AiStateApproachTarget(infDeltaTime);
			break;
		case AIS_FIRE_LASER_AT_TARGET:
			AiStateFireLaserAtTarget();
			break;
		case AIS_UNDERGROUND:
			AiStateUnderground(infDeltaTime);
			break;
		}
		
		// Stunned, deactivated, lookout and the three hole states return early. That skips the
		// flag reset, Move, the laser update and the sight countdown for that frame.
		switch (mdwLogicState)
		{
		case LS_ROTATE_TO_TARGET:
			LogicStateRotateToTarget(infDeltaTime);
			break;
			//***********		
		case LS_MOVE_TO_TARGET:
			LogicStateMoveToTarget(infDeltaTime);
			break;
			//***********
		case LS_ROTATE_TO_TARGET_SMOOTH:
			LogicStateRotateToTargetSmooth(infDeltaTime);
			break;
			//***********
		case LS_MOVE_TO_TARGET_SMOOTH:
			LogicStateMoveToTargetSmooth(infDeltaTime);
			break;
			//***********
		case LS_TOUCH:
			LogicStateTouch();
			break;
			//***********
		case LS_DELETE:
			LogicStateDelete();
			break;
			//***********
		case LS_LASER_AIM:
			LogicStateLaserAim(infDeltaTime);
			break;
			//***********
		case LS_LASER_FIRE:
			LogicStateLaserFire(infDeltaTime);
			break;
			//***********
		case LS_BUMP:
			LogicStateBump(infDeltaTime);
			break;
			//***********
		case LS_STUNNED:
			LogicStateStunned(infDeltaTime);
			return;
			//***********
		case LS_DEACTIVATED:
			LogicStateDeactivated(infDeltaTime);
			return;
			//***********
		case LS_LOOKOUT:
			LogicStateLookout(infDeltaTime);
			return;
			//***********
		case LS_DROP_DOWN_HOLE:
			LogicStateDropDownHole(infDeltaTime);
			return;
			//***********
		case LS_MOVE_UNDERGROUND:
			LogicStateMoveUnderground(infDeltaTime);
			return;
			//***********
		case LS_RISE_FROM_HOLE:
			LogicStateRiseFromHole(infDeltaTime);
			return;
			//***********
		}

		//reset the collision flags
		mdwCollisionFlags=0;

		//after detecting state change (that will add the correct velocity)
		//update centre position
		UpdateCentrePosition();
		//move
		Move(infDeltaTime);

		//now we can dampen the y-axis velocity if we've bumped our heid
		if ((mdwCollisionFlags&ECF_BLOCKED_Y)!=0)
		{
			mafVelocity[1]=0.0f;		
		}

		//update the laser aim if neccessary
		mLaserEntity.Update(infDeltaTime);

		//count down the time the sight is shown
		if (mfShowSight>0.0f)
		{
			mfShowSight-=infDeltaTime;//reduce the time until sight expires
			if (mfShowSight<0.0f)//make sure it doesn't go -ve
			{
				mfShowSight=0;
			}
		}//end if

	}


	@Override
	public void Render(GL10 inGL) {
		super.Render(inGL);

		//render the laser
		mLaserEntity.Render(inGL);
	}

	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList) {

		super.AddToRenderList(inRenderer, inRenderList);

		//get laser entity's renderer added to list if visible
		if (mLaserEntity.IsActive())
		{
			//create the renderer data
			mLaserEntity.PrepareForRender();
			//now add
			inRenderer.AddLaser(mLaserEntity.GetLaserRenderer());
		}
	}



abstract boolean HasLaser();


	protected void AiStateInit() throws Exception {

	}

	protected void AiStatePatrol() throws Exception {

	}

	protected void AiStateFireLaserAtTarget() throws Exception {

	}

	protected void AiStateApproachTarget(float infDeltaTime) throws Exception {

	}

	protected void AiStateUnderground(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateRotateToTarget(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateMoveToTarget(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateRotateToTargetSmooth(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateMoveToTargetSmooth(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateTouch() throws Exception {
		
	}

	protected void LogicStateDelete() throws Exception {
		
	}

	protected void LogicStateLaserAim(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateLaserFire(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateBump(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateStunned(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateDeactivated(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateLookout(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateDropDownHole(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateMoveUnderground(float infDeltaTime) throws Exception {
		
	}

	protected void LogicStateRiseFromHole(float infDeltaTime) throws Exception {
		
	}

	protected abstract void SetAnimationState(int inState) throws Exception;
}
