/*
 * Defines the game's fixed map data as public static tables: map elements for each visual theme,
 * 65-slot tables that give the element for each slot number, 37-entry item id tables, material and
 * light presets, light environments, and the map themes and episodes built from all of these.
 * Everything is built once, when the class is first loaded. Field initialisers run from top to
 * bottom, and then the static block creates the episodes and configures each MapTheme through its
 * setters. A theme combines one element table, one item table, model and texture ids, four camera
 * pan points and a ten-slot light environment array. Each episode pairs a map file path with a
 * theme and two GameScript values. The LIGHT_ENVIRONMENT_ constants index all_light_environments
 * and all_light_descriptions in parallel.
 */
package com.callaria.doctorwho.data;

import com.badlogic.gdx.math.Vector3;
import com.callaria.doctorwho.components.GameScript;
import com.callaria.doctorwho.components.map.Light;
import com.callaria.doctorwho.components.map.LightDescription;
import com.callaria.doctorwho.components.map.LightEnvironment;
import com.callaria.doctorwho.components.map.MapElement;
import com.callaria.doctorwho.components.map.MapTheme;
import com.callaria.doctorwho.components.map.MapUnit;
import com.callaria.doctorwho.components.map.Material;

/**
 * Has only static members and one static initialiser, so the first access to any member builds
 * every table, theme and episode in declaration order. A field initialiser may name, by simple
 * name, only fields declared above it. Moving a table above the elements it lists, or an array
 * above the environments it holds, therefore fails to compile with an illegal forward reference.
 */
public class MapElements {
	
	/**
	 * Positions in all_light_environments and all_light_descriptions, which list their entries in
	 * exactly this order. For example, LIGHT_ENVIRONMENT_INCA = 4 selects LENV_Inca and
	 * LDESC_inca. Adding an environment means appending it to both arrays at the same position and
	 * raising NUM_LIGHT_ENVIRONMENTS.
	 */
	public static final int LIGHT_ENVIRONMENT_TELOS_0 = 0;
	public static final int LIGHT_ENVIRONMENT_CATHEDRAL_0 = 1;
	public static final int LIGHT_ENVIRONMENT_CATHEDRAL_1 = 2;
	public static final int LIGHT_ENVIRONMENT_DALEK = 3;
	public static final int LIGHT_ENVIRONMENT_INCA = 4;
	public static final int LIGHT_ENVIRONMENT_SILURIAN = 5;
	public static final int LIGHT_ENVIRONMENT_SILURIANCAVE = 6;
	public static final int LIGHT_ENVIRONMENT_TIMESHIP = 7;
	public static final int LIGHT_ENVIRONMENT_LONDON = 8;
	/**
	 * Equals the length of both all_light_environments and all_light_descriptions, nine entries
	 * each. A loop from 0 to this value visits every environment once.
	 */
	public static final int NUM_LIGHT_ENVIRONMENTS = 9;
	
	/**
	 * The sentinel element wrapped by MU_void. It is the only element with -1 as the first
	 * argument and 11.0 as the fourth. It is also the only one that pairs the block value 1 with a
	 * third value of -1.0, so no slot in any table refers to it.
	 */
	public static MapElement ME_map_edge_block = new MapElement(-1, 1, -1.0f, 11.0f, true, false, false);
	
	/**
	 * The generic elements used by MES_Cathedral_Set and MES_test_set. Every element definition
	 * follows the same argument patterns. Floors pass 0, -1.0, 1.0. Plain blocks pass 1, 0.0, 1.0.
	 * Pits pass 2, -1.0, 0.0. Crawlable elements pass 1, 1.0 and set the seventh flag. Only the
	 * spike tiles clear the fifth flag, and only the climbable blocks set the sixth flag. A new
	 * element should copy the row it imitates.
	 */
	public static MapElement ME_basic_floor = new MapElement(19, 0, -1.0f, 1.0f, true, false, false);
	/**
	 * Floor variants B to E differ from the basic floor only in their first argument. Within each
	 * theme, that argument usually runs consecutively, here 19 to 23.
	 */
	public static MapElement ME_basic_floorB = new MapElement(20, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_basic_floorC = new MapElement(21, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_basic_floorD = new MapElement(22, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_basic_floorE = new MapElement(23, 0, -1.0f, 1.0f, true, false, false);
	/**
	 * The element placed in most spare slots of MES_Cathedral_Set. Slots 13 to 16, 28 to 30, 35,
	 * 39 to 46, 49, 51 and 53 to 64 all hold this same instance.
	 */
	public static MapElement ME_basic_block = new MapElement(31, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_basic_pit = new MapElement(57, 2, -1.0f, 0.0f, true, false, false);
	/**
	 * Uses the floor's first argument, 19, together with the block values 1, 0.0 and 1.0. Each
	 * themed invisible block follows the same pairing with its own floor's value, for example 88
	 * for Telos and 186 for Dalek.
	 */
	public static MapElement ME_invisible_block = new MapElement(19, 1, 0.0f, 1.0f, true, false, false);
	/**
	 * Differs from ME_invisible_block only in its third value, 1.0 instead of 0.0, and in the set
	 * seventh flag. ME_basic_crawlable_block relates to ME_basic_block in the same way.
	 */
	public static MapElement ME_invisible_crawlable_block = new MapElement(19, 1, 1.0f, 1.0f, true, false, true);
	/**
	 * In most tables the climbable block sits at slot 17, directly before the crawlable element at
	 * 18 and the invisible crawlable block at 19.
	 */
	public static MapElement ME_basic_climbable_block = new MapElement(52, 1, 0.0f, 1.0f, true, true, false);
	public static MapElement ME_basic_crawlable_block = new MapElement(31, 1, 1.0f, 1.0f, true, false, true);
	/**
	 * With a cleared fifth flag, spike tiles differ from ordinary floors of the same theme only in
	 * that flag and their first argument. Most tables place the spike tile at slot 7.
	 */
	public static MapElement ME_cathedral_spike_floor_tile = new MapElement(50, 0, -1.0f, 1.0f, false, false, false);
	public static MapElement ME_cathedral_table_crawlable_2x1 = new MapElement(51, 1, 1.0f, 1.0f, true, false, true);

	/**
	 * The Cathedral decorations pass 1.0 as their fourth value, while the decorations of every
	 * other theme below pass 2.0. All of them pass the block values 1 and 0.0 and set the seventh
	 * flag. In MES_Cathedral_Set, the size tags in the names match slot groups: 1x1 at 20 to 27,
	 * 2x1 at 32 to 34, 3x1 at 36 to 38, then 2x3, 2x4 and 3x3 at 47, 48, 50 and 52.
	 */
	public static MapElement ME_cathedral_Deco_1x1_A = new MapElement(32, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_1x1_B = new MapElement(33, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_1x1_C = new MapElement(34, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_1x1_D = new MapElement(36, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_1x1_E = new MapElement(37, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_1x1_F = new MapElement(38, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_2x1_A = new MapElement(39, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_2x1_B = new MapElement(41, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_2x1_C = new MapElement(42, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_3x1_A = new MapElement(43, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_3x1_B = new MapElement(44, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_3x1_C = new MapElement(45, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_2x3_A = new MapElement(46, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_2x3_B = new MapElement(47, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_2x4_A = new MapElement(48, 1, 0.0f, 1.0f, true, false, true);
	public static MapElement ME_cathedral_Deco_3x3_A = new MapElement(49, 1, 0.0f, 1.0f, true, false, true);

	/**
	 * The Telos counterparts of the generic elements, with the same argument patterns and Telos
	 * first values. The basic floor and both invisible blocks share 88. The basic block and the
	 * crawlable block share 100.
	 */
	public static MapElement ME_Telos_basic_floor = new MapElement(88, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Telos_basic_floorB = new MapElement(89, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Telos_basic_floorC = new MapElement(90, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Telos_basic_floorD = new MapElement(91, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Telos_basic_floorE = new MapElement(92, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Telos_basic_block = new MapElement(100, 1, 0.0f, 1.0f, true, false, false);
	/**
	 * Every pit passes 2, -1.0 and 0.0. Every theme table holds its pit in slots 8 to 10, and in
	 * all but MES_Silurian_set in slot 11 as well.
	 */
	public static MapElement ME_Telos_basic_pit = new MapElement(129, 2, -1.0f, 0.0f, true, false, false);
	public static MapElement ME_Telos_invisible_block = new MapElement(88, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Telos_invisible_crawlable_block = new MapElement(88, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_Telos_basic_climbable_block = new MapElement(124, 1, 0.0f, 1.0f, true, true, false);
	public static MapElement ME_Telos_basic_crawlable_block = new MapElement(100, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_Telos_spike_floor_tile = new MapElement(122, 0, -1.0f, 1.0f, false, false, false);
	public static MapElement ME_Telos_table_crawlable_2x1 = new MapElement(123, 1, 1.0f, 1.0f, true, false, true);
	/**
	 * Unlike the Cathedral decorations, Telos decorations pass 2.0 as their fourth value. The
	 * first arguments increase with the size tag but skip some values, for example 102 to 104 and
	 * 108 to 110.
	 */
	public static MapElement ME_Telos_1x1_DecoA = new MapElement(101, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x1_DecoB = new MapElement(102, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x1_DecoC = new MapElement(104, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x1_DecoD = new MapElement(105, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x2_DecoA = new MapElement(106, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x3_DecoA = new MapElement(107, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x3_DecoB = new MapElement(108, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x3_DecoC = new MapElement(110, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x4_DecoA = new MapElement(112, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_1x4_DecoB = new MapElement(113, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_2x2_DecoA = new MapElement(114, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_2x2_DecoB = new MapElement(116, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_2x3_DecoA = new MapElement(118, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Telos_4x4_DecoA = new MapElement(120, 1, 0.0f, 2.0f, true, false, true);
	
	/**
	 * Silurian decorations run from 346 to 364 in first argument and are spread over slots 20 to
	 * 56 of MES_Silurian_set, grouped by the size in the name. They also serve
	 * MT_SilurianCave_theme, which shares that table.
	 */
	public static MapElement ME_Silurian_1x1_DecoA = new MapElement(346, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x1_DecoB = new MapElement(347, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x1_DecoC = new MapElement(348, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x1_DecoD = new MapElement(349, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x1_DecoE = new MapElement(350, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x1_DecoF = new MapElement(352, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x2_DecoA = new MapElement(353, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x2_DecoB = new MapElement(354, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x3_DecoA = new MapElement(355, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x4_DecoA = new MapElement(356, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_1x4_DecoB = new MapElement(357, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_2x2_DecoA = new MapElement(358, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_2x2_DecoB = new MapElement(359, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_2x3_DecoA = new MapElement(360, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_2x3_DecoB = new MapElement(361, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_2x4_DecoA = new MapElement(362, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Silurian_4x4_DecoA = new MapElement(363, 1, 0.0f, 2.0f, true, false, false);
	public static MapElement ME_Silurian_6x6_DecoA = new MapElement(364, 1, 0.0f, 2.0f, true, false, true);
	/**
	 * Five Silurian floor variants from 341 to 345. MES_Silurian_set places them in slots 0 to 4,
	 * repeats the basic floor at 5 and 6, and puts floor E at 11 as well.
	 */
	public static MapElement ME_Silurian_basic_floor = new MapElement(341, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Silurian_basic_floorB = new MapElement(342, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Silurian_basic_floorC = new MapElement(343, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Silurian_basic_floorD = new MapElement(344, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Silurian_basic_floorE = new MapElement(345, 0, -1.0f, 1.0f, true, false, false);
	/**
	 * Silurian and TimeShip have two wall elements in place of a single basic block. The walls use
	 * the block values 1, 0.0 and 1.0. In MES_Silurian_set, wall A fills slots 13, 15, 16 and 26
	 * to 30, and wall B fills 14.
	 */
	public static MapElement ME_Silurian_basic_wallA = new MapElement(339, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Silurian_basic_wallB = new MapElement(340, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Silurian_basic_pit = new MapElement(379, 2, -1.0f, 0.0f, true, false, false);
	/**
	 * Uses 341 like ME_Silurian_basic_floor. Silurian_Items also starts with 341.
	 */
	public static MapElement ME_Silurian_invisible_block = new MapElement(341, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Silurian_invisible_crawlable_block = new MapElement(341, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_Silurian_basic_climbable_block = new MapElement(378, 1, 0.0f, 1.0f, true, true, false);
	public static MapElement ME_Silurian_spike_floor_tile = new MapElement(376, 0, -1.0f, 1.0f, false, false, false);
	public static MapElement ME_Silurian_crawlable_2x1 = new MapElement(365, 1, 1.0f, 1.0f, true, false, true);

	/**
	 * TimeShip decorations use 408 to 421 with fourth value 2.0. MES_TimeShip_set repeats 1x1
	 * decoration C in slots 22 to 26.
	 */
	public static MapElement ME_TimeShip_1x1_DecoA = new MapElement(408, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_1x1_DecoB = new MapElement(409, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_1x1_DecoC = new MapElement(410, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_1x2_DecoA = new MapElement(411, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_1x2_DecoB = new MapElement(412, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_1x3_DecoA = new MapElement(414, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_1x3_DecoB = new MapElement(415, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_2x3_DecoA = new MapElement(417, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_2x4_DecoA = new MapElement(418, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_2x4_DecoB = new MapElement(419, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_4x4_DecoA = new MapElement(420, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_TimeShip_6x6_DecoA = new MapElement(421, 1, 0.0f, 2.0f, true, false, true);
	/**
	 * The first arguments of the TimeShip floors are not in name order. The basic floor uses 404,
	 * while floor B uses 403, the value shared by both TimeShip invisible blocks and the first
	 * entry of TimeShip_Items.
	 */
	public static MapElement ME_TimeShip_basic_floor = new MapElement(404, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_TimeShip_basic_floorB = new MapElement(403, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_TimeShip_basic_floorC = new MapElement(405, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_TimeShip_basic_floorD = new MapElement(406, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_TimeShip_basic_floorE = new MapElement(407, 0, -1.0f, 1.0f, true, false, false);
	/**
	 * The two TimeShip walls appear in MES_TimeShip_set only at slots 13 and 14. Every other spare
	 * slot of that table holds the basic floor.
	 */
	public static MapElement ME_TimeShip_basic_wallA = new MapElement(401, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_TimeShip_basic_wallB = new MapElement(402, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_TimeShip_basic_pit = new MapElement(435, 2, -1.0f, 0.0f, true, false, false);
	public static MapElement ME_TimeShip_invisible_block = new MapElement(403, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_TimeShip_invisible_crawlable_block = new MapElement(403, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_TimeShip_basic_climbable_block = new MapElement(434, 1, 0.0f, 1.0f, true, true, false);
	public static MapElement ME_TimeShip_spike_floor_tile = new MapElement(432, 0, -1.0f, 1.0f, false, false, false);
	public static MapElement ME_TimeShip_crawlable_2x1 = new MapElement(365, 1, 1.0f, 1.0f, true, false, true);

	/**
	 * Dalek decorations pass 2.0 as their fourth value. Their first arguments are not in name
	 * order: 1x1 decoration A uses 157 and B uses 174.
	 */
	public static MapElement ME_Dalek_1x1_DecoA = new MapElement(157, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x1_DecoB = new MapElement(174, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x1_DecoC = new MapElement(158, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x1_DecoD = new MapElement(159, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x1_DecoE = new MapElement(159, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x1_DecoF = new MapElement(161, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x2_DecoA = new MapElement(162, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x2_DecoB = new MapElement(163, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x3_DecoA = new MapElement(164, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_1x4_DecoA = new MapElement(166, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_2x2_DecoA = new MapElement(167, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_2x2_DecoB = new MapElement(168, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_2x4_DecoA = new MapElement(169, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_3x3_DecoA = new MapElement(170, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_6x6_DecoA = new MapElement(171, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Dalek_6x6_DecoB = new MapElement(172, 1, 0.0f, 2.0f, true, false, true);
	/**
	 * Dalek floors run from 186 to 190. MES_Dalek_set repeats the basic floor in slots 2 and 3 and
	 * places variants C, E and D in slots 4 to 6.
	 */
	public static MapElement ME_Dalek_basic_floor = new MapElement(186, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Dalek_basic_floorB = new MapElement(187, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Dalek_basic_floorC = new MapElement(188, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Dalek_basic_floorD = new MapElement(189, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Dalek_basic_floorE = new MapElement(190, 0, -1.0f, 1.0f, true, false, false);
	/**
	 * The only Dalek plain block. MES_Dalek_set uses it in slots 13, 14 and 16 and fills its other
	 * spare slots with the basic floor instead.
	 */
	public static MapElement ME_Dalek_basic_block = new MapElement(173, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Dalek_invisible_block = new MapElement(186, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Dalek_invisible_crawlable_block = new MapElement(186, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_Dalek_basic_pit = new MapElement(194, 2, -1.0f, 0.0f, true, false, false);
	public static MapElement ME_Dalek_crawlable_2x1 = new MapElement(210, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_Dalek_basic_climbable_block = new MapElement(211, 1, 0.0f, 1.0f, true, true, false);
	public static MapElement ME_Dalek_spike_floor_tile = new MapElement(193, 0, -1.0f, 1.0f, false, false, false);

	/**
	 * Inca is the only theme with six floor variants, A to F. They fill slots 0 to 6 of
	 * MES_Inca_set, with the basic floor repeated at slot 3.
	 */
	public static MapElement ME_Inca_basic_floor = new MapElement(223, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_basic_floorB = new MapElement(224, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_basic_floorC = new MapElement(225, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_basic_floorD = new MapElement(226, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_basic_floorE = new MapElement(227, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_basic_floorF = new MapElement(228, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_basic_block = new MapElement(230, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_invisible_block = new MapElement(223, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_Inca_invisible_crawlable_block = new MapElement(223, 1, 1.0f, 1.0f, true, false, true);
	/**
	 * Eleven 1x1 decorations, A to K. They fill slots 20 to 30 of MES_Inca_set in order.
	 */
	public static MapElement ME_Inca_1x1_DecoA = new MapElement(231, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoB = new MapElement(232, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoC = new MapElement(233, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoD = new MapElement(234, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoE = new MapElement(235, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoF = new MapElement(236, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoG = new MapElement(237, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoH = new MapElement(238, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoI = new MapElement(239, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoJ = new MapElement(240, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x1_DecoK = new MapElement(238, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x2_DecoA = new MapElement(241, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x2_DecoB = new MapElement(242, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x3_DecoA = new MapElement(243, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x3_DecoB = new MapElement(244, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_1x3_DecoC = new MapElement(245, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_3x3_DecoA = new MapElement(249, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_4x4_DecoA = new MapElement(250, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_Inca_4x4_DecoB = new MapElement(251, 1, 0.0f, 2.0f, true, false, true);
	/**
	 * The only crawlable element with 3x1 in its name. It takes slot 18, where the other tables
	 * place a 2x1 crawlable element.
	 */
	public static MapElement ME_Inca_crawlable_3x1 = new MapElement(264, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_Inca_basic_climbable_block = new MapElement(263, 1, 0.0f, 1.0f, true, true, false);
	public static MapElement ME_Inca_spike_floor_tile = new MapElement(265, 0, -1.0f, 1.0f, false, false, false);
	public static MapElement ME_Inca_basic_pit = new MapElement(253, 2, -1.0f, 0.0f, true, false, false);
	
	/**
	 * London has only two floor variants. MES_London_set fills the other positions in slots 0 to 6
	 * with the basic floor.
	 */
	public static MapElement ME_London_basic_floor = new MapElement(282, 0, -1.0f, 1.0f, true, false, false);
	public static MapElement ME_London_basic_floorB = new MapElement(283, 0, -1.0f, 1.0f, true, false, false);
	/**
	 * Uses 315 as its first argument, while ME_London_crawlable_2x1 uses 317. MES_London_set
	 * places this block in slots 13 to 16 and 26 to 30.
	 */
	public static MapElement ME_London_basic_block = new MapElement(315, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_London_invisible_block = new MapElement(282, 1, 0.0f, 1.0f, true, false, false);
	public static MapElement ME_London_invisible_crawlable_block = new MapElement(282, 1, 1.0f, 1.0f, true, false, true);
	public static MapElement ME_London_1x1_DecoA = new MapElement(284, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x1_DecoB = new MapElement(285, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x1_DecoC = new MapElement(286, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x1_DecoD = new MapElement(287, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x1_DecoE = new MapElement(288, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x1_DecoF = new MapElement(289, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x2_DecoA = new MapElement(290, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x2_DecoB = new MapElement(291, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x2_DecoC = new MapElement(292, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x2_DecoD = new MapElement(292, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x3_DecoA = new MapElement(294, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x3_DecoB = new MapElement(295, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_1x3_DecoC = new MapElement(296, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_2x2_DecoA = new MapElement(297, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_2x2_DecoB = new MapElement(297, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_2x2_DecoC = new MapElement(297, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_2x4_DecoA = new MapElement(298, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_3x3_DecoA = new MapElement(299, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_4x4_DecoA = new MapElement(300, 1, 0.0f, 2.0f, true, false, true);
	public static MapElement ME_London_basic_climbable_block = new MapElement(312, 1, 0.0f, 1.0f, true, true, false);
	public static MapElement ME_London_spike_floor_tile = new MapElement(310, 0, -1.0f, 1.0f, false, false, false);
	public static MapElement ME_London_basic_pit = new MapElement(313, 2, -1.0f, 0.0f, true, false, false);
	public static MapElement ME_London_crawlable_2x1 = new MapElement(317, 1, 1.0f, 1.0f, true, false, true);

	
	/**
	 * A four-entry table used only by MT_test_theme. Slots 1 and 3 hold the same block. Valid slot
	 * numbers through this theme are 0 to 3, compared with 0 to 64 for the theme tables.
	 */
	public static MapElement[] MES_test_set={ME_basic_floor, ME_basic_block, ME_basic_pit, ME_basic_block};
	/**
	 * The index is the slot number shown in the trailing comments, and the value is the element
	 * for that slot. All seven theme tables have 65 entries and share a layout: floor variants in
	 * 0 to 6, pits in 8 to 10, an invisible block at 12 and 31, decorations from 20 upward grouped
	 * by size, and the remaining slots filled with a plain block or floor. The same instance often
	 * appears at many slots.
	 */
	public static MapElement[] MES_Cathedral_Set={
				ME_basic_floor,            ME_basic_floorB,          ME_basic_floorC,          ME_basic_floorD,                   //  0-3
				ME_basic_floorE,           ME_basic_floorE,          ME_basic_floorD,          ME_cathedral_spike_floor_tile,     //  4-7
				ME_basic_pit,              ME_basic_pit,             ME_basic_pit,             ME_basic_pit,                      //  8-11
				ME_invisible_block,        ME_basic_block,           ME_basic_block,           ME_basic_block,                    // 12-15
				ME_basic_block,            ME_basic_climbable_block, ME_cathedral_table_crawlable_2x1, ME_invisible_crawlable_block, // 16-19
				ME_cathedral_Deco_1x1_A,   ME_cathedral_Deco_1x1_B,  ME_cathedral_Deco_1x1_C,  ME_cathedral_Deco_1x1_D,           // 20-23
				ME_cathedral_Deco_1x1_E,   ME_cathedral_Deco_1x1_F,  ME_cathedral_Deco_1x1_B,  ME_cathedral_Deco_1x1_C,           // 24-27
				ME_basic_block,            ME_basic_block,           ME_basic_block,           ME_invisible_block,                // 28-31
				ME_cathedral_Deco_2x1_A,   ME_cathedral_Deco_2x1_B,  ME_cathedral_Deco_2x1_C,  ME_basic_block,                    // 32-35
				ME_cathedral_Deco_3x1_A,   ME_cathedral_Deco_3x1_B,  ME_cathedral_Deco_3x1_C,  ME_basic_block,                    // 36-39
				ME_basic_block,            ME_basic_block,           ME_basic_block,           ME_basic_block,                    // 40-43
				ME_basic_block,            ME_basic_block,           ME_basic_block,           ME_cathedral_Deco_2x3_A,           // 44-47
				ME_cathedral_Deco_2x3_B,   ME_basic_block,           ME_cathedral_Deco_2x4_A,  ME_basic_block,                    // 48-51
				ME_cathedral_Deco_3x3_A,   ME_basic_block,           ME_basic_block,           ME_basic_block,                    // 52-55
				ME_basic_block,            ME_basic_block,           ME_basic_block,           ME_basic_block,                    // 56-59
				ME_basic_block,            ME_basic_block,           ME_basic_block,           ME_basic_block,                    // 60-63
				ME_basic_block                                                                                                    // 64
	};

	/**
	 * Spare slots hold ME_Telos_basic_block, but slot 15 holds the basic floor. Slots 32 to 34 and
	 * 36 to 38 repeat a single 1x2 and a single 1x3 decoration, and slots 54 and 55 both hold the
	 * 4x4 decoration.
	 */
	public static MapElement[] MES_telos_set={
			ME_Telos_basic_floor,       ME_Telos_basic_floorB,          ME_Telos_basic_floorC,         ME_Telos_basic_floorD,                 //  0-3
			ME_Telos_basic_floorE,      ME_Telos_basic_floor,           ME_Telos_basic_floor,          ME_Telos_spike_floor_tile,             //  4-7
			ME_Telos_basic_pit,         ME_Telos_basic_pit,             ME_Telos_basic_pit,            ME_Telos_basic_pit,                    //  8-11
			ME_Telos_invisible_block,   ME_Telos_basic_block,           ME_Telos_basic_block,          ME_Telos_basic_floor,                  // 12-15
			ME_Telos_basic_block,       ME_Telos_basic_climbable_block, ME_Telos_table_crawlable_2x1,  ME_Telos_invisible_crawlable_block,    // 16-19
			ME_Telos_1x1_DecoA,         ME_Telos_1x1_DecoB,             ME_Telos_1x1_DecoC,            ME_Telos_1x1_DecoD,                    // 20-23
			ME_Telos_1x1_DecoB,         ME_Telos_basic_block,           ME_Telos_basic_block,          ME_Telos_basic_block,                  // 24-27
			ME_Telos_basic_block,       ME_Telos_basic_block,           ME_Telos_basic_block,          ME_Telos_invisible_block,              // 28-31
			ME_Telos_1x2_DecoA,         ME_Telos_1x2_DecoA,             ME_Telos_1x2_DecoA,            ME_Telos_basic_block,                  // 32-35
			ME_Telos_1x3_DecoA,         ME_Telos_1x3_DecoA,             ME_Telos_1x3_DecoA,            ME_Telos_basic_block,                  // 36-39
			ME_Telos_1x4_DecoA,         ME_Telos_1x4_DecoB,             ME_Telos_basic_block,          ME_Telos_basic_block,                  // 40-43
			ME_Telos_2x2_DecoA,         ME_Telos_2x2_DecoB,             ME_Telos_basic_block,          ME_Telos_2x3_DecoA,                    // 44-47
			ME_Telos_basic_block,       ME_Telos_basic_block,           ME_Telos_basic_block,          ME_Telos_basic_block,                  // 48-51
			ME_Telos_basic_block,       ME_Telos_basic_block,           ME_Telos_4x4_DecoA,            ME_Telos_4x4_DecoA,                    // 52-55
			ME_Telos_basic_block,       ME_Telos_basic_block,           ME_Telos_basic_block,          ME_Telos_basic_block,                  // 56-59
			ME_Telos_basic_block,       ME_Telos_basic_block,           ME_Telos_basic_block,          ME_Telos_basic_block,                  // 60-63
			ME_Telos_basic_block                                                                                                          // 64
	};
	
	/**
	 * Unlike the Cathedral and Telos tables, spare slots here hold the Dalek basic floor.
	 * Decorations sit at 20 to 25, 32, 33, 36, 40, 44, 45, 50, 52, 54, 56 and 57, and slots 52 and
	 * 54 hold the same 3x3 decoration.
	 */
	public static MapElement[] MES_Dalek_set={
			ME_Dalek_basic_floor,       ME_Dalek_basic_floorB,          ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  //  0-3
			ME_Dalek_basic_floorC,      ME_Dalek_basic_floorE,          ME_Dalek_basic_floorD,         ME_Dalek_spike_floor_tile,             //  4-7
			ME_Dalek_basic_pit,         ME_Dalek_basic_pit,             ME_Dalek_basic_pit,            ME_Dalek_basic_pit,                    //  8-11
			ME_Dalek_invisible_block,   ME_Dalek_basic_block,           ME_Dalek_basic_block,          ME_Dalek_basic_floor,                  // 12-15
			ME_Dalek_basic_block,       ME_Dalek_basic_climbable_block, ME_Dalek_crawlable_2x1,        ME_Dalek_invisible_crawlable_block,    // 16-19
			ME_Dalek_1x1_DecoA,         ME_Dalek_1x1_DecoB,             ME_Dalek_1x1_DecoC,            ME_Dalek_1x1_DecoD,                    // 20-23
			ME_Dalek_1x1_DecoE,         ME_Dalek_1x1_DecoF,             ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  // 24-27
			ME_Dalek_basic_floor,       ME_Dalek_basic_floor,           ME_Dalek_basic_floor,          ME_Dalek_invisible_block,              // 28-31
			ME_Dalek_1x2_DecoA,         ME_Dalek_1x2_DecoB,             ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  // 32-35
			ME_Dalek_1x3_DecoA,         ME_Dalek_basic_floor,           ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  // 36-39
			ME_Dalek_1x4_DecoA,         ME_Dalek_basic_floor,           ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  // 40-43
			ME_Dalek_2x2_DecoA,         ME_Dalek_2x2_DecoB,             ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  // 44-47
			ME_Dalek_basic_floor,       ME_Dalek_basic_floor,           ME_Dalek_2x4_DecoA,            ME_Dalek_basic_floor,                  // 48-51
			ME_Dalek_3x3_DecoA,         ME_Dalek_basic_floor,           ME_Dalek_3x3_DecoA,            ME_Dalek_basic_floor,                  // 52-55
			ME_Dalek_6x6_DecoA,         ME_Dalek_6x6_DecoB,             ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  // 56-59
			ME_Dalek_basic_floor,       ME_Dalek_basic_floor,           ME_Dalek_basic_floor,          ME_Dalek_basic_floor,                  // 60-63
			ME_Dalek_basic_floor                                                                                                          // 64
	};
	
	/**
	 * Slots 7 and 16 to 18 hold the plain floor, and slot 19 holds the invisible block. No slot in
	 * this table holds a spike tile, a climbable block or a crawlable element. Larger decorations
	 * sit at 47, 50, 51, 54 and 56.
	 */
	public static MapElement[] MES_TimeShip_set= {
		ME_TimeShip_basic_floor, 			ME_TimeShip_basic_floorB,		ME_TimeShip_basic_floorC,		ME_TimeShip_basic_floorD,     // 0  -  3	
		ME_TimeShip_basic_floorE, 			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,     // 4  -   7
		ME_TimeShip_basic_pit,				ME_TimeShip_basic_pit,			ME_TimeShip_basic_pit,			ME_TimeShip_basic_pit,       // 8  -   11
		ME_TimeShip_invisible_block,			ME_TimeShip_basic_wallA,			ME_TimeShip_basic_wallB,			ME_TimeShip_basic_floor,     // 12 -   15
		ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_invisible_block,     // 16 -   19
		ME_TimeShip_1x1_DecoA,				ME_TimeShip_1x1_DecoB,			ME_TimeShip_1x1_DecoC,			ME_TimeShip_1x1_DecoC,       // 20 -   23
		ME_TimeShip_1x1_DecoC,				ME_TimeShip_1x1_DecoC,			ME_TimeShip_1x1_DecoC,			ME_TimeShip_basic_floor,       // 24 -   27
		ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_invisible_block,       // 28 -   31
		ME_TimeShip_1x2_DecoA,				ME_TimeShip_1x2_DecoB,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,       // 32 -   35  
		ME_TimeShip_1x3_DecoB,				ME_TimeShip_1x3_DecoA,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,       // 36 -   39  
		ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,       // 40 -   43  
		ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_2x3_DecoA,       // 44 -   47  
		ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,       ME_TimeShip_2x4_DecoA,      ME_TimeShip_2x4_DecoB,    // 48 -   51  
		ME_TimeShip_basic_floor,        	ME_TimeShip_basic_floor,      ME_TimeShip_4x4_DecoA,      ME_TimeShip_basic_floor,     // 52 - 55   
		ME_TimeShip_6x6_DecoA,      	ME_TimeShip_basic_floor,		ME_TimeShip_basic_floor,      ME_TimeShip_basic_floor,    // 56 - 59    
		ME_TimeShip_basic_floor,	ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,			ME_TimeShip_basic_floor,  //  60 - 63
		ME_TimeShip_basic_floor,                                                                                                  //  64
		};       
	
	
	/**
	 * Shared by MT_Silurian_theme and MT_SilurianCave_theme, so a change here affects both themes.
	 * Slot 11 holds floor E, and slots 50 and 52 both hold the 2x4 decoration.
	 */
	public static MapElement[] MES_Silurian_set={
	ME_Silurian_basic_floor,			ME_Silurian_basic_floorB,			ME_Silurian_basic_floorC,			ME_Silurian_basic_floorD,        // 0 - 3
	ME_Silurian_basic_floorE,			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,			ME_Silurian_spike_floor_tile,     //   4 - 7
	ME_Silurian_basic_pit, 			ME_Silurian_basic_pit,			ME_Silurian_basic_pit,			ME_Silurian_basic_floorE,         // 8 - 11
	ME_Silurian_invisible_block,		ME_Silurian_basic_wallA,			ME_Silurian_basic_wallB,			ME_Silurian_basic_wallA,       // 12-15
	ME_Silurian_basic_wallA,			ME_Silurian_basic_climbable_block,				ME_Silurian_crawlable_2x1,		ME_Silurian_invisible_crawlable_block,       // 16  - 19
	ME_Silurian_1x1_DecoA,				ME_Silurian_1x1_DecoB,			ME_Silurian_1x1_DecoC,			ME_Silurian_1x1_DecoD,			// 20 - 23
	ME_Silurian_1x1_DecoE,				ME_Silurian_1x1_DecoF,			ME_Silurian_basic_wallA,			ME_Silurian_basic_wallA,		// 24 - 27
	ME_Silurian_basic_wallA,			ME_Silurian_basic_wallA,			ME_Silurian_basic_wallA,			ME_Silurian_invisible_block,	// 28 - 31
	ME_Silurian_1x2_DecoA,				ME_Silurian_1x2_DecoB,  			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,		// 32 - 35
	ME_Silurian_1x3_DecoA,				ME_Silurian_1x3_DecoA,			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,		// 36 - 39
	ME_Silurian_1x4_DecoA,			ME_Silurian_1x4_DecoB,			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,		// 40 - 43
	ME_Silurian_2x2_DecoA,				ME_Silurian_2x2_DecoB,			ME_Silurian_basic_floor,			ME_Silurian_2x3_DecoA,			// 44 - 47
	ME_Silurian_2x3_DecoB,			ME_Silurian_basic_floor,			ME_Silurian_2x4_DecoA,			ME_Silurian_basic_floor,		// 48 - 51
	ME_Silurian_2x4_DecoA,			ME_Silurian_basic_floor,			ME_Silurian_4x4_DecoA,			ME_Silurian_basic_floor,		// 52 - 55
	ME_Silurian_6x6_DecoA,			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,		// 56 - 59
	ME_Silurian_basic_floor,			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,			ME_Silurian_basic_floor,		// 60 - 63
	ME_Silurian_basic_floor																							// 64
	};
	
	/**
	 * Slots 20 to 30 take the eleven 1x1 decorations in order. Only slots 32, 33, 36 to 38 and 52,
	 * 54 and 55 hold larger decorations, and all other high slots hold the basic floor.
	 */
	public static MapElement[] MES_Inca_set={
	ME_Inca_basic_floor,			ME_Inca_basic_floorB,			ME_Inca_basic_floorC,			ME_Inca_basic_floor,				// 0  - 3
	ME_Inca_basic_floorD,			ME_Inca_basic_floorE,			ME_Inca_basic_floorF,			ME_Inca_spike_floor_tile,			// 4  - 7
	ME_Inca_basic_pit,				ME_Inca_basic_pit,				ME_Inca_basic_pit,				ME_Inca_basic_pit,					// 8  - 11
	ME_Inca_invisible_block,		ME_Inca_basic_block,			ME_Inca_basic_block,			ME_Inca_basic_floor,					// 12 - 15
	ME_Inca_basic_block,			ME_Inca_basic_climbable_block,	ME_Inca_crawlable_3x1,			ME_Inca_invisible_crawlable_block,	// 16 - 19
	ME_Inca_1x1_DecoA,				ME_Inca_1x1_DecoB,				ME_Inca_1x1_DecoC,				ME_Inca_1x1_DecoD,					// 20 - 23
	ME_Inca_1x1_DecoE,				ME_Inca_1x1_DecoF,				ME_Inca_1x1_DecoG,				ME_Inca_1x1_DecoH,					// 24 - 27
	ME_Inca_1x1_DecoI,				ME_Inca_1x1_DecoJ,				ME_Inca_1x1_DecoK,				ME_Inca_invisible_block,			// 28 - 31
	ME_Inca_1x2_DecoA,				ME_Inca_1x2_DecoB,				ME_Inca_basic_floor,			ME_Inca_basic_floor,					// 32 - 35
	ME_Inca_1x3_DecoA,				ME_Inca_1x3_DecoB,				ME_Inca_1x3_DecoC,				ME_Inca_basic_floor,					// 36 - 39
	ME_Inca_basic_floor,			ME_Inca_basic_floor,			ME_Inca_basic_floor,			ME_Inca_basic_floor,					// 40 - 43
	ME_Inca_basic_floor,        ME_Inca_basic_floor,          	ME_Inca_basic_floor,     		ME_Inca_basic_floor,				//     44-47
	ME_Inca_basic_floor,        ME_Inca_basic_floor,          	ME_Inca_basic_floor,     		ME_Inca_basic_floor,				//     48-51
	ME_Inca_3x3_DecoA,         	ME_Inca_basic_floor,				ME_Inca_4x4_DecoA,     				ME_Inca_4x4_DecoB,				//     52-55
	ME_Inca_basic_floor,        ME_Inca_basic_floor,         	ME_Inca_basic_floor,     		ME_Inca_basic_floor,				//     56-59
	ME_Inca_basic_floor,          ME_Inca_basic_floor,          ME_Inca_basic_floor,     		ME_Inca_basic_floor,				//     60-63
	ME_Inca_basic_floor,																											//     64

	};
	
	/**
	 * Slots 32 to 35 hold four 1x2 decorations, 44 to 46 three 2x2 decorations, 50 and 51 the 2x4
	 * decoration, and 53 to 55 the 4x4 decoration. All slots from 56 to 64 hold the basic floor.
	 */
	public static MapElement[] MES_London_set={
	ME_London_basic_floor,         ME_London_basic_floorB,            ME_London_basic_floor,           ME_London_basic_floor,					// 0 - 3
	ME_London_basic_floor,         ME_London_basic_floor,             ME_London_basic_floor,           ME_London_spike_floor_tile,			// 4 - 7
	ME_London_basic_pit,           ME_London_basic_pit,               ME_London_basic_pit,             ME_London_basic_pit,					// 8 - 11
	ME_London_invisible_block,     ME_London_basic_block,             ME_London_basic_block,           ME_London_basic_block,				// 12 - 15
	ME_London_basic_block,         ME_London_basic_climbable_block,   ME_London_crawlable_2x1,         ME_London_invisible_crawlable_block, // 16 - 19
	ME_London_1x1_DecoA,           ME_London_1x1_DecoB,               ME_London_1x1_DecoC,             ME_London_1x1_DecoD,						// 20 - 23
	ME_London_1x1_DecoE,           ME_London_1x1_DecoF,               ME_London_basic_block,           ME_London_basic_block,						// 24 - 27
	ME_London_basic_block,         ME_London_basic_block,             ME_London_basic_block,           ME_London_invisible_block,  			 // 28 - 31
	
	ME_London_1x2_DecoA,           ME_London_1x2_DecoB,               ME_London_1x2_DecoC,             ME_London_1x2_DecoD,  			 // 32 - 35
	ME_London_1x3_DecoA,           ME_London_1x3_DecoB,               ME_London_1x3_DecoC,             ME_London_basic_floor,		 // 36 - 39   
	ME_London_basic_floor,         ME_London_basic_floor,             ME_London_basic_floor,           ME_London_basic_floor,					 // 40 - 43
	ME_London_2x2_DecoA,           ME_London_2x2_DecoB,               ME_London_2x2_DecoC,             ME_London_basic_floor,						// 44 - 47
	ME_London_basic_floor,         ME_London_basic_floor,             ME_London_2x4_DecoA,             ME_London_2x4_DecoA,                            // 48 - 51
	ME_London_3x3_DecoA,           ME_London_4x4_DecoA,               ME_London_4x4_DecoA,             ME_London_4x4_DecoA,							// 52 - 55
	ME_London_basic_floor,         ME_London_basic_floor,             ME_London_basic_floor,           ME_London_basic_floor,							// 56 - 59
	ME_London_basic_floor,         ME_London_basic_floor,             ME_London_basic_floor,           ME_London_basic_floor,							// 60 - 63
	ME_London_basic_floor																																	// 64
	};
	
	
	/**
	 * Every item table has 37 entries and reaches a theme through SetAssociation. Several
	 * positions line up across the tables. Entry 6 is 140 in all seven. Entry 0 equals the first
	 * argument of the theme's invisible block, and entry 9 equals that of its pit. Here those are
	 * 19 and 57, matching ME_invisible_block and ME_basic_pit.
	 */
	public static final int[] Cathedral_Items =
		{ 19, 59, 53, 58, 66, 64, 140, 56, 65, 57, 28, 30, 24, 25, 29, 26, 27,
		54, 68, 77, 78, 79, 80, 75, 266, 258, 71, 72, 73, 69, 67, 70, 76, 74, 154, 155, 156 };
	
	/**
	 * Entry 0 (88) and entry 9 (129) match ME_Telos_invisible_block and ME_Telos_basic_pit.
	 * Entries 33 to 36 all hold 53, the value at entry 2 of Cathedral_Items.
	 */
	public static final int[] Telos_Items =
		{ 88, 131, 125, 130, 138, 136, 140, 128, 137, 129, 97, 99, 93, 94, 98, 95,
		96, 126, 141, 142, 143, 144, 145, 153, 146, 134, 150, 151, 152, 148, 139, 149, 76, 53, 53, 53, 53 };
	
	/**
	 * Entry 0 (186) and entry 9 (194) match the Dalek invisible block and pit. The value 178
	 * appears at both entry 1 and entry 11. The last three entries, 154, 155 and 156, also end
	 * Cathedral_Items.
	 */
	public static final int[] Dalek_Items =
		{ 186, 178, 200, 130, 138, 192, 140, 128, 137, 194, 184, 178, 182, 183, 179,
		180, 181, 185, 201, 195, 196, 197, 198, 209, 162, 199, 204, 205, 206, 202, 191, 203, 212, 207, 154, 155,
		156 };

	/**
	 * Entry 0 (223) and entry 9 (253) match the Inca invisible block and pit. Entries 23 to 25
	 * (262, 266, 258) also appear in TimeShip_Items and Cathedral_Items. The Inca theme receives
	 * this table with association value 2.
	 */
	public static final int[] Incan_Items =
		{ 223, 216, 259, 130, 260, 252, 140, 128, 137, 253, 221, 216, 219, 220, 222,
		217, 218, 229, 261, 254, 255, 256, 257, 262, 266, 258, 271, 272, 273, 269, 268, 270, 76, 53, 53, 53, 53 };

	
	/**
	 * Entry 0 (282) and entry 9 (313) match ME_London_invisible_block and ME_London_basic_pit.
	 * Entries 1 and 11 both hold 279, and entries 32 to 36 end with 76 followed by four 53s, as in
	 * Telos_Items and Incan_Items.
	 */
	public static final int[] London_Items =
		{ 282, 279, 308, 130, 311, 309, 140, 316, 137, 313, 281, 279, 277, 278, 280,
		275, 276, 314, 303, 305, 304, 306, 307, 324, 325, 302, 321, 322, 323, 319, 301, 320, 76, 53, 53, 53, 53 };

	/**
	 * Entry 0 (403) matches the TimeShip invisible block and floor B, not the basic floor at 404.
	 * Entry 9 (435) matches ME_TimeShip_basic_pit. The last three entries, 444, 442 and 443, also
	 * end Silurian_Items.
	 */
	public static final int[] TimeShip_Items =
		{ 403, 398, 430, 130, 433, 431, 140, 445, 137, 435, 400, 398, 396, 397,
		399, 394, 395, 436, 425, 427, 426, 428, 429, 262, 266, 424, 439, 440, 441, 437, 423, 438, 76, 430, 444, 442,
		443 };

	/**
	 * Entry 0 (341) and entry 9 (379) match the Silurian invisible block and pit.
	 * MT_Silurian_theme and MT_SilurianCave_theme both receive this table with association value
	 * 0x800.
	 */
	public static final int[] Silurian_Items =
		{ 341, 336, 374, 130, 377, 375, 140, 386, 137, 379, 338, 336, 334, 335,
		337, 332, 333, 380, 369, 371, 370, 372, 373, 387, 266, 368, 383, 384, 385, 381, 367, 382, 76, 53, 444, 442,
		443 };
	
		/**
		 * The two shared map units differ only in their element: MU_void wraps the edge sentinel,
		 * and MU_doorway wraps the generic basic floor. Both pass null as the second argument and
		 * zero for all four short values.
		 */
		public static MapUnit MU_void = new MapUnit(ME_map_edge_block, null, (short) 0, (short) 0, (short) 0, (short) 0);
		public static MapUnit MU_doorway = new MapUnit(ME_basic_floor, null, (short) 0, (short) 0, (short) 0, (short) 0);
		
		/**
		 * Takes 17 floats. MATERIAL_materialisation below is identical except that its 4th, 8th
		 * and 12th values are 0.0 instead of 1.0. Both end with 1.0 and 5.0.
		 */
		public static Material MATERIAL_default = new Material( 0.0f,0.0f,0.0f,    1.0f,1.0f,1.0f,  1.0f, 1.0f,1.0f, 1.0f ,1.0f,1.0f, 1.0f,1.0f,1.0f,   1.0f, 5.0f);
	
		public static Material MATERIAL_materialisation = new Material( 0.0f,0.0f,0.0f,    0.0f,1.0f,1.0f,  1.0f, 0.0f,1.0f, 1.0f ,1.0f,0.0f, 1.0f,1.0f,1.0f,   1.0f, 5.0f);

		/**
		 * Four-component ambient values, each ending in 1.0, passed as the fourth argument of the
		 * light environments below. cathedral_ambient is the only one passed to two environments,
		 * LENV_cathedral0 and LENV_cathedral1.
		 */
		public static float[] cathedral_ambient= new float[]{0.066666f,0.068039f,0.860784f,1.0f};
		public static float[] Telos_ambient= new float[]{0.148f,0.37f,0.65f,1.0f};
		public static float[] Dalek_ambient= new float[]{0.54f,0.59f,0.929f,1.0f};
		public static float[] Inca_ambient= new float[]{0.34f,0.34f,0.34f,1.0f};
		public static float[] Silurian_ambient= new float[]{0.2f,0.486f,0.7f,1.0f};
		/**
		 * Kept separate from Silurian_ambient, so the two Silurian themes, which share elements
		 * and items, still differ in ambient values through their own environments.
		 */
		public static float[] SilurianCave_ambient= new float[]{0.66f,0.36f,0.36f,1.0f};
		public static float[] TimeShip_ambient= new float[]{0.28f,0.32f,0.47f,1.0f};
		public static float[] London_ambient= new float[]{0.22f,0.376f,0.615f,1.0f};

		/**
		 * A fixed light preset built from 25 float arguments. The second triple has unit length:
		 * 0.707107 squared is about 0.5, and 0 + 0.5 + 0.5 gives 1.0.
		 */
		public static Light LIGHT_default= new Light( 400.0f,1100.0f,400.0f,   
				0.000f,-0.707107f,0.707107f, 
				0.0f, 1.0f  ,  
				0.0f, 0.005f, 0.0f,    
				180.0f,  100.0f, 
				0.000f,0.000f,
				0.0f  ,  1.0f   ,    
				0.184314f,0.32549f,0.415686f,1.0f, 
				0.0f,0.0f,
				0.000f,  1.0f  );                          
	
	/**
	 * Every environment passes null as its first argument and 2000.0 as its last. LENV_London and
	 * LENV_cathedral0 share every float after the ambient array. They differ only in their two
	 * integers, 4,4 here and 7,2 there, and in the ambient array they receive.
	 */
	public static LightEnvironment LENV_London= new LightEnvironment(null, 4,4,London_ambient, 0.0f,   0.6f,   0.1f,   0.4f,      0.0f,  0.0f,   2000.0f);
	
	public static LightEnvironment LENV_cathedral0= new LightEnvironment(null, 7,2,cathedral_ambient, 0.0f,   0.6f,   0.1f,   0.4f,      0.0f,  0.0f,   2000.0f);
	/**
	 * The only environment with 0.0, 0.5 and 0.0 as its second to fourth floats. It is used only
	 * through LENVA_cathedral, at every odd slot and at slot 8.
	 */
	public static LightEnvironment LENV_cathedral1= new LightEnvironment(null,4,4,cathedral_ambient, 0.0f,   0.0f,   0.5f,   0.0f,      1.0f,  0.0f,   2000.0f);
	/**
	 * LENV_Telos0 through LENV_TimeShip pass the same seven trailing floats and differ only in
	 * their two integers and ambient array. A change meant for all of them has to be repeated on
	 * each line. For several, the first integer equals the size of the matching description array:
	 * 8 for Dalek, 13 for Inca, 6 for Silurian, 19 for the cave and 9 for TimeShip.
	 */
	public static LightEnvironment LENV_Telos0= new LightEnvironment(null,7,2,Telos_ambient, 0.0f,   0.390f,   0.766f,   0.9257f,      1.0f,  0.0f,   2000.0f);
	public static LightEnvironment LENV_Dalek= new LightEnvironment(null,8,3,Dalek_ambient, 0.0f,   0.390f,   0.766f,   0.9257f,      1.0f,  0.0f,   2000.0f);
	public static LightEnvironment LENV_Inca= new LightEnvironment(null,13,3,Inca_ambient, 0.0f,   0.390f,   0.766f,   0.9257f,      1.0f,  0.0f,   2000.0f);
	public static LightEnvironment LENV_Silurian= new LightEnvironment(null,6,3,Silurian_ambient, 0.0f,   0.390f,   0.766f,   0.9257f,      1.0f,  0.0f,   2000.0f);
	public static LightEnvironment LENV_SilurianCave= new LightEnvironment(null,19,3,SilurianCave_ambient, 0.0f,   0.390f,   0.766f,   0.9257f,      1.0f,  0.0f,   2000.0f);
	public static LightEnvironment LENV_TimeShip= new LightEnvironment(null,9,3,TimeShip_ambient, 0.0f,   0.390f,   0.766f,   0.9257f,      1.0f,  0.0f,   2000.0f);
	
	// Each array has ten slots; the last one is left empty
	public static LightEnvironment[] LENVA_cathedral={ LENV_cathedral0, LENV_cathedral1, LENV_cathedral0, LENV_cathedral1, LENV_cathedral0, LENV_cathedral1, LENV_cathedral0, LENV_cathedral1, LENV_cathedral1, null};
	/**
	 * Themes with a single environment repeat it in all nine filled slots, so any slot from 0 to 8
	 * gives the same result. Only LENVA_cathedral mixes two environments, alternating cathedral0
	 * and cathedral1 and ending with cathedral1 at both slots 7 and 8.
	 */
	public static LightEnvironment[] LENVA_Telos={ LENV_Telos0, LENV_Telos0, LENV_Telos0, LENV_Telos0, LENV_Telos0, LENV_Telos0, LENV_Telos0, LENV_Telos0, LENV_Telos0, null};
	public static LightEnvironment[] LENVA_Dalek={ LENV_Dalek, LENV_Dalek, LENV_Dalek, LENV_Dalek, LENV_Dalek, LENV_Dalek, LENV_Dalek, LENV_Dalek, LENV_Dalek, null};
	public static LightEnvironment[] LENVA_Inca={ LENV_Inca, LENV_Inca, LENV_Inca, LENV_Inca, LENV_Inca, LENV_Inca, LENV_Inca, LENV_Inca, LENV_Inca, null};
	public static LightEnvironment[] LENVA_Silurian={ LENV_Silurian,LENV_Silurian, LENV_Silurian, LENV_Silurian, LENV_Silurian, LENV_Silurian, LENV_Silurian, LENV_Silurian, LENV_Silurian, null	};
	public static LightEnvironment[] LENVA_SilurianCave={ LENV_SilurianCave, LENV_SilurianCave, LENV_SilurianCave, LENV_SilurianCave, LENV_SilurianCave, LENV_SilurianCave, LENV_SilurianCave, LENV_SilurianCave, LENV_SilurianCave, null			};
	public static LightEnvironment[] LENVA_TimeShip={ LENV_TimeShip, LENV_TimeShip, LENV_TimeShip, LENV_TimeShip, LENV_TimeShip,  LENV_TimeShip, LENV_TimeShip, LENV_TimeShip, LENV_TimeShip, null	 };
	public static LightEnvironment[] LENVA_London={ LENV_London, LENV_London, LENV_London, LENV_London, LENV_London, LENV_London, LENV_London, LENV_London, LENV_London, null 	};
	
	/**
	 * Each LightDescription takes a flag, two float triples, three components each written as a 0
	 * to 255 value divided by 255 (so 247.0f/255.0f is about 0.969), and three more floats, the
	 * last of which is 180.0 in every table. In most tables the entries with a cleared flag have a
	 * non-zero second triple, such as 54, 31, 348 here, while the flagged entries use zeros or 0,
	 * 0, 1.
	 */
	public static LightDescription[]	LDESC_cathedral=  {
						new LightDescription( false, 12.0f, 11.0f, 4.0f,   54.0f, 31.0f, 348.0f,   
									16.0f/255.0f, 16.0f/255.0f, 96.0f/255.0f, 1.0f/2.0f, 7.5f,  180.0f),    //  Stone
						new LightDescription( true, 12.5f, 4.5f,   6.5f,   0.0f, 0.0f, 1.0f,   
									247.0f/255.0f, 0.0f, 0.0f, 1.8f, 20.0f,   180.0f),    // Red
						new LightDescription( true, 2.2f,  5.5f,-2.0f, 0.0f, 0.0f, 1.0f,   
									243.0f/255.0f, 123.0f/255.0f, 22.0f/255.0f, 1.0f, 10.0f,   180.0f),    // Tapestries
						new LightDescription( true, 5.5f,  5.5f,-2.0f, 0.0f, 0.0f, 1.0f,    
									243.0f/255.0f, 123.0f/255.0f, 22.0f/255.0f, 1.0f, 10.0f,   180.0f),
						new LightDescription( true, 11.0f, 5.5f,-2.0f, 0.0f, 0.0f, 1.0f,   
									243.0f/255.0f, 123.0f/255.0f, 22.0f/255.0f, 1.0f, 10.0f,  180.0f),  
						new LightDescription( true, 18.0f, 5.5f,2.0f,  0.0f, 0.0f, 1.0f,   
									243.0f/255.0f, 123.0f/255.0f, 22.0f/255.0f, 1.0f, 10.0f,   180.0f),  
						new LightDescription( true, 18.0f, 5.5f, 5.5f,  0.0f, 0.0f, 1.0f,   
									243.0f/255.0f, 123.0f/255.0f, 22.0f/255.0f, 1.0f, 10.0f,   180.0f)
					 };

	/**
	 * Eight entries: four with a cleared flag, then four flagged ones that differ only in the
	 * first triple and share the 255/255 components, giving 1.0 each.
	 */
	public static LightDescription[] LDESC_Dalek=  {
						new LightDescription( true, 8.0f, 8.0f, 6.0f,   0.0f, 0.0f, 0.0f,   255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 1.2f, 20.0f,  180.0f),    //  Spot
						new LightDescription( false, 8.0f,23.0f,8.0f, 54.0f,  0.0f ,0.0f, 128.0f/255.0f, 210.0f/255.0f, 214.0f/255.0f,   0.3f,10.0f, 180.0f),  
						new LightDescription( false, 8.0f, 25.0f,8.0f,  50.0f,180.0f,180.0f, 255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  0.9f, 10.0f, 180.0f),  
						new LightDescription( false, 8.0f,10.0f,12.0f, 274.0f,0.0f,0.0f, 237.0f/255.0f,114.0f/255.0f,11.0f/255.0f,  0.8f, 10.0f, 180.0f),	
				
						new LightDescription( true, 2.0f,12.0f,-1.0f, 0.0f, 0.0f, 0.0f,   255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 1.0f, 10.0f,   180.0f),    // Sconce
						new LightDescription( true, 14.0f,12.0f,-1.0f, 0.0f, 0.0f, 0.0f,  255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 1.0f, 10.0f,   180.0f),     
						new LightDescription( true, 16.0f,6.0f,-2.0f,0.0f, 0.0f,  0.0f,  255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.0f, 10.0f,   180.0f),   
						new LightDescription( true, 0.0f,6.0f,-2.0f,   0.0f, 0.0f, 0.0f,  255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 1.0f, 10.0f,   180.0f) 
						
					 };
	
					 /**
					  * Thirteen entries. Only the first has a cleared flag, and the twelve flagged
					  * ones share the components 230/255, 177/255 and 71/255. The first five
					  * flagged entries use the fifth float 1.0 and the rest use 1.5. The trailing
					  * float before 180.0 is 16.0 for every flagged entry.
					  */
					 public static LightDescription[] LDESC_inca=  {
						new LightDescription( false, 8.0f, 20.0f, 8.0f,  66.0f, 0.0f, 0.0f,   230.0f/255.0f, 177.0f/255.0f, 31.0f/255.0f, 1.0f/2.0f, 10.0f,   180.0f),    //  Stone
						new LightDescription( true, -1.0f, 7.0f,   1.0f,   0.0f, 0.0f, 0.0f,  230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.0f, 16.0f,   180.0f), 
						new LightDescription( true, 1.0f,  7.0f, -1.0f, 0.0f, 0.0f, 0.0f,     230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.0f, 16.0f,   180.0f),  
						new LightDescription( true, 5.8f,   6.5f,   0.0f,   0.0f, 0.0f, 0.0f, 230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.0f, 16.0f,   180.0f),  
						new LightDescription( true, 10.2f,   6.5f,   0.0f,   0.0f, 0.0f, 0.0f, 230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.0f, 16.0f,   180.0f),  
						new LightDescription( true, 15.0f, 7.0f,   -1.0f, 0.0f, 0.0f, 0.0f,   230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f,   1.0f, 16.0f,   180.0f),  
						new LightDescription( true, 17.0f, 7.0f,   1.0f,0.0f, 0.0f, 0.0f,  230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f,   1.0f, 16.0f,   180.0f),  
						new LightDescription( true, 18.0f, 5.0f,  -2.0f,    0.0f, 0.0f, 0.0f, 230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.5f, 16.0f,  180.0f),  
						new LightDescription( true, -2.0f, 5.0f,  -2.0f,    0.0f, 0.0f, 0.0f, 230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.5f, 16.0f,  180.0f),  
						new LightDescription( true, 6.0f, -5.0f,  -6.0f,    0.0f, 0.0f, 0.0f, 230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.5f, 16.0f,  180.0f), 
						new LightDescription( true, 10.0f, -5.0f,  -6.0f,    0.0f, 0.0f, 0.0f,230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f,  1.5f, 16.0f,   180.0f),  
						new LightDescription( true, -8.0f, 2.0f,  6.0f,0.0f, 0.0f, 0.0f,   230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f,    1.5f, 16.0f,   180.0f),  
						new LightDescription( true, 24.0f, 0.0f,  6.0f,   0.0f, 0.0f, 0.0f, 230.0f/255.0f, 177.0f/255.0f, 71.0f/255.0f, 1.5f, 16.0f,  180.0f)
					 };
					 
					 /**
					  * Seven entries. Only the first has a cleared flag. The trailing comma after
					  * the last entry is allowed in a Java array initialiser and adds no element.
					  */
					 public static LightDescription[]	LDESC_Telos=  {
						new LightDescription( false, 7.5f, 15.0f,7.5f, 90.0f, 0.0f, 0.0f,   247.0f/255.0f, 249.0f/255.0f, 251.0f/255.0f, 0.25f, 10.0f,  180.0f),    //  Sun
						new LightDescription( true, 18.0f, 8.5f,   -1.0f,    0.0f, 0.0f, 0.0f, 222.0f/255.0f,38.0f/255.0f, 185.0f/255.0f, 2.5f, 25.0f,   180.0f),
	 					new LightDescription( true, 13.0f, 8.5f,   5.0f, 0.0f, 0.0f, 0.0f, 222.0f/255.0f,38.0f/255.0f, 185.0f/255.0f, 1.0f, 20.0f,  180.0f),
						new LightDescription( true, 1.0f, 7.0f,   4.5f, 0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 0.5f, 25.0f,  180.0f),
						new LightDescription( true, 0.5f, 7.0f,   4.5f, 0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 0.5f, 25.0f,  180.0f),
						new LightDescription( true, -6.0f, 3.0f,   -6.5f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 0.5f, 20.0f,  180.0f),
						new LightDescription( true, 14.5f, 3.0f,-2.5f,  0.0f, 0.0f, 0.0f,       255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f, 0.5f, 20.0f,   180.0f),
					 };                      
	 
					 /**
					  * Nine entries. The first two have a cleared flag and the other seven are
					  * flagged, alternating between two sets of components, 45/201/233 and
					  * 241/248/249.
					  */
					 public static LightDescription[]	LDESC_TimeShip=  {
						new LightDescription( false, 8.0f, 20.0f,2.0f , 80.0f,   180.0f,180.0f,     255.0f/255.0f,255.0f/255.0f,255.0f/255.0f, 0.3f, 10.0f,  180.0f),
						new LightDescription( false, 8.0f, 15.0f,8.0f,  30.0f, 0.0f, 0.0f,          237.0f/255.0f, 139.0f/255.0f, 209.0f/255.0f, 0.4f, 10.0f,  180.0f),
	 					new LightDescription( true, 8.0f, 4.0f,   8.0f,   0.0f, 0.0f, 0.0f,         45.0f/255.0f, 201.0f/255.0f, 233.0f/255.0f, 1.5f, 20.0f,  180.0f),
						new LightDescription( true, 2.0f,  4.0f, 14.0f,  0.0f, 0.0f, 0.0f,          45.0f/255.0f, 201.0f/255.0f, 233.0f/255.0f, 1.0f, 10.0f,  180.0f),
						new LightDescription( true, -1.0f, 9.0f,  8.0f,  0.0f, 0.0f, 0.0f,          241.0f/255.0f, 248.0f/255.0f, 249.0f/255.0f, 2.0f, 10.0f,  180.0f),
						new LightDescription( true, 6.0f, 5.0f,   9.0f,  0.0f, 0.0f, 0.0f,          45.0f/255.0f, 201.0f/255.0f, 233.0f/255.0f, 1.0f, 10.0f,  180.0f),
						new LightDescription( true, 14.0f, 5.0f,  14.0f,  0.0f, 0.0f, 0.0f,         45.0f/255.0f, 201.0f/255.0f, 233.0f/255.0f, 1.0f, 10.0f,  180.0f),
						new LightDescription( true, 15.0f, 9.0f,   0.0f,  0.0f, 0.0f, 0.0f,         241.0f/255.0f, 248.0f/255.0f, 249.0f/255.0f, 2.0f, 10.0f,  180.0f),
						new LightDescription( true, 14.0f, 4.0f,   0.0f,  0.0f, 0.0f, 0.0f,         45.0f/255.0f, 201.0f/255.0f, 233.0f/255.0f, 1.0f, 10.0f,  180.0f),
					 };                                                                                    
										
					 /**
					  * Package-private, unlike the other description tables. Code outside this
					  * package reaches it only through all_light_descriptions at index
					  * LIGHT_ENVIRONMENT_SILURIAN, which is 5. Three of its six entries, at 0, 1
					  * and 3, have a cleared flag.
					  */
					 static LightDescription[]	LDESC_Silurian=  {
						new LightDescription( false, 13.0f, 15.0f,8.0f, 44.0f, 180.0f,180.0f,     23.0f/255.0f, 15.0f/255.0f, 237.0f/255.0f, 0.4f, 10.0f,  180.0f),    //  Sun
						new LightDescription( false, 13.0f, 12.0f,8.0f,  45.0f, 180.0f,180.0f,          203.0f/255.0f, 203.0f/255.0f, 220.0f/255.0f, 0.2f, 10.0f,  180.0f),
	 					new LightDescription( true, 14.0f, 10.0f,   8.0f, 0.0f, 0.0f, 0.0f,         235.0f/255.0f, 223.0f/255.0f, 127.0f/255.0f, 1.5f, 40.0f,  180.0f),
						new LightDescription( false, 13.0f,-5.0f,   10.0f,  330.0f, 175.0f,175.0f,         249.0f/255.0f, 13.0f/255.0f, 13.0f/255.0f, 0.5f, 10.0f,  180.0f),
						new LightDescription( true, 1.0f,  5.0f, 11.0f,  0.0f, 0.0f, 0.0f,          255.0f/255.0f, 158.0f/255.0f, 22.0f/255.0f, 2.0f, 15.0f,  180.0f),
						new LightDescription( true, 11.0f, 3.0f,   -6.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 158.0f/255.0f, 22.0f/255.0f, 2.0f, 15.0f,  180.0f),
					 };                                                                                            
														
					 /**
					  * Also package-private, reached at index LIGHT_ENVIRONMENT_SILURIANCAVE,
					  * which is 6. With 19 entries it is the largest table. Its entries with a
					  * cleared flag use negative second-triple values such as -150 and -180, and
					  * the last twelve entries share the 255/255 components.
					  */
					 static LightDescription[]	LDESC_SilurianCave=  {
						new LightDescription( true, 8.0f, 8.0f, 8.0f,   0.0f, 0.0f, 0.0f,   208.0f/255.0f, 91.0f/255.0f, 237.0f/255.0f, 5.0f, 15.0f,  180.0f),    //  Spot
						new LightDescription( false, -4.0f,10.0f,3.0f, 55.0f,   -150.0f,0.0f,         218.0f/255.0f, 78.0f/255.0f, 23.0f/255.0f, 0.5f, 10.0f,  180.0f),
	 					new LightDescription( false, -4.0f, 0.0f,8.0f,  290.0f,   -180.0f,-180.0f, 241.0f/255.0f, 146.0f/255.0f, 13.0f/255.0f, 1.0f, 10.0f,  180.0f),
						new LightDescription( true, 16.0f, 1.0f,   5.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 66.0f/255.0f, 6.0f/255.0f, 1.0f, 15.0f,  180.0f),
						new LightDescription( true, 1.0f, 1.0f, -4.0f,  0.0f, 0.0f, 0.0f,          255.0f/255.0f, 66.0f/255.0f, 6.0f/255.0f, 1.0f, 15.0f,  180.0f),
						new LightDescription( true, -10.0f, 1.0f,  4.0f,  0.0f, 0.0f, 0.0f,          255.0f/255.0f, 66.0f/255.0f, 6.0f/255.0f, 1.0f, 15.0f,  180.0f),
						new LightDescription( true, -12.0f, 3.0f,  17.0f,  0.0f, 0.0f, 0.0f,          255.0f/255.0f, 66.0f/255.0f, 6.0f/255.0f, 1.0f, 15.0f,  180.0f),
						new LightDescription( true, -5.0f, 5.0f,   17.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, -5.0f, 8.0f,   19.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 4.0f, 5.0f,  17.0f ,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 4.0f, 1.0f,   19.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 12.0f, 5.0f,   17.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 12.0f, 7.0f,   19.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 14.0f, 5.0f,   15.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 16.0f, 8.0f,   15.5f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 14.0f, 5.0f,    8.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 16.0f, 8.0f,   8.0f,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 14.0f, 5.0f,   1.0f ,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
						new LightDescription( true, 16.0f, 8.0f,   1.0f ,  0.0f, 0.0f, 0.0f,        255.0f/255.0f, 255.0f/255.0f, 255.0f/255.0f,  1.5f, 10.0f,  180.0f),
					 };                                                                                            
														
							
					 /**
					  * Matches LDESC_cathedral entry for entry: the same flags, both triples and
					  * the trailing floats. Only the three components differ. It sits at index
					  * LIGHT_ENVIRONMENT_CATHEDRAL_1 of all_light_descriptions, next to
					  * LDESC_cathedral at CATHEDRAL_0.
					  */
					 public static LightDescription[]	LDESC_cathedral2=  {
						new LightDescription( false, 12.0f, 11.0f, 4.0f,   54.0f, 31.0f, 348.0f,      42.0f/255.0f, 169.0f/255.0f, 38.0f/255.0f, 1.0f/2.0f, 7.5f,  180.0f),    //  Stone
						new LightDescription( true, 12.5f, 4.5f,   6.5f,   0.0f, 0.0f, 1.0f,          96.0f/255.0f, 118.0f/255.0f, 24.0f/255.0f, 1.8f, 20.0f,  180.0f),
						new LightDescription( true, 2.2f,  5.5f,-2.0f, 0.0f, 0.0f, 1.0f,               22.0f/255.0f, 196.0f/255.0f, 243.0f/255.0f, 1.0f, 10.0f,  180.0f),    // Tapestries / blue
						new LightDescription( true, 5.5f,  5.5f,-2.0f, 0.0f, 0.0f, 1.0f,                22.0f/255.0f, 196.0f/255.0f, 243.0f/255.0f, 1.0f, 10.0f,   180.0f),
						new LightDescription( true, 11.0f, 5.5f,-2.0f, 0.0f, 0.0f, 1.0f,               22.0f/255.0f, 196.0f/255.0f, 243.0f/255.0f, 1.0f, 10.0f,  180.0f),  
						new LightDescription( true, 18.0f, 5.5f,2.0f,  0.0f, 0.0f, 1.0f,               22.0f/255.0f, 196.0f/255.0f, 243.0f/255.0f, 1.0f, 10.0f,   180.0f),  
						new LightDescription( true, 18.0f, 5.5f, 5.5f,  0.0f, 0.0f, 1.0f,               22.0f/255.0f, 196.0f/255.0f, 243.0f/255.0f, 1.0f, 10.0f,   180.0f)
					 };
					 
					 /**
					  * Four entries. One is flagged and three have a cleared flag, each with a
					  * different second triple. The trailing comma adds no element.
					  */
					 public static LightDescription[] LDESC_London=  {
						 	new LightDescription( true, 8.0f, 7.0f,   8.0f,  0.0f, 0.0f, 0.0f,         255.0f/255.0f, 184.0f/255.0f, 10.0f/255.0f, 1.5f, 20.0f,  180.0f), 
						 	new LightDescription( false, 5.0f, 14.0f,  5.0f,  45.0f, 180.0f,180.0f,         45.0f/255.0f, 155.0f/255.0f,255.0f/255.0f, 1.2f, 10.0f,  180.0f),
						 	new LightDescription( false, 5.0f, 14.0f,  2.0f,  50.0f, 285.0f,190.0f,         82.0f/255.0f, 64.0f/255.0f,  8.0f/255.0f, 1.2f, 10.0f,  180.0f),
						 	new LightDescription( false, 5.0f, 11.0f,  0.0f,  30.0f, 100.0f, 200.0f,         7.0f/255.0f, 43.0f/255.0f,27.0f/255.0f, 1.0f, 10.0f,  180.0f),
						 	
				  	};     

					 /**
					  * Four flagged entries placed along a diagonal from (2, 1, 2) to (8, 1, 8) in
					  * their first triple. This table is not part of all_light_descriptions.
					  */
					 public static LightDescription[] LDESC_testlights=  {
						 	new LightDescription( true, 2.0f, 1.0f,   2.0f,  54.0f, 31.0f, 348.0f,         255.0f/255.0f,0/255.0f, 0/255.0f, 1.0f, 10.0f,  180.0f),
						 	new LightDescription( true, 4.0f, 1.0f,   4.0f,  0.0f, 0.0f, 1.0f,         255.0f,255.0f, 0/255.0f, 1.0f, 10.0f,  180.0f),
						 	new LightDescription( true, 6.0f, 1.0f,   6.0f,  0.0f, 0.0f, 1.0f,         0.0f/255.0f,255.0f/255.0f,  0/255.0f, 1.0f, 10.0f,  180.0f),
						 	new LightDescription( true, 8.0f, 1.0f,   8.0f,  0.0f, 0.0f, 1.0f,         0.0f/255.0f,0/255.0f, 255/255.0f, 1.0f, 10.0f,  180.0f),
					 
				  	};                                         
					
					 /**
					  * The order must match the LIGHT_ENVIRONMENT_ constants: 0 is Telos, then
					  * cathedral0, cathedral1, Dalek, Inca, Silurian, SilurianCave, TimeShip and
					  * London at 8. Reordering the entries without renumbering the constants makes
					  * a lookup return the wrong environment.
					  */
					 static public LightEnvironment[] all_light_environments={   
						 LENV_Telos0,
					 	LENV_cathedral0,
					 	LENV_cathedral1,
					 	LENV_Dalek,
					 	LENV_Inca,
					 	LENV_Silurian,
					 	LENV_SilurianCave,
					 	LENV_TimeShip,
					 	LENV_London};
					
					 /**
					  * Parallel to all_light_environments: index i holds the descriptions for
					  * environment i. For example, index 2 pairs LENV_cathedral1 with
					  * LDESC_cathedral2, and index 8 pairs LENV_London with LDESC_London.
					  */
					 static public LightDescription[][] all_light_descriptions={ 
					 LDESC_Telos,
					 LDESC_cathedral,   
					 LDESC_cathedral2,
					 LDESC_Dalek,
					 LDESC_inca,
					 LDESC_Silurian,
					 LDESC_SilurianCave,
					 LDESC_TimeShip,
					 LDESC_London };
					
	 
	
	/**
	 * Created empty here so the episodes can be given them. The static block hands these same
	 * objects to the episodes first and only then calls each theme's setters, so a theme is fully
	 * configured only once class initialisation finishes.
	 */
	public static MapTheme MT_test_theme=new MapTheme();
	public static MapTheme MT_Cath_theme=new MapTheme();
	public static MapTheme MT_Telos_theme= new MapTheme();
	public static MapTheme MT_Dalek_theme=new MapTheme();
	public static MapTheme MT_Inca_theme=new MapTheme();
	public static MapTheme MT_London_theme=new MapTheme();
	/**
	 * MT_Silurian_theme and MT_SilurianCave_theme are configured with the same element table, item
	 * table, association value and character texture. They differ in models, textures and light
	 * environments.
	 */
	public static MapTheme MT_Silurian_theme=new MapTheme();
	public static MapTheme MT_SilurianCave_theme=new MapTheme();
	public static MapTheme MT_TimeShip_theme=new MapTheme();
	
	
	/**
	 * Episode paths are built by joining these three parts. For example, EPISODE_FILE_PATH[1]
	 * becomes data/maps/core/ch01/inca_1_1.dwe. Because every part is a constant, each path is
	 * joined at compile time.
	 */
	private static final String EPISODE_BASE_PATH="data/maps/";
	private static final String EPISODE_CORE_PATH="core/";
	private static final String EPISODE_FILE_EXT=".dwe";
	/**
	 * Entry i is the file for the episode that the static block builds with index i, and
	 * EPISODE_LIST_CORE keeps the same order. The list index and the path index therefore agree
	 * for all 21 episodes, 0 to 20.
	 */
	private static final String[] EPISODE_FILE_PATH= {
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch00/family_0_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch01/inca_1_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch01/inca_1_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch02/london_2_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch03/london_3_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch03/london_3_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch04/telos_4_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch04/telos_4_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch05/silurian_5_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch05/silurian_5_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch06/silurian_6_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch06/silurian_6_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch07/silurian_7_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch07/silurian_7_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch08/cathedral_8_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch08/cathedral_8_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch09/dalek_9_1" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch09/dalek_9_2" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch09/dalek_9_3" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch09/dalek_9_4" + EPISODE_FILE_EXT,
		EPISODE_BASE_PATH + EPISODE_CORE_PATH + "ch10/family_10_1" + EPISODE_FILE_EXT		
	};
	
	/**
	 * Null until the static block assigns them. Class initialisation completes before any outside
	 * code can read these fields, so such code always sees them set.
	 */
	public static Episode EPISODE_TIMESHIP_START;
	public static Episode EPISODE_INCA_A;
	public static Episode EPISODE_INCA_B;
	public static Episode EPISODE_LONDON_A;
	public static Episode EPISODE_LONDON_B;
	public static Episode EPISODE_LONDON_C;
	public static Episode EPISODE_TELOS_A;
	public static Episode EPISODE_TELOS_B;
	public static Episode EPISODE_SILURIAN_A;
	public static Episode EPISODE_SILURIAN_B;
	public static Episode EPISODE_SILURIAN_C;
	public static Episode EPISODE_SILURIAN_D;
	public static Episode EPISODE_SILURIAN_E;
	public static Episode EPISODE_SILURIAN_F;
	public static Episode EPISODE_CATH_A;
	public static Episode EPISODE_CATH_B;
	public static Episode EPISODE_DALEK_A;
	public static Episode EPISODE_DALEK_B;
	public static Episode EPISODE_DALEK_C;
	public static Episode EPISODE_DALEK_D;
	public static Episode EPISODE_TIMESHIP_END;
	
	/**
	 * Holds the 21 core episodes in path order, followed by one null slot, so its length is 22.
	 */
	public static Episode[] EPISODE_LIST_CORE;
		
	/**
	 * Has 17 rows, and only row 0 is assigned. The other rows remain null after new Episode[17][],
	 * so indexing into any of them throws a NullPointerException.
	 */
	public static Episode[][] SERIES_LIST;
	
	
	static{ 
	// Initialise the episode data
	EPISODE_TIMESHIP_START = new Episode(EPISODE_FILE_PATH[0], null, MT_TimeShip_theme, 
										 GameScript.Ch_Dalek_episode, GameScript.script_Ch0_map_set, 0, 0, 3);
	// Each Episode gets its file path by index, null as the second argument, a theme, a GameScript
	// episode value, a GameScript map set and three integers. Both Inca episodes pass 0, 0, 0 as
	// those integers.
	EPISODE_INCA_A = new Episode(EPISODE_FILE_PATH[1],null,MT_Inca_theme, 
								 GameScript.Ch_Inca_episode,GameScript.script_Ch1_Lvl1_map_set,0,0,0);
	EPISODE_INCA_B = new Episode(EPISODE_FILE_PATH[2],null,MT_Inca_theme, 
								 GameScript.Ch_Inca_episode,GameScript.script_Ch1_Lvl2_map_set,0,0,0);
	// The first London episode still passes GameScript.Ch_Inca_episode, while the next two pass
	// GameScript.Ch3_2_episode. All three use the London theme and the integers 2, 0, 0.
	EPISODE_LONDON_A = new Episode(EPISODE_FILE_PATH[3],null,MT_London_theme, 
								  GameScript.Ch_Inca_episode,GameScript.script_Ch2_Lvl1_map_set,2,0,0);
	EPISODE_LONDON_B = new Episode(EPISODE_FILE_PATH[4],null,MT_London_theme,
			 					   GameScript.Ch3_2_episode,GameScript.script_Ch3_Lvl0_map_set,2,0,0);	
	EPISODE_LONDON_C = new Episode(EPISODE_FILE_PATH[5],null,MT_London_theme,
			   					   GameScript.Ch3_2_episode,GameScript.script_Ch3_Lvl1_map_set,2,0,0);
	// Both Telos episodes pass GameScript.Ch_Inca_episode and the same 2, 0, 0 integers as London,
	// with their own chapter 4 map sets.
	EPISODE_TELOS_A = new Episode(EPISODE_FILE_PATH[6],null,MT_Telos_theme,
			   					  GameScript.Ch_Inca_episode,GameScript.script_Ch4_Lvl0_map_set,2,0,0);
	EPISODE_TELOS_B = new Episode(EPISODE_FILE_PATH[7],null,MT_Telos_theme,
			   					  GameScript.Ch_Inca_episode,GameScript.script_Ch4_Lvl1_map_set,2,0,0);
	// All six Silurian episodes pass GameScript.Ch_Silurian_episode and 0, 0, 2. They switch
	// between the two Silurian themes by chapter.
	EPISODE_SILURIAN_A = new Episode(EPISODE_FILE_PATH[8],null,MT_Silurian_theme,
			                         GameScript.Ch_Silurian_episode,GameScript.script_Ch5_Lvl1_map_set,0,0,2);
	EPISODE_SILURIAN_B = new Episode(EPISODE_FILE_PATH[9],null,MT_Silurian_theme,
							        GameScript.Ch_Silurian_episode,GameScript.script_Ch5_Lvl2_map_set,0,0,2);
	// Chapter 6 episodes C and D use MT_SilurianCave_theme. Chapter 5 and chapter 7 episodes use
	// MT_Silurian_theme.
	EPISODE_SILURIAN_C = new Episode(EPISODE_FILE_PATH[10],null,MT_SilurianCave_theme,
								    GameScript.Ch_Silurian_episode,GameScript.script_Ch6_Lvl1_map_set,0,0,2);
	EPISODE_SILURIAN_D = new Episode(EPISODE_FILE_PATH[11],null,MT_SilurianCave_theme,
		 					        GameScript.Ch_Silurian_episode,GameScript.script_Ch6_Lvl2_map_set,0,0,2);
	EPISODE_SILURIAN_E = new Episode(EPISODE_FILE_PATH[12],null,MT_Silurian_theme,
			 					    GameScript.Ch_Silurian_episode,GameScript.script_Ch7_Lvl0_map_set,0,0,2);
	EPISODE_SILURIAN_F = new Episode(EPISODE_FILE_PATH[13],null,MT_Silurian_theme,
 				                     GameScript.Ch_Silurian_episode,GameScript.script_Ch7_Lvl1_map_set,0,0,2);
	// The Cathedral and Dalek episodes, and both TimeShip episodes, pass
	// GameScript.Ch_Dalek_episode. The Cathedral and Dalek episodes share the integers 2, 0, 1.
	EPISODE_CATH_A = new Episode(EPISODE_FILE_PATH[14],null,MT_Cath_theme,
			   					 GameScript.Ch_Dalek_episode,GameScript.script_ch8_1_map_set,2,0,1);
	EPISODE_CATH_B = new Episode(EPISODE_FILE_PATH[15],null,MT_Cath_theme,
			   					 GameScript.Ch_Dalek_episode,GameScript.script_ch8_2_map_set,2,0,1);
	EPISODE_DALEK_A = new Episode(EPISODE_FILE_PATH[16],null,MT_Dalek_theme,
			   					  GameScript.Ch_Dalek_episode,GameScript.script_ch9_0_map_set,2,0,1);
	EPISODE_DALEK_B = new Episode(EPISODE_FILE_PATH[17],null,MT_Dalek_theme,
			   					  GameScript.Ch_Dalek_episode,GameScript.script_ch9_1_map_set,2,0,1);
	EPISODE_DALEK_C = new Episode(EPISODE_FILE_PATH[18],null,MT_Dalek_theme,
			   					  GameScript.Ch_Dalek_episode,GameScript.script_ch9_2_map_set,2,0,1);
	EPISODE_DALEK_D = new Episode(EPISODE_FILE_PATH[19],null,MT_Dalek_theme,
			   					  GameScript.Ch_Dalek_episode,GameScript.script_ch9_3_map_set,2,0,1);
	// Uses the same theme, GameScript episode value and integers 0, 0, 3 as
	// EPISODE_TIMESHIP_START, but with the chapter 10 map set and the last path.
	EPISODE_TIMESHIP_END = new Episode(EPISODE_FILE_PATH[20],null,MT_TimeShip_theme,
				   					  GameScript.Ch_Dalek_episode,GameScript.script_Ch10_map_set,0,0,3);
	
	// The entries must stay in the same order as EPISODE_FILE_PATH. The trailing null keeps the
	// 22nd slot empty.
	EPISODE_LIST_CORE = new Episode[] {
		EPISODE_TIMESHIP_START,
		EPISODE_INCA_A,
		EPISODE_INCA_B,
		EPISODE_LONDON_A,
		EPISODE_LONDON_B,
		EPISODE_LONDON_C,
		EPISODE_TELOS_A,
		EPISODE_TELOS_B,
		EPISODE_SILURIAN_A,
		EPISODE_SILURIAN_B,
		EPISODE_SILURIAN_C,
		EPISODE_SILURIAN_D,
		EPISODE_SILURIAN_E,
		EPISODE_SILURIAN_F,
		EPISODE_CATH_A,
		EPISODE_CATH_B,
		EPISODE_DALEK_A,
		EPISODE_DALEK_B,
		EPISODE_DALEK_C,
		EPISODE_DALEK_D,
		EPISODE_TIMESHIP_END,
		null
	};
	
	// Only the core series is filled in
	SERIES_LIST = new Episode[17][];
	// Row 0 and EPISODE_LIST_CORE refer to the same array object, so a write through one is
	// visible through the other.
	SERIES_LIST[0] = EPISODE_LIST_CORE;
	
	// Configured with the same values as MT_Cath_theme except for the four-entry MES_test_set and
	// mdwLocalObject 0. It therefore shares Cathedral_Items, association value 4, the textures and
	// LENVA_cathedral with that theme.
	MT_test_theme.SetModels( 12,13,14);
	// In every theme the first and third texture values are equal, for example 4, 5, 4, 6 here and
	// 13, 14, 13, 15 for Telos.
	MT_test_theme.SetTextures(4 ,5 ,  4 ,  6);
	MT_test_theme.SetMapElement( MES_test_set ) ;
	// Every theme receives the same InitialisationElements.IES_InitElements, so changing it
	// affects all nine themes.
	MT_test_theme.SetInitElement(InitialisationElements.IES_InitElements);        
	// The first argument is a power of two in every theme: 4, 8, 64 and 2, then 0x400 (1024),
	// 0x800 (2048) and 0x1000 (4096). The pairs test and Cathedral and Silurian and SilurianCave
	// each share one value.
	MT_test_theme.SetAssociation(4, Cathedral_Items);
	MT_test_theme.SetCharacterTexture(1);
	// Four points. Every theme except MT_London_theme passes the same four: (4, 4, 16), (12, 4,
	// 16), (0, 5, 0) and (16, 5, 0).
	MT_test_theme.SetCameraPans(   new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			 new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	// The ten-slot environment array chosen here is the theme's only link to its light
	// environments. Here it is the mixed cathedral0 and cathedral1 array.
	MT_test_theme.SetLightEnvironments( LENVA_cathedral ) ;
	// Assigned directly as a field instead of through a setter. The values used across the themes
	// are -1, 0, 1 and 2.
	MT_test_theme.mdwLocalObject=0;
	
	// The Cathedral theme is the only one, apart from the test theme, that uses the 12, 13, 14
	// models and the generic elements.
	MT_Cath_theme.SetModels( 12,13,14);
	MT_Cath_theme.SetTextures(4 ,5 ,  4 ,  6);
	MT_Cath_theme.SetMapElement( MES_Cathedral_Set ) ;
	MT_Cath_theme.SetInitElement(InitialisationElements.IES_InitElements);        
	MT_Cath_theme.SetAssociation(4, Cathedral_Items);
	MT_Cath_theme.SetCharacterTexture(1);
	MT_Cath_theme.SetCameraPans(   new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			 new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	MT_Cath_theme.SetLightEnvironments( LENVA_cathedral ) ;
	// Set to 1, the same as MT_Dalek_theme. The Cathedral and Dalek episodes also share their
	// integer arguments.
	MT_Cath_theme.mdwLocalObject=1;
	
	// Uses models 81 to 83 in increasing order, while the Dalek and Inca themes below list theirs
	// in decreasing order.
	MT_Telos_theme.SetModels( 81,82,83);
	MT_Telos_theme.SetTextures(  13, 14,  13, 15);
	MT_Telos_theme.SetMapElement( MES_telos_set ) ;
	MT_Telos_theme.SetInitElement(InitialisationElements.IES_InitElements);    
	MT_Telos_theme.SetAssociation(8, Telos_Items);
	MT_Telos_theme.SetCharacterTexture(0);
	MT_Telos_theme.SetCameraPans(   new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			 new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	MT_Telos_theme.SetLightEnvironments(LENVA_Telos);
	MT_Telos_theme.mdwLocalObject=0;
	
	// Dalek is the only theme with association value 64. Its element table fills spare slots with
	// floor instead of a block.
	MT_Dalek_theme.SetModels(177,176,175);
	MT_Dalek_theme.SetTextures( 16, 17,  16, 18);
	MT_Dalek_theme.SetMapElement(MES_Dalek_set);
	MT_Dalek_theme.SetInitElement(InitialisationElements.IES_InitElements);    
	MT_Dalek_theme.SetAssociation(64, Dalek_Items);
	MT_Dalek_theme.SetCharacterTexture(1);
	MT_Dalek_theme.SetCameraPans(   new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			 new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	MT_Dalek_theme.SetLightEnvironments( LENVA_Dalek );
	MT_Dalek_theme.mdwLocalObject=1;
	
	// Uses models 215, 214, 213 and association value 2, the smallest value passed.
	MT_Inca_theme.SetModels( 215,214,213);
	MT_Inca_theme.SetTextures(  7, 8,  7, 9);
	MT_Inca_theme.SetMapElement( MES_Inca_set );
	MT_Inca_theme.SetInitElement(InitialisationElements.IES_InitElements);  
	MT_Inca_theme.SetAssociation(2, Incan_Items);
	MT_Inca_theme.SetCharacterTexture(0);
	MT_Inca_theme.SetCameraPans(new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			   new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	MT_Inca_theme.SetLightEnvironments(LENVA_Inca);
	MT_Inca_theme.mdwLocalObject=0;
	
	// The second and third model values are both 318, while every other theme passes three
	// different values.
	MT_London_theme.SetModels( 274, 318, 318 );
	MT_London_theme.SetTextures(  10, 11,  10, 12);
	MT_London_theme.SetMapElement(MES_London_set );
	MT_London_theme.SetInitElement(InitialisationElements.IES_InitElements);
	// 0x400 is 1024. London is the only theme whose camera pans below use heights 5 and 3 instead
	// of 4 and 5.
	MT_London_theme.SetAssociation( 0x400, London_Items  );
	MT_London_theme.SetCharacterTexture(0);
	// The two upper points sit at height 5 and the two lower ones at height 3, while every other
	// theme uses 4 and 5.
	MT_London_theme.SetCameraPans(new Vector3(4.0f, 5.0f , 16.0f) , new Vector3(12.0f, 5.0f , 16.0f),
	 		 new Vector3(0.0f, 3.0f , 0.0f) , new Vector3(16.0f, 3.0f , 0.0f ));
	MT_London_theme.SetLightEnvironments(LENVA_London);
	MT_London_theme.mdwLocalObject=0;
	
	// Shares texture values 21 and 22, character texture 2 and mdwLocalObject 2 with
	// MT_SilurianCave_theme.
	MT_Silurian_theme.SetModels( 326,328,327);
	MT_Silurian_theme.SetTextures( 19, 21,  19, 22);
	MT_Silurian_theme.SetMapElement(MES_Silurian_set);
	MT_Silurian_theme.SetInitElement(InitialisationElements.IES_InitElements);
	MT_Silurian_theme.SetAssociation(0x800, Silurian_Items);
	MT_Silurian_theme.SetCharacterTexture(2);
	MT_Silurian_theme.SetCameraPans(   new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			 new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	MT_Silurian_theme.SetLightEnvironments(LENVA_Silurian);
	MT_Silurian_theme.mdwLocalObject=2;
	
	// Reuses MES_Silurian_set and Silurian_Items, so only models 329 to 331, the first and third
	// texture value 20 and LENVA_SilurianCave set it apart from MT_Silurian_theme.
	MT_SilurianCave_theme.SetModels( 329,331,330);
	MT_SilurianCave_theme.SetTextures( 20, 21,  20, 22);
	MT_SilurianCave_theme.SetMapElement( MES_Silurian_set);
	MT_SilurianCave_theme.SetInitElement(InitialisationElements.IES_InitElements);
	MT_SilurianCave_theme.SetAssociation(0x800, Silurian_Items);
	MT_SilurianCave_theme.SetCharacterTexture(2);
	MT_SilurianCave_theme.SetCameraPans(   new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			 new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	MT_SilurianCave_theme.SetLightEnvironments(LENVA_SilurianCave);
	MT_SilurianCave_theme.mdwLocalObject=2;
	
	// The fourth texture value, 31, does not follow the pattern of the other themes, where it is
	// one more than the second value.
	MT_TimeShip_theme.SetModels( 391,393,392);
	MT_TimeShip_theme.SetTextures( 23, 24,  23,31 );
	MT_TimeShip_theme.SetMapElement( MES_TimeShip_set );
	MT_TimeShip_theme.SetInitElement(InitialisationElements.IES_InitElements);
	MT_TimeShip_theme.SetAssociation(0x1000, TimeShip_Items);
	// Character texture 3 is used only by this theme. The others use 0, 1 or 2.
	MT_TimeShip_theme.SetCharacterTexture(3);
	MT_TimeShip_theme.SetCameraPans(   new Vector3(4.0f, 4.0f , 16.0f) , new Vector3(12.0f, 4.0f , 16.0f) ,
			 new Vector3(0.0f, 5.0f , 0.0f) , new Vector3(16.0f, 5.0f , 0.0f ));
	MT_TimeShip_theme.SetLightEnvironments(LENVA_TimeShip);
	// The only theme that sets mdwLocalObject to -1.
	MT_TimeShip_theme.mdwLocalObject=-1;
	}
	
  
}
