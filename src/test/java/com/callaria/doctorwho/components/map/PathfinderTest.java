/*
 * Builds 5x5 maps from raw map data and runs the Pathfinder between Cybermen placed on them.
 * FloorMap and TileMap are public so that the entity tests can build rooms the same way. Place
 * links the Cybermen into the map's entity list in order. Find gives a Pathfinder its follower,
 * its goal and a radius of 6 before searching.
 */
package com.callaria.doctorwho.components.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callaria.doctorwho.components.entities.CybermanEntity;
import com.callaria.doctorwho.components.entities.Entity;
import com.callaria.doctorwho.data.MapElements;
import com.callaria.doctorwho.states.GameDirector;

import java.util.Arrays;

import org.junit.Test;

public class PathfinderTest
{
	/**
	 * A 5x5 room of floor, built from map data as the loader does, with no renderer. The listed
	 * tiles (row * 5 + column) are walls.
	 */
	public static Map FloorMap(GameDirector inDirector, int... inadwWalls)
	{
		int[] adwElements = new int[25];
		for (int dwTile : inadwWalls)
			adwElements[dwTile] = 1;
		return TileMap(inDirector, new MapElement[] {MapElements.ME_basic_floor, MapElements.ME_basic_block}, adwElements);
	}

	/**
	 * A 5x5 room of the set's element 0, where each tile (row * 5 + column) with a non-zero entry
	 * in inadwElements holds that element of the set instead.
	 */
	public static Map TileMap(GameDirector inDirector, MapElement[] inaSet, int[] inadwElements)
	{
		MapTheme theme = new MapTheme();
		theme.mSet = inaSet;
		// The data holds width and height, 14 door entries set to 0xFF, and room for 25 * 4
		// further entries. Only the first 25, from index 16, are written. Each entry is 4 *
		// element + 1, so element 1 is stored as 5 and element 3 as 13. A zero entry leaves the
		// tile as element 0.
		int[] adwData = new int[2 + 14 + 25 * 4];
		adwData[0] = 5;
		adwData[1] = 5;
		Arrays.fill(adwData, 2, 16, 0xFF);		// no doors
		for (int dwTile = 0; dwTile < 25; dwTile++)
			if (inadwElements[dwTile] != 0)
				adwData[16 + dwTile] = 4 * inadwElements[dwTile] + 1;
		Map map = new Map(inDirector, 5, 5, theme, null, null, null, null, null);
		map.Create();
		map.Init(adwData, 0, 0);
		return map;
	}

	private static Entity[] Place(Map inMap, int... inadwTiles) throws Exception
	{
		// Tiles come as x, z pairs, so n pairs make n Cybermen. The first heads the entity list,
		// and each later one is attached after the one before it.
		Entity[] entities = new Entity[inadwTiles.length / 2];
		for (int i = 0; i < entities.length; i++)
		{
			entities[i] = new CybermanEntity();
			entities[i].Init(inadwTiles[i * 2], inadwTiles[i * 2 + 1], inMap);
			if (i == 0)
				inMap.SetEntityListBase(entities[0]);
			else
				entities[i].AttachToListAfterEntity(entities[i - 1]);
		}
		return entities;
	}

	private static Pathfinder Find(Map inMap, Entity inFollower, Entity inGoal)
	{
		Pathfinder finder = new Pathfinder();
		finder.Init(inMap);
		finder.SetPathFollowerEntity(inFollower);
		finder.SetGoalEntity(inGoal);
		finder.SetLimitsWithRadiusFrom(6);
		finder.FindPath();
		return finder;
	}

	@Test
	public void PathGoesAroundABlockButNotThroughAWall() throws Exception
	{
		Map map = FloorMap(null);
		// The follower is at (0, 2) and the goal at (4, 2). A third Cyberman stands on (2, 2), on
		// the straight line between them.
		Entity[] e = Place(map, 0, 2, 4, 2, 2, 2);	// follower, goal, and another enemy between them
		Pathfinder finder = Find(map, e[0], e[1]);
		PathUnit[] path = finder.GetPath();
		// The straight line would be five tiles. Stepping one tile at a time and never onto (2,
		// 2), the path needs seven, from (0, 2) to (4, 2).
		assertEquals(7, finder.GetPathLength());
		assertEquals(0, path[0].mbyX + 0);
		assertEquals(4, path[6].mbyX + 0);
		assertEquals(2, path[6].mbyY + 0);
		for (int i = 1; i < 7; i++)
		{
			assertEquals(1, Math.abs(path[i].mbyX - path[i - 1].mbyX) + Math.abs(path[i].mbyY - path[i - 1].mbyY));
			assertTrue(path[i].mbyX != 2 || path[i].mbyY != 2);
		}
		// Bit 0 of CheckPathValidity is clear while the goal stands where the path ends. It is set
		// once the goal moves to (4, 3).
		assertEquals(0, finder.CheckPathValidity() & 1);
		e[1].SetPosition(4, 0, 3);
		assertNotEquals(0, finder.CheckPathValidity() & 1);

		// Walls on tiles 2, 7, 12, 17 and 22 fill column 2 from top to bottom, so no path exists
		// and GetPath gives null.
		Map walled = FloorMap(null, 2, 7, 12, 17, 22);
		e = Place(walled, 0, 2, 4, 2);
		assertNull(Find(walled, e[0], e[1]).GetPath());
	}
}
