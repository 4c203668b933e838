/*
 * Holds one map's tile layers and its exit door slots. The tile arrays have a fixed size of 256
 * entries each. The constructor leaves the six door slots null, so each slot needs a DoorData
 * before it is read.
 */
package com.callaria.doctorwho.components.map.loader;

/**
 * The MapData Class.
 * Contains all the data for 1 map.
 */
public class MapData
{
	private static final int NUM_EXIT_DOORS = 6;
	/**
	 * This constant is visible within the package so that the loader's per-tile loops share its
	 * size. The value 256 equals 16 by 16 tiles.
	 */
	static final int NUM_TILES = 256;
	private static final int NUM_TILES_X = 16;
	private static final int NUM_TILES_Y = 16;
	
	public int mdwMapIdentifier;
	public int mdwLightingInfo;
	public int mdwMapHeight;
	public int mdwMapWidth;

	public boolean mbStartingMap;

	public int[] madwBackgroundData;
	public int[] madwEntityData;
	public int[] madwControlData;

	public DoorData[] maExitDoors;


	public MapData()
	{
		mdwMapIdentifier = 0;
		mdwLightingInfo = 0;
		mdwMapHeight = 0;
		mdwMapWidth = 0;

		mbStartingMap = false;

		madwBackgroundData = new int[NUM_TILES];
		madwEntityData = new int[NUM_TILES];
		madwControlData = new int[NUM_TILES];

		maExitDoors = new DoorData[NUM_EXIT_DOORS];
	}
	
	
}
