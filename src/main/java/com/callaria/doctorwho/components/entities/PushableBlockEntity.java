package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.audio.Sound;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

/**
 * A gravity-driven block that can be pushed and plays a random scrape sound while it moves
 * horizontally.
 */
public class PushableBlockEntity extends Entity 
{
	public static final float 	PUSHABLE_BLOCK_EFFECT_TIME = 0.2f;
	public static final float	SOUND_LOOP_TIMER = 0.4f;
	
	protected float[] mafInitPos;
	
	protected float mfEffectTimer;
	
	public Sound 					mMovingSound;
	protected float 				mSoundTimer;
	
	public float mfLastX;
	public float mfLastZ;
	
	public PushableBlockEntity() {
		super();
		
		mafInitPos = new float[3];
	}

	
	public void Init(float infX, float infY, Map inMap) throws Exception
	{	
		// Set the id
		mdwId = 6;
		
		mMovingSound = null;
		mMap = inMap;
		
		super.Init(infX, infY, inMap);
		
		mafSize[0] = 1.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 1.0f;
		
		// Set ability to be pushed
		mfPushWeight = 0.5f;
		mfPushLimit = 0.0f;
		
		// Set the entity type
		mdwType = ETYPE_PUSHABLE;
		mbCollidable = true;
		mdwCollideWithTypes = -1;
		
		// Init the effect timer
		mfEffectTimer = PUSHABLE_BLOCK_EFFECT_TIME;
		
		// Init the position record
		mafInitPos = new float[3];
		// The spawn position is recorded after super.Init so that it reflects the position Init
		// has set.
		for (int i = 0; i < 3; i++)
		{
			mafInitPos[i] = mafPosition[i];
		}
		
		// Setup the entities models
		InitModel();
		
		// This overrides the 0 set in InitModel, so the first moving frame waits 1 second before
		// any sound plays.
		mSoundTimer = 1.0f;
	}
	
	/*
	 * Sets up the entity model from the current theme.
	 */
	@Override
	public void InitModel() throws Exception
	{
		int			dwModelIdentifier;
		
		// Get the model identifier from the current theme
		dwModelIdentifier = mMap.GetTheme().GetFromModelList(2);
		
		// Seeding the last position here keeps the first Update from treating the block as moved.
		mfLastX = mafPosition[0];
		mfLastZ = mafPosition[2];
		
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		
		// The model
		
		if (mModelInstance != null)
		{
			// Set the texture
			SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
			
			// Create the model instance
			mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdentifier));
			
			mModelInstance.SetAnimate(false);
		}
		
		super.InitModel();
		
		mSoundTimer = 0.0f;
	}
	
	@Override
	public void Update(float infDeltaTime) throws Exception
	{	
		int				randNo;
		// Update the model
		mModelInstance.Update(infDeltaTime);
		
		// Accelerate it down
		mafVelocity[1] -= 7.0f * infDeltaTime;

		// RESET the collision flags
		mdwCollisionFlags = 0;
		
		// The centre must be current before Move runs collision.
		UpdateCentrePosition();
		
		// Apply the moving physics
		Move(infDeltaTime);
		
		// Build matrix
		BuildMatrix();
		
		// check on the floor
		if ((mdwCollisionFlags & ECF_BLOCKED_Y) != 0)
		{
			// Vertical velocity is cleared only on contact with the floor, so gravity at 7
			// units/s² builds up while the block falls.
			mafVelocity[1] = 0.0f;
		}
		
		// Check for moving sound effects
		if (mafPosition[0] == mfLastX && mafPosition[2] == mfLastZ)
		{
			mSoundTimer = 0.0f;
			
			if (mMovingSound != null)
			{
				mMovingSound.stop();
			}
		}
		else
		{
			mSoundTimer -= infDeltaTime;
			
			if (mSoundTimer < 0.0f)
			{
				mSoundTimer = 0.0f;
			}
			
			// Once moving, a sound is restarted every 0.4 seconds. At delta 0.1 that is every
			// fourth frame. Ids 12 and 13 are chosen at random.
			if (mSoundTimer <= 0.0f)
			{
				if (mMovingSound != null)
				{
					mMovingSound.stop();
				}
				
				// Play the moving sound
				mSoundTimer = SOUND_LOOP_TIMER;
				
				randNo = SCUtilities.GetRandomLimit(2);
				
				if (randNo == 0)
				{
					mMovingSound = mMap.GetGameDirector().GetSoundBank().PlaySound(12, 1.0f);
				}
				else
				{
					mMovingSound = mMap.GetGameDirector().GetSoundBank().PlaySound(13, 1.0f);
				}			
			}
		}
		
		mfLastX = mafPosition[0];
		mfLastZ = mafPosition[2];
	}
	
	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean bResult;
		
		// Call the parent method
		bResult = super.SaveDefaultData(inDataFile);
		
		// Save the push block specific data
		
		// Save the initial position
		for (int i = 0; i < 3; i++)
		{
			inDataFile.WriteFloat(mafInitPos[i]);
		}
		
		// Save the effect timer
		inDataFile.WriteFloat(mfEffectTimer);
		
		return bResult;
	}
	
	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		boolean bResult;
		
		// Call the parent method
		bResult = super.LoadDefaultData(inDataFile, inMap);
		
		// Load the push block specific data
		
		// Load the inital position
		for (int i = 0; i < 3; i++)
		{
			mafInitPos[i] = inDataFile.ReadFloat();
		}
		
		// Load the effect timer
		mfEffectTimer = inDataFile.ReadFloat();
		
		return bResult;
	}
	
	@Override
	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam) throws Exception {
		
	}
	
	@Override
	public int Hibernate() {
		
		return 0;
	}

	@Override
	public int Wake() {
		
		return 0;
	}
}
