/*
 * Models a static floor hole that reports each frame whether it can be entered. Init fixes its
 * size, type and non-colliding flags and builds its model. Update then rescans the map's entity
 * list and clears the access flag when a pushable entity's box overlaps the hole. Other code reads
 * the result through CanAccess, and may arm a countdown with SetAnimationStartTimer that Update
 * runs down to zero. Saving and loading use the base class's default data.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class HoleEntity extends Entity 
{

	public static final int KIND_FLOOR_CURCUIT = 0;
	public static final int KIND_FLOOR_TIMER = 1;
	public static final int KIND_FLOOR_TIMER_CIRCUIT = 2;

	public static final int AIS_CLOSE = 0;
	public static final int AIS_OPEN = 1;


	/**
	 * Recomputed from scratch at the top of every Update, so it only reflects the latest overlap
	 * test; it stays true unless that scan finds a blocking entity.
	 */
	private boolean mbAccess = false;
	
	/**
	 * Seconds left on the start countdown, where zero means idle. Update subtracts each frame's
	 * delta and clamps at zero: 0.5 with deltas of 0.3 gives 0.2, then 0.
	 */
	private float mfAnimationStartTimer = 0.0f;

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		
		mdwId = 23;
		mMap = inMap;	
		super.Init(infX, infY, inMap);		
		
		mbAnimated = false;
		
		mafSize[0] = 1;
		mafSize[1] = 0.5f;
		mafSize[2] = 1;

		mfPushWeight = 0;
		mfPushLimit = 0;

		mdwType = ETYPE_HOLE;
		
		//accessible by default
		mbAccess = true;

		mbCollidable = false;
		mdwCollideWithTypes = 0;
		
		//don't do anything for default
		mfAnimationStartTimer = 0.0f;
		
		//init the model(s)
		InitModel();		
	}

	@Override
	public void InitModel() throws Exception
	{
		mbAnimated=false;//static
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		if (mModelInstance != null)
		{
			SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
			mModelInstance.Create(mMap.GetModelBank().GetModel(388));			
		}
		
		//don't forget linked model data
		super.InitModel();
	}
	
	@Override
	public void Update(float infDelta) throws Exception {
		mbAccess = true;
		mbAnimated=false;
		//check all towers
		Entity ent = mMap.GetEntityListBase();
		
		while(ent != null)
		{
			//check tower hit against this?
			if(ent.GetType() == ETYPE_PUSHABLE)
			{
				if(TestBoxCollisionWithEntity(ent))
				{
					//we hit one
					mbAccess=false;
					
					//break out of loop
					ent = null;
				}
				else
				{
					//keep searching
					ent = ent.GetNextEntityFromList();
				}
			}
			else
			{
				//keep searching
				ent = ent.GetNextEntityFromList();
			}
		}
		
		//trigger start animation?
		if(mfAnimationStartTimer > 0.0f) 
		{
			mfAnimationStartTimer -= infDelta;
			if(mfAnimationStartTimer <= 0.0f)
			{
				mfAnimationStartTimer = 0.0f;//reset the timer							
			}
		}
		
		
		//don't forget linked model data
		super.Update(infDelta);	
		
	}
	
	public void SetAnimationStartTimer(float infTimer) 
	{
		mfAnimationStartTimer = infTimer;
	}

	public boolean CanAccess()
	{
		return mbAccess;
	}
		
	@Override
	public int RespondToPathFinder()
	{
		return 3;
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
	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam) throws Exception
	{

	}

	@Override
	public boolean SaveData(DataFile outDataFile) throws IOException {
		return super.SaveDefaultData(outDataFile);
	}

	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		return super.LoadDefaultData(inDataFile, inMap);
	}

}
