/*
 * Keeps an objective object that starts intact. SetupObjective, called after Init, sets its kind
 * and facing and loads its model. Message 0 makes an intact destroyable objective swap to model
 * 208 and send the game director message 19 carrying event code 7. Only mbComplete is persisted
 * beyond the base data.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class ObjectiveItemEntity extends Entity
{
	public static final int OBJECTIVE_DESTROYABLE	= 0;
	public static final int OBJECTIVE_ACTIVATE		= 1;

	/**
	 * OBJECTIVE_DESTROYABLE or OBJECTIVE_ACTIVATE; only a destroyable one reacts to message 0.
	 */
	private int mdwKind;
	private boolean mbComplete;
	private boolean mbDestroyed;

	private int mdwNormalModel;
	private int mdwDestroyedModel;

	public ObjectiveItemEntity()
	{
		mdwKind = 0;
		mbComplete = false;
		mbDestroyed = false;

		mdwNormalModel = 0;
		mdwDestroyedModel = 0;
	}

	public void Init(float infX, float infY, Map inMap) throws Exception
	{
		mdwId = 28;
		mMap = inMap;
		super.Init(infX, infY, inMap);

		mafSize[0] = 2.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 2.0f;

		mfPushWeight = 0.0f;
		mfPushLimit = 0.0f;

		mdwType = ETYPE_OBJECTIVE;
		mbCollidable = true;
		mdwCollideWithTypes = -1;

		mdwKind = OBJECTIVE_DESTROYABLE;
		mbComplete = false;
		mbDestroyed = false;

		mdwNormalModel = 0;
		mdwDestroyedModel = 0;
	}
	/**
	 * Every branch reads theme slot 24. Model 266 or 325 then gets a 2x2x2 box, overriding the
	 * size SetupObjective chose.
	 */
	public void InitModel() throws Exception
	{
		int dwModelIdent = 0;
		switch(mdwKind)
		{
		case OBJECTIVE_DESTROYABLE:
			if(mbDestroyed)
				dwModelIdent = mMap.GetTheme().GetFromModelList(24);
			else
				dwModelIdent = mMap.GetTheme().GetFromModelList(24);
			break;
		case OBJECTIVE_ACTIVATE:
			dwModelIdent = mMap.GetTheme().GetFromModelList(24);
			break;
		default:
			dwModelIdent = mMap.GetTheme().GetFromModelList(24);
		}

		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		super.InitModel();

		switch(dwModelIdent)
		{
		case 266:
		case 325:
			mafSize[0] = 2.0f;
			mafSize[1] = 2.0f;
			mafSize[2] = 2.0f;
			break;
		}

		UpdateCentrePosition();
	}

	/**
	 * Empty, and the base Update is not called, so the object stays where it was placed.
	 */
	public void Update(float infDelta) throws Exception
	{
	}

	/**
	 * indwAngle counts quarter turns: 1 gives 90 degrees and a 1x2x2 box, and 0 gives a 2x2x1 box.
	 * Values outside 0 to 3 keep the current size.
	 */
	public void SetupObjective(int indwKind, int indwAngle) throws Exception
	{
		mdwKind = indwKind;
		mfAngle = 90.0f * indwAngle;

		switch(indwAngle )
		{
		case 0:
		case 2:	
			mafSize[0] = 2.0f;
			mafSize[1] = 2.0f;
			mafSize[2] = 1.0f;
			break;
		case 1:
		case 3:
			mafSize[0] = 1.0f;
			mafSize[1] = 2.0f;
			mafSize[2] = 2.0f;
			break;
		}

		InitModel();

	}
	/**
	 * The flag is set first so later message 0 calls are ignored. It calls the base InitModel
	 * directly, skipping this class's theme lookup.
	 */
	void DestroyObject() throws Exception
	{
		mbDestroyed = true;
		int dwModelIdent = 208;
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		super.InitModel();
	}

	/**
	 * Writes base data then mbComplete; LoadData reads them back in the same order.
	 */
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean bResult = super.SaveDefaultData(inDataFile);
		inDataFile.WriteBoolean(mbComplete);
		return bResult;
	}
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		boolean bResult = super.LoadDefaultData(inDataFile, inMap);
		mbComplete = inDataFile.ReadBoolean();
		return bResult;
	}

	public int Hibernate()						{ return 0; }
	public int Wake()							{ return 0; }
	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception
	{
		switch(indwMsg)
		{
		// Only message 0 is handled; all other messages are ignored.
		case 0:
			if(mdwKind == OBJECTIVE_DESTROYABLE && !mbDestroyed)
			{
				DestroyObject();
				int[] adwGameEvent = new int[1];
				adwGameEvent[0] = 7;
				mMap.GetGameDirector().ProcessEntityMessage(this, 19, adwGameEvent);
			}
			break;
		}
	}
}
