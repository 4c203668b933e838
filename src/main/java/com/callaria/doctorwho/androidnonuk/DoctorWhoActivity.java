/*
 * Android host for the game. It locks landscape, keeps the screen on, builds the platform services
 * and creates the libGDX view without showing it. A video is played first in the frame layout;
 * when playback completes, the frame swaps to the GL view. mState records which of the two views
 * is currently attached. Lifecycle callbacks pause and resume sound through SoundStopper, and the
 * back key goes through BackButtonManager.
 */
package com.callaria.doctorwho.androidnonuk;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.callaria.doctorwho.DoctorWho;
import com.callaria.doctorwho.androidnonuk.inappbilling.AndroidBillingManager;
import com.callaria.doctorwho.components.BackButtonManager;
import com.callaria.doctorwho.components.IOpenFeintManager;
import com.callaria.doctorwho.components.SoundStopper;
import com.callaria.doctorwho.inappbilling.IBillingManager;

public class DoctorWhoActivity extends AndroidApplication implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{		
	/**
	 * Holds at most one of the movie container or the GL view at a time, as tracked by mState.
	 */
	FrameLayout mFrameLayout = null;
	View mLibGdxView = null;
	MovieViewContainer mMovieContainer = null;
	
	static final int STATE_NULL = -1;
	static final int STATE_GL = 0;
	static final int STATE_MOVIE = 1;
	int mState = STATE_NULL;
	
	/**
	 * mMovie indexes kMoviePath; MOVIE_NULL means no movie has started yet.
	 */
	static final int MOVIE_NULL = -1;
	static final int MOVIE_TAG = 0;
	static final int MOVIE_BBC = 1;
	static final int NUM_MOVIES = 2;
	int mMovie = MOVIE_NULL;
	
	/**
	 * Holds a single path, so index 0 (MOVIE_TAG) is the only valid index.
	 */
	final String[] kMoviePath = {
			"data/video/bbc_ident.3gp"
	};
	
	IBillingManager mBillingManager = null;
	SoundStopper mSoundStopper = null;	
	BackButtonManager mBackButtonManager = null;
	
	boolean mbIsRunning = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	// Any setup exception is printed and swallowed, leaving the activity with whatever fields
    	// were set before the failure.
    	try
    	{    		
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
 		
    		IOpenFeintManager ofMgr = new OpenFeintAndroid(this);
    		ofMgr.Initialise();
    		
    		mBillingManager = new AndroidBillingManager();
    		mBillingManager.Initialise(this);
    		
    		mSoundStopper = new SoundStopper();
    		
    		mBackButtonManager = new BackButtonManager();
    		
	        setContentView(R.layout.main);
	        mFrameLayout = (FrameLayout)findViewById(R.id.frameLayout);
	        // initializeForView only returns the view; PlayMovie and ShowGL decide when it is
	        // attached to the frame.
	        mLibGdxView = initializeForView(new DoctorWho(ofMgr, mBillingManager, mSoundStopper, mBackButtonManager), false);
	        
	        ofMgr.Initialise();
	        
	        PlayMovie();
	        
	        mbIsRunning = true;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }
    
    /**
     * The first call sets mMovie to MOVIE_TAG (0) and plays the path at that index. mState becomes
     * STATE_MOVIE only after start succeeds, so an open or start failure leaves the previous state
     * in place.
     */
    private void PlayMovie()
    {    		
    	if(mState == STATE_GL)
		{
    		mFrameLayout.removeView(mLibGdxView);
		}
    	
    	if(mState != STATE_MOVIE)
    	{
    		if(mMovie == MOVIE_NULL)
    			mMovie = MOVIE_TAG;
    		
    		try
    		{
		    	// The container is created and attached once, then reused until onCompletion
		    	// clears it.
		    	if(mMovieContainer == null)
		    	{
			    	mMovieContainer = new MovieViewContainer(this);
			    	mMovieContainer.setOnCompletionListener(this);    	
			    	mMovieContainer.setOnErrorListener(this);    	
	    	        mFrameLayout.addView(mMovieContainer);
		    	}    	
		    	
		    	mMovieContainer.setAssetFileDescriptor(getAssets().openFd(kMoviePath[mMovie]));    	
		    	mMovieContainer.start();
		    	mState = STATE_MOVIE;
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	}    	
    }    
    
    /**
     * The movie container is removed only when it is no longer playing. The GL view is added once,
     * guarded by mState, so repeated calls never add it twice.
     */
    private void ShowGL()
    {
    	if(mState == STATE_MOVIE)
    	{
    		if(mMovieContainer != null)
    		{
    			if(!mMovieContainer.isPlaying())
    			{
	    			mMovieContainer.stopPlayback();
	    			mFrameLayout.removeView(mMovieContainer);
    			}
    		}    		
    	}
    	
    	if(mState != STATE_GL)
    	{
		   	mFrameLayout.addView(mLibGdxView);
		   	mState = STATE_GL;
    	}
    }
    
	@Override
	public void onCompletion(MediaPlayer mp)
	{		
		// Starting from MOVIE_TAG (0), the two increments give 2, which is not below NUM_MOVIES,
		// so ShowGL runs.
		mMovie++;
		mMovie++;
		
		if(mMovie < NUM_MOVIES)
		{
	    	if(mMovieContainer != null)
	    	{    	    	
	    		mMovieContainer.stopPlayback();
	    		mFrameLayout.removeView(mMovieContainer);
	    		mMovieContainer = null;
	    	}
    	
	    	// Resetting to STATE_NULL keeps PlayMovie from skipping on the STATE_MOVIE check.
	    	mState = STATE_NULL;
			PlayMovie();
		}
		else
		{
			ShowGL();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) 
	{		
		System.out.println("onError() - mp:" + mp + ", what:" + what + ", extra:" + extra);
		
		// Returning false tells MediaPlayer the error was not handled, which lets it go on to call
		// the completion listener.
		return false;
	}
	
	@Override
	protected void onStart()
	{
		mbIsRunning = true;
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		mbIsRunning = false;
		super.onStop();
	}	
	
	/**
	 * Sound is stopped before super.onPause and restarted before super.onResume.
	 */
	@Override
	protected void onPause()
	{
		mbIsRunning = false;
		mSoundStopper.StopSound();
		super.onPause();		
	}

	@Override
	protected void onResume()
	{
		mbIsRunning = true;
		mSoundStopper.StartSound();
		super.onResume();
	}	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{					
		super.onWindowFocusChanged(hasFocus);		
	}
	
	@Override
	public void onBackPressed() 
	{		
		// While the manager asks for a prompt, back shows it instead of leaving the activity.
		if(mBackButtonManager.ShouldDisplayPrompt())
		{
			mBackButtonManager.DisplayPrompt();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onSearchRequested() 
	{
		// Returning false blocks the system search UI.
		return false;
	}
	
	@Override
	protected void onDestroy() 
	{	
		super.onDestroy();
	}
}
