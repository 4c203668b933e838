/*
 * Abstract base for every object placed on a map: it keeps an axis-aligned box as a corner
 * position plus size, derives a centre from the two, and turns speed and angle into velocity. Move
 * advances one axis at a time through the map's obstruction check and records what each axis
 * achieved and what was refused. It then calls Nudge to slide the box onto whole-unit alignment so
 * a blocked move can be retried, and finally pushes any entities resting flush on its top.
 * Entities are chained in a doubly linked list, and paired over/under arrays link a carrier with
 * what it carries. GetMatrix lazily rebuilds the render transform whenever a setter or Move marks
 * it dirty, and SaveDefaultData and LoadDefaultData stream the shared fields in one fixed order
 * that subclasses wrap.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Model;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

public abstract class Entity
{
	private static final boolean DEBUG = true;
	private static final String DEBUG_TAG = "com.callaria.doctorwho.states.Game";
	/**
	 * NUM_ENTITIES equals the count of the E_ identifiers below, which run from 0 to 30 without
	 * gaps.
	 */
	public static final int NUM_ENTITIES = 31;
	public static final int E_ENTITY = 0;
	public static final int E_DOCTOR = 1;
	public static final int E_CYBERMAT = 2;
	public static final int E_CYBERMAN = 3;
	public static final int E_DALEK = 4;
	public static final int E_SILURIAN = 5;
	public static final int E_PUSHABLE_BLOCK = 6;
	public static final int E_OPENABLE_CHEST = 7;
	public static final int E_SWITCH = 8;
	public static final int E_DOOR = 9;
	public static final int E_SPIKE = 10;
	public static final int E_COLLECTABLE = 11;
	public static final int E_TARDIS = 12;
	public static final int E_VISUAL_EFFECT = 13;
	public static final int E_LASER = 14;
	public static final int E_MAGNET_SWITCH = 15;
	public static final int E_MAGNET_SWITCH_TILE = 16;
	public static final int E_ELECTRIC_SWITCH = 17;
	public static final int E_METAL_BLOCK = 18;
	public static final int E_ICE_BLOCK = 19;
	public static final int E_BREAKABLE_FLOOR = 20;
	public static final int E_MOVING_PLATFORM = 21;
	public static final int E_CYBERCONVERTER = 22;
	public static final int E_HOLE = 23;
	public static final int E_ELEC_LINKED = 24;
	public static final int E_MOVING_WALL = 25;
	public static final int E_MOVING_BLOCK = 26;
	public static final int E_PORTAL = 27;
	public static final int E_OBJECTIVE = 28;
	public static final int E_FAMILY = 29;
	public static final int E_ADDITIVE_BG = 30;
	
	/**
	 * Axis indices used for every per-axis array in this class; Y is vertical, since Init puts the
	 * floor at Y 0 and the map's second coordinate into Z.
	 */
	public static final int NUM_AXIS = 3;
	public static final int X_AXIS = 0;
	public static final int Y_AXIS = 1;
	public static final int Z_AXIS = 2;

	public static final int EMSG_KILL = 0;
	public static final int EMSG_BUMP = 1;
	public static final int EMSG_BLOCK = 2;
	public static final int EMSG_COLLECT = 3;
	public static final int EMSG_GAME_SUCCESS = 4;
	public static final int EMSG_GAME_FAILURE = 5;
	public static final int EMSG_PATHFINDER = 6;
	public static final int EMSG_OBJECTIVE = 7;
	public static final int EMSG_ATTENTION = 8;
	public static final int EMSG_END_ATTENTION = 9;
	public static final int EMSG_HELLO = 10;
	public static final int EMSG_GOODBYE = 11;
	public static final int EMSG_ON_SWITCH = 12;
	public static final int EMSG_PERM_DEACTIVATE = 13;			//prompts an entity to permanently deactivate itself, so that it doesn't update and render until woken
	public static final int EMSG_OBJECTIVE_DESTROYED = 14;
	public static final int EMSG_OBJECTIVE_DONE = 15;
	public static final int EMSG_EXIT = 16;
	public static final int EMSG_SMOOTH_CAM	= 17;
	public static final int EMSG_CYBERMAN_DEACTIVATE = 18;
	public static final int EMSG_DESTROY_OBJECTIVE = 19;
	public static final int EMSG_WAKE = 20;
	
	/**
	 * Each type is a single bit so types can be combined in masks such as mdwCollideWithTypes;
	 * ETYPE_MAP is the sign bit, 1 shifted left 31 places.
	 */
	public static final int ETYPE_PLAYER = 1;
	public static final int ETYPE_NEUTRAL = 2;
	public static final int ETYPE_ENEMY = 4;
	public static final int ETYPE_ITEM = 16;
	public static final int ETYPE_SWITCH = 8;
	public static final int ETYPE_PUSHABLE = 32;
	public static final int ETYPE_STATIC = 64;
	public static final int ETYPE_DOOR = 128;
	public static final int ETYPE_EFFECT = 256;
	public static final int ETYPE_SPIKE = 512;
	public static final int ETYPE_HOLE = 1024;
	public static final int ETYPE_ELEC_LINKED = 2048;
	public static final int ETYPE_METAL_BLOCK = 4096;
	public static final int ETYPE_OBJECTIVE = 8192;
	public static final int ETYPE_MOVE_WALL = 16384;
	public static final int ETYPE_MOVE_PLAT = 32768;
	public static final int ETYPE_ELEC_SWITCH = 65536;
	public static final int ETYPE_MAP = -2147483648;
	
	/**
	 * Each Y and Z flag is its X flag shifted left by the axis index, which is how Push builds
	 * them: ECF_PUSHED_X << Z_AXIS is 8 << 2 = 32, the value of ECF_PUSHED_Z.
	 */
	public static final int ECF_PUSHING_X = 1;
	public static final int ECF_PUSHING_Y = 2;
	public static final int ECF_PUSHING_Z = 4;
	public static final int ECF_PUSHED_X = 8;
	public static final int ECF_PUSHED_Y = 16;
	public static final int ECF_PUSHED_Z = 32;
	public static final int ECF_BLOCKING_X = 64;
	public static final int ECF_BLOCKED_X = 512;
	public static final int ECF_BLOCKING_Y = 128;
	public static final int ECF_BLOCKED_Y = 1024;
	public static final int ECF_BLOCKING_Z = 256;
	public static final int ECF_BLOCKED_Z = 2048;
	public static final int ECF_CAN_CLIMB_X = 4096;
	public static final int ECF_CAN_CLIMB_Y = 8192;
	public static final int ECF_CAN_CLIMB_Z = 16384;
	public static final int ECF_CAN_CRAWL_X = 32768;
	public static final int ECF_CAN_CRAWL_Y = 65536;
	public static final int ECF_CAN_CRAWL_Z = 131072;
	
	public static final float GRAVITY_RATE = 7.00F;
	
	public static final int ERET_OK = 0;
	public static final int ERET_DEALLOCATE = 1;
	public static final int ERET_NULL = -1;
	
	public static final int EBP_FREE = 0;
	public static final int EBP_DOORWAYS = 1;
	public static final int EBP_WALLS = 2;
	
	public static final int PATHFINDER_ENTITY_RESPONSE_NULL = 0;
	public static final int PATHFINDER_ENTITY_RESPONSE_BLOCK = 1;
	public static final int PATHFINDER_ENTITY_RESPONSE_DANGER = 2;
	public static final int PATHFINDER_ENTITY_RESPONSE_PASSABLE = 3;
	
	/**
	 * Indexed by a direction 0 to 3; the entries agree with CalcVelocity at 0, 90, 180 and 270
	 * degrees: direction 0 moves along Z with sign -1, direction 1 along X with sign +1, and so
	 * on, while PERPENDICULAR gives the other horizontal axis.
	 */
	public static final int [] LOGIC_DIRECTION_AXIS = {2, 0, 2, 0};
	public static final int [] LOGIC_DIRECTION_PERPENDICULAR = {0, 2, 0, 2};
	public static final float [] LOGIC_DIRECTION_SIGN = {-1.0F, 1.0F, 1.0F, -1.0F};
	static int [] LOGIC_DIRECTION_CLOCKWISE_PRIORITY = {1, 3, 2, 0};
	
	protected Map mMap;
	protected int mdwType;
	protected int mdwId;
	/**
	 * Position is the minimum corner of the box, not its centre; mafCentre is derived from
	 * position and size by UpdateCentrePosition and must be refreshed after either changes.
	 */
	protected float []mafPosition = new float[3];
	protected float []mafSize = new float[3];
	protected float []mafVelocity = new float[3];
	protected float []mafCentre = new float[3];
	/**
	 * Per axis, mafMoved holds the displacement actually achieved by the last Move or Push and
	 * mafRemainder the part the map refused; Nudge reads both to decide whether a blocked axis may
	 * be retried.
	 */
	protected float []mafMoved = new float[3];
	protected float []mafRemainder = new float[3];
	protected MD5binInstance mModelInstance = null;		//the actual instance of the model
	protected Texture mTexture;
	protected int mdwAnimType;
	protected boolean mbInvincible;
	protected boolean mbAnimated;
	protected boolean mbDontSave = false;	//set to ensure entities are not saved to file
	protected boolean mbToBeRemoved = false;		//used to schedule entity to be removed on next update. Prevents the need to disrupt execution of update loop
	
	protected float mfSpeed;				//speed and angle describe the entity's velocity. These are converted to actual velocity along the axis
												//with sin and cos
	protected float mfAngle;
	protected int mdwIndicator;
	protected Matrix4 mMatrix;
	/**
	 * Set by anything that changes placement, size, angle or speed; GetMatrix clears it after
	 * rebuilding mMatrix.
	 */
	protected boolean mbDirtyMatrix;
	protected int mdwCollisionFlags;		//added to indicate direction pushed or direction the entity is blocked, so other entities can scan this entity
	protected boolean mbCollidable;
	protected int mdwCollideWithTypes;
	/**
	 * Doubly linked list links, maintained by AttachToListAfterEntity and RemoveFromList.
	 */
	protected Entity mllNext;
	protected Entity mllPrev;
	protected int mdwAnim;
	protected int mdwAnim2;
	protected short mwBoundaryProfile;
	/**
	 * Fixed arrays of MAX_OVER_LIST_SIZE slots where null means empty; AttachToOverList and
	 * RemoveFromOverList keep an entry in one entity's over list paired with the reverse entry in
	 * the other entity's under list.
	 */
	protected Entity [] mOverList;
	protected Entity [] mUnderList;
	protected float mfPushWeight;			//used to help calculate push resistance when an entity resists being pushed
	protected float mfPushLimit;
	protected float mfNudgeLimit;
	protected float mfPathfinderTrim;		//extra size used by the pathfinder around this entity's bounding box
	
	protected boolean mbManuallyCalculateVelocity;		//set to true to stop Move() recalculating the velocity from speed and angle
	
	public static final int MAX_OVER_LIST_SIZE = 10;
	
	public Entity()
	{
		int dwCount;
		for (dwCount = 0; dwCount < NUM_AXIS; dwCount++)		//set all values to 0
		{
			mafPosition[dwCount] = 0.0F;
			mafSize[dwCount] = 0.0F;
			mafVelocity[dwCount] = 0.0F;
			mafCentre[dwCount] = 0.0F;
			mafMoved[dwCount] = 0.0F;
			mafRemainder[dwCount] = 0.0F;
		}
		
		mbInvincible = false;
		mbAnimated = true;
		mfSpeed = 0.0F;
		mfAngle = 0.0F;
		// Identity until first use; the dirty flag below forces GetMatrix to build the real
		// transform then.
		mMatrix = new Matrix4().idt();
		mbDirtyMatrix = true;
		mbCollidable = false;				//initialised to false so that all entity sizes are set before they are evaluated as potential collision entities
		// Every bit is set, so all ETYPE values, including the sign-bit ETYPE_MAP, are included
		// until a subclass narrows the mask.
		mdwCollideWithTypes = 0xFFFFFFFF;		//all collision type activated by default
		mllNext = null;
		mllPrev = null;
		
		mOverList = new Entity[MAX_OVER_LIST_SIZE];
		mUnderList = new Entity[MAX_OVER_LIST_SIZE];
		for (dwCount = 0; dwCount < MAX_OVER_LIST_SIZE; dwCount++)
		{
			mOverList[dwCount] = null;
			mUnderList[dwCount] = null;
		}
		
		mfPushWeight = 0;
		// A nudge limit of 0.5 admits every offset Nudge can compute; a value of 0 or less turns
		// nudging off in both Move and Push.
		mfPushLimit = 1.0F;
		mfNudgeLimit = 0.5F;
		mfPathfinderTrim = 0.0F;
		
		mbManuallyCalculateVelocity = false;
	}
	

	/**
	 * Map coordinates are two-dimensional: infY becomes the Z position and Y starts at floor
	 * level. The size is still zero here, so the centre is not recomputed until InitModel or a
	 * size setter runs.
	 */
	public void Init(float infX, float infY, Map inMap) throws Exception
	{
		mafPosition[0] = infX;				//the entity's x position is the x position of the spawn point
		mafPosition[1] = 0;					//the base position for floor entities is 0
		mafPosition[2] = infY;
		mMap = inMap;
	}

	
	/**
	 * Recomputes the centre from the position and from whatever size a subclass has set by this
	 * point.
	 */
	public void InitModel() throws Exception
	{
		UpdateCentrePosition();
	}

	/**
	 * The field is cleared after release, so a second call does nothing.
	 */
	public void Release()
	{
		if (mModelInstance != null)
		{
			mModelInstance.Release();
			mModelInstance = null;
		}
	}

	public boolean GetDontSave()
	{
		return mbDontSave;
	}
	public boolean ShouldRemove()
	{
		return mbToBeRemoved;
	}
	
	public Map GetMap()
	{
		return mMap;
	}
	
	public int GetType()
	{
		return mdwType;
	}
	
	public float GetPathfinderTrim()
	{
		return mfPathfinderTrim;
	}
	
	public int GetID()
	{
		return mdwId;
	}
	
	public void SetID(int indwNewId)
	{
		mdwId = indwNewId;
	}
	
	public float GetCentre(int indwAxis)
	{
		// Out-of-range axes return -1 instead of throwing.
		return (indwAxis >= 0 && indwAxis < NUM_AXIS) ? mafCentre[indwAxis] : -1;
	}

	/**
	 * Returns the live array, so writes by the caller change the entity's centre directly.
	 */
	public float [] GetCentre()
	{
		return mafCentre;
	}
	
	public boolean IsInvincible()
	{
		return mbInvincible;
	}
	
	public void SetType(int indwType)
	{
		mdwType = indwType;
	}
	
	public void SetTexture(Texture inTexture, boolean inbDisposeOld)
	{
		mTexture = inTexture;
		// Without a model instance the texture is only stored, not applied to a skin; Render binds
		// it later.
		if (mModelInstance != null && mTexture != null)
		{
			mModelInstance.SetSkin(mTexture, inbDisposeOld);
		}
	}
	
	public void SetMicroTexture(float infX, float infY, float infWidth, float infHeight)
	{
		if (mModelInstance != null)
		{
			mModelInstance.SetMicroTexture(infX, infY, infWidth, infHeight);
		}
	}

	public float GetPosition(int indwAxis)
	{
		return (indwAxis >= 0 && indwAxis < NUM_AXIS) ? mafPosition[indwAxis] : -1;
	}
	
	public float [] GetPosition()
	{
		return mafPosition;
	}

	public float GetPushWeight()
	{
		return mfPushWeight;
	}
	public float GetPushLimit()
	{
		return mfPushLimit;
	}

	
	public float GetAngle()
	{
		return mfAngle;
	}

	
	public void SetPosition(float infX, float infY, float infZ)
	{
		mafPosition[0] = infX;
		mafPosition[1] = infY;
		mafPosition[2] = infZ;
		UpdateCentrePosition();
		mbDirtyMatrix = true;
	}
	
	/**
	 * Example: position X 2.0 and size X 1.0 give centre X 2.5. The matrix is marked dirty because
	 * GetMatrix places the model at the centre on X and Z.
	 */
	public void UpdateCentrePosition()
	{
		int dwCount;
		for (dwCount = 0; dwCount < NUM_AXIS; dwCount++)
		{
			mafCentre[dwCount] = mafPosition[dwCount] + (mafSize[dwCount] * 0.5F);
		}
		mbDirtyMatrix = true;
	}

	
	public float GetSize(int indwAxis)
	{
		// Out-of-range axes return 0 rather than throwing.
		return (indwAxis >= 0 && indwAxis < NUM_AXIS) ? mafSize[indwAxis] : 0.0F;
	}

	
	public float [] GetSize()
	{
		return mafSize;
	}

	public void SetSize(float infX, float infY, float infZ)
	{
		mafSize[0] = infX;
		mafSize[1] = infY;
		mafSize[2] = infZ;
		UpdateCentrePosition();
		mbDirtyMatrix = true;
	}
	
	public void SetAngle(float infAngle)
	{
		// Angles outside [0, 360) are ignored rather than wrapped, so 360 or -90 leaves the
		// previous angle in place.
		if (infAngle >= 0.0F && infAngle < 360.0F)
		{
			mfAngle = infAngle;
			mbDirtyMatrix = true;
		}
	}

	public void SetSpeed(float infSpeed)
	{
		mfSpeed = infSpeed;
		mbDirtyMatrix = true;
	}
	
	
	public int RespondToPathFinder()
	{
		// Default answer for every entity; subclasses override it to report another
		// PATHFINDER_ENTITY_RESPONSE value.
		return PATHFINDER_ENTITY_RESPONSE_BLOCK;
	}
	
	public int GetCollisionFlags()
	{
		return mdwCollisionFlags;
	}
	
	public void SetCollisionFlags(int indwFlags)
	{
		mdwCollisionFlags = indwFlags;
	}
	
	public int GetCollideWithTypes()
	{
		return mdwCollideWithTypes;
	}
	
	public void SetCollideWithTypes(int indwTypes)
	{
		mdwCollideWithTypes = indwTypes;
	}
	
	public boolean IsCollidable()
	{
		return mbCollidable;
	}

	public void SetCollidable(boolean inbCanCollide)
	{
		mbCollidable = inbCanCollide;
	}
	
	public short GetBoundaryProfile()
	{
		return mwBoundaryProfile;
	}

	public void SetBoundaryProfile(short inwProfile)
	{
		mwBoundaryProfile = inwProfile;
	}

	public void SetAnimation(int indwAnim, boolean inbRepeat, boolean inbRestart) throws Exception
	{
		// Requesting the current animation without inbRestart does nothing, so callers can set the
		// same animation every frame without resetting it. Otherwise the second animation slot is
		// cleared to -1 and both start from 0. Without a model instance mdwAnim is left unchanged.
		if ((inbRestart || indwAnim != mdwAnim) && mModelInstance != null)
		{
			mdwAnim = indwAnim;
			mdwAnim2 = -1;
			mModelInstance.SetAnim(mdwAnim, 0);
			mModelInstance.SetAnim2(mdwAnim2, 0);
			mModelInstance.SetRepeat(inbRepeat);
		}
	}
	
	public MD5Model GetModel()
	{
		return (mModelInstance != null) ? mModelInstance.GetModel() : null;
	}
	
	public void SetNextEntityInList(Entity inEntity)
	{
		mllNext = inEntity;
	}
	
	public Entity GetNextEntityFromList()
	{
		return mllNext;
	}
	
	public void SetPrevEntityInList(Entity inEntity)
	{
		mllPrev = inEntity;
	}
	
	public Entity GetPrevEntityFromList()
	{
		return mllPrev;
	}
	
	public void AttachToListAfterEntity(Entity inEntity)
	{
		// The old successor is read before inEntity's link is overwritten; otherwise the rest of
		// the list after inEntity would be lost. Example: A <-> B becomes A <-> this <-> B.
		mllNext = inEntity.GetNextEntityFromList();
		if (mllNext != null)
		{
			mllNext.SetPrevEntityInList(this);
		}
		inEntity.SetNextEntityInList(this);
		mllPrev = inEntity;
	}
	
	public void RemoveFromList()
	{
		// Neighbours are captured first so they can be joined to each other: with A <-> this <->
		// B, A's next becomes B and B's prev becomes A. The model is released too, so a removed
		// entity renders nothing afterwards.
		Entity prev = mllPrev;
		Entity next = mllNext;
		
		if (prev != null)
		{
			prev.SetNextEntityInList(next);
			mllPrev = null;
		}
		
		if (next != null)
		{
			next.SetPrevEntityInList(prev);
			mllNext = null;
		}
		Release();		//deallocate the model resources
	}
	
	
	
	public Entity GetUnderEntityAtIndex(int indwIndex)
	{
		// Indices at or past the array length give null.
		return (indwIndex < mUnderList.length) ? mUnderList[indwIndex] : null;
	}
	
	/**
	 * Rejects negative indices as well as those past the end, reporting false.
	 */
	public boolean SetUnderEntityAtIndex(int indwIndex, Entity inEntity)
	{
		if (indwIndex < 0 || indwIndex >= mUnderList.length)
		{
			return false;
		}
		else
		{
			mUnderList[indwIndex] = inEntity;
			return true;
		}
	}
	
	public void SetIndicator(int indwIndicator)
	{
		mdwIndicator = indwIndicator;
	}

	
	/**
	 * The scan stops at the first empty slot and returns false if inEntity is found before it. The
	 * entity then goes into that slot, and this entity goes into inEntity's first free under slot.
	 * If inEntity's under list is full, the over entry is cleared again so neither side holds a
	 * one-way link. False is also returned when this over list is full.
	 */
	public boolean AttachToOverList(Entity inEntity)
	{
		int dwCount;
		for (dwCount = 0; dwCount < MAX_OVER_LIST_SIZE && mOverList[dwCount] != null; dwCount++)
		{
			if (mOverList[dwCount].equals(inEntity))			//prevent attempting to add same entity to overlist
			{
				return false;
			}
		}
		if (dwCount < MAX_OVER_LIST_SIZE)
		{
			mOverList[dwCount] = inEntity;		//attach entity to current overlist
			int dwCount2;
			for (dwCount2 = 0; dwCount2 < MAX_OVER_LIST_SIZE && inEntity.GetUnderEntityAtIndex(dwCount2) != null; dwCount2++);
			
			if (dwCount2 < MAX_OVER_LIST_SIZE)
			{
				return inEntity.SetUnderEntityAtIndex(dwCount2, this);
			}
			mOverList[dwCount] = null;			//revert attempt to attach to overlist since couldn't assign already to underlist
		}
		return false;
	}
	
	
	public boolean RemoveFromOverList(Entity inEntity)
	{
		int dwCount;
		// The slot is found by identity. Both halves of the pair are cleared, and the result is
		// true only when the reverse under entry was also found and cleared.
		for (dwCount = 0; dwCount < MAX_OVER_LIST_SIZE && mOverList[dwCount] != inEntity; dwCount++);
		if (dwCount < MAX_OVER_LIST_SIZE)
		{
			mOverList[dwCount] = null;		//remove entity from current overlist
			int dwCount2;
			for (dwCount2 = 0; dwCount2 < MAX_OVER_LIST_SIZE && inEntity.GetUnderEntityAtIndex(dwCount2) != this; dwCount2++);
			if (dwCount2 < MAX_OVER_LIST_SIZE)
			{
				return inEntity.SetUnderEntityAtIndex(dwCount2, null);
			}
		}
		return false;
	}


	public boolean TestBoxCollisionWithEntity(Entity inEntity)
	{
		int dwAxis;
		for (dwAxis = 0; dwAxis < NUM_AXIS; dwAxis++)
		{
			// Separation on any one axis means no overlap. This box at X 0 with size 1 against
			// another at X 1 counts as touching, while this box at X 1 against another at X 0 with
			// size 1 does not.
			if (mafPosition[dwAxis] >= inEntity.GetPosition(dwAxis) + inEntity.GetSize(dwAxis) ||
				mafPosition[dwAxis] + mafSize[dwAxis] < inEntity.GetPosition(dwAxis))
			{
				return false;
			}
		}
		return true;
	}

	public void CalcVelocity()
	{
		// Angle 0 gives velocity (0, 0, -speed) and 90 gives (+speed, 0, 0); the Y velocity is not
		// touched here, so vertical motion comes only from whatever sets mafVelocity[1] directly.
		float fRadAngle = SCUtilities.DegToRad(mfAngle);
		mafVelocity[0] = (float)(Math.sin(fRadAngle) * mfSpeed);
		mafVelocity[2] = (float)(-Math.cos(fRadAngle) * mfSpeed);
	}
	
	public void Move(float infDelta) throws Exception
	{
		// Cleared at the start of each step so that flags from the previous step don't carry over.
		SetCollisionFlags(0);						//reset the collision flags
		float fDisplace = 0.0F;
		float fVelocity = 0.0F;
		
		
		if (!mbManuallyCalculateVelocity)
		{
			CalcVelocity();
		}
		
		int dwAxis = 0;
		for (dwAxis = 0; dwAxis < NUM_AXIS; dwAxis++)
		{
			fVelocity = mafVelocity[dwAxis] * infDelta;
			// Products within a millionth of zero are forced to zero so that float residue does
			// not register as movement.
			if (fVelocity > -0.000001F && fVelocity < 0.000001F)			//must be a very small number, corresponding to a very small velocity
			{
				fVelocity = 0.0F;
			}

			// Axes are resolved separately in X, Y, Z order. Example: X velocity 2.0 with delta
			// 0.5 requests 1.0; if the map allows 0.4, position gains 0.4, mafMoved is 0.4 and
			// mafRemainder is 0.6.
			fDisplace = mMap.CheckEntityPathForObstruction(this, dwAxis, fVelocity, false);
			mafPosition[dwAxis] += fDisplace;
			mafMoved[dwAxis] = fDisplace;
			mafRemainder[dwAxis] = fVelocity - fDisplace;
		}
		// Nudge returns 0 when it did nothing. The X nudge that frees a blocked Z move is tried
		// first, and the Z nudge for a blocked X move runs only if that first nudge made no
		// adjustment.
		if (mfNudgeLimit > 0.0F && Nudge(X_AXIS, Z_AXIS, mfNudgeLimit) == 0.0F)
		{
			Nudge(Z_AXIS, X_AXIS, mfNudgeLimit);
		}
		
		
		int dwCount;
		for (dwCount = 0; dwCount < MAX_OVER_LIST_SIZE; dwCount++)
		{
			if (mUnderList[dwCount] != null)
			{
				// Only entities overlapping this box in X and Z are considered; those outside that
				// footprint keep their link untouched.
				if (	mafPosition[Z_AXIS] < mUnderList[dwCount].mafPosition[Z_AXIS] + mUnderList[dwCount].mafSize[Z_AXIS] &&			//bounding box currently intersects the position of the object over
						mafPosition[Z_AXIS] + mafSize[Z_AXIS] > mUnderList[dwCount].mafPosition[Z_AXIS] &&
						mafPosition[X_AXIS] < mUnderList[dwCount].mafPosition[X_AXIS] + mUnderList[dwCount].mafSize[X_AXIS] &&
						mafPosition[X_AXIS] + mafSize[X_AXIS] > mUnderList[dwCount].mafPosition[X_AXIS])
				{
					// A carried entity must sit on this box's top within 0.001. Each axis this
					// entity actually moved is then passed to Push, so the carried entity follows
					// by the same amount unless it is obstructed. An overlapping entity that is
					// not flush is unlinked on both sides.
					float fDifference = mUnderList[dwCount].mafPosition[Y_AXIS] - (mafPosition[Y_AXIS] + mafSize[Y_AXIS]);
					if (fDifference > -0.001F && fDifference < 0.001F)
					{
						for (dwAxis = 0; dwAxis < NUM_AXIS; dwAxis++)
						{
							if (mafMoved[dwAxis] != 0.0F)
							{
								mUnderList[dwCount].Push(dwAxis, mafMoved[dwAxis], true);
							}
						}
					}
					else
					{
						mUnderList[dwCount].RemoveFromOverList(this);
					}
				}
			}
		}
		mbDirtyMatrix = true;
	}
	
	public Matrix4 GetMatrix()
	{
		if (mbDirtyMatrix)		//use this flag so that the matrix is only created when used (avoids calculation on entities which aren't rendered
		{
			float fX, fY, fZ, fAngle;
			// World units are scaled by 100 into model units; X and Z use the centre, but Y uses
			// the base position. Example: angle 30 gives a Y rotation of 150, and angle 270 gives
			// -90, which is wrapped to 270.
			fX = mafCentre[0] * 100.0F;
			fY = (mafPosition[1] * 100.0F);
			fZ = mafCentre[2] * 100.0F;
			fAngle = 180.0F - mfAngle;
			if (fAngle < 0.0F)
			{
				fAngle += 360.0F;
			}
			mMatrix.idt();
			mMatrix.setToTranslation(fX, fY, fZ);
			// The transform is a translation, then a rotation about Y, then -90 about X. libGDX's
			// mul works in place, so set copies the result onto the same matrix.
			mMatrix.set(mMatrix.mul(new Matrix4().setToRotation(new Vector3(0, 1, 0), fAngle)));
			mMatrix.set(mMatrix.mul(new Matrix4().setToRotation(new Vector3(1, 0, 0), -90.0F)));	//used so that models are upright with z going into the screen, y pointing up etc
			mbDirtyMatrix = false;
		}
		return mMatrix;
	}
	

	public void BuildMatrix()
	{
		// Builds only when the matrix is dirty, exactly as GetMatrix does.
		GetMatrix();
	}

	public float Push(int indwAxis, float infDistance, boolean inbNudge)throws Exception
	{
		float fDistance = 0.0F;
		// dwAxis2 and dwAxis3 are the two other axes: pushing along Z (2) gives 0 and 1.
		int dwAxis2 = (indwAxis + 1) % NUM_AXIS;
		int dwAxis3 = (indwAxis + 2) % NUM_AXIS;
		
		fDistance = mMap.CheckEntityPathForObstruction(this, indwAxis, infDistance, false);
		// A nonzero displacement sets the pushed bit for that axis and a zero one sets the blocked
		// bit; the bits add to those already set this step.
		if (fDistance != 0.0F)
		{
			SetCollisionFlags(GetCollisionFlags() | (ECF_PUSHED_X << indwAxis));
		}
		else
		{
			SetCollisionFlags(GetCollisionFlags() | ECF_BLOCKED_X << indwAxis);
		}
		mafPosition[indwAxis] += fDistance;
		mafMoved[indwAxis] = fDistance;		//indicate this has been moved so it calls Nudge properly without side effects
		mafRemainder[indwAxis] = infDistance - fDistance;//we want to leave indwAxis at its calculated position
		// Clearing the other axes stops Nudge from acting on movement left over from an earlier
		// Move.
		mafMoved[dwAxis3] = 0.0F;			//axis not pushed. Required for Nudge to work properly
		mafMoved[dwAxis2] = 0.0F;
		mafRemainder[dwAxis3] = 0.0F;
		mafRemainder[dwAxis2] = 0.0F;
		

		// Only horizontal pushes are nudged: the nudge goes along the other horizontal axis while
		// the pushed axis is retried with its remainder. A Y push is never nudged.
		if (inbNudge && mfNudgeLimit > 0)
		{
			if (indwAxis == X_AXIS)
			{
				Nudge(Z_AXIS, X_AXIS, mfNudgeLimit);		
			}
			else if (indwAxis == Z_AXIS)
			{
				Nudge(X_AXIS, Z_AXIS, mfNudgeLimit);
			}
		}
		return fDistance;
	}
	
	/**
	 * Aligns the box to whole units on indwNudgeAxis so the blocked remainder on indwMoveAxis can
	 * be retried. It returns the nudge applied, or 0 when nothing changed, and acts only when the
	 * move axis made no progress yet still has distance left.
	 */
	public float Nudge(int indwNudgeAxis, int indwMoveAxis, float infNudgeLimit) throws Exception
	{
		/*This method can fail on several levels:
		 * if the entity (and collision box) is unable to fit within the constraints and attempts to on the nudging axis (and rebounds)
		 * if another entity(wall) is blocking the path etc
		 * if indwMoveAxis is hit by another entity before indwNudgeAxis has nudged its position
		 */
		if (mafMoved[indwMoveAxis] != 0.0F || mafRemainder[indwMoveAxis] == 0.0F)			//this axis is not to be pushed further
		{
			return 0.0F;
		}
		
		// Offsets of the low and high faces from their nearest whole unit, with halves rounding
		// up. Example with position 3.3 and size 0.8: the low offset is 3.3 - 3 = 0.3 and the high
		// offset 4.1 - 4 = 0.1. The high face is closer, so the magnitude is -0.1 and destination
		// 3.2 puts the far face on 4.0. On a tie the high face wins.
		float fLowNudge = mafPosition[indwNudgeAxis] - (float)Math.floor(mafPosition[indwNudgeAxis] + 0.50F);		//get the magnitude of the position, rounded offset at the start point
		float fLowNudgeAbs = fLowNudge;
		float fHighNudge = ((mafPosition[indwNudgeAxis] + mafSize[indwNudgeAxis]) - (float)(Math.floor((mafPosition[indwNudgeAxis] + mafSize[indwNudgeAxis]) + 0.50F)));	
		float fHighNudgeAbs = fHighNudge;

		if (fLowNudgeAbs < 0)
		{
			fLowNudgeAbs = -fLowNudgeAbs;
		}
		if (fHighNudgeAbs < 0)
		{
			fHighNudgeAbs = -fHighNudgeAbs;
		}
		
		
		float fNudgeMagnitude;
		if (fLowNudgeAbs < fHighNudgeAbs)
		{
			fNudgeMagnitude = -fLowNudge;
		}
		else
		{
			fNudgeMagnitude = -fHighNudge;
		}
		
		float fNudgeDestination = mafPosition[indwNudgeAxis] + fNudgeMagnitude;		//where we want to move towards
		// If the entity already moved along the nudge axis this step, the nudge proceeds only when
		// that motion crossed the destination from a start before it, so the nudge can only pull
		// it back onto that line.
		if (	(mafMoved[indwNudgeAxis] > 0.0F && (mafPosition[indwNudgeAxis] < fNudgeDestination ||			//moving positively and either short of the destination or already at or past it before moving
												mafPosition[indwNudgeAxis] - mafMoved[indwNudgeAxis] >= fNudgeDestination)) ||			//or the same test when moving negatively
			(mafMoved[indwNudgeAxis] < 0.0F && (mafPosition[indwNudgeAxis] > fNudgeDestination ||
												mafPosition[indwNudgeAxis] - mafMoved[indwNudgeAxis] <= fNudgeDestination)))
		{
			return 0.0F;
		}

		
		// Offsets beyond infNudgeLimit are left alone; each offset lies within half a unit of
		// zero, so the 0.5 default admits all of them.
		if (fNudgeMagnitude <= infNudgeLimit && fNudgeMagnitude >= -infNudgeLimit)
		{
			// The calls passing true test the path before any state changes, and only an
			// unobstructed full nudge is applied. If the retried move is still fully blocked, the
			// nudge is undone and 0 is returned.
			float fDisplace = mMap.CheckEntityPathForObstruction(this, indwNudgeAxis, fNudgeMagnitude, true);

			if (fDisplace == fNudgeMagnitude)					//the desired nudge amount is achieved (no collisions)
			{
				mafPosition[indwNudgeAxis] += fNudgeMagnitude;		//set position before checking for obstruction
				
				fDisplace = mMap.CheckEntityPathForObstruction(this, indwMoveAxis, mafRemainder[indwMoveAxis], true);
				if (fDisplace == 0.0F)
				{
					mafPosition[indwNudgeAxis] -= fNudgeMagnitude;		//revert to old position since nudge cannot continue further along this axis
				}
				else
				{
					fDisplace = mMap.CheckEntityPathForObstruction(this, indwMoveAxis, mafRemainder[indwMoveAxis], false);	//once again, except this time we affect parameters
					// The gain from the retried move is added to mafMoved and taken off
					// mafRemainder, so a later Nudge call on this axis sees it as moved.
					mafMoved[indwMoveAxis] += fDisplace;
					mafRemainder[indwMoveAxis] -= fDisplace;
					return fNudgeMagnitude;
				}
			}
		}		
		return 0.0F;
	}
	
	public boolean AreFloatsEqual(float fA, float fB)
	{
		float fTolerance = 0.0F;
		return CompareFloatWithTolerance(fA, fB, fTolerance);
	}
	
	/**
	 * Both sides are strict: with fTolerance 0.1, comparing 1.0 against 1.1 gives false.
	 */
	public boolean CompareFloatWithTolerance(float fA, float fB, float fTolerance)
	{
		return fA < (fB + fTolerance) && fA > (fB - fTolerance);
	}
	
	/**
	 * Abstract method prompts entity to do whatever it needs to do with a message
	 * @param inSender		Entity which sent this message
	 * @param indwMessage	Message code
	 * @param inaParams		data associated with the message
	 * @throws Exception
	 */
	public abstract void ProcessMessage(Entity inSender, int indwMessage, int [] inaParams) throws Exception;
	
	public abstract int Hibernate();
	
	public abstract int Wake();
	
	public void Update(float infDelta) throws Exception
	{
		if (mModelInstance != null)
		{
			// The animate flag is passed to the model on every update, so a change to mbAnimated
			// takes effect without another call.
			mModelInstance.SetAnimate(mbAnimated);
			mModelInstance.Update(infDelta);
		}
	}
	
	public void Render(GL10 inGL)
	{
		if (mModelInstance != null)
		{
			// mMatrix is used as it stands here; it is rebuilt only through GetMatrix or
			// BuildMatrix.
			mTexture.bind();
			mModelInstance.Render(inGL, mMatrix);
		}
	}
	
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
	{
		if (mModelInstance != null)
		{
			// GetMatrix rebuilds the transform here if anything marked it dirty.
			inRenderList.AddModel(GetModel(), GetMatrix());
		}
	}

	public void ApplyPreRenderPositionOffset()
	{
		
	}
	
	public void ApplyPostRenderPositionOffset()
	{
		
	}

	public abstract boolean SaveData(DataFile inDataFile) throws IOException;

	/**
	 * The write order here is the read order in LoadDefaultData. A change to one must be mirrored
	 * in the other, or every later field will be misread. Centre and matrix are not written.
	 */
	public boolean SaveDefaultData(DataFile inDataFile) throws IOException //used by inherited SaveData to maintain values for each entity
	{
		int dwCount;
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			inDataFile.WriteFloat(mafPosition[dwCount]);
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			inDataFile.WriteFloat(mafVelocity[dwCount]);
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			inDataFile.WriteFloat(mafSize[dwCount]);
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			inDataFile.WriteFloat(mafMoved[dwCount]);
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			inDataFile.WriteFloat(mafRemainder[dwCount]);
		}
		inDataFile.WriteFloat(mfAngle);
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
	
	public abstract boolean LoadData(DataFile inDataFile, Map inMap) throws IOException;
	
	public boolean LoadDefaultData(DataFile inDataFile, Map inMap) throws IOException
	{
		// Fields are read in exactly the order SaveDefaultData writes them.
		mMap = inMap;			//Map set to that specified
		int dwCount;
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			mafPosition[dwCount] = inDataFile.ReadFloat();
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			mafVelocity[dwCount] = inDataFile.ReadFloat();
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			mafSize[dwCount] = inDataFile.ReadFloat();
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			mafMoved[dwCount] = inDataFile.ReadFloat();
		}
		for (dwCount = 0; dwCount < 3; dwCount++)
		{
			mafRemainder[dwCount] = inDataFile.ReadFloat();
		}
		mfAngle = inDataFile.ReadFloat();
		mfSpeed = inDataFile.ReadFloat();
		mdwCollisionFlags = inDataFile.ReadInt();
		mbCollidable = inDataFile.ReadBoolean();
		mdwCollideWithTypes = inDataFile.ReadInt();
		mfNudgeLimit = inDataFile.ReadFloat();
		mfPushWeight = inDataFile.ReadFloat();
		mfPushLimit = inDataFile.ReadFloat();
		mdwType = inDataFile.ReadInt();
		mdwIndicator = inDataFile.ReadInt();
		mdwId = inDataFile.ReadInt();
		mfPathfinderTrim = inDataFile.ReadFloat();
		mbInvincible = inDataFile.ReadBoolean();
		return true;
	}
	
	protected void log(String instrMessage)
	{
		if (DEBUG)
		{
			// Messages go to the libGDX application log under DEBUG_TAG; DEBUG is a compile-time
			// constant, so when it is false the call is skipped.
			Gdx.app.log(DEBUG_TAG, instrMessage);
		}
	}
}
