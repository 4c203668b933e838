/*
 * Places a fixed block entity at a map cell with the given angle, sunk 0.1 below its initialised
 * height. It uses model 366 with the theme's entity texture. It is flagged not to be saved, and
 * its SaveData and LoadData return false without touching the file.
 */
package com.callaria.doctorwho.components.entities;

import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class MovingWallBlockEntity extends Entity
{
	/**
	 * Set only through SetVisable.
	 */
	boolean mbIsVisable = false;

	public MovingWallBlockEntity()
	{
	}

	public void Init(float infX, float infY, Map inMap, int indwAngle) throws Exception
	{
		mdwId = 26;
		mMap = inMap;
		super.Init(infX, infY, inMap);

		mafSize[0] = 1.0f;
		mafSize[1] = 0.5f;
		mafSize[2] = 1.0f;

		// Lowered relative to the height that super.Init set.
		mafPosition[1] -= 0.1f;

		mfPushWeight = 0.0f;
		mfPushLimit = 0.0f;

		mdwType = ETYPE_MOVE_WALL;
		mbCollidable = true;
		mdwCollideWithTypes = -16385;

		// The angle is used as given, not multiplied into quarter turns.
		mfAngle = indwAngle;

		int dwModelIdent = 366;
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
		mbAnimated = false;

		mbDontSave = true;
	}
	public void SetVisable(boolean inbVisable)
	{
		mbIsVisable = inbVisable;
	}
	public void Update(float infDeltaTime) throws Exception
	{
		// Refreshes the centre each frame before the base update.
		UpdateCentrePosition();
		super.Update(infDeltaTime);
	}
	/**
	 * Answers 1 to every path-finder query.
	 */
	public int RespondToPathFinder()
	{
		return 1;
	}

	public boolean SaveData(DataFile inDataFile) throws IOException { return false; }
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException { return false; }
	public int Hibernate()						{ return 0; }
	public int Wake()							{ return 0; }
	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception
	{

	}
}
