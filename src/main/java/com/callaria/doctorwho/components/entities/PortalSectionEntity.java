/*
 * The tube piece that a PortalEntity creates and drives. Init sizes it, starts it at y -1 and
 * loads a fixed model from the map's model bank; the owner then sets its position and angle. It
 * keeps no saved state, and it refreshes its centre each time it queues its model in the
 * renderer's additive list.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class PortalSectionEntity extends Entity {
		
	public PortalSectionEntity() {
		super();
	}

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		
		// The map must be set before InitModel, which reads the model bank through it.
		mMap = inMap;
				
		super.Init(infX, infY, inMap);
		
		mafSize[0] = 2.0f;
		mafSize[1] = 1.0f;
		mafSize[0] = 2.0f;
		
		// Set default position
		mafPosition[1] = -1.0f;
		
		InitModel();
	}
	
	@Override
	public void InitModel() throws Exception
	{		
		int dwModelIdent = 447;	

		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		
		mModelInstance.Create(	mMap.GetModelBank().GetModel(dwModelIdent));
		
		super.InitModel();
		
		mbAnimated = false;
	}

	@Override
	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception {
		
	}

	@Override
	public void Render(GL10 inGL) {
		
	}

	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
	{
		// The owning portal changes this entity's position directly, so the centre is recomputed
		// just before the model is queued.
		UpdateCentrePosition();
		
		inRenderer.GetRenderListObjectAdditive().AddModel(mModelInstance.GetModel(), GetMatrix());
	}
	
	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		// Nothing is written; it reports success so saving goes on.
		return true;
	}
	
	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		return true;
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
