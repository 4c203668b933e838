/*
 * Pickup items come in nine kinds (keys, keycards, orbs, time energy and objects) that spin or bob
 * until a player touches them. SetupCollectable picks the inventory slot, behaviour and game event
 * for the kind, then InitModel chooses between a 3D model and a billboard sprite. Each Update
 * animates the item and scans the entity list for a player overlap. On a hit it spawns 30 visual
 * effects, sends message 3 with slot and event to the game director, flags the entity for removal
 * and plays a pickup sound.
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

public class CollectableEntity extends Entity {
	public static final int KEY_BRONZE = 0;
	public static final int KEY_SILVER = 1;
	public static final int KEY_GOLD = 2;
	public static final int KEYCARD_BRONZE = 3;
	public static final int KEYCARD_SILVER = 4;
	public static final int KEYCARD_GOLD = 5;
	public static final int ORB = 6;
	public static final int TIME_ENERGY = 7;
	public static final int OBJECT = 8;
	public static final int NUM_COLLECTABLES = 9;
	
	/**
	 * Indexed by kind: KEY_GOLD (2) gives slot 6, and ORB and TIME_ENERGY share slot 0; the table
	 * must keep NUM_COLLECTABLES entries.
	 */
	public static final int[] COLLECTABLE_INVENTORY_SLOT = {
		4,
		5,
		6,
		7,
		8,
		9,
		0,
		0,
		-2
	};
	
	private int mdwKind = 0;
	private int mdwInventoryIndex = 0;
		public static final int BEHAVIOUR_NONE = 0;
		public static final int BEHAVIOUR_ROTATE = 1;
		public static final int BEHAVIOUR_FLOAT = 2;
	private int mdwBehaviour = 0;
	public static final int MAX_BEHAVIOUR_PARAMS = 4;
	/**
	 * Meaning depends on mdwBehaviour: ROTATE uses index 0 as degrees per second, and FLOAT uses 0
	 * to 3 as base Y, amplitude, current phase and phase speed.
	 */
	private float[] mafBehaviourParams = new float[MAX_BEHAVIOUR_PARAMS];
		public static final int GD_PARAM_INVENTORY_SLOT = 0;
		public static final int GD_PARAM_GAME_EVENT = 1;
		public static final int GD_PARAM_COUNT = 2;
	private int mdwAiState = 0;
	private int mdwGameEvent = 0;
	private int[] madwGDParams = new int[GD_PARAM_COUNT];
	/**
	 * True only for TIME_ENERGY, which has no model and is drawn only as billboard 39.
	 */
	private boolean mbBillboardSprite = false;
	
	public void Init(float infX, float infY, Map inMap) throws Exception {
		mdwId = 11;

		mMap = inMap;
		super.Init(infX, infY, inMap);
		mafSize[0] = 1.0f;
		mafSize[1] = 1.0f;
		mafSize[2] = 1.0f;
		mafPosition[1] = 0.0f;
		mfPushWeight = 0.0f;
		
		// The -1 values mark the item as unset until SetupCollectable runs; a behaviour of -1
		// matches no case in Update, so the item does not animate.
		mdwKind = -1;
		mdwBehaviour = -1;
		mdwType = ETYPE_ITEM;
		mbCollidable = false;
		mdwCollideWithTypes = 0x00FFFFFF;
		
		mdwGameEvent = -1;
	}
	
	public void InitModel() throws Exception {
		mbBillboardSprite = false;
		int ModelIdent;
		// Keycard and orb kinds match no case here and get no model instance of their own.
		switch(mdwKind) {
			case KEY_BRONZE:
			case KEY_SILVER:
			case KEY_GOLD:
				ModelIdent = mMap.GetTheme().GetFromModelList(7);
				mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
				mModelInstance.Create(mMap.GetModelBank().GetModel(ModelIdent));
				SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
				break;
				
			case TIME_ENERGY:
				mbBillboardSprite = true;
				break;
			
			case OBJECT:
				ModelIdent = mMap.GetTheme().GetFromModelList(23);
				mModelInstance = new MD5binInstance(mMap.GetModelBank().UsesJni());
				mModelInstance.Create(mMap.GetModelBank().GetModel(ModelIdent));
				SetTexture(mMap.GetTextureBank().GetTexture(mMap.GetTheme().GetEntityTexture()), false);
				break;
		}
		
		// Billboard-only items create no model, so the base model setup is skipped for them.
		if(!mbBillboardSprite) {
			super.InitModel();
		}
	}

	/**
	 * indwKind must be 0 to 8 or the slot lookup throws. Keycard kinds match no case in the switch
	 * and keep the -1 behaviour and event from Init.
	 */
	public void SetupCollectable(int indwKind) throws Exception {
		mdwKind = indwKind;
		mdwInventoryIndex = COLLECTABLE_INVENTORY_SLOT[indwKind];
		switch(mdwKind) {
			case KEY_BRONZE:
			case KEY_SILVER:
			case KEY_GOLD:
				mdwBehaviour = BEHAVIOUR_ROTATE;
				mafBehaviourParams[0] = 90.0f;	//Y rotation (degrees/sec)
				mdwGameEvent = 0;
				break;
				
			case ORB:
			case TIME_ENERGY:
				mdwBehaviour = BEHAVIOUR_FLOAT;
				mafBehaviourParams[0] = 0.0f;			//Initial Y
				mafBehaviourParams[1] = 0.2f;			//Max Y
				mafBehaviourParams[2] = 0.0f;			//Accrued phase (for sin)
				mafBehaviourParams[3] = (float)Math.PI;	//Phase speed (radians/sec)
				mdwGameEvent = 1;
				break;
			
			case OBJECT:
				mdwBehaviour = BEHAVIOUR_ROTATE;
				mafBehaviourParams[0] = 90.0f;			//Y rotation (degrees/sec)
				mdwGameEvent = 2;
				break;
		}
		
		InitModel();
	}
	
	public void Update(float infDeltaTime) throws Exception {
		boolean bCollected = false;
		
		//Behaviour
		switch(mdwBehaviour) {
			case BEHAVIOUR_ROTATE: {
				// At 90 degrees per second, a 0.5 s frame adds 45 degrees, and the sum is wrapped
				// back into range.
				mfAngle = SCUtilities.FixAngleRangeDegrees(mfAngle + (mafBehaviourParams[0] * infDeltaTime));
			}
			break;
			
			case BEHAVIOUR_FLOAT: {
				// Y = 0.5 + base + amplitude * sin(phase + x + z); adding x and z offsets the
				// phase by position so neighbouring items bob out of step. With phase 0 and x + z
				// = PI/2, sin is 1 and Y = 0.5 + 0 + 0.2 = 0.7.
				mafPosition[1] = 0.5f + (mafBehaviourParams[0] + (mafBehaviourParams[1] * (float)Math.sin(mafBehaviourParams[2] + mafPosition[0] + mafPosition[2])));
				// At PI radians per second the phase completes a cycle every 2 seconds; one
				// subtraction of 2*PI keeps it in range while a frame adds less than 2*PI.
				mafBehaviourParams[2] += (mafBehaviourParams[3] * infDeltaTime);
				if(mafBehaviourParams[2] > ((float)Math.PI * 2)) {
					mafBehaviourParams[2] -= ((float)Math.PI * 2);
				}
			}
			break;
		}

		//Test for Collision
		boolean bStop = false;
		Entity entIt = mMap.GetEntityListBase();
		// The do-while needs a non-null list base, and the scan stops at the first player whose
		// box overlaps.
		do {
			if((entIt.GetType() & ETYPE_PLAYER) != 0) {
				if(TestBoxCollisionWithEntity(entIt)) {
					bCollected = true;
					bStop = true;
				}
			}
			
			entIt = entIt.GetNextEntityFromList();
		} while((entIt != null) && (!bStop));
			
		//React to collision
		if(bCollected) {
			// Each of the 30 effects is inserted directly after this entity in the list.
			for(int dwLoop = 0; dwLoop < 30; dwLoop++) {
				VisualEffectEntity tempVE = new VisualEffectEntity();
				tempVE.Init(mafCentre[0], mafCentre[2], mMap);
				tempVE.SetupVisualEffect(2);
				tempVE.AttachToListAfterEntity(this);
			}

			//Notify GameDirector
			madwGDParams[GD_PARAM_INVENTORY_SLOT] = mdwInventoryIndex;
			// The same param array is reused for every pickup; the director gets the inventory
			// slot and the game event.
			madwGDParams[GD_PARAM_GAME_EVENT] = mdwGameEvent;
			mMap.GetGameDirector().ProcessEntityMessage(this, 3, madwGDParams);

			//Remove this Entity
			mbToBeRemoved = true;
			
			// Removal is only flagged, so Move and UpdateCentrePosition below still run this
			// frame. Keys and keycards play sound 15, while orbs, time energy and objects play 14.
			switch(mdwKind) {
				case KEY_BRONZE:
				case KEY_SILVER:
				case KEY_GOLD:
				case KEYCARD_BRONZE:
				case KEYCARD_SILVER:
				case KEYCARD_GOLD:
					mMap.GetGameDirector().GetSoundBank().PlaySound(15, 1.0f);
					break;

				default:
					mMap.GetGameDirector().GetSoundBank().PlaySound(14, 1.0f);
					break;
			}
		}
		
		Move(infDeltaTime);
		UpdateCentrePosition();
	}
	
	public void Render(GL10 inGL)
	{
		// Model items draw the model plus billboard 31 at the centre, and billboard items draw
		// only sprite 39; AddToRenderList below makes the same choice.
		if(!mbBillboardSprite)
		{
			super.Render(inGL);
			mMap.GetBillboardRenderList().AddSphericalBillboard(31, mafCentre, 1.0f, 1.0f);
		}
		else
		{
			mMap.GetBillboardRenderList().AddSphericalBillboard(39, mafCentre, 1.0f, 1.0f);
		}
	}
	
	public void AddToRenderList(Renderer inRenderer, RenderList inRenderList) {
		if(!mbBillboardSprite)
		{
			super.AddToRenderList(inRenderer, inRenderList);
			mMap.GetBillboardRenderList().AddSphericalBillboard(31, mafCentre, 1.0f, 1.0f);
		}
		else
		{
			mMap.GetBillboardRenderList().AddSphericalBillboard(39, mafCentre, 1.0f, 1.0f);
		}
	}

	public boolean SaveData(DataFile inDataFile) throws IOException {
		boolean bComplete = super.SaveDefaultData(inDataFile);
		// mbBillboardSprite is not stored because InitModel rebuilds it from mdwKind; write order
		// must match LoadData.
		inDataFile.WriteByte(mdwKind);
		inDataFile.WriteByte(mdwBehaviour);
		for(int dwLoop = 0; dwLoop < MAX_BEHAVIOUR_PARAMS; dwLoop++) {
			inDataFile.WriteFloat(mafBehaviourParams[dwLoop]);
		}
		inDataFile.WriteInt(mdwAiState);
		inDataFile.WriteInt(mdwGameEvent);
		inDataFile.WriteInt(mdwInventoryIndex);
		return bComplete;
	}
	
	public boolean LoadData(DataFile inDataFile, Map inMap) throws IOException {
		boolean bComplete = super.LoadDefaultData(inDataFile, inMap);
		mdwKind = inDataFile.ReadByte();
		mdwBehaviour = inDataFile.ReadByte();
		for(int dwLoop = 0; dwLoop < MAX_BEHAVIOUR_PARAMS; dwLoop++) {
			mafBehaviourParams[dwLoop] = inDataFile.ReadFloat();
		}
		mdwAiState = inDataFile.ReadInt();
		mdwGameEvent = inDataFile.ReadInt();
		mdwInventoryIndex = inDataFile.ReadInt();
		return bComplete;
	}

	public int Hibernate() {
		return 0;
	}
	
	public int Wake() {
		return 0;
	}

	public void ProcessMessage(Entity inMessenger, int inMsg, int[] inParam) throws Exception {
	}
}
