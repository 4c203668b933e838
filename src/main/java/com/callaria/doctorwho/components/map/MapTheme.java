/*
 * Bundles model and texture indices, the map element and initialisation sets, lighting
 * environments, an association with a model list, and four camera pan vectors. Callers fill it
 * through the setters after construction. The constructor only nulls the references and sets the
 * association and local object to -1, so the int model and texture fields stay at Java's default
 * of zero until SetModels and SetTextures run. GetFromModelList reads the list passed to
 * SetAssociation, so SetAssociation must be called first or the lookup hits a null array.
 */
package com.callaria.doctorwho.components.map;

import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.InitialisationElement;

public class MapTheme
{
	/**
	 * Identifiers run consecutively from 0 to 36 with no gaps, so an array indexed by all of them
	 * needs 37 slots.
	 */
	public static final int THEMED_FLOOR = 0;
	public static final int THEMED_DOOR = 1;
	public static final int THEMED_PUSH_BLOCK = 2;
	public static final int THEMED_PITCOVER = 3;
	public static final int THEMED_BREAKABLEFLOOR = 4;
	public static final int THEMED_SPIKES = 5;
	public static final int THEMED_ICE_BLOCK = 6;
	public static final int THEMED_KEY = 7;
	public static final int THEMED_COLLECTABLE = 8;
	public static final int THEMED_PIT = 9;
	public static final int THEMED_EXIT_DOORWAY = 10;
	public static final int THEMED_EXIT_DOOR = 11;
	public static final int THEMED_EDGE_WALL = 12;
	public static final int THEMED_EDGE_WALL2 = 13;
	public static final int THEMED_EXIT_THICK_DOORWAY = 14;
	public static final int THEMED_EDGE_THICK_WALL = 15;
	public static final int THEMED_EDGE_THICK_WALL2 = 16;

	public static final int THEMED_TARDIS = 17;
	public static final int THEMED_MOVING_BLOCK = 18;
	public static final int THEMED_PIT_SIDE_N = 19;
	public static final int THEMED_PIT_SIDE_E = 20;
	public static final int THEMED_PIT_SIDE_S = 21;
	public static final int THEMED_PIT_SIDE_W = 22;
	public static final int THEMED_PICKUP = 23;
	public static final int THEMED_OBJECTIVE = 24;

	public static final int THEMED_SWITCH_PRESSED = 25;
	public static final int THEMED_SWITCH_ONOFF = 26;
	public static final int THEMED_SWITCH_TIMER = 27;
	public static final int THEMED_SWITCH_WEIGHTED = 28;
	public static final int THEMED_SWITCH_GLOBAL = 29;
	public static final int THEMED_ELECTRICSWITCH = 30;
	public static final int THEMED_SWITCH_MAGNET = 31;
	public static final int THEMED_SWITCH_MAGNET_TILE = 32;

	public static final int THEMED_METAL_BLOCK = 33;
	public static final int THEMED_LINKED_ELEC_STRAIGHT = 34;
	public static final int THEMED_LINKED_ELEC_CORNER = 35;
	public static final int THEMED_LINKED_ELEC_END = 36;
	
	public MapTheme()
	{
		mSet = null;
		mInitSet = null;
		maLightEnviroments = null;
		
		mdwAssociation = -1;
		madwModelList = null;
		
		mdwLocalObject = -1;
		
		mPositionPanStart = null;
		mPositionPanEnd = null;
		mFocusPanStart = null;
		mFocusPanEnd = null;
	}
	
	/**
	 * Indexes the array from SetAssociation directly without checks: a null list throws
	 * NullPointerException, and an identifier outside 0 to length-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int GetFromModelList(int indwThemeModelIdentifier)
	{
		return madwModelList[indwThemeModelIdentifier];
	}
	
	public void SetModels(int indwModelIndex, int indwUnlitModelIndex, int indwAdditiveModelIndex)
	{
		mdwModelIndex = indwModelIndex;
		mdwUnlitModelIndex = indwUnlitModelIndex;
		mdwAdditiveModelIndex = indwAdditiveModelIndex;
	}
	
	public void SetTextures(int indwBackgroundTexture, int indwStaticTexture, int indwUnlitTexture, int indwAdditivetexture)
	{
		mdwBackgroundTexture = indwBackgroundTexture;
		mdwStaticTexture = indwStaticTexture;
		mdwUnlitTexture = indwUnlitTexture;
		mdwAdditiveTexture = indwAdditivetexture;
	}
	
	public void SetMapElement(MapElement[] inMapElement)
	{
		mSet = inMapElement;
	}
	
	public void SetInitElement(InitialisationElement[] inInitElement)
	{
		mInitSet = inInitElement;
	}
	
	public void SetLightEnvironments(LightEnvironment[] inLightEnv)
	{
		maLightEnviroments = inLightEnv;
	}
	
	/**
	 * The list is kept by reference, so later edits the caller makes to it change what
	 * GetFromModelList returns.
	 */
	public void SetAssociation(int indwAssociation, int[] inadwModelList)
	{
		mdwAssociation = indwAssociation;
		madwModelList = inadwModelList;
	}
	
	public void SetCharacterTexture(int indwCharacterTexture)
	{
		mdwCharacterTexture = indwCharacterTexture;
	}
	
	public int GetCharacterTexture()
	{
		return mdwCharacterTexture;
	}
	
	/**
	 * Returns the static texture index set through SetTextures; there is no separate entity
	 * texture field.
	 */
	public int GetEntityTexture()
	{
		return mdwStaticTexture;
	}
	
	/**
	 * Stores the four vectors by reference without copying them, so if a Vector3 is changed in
	 * place afterwards, as the libGDX vector methods do, the stored pan point changes too.
	 */
	public void SetCameraPans(Vector3 inPositionPanStart, Vector3 inPositionPanEnd,  
							  Vector3 inFocusPanStart, Vector3 inFocusPanEnd)
	{
		mPositionPanStart = inPositionPanStart;
		mPositionPanEnd = inPositionPanEnd;
		mFocusPanStart = inFocusPanStart;
		mFocusPanEnd = inFocusPanEnd;
	}
	
	public int mdwAdditiveModelIndex;
	public int mdwAdditiveTexture;
	public int mdwBackgroundTexture;
	public int mdwCharacterTexture;
	public int mdwModelIndex;
	public int mdwStaticTexture;
	public int mdwUnlitModelIndex;
	public int mdwUnlitTexture;
	public MapElement[] mSet;
	public InitialisationElement[] mInitSet;
	public LightEnvironment[] maLightEnviroments;
	public int mdwAssociation;
	public int[] madwModelList;
	public int mdwLocalObject;
	public Vector3 mPositionPanStart;
	public Vector3 mPositionPanEnd;
	public Vector3 mFocusPanStart;
	public Vector3 mFocusPanEnd;
}
