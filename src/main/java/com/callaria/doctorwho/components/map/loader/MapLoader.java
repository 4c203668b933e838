package com.callaria.doctorwho.components.map.loader;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import java.io.InputStream;

/**
 * The MapLoader Class.
 * Loads episode data from a file and stores it through EpisodeData objects.
  */
public class MapLoader
{
    /**
     * The 3x3 grid size must match EpisodeData's arrays, since the loader indexes them with these
     * bounds.
     */
    private static final int EPISODE_WIDTH = 3;
    private static final int EPISODE_HEIGHT = 3;

    /**
     * Must equal MapData's exit door count, or the per-map door loop overruns or leaves slots
     * null.
     */
    private static final int NUM_DOORS = 6;

    // The current loaded episode data
    private EpisodeData mCurrentEpisodeData;


    public MapLoader()
    {
        mCurrentEpisodeData = null;
    }

    /**
     * Returns a map active array from the current Episode data.
     *
     * @return
     */
    public boolean[][] GetActiveMapArray()
    {
        if ( mCurrentEpisodeData == null )
        {
            return null;
        }
        else
        {
            return mCurrentEpisodeData.maabMapActive;
        }
    }

    /**
     * Returns a map specific MapData instance for the specified map.
     *
     * @param indwX
     * @param indwY
     * @return
     */
    public MapData GetMapData( int indwX, int indwY )
    {
        if ( mCurrentEpisodeData == null )
        {
            return null;
        }
        else
        {
            // No bounds check: indices outside 0 to 2 throw ArrayIndexOutOfBoundsException. A grid
            // cell that was never loaded still holds a default MapData, not null.
            return mCurrentEpisodeData.maaMapDataArray[ indwX ][ indwY ];
        }
    }

    /**
     * Returns the number of active maps in an episode.
     * -1 if no episode is loaded.
     *
     * @return
     */
    public int GetNumberOfMaps()
    {
        if ( mCurrentEpisodeData == null )
        {
            return -1;
        }
        else
        {
            return mCurrentEpisodeData.mdwNumberOfMaps;
        }
    }

    /**
     * Returns the starting X position of the starting map.
     *
     * @return
     */
    public int GetStartingPosX()
    {
        if ( mCurrentEpisodeData == null )
        {
            // With no episode loaded, X gives -1 but Y gives 0, so callers cannot use Y alone to
            // detect that state.
            return -1;
        }
        else
        {
            return mCurrentEpisodeData.mdwStartingPosX;
        }
    }

    /**
     * Returns the starting Y position of the starting map.
     *
     * @return
     */
    public int GetStartingPosY()
    {
        if ( mCurrentEpisodeData == null )
        {
            return 0;
        }
        else
        {
            return mCurrentEpisodeData.mdwStartingPosY;
        }
    }

    /**
     * Returns the episode theme if present.
     *
     * @return
     */
    public int GetTheme()
    {
        if ( mCurrentEpisodeData == null )
        {
            return 0;
        }
        else
        {
            return mCurrentEpisodeData.mdwTheme;
        }
    }

    /**
     * Returns the name of the episode if present.
     *
     * @return
     */
    public String GetEpisodeName()
    {
        if ( mCurrentEpisodeData == null )
        {
            return "None";
        }
        else
        {
            return mCurrentEpisodeData.mstrEpisodeName;
        }
    }

    /**
     * Releases the encapsulated EpisodeData.
     */
    public void Release()
    {
        mCurrentEpisodeData = null;
    }

    /**
     *
     * Loads an episode file and stores the data in an instance of EpisodeData.
     *
     * @param inFilename
     *            the filename
     */
    public void LoadEpisodeDataFromFile( String inFilename )
    {
        // The check is only for a substring, so a name such as "a.dwe.bak" gets no extension
        // added. Mixed case such as ".Dwe" gets ".dwe" appended.
        if ( (!inFilename.contains( ".DWE" )) && (!inFilename.contains( ".dwe" )) )
        {
            inFilename = inFilename.concat( ".dwe" );
        }

        // The episode is replaced before reading starts; on any failure it is reset to null, so a
        // partial load is never kept.
        mCurrentEpisodeData = new EpisodeData();

        try
        {
            InputStream istream = Gdx.files.getFileHandle( inFilename, Files.FileType.Internal ).read();


            ReadEpisodeFromStream( istream );

            // The stream is closed only on success; an exception skips close().
            istream.close();

        }
        catch ( Exception e )
        {
            // Signal an error
            e.printStackTrace();
            // Every getter falls back to its default value after a failed load.
            mCurrentEpisodeData = null;
        }

    }

    /**
     * Reads the data from inStream. This function is called once during episode loading {@link MapLoader#LoadEpisodeDataFromFile(String)}
     *
     * @param inStream  java InputStream
     * @throws Exception
     */
    private void ReadEpisodeFromStream( InputStream inStream ) throws Exception
    {
        int dwTempX;
        int dwTempY;

        // Set up / initialize the episode
        for ( int x = 0; x < EPISODE_WIDTH; x++ )
        {
            for ( int y = 0; y < EPISODE_HEIGHT; y++ )
            {
                mCurrentEpisodeData.maabMapActive[ x ][ y ] = false;

                mCurrentEpisodeData.maaMapDataArray[ x ][ y ] = new MapData();
                mCurrentEpisodeData.maaMapDataArray[ x ][ y ].mbStartingMap = false;

                for ( int doorIndex = 0; doorIndex < NUM_DOORS; doorIndex++ )
                {
                    mCurrentEpisodeData.maaMapDataArray[ x ][ y ].maExitDoors[ doorIndex ] = new DoorData();
                    mCurrentEpisodeData.maaMapDataArray[ x ][ y ].maExitDoors[ doorIndex ].mbActive = false;
                }
            }
        }

        // The count and the coordinates are signed bytes, so a stored value of 128 or more becomes
        // negative. A negative count reads no maps, and a negative coordinate throws.
        mCurrentEpisodeData.mdwNumberOfMaps = (int)ReadByte( inStream );
        mCurrentEpisodeData.mdwTheme = (int)ReadByte( inStream );

        // Coordinates outside 0 to 2 throw ArrayIndexOutOfBoundsException, which aborts the whole
        // load.
        for ( int mapIndex = 0; mapIndex < mCurrentEpisodeData.mdwNumberOfMaps; mapIndex++ )
        {
            dwTempX = (int)ReadByte( inStream );
            dwTempY = (int)ReadByte( inStream );

            // A duplicate coordinate pair overwrites the earlier map's layers, but its doors and
            // starting flag can remain from the first read.
            mCurrentEpisodeData.maabMapActive[ dwTempX ][ dwTempY ] = true;

            ReadMapDataFromStream( inStream, mCurrentEpisodeData.maaMapDataArray[ dwTempX ][ dwTempY ], dwTempX, dwTempY );

            // If several maps carry the starting flag, the last one read wins; if none does, the
            // start stays at 0,0.
            if ( mCurrentEpisodeData.maaMapDataArray[ dwTempX ][ dwTempY ].mbStartingMap == true )
            {
                mCurrentEpisodeData.mdwStartingPosX = dwTempX;
                mCurrentEpisodeData.mdwStartingPosY = dwTempY;
            }
        }

    }

    /**
     * Reads a byte from inStream and casts it to byte.
     *
     * @param inStream java InputStream
     * @return byte, the next byte in the stream
     * @throws Exception
     */
    private byte ReadByte( InputStream inStream ) throws Exception
    {

        // End of stream (-1) becomes byte -1, the same as a stored 0xFF, so a truncated file is
        // not detected here. Only the end-of-map marker check can catch it.
        return (byte)inStream.read();

    }

    /**
     * Stores map data in the MapData instance inMapData.
     * Reads the data from inStream.
     *
     * @param inStream
     * @param inMapData
     * @param inMapPosX
     * @param inMapPosY
     * @throws Exception
     */
    private void ReadMapDataFromStream( InputStream inStream, MapData inMapData, int inMapPosX, int inMapPosY ) throws Exception
    {
        byte[] inbaTempData = new byte[2];

        // Read the map information
        inMapData.mdwMapWidth = (int)ReadByte( inStream );
        inMapData.mdwMapHeight = (int)ReadByte( inStream );
        // A header byte that is skipped.
        ReadByte( inStream );

        // Checks for the starting map flag
        if ( ReadByte( inStream ) != 0 )
        {
            inMapData.mbStartingMap = true;
        }

        for ( int doorIndex = 0; doorIndex < NUM_DOORS; doorIndex++ )
        {
            inbaTempData[ 0 ] = ReadByte( inStream );
            inbaTempData[ 1 ] = ReadByte( inStream );

            // A pair of 0xFF bytes marks an empty door slot.
            if ( (inbaTempData[ 0 ] == -1) && (inbaTempData[ 1 ] == -1) )
            {
                inMapData.maExitDoors[ doorIndex ].mbActive = false;
            }
            else
            {
                ReadDoorDataFromBytes( inbaTempData, inMapData.maExitDoors[ doorIndex ], inMapPosX, inMapPosY );
            }
        }

        // Two unused bytes
        ReadByte( inStream );
        ReadByte( inStream );

        // BACKGROUND DATA
        ReadBackgroundDataFromStream( inStream, inMapData );

        // Entity data
        ReadEntityDataFromStream( inStream, inMapData );

        // Control data
        ReadControlDataFromStream( inStream, inMapData );

        // Check the end-of-map marker
        inbaTempData[ 0 ] = ReadByte( inStream );
        inbaTempData[ 1 ] = ReadByte( inStream );

        // Every map must end with two 0xFF bytes. Any other value means the layer sizes or the
        // layout disagree, and the load is aborted.
        if ( (inbaTempData[ 0 ] != -1) || (inbaTempData[ 1 ] != -1) )
        {
            throw new Exception();
        }
    }

    /**
     * Stores door data in inDoorData.
     * Retrieves data from the inbaDoorBytes array.
     *
     * @param inbaDoorBytes
     * @param inDoorData
     * @param inMapPosX
     * @param inMapPosY
     * @throws Exception
     */
    private void ReadDoorDataFromBytes( byte inbaDoorBytes[], DoorData inDoorData, int inMapPosX, int inMapPosY ) throws Exception
    {
        inDoorData.mbActive = true;
        // The masks are needed because the byte is sign-extended. Example: 0xA3 gives type 10 and
        // colour 3.
        inDoorData.mdwDoorType = (inbaDoorBytes[ 0 ] >> 4) & 0x0f;
        inDoorData.mdwDoorColour = inbaDoorBytes[ 0 ] & 0x0f;
        // No mask is applied here, so a second byte of 0x80 or higher gives a negative position.
        // Example: 0x2A gives position 5 and wall 2.
        inDoorData.mdwDoorPosition = inbaDoorBytes[ 1 ] >> 3;
        inDoorData.mdwWall = inbaDoorBytes[ 1 ] & 7;

        // Set the exit level, based on the wall parameter of the door and the current position
        switch ( inDoorData.mdwWall )
        {
            case 0:
                inDoorData.mdwExitLevelX = inMapPosX;
                inDoorData.mdwExitLevelY = inMapPosY - 1;
                break;
            case 1:
                inDoorData.mdwExitLevelX = inMapPosX + 1;
                inDoorData.mdwExitLevelY = inMapPosY;
                break;
            case 2:
                inDoorData.mdwExitLevelX = inMapPosX;
                inDoorData.mdwExitLevelY = inMapPosY + 1;
                break;
            case 3:
                inDoorData.mdwExitLevelX = inMapPosX - 1;
                inDoorData.mdwExitLevelY = inMapPosY;
                break;
            default:
                break;
        }
    }

    /**
     * Stores background data in inMapData.
     * Retrieves data from the stream.
     *
     * @param inStream
     * @param inMapData
     * @throws Exception
     */
    private void ReadBackgroundDataFromStream( InputStream inStream, MapData inMapData ) throws Exception
    {
        // Background layer of the map (tiles)
        for ( int i = 0; i < MapData.NUM_TILES; i++ )
        {
            inMapData.madwBackgroundData[ i ] = ReadByte( inStream );
            // Adding 256 turns the signed byte into an unsigned tile index in 0 to 255, so -1
            // becomes 255.
            if ( inMapData.madwBackgroundData[ i ] < 0 )
            {
                inMapData.madwBackgroundData[ i ] += 256;
            }
        }
    }

    /**
     * Stores entity data in inMapData.
     * Retrieves data from the stream.
     *
     * @param inStream
     * @param inMapData
     * @throws Exception
     */
    private void ReadEntityDataFromStream( InputStream inStream, MapData inMapData ) throws Exception
    {
        byte[] inbaTempData = new byte[2];

        // Entity layer of the map
        for ( int i = 0; i < MapData.NUM_TILES; i++ )
        {
            inbaTempData[ 0 ] = ReadByte( inStream );
            inbaTempData[ 1 ] = ReadByte( inStream );

            // Each entity is a little-endian 16-bit value: low byte first. Example: bytes 0x34,
            // 0x12 give 0x1234.
            inMapData.madwEntityData[ i ] = 0;
            inMapData.madwEntityData[ i ] |= (inbaTempData[ 1 ] & 0xff);
            inMapData.madwEntityData[ i ] <<= 8;
            inMapData.madwEntityData[ i ] |= (inbaTempData[ 0 ] & 0xff);

            // After the masks the value is always in 0 to 0xFFFF, so this reset never fires.
            if ( (inMapData.madwEntityData[ i ] < 0) || (inMapData.madwEntityData[ i ] > 0xffff) )
            {
                inMapData.madwEntityData[ i ] = 0;
            }
        }
    }

    /**
     * Stores control data in inMapData.
     * Retrieves the data from the stream.
     *
     * @param inStream
     * @param inMapData
     * @throws Exception
     */
    private void ReadControlDataFromStream( InputStream inStream, MapData inMapData ) throws Exception
    {
        // Control element layer of the map
        for ( int i = 0; i < MapData.NUM_TILES; i++ )
        {
            // Unlike the background layer, control bytes stay signed, so 0xFF reads as -1, the
            // same value as CE_VOID.
            inMapData.madwControlData[ i ] = ReadByte( inStream );
        }
    }

}
