/*
 * Loads each core episode with MapLoader and checks its layout. The room count must match the
 * episode's map scripts. Every TARDIS or portal in an active room must stand on floor. The
 * starting room must give the players somewhere to start, and the episode must have an exit. A
 * second test writes a malformed file and expects the loader to load nothing. OnFloor turns a
 * background tile into its theme element to decide whether it is floor.
 */
package com.callaria.doctorwho.components.map.loader;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.callaria.doctorwho.components.GameScript;
import com.callaria.doctorwho.components.InitialisationElement;
import com.callaria.doctorwho.components.map.MapElement;
import com.callaria.doctorwho.data.Episode;
import com.callaria.doctorwho.data.InitialisationElements;
import com.callaria.doctorwho.data.MapElements;

/** The shipped episode files load through MapLoader the way GameDirector starts a level. */
public class MapLoaderTest
{
	@Test
	public void EveryEpisodeHasItsRoomsAStartAndAnExitOnFloor()
	{
		Gdx.files = new LwjglFiles();

		for ( Episode ep : MapElements.EPISODE_LIST_CORE )
		{
			// A null entry ends the episode list.
			if ( ep == null )
				break;

			MapLoader loader = new MapLoader();
			loader.LoadEpisodeDataFromFile( ep.mstrFilename );

			// One room for each map script up to the last real one
			int dwRooms = 9;
			// Counting starts at 9, the 3x3 grid, and drops past trailing NoScript entries.
			// Scripts for rooms 1 to 6 followed by three NoScript entries give 6.
			while ( ep.maadwMapScript[ dwRooms - 1 ] == GameScript.NoScript )
				dwRooms--;
			assertEquals( ep.mstrFilename, dwRooms, loader.GetNumberOfMaps() );

			int dwActive = 0;
			boolean bExit = false;
			boolean bStart = false;
			for ( int x = 0; x < 3; x++ )
			{
				for ( int y = 0; y < 3; y++ )
				{
					if ( !loader.GetActiveMapArray()[ x ][ y ] )
						continue;
					dwActive++;
					MapData data = loader.GetMapData( x, y );
					for ( int i = 0; i < 256; i++ )
					{
						if ( data.madwEntityData[ i ] == 0 )
							continue;
						// Entity entries are stored as 4 * index + 1, so (entry - 1) >> 2 recovers
						// the initialisation element. For example, entry 13 gives element 3. Zero
						// entries were skipped just above.
						InitialisationElement ie = InitialisationElements.IES_InitElements[ (data.madwEntityData[ i ] - 1) >> 2 ];
						// A TARDIS or a portal stands on 2x2 tiles of floor
						if ( ie.mdwType != 12 && ie.mdwType != 27 )
							continue;
						// t runs from 0 to 3 over the 2x2 block. t & 1 adds to the column and t >>
						// 1 to the row. Entry i, at column i % 16 and row i / 16, thus covers its
						// own tile and the tiles to its right, below, and below-right.
						for ( int t = 0; t < 4; t++ )
							assertTrue( ep.mstrFilename, OnFloor( ep, data, i % 16 + (t & 1), i / 16 + (t >> 1) ) );
						// Type 27 with parameter 0 is an arrival portal. Any other TARDIS or
						// portal counts as an exit. A TARDIS or an arrival portal in the starting
						// room counts as a start.
						boolean bArrival = ie.mdwType == 27 && ie.madwParams[ 0 ] == 0;
						bStart |= data.mbStartingMap && (ie.mdwType == 12 || bArrival);
						bExit |= !bArrival;
					}
				}
			}
			// The grid must hold exactly as many active rooms as the scripts imply.
			assertEquals( ep.mstrFilename, dwRooms, dwActive );
			MapData start = loader.GetMapData( loader.GetStartingPosX(), loader.GetStartingPosY() );
			assertTrue( ep.mstrFilename, start.mbStartingMap );
			// Without a TARDIS or an arrival portal the players start at 7,12 and 8,12
			assertTrue( ep.mstrFilename, bStart || (OnFloor( ep, start, 7, 12 ) && OnFloor( ep, start, 8, 12 )) );
			assertTrue( ep.mstrFilename, bExit );
		}
	}

	@Test
	public void MapWithoutEndMarkerLoadsNothing() throws Exception
	{
		Gdx.files = new LwjglFiles();
		File file = File.createTempFile( "bad", ".dwe" );
		file.deleteOnExit();
		// The file is 1048 bytes, all zero except byte 0, which is 1, and bytes 4 and 5, which are
		// 16. The test expects the loader to find no end marker in it.
		byte[] abData = new byte[ 2 + 2 + 1044 ];
		abData[ 0 ] = 1;
		abData[ 4 ] = 16;
		abData[ 5 ] = 16;
		FileOutputStream out = new FileOutputStream( file );
		out.write( abData );
		out.close();

		MapLoader loader = new MapLoader();
		loader.LoadEpisodeDataFromFile( file.getAbsolutePath() );
		// A failed load leaves the map count at -1 and no active-map array.
		assertEquals( -1, loader.GetNumberOfMaps() );
		assertNull( loader.GetActiveMapArray() );
	}

	private static boolean OnFloor( Episode inEpisode, MapData inData, int x, int z )
	{
		// Background tiles are stored row by row, mdwMapWidth to a row.
		int dwTile = inData.madwBackgroundData[ z * inData.mdwMapWidth + x ];
		// Entry 0 maps to element 0. Any other entry uses the (tile - 1) >> 2 encoding that
		// TileMap writes. The tile counts as floor only if its element has type 0 and collision
		// set.
		MapElement element = inEpisode.mTheme.mSet[ (dwTile > 0 ? dwTile - 1 : 0) >> 2 ];
		return element.mwType == 0 && element.mbCollision;
	}
}
