/*
 * Holds x, y and type as char values, all zero by default.
 */
package com.callaria.doctorwho.components.map;

public class PathUnit
{
	public PathUnit()
	{
		mbyX = 0;
		mbyY = 0;
		mbyType = 0;
	}
	
	public char mbyX;
	public char mbyY;
	public char mbyType;
}
