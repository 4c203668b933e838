/*
 * Collects named integer indices for the game's text: story dialogue by chapter and stage, the
 * Christmas chapters, frontend menu labels, errors, dialog responses and tutorial hints. It also
 * holds two character codes and two size values. The class has only compile-time constants, so
 * callers read the values directly and need no instance or setup. Declaration order does not
 * follow numeric order. The C0 and C10 groups sit above C9 in value, and some entries within a
 * group are out of sequence. Code must therefore use the names and never infer one index from the
 * one declared next to it.
 */
package com.callaria.doctorwho.data;

/**
 * No two constants below share a value, so each index is named exactly once; a new entry must take
 * a number no other constant uses.
 */
public class TagText
{
	/**
	 * 10 and 13 are the ASCII codes for line feed and carriage return, kept as ints so they
	 * compare directly with char values.
	 */
	public static final int SYMBOL_LF = 10;
	public static final int SYMBOL_CR = 13;
	
	//Story mode Text Constants
	public static final int DIALOG_A_S1_T1 = 0;
	/**
	 * The gaps between neighbouring values vary (0 to 6 here, 6 to 8 next), so the step from one
	 * index to the next cannot be assumed constant.
	 */
	public static final int DIALOG_A_S1_T2 = 6;
	public static final int DIALOG_A_S2_T1 = 8;
	public static final int DIALOG_A_S2_T2 = 13;
	public static final int DIALOG_A_S2_T3 = 15;
	public static final int DIALOG_A_S3_T1 = 17;
	public static final int DIALOG_A_S4_T1 = 19;
	public static final int DIALOG_A_S4_T2 = 23;
	public static final int DIALOG_A_S5_T1 = 26;
	public static final int DIALOG_A_S5_T2 = 28;
	public static final int DIALOG_A_S6_T1 = 31;
	public static final int DIALOG_A_S6_T2 = 33;
	public static final int DIALOG_A_S7_T1 = 35;
	public static final int DIALOG_A_S9_T1 = 37;
	public static final int DIALOG_A_S9_T2 = 40;
	
	/**
	 * The C0 group starts at 379, after the whole C9 group ending at 375, and C10 follows at 428,
	 * so chapter groups are not numbered in chapter order.
	 */
	public static final int DIALOG_C0_S1_T1 = 379;
	public static final int DIALOG_C0_S1_T2 = 384;
	public static final int DIALOG_C0_S1_T3 = 386;
	public static final int DIALOG_C0_S1_T4 = 389;
	public static final int DIALOG_C0_S1_T5 = 391;
	public static final int DIALOG_C0_S1_T6 = 393;
	public static final int DIALOG_C0_S1_T7 = 395;
	public static final int DIALOG_C0_S1_T8 = 397;
	public static final int DIALOG_C0_S2_T1 = 401;
	public static final int DIALOG_C0_S2_T2 = 405;
	public static final int DIALOG_C0_S2_T3 = 408;
	public static final int DIALOG_C0_S2_T4 = 413;
	public static final int DIALOG_C0_S2_T5 = 416;
	public static final int DIALOG_C0_S3_T1 = 421;
	public static final int DIALOG_C0_S3_T2 = 425;
	
	public static final int DIALOG_C10_S1_T1 = 428;
	public static final int DIALOG_C10_S1_T2 = 432;
	public static final int DIALOG_C10_S3_T1 = 434;
	public static final int DIALOG_C10_S3_T2 = 438;
	public static final int DIALOG_C10_S3_T3 = 443;
	public static final int DIALOG_C10_S3_T4 = 449;
	
	public static final int DIALOG_C1_1_S1_T1 = 109;
	public static final int DIALOG_C1_1_S3_T1 = 116;
	/**
	 * S4_T1 (114) is lower than the S3_T1 above it (116), so in this group declaration order and
	 * value order differ.
	 */
	public static final int DIALOG_C1_1_S4_T1 = 114;
	public static final int DIALOG_C1_1_S4_T2 = 118;
	public static final int DIALOG_C1_1_S5_T1 = 123;
	public static final int DIALOG_C1_1_S5_T2 = 126;
	
	/**
	 * Gold (103) and Intro (96) are declared before the C1 stage entries, but their values lie
	 * above the stage range 44 to 80 and the G entries 84 to 94.
	 */
	public static final int DIALOG_C1_Gold = 103;
	public static final int DIALOG_C1_Intro = 96;
	public static final int DIALOG_C1_S1_T1 = 44;
	public static final int DIALOG_C1_S2_T1 = 49;
	public static final int DIALOG_C1_S2_T2 = 52;
	public static final int DIALOG_C1_S3_T1 = 54;
	public static final int DIALOG_C1_S3_T2 = 59;
	public static final int DIALOG_C1_S3_T3 = 63;
	public static final int DIALOG_C1_S4_T1 = 65;
	public static final int DIALOG_C1_S5_T1 = 68;
	public static final int DIALOG_C1_S6_T1 = 70;
	public static final int DIALOG_C1_S8_T1 = 73;
	public static final int DIALOG_C1_S9_T1 = 75;
	public static final int DIALOG_C1_S9_T1_b = 77;
	public static final int DIALOG_C1_S9_T2 = 80;
	
	/**
	 * The G entries take the even values 84 to 94, between the C1 stage entries and C1_Intro.
	 */
	public static final int DIALOG_G1_Doc_Exit = 84;
	public static final int DIALOG_G2_Amy_Exit = 86;
	public static final int DIALOG_G3_TimeOrbs = 88;
	public static final int DIALOG_G3_Spikes = 90;
	public static final int DIALOG_G4_CyberMan_Doc = 92;
	public static final int DIALOG_G5_CyberMan_Amy = 94;
	
	public static final int DIALOG_C2_Intro = 130;
	public static final int DIALOG_C2_0_S1_T1 = 134;
	public static final int DIALOG_C2_0_S1_T2 = 138;
	public static final int DIALOG_C2_0_S2_T1 = 142;
	public static final int DIALOG_C2_0_S4_T1 = 144;
	public static final int DIALOG_C2_0_S4_T2 = 147;
	public static final int DIALOG_C2_0_S4_T3 = 152;
	public static final int DIALOG_C2_0_S4_T4 = 154;
	public static final int DIALOG_C2_0_S7_T1 = 156;
	public static final int DIALOG_C2_0_S9_T1 = 160;
	
	public static final int DIALOG_C3_Intro = 164;
	public static final int DIALOG_C3_0_S1_T1 = 168;
	public static final int DIALOG_C3_0_S2_T1 = 172;
	public static final int DIALOG_C3_0_S3_T1 = 174;
	public static final int DIALOG_C3_0_S3_T2 = 177;
	public static final int DIALOG_C3_0_S6_T1 = 180;
	public static final int DIALOG_C3_0_S6_T2 = 182;
	public static final int DIALOG_C3_0_S6_T3 = 185;
	public static final int DIALOG_C3_0_S6_T4 = 189;
	public static final int DIALOG_C3_1_S1_T1 = 191;
	public static final int DIALOG_C3_1_S3_T1 = 194;
	
	public static final int DIALOG_C4_Intro = 196;
	public static final int DIALOG_C4_0_S1_T1 = 202;
	public static final int DIALOG_C4_0_S1_T2 = 207;
	public static final int DIALOG_C4_0_S1_T3 = 210;
	public static final int DIALOG_C4_0_S2_T1 = 212;
	public static final int DIALOG_C4_0_S2_T2 = 215;
	public static final int DIALOG_C4_0_S7_T1 = 218;
	public static final int DIALOG_C4_1_S2_T1 = 223;
	public static final int DIALOG_C4_1_S5_T1 = 226;
	public static final int DIALOG_C4_1_S5_T2 = 230;
	
	public static final int DIALOG_C5_Intro = 235;
	public static final int DIALOG_C5_0_S1_T1 = 241;
	public static final int DIALOG_C5_0_S1_T2 = 250;
	/**
	 * Fossil's 246 falls between S1_T1 (241) and S1_T2 (250), even though it is declared after
	 * both.
	 */
	public static final int DIALOG_C5_Fossil = 246;
	public static final int DIALOG_C5_1_S2_T1 = 252;
	public static final int DIALOG_C5_1_S2_T2 = 255;
	public static final int DIALOG_C5_1_S5_T1 = 258;
	
	public static final int DIALOG_C6_Intro = 260;
	public static final int DIALOG_C6_0_S1_T1 = 263;
	public static final int DIALOG_C6_0_S3_T1 = 266;
	public static final int DIALOG_C6_0_S3_T2 = 269;
	public static final int DIALOG_C6_1_S1_T1 = 272;
	public static final int DIALOG_C6_1_S2_T1 = 275;
	public static final int DIALOG_C6_1_S3_T1 = 278;
	public static final int DIALOG_C6_1_S7_T1 = 281;
	public static final int DIALOG_C6_1_S9_T1 = 284;
	public static final int DIALOG_C6_1_S9_T2 = 287;
	
	public static final int DIALOG_C7_1_S1_T1 = 296;
	public static final int DIALOG_C7_1_G1 = 300;
	/**
	 * C7_0's 292 is the lowest of the three C7 values, although it is declared last.
	 */
	public static final int DIALOG_C7_0_S1_T1 = 292;
	
	public static final int DIALOG_C8_Intro = 304;
	public static final int DIALOG_C8_0_S1_T1 = 309;
	public static final int DIALOG_C8_BICCY = 314;
	public static final int DIALOG_C8_0_S2_T1 = 318;
	public static final int DIALOG_C8_0_S5_T1 = 323;
	public static final int DIALOG_C8_0_S5_T2 = 325;
	public static final int DIALOG_C8_0_S5_T3 = 328;
	public static final int DIALOG_C8_1_S4_T1 = 331;
	public static final int DIALOG_C8_1_S4_T2 = 334;
	
	public static final int DIALOG_C9_0_S1_T1 = 344;
	public static final int DIALOG_C9_0_S5_T1 = 351;
	/**
	 * C9_0_Intro is 339, below C9_0_S1_T1 at 344, although it is declared after it.
	 */
	public static final int DIALOG_C9_0_Intro = 339;
	public static final int DIALOG_C9_1_S4_T1 = 355;
	public static final int DIALOG_C9_2_S6_T1 = 359;
	public static final int DIALOG_C9_3_S1_T1 = 361;
	public static final int DIALOG_C9_3_S6_T1 = 365;
	public static final int DIALOG_C9_3_S6_T2 = 369;
	public static final int DIALOG_C9_3_S6_T3 = 371;
	public static final int DIALOG_C9_3_S6_T4 = 373;
	public static final int DIALOG_C9_3_S6_T5 = 375;
	
	//XMAS
	public static final int DIALOG_XMAS_C1_S1_T1 = 515;
	public static final int DIALOG_XMAS_C1_S1_T2 = 520;
	public static final int DIALOG_XMAS_C1_S3_T1 = 522;
	public static final int DIALOG_XMAS_C1_S4_T1 = 525;
	public static final int DIALOG_XMAS_C1_S4_T2 = 532;
	public static final int DIALOG_XMAS_C1_S4_T3 = 534;
	public static final int DIALOG_XMAS_C1_S4_T4 = 536;
	public static final int DIALOG_XMAS_C1_2_S1_T1 = 539;
	public static final int DIALOG_XMAS_C1_2_S2_T1 = 542;
	public static final int DIALOG_XMAS_C1_2_S3_T1 = 545;
	public static final int DIALOG_XMAS_C1_2_S3_T2 = 548;
	public static final int DIALOG_XMAS_C1_2_S5_T1 = 551;
	public static final int DIALOG_XMAS_C1_2_S5_T2 = 556;
	public static final int DIALOG_XMAS_C2_S1_T1 = 559;
	public static final int DIALOG_XMAS_C2_S2_T1 = 564;
	public static final int DIALOG_XMAS_C2_S5_T1 = 567;
	public static final int DIALOG_XMAS_C2_S9_T1 = 572;
	public static final int DIALOG_XMAS_C3_S1_T1 = 575;
	public static final int DIALOG_XMAS_C3_2_S1_T1 = 580;
	public static final int DIALOG_XMAS_C3_2_S3_T1 = 583;
	public static final int DIALOG_XMAS_C3_2_S3_T2 = 587;
	/**
	 * BAUBLE at 511 is the lowest Christmas value, just below C1_S1_T1 at 515; the Christmas block
	 * runs from 511 to 587, between the frontend block and Debug_text.
	 */
	public static final int DIALOG_XMAS_BAUBLE = 511;
	
	/**
	 * Debug_text at 591 sits alone between the Christmas block and the confirm error at 593.
	 */
	public static final int Debug_text = 591;
	
	//Frontend

   	public static final int FRONTEND_PLAY = 460;
	/**
	 * The frontend labels fill every even number from 454 to 508 with no skips, though they are
	 * declared in no numeric order. The next even value, 510, is the only unused number before the
	 * Christmas block at 511.
	 */
	public static final int FRONTEND_STORY = 456;
	public static final int FRONTEND_QUICKPLAY = 486;
	public static final int FRONTEND_OPTIONS = 490;
	public static final int FRONTEND_CREDITS = 454;
	public static final int FRONTEND_CREDITBUTTON = 502;
	public static final int FRONTEND_ACHIEVEMENTS = 476;

	public static final int FRONTEND_PROFILE = 472;
	public static final int FRONTEND_PROFILE_NAME = 474;

	public static final int FRONTEND_BACK = 480;
	public static final int FRONTEND_OK = 484;

	public static final int FRONTEND_MUSIC = 494;
	public static final int FRONTEND_PLUS = 498;
	public static final int FRONTEND_MINUS = 500;
	public static final int FRONTEND_SFX = 496;
	public static final int FRONTEND_VERSION = 508;
	public static final int FRONTEND_ABOUT = 506;
	
	public static final int FRONTEND_VOLUME = 492;
	public static final int FRONTEND_LANGUAGE = 504;

	public static final int FRONTEND_CONFIRM = 482;
	public static final int FRONTEND_SLOT = 478;
	public static final int FRONTEND_TIME = 470;
	public static final int FRONTEND_QUIT_DESCRIPT = 488;

	public static final int FRONTEND_PROFILE_SELECT = 458;
	public static final int FRONTEND_DELETE = 462;
	//Stats
	public static final int FRONTEND_STATS_ORDS = 464;
	public static final int FRONTEND_STATS_FAMILY = 466;
	public static final int FRONTEND_STATS_PERCENT = 468;

	/**
	 * Errors take the even values 593 to 603 and responses take 605 to 613, so the two blocks sit
	 * back to back.
	 */
	public static final int ERROR_NO_ENTRANCE = 595;
	public static final int ERROR_NO_EXIT = 597;
	public static final int ERROR_SAVE = 599;
	public static final int ERROR_COMPLEXITY = 601;
	public static final int ERROR_NO_THEME = 603;
	public static final int ERROR_CONFIRM = 593;
	public static final int RESPONCE_YES = 605;
	public static final int RESPONCE_NO = 607;
	public static final int RESPONCE_CANCEL = 609;
	public static final int RESPONCE_CONFIRM = 611;
	public static final int RESPONCE_CONTINUE = 613;

	//Tutorial dialog.
	public static final int TUTORIAL_SELECT_THEME = 615;
	/**
	 * Tutorial indices run from 615 to 669 with uneven gaps, for example 649 to 658.
	 * TUTORIAL_HEADER_MAP at 669 is the highest index in the class, and TEXT_SIZE builds on it.
	 */
	public static final int TUTORIAL_THEME_ARROWS = 618;
	public static final int TUTORIAL_SET_TARDIS = 620;
	public static final int TUTORIAL_SET_EXIT = 622;
	public static final int TUTORIAL_MAP_SELECT_TICK =624;
	public static final int TUTORIAL_MAP_SELECT_PLUS = 626;
	public static final int TUTORIAL_MAP_SELECT_MINUS = 628;
	public static final int TUTORIAL_MAP_EDIT_ERASE = 630;
	public static final int TUTORIAL_MAP_EDIT_MOVE = 634;
	public static final int TUTORIAL_MAP_EDIT_ZOOM = 636;
	public static final int TUTORIAL_MAP_EDIT_UNDO = 638;
	public static final int TUTORIAL_MAP_EDIT_REDO = 641;
	public static final int TUTORIAL_MAP_EDIT_DRAWERS = 644;
	public static final int TUTORIAL_MAP_EDIT_CONTROL = 649;
	public static final int TUTORIAL_MAP_EDIT_COMPLEXITY = 658;
	public static final int TUTORIAL_MAP_EDIT_RENDER = 661;
	public static final int TUTORIAL_DEFAULT = 664;
	public static final int TUTORIAL_HEADER_MAP = 669;
	/**
	 * MAP_PLACING (666) is declared after HEADER_MAP but lies below it.
	 */
	public static final int TUTORIAL_MAP_PLACING = 666;
	
	/**
	 * Derived from the highest index: 669 + 30 = 699, so every constant declared here is below
	 * TEXT_SIZE. An index added at 699 or above would break that, and changing TUTORIAL_HEADER_MAP
	 * moves TEXT_SIZE with it.
	 */
	public static final int TEXT_SIZE = TUTORIAL_HEADER_MAP + 30;
	/**
	 * A fixed literal derived from no other constant here, so it does not change when indices are
	 * added.
	 */
	public static final int LONGEST_STRING = 1263;
}
