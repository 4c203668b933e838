/*
 * Pairs one map element and one initialisation element with a control element index and three
 * separate rotations, all held as shorts.
 */
package com.callaria.doctorwho.components.map;

import com.callaria.doctorwho.components.InitialisationElement;

public class MapUnit
{
	public MapUnit()
	{
		mMapElement = null;
		mInitElement = null;
		// The default marks no control element with -1 and sets all rotations to zero; the field
		// initialisers below already set the same values before this body runs.
		mwControlElement = -1;
		mwMapRotation = 0;
		mwControlRotation = 0;
		mwInitRotation = 0;
	}
	
	public MapUnit(MapElement inMapElement, InitialisationElement inInitElement, short inwControlElement, short inwMapRotation, 
				   short inwControlRotation, short inwInitRotation)
	{
		mMapElement = inMapElement;
		mInitElement = inInitElement;
		mwControlElement = inwControlElement;
		mwMapRotation = inwMapRotation;
		mwControlRotation = inwControlRotation;
		mwInitRotation = inwInitRotation;
	}
	
	public MapElement mMapElement = null;
	public InitialisationElement mInitElement = null;
	public short mwControlElement = -1;
	public short mwMapRotation = 0;
	public short mwControlRotation = 0;
	public short mwInitRotation = 0;
}
