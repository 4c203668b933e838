/*
 * Forwards stop and start requests to the SoundBank given to SetSoundBank; with none set, both
 * calls do nothing.
 */
package com.callaria.doctorwho.components;

public class SoundStopper 
{
	SoundBank mSoundBank = null;
	
	public SoundStopper()
	{
		mSoundBank   = null;
	}
	
	public void StopSound()
	{
		if(mSoundBank != null)
			mSoundBank.StopAlbumNow();
	}
	
	public void StartSound()
	{
		if(mSoundBank != null)
			mSoundBank.StartAlbum();
	}
	
	public void SetSoundBank(SoundBank inSoundBank)
	{
		mSoundBank = inSoundBank;
	}
	
}
