/*
 * Hosts the game's screens and the platform services handed in by each launcher. create builds one
 * screen per state in a map and starts on the Game screen. State changes are only requested during
 * a frame. Each render first advances the shared time manager, then applies any pending state
 * change, and then renders the current screen, so a switch always happens between frames and never
 * inside a screen's own render.
 */
package com.callaria.doctorwho;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.callaria.doctorwho.components.BackButtonManager;
import com.callaria.doctorwho.components.IOpenFeintManager;
import com.callaria.doctorwho.components.SCTimeManager;
import com.callaria.doctorwho.components.SoundStopper;
import com.callaria.doctorwho.components.input.TouchManager;
import com.callaria.doctorwho.inappbilling.IBillingManager;
import com.callaria.doctorwho.states.MainMenu;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.util.HashMap;

public class DoctorWho extends Game 
{
	public static final int DEFAULT_SCREEN_HEIGHT = 320;
	public static final int DEFAULT_SCREEN_WIDTH = 480;
	public static final int STATE_NULL = -1;
	public static final int STATE_MAIN_MENU = 0;
	public static final int STATE_GAME = 1;
	public static final int TOTAL_STATES = 2;
	/**
	 * Indexed by the STATE_* constants and used as map keys, so the order here must match
	 * STATE_MAIN_MENU = 0 and STATE_GAME = 1.
	 */
	private final String[] kStateName = 
	{
			"MainMenu",
			"Game"			
	};
	/**
	 * Filled in create with one screen instance per state, which is reused on every switch to that
	 * state.
	 */
	private HashMap<String, Screen> mStates = null;
	/**
	 * Holds the last requested state, and mbNewState marks that it has not yet been applied by
	 * UpdateState.
	 */
	private int mdwRequestedState = STATE_NULL;
	private boolean mbNewState = false;
	private TouchManager mTouchManager = null;
	private IOpenFeintManager mOpenFeintManager = null;
	private IBillingManager mBillingManager = null;	
	private SoundStopper mSoundStopper = null;	
	private BackButtonManager mBackButtonManager = null;	
	
	/**
	 * Only stores the services; screens and screen size are set up later in create, once the
	 * application is running.
	 */
	public DoctorWho(IOpenFeintManager inOpenFeintMgr, IBillingManager inBillingManager, SoundStopper inSoundStopper, BackButtonManager inBackButtonManager) 
	{		
		mOpenFeintManager = inOpenFeintMgr;
		mBillingManager = inBillingManager;
		mSoundStopper = inSoundStopper;
		mBackButtonManager = inBackButtonManager;
	}
	
	/**
	 * Copied from SCUtilities in create, so it reads zero before create has run.
	 */
	private int mdwScreenWidth;
	public final int GetScreenWidth()
	{
		return mdwScreenWidth;
	}
	
	private int mdwScreenHeight;
	public final int GetScreenHeight()
	{
		return mdwScreenHeight;
	}
		
	public final TouchManager GetTouchManager()
	{
		return mTouchManager;
	}
	
	public final void SetTouchManager(TouchManager inTouchManager)
	{
		mTouchManager = inTouchManager;
	}
	
	public IOpenFeintManager GetOpenFeintManager()
	{
		return mOpenFeintManager;
	}
	
	public IBillingManager GetBillingManager()
	{
		return mBillingManager;
	}
	
	/**
	 * Out-of-range values such as STATE_NULL (-1) or TOTAL_STATES (2) are ignored. The new screen
	 * is set before the old one is disposed, so the Game base class can hide the old screen while
	 * it is still intact. Nothing happens if the target is already current.
	 */
	private void ChangeToState(int indwNewState)
	{		
		if(indwNewState < 0 || indwNewState >= TOTAL_STATES)
			return;
		
		Screen PrevScreen = this.getScreen();
		Screen NextScreen = mStates.get(kStateName[indwNewState]);		
		if(!PrevScreen.equals(NextScreen))
		{
			setScreen(NextScreen);			
			PrevScreen.dispose();			
		}		
	}
	
	public SoundStopper GetSoundStopper()
	{
		return mSoundStopper;
	}
	
	public BackButtonManager GetBackButtonManager()
	{
		return mBackButtonManager;
	}
	
	/**
	 * Only records the request. A state equal to the last request is ignored, even after that
	 * request has been applied; for example, requesting 1 twice sets the flag once.
	 */
	public void RequesteChangeToState(int indwNewState)
	{		
		if(mdwRequestedState != indwNewState)
		{
			mdwRequestedState = indwNewState;
			mbNewState = true;			
		}
	}
	
	/**
	 * The flag is cleared even when ChangeToState rejects the value, so a bad request is dropped
	 * rather than retried each frame.
	 */
	private void UpdateState()
	{
		if(mbNewState)
		{
			ChangeToState(mdwRequestedState);
			mbNewState = false;
		}
	}
	
	@Override
	public void render()
	{
		// Time is updated before the state switch so that whichever screen renders this frame sees
		// the current delta.
		float fDeltaTime = Gdx.app.getGraphics().getDeltaTime();		
		
		SCTimeManager.UpdateTime(fDeltaTime);
		UpdateState();
		// getScreen is read after UpdateState, so a newly chosen screen renders in the same frame
		// it becomes current.
		getScreen().render(fDeltaTime);		
	}
	
	@Override
	public void resize(int width, int height) 
	{		
	}
	
	@Override
	public void create() 
	{		
		// Primes the time manager before any screen is built.
		SCTimeManager.UpdateTime(Gdx.app.getGraphics().getDeltaTime());
		
		mdwScreenWidth = SCUtilities.GetScreenWidth();
		mdwScreenHeight = SCUtilities.GetScreenHeight();		
		
		if(mStates != null)
			mStates = null;
		
		mStates = new HashMap<String, Screen>();
		
		mStates.put(kStateName[STATE_MAIN_MENU], new MainMenu(this));
		mStates.put(kStateName[STATE_GAME], new com.callaria.doctorwho.states.Game(this));		
		
		// The MainMenu screen is built but the game starts directly on the Game screen.
		setScreen(mStates.get(kStateName[STATE_GAME]));
	}
	
	@Override
	public void pause() 
	{
	}
	
	@Override
	public void resume() 
	{
		// Billing is registered on resume and closed in dispose; pause does nothing.
		mBillingManager.Register();
	}
	
	@Override
	public void dispose() 
	{
		mBillingManager.Close();
	}
}
