/*
 * Bundles one episode's file names, theme, scripts and map settings. The constructor stores each
 * argument as given. The arrays are kept by reference, so later changes made by the caller show
 * through.
 */
package com.callaria.doctorwho.data;

import com.callaria.doctorwho.components.map.MapTheme;

public class Episode 
{
	public String mstrFilename;
	public String mstrDeviceFilename;
	public MapTheme mTheme;
	public int[] madwEpisodeScript;
	public int[][] maadwMapScript;
	public int mdwMapCount;	
	public int mdwStartMap;
	public int mdwCharacterSet;
	
	public Episode(String inFilename, String inDeviceFilename, MapTheme inTheme, int[] inadwEpisodeScript, int[][] inaadwMapScript, int indwMapCount, int indwStartMap, int indwCharacterSet)
	{
		mstrFilename = inFilename;
		mstrDeviceFilename = inDeviceFilename;
		mTheme = inTheme;
		madwEpisodeScript = inadwEpisodeScript;
		maadwMapScript = inaadwMapScript;
		mdwMapCount = indwMapCount;
		mdwStartMap = indwStartMap;
		mdwCharacterSet = indwCharacterSet;
	}
}
