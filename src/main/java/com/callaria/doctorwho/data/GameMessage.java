/*
 * Defines game message codes as int constants. GM_NULL is -1, and the others run from 1 to 35 in
 * declaration order. Related messages sit in adjacent groups: texture loading, director setup,
 * GUI, rendering, the time tunnel, profiles and the text field.
 */
package com.callaria.doctorwho.data;

/**
 * Holds all the information about game messages.
 */
public class GameMessage
{
    /**
     * This is the only negative code, which keeps it apart from every real message.
     */
    public static final int GM_NULL = -1;
    /**
     * Load and release form a pair with consecutive values. The profile messages 22 to 31 follow
     * the same pattern, with load on even codes and save on odd codes.
     */
    public static final int GM_LOAD_TEXTURE = 1;
    public static final int GM_RELEASE_TEXTURE = 2;

    // Texture load / release by association
    public static final int GM_LOAD_TEXTURE_BY_ASSOCIATION = 3;
    /**
     * There is one load-by-association message, 3, but two release variants, 4 and 5.
     */
    public static final int GM_RELEASE_TEXTURE_BY_ASSOCIATION = 4;
    public static final int GM_RELEASE_TEXTURE_BY_DISASSOCIATION = 5;


    // Important messages
    public static final int GM_SET_RENDERER_STATUS = 6;
    public static final int GM_SET_DIRECTOR = 7;

    public static final int GM_SET_GAMEDIRECTOR_STORY_MODE = 8;
    public static final int GM_SET_GAMEDIRECTOR_QUICKPLAY_MODE = 9;

    public static final int GM_SET_GAMEDIRECTOR_SERIES_INDEX = 10;
    public static final int GM_SET_GAMEDIRECTOR_EPISODE_INDEX = 11;

    public static final int GM_SET_GAMEDIRECTOR_ACTIVE_PROFILE = 12;

    // GUI messages
    public static final int GM_SET_TOUCH_MONITOR_LIST = 13;
    public static final int GM_SET_TOUCH_KEYBOARD = 13;

    // Object specific rendering
    public static final int GM_SET_MATERIALIZATION_MATERIAL = 14;
    public static final int GM_SET_LIGHT_ENVIRONMENT = 15;

    // Time Tunnel state messages
    public static final int GM_ENABLE_TIME_TUNNEL = 16;
    public static final int GM_DISABLE_TIME_TUNNEL = 17;

    // Time tunnel scene
    public static final int GM_SET_TIME_TUNNEL_TARDIS_POSITION = 18;

    /**
     * The GM_OF_ group, codes 19 to 21, runs initialize, open, then activate achievement.
     */
    public static final int GM_OF_INITIALIZE = 19;
    public static final int GM_OF_OPEN = 20;
    public static final int GM_OF_ACTIVATE_ACHIEVEMENT = 21;

    // Loading & saving profiles
    public static final int GM_LOAD_MASTER_PROFILE = 22;
    public static final int GM_SAVE_MASTER_PROFILE = 23;
    public static final int GM_LOAD_ACTIVE_GAME_PROFILE = 24;
    public static final int GM_SAVE_ACTIVE_GAME_PROFILE = 25;
    public static final int GM_LOAD_PRIMARY_GAME_PROFILE = 26;
    public static final int GM_SAVE_PRIMARY_GAME_PROFILE = 27;
    public static final int GM_LOAD_ALL_PROFILES = 28;
    public static final int GM_SAVE_ALL_PROFILES = 29;
    public static final int GM_LOAD_GAME_PROFILE = 30;
    public static final int GM_SAVE_GAME_PROFILE = 31;

    // Sets the blend mode for GUI objects
    public static final int GM_SET_GUI_BLENDMODE = 32;

    // Shows the text field on the screen
    public static final int GM_SHOW_TEXTFIELD = 33;
    // Hides the textField
    public static final int GM_HIDE_TEXTFIELD = 34;

    /**
     * This is the highest code and the only name starting with GET. Every other name here starts
     * with a command such as SET, LOAD, SAVE or SHOW.
     */
    public static final int GM_GET_TEXTFIELD_STRING = 35;
}
