/*
 * A static portal pad whose kind (exit, entrance or objective) decides each frame whether it is
 * active. While it is active and not complete, it walks the map's entity list and sends a message
 * to each player whose box overlaps its own. It owns a PortalSectionEntity tube: InitModel creates
 * the tube, the first Update links it into the entity list right after the pad, and each frame
 * slides it toward y 0 (up) or y -3 (down) while it shares the pad's spin. Init must run before
 * Update. SaveData and LoadData use a matching field order.
 */
package com.callaria.doctorwho.components.entities;

import com.badlogic.gdx.graphics.GL10;
import com.callaria.doctorwho.components.RenderList;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

public class PortalEntity extends Entity {
	
	/**
	 * Kind values for SetPortal; SaveData writes the kind with WriteByte.
	 */
	public  static final int EXIT 			= 0;
	public  static final int ENTRANCE 		= 1;
	public  static final int OBJECTIVE 		= 2;

	private boolean mbComplete;
	private boolean mbActive;
	private boolean mbPortalUp;
	
	/**
	 * The only model this pad queues for drawing, through the renderer's additive list.
	 */
	private MD5binInstance mAdditiveModelInstance;
	private float			mfAlpha;
	private int				mdwKind;
	
	private PortalSectionEntity		mPortalTube;
	
	/**
	 * Set by the first Update after it links the tube into the entity list; InitModel clears it,
	 * so a re-initialised pad links its tube again.
	 */
	public boolean mIsAttached;
	
	public PortalEntity() {
		super();
		
		mbComplete = false;
		mbActive = false;
		mbPortalUp = false;
		mAdditiveModelInstance = null;
		mfAlpha = 0.0f;
		mdwKind = 0;
		mPortalTube = null;
		mIsAttached = false;
	}

	@Override
	public void Init(float infX, float infY, Map inMap) throws Exception {
		
		// Set the id
		mdwId = 27;
		mMap = inMap;
		
		super.Init(infX, infY, inMap);
		
		mafSize[0] = 2.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 2.0f;
		
		// Set default position
		mafPosition[1] = 0.1f;
		
		// Set ability to be pushed
		mfPushWeight = 0.0f;
		mfPushLimit = 0.0f;
		// Set the entity type
		mdwType = ETYPE_STATIC;
		// Update clears this every frame, so it only holds until the first update.
		mbCollidable = true;
		// -1 has every bit set, so the mask matches every collide type.
		mdwCollideWithTypes = -1;
		
		mbComplete = false;
		mbActive = false;
		
		// Setup the entities models
		InitModel();
	}
	
	@Override
	public void InitModel() throws Exception
	{		
		int dwModelIdent = 448;	

		mAdditiveModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
		
		mAdditiveModelInstance.Create(mMap.GetModelBank().GetModel(dwModelIdent));
		
		super.InitModel();
		
		// The centre must be current here because the tube's Init takes the pad's x and centre z.
		UpdateCentrePosition();
		mbDirtyMatrix = true;
		
		mPortalTube = new PortalSectionEntity();
		mPortalTube.Init(mafPosition[0], mafCentre[2], mMap);
		
		mbAnimated = false;
		
		mIsAttached = false;
	}
	
	/**
	 * Sets activity at once from the kind; an unknown kind leaves mbActive unchanged. Update
	 * recomputes it every frame.
	 */
	public void SetPortal(int indwKind)
	{
		// Set the kind
		mdwKind = indwKind;
		
		switch (mdwKind)
		{
			case EXIT:
				
				mbActive = false;
				break;
				
			case ENTRANCE:
				
				mbActive = true;
				break;
				
			case OBJECTIVE:
				
				mbActive = false;
				break;
		}
	}
	
	public void PortalUp(boolean _on)
	{
		mbPortalUp = _on;
	}
	
	/**
	 * Snaps the tube straight to y 0 and marks the portal up, so Update holds it there instead of
	 * sliding it.
	 */
	public void PositionTubeUp()
	{
		float[]	afPos;
		
		// Get the position
		afPos = mPortalTube.GetPosition();
		
		// Set the position
		mPortalTube.SetPosition(afPos[0], 0.0f, afPos[2]);
		
		mbPortalUp = true;
	}
	
	/**
	 * Snaps the tube to y -3 and marks the portal down, so Update keeps it clamped there.
	 */
	public void PositionTubeDown()
	{
		float[]	afPos;
		
		// Get the position
		afPos = mPortalTube.GetPosition();
		
		// Set the position
		mPortalTube.SetPosition(afPos[0], -3.0f, afPos[2]);
		
		mbPortalUp = false;
	}
	
	@Override
	public void Update(float infDeltaTime) throws Exception {
		
		if (mIsAttached == false)
		{
			mPortalTube.AttachToListAfterEntity(this);
			mIsAttached = true;
		}
		
		mbCollidable = false;
		Entity entIt;
		
		// Every known kind overwrites this in the switch below; only an unknown kind keeps it.
		mbActive = mMap.GetGameDirector().IsExitPortalActive();
		
		entIt = mMap.GetEntityListBase();

		// Decide whether the portal is active from its kind
		switch (mdwKind)
		{
			case EXIT:
				
				mbActive = false;
				break;
				
			case ENTRANCE:
				
				mbActive = true;
				break;
				
			case OBJECTIVE:
				
				mbActive = mMap.GetGameDirector().IsExitPortalActive();
				break;
		}

		// The do-while reads the list head before any null check, so the map's entity list must
		// not be empty here.
		if (!mbComplete && mbActive)
		{
			do
			{
				// Check the entity flags
				if ((entIt.GetType() & ETYPE_PLAYER) != 0)
				{
					if (TestBoxCollisionWithEntity(entIt))
					{
						// Overlapping players get message 16 with this portal as messenger.
						// Non-overlapping players get SetDontComplete(false), so any entity with
						// the player flag must be a PlayableEntity.
						entIt.ProcessMessage(this, 16, null);
					}
					else
					{
						((PlayableEntity)entIt).SetDontComplete(false);
					}
				}
				
				entIt = entIt.GetNextEntityFromList();
			} while (entIt != null);
		}
		
			
		// The tube moves one unit per second and is clamped a frame later. For example, from y
		// -0.3 with delta 0.5 it reaches 0.2, then snaps to 0 on the next frame.
		if (mbPortalUp)
		{
			if (mPortalTube.GetPosition()[1] < 0.0f)
			{
				mPortalTube.GetPosition()[1] += infDeltaTime;
			}
			else
			{
				mPortalTube.GetPosition()[1] = 0.0f;
			}
		}
		else
		{
			if (mPortalTube.GetPosition()[1] > -3.0f)
			{
				mPortalTube.GetPosition()[1] -= infDeltaTime;
			}
			else
			{
				mPortalTube.GetPosition()[1] = -3.0f;
			}			
		}
		
		// Spins at 100 degrees per second and wraps through FixAngleRangeDegrees; the tube copies
		// the same angle.
		mfAngle += 100.0f * infDeltaTime;
		
		mfAngle = SCUtilities.FixAngleRangeDegrees(mfAngle);
		
		mPortalTube.SetAngle(mfAngle);
		
		UpdateCentrePosition();
		
		// Build the matrix
		BuildMatrix();
	}

	@Override
	public void ProcessMessage(Entity inMessenger, int indwMsg, int[] inadwParam) throws Exception {
		
	}

	@Override
	public void Render(GL10 inGL) 
	{

	}

	@Override
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList)
	{
		// Render draws nothing; the tube queues its own model in its own AddToRenderList.
		inRenderer.GetRenderListObjectAdditive().AddModel(mAdditiveModelInstance.GetModel(), GetMatrix());
	}
	
	public int GetKind() {
		return mdwKind;
	}

	/**
	 * Record order: default data, complete flag, kind as a byte, active flag. LoadData reads them
	 * back in this order.
	 */
	@Override
	public boolean SaveData(DataFile inDataFile) throws IOException
	{
		boolean bResult;
		
		// Call the parent method
		bResult = super.SaveDefaultData(inDataFile);
		
		// Save the complete flag
		inDataFile.WriteBoolean(mbComplete);
		
		// Save the kind
		inDataFile.WriteByte(mdwKind);
		
		inDataFile.WriteBoolean(mbActive);
		
		return bResult;
	}
	
	@Override
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException
	{
		// Only the parent's load result is returned; the field reads after it don't affect it.
		boolean bResult;
		
		// Call the parent method
		bResult = super.LoadDefaultData(inDataFile, inMap);
		
		// Load the complete flag
		mbComplete = inDataFile.ReadBoolean();
		
		// Load the kind
		mdwKind = inDataFile.ReadByte();
		
		mbActive = inDataFile.ReadBoolean();
		
		return bResult;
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
