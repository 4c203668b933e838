/*
 * Runs the menu side of the game as a state machine that advances once per frame. Begin picks the
 * first screen from the incoming message. Update then steps through staged initialisation,
 * followed by a show cycle of fade in, main, fade out and next. SetScreen prepares the shared
 * element data before each screen is shown. Screens are null-terminated arrays of static
 * FrontEndElement objects; element i pairs with textbox i and may own a touch monitor whose action
 * array UpdateElementAction interprets. Actions queue game messages through AddGameMsg, change
 * profile data, or request a screen or director change, which is applied only once the current
 * fade has finished.
 */
package com.callaria.doctorwho.states;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.callaria.doctorwho.components.ModelBank;
import com.callaria.doctorwho.components.PerspectiveCameraInstance;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.SoundBank;
import com.callaria.doctorwho.components.Sprite;
import com.callaria.doctorwho.components.SpriteInstance;
import com.callaria.doctorwho.components.StringBank;
import com.callaria.doctorwho.components.TextBox;
import com.callaria.doctorwho.components.TextureBank;
import com.callaria.doctorwho.components.TouchKeyboard;
import com.callaria.doctorwho.components.entities.Entity;
import com.callaria.doctorwho.components.frontend.FrontEndElement;
import com.callaria.doctorwho.components.frontend.FrontEndElements;
import com.callaria.doctorwho.components.frontend.FrontEndScreen;
import com.callaria.doctorwho.components.frontend.FrontEndScreens;
import com.callaria.doctorwho.components.input.TouchManager;
import com.callaria.doctorwho.components.input.TouchMonitor;
import com.callaria.doctorwho.inappbilling.IBillingManager;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.userdata.GameProfile;
import com.callaria.doctorwho.userdata.MasterProfile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.util.LinkedList;

/**
 * The element objects in FrontEndElements are static and shared, so every field this class writes
 * on them persists across screens until it is overwritten.
 */
public class FrontEndDirector extends Director
{
	// element actions
	public static final int FEA_SET_COLOR=0;
	/**
	 * Opcodes for element action arrays, read by UpdateElementAction. After an opcode, idx moves
	 * on by one slot, or by two when the opcode carries an operand, and reading stops at -1.
	 */
	public static final int FEA_SET_ACTIVE_SPRITE=1;
	public static final int FEA_GO_TO_SCREEN=2;
	public static final int FEA_START_GAME=3;
	public static final int FEA_START_LEVEL_EDITOR=4;
	public static final int FEA_NEXT_LEVEL=5;
	public static final int FEA_SET_SERIES=6;
	public static final int FEA_SET_LEVEL=7;
	public static final int FEA_CHANGE_TEXT_COLOUR=8;
	public static final int FEA_SET_ACTIVE_PROFILE=9;
	public static final int FEA_SET_FADE_TYPE=10;
	public static final int FEA_SET_LEVEL_FROM_PROFILE=11;
	public static final int FEA_SET_LEVEL_FROM_QUICKPLAY=12;
	public static final int FEA_SET_QUICKPLAY_LEVEL=13;
	public static final int FEA_SET_QUICKPLAY_SUB_PROGRESS=14;
	public static final int FEA_SET_SCREEN_TIMER_MINIMUM=15;
	public static final int FEA_SET_GAMEDIRECTOR_STORY_MODE=16;
	public static final int FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE=17;
	public static final int FEA_GET_TEXTFIELD_STRING=18;
	public static final int FEA_SAVE_MASTER_PROFILE=19;
	public static final int FEA_START_OPENFEINT=20;
	public static final int FEA_DELETE_ACTIVE_PROFILE=21;
	public static final int FEA_SET_NO_ACTIVE_PROFILE=22;
	public static final int FEA_RESET_QUICKPLAY_STATS=23;
	public static final int FEA_TARDIS_EXIT=24;
	public static final int FEA_CREATE_NEW_PROFILE=25;
	public static final int FEA_SET_FRONT_END_MUSIC=26;
	public static final int FEA_PURCHASE_PACK=27;

	
	/**
	 * Offsets of the button monitor slots. An element's mdwMonitor plus TM_FE_BUTTON_0 indexes
	 * madwTouchMonitor.
	 */
	private static final int TM_FE_BUTTON_0=0;
	private static final int TM_FE_BUTTON_1=1;
	private static final int TM_FE_BUTTON_2=2;
	private static final int TM_FE_BUTTON_3=3;
	private static final int TM_FE_BUTTON_4=4;
	private static final int TM_FE_BUTTON_5=5;
	private static final int TM_FE_BUTTON_6=6;
	private static final int TM_FE_BUTTON_7=7;
	private static final int TM_FE_BUTTON_8=8;
	private static final int TM_FE_BUTTON_9=9;
	private static final int TM_FE_BUTTON_10=10;
	private static final int TM_FE_BUTTON_11=11;
	private static final int TM_FE_BUTTON_12=12;
	private static final int TM_FE_BUTTON_13=13;
	private static final int TM_FE_BUTTON_14=14;
	private static final int TM_FE_BUTTON_15=15;
	private static final int TM_FE_BUTTON_16=16;
	private static final int TM_FE_BUTTON_17=17;
	private static final int TM_FE_BUTTON_18=18;
	private static final int TM_FE_BUTTON_19=19;
	private static final int TM_FE_BUTTON_20=20;
	private static final int TM_FE_BUTTON_21=21;
	private static final int TM_FE_BUTTON_22=22;
	
	/**
	 * Keyboard keys follow the 23 button slots: 23 plus 40 keys gives the 63 slots of NUM_TM, and
	 * the keyboard receives the same handle array.
	 */
	public static final int TN_FE_KEY_0=23;
	public static final int TN_FE_NUM_KEYS=40;
	private static final int NUM_TM=63;
	
	/**
	 * Indices into FrontEndScreens.front_end_screens; SetScreen, UpdateScreen and Begin all switch
	 * on them.
	 */
	public static final int FRONT_END_SCREEN_MAIN_MENU=0;
	public static final int FRONT_END_SCREEN_LOADING=1;
	public static final int FRONT_END_SCREEN_QUICKPLAY=2;
	public static final int FRONT_END_SCREEN_PROFILE_SELECT=3;
	public static final int FRONT_END_SCREEN_EPISODE_COMPLETE=4;
	public static final int FRONT_END_SCREEN_OPTIONS=5;
	public static final int FRONT_END_SCREEN_SERIES_COMPLETE=6;
	public static final int FRONT_END_SCREEN_QUICKPLAY_COMPLETE=7;
	public static final int FRONT_END_SCREEN_CREDITS=8;
	public static final int FRONT_END_SCREEN_OPTIONS_CREDITS=9;
	public static final int FRONT_END_SCREEN_NAME_PROFILE=10;
	public static final int FRONT_END_SCREEN_EPISODE_TITLE=11;
	public static final int FRONT_END_SCREEN_DEBUG=12;
	public static final int FRONT_END_SCREEN_ABOUT=13;
	public static final int FRONT_END_SCREEN_DELETE_PROFILE=14;
	public static final int FRONT_END_SCREEN_INTRO=15;
	public static final int FRONT_END_SCREEN_QUICKPLAY_NON_UK_0=17;
	public static final int FRONT_END_SCREEN_QUICKPLAY_NON_UK_1=18;
	public static final int FRONT_END_SCREEN_QUICKPLAY_NON_UK_2=19;
	public static final int FRONT_END_SCREEN_QUICKPLAY_NON_UK_3=20;
	public static final int FRONT_END_SCREEN_QUICKPLAY_UK_0=21;
	public static final int FRONT_END_SCREEN_QUICKPLAY_UK_1=22;
	public static final int FRONT_END_SCREEN_QUICKPLAY_UK_2=23;
	public static final int FRONT_END_SCREEN_PURCHASE_SUCCESSFUL=24;
	public static final int FRONT_END_SCREEN_PURCHASE_ERROR=25;
	public static final int FRONT_END_SCREEN_PURCHASE_REFUND=26;
	public static final int FRONT_END_SCREEN_SPLASH_TAG=27;
	public static final int FRONT_END_SCREEN_SPLASH_BBC=28;
	
	public static final int NUM_FRONT_END_SCREENS=16;
	/**
	 * Outer states of Update: FEDS_INIT runs one init stage per frame, and FEDS_SHOW runs the fade
	 * and interaction cycle.
	 */
	public static final int FEDS_NULL=-1;
	public static final int FEDS_INIT=0;
	public static final int FEDS_SHOW=5;
	
	/**
	 * Sub-states inside FEDS_SHOW. Element input is accepted only in MAIN and FADE_IN, and
	 * FEDSS_NEXT applies a pending screen or director change.
	 */
	public static final int FEDSS_MAIN=0;
	public static final int FEDSS_FADE_IN=1;
	public static final int FEDSS_FADE_OUT=2;
	public static final int FEDSS_NEXT=3;
	
	/**
	 * Init stages, run in ascending order one per frame until FEDIS_DONE. FEDIS_CREATE_KEYBOARD
	 * has no case in Init, so that frame does no work.
	 */
	public static final int FEDIS_NULL=-1;
	public static final int FEDIS_TEXTURES=0;
	public static final int FEDIS_SOUNDS=1;
	public static final int FEDIS_RENDER=2;
	public static final int FEDIS_CREATE_KEYBOARD=3;
	public static final int FEDIS_DONE=4;
	
	/**
	 * Both fade types drive the renderer's master alpha from the same fade value in Update.
	 */
	public static final int FRONT_END_FADE_TYPE_BLACK=0;
	public static final int FRONT_END_FADE_TYPE_ALPHA=1;
	
	/**
	 * The profile loops here read PROFILE_SLOT_COUNT entries of maGameProfiles, so that array
	 * needs at least 6 entries.
	 */
	public static final int PROFILE_SLOTS_PER_ROW=3;
	public static final int PROFILE_SLOT_COUNT=6;
	public static final int PROFILE_SLOT_ORIGIN_X=46;
	public static final int PROFILE_SLOT_SPACING_X=23;
	public static final int PROFILE_SLOT_ORIGIN_Y=80;
	public static final int PROFILE_SLOT_SPACING_Y=12;
	public static final int PROFILE_SLOT_HEIGHT=45;
	public static final int PROFILE_SLOT_WIDTH=114;
	
	/**
	 * QUICKPLAY_SLOT_COUNT bounds the quickplay unlock loops, so each quickplay element array
	 * needs at least 11 entries.
	 */
	public static final int QUICKPLAY_SLOTS_PER_ROW=4;
	public static final int QUICKPLAY_SLOT_COUNT=11;
	public static final int QUICKPLAY_SLOT_ORIGIN_X=3;
	public static final int QUICKPLAY_SLOT_SPACING_X=6;
	public static final int QUICKPLAY_SLOT_ORIGIN_Y=80;
	public static final int QUICKPLAY_SLOT_SPACING_Y=16;
	public static final int QUICKPLAY_SLOT_HEIGHT=45;
	public static final int QUICKPLAY_SLOT_WIDTH=114;
	private static final String VERSION_NUMBER="1.0";
	
	/**
	 * Size of the reusable text buffer; the series complete screen uses all 8 entries.
	 */
	public static final int NUM_TEMP_STRINGS=8;
	public static final int NUM_FE_BUTTONS=22;
	public static final int NUM_FE_TEXTBOXES=22;
	private static final int MD5MODEL_BOARDS=0;
	private static final int MD5MODEL_CONE=1;
	private static final int MD5MODEL_TARDIS=2;
	private static final int MD5MODEL_TUNNEL=3;
	public static final int NUM_MD5MODELS=4;
	
	/**
	 * Screen being shown; every element loop in this class walks its maElement array.
	 */
	private FrontEndScreen mCurrentScreen;
	/**
	 * Text buffers that elements reference through mstrTextPointer. An element keeps the String
	 * object it was given, so after a buffer entry is replaced the pointer must be assigned again.
	 * The completion and profile screens do this every frame.
	 */
	private String[] mastrTempString;
	private String mstrLongTempString;
	/**
	 * Handles returned by TouchManager.AddTouchMonitor, indexed by monitor slot. A handle of 0 is
	 * treated as no monitor.
	 */
	private int[] madwTouchMonitor;
	private TouchManager mTouchManager;
	private PerspectiveCameraInstance mCamera;
	private MD5binInstance[] mMD5Models;
	/**
	 * One text box per element position: element i on any screen draws through textbox[i], so a
	 * screen can hold at most 22 elements.
	 */
	private TextBox[] textbox;
	private Entity mEntityList;
	private TouchKeyboard mKeyboard;

	private Game mGame;
	private Renderer mRenderer;
	private char[] mawAlphabet;
	private MasterProfile mMasterProfile;
	private GameProfile[] maGameProfiles;
	private TextureBank mTextureBank;
	private ModelBank mModelBank;
	private SoundBank mSoundBank;
	private StringBank mStringBank;
	private FrontEndScreen[] mScreenArray;
	/**
	 * Pending transitions, each -1 when none. mdwNextScreen is applied in FEDSS_NEXT.
	 * mdwLatentNextDirector waits until the show state is back in MAIN and then becomes
	 * mdwNextDirector, so a director switch happens only after the next screen has faded in.
	 */
	private int mdwNextDirector,mdwLatentNextDirector,mdwNextDirectorMessage,mdwNextScreen;
	/**
	 * mdwState and mdwInitState drive Update's outer machine, and mdwShowState drives the fade
	 * cycle. mdwFadeType is written by Begin, by actions and by the intro screen.
	 */
	private int mdwCurrentScreenIndex,mdwState,mdwInitState,mdwShowState,mdwFadeType;
	/**
	 * Step counter for the timed reveal on the completion screens; mfScreenTimer counts down to
	 * each step.
	 */
	private int mdwScreenState;
	private boolean mbIntroPlayed;
	private boolean mbUseNamedProfiles=true;
	/**
	 * Per-frame flags that Update clears before calling UpdateScreen. mbRecolorText is passed to
	 * RedrawText to decide whether element colours are reapplied.
	 */
	private boolean mbRedrawText,mbRedrawImages,mbRecolorText,mbDontRecalculateText;
	private boolean mbGotString,mbLatentGotString;
	/**
	 * mfFadeValue runs between 0 and 1 during a fade and is copied to mfAlphaValue and then to the
	 * renderer's master alpha.
	 */
	private float mfFadeValue,mfAlphaValue;
	private float mfSplashTimer=0.0f;
	private float mfFadeRate,mfScreenTimer,mfAlphaRate;
	private boolean mdPlaySoundVolumeIndicator;

	
	/**
	 * Stores the shared banks and profiles, builds one text box per element slot, and marks every
	 * pending transition as none. Begin has to run before Update, because Begin selects the screen
	 * and Init's first stage creates the touch manager.
	 */
	public FrontEndDirector(Game inGame,Renderer inRenderer,char[] inawAlphabet,MasterProfile inMasterProfile,GameProfile[] inaGameProfiles,TextureBank inTextureBank,ModelBank inModelBank,SoundBank inSoundBank,StringBank inStringBank) throws Exception
	{
		//references
		mGame=inGame;
		mRenderer=inRenderer;
		mawAlphabet=inawAlphabet;
		mMasterProfile=inMasterProfile;
		maGameProfiles=inaGameProfiles;
		mTextureBank=inTextureBank;
		mModelBank=inModelBank;
		mSoundBank=inSoundBank;
		mStringBank=inStringBank;

		
		// The screen table is static and shared; SetScreen indexes it directly by screen constant.
		mScreenArray=FrontEndScreens.front_end_screens;

		
		int i;
		textbox=new TextBox[NUM_FE_TEXTBOXES];
		for (i=0;i<NUM_FE_TEXTBOXES;i++)
		{
			textbox[i]=new TextBox(mRenderer,mawAlphabet,1,1);
			textbox[i].SetAlignment(1);
		}

		mastrTempString=new String[NUM_TEMP_STRINGS];
		for (i=0;i<mastrTempString.length;i++)
		{
			mastrTempString[i]=new String("");
		}

		// -1 means no pending director, message or screen; Update tests for it before any
		// transition.
		mdwNextDirector=-1;
		mdwLatentNextDirector=-1;
		mdwNextDirectorMessage=-1;
		mdwNextScreen=-1;
		mfFadeValue=0.0f;
		// Alpha starts full so nothing is hidden before the first fade sets it.
		mfAlphaValue=1.0f;
		
		AddGameMsg(19,null);		
	}	

	/**
	 * Creates one touch monitor per slot and records its handle. Zones start unset at -1 and are
	 * placed later by SetupElement for each element that names a monitor.
	 */
	private void SetupTouchMonitors()
	{
		TouchManager tmm=mTouchManager;
		int i;
		madwTouchMonitor=new int[NUM_TM];

		for (i=0;i<NUM_TM;i++)
		{
			madwTouchMonitor[i]=0;
		}

		for (i=0;i<NUM_TM;i++)
		{	
			// Monitors are named Btn0 to Btn62. A returned handle of 0 is taken as failure, and
			// that monitor is left unconfigured.
			madwTouchMonitor[i+TM_FE_BUTTON_0]=tmm.AddTouchMonitor("Btn"+i);
			if (madwTouchMonitor[i+TM_FE_BUTTON_0]!=0)
			{
				TouchMonitor tmTmp=tmm.GetTouchMonitor(madwTouchMonitor[i+TM_FE_BUTTON_0]);
				// Each monitor takes one touch at a time. A touch need not begin inside the zone
				// but must stay in it to count.
				tmTmp.Init(-1,-1,-1,-1,0, 0);
				tmTmp.SetOneTouch(true);
				tmTmp.SetStartInZone(false);
				tmTmp.SetStayInZone(true);
				tmTmp.SetUseTouchAsOrigin(false);
			}
		}
	}

	/**
	 * Resolves an element's active sprite and text, loads the text into its box, and places its
	 * touch zone. SetupScreen calls this for every element, so changes made to element fields take
	 * effect on the next SetupScreen.
	 */
	public void SetupElement(FrontEndElement in_element,TextBox in_textbox)
	{
		// Without a sprite array the default value is itself the sprite index; with an array, the
		// default value indexes into it.
		if (in_element.madwSpriteArray==null)
		{
			in_element.mdwActiveSprite=in_element.mdwDefaultSprite;
		}
		else
		{	
			in_element.mdwActiveSprite=in_element.madwSpriteArray[in_element.mdwDefaultSprite];
		}

		// A non-negative text index replaces the pointer with the string bank entry, overriding
		// any pointer set by SetScreen. The profile select screen sets the index to -1 so that its
		// own buffers are kept.
		if (in_element.mdwTextIndex>=0)
		{
			in_element.mstrTextPointer=mStringBank.mastrText[in_element.mdwTextIndex];
		}

		if ((in_element.mstrTextPointer!=null)&&(in_textbox!=null))
		{
			in_textbox.SetString(in_element.mstrTextPointer);

			// A non-negative width means the element carries its own box, so the text area uses
			// that box.
			if (in_element.mfWidth>=0)
			{
				in_textbox.SetArea(in_element.mfX,in_element.mfY,in_element.mfWidth,in_element.mfHeight);
			}
			else
			{
				int dwSpriteIndex=in_element.mdwActiveSprite;
			}
			in_textbox.SetScale(in_element.mfTextScale,114);
		}

		if (in_element.mdwMonitor>=0)
		{
			// Touch zones take the screen axes swapped relative to the element layout, with y
			// flipped against the screen height. With height 320 and an element at x 46, y 100,
			// 114 wide and 45 high, the zone is 175, 46, 45, 114.
			if (in_element.mfWidth>=0)
			{
				TouchMonitor tmTmp=mTouchManager.GetTouchMonitor(madwTouchMonitor[in_element.mdwMonitor+TM_FE_BUTTON_0]);
				tmTmp.SetZone((int)(SCUtilities.GetScreenHeight()-in_element.mfY-in_element.mfHeight),(int)in_element.mfX,(int)in_element.mfHeight,(int)in_element.mfWidth,true);
			}
			else if (in_element.mdwActiveSprite>=0)
			{
				// touch zone taken from the sprite's packed region
				Sprite sprite=mRenderer.GetSprite(2);
				// Without an explicit width, the zone comes from the active sprite's atlas region,
				// using its offsets and packed size with the same swap and flip.
				TextureAtlas.AtlasRegion region=sprite.GetSpriteTextureRegion(in_element.mdwActiveSprite);
				int dwX=SCUtilities.GetScreenHeight()-((int)region.offsetY+region.packedHeight);
				int dwY=(int)region.offsetX;
				int dwWidth=region.packedHeight;
				int dwHeight=region.packedWidth;
				
				mTouchManager.GetTouchMonitor(madwTouchMonitor[in_element.mdwMonitor+TM_FE_BUTTON_0]).SetZone(dwX,dwY,dwWidth,dwHeight,true);
			}
		}
	}

	/**
	 * Reapplies every element of the current screen with element i paired to textbox i, then draws
	 * the text with colours reset and queues the sprites. The element array must end with a null
	 * entry, because the loop reads one past each element.
	 */
	public void SetupScreen()
	{
		int index=0;
		FrontEndElement fee=mCurrentScreen.maElement[index];
		while(fee!=null)
		{
			SetupElement(fee,textbox[index]);
			fee=mCurrentScreen.maElement[++index];
		}

		RedrawText(mCurrentScreen,true);
		RedrawImages(mCurrentScreen);
	}

	/**
	 * Chooses the primary profile from series 0 data. A slot is taken when its progress exceeds
	 * the best seen so far or when its lowest completion bit is set, and a later slot that passes
	 * either test replaces an earlier one. With progress 3, 5, 0, 0, 0, 0 and no completion bits,
	 * slot 1 wins; with no progress and no bits the primary becomes -1.
	 */
	public void CalculatePrimaryProfile() 
	{
		int dwPrimaryProfile=-1;
		int dwCurrentHighest=0;
		for (int i=0;i<PROFILE_SLOT_COUNT;i++)
		{
			if ((maGameProfiles[i].madwProgress[0]>dwCurrentHighest)||((maGameProfiles[i].madwComplete[0]&0x00000001)!=0))
			{
				dwCurrentHighest=maGameProfiles[i].madwProgress[0];
				dwPrimaryProfile=i;
			}
		}
		mMasterProfile.SetPrimaryGameProfile(dwPrimaryProfile);	
	}
	
	/**
	 * Tells whether quickplay level indwLevelNumber is unlocked in the primary profile. A progress
	 * of 4 unlocks levels 0 to 3, and the lowest series 0 completion bit unlocks all of them. The
	 * primary index must be non-negative, which the quickplay setup checks before calling.
	 */
	public boolean IsLevelAvailableInPrimaryProfile(int indwLevelNumber)
	{
		if (maGameProfiles[mMasterProfile.GetPrimaryGameProfile()].madwProgress[0]>indwLevelNumber)
		{
			return(true);
		}
		else if ((maGameProfiles[mMasterProfile.GetPrimaryGameProfile()].madwComplete[0]&0x00000001)!=0)
		{
			return(true);
		}
		else
		{
			return(false);
		}
	}
	
	/**
	 * Returns every text box to the settings other screens expect, undoing the scroll and line
	 * locking that the credits screens apply.
	 */
	protected void ResetTextBoxDefaults()
	{
		for (int i=0;i<NUM_FE_TEXTBOXES;i++)
		{
			textbox[i].SetAlignment(1);
			textbox[i].SetLockLines(false);
			textbox[i].SetLatentLockLines(false);
			textbox[i].SetScrollY(0.0f);
		}
	}
	
	/**
	 * Makes a screen current, restarts the init machine, and prepares the shared element data for
	 * it. Element fields are set first and then scaled for the display through UpdateForScreenSize
	 * or UpdateTextBoxForScreenSize. When Update's FEDSS_NEXT calls this, it then moves the init
	 * stage on to FEDIS_RENDER, so touch monitors and sounds are set up only for the screen that
	 * Begin selects.
	 */
	private void SetScreen(int indwScreenIndex)
	{
			
		ResetTextBoxDefaults();

		mdwCurrentScreenIndex=indwScreenIndex;
		mCurrentScreen=mScreenArray[mdwCurrentScreenIndex];
		mdwState=FEDS_INIT;		
		mdwInitState=FEDIS_TEXTURES;
		
		switch(mdwCurrentScreenIndex)
		{
			case FRONT_END_SCREEN_MAIN_MENU:					
				mRenderer.SetTimeTunnelActive(true);
				FrontEndElements.FE_quick_play_button.madwMonitorAction=FrontEndElements.FEA_go_to_quickplay;
				FrontEndElements.FE_quick_play_button.mdwTextColor=0xFFFFFFFF;
				UpdateForScreenSize(mCurrentScreen.maElement);
			break;

			case FRONT_END_SCREEN_DEBUG:
			{					
			
			}break;

			case FRONT_END_SCREEN_ABOUT:
			{					
				// The version label is built in a temp buffer because elements hold only a String
				// reference.
				mastrTempString[0]="Doctor Who: The Mazes of Time   Version"+VERSION_NUMBER;
				FrontEndElements.FE_about_version.mstrTextPointer=mastrTempString[0];
				// Lets the monitor shared with the options sound bar report touches without the
				// one-touch setting while this screen is shown.
				mTouchManager.GetTouchMonitor(madwTouchMonitor[FrontEndElements.FE_options_sound_effects_bar.mdwMonitor+TM_FE_BUTTON_0]).SetOneTouch(false);
				UpdateForScreenSize(mCurrentScreen.maElement);
			}break;


			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_0:
			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_1:
			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_2:
			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_3:	
			{
				// The primary profile is recomputed so that unlocks reflect the latest profile
				// data. Unlocked slot i shows sprite i+6 and gets the action to start episode i; a
				// locked slot shows sprite 5 and has no action.
				CalculatePrimaryProfile();
				int i;

				if (mMasterProfile.GetPrimaryGameProfile()>=0)
				{
					for (i=0;i<QUICKPLAY_SLOT_COUNT;i++)
					{
						if (IsLevelAvailableInPrimaryProfile(i))
						{
							FrontEndElements.non_uk_quickplay_elements[i].mdwDefaultSprite=i+6;
							FrontEndElements.non_uk_quickplay_elements[i].madwMonitorAction=FrontEndElements.FEAA_start_game_at_episodes[i];
							FrontEndElements.non_uk_quickplay_elements[i].mdwTextColor=0xFFFFFFFF;
						}
						else
						{
							FrontEndElements.non_uk_quickplay_elements[i].mdwDefaultSprite=5;
							FrontEndElements.non_uk_quickplay_elements[i].madwMonitorAction=null;
							FrontEndElements.non_uk_quickplay_elements[i].mdwTextColor=0xFFFFFF40;
						}
					}
				}
				
				// setup buy it elements
				FrontEndElements.FE_buyit_non_uk_0.mdwDefaultSprite=21;
				FrontEndElements.FE_buyit_non_uk_1.mdwDefaultSprite=22;
				FrontEndElements.FE_buyit_non_uk_2.mdwDefaultSprite=23;
				
				FrontEndElements.FE_buyit_non_uk_0.madwMonitorAction=FrontEndElements.FEA_purchase_non_uk_1;
				FrontEndElements.FE_buyit_non_uk_1.madwMonitorAction=FrontEndElements.FEA_purchase_non_uk_2;
				FrontEndElements.FE_buyit_non_uk_2.madwMonitorAction=FrontEndElements.FEA_purchase_non_uk_3;
				
				// While the billing pipeline cannot take a new request, every buy button on both
				// layouts gets sprite 25 and loses its action. UpdateScreen's null-action check
				// then ignores touches on those buttons.
				if (!mGame.GetBillingManager().RequestPipelineReadyForNewRequest())
				{
					// disable the buy it buttons
					FrontEndElements.FE_buyit_non_uk_0.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_non_uk_1.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_non_uk_2.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_uk_0.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_uk_1.mdwDefaultSprite=25;
					
					FrontEndElements.FE_buyit_non_uk_0.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_non_uk_1.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_non_uk_2.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_uk_0.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_uk_1.mdwActiveSprite=25;
					
					FrontEndElements.FE_buyit_non_uk_0.madwMonitorAction=null;
					FrontEndElements.FE_buyit_non_uk_1.madwMonitorAction=null;
					FrontEndElements.FE_buyit_non_uk_2.madwMonitorAction=null;
					FrontEndElements.FE_buyit_uk_0.madwMonitorAction=null;
					FrontEndElements.FE_buyit_uk_1.madwMonitorAction=null;	
				}
				
				UpdateForScreenSize(mCurrentScreen.maElement);
			}break;
			
			case FRONT_END_SCREEN_QUICKPLAY_UK_0:
			case FRONT_END_SCREEN_QUICKPLAY_UK_1:
			case FRONT_END_SCREEN_QUICKPLAY_UK_2:	
			{
				// Same unlock rules as the non-UK layout, applied to the UK element array.
				CalculatePrimaryProfile();

				if (mMasterProfile.GetPrimaryGameProfile()>=0)
				{
					for (int i=0;i<QUICKPLAY_SLOT_COUNT;i++)
					{
						if (IsLevelAvailableInPrimaryProfile(i))
						{
							FrontEndElements.uk_quickplay_elements[i].mdwDefaultSprite=i+6;
							FrontEndElements.uk_quickplay_elements[i].madwMonitorAction=FrontEndElements.FEAA_start_game_at_episodes[i];
							FrontEndElements.uk_quickplay_elements[i].mdwTextColor=0xFFFFFFFF;
						}
						else
						{
							FrontEndElements.uk_quickplay_elements[i].mdwDefaultSprite=5;
							FrontEndElements.uk_quickplay_elements[i].madwMonitorAction=null;
							FrontEndElements.uk_quickplay_elements[i].mdwTextColor=0xFFFFFF40;
						}
					}
				}
				
				// setup buy it elements
				FrontEndElements.FE_buyit_uk_0.mdwDefaultSprite=21;
				FrontEndElements.FE_buyit_uk_1.mdwDefaultSprite=22;
				
				FrontEndElements.FE_buyit_uk_0.madwMonitorAction=FrontEndElements.FEA_purchase_uk_2;
				FrontEndElements.FE_buyit_uk_1.madwMonitorAction=FrontEndElements.FEA_purchase_uk_3;
				
				if (!mGame.GetBillingManager().RequestPipelineReadyForNewRequest())
				{
					// disable the buy it buttons
					FrontEndElements.FE_buyit_non_uk_0.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_non_uk_1.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_non_uk_2.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_uk_0.mdwDefaultSprite=25;
					FrontEndElements.FE_buyit_uk_1.mdwDefaultSprite=25;
					
					FrontEndElements.FE_buyit_non_uk_0.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_non_uk_1.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_non_uk_2.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_uk_0.mdwActiveSprite=25;
					FrontEndElements.FE_buyit_uk_1.mdwActiveSprite=25;
					
					FrontEndElements.FE_buyit_non_uk_0.madwMonitorAction=null;
					FrontEndElements.FE_buyit_non_uk_1.madwMonitorAction=null;
					FrontEndElements.FE_buyit_non_uk_2.madwMonitorAction=null;
					FrontEndElements.FE_buyit_uk_0.madwMonitorAction=null;
					FrontEndElements.FE_buyit_uk_1.madwMonitorAction=null;
				}
				
				UpdateForScreenSize(mCurrentScreen.maElement);
			}break;
			
			case FRONT_END_SCREEN_QUICKPLAY:	
			{
				// Picks the layout from the purchase manager and re-enters SetScreen with it. A UK
				// purchase level of 1 gives 1+3+17, the UK_0 screen, and a non-UK level of 0 gives
				// NON_UK_0. The inner call replaces the current screen completely, so this screen
				// index is never left current.
				int dwScreen=FRONT_END_SCREEN_QUICKPLAY_NON_UK_0;
				
				if (mGame.GetPurchaseManager().IsInUK())
				{
					dwScreen=mGame.GetPurchaseManager().GetPurchaseLevel()+3;
				}
				else
				{
					dwScreen=mGame.GetPurchaseManager().GetPurchaseLevel();
				}
				
				SetScreen(dwScreen + FRONT_END_SCREEN_QUICKPLAY_NON_UK_0);
				
			}break;

			case FRONT_END_SCREEN_PROFILE_SELECT:
			{
				// Names and the stats line come from temp buffers. The text index is cleared so
				// that SetupElement keeps these pointers.
				ResetTempStrings();
	
				FrontEndElements.FE_profile_delete.mstrTextPointer=mastrTempString[0];
				FrontEndElements.FE_profile_stats.mstrTextPointer=mastrTempString[1];			
				for (int i=0;i<PROFILE_SLOT_COUNT;i++)
				{
					FrontEndElements.FEE_profile_select_menu[i].mdwTextIndex=-1;
					FrontEndElements.FEE_profile_select_menu[i].mstrTextPointer=mastrTempString[i+2];
					FrontEndElements.FEE_profile_select_menu[i].mdwTextColor=0xFFFFFFFF;
					if (maGameProfiles[i].mbUsed)
					{
						// A used slot's sprite is 6 plus its progress in the active series, plus 1
						// when the completion bit is set; for example, progress 3 with completion
						// gives sprite 10.
						FrontEndElements.FEE_profile_select_menu[i].mdwDefaultSprite=maGameProfiles[i].madwProgress[mMasterProfile.GetActiveSeries()]+6+(maGameProfiles[i].madwComplete[mMasterProfile.GetActiveSeries()]&0x00000001);	
						FrontEndElements.FEE_profile_select_menu[i].madwMonitorAction=FrontEndElements.FEAA_set_active_profiles[i];
					}
					else
					{
						FrontEndElements.FEE_profile_select_menu[i].mdwDefaultSprite=5;	
						// An empty slot starts a profile either through the named flow or through
						// the no-name flow, depending on mbUseNamedProfiles.
						if (mbUseNamedProfiles)
						{
							FrontEndElements.FEE_profile_select_menu[i].madwMonitorAction=FrontEndElements.FEAA_initialize_profiles[i];					
						}
						else
						{
							FrontEndElements.FEE_profile_select_menu[i].madwMonitorAction=FrontEndElements.FEAA_initialize_profiles_no_name[i];							
						}
					}
				}
	
				UpdateForScreenSize(FrontEndElements.FEE_profile_select_menu);
			}break;
			
			case FRONT_END_SCREEN_NAME_PROFILE:
			{
				ResetTempStrings();
				
				// The keyboard shares madwTouchMonitor and the touch manager, so its keys use
				// monitors created in SetupTouchMonitors. The warning line starts by showing the
				// cleared buffer.
				if (mbUseNamedProfiles)
				{
					FrontEndElements.FE_name_profile_warning.mstrTextPointer=mastrTempString[0];

					mKeyboard=new TouchKeyboard(
							madwTouchMonitor,
							mTouchManager,
							mRenderer.GetSpriteSheets(),
							mawAlphabet,
							mRenderer,
							3,
							1,
							0,
							TouchKeyboard.TKB_TYPES,
							TouchKeyboard.TKB_VALUES,
							TN_FE_NUM_KEYS,
							0.28f,
							PROFILE_SLOT_WIDTH,
							1.0f,
							false);
					mKeyboard.ClearInputString();
					mKeyboard.ShowKeyboard();
					AddGameMsg(13,null);
				}
				UpdateForScreenSize(mScreenArray[mdwCurrentScreenIndex].maElement);
			}break;			
			
			case FRONT_END_SCREEN_EPISODE_TITLE:
			{
			}break;

			case FRONT_END_SCREEN_EPISODE_COMPLETE:
			case FRONT_END_SCREEN_QUICKPLAY_COMPLETE:
			{
				ResetTempStrings();

				// The reveal starts at step 0, with one second before the first line appears.
				mdwScreenState=0;
				mfScreenTimer=1.0f;
				// Both buttons get the skip action until step 9 replaces their actions.
				FrontEndElements.FE_episode_complete_continue.madwMonitorAction=FrontEndElements.FEA_skip_screen_state;
				FrontEndElements.FE_episode_complete_skip.madwMonitorAction=FrontEndElements.FEA_skip_screen_state;
				
				FrontEndElements.FE_episode_complete_status_1.mstrTextPointer=mastrTempString[0];			
				FrontEndElements.FE_episode_complete_status_2.mstrTextPointer=mastrTempString[1];			
				FrontEndElements.FE_episode_complete_status_3.mstrTextPointer=mastrTempString[2];			
				FrontEndElements.FE_episode_complete_status_4.mstrTextPointer=mastrTempString[3];			
				FrontEndElements.FE_episode_complete_continue.mstrTextPointer=mastrTempString[4];			

				UpdateForScreenSize(mScreenArray[mdwCurrentScreenIndex].maElement);
			}break;

			case FRONT_END_SCREEN_SERIES_COMPLETE:
			{
				ResetTempStrings();
				
				mdwScreenState=0;
				mfScreenTimer=1.0f;

				FrontEndElements.FE_series_complete_status_1.mstrTextPointer=mastrTempString[0];			
				FrontEndElements.FE_series_complete_status_2.mstrTextPointer=mastrTempString[1];			
				FrontEndElements.FE_series_complete_status_3.mstrTextPointer=mastrTempString[2];			
				FrontEndElements.FE_series_complete_status_4.mstrTextPointer=mastrTempString[3];			
				FrontEndElements.FE_series_complete_status_5.mstrTextPointer=mastrTempString[4];			
				FrontEndElements.FE_series_complete_status_6.mstrTextPointer=mastrTempString[5];			
				FrontEndElements.FE_series_complete_status_7.mstrTextPointer=mastrTempString[6];			
				FrontEndElements.FE_series_complete_continue.mstrTextPointer=mastrTempString[7];			

				UpdateForScreenSize(mScreenArray[mdwCurrentScreenIndex].maElement);
			}break;

			case FRONT_END_SCREEN_OPTIONS:
			{			
				mTouchManager.GetTouchMonitor(madwTouchMonitor[FrontEndElements.FE_options_sound_effects_bar.mdwMonitor+TM_FE_BUTTON_0]).SetOneTouch(false);
				mTouchManager.GetTouchMonitor(madwTouchMonitor[FrontEndElements.FE_options_music_bar.mdwMonitor+TM_FE_BUTTON_0]).SetOneTouch(false);
				UpdateForScreenSize(mCurrentScreen.maElement);
			}break;

			case FRONT_END_SCREEN_CREDITS:
			{
				// Credits start scrolled to the bottom with line locking applied latently.
				// UpdateScreen scrolls them and leaves the screen when ScrollUp reports the end.
				textbox[0].StartScrollAtBottom();
				textbox[0].SetLatentLockLines(true);

				// Music is released and reloaded under a different association before the album
				// restarts.
				mSoundBank.ReleaseMusicByAssociation(-1);
				mSoundBank.StopAlbum();
				mSoundBank.LoadMusicByAssociation(16384);
				mSoundBank.StartAlbum();
				
				UpdateTextBoxForScreenSize(mScreenArray[mdwCurrentScreenIndex].maElement);
			}break;

			case FRONT_END_SCREEN_OPTIONS_CREDITS:
			{
				textbox[0].StartScrollAtBottom();
				textbox[0].SetLatentLockLines(true);
				UpdateTextBoxForScreenSize(mScreenArray[mdwCurrentScreenIndex].maElement);
			}break;

			case FRONT_END_SCREEN_LOADING:
			{	
				// Entering the loading screen rechecks purchases. When the next level is above the
				// purchased maximum, the pending director switch is dropped and the quickplay
				// screen is shown instead.
				if (!CheckIfNextLevelHasBeenPurchased())
				{
					mdwLatentNextDirector=-1;
					SetScreen(FRONT_END_SCREEN_QUICKPLAY);
				}
				else
				{
					mRenderer.SetLoadingActive(true);
					mRenderer.SetTimeTunnelActive(false);
				}
			}break;
			case FRONT_END_SCREEN_SPLASH_TAG:
			{
				int dwScreenWidth=(mGame.GetParentClass().GetScreenWidth());
				int dwScreenHeight=(mGame.GetParentClass().GetScreenHeight());

				int tagSpriteWidth = 218;
				int tagSpriteHeight = 76;

				// Centres the fixed-size sprite: on a 480 by 320 display, x is 240-109=131 and y
				// is 160-38=122.
				FrontEndElements.FE_splash_tag.mfX=(int)(dwScreenWidth*0.5f-tagSpriteWidth*0.5f);
				FrontEndElements.FE_splash_tag.mfY=(int)(dwScreenHeight*0.5f-tagSpriteHeight*0.5f);

				mRenderer.SetTimeTunnelActive(false);
				// Each splash stays 2.5 seconds before UpdateScreen starts its fade out.
				mfSplashTimer=2.5f;

			}break;

			case FRONT_END_SCREEN_SPLASH_BBC:
			{
				int dwScreenWidth=(mGame.GetParentClass().GetScreenWidth());
				int dwScreenHeight=(mGame.GetParentClass().GetScreenHeight());

				int bbcSpriteWidth = 123;
				int bbcSpriteHeight = 92;

				// Same centring for the second splash: 240-61.5 truncates to 178, and 160-46 gives
				// 114.
				FrontEndElements.FE_splash_bbc.mfX=(int)(dwScreenWidth*0.5f-bbcSpriteWidth*0.5f);
				FrontEndElements.FE_splash_bbc.mfY=(int)(dwScreenHeight*0.5f-bbcSpriteHeight*0.5f);

				mRenderer.SetTimeTunnelActive(false);
				mfSplashTimer=2.5f;
			}break;
			
			case FRONT_END_SCREEN_INTRO:
			{
				mfScreenTimer=0.0f;
			}break;
		}
	}

	private void LoadTimeTunnel() throws Exception
	{
	}
	
	/**
	 * Runs one init stage per call, driven from Update through mdwInitState. A stage with no case
	 * does no work.
	 */
	public void Init(int indwState) throws Exception
	{	
		
		switch(indwState)
		{
		case FEDIS_TEXTURES:			
			AddGameMsg(32,new int[] {770,771});

			// A new touch manager with room for every slot is built and handed to the parent class
			// before the monitors are created in it.
			mTouchManager=new TouchManager(NUM_TM);
			mGame.GetParentClass().SetTouchManager(mTouchManager);
			SetupTouchMonitors();
			
		break;
		case FEDIS_SOUNDS:
			mSoundBank.LoadSoundByAssociation(16);
			mSoundBank.LoadMusicByAssociation(16);
		break;
		case FEDIS_RENDER:
			// Places and draws the current screen's elements; this stage runs again on every
			// screen change.
			SetupScreen();
			AddGameMsg(13,null);
		break;
		}
	}


	private void UpdateTimeTunnel(float infDelta) throws Exception
	{
	}

	/**
	 * Runs per-frame logic for the current screen, then checks every element's monitor and runs
	 * the element's action list when it is touched. Several screens call SetupScreen here each
	 * frame, so that rewritten temp strings and sprites are pushed into the elements and text
	 * boxes.
	 */
	public void UpdateScreen(float t) throws Exception
	{
		int index=0;
		int i;
		FrontEndElement fee;
		// A touch's flags must share a bit with this mask for an element's action to fire. The
		// options screen adds 1 so that its slider monitors also fire.
		int dwValidTouchFlags=4;

		switch(mdwCurrentScreenIndex)
		{	
			
			case FRONT_END_SCREEN_ABOUT:
			{
				
			}
			break;

			case FRONT_END_SCREEN_DEBUG:
			{
				
			}
			break;

			case FRONT_END_SCREEN_OPTIONS:
			{
				// Slider knobs sit 370 units per full volume to the right of their bar; for
				// example, volume 0.5 puts the knob 185 right of the bar.
				FrontEndElements.FE_options_sound_effects_slider.mfX=FrontEndElements.FE_options_sound_effects_bar.mfX+(mSoundBank.GetGlobalSoundVolume()*370);
				FrontEndElements.FE_options_music_slider.mfX=FrontEndElements.FE_options_music_bar.mfX+(mSoundBank.GetGlobalMusicVolume()*370);

				{
					TouchMonitor tmTmp=mTouchManager.GetTouchMonitor(madwTouchMonitor[FrontEndElements.FE_options_sound_effects_bar.mdwMonitor+TM_FE_BUTTON_0]);
					if (tmTmp.GetTouchIndex()>=0)
					{
						// Touch Y is compared with element X because of the swapped axes. Volume
						// is the distance past a 16-unit inset over a 216-unit track, both scaled
						// from a 480-wide reference. On a 480-wide screen with the bar at 100, a
						// touch at 208 gives (208-116)/216, about 0.43. The result is clamped to
						// 0..1.
						float new_vol=(float)(tmTmp.GetTouchY()-(FrontEndElements.FE_options_sound_effects_bar.mfX+UpdateXForScreenSize(16.0f)))/(float)UpdateXForScreenSize(216.0f);
						if (new_vol<0.0f)
						{
							new_vol=0.0f;
						}
						
						if (new_vol>1.0f)
						{
							new_vol=1.0f;
						}
						mSoundBank.SetGlobalSoundVolume(new_vol);
					}
				}

				{
					TouchMonitor tmTmp=mTouchManager.GetTouchMonitor(madwTouchMonitor[FrontEndElements.FE_options_music_bar.mdwMonitor+TM_FE_BUTTON_0]);
					if (tmTmp.GetTouchIndex()>=0)
					{
						// Same mapping as the sound bar, applied to the music bar and the music
						// volume.
						float new_vol=(float)(tmTmp.GetTouchY()-(FrontEndElements.FE_options_music_bar.mfX+UpdateXForScreenSize(16.0f)))/(float)UpdateXForScreenSize(216.0f);
						if (new_vol<0.0f)
						{
							new_vol=0.0f;
						}
						
						if (new_vol>1.0f)
						{
							new_vol=1.0f;
						}
						mSoundBank.SetGlobalMusicVolume(new_vol);
					}
				}
				dwValidTouchFlags|=1;
				// Images are redrawn every frame so the knobs follow volume changes.
				mbRedrawImages=true;
			}
			break;			
			
			case FRONT_END_SCREEN_CREDITS:
			{
				if (mdwShowState==FEDSS_MAIN)
				{
					// Credits scroll 96 units per second, and once ScrollUp returns true the
					// screen fades out to the series complete screen.
					if (textbox[0].ScrollUp((float)96.0f*t))
					{
						mdwShowState=FEDSS_FADE_OUT;
						mdwNextScreen=FRONT_END_SCREEN_SERIES_COMPLETE;
					}
					mbDontRecalculateText=true;
				}
			}
			break;

			case FRONT_END_SCREEN_OPTIONS_CREDITS:
			{
				if (mdwShowState==FEDSS_MAIN)
				{
					if (textbox[0].ScrollUp((float)96.0f*t))
					{
						mdwShowState=FEDSS_FADE_OUT;
						// The options credits return to the options screen instead.
						mdwNextScreen=FRONT_END_SCREEN_OPTIONS;
					}
					mbDontRecalculateText=true;
				}
			}
			break;			
			
			case FRONT_END_SCREEN_NAME_PROFILE:
			{
				mKeyboard.Update(t);
				if (mbUseNamedProfiles)
				{
					if (mKeyboard.IsEnterPressed())
					{
						mKeyboard.ClearEnterPressed();
						// Validation codes map to warning lines: 0 accepts the name and 4 clears
						// the warning. A value outside 0 to 4 leaves the previous buffer text in
						// place.
						int dwResult=GameProfile.ValidateStringForProfileName(mKeyboard.GetInputString());
						if (dwResult==1)
						{
							mastrTempString[0]="Please use letters and numbers only.";
						}
						else if (dwResult==2)
						{
							mastrTempString[0]="Name must have at least one character.";
						}
						else if (dwResult==3)
						{
							mastrTempString[0]="Please choose a shorter name.";
						}
						else if (dwResult==4)
						{
							mastrTempString[0]="";
						}
						else if (dwResult==0)
						{
							mastrTempString[0]="Accepted";
						}
						
						FrontEndElements.FE_name_profile_warning.mstrTextPointer=mastrTempString[0];
						if (dwResult==0)
						{
							// The accepted name initialises the active slot; that slot also
							// becomes primary when no primary exists yet.
							maGameProfiles[mMasterProfile.GetActiveGameProfile()].Init(mKeyboard.GetInputString());
							if (mMasterProfile.GetPrimaryGameProfile()<0)
							{
								mMasterProfile.SetPrimaryGameProfile(mMasterProfile.GetActiveGameProfile());
							}
							
							// Queues the same message sequence as FEA_CREATE_NEW_PROFILE,
							// including the level derived from the profile's series progress. It
							// then fades to the loading screen and holds director 0 latent until
							// that screen is shown.
							AddGameMsg(25,null);
							AddGameMsg(23,null);							
							AddGameMsg(8,null);
							AddGameMsg(10,new int[] {mMasterProfile.GetActiveSeries()});
							int dwMsgParam=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()],maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwSubProgress[mMasterProfile.GetActiveSeries()]);							
							AddGameMsg(11,new int[] {dwMsgParam}); 
							mdwShowState=FEDSS_FADE_OUT;
							mdwLatentNextDirector=0;
							mdwNextDirectorMessage=0;
							mdwNextScreen=FRONT_END_SCREEN_LOADING;
						}
					}
					else
					{
						// Until Enter is pressed, the warning line mirrors the typed text.
						FrontEndElements.FE_name_profile_warning.mstrTextPointer=mKeyboard.GetInputString();
					}
					
					SetupScreen();
					mbRedrawText=true;
				}
			}
			break;
			case FRONT_END_SCREEN_MAIN_MENU:
			{
			}
			break;			

			case FRONT_END_SCREEN_LOADING:
			{	
			}break;
			
			case FRONT_END_SCREEN_EPISODE_TITLE:
			{
			}break;
			
			case FRONT_END_SCREEN_EPISODE_COMPLETE:
			case FRONT_END_SCREEN_QUICKPLAY_COMPLETE:
			{	
				int local_item=0,time_orb_count=0,local_item_count,max_local_items,max_time_orbs,time_taken,j,temp_string_to_use,temp_string_for_items,temp_string_for_time_orbs,temp_string_for_time,dwEpisode;
				boolean show_items;
				boolean show_time_orbs;
				boolean bQuickplay=(mdwCurrentScreenIndex==FRONT_END_SCREEN_QUICKPLAY_COMPLETE);
				
				// Story stats come from the active series at progress minus 1, the episode just
				// finished. Quickplay uses its own progress and its own stats array.
				if (!bQuickplay)
				{
					dwEpisode=maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()]-1;
					local_item=((GameProfile.kSeriesEpisodeLocalItemTypes[mMasterProfile.GetActiveSeries()][maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()]-1]));
					if (local_item>=0)
					{
						j=GameProfile.kLocalItemInventorySlots[local_item];
					}
					local_item_count=maGameProfiles[mMasterProfile.GetActiveGameProfile()].maaadwEpisodeStats[mMasterProfile.GetActiveSeries()][maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()]-1][1];
					time_orb_count=maGameProfiles[mMasterProfile.GetActiveGameProfile()].maaadwEpisodeStats[mMasterProfile.GetActiveSeries()][maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()]-1][2];
					time_taken=maGameProfiles[mMasterProfile.GetActiveGameProfile()].maaadwEpisodeStats[mMasterProfile.GetActiveSeries()][maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()]-1][0];
				}
				else
				{
					int dwLevel=maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplayProgress;
					dwEpisode=dwLevel-1;
					// In quickplay, the item table is indexed by the series and the adjusted
					// episode, with the same negative check used above.
					local_item=((GameProfile.kSeriesEpisodeLocalItemTypes[mMasterProfile.GetActiveSeries()][dwEpisode]));
					if (local_item>=0)
					{
						j=GameProfile.kLocalItemInventorySlots[local_item];
					}
					local_item_count=maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwQuickplayEpisodeStats[1];
					time_orb_count=maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwQuickplayEpisodeStats[2];
					time_taken=maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwQuickplayEpisodeStats[0];
				}
				
				temp_string_to_use=0;
				temp_string_for_items=0;
				show_items=false;
				show_time_orbs=false;
				
				// Items and time orbs are revealed only when the episode has any of them to
				// collect.
				max_local_items=(GameProfile.kSeriesEpisodeLocalObjectTtotals[mMasterProfile.GetActiveSeries()][dwEpisode]);										
				if (max_local_items>0) 
				{
					show_items=true;
				}
				max_time_orbs=(GameProfile.kSeriesEpisodeTimeOrbTotals[mMasterProfile.GetActiveSeries()][dwEpisode]);										
				if (max_time_orbs>0)
				{
					show_time_orbs=true;
				}
				
				// Buffer layout: 0 holds the heading and 4 the continue text. Without a local item
				// type, orbs use buffer 1 and time uses 2; otherwise items use 1, orbs 2 and time
				// 3.
				if (local_item<0)
				{
					temp_string_for_time_orbs=1;
					temp_string_for_time=2;
				}
				else
				{
					temp_string_for_items=1;
					temp_string_for_time_orbs=2;
					temp_string_for_time=3;
				}

				// Each time the timer expires, the reveal advances one step and the new step sets
				// the next delay.
				if (mfScreenTimer>0.0f)
				{
					mfScreenTimer-=t;
					if (mfScreenTimer<=0.0f)
					{
	
						mdwScreenState++;
					
						// Steps 2 to 4 show items and steps 5 to 7 show time orbs. With neither to
						// show, the sequence jumps from step 1 straight to step 8, the time line.
						if ((mdwScreenState==2)&&(show_items==false))
						{
							mdwScreenState=5;
						}
							
						if ((mdwScreenState==5)&&(show_time_orbs==false))
						{
							mdwScreenState=8;
						}
					
						switch(mdwScreenState)
						{
							case 1:
							{
								mastrTempString[0]="EPISODE COMPLETE";
								int j1=temp_string_to_use+1;
								mfScreenTimer=2.0f;
							}break;
						
							case 2:
							{
								mfScreenTimer=1;
							}break;

							case 3:
							{
								// The count-up lasts 0.1 s per item, so 12 items take 1.2 s. A
								// zero count gets a tiny delay instead, because the countdown runs
								// only while the timer is positive and a zero would stop the
								// reveal.
								mfScreenTimer=(float)local_item_count*0.1f;
								if (mfScreenTimer==0.0f)
								{
									mfScreenTimer=0.01f;
								}
							}break;
						
							case 4:
							{
								mfScreenTimer=1;
							}break;

							case 5:
							{
								mfScreenTimer=1;
							}break;

							case 6:
							{
								// Orbs count up at 0.05 s each, so 40 orbs take 2 s; the zero case
								// is guarded the same way.
								mfScreenTimer=(float)time_orb_count*0.05f;
								if (mfScreenTimer==0.0f)
								{
									mfScreenTimer=0.01f;
								}
							}break;
						
							case 7:
							{
								mfScreenTimer=1;
							}break;

							case 8:
							{
								// Splits seconds into days, hours, minutes and seconds: 3725 s
								// gives 0 days, 1 hour, 2 minutes and 5 seconds.
								int temp=time_taken;
								
								int secs = temp % 60;
							    temp = (temp-secs)/60; 
							    int mins = temp %60;
							    temp = (temp-mins)/60;
							    int hours = temp %24;
							    temp = (temp-hours)/24;
							    int days = temp;
							    
							    // Quickplay omits leading units that are zero, so 3725 s reads
							    // 1:2:5.
							    if (bQuickplay)
							    {
							    	if (days>0)
							    	{
							    		mastrTempString[temp_string_for_time]="TIME TAKEN: "+days+":"+hours+":"+mins+":"+secs;
							    	}
							    	else if (hours>0)
							    	{
							    		mastrTempString[temp_string_for_time]="TIME TAKEN: "+hours+":"+mins+":"+secs;
							    	}
							    	else if (mins>0)
							    	{
							    		mastrTempString[temp_string_for_time]="TIME TAKEN: "+mins+":"+secs;
							    	}
							    	else
							    	{
							    		mastrTempString[temp_string_for_time]="TIME TAKEN: "+secs;
							    	}
							    }
							    else
							    {
							    	// episode screen shows total hours with zero-padded seconds
							    	int total_hours=days*24+hours;
							    	String strSecs;
							    
							    	// Seconds are padded only when minutes are shown, so 3725 s
							    	// reads 1:2:05 and 45 s reads 45.
							    	if ((secs<10)&&(mins>0))
				    				{
				    					strSecs="0"+secs;
				    				}
				    				else
				    				{
				    					strSecs=""+secs;
				    				}
							    
									if (total_hours>0)
					    			{
					    				mastrTempString[temp_string_for_time]="TIME TAKEN: "+total_hours+":"+mins+":"+strSecs;
					    			}
									else if (mins>0)
									{
										mastrTempString[temp_string_for_time]="TIME TAKEN: "+mins+":"+strSecs;
									}
									else 
									{
										mastrTempString[temp_string_for_time]="TIME TAKEN: "+strSecs;
									}
							    }
								
								mfScreenTimer=1;
							}break;
						
							case 9:
							{
								// The last step reveals Continue and removes the skip action.
								// Continue goes to the main menu for quickplay, and to the action
								// that starts a game with the active profile otherwise.
								mastrTempString[4]="Continue";
								if (bQuickplay)
								{
									FrontEndElements.FE_episode_complete_continue.madwMonitorAction=FrontEndElements.FEA_go_to_main_menu;
								}
								else
								{
									FrontEndElements.FE_episode_complete_continue.madwMonitorAction=FrontEndElements.FEA_start_game_with_active_profile;
								}
								FrontEndElements.FE_episode_complete_skip.madwMonitorAction=null;
							}break;
						}
					}
				}
				
				// The item count shows 0 in step 2, counts up during step 3 as the timer drains,
				// and shows the true count afterwards. With 12 items and 0.6 s left, the line
				// reads 12-6=6 over the total.
				if ((show_items)&&(mdwScreenState>=2))
				{
					if (mdwScreenState<3)
					{
						local_item_count=0;
					}
					else
					{
						if (mdwScreenState==3)
						{
							local_item_count=(int)local_item_count-(int)(mfScreenTimer*10.0f);
						}
					}
					mastrTempString[temp_string_for_items]="ITEMS COLLECTED: "+local_item_count+"/"+max_local_items;
		
				}
				
				// Orbs count up the same way at 20 per second of timer: 40 orbs with 1.0 s left
				// shows 20.
				if ((show_time_orbs)&&(mdwScreenState>=5))
				{
					if (mdwScreenState<6)
					{
						time_orb_count=0;
					}
					else
					{
						if (mdwScreenState==6)
						{
							time_orb_count=(int)time_orb_count-(int)(mfScreenTimer*20);
						}
					}
					mastrTempString[temp_string_for_time_orbs]="TIME ORBS COLLECTED: "+time_orb_count+"/"+max_time_orbs;
		
				}
				
				// Pointers are reassigned because the buffers above were replaced with new String
				// objects.
				FrontEndElements.FE_episode_complete_status_1.mstrTextPointer=mastrTempString[0];			
				FrontEndElements.FE_episode_complete_status_2.mstrTextPointer=mastrTempString[1];			
				FrontEndElements.FE_episode_complete_status_3.mstrTextPointer=mastrTempString[2];			
				FrontEndElements.FE_episode_complete_status_4.mstrTextPointer=mastrTempString[3];			
				FrontEndElements.FE_episode_complete_continue.mstrTextPointer=mastrTempString[4];			
				
				SetupScreen();
				mbRedrawText=true;
			}
			break;

			case FRONT_END_SCREEN_SERIES_COMPLETE:
			{
				// Series time comes from series stats slot 0. Each step below waits 1 s, the play
				// time step waits 3 s, and step 8 shows Continue.
				int time_taken=maGameProfiles[mMasterProfile.GetActiveGameProfile()].maadwSeriesStats[mMasterProfile.GetActiveSeries()][0];
				if (mfScreenTimer>0.0f)
				{
					mfScreenTimer-=t;
					if (mfScreenTimer<=0.0f)
					{
						mdwScreenState++;
						switch(mdwScreenState)
						{
							case 1:
							{
								mastrTempString[0]="SERIES COMPLETE";								
								mfScreenTimer=1;
							}
							break;
							case 2:
							{
								mastrTempString[1]="TOTAL GOLD COINS: "+maGameProfiles[mMasterProfile.GetActiveGameProfile()].maadwInventory[mMasterProfile.GetActiveSeries()][1]+"/"+GameProfile.kSeriesLocalItemTotals[mMasterProfile.GetActiveSeries()][0];								
								mfScreenTimer=1;
							}
							break;
							case 3:
							{
								mastrTempString[2]="TOTAL JAMMY RINGS: "+maGameProfiles[mMasterProfile.GetActiveGameProfile()].maadwInventory[mMasterProfile.GetActiveSeries()][2]+"/"+GameProfile.kSeriesLocalItemTotals[mMasterProfile.GetActiveSeries()][1];								
								mfScreenTimer=1;
							}
							break;							
							case 4:
							{
								mastrTempString[3]="TOTAL FOSSILS: "+maGameProfiles[mMasterProfile.GetActiveGameProfile()].maadwInventory[mMasterProfile.GetActiveSeries()][3]+"/"+GameProfile.kSeriesLocalItemTotals[mMasterProfile.GetActiveSeries()][2];								
								mfScreenTimer=1;
							}
							break;
							case 5:
							{
								mastrTempString[4]="TOTAL TIME ORBS: "+maGameProfiles[mMasterProfile.GetActiveGameProfile()].maadwInventory[mMasterProfile.GetActiveSeries()][0]+"/"+GameProfile.kSeriesLocalItemTotals[mMasterProfile.GetActiveSeries()][0];
								mfScreenTimer=1;
							}
							break;
							case 6:
							{
								mastrTempString[5]="TOTAL REGENERATIONS: "+maGameProfiles[mMasterProfile.GetActiveGameProfile()].maadwSeriesStats[mMasterProfile.GetActiveSeries()][1];
								mfScreenTimer=1;
							}
							break;
							case 7:
							{								
								
								// Same split as the episode screen, printed without padding: 90061
								// s gives 1:1:1:1.
								int secs = time_taken % 60;
							    int temp = (time_taken-secs)/60;
							    int mins = temp %60;
							    temp = (temp-mins)/60;
							    int hours = temp %24;
							    temp = (temp-hours)/24;
							    int days = temp;
							    
							    
							    if (days>0)
							    {
							    	mastrTempString[6]="TOTAL PLAY TIME: "+days+":"+hours+":"+mins+":"+secs;
							    }
							    else if (hours>0)
							    {
							    	mastrTempString[6]="TOTAL PLAY TIME: "+hours+":"+mins+":"+secs;
							    }
							    else if (mins>0)
							    {
							    	mastrTempString[6]="TOTAL PLAY TIME: "+mins+":"+secs;
							    }
							    else
							    {
							    	mastrTempString[6]="TOTAL PLAY TIME: "+secs;
							    }
							    
								mfScreenTimer=3;
							}
							break;
							case 8:
							{
								mastrTempString[7]="Continue";
								FrontEndElements.FE_series_complete_continue.madwMonitorAction=FrontEndElements.FEA_go_to_main_menu_restart_music;
								FrontEndElements.FE_series_complete_skip.madwMonitorAction=null;
							}
							break;
						}
					}
				}
				
				FrontEndElements.FE_series_complete_status_1.mstrTextPointer=mastrTempString[0];			
				FrontEndElements.FE_series_complete_status_2.mstrTextPointer=mastrTempString[1];			
				FrontEndElements.FE_series_complete_status_3.mstrTextPointer=mastrTempString[2];			
				FrontEndElements.FE_series_complete_status_4.mstrTextPointer=mastrTempString[3];	
				FrontEndElements.FE_series_complete_status_5.mstrTextPointer=mastrTempString[4];	
				FrontEndElements.FE_series_complete_status_6.mstrTextPointer=mastrTempString[5];	
				FrontEndElements.FE_series_complete_status_7.mstrTextPointer=mastrTempString[6];	
				FrontEndElements.FE_series_complete_continue.mstrTextPointer=mastrTempString[7];			

				SetupScreen();
				mbRedrawText=true;
			}
			
			break;
			
			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_0:
			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_1:
			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_2:
			case FRONT_END_SCREEN_QUICKPLAY_NON_UK_3:
			case FRONT_END_SCREEN_QUICKPLAY_UK_0:
			case FRONT_END_SCREEN_QUICKPLAY_UK_1:
			case FRONT_END_SCREEN_QUICKPLAY_UK_2:
			{
				// Every quickplay layout polls billing events each frame.
				UpdateQuickplayScreen();
			}break;	
			
			case FRONT_END_SCREEN_DELETE_PROFILE:		
			{
		
			}break;
			
			case FRONT_END_SCREEN_PROFILE_SELECT:
			{
				
				// Rebuilt each frame: delete stays disabled and the hint stays generic unless a
				// used slot is the active profile.
				FrontEndElements.FE_profile_delete.madwMonitorAction=null;
				mastrTempString[0]="";
				mastrTempString[1]="Touch an existing profile or create a new one.";
				mastrTempString[2]="New";
				
				// Each slot shows the profile name or Empty through buffer index+2. Buffer 2 is
				// set to New first, but slot 0's text then replaces it.
				for (index=0;index<PROFILE_SLOT_COUNT;index++)
				{
					if (maGameProfiles[index].mbUsed)
					{
						mastrTempString[index+2]=maGameProfiles[index].mstrName;
					}
					else
					{ 
						mastrTempString[index+2]="Empty";
					}
					FrontEndElements.FEE_profile_select_menu[index].mstrTextPointer=mastrTempString[index+2];
				}
				
				
				for (i=0;i<PROFILE_SLOT_COUNT;i++)
				{
					if (maGameProfiles[i].mbUsed)
					{
						// Used slots are dimmed unless active. Touching an inactive used slot
						// makes it active, and touching the active one starts the game.
						FrontEndElements.FEE_profile_select_menu[i].mdwDefaultSprite=maGameProfiles[i].madwProgress[mMasterProfile.GetActiveSeries()]+6;
						FrontEndElements.FEE_profile_select_menu[i].mdwTextColor=0xFFFFFFC0;
						if (mMasterProfile.GetActiveGameProfile()==i)
						{
							FrontEndElements.FEE_profile_select_menu[i].mdwSpriteColor=0xFFFFFFFF;
							FrontEndElements.FEE_profile_select_menu[i].mdwTextColor=0xFFFFFFFF;
							FrontEndElements.FEE_profile_select_menu[i].madwMonitorAction=FrontEndElements.FEA_start_game_with_active_profile;
							FrontEndElements.FE_profile_delete.madwMonitorAction=FrontEndElements.FEA_go_to_delete_profile;
							int orbs=maGameProfiles[i].maadwInventory[mMasterProfile.GetActiveSeries()][0];						
							int time_taken=maGameProfiles[i].maadwSeriesStats[mMasterProfile.GetActiveSeries()][0];
														
							
							// A profile with a save state shows the orbs and time stored with that
							// state instead of the series totals.
							if (maGameProfiles[i].mSaveState!=null)
							{
								orbs=maGameProfiles[i].madwSaveStateInventory[0];
								time_taken=maGameProfiles[i].madwSaveStateSeriesStats[0];
							}
							
							// Play time is split as on the completion screens and printed with
							// spaces, so 90061 s gives 1 1 1 1.
							int secs = time_taken % 60;
						    int temp = (time_taken-secs)/60;
						    int mins = temp %60;
						    temp = (temp-mins)/60;
						    int hours = temp %24;
						    temp = (temp-hours)/24;
						    int days = temp;
						    
						    if (days>0)
						    {
						    	mastrTempString[1]="Touch profile again to play.\nPlay Time: "+days+" "+hours+" "+mins+" "+secs+" "+"\nTime Orbs: "+orbs;
						    }
						    else if (hours>0)
						    {
						    	mastrTempString[1]="Touch profile again to play.\nPlay Time: "+hours+" "+mins+" "+secs+" "+"\nTime Orbs: "+orbs;
						    }
						    else if (mins>0)
						    {
						    	mastrTempString[1]="Touch profile again to play.\nPlay Time: "+mins+" "+secs+" "+"\nTime Orbs: "+orbs;
						    }
						    else
						    {
						    	mastrTempString[1]="Touch profile again to play.\nPlay Time: "+secs+" "+"\nTime Orbs: "+orbs;
						    }
							mastrTempString[0]="Delete";
							
						}
						else
						{
							FrontEndElements.FEE_profile_select_menu[i].mdwSpriteColor=0xFFFFFF60;
							FrontEndElements.FEE_profile_select_menu[i].madwMonitorAction=FrontEndElements.FEAA_set_active_profiles[i];
						}
					}
					else
					{
						FrontEndElements.FEE_profile_select_menu[i].mdwDefaultSprite=5;
						FrontEndElements.FEE_profile_select_menu[i].mdwTextColor=0xFFFFFF80;
						if (mbUseNamedProfiles)
						{
							FrontEndElements.FEE_profile_select_menu[i].madwMonitorAction=FrontEndElements.FEAA_initialize_profiles[i];					
						}
						else
						{
							FrontEndElements.FEE_profile_select_menu[i].madwMonitorAction=FrontEndElements.FEAA_initialize_profiles_no_name[i];							
						}
						FrontEndElements.FEE_profile_select_menu[i].mdwSpriteColor=0xFFFFFFC0;
					}
				}
				
				FrontEndElements.FE_profile_delete.mstrTextPointer=mastrTempString[0];
				FrontEndElements.FE_profile_stats.mstrTextPointer=mastrTempString[1];	
				mbRedrawImages=true;
				mbRedrawText=true;				
				SetupScreen();

				}break;
			
			case FRONT_END_SCREEN_INTRO:
				// When its timer is positive, the intro counts it down and then starts an alpha
				// fade to the main menu.
				if (mfScreenTimer>0)
				{
					mfScreenTimer-=t;
					if (mfScreenTimer<=0)
					{
						mfScreenTimer=0;
						mdwFadeType=FRONT_END_FADE_TYPE_ALPHA;
						mdwShowState=FEDSS_FADE_OUT;
						mdwNextScreen=FRONT_END_SCREEN_MAIN_MENU;						
					}
				}
				break;
				
			case FRONT_END_SCREEN_SPLASH_TAG:
			{					
				// Each splash counts down its timer and then fades to the next screen in the
				// sequence.
				mfSplashTimer-=t;
				if (mfSplashTimer<=0.0f)
				{
					mdwShowState=FEDSS_FADE_OUT;
					mdwNextScreen=FRONT_END_SCREEN_SPLASH_BBC;
				}
			}break;

			case FRONT_END_SCREEN_SPLASH_BBC:
			{				
				mfSplashTimer-=t;
				if (mfSplashTimer<=0.0f)
				{
					mdwShowState=FEDSS_FADE_OUT;
					mdwNextScreen=FRONT_END_SCREEN_MAIN_MENU;
				}
			}break;
			
		}
		// Element monitors are checked in element order; textbox index-1 matches the element
		// because index has already been advanced. An action runs only while input is accepted,
		// the monitor has a touch whose flags match the mask, and the element has an action list.
		index=0;
		fee = mCurrentScreen.maElement[index++];
		while(fee!=null)
		{
			if (((mdwShowState==FEDSS_MAIN)||(mdwShowState==FEDSS_FADE_IN))&&(fee.mdwMonitor>=0))
			{
				TouchMonitor tmTmp=mTouchManager.GetTouchMonitor(madwTouchMonitor[fee.mdwMonitor+TM_FE_BUTTON_0]);
				if ((tmTmp.GetTouchIndex()>=0)&&((tmTmp.GetFlags()&dwValidTouchFlags)!=0)&&(fee.madwMonitorAction!=null))
				{
					UpdateElementAction(fee,textbox[index-1]);
				}
			}
			fee=mCurrentScreen.maElement[index++];
		}
	}



	/**
	 * Interprets an element's action array from the start until the -1 terminator. Cases move idx
	 * past their opcode and any operand, so an array holding go-to-screen 5 and then -1 reads two
	 * slots and stops. Several actions only queue game messages, whose effects are handled outside
	 * this class.
	 */
	private void UpdateElementAction(FrontEndElement in_element,TextBox in_textbox) throws Exception
	{
		int idx;
		idx=0;
		int[] fea=in_element.madwMonitorAction;
		while((fea[idx])!=-1)
		{		
			switch(fea[idx])
			{
				case FEA_SET_COLOR:
				{
					in_textbox.SetColor(fea[idx + 1]);
					mbRedrawText=true;
					mbRecolorText=true;
					idx+=2;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;
				case FEA_GO_TO_SCREEN:
				{
					// Screen changes are deferred: the fade out runs first, and FEDSS_NEXT then
					// switches to the stored screen.
					mdwShowState=FEDSS_FADE_OUT;
					mdwNextScreen=fea[idx+1];
					idx+=2;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;
				
				case FEA_TARDIS_EXIT:
				{
					AddGameMsg(18,new int[] {1000,900});
					idx++;
				}
				break;

				case FEA_SET_ACTIVE_SPRITE:
				{
					idx+=2;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_NEXT_LEVEL:
				{
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_SET_LEVEL:
				{
					AddGameMsg(11,new int[] {fea[idx+1]});
					idx+=2;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_SET_QUICKPLAY_SUB_PROGRESS:
				{
					maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplaySubProgress=fea[idx + 1];
					idx+=2;
				}
				break;

				case FEA_START_GAME:
				{
					mSoundBank.StopAlbum();
					mdwShowState=FEDSS_FADE_OUT;
					// Starting a game goes through the loading screen. Director 0 is held latent
					// until that screen finishes fading in, and Update then hands over.
					mdwLatentNextDirector=0;
					mdwNextDirectorMessage=0;
					mdwNextScreen=FRONT_END_SCREEN_LOADING;
					idx++;
					
					mSoundBank.PlaySound(1,1.0f);
				}
				break;
				case FEA_SET_FADE_TYPE:
				{
					
					mdwFadeType=fea[idx+1];
					idx+=2;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;
				case FEA_SET_ACTIVE_PROFILE:
				{
				
					// A negative operand falls back to the primary profile and then to slot 0, so
					// the active index is non-negative afterwards.
					mMasterProfile.SetActiveGameProfile(fea[idx + 1]);
					if (mMasterProfile.GetActiveGameProfile()<0)
					{
						
						mMasterProfile.SetActiveGameProfile(mMasterProfile.GetPrimaryGameProfile());
						if (mMasterProfile.GetActiveGameProfile()<0)
						{
							mMasterProfile.SetActiveGameProfile(0);
						}
					}
					
					if (maGameProfiles[mMasterProfile.GetActiveGameProfile()].mbUsed==false)
					{
						
						AddGameMsg(25,null);
					}
					
					idx+=2;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;
				case FEA_SET_LEVEL_FROM_PROFILE:
				{
					AddGameMsg(10,new int[] {mMasterProfile.GetActiveSeries()});
					// The level index is derived from the active series together with the
					// profile's story progress and sub-progress in that series.
					int dwMsgParam=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()],maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwSubProgress[mMasterProfile.GetActiveSeries()]);							
					AddGameMsg(11,new int[] {dwMsgParam}); 
					idx++;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;
	
				
				
				case FEA_SET_LEVEL_FROM_QUICKPLAY:
				{
					AddGameMsg(10,new int[] {mMasterProfile.GetActiveSeries()});
					// Same derivation as the story case, but from the quickplay progress and
					// sub-progress.
					int dwMsgParam=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplayProgress,maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplaySubProgress);							
					AddGameMsg(11,new int[] {dwMsgParam}); 
					idx++;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_SET_QUICKPLAY_LEVEL:
				{
					maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplayProgress=fea[idx + 1];
					// Choosing a quickplay level restarts it at sub-progress 0.
					maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplaySubProgress=0;
					idx+=2;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_SET_SCREEN_TIMER_MINIMUM:
				{
					// A small positive timer makes the completion reveal advance on the next
					// frame.
					mfScreenTimer=0.01f;
					idx++;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_SET_GAMEDIRECTOR_STORY_MODE:
				{
					AddGameMsg(8,null);
					idx++;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE:
				{
					AddGameMsg(9,null);
					idx++;
					mSoundBank.PlaySound(1,1.0f);
				}
				break;

				case FEA_SET_FRONT_END_MUSIC:
				{
					mSoundBank.ReleaseMusicByAssociation(-1);
					mSoundBank.StopAlbum();
					mSoundBank.LoadMusicByAssociation(16);
					mSoundBank.StartAlbum();
					idx++;					
				}
				break;
				
				case FEA_SAVE_MASTER_PROFILE:
				{
					AddGameMsg(23,null);
					idx++;
				}
				break;

				case FEA_START_OPENFEINT:
				{
					AddGameMsg(20,null);
					idx++;
				}
				break;

				case FEA_DELETE_ACTIVE_PROFILE:
				{
					// Deletion requires an active, used slot; afterwards no profile is active.
					if ((mMasterProfile.GetActiveGameProfile()>=0)&&(maGameProfiles[mMasterProfile.GetActiveGameProfile()].mbUsed))
					{
						maGameProfiles[mMasterProfile.GetActiveGameProfile()].Reset();
						mMasterProfile.SetActiveGameProfile(-1);
						AddGameMsg(29,null);
					}
					idx++;
				}
				break;

				case FEA_SET_NO_ACTIVE_PROFILE:
				{
					mMasterProfile.SetActiveGameProfile(-1);
					idx++;
				}
				break;

				case FEA_RESET_QUICKPLAY_STATS:
				{
					maGameProfiles[mMasterProfile.GetActiveGameProfile()].ResetQuickplayStats();
					idx++;
				}
				break;
				
				case FEA_CREATE_NEW_PROFILE:
				{
					// A new profile is named from its slot number counted from 1, so slot 2
					// becomes Game 3.
					maGameProfiles[mMasterProfile.GetActiveGameProfile()].Init("Game "+(mMasterProfile.GetActiveGameProfile()+1));
					if (mMasterProfile.GetActiveGameProfile()<0)
					{
						mMasterProfile.SetPrimaryGameProfile(mMasterProfile.GetActiveGameProfile());
					}
					
					AddGameMsg(25,null);
					AddGameMsg(23,null);					
					AddGameMsg(8,null);
					AddGameMsg(10,new int[] {mMasterProfile.GetActiveSeries()});
					int dwMsgParam=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()],maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwSubProgress[mMasterProfile.GetActiveSeries()]);							
					AddGameMsg(11,new int[] {dwMsgParam}); 
					
					idx++;
				}
				break;
				case FEA_PURCHASE_PACK:
				{
					// The operand becomes a product string through the purchase manager and is
					// sent to the billing manager. The outcome arrives later as an event that
					// UpdateQuickplayScreen reads.
					String productID=mGame.GetPurchaseManager().GetProductStringFromInt(fea[idx + 1]);
					mGame.GetBillingManager().RequestPurchase(productID);
					idx+=2;
				}
				break;

			}
		}
	}
	
	/**
	 * Draws each element's text box in element order, skipping null or empty text. Element colours
	 * are applied only when inbResetColor is true; otherwise each box keeps the colour it last
	 * had.
	 */
	public void RedrawText(FrontEndScreen inScreen,boolean inbResetColor)
	{
		int dwIndex=0;
		FrontEndElement Element=inScreen.maElement[dwIndex];
		while(Element!=null)
		{
			if ((Element.mstrTextPointer!=null)&&(Element.mstrTextPointer.length()>0))
			{
				if (inbResetColor)
				{
					textbox[dwIndex].SetColor(Element.mdwTextColor);
				}
				textbox[dwIndex].SetScale(Element.mfTextScale,114);				
				textbox[dwIndex].Draw();
			}
			Element=inScreen.maElement[++dwIndex];
		}		
	}

	/**
	 * Queues a new sprite instance for every element that has a sprite, each time it runs, which
	 * Update does on every shown frame. It also refreshes the text area of elements that have an
	 * explicit width.
	 */
	public void RedrawImages(FrontEndScreen in_screen)
	{
		int index=0;
		FrontEndElement in_element=in_screen.maElement[index];
		while(in_element!=null)
		{
			if (in_element.mdwActiveSprite>=0)
			{
				SpriteInstance SpriteInst;
				// An mfX of -1 selects the constructor without a position, and blending is enabled
				// only for positioned sprites.
				if (in_element.mfX!=-1)
				{
					SpriteInst=new SpriteInstance(2,in_element.mdwActiveSprite,(int)in_element.mfX,(int)in_element.mfY,770,771,false,false,1,in_element.mfSpriteScale);
					SpriteInst.SetColour(in_element.mdwSpriteColor);
					SpriteInst.SetBlendEnabled(true);
				}
				else
				{
					SpriteInst=new SpriteInstance(2,in_element.mdwActiveSprite,770,771,true);
					SpriteInst.SetColour(in_element.mdwSpriteColor);
				}
				mRenderer.AddSprite(SpriteInst);
			}
			if (in_element.mstrTextPointer!=null)
			{
				if (in_element.mfWidth>=0)
				{
					textbox[index].SetArea(in_element.mfX,in_element.mfY,in_element.mfWidth,in_element.mfHeight);
				}
				else
				{
					int dwSpriteIndex=in_element.mdwActiveSprite;
				}
			}
			in_element=in_screen.maElement[++index];
		}
	}

	private void ResetTempStrings()
	{
		for (int i=0;i<NUM_TEMP_STRINGS;i++)
		{
			mastrTempString[i]="";
		}		
		mstrLongTempString="";
	}

	/**
	 * Skips null entries across the whole array rather than stopping at the first null.
	 */
	private void UpdateForScreenSize(FrontEndElement[] inaElements)
	{
		for(int i=0;i<inaElements.length;i++)
		{
			if (inaElements[i]!=null)
			{
				inaElements[i].UpdateForScreenSize();
			}
		}
	}
	
	private void UpdateTextBoxForScreenSize(FrontEndElement[] inaElements)
	{
		for(int i=0;i<inaElements.length;i++)
		{
			if (inaElements[i]!=null)
			{
				inaElements[i].UpdateTextBoxForScreenSize();
			}
		}
	}
	
	/**
	 * Scales from a 480-wide reference, so 16 becomes 32 on a 960-wide screen.
	 */
	private final float UpdateXForScreenSize(float infX)
	{
		return((float)((float)infX/((float)480))*SCUtilities.GetScreenWidth());
	}

	/**
	 * Scales from a 320-high reference, so 160 becomes 320 on a 640-high screen.
	 */
	private final float UpdateYForScreenSize(float infY)
	{
		return((float)((float)infY/((float)320))*SCUtilities.GetScreenHeight());
	}

	/**
	 * Advances the touch manager, then feeds its touch list to each monitor in slot order. Does
	 * nothing until Init's first stage has created the manager.
	 */
	@Override
	public void UpdateTouches()
	{
		if (mTouchManager!=null)
		{
			TouchManager tmm=mTouchManager;
	
			int dwCount=tmm.GetTotalTouchMonitors();
			// The manager is updated before the monitors so that they read this frame's touches.
			tmm.Update();
			
			for (int i=0;i<dwCount;i++)
			{
				TouchMonitor tmTmp=tmm.GetTouchMonitor(madwTouchMonitor[i]);
				if (tmTmp!=null)
				{
					tmTmp.Update(tmm.mllTouches);
				}
			}
		}
	}	


	/**
	 * Advances the music and runs the director's state machine once per frame: init stages first,
	 * then the show cycle. Redraws happen on every shown frame after UpdateScreen, so screen logic
	 * runs before this frame's fade step.
	 */
	@Override
	public void Update(float infDeltaTime) throws Exception
	{
		mSoundBank.UpdateAlbum(infDeltaTime);
		UpdateTimeTunnel(infDeltaTime);

		
		switch(mdwState)
		{
			
			case FEDS_INIT:
			{				
				Init(mdwInitState);
				// With init starting at FEDIS_TEXTURES, the first entry takes four frames; after a
				// screen change, init starts at FEDIS_RENDER and takes two.
				mdwInitState++;
				if (mdwInitState==FEDIS_DONE)
				{
					// The show cycle starts with a fade in from 0. At rate 1.0 a fade takes one
					// second, about 60 frames at 60 frames per second.
					AddGameMsg(6,new int[] {1});
					mdwState=FEDS_SHOW;
					mdwShowState=FEDSS_FADE_IN;
					// The loading screen keeps the album stopped.
					if (mdwCurrentScreenIndex!=FRONT_END_SCREEN_LOADING)
					{
						mSoundBank.StartAlbum();
					}
					mfFadeValue=0.0f;
					mfFadeRate=1.0f;
				}
			}	
			break;
			case FEDS_SHOW:
			{				
				switch(mdwShowState)
				{
					case FEDSS_MAIN:
					case FEDSS_FADE_IN:
					case FEDSS_FADE_OUT:
										
					// A latent director change waits for MAIN, which a screen reaches only after
					// its fade in completes, so the loading screen is visible before the
					// hand-over.
					if ((mdwShowState==FEDSS_MAIN)&&(mdwLatentNextDirector!=-1))
					{
						mdwNextDirector=mdwLatentNextDirector;
						mdwLatentNextDirector=-1;
						mSoundBank.StopAlbum();
						mdwShowState=FEDSS_NEXT;
						return;
					}
					
					mbRedrawText=false;
					mbRedrawImages=false;
					mbRecolorText=false;
					mbDontRecalculateText=false;
					
					UpdateScreen(infDeltaTime);
				
					if (mdwShowState==FEDSS_FADE_IN)
					{
						if (mfFadeValue<1.0f)
						{
							mfFadeValue+=mfFadeRate*infDeltaTime;
						}
						if (mfFadeValue>=1.0f)
						{
							mfFadeValue=1.0f;
							mdwShowState=FEDSS_MAIN;
						}
						// Both fade types set the same alpha and redraw flags here.
						if (mdwFadeType==FRONT_END_FADE_TYPE_BLACK)
						{						
							mfAlphaValue=mfFadeValue;							
							mbRedrawImages=true;
							mbRedrawText=true;
							mbRecolorText=true;							
						}
						else if (mdwFadeType==FRONT_END_FADE_TYPE_ALPHA)
						{
							mfAlphaValue=mfFadeValue;
							mbRedrawImages=true;
							mbRedrawText=true;
							mbRecolorText=true;
						}
						mRenderer.mfMasterAlpha=mfAlphaValue;
					}
					else if (mdwShowState==FEDSS_FADE_OUT)
					{
						if (mfFadeValue>0.0f)
						{
							mfFadeValue-=mfFadeRate*infDeltaTime;
						}
						if (mfFadeValue<=0.0f)
						{
							mfFadeValue=0.0f;
							mdwShowState=FEDSS_NEXT;
							
						}
						if (mdwFadeType==FRONT_END_FADE_TYPE_BLACK)
						{
							mfAlphaValue=mfFadeValue;							
							mbRedrawImages=true;
							mbRedrawText=true;							
							mbRecolorText=true;							
						}
						else if (mdwFadeType==FRONT_END_FADE_TYPE_ALPHA)
						{						
							mfAlphaValue=mfFadeValue;
							mbRedrawImages=true;
							mbRedrawText=true;
							mbRecolorText=true;
						}
						mRenderer.mfMasterAlpha=mfAlphaValue;
					}
					else // main
					{
						mRenderer.mfMasterAlpha=1.0f;
					}
					
					RedrawImages(mCurrentScreen);
					RedrawText(mCurrentScreen,mbRecolorText);
					break;
					
					case FEDSS_NEXT:
					
						// A director change takes precedence over a screen change, and both
						// pending values are cleared afterwards.
						if (mdwNextDirector!=-1)
						{
							AddGameMsg(17,null);
							AddGameMsg(7,new int[] {mdwNextDirector,mdwNextDirectorMessage});
						}
						else if (mdwNextScreen!=-1)
						{
							// The new screen is set up from the render stage, skipping the touch
							// and sound stages.
							SetScreen(mdwNextScreen);
							mdwState=0;
							mdwInitState=FEDIS_RENDER;
							mdwShowState=FEDSS_FADE_IN;
						}
						else
						{
							// no next screen: fade back in
							mdwShowState=FEDSS_FADE_IN;
						}
						
						mdwNextDirector=-1;
						mdwNextScreen=-1;
					break;
				}
			}
			break;
		}
	}

	/**
	 * Runs when this director becomes active. It selects black fades, sets the camera and time
	 * tunnel, and picks the first screen from indwMsg. Messages 1 and 4 queue the level to play,
	 * from story or quickplay progress respectively, and route through the loading screen with
	 * director 0 held latent.
	 */
	@Override
	public void Begin(int indwPrevDirector,int indwMsg)
	{
		mdwFadeType=FRONT_END_FADE_TYPE_BLACK;
		AddGameMsg(5,new int[] {16});
		mCamera=mGame.SetupFrontendCamera();
		mRenderer.SetTimeTunnelActive(true);
		
		try 
		{
			LoadTimeTunnel();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// the message selects the screen shown when arriving from another director
		switch(indwMsg)
		{
			// Message 0 goes to the main menu, 2 and 5 to the episode and quickplay completion
			// screens, 3 to the credits and 6 to the first splash.
			case 0:
				SetScreen(FRONT_END_SCREEN_MAIN_MENU);	
			break;
			
			case 1: 
				mdwLatentNextDirector=0;
				mdwNextDirectorMessage=0;
				AddGameMsg(10,new int[] {mMasterProfile.GetActiveSeries()});
				// The level index reads the active profile, so an active profile has to be set
				// before this message arrives.
				int dwMsgParam=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()],maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwSubProgress[mMasterProfile.GetActiveSeries()]);							
				AddGameMsg(11,new int[] {dwMsgParam}); 
				SetScreen(FRONT_END_SCREEN_LOADING);
			break;
			case 2:
				SetScreen(FRONT_END_SCREEN_EPISODE_COMPLETE);	
			break;
			case 3:
				SetScreen(FRONT_END_SCREEN_CREDITS);
			break;
			case 4: 
				mdwLatentNextDirector=0;
				mdwNextDirectorMessage=0;
				AddGameMsg(10,new int[] {mMasterProfile.GetActiveSeries()});
				int msgParam=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplayProgress,maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplaySubProgress);							
				AddGameMsg(11,new int[] {msgParam}); 
				SetScreen(FRONT_END_SCREEN_LOADING);
			break;
			case 5:
				SetScreen(FRONT_END_SCREEN_QUICKPLAY_COMPLETE);	
			break;
			case 6:
				SetScreen(FRONT_END_SCREEN_SPLASH_TAG);
				break;
		}
	}
	
	/**
	 * Turns off the time tunnel, releases the front end music association and clears the renderer
	 * when another director takes over.
	 */
	@Override
	public void Resign(int indwNewDirector,int indwMsg)
	{
		mRenderer.SetTimeTunnelActive(false);
		mSoundBank.ReleaseMusicByAssociation(16);
		mRenderer.Clear();
	}
	
	
	/**
	 * Works out the level index about to be played: from quickplay progress when the game
	 * director's play mode is 1, and from story progress otherwise. It then compares that index
	 * with the highest level the purchase manager allows; equality counts as purchased.
	 */
	protected boolean CheckIfNextLevelHasBeenPurchased()
	{
		GameDirector GD=(GameDirector)(mGame.GetDirector(0));
		int currentLevel=0;
		int maxLevel=0;
		
		if (GD.GetPlayMode()==1)
		{
			currentLevel=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplayProgress,maGameProfiles[mMasterProfile.GetActiveGameProfile()].mdwQuickplaySubProgress);
		}
		else
		{
			currentLevel=GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mMasterProfile.GetActiveSeries(),maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwProgress[mMasterProfile.GetActiveSeries()],maGameProfiles[mMasterProfile.GetActiveGameProfile()].madwSubProgress[mMasterProfile.GetActiveSeries()]);
		}
	
		maxLevel=mGame.GetPurchaseManager().GetMaxLevelAvailable();
		
		if (currentLevel<=maxLevel)
		{
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Drains the billing manager's event list each frame. Accepted and failed purchases mark the
	 * pipeline ready and fade to the matching result screen, a pending purchase disables the buy
	 * buttons on both layouts, and IABE_NONE marks the pipeline ready and returns to the main
	 * menu.
	 */
	protected void UpdateQuickplayScreen()
	{
		LinkedList<IBillingManager.IAB_EVENT> events=mGame.GetBillingManager().GetEvents();
		
		if (events!=null)
		{
			for (IBillingManager.IAB_EVENT event : events)
			{
				switch (event)
				{
					case IABE_NONE:
					{
						mGame.GetBillingManager().SetPipelineReady(true);
						mdwShowState=FEDSS_FADE_OUT;
						mdwNextScreen=FRONT_END_SCREEN_MAIN_MENU;
					}break;
					
					
					case IABE_PENDING:
					{
						// disable the buy it buttons
						FrontEndElements.FE_buyit_non_uk_0.mdwDefaultSprite=25;
						FrontEndElements.FE_buyit_non_uk_1.mdwDefaultSprite=25;
						FrontEndElements.FE_buyit_non_uk_2.mdwDefaultSprite=25;
						FrontEndElements.FE_buyit_uk_0.mdwDefaultSprite=25;
						FrontEndElements.FE_buyit_uk_1.mdwDefaultSprite=25;
						
						FrontEndElements.FE_buyit_non_uk_0.mdwActiveSprite=25;
						FrontEndElements.FE_buyit_non_uk_1.mdwActiveSprite=25;
						FrontEndElements.FE_buyit_non_uk_2.mdwActiveSprite=25;
						FrontEndElements.FE_buyit_uk_0.mdwActiveSprite=25;
						FrontEndElements.FE_buyit_uk_1.mdwActiveSprite=25;
						
						FrontEndElements.FE_buyit_non_uk_0.madwMonitorAction=null;
						FrontEndElements.FE_buyit_non_uk_1.madwMonitorAction=null;
						FrontEndElements.FE_buyit_non_uk_2.madwMonitorAction=null;
						FrontEndElements.FE_buyit_uk_0.madwMonitorAction=null;
						FrontEndElements.FE_buyit_uk_1.madwMonitorAction=null;
					}break;
					
					
					case IABE_ACCEPTED:
					{
						mGame.GetBillingManager().SetPipelineReady(true);
						mdwShowState=FEDSS_FADE_OUT;
						mdwNextScreen=FRONT_END_SCREEN_PURCHASE_SUCCESSFUL;
					}break;
					
					case IABE_FAILED:
					{
						mGame.GetBillingManager().SetPipelineReady(true);
						// show the purchase error screen
						mdwShowState=FEDSS_FADE_OUT;
						mdwNextScreen=FRONT_END_SCREEN_PURCHASE_ERROR;
					}break;
					
					case IABE_REFUNDED:
					{
						// show the refund screen
						mdwShowState=FEDSS_FADE_OUT;
						mdwNextScreen=FRONT_END_SCREEN_PURCHASE_REFUND;
					}break;
					
				}
			}
			// Clearing after the loop keeps events from being handled again on the next frame, and
			// avoids changing the list while it is being iterated.
			events.clear();
		}
	}
}
