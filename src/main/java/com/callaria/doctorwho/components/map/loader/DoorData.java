/*
 * Holds one exit door. Every field starts at zero or false, and MapLoader fills it from two packed
 * bytes read from the episode file.
 */
package com.callaria.doctorwho.components.map.loader;

public class DoorData
{
	public int mdwDoorType;
	public int mdwDoorColour;
	public int mdwDoorPosition;
	public int mdwWall;
	public int mdwExitLevelX;
	public int mdwExitLevelY;
	public boolean mbActive;

	public DoorData()
	{		
		this.mdwDoorType = 0;
		this.mdwDoorColour = 0;
		this.mdwDoorPosition = 0;
		this.mdwWall = 0;
		this.mdwExitLevelX = 0;
		this.mdwExitLevelY = 0;
		this.mbActive = false;
	}
}
