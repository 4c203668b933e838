/*
 * Gives each sound effect and music track a whole-number ID and pairs it with a relative file path
 * and an integer group value. The IDs run from zero with no gaps. Each ID is also the index of its
 * entry in a filename array and in an association array, so the constants and both arrays must
 * change together. Both filename arrays end with one null, placed at the index given by NUM_SOUNDS
 * or NUM_MUSIC. The association arrays stop at the last real entry. Association values are powers
 * of two, except 8448 and 0, and the comments beside them name the group each one marks.
 */
package com.callaria.doctorwho.data;

/**
 * Declares only static constants and arrays and no methods, so a lookup works only while the
 * constants stay in step with the order of the arrays.
 */
public class SoundFiles
{
    /**
     * Sound IDs start at 0 and each next one is one higher, up to 77, so an ID is also a position
     * in SOUND_EFFECT_FILENAMES and SOUND_EFFECT_ASSOCIATIONS. The two front-end IDs are the only
     * sounds with association 16.
     */
    public final static int SOUND_FE_BUTTON_NEGATIVE =         0;
    public final static int SOUND_FE_BUTTON_POSITIVE =         1;
    /**
     * IDs 2 to 40 form the general block, and all of them carry association 1, including the
     * footstep and spike IDs.
     */
    public final static int SOUND_GP_DETECTED =         2;
    public final static int SOUND_GP_ELECTRIC_EFFECT_LOOP =         3;
    public final static int SOUND_GP_FALLING_FLOOR_1 =         4;
    public final static int SOUND_GP_ICEBLOCK =         5;
    /**
     * Index 6 and index 35 (SOUND_GP_LASER_SPIKE) both name general/laser_grid.wav, so two
     * separate IDs play the same clip.
     */
    public final static int SOUND_GP_LASERGRID =         6;
    public final static int SOUND_GP_METAL_SPIKES_DOWN =         7;
    public final static int SOUND_GP_METAL_SPIKES_UP =         8;
    /**
     * Each QUIET ID has a file of its own, apart from the louder one: ID 9 uses
     * metal_spikes_down_quiet_1.wav, while ID 7 uses metal_spikes_down.wav.
     */
    public final static int SOUND_GP_METAL_SPIKES_DOWN_QUIET =         9;
    public final static int SOUND_GP_METAL_SPIKES_UP_QUIET =         10;
    public final static int SOUND_GP_MOVEABLE_BLOCK_LOOP =         11;
    public final static int SOUND_GP_MOVEABLE_BLOCK_SHORT =         12;
    public final static int SOUND_GP_MOVEABLE_BLOCK_SHORT_1 =         13;
    public final static int SOUND_GP_PICKUP_ORB =         14;
    public final static int SOUND_GP_PICKUP_KEY =         15;
    public final static int SOUND_GP_POWER_DOWN_1 =         16;
    public final static int SOUND_GP_POWER_DOWN_2 =         17;
    public final static int SOUND_GP_POWER_UP_1 =         18;
    public final static int SOUND_GP_TARDIS_MATERIALISE =         19;
    /**
     * Footstep IDs 20 to 29 sit in the footsteps folder but still carry association 1, like the
     * rest of the general block. Sand has two variants, and snow and stone have four each, all
     * numbered from 1.
     */
    public final static int SOUND_GP_FOOTSTEP_SAND_1 =         20;
    public final static int SOUND_GP_FOOTSTEP_SAND_2 =         21;
    public final static int SOUND_GP_FOOTSTEP_SNOW_1 =         22;
    public final static int SOUND_GP_FOOTSTEP_SNOW_2 =         23;
    public final static int SOUND_GP_FOOTSTEP_SNOW_3 =         24;
    public final static int SOUND_GP_FOOTSTEP_SNOW_4 =         25;
    public final static int SOUND_GP_FOOTSTEP_STONE_1 =         26;
    public final static int SOUND_GP_FOOTSTEP_STONE_2 =         27;
    public final static int SOUND_GP_FOOTSTEP_STONE_3 =         28;
    public final static int SOUND_GP_FOOTSTEP_STONE_4 =         29;
    public final static int SOUND_GP_COUNTDOWN =         30;
    public final static int SOUND_GP_PORTAL =         31;
    public final static int SOUND_GP_REGEN =         32;
    public final static int SOUND_GP_SWITCH =         33;
    /**
     * ID 34 maps to explosion_2.wav; no file numbered 1 appears in this table.
     */
    public final static int SOUND_GP_EXPLOSION =         34;
    /**
     * IDs 35 to 40 come in pairs: each odd ID is the loud file and the next even ID is its quiet
     * file. The laser pair reuses laser_grid.wav and laser_grid_quiet.wav.
     */
    public final static int SOUND_GP_LASER_SPIKE =         35;
    public final static int SOUND_GP_LASER_SPIKE_QUIET =         36;
    public final static int SOUND_GP_STEAM_SPIKE =         37;
    public final static int SOUND_GP_STEAM_SPIKE_QUIET =         38;
    public final static int SOUND_GP_FIRE_SPIKE =         39;
    public final static int SOUND_GP_FIRE_SPIKE_QUIET =         40;
    /**
     * IDs 41 to 56 form the Cyberman block, all with association 128.
     */
    public final static int SOUND_CYBERMAN_LASER =         41;
    public final static int SOUND_CYBERMAN_STOMP_1 =         42;
    public final static int SOUND_CYBERMAN_STOMP_2 =         43;
    /**
     * SOUND_CYBERMAN_DELETE (44) plays delete.wav, which is a different file from cyber_delete.wav
     * used by SPEECH_2 (46).
     */
    public final static int SOUND_CYBERMAN_DELETE =         44;
    /**
     * The ten speech IDs, 45 to 54, are numbered 1 to 10, but their files are named by phrase:
     * SPEECH_1 maps to cyber_be_deleted.wav and SPEECH_10 to cyber_upgrade.wav. Adding 0 to 9 to
     * ID 45 covers exactly this range.
     */
    public final static int SOUND_CYBERMAN_SPEECH_1 =         45;
    public final static int SOUND_CYBERMAN_SPEECH_2 =         46;
    public final static int SOUND_CYBERMAN_SPEECH_3 =         47;
    public final static int SOUND_CYBERMAN_SPEECH_4 =         48;
    public final static int SOUND_CYBERMAN_SPEECH_5 =         49;
    public final static int SOUND_CYBERMAN_SPEECH_6 =         50;
    public final static int SOUND_CYBERMAN_SPEECH_7 =         51;
    public final static int SOUND_CYBERMAN_SPEECH_8 =         52;
    public final static int SOUND_CYBERMAN_SPEECH_9 =         53;
    public final static int SOUND_CYBERMAN_SPEECH_10 =         54;
    public final static int SOUND_CYBERMAN_AWAKEN =         55;
    public final static int SOUND_CYBERMAN_SHUTDOWN =         56;
    /**
     * IDs 57 to 62 form the Silurian block, all with association 512.
     */
    public final static int SOUND_SILURIAN_GUN_1  =         57;
    public final static int SOUND_SILURIAN_GUN_2 =         58;
    public final static int SOUND_SILURIAN_HISS_1 =         59;
    public final static int SOUND_SILURIAN_HISS_2 =         60;
    public final static int SOUND_SILURIAN_UP_TUBE =         61;
    public final static int SOUND_SILURIAN_DOWN_TUBE =         62;
    /**
     * IDs 63 to 77 form the Dalek block. Their association, 8448, is 8192 plus 256, so it is the
     * only sound value with two bits set.
     */
    public final static int SOUND_DALEK_HOVER_LOOP =         63;
    public final static int SOUND_DALEK_HOVER_START =         64;
    public final static int SOUND_DALEK_HOVER_STOP =         65;
    public final static int SOUND_DALEK_IDLE =         66;
    public final static int SOUND_DALEK_LASER =         67;
    /**
     * Turning the head plays dalek_dome_start.wav, whose file name differs from the ID name.
     */
    public final static int SOUND_DALEK_TURN_HEAD =         68;
    /**
     * Speech IDs are grouped by colour, each colour with its own files: red is 69 to 73, blue is
     * 74 to 76 and orange is 77.
     */
    public final static int SOUND_DALEK_RED_SPEECH_1 =         69;
    public final static int SOUND_DALEK_RED_SPEECH_2 =         70;
    public final static int SOUND_DALEK_RED_SPEECH_3 =         71;
    public final static int SOUND_DALEK_RED_SPEECH_4 =         72;
    public final static int SOUND_DALEK_RED_SPEECH_5 =         73;
    public final static int SOUND_DALEK_BLUE_SPEECH_1 =         74;
    public final static int SOUND_DALEK_BLUE_SPEECH_2 =         75;
    public final static int SOUND_DALEK_BLUE_SPEECH_3 =         76;
    public final static int SOUND_DALEK_ORANGE_SPEECH_1 =         77;

    /**
     * Count of sound IDs, one more than the last ID, 77. It is also the index of the closing null
     * in SOUND_EFFECT_FILENAMES, so a loop from 0 to NUM_SOUNDS - 1 never reaches that null.
     */
    public final static int NUM_SOUNDS =         78;

    /**
     * Paths are listed in ID order, so SOUND_EFFECT_FILENAMES[SOUND_GP_PORTAL] is entry 31,
     * general/portal.wav. The array holds 79 entries: 78 paths and then a null at index 78. Adding
     * a sound means putting its path at the matching position, shifting every later ID, and
     * raising NUM_SOUNDS.
     */
    public static final String SOUND_EFFECT_FILENAMES[] = new String[]{
    		"data/audio/sound_effects/frontend/button_negitive.wav",
    		"data/audio/sound_effects/frontend/button_positive.wav",
    		"data/audio/sound_effects/general/detected.wav",
    		"data/audio/sound_effects/general/electric_effect_loop.wav",
    		"data/audio/sound_effects/general/falling_floor_1.wav",
    		"data/audio/sound_effects/general/ice_block.wav",
    		"data/audio/sound_effects/general/laser_grid.wav",
    		"data/audio/sound_effects/general/metal_spikes_down.wav",
    		"data/audio/sound_effects/general/metal_spikes_up.wav",
    		"data/audio/sound_effects/general/metal_spikes_down_quiet_1.wav",
    		"data/audio/sound_effects/general/metal_spikes_up_quiet.wav",
    		"data/audio/sound_effects/general/moveable_block_loop.wav",
    		"data/audio/sound_effects/general/moveable_block_short.wav",
    		"data/audio/sound_effects/general/moveable_block_short_1.wav",
    		"data/audio/sound_effects/general/orb_pickup.wav",
    		"data/audio/sound_effects/general/key_pickup.wav",
    		"data/audio/sound_effects/general/power_down_1.wav",
    		"data/audio/sound_effects/general/power_down_2.wav",
    		"data/audio/sound_effects/general/power_up_1.wav",
    		"data/audio/sound_effects/general/tardis_materialise.wav",
    		"data/audio/sound_effects/footsteps/sand_step_1.wav",
    		"data/audio/sound_effects/footsteps/sand_step_2.wav",
    		"data/audio/sound_effects/footsteps/snow_step_1.wav",
    		"data/audio/sound_effects/footsteps/snow_step_2.wav",
    		"data/audio/sound_effects/footsteps/snow_step_3.wav",
    		"data/audio/sound_effects/footsteps/snow_step_4.wav",
    		"data/audio/sound_effects/footsteps/stone_step_1.wav",
    		"data/audio/sound_effects/footsteps/stone_step_2.wav",
    		"data/audio/sound_effects/footsteps/stone_step_3.wav",
    		"data/audio/sound_effects/footsteps/stone_step_4.wav",
    		"data/audio/sound_effects/general/countdown.wav",
    		"data/audio/sound_effects/general/portal.wav",
    		"data/audio/sound_effects/general/regeneration.wav",
    		"data/audio/sound_effects/general/switch.wav",
    		"data/audio/sound_effects/general/explosion_2.wav",
    		"data/audio/sound_effects/general/laser_grid.wav",
    		"data/audio/sound_effects/general/laser_grid_quiet.wav",
    		"data/audio/sound_effects/general/steam.wav",
    		"data/audio/sound_effects/general/steam_quiet.wav",
    		"data/audio/sound_effects/general/fire.wav",
    		"data/audio/sound_effects/general/fire_quiet.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_laser.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_stomp_1.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_stomp_2.wav",
    		"data/audio/sound_effects/enemies/cyberman/delete.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_be_deleted.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_delete.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_human_race.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_identical.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_like_us.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_no_option.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_or_deleted.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_program_or_delete.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_taken.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_upgrade.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_awaken.wav",
    		"data/audio/sound_effects/enemies/cyberman/cyber_shut_down.wav",
    		"data/audio/sound_effects/enemies/silurian/silurian_gun_1.wav",
    		"data/audio/sound_effects/enemies/silurian/silurian_gun_2.wav",
    		"data/audio/sound_effects/enemies/silurian/silurian_hiss_1.wav",
    		"data/audio/sound_effects/enemies/silurian/silurian_hiss_2.wav",
    		"data/audio/sound_effects/enemies/silurian/silurian_up_tube.wav",
    		"data/audio/sound_effects/enemies/silurian/silurian_down_tube.wav",
    		"data/audio/sound_effects/enemies/dalek/dalek_hover_loop.wav",
    		"data/audio/sound_effects/enemies/dalek/dalek_hover_start.wav",
    		"data/audio/sound_effects/enemies/dalek/dalek_hover_stop.wav",
    		"data/audio/sound_effects/enemies/dalek/dalek_idle.wav",
    		"data/audio/sound_effects/enemies/dalek/dalek_laser.wav",
    		"data/audio/sound_effects/enemies/dalek/dalek_dome_start.wav",
    		"data/audio/sound_effects/enemies/dalek/red_dalek_destroy.wav",
    		"data/audio/sound_effects/enemies/dalek/red_dalek_destroy_2.wav",
    		"data/audio/sound_effects/enemies/dalek/red_dalek_enemy.wav",
    		"data/audio/sound_effects/enemies/dalek/red_exterminate_1.wav",
    		"data/audio/sound_effects/enemies/dalek/red_exterminate_2.wav",
    		"data/audio/sound_effects/enemies/dalek/blue_dalek_destroy.wav",
    		"data/audio/sound_effects/enemies/dalek/blue_dalek_enemy.wav",
    		"data/audio/sound_effects/enemies/dalek/blue_exterminate_1.wav",
    		"data/audio/sound_effects/enemies/dalek/orange_exterminate_1.wav",
    		null
    };
    
    /**
     * Holds 78 values, one per sound ID in the same order, with no trailing null, so its length
     * equals NUM_SOUNDS. For example, SOUND_SILURIAN_HISS_1 is ID 59, and entry 59 is 512.
     */
    public static final int SOUND_EFFECT_ASSOCIATIONS[] = new int[]{
	    		16, //frontend
	    		16,
	    		1, //general
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		1,
	    		128, //cyberman
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		128,
	    		512, //silurian
	    		512,
	    		512,
	    		512,
	    		512,
	    		512,
	    		8448, //dalek
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
	    		8448,
    };

	/**
	 * Music IDs 0 to 25 follow the same scheme as the sound IDs: each is the index of its path in
	 * MUSIC_FILENAMES and of its value in MUSIC_ASSOCIATIONS. The theme carries 16, the same value
	 * as the front-end sound effects.
	 */
	public final static int MUSIC_THEME =         0;
	public final static int MUSIC_CATHEDRAL_1 =         1;
	public final static int MUSIC_CATHEDRAL_2 =         2;
	public final static int MUSIC_CATHEDRAL_3 =         3;
	/**
	 * The four Dalek tracks come from the dalek_ship folder and carry 64, a different value from
	 * the 8448 given to Dalek sound effects.
	 */
	public final static int MUSIC_DALEK_1 =         4;
	public final static int MUSIC_DALEK_2 =         5;
	public final static int MUSIC_DALEK_3 =         6;
	public final static int MUSIC_DALEK_4 =         7;
	public final static int MUSIC_INCA_1 =         8;
	public final static int MUSIC_INCA_2 =         9;
	public final static int MUSIC_INCA_3 =         10;
	public final static int MUSIC_INCA_4 =         11;
	/**
	 * MUSIC_LONDON_3 and MUSIC_DALEK_4 use files with the same name, 220_words_win_wars.ogg, but
	 * in two folders, london and dalek_ship.
	 */
	public final static int MUSIC_LONDON_1 =         12;
	public final static int MUSIC_LONDON_2 =         13;
	public final static int MUSIC_LONDON_3 =         14;
	/**
	 * The five Mars tracks span two folders: IDs 15 to 17 are in silurian_mine and IDs 18 to 19
	 * are in silurian_surface. All five carry 2048.
	 */
	public final static int MUSIC_MARS_1 =         15;
	public final static int MUSIC_MARS_2 =         16;
	public final static int MUSIC_MARS_3 =         17;
	public final static int MUSIC_MARS_4 =         18;
	public final static int MUSIC_MARS_5 =         19;
	/**
	 * The two Telos tracks carry 8.
	 */
	public final static int MUSIC_TELOS_1 =         20;
	public final static int MUSIC_TELOS_2 =         21;
	/**
	 * The tutorial track is the only entry with 4096.
	 */
	public final static int MUSIC_TUTORIAL =         22;
	/**
	 * Both ending tracks carry association 0, so they are the only music entries with no bit set.
	 */
	public final static int MUSIC_ENDING_1 =         23;
	public final static int MUSIC_ENDING_2 =         24;
	public final static int MUSIC_CREDITS =			25;
	
	/**
	 * Count of music IDs, one more than MUSIC_CREDITS. It is also the index of the null that
	 * closes MUSIC_FILENAMES.
	 */
	public final static int NUM_MUSIC =         26;
	
   /**
    * Holds 27 entries: 26 .ogg paths in ID order and then a null at index 26. The blank lines and
    * trailing comments group tracks by level but do not change the indexing, so
    * MUSIC_FILENAMES[MUSIC_INCA_1] is entry 8, incan/104_fish_custard.ogg.
    */
   public static final String MUSIC_FILENAMES[] = new String[]{
    		"data/audio/music/title/101_doctor_who_xi.ogg", //theme
    		
    		"data/audio/music/church/109_i_am_the_doctor.ogg", //cathedral
    		"data/audio/music/church/110_the_mad_man_with_a_box.ogg", //cathedral
    		"data/audio/music/church/124_the_vampires_of_venice.ogg", //cathedral
    		
    		"data/audio/music/dalek_ship/115_a_tyrannical_menace.ogg", //dalek ship
    		"data/audio/music/dalek_ship/116_victory_of_the_daleks.ogg", //dalek ship
    		"data/audio/music/dalek_ship/117_battle_in_the_sky.ogg", //dalek ship
    		"data/audio/music/dalek_ship/220_words_win_wars.ogg", //dalek ship

    		"data/audio/music/incan/104_fish_custard.ogg", //incan
    		"data/audio/music/incan/107_the_suns_gone_wibbly.ogg", //incan
    		"data/audio/music/incan/118_rivers_path.ogg", //incan
    		"data/audio/music/incan/228_honey_im_home.ogg", //incan
    		
    		"data/audio/music/london/211_a_painful_exchange.ogg", //london
    		"data/audio/music/london/212_kiss_the_girl.ogg", //london
    		"data/audio/music/london/220_words_win_wars.ogg", //london
    		
    		"data/audio/music/silurian_mine/123_cab_for_amy_pond.ogg", //mars
    		"data/audio/music/silurian_mine/128_the_silurians.ogg", //mars
    		"data/audio/music/silurian_mine/229_the_perfect_prison.ogg", //mars  		
    		"data/audio/music/silurian_surface/126_this_is_the_dream.ogg", //mars
    		"data/audio/music/silurian_surface/127_rio_de_cwmtaff.ogg", //mars

    		"data/audio/music/telos/112_the_beast_below.ogg", //telos
    		"data/audio/music/telos/214_river_runs_through_it.ogg", //telos
    		
    		"data/audio/music/tutorial/103_little_amy.ogg", //tutorial
    		
    		"data/audio/music/ending/105_can_i_come_with_you.ogg", //ending 1
    		"data/audio/music/ending/235_onwards.ogg", //ending rest
    		
    		"data/audio/music/credits/234_i_remember_you.ogg", //credits
    		null
    };
   
    /**
     * Holds 26 values with no null slot, matched to MUSIC_FILENAMES by index; for example,
     * MUSIC_MARS_5 is ID 19 and reads 2048. Apart from the two zeros, each value is a single power
     * of two.
     */
    public static final int MUSIC_ASSOCIATIONS[] = new int[]{
    		16, //frontend
    		4, //cathedral
    		4,
    		4,
    		64, //dalek ship
    		64,
    		64,
    		64,
    		2, //incan
    		2,
    		2,
    		2,
    		1024, //london
    		1024,
    		1024,
    		2048, //mars
    		2048,
    		2048,
    		2048,
    		2048,
    		8, //telos
    		8,
    		4096, //tutorial
    		0,
    		0,
    		16384 //credits
    		
    };    
}
