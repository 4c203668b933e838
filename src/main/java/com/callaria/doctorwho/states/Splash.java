/*
 * A libGDX Screen that stretches data/Loading.png over a 480 by 320 orthographic view and, once
 * kAliveTime has passed on the SCTimeManager clock since it was shown, asks its parent to change
 * to state 0. show builds the batch, texture and matrices through Init and records the start time,
 * so it must run before render. dispose frees the batch and texture and drops the matrices.
 */
package com.callaria.doctorwho.states;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.callaria.doctorwho.DoctorWho;
import com.callaria.doctorwho.components.SCTimeManager;

public class Splash implements Screen {
	private final static String DEBUG_TAG ="com.callaria.doctorwho.states.Splash";

//	change these values for other base paths and sprite names
	private static String kTexturePath ="data/Loading.png";
	/**
	 * Measured in the units of SCTimeManager.GetElapsedTimeAsFloat; with a start of 12.0, the
	 * change is first requested on a frame where the clock reads above 13.0.
	 */
	private static float kAliveTime = 1.0f;
	
//Basic managers and windows
	private DoctorWho mParentClass = null;
	
//Sprite Batch
	private SpriteBatch mSpriteBatch = null;
	private Texture mSplashTexture = null;
	private Matrix4 mViewMatrix = null;
	private Matrix4 mTransformMatrix = null;
	
	private float mfStartTime = 0.0f;
	
	
    /**
     * Each resource is made only while null, so repeated show calls reuse them, and only a dispose
     * makes the next Init rebuild them.
     */
    private void Init(){
    	if(mSpriteBatch == null){
    		mSpriteBatch = new SpriteBatch();
    	}
    	
		if(mSplashTexture==null){
			mSplashTexture = new Texture(
					Gdx.app.getFiles().getFileHandle(kTexturePath, Files.FileType.Internal),
					false);
		}
		
		if(mViewMatrix == null){
			mViewMatrix = new Matrix4();
		}
		
		if(mTransformMatrix == null){
			mTransformMatrix = new Matrix4();
		}
    }
	
	public Splash(DoctorWho inParent)
	{
		mParentClass = inParent;
	}

	@Override
	public void render(float delta){
		Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		mViewMatrix.setToOrtho2D(0.0f, 0.0f, 480.0f, 320.0f);
		
		mSpriteBatch.setProjectionMatrix(mViewMatrix);
		mSpriteBatch.setTransformMatrix(mTransformMatrix);
		mSpriteBatch.begin();
		mSpriteBatch.disableBlending();
		// Takes the 960 by 640 texel region from the texture's origin and scales it by half into
		// the 480 by 320 view, without flipping.
		mSpriteBatch.draw(mSplashTexture, 0.0f, 0.0f, 480.0f, 320.0f, 0,0, 960, 640, false, false);
		mSpriteBatch.end();
		
		if(SCTimeManager.GetElapsedTimeAsFloat()>(mfStartTime+kAliveTime)){
			// The test runs on every frame, so the request repeats on each frame rendered after
			// the deadline.
			mParentClass.RequesteChangeToState(0);
		}
		
	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		Init();
		// Taken after Init, so loading the texture does not eat into the display time.
		mfStartTime = SCTimeManager.GetElapsedTimeAsFloat();
		
	}

	@Override
	public void hide() {
		
		
	}

	@Override
	public void pause() {
		
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void dispose() {
		if(mSpriteBatch!=null){
			mSpriteBatch.dispose();
			mSpriteBatch = null;
		}
		if(mSplashTexture != null){
			mSplashTexture.dispose();
			mSplashTexture = null;
		}
		
		if(mViewMatrix != null){
			mViewMatrix = null;
		}
		
		if(mTransformMatrix != null){
			mTransformMatrix = null;
		}
		
	}

}
