/*
 * Gives each renderable model a fixed integer id, from 0 for MODEL_DOCTOR up to 454 for
 * MODEL_GEOSPHERE, with NUM_MODELS set one past the last. The ids run without gaps or repeats. Any
 * of them can therefore index an array of length NUM_MODELS, and a loop from 0 up to NUM_MODELS
 * visits each id exactly once. Ids are grouped by the setting word at the front of their names,
 * and each setting takes one contiguous run, though a few names without that word sit inside a
 * run. The class holds only constants, so it keeps no state and needs no call order.
 */
package com.callaria.doctorwho.data;

/**
 * Every member is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies its value into each class that reads it. A changed number reaches a caller
 * only after that caller is recompiled. To add a model without moving any existing id, give it 455
 * and raise NUM_MODELS to 456. Putting a new id in the middle means renumbering every later id, so
 * that the range stays free of gaps and repeats.
 */
public class ModelIdentifiers {
	/**
	 * Ids 0 to 11 form a leading block. Some names here carry a setting word but sit apart from
	 * that setting's run further down. For example, MODEL_SILURIAN_BODY is 5 and MODEL_INCA_SPHERE
	 * is 11, while the SILURIAN run starts at 326 and the INCA run at 213.
	 */
	public static final int MODEL_DOCTOR = 0;
	public static final int MODEL_AMY = 1;
	public static final int MODEL_CYBERMAN = 2;
	/**
	 * The body and head share a setting word but have separate ids, 3 and 4. Code that draws both
	 * must use each id on its own.
	 */
	public static final int MODEL_DALEK_BODY = 3;
	public static final int MODEL_DALEK_HEAD = 4;
	public static final int MODEL_SILURIAN_BODY = 5;
	public static final int MODEL_SILURIAN_GUN = 6;
	public static final int MODEL_SILURIAN_MASK = 7;
	
	/**
	 * The three FAMILY ids take 8, 9 and 10, between the SILURIAN parts and MODEL_INCA_SPHERE.
	 */
	public static final int MODEL_FAMILY_MRJONES = 8;
	public static final int MODEL_FAMILY_MRSJONES = 9;
	public static final int MODEL_FAMILY_BILLY = 10;
	
	public static final int MODEL_INCA_SPHERE = 11;
	
	/**
	 * The CATHEDRAL run covers 12 to 80, which is 69 ids. Its background ids are plain, UNLIT and
	 * ADDITIVE, in that order, at 12, 13 and 14. Other runs order their background variants
	 * differently, so one variant cannot be found by adding a fixed offset to another across
	 * settings.
	 */
	public static final int MODEL_CATHEDRAL_BACKGROUND = 12;
	public static final int MODEL_CATHEDRAL_BACKGROUND_UNLIT = 13;
	public static final int MODEL_CATHEDRAL_BACKGROUND_ADDITIVE = 14;
	public static final int MODEL_CATHEDRAL_PILLAR = 15;
	public static final int MODEL_CATHEDRAL_PILLAR_2 = 16;
	public static final int MODEL_CATHEDRAL_WALL_2X1 = 17;
	public static final int MODEL_CATHEDRAL_WALL_CORNER = 18;
	/**
	 * This run has five floor ids, FLOOR and FLOOR_2 to FLOOR_5, at 19 to 23. The INCA run has six
	 * and the LONDON run two, so the floor count differs from setting to setting.
	 */
	public static final int MODEL_CATHEDRAL_FLOOR = 19;
	public static final int MODEL_CATHEDRAL_FLOOR_2 = 20;
	public static final int MODEL_CATHEDRAL_FLOOR_3 = 21;
	public static final int MODEL_CATHEDRAL_FLOOR_4 = 22;
	public static final int MODEL_CATHEDRAL_FLOOR_5 = 23;
	public static final int MODEL_CATHEDRAL_EDGE_WALL_1X1 = 24;
	public static final int MODEL_CATHEDRAL_EDGE_WALL_2X1 = 25;
	public static final int MODEL_CATHEDRAL_THICK_EDGE_WALL_1X1 = 26;
	public static final int MODEL_CATHEDRAL_THICK_EDGE_WALL_2X1 = 27;
	public static final int MODEL_CATHEDRAL_DOORWAY = 28;
	public static final int MODEL_CATHEDRAL_THICK_DOORWAY = 29;
	public static final int MODEL_CATHEDRAL_DOOR = 30;
	public static final int MODEL_CATHEDRAL_CUBE = 31;
	/**
	 * The size in a DECO name, such as 1X1 or 2X3, is only part of the label. The ids themselves
	 * just count up by one. An _UNLIT variant directly follows its lit twin: DECO_1X1_C is 34 and
	 * DECO_1X1_C_UNLIT is 35.
	 */
	public static final int MODEL_CATHEDRAL_DECO_1X1_A = 32;
	public static final int MODEL_CATHEDRAL_DECO_1X1_B = 33;
	public static final int MODEL_CATHEDRAL_DECO_1X1_C = 34;
	public static final int MODEL_CATHEDRAL_DECO_1X1_C_UNLIT = 35;
	public static final int MODEL_CATHEDRAL_DECO_1X1_D = 36;
	public static final int MODEL_CATHEDRAL_DECO_1X1_E = 37;
	public static final int MODEL_CATHEDRAL_DECO_1X1_F = 38;
	public static final int MODEL_CATHEDRAL_DECO_2X1_A = 39;
	public static final int MODEL_CATHEDRAL_DECO_2X1_A_UNLIT = 40;
	public static final int MODEL_CATHEDRAL_DECO_2X1_B = 41;
	public static final int MODEL_CATHEDRAL_DECO_2X1_C = 42;
	public static final int MODEL_CATHEDRAL_DECO_3X1_A = 43;
	public static final int MODEL_CATHEDRAL_DECO_3X1_B = 44;
	public static final int MODEL_CATHEDRAL_DECO_3X1_C = 45;	
	public static final int MODEL_CATHEDRAL_DECO_2X3_A = 46;
	public static final int MODEL_CATHEDRAL_DECO_2X3_B = 47;
	
	public static final int MODEL_CATHEDRAL_DECO_2X4_A = 48;
	public static final int MODEL_CATHEDRAL_DECO_3X3_A = 49;
	public static final int MODEL_CATHEDRAL_SPIKE_FLOOR_TILE = 50;
	public static final int MODEL_CATHEDRAL_CRAWLABLE_TABLE = 51;
	public static final int MODEL_CATHEDRAL_CLIMBABLE_BLOCK = 52;
	public static final int MODEL_CATHEDRAL_PUSHABLE_BLOCK = 53;
	
	/**
	 * MODEL_TARDIS (54), MODEL_ORB (65), MODEL_BREAKABLE_FLOOR (66) and MODEL_ELECTRIC_SWITCH (67)
	 * have no CATHEDRAL word but lie inside the cathedral run. The other settings use their own
	 * prefixed ids for these, such as MODEL_TELOS_TARDIS at 126 and MODEL_TELOS_ORB at 137.
	 */
	public static final int MODEL_TARDIS = 54;
	public static final int MODEL_CATHEDRAL_CHEST = 55;
	public static final int MODEL_CATHEDRAL_KEY = 56;
	public static final int MODEL_CATHEDRAL_PIT = 57;
	public static final int MODEL_CATHEDRAL_PIT_COVER = 58;
	public static final int MODEL_CATHEDRAL_DOOR_INTERNAL = 59;
	public static final int MODEL_CATHEDRAL_DOOR_INTERNAL_2X1 = 60;
	public static final int MODEL_CATHEDRAL_LEVER = 61;
	public static final int MODEL_CATHEDRAL_FLOOR_SWITCH = 62;
	public static final int MODEL_CATHEDRAL_FLOOR_SWITCH_TILE = 63;
	public static final int MODEL_CATHEDRAL_SPIKE = 64;
	public static final int MODEL_ORB = 65;
	public static final int MODEL_BREAKABLE_FLOOR = 66;
	public static final int MODEL_ELECTRIC_SWITCH = 67;
	public static final int MODEL_CATHEDRAL_MOVE_PLAT = 68;
	
	/**
	 * Every setting has a block of switch ids in the order GLOBAL, magnet, ONOFF, TIMER, weight,
	 * here at 69 to 73. The suffixes are not spelled alike. The last is WEIGHT here and in DALEK
	 * and INCA, but WEIGHTED in TELOS, LONDON, SILURIAN and TIMESHIP. The magnet one is MAG in
	 * INCA and SILURIAN.
	 */
	public static final int MODEL_CATHEDRAL_SWITCH_GLOBAL = 69;
	public static final int MODEL_CATHEDRAL_SWITCH_MAGNET = 70;
	public static final int MODEL_CATHEDRAL_SWITCH_ONOFF = 71;
	public static final int MODEL_CATHEDRAL_SWITCH_TIMER = 72;
	public static final int MODEL_CATHEDRAL_SWITCH_WEIGHT = 73;
	
	public static final int MODEL_CATHEDRAL_METAL_BLOCK = 74;
	public static final int MODEL_CATHEDRAL_COLLECTABLE = 75;
	public static final int MODEL_CATHEDRAL_MAGNET_POLE = 76;
	
	/**
	 * The four pit sides here are named PIT_N and so on, not PIT_SIDE_N, and run N, E, S, W at 77
	 * to 80. TELOS, DALEK and INCA keep N, E, S, W. LONDON, SILURIAN and TIMESHIP put E first, so
	 * for example MODEL_LONDON_PIT_SIDE_E is 304 and MODEL_LONDON_PIT_SIDE_N is 305.
	 */
	public static final int MODEL_CATHEDRAL_PIT_N = 77;
	public static final int MODEL_CATHEDRAL_PIT_E = 78;
	public static final int MODEL_CATHEDRAL_PIT_S = 79;
	public static final int MODEL_CATHEDRAL_PIT_W = 80;
	
	/**
	 * The TELOS run covers 81 to 153, which is 73 ids. Its backgrounds follow the cathedral order:
	 * plain 81, UNLIT 82, ADDITIVE 83.
	 */
	public static final int MODEL_TELOS_BACKGROUND = 81;
	public static final int MODEL_TELOS_BACKGROUND_UNLIT = 82;
	public static final int MODEL_TELOS_BACKGROUND_ADDITIVE = 83;	
	
	public static final int MODEL_TELOS_PILLAR = 84;
	public static final int MODEL_TELOS_PILLAR_2 = 85;
	public static final int MODEL_TELOS_WALL_2X1 = 86;
	public static final int MODEL_TELOS_WALL_CORNER = 87;
	public static final int MODEL_TELOS_FLOOR = 88;
	public static final int MODEL_TELOS_FLOOR_2 = 89;
	public static final int MODEL_TELOS_FLOOR_3 = 90;
	public static final int MODEL_TELOS_FLOOR_4 = 91;
	public static final int MODEL_TELOS_FLOOR_5 = 92;
	
	public static final int MODEL_TELOS_EDGE_WALL_1X1 = 93;
	public static final int MODEL_TELOS_EDGE_WALL_2X1 = 94;
	public static final int MODEL_TELOS_THICK_EDGE_WALL_1X1 = 95;
	public static final int MODEL_TELOS_THICK_EDGE_WALL_2X1 = 96;
	public static final int MODEL_TELOS_DOORWAY = 97;
	public static final int MODEL_TELOS_THICK_DOORWAY = 98;
	public static final int MODEL_TELOS_DOOR = 99;
	public static final int MODEL_TELOS_CUBE = 100;
	/**
	 * TELOS 1X1 deco letters go A, B, B_UNLIT, C, D at 101 to 105. Because the UNLIT entry takes a
	 * slot, C is 104, not 103. A letter cannot be turned into an offset.
	 */
	public static final int MODEL_TELOS_DECO_1X1_A = 101;
	public static final int MODEL_TELOS_DECO_1X1_B = 102;
	public static final int MODEL_TELOS_DECO_1X1_B_UNLIT = 103;
	public static final int MODEL_TELOS_DECO_1X1_C = 104;
	public static final int MODEL_TELOS_DECO_1X1_D = 105;
	public static final int MODEL_TELOS_DECO_2X1_A = 106;
	public static final int MODEL_TELOS_DECO_3X1_A = 107;
	public static final int MODEL_TELOS_DECO_3X1_B = 108;
	public static final int MODEL_TELOS_DECO_3X1_B_UNLIT = 109;
	public static final int MODEL_TELOS_DECO_3X1_C = 110;
	public static final int MODEL_TELOS_DECO_3X1_C_UNLIT = 111;
	public static final int MODEL_TELOS_DECO_4X1_A = 112;
	public static final int MODEL_TELOS_DECO_4X1_B = 113;
	
	public static final int MODEL_TELOS_DECO_2X2_A = 114;
	public static final int MODEL_TELOS_DECO_2X2_A_UNLIT = 115;
	public static final int MODEL_TELOS_DECO_2X2_B = 116;
	/**
	 * This variant uses the suffix _ADD, not _ADDITIVE. A lookup built from suffix strings must
	 * match both spellings.
	 */
	public static final int MODEL_TELOS_DECO_2X2_B_ADD = 117;	
	public static final int MODEL_TELOS_DECO_2X3_A = 118;
	public static final int MODEL_TELOS_DECO_2X3_A_UNLIT = 119;
	public static final int MODEL_TELOS_DECO_4X4_A = 120;
	public static final int MODEL_TELOS_DECO_4X4_A_UNLIT = 121;
	public static final int MODEL_TELOS_SPIKE_FLOOR_TILE = 122;
	public static final int MODEL_TELOS_CRAWLABLE_TABLE = 123;
	public static final int MODEL_TELOS_CLIMBABLE_BLOCK = 124;
	public static final int MODEL_TELOS_PUSHABLE_BLOCK = 125;
	public static final int MODEL_TELOS_TARDIS = 126;
	public static final int MODEL_TELOS_CHEST = 127;
	public static final int MODEL_TELOS_KEY = 128;
	public static final int MODEL_TELOS_PIT = 129;
	public static final int MODEL_TELOS_PIT_COVER = 130;
	public static final int MODEL_TELOS_DOOR_INTERNAL = 131;
	public static final int MODEL_TELOS_DOOR_INTERNAL_2X1 = 132;
	public static final int MODEL_TELOS_LEVER = 133;
	public static final int MODEL_TELOS_FLOOR_SWITCH = 134;
	public static final int MODEL_TELOS_FLOOR_SWITCH_TILE = 135;
	public static final int MODEL_TELOS_SPIKE = 136;
	public static final int MODEL_TELOS_ORB = 137;
	public static final int MODEL_TELOS_BREAKABLE_FLOOR = 138;
	public static final int MODEL_TELOS_ELECTRIC_SWITCH = 139;
	/**
	 * Both of these names appear only in the TELOS run, at 140 and 141. MODEL_TELOS_MOVEING_BLOCK
	 * is spelled as shown, and any reference must use that exact name.
	 */
	public static final int MODEL_TELOS_ICEBLOCK = 140;
	public static final int MODEL_TELOS_MOVEING_BLOCK = 141;
	public static final int MODEL_TELOS_PIT_SIDE_N = 142;
	public static final int MODEL_TELOS_PIT_SIDE_E = 143;
	public static final int MODEL_TELOS_PIT_SIDE_S = 144;
	public static final int MODEL_TELOS_PIT_SIDE_W = 145;
	
	/**
	 * MODEL_CYBERCONVERTER (146) and its ADDITIVE twin (147) have no TELOS word but sit inside the
	 * TELOS run, between the pit sides and the switch block.
	 */
	public static final int MODEL_CYBERCONVERTER = 146;
	public static final int MODEL_CYBERCONVERTER_ADDITIVE = 147;
	public static final int MODEL_TELOS_SWITCH_GLOBAL = 148;
	public static final int MODEL_TELOS_SWITCH_MAGNET = 149;
	public static final int MODEL_TELOS_SWITCH_ONOFF = 150;
	public static final int MODEL_TELOS_SWITCH_TIMER = 151;
	public static final int MODEL_TELOS_SWITCH_WEIGHTED = 152;
	
	/**
	 * MODEL_TELOS_COIN at 153 is the last id of the TELOS run.
	 */
	public static final int MODEL_TELOS_COIN = 153;
	
	
	/**
	 * These three ELEC_LINK ids, 154 to 156, sit between the TELOS and DALEK runs. A second
	 * triple, ELEC_CORNER, ELEC_END and ELEC_STRAIGHT at 442 to 444, uses other names and another
	 * order. That makes six distinct ids, not two names for the same three.
	 */
	public static final int MODEL_ELEC_LINK_STRAIGHT = 154;
	public static final int MODEL_ELEC_LINK_CORNER = 155;
	public static final int MODEL_ELEC_LINK_END = 156;
	
	/**
	 * The DALEK run covers 157 to 212, which is 56 ids. The 1X1 deco letters go A, C, D, E, F at
	 * 157 to 161, so DECO_1X1_C is 158 and DECO_1X1_F is 161. Letters are labels here, not
	 * offsets.
	 */
	public static final int MODEL_DALEK_DECO_1X1_A = 157;
	public static final int MODEL_DALEK_DECO_1X1_C = 158;
	public static final int MODEL_DALEK_DECO_1X1_D = 159;
	public static final int MODEL_DALEK_DECO_1X1_E = 160;
	public static final int MODEL_DALEK_DECO_1X1_F = 161;
	public static final int MODEL_DALEK_DECO_1X2_A = 162;
	public static final int MODEL_DALEK_DECO_1X2_B = 163;
	public static final int MODEL_DALEK_DECO_1X3_A = 164;
	public static final int MODEL_DALEK_DECO_1X3_A_ADD = 165;
	public static final int MODEL_DALEK_DECO_1X4_A = 166;
	public static final int MODEL_DALEK_DECO_2X2_A = 167;
	public static final int MODEL_DALEK_DECO_2X2_B = 168;
	public static final int MODEL_DALEK_DECO_2X4_A = 169;
	public static final int MODEL_DALEK_DECO_4X4_A = 170;
	public static final int MODEL_DALEK_DECO_6X6_A = 171;
	public static final int MODEL_DALEK_DECO_6X6_B = 172;
	
	public static final int MODEL_DALEK_WALL_A = 173;
	public static final int MODEL_DALEK_WALL_B = 174;
	
	/**
	 * DALEK backgrounds run ADDITIVE 175, UNLIT 176, plain 177, the reverse of the CATHEDRAL and
	 * TELOS order. The INCA run uses this same reversed order at 213 to 215.
	 */
	public static final int MODEL_DALEK_BACKGROUND_ADDITIVE = 175;
	public static final int MODEL_DALEK_BACKGROUND_UNLIT = 176;
	public static final int MODEL_DALEK_BACKGROUND = 177;
	
	public static final int MODEL_DALEK_DOOR = 178;
	public static final int MODEL_DALEK_DOORWAY_THICK = 179;
	public static final int MODEL_DALEK_THICK_EDGE_WALL_1X1 = 180;
	public static final int MODEL_DALEK_THICK_EDGE_WALL_2X1 = 181;
	public static final int MODEL_DALEK_EDGE_WALL_1X1 = 182;
	public static final int MODEL_DALEK_EDGE_WALL_2X1 = 183;
	public static final int MODEL_DALEK_DOORWAY = 184;
	/**
	 * MODEL_DALEK_TARDIS at 185 sits between the wall ids and the floor ids, not near the end of
	 * the run as MODEL_TELOS_TARDIS does.
	 */
	public static final int MODEL_DALEK_TARDIS = 185;
	
	public static final int MODEL_DALEK_FLOOR = 186;
	public static final int MODEL_DALEK_FLOOR_2 = 187;
	public static final int MODEL_DALEK_FLOOR_3 = 188;
	public static final int MODEL_DALEK_FLOOR_4 = 189;
	public static final int MODEL_DALEK_FLOOR_5 = 190;
	
	public static final int MODEL_DALEK_ELECTRIC_SWITCH = 191;
	public static final int MODEL_DALEK_SPIKE = 192;
	public static final int MODEL_DALEK_SPIKE_TILE = 193;
	public static final int MODEL_DALEK_PIT = 194;
	public static final int MODEL_DALEK_PIT_SIDE_N = 195;
	public static final int MODEL_DALEK_PIT_SIDE_E = 196;
	public static final int MODEL_DALEK_PIT_SIDE_S = 197;
	public static final int MODEL_DALEK_PIT_SIDE_W = 198;
	
	public static final int MODEL_DALEK_SWITCH = 199;
	public static final int MODEL_DALEK_PUSHABLE = 200;
	public static final int MODEL_DALEK_MOVING_PLAT = 201;
	
	public static final int MODEL_DALEK_SWITCH_GLOBAL = 202;
	public static final int MODEL_DALEK_SWITCH_MAGNET = 203;
	public static final int MODEL_DALEK_SWITCH_ONOFF = 204;
	public static final int MODEL_DALEK_SWITCH_TIMER = 205;
	public static final int MODEL_DALEK_SWITCH_WEIGHT = 206;
	
	public static final int MODEL_DALEK_METAL_BLOCK = 207;
	/**
	 * MODEL_DESTROYED_OBJECT at 208 has no setting word but lies inside the DALEK run, between the
	 * metal block and the collectable.
	 */
	public static final int MODEL_DESTROYED_OBJECT = 208;
	public static final int MODEL_DALEK_COLLECTABLE = 209;
	public static final int MODEL_DALEK_CRAWLABLE = 210;
	public static final int MODEL_DALEK_CLIMB = 211;
	public static final int MODEL_DALEK_MAGNET_POLE = 212;
	
	//Inca assets
	public static final int MODEL_INCA_BACKGROUND_ADDITIVE = 213;
	/**
	 * The INCA run starts at 213 with the ADDITIVE background just above and covers 213 to 273,
	 * which is 61 ids.
	 */
	public static final int MODEL_INCA_BACKGROUND_UNLIT = 214;
	public static final int MODEL_INCA_BACKGROUND = 215;
	
	public static final int MODEL_INCA_DOOR = 216;
	public static final int MODEL_INCA_THICK_EDGE_WALL_1X1 = 217;
	public static final int MODEL_INCA_THICK_EDGE_WALL_2X1 = 218;
	public static final int MODEL_INCA_EDGE_WALL_1X1 = 219;
	public static final int MODEL_INCA_EDGE_WALL_2X1 = 220;
	public static final int MODEL_INCA_DOORWAY = 221;
	public static final int MODEL_INCA_DOORWAY_THICK = 222;
	/**
	 * INCA has six floor ids, 223 to 228, one more than most runs. Code that picks one of five
	 * floors per setting would never reach MODEL_INCA_FLOOR_6.
	 */
	public static final int MODEL_INCA_FLOOR = 223;
	public static final int MODEL_INCA_FLOOR_2 = 224;
	public static final int MODEL_INCA_FLOOR_3 = 225;
	public static final int MODEL_INCA_FLOOR_4 = 226;
	public static final int MODEL_INCA_FLOOR_5 = 227;
	public static final int MODEL_INCA_FLOOR_6 = 228;
	public static final int MODEL_INCA_TARDIS = 229;
	public static final int MODEL_INCA_WALL_A = 230;
	
	public static final int MODEL_INCA_DECO_1X1_A = 231;
	public static final int MODEL_INCA_DECO_1X1_B = 232;
	public static final int MODEL_INCA_DECO_1X1_C = 233;
	public static final int MODEL_INCA_DECO_1X1_D = 234;
	public static final int MODEL_INCA_DECO_1X1_E = 235;
	public static final int MODEL_INCA_DECO_1X1_F = 236;
	public static final int MODEL_INCA_DECO_1X1_G = 237;
	public static final int MODEL_INCA_DECO_1X1_H = 238;
	public static final int MODEL_INCA_DECO_1X1_I = 239;
	public static final int MODEL_INCA_DECO_1X1_J = 240;
	
	public static final int MODEL_INCA_DECO_1X2_A = 241;
	public static final int MODEL_INCA_DECO_1X2_B = 242;
	public static final int MODEL_INCA_DECO_1X3_A = 243;
	public static final int MODEL_INCA_DECO_1X3_B = 244;
	public static final int MODEL_INCA_DECO_1X3_C = 245;
	public static final int MODEL_INCA_DECO_1X3_D = 246;
	public static final int MODEL_INCA_DECO_2X2_A = 247;
	public static final int MODEL_INCA_DECO_2X2_A_UNLIT = 248;
	public static final int MODEL_INCA_DECO_3X3_A = 249;
	public static final int MODEL_INCA_DECO_4X4_A = 250;
	public static final int MODEL_INCA_DECO_4X4_B = 251;
	
	public static final int MODEL_INCA_SPIKE = 252;
	public static final int MODEL_INCA_PIT = 253;
	public static final int MODEL_INCA_PIT_SIDE_N = 254;
	public static final int MODEL_INCA_PIT_SIDE_E = 255;
	public static final int MODEL_INCA_PIT_SIDE_S = 256;
	public static final int MODEL_INCA_PIT_SIDE_W = 257;
	
	public static final int MODEL_INCA_SWITCH = 258;
	public static final int MODEL_INCA_PUSHABLE_BLOCK = 259;
	public static final int MODEL_INCA_BREAKABLE_FLOOR = 260;
	public static final int MODEL_INCA_MOVE_PLAT = 261;
	
	public static final int MODEL_INCA_COIN = 262;
	public static final int MODEL_INCA_CLIMBABLE = 263;
	public static final int MODEL_INCA_CRAWLABLE = 264;
	
	public static final int MODEL_INCA_SPIKE_TILE = 265;
	public static final int MODEL_INCA_OBJECTIVE = 266;
	public static final int MODEL_INCA_OBJECTIVE_UNLIT = 267;
	
	/**
	 * INCA's switch block has six ids, 268 to 273. SWITCH_ELEC comes first, at 268, ahead of the
	 * GLOBAL, MAG, ONOFF, TIMER, WEIGHT order shared with the other settings.
	 */
	public static final int MODEL_INCA_SWITCH_ELEC = 268;
	public static final int MODEL_INCA_SWITCH_GLOBAL = 269;
	public static final int MODEL_INCA_SWITCH_MAG = 270;
	public static final int MODEL_INCA_SWITCH_ONOFF = 271;
	public static final int MODEL_INCA_SWITCH_TIMER = 272;
	public static final int MODEL_INCA_SWITCH_WEIGHT = 273;
	
	//London assets
	public static final int MODEL_LONDON_BACKGROUND = 274;
	
	/**
	 * The LONDON run covers 274 to 325, which is 52 ids. It opens with MODEL_LONDON_BACKGROUND at
	 * 274 just above.
	 */
	public static final int MODEL_LONDON_THICK_EDGE_WALL_1X1 = 275;
	public static final int MODEL_LONDON_THICK_EDGE_WALL_2X1 = 276;
	public static final int MODEL_LONDON_EDGE_WALL_1X1 = 277;
	public static final int MODEL_LONDON_EDGE_WALL_2X1 = 278;
	
	public static final int MODEL_LONDON_DOOR = 279;
	public static final int MODEL_LONDON_DOORWAY_THICK = 280;
	public static final int MODEL_LONDON_DOORWAY = 281;
	
	
	/**
	 * LONDON has only two floor ids, 282 and 283.
	 */
	public static final int MODEL_LONDON_FLOOR = 282;
	public static final int MODEL_LONDON_FLOOR_2 = 283;
	
	public static final int MODEL_LONDON_DECO_1X1_A = 284;
	public static final int MODEL_LONDON_DECO_1X1_B = 285;
	public static final int MODEL_LONDON_DECO_1X1_C = 286;
	public static final int MODEL_LONDON_DECO_1X1_D = 287;
	public static final int MODEL_LONDON_DECO_1X1_E = 288;
	public static final int MODEL_LONDON_DECO_1X1_F = 289;
	
	public static final int MODEL_LONDON_DECO_1X2_A = 290;
	public static final int MODEL_LONDON_DECO_1X2_B = 291;
	public static final int MODEL_LONDON_DECO_1X2_C = 292;
	public static final int MODEL_LONDON_DECO_1X2_D = 293;
	public static final int MODEL_LONDON_DECO_1X3_A = 294;
	public static final int MODEL_LONDON_DECO_1X3_B = 295;
	public static final int MODEL_LONDON_DECO_1X3_C = 296;
	public static final int MODEL_LONDON_DECO_2X2_A = 297;
	public static final int MODEL_LONDON_DECO_2X4_A = 298;
	public static final int MODEL_LONDON_DECO_3X3_A = 299;
	public static final int MODEL_LONDON_DECO_4X4_A = 300;
	
	public static final int MODEL_LONDON_ELECTRIC_SWITCH = 301;
	public static final int MODEL_LONDON_SWITCH = 302;
	public static final int MODEL_LONDON_MOVE_PLAT = 303;
	
	public static final int MODEL_LONDON_PIT_SIDE_E = 304;
	public static final int MODEL_LONDON_PIT_SIDE_N = 305;
	public static final int MODEL_LONDON_PIT_SIDE_S = 306;
	public static final int MODEL_LONDON_PIT_SIDE_W = 307;
	
	public static final int MODEL_LONDON_PUSHABLE_BLOCK = 308;
	public static final int MODEL_LONDON_SPIKE = 309;
	public static final int MODEL_LONDON_SPIKE_TILE = 310;
	public static final int MODEL_LONDON_BREAKABLE_FLOOR = 311;
	public static final int MODEL_LONDON_CLIMBABLE = 312;
	public static final int MODEL_LONDON_PIT = 313;
	public static final int MODEL_LONDON_TARDIS = 314;
	public static final int MODEL_LONDON_WALL = 315;
	public static final int MODEL_LONDON_KEY = 316;
	public static final int MODEL_LONDON_CRAWLABLE = 317;
	
	/**
	 * LONDON's UNLIT background is 318, far from its plain background at 274, and LONDON has no
	 * additive background id. The background variants cannot be reached by stepping from 274.
	 */
	public static final int MODEL_LONDON_BACKGROUND_UNLIT = 318;
	
	public static final int MODEL_LONDON_SWITCH_GLOBAL = 319;
	public static final int MODEL_LONDON_SWITCH_MAGNET = 320;
	public static final int MODEL_LONDON_SWITCH_ONOFF = 321;
	public static final int MODEL_LONDON_SWITCH_TIMER = 322;
	public static final int MODEL_LONDON_SWITCH_WEIGHTED = 323;
	
	public static final int MODEL_LONDON_COIN = 324;
	public static final int MODEL_LONDON_OBJECTIVE = 325;
	
	//Silurian assets
	public static final int MODEL_SILURIAN_SURFACE_BACKGROUND = 326;
	/**
	 * The SILURIAN run starts at 326 with the SURFACE background just above and covers 326 to 390,
	 * which is 65 ids. It has two background triples, SURFACE at 326 to 328 and CAVE at 329 to
	 * 331. Each triple runs plain, ADD, UNLIT.
	 */
	public static final int MODEL_SILURIAN_SURFACE_BACKGROUND_ADD = 327;
	public static final int MODEL_SILURIAN_SURFACE_BACKGROUND_UNLIT = 328;
	
	public static final int MODEL_SILURIAN_CAVE_BACKGROUND = 329;
	public static final int MODEL_SILURIAN_CAVE_BACKGROUND_ADD = 330;
	public static final int MODEL_SILURIAN_CAVE_BACKGROUND_UNLIT = 331;
	
	public static final int MODEL_SILURIAN_SURFACE_THICK_EDGE_WALL_1X1 = 332;
	public static final int MODEL_SILURIAN_SURFACE_THICK_EDGE_WALL_2X1 = 333;
	public static final int MODEL_SILURIAN_SURFACE_EDGE_WALL_1X1 = 334;
	public static final int MODEL_SILURIAN_SURFACE_EDGE_WALL_2X1 = 335;
	
	public static final int MODEL_SILURIAN_SURFACE_DOOR = 336;
	public static final int MODEL_SILURIAN_SURFACE_DOORWAY_THICK = 337;
	public static final int MODEL_SILURIAN_SURFACE_DOORWAY = 338;
	
	public static final int MODEL_SILURIAN_WALL_A = 339;
	public static final int MODEL_SILURIAN_WALL_B = 340;
	
	/**
	 * SILURIAN floors use letters A to E, 341 to 345, where most other runs use numbered FLOOR_2
	 * to FLOOR_5.
	 */
	public static final int MODEL_SILURIAN_FLOOR_A = 341;
	public static final int MODEL_SILURIAN_FLOOR_B = 342;
	public static final int MODEL_SILURIAN_FLOOR_C = 343;
	public static final int MODEL_SILURIAN_FLOOR_D = 344;
	public static final int MODEL_SILURIAN_FLOOR_E = 345;
	
	public static final int MODEL_SILURIAN_DECO_1X1_A = 346;
	public static final int MODEL_SILURIAN_DECO_1X1_B = 347;
	public static final int MODEL_SILURIAN_DECO_1X1_C = 348;
	public static final int MODEL_SILURIAN_DECO_1X1_D = 349;
	public static final int MODEL_SILURIAN_DECO_1X1_E = 350;
	public static final int MODEL_SILURIAN_DECO_1X1_E_ADD = 351;
	public static final int MODEL_SILURIAN_DECO_1X1_F = 352;
	public static final int MODEL_SILURIAN_DECO_2X1_A = 353;
	public static final int MODEL_SILURIAN_DECO_2X1_B = 354;
	public static final int MODEL_SILURIAN_DECO_1X3_A = 355;
	public static final int MODEL_SILURIAN_DECO_1X4_A = 356;
	public static final int MODEL_SILURIAN_DECO_1X4_B = 357;
	public static final int MODEL_SILURIAN_DECO_2X2_A = 358;
	public static final int MODEL_SILURIAN_DECO_2X2_B = 359;
	public static final int MODEL_SILURIAN_DECO_2X3_A = 360;
	public static final int MODEL_SILURIAN_DECO_2X3_B = 361;
	public static final int MODEL_SILURIAN_DECO_2X4_A = 362;
	public static final int MODEL_SILURIAN_DECO_4X4_A = 363;
	public static final int MODEL_SILURIAN_DECO_6X6_A = 364;
	
	public static final int MODEL_SILURIAN_CRAWLABLE = 365;
	public static final int MODEL_SILURIAN_MOVING_WALL = 366;
	public static final int MODEL_SILURIAN_ELECTRIC_SWITCH = 367;
	public static final int MODEL_SILURIAN_SWITCH = 368;
	public static final int MODEL_SILURIAN_MOVE_PLAT = 369;
	
	public static final int MODEL_SILURIAN_PIT_SIDE_E = 370;
	public static final int MODEL_SILURIAN_PIT_SIDE_N = 371;
	public static final int MODEL_SILURIAN_PIT_SIDE_S = 372;
	public static final int MODEL_SILURIAN_PIT_SIDE_W = 373;
	
	public static final int MODEL_SILURIAN_PUSHABLE_BLOCK = 374;
	public static final int MODEL_SILURIAN_SPIKE = 375;
	public static final int MODEL_SILURIAN_SPIKE_TILE = 376;
	public static final int MODEL_SILURIAN_BREAKABLE_FLOOR = 377;
	public static final int MODEL_SILURIAN_CLIMBABLE = 378;
	public static final int MODEL_SILURIAN_PIT = 379;
	public static final int MODEL_SILURIAN_TARDIS = 380;
	
	public static final int MODEL_SILURIAN_SWITCH_GLOBAL = 381;
	public static final int MODEL_SILURIAN_SWITCH_MAG = 382;
	public static final int MODEL_SILURIAN_SWITCH_ONOFF = 383;
	public static final int MODEL_SILURIAN_SWITCH_TIMER = 384;
	public static final int MODEL_SILURIAN_SWITCH_WEIGHTED = 385;
	
	public static final int MODEL_SILURIAN_KEY = 386;
	/**
	 * MODEL_SILURIAN_FOSSEL is spelled as shown, and any reference must use that exact name.
	 */
	public static final int MODEL_SILURIAN_FOSSEL = 387;
	public static final int MODEL_SILURIAN_HOLE_TOP = 388;
	public static final int MODEL_SILURIAN_HOLE = 389;
	public static final int MODEL_SILURIAN_PITCOVER = 390;
	
	
	//Timeship assets
	public static final int MODEL_TIMESHIP_BACKGROUND = 391;
	/**
	 * The TIMESHIP run starts at 391 with the plain background just above and covers 391 to 446,
	 * which is 56 ids. Its triple runs plain, FX, UNLIT, with FX in the slot other runs give to an
	 * additive variant.
	 */
	public static final int MODEL_TIMESHIP_BACKGROUND_FX = 392;
	public static final int MODEL_TIMESHIP_BACKGROUND_UNLIT = 393;
	
	public static final int MODEL_TIMESHIP_THICK_EDGE_WALL_1X1 = 394;
	public static final int MODEL_TIMESHIP_THICK_EDGE_WALL_2X1 = 395;
	public static final int MODEL_TIMESHIP_EDGE_WALL_1X1 = 396;
	public static final int MODEL_TIMESHIP_EDGE_WALL_2X1 = 397;
	
	public static final int MODEL_TIMESHIP_DOOR = 398;
	public static final int MODEL_TIMESHIP_DOORWAY_THICK = 399;
	public static final int MODEL_TIMESHIP_DOORWAY = 400;
	
	public static final int MODEL_TIMESHIP_WALL_A = 401;
	public static final int MODEL_TIMESHIP_WALL_B = 402;
	
	public static final int MODEL_TIMESHIP_FLOOR_A = 403;
	public static final int MODEL_TIMESHIP_FLOOR_B = 404;
	public static final int MODEL_TIMESHIP_FLOOR_C = 405;
	public static final int MODEL_TIMESHIP_FLOOR_D = 406;
	public static final int MODEL_TIMESHIP_FLOOR_E = 407;
	
	public static final int MODEL_TIMESHIP_DECO_1X1_A = 408;
	public static final int MODEL_TIMESHIP_DECO_1X1_B = 409;
	public static final int MODEL_TIMESHIP_DECO_1X1_C = 410;
	
	public static final int MODEL_TIMESHIP_DECO_1X2_A = 411;
	public static final int MODEL_TIMESHIP_DECO_1X2_B = 412;
	public static final int MODEL_TIMESHIP_DECO_1X2_B_UNLIT = 413;
	public static final int MODEL_TIMESHIP_DECO_1X3_A = 414;
	public static final int MODEL_TIMESHIP_DECO_1X3_B = 415;
	public static final int MODEL_TIMESHIP_DECO_1X3_B_UNLIT = 416;
	public static final int MODEL_TIMESHIP_DECO_2X3_A = 417;
	public static final int MODEL_TIMESHIP_DECO_2X4_A = 418;
	public static final int MODEL_TIMESHIP_DECO_2X4_B = 419;
	public static final int MODEL_TIMESHIP_DECO_4X4_A = 420;
	public static final int MODEL_TIMESHIP_DECO_6X6_A = 421;
	public static final int MODEL_TIMESHIP_DECO_6X6_A_ADD = 422;
	
	public static final int MODEL_TIMESHIP_ELECTRIC_SWITCH = 423;
	public static final int MODEL_TIMESHIP_SWITCH = 424;
	public static final int MODEL_TIMESHIP_MOVE_PLAT = 425;
	
	public static final int MODEL_TIMESHIP_PIT_SIDE_E = 426;
	public static final int MODEL_TIMESHIP_PIT_SIDE_N = 427;
	public static final int MODEL_TIMESHIP_PIT_SIDE_S = 428;
	public static final int MODEL_TIMESHIP_PIT_SIDE_W = 429;
	
	public static final int MODEL_TIMESHIP_PUSHABLE_BLOCK = 430;
	public static final int MODEL_TIMESHIP_SPIKE = 431;
	public static final int MODEL_TIMESHIP_SPIKE_TILE = 432;
	public static final int MODEL_TIMESHIP_BREAKABLE_FLOOR = 433;
	public static final int MODEL_TIMESHIP_CLIMBABLE = 434;
	public static final int MODEL_TIMESHIP_PIT = 435;
	public static final int MODEL_TIMESHIP_TARDIS = 436;
	
	public static final int MODEL_TIMESHIP_SWITCH_GLOBAL = 437;
	public static final int MODEL_TIMESHIP_SWITCH_MAGNET = 438;
	public static final int MODEL_TIMESHIP_SWITCH_ONOFF = 439;
	public static final int MODEL_TIMESHIP_SWITCH_TIMER = 440;
	public static final int MODEL_TIMESHIP_SWITCH_WEIGHTED = 441;
	
	/**
	 * These three ELEC ids, 442 to 444, sit inside the TIMESHIP run. They are distinct from the
	 * ELEC_LINK ids at 154 to 156.
	 */
	public static final int MODEL_ELEC_CORNER = 442;
	public static final int MODEL_ELEC_END = 443;
	public static final int MODEL_ELEC_STRAIGHT = 444;
	public static final int MODEL_TIMESHIP_KEY = 445;
	
	/**
	 * MODEL_TIMESHIP_ADD_EXTRA at 446 is the last id of the TIMESHIP run.
	 */
	public static final int MODEL_TIMESHIP_ADD_EXTRA = 446;
	
	
	/**
	 * The closing block, 447 to 454, holds eight ids with no setting word. MODEL_TARDIS_TIMETUNNEL
	 * (449) and MODEL_TIMETUNNEL_TARDIS (452) are different ids, and both differ from MODEL_TARDIS
	 * at 54.
	 */
	public static final int MODEL_PORTAL_TUBE = 447;
	public static final int MODEL_PORTAL_DISC = 448;
	public static final int MODEL_TARDIS_TIMETUNNEL = 449;
	public static final int MODEL_TIMETUNNEL_BOARD = 450;
	public static final int MODEL_TIMETUNNEL_CONE = 451;
	public static final int MODEL_TIMETUNNEL_TARDIS = 452;
	public static final int MODEL_TIMETUNNEL_TUNNEL = 453;
	public static final int MODEL_GEOSPHERE = 454;
	
	/**
	 * NUM_MODELS equals the highest id, 454, plus one, which is also the number of ids declared
	 * above, because they start at 0 and leave no gaps. An array sized by it has length 455 with
	 * 454 as its last valid index. It must be raised with every new id, or the new id falls
	 * outside such arrays.
	 */
	public static final int NUM_MODELS = 455;

}
