/*
 * Keeps a camera position and a target point, and moves the position toward the target over
 * successive frames. Callers set the target, the starting blend factor and its growth per second,
 * then call LerpToTarget once per frame. Each call blends by the current factor and then raises it
 * by the frame time, stopping at 1.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class CameraNode 
{
	/**
	 * Held by reference: GetPosition hands out this same vector, so changes a caller makes to it
	 * move the camera.
	 */
	private Vector3 mPosition;
	private Vector3 mTarget;
	/**
	 * Blend factor for the next LerpToTarget call; that method keeps it at or below 1.
	 */
	private float   mfTargetDelta;
	/**
	 * Amount added to the blend factor per second of frame time.
	 */
	private float   mfTargetDeltaIncr;
	
	//--------------------------------------------------------------------------
	
	public CameraNode( float infPosX, float infPosY, float infPosZ )
	{
		mPosition = null;
		mTarget = new Vector3();
		mfTargetDelta = 0.0f;
		mfTargetDeltaIncr = 0.0f;
		
		// The vector is created here rather than copied, so SetPosition can later copy values into
		// it with set().
		mPosition = new Vector3( infPosX, infPosY, infPosZ );
	}

	//--------------------------------------------------------------------------
	
	public CameraNode()
	{
		mPosition = null;
		mTarget = new Vector3();
		mfTargetDelta = 0.0f;
		mfTargetDeltaIncr = 0.0f;

		mPosition = new Vector3();		
	}

	//--------------------------------------------------------------------------
	
	public void SetPosition( Vector3 inNewPosition )
	{
		// Copies the coordinates, so the caller keeps ownership of the vector it passed.
		mPosition.set( inNewPosition );	
	}
	
	//--------------------------------------------------------------------------
	
	public Vector3 GetPosition()
	{
		return mPosition;
	}

	//--------------------------------------------------------------------------

	public void SetTarget( float infX, float infY, float infZ )
	{
		mTarget.set( infX, infY, infZ );
	}

	//--------------------------------------------------------------------------

	public Vector3 GetTarget()
	{
		return mTarget;
	}

	//--------------------------------------------------------------------------

	public void SetTargetDelta( float infNewDelta )
	{
		mfTargetDelta = infNewDelta;
	}

	//--------------------------------------------------------------------------

	public float GetTargetDelta()
	{
		return mfTargetDelta;
	}

	//--------------------------------------------------------------------------

	public void SetTargetDeltaIncr( float infNewDeltaIncr )
	{
		mfTargetDeltaIncr = infNewDeltaIncr;
	}

	//--------------------------------------------------------------------------

	public float GetTargetDeltaIncr()
	{
		return mfTargetDeltaIncr;
	}

	//--------------------------------------------------------------------------

	public void LerpToTarget()
	{
		// Each call moves the given fraction of the remaining distance, so the approach slows as
		// the position nears the target. Because the blend runs before the increment, a call made
		// with a factor of 0 does not move the camera.
		mPosition.lerp( mTarget, mfTargetDelta );
		// For example, an increment of 2 at 0.016 seconds per frame raises the factor by 0.032
		// each frame, reaching 1 after about 31 frames.
		mfTargetDelta += mfTargetDeltaIncr * Gdx.app.getGraphics().getDeltaTime();

		// Once clamped to 1, every later call places the position exactly on the target.
		if( mfTargetDelta > 1.0f )
		{
			mfTargetDelta = 1.0f;
		}		
	}
	
	//--------------------------------------------------------------------------

	public void LerpToTarget( Vector3 inTarget, float infDelta )
	{
		// Blends once toward a given point; it leaves the stored target and blend factor
		// unchanged.
		mPosition.lerp( inTarget, infDelta );
	}
	
	//--------------------------------------------------------------------------

	public void Destroy()
	{
		// After this runs, any other method that reads position or target throws a
		// NullPointerException.
		if( mPosition != null )
		{
			mPosition = null;
		}
		if( mTarget != null )
		{
			mTarget = null;
		}
	}

	//--------------------------------------------------------------------------
}
