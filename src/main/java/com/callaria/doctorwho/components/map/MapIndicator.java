/*
 * Holds an integer X, Y position and a type, all zero by default.
 */
package com.callaria.doctorwho.components.map;

public class MapIndicator
{
	public MapIndicator()
	{
		mdwX = 0;
		mdwY = 0;
		mdwType = 0;
	}
	public int mdwX;
	public int mdwY;
	public int mdwType;
}
