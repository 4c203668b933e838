/*
 * Builds one fixed lookup table of 200 preset InitialisationElement objects, each made from a
 * numeric type id and a small int parameter array, so that a slot number can be turned into a
 * ready-made element. All presets are built first as static fields, and then the static block
 * copies references to them into IES_InitElements at fixed positions. A write cursor fills the
 * slots; bare increments leave slots null, and two direct jumps (to 128 and 176) start new ranges.
 * The slot a preset lands in depends on every write and gap before it, so inserting or removing a
 * line shifts every later slot up to the next jump.
 */
package com.callaria.doctorwho.data;

import com.callaria.doctorwho.components.InitialisationElement;

/**
 * Every preset is a package-private static field, and the only public members are the table and
 * the door start constant, so code outside this package reaches presets through their slot
 * numbers.
 */
public class InitialisationElements
{
	/**
	 * Equals the slot that the static block gives IE_door_external_bronze: 72 switch slots, then
	 * doors, blocks and floors fill 72 to 87, so bronze lands at 88, silver at 89 and gold at 90.
	 * Adding or removing any write or gap before that block moves the bronze door, and then this
	 * constant no longer matches.
	 */
	public static final int EXTERNAL_DOOR_IES_START = 88;
	
	// Each element pairs an element type id with its parameter array
	static int[] IEP_None = new int[1];
	/**
	 * The first constructor argument is the type id. Several presets share an id and differ only
	 * in their parameters, such as the portals, which all use 27.
	 */
	static InitialisationElement IE_doctor = new InitialisationElement(1, IEP_None);
	static InitialisationElement IE_tardis = new InitialisationElement(12, IEP_None);
	static InitialisationElement IE_cybermat = new InitialisationElement(2, IEP_None);
	static InitialisationElement IE_cyberconverter = new InitialisationElement(22, IEP_None);
	static int[] IEP_Portal_Exit = new int[1];
	/**
	 * The three portal presets use type 27 with one parameter: the exit gets 0 from the fresh new
	 * int[1], the entrance 1 and the objective 2.
	 */
	static InitialisationElement IE_Portal_Exit = new InitialisationElement(27, IEP_Portal_Exit);
	static int[] IEP_Portal_Entrance = { 1 };
	static InitialisationElement IE_Portal_Entrance = new InitialisationElement(27, IEP_Portal_Entrance);
	static int[] IEP_Portal_Objective = { 2 };
	static InitialisationElement IE_Portal_Objective = new InitialisationElement(27, IEP_Portal_Objective);
	static int[] IEP_cyberman_delete = new int[1];
	/**
	 * Cybermen (type 3), daleks (type 4) and silurians (type 5) use the same scheme: one parameter
	 * counting 0, 1, 2 through the variants in the order they are declared.
	 */
	static InitialisationElement IE_cyberman_delete = new InitialisationElement(3, IEP_cyberman_delete);
	static int[] IEP_cyberman_laser = { 1 };
	static InitialisationElement IE_cyberman_laser = new InitialisationElement(3, IEP_cyberman_laser);
	static int[] IEP_dalek_red = new int[1];
	static InitialisationElement IE_dalek_red = new InitialisationElement(4, IEP_dalek_red);
	static int[] IEP_dalek_blue = { 1 };
	static InitialisationElement IE_dalek_blue = new InitialisationElement(4, IEP_dalek_blue);
	static int[] IEP_dalek_orange = { 2 };
	static InitialisationElement IE_dalek_orange = new InitialisationElement(4, IEP_dalek_orange);
	static int[] IEP_silurian_masked = new int[1];
	static InitialisationElement IE_silurian_masked = new InitialisationElement(5, IEP_silurian_masked);
	static int[] IEP_silurian_unmasked = { 1 };
	static InitialisationElement IE_silurian_unmasked = new InitialisationElement(5, IEP_silurian_unmasked);
	/**
	 * IE_silurian_hole and IE_Hole further down are both type 23 with IEP_None, so the two hold
	 * identical contents but are separate objects.
	 */
	static InitialisationElement IE_silurian_hole = new InitialisationElement(23, IEP_None);
	static InitialisationElement IE_pushable_block = new InitialisationElement(6, IEP_None);
	static InitialisationElement IE_Breakable_floor = new InitialisationElement(20, IEP_None);
	static InitialisationElement IE_Ice_Block = new InitialisationElement(19, IEP_None);
	static InitialisationElement IE_Metal_block = new InitialisationElement(18, IEP_None);
	static InitialisationElement IE_Magnet_Switch = new InitialisationElement(15, IEP_None);
	static int[] IEP_Electric_Switch_Stun = new int[1];
	/**
	 * Both electric switch presets are type 17; the stun one has parameter 0 and the deactivating
	 * one 1. The table puts them at slots 147 and 154.
	 */
	static InitialisationElement IE_Electric_Switch = new InitialisationElement(17, IEP_Electric_Switch_Stun);
	static int[] IEP_Electric_Switch_Deactivate =  { 1 };
	static InitialisationElement IE_Electric_Switch_Deactivate = new InitialisationElement(17, IEP_Electric_Switch_Deactivate);
	static InitialisationElement IE_openable_chest = new InitialisationElement(7, IEP_None);
	/**
	 * Door presets are type 9 with four values. The first runs 0 to 3 for the internal doors and 6
	 * to 9 for the external ones. The second is 0 for internal, 1 for external and 2 for the pit
	 * cover, and the fourth is 1 on every door.
	 */
	static int[] IEP_door_internal_red = { 0, 0, 0, 1 };
	static InitialisationElement IE_door_internal_red = new InitialisationElement(9, IEP_door_internal_red);
	static int[] IEP_door_internal_blue = { 1, 0, 0, 1 };
	static InitialisationElement IE_door_internal_blue = new InitialisationElement(9, IEP_door_internal_blue);
	static int[] IEP_door_internal_yellow = { 2, 0, 0, 1 };
	static InitialisationElement IE_door_internal_yellow = new InitialisationElement(9, IEP_door_internal_yellow);
	static int[] IEP_door_internal_green = { 3, 0, 0, 1 };
	static InitialisationElement IE_door_internal_green = new InitialisationElement(9, IEP_door_internal_green);
	static int[] IEP_door_external_bronze = { 6, 1, 0, 1 };
	static InitialisationElement IE_door_external_bronze = new InitialisationElement(9, IEP_door_external_bronze);
	static int[] IEP_door_external_silver = { 7, 1, 0, 1 };
	static InitialisationElement IE_door_external_silver = new InitialisationElement(9, IEP_door_external_silver);
	static int[] IEP_door_external_gold = { 8, 1, 0, 1 };
	static InitialisationElement IE_door_external_gold = new InitialisationElement(9, IEP_door_external_gold);
	static int[] IEP_door_external_objective = { 9, 1, 0, 1 };
	static InitialisationElement IE_door_external_objective = new InitialisationElement(9, IEP_door_external_objective);
	/**
	 * The pit cover is the only door whose third value is nonzero. Its first value, 1, is the same
	 * as the blue internal door's.
	 */
	static int[] IEP_door_pit_cover = { 1, 2, 1, 1 };
	static InitialisationElement IE_door_pit_cover = new InitialisationElement(9, IEP_door_pit_cover);
	static int[] IEP_spike_floor = new int[1];
	static InitialisationElement IE_spike_floor = new InitialisationElement(10, IEP_spike_floor);
	static int[] IEP_spike_lasergate = { 1 };
	static InitialisationElement IE_spike_lasergate = new InitialisationElement(10, IEP_spike_lasergate);
	/**
	 * The moving wall presets are type 25 with parameters 2 and 3. No presets with 0 or 1 are
	 * declared in this class.
	 */
	static int[] IEP_Move_Wall_Three = { 2 };
	static InitialisationElement IE_Move_Wall_Three = new InitialisationElement(25, IEP_Move_Wall_Three);
	static int[] IEP_Move_Wall_Four = { 3 };
	static InitialisationElement IE_Move_Wall_Four = new InitialisationElement(25, IEP_Move_Wall_Four);
	/**
	 * Collectables are type 11 with one parameter, counting 0 through 8 in the order they are
	 * declared, from the bronze key to the generic object.
	 */
	static int[] IEP_collectable_bronze_key = new int[1];
	static InitialisationElement IE_collectable_bronze_key = new InitialisationElement(11, IEP_collectable_bronze_key);
	static int[] IEP_collectable_silver_key = { 1 };
	static InitialisationElement IE_collectable_silver_key = new InitialisationElement(11, IEP_collectable_silver_key);
	static int[] IEP_collectable_gold_key = { 2 };
	static InitialisationElement IE_collectable_gold_key = new InitialisationElement(11, IEP_collectable_gold_key);
	static int[] IEP_collectable_bronze_keycard = { 3 };
	static InitialisationElement IE_collectable_bronze_keycard = new InitialisationElement(11, IEP_collectable_bronze_keycard);
	static int[] IEP_collectable_silver_keycard = { 4 };
	static InitialisationElement IE_collectable_silver_keycard = new InitialisationElement(11, IEP_collectable_silver_keycard);
	static int[] IEP_collectable_gold_keycard = { 5 };
	static InitialisationElement IE_collectable_gold_keycard = new InitialisationElement(11, IEP_collectable_gold_keycard);
	static int[] IEP_collectable_orb = { 6 };
	static InitialisationElement IE_collectable_orb = new InitialisationElement(11, IEP_collectable_orb);
	static int[] IEP_collectable_time_energy = { 7 };
	static InitialisationElement IE_collectable_time_energy = new InitialisationElement(11, IEP_collectable_time_energy);
	static int[] IEP_collectable_Object = { 8 };
	static InitialisationElement IE_collectable_Object = new InitialisationElement(11, IEP_collectable_Object);
	/**
	 * Family presets are type 29 with two values. The first is 0, 1 or 2 across father, mother and
	 * son, and the second is 0 for the help variants and 1 for the cheer variants; new int[2]
	 * supplies the father's {0, 0}.
	 */
	static int[] IEP_Family_Father_Help = new int[2];
	static InitialisationElement IE_Family_Father_Help = new InitialisationElement(29, IEP_Family_Father_Help);
	static int[] IEP_Family_Mother_Help = { 1, 0 };
	static InitialisationElement IE_Family_Mother_Help = new InitialisationElement(29, IEP_Family_Mother_Help);
	static int[] IEP_Family_Son_Help = { 2, 0 };
	static InitialisationElement IE_Family_Son_Help = new InitialisationElement(29, IEP_Family_Son_Help);
	static int[] IEP_Family_Father_Cheer = { 0, 1 };
	static InitialisationElement IE_Family_Father_Cheer = new InitialisationElement(29, IEP_Family_Father_Cheer);
	static int[] IEP_Family_Mother_Cheer = { 1, 1 };
	static InitialisationElement IE_Family_Mother_Cheer = new InitialisationElement(29, IEP_Family_Mother_Cheer);
	static int[] IEP_Family_Son_Cheer = { 2, 1 };
	static InitialisationElement IE_Family_Son_Cheer = new InitialisationElement(29, IEP_Family_Son_Cheer);
	static InitialisationElement IE_visual_effect_orb = new InitialisationElement(13, IEP_None);
	static InitialisationElement IE_Moving_Platform = new InitialisationElement(21, IEP_None);
	/**
	 * Electric link pieces are type 24: straight 0, corner 1, end 2.
	 */
	static int[] IEP_ElecLink_Straight = new int[1];
	static InitialisationElement IE_ElecLink_Straight = new InitialisationElement(24, IEP_ElecLink_Straight);
	static int[] IEP_ElecLink_Corner = { 1 };
	static InitialisationElement IE_ElecLink_Corner = new InitialisationElement(24, IEP_ElecLink_Corner);
	static int[] IEP_ElecLink_End = { 2 };
	static InitialisationElement IE_ElecLink_End = new InitialisationElement(24, IEP_ElecLink_End);
	static int[] IEP_Objective_destroy = new int[1];
	static InitialisationElement IE_Objective_Destroy = new InitialisationElement(28, IEP_Objective_destroy);
	static int[] IEP_Objective_Activate = { 1 };
	static InitialisationElement IE_Objective_Activate = new InitialisationElement(28, IEP_Objective_Activate);
	static InitialisationElement IE_Hole = new InitialisationElement(23, IEP_None);
	static InitialisationElement IE_EXTRA_ADD = new InitialisationElement(30, IEP_None);
	
	/**
	 * The torch reuses type 13, the same id as IE_visual_effect_orb, and only its parameter value
	 * of 10 tells them apart.
	 */
	static int[] IEP_Torch =	{ 10 };
	static InitialisationElement IE_Torch = new InitialisationElement(13, IEP_Torch);
	
	/**
	 * Switches are type 8 with four values. The first is the colour, 0 to 5 from red to purple.
	 * The second is 1 for the "or" variants and 0 for the "and" variants. The third is the mode:
	 * once 0, toggle 1, weight 2, timer 3.
	 */
	static int[] IEP_switch_red_or_once = 		{ 0, 1, 0, 0, };
	static InitialisationElement IE_switch_red_or_once = new InitialisationElement(8, IEP_switch_red_or_once);
	static int[] IEP_switch_red_and_once = 		{ 0, 0, 0, 0, };
	static InitialisationElement IE_switch_red_and_once = new InitialisationElement(8, IEP_switch_red_and_once);
	static int[] IEP_switch_red_or_toggle = 	{ 0, 1, 1, 0, };
	static InitialisationElement IE_switch_red_or_toggle = new InitialisationElement(8, IEP_switch_red_or_toggle);
	static int[] IEP_switch_red_and_toggle = 	{ 0, 0, 1, 0, };
	static InitialisationElement IE_switch_red_and_toggle = new InitialisationElement(8, IEP_switch_red_and_toggle);
	static int[] IEP_switch_red_or_weight =		{ 0, 1, 2, 0, };
	static InitialisationElement IE_switch_red_or_weight = new InitialisationElement(8, IEP_switch_red_or_weight);
	static int[] IEP_switch_red_and_weight = 	{ 0, 0, 2, 0, };
	static InitialisationElement IE_switch_red_and_weight = new InitialisationElement(8, IEP_switch_red_and_weight);
	/**
	 * Only the timer variants carry a nonzero fourth value, 15, and it is the same in every
	 * colour.
	 */
	static int[] IEP_switch_red_or_timer = 		{ 0, 1, 3, 15 };
	static InitialisationElement IE_switch_red_or_timer = new InitialisationElement(8, IEP_switch_red_or_timer);
	static int[] IEP_switch_red_and_timer = 		{ 0, 0, 3, 15 };
	static InitialisationElement IE_switch_red_and_timer = new InitialisationElement(8, IEP_switch_red_and_timer);
	static int[] IEP_switch_blue_or_once = 		{ 1, 1, 0, 0, };
	static InitialisationElement IE_switch_blue_or_once = new InitialisationElement(8, IEP_switch_blue_or_once);
	static int[] IEP_switch_blue_and_once = 	{ 1, 0, 0, 0, };
	static InitialisationElement IE_switch_blue_and_once = new InitialisationElement(8, IEP_switch_blue_and_once);
	static int[] IEP_switch_blue_or_toggle =	{ 1, 1, 1, 0, };
	static InitialisationElement IE_switch_blue_or_toggle = new InitialisationElement(8, IEP_switch_blue_or_toggle);
	static int[] IEP_switch_blue_and_toggle =	{ 1, 0, 1, 0, };
	static InitialisationElement IE_switch_blue_and_toggle = new InitialisationElement(8, IEP_switch_blue_and_toggle);
	static int[] IEP_switch_blue_or_weight = 	{ 1, 1, 2, 0, };
	static InitialisationElement IE_switch_blue_or_weight = new InitialisationElement(8, IEP_switch_blue_or_weight);
	static int[] IEP_switch_blue_and_weight = 	{ 1, 0, 2, 0, };
	static InitialisationElement IE_switch_blue_and_weight = new InitialisationElement(8, IEP_switch_blue_and_weight);
	static int[] IEP_switch_blue_or_timer =		{ 1, 1, 3, 15 };				
	static InitialisationElement IE_switch_blue_or_timer = new InitialisationElement(8, IEP_switch_blue_or_timer);
	static int[] IEP_switch_blue_and_timer =	{ 1, 0, 3, 15 };
	static InitialisationElement IE_switch_blue_and_timer = new InitialisationElement(8, IEP_switch_blue_and_timer);
	static int[] IEP_switch_yellow_or_once = 	{ 2, 1, 0, 0, };
	static InitialisationElement IE_switch_yellow_or_once = new InitialisationElement(8, IEP_switch_yellow_or_once);
	static int[] IEP_switch_yellow_and_once = 	{ 2, 0, 0, 0, };
	static InitialisationElement IE_switch_yellow_and_once = new InitialisationElement(8, IEP_switch_yellow_and_once);
	static int[] IEP_switch_yellow_or_toggle = 	{ 2, 1, 1, 0, };
	static InitialisationElement IE_switch_yellow_or_toggle = new InitialisationElement(8, IEP_switch_yellow_or_toggle);
	static int[] IEP_switch_yellow_and_toggle = { 2, 0, 1, 0, };
	static InitialisationElement IE_switch_yellow_and_toggle = new InitialisationElement(8, IEP_switch_yellow_and_toggle);
	static int[] IEP_switch_yellow_or_weight = 	{ 2, 1, 2, 0, };
	static InitialisationElement IE_switch_yellow_or_weight = new InitialisationElement(8, IEP_switch_yellow_or_weight);
	static int[] IEP_switch_yellow_and_weight = { 2, 0, 2, 0, };
	static InitialisationElement IE_switch_yellow_and_weight = new InitialisationElement(8, IEP_switch_yellow_and_weight);
	static int[] IEP_switch_yellow_or_timer = 	{ 2, 1, 3, 15 };
	static InitialisationElement IE_switch_yellow_or_timer = new InitialisationElement(8, IEP_switch_yellow_or_timer);
	static int[] IEP_switch_yellow_and_timer = 	{ 2, 0, 3, 15 };
	static InitialisationElement IE_switch_yellow_and_timer = new InitialisationElement(8, IEP_switch_yellow_and_timer);
	static int[] IEP_switch_green_or_once = 	{ 3, 1, 0, 0, };
	static InitialisationElement IE_switch_green_or_once = new InitialisationElement(8, IEP_switch_green_or_once);
	static int[] IEP_switch_green_and_once = 	{ 3, 0, 0, 0, };
	static InitialisationElement IE_switch_green_and_once = new InitialisationElement(8, IEP_switch_green_and_once);
	static int[] IEP_switch_green_or_toggle = 	{ 3, 1, 1, 0, };
	static InitialisationElement IE_switch_green_or_toggle = new InitialisationElement(8, IEP_switch_green_or_toggle);
	static int[] IEP_switch_green_and_toggle = 	{ 3, 0, 1, 0, };
	static InitialisationElement IE_switch_green_and_toggle = new InitialisationElement(8, IEP_switch_green_and_toggle);
	static int[] IEP_switch_green_or_weight = 	{ 3, 1, 2, 0, };
	static InitialisationElement IE_switch_green_or_weight = new InitialisationElement(8, IEP_switch_green_or_weight);
	static int[] IEP_switch_green_and_weight = 	{ 3, 0, 2, 0, };
	static InitialisationElement IE_switch_green_and_weight = new InitialisationElement(8, IEP_switch_green_and_weight);
	static int[] IEP_switch_green_or_timer = 	{ 3, 1, 3, 15 };
	static InitialisationElement IE_switch_green_or_timer = new InitialisationElement(8, IEP_switch_green_or_timer);
	static int[] IEP_switch_green_and_timer = 	{ 3, 0, 3, 15 };
	static InitialisationElement IE_switch_green_and_timer = new InitialisationElement(8, IEP_switch_green_and_timer);
	static int[] IEP_switch_orange_or_once = 	{ 4, 1, 0, 0, };
	static InitialisationElement IE_switch_orange_or_once = new InitialisationElement(8, IEP_switch_orange_or_once);
	static int[] IEP_switch_orange_and_once = 	{ 4, 0, 0, 0, };
	static InitialisationElement IE_switch_orange_and_once = new InitialisationElement(8, IEP_switch_orange_and_once);
	static int[] IEP_switch_orange_or_toggle = 	{ 4, 1, 1, 0, };
	static InitialisationElement IE_switch_orange_or_toggle = new InitialisationElement(8, IEP_switch_orange_or_toggle);
	static int[] IEP_switch_orange_and_toggle = { 4, 0, 1, 0, };
	static InitialisationElement IE_switch_orange_and_toggle = new InitialisationElement(8, IEP_switch_orange_and_toggle);
	static int[] IEP_switch_orange_or_weight = 	{ 4, 1, 2, 0, };
	static InitialisationElement IE_switch_orange_or_weight = new InitialisationElement(8, IEP_switch_orange_or_weight);
	static int[] IEP_switch_orange_and_weight = { 4, 0, 2, 0, };
	static InitialisationElement IE_switch_orange_and_weight = new InitialisationElement(8, IEP_switch_orange_and_weight);
	static int[] IEP_switch_orange_or_timer = 	{ 4, 1, 3, 15 };
	static InitialisationElement IE_switch_orange_or_timer = new InitialisationElement(8, IEP_switch_orange_or_timer);
	static int[] IEP_switch_orange_and_timer = 	{ 4, 0, 3, 15 };
	static InitialisationElement IE_switch_orange_and_timer = new InitialisationElement(8, IEP_switch_orange_and_timer);
	static int[] IEP_switch_purple_or_once = 	{ 5, 1, 0, 0, };
	static InitialisationElement IE_switch_purple_or_once = new InitialisationElement(8, IEP_switch_purple_or_once);
	static int[] IEP_switch_purple_and_once = 	{ 5, 0, 0, 0, };
	static InitialisationElement IE_switch_purple_and_once = new InitialisationElement(8, IEP_switch_purple_and_once);
	static int[] IEP_switch_purple_or_toggle = 	{ 5, 1, 1, 0, };
	static InitialisationElement IE_switch_purple_or_toggle = new InitialisationElement(8, IEP_switch_purple_or_toggle);
	static int[] IEP_switch_purple_and_toggle = { 5, 0, 1, 0, };
	static InitialisationElement IE_switch_purple_and_toggle = new InitialisationElement(8, IEP_switch_purple_and_toggle);
	static int[] IEP_switch_purple_or_weight = 	{ 5, 1, 2, 0, };
	static InitialisationElement IE_switch_purple_or_weight = new InitialisationElement(8, IEP_switch_purple_or_weight);
	static int[] IEP_switch_purple_and_weight = { 5, 0, 2, 0, };
	static InitialisationElement IE_switch_purple_and_weight = new InitialisationElement(8, IEP_switch_purple_and_weight);
	static int[] IEP_switch_purple_or_timer = 	{ 5, 1, 3, 15 };
	static InitialisationElement IE_switch_purple_or_timer = new InitialisationElement(8, IEP_switch_purple_or_timer);
	static int[] IEP_switch_purple_and_timer = 	{ 5, 0, 3, 15 };
	static InitialisationElement IE_switch_purple_and_timer = new InitialisationElement(8, IEP_switch_purple_and_timer);
	
	/**
	 * The array has 200 slots, and every slot the static block does not write stays null, so any
	 * lookup must handle null. An index outside 0 to 199 throws ArrayIndexOutOfBoundsException.
	 * The final modifier fixes only the array reference; any code can still replace the entries.
	 */
	public static final InitialisationElement[] IES_InitElements = new InitialisationElement[200];
	/**
	 * Java runs static initialisers in textual order, so every IE_ field above already holds its
	 * object by the time this block reads it.
	 */
	static
	{
		// The write cursor. Writing with count++ as the index stores the element and then
		// advances, while a bare count++ leaves that slot null.
		int count = 0;
		
		// Within each group the slots follow the order toggle, once, timer, weight, which is mode
		// values 1, 0, 3, 2 and not the order the switches are declared in.
		IES_InitElements[count++] = IE_switch_red_and_toggle;
		IES_InitElements[count++] = IE_switch_red_and_once;
		IES_InitElements[count++] = IE_switch_red_and_timer;
		IES_InitElements[count++] = IE_switch_red_and_weight;
		
		// Slots 4 and 5 stay null. With the matching pair after the "or" group, each colour takes
		// 12 slots.
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_red_or_toggle;
		IES_InitElements[count++] = IE_switch_red_or_once;
		IES_InitElements[count++] = IE_switch_red_or_timer;
		IES_InitElements[count++] = IE_switch_red_or_weight;
		
		count++;
		count++;
		
		// Colour c starts at slot 12c: its "and" group fills 12c to 12c+3 and its "or" group 12c+6
		// to 12c+9. For example, blue or timer is 12 + 6 + 2 = 20.
		IES_InitElements[count++] = IE_switch_blue_and_toggle;
		IES_InitElements[count++] = IE_switch_blue_and_once;
		IES_InitElements[count++] = IE_switch_blue_and_timer;
		IES_InitElements[count++] = IE_switch_blue_and_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_blue_or_toggle;
		IES_InitElements[count++] = IE_switch_blue_or_once;
		IES_InitElements[count++] = IE_switch_blue_or_timer;
		IES_InitElements[count++] = IE_switch_blue_or_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_yellow_and_toggle;
		IES_InitElements[count++] = IE_switch_yellow_and_once;
		IES_InitElements[count++] = IE_switch_yellow_and_timer;
		IES_InitElements[count++] = IE_switch_yellow_and_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_yellow_or_toggle;
		IES_InitElements[count++] = IE_switch_yellow_or_once;
		IES_InitElements[count++] = IE_switch_yellow_or_timer;
		IES_InitElements[count++] = IE_switch_yellow_or_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_green_and_toggle;
		IES_InitElements[count++] = IE_switch_green_and_once;
		IES_InitElements[count++] = IE_switch_green_and_timer;
		IES_InitElements[count++] = IE_switch_green_and_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_green_or_toggle;
		IES_InitElements[count++] = IE_switch_green_or_once;
		IES_InitElements[count++] = IE_switch_green_or_timer;
		IES_InitElements[count++] = IE_switch_green_or_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_orange_and_toggle;
		IES_InitElements[count++] = IE_switch_orange_and_once;
		IES_InitElements[count++] = IE_switch_orange_and_timer;
		IES_InitElements[count++] = IE_switch_orange_and_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_orange_or_toggle;
		IES_InitElements[count++] = IE_switch_orange_or_once;
		IES_InitElements[count++] = IE_switch_orange_or_timer;
		IES_InitElements[count++] = IE_switch_orange_or_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_purple_and_toggle;
		IES_InitElements[count++] = IE_switch_purple_and_once;
		IES_InitElements[count++] = IE_switch_purple_and_timer;
		IES_InitElements[count++] = IE_switch_purple_and_weight;
		
		count++;
		count++;
		
		IES_InitElements[count++] = IE_switch_purple_or_toggle;
		IES_InitElements[count++] = IE_switch_purple_or_once;
		IES_InitElements[count++] = IE_switch_purple_or_timer;
		IES_InitElements[count++] = IE_switch_purple_or_weight;

		// Purple's "or" group ends at slot 69, and these two gaps leave 70 and 71 null, so count
		// is 72 when the doors begin.
		count++;
		count++;

		//Basic Doors
		IES_InitElements[count++] = IE_door_internal_red;
		// The red internal door lands at slot 72 on the line above, so blue, yellow and green take
		// 73, 74 and 75.
		IES_InitElements[count++] = IE_door_internal_blue;
		IES_InitElements[count++] = IE_door_internal_yellow;
		IES_InitElements[count++] = IE_door_internal_green;
		
		// Slots 76 and 77 stay null, and the pushable block and pit cover then fill 78 and 79.
		count++;
		count++;
		
		//Pushable Block
		IES_InitElements[count++] = IE_pushable_block;
		
		//Pit Cover
		IES_InitElements[count++] = IE_door_pit_cover;
		
		//Breakable Floor and Moving Wall
		IES_InitElements[count++] = IE_Breakable_floor;
		// The breakable floor takes slot 80 on the line above, and IE_Move_Wall_Four takes 81.
		IES_InitElements[count++] = IE_Move_Wall_Four;
		
		//Spikes
		IES_InitElements[count++] = IE_spike_floor;
		
		//Spikes
		IES_InitElements[count++] = IE_spike_floor;
		
		// Slots 82 and 83 both hold the same IE_spike_floor object, so they are not independent,
		// and slot 84 is left null.
		count++;
		
		//Moving Platform
		IES_InitElements[count++] = IE_Moving_Platform;
		
		// The moving platform lands at 85 on the line above; the metal block and ice block take 86
		// and 87.
		IES_InitElements[count++] = IE_Metal_block;
		IES_InitElements[count++] = IE_Ice_Block;

		//Locked Doors
		IES_InitElements[count++] = IE_door_external_bronze;
		// The bronze door on the line above sits at 88, matching EXTERNAL_DOOR_IES_START; silver
		// and gold follow at 89 and 90.
		IES_InitElements[count++] = IE_door_external_silver;
		IES_InitElements[count++] = IE_door_external_gold;

		//Internal and Objective Doors
		IES_InitElements[count++] = IE_door_internal_red;
		// Together with the line above, slots 91 to 95 all point to the one IE_door_internal_red
		// object, which also fills slot 72.
		IES_InitElements[count++] = IE_door_internal_red;
		IES_InitElements[count++] = IE_door_internal_red;
		IES_InitElements[count++] = IE_door_internal_red;
		IES_InitElements[count++] = IE_door_internal_red;
		// The objective door lands at 96, after the five repeated red doors.
		IES_InitElements[count++] = IE_door_external_objective;

		// Slot 97 stays null. IE_Move_Wall_Three and the laser gate spike then take 98 and 99,
		// leaving count at 100.
		count++;

		//Moving
		IES_InitElements[count++] = IE_Move_Wall_Three;
		
		//Spikes
		IES_InitElements[count++] = IE_spike_lasergate;

		// Jumps the cursor forward, so slots 100 to 127 stay null. This works only while the
		// sections above end below 128; past that, this line would move count back and overwrite
		// earlier slots.
		count = 128;

		//Collectables
		IES_InitElements[count++] = IE_collectable_bronze_key;
		// The bronze key on the line above sits at 128; silver and gold take 129 and 130.
		IES_InitElements[count++] = IE_collectable_silver_key;
		IES_InitElements[count++] = IE_collectable_gold_key;

		// Slots 131 to 133 stay null. The activate objective then takes 134 and time energy 135.
		count++;
		count++;
		count++;

		//Basic Objectives
		IES_InitElements[count++] = IE_Objective_Activate; //Objective

		//Collectables
		IES_InitElements[count++] = IE_collectable_time_energy;			//TIME ENERGY
		// All three of these slots, 136 to 138, hold the same IE_collectable_Object reference.
		IES_InitElements[count++] = IE_collectable_Object;
		IES_InitElements[count++] = IE_collectable_Object;
		IES_InitElements[count++] = IE_collectable_Object;

		// Five gaps leave slots 139 to 143 null, so the magnet switch lands at 144.
		count++;
		count++;
		count++;
		count++;
		count++;

		//Magnet Switch
		IES_InitElements[count++] = IE_Magnet_Switch;


		// Slot 145 stays null. The hole and the stun electric switch take 146 and 147.
		count++;

		//Hole
		IES_InitElements[count++] = IE_Hole;
		//Electric Switch
		IES_InitElements[count++] = IE_Electric_Switch;
		// The portal entrance lands at slot 148, separate from the exit and the objective at 155
		// and 156.
		IES_InitElements[count++] = IE_Portal_Entrance;

		// Slot 149 stays null before the electric link pieces.
		count++;

		//Electric Link
		IES_InitElements[count++] = IE_ElecLink_Corner;
		// The corner, parameter 1, sits at 150 ahead of straight (0) at 151 and end (2) at 152, so
		// slot order here does not follow parameter order.
		IES_InitElements[count++] = IE_ElecLink_Straight;
		IES_InitElements[count++] = IE_ElecLink_End;

		// Slot 153 stays null, and the deactivating electric switch takes 154.
		count++;

		//Electric Switch (deactivate)
		IES_InitElements[count++] = IE_Electric_Switch_Deactivate;

		//Portal
		IES_InitElements[count++] = IE_Portal_Exit;
		// The portal exit on the line above takes 155, and the portal objective takes 156.
		IES_InitElements[count++] = IE_Portal_Objective;

		// Slot 157 stays null. The destroy objective takes 158 and the torch 159, leaving count at
		// 160.
		count++;

		//Objectives
		IES_InitElements[count++] = IE_Objective_Destroy;

		//Torch
		IES_InitElements[count++] = IE_Torch;

		// Slots 160 to 175 stay null. As with the jump to 128, the section above must end below
		// 176 or this line would move count back.
		count = 176;

		//Tardis
		IES_InitElements[count++] = IE_tardis;

		//Cybermen
		IES_InitElements[count++] = IE_cyberman_delete;
		// The tardis on the line above lands at 176; the delete and laser cybermen take 177 and
		// 178.
		IES_InitElements[count++] = IE_cyberman_laser;

		// Slot 179 stays null.
		count++;

		//Silurians
		IES_InitElements[count++] = IE_silurian_masked;
		// The masked silurian is at 180 on the line above, and the unmasked one takes 181.
		IES_InitElements[count++] = IE_silurian_unmasked;

		// Slot 182 stays null.
		count++;

		//Daleks
		IES_InitElements[count++] = IE_dalek_red;
		// The red dalek is at 183 on the line above; blue and orange take 184 and 185.
		IES_InitElements[count++] = IE_dalek_blue;
		IES_InitElements[count++] = IE_dalek_orange;

		// Slot 186 stays null.
		count++;

		//Family
		IES_InitElements[count++] = IE_Family_Father_Help;
		// The father help preset sits at 187 on the line above. Mother help and son help take 188
		// and 189, and the three cheer presets fill 190 to 192 in the same family order.
		IES_InitElements[count++] = IE_Family_Mother_Help;
		IES_InitElements[count++] = IE_Family_Son_Help;
		IES_InitElements[count++] = IE_Family_Father_Cheer;
		IES_InitElements[count++] = IE_Family_Mother_Cheer;
		IES_InitElements[count++] = IE_Family_Son_Cheer;

		// IE_EXTRA_ADD, type 30, takes slot 193. The cursor finishes at 194, so slots 194 to 199
		// stay null.
		IES_InitElements[count++] = IE_EXTRA_ADD;
	};
};
