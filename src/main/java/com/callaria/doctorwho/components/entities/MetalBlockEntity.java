/*
 * Implements a block that a magnet switch can drag one axis at a time toward a target tile.
 * SetMagnetPosition records the tile and sets the magnetised flag. Each Update then moves the
 * block straight along x or z toward that tile, snapping onto it when close enough. It stops early
 * if its path is blocked or if the target is not in line. The flag and all three target ints go
 * through save and load.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.Gdx;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class MetalBlockEntity extends Entity
{
    private boolean mbMagnitised;
    /**
     * Target tile coordinates: Update reads index 0 as x and index 2 as z.
     */
    private int[] madwMagnetPosition;

    public MetalBlockEntity()
    {
    	// Allocated in the constructor so SetMagnetPosition and LoadData work even before Init.
    	madwMagnetPosition = new int[3];
    }

    public void InitModel() throws Exception
    {
        SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
       
        int dwModelIdent = mMap.GetTheme().GetFromModelList(33);
        
        mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
        mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
        
        super.InitModel();
    }
    
    public void Init(float indwX, float indwY, Map inMap) throws Exception
    {
        mdwId = 18;
        
        super.Init(indwX, indwY, inMap);
        
        mafSize[0] = 1f; mafSize[1] = 1f; mafSize[2] = 1f;
        
        mfPushWeight = 0f;
        mfPushLimit = 1f;

        // Collidable and tagged as a metal block, which is what MagnetSwitchEntity's 0x1000 type
        // bit scan looks for.
        mdwType = ETYPE_METAL_BLOCK;
        mbCollidable = true;
        
        mdwCollideWithTypes = -11; 

        
        mbMagnitised = false;
        
        InitModel();
    }
    
    public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception
    {
     	
    }

    /**
     * Coordinates are truncated to int, so a fractional tile value loses its fraction. Callers
     * pass whole tiles, so the target is always a tile corner.
     */
    public void SetMagnetPosition(float infTileX, float infTileZ)
    {
    	madwMagnetPosition[0] = (int)infTileX;
    	madwMagnetPosition[2] = (int)infTileZ;
    	mbMagnitised = true;
    }
    
    
    /**
     * Each of the four branches handles one direction: target z below or above with the same
     * truncated x, or target x below or above with the same truncated z.
     */
    public void Update(float infDelta) throws Exception
    {
    	if(mbMagnitised == true)
    	{
    		float fSpeed = 0;
    		float fActiveBlockDistance = 0f;
    		float fColideDist = 0f;
    		
            super.UpdateCentrePosition();
            
        	if(madwMagnetPosition[0] == (int)mafPosition[0] && madwMagnetPosition[2] < mafPosition[2]) 
        	{
        		mafVelocity[0] = 0;
        		mafVelocity[2] = -1; 
	            fActiveBlockDistance = mafPosition[2] - madwMagnetPosition[2];
	            
	            // Speed is 10 divided by the remaining distance, clamped to the range 2 to 5. For
	            // example, a distance of 4 gives 2.5, a distance of 1 clamps to 5 and a distance
	            // of 10 clamps to 2.
	            fSpeed = 10f * (1.0f/fActiveBlockDistance);
	            if(fSpeed < 2f) { fSpeed = 2f; }
	            if(fSpeed > 5f) { fSpeed = 5f; }
	            
	            fColideDist = mMap.CheckEntityPathForObstruction(this, 2, -2f, true);
	            
	            // The footprint shrinks to 0.9 on x and z only for the duration of this Push, then
	            // returns to full size.
	            SetSize(0.9f, 1f, 0.9f);
	            Push(2, mafVelocity[2] * fSpeed * infDelta, true);
	            SetSize(1f, 1f, 1f);
	            
	    		// Snaps when the remaining gap is smaller than this frame's step. For example, a
	    		// gap of 0.03 with speed 5 and delta 0.016 gives a step of 0.08, so the block is
	    		// placed on the target and released.
	    		if(fActiveBlockDistance < (fSpeed * infDelta))
	    		{
	    	    	super.UpdateCentrePosition();
	            	mafPosition[0] = madwMagnetPosition[0]; mafPosition[2] = madwMagnetPosition[2];
	    			mbMagnitised = false;
	    		}
        	}
	    	
        	if(madwMagnetPosition[0] == (int)mafPosition[0] && madwMagnetPosition[2] > mafPosition[2]) 
        	{
        		mafVelocity[0] = 0;
        		mafVelocity[2] = 1;  
        		
        		fActiveBlockDistance = madwMagnetPosition[2] - mafPosition[2];
        		
        		fColideDist = mMap.CheckEntityPathForObstruction(this, 2, 2f, true);

        		
	            fSpeed = 10f * (1f/fActiveBlockDistance);
	            if(fSpeed < 2f) { fSpeed = 2f; }
	            if(fSpeed > 5f) { fSpeed = 5f; }
	            	            
	            SetSize(0.9f, 1f, 0.9f);
	            Push(2, mafVelocity[2] * fSpeed * infDelta, true);
	            SetSize(1f, 1f, 1f);
	            
	    		if(fActiveBlockDistance < (fSpeed * infDelta))
	    		{
	    	    	super.UpdateCentrePosition();
	            	mafPosition[0] = madwMagnetPosition[0]; mafPosition[2] = madwMagnetPosition[2];
	    			mbMagnitised = false;
	    		}
        	}    		
	    	
        	if(madwMagnetPosition[0] < mafPosition[0] && madwMagnetPosition[2] == (int)mafPosition[2]) 
        	{
        		mafVelocity[0] = -1;
        		mafVelocity[2] = 0;
    			fActiveBlockDistance = mafPosition[0] - madwMagnetPosition[0];
    			
    			// Unlike the other three branches, this query passes false as its last argument.
    			fColideDist = mMap.CheckEntityPathForObstruction(this, 0, -2f, false);
    			
	            fSpeed = 10f * (1f/fActiveBlockDistance);
	            if(fSpeed < 2f) { fSpeed = 2f; }
	            if(fSpeed > 5f) { fSpeed = 5f; }
	            	            
	            SetSize(0.9f, 1f, 0.9f);
	            Push(0, mafVelocity[0] * fSpeed * infDelta, true);
	            SetSize(1f, 1f, 1f);
		            	           
	    		if(fActiveBlockDistance < (fSpeed * infDelta))
	    		{
	    	    	super.UpdateCentrePosition();
	            	mafPosition[0] = madwMagnetPosition[0]; mafPosition[2] = madwMagnetPosition[2];
	    			mbMagnitised = false;
	    		}
	    		
        	}
	    	
        	if(madwMagnetPosition[0] > mafPosition[0] && madwMagnetPosition[2] == (int)mafPosition[2]) 
        	{
        		mafVelocity[0] = 1;
        		mafVelocity[2] = 0;  	    			
    			fActiveBlockDistance = madwMagnetPosition[0] - mafPosition[0];
	            
    			fColideDist = mMap.CheckEntityPathForObstruction(this, 0, 2f, true);

    			
	            fSpeed = 10f * (1f/fActiveBlockDistance);
	            if(fSpeed < 2f) { fSpeed = 2f; }
	            if(fSpeed > 5f) { fSpeed = 5f; }
	            	            
	            SetSize(0.9f, 1f, 0.9f);
	            Push(0, mafVelocity[0] * fSpeed * infDelta, true);
	            SetSize(1f, 1f, 1f);
		            	           
	    		if(fActiveBlockDistance < (fSpeed * infDelta))
	    		{
	    	    	super.UpdateCentrePosition();
	            	mafPosition[0] = madwMagnetPosition[0]; mafPosition[2] = madwMagnetPosition[2];
	    			mbMagnitised = false;
	    		}
        	} 
    		
        	// fColideDist stays 0 when no branch matched, so a target that is not in line also
        	// releases the block here, as does a path blocked within 0.025.
        	if(fColideDist < 0.025f && fColideDist > -0.025f)
        	{
        		// The block's path is obstructed, so stop pulling it
    			mbMagnitised = false;    					
        		Gdx.app.log("", ">>>>>>>>>>>>>>>METAL BLOCK has collided with something!");
        	}
        	
    		// When no branch ran, both the distance and the speed are 0, so 0 < 0 is false and no
    		// snap happens.
    		if(fActiveBlockDistance < (fSpeed * infDelta))
    		{
    	    	super.UpdateCentrePosition();
            	mafPosition[0] = madwMagnetPosition[0]; mafPosition[2] = madwMagnetPosition[2];
    			mbMagnitised = false;
    		}

    	}
    }
    
    /**
     * Writes the flag and all three target ints after the default data, and LoadData reads them in
     * the same order.
     */
    public boolean SaveData(DataFile inDataFile) throws IOException
    {
        boolean bResult = false;
        bResult = super.SaveDefaultData(inDataFile);

        inDataFile.WriteBoolean(mbMagnitised);

        for(int i = 0; i < 3; i++)
        {
        	inDataFile.WriteInt(madwMagnetPosition[i]);
        }
        
        return bResult;
    }

    public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
    {
        boolean bResult = false;

        bResult = super.LoadDefaultData(inDataFile, inMap);   

        mbMagnitised = inDataFile.ReadBoolean();

        for(int i = 0; i < 3; i++)
        {
        	madwMagnetPosition[i] = inDataFile.ReadInt();
        }

        return bResult;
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
}
