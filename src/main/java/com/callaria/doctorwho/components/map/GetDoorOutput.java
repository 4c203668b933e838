/*
 * Result holder with two public fields, defaulting to -1 and false.
 */
package com.callaria.doctorwho.components.map;

public class GetDoorOutput
{
	public GetDoorOutput()
	{
		dwDoorHere = -1;
		bLeadDoorTile = false;
	}
	
	public int dwDoorHere;
	public boolean bLeadDoorTile;
}
