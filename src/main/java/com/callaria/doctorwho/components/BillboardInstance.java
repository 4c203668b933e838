/*
 * Holds one billboard's draw data (orientation type, sprite index, position, size and RGBA colour)
 * plus a squared camera distance that BillboardComparator compares to sort instances farthest
 * first.
 */
package com.callaria.doctorwho.components;

public class BillboardInstance 
{
	//Constants
	public static final int TYPE_XY = 0;
	public static final int TYPE_XZ = 1;
	public static final int TYPE_YZ = 2;
	public static final int TYPE_SPHERICAL = 3;
	
	//Variables
	public int mdwType = TYPE_XZ;
	public int mdwSpriteIndex = 0;//Index into the sprite table
	public float []mafPosition = new float[3];
	public float mfSizeX = 0.0f;
	public float mfSizeY = 0.0f;
	public float mfR = 0.0f;
	public float mfG = 0.0f;
	public float mfB = 0.0f;
	public float mfA = 0.0f;
	
	/**
	 * The constructor does not set this, so it stays 0 until assigned and must be filled in before
	 * sorting.
	 */
	public float mfSquaredDistanceToCam = 0.0f;
	
	//Constructor
	public BillboardInstance(int indwType, int indwSpriteIndex, float []inafPosition, float infSizeX, float infSizeY, float infR, float infG, float infB, float infA)
	{
		//Set the values of the class
		mdwType = indwType;
		mdwSpriteIndex = indwSpriteIndex;
		// Copies the three components into this instance's own array, so the caller's array needs
		// at least three entries and can be reused afterwards.
		mafPosition[0] = inafPosition[0];
		mafPosition[1] = inafPosition[1];
		mafPosition[2] = inafPosition[2];
		mfSizeX =infSizeX;
		mfSizeY =infSizeY;
		mfR = infR;
		mfG = infG;
		mfB = infB;
		mfA = infA;
	}
}
