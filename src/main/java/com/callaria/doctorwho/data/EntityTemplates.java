/*
 * Defines entity kind flags and entity identifiers. Each ETYPE_ value is a single bit, so several
 * kinds can be combined with OR and tested with AND. The E_ values are plain sequential numbers
 * rather than bits.
 */
package com.callaria.doctorwho.data;

/**
 * Holds all the information about entity templates.
 */
public class EntityTemplates
{
	// Types
	static final int ETYPE_PLAYER = 1;
	static final int ETYPE_NEUTRAL = 2;
	static final int ETYPE_ENEMY = 4;
	static final int ETYPE_ITEM = 16;
	static final int ETYPE_SWITCH = 8;
	static final int ETYPE_PUSHABLE = 32;
	static final int ETYPE_STATIC = 64;
	static final int ETYPE_DOOR = 128;
	static final int ETYPE_SPIKE = 512;
	static final int ETYPE_HOLE = 1024;
	static final int ETYPE_METAL_BLOCK = 4096;
	static final int ETYPE_MOVE_WALL = 16384;
	static final int ETYPE_MOVE_PLAT = 32768;
	
	/**
	 * This group reuses bits 16, 13, 8 and 11, which are not declared in ascending order. Each bit
	 * is still distinct from the flags above.
	 */
	static final int ETYPE_ELEC_SWITCH = 65536;
	static final int ETYPE_OBJECTIVE = 8192;
	static final int ETYPE_EFFECT = 256;
	static final int ETYPE_ELEC_LINKED = 2048;
	
	/**
	 * Uses bit 31, the sign bit, so this constant is negative. Any combined flag value that
	 * contains it also compares below zero.
	 */
	static final int ETYPE_MAP = 0x80000000;
	

	/**
	 * Identifiers run from 0 to 30 with no gaps.
	 */
	static final int E_ENTITY = 0;
	static final int E_DOCTOR = 1;
	static final int E_CYBERMAT = 2;
	static final int E_CYBERMAN = 3;
	static final int E_DALEK = 4;
	static final int E_SILURIAN = 5;
	static final int E_PUSHABLE_BLOCK = 6;
	static final int E_OPENABLE_CHEST = 7;
	static final int E_SWITCH = 8;
	static final int E_DOOR = 9;
	static final int E_SPIKE = 10;
	static final int E_COLLECTABLE = 11;
	static final int E_TARDIS = 12;
	static final int E_VISUAL_EFFECT = 13;
	static final int E_LASER = 14;
	static final int E_MAGNET_SWITCH = 15;
	static final int E_MAGNET_SWITCH_TILE = 16;
	static final int E_ELECTRIC_SWITCH = 17;
	static final int E_METAL_BLOCK = 18;	
	static final int E_ICE_BLOCK = 19;
	static final int E_BREAKABLE_FLOOR = 20;
	static final int E_MOVING_PLATFORM = 21;
	static final int E_CYBERCONVERTER = 22;
	static final int E_HOLE = 23;
	static final int E_ELEC_LINKED = 24;
	static final int E_MOVING_WALL = 25;
	static final int E_MOVING_BLOCK = 26;
	static final int E_PORTAL = 27;
	static final int E_OBJECTIVE = 28;
	static final int E_FAMILY = 29;
	static final int E_ADDITIVE_BG = 30;	
	
}
