/*
 * Places one of three family characters on the map that play a looping animation and are drawn
 * only while the circuit objective is unset. Init sets size, type and collision flags. SetupFamily
 * then records kind, facing and animation and calls InitModel, which needs the map stored by Init,
 * to build the model, texture cell and animation. Update, Render, messages and hibernation add
 * nothing of their own, and saving uses the base class's default data.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class HumanEntity extends Entity {

	public static final int MRJONES = 0;
	public static final int MRSJONES = 1;
	public static final int BILLY = 2;

	public static final int ANIM_HELP = 0;
	public static final int ANIM_CHEER = 1;

	private int mdwKind;

	/**
	 * Holds ANIM_HELP or ANIM_CHEER and is read by InitModel; any other value leaves the animation
	 * unset.
	 */
	private int mdwCurrentAnimation;

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		
		mdwId = 29;
		mMap = inMap;	
		super.Init(infX, infY, inMap);	

		mafSize[0] = 1;
		mafSize[1] = 1;
		mafSize[2] = 1;

		mdwType = ETYPE_ENEMY;

		mbCollidable = true;
		mdwCollideWithTypes = 268435455;
		
		mfPushWeight = 0;
	}


	@Override
	public void InitModel() throws Exception {

		SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetCharacterTexture()), false);
		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());

		// This second SetTexture call comes last, so the entity texture, not the character
		// texture, is the one left on the entity.
		SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);

		// The micro texture picks a quarter-width, half-height cell: MRJONES takes column 2, row
		// 0, so u=0.5 and v=0. A kind outside the three constants creates no model.
		switch(mdwKind)
		{
		case MRJONES:
			mModelInstance.Create(mMap.GetModelBank().GetModel(8));	
			SetMicroTexture((2 * 0.25f), (0 * 0.5f), 0.25f, 0.5f);
			break;

		case MRSJONES:
			mModelInstance.Create(mMap.GetModelBank().GetModel(9));	
			SetMicroTexture((3 * 0.25f), (1 * 0.5f), 0.25f, 0.5f);
			break;

		case BILLY:
			mModelInstance.Create(mMap.GetModelBank().GetModel(10));		
			SetMicroTexture((3 * 0.25f), (0 * 0.5f), 0.25f, 0.5f);
			break;
		}

		super.InitModel();


		// Applied after super.InitModel, with each constant mapped to a different animation index:
		// ANIM_CHEER (1) plays 1 and ANIM_HELP (0) plays 2.
		switch(mdwCurrentAnimation)
		{
		case ANIM_CHEER:
			SetAnimation(1, true, true);
			break;

		case ANIM_HELP:
			SetAnimation(2, true, true);
			break;
		}

	}

	public void SetupFamily(int indwKind, int indwAngle, int indwAnim) throws Exception
	{
		mdwKind = indwKind;

		// Rotation is given in quarter turns, so 3 gives 270 degrees.
		mfAngle = indwAngle * 90.0f;

		mdwCurrentAnimation = indwAnim;

		InitModel();		
	}

	//Update
	@Override
	public void Update(float infDelta) throws Exception 
	{
		super.Update(infDelta);
	}



	@Override 
	public void Render(GL10 inGL) 
	{	
		super.Render(inGL);				
	}


	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList) 
	{
		//only render if the circuit objective isn't set
		if (!mMap.GetGameDirector().GetObjectiveCircuit())
		{
			//render the model and a floor billboard beneath it
			super.AddToRenderList(inRenderer, inRenderList);

			float[] afBillboardPosition = new float[3];
			// The billboard sits at height 0.1 directly under the centre, whatever the model's own
			// height.
			afBillboardPosition[0] = mafCentre[0]; afBillboardPosition[1] = 0.1f; afBillboardPosition[2] = mafCentre[2];
			inRenderer.GetBillboardRenderList().AddXZMultiplicativeBillboard(44, afBillboardPosition, 1.0f, 1.0f);
		}//end if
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
	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam)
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
