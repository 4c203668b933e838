/*
 * A libGDX Screen that, once shown, loads a sprite sheet from a PNG and a BIN file under
 * data/frontend/ and then, on each frame, clears the screen and draws three of its entries through
 * one SpriteBatch in a fixed 480 by 320 view. show must run before render, because Init is what
 * creates the sprite and the batch that render uses. dispose releases the batch.
 */
package com.callaria.doctorwho.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.callaria.doctorwho.DoctorWho;
import com.callaria.doctorwho.components.Sprite;

public class MainMenu implements Screen {
	private final static String DEBUG_TAG ="com.callaria.doctorwho.states.MainMenu";
	
	//change these values for other base paths and sprite names
	private static String kSpriteBasePath ="data/frontend/";
	/**
	 * Shared base name: Init appends .png and .bin, so it loads data/frontend/TPAGE_FRONTEND.png
	 * and data/frontend/TPAGE_FRONTEND.bin.
	 */
	private static String kSpriteFilename ="TPAGE_FRONTEND";
	
//Basic managers and windows
	private DoctorWho mParentClass = null;
	
//Sprite
	private Sprite mSprite = null;
	
//Sprite Batch
	private SpriteBatch mSpriteBatch = null;
	private Texture mMenuTexture = null;
	
	
    /**
     * Replaces any earlier Sprite on each call but keeps an existing batch, so a second show
     * reloads the sheet without making a second SpriteBatch.
     */
    private void Init() throws Exception{
    	if(mSprite!=null){
    		mSprite = null;
    	}
    	mSprite = new Sprite();
    	mSprite.Load(kSpriteBasePath, kSpriteFilename+".png", kSpriteFilename+".bin", true, true);
    	if(mSpriteBatch == null){
    		mSpriteBatch = new SpriteBatch();
    	}
    }
	
	public MainMenu(DoctorWho inParent)
	{
		mParentClass = inParent;
		
	}

	@Override
	public void render(float delta){
		Gdx.graphics.getGL10().glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// The view is reset every frame to a 480 by 320 orthographic area from the origin, so
		// drawing positions stay in that space whatever the window size.
		mSprite.SetViewMatrixToOrtho2D(0, 0, 480, 320);
		
		mSpriteBatch.setProjectionMatrix(mSprite.GetViewMatrix());
		mSpriteBatch.setTransformMatrix(mSprite.GetTransformMatrix());
		mSpriteBatch.begin();
		mSpriteBatch.disableBlending();
		// Indices 0, 1 and 2 are the values TPAGE_FRONTEND gives its three COVER constants; with
		// blending off, each later draw replaces earlier pixels where they overlap.
		mSprite.Draw(mSpriteBatch, 0, false, false);
		mSprite.Draw(mSpriteBatch, 1, false, false);
		mSprite.Draw(mSpriteBatch, 2, false, false);
		mSpriteBatch.end();
	}

	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		try {
			Init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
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
		if(mMenuTexture != null){
			mMenuTexture.dispose();
			mMenuTexture = null;
		}
		
	}

}
