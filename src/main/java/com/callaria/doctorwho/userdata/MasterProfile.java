/*
 * Holds global settings: two game-profile values, the active series, and the sound and music
 * volumes. SaveData writes them as three ints followed by two floats, 20 bytes in all, and
 * LoadData reads them back in that exact order, so the two methods must change together.
 */
package com.callaria.doctorwho.userdata;

public class MasterProfile {

	private int   mdwPrimaryGameProfile;
	private int   mdwActiveGameProfile;
	private int   mdwActiveSeries;
	private float mfSoundVolume;
	private float mfMusicVolume;

	
	
	
	public MasterProfile() {
		Reset();
	}

	
	

	

	/**
	 * Defaults: both profile fields -1, series 0, both volumes 1.0.
	 */
	private void Reset() {
		
		mdwPrimaryGameProfile = -1;
		mdwActiveGameProfile  = -1;
		mdwActiveSeries       = 0;
		mfSoundVolume         = 1.0f;
		mfMusicVolume         = 1.0f;
		
	}

	
	
	
	
	/**
	 * The boolean results of the writes are ignored, so a DataFile with no filename saves nothing
	 * and raises no error.
	 */
	public void SaveData(DataFile inDataFile) throws Exception {
		
		inDataFile.WriteInt(mdwPrimaryGameProfile);
		inDataFile.WriteInt(mdwActiveGameProfile);
		inDataFile.WriteInt(mdwActiveSeries);
		inDataFile.WriteFloat(mfSoundVolume);
		inDataFile.WriteFloat(mfMusicVolume);
	
	}
	
	
	/**
	 * Fields are assigned one at a time, so an EOFException on a file shorter than 20 bytes leaves
	 * the earlier fields already overwritten.
	 */
	public void LoadData(DataFile inDataFile) throws Exception {
		
		mdwPrimaryGameProfile   = inDataFile.ReadInt();
		mdwActiveGameProfile    = inDataFile.ReadInt();
		mdwActiveSeries         = inDataFile.ReadInt();
		mfSoundVolume           = inDataFile.ReadFloat();
		mfMusicVolume           = inDataFile.ReadFloat();
		
	}
	
	
	
	public int GetPrimaryGameProfile() { 
		return mdwPrimaryGameProfile; 
	}
	
	
	
	public void SetPrimaryGameProfile(int indwPrimaryGameProfile) { 
		mdwPrimaryGameProfile = indwPrimaryGameProfile; 
	}
	

	
	public int GetActiveGameProfile() {
		return mdwActiveGameProfile;
	}
	
	

	public void SetActiveGameProfile(int indwActiveGameProfile) {
		mdwActiveGameProfile = indwActiveGameProfile;
	}
	
	
	
	public int GetActiveSeries() {
		return mdwActiveSeries;
	}
	
	
	
	
	public void SetActiveSeries(int indwActiveSeries) {
		mdwActiveSeries = indwActiveSeries;
	}



	
	public float GetSoundVolume() {
		return mfSoundVolume;
	}
	
	
	/**
	 * There is no range check; any float is stored and later saved as given, and SetMusicVolume
	 * does the same.
	 */
	public void SetSoundVolume(float infSoundVolume) {
		mfSoundVolume = infSoundVolume;
	}



	public float GetMusicVolume() {
		return mfMusicVolume;
	}
	
	
	
	public void SetMusicVolume(float infMusicVolume) {
		mfMusicVolume = infMusicVolume;
	}
	
}
