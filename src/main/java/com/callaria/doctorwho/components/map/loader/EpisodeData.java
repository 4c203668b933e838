package com.callaria.doctorwho.components.map.loader;

/**
 * The EpisodeData class.
 * Contains all the episode specific data.
 */
public class EpisodeData
{
    public int mdwNumberOfMaps;
    int mdwTheme;
    String mstrEpisodeName;
    /**
     * Both grids are indexed [x][y], matching the coordinates read from the episode file.
     */
    MapData[][] maaMapDataArray;
    boolean[][] maabMapActive;
    int mdwStartingPosX;
    int mdwStartingPosY;


    /**
     * The name defaults to "None", the same value MapLoader reports when no episode is loaded.
     */
    public EpisodeData()
    {
        mdwNumberOfMaps = 0;
        mdwTheme = 0;
        mstrEpisodeName = "None";

        // An episode is a 3x3 grid of maps
        maaMapDataArray = new MapData[3][3];
        maabMapActive = new boolean[3][3];

        mdwStartingPosX = 0;
        mdwStartingPosY = 0;
    }
}
