package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;

import java.io.IOException;

public class ElecLinkedEntity extends Entity {
	
	public static final int		ELECTYPE_STRAIGHT = 0x0000;
	public static final int		ELECTYPE_CORNER	= 0x0001;
	public static final int		ELECTYPE_END	= 0x0002;
	
	public static final int	 	VALID_DIR_N		= 0x0001;
	public static final int 	VALID_DIR_E		= 0x0002;
	public static final int 	VALID_DIR_S		= 0x0004;
	public static final int 	VALID_DIR_W		= 0x0008;
	
	public static final float	MOVE_BLOCK_SPEED = 1.0f;
	
	private int 								mdwPathDirections;
	private int									mdwInDirection;
	private int									mdwOutDirection;
	private int 								mdwKind;
	private int 								mdwCircuit;
	private	float 								madwTnitPos[] = new float[3];
	private int									mdwLinkedBlockAngle;
	private float								mfEffectTimer;
	private boolean								mbActive;

	private boolean								mbPushed;
	private float 								madwTargetPos[] = new float[3];
	private boolean						mbEndPoint;
	private boolean						mbBlockActive;
	private boolean							mbDrawn;
	
	public void SetRotation(int indwQuatrant)
	{
		mfAngle = indwQuatrant * 90;
		mdwLinkedBlockAngle = indwQuatrant;
	}
	
	
	public boolean IsActive()
	{
		return mbActive;
	}
	
	public int GetCircuit()
	{
		return mdwCircuit;
	}

	public void InitModel() throws Exception
	{
		int dwModelIdent;
		
		mbManuallyCalculateVelocity = true;
		
		switch (mdwKind)
		{
			case ELECTYPE_STRAIGHT:
			{
				// Angles outside 0–3 leave the mask at the 0 set by SetupElecEntity, and such a
				// tile can never be entered.
				switch (mdwLinkedBlockAngle)
				{
					case 0:
					case 2:
					{
						mdwPathDirections = (VALID_DIR_N | VALID_DIR_S);
						break;
					}
					case 1:
					case 3:
					{
						mdwPathDirections = (VALID_DIR_E | VALID_DIR_W);
						break;
					}
				}

				dwModelIdent = mMap.GetTheme().GetFromModelList(34);
				mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
				mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
				SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);

				// Each kind's model has its own rest orientation, hence the different quarter-turn
				// offsets: 0 for straight, +2 for corner and +3 for end.
				mfAngle = mdwLinkedBlockAngle*90.0f;
				break;
			}
			
			case ELECTYPE_CORNER:
			{
				switch (mdwLinkedBlockAngle)
				{
					case 0:
					{
						mdwPathDirections = (VALID_DIR_N | VALID_DIR_E);
						break;
					}
					case 1:
					{
						mdwPathDirections = (VALID_DIR_E | VALID_DIR_S);
						break;
					}
					case 2:
					{
						mdwPathDirections = (VALID_DIR_S | VALID_DIR_W);
						break;
					}
					case 3:
					{
						mdwPathDirections = (VALID_DIR_N | VALID_DIR_W);
						break;
					}
				}
				dwModelIdent = mMap.GetTheme().GetFromModelList(35);

				mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
				mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
				SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
				
				mfAngle = (mdwLinkedBlockAngle + 2.0f)*90.0f;
				break;
			}

			case ELECTYPE_END:
			{
				mbEndPoint = true;
				
				switch (mdwLinkedBlockAngle)
				{
					case 0:
					{
						mdwPathDirections = (VALID_DIR_N);
						break;
					}
					case 1:
					{
						mdwPathDirections = (VALID_DIR_E);
						break;
					}
					case 2:
					{
						mdwPathDirections = (VALID_DIR_S);
						break;
					}
					case 3:
					{
						mdwPathDirections = (VALID_DIR_W);
						break;
					}
				}
				dwModelIdent = mMap.GetTheme().GetFromModelList(36);

				mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
				mModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
				SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
				
				mfAngle = (mdwLinkedBlockAngle + 3.0f)*90.0f;
				// A push weight of zero is set only for end tiles, after Init has set 0.5 for the
				// other kinds.
				mfPushWeight = 0.0f;
				break;
			}
		}
		
		super.InitModel();
	}

	public void Init(float in_x, float in_y, Map in_map)throws Exception
	{
		mdwId = 24;
		mMap = in_map;
		super.Init(in_x, in_y, in_map);

		SetSize(0.90f, 1.0f, 0.90f);
		
		madwTargetPos[1] = 0.0f;

	
		mfPushWeight = 0.5f;
		mfPushLimit = 0;
		mdwType = ETYPE_ELEC_LINKED;
		
		mbCollidable = true;
		
		mdwCollideWithTypes = -1;
		mfPathfinderTrim = 0.2f;
		
		for (int i = 0; i < 3; i++)
		{
			madwTnitPos[i] = mafPosition[i];
		}

		mbEndPoint = false;

		mbActive = false;
		mdwCircuit = 0;
		
		mbPushed = false;

		mafVelocity[0] = 0;
		
		return;
	}

	/**
	 * This must follow Init, because InitModel reads mMap and the angle set by SetRotation.
	 */
	public void SetupElecEntity(int in_kind, int in_iCircut)throws Exception
	{
		
		mdwPathDirections = 0;
		mdwCircuit = in_iCircut;
		mdwKind = in_kind;
		
		InitModel();
	}
	
	//********
	// Returns true if the next tile is in the correct position, also if not returns false.
	//********
	public boolean CheckNextTile(Entity in_Entity)
	{
		//********
		// Check the next tile is in the correct position based of the outputDirection of the tile.
		//********
		switch (mdwOutDirection)
		{
			case VALID_DIR_N:
			{
				//********
				// Check if Entity is North of current.
				//********
				if ((int)mafCentre[0] == (int)in_Entity.GetCentre(0) && (int)mafCentre[2] >(int)in_Entity.GetCentre(2))
				{
					if((mafCentre[2] -  in_Entity.GetCentre(2)) < 1.25f){
						return true; 
					}
				}
				break;
			}

			case VALID_DIR_E:   
			{
				//********
				// Check if Entity is East of current.
				//********
				if ((int)mafCentre[0] < (int)in_Entity.GetCentre(0) && (int)mafCentre[2] ==(int) in_Entity.GetCentre(2))
				{
					
					if((in_Entity.GetCentre(0) -  mafCentre[0]) < 1.25f){
						return true; 
					}
				}
				break;
			}

			case VALID_DIR_S:
			{
				//********
				// Check if Entity is South of current.
				//********
				if ((int)mafCentre[0] == (int)in_Entity.GetCentre(0) && (int)mafCentre[2] < (int)in_Entity.GetCentre(2))
				{
					
					if((in_Entity.GetCentre(2) -  mafCentre[2]) < 1.25f){
						return true; 
					}
				}
				break;
			}

			case VALID_DIR_W:   
			{
				//********
				// Check if Entity is West of current.
				//********
				if ((int)mafCentre[0] > (int)in_Entity.GetCentre(0) && (int)mafCentre[2] ==(int) in_Entity.GetCentre(2))
				{
					
					if((mafCentre[0] - in_Entity.GetCentre(0)) < 1.25f){
						return true; 
					}
				}
				break;
			}
		}
		return false;
	}
	
	//********
	// Recursive function that cascades down the line of linked entities to activate them.
	//********
	public void ActivateElecTile(int in_iDirection) throws Exception 
	{
		
		Entity e;
		
		e = mMap.GetEntityListBase();
		
		// Only an entry side that is in this tile's direction mask lights it. If it does not
		// match, mbBlockActive keeps whatever value it had and the search below may still run.
		if ((mdwPathDirections & in_iDirection) != 0)
		{
			
			UpdateCentrePosition();
			//********
			// Setup the axis distance and store it as a class member array.
			//********
			float TileCenterPositionX;
			float XAxisDist;
			float ZAxisDist;
			float TileCenterPositionZ;
			mdwOutDirection = -1;
	
			mdwInDirection = in_iDirection;
			
			mbBlockActive = true;
			//********
			// Calculate the dirrtion of linking.
			//********
			mdwOutDirection = (mdwPathDirections ^ in_iDirection);
			
			//********
			// End tile: play a sound the first time it becomes active.
			//********
			if (ELECTYPE_END == mdwKind)
			{

				if (!mbActive){
					mMap.GetGameDirector().GetSoundBank().PlaySound(18, 1.0f);
				}
				mbActive = true;
			
			}
			
			
			//********
			// Calculate the middle point the x-axis.
			//********
			TileCenterPositionX = (int)(mafCentre[0]) + 0.5f;
			
			//********
			// Work out the distance from the block to the middle of the tile on the x-axis.
			//********
			XAxisDist = this.mafCentre[0] - TileCenterPositionX;
			
			//********
			// Calculate the middle point the z-axis.
			//********
			TileCenterPositionZ = (int)(mafCentre[2]) + 0.5f;
			
			//********
			// Work out the distance from the block to the middle of the tile on the z-axis.
			//********
			ZAxisDist = this.mafCentre[2] - TileCenterPositionZ;
			
			//********
			// Push the block to the center of the tile.
			//********
			super.Push(0, -XAxisDist, true);
			super.Push(2, -ZAxisDist, true);
			
		}

		//********
		// Once the tile has been actived search for the next entity that 
		// is in the next direction and activate that.
		//********
		
		boolean Found = false;
		//********
		// Check if block is active.
		//********
		if (mbBlockActive)
		{
			mbDrawn = false;
			e = mMap.GetEntityListBase();
			do
			{
				int dwType;
				//********
				// Iterate through the list.
				//********
				dwType = e.mdwType;
				// Type bit 0x800 is the one Init sets on linked tiles, so the cast to
				// ElecLinkedEntity below relies on no other entity type carrying this bit.
				if ((dwType & 0x800) != 0)
				{
					e.UpdateCentrePosition();
					//********
					// Check if the Next tile is in the correct direction.
					//********
					boolean IsNextBlock = CheckNextTile(e);
					if (IsNextBlock)
					{
						ElecLinkedEntity Temp_ElecLinked = (ElecLinkedEntity)e;
						//********
						// Use the output direction to as the the input of the next tile.
						//********
						switch (mdwOutDirection)
						{
							
							case VALID_DIR_N:
							{
								Temp_ElecLinked.ActivateElecTile(VALID_DIR_S);
								break;
							}
							
							case VALID_DIR_E:
							{
								Temp_ElecLinked.ActivateElecTile(VALID_DIR_W);
								break;
							}
							
							case VALID_DIR_S:
							{
								Temp_ElecLinked.ActivateElecTile(VALID_DIR_N);
								break;
							}
							
							case VALID_DIR_W:
							{
								Temp_ElecLinked.ActivateElecTile(VALID_DIR_E);	
								break;
							}
							
							default:
							{
								Temp_ElecLinked.ActivateElecTile(VALID_DIR_N);
							}
						}
					}
				}

				//********
				// Grab the next entity.
				//********
				e = e.GetNextEntityFromList();
			}while (e != null && Found == false);
			
		}
	}

	public boolean CheckIfNearTargetPosition(float t) throws Exception
	{
																//get difference between current position and target position
		float delta_x = mafCentre[0] - madwTargetPos[0];
		float delta_z = mafCentre[2] - madwTargetPos[2];
								//Work out squared distance (compared against the squared step)
		float distance = (delta_x * delta_x) + (delta_z * delta_z);
		// Both sides are squared, so the test is distance <= one frame's step. With t = 0.02, the
		// block snaps once it is within 0.02 units.
		float next_distance = (MOVE_BLOCK_SPEED*t)*(MOVE_BLOCK_SPEED*t);
		if (distance <= next_distance)
		{
											//If we are closer than what we would travel in this frame,
											//then move exactly onto the target.
			mafVelocity[0] = -delta_x;
			mafVelocity[2] = -delta_z;
			Move(MOVE_BLOCK_SPEED);
			mafVelocity[0] = 0;
			mafVelocity[2] = 0;
			
			return true;
		}
		
		return false;
	}
	
	public float Push(int in_axis, float in_distance, boolean in_nudge)
	{

		// A new push is ignored until the current move reaches its target or is blocked, since the
		// target and velocity are set only once per move.
		if (!mbPushed)
		{
			UpdateCentrePosition();
			SetSize(0.9f,1.0f,0.9f);
			
			switch (in_axis)
			{
			
				case 0:
					
					if (in_distance < 0.0f)
					{
						mafVelocity[0] = -1.0f;
						// The target is the middle of the neighbouring cell. From a centre of 3.8
						// a negative push aims at 2.5, and a positive push aims at 4.5.
						madwTargetPos[0] = (int)Math.floor(mafCentre[0]) - 0.5f;
						madwTargetPos[2] = mafCentre[2];
					}
					else
					{
						mafVelocity[0] = 1.0f;
						madwTargetPos[0] = (int)Math.floor(mafCentre[0]) + 1.5f;
						madwTargetPos[2] = mafCentre[2];

					}
					break;

				
				case 2:

					if (in_distance < 0.0f)
					{
						mafVelocity[2] = -1.0f;
						madwTargetPos[2] = (int)Math.floor(mafCentre[2]) - 0.5f;
						madwTargetPos[0] = mafCentre[0];

					}
					else
					{
						mafVelocity[2] = 1.0f;
						madwTargetPos[2] = (int)Math.floor(mafCentre[2]) + 1.5f;
						madwTargetPos[0] = mafCentre[0];

					}
					break;
			}
			
			mbPushed = true;
			
			SetSize(0.9f,1.0f,0.9f);
		}
		
		return 0.0f;
	}


	public void Update(float t)throws Exception //deltatime is time since last update in seconds
	{

		float in_collide_distance;

		mdwCollisionFlags = 0;

		if (mbPushed)
		{
			UpdateCentrePosition();
			if (CheckIfNearTargetPosition(t))
			{
					//at the far end
				mafVelocity[0] = 0;
				mafVelocity[2] = 0;
				mbPushed = false;

			}
			

                    
	        in_collide_distance = 0.0f;

				if (mafVelocity[0] < 0)
				{
					in_collide_distance = mMap.CheckEntityPathForObstruction(this, 0, -2.0f, true);
				}
				
				if (mafVelocity[0] > 0)
				{
					in_collide_distance = mMap.CheckEntityPathForObstruction(this, 0, 2.0f, true);
				}
				
				if (mafVelocity[2] < 0)
				{
					in_collide_distance = mMap.CheckEntityPathForObstruction(this, 2, -2.0f, true);
				}
				
				if (mafVelocity[2] > 0)
				{
					in_collide_distance = mMap.CheckEntityPathForObstruction(this, 2, 2.0f, true);
				}

				// A zero clearance on the axis of travel means the way is obstructed, so the push
				// is cancelled where the block stands.
				if (in_collide_distance == 0.0f)
				{
					mafVelocity[0] = 0.0f;
					mafVelocity[2] = 0.0f;
					mbPushed = false;
				}
			
			if (0.0f != mafVelocity[0] || 0.0f != mafVelocity[2])
			{
				Move(MOVE_BLOCK_SPEED * t);
			}
		}

	}

	public void Render(GL10 inGL, float t)
	{
		super.Render(inGL);
	}

	public int Hibernate()
	{
		return 0;
	}

	public int Wake()
	{
		return 0;
	}
	
	public void ProcessMessage(Entity inMessenger, int indwMsg, int []inadwParam) throws Exception
	{

	}

	public void AddToRenderList (Renderer inRenderer, RenderList inRenderList)
	{
		/**********
		 * Draw a light billboard on an active block.
		 * 
		 **********/
		super.AddToRenderList(inRenderer, inRenderList);
		
		if (mbBlockActive) {
			
			float[] afPos = {mafCentre[0], 1.01f, mafCentre[2]};
			inRenderer.GetBillboardRenderList().AddXZBillboard(16, afPos, 1.0f, 1.0f, 0.5f,
                                                   1.0f, 0.5f, 1.0f);
			mbBlockActive = false;
		}
	
		return;
	}

	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean
			bResult;

		int
			i;
		
		bResult = super.SaveDefaultData(inDataFile);

		for (i = 0; i < 3; i++)
		{
			inDataFile.WriteFloat(madwTnitPos[i]);
		}
		// The angle, circuit and kind are stored as single bytes, so each must fit a byte. The
		// read order in LoadData must match this write order exactly.
		inDataFile.WriteByte(mdwLinkedBlockAngle);
		inDataFile.WriteByte(mdwCircuit);
		inDataFile.WriteByte(mdwKind);
		inDataFile.WriteBoolean(mbPushed);

		for (i = 0; i < 3; i++)
		{
			inDataFile.WriteFloat(madwTargetPos[i]);
		}
		
		return bResult;
	}

	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		boolean
			bResult;

		int
			i;
		
		bResult = super.LoadDefaultData(inDataFile, inMap);

		for (i = 0; i < 3; i++)
		{
			madwTnitPos[i] = inDataFile.ReadFloat();
		}
		// Only the saved fields are restored here. The direction mask and model are rebuilt only
		// through SetupElecEntity or InitModel.
		mdwLinkedBlockAngle = inDataFile.ReadByte();
		mdwCircuit = inDataFile.ReadByte();
		mdwKind = inDataFile.ReadByte();
		mbPushed = inDataFile.ReadBoolean();

		for (i = 0; i < 3; i++)
		{
			madwTargetPos[i] = inDataFile.ReadFloat();
		}
		return bResult;
	}
}
