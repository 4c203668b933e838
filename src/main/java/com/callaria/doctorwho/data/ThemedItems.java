/*
 * Gives each themed item kind a fixed int id. The ids run consecutively from 0 to 36 with no gaps
 * or repeats, so there are 37 kinds and a new kind takes 37.
 */
package com.callaria.doctorwho.data;

/**
 * Unlike the texture ids, this class has no count constant, so anything sized by the number of
 * kinds has to change by hand when a kind is added.
 */
public class ThemedItems {
				
		 public static final int THEMED_FLOOR = 0;
		 public static final int THEMED_DOOR = 1;
		 public static final int THEMED_PUSH_BLOCK = 2;
		 public static final int THEMED_PITCOVER = 3;
		 public static final int THEMED_BREAKABLEFLOOR = 4;
		 public static final int THEMED_SPIKES = 5;
		 public static final int THEMED_ICE_BLOCK = 6;
		 public static final int THEMED_KEY = 7;
		 public static final int THEMED_COLLECTABLE = 8;
		 public static final int THEMED_PIT = 9;
		 public static final int THEMED_EXIT_DOORWAY = 10;
		 public static final int THEMED_EXIT_DOOR = 11;
		 public static final int THEMED_EDGE_WALL = 12;
		 public static final int THEMED_EDGE_WALL2 = 13;
		 public static final int THEMED_EXIT_THICK_DOORWAY = 14;
		 public static final int THEMED_EDGE_THICK_WALL = 15;
		 public static final int THEMED_EDGE_THICK_WALL2 = 16;
		 public static final int THEMED_TARDIS = 17;
		 public static final int THEMED_MOVING_BLOCK = 18;
		 /**
		  * The four pit sides follow compass order N, E, S, W at 19 to 22, so THEMED_PIT_SIDE_N
		  * plus an offset of 0 to 3 reaches each side in that order.
		  */
		 public static final int THEMED_PIT_SIDE_N = 19;
		 public static final int THEMED_PIT_SIDE_E = 20;
		 public static final int THEMED_PIT_SIDE_S = 21;
		 public static final int THEMED_PIT_SIDE_W = 22;
		 public static final int THEMED_PICKUP = 23;
		 public static final int THEMED_OBJECTIVE = 24;
		 /**
		  * Switch kinds occupy 25 to 32, with the magnet switch and its tile adjacent at 31 and
		  * 32.
		  */
		 public static final int THEMED_SWITCH_PRESSED = 25;
		 public static final int THEMED_SWITCH_ONOFF = 26;
		 public static final int THEMED_SWITCH_TIMER = 27;
		 public static final int THEMED_SWITCH_WEIGHTED = 28;
		 public static final int THEMED_SWITCH_GLOBAL = 29;
		 public static final int THEMED_ELECTRICSWITCH = 30;
		 public static final int THEMED_SWITCH_MAGNET = 31;
		 public static final int THEMED_SWITCH_MAGNET_TILE = 32;
		 public static final int THEMED_METAL_BLOCK = 33;
		 /**
		  * The three linked electric pieces (straight, corner and end) hold the last ids, 34 to
		  * 36, so a new kind goes after END.
		  */
		 public static final int THEMED_LINKED_ELEC_STRAIGHT = 34;
		 public static final int THEMED_LINKED_ELEC_CORNER = 35;
		 public static final int THEMED_LINKED_ELEC_END = 36;


}
