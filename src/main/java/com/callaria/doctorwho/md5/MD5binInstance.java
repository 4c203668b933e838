package com.callaria.doctorwho.md5;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Model;
import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Renderer;
import com.badlogic.gdx.math.Matrix4;

public class MD5binInstance {
	private MD5Model mModel = null;
	private MD5Renderer mRenderer = null;
	private Texture mSkin = null;
	
	private boolean mbUseJni = false;
	private int mdwCurrAnim = 0;
	private int mdwCurrAnim2 = 0;
	private int mdwCurrFrame = 0;
	private int mdwCurrFrame2 = 0;
	private float mfAnimTime = 0;
	private float mfAnimTime2 = 0;
	private boolean mbAnimFinished;
	private boolean mbAnim2Finished;
	private boolean mbAnimOnce;
	private boolean mbAnimOnce2;
	
	private boolean mbAnimate = false;
	private boolean mbRepeat = true;
	private boolean mbPaused = false;
	
	public MD5binInstance( boolean inbUseJni )
	{
		mbUseJni = inbUseJni;
	}
	
	public MD5Model GetModel()
	{return mModel;}
	
	public int GetCurrFrame()
	{return mdwCurrFrame;}
	
	public void SetCurrFrame( int indwFrame )
	{mdwCurrFrame = indwFrame;}
	
	public void SetAnimate( boolean inbAnimate )
	{mbAnimate = inbAnimate;}
	
	public void SetPaused( boolean inbPaused )
	{mbPaused = inbPaused;}
	
	/**
	 * Repeating and play-once are kept as opposite flags, so setting one always sets the other.
	 */
	public void SetRepeat( boolean inbRepeat )
	{mbRepeat = inbRepeat; mbAnimOnce = !inbRepeat;}
	
	// Model functions
	public void Create( String instrModel ) throws Exception
	{
		// Create a new model
		mModel = new MD5Model();
		
		// Init the model
		mModel.LoadFromBinary( Gdx.files.getFileHandle( instrModel, Files.FileType.Internal ).read(), false );

		// Set the anim and frame
		mModel.SetAnim( 0, 0 );
		mModel.SetAnim2( 0, 0 );
		mModel.SetUsesJni( mbUseJni );
	}
	
	public boolean Create( MD5Model inModel ) throws Exception
	{
		// Model created
		boolean bResult = false;
	
		if ( inModel != null )
		{
			// Keep the model
			mModel = inModel;
			
			// set the anim and frame
			mModel.SetAnim( 0, 0 );
			mModel.SetAnim2( 0, 0 );
			mModel.SetUsesJni( mbUseJni );
			
			// Done
			bResult = true;
		}
		
		// Return the success/fail
		return bResult;
	}
	
	public void CreateRenderer()
	{
		// Needs a model from Create first; the renderer is built around whatever model is held
		// now.
		mRenderer = new MD5Renderer( mModel, mbUseJni );
	}
	
	public void LoadSkin( String instrSkin, boolean inbDisposeOld )
	{
		// The old skin is dropped before loading; pass false when the texture is shared so it is
		// not disposed under another user.
		ReleaseSkin( inbDisposeOld );
		
		// Bind the texture	
		mSkin = new Texture( Gdx.app.getFiles().getFileHandle( instrSkin, Files.FileType.Internal ), true );
	}
	
	public void SetSkin( Texture inSkin, boolean inbDisposeOld )
	{
		ReleaseSkin( inbDisposeOld );
		
		// Bind the texture	
		mSkin = inSkin;
	}
		
	public void SetMicroTexture( float infX, float infY, float infWidth, float infHeight )
	{
		// Set the micro texture for partial rendering
		mModel.ApplyMicroTexture( infX, infY, infWidth, infHeight );
	}
	
	public void SetAnim( int indwAnim, int indwFrame ) throws Exception
	{
		if ( mModel != null )
		{	
			// Set the new animation sequence
			mModel.SetAnim( indwAnim, indwFrame );
			
			// Keep track of animation info
			mdwCurrAnim = mModel.GetCurrentAnim();
			mdwCurrFrame = mModel.GetCurrentFrame();
			mfAnimTime = mModel.GetCurrentAnimationTime();
			mbAnimFinished = mModel.IsAnimFinished();
		}
	}
	
	public void SetAnim2( int indwAnim, int indwFrame ) throws Exception
	{
		if ( mModel != null )
		{	
			// Set the new animation sequence
			mModel.SetAnim2( indwAnim, indwFrame );
			
			// Keep track of animation info
			mdwCurrAnim2 = mModel.GetCurrentAnim2();
			mdwCurrFrame2 = mModel.GetCurrentFrame2();
			mfAnimTime2 = mModel.GetCurrentAnimationTime2();
			mbAnim2Finished = mModel.IsAnim2Finished();
		}
	}
	
	public boolean IsAnimFinished()
	{
		boolean bResult = false;
		
		// Reports false while no model is held, whatever the stored flag says.
		if ( mModel != null )
			bResult = mbAnimFinished;
		
		return bResult;
	}
	
	public void SetAnimFinished( boolean inbValue )
	{
		mbAnimFinished = inbValue;
		// Sets both tracks at once so neither track is left with a stale finished state.
		mbAnim2Finished = inbValue;
	}
	
	public boolean IsAnim2Finished()
	{
		boolean bResult = false;
		
		if ( mModel != null )
			bResult = mbAnim2Finished;
		
		return bResult;
	}
	
	public void Update( float infDelta ) throws Exception
	{
		// Update the animation
		if ( mbAnimate == true )
		{
			// Set the current animation info
			mModel.SetCurrentAnim( mdwCurrAnim );
			mModel.SetCurrentAnim2( mdwCurrAnim2 );
			mModel.SetCurrentFrame( mdwCurrFrame );
			mModel.SetCurrentFrame2( mdwCurrFrame2 );
			mModel.SetCurrentAnimationTime( mfAnimTime );
			mModel.SetCurrentAnimationTime2( mfAnimTime2 );
			mModel.SetAnimFinished( mbAnimFinished );
			mModel.SetAnim2Finished( mbAnim2Finished );
			mModel.SetAnimOnce( mbAnimOnce );
			mModel.SetPaused( mbPaused );
			
			// Step through the animations
			mModel.Animate( infDelta );
			
			// Set the current animation info
			mdwCurrAnim = mModel.GetCurrentAnim();
			mdwCurrAnim2 = mModel.GetCurrentAnim2();
			mdwCurrFrame = mModel.GetCurrentFrame();
			mdwCurrFrame2 = mModel.GetCurrentFrame2();
			mfAnimTime = mModel.GetCurrentAnimationTime();
			mfAnimTime2 = mModel.GetCurrentAnimationTime2();
			mbAnimFinished = mModel.IsAnimFinished();
			mbAnim2Finished = mModel.IsAnim2Finished();
			// Read back because the model may clear the play-once flag after the animation ends.
			mbAnimOnce = mModel.GetAnimOnce();
		}
	}
	
	public void Render( GL10 inGL )
	{
		// Enable the depth
		inGL.glEnable( GL10.GL_DEPTH_TEST );

		// Enable the texture
		inGL.glEnable( GL10.GL_TEXTURE_2D );
		
		// Set the current matrix to the identity matrix
		inGL.glLoadIdentity();
		
		// Rotate about x
		inGL.glRotatef(-90, 1, 0, 0f);
		
		// Bind the skin
		if ( mSkin != null )
			mSkin.bind();
		
		// Render the model
		if ( mRenderer != null )			
			mRenderer.render();
		
		// Turn depth off
		inGL.glDisable( GL10.GL_DEPTH_TEST );
	
		// Turn the texture off
		inGL.glDisable( GL10.GL_TEXTURE_2D );
	}
	
	/**
	 * Unlike the other Render, this leaves depth and texture state as the caller set it.
	 */
	public void Render( GL10 inGL, Matrix4 inMatrix )
	{
		// Load the matrix to define where we render it
		inGL.glLoadIdentity();
		inGL.glLoadMatrixf( inMatrix.val, 0 );
		
		// Bind the skin
		if ( mSkin != null )
			mSkin.bind();		
		
		// Render the model
		if ( mRenderer != null )
			mRenderer.render();	
	}
	
	private void ReleaseModel()
	{
		if ( mModel != null )
		{
			mModel.Dispose();
			mModel = null;
		}
	}
	
	private void ReleaseRenderer()
	{
		if ( mRenderer != null )
		{
			mRenderer.dispose();
			mRenderer = null;
		}
	}
	
	private void ReleaseSkin( boolean inbDispose )
	{
		if ( mSkin != null )
		{
			if ( inbDispose == true )
				mSkin.dispose();
			
			mSkin = null;
		}
	}
	
	public void Release()
	{
		// Remove the renderer and the skin, the model is kept
		ReleaseRenderer();
		ReleaseSkin( false );
	}
}
