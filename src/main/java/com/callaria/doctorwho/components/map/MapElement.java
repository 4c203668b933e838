/*
 * Describes one map piece by model index, type, vertical position, height, and collision,
 * climbable and floor flags.
 */
package com.callaria.doctorwho.components.map;

public class MapElement
{
	public MapElement(int indwModelIndex, int inwdType, 
					  float infY, 
					  float infHeight, 
					  boolean inbCollision,
					  boolean inbClimbable,
					  boolean inbFloor)
	{
		mdwModelIndex = indwModelIndex;
		// The type arrives as an int and is narrowed to short, so values outside the short range
		// wrap around.
		mwType = (short)inwdType;
		mfY = infY;
		mfHeight = infHeight;
		mbCollision = inbCollision;
		mbClimbable = inbClimbable;
		mbFloor = inbFloor;
	}
	
	public int mdwModelIndex;
	public short mwType;
	public float mfY;
	public float mfHeight;
	public boolean mbCollision;
	public boolean mbClimbable;
	public boolean mbFloor;
}
