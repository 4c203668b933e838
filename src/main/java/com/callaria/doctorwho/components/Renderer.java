/*
 * Owns the game's per-frame draw queues and draws them in a fixed order each frame. Initialise
 * must run first: it creates the render lists, gives each the shared ModelBank, sizes the sprite
 * and laser queues and loads all five sprite pages. Callers fetch lists through the getters or
 * queue sprites and lasers; Render then draws the opaque 3D lists, the blended mRenderListTardis,
 * the additive lists and lasers, then the 2D sprites and an optional screen fade. Clear rewinds
 * the lists and queues, and some of them are also rewound inside Render itself.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.callaria.doctorwho.states.Game;

public class Renderer 
{
	// Constants
	
	public static final int MAX_SPRITE_INSTANCES		= 2500;
	public static final int MAX_LASER_RENDERERS			= 10;
	
	// Some constants that relate to specific sprite types and usages

	public static final int SPRITE_TPAGE_GUI	        = 0;
	public static final int SPRITE_TPAGE_FONT		    = 1;
	public static final int SPRITE_TPAGE_FRONTEND       = 2;
	public static final int SPRITE_TPAGE_KEYBOARD       = 3;
	public static final int SPRITE_TPAGE_FRONTEND_BACKGROUND    = 4;
	public static final int NUM_SPRITE_TPAGES			= 5;
	private final String[] kstrSpriteBasePath = {"data/gui/", "data/font/", "data/frontend/", "data/frontend/", "data/frontend/"};
	private final String[] kstrSpriteFilename = {"TPAGE_GUI", "font", "TPAGE_FRONTEND", "keyboard", "TPAGE_BACKGROUND"};
	/**
	 * Per-page flags passed to Sprite.Load along with the base path and the .png and .bin names
	 * built from kstrSpriteFilename.
	 */
	private final boolean[] kbSpriteLoadForScreenSize = {true, false, true, true, true};
	private final boolean[] kbSpriteYJiggle = {true, false, true, true, true};
	
	// Member Variables
	
	// Render batch
	
	private RenderList			mRenderList;
	private RenderList	 		mRenderListUnlit;
	private RenderList	 		mRenderListAdditive;
	private RenderList          mRenderListMesh;
	private RenderList          mRenderListMeshUnlit;
	private RenderList          mRenderListMeshAdditive;
    private RenderList          mRenderListTimeTunnel;
    private BillboardRenderList	mBillboardRenderList;
    private ScreenFadeRenderer  mFadeRenderer;
    private RenderList          mRenderListCharacter;
    private RenderList          mRenderListObject;
    private RenderList          mRenderListObjectAdditive;
    private RenderListTardis	mRenderListTardis;
    	
	// Sprite Rendering
    
	private SpriteBatch mSpriteBatch;
	private Game 		mGame;
	private Sprite[]	mGameSprites;
	/**
	 * Sprites queued for the next DrawSprites; only the first mdwSpriteInstanceIndex slots are
	 * live.
	 */
	private SpriteInstance[]	maSpriteInstances;
	private int 				mdwSpriteInstanceIndex;
	private boolean				mbScreenFade;
    	
	// Individual object Renderers
	private LaserRenderer[]		maLaserRenderers;
	private int					mdwLaserRendererIndex;
	
	private int					mdwReady;
	
	// Control Booleans
	private float               mfObjectAdditiveAlpha;
    private boolean             mbCharacterRenderEnabled;
    
    public float                mfMasterAlpha;
	/**
	 * Read once per Render to choose the Tardis blend mode and then reset to false, so it must be
	 * set again before every frame that needs it.
	 */
	public boolean              mbTadisIsInvisible;
    public boolean              mbDisplayTimetunnel;
    public boolean              mbDisplayLoading;
	public Renderer()
	{
		mRenderList					= null;
		mRenderListUnlit			= null;
		mRenderListAdditive			= null;
		mRenderListMesh		        = null;
		mRenderListMeshUnlit		= null;
		mRenderListMeshAdditive	    = null;
		mRenderListTimeTunnel		= null;
		mBillboardRenderList        = null;
		mFadeRenderer               = null;
		mRenderListCharacter        = null;
		mRenderListObject           = null;
		mRenderListObjectAdditive   = null;
		mRenderListTardis			= null;
		mSpriteBatch				= null;
		mGame						= null;
		mGameSprites				= null;
		maSpriteInstances			= null;
		mdwSpriteInstanceIndex		= 0;
		mbScreenFade				= false;
		maLaserRenderers			= null;
		mdwLaserRendererIndex		= 0;
		mdwReady					= 0;
		mfObjectAdditiveAlpha	    = 1.0f;
		mbCharacterRenderEnabled    = true;
		mfMasterAlpha				= 1.0f;
		mbTadisIsInvisible			= false;
        mbDisplayTimetunnel         = true;
        mbDisplayLoading            = false;
	}
	
	public void Initialise (Game inGame, ModelBank inModelBank) throws Exception
	{
		mGame = inGame;
		
		mRenderList = new RenderList (6000, 14000);
		mRenderListUnlit = new RenderList (1000, 2000);
		mRenderListAdditive = new RenderList (2000, 4000);
		mRenderListMesh = new RenderList(10000, 20000);
		mRenderListMeshUnlit = new RenderList (4000, 8000);
		mRenderListMeshAdditive = new RenderList (3000, 4000);
		mRenderListTimeTunnel = new RenderList(4, true);
		mBillboardRenderList = new BillboardRenderList();
		mRenderListCharacter = new RenderList (15000, 30000);
		mRenderListObject = new RenderList (17500, 35000);
		mFadeRenderer = new ScreenFadeRenderer();
		mRenderListObjectAdditive = new RenderList (500, 1000);
		mRenderListTardis = new RenderListTardis(500, 1000);
		
		mRenderListTardis.SetModelBank(inModelBank);
		mRenderListObjectAdditive.SetModelBank(inModelBank);
		mRenderList.SetModelBank(inModelBank);
		mRenderListUnlit.SetModelBank(inModelBank);
		mRenderListAdditive.SetModelBank(inModelBank);
		mRenderListMesh.SetModelBank(inModelBank);
		mRenderListMeshUnlit.SetModelBank(inModelBank);
		mRenderListMeshAdditive.SetModelBank(inModelBank);
		mRenderListTimeTunnel.SetModelBank(inModelBank);
		mRenderListCharacter.SetModelBank(inModelBank);
		mRenderListObject.SetModelBank(inModelBank);
		
		maLaserRenderers = new LaserRenderer[MAX_LASER_RENDERERS];
		mdwLaserRendererIndex = 0;
		
		// Create Sprite batch
		
		mSpriteBatch = new SpriteBatch();
		maSpriteInstances = new SpriteInstance[MAX_SPRITE_INSTANCES];
		mdwSpriteInstanceIndex = 0;
		
		mGameSprites = new Sprite[NUM_SPRITE_TPAGES];
		
		// DrawSprites uses page 0 for its matrices and pages 2 and 4 for the loading and
		// background images, so those must be loaded whenever they are drawn.
		for	(int i=0;i<NUM_SPRITE_TPAGES;i++)
		{
			LoadSprite (i);
		}
	}
	
	public void LoadSprite (int indwIndex) throws Exception
	{
		// Out-of-range indices and already loaded slots are ignored, so a second call loads
		// nothing; after ReleaseSprite the page can be loaded again.
		if	(indwIndex >= 0 && indwIndex < NUM_SPRITE_TPAGES && mGameSprites[indwIndex] == null)
		{
			mGameSprites[indwIndex] = new Sprite();
			mGameSprites[indwIndex].Load(kstrSpriteBasePath[indwIndex], kstrSpriteFilename[indwIndex]+".png", kstrSpriteFilename[indwIndex]+".bin", kbSpriteLoadForScreenSize[indwIndex], kbSpriteYJiggle[indwIndex]);
		}
	}
	
	public void ReleaseSprite (int indwIndex)
	{
		if	(indwIndex >= 0 && indwIndex < NUM_SPRITE_TPAGES && mGameSprites[indwIndex] != null)
		{
			mGameSprites[indwIndex].Release();
			mGameSprites[indwIndex] = null;
		}
	}

	/**
	 * No range check: an index outside 0..4 throws, and a released page returns null.
	 */
	public Sprite GetSprite (int indwSpriteIndex)
	{
		return mGameSprites[indwSpriteIndex];
	}

	public void AddSprite (SpriteInstance inSpriteInstance)
	{
		// Once 2500 instances are queued, further ones are ignored until DrawSprites or Clear
		// rewinds the queue.
		if	(mdwSpriteInstanceIndex < MAX_SPRITE_INSTANCES)
		{
			maSpriteInstances[mdwSpriteInstanceIndex] = inSpriteInstance;
			mdwSpriteInstanceIndex++;
		}
	}
	
	public void AddLaser (LaserRenderer inLaserRenderer)
	{
		if	(mdwLaserRendererIndex < MAX_LASER_RENDERERS)
		{
			maLaserRenderers[mdwLaserRendererIndex] = inLaserRenderer;
			mdwLaserRendererIndex++;
		}
	}
	
	/**
	 * The fade is drawn at the end of each Render until TurnFadeOff is called; each call passes
	 * the new value to the fade renderer.
	 */
	public void SetFade (float infFadeValue)
	{
		mFadeRenderer.UpdateFade(0, 0, 0, infFadeValue);
		mbScreenFade = true;
	}
	
	public void TurnFadeOff ()
	{
		mbScreenFade = false;
	}
	
	public void Clear ()
	{
		mRenderList.Reset();
		mRenderListUnlit.Reset();
		mRenderListAdditive.Reset();
		mRenderListMesh.Reset();
		mRenderListMeshUnlit.Reset();
		mRenderListMeshAdditive.Reset();
		mRenderListTimeTunnel.Reset();
		mBillboardRenderList.ClearMesh();
		mRenderListCharacter.Reset();
		mRenderListObject.Reset();
		mFadeRenderer.ClearMesh();
		mRenderListObjectAdditive.Reset();
		mRenderListTardis.Reset();
		
		// Reset Sprite Render Batch
		
		mdwSpriteInstanceIndex = 0;
		
		// Reset Laser Renderers
		
		mdwLaserRendererIndex = 0;
		
		// Slots are nulled so the renderer keeps no references to last frame's lasers and sprite
		// instances.
		for	(int i=0;i<MAX_LASER_RENDERERS;i++)
		{
			maLaserRenderers[i] = null;
		}
		
		// Reset Individual Sprite instances
		
		for	(int i=0;i<MAX_SPRITE_INSTANCES;i++)
		{
			maSpriteInstances[i] = null;
		}
	}
	
	public void	Render (GL10 inGL, PerspectiveCameraInstance inCamera) throws Exception
	{
		inCamera.setMatrices();
		
		// 3D pass with depth test and texturing on and front faces culled; each list is drawn
		// after glLoadIdentity so none inherits a matrix left by the one before.
		inGL.glEnable(GL10.GL_DEPTH_TEST);
		inGL.glEnable(GL10.GL_TEXTURE_2D);
		inGL.glEnable(GL10.GL_CULL_FACE);
		inGL.glCullFace(GL10.GL_FRONT);
		
		inGL.glLoadIdentity();
		mRenderList.SetBindTexture(true);
		mRenderList.Render(inGL);
		
		inGL.glLoadIdentity();
		mRenderListUnlit.SetBindTexture(true);
		mRenderListUnlit.Render(inGL);
		
		inGL.glLoadIdentity();
		mRenderListMesh.SetBindTexture(true);
		mRenderListMesh.Render(inGL);
		
		inGL.glLoadIdentity();
		mRenderListMeshUnlit.SetBindTexture(true);
		mRenderListMeshUnlit.Render(inGL);
		
		inGL.glLoadIdentity();
		mRenderListTimeTunnel.SetBindTexture(true);
		mRenderListTimeTunnel.Render(inGL, true);
		
		// When character rendering is disabled the list is skipped, but its contents remain until
		// Clear.
		if	(mbCharacterRenderEnabled == true)
		{
			inGL.glLoadIdentity();
			mRenderListCharacter.SetBindTexture(true);
			mRenderListCharacter.Render(inGL);
		}
		
		inGL.glLoadIdentity();
		mRenderListObject.SetBindTexture(true);
		mRenderListObject.Render(inGL);
		
		
		
		// Render the Tardis list
		
		if	(mbTadisIsInvisible == false)
		{
			// Visible: colour = src + dst * (1 - srcAlpha), the premultiplied-alpha blend.
			// Invisible: the source is weighted by (1 - dstAlpha), so it shows mostly where the
			// framebuffer alpha is low.
			inGL.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		else
		{
			inGL.glBlendFunc(GL10.GL_ONE_MINUS_DST_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
		inGL.glEnable(GL10.GL_BLEND);
		
		inGL.glLoadIdentity();
		inGL.glColor4f(1.0f, 1.0f, 1.0f, mfObjectAdditiveAlpha);
		inGL.glLoadIdentity();
		mRenderListTardis.Render(inGL);
		// This list is rewound right after drawing, so models must be added again before each
		// Render; glColor is then restored to opaque white for the lists that follow.
		mRenderListTardis.Reset();
		inGL.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		
		// Render the remaining lists additively
		
		inGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		
		inGL.glLoadIdentity();
		mRenderListMeshAdditive.SetBindTexture(true);
		mRenderListMeshAdditive.Render(inGL);
		
		inGL.glLoadIdentity();
		mRenderListObjectAdditive.SetBindTexture(true);
		mRenderListObjectAdditive.Render(inGL);
		mRenderListObjectAdditive.Reset();
		
		inGL.glLoadIdentity();
		mBillboardRenderList.Render(inGL);
		
		inGL.glLoadIdentity();
		mRenderListAdditive.SetBindTexture(true);
		mRenderListAdditive.Render(inGL);
		
		
		RenderLasers(inGL);
		// The usual alpha blend function is restored and blending, depth test and texturing are
		// turned off before the 2D sprites, which draw over all 3D output.
		inGL.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		inGL.glDisable(GL10.GL_BLEND);
		inGL.glDisable(GL10.GL_DEPTH_TEST);
		inGL.glDisable(GL10.GL_TEXTURE_2D);
		
		DrawSprites();
		
		
		if	(mbScreenFade == true)
		{
			mFadeRenderer.Render(inGL);
		}
		mbTadisIsInvisible = false;
	}
	
	private void RenderLasers (GL10 inGL)
	{
		for	(int i=0;i<mdwLaserRendererIndex;i++)
		{
			if	(maLaserRenderers[i] != null)
			{
				maLaserRenderers[i].Render (inGL);
			}
		}
		// Lasers are one-shot: the count is rewound after drawing, so each must be re-added every
		// frame.
		mdwLaserRendererIndex = 0;
	}
	
	private void DrawSprites ()
	{
		int dwWidth = mGame.GetParentClass().GetScreenWidth();
		int dwHeight = mGame.GetParentClass().GetScreenHeight();
		boolean bBlendOn = false;
		
		// Set up sprite render matricies
		
		mGameSprites[0].SetViewMatrixToOrtho2D(0, 0, dwWidth, dwHeight);
		
		// The view built on page 0, from 0,0 to the screen size, serves as the projection for
		// every sprite page in this batch.
		mSpriteBatch.setProjectionMatrix(mGameSprites[0].GetViewMatrix());
		mSpriteBatch.setTransformMatrix(mGameSprites[0].GetTransformMatrix());
		
		
		mSpriteBatch.begin();
		
		// The background page is drawn first so queued sprites appear over it.
		if	(mbDisplayTimetunnel == true)
		{
			mSpriteBatch.setColor(1, 1, 1, mfMasterAlpha);
			mGameSprites[SPRITE_TPAGE_FRONTEND_BACKGROUND].Draw(mSpriteBatch, 0, false, false);
		}
		
		if	(mbDisplayLoading == true)
		{
			mSpriteBatch.setColor(1, 1, 1, mfMasterAlpha);
			int sw = mGameSprites[SPRITE_TPAGE_FRONTEND].GetSpriteWidth(26);
			int sh = mGameSprites[SPRITE_TPAGE_FRONTEND].GetSpriteHeight(26);
			// Centres sprite 26: on an 800x480 screen a 64x32 sprite lands at x = 400 - 32 = 368,
			// y = 240 - 16 = 224.
			mGameSprites[SPRITE_TPAGE_FRONTEND].Draw(mSpriteBatch, 26, (int)((float)dwWidth*0.5f - (float)sw*0.5f), (int)((float)dwHeight*0.5f - (float)sh*0.5f), false, false);
		}
		
		for	(int i=0;i<mdwSpriteInstanceIndex;i++)
		{
			// Blending is toggled only when it changes between consecutive instances, but the
			// blend function is set for each blended instance.
			if	(maSpriteInstances[i].mbBlendEnabled == true)
			{
				if	(bBlendOn == false)
				{
					mSpriteBatch.enableBlending();
					bBlendOn = true;
				}
				mSpriteBatch.setBlendFunction(maSpriteInstances[i].mdwSrcBlendFunc, maSpriteInstances[i].mdwDestBlendFunc);
			}
			else
			{
				if	(bBlendOn == true)
				{
					mSpriteBatch.disableBlending();
					bBlendOn = false;
				}
			}
			
			// Each instance's alpha is scaled by mfMasterAlpha, so a master of 0.5 and an instance
			// alpha of 0.8 draw at 0.4.
			mSpriteBatch.setColor(maSpriteInstances[i].mfRed, maSpriteInstances[i].mfGreen, maSpriteInstances[i].mfBlue, maSpriteInstances[i].mfAlpha * mfMasterAlpha);
			// mdwFlags picks the Draw overload: 0 position and flip, 1 flip only, 2 position and
			// scale, 3 DrawScaled, 4 flip and scale; any other value draws nothing.
			if	(maSpriteInstances[i].mdwFlags == 0)
			{
				// Default ARGBFLIP - NoScale
				mGameSprites[maSpriteInstances[i].mdwSpriteSheetIndex].Draw(
					mSpriteBatch, 
					maSpriteInstances[i].mdwSpriteIndex, 
					maSpriteInstances[i].mdwX, 
					maSpriteInstances[i].mdwY, 
					maSpriteInstances[i].mbFlipX, 
					maSpriteInstances[i].mbFlipY);
			}
			else if	(maSpriteInstances[i].mdwFlags == 1)
			{
				// FLIP - NoScale
				mGameSprites[maSpriteInstances[i].mdwSpriteSheetIndex].Draw(
					mSpriteBatch, 
					maSpriteInstances[i].mdwSpriteIndex, 
					maSpriteInstances[i].mbFlipX, 
					maSpriteInstances[i].mbFlipY);
			}
			else if	(maSpriteInstances[i].mdwFlags == 2)
			{
				// ARGB - Scaled
				mGameSprites[maSpriteInstances[i].mdwSpriteSheetIndex].Draw(
					mSpriteBatch, 
					maSpriteInstances[i].mdwSpriteIndex, 
					maSpriteInstances[i].mdwX, 
					maSpriteInstances[i].mdwY, 
					maSpriteInstances[i].mfScaleX, 
					maSpriteInstances[i].mfScaleY);
			}
			else if	(maSpriteInstances[i].mdwFlags == 3)
			{
				// NOFLIP SCALED
				mGameSprites[maSpriteInstances[i].mdwSpriteSheetIndex].DrawScaled(
					mSpriteBatch, 
					maSpriteInstances[i].mdwSpriteIndex, 
					maSpriteInstances[i].mdwX, 
					maSpriteInstances[i].mdwY, 
					maSpriteInstances[i].mfScaleX, 
					maSpriteInstances[i].mfScaleY);
			}
			else if	(maSpriteInstances[i].mdwFlags == 4)
			{
				// FLIP SCALED
				mGameSprites[maSpriteInstances[i].mdwSpriteSheetIndex].Draw(
					mSpriteBatch, 
					maSpriteInstances[i].mdwSpriteIndex, 
					maSpriteInstances[i].mbFlipX, 
					maSpriteInstances[i].mbFlipY, 
					maSpriteInstances[i].mfScaleX, 
					maSpriteInstances[i].mfScaleY);
			}
		}
		mSpriteBatch.end();
		
		// Reset Sprite Render Batch
		
		mdwSpriteInstanceIndex = 0;
	}
	
	/**
	 * These setters only store flags that DrawSprites reads on its next call.
	 */
	public void SetTimeTunnelActive (boolean inbActive)
	{
	    mbDisplayTimetunnel = inbActive;
	}
	public void SetLoadingActive (boolean inbActive)
	{
		mbDisplayLoading = inbActive;
	}
	public void SetTardisAlpha (float infAlpha)
	{
		mfObjectAdditiveAlpha = infAlpha;
	}
	public void EnableCharacterRender (boolean inbRender)
	{
		mbCharacterRenderEnabled = inbRender;
	}

	// Getters

	public Sprite[] GetSpriteSheets ()
	{
		return mGameSprites;
	}
	
	public void SetStatus (int indwStatus)
	{
		mdwReady = indwStatus;
	}

	public void SetMaterializationMaterial (int indwMaterial)
	{
	}
	
	public void SetGUIBlendMode (int indwSrc, int indwDest)
	{
	}
	public Sprite GetSpriteSheet (int indwIndex)
	{
		return mGameSprites[indwIndex];
	}
	public RenderList GetRenderList ()
	{
		return mRenderList;
	}
	public RenderList GetRenderListUnlit ()
	{
		return mRenderListUnlit;
	}
	public RenderList GetRenderListAdditive ()
	{
		return mRenderListAdditive;
	}
	public RenderList GetRenderListMesh ()
	{
		return mRenderListMesh;
	}
	public RenderList GetRenderListMeshUnlit ()
	{
		return mRenderListMeshUnlit;
	}
	public RenderList GetRenderListMeshAdditive ()
	{
		return mRenderListMeshAdditive;
	}
	public RenderList GetRenderListTimeTunnel ()
	{
	    return mRenderListTimeTunnel;
	}
	public RenderList GetRenderListCharacter ()
	{
		return mRenderListCharacter;
	}
	public RenderList GetRenderListObject ()
	{
		return mRenderListObject;
	}
	/**
	 * Returns the shared instance; models added through it are drawn and then discarded by the
	 * next Render.
	 */
	public RenderListTardis GetRenderListTardis ()
	{
		return mRenderListTardis;
	}
	public RenderList GetRenderListObjectAdditive ()
	{
		return mRenderListObjectAdditive;
	}
	public BillboardRenderList GetBillboardRenderList ()
	{
	    return mBillboardRenderList;
	}
	public ScreenFadeRenderer GetFadeRenderer ()
	{
	    return mFadeRenderer;
	}
}
