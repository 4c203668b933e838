/*
 * Keeps indexed sound-effect and music slots, each loaded on demand from an internal file path,
 * plus an album that cycles through the loaded music slots. Each slot has an association bit mask,
 * and the ByAssociation methods load or release every slot whose mask shares a bit with the
 * argument. Loading or releasing music that way rebuilds the album. StartAlbum and StopAlbum only
 * set flags, and UpdateAlbum must be called each frame to move to the next track or run the
 * fade-out. Played volume is the global sound or music volume times the per-call or album volume.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.callaria.doctorwho.utilities.SCUtilities;

public class SoundBank 
{
	/**
	 * mdwAlbum has room for this many slot indices, one for each loaded music slot that
	 * CreateAlbum finds.
	 */
	public static final int MAX_ALBUM_TRACKS = 6;
	/**
	 * UpdateAlbum lowers the album volume by this rate times its delta, so from ALBUM_START_VOLUME
	 * 1.0 the volume reaches zero once the deltas add up to 1.0.
	 */
	public static final float ALBUM_FADE_RATE = 1.0f;
	public static final float ALBUM_START_VOLUME = 1.0f;
	
	private Sound[] mSounds = null;
	private Music[] mMusic = null;
	private String[] maSoundFiles = null;
	private String[] maMusicFiles = null;
	private int[] madwSoundAssociations = null;
	private int[] madwMusicAssociations = null;
	private int mdwSoundSize = 0;
	private int mdwMusicSize = 0;
	/**
	 * Maps an album position to a music slot index; mdwAlbumTrackNumber is a position in this
	 * list, or -1 when the album is empty.
	 */
	private int[] mdwAlbum = new int[MAX_ALBUM_TRACKS];
	private int mdwAlbumTrackCount = 0;
	private int mdwAlbumTrackNumber = 0;
	private boolean mbAlbumActive = false;
	private boolean mbAlbumFadingOut = false;
	private float mfAlbumVolume = 0.0f;
	private float mfSoundEffectVolume =  0.0f;
	private float mfMusicVolume = 0.0f;
	private float mfRelativeMusicVolume = 0.0f;
	
	/**
	 * The sound and music arrays are sized from the two counts, and the file and association
	 * arrays need at least that many entries. Nothing is loaded, the album is empty until
	 * CreateAlbum runs, and all three volumes start at 1.0.
	 */
	public SoundBank(int indwSoundSize, int indwMusicSize, String[] inaSoundFiles, String[] inaMusicFiles,
					 int[] inadwSoundAssociations, int[] inadwMusicAssociations)
	{
		mdwSoundSize = indwSoundSize;
		mdwMusicSize = indwMusicSize;
		mSounds = new Sound[mdwSoundSize];
		mMusic = new Music[mdwMusicSize];
		maMusicFiles = inaMusicFiles;
		maSoundFiles = inaSoundFiles;
		madwSoundAssociations = inadwSoundAssociations;
		madwMusicAssociations = inadwMusicAssociations;
		mdwAlbumTrackCount = 0;
		mdwAlbumTrackNumber = 0;
		mbAlbumActive = false;
		mbAlbumFadingOut = false;
		mfSoundEffectVolume = 1.0f;
		mfMusicVolume = 1.0f;
		mfRelativeMusicVolume = 1.0f;
	}
	
	public void CreateAlbum()
	{
		// Count the number of active music tracks
		mdwAlbumTrackCount = 0;
		for(int i = 0; i < mdwMusicSize; i++)
		{
			if(mMusic[i] != null)
			{
				mdwAlbum[mdwAlbumTrackCount] = i;
				++mdwAlbumTrackCount;
			}
		}
		
		// Set a random start point
		if(mdwAlbumTrackCount != 0)
		{
			mdwAlbumTrackNumber = SCUtilities.GetRandomLimit(mdwAlbumTrackCount);
		} 
		else
		{
			// -1 means no track; StopAlbumNow and SetGlobalMusicVolume range-check the position
			// before they index with it.
			mdwAlbumTrackNumber = -1;
		}
	}

	public void UpdateAlbum(float infDeltaTime)
	{
		// While active, a track that has stopped playing moves the position on, wrapping from the
		// last entry to 0 (count 3: position 2 goes to 0). The first call after StartAlbum finds
		// nothing playing, so playback begins one past the random start.
		if(mdwAlbumTrackCount > 0 && mbAlbumActive) // Play back track sequentially
		{
			// Is the current track playing?
			boolean bPlaying = mMusic[mdwAlbum[mdwAlbumTrackNumber]].isPlaying();
			if(bPlaying == false) // Not playing - change to next track
			{
				// Move to the next track in the list
				if(mdwAlbumTrackNumber >= (mdwAlbumTrackCount-1))
				{
					mdwAlbumTrackNumber = 0;
				}
				else
				{
					++mdwAlbumTrackNumber;
				}
				
				// Restart
				PlayMusic(mdwAlbum[mdwAlbumTrackNumber], mfAlbumVolume, false);
			}
		} // Fade out phase for stop album
		else if(mdwAlbumTrackCount > 0 && mbAlbumFadingOut)
		{
			// Get the current track
			boolean bPlaying = mMusic[mdwAlbum[mdwAlbumTrackNumber]].isPlaying();
			if(bPlaying == true) // Still playing - fade out
			{
				// Fade out now done?
				if(mfAlbumVolume < 0.01f)
				{
					mMusic[mdwAlbum[mdwAlbumTrackNumber]].stop();
					mbAlbumFadingOut = false;
				}
				
				// Fade out
				mfAlbumVolume -= (ALBUM_FADE_RATE * infDeltaTime);
				if(mfAlbumVolume < 0.0f)
				{
					mfAlbumVolume = 0.0f;
				}
				
				// Update volume
				mMusic[mdwAlbum[mdwAlbumTrackNumber]].setVolume((mfAlbumVolume*mfMusicVolume));
			}
		}
	}
	
	/**
	 * Resets the volume to full; mbAlbumFadingOut is left alone, but UpdateAlbum checks the active
	 * branch first, so a pending fade is ignored while the album plays.
	 */
	public void StartAlbum()
	{
		mfAlbumVolume = ALBUM_START_VOLUME;
		mbAlbumActive = true;
	}

	public void StopAlbum()
	{
		mbAlbumActive = false;
		mbAlbumFadingOut = true;
	}
	
	/**
	 * Stops at once with no fade; the guard returns early for an empty album (position -1) or a
	 * released slot.
	 */
	public void StopAlbumNow()
	{
		mbAlbumActive = false;
		mbAlbumFadingOut = false;
		
		// Are we valid
		if(mMusic == null || mdwAlbum == null || mdwAlbumTrackNumber <= -1 || mdwAlbumTrackNumber >= mdwAlbumTrackCount || mMusic[mdwAlbum[mdwAlbumTrackNumber]] == null)
		{
			return;
		}
		
		mMusic[mdwAlbum[mdwAlbumTrackNumber]].stop();		
	}
	
	public boolean Init()
	{	
		// All good
		return true;
	}

	/**
	 * Disposes every loaded slot, so the CreateAlbum that follows finds nothing loaded and sets
	 * the count to 0 and the position to -1.
	 */
	public void ReInit()
	{
		
		// Dispose audio if allocated
		for(int i=0; i<mdwSoundSize; i++)
		{
			ReleaseSound(i);
		}
		for(int i=0; i<mdwMusicSize; i++)
		{
			ReleaseMusic(i);
		}
		CreateAlbum();
		
	}

	public boolean Update(float infDeltaTime)
	{		
		return true;
	}
	
	// Operations
	public boolean LoadSound(int indwIndex)
	{
		// Load if not already loaded
		boolean bLoaded = false;
		// The index must be within 0..size-1; an already loaded slot is kept and false is
		// returned, so no second Sound is created.
		if(mSounds[indwIndex] == null)
		{
			mSounds[indwIndex] = Gdx.audio.newSound(Gdx.files.getFileHandle(maSoundFiles[indwIndex], Files.FileType.Internal));
			bLoaded = true;
		}
	
		return bLoaded;
	}
	
	public boolean ReleaseSound(int indwIndex)
	{
        boolean bReleased = false;
        if(mSounds[indwIndex] != null)
        {
        	mSounds[indwIndex].dispose();
        	mSounds[indwIndex] = null;
        	bReleased = true;
        }
    
        return bReleased;
	}
	
	public boolean LoadSoundByAssociation(int indwAssoc)
	{
        // Loop through and load assoc's that match
        for(int i=0; i<mdwSoundSize; i++)
        {
        	// A mask of 0b0110 matches slots with associations 0b0010 or 0b0100; an argument of 0
        	// matches none.
        	if((madwSoundAssociations[i] & indwAssoc) != 0)
            {
				LoadSound(i);
            }
        }
        
        return true;

	}
	
	public boolean ReleaseSoundByAssociation(int indwAssoc)
	{
       // Loop through and release assoc's that match
        for(int i=0; i<mdwSoundSize; i++)
        {
                if((madwSoundAssociations[i] & indwAssoc) != 0)
                {
                    if(mSounds[i] != null)
                            ReleaseSound(i);
                }
        }
    
        return true;
	}
	
	public Sound PlaySound(int indwIndex, float infVolume)
	{
	try
	{
			// Limit check
	        if(indwIndex < 0 || indwIndex >= mdwSoundSize)
	                return null;
	    
	        if(mSounds[indwIndex] == null)
	                return null;
	    
	        // Plays at global times per-call volume, for example 0.5 * 0.8 = 0.4; any exception is
	        // printed and null is returned.
	        mSounds[indwIndex].play(mfSoundEffectVolume*infVolume);
	        return mSounds[indwIndex];
	} catch(Exception e){e.printStackTrace();}
	
		return null;
	}
	
	public Sound GetSound(int indwIndex)
	{
        if(indwIndex < 0 || indwIndex >= mdwSoundSize)
                return null;
    
        if(mSounds[indwIndex] == null)
                return null;
    
        return mSounds[indwIndex];
	}
	
	public Music GetMusic(int indwIndex)
	{
		// Limit check
        if(indwIndex < 0 || indwIndex >= mdwMusicSize)
                return null;
    
        if(mMusic[indwIndex] == null)
                return null;
    
        return mMusic[indwIndex];

	}
	
	public boolean LoadMusic(int indwIndex)
	{
		// Load if not already loaded
		boolean bLoaded = false;
		if(mMusic[indwIndex] == null)
		{
			mMusic[indwIndex] = Gdx.audio.newMusic(Gdx.files.getFileHandle(maMusicFiles[indwIndex], Files.FileType.Internal));
			bLoaded = true;
		}
	
		return bLoaded;
	}
	
	public boolean ReleaseMusic(int indwIndex)
	{
        boolean bReleased = false;
        if(mMusic[indwIndex] != null)
        {
        	mMusic[indwIndex].dispose();
        	mMusic[indwIndex] = null;
        	bReleased = true;
        }
        
        return bReleased;
	}
	
	public boolean LoadMusicByAssociation(int indwAssoc)
	{
        // Loop through and load assoc's that match
        for(int i=0; i<mdwMusicSize; i++)
        {
        	if((madwMusicAssociations[i] & indwAssoc) != 0)
            {
				LoadMusic(i);
            }
        }
    
        // Album needs updating
        CreateAlbum();
    
        return true;

	}
	
	public boolean ReleaseMusicByAssociation(int indwAssoc)
	{
       // Loop through and release assoc's that match
        for(int i=0; i<mdwMusicSize; i++)
        {
                if((madwMusicAssociations[i] & indwAssoc) != 0)
                {
                    if(mMusic[i] != null)
                            ReleaseMusic(i);
                }
        }
    
        // Album needs updating
        CreateAlbum();

        return true;
	}
	
	public Music PlayMusic(int indwIndex, float infVolume, boolean inbLoop)
	{
		try
		{
			// Limit check
	        if(indwIndex < 0 || indwIndex >= mdwMusicSize)
	                return null;
	    
	        if(mMusic[indwIndex] == null)
	                return null;
	    
	        // Looping and volume are set again on every play, so settings from an earlier play do
	        // not carry over.
	        mMusic[indwIndex].setLooping(inbLoop);
	        mMusic[indwIndex].setVolume(mfMusicVolume*infVolume);
	        mMusic[indwIndex].play();
	        
	        return mMusic[indwIndex];
		} catch(Exception e){e.printStackTrace();}
		   
		return null;
	}
	
	public void StopMusic(int indwIndex)
	{
		
		try
		{
			// Limit check
	        if(indwIndex < 0 || indwIndex >= mdwMusicSize)
	                return;
	    
	        if(mMusic[indwIndex] == null)
	                return;
	    
	        mMusic[indwIndex].stop();
		} catch(Exception e){e.printStackTrace();}
	
	}
	
	public void SetGlobalSoundVolume(float infVolume)
	{
    	mfSoundEffectVolume = infVolume;
	}
	
	public float GetGlobalSoundVolume()
	{
        return mfSoundEffectVolume;
	}
	
	/**
	 * A playing album track takes the new volume at once; other music keeps its old volume until
	 * PlayMusic is called again.
	 */
	public void SetGlobalMusicVolume(float infVolume)
	{
     	// Update global
       	mfMusicVolume = infVolume;
    
      
    	// Set the new volume now
    	if((mdwAlbumTrackNumber >= 0 && mdwAlbumTrackNumber < mdwAlbumTrackCount) && mdwAlbumTrackCount > 0)
    	{
			// Is the current track playing?
			boolean bPlaying = mMusic[mdwAlbum[mdwAlbumTrackNumber]].isPlaying();
			if(bPlaying == true)
			{      
    			mMusic[mdwAlbum[mdwAlbumTrackNumber]].setVolume((mfAlbumVolume*mfMusicVolume));
			}
    	}
	}
	
	public float GetGlobalMusicVolume()
	{
      	return mfMusicVolume;
	}

}
