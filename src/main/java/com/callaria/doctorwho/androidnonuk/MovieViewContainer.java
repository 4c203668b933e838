/*
 * Plays an asset movie through a MediaPlayer onto this view's surface. The caller sets the
 * listeners, then setAssetFileDescriptor, then start. Surface callbacks attach or detach the
 * display as the surface comes and goes, and start attaches whatever holder exists at that moment.
 * After stopPlayback releases the player, the mbReleased flag makes isPlaying and the callbacks
 * leave it alone.
 */
package com.callaria.doctorwho.androidnonuk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one movie from an asset on a surface, as VideoView does for a path; the picture is shown
 * once the surface exists.
 */
public class MovieViewContainer extends SurfaceView implements SurfaceHolder.Callback
{
	MediaPlayer mMediaPlayer = new MediaPlayer();
	SurfaceHolder mSurfaceHolder = null;
	boolean mbReleased = false;

	public MovieViewContainer(Context inContext)
	{
		super(inContext);
		getHolder().addCallback(this);
		// Needed before Android 3.0 for the player to draw on the surface; ignored after.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener inListener)
	{
		mMediaPlayer.setOnCompletionListener(inListener);
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener inListener)
	{
		mMediaPlayer.setOnErrorListener(inListener);
	}

	public void setAssetFileDescriptor(AssetFileDescriptor inAfd) throws IOException
	{
		// reset returns the player to its idle state so a new data source can be set. The
		// descriptor is closed even when setDataSource throws.
		mMediaPlayer.reset();
		try
		{
			mMediaPlayer.setDataSource(inAfd.getFileDescriptor(), inAfd.getStartOffset(), inAfd.getLength());
		}
		finally
		{
			inAfd.close();
		}
	}

	public void start() throws IOException
	{
		mMediaPlayer.setDisplay(mSurfaceHolder);
		// prepare runs synchronously, so start blocks its calling thread until the media is ready
		// to play.
		mMediaPlayer.prepare();
		mMediaPlayer.start();
	}

	public boolean isPlaying()
	{
		return !mbReleased && mMediaPlayer.isPlaying();
	}

	public void stopPlayback()
	{
		// Release happens only once. A later call does nothing, because a released player cannot
		// be used again.
		if (!mbReleased)
		{
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mbReleased = true;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder inHolder)
	{
		mSurfaceHolder = inHolder;
		if (!mbReleased)
			mMediaPlayer.setDisplay(inHolder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder inHolder, int inFormat, int inWidth, int inHeight)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder inHolder)
	{
		mSurfaceHolder = null;
		if (!mbReleased)
			mMediaPlayer.setDisplay(null);
	}
}
