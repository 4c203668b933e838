/*
 * Describes the front-end menus entirely as static data: numeric action scripts, positioned
 * FrontEndElement objects that carry those scripts, and per-screen element lists. A script is an
 * int array of FEA_* codes, each followed by its arguments and closed by -1. An element holds a
 * script as its fourteenth constructor argument, and a screen is an FEE_* array of elements closed
 * by null. Layout constants fix the profile and quickplay slot positions, and the quickplay screen
 * comes in several lists that differ in which slots are enabled and which buy button appears. All
 * fields are built at class load in textual order, so each table must stay below the scripts and
 * elements it names.
 */
package com.callaria.doctorwho.components.frontend;

/**
 * The class has only public static fields and no methods. None of the arrays or element fields is
 * final, so any class can reassign or edit a table at run time, and every reader of that field
 * sees the change.
 */
public class FrontEndElements {
	/**
	 * Profile slot grid, in floats. Slot column c and row r sits at x = 46 + c * (114 + 23) and y
	 * = 80 + r * (45 + 12), so the columns fall at 46, 183 and 320 and the rows at 80 and 137.
	 */
	public static final float  	PROFILE_SLOT_WIDTH 		= 114.0f;
	public static final float  	PROFILE_SLOT_HEIGHT 	= 45.0f;
	public static final float  	PROFILE_SLOT_ORIGIN_X 	= 46.0f;
	public static final float  	PROFILE_SLOT_ORIGIN_Y 	= 80.0f;
	public static final float  	PROFILE_SLOT_SPACING_X 	= 23.0f;
	public static final float  	PROFILE_SLOT_SPACING_Y 	= 12.0f;
	/**
	 * Six slots in rows of three give two rows, matching FE_profile_0 to FE_profile_5 and the
	 * six-entry FEAA profile tables. Within this class the FE_profile positions are written with
	 * explicit multipliers rather than derived from these two counts, so changing a count does not
	 * move or add a slot.
	 */
	public static final int  	PROFILE_SLOTS_PER_ROW 	= 3;
	public static final int  	PROFILE_SLOT_COUNT 	= 6;
	
	/**
	 * Quickplay grid, kept as ints. The horizontal pitch is 114 + 6 = 120 and the vertical pitch
	 * is 45 + 16 = 61, so the four columns sit at x 3, 123, 243 and 363 and the rows at y 80, 141,
	 * 202 and 263. Because these are ints, the half-slot expressions further down use integer
	 * division. With width 114 and spacing 6 every half is exact (57, 3, 171, 9, 285, 15); an odd
	 * width or spacing would truncate and shift the offset rows by a pixel.
	 */
	public static final int  	QUICKPLAY_SLOT_WIDTH 		= 114;
	public static final int  	QUICKPLAY_SLOT_HEIGHT 	= 45;
	public static final int  	QUICKPLAY_SLOT_ORIGIN_X 	= 3;
	public static final int  	QUICKPLAY_SLOT_ORIGIN_Y 	= 80;
	public static final int  	QUICKPLAY_SLOT_SPACING_X 	= 6;
	public static final int  	QUICKPLAY_SLOT_SPACING_Y 	= 16;
	/**
	 * Eleven quickplay slots in rows of four, which matches the eleven FE_quickplay_N elements and
	 * the eleven scripts in FEAA_start_game_at_episodes. As with the profile grid, the slot
	 * positions below are written out by hand, so these counts do not drive them.
	 */
	public static final int  	QUICKPLAY_SLOTS_PER_ROW 	= 4;
	public static final int  	QUICKPLAY_SLOT_COUNT 	= 11;
	
	/**
	 * Sizes for the FE_beam_* strips and the FE_buyit_* buttons. FE_beam_uk_0 is the one beam that
	 * passes its own height, 169.85f, instead of BEAM_HEIGHT.
	 */
	public static final int BEAM_HEIGHT = 79;
	public static final int BEAM_WIDTH = 800;
	public static final int BUYIT_BUTTON_HEIGHT = 50;
	public static final int BUYIT_BUTTON_WIDTH = 393;
	
	//////////////////////////////////////////////////////////////
	//Actions
	//Each action sequence ends with -1
	public static final int FEA_SET_COLOR 						= 0;
	/**
	 * Reading the scripts below, FEA_SET_COLOR, FEA_GO_TO_SCREEN, FEA_SET_ACTIVE_PROFILE,
	 * FEA_SET_FADE_TYPE, FEA_SET_QUICKPLAY_LEVEL, FEA_SET_QUICKPLAY_SUB_PROGRESS and
	 * FEA_PURCHASE_PACK each take one following argument, and every other code takes none. Since
	 * -1 also appears as an argument, as in the leading FEA_SET_COLOR, -1, whatever walks a script
	 * must step past each argument before it tests for the -1 terminator. Otherwise it would stop
	 * after the first action.
	 */
	public static final int FEA_SET_ACTIVE_SPRITE 				= 1;
	public static final int FEA_GO_TO_SCREEN 					= 2; //arg  -  screen state
	public static final int FEA_START_GAME 						= 3;
	public static final int FEA_START_LEVEL_EDITOR 				= 4;
	public static final int	FEA_NEXT_LEVEL                      = 5;
	public static final int FEA_SET_SERIES 						= 6;
	public static final int FEA_SET_LEVEL 						= 7;
	public static final int FEA_CHANGE_TEXT_COLOUR 				= 8;
	/**
	 * Story scripts pass a slot from 0 to 5 here, one per profile slot. Every quickplay script
	 * passes -1 instead.
	 */
	public static final int FEA_SET_ACTIVE_PROFILE 				= 9; //arg  -  profile number
	/**
	 * Every script in this class that sets a fade type passes 1.
	 */
	public static final int FEA_SET_FADE_TYPE 					= 10; //arg -  fade type
	public static final int FEA_SET_LEVEL_FROM_PROFILE 			= 11;
	public static final int FEA_SET_LEVEL_FROM_QUICKPLAY 		= 12;
	/**
	 * The episode scripts pass levels 0 to 10 here, one per quickplay slot. The FEA_set_Level_*
	 * scripts pass 0 to 10 together with a sub-progress argument from 0 to 3.
	 */
	public static final int FEA_SET_QUICKPLAY_LEVEL                 = 13; //arg -  level
	public static final int FEA_SET_QUICKPLAY_SUB_PROGRESS          = 14; //arg -  progress number
	public static final int FEA_SET_SCREEN_TIMER_MINIMUM 		= 15;
	/**
	 * Each game-starting script picks one of these two modes first. The story-mode scripts then
	 * use FEA_SET_LEVEL_FROM_PROFILE, and the quickplay-mode scripts use
	 * FEA_SET_LEVEL_FROM_QUICKPLAY.
	 */
	public static final int FEA_SET_GAMEDIRECTOR_STORY_MODE 	= 16;
	public static final int FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE 	= 17;
	public static final int FEA_GET_TEXTFIELD_STRING 			= 18;
	public static final int FEA_SAVE_MASTER_PROFILE 			= 19;
	public static final int FEA_START_OPENFEINT 				= 20;
	/**
	 * Only FEA_go_to_profile_select runs this, just before it opens screen 3.
	 */
	public static final int FEA_SET_NO_ACTIVE_PROFILE 		    = 22;
	public static final int FEA_RESET_QUICKPLAY_STATS 			= 23;
	public static final int FEA_TARDIS_EXIT 					= 24;
	public static final int FEA_CREATE_NEW_PROFILE              = 25;
	/**
	 * Codes 0 to 27 are each used exactly once, though 21 is declared here below 25. A new action
	 * should take the next free value, 28, so it cannot alias an existing code in whatever
	 * dispatches on these numbers.
	 */
	public static final int FEA_DELETE_ACTIVE_PROFILE 			= 21;
	public static final int FEA_SET_FRONT_END_MUSIC 			= 26;
	/**
	 * The five purchase scripts pass arguments 0 to 4, one distinct value per buy button.
	 */
	public static final int FEA_PURCHASE_PACK 					= 27;
	
	/**
	 * Trace of this script: FEA_SET_COLOR with -1, quickplay mode, FEA_SET_ACTIVE_PROFILE with -1,
	 * FEA_SET_QUICKPLAY_LEVEL with 0, reset the quickplay stats, set the level from quickplay,
	 * FEA_TARDIS_EXIT, FEA_START_GAME, then the -1 terminator. That makes twelve ints. The eleven
	 * episode scripts differ only in the level value at index 6.
	 */
	public static int[] FEA_start_game_at_episode_0 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 0,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_1 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 1,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_2 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 2,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_3 = new int[]		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 3,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_4	= new int[]		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 4,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_5	= new int[]		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 5,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_6 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 6,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_7 = new int[]		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 7,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_8 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 8,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_9 = new int[]		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 9,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_at_episode_10 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 10,	FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_TARDIS_EXIT, FEA_START_GAME, 		-1};
	/**
	 * Index i holds the script that starts quickplay level i, eleven entries for levels 0 to 10.
	 * The array captures the references held by the episode fields at class load. Editing the
	 * contents of FEA_start_game_at_episode_3 changes entry 3, but assigning a new array to that
	 * field later leaves this table pointing at the old one.
	 */
	public static int[][] FEAA_start_game_at_episodes = new int[][]	{FEA_start_game_at_episode_0, FEA_start_game_at_episode_1, FEA_start_game_at_episode_2, FEA_start_game_at_episode_3, FEA_start_game_at_episode_4, FEA_start_game_at_episode_5, FEA_start_game_at_episode_6, FEA_start_game_at_episode_7, FEA_start_game_at_episode_8, FEA_start_game_at_episode_9, FEA_start_game_at_episode_10};
	
	/**
	 * Navigation scripts share one shape: FEA_SET_COLOR with -1, FEA_SET_FADE_TYPE with 1, then
	 * FEA_GO_TO_SCREEN with a screen number. The screen numbers used in this class are 0, 2, 3, 5,
	 * 9, 10, 12, 13 and 14.
	 */
	public static int[] FEA_go_to_main_menu 	= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN,	0, 		-1};
	/**
	 * Same path to screen 0 as FEA_go_to_main_menu, plus FEA_SET_FRONT_END_MUSIC. That action
	 * takes no argument, so the next int, FEA_GO_TO_SCREEN, is read as a new action.
	 */
	public static int[] FEA_go_to_main_menu_restart_music 	= new int[]  	{FEA_SET_COLOR, -1, FEA_SET_FADE_TYPE, 1,	FEA_SET_FRONT_END_MUSIC, FEA_GO_TO_SCREEN, 0, 		-1};
	/**
	 * FE_options_back runs this script. FEA_SAVE_MASTER_PROFILE comes before the fade and screen
	 * change, so the save is issued while still on the options screen.
	 */
	public static int[] FEA_go_to_main_menu_from_options 	= new int[]  	{FEA_SET_COLOR, -1, FEA_SAVE_MASTER_PROFILE, FEA_SET_FADE_TYPE, 1,	FEA_GO_TO_SCREEN, 0, 		-1};
	public static int[] FEA_go_to_quickplay 	= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN,	2, 		-1};
	public static int[] FEA_go_to_options 		= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN,	5, 		-1};
	/**
	 * Holds the same values as FEA_go_to_options but is a separate array. Editing one of them does
	 * not change what the other's button does: FE_about_back uses FEA_go_to_options and
	 * FE_credits_back uses this one.
	 */
	public static int[] FEA_credits_go_to_options 		= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN,	5, 		-1};
	public static int[] FEA_go_to_debug 		= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN,	12, -1};
	public static int[] FEA_go_to_about 		= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN,	13,-1};
	public static int[] FEA_go_to_credits 		= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN,	9,-1};
	/**
	 * Unlike the other navigation scripts, this one sets neither a fade nor a screen. It ends
	 * right after FEA_START_OPENFEINT, which takes no argument.
	 */
	public static int[] FEA_go_to_openfeint     = new int[]     {FEA_SET_COLOR, -1,                        FEA_START_OPENFEINT, -1};
	/**
	 * Clears the active profile before opening screen 3. FE_story_mode_button and
	 * FE_delete_profile_no both use this script, so each arrival at screen 3 this way starts with
	 * no profile chosen.
	 */
	public static int[] FEA_go_to_profile_select= new int[] 	{FEA_SET_COLOR, -1, 						FEA_SET_FADE_TYPE, 	1, FEA_SET_NO_ACTIVE_PROFILE,	FEA_GO_TO_SCREEN, 3, -1};

	/**
	 * Story start for a fixed slot: story mode, make slot N active, set the level from that
	 * profile, FEA_TARDIS_EXIT, start. Unlike the quickplay episode scripts, these do not reset
	 * any stats.
	 */
	public static int[] FEA_start_game_with_profile_0 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_STORY_MODE, FEA_SET_ACTIVE_PROFILE, 	0, FEA_SET_LEVEL_FROM_PROFILE, FEA_TARDIS_EXIT,		FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_with_profile_1 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_STORY_MODE, FEA_SET_ACTIVE_PROFILE, 	1, FEA_SET_LEVEL_FROM_PROFILE, FEA_TARDIS_EXIT,		FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_with_profile_2 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_STORY_MODE, FEA_SET_ACTIVE_PROFILE, 	2, FEA_SET_LEVEL_FROM_PROFILE, FEA_TARDIS_EXIT,		FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_with_profile_3 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_STORY_MODE, FEA_SET_ACTIVE_PROFILE, 	3, FEA_SET_LEVEL_FROM_PROFILE, FEA_TARDIS_EXIT,		FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_with_profile_4 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_STORY_MODE, FEA_SET_ACTIVE_PROFILE, 	4, FEA_SET_LEVEL_FROM_PROFILE, FEA_TARDIS_EXIT,		FEA_START_GAME, 		-1};
	public static int[] FEA_start_game_with_profile_5 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_STORY_MODE, FEA_SET_ACTIVE_PROFILE, 	5, FEA_SET_LEVEL_FROM_PROFILE, FEA_TARDIS_EXIT,		FEA_START_GAME, 		-1};
	/**
	 * Has no FEA_SET_ACTIVE_PROFILE step, so a profile must already be active when it runs, for
	 * example one chosen through FEAA_set_active_profiles. FEA_go_to_profile_select clears the
	 * active profile on the way into screen 3.
	 */
	public static int[] FEA_start_game_with_active_profile 		=	new int[]	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_STORY_MODE, FEA_SET_LEVEL_FROM_PROFILE, FEA_TARDIS_EXIT,		FEA_START_GAME, 		-1};
	/**
	 * These two scripts skip the FEA_SET_COLOR and fade steps that the other navigation scripts
	 * run. The second deletes the active profile and then returns to screen 3.
	 */
	public static int[] FEA_go_to_delete_profile                =   new int[]   {FEA_GO_TO_SCREEN,                     14, -1};
	public static int[] FEA_delete_active_profile               =   new int[]   {FEA_DELETE_ACTIVE_PROFILE,               FEA_GO_TO_SCREEN,                     3, -1};
	/**
	 * Six entries indexed by profile slot, so entry N sets slot N active before starting.
	 */
	public static int[][] FEAA_start_game_with_profiles = new int[][]{FEA_start_game_with_profile_0, FEA_start_game_with_profile_1, FEA_start_game_with_profile_2, FEA_start_game_with_profile_3, FEA_start_game_with_profile_4, FEA_start_game_with_profile_5};
	
	/**
	 * Makes slot N active and opens screen 10 without setting a fade. From screen 10,
	 * FEA_go_to_profile_select_from_name_profile returns to screen 3.
	 */
	public static int[] FEA_initialize_profile_0 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	0,	FEA_GO_TO_SCREEN,	10, -1};
	public static int[] FEA_initialize_profile_1 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	1,	FEA_GO_TO_SCREEN,	10, -1};
	public static int[] FEA_initialize_profile_2 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	2,	FEA_GO_TO_SCREEN,	10, -1};
	public static int[] FEA_initialize_profile_3 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	3,	FEA_GO_TO_SCREEN,	10, -1};
	public static int[] FEA_initialize_profile_4 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	4,	FEA_GO_TO_SCREEN,	10, -1};
	public static int[] FEA_initialize_profile_5 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	5,	FEA_GO_TO_SCREEN,	10, -1};
	
	/**
	 * Makes slot N active, runs FEA_CREATE_NEW_PROFILE and starts the game at once, without
	 * visiting screen 10.
	 */
	public static int[] FEA_initialize_profile_no_name_0 = new int[]	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	0,	FEA_CREATE_NEW_PROFILE,	FEA_START_GAME, -1};
	public static int[] FEA_initialize_profile_no_name_1 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	1,	FEA_CREATE_NEW_PROFILE,	FEA_START_GAME, -1};
	public static int[] FEA_initialize_profile_no_name_2 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	2,	FEA_CREATE_NEW_PROFILE,	FEA_START_GAME, -1};
	public static int[] FEA_initialize_profile_no_name_3 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	3,	FEA_CREATE_NEW_PROFILE,	FEA_START_GAME, -1};
	public static int[] FEA_initialize_profile_no_name_4 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	4,	FEA_CREATE_NEW_PROFILE,	FEA_START_GAME, -1};
	public static int[] FEA_initialize_profile_no_name_5 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 	5,	FEA_CREATE_NEW_PROFILE,	FEA_START_GAME, -1};
	
	/**
	 * Only sets slot N active, with no navigation, so the current screen stays up.
	 */
	public static int[] FEA_set_active_profile_0 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 			0,	-1};
	public static int[] FEA_set_active_profile_1 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 			1,	-1};
	public static int[] FEA_set_active_profile_2 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 			2,	-1};
	public static int[] FEA_set_active_profile_3 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 			3,	-1};
	public static int[] FEA_set_active_profile_4 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 			4,	-1};
	public static int[] FEA_set_active_profile_5 = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_ACTIVE_PROFILE, 			5,	-1};
	/**
	 * Each of these three tables has six entries, with entry N acting on profile slot N. This is
	 * the same numbering that FE_profile_0 to FE_profile_5 carry as their thirteenth constructor
	 * argument.
	 */
	public static int[][] FEAA_initialize_profiles = new int[][]	{FEA_initialize_profile_0, FEA_initialize_profile_1, FEA_initialize_profile_2, FEA_initialize_profile_3, FEA_initialize_profile_4, FEA_initialize_profile_5};
	public static int[][] FEAA_initialize_profiles_no_name = new int[][]	{FEA_initialize_profile_no_name_0, FEA_initialize_profile_no_name_1, FEA_initialize_profile_no_name_2, FEA_initialize_profile_no_name_3, FEA_initialize_profile_no_name_4, FEA_initialize_profile_no_name_5};
	
	public static int[][] FEAA_set_active_profiles = new int[][]	{FEA_set_active_profile_0, FEA_set_active_profile_1, FEA_set_active_profile_2, FEA_set_active_profile_3, FEA_set_active_profile_4, FEA_set_active_profile_5};
		
	/**
	 * Same as FEA_go_to_profile_select except for the FEA_SET_NO_ACTIVE_PROFILE step, so a profile
	 * made active on screen 10 is still active back on screen 3.
	 */
	public static int[] FEA_go_to_profile_select_from_name_profile = new int[]{FEA_SET_COLOR, -1, FEA_SET_FADE_TYPE, 	1, FEA_GO_TO_SCREEN, 3, -1};
	
	/**
	 * Quickplay start at a level and sub-progress pair. None of these scripts includes
	 * FEA_TARDIS_EXIT. Level 0 is paired only with sub-progress 0 here. Levels 1 and 3 to 8 each
	 * appear with sub-progress 0 and 1, level 2 only with 0, level 9 with 0 to 3 (Seventeen to
	 * Twenty) and level 10 only with 0. That makes 21 scripts in all.
	 */
	public static int[] FEA_set_Level_One = new int[] 			{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  0, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};	
	public static int[] FEA_set_Level_Two = new int[] 			{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  1, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Three = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  1, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Four = new int[] 			{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  2, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Five = new int[] 			{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  3, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Six = new int[] 			{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  3, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Seven = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  4, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Eight = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  4, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Nine = new int[] 			{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  5, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Ten = new int[] 			{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  5, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_RESET_QUICKPLAY_STATS, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Eleven = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  6, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Twelve = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  6, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Thirteen = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  7, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Fourteen = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  7, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Fifteen = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  8, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Sixteen = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  8, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Seventeen = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  9, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Eighteen = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  9, FEA_SET_QUICKPLAY_SUB_PROGRESS, 1, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Nineteen = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  9, FEA_SET_QUICKPLAY_SUB_PROGRESS, 2, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_Twenty = new int[] 		{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL,  9, FEA_SET_QUICKPLAY_SUB_PROGRESS, 3, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	public static int[] FEA_set_Level_TwentyOne = new int[] 	{FEA_SET_COLOR, -1, FEA_SET_GAMEDIRECTOR_QUICKPLAY_MODE, FEA_SET_ACTIVE_PROFILE, -1, FEA_SET_QUICKPLAY_LEVEL, 10, FEA_SET_QUICKPLAY_SUB_PROGRESS, 0, FEA_SET_LEVEL_FROM_QUICKPLAY, FEA_RESET_QUICKPLAY_STATS, FEA_START_GAME, 		-1};
	
	/**
	 * Two single-action scripts whose codes take no argument, so the -1 directly after each is the
	 * terminator.
	 */
	public static int[] FEA_skip_screen_state = new int[]		{FEA_SET_SCREEN_TIMER_MINIMUM, -1};
	public static int[] FEA_get_textfield_string = new int[]	{FEA_GET_TEXTFIELD_STRING, -1};
	
	/**
	 * Purchase scripts. The non-UK ones pass packs 0 to 2, each one less than the suffix in the
	 * field name (FEA_purchase_non_uk_1 passes 0). The UK ones pass 3 and 4.
	 */
	public static int[] FEA_purchase_non_uk_1 = new int[]	{FEA_PURCHASE_PACK, 0, -1};
	public static int[] FEA_purchase_non_uk_2 = new int[]	{FEA_PURCHASE_PACK, 1, -1};
	public static int[] FEA_purchase_non_uk_3 = new int[]	{FEA_PURCHASE_PACK, 2, -1};
	
	public static int[] FEA_purchase_uk_2 = new int[]	{FEA_PURCHASE_PACK, 3, -1};
	public static int[] FEA_purchase_uk_3 = new int[]	{FEA_PURCHASE_PACK, 4, -1};
	
	/////////////////////////////////////////////////////////////////////
	//Front End Elements
	public static FrontEndElement FE_title						= new FrontEndElement(-1, -1, -1, -1, 0, null,	1, -1, -1, null, 0.3f, 0, -1, null, 0);
	public static FrontEndElement FE_bbc						= new FrontEndElement(-1, -1, -1, -1, 1, null, 1, -1, -1, null, 0.3f, 0, -1, null, 0);	
	public static FrontEndElement FE_tag						= new FrontEndElement(-1, -1, -1, -1, 2, null, 1, -1, -1, null, 0.3f, 0, -1, null, 0);	
	/**
	 * The three main menu buttons are 240 wide at x 120 and stack at y 160, 200 and 240, each 36
	 * tall. With the element below they carry the numbers 0 to 3 in menu order.
	 */
	public static FrontEndElement FE_story_mode_button			= new FrontEndElement(120, 160, 240, 36, -1, 	 null, 	1, -1, -1, "Story Mode", 	0.3f, -1, 0, FEA_go_to_profile_select, 0);	
	public static FrontEndElement FE_quick_play_button			= new FrontEndElement(120, 200, 240, 36, -1, 	 null, 	1, -1, -1, "Quickplay", 	0.3f, -1, 1, FEA_go_to_quickplay, 0);
	public static FrontEndElement FE_options_button				= new FrontEndElement(120, 240, 240, 36, -1, 	 null, 	1, -1, -1, "Options", 		0.3f, -1, 2, FEA_go_to_options, 0);
	public static FrontEndElement FE_openfeint_button		    = new FrontEndElement(-1, -1, -1, -1, 20, null, 1, -1, -1, null, 0.3f, -1, 3, FEA_go_to_openfeint, 0);
	public static FrontEndElement FE_main_menu_backing			= new FrontEndElement(-1, -1, -1, -1, 3, null, 1, -1, -1, null, 0.3f, -1,  -1, null, 0);	
	public static FrontEndElement FE_top_logo          		  	= new FrontEndElement(-1, -1, -1, -1, 4, null, 1, -1, -1, null, 0.3f, 0, -1, null, 0);
	/**
	 * The three screen titles share one 144-by-30 rectangle at x 336, y 18. Each screen list
	 * includes just one of them, next to FE_top_logo.
	 */
	public static FrontEndElement FE_top_title_options          = new FrontEndElement(336,18, 144, 30, -1, null, 1, -1, -1, "Options", 0.2f, -1, -1, null, 0);
	public static FrontEndElement FE_top_title_quickplay        = new FrontEndElement(336,18, 144, 30, -1, null, 1, -1, -1, "Quickplay", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_top_title_story_mode       = new FrontEndElement(336,18, 144, 30, -1, null, 1, -1, -1, "Story Mode", 0.2f, -1, -1, null, 0);	
	/**
	 * The two option labels sit at y 64 and 128, each directly above its bar at y 96 and 160.
	 */
	public static FrontEndElement FE_options_sound_effects		= new FrontEndElement(60, 64, 360, 36, -1, 	null, 	1, -1, -1, "Sound Effects", 	0.3f, -1, -1, null, 0);	
	public static FrontEndElement FE_options_music				= new FrontEndElement(60, 128, 360, 36, -1, 	null, 	1, -1, -1, "Music", 			0.3f, -1, -1, null, 0);	
	/**
	 * The bars carry the numbers 0 and 1 but no script. Each slider is 36 wide and starts at its
	 * bar's left edge, x 120, ten pixels lower than the bar (y 106 and 170).
	 */
	public static FrontEndElement FE_options_sound_effects_bar	= new FrontEndElement(120, 96, 240, 36, 18, 	null, 	1, -1, -1, null, 				0.3f, -1, 0, null, 0);	
	public static FrontEndElement FE_options_music_bar			= new FrontEndElement(120, 160, 240, 36, 18, 	null, 	1, -1, -1, null, 				0.3f, -1, 1, null, 0);	
	public static FrontEndElement FE_options_sound_effects_slider = new FrontEndElement(120, 106, 36, 36, 19, 	null, 	1, -1, -1, null, 				0.3f, -1, -1, null, 0);	
	public static FrontEndElement FE_options_music_slider		= new FrontEndElement(120, 170, 36, 36, 19, 	null, 	1, -1, -1, null, 				0.3f, -1, -1, null, 0);	
	/**
	 * About and Credits split the row at y 224 into two 240-wide halves and carry the numbers 2
	 * and 3. This continues the count after the two bars, and Back takes 4.
	 */
	public static FrontEndElement FE_options_about				= new FrontEndElement(0, 224, 240, 36, -1, null, 1, -1, -1, "About", 	 				0.3f, -1, 2, FEA_go_to_about, 0);	
	public static FrontEndElement FE_options_credits			= new FrontEndElement(240, 224, 240, 36,  -1, null, 1, -1, -1, "Credits", 	0.3f, -1, 3, FEA_go_to_credits, 0);	
	/**
	 * The back buttons on every screen use this same 114-by-45 rectangle at x 16, y 288, with
	 * scale 0.25f. Their size matches a quickplay slot.
	 */
	public static FrontEndElement FE_options_back				= new FrontEndElement(16, 288, 114, 45,  -1, null, 1, -1, -1, "Back", 			0.25f, -1, 4, FEA_go_to_main_menu_from_options, 0);	
	/**
	 * The version and about texts share a 440-by-256 area, offset 32 pixels apart in y. Only
	 * FE_about_about has a ninth argument other than -1 (506).
	 */
	public static FrontEndElement FE_about_version				= new FrontEndElement(20, 4, 440, 256, -1, null, 1, -1, -1, null, 			0.2f, 0xC0E0FFFF, -1, null, 0);	
	public static FrontEndElement FE_about_about				= new FrontEndElement(20, 36, 440, 256,  -1, null, 1, -1, 506, null, 			0.2f, -1, -1, null, 0);	 
	public static FrontEndElement FE_about_back					= new FrontEndElement(16, 288, 114, 45,  -1, null, 1, -1, -1, "Back", 	0.25f, -1, 0, FEA_go_to_options, 0);	
	public static FrontEndElement FE_credits_back				= new FrontEndElement(16, 288, 114, 45,  -1, null, 1, -1, -1, "Back", 	0.25f, -1, 0, FEA_credits_go_to_options, 0);	
	/**
	 * Slot N sits at row r = N / 4 and column c = N % 4, at x = 3 + 120c and y = 80 + 61r. For
	 * example, slot 6 is at c 2, r 1, so x = 3 + 228 + 12 = 243 and y = 80 + 45 + 16 = 141. The
	 * thirteenth argument equals N, and the script is the episode-N script.
	 */
	public static FrontEndElement FE_quickplay_0				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Intro",   0.2f, -1, 0, FEA_start_game_at_episode_0, 0);	
	public static FrontEndElement FE_quickplay_1				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH + QUICKPLAY_SLOT_SPACING_X, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 1", 0.2f, -1, 1, FEA_start_game_at_episode_1, 0);	
	public static FrontEndElement FE_quickplay_2				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 2 + QUICKPLAY_SLOT_SPACING_X * 2, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 2", 0.2f, -1, 2, FEA_start_game_at_episode_2, 0);	
	public static FrontEndElement FE_quickplay_3				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X +  QUICKPLAY_SLOT_WIDTH * 3 + QUICKPLAY_SLOT_SPACING_X * 3, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 3", 0.2f, -1, 3, FEA_start_game_at_episode_3, 0);	
	public static FrontEndElement FE_quickplay_4				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X, QUICKPLAY_SLOT_ORIGIN_Y + QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 4", 0.2f, -1, 4, FEA_start_game_at_episode_4, 0);	
	public static FrontEndElement FE_quickplay_5				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X +  QUICKPLAY_SLOT_WIDTH + QUICKPLAY_SLOT_SPACING_X, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 5", 0.2f, -1, 5, FEA_start_game_at_episode_5, 0);	
	public static FrontEndElement FE_quickplay_6				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 2 + QUICKPLAY_SLOT_SPACING_X * 2, QUICKPLAY_SLOT_ORIGIN_Y  + QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 6", 0.2f, -1, 6, FEA_start_game_at_episode_6, 0);	
	public static FrontEndElement FE_quickplay_7				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 + QUICKPLAY_SLOT_SPACING_X * 3, QUICKPLAY_SLOT_ORIGIN_Y + QUICKPLAY_SLOT_HEIGHT +  QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 7", 0.2f, -1, 7, FEA_start_game_at_episode_7, 0);	
	public static FrontEndElement FE_quickplay_8				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X, QUICKPLAY_SLOT_ORIGIN_Y + QUICKPLAY_SLOT_HEIGHT * 2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 8", 0.2f, -1,8, FEA_start_game_at_episode_8, 0);	
	public static FrontEndElement FE_quickplay_9				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X +  QUICKPLAY_SLOT_WIDTH + QUICKPLAY_SLOT_SPACING_X, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT * 2 + QUICKPLAY_SLOT_SPACING_Y*2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 9", 0.2f, -1, 9, FEA_start_game_at_episode_9, 0);	
	public static FrontEndElement FE_quickplay_10				= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 2 + QUICKPLAY_SLOT_SPACING_X * 2, QUICKPLAY_SLOT_ORIGIN_Y  + QUICKPLAY_SLOT_HEIGHT * 2 + QUICKPLAY_SLOT_SPACING_Y*2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 10", 0.2f, -1, 10, FEA_start_game_at_episode_10, 0);	
	/**
	 * Numbered 11, the next value after slots 0 to 10. The same object is reused on every
	 * quickplay list in this class.
	 */
	public static FrontEndElement FE_quickplay_back				= new FrontEndElement(16, 288,  114, 45,  -1, null, 1, -1, -1, "Back",   0.25f, -1, 11, FEA_go_to_main_menu, 0);	
	/**
	 * Profile slot N sits at column N % 3 and row N / 3. For example, FE_profile_5 is at x = 46 +
	 * 228 + 46 = 320 and y = 80 + 45 + 12 = 137. The slots have no label or script of their own.
	 * The per-slot scripts are the six-entry FEAA tables, whose index matches the slot's
	 * thirteenth argument.
	 */
	public static FrontEndElement FE_profile_0					= new FrontEndElement(PROFILE_SLOT_ORIGIN_X + PROFILE_SLOT_WIDTH * 0 + PROFILE_SLOT_SPACING_X * 0, PROFILE_SLOT_ORIGIN_Y  + PROFILE_SLOT_HEIGHT * 0 + PROFILE_SLOT_SPACING_Y*0,  PROFILE_SLOT_WIDTH, PROFILE_SLOT_HEIGHT,  5, null, 1, -1, -1, null, 0.2f, -1, 0, null, 0);	
	public static FrontEndElement FE_profile_1					= new FrontEndElement(PROFILE_SLOT_ORIGIN_X + PROFILE_SLOT_WIDTH * 1 + PROFILE_SLOT_SPACING_X * 1, PROFILE_SLOT_ORIGIN_Y  + PROFILE_SLOT_HEIGHT * 0 + PROFILE_SLOT_SPACING_Y*0,  PROFILE_SLOT_WIDTH, PROFILE_SLOT_HEIGHT,  5, null, 1, -1, -1, null, 0.2f, -1, 1, null, 0);	
	public static FrontEndElement FE_profile_2					= new FrontEndElement(PROFILE_SLOT_ORIGIN_X + PROFILE_SLOT_WIDTH * 2 + PROFILE_SLOT_SPACING_X * 2, PROFILE_SLOT_ORIGIN_Y  + PROFILE_SLOT_HEIGHT * 0 + PROFILE_SLOT_SPACING_Y*0,  PROFILE_SLOT_WIDTH, PROFILE_SLOT_HEIGHT,  5, null, 1, -1, -1, null, 0.2f, -1, 2, null, 0);	
	public static FrontEndElement FE_profile_3					= new FrontEndElement(PROFILE_SLOT_ORIGIN_X + PROFILE_SLOT_WIDTH * 0 + PROFILE_SLOT_SPACING_X * 0, PROFILE_SLOT_ORIGIN_Y  + PROFILE_SLOT_HEIGHT * 1 + PROFILE_SLOT_SPACING_Y*1,  PROFILE_SLOT_WIDTH, PROFILE_SLOT_HEIGHT,  5, null, 1, -1, -1, null, 0.2f, -1, 3, null, 0);	
	public static FrontEndElement FE_profile_4					= new FrontEndElement(PROFILE_SLOT_ORIGIN_X + PROFILE_SLOT_WIDTH * 1 + PROFILE_SLOT_SPACING_X * 1, PROFILE_SLOT_ORIGIN_Y  + PROFILE_SLOT_HEIGHT * 1 + PROFILE_SLOT_SPACING_Y*1,  PROFILE_SLOT_WIDTH, PROFILE_SLOT_HEIGHT,  5, null, 1, -1, -1, null, 0.2f, -1, 4, null, 0);		
	public static FrontEndElement FE_profile_5					= new FrontEndElement(PROFILE_SLOT_ORIGIN_X + PROFILE_SLOT_WIDTH * 2 + PROFILE_SLOT_SPACING_X * 2, PROFILE_SLOT_ORIGIN_Y  + PROFILE_SLOT_HEIGHT * 1 + PROFILE_SLOT_SPACING_Y*1,  PROFILE_SLOT_WIDTH, PROFILE_SLOT_HEIGHT,  5, null, 1, -1, -1, null, 0.2f, -1, 5, null, 0);		
	/**
	 * The delete button sits at the right-hand counterpart of the back button (x 352, same y and
	 * size) and carries number 6, with no label or script. Back follows with number 7.
	 */
	public static FrontEndElement FE_profile_delete				= new FrontEndElement(352, 288,  114, 45,  -1, null, 1, -1, -1, null, 0.25f, -1, 6, null, 0);
	/**
	 * A 480-by-72 band at y 208 with no number or script, placed between the two profile rows and
	 * the buttons at y 288.
	 */
	public static FrontEndElement FE_profile_stats				= new FrontEndElement(0, 208, 480, 72, -1, null, 1, -1, -1, null, 0.2f, -1, -1, null, 0);
	public static FrontEndElement FE_profile_back				= new FrontEndElement(16, 288,  114, 45,  -1, null, 1, -1, -1, "Back",   0.25f, -1, 7, FEA_go_to_main_menu, 0);	
	/**
	 * The confirmation screen numbers YES as 0 and NO as 1. YES deletes the active profile and
	 * returns to screen 3. NO goes back through FEA_go_to_profile_select, which also clears the
	 * active profile.
	 */
	public static FrontEndElement FE_delete_profile_warning		= new FrontEndElement(0, 80, 480, 70, -1, null, 1, -1, -1, "Are you sure you want to delete this profile?", 0.3f, -1, -1, null, 0);	
	public static FrontEndElement FE_delete_profile_yes			= new FrontEndElement(0, 160, 240, 70, -1, null, 1, -1, -1, "YES", 0.6f, -1, 0, FEA_delete_active_profile, 0);	
	public static FrontEndElement FE_delete_profile_no			= new FrontEndElement(240, 160, 240, 70, -1, null, 1, -1, -1, "NO", 0.6f, -1, 1, FEA_go_to_profile_select, 0);	
	/**
	 * Neither element on the name screen carries a number or a script (both -1 and null).
	 * FE_name_profile_warning has -64 as its twelfth argument where most elements pass -1.
	 */
	public static FrontEndElement FE_name_profile_title 		= new FrontEndElement(0, 0, 480, 36, -1, null, 1, -1, -1, "Enter your name", 0.3f, -1, -1, null, 0);	
	public static FrontEndElement FE_name_profile_warning 		= new FrontEndElement(0, 80, 480, 36, -1, null, 1, -1, -1, null, 0.3f, -64, -1, null, 0);
	/**
	 * The loading element passes -1 for width and height and sits at the origin, and it is the
	 * only entry in FEE_loading.
	 */
	public static FrontEndElement FE_loading_screen 			= new FrontEndElement(0, 0, -1, -1, -1, null, 1, -1, -1, null, 0.3f, 0, -1, null, 0);
	/**
	 * Four status lines at y 80, 128, 160 and 192, the first at scale 0.35f and the rest at 0.25f.
	 * Continue is numbered 0 and skip is numbered 1. Skip covers the full rectangle from (0, 0) to
	 * (480, 320), and neither carries a script.
	 */
	public static FrontEndElement FE_episode_complete_status_1 	= new FrontEndElement(0, 80, 480, 40, -1, null, 1, -1, -1, null, 0.35f, -1, -1, null, 0);	
	public static FrontEndElement FE_episode_complete_status_2 	= new FrontEndElement(0, 128, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);
	public static FrontEndElement FE_episode_complete_status_3 	= new FrontEndElement(0, 160, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);	
	public static FrontEndElement FE_episode_complete_status_4 	= new FrontEndElement(0, 192, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);	
	public static FrontEndElement FE_episode_complete_continue 	= new FrontEndElement(120, 240, 240, 40, -1, null, 1, -1, -1, null, 0.3f, -1, 0, null, 0);
	public static FrontEndElement FE_episode_complete_skip 		= new FrontEndElement(0, 0, 480, 320, -1, null, 1, -1, -1, null, 0.3f, -1, 1, null, 0);
	
	/**
	 * The series version has seven status lines, stepping 40 from y 30 to 70 and then 30 up to y
	 * 220. Continue and skip again carry the numbers 0 and 1.
	 */
	public static FrontEndElement FE_series_complete_status_1 	= new FrontEndElement(0, 30, 480, 50, -1, null, 1, -1, -1, null, 0.35f, -1, -1, null, 0);	
	public static FrontEndElement FE_series_complete_status_2 	= new FrontEndElement(0, 70, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);
	public static FrontEndElement FE_series_complete_status_3 	= new FrontEndElement(0, 100, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);	
	public static FrontEndElement FE_series_complete_status_4 	= new FrontEndElement(0, 130, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);	
	public static FrontEndElement FE_series_complete_status_5 	= new FrontEndElement(0, 160, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);	
	public static FrontEndElement FE_series_complete_status_6 	= new FrontEndElement(0, 190, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);	
	public static FrontEndElement FE_series_complete_status_7 	= new FrontEndElement(0, 220, 480, 40, -1, null, 1, -1, -1, null, 0.25f, -1, -1, null, 0);	
	public static FrontEndElement FE_series_complete_continue 	= new FrontEndElement(120, 250, 240, 40, -1, null, 1, -1, -1, null, 0.3f, -1, 0, null, 0);
	public static FrontEndElement FE_series_complete_skip 		= new FrontEndElement(0, 0, 480, 320, -1, null, 1, -1, -1, null, 0.3f, -1, 1, null, 0);
	/**
	 * The credits element is 480 by 448, taller than the 320-high skip areas, and has 454 as its
	 * ninth argument.
	 */
	public static FrontEndElement FE_credits_scroll 			= new FrontEndElement(0, 0, 480, 448, -1, null, 1, -1, 454, null, 0.4f, -1, -1, null, 0);
	
	//Rows of three slots are offset by half a slot
	public static FrontEndElement FE_quickplay_0_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Intro",   0.2f, -1, 0, FEA_start_game_at_episode_0, 0);	
	public static FrontEndElement FE_quickplay_1_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X, QUICKPLAY_SLOT_ORIGIN_Y + QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 1", 0.2f, -1, 1, FEA_start_game_at_episode_1, 0);	
	public static FrontEndElement FE_quickplay_2_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH + QUICKPLAY_SLOT_SPACING_X, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 2", 0.2f, -1, 2, FEA_start_game_at_episode_2, 0);	
	public static FrontEndElement FE_quickplay_3_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 2 + QUICKPLAY_SLOT_SPACING_X * 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 3", 0.2f, -1, 3, FEA_start_game_at_episode_3, 0);	
	public static FrontEndElement FE_quickplay_4_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 + QUICKPLAY_SLOT_SPACING_X * 3, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 4", 0.2f, -1, 4, FEA_start_game_at_episode_4, 0);	
	public static FrontEndElement FE_quickplay_5_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT * 2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 5", 0.2f, -1, 5, FEA_start_game_at_episode_5, 0);	
	public static FrontEndElement FE_quickplay_6_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 6", 0.2f, -1, 6, FEA_start_game_at_episode_6, 0);	
	public static FrontEndElement FE_quickplay_7_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 7", 0.2f, -1, 7, FEA_start_game_at_episode_7, 0);	
	public static FrontEndElement FE_quickplay_8_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 8", 0.2f, -1, 8, FEA_start_game_at_episode_8, 0);	
	public static FrontEndElement FE_quickplay_9_non_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 9", 0.2f, -1, 9, FEA_start_game_at_episode_9, 0);	
	public static FrontEndElement FE_quickplay_10_non_uk		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 10", 0.2f, -1, 10, FEA_start_game_at_episode_10, 0);	
	
	/**
	 * Each disabled slot uses exactly the same rectangle as its enabled twin above, so a screen
	 * list can show either one in the same place. They differ in the fifth argument (6 to 16, one
	 * per slot, where enabled slots all pass 5), the empty label, the number -1 and the null
	 * script. The slot-0 element alone passes -69 as its twelfth argument.
	 */
	public static FrontEndElement FE_quickplay_0_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  6, null, 1, -1, -1, "",   0.2f, -69, -1, null, 0);	
	public static FrontEndElement FE_quickplay_1_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X, QUICKPLAY_SLOT_ORIGIN_Y + QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  7, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_2_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH + QUICKPLAY_SLOT_SPACING_X, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  8, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_3_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 2 + QUICKPLAY_SLOT_SPACING_X * 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  9, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_4_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 + QUICKPLAY_SLOT_SPACING_X * 3, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  10, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_5_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT * 2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  11, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_6_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  12, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_7_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  13, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_8_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  14, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_9_non_uk_disabled			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  15, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_10_non_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  16, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	
	/**
	 * UK layout: row 0 holds two slots, at x 3 + 114 + 6 = 123 and 3 + 228 + 12 = 243, which is
	 * centred over the four-column grid. Rows 1 to 3 each hold three slots at the half-offset
	 * columns x 63, 183 and 303, with y 141, 202 and 263.
	 */
	public static FrontEndElement FE_quickplay_0_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X +QUICKPLAY_SLOT_WIDTH * 1 + QUICKPLAY_SLOT_SPACING_X, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Intro",   0.2f, -1, 0, FEA_start_game_at_episode_0, 0);	
	public static FrontEndElement FE_quickplay_1_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 2 + QUICKPLAY_SLOT_SPACING_X * 2,QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 1", 0.2f, -1, 1, FEA_start_game_at_episode_1, 0);	
	public static FrontEndElement FE_quickplay_2_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 2", 0.2f, -1, 2, FEA_start_game_at_episode_2, 0);	
	public static FrontEndElement FE_quickplay_3_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 3", 0.2f, -1, 3, FEA_start_game_at_episode_3, 0);	
	public static FrontEndElement FE_quickplay_4_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 4", 0.2f, -1, 4, FEA_start_game_at_episode_4, 0);	
	public static FrontEndElement FE_quickplay_5_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT * 2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 5", 0.2f, -1, 5, FEA_start_game_at_episode_5, 0);	
	public static FrontEndElement FE_quickplay_6_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 6", 0.2f, -1, 6, FEA_start_game_at_episode_6, 0);	
	public static FrontEndElement FE_quickplay_7_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 7", 0.2f, -1, 7, FEA_start_game_at_episode_7, 0);	
	public static FrontEndElement FE_quickplay_8_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 8", 0.2f, -1, 8, FEA_start_game_at_episode_8, 0);	
	public static FrontEndElement FE_quickplay_9_uk			= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 9", 0.2f, -1, 9, FEA_start_game_at_episode_9, 0);	
	public static FrontEndElement FE_quickplay_10_uk		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  5, null, 1, -1, -1, "Level 10", 0.2f, -1, 10, FEA_start_game_at_episode_10, 0);	
	
	/**
	 * These are twins of the UK slots above with the same rectangles. Fifth arguments 6 to 16
	 * replace 5, and they carry no number or script.
	 */
	public static FrontEndElement FE_quickplay_0_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 1 + QUICKPLAY_SLOT_SPACING_X, QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  6, null, 1, -1, -1, "",   0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_1_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 2 + QUICKPLAY_SLOT_SPACING_X * 2,QUICKPLAY_SLOT_ORIGIN_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  7, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_2_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  8, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_3_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  9, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_4_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT + QUICKPLAY_SLOT_SPACING_Y,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  10, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_5_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT * 2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  11, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_6_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  12, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_7_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *2 + QUICKPLAY_SLOT_SPACING_Y *2,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  13, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_8_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH /2 + QUICKPLAY_SLOT_SPACING_X / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  14, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_9_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 3 / 2 + QUICKPLAY_SLOT_SPACING_X * 3 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  15, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	public static FrontEndElement FE_quickplay_10_uk_disabled		= new FrontEndElement(QUICKPLAY_SLOT_ORIGIN_X + QUICKPLAY_SLOT_WIDTH * 5 / 2 + QUICKPLAY_SLOT_SPACING_X * 5 / 2, QUICKPLAY_SLOT_ORIGIN_Y +  QUICKPLAY_SLOT_HEIGHT *3 + QUICKPLAY_SLOT_SPACING_Y *3,  QUICKPLAY_SLOT_WIDTH, QUICKPLAY_SLOT_HEIGHT,  16, null, 1, -1, -1, "", 0.2f, -1, -1, null, 0);	
	
	/**
	 * Every buy button carries the number 12, one past the back button's 11 on the quickplay
	 * screens. The non-UK buttons step down by 61 pixels (y 134, 195, 256), matching the slot row
	 * pitch.
	 */
	public static FrontEndElement FE_buyit_non_uk_0		= new FrontEndElement(131, 134,  BUYIT_BUTTON_WIDTH, BUYIT_BUTTON_HEIGHT,  21, null, 1, -1, -1, "", 0.2f,  -1, 12, FEA_purchase_non_uk_1, 0);
	public static FrontEndElement FE_buyit_non_uk_1		= new FrontEndElement(131, 195,  BUYIT_BUTTON_WIDTH, BUYIT_BUTTON_HEIGHT,  22, null, 1, -1, -1, "", 0.2f,  -1, 12, FEA_purchase_non_uk_2, 0);
	public static FrontEndElement FE_buyit_non_uk_2		= new FrontEndElement(131, 256,  BUYIT_BUTTON_WIDTH, BUYIT_BUTTON_HEIGHT,  23, null, 1, -1, -1, "", 0.2f,  -1, 12, FEA_purchase_non_uk_3, 0);
	
	/**
	 * The UK buttons sit three pixels further left than the non-UK ones and use only the lower two
	 * positions, y 195 and 256. Their scripts buy packs 3 and 4.
	 */
	public static FrontEndElement FE_buyit_uk_0					= new FrontEndElement(128, 195,  BUYIT_BUTTON_WIDTH, BUYIT_BUTTON_HEIGHT,  21, null, 1, -1, -1, "", 0.2f,  -1, 12, FEA_purchase_uk_2, 0);
	public static FrontEndElement FE_buyit_uk_1					= new FrontEndElement(128, 256,  BUYIT_BUTTON_WIDTH, BUYIT_BUTTON_HEIGHT,  22, null, 1, -1, -1, "", 0.2f,  -1, 12, FEA_purchase_uk_3, 0);
	
	/**
	 * Background strips 800 wide with no number or script. The non-UK ones sit at y 68, 128, 189
	 * and 250.
	 */
	public static FrontEndElement FE_beam_non_uk_0					= new FrontEndElement(0, 68,  BEAM_WIDTH, BEAM_HEIGHT,  24, null, 1, -1, -1, "", 0.2f,  -1, -1, null, 0);
	public static FrontEndElement FE_beam_non_uk_1					= new FrontEndElement(0, 128,  BEAM_WIDTH, BEAM_HEIGHT,  24, null, 1, -1, -1, "", 0.2f,  -1, -1, null, 0);								
	public static FrontEndElement FE_beam_non_uk_2					= new FrontEndElement(0, 189,  BEAM_WIDTH, BEAM_HEIGHT,  24, null, 1, -1, -1, "", 0.2f,  -1, -1, null, 0);			
	public static FrontEndElement FE_beam_non_uk_3					= new FrontEndElement(0, 250,  BEAM_WIDTH, BEAM_HEIGHT,  24, null, 1, -1, -1, "", 0.2f,  -1, -1, null, 0);
	
	/**
	 * The first UK strip is 169.85 tall and has 2 as its seventh argument, where every other
	 * element passes 1. The other two UK strips reuse the non-UK heights and the y positions 189
	 * and 250.
	 */
	public static FrontEndElement FE_beam_uk_0					 	= new FrontEndElement(0, 83,  BEAM_WIDTH, 169.85f,  24, null, 2, -1, -1, "", 0.2f,  -1, -1, null, 0);
	public static FrontEndElement FE_beam_uk_1					= new FrontEndElement(0, 189,  BEAM_WIDTH, BEAM_HEIGHT,  24, null, 1, -1, -1, "", 0.2f,  -1, -1, null, 0);			
	public static FrontEndElement FE_beam_uk_2					= new FrontEndElement(0, 250,  BEAM_WIDTH, BEAM_HEIGHT,  24, null, 1, -1, -1, "", 0.2f,  -1, -1, null, 0);
	
	/**
	 * Numbered 7 and runs FEA_go_to_quickplay, so every purchase result screen returns to screen
	 * 2.
	 */
	public static FrontEndElement FE_purchase_message_back 	= new FrontEndElement(16, 288,  114, 45,  -1, null, 1, -1, -1, "Back",   0.25f, -1, 7, FEA_go_to_quickplay, 0);	
	public static FrontEndElement FE_purchase_successful 				= new FrontEndElement(0, 80, 480, 70,  -1, null, 1, -1, -1, "Your purchase was successful!", 	   0.3f, -1, -1, null, 0);
	/**
	 * The failure message is split over two elements at y 80 and 120, because each element carries
	 * a single label string.
	 */
	public static FrontEndElement FE_purchase_error 					= new FrontEndElement(0, 80, 480, 70,  -1, null, 1, -1, -1, "Your purchase has either failed or has been", 	   0.3f, -1, -1, null, 0);
	public static FrontEndElement FE_purchase_error_2 					= new FrontEndElement(0, 120, 480, 70,  -1, null, 1, -1, -1, "cancelled. Your account has not been billed.", 	   0.3f, -1, -1, null, 0);
	public static FrontEndElement FE_purchase_refund					= new FrontEndElement(0, 80, 480, 70,  -1, null, 1, -1, -1, "Your purchase has been refunded!", 	   0.3f, -1, -1, null, 0);
	
	/**
	 * The two splash elements have fixed positions and sizes rather than -1, unlike FE_title,
	 * FE_bbc and FE_tag.
	 */
	public static FrontEndElement FE_splash_tag							= new FrontEndElement(131, 202, 218, 76,  28, null, 1, -1, -1, null, 0.3f, 0, -1, null, 0);
	public static FrontEndElement FE_splash_bbc							= new FrontEndElement(178, 114, 123, 92,  27, null, 1, -1, -1, null, 0.3f, 0, -1, null, 0);
	
	//Element lists end with a null entry
	public static FrontEndElement[] FEE_main_menu 			    = new FrontEndElement[] 	{FE_main_menu_backing, FE_title, FE_bbc, FE_tag, FE_story_mode_button, FE_quick_play_button, FE_options_button, FE_openfeint_button, null};
	/**
	 * Each purchase result list pairs its message with the shared back button and top logo.
	 */
	public static FrontEndElement[] FEE_purchase_successful 	= new FrontEndElement[] 	{FE_purchase_successful, FE_purchase_message_back, FE_top_logo, null};
	public static FrontEndElement[] FEE_splash_tag 				= new FrontEndElement[] 	{FE_splash_tag, null};
	public static FrontEndElement[] FEE_splash_bbc 				= new FrontEndElement[] 	{FE_splash_bbc, null};
	public static FrontEndElement[] FEE_purchase_error 			= new FrontEndElement[] 	{FE_purchase_error, FE_purchase_error_2, FE_purchase_message_back, FE_top_logo, null};
	public static FrontEndElement[] FEE_purchase_refund 		= new FrontEndElement[] 	{FE_purchase_refund, FE_purchase_message_back, FE_top_logo, null};
	/**
	 * This list uses the plain four-column layout, whereas the non-UK and UK lists below use the
	 * offset layouts. The slots hold thirteenth arguments 0 to 10 and back holds 11.
	 */
	public static FrontEndElement[] FEE_quickplay_menu 			= new FrontEndElement[] 	{FE_quickplay_0, FE_quickplay_1, FE_quickplay_2, FE_quickplay_3, FE_quickplay_4, FE_quickplay_5, FE_quickplay_6, FE_quickplay_7, FE_quickplay_8, FE_quickplay_9, FE_quickplay_10, FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};
	/**
	 * The eleven enabled slots of each offset layout, where index i is the slot for level i and
	 * index 11 is the null terminator.
	 */
	public static FrontEndElement[] non_uk_quickplay_elements	= new FrontEndElement[] 	{FE_quickplay_0_non_uk, FE_quickplay_1_non_uk, FE_quickplay_2_non_uk, FE_quickplay_3_non_uk, FE_quickplay_4_non_uk, FE_quickplay_5_non_uk, FE_quickplay_6_non_uk, FE_quickplay_7_non_uk, FE_quickplay_8_non_uk, FE_quickplay_9_non_uk, FE_quickplay_10_non_uk, null};
	public static FrontEndElement[] uk_quickplay_elements		= new FrontEndElement[] 	{FE_quickplay_0_uk, FE_quickplay_1_uk, FE_quickplay_2_uk, FE_quickplay_3_uk, FE_quickplay_4_uk, FE_quickplay_5_uk, FE_quickplay_6_uk, FE_quickplay_7_uk, FE_quickplay_8_uk, FE_quickplay_9_uk, FE_quickplay_10_uk, null};
	
	/**
	 * Non-UK unlock stages. In stage 0, only slot 0 is enabled, slots 1 to 4 are disabled, and the
	 * button buys pack 0; slots 5 to 10 are not listed at all. In stage 1, slots 0 to 4 are
	 * enabled, 5 to 7 are disabled, and the button buys pack 1. In stage 2, slots 0 to 7 are
	 * enabled, 8 to 10 are disabled, and the button buys pack 2. Stage 3 enables all eleven and
	 * has no buy button. All four stages start with the four beams.
	 */
	public static FrontEndElement[] FEE_quickplay_non_uk_0 		= new FrontEndElement[] 	{FE_beam_non_uk_0, FE_beam_non_uk_1, FE_beam_non_uk_2, FE_beam_non_uk_3, FE_quickplay_0_non_uk, FE_quickplay_1_non_uk_disabled, FE_quickplay_2_non_uk_disabled, FE_quickplay_3_non_uk_disabled, FE_quickplay_4_non_uk_disabled, FE_buyit_non_uk_0, FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};
	public static FrontEndElement[] FEE_quickplay_non_uk_1 		= new FrontEndElement[] 	{FE_beam_non_uk_0, FE_beam_non_uk_1, FE_beam_non_uk_2, FE_beam_non_uk_3, FE_quickplay_0_non_uk, FE_quickplay_1_non_uk, FE_quickplay_2_non_uk, FE_quickplay_3_non_uk, FE_quickplay_4_non_uk, FE_quickplay_5_non_uk_disabled, FE_quickplay_6_non_uk_disabled, FE_quickplay_7_non_uk_disabled, FE_buyit_non_uk_1, FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};
	public static FrontEndElement[] FEE_quickplay_non_uk_2 		= new FrontEndElement[] 	{FE_beam_non_uk_0, FE_beam_non_uk_1, FE_beam_non_uk_2, FE_beam_non_uk_3, FE_quickplay_0_non_uk, FE_quickplay_1_non_uk, FE_quickplay_2_non_uk, FE_quickplay_3_non_uk, FE_quickplay_4_non_uk, FE_quickplay_5_non_uk, FE_quickplay_6_non_uk, FE_quickplay_7_non_uk, FE_quickplay_8_non_uk_disabled, FE_quickplay_9_non_uk_disabled, FE_quickplay_10_non_uk_disabled, FE_buyit_non_uk_2, FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};
	public static FrontEndElement[] FEE_quickplay_non_uk_3 		= new FrontEndElement[] 	{FE_beam_non_uk_0, FE_beam_non_uk_1, FE_beam_non_uk_2, FE_beam_non_uk_3, FE_quickplay_0_non_uk, FE_quickplay_1_non_uk, FE_quickplay_2_non_uk, FE_quickplay_3_non_uk, FE_quickplay_4_non_uk, FE_quickplay_5_non_uk, FE_quickplay_6_non_uk, FE_quickplay_7_non_uk, FE_quickplay_8_non_uk, FE_quickplay_9_non_uk, FE_quickplay_10_non_uk, FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};	
	
	/**
	 * UK unlock stages. In stage 0, slots 0 to 4 are enabled, 5 to 7 are disabled, and the button
	 * buys pack 3. In stage 1, slots 0 to 7 are enabled, 8 to 10 are disabled, and the button buys
	 * pack 4. Stage 2 enables all eleven and has no buy button. Each stage starts with the three
	 * UK beams.
	 */
	public static FrontEndElement[] FEE_quickplay_uk_0 		= new FrontEndElement[] 	{FE_beam_uk_0, FE_beam_uk_1, FE_beam_uk_2, FE_quickplay_0_uk, FE_quickplay_1_uk, FE_quickplay_2_uk, FE_quickplay_3_uk, FE_quickplay_4_uk, FE_quickplay_5_uk_disabled, FE_quickplay_6_uk_disabled, FE_quickplay_7_uk_disabled, FE_buyit_uk_0 ,FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};
	public static FrontEndElement[] FEE_quickplay_uk_1 		= new FrontEndElement[] 	{FE_beam_uk_0, FE_beam_uk_1, FE_beam_uk_2, FE_quickplay_0_uk, FE_quickplay_1_uk, FE_quickplay_2_uk, FE_quickplay_3_uk, FE_quickplay_4_uk, FE_quickplay_5_uk, FE_quickplay_6_uk, FE_quickplay_7_uk, FE_quickplay_8_uk_disabled, FE_quickplay_9_uk_disabled, FE_quickplay_10_uk_disabled,  FE_buyit_uk_1, FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};	
	public static FrontEndElement[] FEE_quickplay_uk_2 		= new FrontEndElement[] 	{FE_beam_uk_0, FE_beam_uk_1, FE_beam_uk_2, FE_quickplay_0_uk, FE_quickplay_1_uk, FE_quickplay_2_uk, FE_quickplay_3_uk, FE_quickplay_4_uk, FE_quickplay_5_uk, FE_quickplay_6_uk, FE_quickplay_7_uk, FE_quickplay_8_uk, FE_quickplay_9_uk, FE_quickplay_10_uk, FE_quickplay_back, FE_top_logo, FE_top_title_quickplay, null};	
	
	/**
	 * The profile screen lists the six slots (numbers 0 to 5), then the logo, title and stats
	 * band, then delete (6) and back (7).
	 */
	public static FrontEndElement[] FEE_profile_select_menu 	= new FrontEndElement[] 	{FE_profile_0, FE_profile_1, FE_profile_2, FE_profile_3, FE_profile_4, FE_profile_5, FE_top_logo, FE_top_title_story_mode, FE_profile_stats, FE_profile_delete, FE_profile_back, null};
	public static FrontEndElement[] FEE_credits 				= new FrontEndElement[] 	{FE_credits_scroll,  FE_credits_back, null};
	public static FrontEndElement[] FEE_about 					= new FrontEndElement[] 	{FE_about_version,  FE_about_about, FE_about_back, null};
	/**
	 * The only numbered entries here are YES (0) and NO (1), and the warning text sits above them.
	 */
	public static FrontEndElement[] FEE_delete_profile 			= new FrontEndElement[] 	{FE_delete_profile_warning, FE_delete_profile_yes, FE_delete_profile_no, null};
	public static FrontEndElement[] FEE_loading 				= new FrontEndElement[] 	{FE_loading_screen, null};
	/**
	 * Numbered entries on this screen run 0 to 4: the two bars, About, Credits and Back. The
	 * labels, sliders, logo and title carry -1.
	 */
	public static FrontEndElement[] FEE_options 				= new FrontEndElement[] 	{FE_top_logo, FE_top_title_options, FE_options_sound_effects, FE_options_music, FE_options_sound_effects_bar, FE_options_music_bar, FE_options_sound_effects_slider, FE_options_music_slider, FE_options_about, FE_options_credits, FE_options_back, null};
	/**
	 * Both completion screens end with continue (number 0) and the full-screen skip (number 1)
	 * after their status lines.
	 */
	public static FrontEndElement[] FEE_episode_complete 		= new FrontEndElement[] 	{FE_episode_complete_status_1, FE_episode_complete_status_2, FE_episode_complete_status_3, FE_episode_complete_status_4, FE_episode_complete_continue, FE_episode_complete_skip, null};
	public static FrontEndElement[] FEE_series_complete 		= new FrontEndElement[] 	{FE_series_complete_status_1, FE_series_complete_status_2, FE_series_complete_status_3, FE_series_complete_status_4, FE_series_complete_status_5, FE_series_complete_status_6, FE_series_complete_status_7, FE_series_complete_continue, FE_series_complete_skip, null};
	public static FrontEndElement[] FEE_name_profile 			= new FrontEndElement[] 	{FE_name_profile_title, FE_name_profile_warning, null};
	/**
	 * Holds only the terminator, so a reader that stops at the first null finds no elements on
	 * this screen.
	 */
	public static FrontEndElement[] FEE_intro 					= new FrontEndElement[] 	{null};
	
}
