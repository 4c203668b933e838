/*
 * Runs one playable episode from loading to its end. Each Update call drives a top-level state
 * (init, play, deallocate). Init runs one loading step per call. Play combines a screen-fade
 * state, a game state (main, pause, game over) and a game substate (intro, dialog, death,
 * complete, outro and others). Maps sit on a 3x3 grid whose door destinations are wired when the
 * episode loads. Players change map only when both leave through the same door; this fades out,
 * writes a save file for the profile and activates the target map. Entities and scripts report
 * back through ProcessEntityMessage and AddGameEvent, and the event list is cleared at the start
 * of each main-state frame. UpdateCamera recomputes the camera every frame from a position index,
 * a focus index and an optional focus entity.
 */
package com.callaria.doctorwho.states;

import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.AcheivementMonitor;
import com.callaria.doctorwho.components.GameScript;
import com.callaria.doctorwho.components.ModelBank;
import com.callaria.doctorwho.components.PerspectiveCameraInstance;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.SoundBank;
import com.callaria.doctorwho.components.Sprite;
import com.callaria.doctorwho.components.SpriteInstance;
import com.callaria.doctorwho.components.StringBank;
import com.callaria.doctorwho.components.TextBox;
import com.callaria.doctorwho.components.TextureBank;
import com.callaria.doctorwho.components.entities.AmyEntity;
import com.callaria.doctorwho.components.entities.CollectableEntity;
import com.callaria.doctorwho.components.entities.DoctorEntity;
import com.callaria.doctorwho.components.entities.Entity;
import com.callaria.doctorwho.components.entities.PlayableEntity;
import com.callaria.doctorwho.components.entities.PortalEntity;
import com.callaria.doctorwho.components.entities.TardisEntity;
import com.callaria.doctorwho.components.input.Button;
import com.callaria.doctorwho.components.input.Joystick;
import com.callaria.doctorwho.components.input.TouchManager;
import com.callaria.doctorwho.components.input.TouchMonitor;
import com.callaria.doctorwho.components.map.LightEnvironment;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.loader.MapLoader;
import com.callaria.doctorwho.data.Episode;
import com.callaria.doctorwho.data.MapElements;
import com.callaria.doctorwho.userdata.DataFile;
import com.callaria.doctorwho.userdata.GameProfile;
import com.callaria.doctorwho.userdata.MasterProfile;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.IOException;

/* -------------------------------------------------------------------------------- */
public class GameDirector extends Director
{
	/* ---------------------------------------------------------------------------- */
	public static final int MAX_INVENTORY = 10;
	/**
	 * Length of the global script counter array. InitStateMaps, LoadState and SaveState all loop
	 * over exactly this many entries, so changing it also changes the save file layout.
	 */
	public static final int NUM_GLOBAL_GS_COUNTERS = 8;
	/**
	 * Capacity of the per-frame event list. Once 64 events are queued in one frame, AddGameEvent
	 * drops further events and returns false.
	 */
	public static final int MAX_GAME_EVENTS = 64;
	/**
	 * Length of the episode script counter array. It is saved and loaded entry by entry like the
	 * global counters, so it is part of the save layout too.
	 */
	public static final int NUM_EPISODE_GS_COUNTERS = 8;
	/* ---------------------------------------------------------------------------- */
	public static final int ENTRY_MODE_NONE = -1;
	/**
	 * Chosen in SetGameSubstate(GDGSS_INTRO): TARDIS when the active map holds one, otherwise
	 * PORTAL when it has an inbound portal, otherwise NONE. NONE makes the intro jump straight to
	 * the game.
	 */
	public static final int ENTRY_MODE_TARDIS = 0;
	public static final int ENTRY_MODE_PORTAL = 1;
	/* ---------------------------------------------------------------------------- */
	public static final int EXIT_MODE_NONE = -1;
	/**
	 * Chosen in SetGameSubstate(GDGSS_OUTRO) the same way, from the map's TARDIS or its outbound
	 * portal.
	 */
	public static final int EXIT_MODE_TARDIS = 0;
	public static final int EXIT_MODE_PORTAL = 1;
	/* ---------------------------------------------------------------------------- */
	public static final String MAP_SAVE_FILENAME = "mapsave_";
	/* ---------------------------------------------------------------------------- */
	public static final int PROFILE_PROGRESS_NEXT_PART = 0;
	/**
	 * Return codes of IncrementProfileProgress and IncrementQuickplayProgress. ShowStateNext turns
	 * them into the second parameter of message 7: 1, 2 or 3 in story mode, and 4 or 5 in
	 * quickplay.
	 */
	public static final int PROFILE_PROGRESS_NEXT_EPISODE = 1;
	public static final int PROFILE_PROGRESS_END_OF_SERIES = 2;
	public static final int PROFILE_PROGRESS_QUICKPLAY_NEXT_PART = 3;
	public static final int PROFILE_PROGRESS_QUICKPLAY_END_OF_EPISODE = 4;
	/* ---------------------------------------------------------------------------- */
	public static final int GDS_NULL = -1;
	/**
	 * Top-level state switched on in Update. INIT calls StateInit once per Update until loading
	 * finishes. PLAY calls StatePlay and then AddSprites. GDS_NULL, set by the constructor,
	 * matches no case, so nothing runs until StartEpisode sets INIT.
	 */
	public static final int GDS_INIT = 0;
	public static final int GDS_PLAY = 1;
	public static final int GDS_DEALLOCATE = 2;
	/* ---------------------------------------------------------------------------- */
	public static final int GDIS_NULL = -1;
	/**
	 * Loading steps, run in this order with one step per StateInit call. GDIS_FINAL has no handler
	 * and only advances the counter. Reaching GDIS_DONE starts play. A restart re-enters at
	 * GDIS_MAPS, so the release and asset-loading steps before it are not repeated.
	 */
	public static final int GDIS_RELEASE = 0;
	public static final int GDIS_MODELS = 1;
	public static final int GDIS_SOUND_EFFECTS = 2;
	public static final int GDIS_TEXTURES = 3;
	public static final int GDIS_MAPS = 4;
	public static final int GDIS_INPUT = 5;
	public static final int GDIS_SPRITES = 6;
	public static final int GDIS_STATE = 7;
	public static final int GDIS_CAMERA = 8;
	public static final int GDIS_RENDER = 9;
	public static final int GDIS_PLAYER = 10;
	public static final int GDIS_FINAL = 11;
	public static final int GDIS_DONE = 12;
	/* ---------------------------------------------------------------------------- */
	public static final int GDGS_MAIN = 0;
	/**
	 * Game states dispatched in StatePlay. MAIN updates the world; PAUSE and GAME_OVER only read
	 * the options panel. AddSprites draws a different overlay for MAIN, PAUSE and GAME_OVER.
	 */
	public static final int GDGS_SCENE = 1;
	public static final int GDGS_PAUSE = 2;
	public static final int GDGS_GAME_OVER = 3;
	/* ---------------------------------------------------------------------------- */
	public static final int GDGSS_MAIN = 0;
	/**
	 * Substate values also index GAME_SUBSTATE_ACTIVE_ENTITY_TYPES, so that 8-entry table must
	 * stay in this order. GameStateMain has no handler for GDGSS_NEXT_MAP; SetGameSubstate only
	 * moves the camera for it while the fade-out runs.
	 */
	public static final int GDGSS_INTRO = 1;
	public static final int GDGSS_DIALOG = 2;
	public static final int GDGSS_SHOW = 3;
	public static final int GDGSS_DEATH = 4;
	public static final int GDGSS_NEXT_MAP = 5;
	public static final int GDGSS_COMPLETE = 6;
	public static final int GDGSS_OUTRO = 7;
	/* ---------------------------------------------------------------------------- */
	public static final int GDNA_NEXT_MAP = 0;
	/**
	 * Action run by ShowStateNext once a fade-out has finished. It is always set together with
	 * mdwShowState = GDSS_FADE_OUT or GDSS_NEXT. The value -1, set by CleanVariables and by the
	 * dialog substate, matches no case.
	 */
	public static final int GDNA_DIALOG = 1;
	public static final int GDNA_RESTART = 2;
	public static final int GDNA_GAME = 3;
	public static final int GDNA_MAIN_MENU = 4;
	public static final int GDNA_NEXT_EPISODE = 5;
	public static final int GDNA_OUTRO = 6;
	/* ---------------------------------------------------------------------------- */
	public static final int LOAD_MAP_FROM_PLAYER_DATA = 0;
	/**
	 * Map source read by InitStateMaps. Only LOAD_MAP_FROM_RESOURCES makes the loader read the
	 * episode file; the other value reuses whatever the loader already holds.
	 */
	public static final int LOAD_MAP_FROM_RESOURCES = 1;
	/* ---------------------------------------------------------------------------- */
	public static final int GDSS_MAIN = 0;
	/**
	 * Screen fade states. FADE_IN raises mfFadeValue to 1 and then hands over to MAIN. FADE_OUT
	 * lowers it to 0 and then switches to NEXT, where ShowStateNext runs the queued mdwNextAction.
	 */
	public static final int GDSS_FADE_IN = 1;
	public static final int GDSS_FADE_OUT = 2;
	public static final int GDSS_NEXT = 3;
	/* ---------------------------------------------------------------------------- */
	/* Camera position indexes */
	public static final int CAMPOS_SOUTH_WEST = 0;
	/**
	 * Read by the first switch in UpdateCamera. ENTITY_* positions follow mCameraFocusEntity.
	 * PLAYER_* positions follow the current player, but only while a focus entity is set.
	 * ARBITRARY_* positions use mafCameraArbitraryFocus, THEME_* use the theme pan points, and the
	 * ROTATE entries leave the camera where it was.
	 */
	public static final int CAMPOS_SOUTH = 1;
	public static final int CAMPOS_ENTITY_SOUTH_WEST = 2;
	public static final int CAMPOS_ENTITY_SOUTH = 3;
	public static final int CAMPOS_ENTITY_WEST = 4;
	public static final int CAMPOS_ENTITY_FRONT = 5;
	public static final int CAMPOS_ENTITY_BACK = 6;
	public static final int CAMPOS_ENTITY_ROTATE = 7;
	public static final int CAMPOS_ENTITY_OUTWARD_FIXED_Y = 8;
	public static final int CAMPOS_PLAYER_SOUTH_WEST = 9;
	public static final int CAMPOS_PLAYER_SOUTH = 10;
	public static final int CAMPOS_PLAYER_WEST = 11;
	public static final int CAMPOS_PLAYER_FRONT = 12;
	public static final int CAMPOS_PLAYER_BACK = 13;
	public static final int CAMPOS_PLAYER_ROTATE = 14;
	public static final int CAMPOS_ARBITRARY_SOUTH = 15;
	public static final int CAMPOS_ARBITRARY_SOUTH_WEST = 16;
	public static final int CAMPOS_ARBITRARY_SOUTH_EAST = 17;
	public static final int CAMPOS_OVERVIEW = 18;
	public static final int CAMPOS_THEME_1 = 19;
	public static final int CAMPOS_THEME_2 = 20;
	/* ---------------------------------------------------------------------------- */
	/* Camera focus indexes */
	public static final int CAMFOC_CENTER = 0;
	/**
	 * Look-at indexes, resolved in the second switch of UpdateCamera. ENTITY, ENTITY_FIXED_Y and
	 * ARBITRARY_FIXED_Y set bSnap, which lets a lerp end once the camera is within one engine unit
	 * of its target.
	 */
	public static final int CAMFOC_ACTIVE_PLAYER = 1;
	public static final int CAMFOC_BOTH_PLAYERS = 2;
	public static final int CAMFOC_ENTITY = 3;
	public static final int CAMFOC_ENTITY_FIXED_Y = 4;
	public static final int CAMFOC_ARBITRARY_FIXED_Y = 5;
	public static final int CAMFOC_THEME_1 = 6;
	public static final int CAMFOC_THEME_2 = 7;
	/* ---------------------------------------------------------------------------- */
	/* Number of frames to use a max delta time */
	private static final int NUM_FRAMES_TO_CAP_DELTA_TIME = 7;
	/**
	 * Delta time used for the first NUM_FRAMES_TO_CAP_DELTA_TIME play frames after loading or
	 * after a map change. Update substitutes this value for the measured delta whether the
	 * measured one is larger or smaller.
	 */
	private static final float START_FRAME_RATE_CAP = 0.033f;
	/* ---------------------------------------------------------------------------- */
	private static final int TM_JOYSTICK = 0;
	/**
	 * Indexes into madwTouchMonitor and kstrTouchMonitorName, which must stay aligned.
	 * TM_SWITCHBUTTON is public because GetButton is queried with it.
	 */
	private static final int TM_ACTIONBUTTON = 1;
	public static final int TM_SWITCHBUTTON = 2;
	private static final int TM_PAUSE_OPTIONS = 3;
	private static final int TM_PAUSEBUTTON = 4;
	private static final int TM_WHOLESCREEN = 5;
	/* ---------------------------------------------------------------------------- */
	public static final float GUI_SPEECH_BUBBLE_FONT_SCALE = (0.25f);
	/**
	 * Size of the TouchManager and of madwTouchMonitor. UpdateTouches indexes madwTouchMonitor up
	 * to the manager's monitor count, so that count must not exceed this.
	 */
	private static final int NUM_TM = 6;
	/* ---------------------------------------------------------------------------- */
	public static final int GUI_DPAD_IMAGE_WIDTH = 106;
	public static final int GUI_DPAD_IMAGE_HEIGHT = 106;
	/* ---------------------------------------------------------------------------- */
	public static final int GUI_SPEECH_BUBBLE_OFFSET_X = 12;
	public static final int GUI_SPEECH_BUBBLE_OFFSET_Y = 230;
	public static final int GUI_SPEECH_BUBBLE_WIDTH = 365;
	public static final int GUI_SPEECH_BUBBLE_HEIGHT = 66;
	public static final int GUI_SPEECH_BUBBLE_IMAGE_HEIGHT = 66;
	public static final int GUI_SPEECH_BUBBLE_LEFT_IMAGE_WIDTH = 16;
	public static final int GUI_SPEECH_BUBBLE_TEXTBOX_LEFT_MARGIN_X = 8;
	public static final int GUI_SPEECH_BUBBLE_TEXTBOX_RIGHT_MARGIN_X = 12;
	public static final int GUI_SPEECH_BUBBLE_TEXTBOX_MARGIN_Y = 2;
	public static final int GUI_SPEECH_BUBBLE_RIGHT_IMAGE_WIDTH = 27;
	/* ---------------------------------------------------------------------------- */
	/* Entity type mask passed to the entity update for each game substate,
	 * indexed by substate. -1 updates all entities, 0 updates none.
	 */
	public static final int[] GAME_SUBSTATE_ACTIVE_ENTITY_TYPES =
	{
		-1, -1, 0, -1, -1, -1, -1, -1
	};
	/* ---------------------------------------------------------------------------- */
	public static final int[] CAMERA_CYCLE_POSITIONS =
	{
		CAMPOS_PLAYER_SOUTH, CAMPOS_PLAYER_SOUTH
	};
	public static final int[] CAMERA_CYCLE_FOCUSES =
	{
		CAMFOC_ACTIVE_PLAYER, CAMFOC_ACTIVE_PLAYER
	};
	public static int[] CAMERA_CYCLE_ZOOMS =
	{
		2, 4
	};
	/* ---------------------------------------------------------------------------- */
	/* Dialog speaker portraits, indexed by dialog label */
	public static int[] DIALOG_PORTRAITS =
	{
		28,
		24,
		29,
		30,
		32,
		27,
		12,
		1,
		3,
		17,
		-1
	};
	/* ---------------------------------------------------------------------------- */
	/* Inventory graphics */
	public static int[] INVENTORY_GRAPHICS =
	{
		20,
		8,
		18,
		15,
		19,
		19,
		19,
		19,
		19,
		19,
		9
	};
	/* ---------------------------------------------------------------------------- */
	public String[] DIALOG_NAMES =
	{
		"DOCTOR",
		"AMY",
		"MRJONES",
		"MRSJONES",
		"BILLY",
		"DALEK",
		"TUT_JOYSTICK",
		"TUT_ACTION",
		"TUT_CHAR",
		"TUT_KEY",
		"TUT_NONE",
		null
	};
	/* ---------------------------------------------------------------------------- */
	private Episode[][] maaSeriesList;
	/**
	 * Together with mdwSeriesIndex (the field above), this selects the Episode from
	 * MapElements.SERIES_LIST in StartEpisode. Both values are also written first in every save
	 * file, and InitStateState compares them to decide whether a save belongs to this episode.
	 */
	private int mdwSeriesIndex;
	private int mdwEpisodeIndex;
	/**
	 * 0 uses the profile's story save slot and story progress; 1 uses the quickplay save and
	 * quickplay progress. The constructor leaves it at 1 until SetPlayMode is called.
	 */
	private int mdwPlayMode;
	/* ---------------------------------------------------------------------------- */
	private int mdwEntryMode;
	private int mdwExitMode;
	/* ---------------------------------------------------------------------------- */
	private Episode mEpisode;
	private String mEpisodeFilename;
	/**
	 * One Map per active cell of the 3x3 grid, indexed by map ident in row-major cell order. It is
	 * rebuilt by InitStateMaps and released and nulled by Resign.
	 */
	private Map[] mMapList;
	private String[] mMapCheck;
	private int mdwCurrentMap;
	private int mdwMapCount;
	/**
	 * Ident of the map whose loader data is flagged as the starting map. It stays 0 when no map is
	 * flagged. SetDefaultGameValues copies it into mdwCurrentMap.
	 */
	private int mdwStartMap;
	/* ---------------------------------------------------------------------------- */
	private PlayableEntity[] mPlayerCharacters;
	/**
	 * 0 is the Doctor and 1 is Amy (see InitStatePlayer). Everywhere in this class the other
	 * player is (mdwCurrentPlayer + 1) % 2.
	 */
	private int mdwCurrentPlayer;
	/**
	 * SetActiveMap rebuilds these three references from the entity list of each newly initialised
	 * map. CleanVariables nulls them before a load.
	 */
	private TardisEntity mTardis;
	private PortalEntity mInPortal;
	private PortalEntity mOutPortal;
	/* ---------------------------------------------------------------------------- */
	// Companion Mode
	private int mdwCompanionMode;
	/**
	 * Set true each frame by the intro, outro, dialog, show, complete and death substates, and set
	 * false each frame by the main substate.
	 */
	private boolean mbPlayerInvincible;
	/* ---------------------------------------------------------------------------- */
	// Game settings / inventory
	private int[] madwInventory;
	/* ---------------------------------------------------------------------------- */
	// Objectives
	private boolean mbObjectiveComplete;
	/**
	 * Two saved flags, readable and writable through Get/SetGlobalCircuit with index 0 or 1. A
	 * fresh start or a map rebuild clears them.
	 */
	private boolean[] mabGlobalCircuit;
	private boolean mbObjectiveCircuit;
	private boolean mbExitPortalActive;
	
	
	/**
	 * Set by message 7 or by SetObjectiveComplete, and saved with the game.
	 */
	public boolean IsObjectiveComplete()
	{
		return mbObjectiveComplete;
	}

	/**
	 * Wall the players left through: 0 north, 1 east, 2 south, 3 west, following the wiring in
	 * InitStateMaps. -1 means no transition. The matching door index is held in mdwTransitionDoor.
	 */
	private int mdwTransitionWall;
	private int mdwTransitionWallPrev;
	private int mdwTransitionDoor;
	private int mdwState;
	private int mdwShowState;
	private int mdwGameState;
	private int mdwGameSubState;
	/**
	 * Callers use this to see which GDGSS_* substate is running.
	 */
	public int GetGameSubState()
	{
		return mdwGameSubState;
	}

	private int mdwInitState;
	/**
	 * Also used as the step counter of the outro sequence.
	 */
	private int mdwIntroState; // used for intro
	private int mdwNextAction;
	private boolean mbDeactiveMaterializationOnNextAction;
	/* ---------------------------------------------------------------------------- */
	private int mdwDialogState;
	/**
	 * The dialog entry shown is mStringBank.mastrText[mdwDialogBase + mdwDialogPosition]. The
	 * position advances as entries are finished.
	 */
	private int mdwDialogBase;
	private int mdwDialogPosition;
	private String mDialogString;
	/**
	 * Index into DIALOG_NAMES and DIALOG_PORTRAITS of the current speaker. -1 marks the end of the
	 * dialog.
	 */
	private int mdwDialogLabel;
	/* ---------------------------------------------------------------------------- */
	private float mfFadeValue;
	private float mfFadeRate;
	/**
	 * Substate timer. It counts down for show, complete and death. The TARDIS intro starts it at 8
	 * and lets it count down; the TARDIS outro starts it at 0 and lets it count up.
	 */
	private float mfSceneTimer;
	private float mfIntroTimer;
	/**
	 * Collects delta time until it passes a whole second of play time (see StatePlay).
	 */
	private float mfStatsTimer;
	/* ---------------------------------------------------------------------------- */
	private char[] mabyAlphabet;
	private ModelBank mModelBank;
	private TouchManager mTouchManager;
	private PerspectiveCameraInstance mCamera;
	private int mdwCameraCycle;
	private int mdwCameraPositionIndex;
	private int mdwCameraFocusIndex;
	/**
	 * Entity used by the ENTITY camera indexes. SetCameraIndexes replaces it only when given a
	 * non-null entity, so it can outlive the entity it was set for.
	 */
	private Entity mCameraFocusEntity;
	/**
	 * Recorded from the current indexes when an attention shot begins, but only if none was
	 * already active.
	 */
	private int mdwLastCameraPositionIndex;
	private int mdwLastCameraFocusIndex;
	private Entity mLastCameraFocusEntity;
	private float[] mafCameraPosition = new float[3];
	private float[] mafCameraFocus = new float[3];
	private float mfCameraZoom;
	private float mfCameraTransitionTime;
	/**
	 * Map-unit point used by the ARBITRARY camera indexes. SetAttentionForArbitrary fills it.
	 */
	private float[] mafCameraArbitraryFocus = new float[3];
	/**
	 * While set, GameStateMain holds entities still until the camera arrives. ProcessEntityMessage
	 * then ignores new attention requests (message 8) and player-camera requests (message 17).
	 */
	private boolean mbAttentionActive;
	private float mfAttentionTimer;
	/**
	 * Entity type mask passed to UpdateEntities once an attention camera has arrived.
	 */
	private int mdwAttentionEntityMask;
	/* ---------------------------------------------------------------------------- */
	private SoundBank mSoundBank;
	/* ---------------------------------------------------------------------------- */
	private TextBox mTextboxDialog;
	private TextBox mTextboxTimer;
	private TextBox mTextboxPause;
	private TextBox mTextboxInventory;
	private boolean mbPaused;
	/* ---------------------------------------------------------------------------- */
	private StringBank mStringBank;
	/**
	 * Set when a dialog ends. The next main-state frame turns it into game event 9 after clearing
	 * the event list, so scripts see the event one frame after the dialog closes.
	 */
	private boolean mbLatentDialogFinished;
	/* ---------------------------------------------------------------------------- */
	private float mfGuiDpadUntouchedTime;
	/* ---------------------------------------------------------------------------- */
	private GameScript mGlobalScript;
	private GameScript mEpisodeScript;
	/**
	 * These arrays are handed to the scripts and to the save file. They are zeroed in place rather
	 * than reallocated, so any holder of the array reference sees the reset.
	 */
	private int[] madwGameScriptEpisodeCounter;
	private int[] madwGameScriptGlobalCounter;
	/* ---------------------------------------------------------------------------- */
	private int[] madwGameEvent;
	private int mdwGameEventIndex;
	/* ---------------------------------------------------------------------------- */
	private float mfCountdownTimer;
	private boolean mbShowCountdownTimer;
	private boolean mbRunCountdownTimer;
	/**
	 * Seconds left on the inventory count overlay, which shows the active inventory slot
	 * mdwShowInventoryIndex.
	 */
	private float mfShowInventory;
	private int mdwShowInventoryIndex;
	private float mfShowMisc;
	private int mdwShowMiscIndex;
	private int mdwShowMiscValue;
	/* ---------------------------------------------------------------------------- */
	private int mdwFirstGameSubState;
	/* ---------------------------------------------------------------------------- */
	private int[] mdwSaveStateStartPos = new int[3];
	/* ---------------------------------------------------------------------------- */
	private int mdwCurrentMapLoading;
	/* ---------------------------------------------------------------------------- */
	private float mfTimeTunnelPosition;
	/* ---------------------------------------------------------------------------- */
	private int mdwSelectedLevel;
	/* ---------------------------------------------------------------------------- */
	private MasterProfile mMasterProfile;
	private GameProfile[] maGameProfiles;
	/**
	 * Returns the profile chosen in Begin.
	 */
	public GameProfile GetProfile()
	{
		return mProfile;
	}

	
	/**
	 * Set in Begin from the active profile slot. Stats, inventory, progress and save files are all
	 * routed through it.
	 */
	private GameProfile mProfile;
	/* ---------------------------------------------------------------------------- */
	private boolean mbSpikesPlayedThisFrame;
	/* ---------------------------------------------------------------------------- */
	private boolean mbSwitchControlActive;
	/* ---------------------------------------------------------------------------- */
	private Game mGame;
	private TextureBank mTextureBank;
	private MapLoader mMapLoader;
	private Renderer mRenderer;
	/* ---------------------------------------------------------------------------- */
	
	private Button mActionButton;
	private Button mCharSwitchButton;
	private Button mPauseButton;
	private Joystick mJoystick;
    /**
     * Handles returned by TouchManager.AddTouchMonitor, indexed by the TM_* constants. A handle of
     * 0 means creation failed, and the matching control is then not built.
     */
    private int[] madwTouchMonitor;
	private int mScreenWidth;
	private int mScreenHeight;
	private boolean mbRedrawGUI;
	/**
	 * Whether the camera moves by lerp toward its target (true) or is placed there directly
	 * (false). SetCameraIndexes sets it from the transition time.
	 */
	private boolean mbLerpCameraNode;
    /**
     * Target points for the TARDIS intro and outro walks, computed in SetGameSubstate and reached
     * with MoveToPoint.
     */
    private float mfDoctorMoveToPointX;
    private float mfDoctorMoveToPointZ;
    private float mfAmyMoveToPointX;
    private float mfAmyMoveToPointZ;
	/* ---------------------------------------------------------------------------- */
	private AcheivementMonitor mAcheivementMonitor;
	/* ---------------------------------------------------------------------------- */
	private int mbFirstFramesCountDown;
	/* ---------------------------------------------------------------------------- */
    private final String[] kstrTouchMonitorName =
        {"TM_Joystick", "TM_Button", "TM_CharSwitchButton",
        "TM_PauseOptions", "TM_PauseButton", "TM_WholeScreen"};
	/* ---------------------------------------------------------------------------- */
	/*
	 * Constructor
	 */
	public GameDirector(Renderer inRenderer, PerspectiveCameraInstance inCamera, ModelBank inModelBank,
			TextureBank inTextureBank, TouchManager inTouchManager, StringBank inStringBank, SoundBank inSoundBank,
			Game inGame, MasterProfile inMasterProfile, GameProfile[] inaGameProfiles,
			int inWidth, int inHeight, char[] inabyAlphabet)
	{
		// Every field is first reset to a neutral value, then the injected services are stored.
		// Some fields are assigned again further down, and the later assignment is the one that
		// takes effect: mdwPlayMode ends at 1 and mdwState at GDS_NULL.
		maaSeriesList = null;
		mdwSeriesIndex = 0;
		mdwEpisodeIndex = 0;
		mdwPlayMode = 0;
		mdwEntryMode = 0;
		mdwExitMode = 0;
		mEpisode = null;
		mEpisodeFilename = null;
		mMapList = null;
		mMapCheck = null;
		mdwCurrentMap = 0;
		mdwMapCount = 0;
		mdwStartMap = 0;
		mPlayerCharacters = null;
		mdwCurrentPlayer = 0;
		mTardis = null;
		mInPortal = null;
		mOutPortal = null;
		mdwCompanionMode = 0;
		mbPlayerInvincible = false;
		madwInventory = new int[MAX_INVENTORY];
		mbObjectiveComplete = false;
		mabGlobalCircuit = new boolean[2];
		mbObjectiveCircuit = false;
		mbExitPortalActive = false;
		mdwTransitionWall = 0;
		mdwTransitionWallPrev = 0;
		mdwTransitionDoor = 0;
		mdwState = 0;
		mdwShowState = 0;
		mdwGameState = 0;
		mdwGameSubState = 0;
		mdwInitState = 0;
		mdwIntroState = 0;
		mdwNextAction = 0;
		mbDeactiveMaterializationOnNextAction = false;
		mdwDialogState = 0;
		mdwDialogBase = 0;
		mdwDialogPosition = 0;
		mDialogString = null;
		mdwDialogLabel = 0;
		mfFadeValue = 0.0f;
		mfFadeRate = 0.0f;
		mfSceneTimer = 0.0f;
		mfIntroTimer = 0.0f;
		mfStatsTimer = 0.0f;
		mabyAlphabet = null;
		mModelBank = null;
		mTouchManager = null;
		mCamera = null;
		mdwCameraCycle = 0;
		mdwCameraPositionIndex = 0;
		mdwCameraFocusIndex = 0;
		mCameraFocusEntity = null;
		mdwLastCameraPositionIndex = 0;
		mdwLastCameraFocusIndex = 0;
		mLastCameraFocusEntity = null;
		mafCameraPosition = new float[3];
		mafCameraFocus = new float[3];
		mfCameraZoom = 0;
		mfCameraTransitionTime = 0;
		mafCameraArbitraryFocus = new float[3];
		mbAttentionActive = false;
		mfAttentionTimer = 0;
		mdwAttentionEntityMask = 0;
		mSoundBank = null;
		mTextboxDialog = null;
		mTextboxTimer = null;
		mTextboxPause = null;
		mTextboxInventory = null;
		mbPaused = false;
		mStringBank = null;
		mbLatentDialogFinished = false;
		mfGuiDpadUntouchedTime = 0;
		mGlobalScript = null;
		mEpisodeScript = null;
		madwGameScriptEpisodeCounter = new int[NUM_EPISODE_GS_COUNTERS];
		madwGameScriptGlobalCounter = new int[NUM_GLOBAL_GS_COUNTERS];
		madwGameEvent = new int[MAX_GAME_EVENTS];
		mdwGameEventIndex = 0;
		mfCountdownTimer = 0;
		mbShowCountdownTimer = false;
		mbRunCountdownTimer = false;
		mfShowInventory = 0;
		mdwShowInventoryIndex = 0;
		mfShowMisc = 0;
		mdwShowMiscIndex = 0;
		mdwShowMiscValue = 0;
		mdwFirstGameSubState = 0;
		mdwSaveStateStartPos = new int[3];
		mdwCurrentMapLoading = 0;
		mfTimeTunnelPosition = 0;
		mdwSelectedLevel = 0;
		mMasterProfile = null;
		maGameProfiles = null;
		mProfile = null;
		mbSpikesPlayedThisFrame = false;
		mbSwitchControlActive = false;
		mGame = null;
		mTextureBank = null;
		mMapLoader = null;
		mRenderer = null;
		mActionButton = null;
		mCharSwitchButton = null;
		mPauseButton = null;
		mJoystick = null;
	    madwTouchMonitor = null;
		mScreenWidth = 0;
		mScreenHeight = 0;
		mbRedrawGUI = false;
		mbLerpCameraNode = false;
	    mfDoctorMoveToPointX = 0;
	    mfDoctorMoveToPointZ = 0;
	    mfAmyMoveToPointX = 0;
	    mfAmyMoveToPointZ = 0;
		mAcheivementMonitor = null;
		mbFirstFramesCountDown = 0;
		

        // Services shared with the rest of the game. Only the camera is replaced later, in Begin.
        mGame = inGame;
		mTextureBank = inTextureBank;
        mRenderer = inRenderer;
        mSoundBank = inSoundBank;
        mScreenWidth = inWidth;
        mScreenHeight = inHeight;
        mabyAlphabet = inabyAlphabet;
        mCamera = inCamera;
        mModelBank = inModelBank;
        mStringBank = inStringBank;
        
        mMasterProfile = inMasterProfile;
        maGameProfiles = inaGameProfiles;
		
        mdwState = GDS_NULL;
        // mdwGameMsgIndex is not declared in this class, so it comes from the Director base class.
        mdwGameMsgIndex = 0;
        mdwPlayMode = 1;
        
        mdwCameraPositionIndex = 0;
        mdwCameraFocusIndex = 0;
        mCameraFocusEntity = null;
        mfCameraZoom = 1.0f;
        mfFadeValue = 0.0f;
        mfAttentionTimer = 0.0f;
        
        mTardis = null;
        mInPortal = null;
        mOutPortal = null;
        mMapList = null;
        mbSpikesPlayedThisFrame = false;
        
        // Pause menu text box
		mTextboxPause = new TextBox(inRenderer, inabyAlphabet, 7, 1);
		// The pause box area also defines the TM_PAUSE_OPTIONS touch zone in InitStateInput, so
		// moving or resizing this box moves the touchable menu with it.
		mTextboxPause.SetAreaWithiOSSpace(120, 85, 240, 150);
		mTextboxPause.SetScale(0.25f, 114);
		mTextboxPause.SetColor(0xFFFFFFFF);
		mTextboxPause.SetAlignment(1);

        // Dialog Internal Message Box
		mTextboxDialog = new TextBox(inRenderer, inabyAlphabet, 1, 1);
		// The y values here are written as 480 minus an offset, e.g. 480-248 = 232.
		mTextboxDialog.SetAreaWithiOSSpace(20, 480-248, 345, 62);
		mTextboxDialog.SetScale(0.25f, 114);
		mTextboxDialog.SetColor(0xFF);

		mTextboxTimer = new TextBox(inRenderer, inabyAlphabet, 1, 1);
		// Also reused by AddSprites to draw the inventory count, which sets it to alignment 2
		// before drawing.
		mTextboxTimer.SetAreaWithiOSSpace(2, 480-452, 30, 24);
		mTextboxTimer.SetScale(0.25f, 114);
		mTextboxTimer.SetColor(0xFF);
		
		mStringBank = inStringBank;
		
		int dwIndex = 0;
		
		for (dwIndex = 0; dwIndex < NUM_EPISODE_GS_COUNTERS; ++dwIndex)
		{
			madwGameScriptEpisodeCounter[dwIndex] = 0;
		}

		for (dwIndex = 0; dwIndex < NUM_GLOBAL_GS_COUNTERS; ++dwIndex)
		{
			madwGameScriptGlobalCounter[dwIndex] = 0;
		}
		
		for (dwIndex = 0; dwIndex < 2; ++dwIndex)
		{
			mabGlobalCircuit[dwIndex] = false;
		}
		
		
		mbObjectiveCircuit = false;
		mbExitPortalActive = false;
		
		// The global script is created and initialised once and is kept across episodes. The
		// episode script is only constructed here; InitStateMaps initialises it with the current
		// episode's script data each time maps are built.
		mGlobalScript = new GameScript(this);
		mGlobalScript.Init(GameScript.TEST_SCRIPT_GLOBAL, madwGameScriptGlobalCounter);
		mEpisodeScript = new GameScript(this);
		
		mbLatentDialogFinished = false;
		mfGuiDpadUntouchedTime = 0.0f;
		mbPlayerInvincible = false;
		mfCountdownTimer = 0.0f;
		mbShowCountdownTimer = false;
		mbRunCountdownTimer = false;
		mfShowInventory = 0.0f;
		mdwShowInventoryIndex = 0;
		mfShowMisc = 0.0f;
		mdwShowMiscIndex = 0;
		mdwShowMiscValue = 0;
		
		// Bound to this director and updated once per play frame from StatePlay.
		mAcheivementMonitor = new AcheivementMonitor();
		mAcheivementMonitor.Initialise(this);
		mMapLoader = new MapLoader();
	}
	
	public int GetPlayMode()
	{
		return mdwPlayMode;
	}

	
	public void CleanVariables()						// leave some of the global values intact.
	{
		// Resets per-run state before maps are rebuilt; InitStateMaps calls it, so it also runs on
		// every restart. The player array is replaced with two empty slots that InitStatePlayer
		// fills. Transition wall, door and next action are set to -1, meaning none. The series,
		// episode, script counters, inventory and saved start position are not touched here.
		mPlayerCharacters = new PlayableEntity[2];
		mPlayerCharacters[0] = null;
		mPlayerCharacters[1] = null;
		mdwCurrentPlayer = 0;
		mTardis = null;
		mInPortal = null;
		mOutPortal = null;
		mbPlayerInvincible = false;
		mbObjectiveComplete = false;
		mdwTransitionWall = -1;
		mdwTransitionWallPrev = -1;
		mdwTransitionDoor = -1;
		mdwIntroState = 0;
		mdwNextAction = -1;
		mbDeactiveMaterializationOnNextAction = false;
		mdwDialogState = 0;
		mdwDialogBase = 0;
		mdwDialogPosition = 0;
		mDialogString = null;
		mdwDialogLabel = -1;
		mfFadeValue = 0.0f;
		mfFadeRate = 1.0f;
		mfSceneTimer = 0.0f;
		mfIntroTimer = 0.0f;
		mfStatsTimer = 0.0f;
		// Initial camera values: position CAMPOS_SOUTH, focus CAMFOC_CENTER, no focus entity.
		mdwCameraPositionIndex = 1;
		mdwCameraFocusIndex = 0;
		mCameraFocusEntity = null;
		mdwLastCameraPositionIndex = 1;
		mdwLastCameraFocusIndex = 0;
		mLastCameraFocusEntity = null;
		mfCameraZoom = 1.0f;
		mfCameraTransitionTime = 1.0f;
		mbAttentionActive = false;
		mfAttentionTimer = 0.0f;
		mdwAttentionEntityMask = 0;
		mbPaused = false;
		mbLatentDialogFinished = false;
		mfGuiDpadUntouchedTime = 0.0f;
		mfCountdownTimer = 0.0f;
		mbShowCountdownTimer = false;
		mbRunCountdownTimer = false;
		mfShowInventory = 0.0f;
		mdwShowInventoryIndex = 0;
		mfShowMisc = 0.0f;
		mdwShowMiscIndex = 0;
		mdwShowMiscValue = 0;
	}
	
	
	/**
	 * Looks up the episode for the current series and episode index, restarts loading at step 0
	 * and stops the music. The actual loading happens over the following Update calls. Begin calls
	 * this when the director becomes active.
	 */
	public void StartEpisode()
	{
		// set episode filename
		mEpisode = MapElements.SERIES_LIST[mdwSeriesIndex][mdwEpisodeIndex];
		mEpisodeFilename = mEpisode.mstrDeviceFilename;
		
		mdwState = GDS_INIT;
		mdwInitState = 0;
		
        mSoundBank.StopAlbum();
	}
	
	public Renderer GetRenderer()
	{
		return mRenderer;
	}
	
	
	public int GetSeriesIndex()
	{
		return mdwSeriesIndex;
	}
	
	public MasterProfile GetMasterProfile()
	{
		return mMasterProfile;
	}

	
	public void StateInit() throws Exception
	{
		// Runs the single loading step selected by mdwInitState. The step order is the order of
		// the GDIS_* constants.
		switch (mdwInitState)
		{
			case GDIS_RELEASE:
				// Release everything not needed for the episode
				InitStateRelease();
				break;
			case GDIS_MODELS:
				// Load the permanent, enemy and theme models
				InitStateModels();
				break;
			case GDIS_SOUND_EFFECTS:
				// Load sound effects and music
				InitStateSoundEffects();
				break;
			case GDIS_TEXTURES:
				// Load the permanent, enemy and theme textures
				InitStateTextures();
				break;
			case GDIS_MAPS:
				// Load the maps
				InitStateMaps();
				break;
			case GDIS_INPUT:
				InitStateInput();
				break;
			case GDIS_SPRITES:
				InitStateSprites();
				break;
			case GDIS_STATE:
				InitStateState();
				break;
			case GDIS_CAMERA:
				InitStateCamera();
				break;
			case GDIS_RENDER:
				InitStateRender();
				break;
			case GDIS_PLAYER:
				InitStatePlayer();
				break;
		}
		
		// Advancing after the step means each Update call runs exactly one step. From GDIS_RELEASE
		// to GDIS_DONE this takes 12 calls, including the empty GDIS_FINAL step.
		mdwInitState++;
		if (mdwInitState == GDIS_DONE)
		{
			// Loading is done. Play starts with a fade-in from black (value 0, rate 1, so about
			// one second) and the theme opening camera shot.
			mdwState = GDS_PLAY;
			mdwShowState = GDSS_FADE_IN;
			mdwGameState = GDGS_MAIN;
            // AddGameMsg is not declared in this class. Message 6 is sent here with parameter 1,
            // while Begin sends it with 0.
            AddGameMsg(6, new int[]{1});
            SetCameraIndexes(CAMPOS_THEME_1, CAMFOC_THEME_1, null, 0.0f);
            mfCameraZoom = 1.0f;
			// This is GDGSS_INTRO on a fresh start or GDGSS_MAIN after a loaded save, as chosen by
			// InitStateState. Its camera setup replaces the one made just above.
			SetGameSubstate(mdwFirstGameSubState);
			mfFadeValue = 0.0f;
			mfFadeRate = 1.0f;
			mfStatsTimer = 0.0f;
		}
	}
	
	
	/**
	 * At this step mTardis is still null: CleanVariables cleared it in the maps step, and
	 * SetActiveMap has not run yet. The THEME indexes need no entity. Calling UpdateCamera(0) with
	 * a zero transition time places the camera at once.
	 */
	public void InitStateCamera()
	{
		// Setup camera
		SetCameraIndexes(CAMPOS_THEME_1, CAMFOC_THEME_1, mTardis, 0.0f);
		UpdateCamera(0);
	}
	
	
	public void StatePlay(float infDeltaTime) throws Exception	// main per-frame update while playing
	{
		// The action button is hidden at the start of each play frame. Anything that wants it
		// drawn must set it again during this frame's update, before AddSprites reads GetDraw.
		mActionButton.SetDraw(false);
		
		// Which sub states?
		switch (mdwShowState)
		{
			case GDSS_MAIN:
				ShowStateMain(infDeltaTime);
				break;
			case GDSS_FADE_IN:
				ShowStateFadeIn(infDeltaTime);
				break;
			case GDSS_FADE_OUT:
				ShowStateFadeOut(infDeltaTime);
				break;
			case GDSS_NEXT:
				ShowStateNext(infDeltaTime);
				break;
		}
		
		switch (mdwGameState)
		{
			case GDGS_MAIN:
				GameStateMain(infDeltaTime);
				break;
			case GDGS_PAUSE:
			case GDGS_GAME_OVER:
				GameStatePauseOrGameOver(infDeltaTime);
				break;
		}
		
		UpdateCamera(infDeltaTime);
        mAcheivementMonitor.Update();
        
		// Count play time in whole seconds
		mfStatsTimer += infDeltaTime;
		// Only whole seconds are added to the episode and series stat 0. With a delta of 0.6 the
		// totals go 0.6, then 1.2, which adds one second and keeps 0.2. The test is strictly
		// greater, so exactly 1.0 waits for the next frame.
		while (mfStatsTimer > 1.0f) {
			mfStatsTimer -= 1.0f;
			mProfile.ModifyEpisodeStats(0, 1);
			mProfile.ModifySeriesStats(0, 1);
		}
	}
	
	public void DisplayExitPrompt()
	{
		// Show exit prompt
		if (mdwGameState == GDGS_MAIN && mdwGameSubState == GDGSS_MAIN)
		{
			mdwGameState = GDGS_PAUSE;
			if (mdwPlayMode == 0)
				mTextboxPause.SetString("CONTINUE\n \nRESTART ROOM\n \nRESTART LEVEL\n \nSAVE AND QUIT");
			else
				mTextboxPause.SetString("CONTINUE\n \nRESTART ROOM\n \nRESTART LEVEL\n \nQUIT");
			mSoundBank.StopAlbum();
		}
	}

	public void StateDeallocate()
	{
	}
	public void InitStateRelease() throws Exception
	{

		// Indexed by mEpisode.mdwCharacterSet, which must therefore be 0 to 3. InitStateModels,
		// InitStateSoundEffects and InitStateTextures use the same four values.
		final int[] adwEnemyAssoc =
		{
			128,
			256,
			512,
			8192
		};
		
		// Release assets not used by this episode
		mTextureBank.ReleaseByAssociation(~(mEpisode.mTheme.mdwAssociation | 1 | adwEnemyAssoc[mEpisode.mdwCharacterSet]));
		mModelBank.ReleaseByAssociation(~(mEpisode.mTheme.mdwAssociation | 1 | adwEnemyAssoc[mEpisode.mdwCharacterSet]));
		mSoundBank.ReleaseSoundByAssociation(~(mEpisode.mTheme.mdwAssociation | 1 | adwEnemyAssoc[mEpisode.mdwCharacterSet]));
		mSoundBank.ReleaseMusicByAssociation(~(mEpisode.mTheme.mdwAssociation | 1 | adwEnemyAssoc[mEpisode.mdwCharacterSet]));
	}
	
	
	public void InitStateMaps() throws Exception
	{
		// Called on first load and on every restart, so all per-run state is reset before any map
		// is built.
		CleanVariables();
		
		switch (mdwCurrentMapLoading)
		{
			case LOAD_MAP_FROM_PLAYER_DATA:
				break;
				
			case LOAD_MAP_FROM_RESOURCES:
				mMapLoader.LoadEpisodeDataFromFile(mEpisode.mstrFilename);
				break;
		}
		
		// mMapList is sized by the loader's map count, and the grid walk below assigns one ident
		// per active cell. The two counts must agree, or the walk indexes past the end of
		// mMapList.
		mdwMapCount = mMapLoader.GetNumberOfMaps();
		
		mMapList = new Map[mdwMapCount];
		
		int dwIndex = 0;
		
		// Counters are zeroed before the episode script is initialised. LoadState may overwrite
		// them later, during GDIS_STATE.
		for (dwIndex = 0; dwIndex < NUM_EPISODE_GS_COUNTERS; ++dwIndex)
		{
			madwGameScriptEpisodeCounter[dwIndex] = 0;
		}

		for (dwIndex = 0; dwIndex < NUM_GLOBAL_GS_COUNTERS; ++dwIndex)
		{
			madwGameScriptGlobalCounter[dwIndex] = 0;
		}

		for (dwIndex = 0; dwIndex < 2; ++dwIndex)
		{
			mabGlobalCircuit[dwIndex] = false;
		}

		mbObjectiveCircuit = false;
		mbExitPortalActive = false;
		
		mEpisodeScript.Init(mEpisode.madwEpisodeScript, madwGameScriptEpisodeCounter);
		
		// Create maps
		for (dwIndex = 0; dwIndex < mdwMapCount; ++dwIndex)
		{
			// Every Map object is created before the grid walk; the walk then initialises them in
			// ident order.
			mMapList[dwIndex] = new Map(this, 16, 16, mEpisode.mTheme, mModelBank, mTextureBank, mCamera, mRenderer, mEpisode.maadwMapScript[dwIndex]);
			mMapList[dwIndex].Create();
		}
		
		int dwMapIdent = 0;
		int[] gridSize = {3,3};
		int[][] dwMapGrid = new int[gridSize[0]][gridSize[1]];

		// Create the necessary map data
		int dwMapX;
		int dwMapY;
		
		// Create map array
		for (dwMapY = 0; dwMapY < 3; ++dwMapY)
		{
			for (dwMapX = 0; dwMapX < 3; ++dwMapX)
			{
				if (mMapLoader.GetActiveMapArray()[dwMapX][dwMapY])
				{
					mMapList[dwMapIdent].Init(mMapLoader.GetMapData(dwMapX, dwMapY), 0, (dwMapY * 3) + dwMapX);
					
					// The grid is indexed [x][y]. Inactive cells hold -1, which the door wiring
					// copies as the destination of any door leading to them.
					dwMapGrid[dwMapX][dwMapY] = dwMapIdent;
					
					// Is this the starting map?
					if (mMapLoader.GetMapData(dwMapX, dwMapY).mbStartingMap)
						mdwStartMap = dwMapIdent;
					
					++dwMapIdent;
				}
				else
				{
					dwMapGrid[dwMapX][dwMapY] = -1;
				}
			}
		}
		
		// Released only after every map has been initialised from its loader data.
		mMapLoader.Release();
		
		for (dwIndex = 0; dwIndex < mdwMapCount; ++dwIndex)
		{
		}
		
		// Get doors/adjacent destination ident
		int dwMapIdentifier = 0;
					
		for (dwMapX = 0; dwMapX < 3; ++dwMapX)
		{
			for (dwMapY = 0; dwMapY < 3; ++dwMapY)
			{
				dwMapIdentifier = dwMapGrid[dwMapX][dwMapY];
					
				if (dwMapIdentifier != -1)
				{
					// North Wall
					
					if (dwMapY > 0)
					{
						for (dwIndex = 0; dwIndex < mMapList[dwMapIdentifier].GetDoorCount(0); ++dwIndex)
						{
							mMapList[dwMapIdentifier].GetDoorDestinationArray()[0][dwIndex] = dwMapGrid[dwMapX][dwMapY - 1];		
						}
					}
					
					// East Wall
					
					if (dwMapX < 2)
					{
						for (dwIndex = 0; dwIndex < mMapList[dwMapIdentifier].GetDoorCount(1); ++dwIndex)
						{
							mMapList[dwMapIdentifier].GetDoorDestinationArray()[1][dwIndex] = dwMapGrid[dwMapX + 1][dwMapY];		
						}
					}

					// South Wall
					
					if (dwMapY < 2)
					{
						for (dwIndex = 0; dwIndex < mMapList[dwMapIdentifier].GetDoorCount(2); ++dwIndex)
						{
							mMapList[dwMapIdentifier].GetDoorDestinationArray()[2][dwIndex] = dwMapGrid[dwMapX][dwMapY + 1];		
						}
					}

					// West Wall
					
					if (dwMapX > 0)
					{
						for (dwIndex = 0; dwIndex < mMapList[dwMapIdentifier].GetDoorCount(3); ++dwIndex)
						{
							mMapList[dwMapIdentifier].GetDoorDestinationArray()[3][dwIndex] = dwMapGrid[dwMapX - 1][dwMapY];		
						}
					}
				}
			}
		}
	}
	
	public void InitStateModels() throws Exception
	{
		// Load models needed for the entire session
		mModelBank.LoadByAssociation(1);
	
		mModelBank.LoadByAssociation((new int[]{128,
	   	    256,
	   	    512,
	   	    8192})[mEpisode.mdwCharacterSet]);
		
		
		// Load episode dependent assets
		mModelBank.LoadByAssociation(mEpisode.mTheme.mdwAssociation);
	}

	public void InitStateSoundEffects()
	{
		final int[] adwEnemyAssoc =
		{
			128,
			256,
			512,
			8192
		};
		
		mSoundBank.LoadSoundByAssociation(1);
		mSoundBank.LoadSoundByAssociation(mEpisode.mTheme.mdwAssociation);
		mSoundBank.LoadSoundByAssociation(adwEnemyAssoc[mEpisode.mdwCharacterSet]);
		mSoundBank.LoadMusicByAssociation(1);
		mSoundBank.LoadMusicByAssociation(mEpisode.mTheme.mdwAssociation);
		mSoundBank.LoadMusicByAssociation(adwEnemyAssoc[mEpisode.mdwCharacterSet]);
	}

	public void InitStateTextures() throws Exception 
	{
		mTextureBank.LoadByAssociation(1);
		mTextureBank.LoadByAssociation((new int[]{128,
		    256,
		    512,
		    8192})[mEpisode.mdwCharacterSet]);
		mTextureBank.LoadByAssociation(mEpisode.mTheme.mdwAssociation);
	}

	public void InitStateInput()
	{
        TouchMonitor tmTmp;
        int dwX;
        int dwY;
        int dwWidth;
        int dwHeight;
		
        // A new TouchManager is built on every load and registered with the parent class, so old
        // handles from a previous episode are not reused.
        mTouchManager = new TouchManager(NUM_TM);
        mGame.GetParentClass().SetTouchManager(mTouchManager);
        
        TouchManager tmm = mTouchManager;
        madwTouchMonitor = new int[NUM_TM];
        // set all to invalid
        for (int i = 0; i < NUM_TM; ++i){ 
			this.madwTouchMonitor[i] = 0;
		}
        
		madwTouchMonitor[GameDirector.TM_JOYSTICK] = 
			tmm.AddTouchMonitor(kstrTouchMonitorName[GameDirector.TM_JOYSTICK]);
    
        if (madwTouchMonitor[GameDirector.TM_JOYSTICK] != 0)
        {
        	dwX = 0;
        	dwY = 0;
        	dwWidth = mScreenHeight;
			// Three quarters of the screen width, computed with shifts: for a width of 800 this is
			// 400 + 200 = 600. The joystick zone spans that range on one axis and the full screen
			// height on the other.
			dwHeight = (mScreenWidth >> 1) + (mScreenWidth >> 2);

            tmTmp = tmm.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_JOYSTICK]);   
            // InitTouchMonitor takes the far corner rather than a size, so the origin is added
            // first. The button blocks below pass dwX + dwWidth and dwY + dwHeight for the same
            // reason.
            dwWidth += dwX;
            dwHeight += dwY;
            tmm.InitTouchMonitor(tmTmp, dwX, dwY, dwWidth, dwHeight);
            mJoystick = new Joystick(tmTmp);

		}

        // Create action button
        madwTouchMonitor[GameDirector.TM_ACTIONBUTTON] = 
        tmm.AddTouchMonitor(kstrTouchMonitorName[GameDirector.TM_ACTIONBUTTON]);
        if (madwTouchMonitor[TM_ACTIONBUTTON] != 0)
        {
        	dwX = 0;
        	// The action button zone starts where the joystick zone ends: with a width of 800 it
        	// starts at 600 and is 200 deep.
        	dwY = (mScreenWidth >> 1) + (mScreenWidth >> 2);
			dwWidth = mScreenHeight;
			dwHeight = mScreenWidth - ((mScreenWidth >> 1) + (mScreenWidth >> 2));

            tmTmp = tmm.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_ACTIONBUTTON]);   
            tmm.InitTouchMonitor(tmTmp, dwX, dwY, dwX + dwWidth, dwY + dwHeight);
            mActionButton = new Button(tmTmp);
    		mActionButton.SetSize(dwWidth, dwHeight);
    		mActionButton.SetPosition(dwY, dwX, 9);
    		mActionButton.SetDraw(true);
		}


        // Create character switch button
        madwTouchMonitor[GameDirector.TM_SWITCHBUTTON] = 
            tmm.AddTouchMonitor(kstrTouchMonitorName[GameDirector.TM_SWITCHBUTTON]);
        if (madwTouchMonitor[GameDirector.TM_SWITCHBUTTON] != 0)
        {
        	// The switch button starts at three quarters of the screen height, e.g. 360 for a
        	// height of 480. The pause button below starts at one quarter, e.g. 120.
        	dwX = (mScreenHeight >> 1) + (mScreenHeight >> 2);
			dwY = (mScreenWidth >> 1) + (mScreenWidth >> 2);
			dwWidth = mScreenHeight;
			dwHeight = mScreenWidth - ((mScreenWidth >> 1) + (mScreenWidth >> 2));

            tmTmp = tmm.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_SWITCHBUTTON]);   
            tmm.InitTouchMonitor(tmTmp, dwX, dwY, dwX + dwWidth, dwY + dwHeight);
            mCharSwitchButton = new Button(tmTmp);
    		mCharSwitchButton.SetSize(dwWidth, dwHeight);
    		mCharSwitchButton.SetPosition(dwY, dwX, 9);
    		mCharSwitchButton.SetDraw(true);
		}

		
		

        // Create pause button
        madwTouchMonitor[GameDirector.TM_PAUSEBUTTON] = 
            tmm.AddTouchMonitor(kstrTouchMonitorName[GameDirector.TM_PAUSEBUTTON]);
        if (madwTouchMonitor[GameDirector.TM_PAUSEBUTTON] != 0)
        {
        	dwX = (mScreenHeight >> 2);
			dwY = (mScreenWidth >> 1) + (mScreenWidth >> 2);
			dwWidth = mScreenHeight;
			dwHeight = mScreenWidth - ((mScreenWidth >> 1) + (mScreenWidth >> 2));

            tmTmp = tmm.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_PAUSEBUTTON]);   
            tmm.InitTouchMonitor(tmTmp, dwX, dwY, dwX + dwWidth, dwY + dwHeight);
		 	tmTmp.SetStartInZone(true);
            mPauseButton = new Button(tmTmp);
    		mPauseButton.SetSize(dwWidth, dwHeight);
    		mPauseButton.SetPosition(dwY, dwX, 9);
    		mPauseButton.SetDraw(true);
		}
		
		// Create panel to allow selection of settings and exit/back
		//
		Sprite GuiSprite = mRenderer.GetSpriteSheet(0);
		
        madwTouchMonitor[GameDirector.TM_PAUSE_OPTIONS] = 
            tmm.AddTouchMonitor(kstrTouchMonitorName[GameDirector.TM_PAUSE_OPTIONS]);
        if (madwTouchMonitor[GameDirector.TM_PAUSE_OPTIONS] != 0)
        {
			// Zone follows the pause text box area
			dwX = (int)mTextboxPause.GetAreaX();
			// The y value is measured from the screen height down. Width and height are taken
			// crosswise from the box area, as the other zones also use the screen height for their
			// width.
			dwY = (int)(SCUtilities.GetScreenHeight() - mTextboxPause.GetAreaY());
			dwWidth = (int)mTextboxPause.GetAreaHeight();
			dwHeight = (int)mTextboxPause.GetAreaWidth();
			
            tmTmp = tmm.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_PAUSE_OPTIONS]);   
            tmm.InitTouchMonitor(tmTmp, dwX, dwY, dwWidth, dwHeight);
            tmTmp.SetZone(dwX, dwY, dwWidth, dwHeight, true);
		}

        // Whole-screen touch monitor
        madwTouchMonitor[GameDirector.TM_WHOLESCREEN] =
            tmm.AddTouchMonitor(kstrTouchMonitorName[GameDirector.TM_WHOLESCREEN]);
        if (madwTouchMonitor[GameDirector.TM_WHOLESCREEN] != 0)
        {
			dwX = 0;
			dwY = 0;
			// The whole-screen monitor is read during dialog to advance pages (see
			// GameStateMainStateDialog).
			dwWidth = SCUtilities.GetScreenHeight();
			dwHeight = SCUtilities.GetScreenWidth();
			
            tmTmp = tmm.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_WHOLESCREEN]);   
            tmm.InitTouchMonitor(tmTmp, dwX, dwY, dwWidth, dwHeight);
            tmTmp.SetZone(dwX, dwY, dwWidth, dwHeight, true);
		}

        
        // Tell input objects to use these images & touch monitors
        if (mJoystick != null)
            mJoystick.SetSize(GuiSprite.GetSpriteWidth(13), GuiSprite.GetSpriteHeight(13),
                        GuiSprite.GetSpriteWidth(12), GuiSprite.GetSpriteHeight(12));

        if (mActionButton != null)
        {
            // Each control gets its images from GUI sprite sheet 0, and the sprite is set before
            // its touch monitor is resized to the image.
            mActionButton.SetSprite(GuiSprite, 1, 0);
            mActionButton.ResizeTouchMonitorToImage(0, 0, true, true);
        }

        if (mCharSwitchButton != null)
        {
        	mCharSwitchButton.SetSprite(GuiSprite, 10, 2);
            mCharSwitchButton.ResizeTouchMonitorToImage(0, 0, true, true);
        	mCharSwitchButton.SetBehaviour(1);
        }

        if (mPauseButton != null)
        {
        	mPauseButton.SetSprite(GuiSprite, 21, 21);
            mPauseButton.ResizeTouchMonitorToImage(0, 0, true, true);
        }
	}

	public void InitStateSprites()
	{
		
	}
	
	public void InitStateState() throws Exception
	{
        // Story mode. With no save it starts from defaults and copies the profile's stats for the
        // current series progress into save-state stats and then into active stats. With a save it
        // reopens the profile's save file and reads it from the start.
        if (mdwPlayMode == 0)
        {
			 if (mProfile.mSaveState == null)
			 {
				 SetDefaultGameValues();
				 mProfile.UpdateSaveStateStatsFromProfile(mdwSeriesIndex, mProfile.madwProgress[mdwSeriesIndex]);
				 mProfile.UpdateActiveStatsFromSaveStateStats();
			 }
			 else
			 {
				 mProfile.mSaveState = new DataFile(GameProfile.kFilename+mMasterProfile.GetActiveGameProfile()+GameProfile.kFileExtension);
	            int dwSavedSeries = mProfile.mSaveState.ReadInt();
	            int dwSavedEpisode = mProfile.mSaveState.ReadInt();
	            // A save is used only when its leading series and episode match the episode being
	            // loaded. Otherwise it is closed and discarded, and the episode starts from
	            // defaults.
	            if (dwSavedSeries == mdwSeriesIndex && dwSavedEpisode == mdwEpisodeIndex)
	            {
	            	// LoadState continues right after the two header ints read here, matching the
	            	// order SaveState wrote them. It needs mMapList, which GDIS_MAPS built
	            	// earlier.
	            	LoadState(mProfile.mSaveState);
	            	mdwFirstGameSubState = GDGSS_MAIN;
	            }
	            else
	            {
	            	mProfile.mSaveState.Close();
	            	mProfile.mSaveState = null;
	                AddGameMsg(25, null);
	                SetDefaultGameValues();
	            }
				 mProfile.UpdateActiveStatsFromSaveStateStats();
			 }
		 
        }
        else if (mdwPlayMode == 1)
        {
        	if (mProfile.mQuickplaySaveState == null)
			 {
				 SetDefaultGameValues();
				 mProfile.UpdateQuickplaySaveStateStatsFromQuickplayStats();
				 mProfile.UpdateActiveStatsFromQuickplaySaveStateStats();
			 }
			 else
			 {
				 // Quickplay keeps its save open in memory and rewinds it instead of reopening a
				 // file.
				 mProfile.mQuickplaySaveState.ResetInputStream();
	            int dwSavedSeries = mProfile.mQuickplaySaveState.ReadInt();
	            int dwSavedEpisode = mProfile.mQuickplaySaveState.ReadInt();
	            if (dwSavedSeries == mdwSeriesIndex && dwSavedEpisode == mdwEpisodeIndex)
	            {
	            	LoadState(mProfile.mQuickplaySaveState);
					mProfile.UpdateActiveStatsFromQuickplaySaveStateStats();
	            	mdwFirstGameSubState = GDGSS_MAIN;
	            }
	            else
	            {
	            	mProfile.mQuickplaySaveState.Close();
	            	mProfile.mQuickplaySaveState = null;
	                SetDefaultGameValues();
					 mProfile.UpdateQuickplaySaveStateStatsFromQuickplayStats();
					 mProfile.UpdateActiveStatsFromQuickplaySaveStateStats();
	            }
			 }
        }
        

	}
	
	public void InitStateRender() throws Exception
	{
		// Process map list
		SetActiveMap(mdwCurrentMap);
	}
	
	public void InitStatePlayer() throws Exception
	{
		
        // Create player
		mdwCurrentPlayer = 0;
		mPlayerCharacters[0] = new DoctorEntity();
		mPlayerCharacters[1] = new AmyEntity();
		
		// Both players start at the saved position, or at the origin on a fresh start.
		// PositionPlayerAtEntryDoor below uses the current player's coordinate along the entry
		// wall.
		mPlayerCharacters[0].SetPosition(mdwSaveStateStartPos[0], mdwSaveStateStartPos[1], mdwSaveStateStartPos[2]);
		mPlayerCharacters[1].SetPosition(mdwSaveStateStartPos[0], mdwSaveStateStartPos[1], mdwSaveStateStartPos[2]);
		
		((DoctorEntity)mPlayerCharacters[0]).Init(mJoystick, mActionButton, mMapList[mdwCurrentMap]);
		((AmyEntity)mPlayerCharacters[1]).Init(mJoystick, mActionButton, mMapList[mdwCurrentMap]);
		
		// The players are linked into the current map's entity list: the Doctor right after its
		// base, then Amy right after the Doctor.
		mPlayerCharacters[0].AttachToListAfterEntity(mMapList[mdwCurrentMap].GetEntityListBase());
		mPlayerCharacters[1].AttachToListAfterEntity(mPlayerCharacters[0]);
		
		mPlayerCharacters[0].InitModel();
		mPlayerCharacters[0].SetSize(0.8f, 2.0f, 0.8f);
		mPlayerCharacters[0].SetCollidable(true);
		mPlayerCharacters[0].BuildMatrix();
		mPlayerCharacters[1].InitModel();
		mPlayerCharacters[1].SetSize(0.8f, 2.0f, 0.8f);
		mPlayerCharacters[1].SetCollidable(true);
		mPlayerCharacters[1].BuildMatrix();
		mPlayerCharacters[0].SetAiState(6);
		mPlayerCharacters[1].SetAiState(6);
		

		// Position player
		
		
		if (mdwTransitionWall == -1)
			PositionPlayerAtEntryDoor(mdwTransitionWall);
		else
			PositionPlayerAtEntryDoor((mdwTransitionWall + 2) & 0x3);
		
		
		// Doctor takes control, Amy waits
		((DoctorEntity)mPlayerCharacters[0]).SetUserControl();
		((AmyEntity)mPlayerCharacters[1]).SetWait();
		
			
		// Setup state
		mdwTransitionWall = -1;
		// The wall was used just above. -1 (a fresh start) takes the default branch of
		// PositionPlayerAtEntryDoor, at the TARDIS, the inbound portal or a fixed point. A saved
		// wall w places the players at the opposite wall (w + 2) & 3, so a saved east exit 1
		// enters at west 3. Both values are now cleared.
		mdwTransitionDoor = -1;
		
		// Loading done, disable loading screen
		mRenderer.SetLoadingActive(false);
		
	}
	
	
	void ShowStateFadeIn(float infDeltaTime)
	{
		// With a rate of 1 and a delta of 0.016, the value climbs by 0.016 per frame, so a full
		// fade-in takes about 63 frames. It is clamped to 1 before the switch to GDSS_MAIN.
		if (mfFadeValue < 1.0f)
			mfFadeValue += mfFadeRate * infDeltaTime;
		
		if (mfFadeValue >= 1.0f)
		{
			mfFadeValue = 1.0f;
			mdwShowState = GDSS_MAIN;
		}
		
		// The renderer is given the amount of darkness, so 1 - 1 = 0 once the fade-in completes.
		mRenderer.SetFade(1.0f - mfFadeValue);
	}
	
	void ShowStateFadeOut(float infDeltaTime)
	{
		// Mirror of the fade-in: the value is clamped at 0, then GDSS_NEXT makes ShowStateNext run
		// the queued action.
		if (mfFadeValue > 0.0f)
			mfFadeValue -= mfFadeRate * infDeltaTime;
		
		if (mfFadeValue <= 0.0f)
		{
			mfFadeValue = 0.0f;
			mdwShowState = GDSS_NEXT;
		}
		
		mRenderer.SetFade(1.0f - mfFadeValue);
	}
	
	void ShowStateMain(float infDeltaTime)
	{
		mRenderer.TurnFadeOff();
	}
	
	void ShowStateNext(float infDeltaTime) throws Exception
	{
		if (mbDeactiveMaterializationOnNextAction)
		{
			mbDeactiveMaterializationOnNextAction = false;
		}
		// Only NEXT_MAP, DIALOG, RESTART, GAME and OUTRO set a new show state here. MAIN_MENU and
		// NEXT_EPISODE leave it at GDSS_NEXT and instead send message 7.
		switch (mdwNextAction)
		{
			case GDNA_NEXT_MAP:
				mRenderer.Clear();
				// The destination is looked up on the map being left, using the stored wall and
				// door. MoveToNewMap still reads mdwTransitionWall to place the players, which is
				// why the wall is only cleared afterwards.
				MoveToNewMap(mMapList[mdwCurrentMap].GetDestination(mdwTransitionWall, mdwTransitionDoor));
				mdwTransitionWall = -1;
				mdwTransitionDoor = -1;
				SetGameSubstate(GDGSS_MAIN);
				mdwShowState = GDSS_FADE_IN;
				break;
			case GDNA_DIALOG:
				mdwShowState = GDSS_FADE_IN;
				break;
			case GDNA_RESTART:
			{
				// Restart goes back to the GDIS_MAPS loading step, so maps, input, state and
				// players are rebuilt while the assets stay loaded. If the save file is still
				// held, InitStateState resumes from it; "restart level" in the pause menu nulls it
				// first, so that restart begins from the start map.
				mRenderer.Clear();

				if (mdwPlayMode == 0)
				{
					mProfile.CommitSpecialStatsToSaveStateStats();
					AddGameMsg(25, null);
				}
				else if (mdwPlayMode == 1)
				{
					mProfile.CommitSpecialStatsToQuickplaySaveStateStats();
				}
				mdwState = GDS_INIT;
				mdwInitState = GDIS_MAPS;
				mdwShowState = GDSS_FADE_IN;
				break;
			}
			case GDNA_GAME:
				SetGameSubstate(GDGSS_MAIN);
				mdwShowState = GDSS_FADE_IN;
				break;
			case GDNA_OUTRO:
				SetGameSubstate(GDGSS_OUTRO);
				mdwShowState = GDSS_FADE_IN;
				break;
				
				
				
			case GDNA_MAIN_MENU:
			{
				mRenderer.Clear();
                mSoundBank.StopAlbum();
                
    			// In quickplay, quitting drops the quickplay save. In story mode the save file is
    			// kept, which is what the "SAVE AND QUIT" label offers.
    			if (mdwPlayMode == 1)
    			{
    				if (mProfile.mQuickplaySaveState != null)
    				{
    					mProfile.mQuickplaySaveState = null;
    				}
    			}

                int[] params = {1, 0};
                AddGameMsg(7, params);
				break;
			}
			case GDNA_NEXT_EPISODE:
			{
                mSoundBank.StopAlbum();
                
				mRenderer.Clear();
				switch (mdwPlayMode)
				{
					case 0:
					{
						// Clear previous save state
						if (mProfile.mSaveState != null)
						{
							mProfile.mSaveState = null;
						}

						// Commit game stats to profile
			            mProfile.CommitActiveStatsToProfile(mdwSeriesIndex, mProfile.madwProgress[mdwSeriesIndex]);

						// Adjust profile
						int dwProfileProgressType = IncrementProfileProgress();
                        AddGameMsg(25, null);

						int[] adwParams = new int[2];
						adwParams[0] = 1;
						switch (dwProfileProgressType)
						{
							case PROFILE_PROGRESS_NEXT_PART:
							{
								adwParams[1] = 1;
								break;
							}
							case PROFILE_PROGRESS_NEXT_EPISODE:
							{
								adwParams[1] = 2;
								break;
							}
							case PROFILE_PROGRESS_END_OF_SERIES:
							{
								adwParams[1] = 3;
								break;
							}
							default:
							{
								adwParams[1] = 0;
							}
						}
						
		                AddGameMsg(7, adwParams);

						break;
					}
					case 1:
					{
						// Clear previous save state
						if (mProfile.mQuickplaySaveState != null)
						{
							mProfile.mQuickplaySaveState = null;
						}

						// Commit game stats to profile
						mProfile.CommitActiveStatsToQuickplayStats();
						
						// Adjust quickplay
						int dwProfileProgressType = IncrementQuickplayProgress();
						
						int[] adwParams = new int[2];
						adwParams[0] = 1;
						switch (dwProfileProgressType)
						{
							case PROFILE_PROGRESS_QUICKPLAY_NEXT_PART:
							{
								adwParams[1] = 4;
								break;
							}
							case PROFILE_PROGRESS_QUICKPLAY_END_OF_EPISODE:
							{
								adwParams[1] = 5;
								break;
							}
							default:
							{
							}
						}
						
		                AddGameMsg(7, adwParams);
						break;
					}
				}

				break;
			}
		}
	}

	void GameStateMain(float infDeltaTime) throws Exception 	// Main Game State Updater
	{
		// The event list is cleared at the start of each main-state frame, so DidGameEventHappen
		// only sees events raised since this point.
		ResetGameEventList();
		if (mbLatentDialogFinished)
		{
			mbLatentDialogFinished = false;
			AddGameEvent(9);
		}

		if (mbAttentionActive)
		{
			// The attention shot advances the camera's target delta by the frame time. Until it
			// reaches 1, entities are updated with zero time, so nothing moves while the camera
			// travels.
			float fCamDelta = mCamera.GetTargetDelta();
			fCamDelta += infDeltaTime;
			mCamera.SetTargetDelta( fCamDelta );

			if (mCamera.GetTargetDelta() < 1.0f)
			{
				// Freeze entities while the camera moves
				mMapList[mdwCurrentMap].UpdateEntities(0.0f);
			}
			else
			{
				// allow attention demanding entity to move if he should
				if (mdwGameSubState != GDGSS_DIALOG && (mCameraFocusEntity.GetType() & mdwAttentionEntityMask) == 0)
				{
					mCameraFocusEntity.Update(infDeltaTime);
				}
				mMapList[mdwCurrentMap].UpdateEntities(infDeltaTime, mdwAttentionEntityMask);
			}
		}
		else
		{
			// Update all entities
			mMapList[mdwCurrentMap].UpdateEntities(infDeltaTime, GAME_SUBSTATE_ACTIVE_ENTITY_TYPES[mdwGameSubState]);
		}
		
		// Entities have already been updated for this frame, so each substate handler sees their
		// new positions.
		switch (mdwGameSubState)
		{
			case GameDirector.GDGSS_MAIN:
				GameStateMainStateMain(infDeltaTime);
				break;
			case GameDirector.GDGSS_INTRO:
				GameStateMainStateIntro(infDeltaTime);
				break;
			case GameDirector.GDGSS_OUTRO:
				GameStateMainStateOutro(infDeltaTime);
				break;
			case GameDirector.GDGSS_DIALOG:
				GameStateMainStateDialog();
				break;
			case GameDirector.GDGSS_SHOW:
				GameStateMainStateShow(infDeltaTime);
				break;
			case GameDirector.GDGSS_COMPLETE:
				GameStateMainStateComplete(infDeltaTime);
				break;
			case GameDirector.GDGSS_DEATH:
				GameStateMainStateDeath(infDeltaTime);
				break;
		}
		
		if (mfAttentionTimer > 0.0f)
		{
			// When the attention timer reaches 0, message 9 hands the camera back to the current
			// player. A timer already at 0 never triggers this, so attention set with a time of 0
			// only ends through message 9 or a map change.
			mfAttentionTimer -= infDeltaTime;
			if (mfAttentionTimer <= 0.0f)
			{
				mfAttentionTimer = 0.0f;
				ProcessEntityMessage(null, 9, null);
			}
		}
	}
	
	void GameStatePauseOrGameOver(float infDeltaTime) throws Exception
	{
		switch (mdwGameState)
		{
			case GDGS_PAUSE:
			{
				// The menu is read only while a touch is on the options zone. The touched row is
				// computed across the zone's axis 0.
				if (mTouchManager.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_PAUSE_OPTIONS]).GetTouchIndex() >= 0)
				{
					float fPauseFieldScaleFactor = 1.45f;
					TouchMonitor tm = mTouchManager.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_PAUSE_OPTIONS]);
					// The touch offset is scaled by 5 × 1.45 = 7.25 and divided by the zone
					// extent. For a zone from 0 to 200, a touch at 60 gives 435 / 200 = 2, which
					// is restart room. Odd rows fall on the blank lines of the menu text and match
					// no case.
					int option_index = (int)((tm.GetTouchX() - tm.GetZoneMin(0)) * 5 * fPauseFieldScaleFactor) / (tm.GetZoneMax(0) - tm.GetZoneMin(0));
					switch (option_index)
					{
						case 0: // continue
						{
							mdwGameState = GDGS_MAIN;
				            mbRedrawGUI = true;
							mSoundBank.StartAlbum();
                            mSoundBank.PlaySound(1, 1.0f);
							break;
						}
						// Restart room keeps the current save, so reloading resumes at the last
						// map entry.
						case 2: // restart room
						{
			                mdwShowState = GDSS_FADE_OUT;
							mdwNextAction = GDNA_RESTART;
                            mSoundBank.PlaySound(0, 1.0f);
							break;
						}
						case 4: // restart episode
						{
							// Restart level drops the save and commits special stats, so the
							// reload starts from the start map with the intro.
							if (mdwPlayMode == 0 && mProfile.mSaveState != null)
							{
								mProfile.mSaveState = null;
							}
							if (mdwPlayMode == 1 && mProfile.mQuickplaySaveState != null)
							{
								mProfile.mQuickplaySaveState = null;
							}

							// Commit to profile
							if (mdwPlayMode == 0)
			                    mProfile.CommitSpecialStatsToProfile(mdwSeriesIndex, mProfile.madwProgress[mdwSeriesIndex]);
							if (mdwPlayMode == 1)
								mProfile.CommitSpecialStatsToQuickplayStats();

							// Move to show state for the next action
				            mdwShowState = GDSS_FADE_OUT;
							mdwNextAction = GDNA_RESTART;
                            mSoundBank.PlaySound(0, 1.0f);
							break;
						}
						case 6: // quit
						{
			                mdwShowState = GDSS_FADE_OUT;
							mdwNextAction = GDNA_MAIN_MENU;
                            mSoundBank.PlaySound(0, 1.0f);
							break;
						}
					}
				}
				break;
			}
			case GDGS_GAME_OVER:
			{
				if (mTouchManager.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_PAUSE_OPTIONS]).GetTouchIndex() >= 0)
				{
					float fPauseFieldScaleFactor = 1.45f;
					TouchMonitor tm = mTouchManager.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_PAUSE_OPTIONS]);
					// The game-over menu has no "continue" line, so its rows are 0 restart room, 2
					// restart level and 4 quit.
					int option_index = (int)((tm.GetTouchX() - tm.GetZoneMin(0)) * 5 * fPauseFieldScaleFactor) / (tm.GetZoneMax(0) - tm.GetZoneMin(0));
					switch (option_index)
					{
						case 0: // restart room
						{
			                mdwShowState = GDSS_FADE_OUT;
							mdwNextAction = GDNA_RESTART;
                            mSoundBank.PlaySound(0, 1.0f);
							break;
						}
						case 2: // restart episode
						{
							if (mdwPlayMode == 0 && mProfile.mSaveState != null)
							{
								mProfile.mSaveState = null;
							}
							if (mdwPlayMode == 1 && mProfile.mQuickplaySaveState != null)
							{
								mProfile.mQuickplaySaveState = null;
							}
							// Move to show state for the next action
				            mdwShowState = GDSS_FADE_OUT;
							mdwNextAction = GDNA_RESTART;
                            mSoundBank.PlaySound(0, 1.0f);
							break;
						}
						case 4: // quit
						{
			                mdwShowState = GDSS_FADE_OUT;
							mdwNextAction = GDNA_MAIN_MENU;
                            mSoundBank.PlaySound(0, 1.0f);
							break;
						}
					}
				}
			}
		}
	}
	
	void GameStateMainStateMain(float infDeltaTime) throws Exception 
	{
		// Music is started and invincibility cleared on every frame of normal play.
		mSoundBank.StartAlbum();
		mbPlayerInvincible = false;
		
		// Update current map
		mMapList[mdwCurrentMap].Update();
		
		// The countdown only ticks while it is both positive and running. Crossing below zero
		// clamps it to 0 and raises event 10 once.
		if (mfCountdownTimer > 0.0 && mbRunCountdownTimer)
		{
			mfCountdownTimer -= infDeltaTime;
			if (mfCountdownTimer < 0)
			{
				mfCountdownTimer = 0;
				AddGameEvent(10);
			}
		}

		if (mfShowInventory > 0.0f)
		{
			mfShowInventory -= infDeltaTime;
			if (mfShowInventory < 0)
			{
				mfShowInventory = 0;
			}
		}
		
		if (mfShowMisc > 0.0f)
		{
			mfShowMisc -= infDeltaTime;
			if (mfShowMisc < 0)
			{
				mfShowMisc = 0;
			}

		}
		
		
		// Once both players are in AI state 16, message 4 moves the game to the complete substate.
		if ( ( mPlayerCharacters[0].GetAiState() == 16) && ( mPlayerCharacters[1].GetAiState() == 16 ) )
		{
			// Both players have reached the end of the episode
			ProcessEntityMessage(null, 4, null);
		}
		else
		{
			
			// By Java precedence this reads: switch button pressed, OR current player in state 15,
			// OR (current player in state 16 AND switch control active).
			if (mCharSwitchButton.WasButtonPressedDownThisFrame() == 1 ||
				mPlayerCharacters[mdwCurrentPlayer].GetAiState() == 15 ||
				mPlayerCharacters[mdwCurrentPlayer].GetAiState() == 16 && mbSwitchControlActive)
			{
				// Switch players
				int dwOtherPlayer = (mdwCurrentPlayer + 1) % 2;
				
				// Only a player switched away from voluntarily is told to wait; a player in state
				// 15 or 16 keeps that state.
				if ((mPlayerCharacters[mdwCurrentPlayer].GetAiState() != 15) &&
					(mPlayerCharacters[mdwCurrentPlayer].GetAiState() != 16))
				{
					mPlayerCharacters[mdwCurrentPlayer].SetWait();
				}
				
				mdwCurrentPlayer = dwOtherPlayer;
				// A player who is already in state 16 when control arrives is flagged with
				// SetDontComplete(true).
				if (mPlayerCharacters[mdwCurrentPlayer].GetAiState() == 16)
				{
					mPlayerCharacters[mdwCurrentPlayer].SetDontComplete(true);
				}
				
				
				mPlayerCharacters[mdwCurrentPlayer].SetUserControl();
				mPlayerCharacters[mdwCurrentPlayer].SetExitWall(-1);
				mPlayerCharacters[mdwCurrentPlayer].SetExitDoor(-1);
				mbRedrawGUI = true;
				SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, mPlayerCharacters[mdwCurrentPlayer], 0.2f);
			}
		}
		
		// Pause?
		if (mPauseButton.WasButtonPressedDownThisFrame() == 1)
		{
			mdwGameState = GDGS_PAUSE;
			if (mdwPlayMode == 0)
				mTextboxPause.SetString("CONTINUE\n \nRESTART ROOM\n \nRESTART LEVEL\n \nSAVE AND QUIT");
			else
				mTextboxPause.SetString("CONTINUE\n \nRESTART ROOM\n \nRESTART LEVEL\n \nQUIT");
			mSoundBank.StopAlbum();
		}
		
		// Transition?
		float fPlayerAngle = SCUtilities.FixAngleRangeDegrees(mPlayerCharacters[mdwCurrentPlayer].GetAngle());
		// An exit wall is picked only when the player is outside the map and facing outward. East
		// needs x > width at 45–135°, west x < -1 at 225–315°, south z > height at 135–225°, north
		// z < -1 at 315° or more or 45° or less. The door is looked up by the floor of the centre
		// coordinate along that wall.
		if (mPlayerCharacters[mdwCurrentPlayer].GetExitWall() == -1)
		{
			if (mPlayerCharacters[mdwCurrentPlayer].GetPosition()[0] > mMapList[mdwCurrentMap].GetWidth() &&
				fPlayerAngle >= 45 &&
				fPlayerAngle <= 135)
			{
				if (mPlayerCharacters[mdwCurrentPlayer].GetDontExit() == false)
				{
					mPlayerCharacters[mdwCurrentPlayer].SetExitWall(1);
					mPlayerCharacters[mdwCurrentPlayer].SetExitDoor(mMapList[mdwCurrentMap].GetDoor(1, ((int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2])), false));
				}
			}
			else if (mPlayerCharacters[mdwCurrentPlayer].GetPosition()[0] < -1.0f &&
						fPlayerAngle >= 225.0 &&
						fPlayerAngle <= 315.0)
			{
				if (mPlayerCharacters[mdwCurrentPlayer].GetDontExit() == false)
				{
					mPlayerCharacters[mdwCurrentPlayer].SetExitWall(3);
					mPlayerCharacters[mdwCurrentPlayer].SetExitDoor(mMapList[mdwCurrentMap].GetDoor(3, ((int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2])), false));
				}
			}
			else if (mPlayerCharacters[mdwCurrentPlayer].GetPosition()[2] > mMapList[mdwCurrentMap].GetHeight() &&
						fPlayerAngle >= 135 &&
						fPlayerAngle <= 225)
			{
				if (mPlayerCharacters[mdwCurrentPlayer].GetDontExit() == false)
				{
					mPlayerCharacters[mdwCurrentPlayer].SetExitWall(2);
					mPlayerCharacters[mdwCurrentPlayer].SetExitDoor(mMapList[mdwCurrentMap].GetDoor(2, ((int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0])), false));
				}
			}
			else if (mPlayerCharacters[mdwCurrentPlayer].GetPosition()[2] < -1.0f &&
						(fPlayerAngle >= 315 ||
						fPlayerAngle <= 45))
			{
				if (mPlayerCharacters[mdwCurrentPlayer].GetDontExit() == false)
				{
					mPlayerCharacters[mdwCurrentPlayer].SetExitWall(0);
					mPlayerCharacters[mdwCurrentPlayer].SetExitDoor(mMapList[mdwCurrentMap].GetDoor(0, ((int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0])), false));
				}
			}
			else
			{
				// A player inside the map bounds has DontExit cleared, so that flag only holds
				// back an exit until the player has stepped back inside.
				mPlayerCharacters[mdwCurrentPlayer].SetDontExit(false);
			}
		}

		if (mdwGameSubState == GDGSS_MAIN &&
			mPlayerCharacters[mdwCurrentPlayer].GetExitWall() >= 0)
		{
			int other_player = (mdwCurrentPlayer + 1) % 2;
			// The map only changes when both players have picked the same wall and the same valid
			// door, so both must walk out of one door.
			if (mPlayerCharacters[mdwCurrentPlayer].GetExitWall() == mPlayerCharacters[other_player].GetExitWall() &&
				mPlayerCharacters[mdwCurrentPlayer].GetExitDoor() == mPlayerCharacters[other_player].GetExitDoor() &&
				mPlayerCharacters[mdwCurrentPlayer].GetExitDoor() >= 0)
			{
				mPlayerCharacters[mdwCurrentPlayer].SetAiState(17);
				mPlayerCharacters[other_player].SetAiState(17);

				mdwTransitionWall = mPlayerCharacters[mdwCurrentPlayer].GetExitWall();
				mdwTransitionDoor = mPlayerCharacters[mdwCurrentPlayer].GetExitDoor();
				

				mdwNextAction = GDNA_NEXT_MAP;
				
				// Fade out
				mdwShowState = GDSS_FADE_OUT;
				// The fade-out starts from fully visible, whatever value the fade held before.
				mfFadeValue = 1.0f;
				
				// Show map code
				SetGameSubstate(GDGSS_NEXT_MAP);
			}
		}
		
		
		// Update script
		mGlobalScript.Update(infDeltaTime);
		// Scripts run after all entity and transition logic, in this order: global, episode,
		// current map. They can therefore read every event raised earlier in the frame.
		mEpisodeScript.Update(infDeltaTime);
		mMapList[mdwCurrentMap].GetGameScript().Update(infDeltaTime);
	}
	
	void GameStateMainStateShow(float infDeltaTime)
	{
		// The show substate only waits out mfSceneTimer and then returns to GDGSS_MAIN directly,
		// without the camera reset SetGameSubstate would do.
		mbPlayerInvincible = true;
		
		mfSceneTimer -= infDeltaTime;
		if (mfSceneTimer <= 0.0f)
		{
			mfSceneTimer = 0.0f;
			mdwGameSubState = GDGSS_MAIN;
		}
	}

	void GameStateMainStateIntro(float infDeltaTime) throws Exception 
	{
		// TARDIS intro. The scene timer starts at 8 and only counts down from intro step 2.
		mbPlayerInvincible = true;
		float fSineEffect = 0.0f;
		float fTardisVisibility = 0.0f;
		
		boolean bAllowStateTransition = true;
		switch (mdwEntryMode)
		{
			case ENTRY_MODE_TARDIS:
				// Fade it there?
				if (mTardis != null)
				{
					// The flicker is (sin(3t) + 1) × 0.4 × (t - 3), with the base visibility
					// clamped to 0..1 as 8 - t. At t = 8 the base is 0 and the subtracted term is
					// never negative, so the TARDIS is hidden. Below t = 3 the flicker is 0 and
					// visibility is 1.
					fSineEffect = 0.4f * (mfSceneTimer - 3.0f);
					if (fSineEffect < 0.0f) fSineEffect = 0.0f;
					
					fTardisVisibility = 8.0f - mfSceneTimer;
					if (fTardisVisibility > 1.0f) fTardisVisibility = 1;
					if (fTardisVisibility < 0.0f) fTardisVisibility = 0;
					fTardisVisibility -= ((float)Math.sin(mfSceneTimer * 3.0) + 1.0f) * fSineEffect;
					
					mTardis.SetAlpha(fTardisVisibility);
					mRenderer.SetTardisAlpha(fTardisVisibility);
					

					// The TARDIS light pulses with sin(3t) while t > 4, then fades out at one unit
					// per second and stops at 0.
					if (mfSceneTimer > 4.0f)
					{
						mTardis.SetLight((float)(0.5f * (1.0f + Math.sin(mfSceneTimer * 3.0f))));
					}
					else
					{
						mTardis.SetLight(mTardis.GetLight() - infDeltaTime);
						if (mTardis.GetLight() < 0.0f)
							mTardis.SetLight(0.0f);
					}					
				}
				
				
				// In step 3 the Doctor walks to his point and in step 4 Amy walks to hers. Until
				// the walker arrives, bAllowStateTransition is false and the step timer does not
				// run.
				if ( mdwIntroState == 3 )
				{
					mRenderer.EnableCharacterRender( true );
					mPlayerCharacters[0].SetAiState(6);
					boolean bReachedPoint = mPlayerCharacters[0].MoveToPoint(mfDoctorMoveToPointX, mfDoctorMoveToPointZ, 0.4f);
				
					if (bReachedPoint == false)
						bAllowStateTransition = false;
				}
				if ( mdwIntroState == 4 )
				{
					mPlayerCharacters[1].SetAiState(6);
					boolean bReachedPoint = mPlayerCharacters[1].MoveToPoint(mfAmyMoveToPointX, mfAmyMoveToPointZ, 0.4f);
					if (bReachedPoint == false)
						bAllowStateTransition = false;
				}
				
				if (mdwIntroState < 2)
				{
					mRenderer.mbTadisIsInvisible = true;
				}
				
				if ( mdwIntroState < 3 )
				{
					mRenderer.EnableCharacterRender( false );
					mPlayerCharacters[0].SetAiState(-1);
					mPlayerCharacters[1].SetAiState(-1);
				}
					
					
				// Show in world instead of on screen
				if ((mfIntroTimer > 0.0f) && (bAllowStateTransition == true) )
				{
					// Step timers: 3 s, then 6 s (pan to the theme's end shot), 5 s (camera on the
					// TARDIS), 1 s and 2 s, plus walking time. After that, step 5 makes the
					// players collidable again and fades into the game. The full intro lasts at
					// least 17 seconds.
					mfIntroTimer -= infDeltaTime;
					if (mfIntroTimer <= 0.0f)
					{

						mdwIntroState++;
						switch (mdwIntroState)
						{
							case 1:
								mfIntroTimer = 6.0f;
								SetCameraIndexes(CAMPOS_THEME_2, CAMFOC_THEME_2, mTardis, mfIntroTimer);
								break;
							case 2:
								// The camera side for the close-up depends on the TARDIS rotation:
								// west for rotation 0, behind for any other value.
								if (mTardis.GetRotation() == 0)
								{
									SetCameraIndexes(CAMPOS_ENTITY_WEST, CAMFOC_ENTITY, mTardis, 3.0f);
								}
								else
								{
									SetCameraIndexes(CAMPOS_ENTITY_BACK, CAMFOC_ENTITY, mTardis, 3.0f);
								}
								mfIntroTimer = 5.0f;
								break;
							case 3:
								mTardis.SetRenderAsMesh();
								mPlayerCharacters[0].SetAiState(6);
								mTardis.SetAnimation(1, false, true);
								mPlayerCharacters[0].SetCollidable(false);
								mfIntroTimer = 1.0f;
								break;
							case 4:
								mPlayerCharacters[1].SetAiState(6);
								mPlayerCharacters[1].SetCollidable(false);
								mfIntroTimer = 2.0f;
								break;
							case 5:
								for (int i = 0; i < 2; ++i)
								{
									mPlayerCharacters[i].SetCollidable(true);
								}
								mbDeactiveMaterializationOnNextAction = true;
								mdwNextAction = GDNA_GAME;
								mdwShowState = GDSS_FADE_OUT;
								break;
							
							
						}
					}
				}
				
				// The scene timer, which drives visibility and light, only starts falling once the
				// camera reaches the TARDIS at step 2.
				if (mdwIntroState >= 2)
				{
					if (mfSceneTimer > 0.0f)
					{
						mfSceneTimer -= infDeltaTime;
						if (mfSceneTimer <= 0.0f)
						{
							mfSceneTimer = 0.0f;
						}
					}
				}
				
				
				break;
				
			case ENTRY_MODE_PORTAL:
			{
				
				// Portal intro: 3 s, 6 s pan, 3 s on the portal, then PortalUp(false) and 3 more
				// seconds before fading into the game.
				if ((mfIntroTimer > 0.0f) )
				{
					mfIntroTimer -= infDeltaTime;
					
					if (mfIntroTimer <= 0.0f)
					{

						mdwIntroState++;
						switch (mdwIntroState)
						{
							case 1:
								mfIntroTimer = 6.0f;
								SetCameraIndexes(CAMPOS_THEME_2, CAMFOC_THEME_2, mTardis, mfIntroTimer);
								break;
							case 2:
								SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, mInPortal, 3.0f);
								mfIntroTimer = 3.0f;
								break;
							case 3:
								mInPortal.PortalUp(false);
								mfIntroTimer = 3.0f;
								break;
							case 4:
									mdwNextAction = GDNA_GAME;
									mdwShowState = GDSS_FADE_OUT;
								break;
						}
					}
				}
				break;
			}
			default:
				// Couldn't find where we should come from, just show level
				mdwNextAction = GDNA_GAME;
				mdwShowState = GDSS_NEXT;
				break;
		}
	}

	
	void GameStateMainStateOutro(float infDeltaTime) throws Exception 
	{
		// TARDIS outro. It runs like the intro in reverse: the scene timer starts at 0 and counts
		// up, so visibility starts at 1 and begins to flicker out after 3 seconds.
		mbPlayerInvincible = true;
		float fSineEffect = 0.0f;
		float fTardisVisibility = 0.0f;
		
		boolean bAllowStateTransition = true;
		switch (mdwExitMode)
		{
			case EXIT_MODE_TARDIS:
				// Fade it there?
				if (mTardis != null)
				{
					fSineEffect = 0.4f * (mfSceneTimer - 3.0f);
					if (fSineEffect < 0.0f) fSineEffect = 0.0f;
					
					fTardisVisibility = 8.0f - mfSceneTimer;
					if (fTardisVisibility > 1.0f) fTardisVisibility = 1;
					if (fTardisVisibility < 0.0f) fTardisVisibility = 0;
					fTardisVisibility -= ((float)Math.sin(mfSceneTimer * 3.0) + 1.0f) * fSineEffect;

					float fTardisAlpha = fTardisVisibility;
					mTardis.SetAlpha(fTardisAlpha);

					if (mfSceneTimer > 4.0f)
					{
						mTardis.SetLight(((float)Math.sin(mfSceneTimer * 3.0) + 1.0f) * 0.5f);
					}
					else
					{
						mTardis.SetLight(mTardis.GetLight() - infDeltaTime);
						if (mTardis.GetLight() < 0)
							mTardis.SetLight(0);
					}					
				}
				
				
				// Amy walks in during step 1 and the Doctor during step 2. As in the intro, the
				// step timer waits until the walker arrives.
				if ( mdwIntroState == 2 )
				{
					mRenderer.EnableCharacterRender( true );
					mPlayerCharacters[0].SetAiState(6);
					boolean bReachedPoint = mPlayerCharacters[0].MoveToPoint(mfDoctorMoveToPointX, mfDoctorMoveToPointZ, 0.4f);
				
					if (bReachedPoint == false)
						bAllowStateTransition = false;
				}
				if ( mdwIntroState == 1 )
				{
					mPlayerCharacters[1].SetAiState(6);
					boolean bReachedPoint = mPlayerCharacters[1].MoveToPoint(mfAmyMoveToPointX, mfAmyMoveToPointZ, 0.4f);
					if (bReachedPoint == false)
						bAllowStateTransition = false;
				}
					
				// Show in world instead of on screen
				if ((mfIntroTimer > 0.0f) && (bAllowStateTransition == true) )
				{
					mfIntroTimer -= infDeltaTime;
					if (mfIntroTimer <= 0.0f)
					{
						// Steps: Amy walks (2 s), the Doctor walks (3 s), TARDIS animation 2 and
						// sound 19 (2 s), a 6-second pull back to the overview, then a fade to the
						// next episode. The outro lasts at least 16 seconds.
						mdwIntroState++;
						switch (mdwIntroState)
						{
							case 1:
								mPlayerCharacters[1].SetCollidable(false);
								mPlayerCharacters[1].SetAiState(6);
								mPlayerCharacters[1].SetAiSubState(2);
								mfIntroTimer = 2.0f;
								break;
							case 2:
								mPlayerCharacters[0].SetCollidable(false);
								mPlayerCharacters[0].SetAiState(6);
								mPlayerCharacters[0].SetAiSubState(2);
								mfIntroTimer = 3.0f;
								break;
							case 3:
								mTardis.SetAnimation(2, false, true);
								GetSoundBank().PlaySound(19, 1.0f);
								mfIntroTimer = 2.0f;
								break;
							case 4:
								mfIntroTimer = 6.0f;
								SetCameraIndexes(CAMPOS_OVERVIEW, CAMFOC_ENTITY, mTardis, mfIntroTimer);

								break;
							case 5:
								for (int i = 0; i < 2; ++i)
								{
									mPlayerCharacters[i].SetCollidable(true);
								}
								SetCameraIndexes(CAMPOS_SOUTH, CAMFOC_CENTER, mTardis, 2.0f);
								mbDeactiveMaterializationOnNextAction = true;
								mdwNextAction = GDNA_NEXT_EPISODE;
								mdwShowState = GDSS_FADE_OUT;
								break;
						}
					}
				}
				
				if (mdwIntroState >= 3)
				{
						mfSceneTimer += infDeltaTime;
				}
				break;
			case EXIT_MODE_PORTAL:
			{
				// Portal outro: after 1 s the outbound portal goes up; 5 s later the game fades
				// out to the next episode.
				if ((mfIntroTimer > 0.0f) )
				{
					mfIntroTimer -= infDeltaTime;
					if (mfIntroTimer <= 0.0f)
					{
						
						mdwIntroState++;
						switch (mdwIntroState)
						{
							case 1:
								mfIntroTimer = 5.0f;
								mOutPortal.PortalUp(true);
								break;
							case 2:
								mdwNextAction = GDNA_NEXT_EPISODE;
								mdwShowState = GDSS_FADE_OUT;
								break;
						}
					}
				}
				break;
			}
			default:
				// Couldn't find where we should come from, just show level
				mdwNextAction = GDNA_NEXT_EPISODE;
				mdwShowState = GDSS_NEXT;
				break;
		}
	}
	
	
	/*
	 * Inner Methods
	 */

	void GameStateMainStateDialog()
	{
		// The joystick monitor is disabled for the whole dialog so movement input is ignored. A
		// touch anywhere on screen, with flag bit 4 set on the whole-screen monitor, advances the
		// text. The joystick is enabled again only when NextDialog reports the end.
		mbPlayerInvincible = true;
				TouchMonitor JoyTouch = mTouchManager.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_JOYSTICK]);
				if (JoyTouch != null && JoyTouch.GetEnabled())
				{
		    		// Joystick touch monitor
					JoyTouch.SetEnabled(false);
				}
				TouchMonitor touchMonitor = mTouchManager.GetTouchMonitor(madwTouchMonitor[GameDirector.TM_WHOLESCREEN]);
				if (touchMonitor != null && touchMonitor.GetTouchIndex() >= 0 && (touchMonitor.GetFlags() & 4) != 0)
				{
					if (NextDialog())
					{
						mbLatentDialogFinished = true;
						SetGameSubstate(GDGSS_MAIN);
						if (JoyTouch != null)
						{
							JoyTouch.SetEnabled(true);
						}
					}
				}
	}
	
	void GameStateMainStateComplete(float infDeltaTime)
	{
		// Complete waits the 1 s set by message 4, then fades out with the outro queued.
		mbPlayerInvincible = true;
		
		if (mfSceneTimer > 0.0f)
		{
			mfSceneTimer -= infDeltaTime;
			if (mfSceneTimer <= 0.0f)
			{
				mfSceneTimer = 0.0f;
				
		        mdwShowState = GDSS_FADE_OUT;
		        mdwNextAction = GDNA_OUTRO;
			}
		}
	}
	
	/* ---------------------------------------------------------------------------- */
	void GameStateMainStateDeath(float infDeltaTime)
	{
		// Death waits the 3 s set by message 5, then switches to the game-over menu, which has one
		// option fewer than the pause menu.
		mbPlayerInvincible = true;
		
		if (mfSceneTimer > 0.0f)
		{
			mfSceneTimer -= infDeltaTime;
			if (mfSceneTimer <= 0.0f)
			{
				mfSceneTimer = 0.0f;
				
				mdwGameState = GDGS_GAME_OVER;
				if (mdwPlayMode == 0)
					mTextboxPause.SetString("RESTART ROOM\n \nRESTART LEVEL\n \nSAVE AND QUIT");
				else
					mTextboxPause.SetString("RESTART ROOM\n \nRESTART LEVEL\n \nQUIT");
			}
		}
	}

	/* ---------------------------------------------------------------------------- */
	void SetCameraIndexes(int indwPosition, int indwFocus, Entity inEntity, float indwTime)
	{
		
		// A positive time turns on lerping and sets both step sizes to 0.016 / time. For a time of
		// 2 that is 0.008, so 125 steps cover a delta from 0 to 1. A time of 0 or less places the
		// camera directly. Negative indexes and a null entity keep the current values.
		if (indwTime > 0.0f)
		{
			mbLerpCameraNode = true;
			mCamera.SetNodeDeltaIncr(1.0f / indwTime * 0.016f);
			mCamera.SetTargetDeltaIncr(1.0f / indwTime * 0.016f);
		}
		else
		{
			mbLerpCameraNode = false;
		}
		
		if (indwPosition >= 0)
			mdwCameraPositionIndex = indwPosition;
		
		if (indwFocus >= 0)
			mdwCameraFocusIndex = indwFocus;
		
		if (inEntity != null)
			mCameraFocusEntity = inEntity;
		
		mfCameraTransitionTime = indwTime;
	}
	
	/* ---------------------------------------------------------------------------- */
	public void SetGameSubstate(int indwGameSubState)
	{
		// Records the new substate first, then runs any setup tied to it. Substates with no case
		// (show, death, complete) only change the value.
		int dwPrevSubstate = mdwGameSubState;
		mdwGameSubState = indwGameSubState;
		
		switch (mdwGameSubState)
		{
			case GDGSS_MAIN:
				mSoundBank.StartAlbum();
				// Returning from the intro hands control to the Doctor, with Amy waiting. Every
				// entry to MAIN ends with a direct camera south of the current player at zoom 1.3.
				if (dwPrevSubstate == GDGSS_INTRO || dwPrevSubstate == GDGSS_NEXT_MAP)
				{
					if (dwPrevSubstate == GDGSS_INTRO)
					{
						mdwCurrentPlayer = 0;
						mPlayerCharacters[mdwCurrentPlayer].SetUserControl();
						mPlayerCharacters[1].SetWait();
					}
					
					SetCameraIndexes(CAMPOS_OVERVIEW, CAMFOC_CENTER, null, 0.0f);
				}
				SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, mPlayerCharacters[mdwCurrentPlayer], 0.0f);
				mfCameraZoom = 1.3f;
				break;
				
			case GDGSS_INTRO:
				// TARDIS entry. Each player gets a target 2 units south of its position, the
				// Doctor 0.5 to the left and Amy 0.5 to the right. Character rendering is hidden
				// until intro step 3.
				if (mTardis != null)
				{
					mdwEntryMode = ENTRY_MODE_TARDIS;
					mTardis.SetCollidable(false);
					
					// Figure out entrance spot
					mfDoctorMoveToPointX = mPlayerCharacters[0].GetPosition(0) - 0.5f;
					mfDoctorMoveToPointZ = mPlayerCharacters[0].GetPosition(2) + 2.0f;
					mfAmyMoveToPointX = mPlayerCharacters[1].GetPosition(0) + 0.5f;
					mfAmyMoveToPointZ = mPlayerCharacters[1].GetPosition(2) + 2.0f;

					mRenderer.EnableCharacterRender( false );
					
					mfIntroTimer = 3.0f;
					
					mdwIntroState = 0;
					
					
					mfSceneTimer = 8.0f;
					
					SetCameraIndexes(CAMPOS_THEME_1, CAMFOC_THEME_1, mTardis, 0.0f);
					GetSoundBank().PlaySound(19, 1.0f);
				}
				else if (mInPortal != null)
				{
					// Portal entry: both players are placed on the portal centre line, 0.5 either
					// side of where a centred Doctor would stand. Both are held in AI state 6,
					// substate 3, while the intro runs.
					mdwEntryMode = ENTRY_MODE_PORTAL;
					// Figure out entrance spot
					float[] afPos = new float[3];
					
					
					// Position players where they need to be
					afPos[0] = mInPortal.GetCentre()[0] - (mPlayerCharacters[0].GetSize()[0] * 0.5f) - 0.5f;
					afPos[1] = mPlayerCharacters[0].GetPosition(1);
					afPos[2] = mInPortal.GetCentre()[2] - (mPlayerCharacters[0].GetSize()[2] * 0.5f);
					
					mPlayerCharacters[0].SetPosition(afPos[0], afPos[1], afPos[2]);
					
					afPos[0] = mInPortal.GetCentre()[0] - (mPlayerCharacters[0].GetSize()[0] * 0.5f) + 0.5f;
					afPos[1] = mPlayerCharacters[1].GetPosition(1);
					afPos[2] = mInPortal.GetCentre()[2] - (mPlayerCharacters[0].GetSize()[2] * 0.5f);
					
					mPlayerCharacters[1].SetPosition(afPos[0], afPos[1], afPos[2]);
					
					// Disable user control
					mPlayerCharacters[0].SetAiState(6);
					mPlayerCharacters[0].SetAiSubState(3);
					mPlayerCharacters[1].SetAiState(6);
					mPlayerCharacters[1].SetAiSubState(3);
					
					// Modify tube size
					mInPortal.PositionTubeUp();
					
					mfIntroTimer = 3.0f;
					mdwIntroState = 0;
					
					
					SetCameraIndexes(CAMPOS_THEME_1, CAMFOC_THEME_1, mTardis, 0.0f);
					GetSoundBank().PlaySound(31, 1.0f);
				}
				else
				{
					mdwEntryMode = ENTRY_MODE_NONE;
				}
				break;
			case GDGSS_DIALOG:
				// Dialog resets its own state and cancels any queued next action.
				mdwDialogState = 0;
				mdwNextAction = -1;
				break;
				
			case GDGSS_NEXT_MAP:
				// Leaving through the east or west wall films the player from the front, and north
				// or south from the south. The camera lerps over 2 seconds while the screen fades.
				if (mdwTransitionWall == 1 || mdwTransitionWall == 3)
				{
					SetCameraIndexes(CAMPOS_ENTITY_FRONT, CAMFOC_ENTITY, mPlayerCharacters[mdwCurrentPlayer], 2.0f);
				}
				else
				{
					SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, mPlayerCharacters[mdwCurrentPlayer], 2.0f);
				}
				mfCameraZoom = 1;
				break;
				
			case GDGSS_OUTRO:

				
				if (mTardis != null)
				{
					// TARDIS exit. The TARDIS is closed to entry, collision is turned off for it
					// and both players, and the players are placed 0.4 either side of its door,
					// 1.5 units south of its position plus 0.5. Both then walk to the same point
					// at the TARDIS position plus 0.5 on x.
					mdwExitMode = EXIT_MODE_TARDIS;
					mTardis.SetCanEnter(false);
					mTardis.SetCollidable(false);
					mPlayerCharacters[0].SetCollidable(false);
					mPlayerCharacters[1].SetCollidable(false);
					mTardis.UpdateCentrePosition();
					
					// Figure out where the tardis is, position player on each side of tardis doors.
					float[] afDocPos = new float[3];
					afDocPos[0] = (mTardis.GetPosition(0)+ 0.5f + 0.4f) - (mPlayerCharacters[0].GetSize()[0] * 0.5f);
					afDocPos[1] = 0.0f;
					afDocPos[2] = (mTardis.GetPosition(2)+ 0.5f + 1.5f) - (mPlayerCharacters[0].GetSize()[2] * 0.5f);
					
					float[] afAmyPos = new float[3];
					afAmyPos[0] = (mTardis.GetPosition(0)+ 0.5f - 0.4f) - (mPlayerCharacters[1].GetSize()[0] * 0.5f);
					afAmyPos[1] = 0.0f;
					afAmyPos[2] = (mTardis.GetPosition(2)+ 0.5f + 1.5f) - (mPlayerCharacters[1].GetSize()[2] * 0.5f);
					
					mPlayerCharacters[0].SetPosition(afDocPos[0], afDocPos[1], afDocPos[2]);
					mPlayerCharacters[1].SetPosition(afAmyPos[0], afAmyPos[1], afAmyPos[2]);

					mfDoctorMoveToPointX = mTardis.GetPosition(0)+ 0.5f;
					mfDoctorMoveToPointZ = mTardis.GetPosition(2)+ 0.0f;
					mfAmyMoveToPointX = mTardis.GetPosition(0)+ 0.5f;
					mfAmyMoveToPointZ = mTardis.GetPosition(2)+ 0.0f;

					mfIntroTimer = 3.0f;
					mdwIntroState = 0;
					
					// Camera side depends on the tardis rotation
					if (mTardis.GetRotation() == 2)
					{
						SetCameraIndexes(CAMPOS_ENTITY_WEST, CAMFOC_ENTITY, mTardis, 0.0f);
					}
					else
					{
						SetCameraIndexes(CAMPOS_ENTITY_BACK, CAMFOC_ENTITY, mTardis, 0.0f);
					}
					
				}
				else if (mOutPortal != null)
				{
					// Portal exit: the same placement around the outbound portal as the portal
					// entry, then PositionTubeDown and a 1-second first step.
					mdwExitMode = EXIT_MODE_PORTAL;
					// Figure out entrance spot
					float[] afPos = new float[3];
					
					
					// Position players where they need to be
					afPos[0] = mOutPortal.GetCentre()[0] - (mPlayerCharacters[0].GetSize()[0] * 0.5f) - 0.5f;
					afPos[1] = mPlayerCharacters[0].GetPosition(1);
					afPos[2] = mOutPortal.GetCentre()[2] - (mPlayerCharacters[0].GetSize()[2] * 0.5f);
					
					mPlayerCharacters[0].SetPosition(afPos[0], afPos[1], afPos[2]);
					
					afPos[0] = mOutPortal.GetCentre()[0] - (mPlayerCharacters[0].GetSize()[0] * 0.5f) + 0.5f;
					afPos[1] = mPlayerCharacters[1].GetPosition(1);
					afPos[2] = mOutPortal.GetCentre()[2] - (mPlayerCharacters[0].GetSize()[2] * 0.5f);
					
					mPlayerCharacters[1].SetPosition(afPos[0], afPos[1], afPos[2]);
					
					// Disable user control
					mPlayerCharacters[0].SetAiState(6);
					mPlayerCharacters[0].SetAiSubState(3);
					mPlayerCharacters[1].SetAiState(6);
					mPlayerCharacters[1].SetAiSubState(3);
					
					// Modify tube size
					mOutPortal.PositionTubeDown();
					
					mfIntroTimer = 1.0f;
					mdwIntroState = 0;
					SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, mOutPortal, 0.0f);
				}
				else
				{
					mdwExitMode = EXIT_MODE_NONE;
				}
				// Both exit modes, and the no-exit case, start at zoom 1.5 with the scene timer at
				// 0.
				mfCameraZoom = 1.5f;
				mfSceneTimer = 0;
				break;
		}
	}
	
	/* ---------------------------------------------------------------------------- */
	private void MoveToNewMap(int indwMap) throws Exception
	{
		// Steps in order: reset both players' exit state, put the old map into state 2 and
		// hibernate it, write the save, activate the new map, relink and place both players, then
		// force open the door they arrived by.
		int i, j;
		for (i = 0; i < 2; ++i)
		{
			if (i == mdwCurrentPlayer)
			{
				// The player in control gets AI state 0 and the other player state 4.
				mPlayerCharacters[i].SetAiState(0);
			}
			else
			{
				mPlayerCharacters[i].SetAiState(4);
			}
			mPlayerCharacters[i].SetExitWall(-1);
			mPlayerCharacters[i].SetExitDoor(-1);
			mPlayerCharacters[i].SetDontExit(false);

		}
		
		mMapList[mdwCurrentMap].SetState(2);
		mMapList[mdwCurrentMap].Hibernate();
		mdwCurrentMap = indwMap;
		
		// The save is written after mdwCurrentMap already names the new map but before the players
		// are moved. The saved position is therefore the exit point on the old map, and its
		// coordinate along the wall is reused on reload.
		switch (mdwPlayMode)
		{
			case 0:
				mProfile.CommitActiveStatsToSaveStateStats();
				if (mProfile.mSaveState != null)
				{
					mProfile.mSaveState.Close();
					mProfile.mSaveState = null;
				}
				// Story saves go to the profile's save file and are followed by message 25.
				// Quickplay uses the same file name with "quickplay_" inserted and sends no
				// message.
				mProfile.mSaveState = new DataFile(GameProfile.kFilename+mMasterProfile.GetActiveGameProfile()+GameProfile.kFileExtension);
				SaveState(mProfile.mSaveState);
		        AddGameMsg(25, null);
				break;
			case 1:
				mProfile.CommitActiveStatsToQuickplaySaveStateStats();
				if (mProfile.mQuickplaySaveState != null)
				{
					mProfile.mQuickplaySaveState.Close();
					mProfile.mQuickplaySaveState = null;
				}
				mProfile.mQuickplaySaveState = new DataFile(GameProfile.kFilename+"quickplay_"+mMasterProfile.GetActiveGameProfile()+GameProfile.kFileExtension);
				SaveState(mProfile.mQuickplaySaveState);
				
				break;
		}
		
		mRenderer.Clear();
		SetActiveMap(indwMap);

		// The new map restarts the fixed delta for its first frames.
		mbFirstFramesCountDown = NUM_FRAMES_TO_CAP_DELTA_TIME;
		
		for (j = 0; j < 2; ++j)
		{
			
			mPlayerCharacters[j].SetMap(mMapList[mdwCurrentMap]);
			mPlayerCharacters[j].AttachToListAfterEntity(mMapList[mdwCurrentMap].GetEntityListBase());
			
			
			// Position player
			PositionPlayerAtEntryDoor((mdwTransitionWall + 2) & 0x3);
			// Each player is relinked into the new map's entity list and stopped. Both players are
			// placed on each pass, since PositionPlayerAtEntryDoor moves both of them.
			mPlayerCharacters[j].SetSpeed(0);

		}
		
		// The player not in control is told to wait and given temporary invincibility while the
		// other arrives.
		int other_player = (mdwCurrentPlayer + 1) % 2;
		mPlayerCharacters[other_player].SetWait();
		mPlayerCharacters[other_player].SetTemporaryInvincibility(true);
		int entrance_door;
		
		// Open the door on the opposite wall of the new map
		switch(mdwTransitionWall)
		{
			// The entry door is on the opposite wall from the exit: north 0 opens south 2, east 1
			// opens west 3, and so on. It is found from the floor of the current player's
			// coordinate along that wall and is only opened if a door entity exists.
			case 0:
				
				entrance_door = mMapList[mdwCurrentMap].GetDoor(2, (int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetPosition()[0]), false);
				if (entrance_door != -1 && mMapList[mdwCurrentMap].GetDoorEntity(2, entrance_door) != null)
					mMapList[mdwCurrentMap].GetDoorEntity(2, entrance_door).ForceOpen(true);
				
				break;
			case 1:
				
				entrance_door = mMapList[mdwCurrentMap].GetDoor(3, (int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetPosition()[2]), false);
				if (entrance_door != -1 && mMapList[mdwCurrentMap].GetDoorEntity(3, entrance_door) != null)
				{
					mMapList[mdwCurrentMap].GetDoorEntity(3, entrance_door).ForceOpen(true);
				}
				
				break;

			case 2:
				
				entrance_door = mMapList[mdwCurrentMap].GetDoor(0, (int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetPosition()[0]), false);
				if (entrance_door != -1 && mMapList[mdwCurrentMap].GetDoorEntity(0, entrance_door) != null)
					mMapList[mdwCurrentMap].GetDoorEntity(0, entrance_door).ForceOpen(true);
				
				break;

			case 3:
				
				entrance_door = mMapList[mdwCurrentMap].GetDoor(1, (int)Math.floor(mPlayerCharacters[mdwCurrentPlayer].GetPosition()[2]), false);
				if (entrance_door != -1 && mMapList[mdwCurrentMap].GetDoorEntity(1, entrance_door) != null)
					mMapList[mdwCurrentMap].GetDoorEntity(1, entrance_door).ForceOpen(true);
				
				break;
		}

		mdwTransitionWallPrev = mdwTransitionWall;

		// An attention shot cannot continue across a map change; message 9 returns the camera to
		// the player.
		if (mbAttentionActive)
		{
			mfAttentionTimer = 0.0f;
			ProcessEntityMessage(null, 9, null);
		}
	}

	/* ---------------------------------------------------------------------------- */
	public void SetActiveMap(int indwMapIndex) throws Exception 
	{
		mdwCurrentMap = indwMapIndex;
		mbSwitchControlActive = true;
		// Map states: 0 and 1 build fresh entities, 4 restores hibernated entities from a file, 2
		// skips straight to rendering, and any other state, such as 3 for an already active map,
		// does nothing. Every handled path leaves the map in state 3.
		switch (mMapList[mdwCurrentMap].GetState())
		{
			case 0:
			case 1:
			case 4:
				
				if (mMapList[mdwCurrentMap].GetState() == 4)
				{
					// Restore the hibernated map from its save file
					DataFile File = new DataFile(MAP_SAVE_FILENAME + Integer.toString(mdwEpisodeIndex) + '_' + Integer.toString(mMapList[mdwCurrentMap].GetIndexInEpisode()) + ".bin");
					// The file name is made from the episode index and the map's index in the
					// episode: episode 2, map 4 reads "mapsave_2_4.bin".
					mMapList[mdwCurrentMap].LoadState(File);
					
				}
				else
				{
					// Initialize the content of the map
					mMapList[mdwCurrentMap].InitializeEntities();
				}

				// Find the tardis and portals of this map
				
				mTardis = null;
				mInPortal = null;
				mOutPortal = null;
				

				// The scan stops as soon as a TARDIS is found, so portals listed after it in the
				// entity list are not recorded.
				for (Entity entIt = mMapList[mdwCurrentMap].GetEntityListBase(); entIt != null && mTardis == null; entIt = entIt.GetNextEntityFromList())
				{
					// Entities with ID 12 are cast to TardisEntity and those with ID 27 to
					// PortalEntity. Portal kind 0 is taken as inbound, and kinds 1 and 2 as
					// outbound.
					if (entIt.GetID() == 12)
					{
						mTardis = (TardisEntity)entIt;
						if (mdwEntryMode == ENTRY_MODE_TARDIS)
						{
							mTardis.SetRenderAsModel();
						}
					}
					if (entIt.GetID() == 27)
					{
						PortalEntity portalEntity = (PortalEntity)entIt;
						if (portalEntity.GetKind() == 0)
						{
							mInPortal = portalEntity;
						}
						else if (portalEntity.GetKind() == 1 ||
								portalEntity.GetKind() == 2)
						{
							mOutPortal = portalEntity;
						}
					}
					
				}
				
				// fall through
			case 2:
				
				
				// Rendering is rebuilt for every map that becomes active, including one reached in
				// state 2 without reinitialising its entities.
				mRenderer.Clear();

	              mMapList[mdwCurrentMap].AddBaseModelandTextureToRenderList(0, mEpisode.mTheme.mdwModelIndex, mTextureBank.GetTexture(mEpisode.mTheme.mdwBackgroundTexture));
	              mMapList[mdwCurrentMap].AddBaseModelandTextureToRenderList(1, mEpisode.mTheme.mdwUnlitModelIndex, mTextureBank.GetTexture(mEpisode.mTheme.mdwUnlitTexture));
	              mMapList[mdwCurrentMap].AddBaseModelandTextureToRenderList(2, mEpisode.mTheme.mdwAdditiveModelIndex, mTextureBank.GetTexture(mEpisode.mTheme.mdwAdditiveTexture));
	              mMapList[mdwCurrentMap].SetRenderListTexture(3,    mTextureBank.GetTexture( mEpisode.mTheme.mdwStaticTexture ) );
	              
	              mRenderer.GetRenderListMeshAdditive().SetTexture(mMapList[mdwCurrentMap].GetTextureBank().GetTexture(mEpisode.mTheme.mdwAdditiveTexture));
	              mRenderer.GetRenderListMeshUnlit().SetTexture(mMapList[mdwCurrentMap].GetTextureBank().GetTexture(mEpisode.mTheme.mdwStaticTexture));
	              mRenderer.GetRenderListCharacter().SetTexture(mMapList[mdwCurrentMap].GetTextureBank().GetTexture(mMapList[mdwCurrentMap].GetTheme().GetCharacterTexture()));
	              mRenderer.GetRenderListObject().SetTexture(mMapList[mdwCurrentMap].GetTextureBank().GetTexture(mMapList[mdwCurrentMap].GetTheme().GetEntityTexture()));
	              mRenderer.GetRenderListTardis().SetTexture(mMapList[mdwCurrentMap].GetTextureBank().GetTexture(mMapList[mdwCurrentMap].GetTheme().GetEntityTexture()));
				
				
				mMapList[mdwCurrentMap].AddStaticObjectsToRenderList();
				mMapList[mdwCurrentMap].SetState(3);
				
	            // The light environment is chosen by the map's index in mMapList, so the theme
	            // needs at least mdwMapCount light environments.
	            SetupOGLForLightEnv(mMapList[mdwCurrentMap].GetTheme().maLightEnviroments[mdwCurrentMap]);
				
				mRenderer.GetRenderListMesh().ApplyLightEnvironment(mMapList[mdwCurrentMap].GetTheme().maLightEnviroments[mdwCurrentMap], MapElements.MATERIAL_default);
				mRenderer.GetRenderList().ApplyLightEnvironment(mMapList[mdwCurrentMap].GetTheme().maLightEnviroments[mdwCurrentMap], MapElements.MATERIAL_default);

	            
				mRenderer.GetRenderListMesh().Fix();

				break;
		}
		
	}
	
    public void SetupOGLForLightEnv(LightEnvironment inEnv)
    {
    }
	/* ---------------------------------------------------------------------------- */
	public boolean GetObjectiveCircuit()
	{
		return mbObjectiveCircuit;
	}
	
	/* ---------------------------------------------------------------------------- */
	public boolean IsExitPortalActive()
	{
		return mbExitPortalActive;
	}	
	/* ---------------------------------------------------------------------------- */
	void ResetGameEventList()
	{
		// Setting the count back to 0 empties the list without clearing the stored values, which
		// are overwritten as new events arrive.
		mdwGameEventIndex = 0;
	}
	
	/* ---------------------------------------------------------------------------- */
	void SetDefaultGameValues()
	{
		// Set default
		mdwCurrentMap = mdwStartMap;
		// Fresh-start values: the start map with no transition wall, circuits and objectives
		// cleared, and the intro as the first substate.
		mdwTransitionWall = -1;
        for (int i = 0; i < 2; ++i)
        {
        	mabGlobalCircuit[i] = false;
        }
        mbObjectiveComplete = false;
        mbObjectiveCircuit = false;
        mbExitPortalActive = false;
        
        mdwFirstGameSubState = GDGSS_INTRO;
	}
	
	
	/* ---------------------------------------------------------------------------- */
	void UpdateCamera(float infDeltaTime)
	{
		// Positions are computed in map units, then scaled to engine units (×100). The current
		// camera and node positions are the starting values, so any index that assigns nothing
		// leaves the camera where it is.
		if (mCamera == null)
			return;
		
		// Camera works in map units, the engine in units of 100
		float game_engine_scale = 1.0f / 100.0f;
		Vector3 camPos = mCamera.getPosition().cpy().mul(game_engine_scale );
		Vector3 lookAt = mCamera.GetCameraNode().GetPosition().cpy().mul(game_engine_scale );
		
		boolean bSnap = false;
        // The default camera increment speed is 400. Only CAMPOS_ENTITY_SOUTH raises it to 1500.
        GetCamera().SetCameraIncrimentSpeed(400.0f);
		// Adjust camera position
		switch (mdwCameraPositionIndex)
		{
			case CAMPOS_SOUTH_WEST:
				// Example for a 16×16 map at zoom 1: x = -12, y = 0.66 × 32 = 21.12, z = 16 + 12 =
				// 28, which becomes (-1200, 2112, 2800) in engine units.
				camPos.x = (-0.75f * mMapList[mdwCurrentMap].GetWidth()) * mfCameraZoom;
				camPos.y = (0.66f * ((float)mMapList[mdwCurrentMap].GetWidth() + mMapList[mdwCurrentMap].GetHeight())) * mfCameraZoom;
				camPos.z = mMapList[mdwCurrentMap].GetHeight() + ((0.75f * mMapList[mdwCurrentMap].GetHeight()) * mfCameraZoom);
				break;
			case CAMPOS_SOUTH:
				camPos.x = (0.5f * mMapList[mdwCurrentMap].GetWidth());
				camPos.y = (((float)mMapList[mdwCurrentMap].GetWidth() + mMapList[mdwCurrentMap].GetHeight())) * mfCameraZoom;
				camPos.z = mMapList[mdwCurrentMap].GetHeight() + ((0.8f * mMapList[mdwCurrentMap].GetHeight()) * mfCameraZoom);
				break;
			case CAMPOS_ENTITY_SOUTH_WEST:
				if (mCameraFocusEntity != null)
				{	
					mCameraFocusEntity.UpdateCentrePosition();

					camPos.x = mCameraFocusEntity.GetCentre()[0] - (mfCameraZoom * 5.0f);
					camPos.y = mCameraFocusEntity.GetCentre()[1] + (mfCameraZoom * 5.0f);
					camPos.z = mCameraFocusEntity.GetCentre()[2] + (mfCameraZoom * 5.0f);
				}
				break;
			case CAMPOS_ENTITY_SOUTH:
				if (mCameraFocusEntity != null)
				{
					GetCamera().SetCameraIncrimentSpeed(1500.0f);
					mCameraFocusEntity.UpdateCentrePosition();

					camPos.x = mCameraFocusEntity.GetCentre()[0];
					camPos.y = mCameraFocusEntity.GetCentre()[1] + (mfCameraZoom * 5.0f);
					camPos.z = mCameraFocusEntity.GetCentre()[2] + (mfCameraZoom * 5.0f);
				}
				break;
			case CAMPOS_ENTITY_WEST:
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();

					camPos.x = mCameraFocusEntity.GetCentre()[0] - (mfCameraZoom * 5.0f);
					camPos.y = mCameraFocusEntity.GetCentre()[1] + (mfCameraZoom * 5.0f);
					camPos.z = mCameraFocusEntity.GetCentre()[2];
				}
				break;
			case CAMPOS_ENTITY_FRONT:
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					// The camera sits 7 × zoom units out in the direction the entity faces. At
					// angle 0 it is directly on +z of the centre; at angle 90 it is 7 units to -x.
					// CAMPOS_ENTITY_BACK uses the opposite signs, with the degree-to-radian factor
					// written out.
					camPos.x = mCameraFocusEntity.GetCentre()[0] - ((float)Math.sin(Math.toRadians(mCameraFocusEntity.GetAngle())) * (7.0f * mfCameraZoom));
					camPos.y = mCameraFocusEntity.GetCentre()[1] + (7.0f * mfCameraZoom);
					camPos.z = mCameraFocusEntity.GetCentre()[2] + ((float)Math.cos(Math.toRadians(mCameraFocusEntity.GetAngle())) * (7.0f * mfCameraZoom));
				}
				
				break;
			case CAMPOS_ENTITY_BACK:
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					camPos.x = mCameraFocusEntity.GetCentre()[0] + ((float)Math.sin((mCameraFocusEntity.GetAngle() * 0.017453292f)) * (7.0f * mfCameraZoom));
					camPos.y = mCameraFocusEntity.GetCentre()[1] + (7.0f * mfCameraZoom);
					camPos.z = mCameraFocusEntity.GetCentre()[2] - ((float)Math.cos((mCameraFocusEntity.GetAngle() * 0.017453292f)) * (7.0f * mfCameraZoom));
				}
				
				break;
				
			case CAMPOS_ENTITY_OUTWARD_FIXED_Y:
			{
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					float[] fMapCenter = {(mMapList[mdwCurrentMap].GetWidth() * 0.5f), 1, (mMapList[mdwCurrentMap].GetHeight() * 0.5f)};

					// The offset direction comes from the angle between the entity and the map
					// centre (half width, half height). The camera height is fixed at 1 + 7 ×
					// zoom.
					float fAngleFromCenter = SCUtilities.AngleFromPointToPointDegrees(mCameraFocusEntity.GetCentre(), fMapCenter, 0, 2);
					
					camPos.x = mCameraFocusEntity.GetCentre()[0] + ((float)Math.sin((0.017453292f * fAngleFromCenter)) * (7.0f * mfCameraZoom));
					camPos.y = 1 + (7.0f * mfCameraZoom);
					camPos.z = mCameraFocusEntity.GetCentre()[2] - ((float)Math.cos((0.017453292f * fAngleFromCenter)) * (7.0f * mfCameraZoom));
				}
				
				break;
			}
			
			case CAMPOS_ENTITY_ROTATE:
			{
				break;
			}
			case CAMPOS_PLAYER_FRONT: 
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					// The PLAYER positions only check that a focus entity exists, but take their
					// coordinates from the current player.
					camPos.x = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0] - (float)Math.sin((mPlayerCharacters[mdwCurrentPlayer].GetAngle() * 0.017453292f)) * (7.0f * mfCameraZoom);
					camPos.y = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[1] + (7.0f * mfCameraZoom);
					camPos.z = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2] + (float)Math.cos((mPlayerCharacters[mdwCurrentPlayer].GetAngle() * 0.017453292f)) * (7.0f * mfCameraZoom);
				}
				break;

			case CAMPOS_PLAYER_SOUTH: 
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					camPos.x = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0];
					camPos.y = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[1] + (mfCameraZoom * 5.0f);
					camPos.z = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2] + (mfCameraZoom * 5.0f);
				}
				break;

			case CAMPOS_PLAYER_WEST: 
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					camPos.x = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0] - (mfCameraZoom * 5.0f);
					camPos.y = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[1] + (mfCameraZoom * 5.0f);
					camPos.z = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2];
				}
				break;

			case CAMPOS_PLAYER_BACK: 
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					camPos.x = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0] + (float)Math.sin((mPlayerCharacters[mdwCurrentPlayer].GetAngle() * 0.017453292f)) * (7.0f * mfCameraZoom);
					camPos.y = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[1] + (7.0f * mfCameraZoom);
					camPos.z = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2] - (float)Math.cos((mPlayerCharacters[mdwCurrentPlayer].GetAngle() * 0.017453292f)) * (7.0f * mfCameraZoom);
				}
				break;

			case CAMPOS_PLAYER_ROTATE: 
				break;

			case CAMPOS_ARBITRARY_SOUTH: 
				camPos.x = (mafCameraArbitraryFocus[0]);
				camPos.y = (mafCameraArbitraryFocus[1] + (mfCameraZoom * 5.0f));
				camPos.z = (mafCameraArbitraryFocus[2] + (mfCameraZoom * 5.0f));
				break;
			case CAMPOS_ARBITRARY_SOUTH_WEST:
				camPos.x = (mafCameraArbitraryFocus[0] - (mfCameraZoom * 5.0f));
				camPos.y = (mafCameraArbitraryFocus[1] + (mfCameraZoom * 5.0f));
				camPos.z = (mafCameraArbitraryFocus[2] + (mfCameraZoom * 5.0f));
				break;
			case CAMPOS_ARBITRARY_SOUTH_EAST:	
				camPos.x = (mafCameraArbitraryFocus[0] + (mfCameraZoom * 5.0f));
				camPos.y = (mafCameraArbitraryFocus[1] + (mfCameraZoom * 5.0f));
				camPos.z = (mafCameraArbitraryFocus[2] + (mfCameraZoom * 5.0f));
				break;
			case CAMPOS_OVERVIEW: 
				// A fixed overview point in map units, the same for every map.
				camPos.x = (8);
				camPos.y = (10);
				camPos.z = (24);
				break;
			case CAMPOS_THEME_1: 
				camPos.x = (mEpisode.mTheme.mPositionPanStart.x);
				camPos.y = (mEpisode.mTheme.mPositionPanStart.y);
				camPos.z = (mEpisode.mTheme.mPositionPanStart.z);
				break;
			case CAMPOS_THEME_2: 
				camPos.x = (mEpisode.mTheme.mPositionPanEnd.x);
				camPos.y = (mEpisode.mTheme.mPositionPanEnd.y);
				camPos.z = (mEpisode.mTheme.mPositionPanEnd.z);
				break;
		}
		
		// Adjust camera node
		switch (mdwCameraFocusIndex)
		{
			case CAMFOC_CENTER:
				lookAt.x = mMapList[mdwCurrentMap].GetWidth() * 0.5f;
				lookAt.y = 0;
				lookAt.z = mMapList[mdwCurrentMap].GetHeight() * 0.5f;
				break;
			case CAMFOC_ACTIVE_PLAYER:
				if (mCameraFocusEntity != null)
				{
					lookAt.x = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0];
					lookAt.y = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[1];
					lookAt.z = mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2];
				}
				break;
			case CAMFOC_BOTH_PLAYERS:
			{
				int other_player = (mdwCurrentPlayer + 1) % 2;
				lookAt.x = (mPlayerCharacters[mdwCurrentPlayer].GetCentre()[0] + mPlayerCharacters[other_player].GetCentre()[0]) * 0.5f;
				lookAt.y = (mPlayerCharacters[mdwCurrentPlayer].GetCentre()[1] + mPlayerCharacters[other_player].GetCentre()[1]) * 0.5f;
				lookAt.z = (mPlayerCharacters[mdwCurrentPlayer].GetCentre()[2] + mPlayerCharacters[other_player].GetCentre()[2]) * 0.5f;
				break;
			}
			case CAMFOC_ENTITY:
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					lookAt.x = mCameraFocusEntity.GetCentre()[0];
					lookAt.y = mCameraFocusEntity.GetCentre()[1];
					lookAt.z = mCameraFocusEntity.GetCentre()[2];
					bSnap = true;
				}
				break;
			case CAMFOC_ENTITY_FIXED_Y:
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					lookAt.x = mCameraFocusEntity.GetCentre()[0];
					lookAt.y = 1;
					lookAt.z = mCameraFocusEntity.GetCentre()[2];
					bSnap = true;
				}
				break;
			case CAMFOC_ARBITRARY_FIXED_Y:
				if (mCameraFocusEntity != null)
				{
					mCameraFocusEntity.UpdateCentrePosition();
					
					lookAt.x = mafCameraArbitraryFocus[0];
					lookAt.y = 1;
					lookAt.z = mafCameraArbitraryFocus[2];
					bSnap = true;
				}
				break;
			case CAMFOC_THEME_1:
				lookAt.x = (mEpisode.mTheme.mFocusPanStart.x);
				lookAt.y = (mEpisode.mTheme.mFocusPanStart.y);
				lookAt.z = (mEpisode.mTheme.mFocusPanStart.z);
				break;
			case CAMFOC_THEME_2:
				lookAt.x = (mEpisode.mTheme.mFocusPanEnd.x);
				lookAt.y = (mEpisode.mTheme.mFocusPanEnd.y);
				lookAt.z = (mEpisode.mTheme.mFocusPanEnd.z);
				break;
		}
		
		// Scaling back to engine units happens before the clamp, so the clamp limits are in engine
		// units.
		camPos.mul(100.0f);
		lookAt.mul(100.0f);
		
		// Keep the camera x inside the London theme bounds
		if (mEpisode.mTheme == MapElements.MT_London_theme)
		{
			// For the London theme the camera x stays between 50 and 1450 engine units (0.5 to
			// 14.5 map units).
			if (camPos.x < 50) camPos.x = 50;
			if (camPos.x > (15 * 100 - 50)) camPos.x = (15 * 100 - 50);
		}
		
		if (mbLerpCameraNode)
		{
			// When lerping, the camera moves toward the target together with its node. With a snap
			// focus, lerping turns off once the squared distance to the target drops below 1, and
			// later frames then place the camera directly.
			mCamera.SetTarget(camPos.x, camPos.y, camPos.z);
			mCamera.GetCameraNode().SetPosition(lookAt);
			mCamera.LerpTogether();
			float fDist = 1.0f;

			if (bSnap && mCamera.GetTarget().cpy().sub(mCamera.getPosition()).len2() < (fDist * fDist))
			{
				mbLerpCameraNode = false;			
			}
		}
		else
		{
			mCamera.setPosition(camPos.x, camPos.y, camPos.z);
			mCamera.GetCameraNode().SetPosition(lookAt);
			mCamera.LookAtCameraNode();
		}
	}
	
	void SetMapSource(int indwMapLoading)
	{
		switch (indwMapLoading)
		{
			case LOAD_MAP_FROM_PLAYER_DATA:
				mdwCurrentMapLoading = LOAD_MAP_FROM_RESOURCES;
				break;
			case LOAD_MAP_FROM_RESOURCES:
				mdwCurrentMapLoading = LOAD_MAP_FROM_PLAYER_DATA;
				break;
		}
	}
	
	/* ---------------------------------------------------------------------------- */
	@Override
	public void UpdateTouches()
	{
		// Monitors are updated in handle order. A monitor with flag bit 8 set still updates its
		// own state, but its control is not updated.
		if (mTouchManager != null)
		{
		    TouchManager tmm = mTouchManager;
		    int dwCount = tmm.GetTotalTouchMonitors();
		    tmm.Update();
	        for (int i = 0; i < dwCount; ++i)
	        {
	            TouchMonitor tmTmp = tmm.GetTouchMonitor(madwTouchMonitor[i]);
	            if (tmTmp != null)
	            {
	                tmTmp.Update(tmm.mllTouches);

					// The handle returned by AddTouchMonitor is matched against GetHashCode, so
					// dispatch depends on the two being equal for each monitor.
					if (tmTmp.GetHashCode() == madwTouchMonitor[GameDirector.TM_JOYSTICK]
	                    && (tmTmp.GetFlags() & 8) == 0)
	                    mJoystick.Update(tmm.mllTouches, 1);
	                else if (tmTmp.GetHashCode() == madwTouchMonitor[GameDirector.TM_ACTIONBUTTON]
	                    && (tmTmp.GetFlags() & 8) == 0)
						mActionButton.Update(tmm.mllTouches);
	                else if (tmTmp.GetHashCode() == madwTouchMonitor[GameDirector.TM_SWITCHBUTTON]
	                    && (tmTmp.GetFlags() & 8) == 0)
						mCharSwitchButton.Update(tmm.mllTouches);
	                else if (tmTmp.GetHashCode() == madwTouchMonitor[GameDirector.TM_PAUSEBUTTON]
							&& (tmTmp.GetFlags() & 8) == 0)
	                    mPauseButton.Update(tmm.mllTouches);
	            }
	        }

		}
	}

	
	// ---------------------------------------------------------------------------- */
	public void SetShowMiscValue(int indwValue)
	{
		mdwShowMiscValue = indwValue;
	}
	/* ---------------------------------------------------------------------------- */
	public void SetShowMiscIndex(int indwShowMiscIndex)
	{
		mdwShowMiscIndex = indwShowMiscIndex;
	}
	/* ---------------------------------------------------------------------------- */
	public void SetShowMisc(float infShowMisc)
	{
		mfShowMisc = infShowMisc;
	}

	// ---------------------------------------------------------------------------- */
	public void SetSwitchControlActive(boolean inbSwitchControlActive)
	{
		mbSwitchControlActive = inbSwitchControlActive;
	}
	/* ---------------------------------------------------------------------------- */
	public void SetObjectiveComplete(boolean inbComplete)
	{
		mbObjectiveComplete = inbComplete;
	}
	/* ---------------------------------------------------------------------------- */
	public void SetShowCountdownTimer(boolean inbShow)
	{
		mbShowCountdownTimer = inbShow;
	}
	/* ---------------------------------------------------------------------------- */
	public void SetCountdownTimer(float infCooldownTimer)
	{
		mfCountdownTimer = infCooldownTimer;
	}
	/* ---------------------------------------------------------------------------- */
	public PerspectiveCameraInstance GetCamera()
	{
		return mCamera;
	}
	
	public Button GetButton(int indwButton)
	{
		// Only the character switch button can be fetched; any other index gives null.
		switch(indwButton)
		{
		case TM_SWITCHBUTTON:
			return mCharSwitchButton;
		default:
			return null;
		}
	}
	/* ---------------------------------------------------------------------------- */
	public void RunCountdownTimer(boolean inbRun)
	{
		mbRunCountdownTimer = inbRun;
		
	}
	/* ---------------------------------------------------------------------------- */
	public void SetObjectiveCircuit(boolean inbCircuit)
	{
		mbObjectiveCircuit = inbCircuit;
	}
	
	/* ---------------------------------------------------------------------------- */
	public void ActivateExitPortal(boolean inbExitPortal)
	{
		mbExitPortalActive = inbExitPortal;
	}

	/* ---------------------------------------------------------------------------- */
	public int GetCurrentMap()
	{
		return mdwCurrentMap;
	}

	/* ---------------------------------------------------------------------------- */
	public int GetCurrentPlayer()
	{
		return mdwCurrentPlayer;
	}
	
	public PlayableEntity[] GetPlayers()
	{
		return mPlayerCharacters;
	}

	/* ---------------------------------------------------------------------------- */
	public void SetGlobalCircuit(int indwCircuitIndex, boolean inbOn)
	{
		mabGlobalCircuit[indwCircuitIndex] = inbOn;
	}
	
	/* ---------------------------------------------------------------------------- */
	public boolean GetGlobalCircuit(int indwCircuitIndex)
	{
		return mabGlobalCircuit[indwCircuitIndex];
	}

	/* ---------------------------------------------------------------------------- */
	public boolean DidGameEventHappen(int indwEvent)
	{
		// Only this frame's events are searched, since GameStateMain clears the list at the start
		// of each frame. A duplicate counts once here but separately in
		// HowManyTimesDidGameEventHappen.
		for (int i = 0; i < mdwGameEventIndex; ++i)
		{
			if (madwGameEvent[i] == indwEvent)
				return true;
		}
		
		return false;
	}
	
	/* ---------------------------------------------------------------------------- */
	public int HowManyTimesDidGameEventHappen(int indwEvent)
	{
		int count = 0;
		for (int i = 0; i < mdwGameEventIndex; ++i)
		{
			if (madwGameEvent[i] == indwEvent)
				count++;
		}
		
		return count;
	}

	/* ---------------------------------------------------------------------------- */
	public void InitDialog(int in_base)
	{
		// Shows the first entry at mdwDialogBase. GetLabeledString returns the speaker's index in
		// DIALOG_NAMES and keeps the text for GetLastLabeledString. Entering GDGSS_DIALOG then
		// cancels any queued next action.
		mdwDialogPosition = 0;
		mdwDialogBase = in_base;
		mdwDialogPosition = 0;
		mdwDialogLabel = mStringBank.GetLabeledString(mStringBank.mastrText[mdwDialogBase+mdwDialogPosition], DIALOG_NAMES);
		mDialogString = mStringBank.GetLastLabeledString();
		mTextboxDialog.SetString(mDialogString);
		SetGameSubstate(GDGSS_DIALOG);
	}
	
	/* ---------------------------------------------------------------------------- */
	boolean NextDialog()
	{
		
		// While the text box has more pages, only the page turns. When it runs out, the next
		// string entry is loaded. A label of -1 ends the dialog and returns true, so the string
		// bank must end each dialog with an entry whose label lookup gives -1.
		if (!mTextboxDialog.NextPage())
		{
			mdwDialogPosition++;
			mdwDialogLabel = mStringBank.GetLabeledString(mStringBank.mastrText[mdwDialogBase+mdwDialogPosition], DIALOG_NAMES);
			mDialogString = mStringBank.GetLastLabeledString();
			if (mdwDialogLabel == -1)
				return true;
			mTextboxDialog.SetString(mDialogString);
		}
		return false;
	}
	
	/* ---------------------------------------------------------------------------- */
	public boolean SetAttentionForEntity(Entity inEntity, float infTime, int indwMask)
	{
		// The previous indexes are only recorded when no attention is active, so chained attention
		// calls keep the camera from before the first one. This always returns true.
		if (!mbAttentionActive)
		{
			mdwLastCameraFocusIndex = mdwCameraFocusIndex;
			mdwLastCameraPositionIndex = mdwCameraPositionIndex;
		}
		
		mdwAttentionEntityMask = indwMask;
		SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY_FIXED_Y, inEntity, 1.0f);

		mfAttentionTimer = infTime;
		mbAttentionActive = true;
		return true;
	}
	
	/* ---------------------------------------------------------------------------- */
	public int UseInventoryItem(int indwItem, int indwCount, boolean inbCompromise)
	{
		// Example with 3 items held and 5 requested: with compromise the call returns 3 and sets
		// the slot to 0; without it, the call returns -1 and the slot stays 3. An empty slot takes
		// the same branch even when 0 are requested.
		if (mProfile.madwActiveInventory[indwItem] <= 0 || mProfile.madwActiveInventory[indwItem] - indwCount < 0)
		{
			if (inbCompromise)
			{
				indwCount = mProfile.madwActiveInventory[indwItem];
				mProfile.madwActiveInventory[indwItem] = 0;
			}
			else
			{
				indwCount = -1;
			}
		}
		else
		{
			mProfile.madwActiveInventory[indwItem] -= indwCount;
		}
		
		return indwCount;
	}
	/* ---------------------------------------------------------------------------- */
	public SoundBank GetSoundBank()
	{
		return mSoundBank;
	}

	/* ---------------------------------------------------------------------------- */
	public boolean SetAttentionForArbitrary(float[] inmafArbitraryPos, float infTime, int indwMask)
	{
		// The arbitrary focus is only applied by UpdateCamera while mCameraFocusEntity is set.
		// This call passes null, so it keeps whatever focus entity was there before.
		if (!mbAttentionActive)
		{
			mdwLastCameraFocusIndex = mdwCameraFocusIndex;
			mdwLastCameraPositionIndex = mdwCameraPositionIndex;
		}
		
		mdwAttentionEntityMask = indwMask;

		for (int i = 0; i < 3; ++i)
		{
			mafCameraArbitraryFocus[i] = inmafArbitraryPos[i];
		}
		// The camera side depends on x: below 4 it films from the south-east, above 12 from the
		// south-west, otherwise from due south. For example, x = 2 puts the camera at 2 + 5 ×
		// zoom.
		if (inmafArbitraryPos[0] < 4.0f)
		{
			SetCameraIndexes(CAMPOS_ARBITRARY_SOUTH_EAST, CAMFOC_ARBITRARY_FIXED_Y, null, 1.0f);
		}
		else if (inmafArbitraryPos[0] > 12.0f)
		{
			SetCameraIndexes(CAMPOS_ARBITRARY_SOUTH_WEST, CAMFOC_ARBITRARY_FIXED_Y, null, 1.0f);
		}
		else
		{
			SetCameraIndexes(CAMPOS_ARBITRARY_SOUTH, CAMFOC_ARBITRARY_FIXED_Y, null, 1.0f);
		}

		mfAttentionTimer = infTime;
		mbAttentionActive = true;
		return true;
	}
	
	/* ---------------------------------------------------------------------------- */
	public void SetEpisodeIndex(int indwIndex)
	{
		mdwEpisodeIndex = indwIndex;
	}
	
	/* ---------------------------------------------------------------------------- */
	public int GetEpisodeIndex()
	{
		return mdwEpisodeIndex;
	}
	
	/* ---------------------------------------------------------------------------- */
	void PositionPlayerAtEntryDoor(int indwEntry)
	{
		// Position player
		
		float fX = -1.0f;
		// Entry positions by wall: 0 enters at z = 0.5 facing 180°, 1 at x = width - 1.5 facing
		// 270°, 2 at z = height - 1.5 facing 0°, and 3 at x = 0.5 facing 90°. The current player's
		// coordinate along the wall is kept. On a 16-wide map, wall 1 puts the current player at x
		// = 14.5 and the other at 15.5.
		float fY = -1.0f;
		float fOffsetX = 0.0f;
		float fOffsetY = 0.0f;
		float fAngle = 0.0f;
		switch(indwEntry)
		{
			case 0:
				fX = mPlayerCharacters[mdwCurrentPlayer].GetPosition()[0];
				fY = 0.5f;
				fAngle = 180.0f;
				fOffsetY = -1.0f;
				break;
			case 1:
				fX = ((float)mMapList[mdwCurrentMap].GetWidth() - 1.5f);
				fY = mPlayerCharacters[mdwCurrentPlayer].GetPosition()[2];
				fAngle = 270.0f;
				fOffsetX = 1.0f;
				break;
			case 2:
				fX = mPlayerCharacters[mdwCurrentPlayer].GetPosition()[0];
				fY = mMapList[mdwCurrentMap].GetHeight() - 1.5f;
				fAngle = 0.0f;
				fOffsetY = 1.0f;
				break;
			case 3:
				fX = 0.5f;
				fY = mPlayerCharacters[mdwCurrentPlayer].GetPosition()[2];
				fAngle = 90.0f;
				fOffsetX = -1.0f;
				break;
			default:
				if (mTardis != null)
				{
					// The default branch (used for -1) places the players by the TARDIS door
					// according to its rotation, with a 0.75 offset for the second player on x or
					// z. Rotation 2 uses no offset.
					switch (mTardis.GetRotation())
					{
						case 0:
							fX = mTardis.GetPosition()[0] - 0.2f;
							fY = mTardis.GetPosition()[2];
							fOffsetX = 0.75f;
							fAngle = 180.0f;
							break;
						case 1:
							fX = mTardis.GetPosition()[0] - 0.2f;
							fY = mTardis.GetPosition()[2];
							fOffsetY = 0.75f;
							fAngle = 180.0f;
							break;
						case 2:
							fX = mTardis.GetPosition()[0] + 0.2f;
							fY = mTardis.GetPosition()[2];
							fOffsetX = 0.0f;
							fAngle = 180.0f;
							break;
						case 3:
							fX = mTardis.GetPosition()[0] - 0.2f;
							fY = mTardis.GetPosition()[2];
							fOffsetY = 0.75f;
							fAngle = 180.0f;
							break;
					}
				}
				else
				{
					boolean bFound = false;
					
					// Start next to the inbound portal if there is one
					for (Entity entIt = mMapList[mdwCurrentMap].GetEntityListBase(); entIt != null && bFound == false; entIt = entIt.GetNextEntityFromList())
					{
						// Without a TARDIS, the players start 1 unit from the first inbound portal
						// (kind 0) in the map's entity list.
						if (entIt.GetID() == 27)
						{
							PortalEntity portalEntity = (PortalEntity)entIt;
							if (portalEntity.GetKind() == 0)
							{
								entIt.UpdateCentrePosition();
								fX = entIt.GetPosition()[0] + 1.0f;
								fY = entIt.GetPosition()[2] + 1.0f;
								fOffsetX = 1.0f;
								fAngle = 0.0f;
								bFound = true;
							}
						}
					}
					
					if (bFound == false)
					{
						// Last fallback when neither a TARDIS nor an inbound portal exists: a
						// fixed point at x 7, z 12.
						fX = 7.0f;
						fY = 12.0f;
						fOffsetX = 1.0f;
						fAngle = 0.0f;
					}
				}
				break;
		}
		

		// modify player entrance location for the two player characters
		
		int dwOtherPlayer = (mdwCurrentPlayer + 1) % 2;
		
		// Both players face the same way. The other player stands at the entry point plus the
		// offset chosen above.
		mPlayerCharacters[mdwCurrentPlayer].SetPosition(fX, 0.0f, fY);
		mPlayerCharacters[mdwCurrentPlayer].SetAngle(fAngle);
		
		mPlayerCharacters[dwOtherPlayer].SetPosition(fX + fOffsetX, 0.0f, fY + fOffsetY);
		mPlayerCharacters[dwOtherPlayer].SetAngle(fAngle);
	}
	
	/* ---------------------------------------------------------------------------- */
	public boolean AddGameEvent(int indwEvent)
	{
		// Events past MAX_GAME_EVENTS in one frame are dropped and the call returns false.
		if (mdwGameEventIndex < MAX_GAME_EVENTS)
		{
			madwGameEvent[mdwGameEventIndex] = indwEvent;
			++mdwGameEventIndex;
			return true;
		}
		return false;
	}

	/* ---------------------------------------------------------------------------- */
	public void ProcessEntityMessage(Entity inFrom, int indwMsg, int[] inadwParams) throws Exception
	{
		// Messages handled: 3 collect, 4 episode complete, 5 death, 7 objective, 8 and 9 start and
		// end attention, 17 camera back to the player, and 18 and 19, which raise events 5 and 7.
		// Any other value is ignored.
		switch (indwMsg)
		{
			case 3:
				// Collect: parameter 0 is an inventory slot to add one item to, or -2 for the
				// theme's local object. Parameter 1, when not negative, is raised as a game event.
				CollectableEntity entity = (CollectableEntity)inFrom; 
				// Add to inventory
				if (inadwParams[0] >= 0)
				{
					// The collected item's count is shown for 3 seconds through the inventory
					// overlay in AddSprites.
					mProfile.ModifyInventory(inadwParams[0], 1);
					mdwShowInventoryIndex = inadwParams[0];
					mfShowInventory = 3.0f;
				}
				else if (inadwParams[0] == -2)
				{
					// The local object is only counted when the theme defines one (index 0 or
					// more), mapped to its slot through kLocalItemInventorySlots.
					if (mEpisode.mTheme.mdwLocalObject >= 0)
					{
						mProfile.ModifyInventory(GameProfile.kLocalItemInventorySlots[mEpisode.mTheme.mdwLocalObject], 1);
						mdwShowInventoryIndex = GameProfile.kLocalItemInventorySlots[mEpisode.mTheme.mdwLocalObject];
						mfShowInventory = 3.0f;
					}
				}
				
				// Generate game event?
				if (inadwParams != null && inadwParams[1] >= 0)
					AddGameEvent(inadwParams[1]);
				break;
			case 4:
				// Episode complete
				if (mdwGameSubState != GDGSS_COMPLETE)
				{
					// This sets the substate directly rather than through SetGameSubstate, so the
					// camera stays as it is. Repeats are ignored once the game is complete.
					mdwGameSubState = GDGSS_COMPLETE;
					mfSceneTimer = 1.0f;
				}
				break;
			case 5:
				if (mdwGameSubState != GDGSS_DEATH)
				{
					// -------- stats
					mProfile.ModifyEpisodeStats(3, 1);
					mProfile.ModifySeriesStats(1, 1);
					
		            SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, inFrom, 0.5f);
					SetGameSubstate(GDGSS_DEATH);
					mfSceneTimer = 3.0f;
				}
				break;
			case 7:
				// The objective flag is set before the current player is told with the same
				// message.
				mbObjectiveComplete = true;
				
				// Update player character
				mPlayerCharacters[mdwCurrentPlayer].ProcessMessage(null, 7, null);
				break;
			case 8:
				// With parameters, the layout is mask, position index, focus index, lerp time in
				// ms, duration in ms. {-1, 3, 3, 500, 2000} lerps over 0.5 s and holds for 2 s.
				// Without parameters the mask is -1 and the duration is left unchanged, so only
				// message 9 ends the attention.
				if (!mbAttentionActive)
				{
					mdwLastCameraFocusIndex = mdwCameraFocusIndex;
					mdwLastCameraPositionIndex = mdwCameraPositionIndex;
					
					if (inadwParams != null)
					{
						mdwAttentionEntityMask = inadwParams[0];
			            SetCameraIndexes(inadwParams[1], inadwParams[2], inFrom, inadwParams[3] * 0.001f);
						mfAttentionTimer = inadwParams[4] * 0.001f;
					}
					else
					{
						mdwAttentionEntityMask = -1;
			            SetCameraIndexes(CAMPOS_ENTITY_BACK, CAMFOC_ENTITY, inFrom, 0.5f);
					}
					
					mbAttentionActive = true;
				}
				break;
			case 9:
				// Ending attention always returns to the south-of-player camera over 0.5 s. It
				// does not restore the indexes recorded when the attention began.
				if (mbAttentionActive)
				{
					SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, mPlayerCharacters[mdwCurrentPlayer], 0.5f);
					mbAttentionActive = false;
				}
				break;
			case 17:
	            // This only moves the camera back to the player when no attention shot is running.
	            if (!mbAttentionActive)
				{
		            SetCameraIndexes(CAMPOS_ENTITY_SOUTH, CAMFOC_ENTITY, mPlayerCharacters[mdwCurrentPlayer], 1.0f);
				}
				break;
			
			case 18:
				AddGameEvent(5);
				break;
				
			case 19:
				AddGameEvent(7);
				break;
		}
	}

	/* ---------------------------------------------------------------------------- */
	public boolean GetSpikesPlayedThisFrame()
	{
		return mbSpikesPlayedThisFrame;
	}
	
	/* ---------------------------------------------------------------------------- */
	public void SetSpikesPlayedThisFrame(boolean inbPlayed)
	{
		mbSpikesPlayedThisFrame = inbPlayed;
	}
	
	/* ---------------------------------------------------------------------------- */
	public void AddSprites() 
	{
        // Draws the overlay for the current state. During MAIN play: joystick (base only while
        // drawable, pad always), buttons and inventory count. During dialog: portrait, bubble and
        // text. Paused or game over: a backing sprite and the menu text.
        switch (mdwGameState)
        {
        	
			case GDGS_MAIN:
			{
				switch (mdwGameSubState)
				{
					case GDGSS_MAIN:
						
						if (mJoystick != null)
					    {
	                        // The pad sprite is added even when the joystick base is hidden.
	                        if (mJoystick.GetDraw())
	                            mRenderer.AddSprite(new SpriteInstance(0, 13, mJoystick.GetBaseX(), mJoystick.GetBaseY()));
	                        mRenderer.AddSprite(new SpriteInstance(0, 12, mJoystick.GetPadX(), mJoystick.GetPadY()));
					    }

	                    if (mActionButton != null && mActionButton.GetDraw())
	                        mActionButton.AddSprite(mRenderer, 770, 1);

	                    if (mPauseButton != null && mPauseButton.GetDraw())
	                    	mPauseButton.AddSprite(mRenderer, 770, 1);

	                    if (mCharSwitchButton != null && mCharSwitchButton.GetDraw())
	                        mCharSwitchButton.AddSprite(mRenderer, 770, 771);

						// Show inventory
						if (mfShowInventory > 0)
						{
							// The overlay shows the count held in the active inventory slot chosen
							// when the item was collected.
							mRenderer.AddSprite(new SpriteInstance(0, 17, 770, 771, true));
							mTextboxTimer.SetAlignment(2);
							mTextboxTimer.SetString("" + mProfile.madwActiveInventory[mdwShowInventoryIndex]);
							mTextboxTimer.Draw();
						}
						break;
					case GDGSS_DIALOG:
						// Speaker portrait, then the speech bubble and its text
						if (mdwDialogLabel >= 0 && DIALOG_PORTRAITS[mdwDialogLabel] >= 0 && DIALOG_PORTRAITS[mdwDialogLabel] != 12 && DIALOG_PORTRAITS[mdwDialogLabel] != 3 && DIALOG_PORTRAITS[mdwDialogLabel] != 17)
							mRenderer.AddSprite( new SpriteInstance(
									0,
									DIALOG_PORTRAITS[mdwDialogLabel], 770, 771, true) );
						else if (mdwDialogLabel >= 0 && DIALOG_PORTRAITS[mdwDialogLabel] == 12)
						{
							// Portraits 12, 3 and 17 are drawn at their own fixed positions and
							// scale. Any other non-negative portrait uses the shared 770/771
							// placement, and -1 draws none.
							mRenderer.AddSprite( new SpriteInstance(
									0,
									12, 720, 30, 1f , 1f, false ) );
						}
						else if (mdwDialogLabel >= 0 && DIALOG_PORTRAITS[mdwDialogLabel] == 3)
						{
							mRenderer.AddSprite( new SpriteInstance(
									0,
									3, 650, 10, 1f , 1f, false ) );
						}
						else if (mdwDialogLabel >= 0 && DIALOG_PORTRAITS[mdwDialogLabel] == 17)
						{
							mRenderer.AddSprite( new SpriteInstance(
									0,
									17, 700, 30, 1f , 1f, false ) );
						}
						
						// The speech bubble and dialog text are drawn even when there is no
						// portrait.
						mRenderer.AddSprite(new SpriteInstance(0, 33, 770, 771, true));
						mTextboxDialog.Draw();
						
						break;
					
				}
				break;
			}

			case GDGS_PAUSE:
			{
				// The pause and game-over backings differ only in their y position (60 and 75).
				SpriteInstance sprite2 = new SpriteInstance(0, 23, 0, 60, 25.0f, 1.0f, false);
				mRenderer.AddSprite(sprite2);
				
				
				mTextboxPause.Draw();
				
				break;
			}
			case GDGS_GAME_OVER:
			{
				SpriteInstance sprite2 = new SpriteInstance(0, 23, 0, 75, 25.0f, 1.0f, false);
				mRenderer.AddSprite(sprite2);
				
				
				mTextboxPause.Draw();
				
				break;
				
			}

		}
	}	
	
	
	/* ---------------------------------------------------------------------------- */
	public void SetPlayMode(int indwPlayMode)
	{
		mdwPlayMode = indwPlayMode;
	}	
	
	/* ---------------------------------------------------------------------------- */
	public void SetSeriesIndex(int in_dwSeriesIndex)
	{
		mdwSeriesIndex = in_dwSeriesIndex;
	}	
	
	
	/* ---------------------------------------------------------------------------- */
	public int IncrementProfileProgress()
	{
		// Example where the current episode has 2 parts: a sub-progress of 0 becomes 1, which is
		// below 2, so the result is NEXT_PART. Next time it reaches 2, resets to 0 and progress
		// advances. When progress reaches the series episode count, it is held at the last
		// episode, bit 1 of the completion flags is set and end-of-game achievements are checked.
		int ret = PROFILE_PROGRESS_NEXT_EPISODE;
		mProfile.madwSubProgress[mdwSeriesIndex]++;
		if (mProfile.madwSubProgress[mdwSeriesIndex] >= GameProfile.kSeriesEpisodePartCount[mdwSeriesIndex][mProfile.madwProgress[mdwSeriesIndex]])
		{
			mProfile.madwSubProgress[mdwSeriesIndex] = 0;
			mProfile.madwProgress[mdwSeriesIndex]++;
			
			if (mProfile.madwProgress[mdwSeriesIndex] >= GameProfile.kSeriesEpisodeCount[mdwSeriesIndex])
			{
				mProfile.madwProgress[mdwSeriesIndex] = GameProfile.kSeriesEpisodeCount[mdwSeriesIndex] - 1;
				mProfile.madwComplete[mdwSeriesIndex] |= 1;
				ret = PROFILE_PROGRESS_END_OF_SERIES;
				
				// -------- Check for end of game acheivements
				CheckEndOfGameAchievements();
				// -------- end
			}
			else
			{
				ret = PROFILE_PROGRESS_NEXT_EPISODE;
			}
		}
		else
		{
			ret = PROFILE_PROGRESS_NEXT_PART;
		}
		
		return ret;
	}
	
	/* ------------------ ------------------------------------ */
	private void CheckEndOfGameAchievements()
	{
		// No deaths in the series
		if (mProfile.maadwSeriesStats[mMasterProfile.GetActiveSeries()][1] < 1)
		{
			// Achievements use series stat 1 (deaths) and stat 0 (whole seconds played, see
			// StatePlay) of the active series from the master profile. No deaths sends message 21
			// with 7.
			int params[] = {7};
			AddGameMsg(21, params);
		}
		// Series played in under 120 minutes
		if (mProfile.maadwSeriesStats[mMasterProfile.GetActiveSeries()][0] < (120 * 60))
		{
			// Less than 120 × 60 = 7200 seconds of series play time sends message 21 with 8.
			int params[] = {8};
			AddGameMsg(21, params);
		}
		
	}
	
	/* ------------------ ------------------------------------ */
	
	public int IncrementQuickplayProgress()
	{
		// Same part and episode counting as story progress, read from the current series' part
		// counts and kept in the profile's quickplay fields. There is no end-of-series step.
		int ret = PROFILE_PROGRESS_QUICKPLAY_NEXT_PART;
		mProfile.mdwQuickplaySubProgress++;
		if (mProfile.mdwQuickplaySubProgress >= GameProfile.kSeriesEpisodePartCount[mdwSeriesIndex][mProfile.mdwQuickplayProgress])
		{
			mProfile.mdwQuickplaySubProgress = 0;
			mProfile.mdwQuickplayProgress++;
			
			ret = PROFILE_PROGRESS_QUICKPLAY_END_OF_EPISODE;
		}
		else
		{
			ret = PROFILE_PROGRESS_QUICKPLAY_NEXT_PART;
		}
		
		return ret;
	}


	/* ---------------------------------------------------------------------------- */
	private boolean LoadState(DataFile inDataFile) throws IOException
	{
		// Reads fields in exactly the order SaveState writes them, starting after the series and
		// episode ints, which the caller has already read. Changing one method without the other
		// breaks existing save files.
		mdwMapCount = inDataFile.ReadInt();
		mdwCurrentMap = inDataFile.ReadInt();
		mdwTransitionWall = inDataFile.ReadInt();
		mdwCurrentPlayer = inDataFile.ReadInt();
		mdwCompanionMode = inDataFile.ReadInt();

		int i;
		for (i = 0; i < 3; ++i)
		{
			// Coordinates are saved as floats and truncated to ints here.
			mdwSaveStateStartPos[i] = (int)inDataFile.ReadFloat();
		}
		
		for (i = 0; i < MAX_INVENTORY; ++i)
		{
			madwInventory[i] = inDataFile.ReadInt();
		}
		
		for (i = 0; i < 2; ++i)
		{
			mabGlobalCircuit[i] = inDataFile.ReadBoolean();
		}
		
		mbObjectiveCircuit = inDataFile.ReadBoolean();
		mbExitPortalActive = inDataFile.ReadBoolean();
		mbObjectiveComplete = inDataFile.ReadBoolean();
		
		for (i = 0; i < NUM_EPISODE_GS_COUNTERS; ++i)
		{
			madwGameScriptEpisodeCounter[i] = inDataFile.ReadInt();
		}

		for (i = 0; i < NUM_GLOBAL_GS_COUNTERS; ++i)
		{
			madwGameScriptGlobalCounter[i] = inDataFile.ReadInt();
		}

		mfCountdownTimer = inDataFile.ReadFloat();
		mbShowCountdownTimer = inDataFile.ReadBoolean();
        mbRunCountdownTimer = inDataFile.ReadBoolean();
		
		// Load map save data
		for (i = 0; i < mdwMapCount; ++i)
		{
			// Each map has a byte flag. A nonzero flag is followed by an int size and that many
			// bytes of map data, which are copied to the map's own save file before the map is set
			// to hibernating state 4.
			int dwValue = inDataFile.ReadByte();
			
			if (dwValue != 0)
			{
				// Clean old map save file?
				if (mMapList[i].mDataFile != null)
				{
					mMapList[i].mDataFile.Close();
					mMapList[i].mDataFile = null;
				}
				mMapList[i].mDataFile = new DataFile(MAP_SAVE_FILENAME + Integer.toString(mdwEpisodeIndex) + '_' + Integer.toString(mMapList[i].GetIndexInEpisode()) + ".bin");
				int dwFileSize = inDataFile.ReadInt();
				mMapList[i].mDataFile.WriteFromFile(inDataFile, dwFileSize);
				mMapList[i].SetState(4);
			}
		}
		
		return true;
	}

	/* ---------------------------------------------------------------------------- */
	private boolean SaveState(DataFile inDataFile) throws IOException
	{
		// Layout: series, episode, map count, current map, transition wall, current player,
		// companion mode, 3 float coordinates, 10 inventory ints, 5 booleans, 8 + 8 counter ints,
		// the countdown float, 2 booleans, then one flag per map with optional map data.
		inDataFile.WriteInt(mdwSeriesIndex);
		inDataFile.WriteInt(mdwEpisodeIndex);
		inDataFile.WriteInt(mdwMapCount);
		inDataFile.WriteInt(mdwCurrentMap);
		inDataFile.WriteInt(mdwTransitionWall);
		inDataFile.WriteInt(mdwCurrentPlayer);
		inDataFile.WriteInt(mdwCompanionMode);
		
		int i;
		for (i = 0; i < 3; ++i)
		{
			// The current player's position is saved. Only its coordinate along the entry wall
			// matters on reload, since PositionPlayerAtEntryDoor sets the other coordinate.
			inDataFile.WriteFloat(mPlayerCharacters[mdwCurrentPlayer].GetPosition(i));
		}
		
		for (i = 0; i < MAX_INVENTORY; ++i)
		{
			inDataFile.WriteInt(madwInventory[i]);
		}
		
		for (i = 0; i < 2; ++i)
		{
			inDataFile.WriteBoolean(mabGlobalCircuit[i]);
		}
		
		inDataFile.WriteBoolean(mbObjectiveCircuit);
		inDataFile.WriteBoolean(mbExitPortalActive);
		inDataFile.WriteBoolean(mbObjectiveComplete);
		
		for (i = 0; i < NUM_EPISODE_GS_COUNTERS; ++i)
		{
			inDataFile.WriteInt(madwGameScriptEpisodeCounter[i]);
		}

		for (i = 0; i < NUM_GLOBAL_GS_COUNTERS; ++i)
		{
			inDataFile.WriteInt(madwGameScriptGlobalCounter[i]);
		}

		inDataFile.WriteFloat(mfCountdownTimer);
		inDataFile.WriteBoolean(mbShowCountdownTimer);
		inDataFile.WriteBoolean(mbRunCountdownTimer);
		
		for (i = 0; i < mdwMapCount; ++i)
		{
			// If map is hibernating, save map data
			if (mMapList[i].GetState() == 4)
			{
				// For a hibernating map, the size of its file is written and then its bytes are
				// appended, so LoadState can copy exactly that many bytes back out.
				inDataFile.WriteByte(1);
				mMapList[i].mDataFile = new DataFile(MAP_SAVE_FILENAME + Integer.toString(mdwEpisodeIndex) + '_' + Integer.toString(mMapList[i].GetIndexInEpisode()) + ".bin");
				inDataFile.WriteInt(mMapList[i].mDataFile.Size());
				mMapList[i].mDataFile.Close();
				inDataFile.AppendFile(MAP_SAVE_FILENAME + Integer.toString(mdwEpisodeIndex) + '_' + Integer.toString(mMapList[i].GetIndexInEpisode()) + ".bin");
			}
			else
			{
				inDataFile.WriteByte(0);
			}
		}

		
		return true;
	}
	
	/*
	 * Public Interface
	 */
    @Override
	public void Update(float infDeltaTime) throws Exception
    {
        // Per-frame flags are cleared before any state runs.
        mbRedrawGUI = false;
		
		mbSpikesPlayedThisFrame = false;
		
		switch (mdwState)
		{
			case GDS_INIT:
				StateInit();
				// The fixed-delta countdown is reloaded on every loading frame, so all
				// NUM_FRAMES_TO_CAP_DELTA_TIME frames are still left when play begins.
				mbFirstFramesCountDown = NUM_FRAMES_TO_CAP_DELTA_TIME;
				break;
			case GDS_PLAY:
				// For the first play frames the delta is replaced outright, for example a long
				// first frame after loading still advances by only 0.033.
				if (mbFirstFramesCountDown > 0)
				{
					--mbFirstFramesCountDown;
					infDeltaTime = START_FRAME_RATE_CAP;
				}
				StatePlay(infDeltaTime);
				AddSprites();
				break;
			case GDS_DEALLOCATE:
				StateDeallocate();
				break;
		}
	}

    @Override
    public void Begin(int indwPrevDirector, int indwMsg)
    {
        // The back button shows the exit prompt while this director is active.
        mGame.GetBackButtonManager().SetShouldDisplayPrompt(true);

        // The active profile and a game camera are picked up each time the director starts, before
        // StartEpisode queues loading.
        mProfile = maGameProfiles[mMasterProfile.GetActiveGameProfile()];
        mCamera = mGame.SetupGameCamera();

        StartEpisode();
        AddGameMsg(6, new int[1]);
    }

    @Override
    public void Resign(int indwNewDirector, int indwMsg)
    {
		// Every map is released and the list dropped, so a later Begin always rebuilds them
		// through loading.
		mGame.GetBackButtonManager().SetShouldDisplayPrompt(false);
		
		if (mMapList != null)
		{
			for (int dwIndex = 0; dwIndex < mdwMapCount; ++dwIndex)
			{
				if (mMapList[dwIndex] != null)
				{
					mMapList[dwIndex].Release();
					mMapList[dwIndex] = null;
				}
			}

			mMapList = null;
		}

        mGame.SetupFrontendCamera();
		mRenderer.Clear(); // clear objects specific to game, make sure frontend doesn't render gamedata unexpectedly

    }

}
