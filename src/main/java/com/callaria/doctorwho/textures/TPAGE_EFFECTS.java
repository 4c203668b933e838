/*
 * Named int indices 0 to 48, one per effect image, numbered without gaps in case-insensitive
 * alphabetical order of their names. They are plain numbers with no tie to any image data, so each
 * value is only right if it matches the position of that image in the data it is used with.
 */
package com.callaria.doctorwho.textures;

public class TPAGE_EFFECTS {
    public static final int GRAPHICS_effects_arrow = 0;
    /**
     * The three beam images take 1 to 3, and their caps follow at 4 to 6 in the same order, so a
     * cap is its beam plus 3; for example, beam2 is at 2 and beam_cap2 at 5.
     */
    public static final int GRAPHICS_effects_beam = 1;
    public static final int GRAPHICS_effects_beam2 = 2;
    public static final int GRAPHICS_effects_beam3 = 3;
    public static final int GRAPHICS_effects_beam_cap = 4;
    public static final int GRAPHICS_effects_beam_cap2 = 5;
    public static final int GRAPHICS_effects_beam_cap3 = 6;
    public static final int GRAPHICS_effects_big_orb_1 = 7;
    public static final int GRAPHICS_effects_big_orb_glow_1 = 8;
    public static final int GRAPHICS_effects_cyberman_arm_blast = 9;
    /**
     * The four laser fence frames are consecutive, so frame n is the first one plus n minus 1; the
     * third is 10 + 2 = 12.
     */
    public static final int GRAPHICS_effects_dalek_laser_fence1 = 10;
    public static final int GRAPHICS_effects_dalek_laser_fence2 = 11;
    public static final int GRAPHICS_effects_dalek_laser_fence3 = 12;
    public static final int GRAPHICS_effects_dalek_laser_fence4 = 13;
    public static final int GRAPHICS_effects_dustball_1 = 14;
    public static final int GRAPHICS_effects_dustball_2 = 15;
    public static final int GRAPHICS_effects_elctrc_1 = 16;
    public static final int GRAPHICS_effects_elctrc_2 = 17;
    public static final int GRAPHICS_effects_elctrc_3 = 18;
    public static final int GRAPHICS_effects_elctrc_4 = 19;
    public static final int GRAPHICS_effects_elctrc_5 = 20;
    public static final int GRAPHICS_effects_elctrc_6 = 21;
    public static final int GRAPHICS_effects_elctrc_7 = 22;
    /**
     * Fire_1 to Fire_6 run from 23 to 28; the capital F does not change the order, which places
     * them before fire_ball_spikes at 29.
     */
    public static final int GRAPHICS_effects_Fire_1 = 23;
    public static final int GRAPHICS_effects_Fire_2 = 24;
    public static final int GRAPHICS_effects_Fire_3 = 25;
    public static final int GRAPHICS_effects_Fire_4 = 26;
    public static final int GRAPHICS_effects_Fire_5 = 27;
    public static final int GRAPHICS_effects_Fire_6 = 28;
    public static final int GRAPHICS_effects_fire_ball_spikes = 29;
    public static final int GRAPHICS_effects_fire_smoke = 30;
    public static final int GRAPHICS_effects_halo = 31;
    public static final int GRAPHICS_effects_iceblock_water = 32;
    public static final int GRAPHICS_effects_iceblock_water_tail = 33;
    public static final int GRAPHICS_effects_lava_rocks = 34;
    public static final int GRAPHICS_effects_light = 35;
    public static final int GRAPHICS_effects_orb_1 = 36;
    public static final int GRAPHICS_effects_orb_1_alt = 37;
    public static final int GRAPHICS_effects_orb_1_alt2 = 38;
    public static final int GRAPHICS_effects_orb_1_normal = 39;
    public static final int GRAPHICS_effects_orb_glow_1 = 40;
    public static final int GRAPHICS_effects_ring = 41;
    public static final int GRAPHICS_effects_ring_red = 42;
    public static final int GRAPHICS_effects_ring_red_qrtr = 43;
    public static final int GRAPHICS_effects_shadow = 44;
    public static final int GRAPHICS_effects_snow_kickup = 45;
    public static final int GRAPHICS_effects_sprks = 46;
    public static final int GRAPHICS_effects_steam = 47;
    /**
     * This is the highest value, so there are 49 entries in all.
     */
    public static final int GRAPHICS_effects_tardis_light = 48;
}
