/*
 * Implements a floor switch that, while something overlaps it, pulls the nearest in-line metal
 * block toward itself. Each Update walks the map's entity list and sets the switch active while an
 * entity with type bit 1 or 0x20 overlaps its box. While active, it sinks 0.08 below its base
 * height and tells the closest entity with bit 0x1000 on its facing axis, cast to
 * MetalBlockEntity, to travel to the tile just in front of it. The inner MagnetTile is a
 * non-colliding second model that shares the switch's position and rotation and is drawn right
 * after it. Init must run before SetRotation or Update, because it sets the map, base height and
 * tile.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class MagnetSwitchEntity extends Entity
{
    /**
     * Extra model drawn alongside the switch. It has no collision, stores no save data and ignores
     * messages, so the switch drives its angle and matrix from SetRotation.
     */
    protected class MagnetTile extends Entity
    {
    	public MagnetTile()
    	{
    		
    	}
    	
    	/**
    	 * Loads the same model-list entry as the switch. It relies on mMap, so it is only valid
    	 * after Init has assigned it.
    	 */
    	public void InitModel() throws Exception
    	{
    		int ModelIdent = mMap.GetTheme().GetFromModelList(31);
    		
    		mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
    		mModelInstance.Create(mMap.GetModelBank().GetModel(ModelIdent));
    		
    		super.InitModel();
    	}
    	
        /**
         * Uses the height at the given x/y as its vertical position, with zero push weight and
         * limit, and builds its model as the last step.
         */
        public void Init(float in_x, float in_y, Map in_map) throws Exception 
        {
            mdwId = 16;
            mMap = in_map;            
            super.Init(in_x,in_y,in_map);

            mafSize[0] = 1;
            mafSize[0] = 1;
            mafSize[0] = 1;
            
            mafPosition[1] = mMap.GetHeightAtPosition(in_x, in_y);
                        
            mfPushWeight = 0f;
            mfPushLimit = 0f;
            
            mdwType = ETYPE_NEUTRAL;
            mbCollidable = false;
            mdwCollideWithTypes = -38;
            InitModel();
            
        }
        
        public void Render(GL10 inGL)
        {
        	super.Render(inGL);
        }

        public boolean SaveData(DataFile inDataFile) throws IOException
        {
            boolean bResult = false;
            return bResult;
        }
        public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
        {
            boolean bResult = false;
            return bResult;
        }
        
        public int Hibernate()
        {
        	return 0;
        }

        public int Wake()
        {
        	return 0;
        }

    	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception
    	{
   		
    	}           
    }    

    /**
     * Set only through Update's trigger transitions or LoadData, and it selects both the lowered
     * height and the billboard.
     */
    private boolean mbActive;
    private boolean mbTriggered;
    /**
     * Quadrant 0 to 3 from SetRotation, choosing the facing axis and direction used by Update and
     * GetDistanceFromEntity.
     */
    private int mdwRotAngle;
    /**
     * Floor height recorded in Init; Update lowers the switch relative to it and restores it.
     */
    private float mfBaseY;
    private MagnetTile MagTile = new MagnetTile();
	    
    public MagnetSwitchEntity()
    {
    	
    }
    
    /**
     * Loads the switch model and then initialises MagTile at this entity's x and z. It needs the
     * mafPosition set by super.Init, which is why Init calls it last.
     */
    public void InitModel() throws Exception
    {
        SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
       
        int dwModelIdent = mMap.GetTheme().GetFromModelList(31);
        
        mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
        mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
        
    	MagTile.Init(mafPosition[0], mafPosition[2], mMap);        
        super.InitModel();
    }
    
    public void Init(float infX, float infY, Map inMap) throws Exception
    {
        mdwId = 15;
        mMap = inMap;
        
        super.Init(infX, infY, inMap);
        
        mafSize[0] = 1f; mafSize[1] = 1f; mafSize[2] = 1f;
        // The map height is stored as the base so Update can lower and restore the switch without
        // querying the map again.
        mafPosition[1] = mfBaseY = mMap.GetHeightAtPosition(infX, infY);
        
        mfPushWeight = 0.5f;
        mfPushLimit = 0f;
        mbActive = false;

        mdwType = ETYPE_NEUTRAL;
        mbCollidable = false;        
        
        // Update briefly replaces this mask during its path query and then restores this same
        // value.
        mdwCollideWithTypes = -4134;
        
        
        InitModel();       
    }
    
    public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception
    {
    	
    }

    private void SetActive(boolean inbActive)
    {
    	mbActive = inbActive;
    }

    // Distance along the facing direction to an entity in the same row/column, or -1 if not in line
    private float GetDistanceFromEntity(Entity inEntity)
    {
    	// Both centres are refreshed first because the in-line tests read mafCentre and GetCentre
    	// directly.
    	UpdateCentrePosition();
    	inEntity.UpdateCentrePosition();
    	
    	// Matching uses truncated coordinates, so any two centres inside the same unit column
    	// count as in line. For example, with rotation 0, a switch centre z of 5.5 and a block
    	// centre z of 2.5 in the same x column give 3.0.
    	switch(mdwRotAngle)
    	{
			case 0: { if( (int)mafCentre[0] == (int)inEntity.GetCentre(0) &&
						  (int)mafCentre[2] > (int)inEntity.GetCentre(2) )
						  {
							return mafCentre[2] - inEntity.GetCentre(2);
						  }
			} break;
			
			case 1: { if( (int)mafCentre[0] < (int)inEntity.GetCentre(0) &&
					  	  (int)mafCentre[2] == (int)inEntity.GetCentre(2) )
					  {
						return (inEntity.GetCentre(0) - mafCentre[0]);
					  }
			} break;
			
			case 2: { if( (int)mafCentre[0] == (int)inEntity.GetCentre(0) &&
					  	  (int)mafCentre[2] < (int)inEntity.GetCentre(2) )
			  	  	  	{
						  return inEntity.GetCentre(2) - mafCentre[2];
			  	  	  	}
			
					} break;
	
			case 3: { if( (int)mafCentre[0] > (int)inEntity.GetCentre(0) &&
				  		  (int)mafCentre[2] == (int)inEntity.GetCentre(2) )
		  	  	  	    { 
		  	  	  		  return (mafCentre[0]-inEntity.GetCentre(0));
		  	  	  	    }
			} break;
		}
		
		return -1.0f;
    	
    }

    /**
     * Quadrants map to multiples of 90 degrees, so 3 gives 270. The tile copies the resulting
     * mfAngle and rebuilds its matrix immediately, because it is never rotated anywhere else.
     */
    public void SetRotation(int indwQuatrant)
    {
    	mdwRotAngle = indwQuatrant;
    	SetAngle( (float)indwQuatrant * 90.0f);
    	
    	MagTile.SetAngle(mfAngle);
    	MagTile.BuildMatrix();
    }
    
    /**
     * Runs once per frame. It finds an upper bound on reach along the facing axis, scans every
     * entity for triggers and the nearest candidate block, updates the active state, then applies
     * height and pull.
     */
    public void Update(float infDelta) throws Exception
    {
    	// The do-while loop reads Ent before any null check, so the map's entity list must be
    	// non-empty.
    	Entity Ent = mMap.GetEntityListBase();
    	mbTriggered = false;
    	boolean bStop = false;
    	
    	Entity ActiveBlock = null;
    	float fActiveBlockDistance = 99f;
    	
        super.UpdateCentrePosition();
            	
    	float[] afVelocity = new float[3];
    	// The obstruction query runs with this narrower mask, and the Init mask is put back
    	// straight after it.
    	mdwCollideWithTypes = 64;
    	
    	switch(mdwRotAngle)
    	{
			case 0: { fActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 2, -mMap.GetHeight(), true);
					  afVelocity[2] = 1; 
			} break;
			
			case 1: {fActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 0, mMap.GetWidth(), true);
					  afVelocity[0] = -1; 
			} break;
			
			case 2: { fActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 2, mMap.GetHeight(), true);
					  afVelocity[2] = -1; 
			} break;
	
			case 3: { fActiveBlockDistance = mMap.CheckEntityPathForObstruction(this, 0, -mMap.GetWidth(), true);
					  afVelocity[0] = 1; 
			} break;
		}
    	
    	// The query's sign follows the search direction, so only its magnitude is kept.
    	if(fActiveBlockDistance < 0f) { fActiveBlockDistance *= -1;     }  	
    	
    	mdwCollideWithTypes = -4134;
    								    	
    	// One extra unit lets a block standing at the obstruction still qualify. For example, a
    	// reported 3.4 becomes a bound of 4.4, so a block at distance 4.0 passes the truncated
    	// test 4 <= 4 and then becomes the new bound.
    	fActiveBlockDistance += 1f;
    	
    	do
    	{
    		int dwType = Ent.GetType();
    		
    		if(( (dwType & 1) != 0 ||
    			(dwType & 0x20) != 0) &&
    		TestBoxCollisionWithEntity(Ent))
    		{
    			mbTriggered = true;
    		}
    		
    		// Track the nearest metal block in line with the magnet
    		if((dwType & 0x1000) != 0)
    		{
    			Ent.UpdateCentrePosition();
    			float fCurrentDistance = GetDistanceFromEntity(Ent);
    			
    			// Each accepted block tightens the bound, so after the loop ActiveBlock holds the
    			// nearest qualifying block. A result of -1 means not in line and is rejected by
    			// the > 0 test.
    			if(fCurrentDistance > 0f && (int)fCurrentDistance <= (int)fActiveBlockDistance)
    			{
    				ActiveBlock = Ent;
    				fActiveBlockDistance = fCurrentDistance;
    			}
    		}
    		
    		Ent = Ent.GetNextEntityFromList();
    		
    	} while(Ent != null && !bStop); 
    	
    	
    	if(mbTriggered && !mbActive)
    	{
	    	SetActive(true);    		
    	} else
    	{
    		// On release, the block that would have been pulled has its horizontal velocity
    		// cleared.
    		if(!mbTriggered && mbActive) 
    		{
    			SetActive(false);
    			if(ActiveBlock != null)  
    			{
    				ActiveBlock.mafVelocity[0] = 0f;
    				ActiveBlock.mafVelocity[2] = 0f;
    			}  
    		}
    	}
    	
    	if(mbActive) 
    	{
    		mafPosition[1] = mfBaseY - 0.08f;
    		
    		
    		if(ActiveBlock != null)
    		{
    			// A distance of 1 or less means the block is already adjacent, so no target is
    			// set. Otherwise the target is the tile one step from the switch on its facing
    			// side. For example, rotation 1 with centre (3.5, 7.5) targets (4, 7).
    			if(fActiveBlockDistance > 1f)
    			{
    				MetalBlockEntity temp_MetalBlock = (MetalBlockEntity)ActiveBlock;
    				
    	
    				switch(mdwRotAngle)
    				{
    					case 0 : temp_MetalBlock.SetMagnetPosition(
    							(int) Math.floor(mafCentre[0]),
    							( (int) Math.floor(mafCentre[2]) - 1)); break;
    					case 1 : temp_MetalBlock.SetMagnetPosition( (int) Math.floor(mafCentre[0]) + 1, (int)Math.floor(mafCentre[2])  ); break;
    					case 2 : temp_MetalBlock.SetMagnetPosition((int) Math.floor(mafCentre[0]), (int)Math.floor(mafCentre[2]) + 1); break;
    					case 3 : temp_MetalBlock.SetMagnetPosition((int) Math.floor(mafCentre[0]) - 1, (int)Math.floor(mafCentre[2])  ); break;
    				}
    			}
    		}
    		
    	} else {   	mafPosition[1] = mfBaseY; }
    }
    
    /**
     * Draws the switch and then its tile, so the tile shares this frame's GL state.
     */
    public void Render(GL10 inGL, float t)
    {
    	super.Render(inGL);
    	MagTile.Render(inGL);
    }
    
    public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
    {
    	super.AddToRenderList( inRenderer, inRenderList);
    		
        // While active, billboard 35 (2 by 2) is added at the switch centre, 0.01 above the base
        // height.
        if(mbActive)
        {
        	float[] afPos = new float[3];
        	afPos[0] = mafCentre[0]; afPos[1] = mfBaseY + 0.01f; afPos[2] = mafCentre[2];
        	mMap.GetBillboardRenderList().AddXZBillboard(35, afPos, 2.0f, 2.0f);
        }

    }    

    /**
     * Writes the default data and then four fields. LoadData must read them in exactly this order.
     */
    public boolean SaveData(DataFile inDataFile) throws IOException
    {
        boolean bResult = false;
        bResult = super.SaveDefaultData(inDataFile);

        inDataFile.WriteBoolean(mbActive);
        inDataFile.WriteBoolean(mbTriggered);
        inDataFile.WriteFloat(mfBaseY);
        inDataFile.WriteInt(mdwRotAngle);
        
        return bResult;
    }

    /**
     * Restores the state written by SaveData. mdwRotAngle is read back but SetRotation is not
     * called, so the angle itself comes only from the default data.
     */
    public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
    {
        boolean bResult = false;

        bResult = super.LoadDefaultData(inDataFile, inMap);   

        mbActive = inDataFile.ReadBoolean();
        mbTriggered = inDataFile.ReadBoolean();
        mfBaseY = inDataFile.ReadFloat();
        mdwRotAngle = inDataFile.ReadInt();
        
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
