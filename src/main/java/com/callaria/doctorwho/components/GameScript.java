/*
 * Interprets level scripts stored as flat int arrays, and holds that script data grouped into
 * nine-slot sets. Each script is a series of blocks, and GC_END follows the last one. A block is a
 * list of conditions closed by GC_THEN, then a list of actions closed by GA_END. After SetMap and
 * Init supply the map, the script and its counters, each Update walks the whole script from index
 * 0. ProcessCondition and ProcessAction share the cursor mdwIndex, and each instruction consumes
 * its operands even when skipped, so the cursor stays aligned. Counters and the entity selection
 * fields keep state between passes.
 */
package com.callaria.doctorwho.components;

import com.callaria.doctorwho.components.entities.Entity;
import com.callaria.doctorwho.components.entities.SwitchEntity;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.states.GameDirector;

/**
 * Processes game script instructions. A script is a flat array of conditions
 * and actions that is run from the start on every Update().
 */
public class GameScript
{
	// Script result values returned from ProcessAction().
	public static final int GARESULT_ERROR					= 0;		// error terminated the rest of the script.
	/**
	 * Returned for every opcode except GA_END, including opcodes with no case, so Update's action
	 * loop keeps reading words.
	 */
	public static final int GARESULT_OK						= 1;		// action processed ok.
	/**
	 * Only GA_END yields this. It closes the current block's action list, not the whole script;
	 * the script ends on GC_END in the condition loop.
	 */
	public static final int GARESULT_END					= 2;		// script cannot do any more work.

	// Condition results returned from ProcessCondition().
	public static final int GCRESULT_FALSE					= 0;		// condition failed.
	public static final int GCRESULT_TRUE					= 1;		// condition passed.
	/**
	 * Returned for GC_THEN, and also for GC_ALWAYS because it shares the value. Update then leaves
	 * the condition loop and starts reading actions.
	 */
	public static final int GCRESULT_THEN					= 2;		// conditions done, actions are to be run.
	/**
	 * Returned when GC_END is read where a condition is expected. Update then stops the whole
	 * pass.
	 */
	public static final int GCRESULT_END					= 3;		// script cannot do any more work.

	// Conditions evaluation modes (not conditions themselves).
	public static final int GC_END							= 0;		// end of the script.
	public static final int GC_THEN							= 1;		// end of conditions, continue with the actions.
	// Conditions.
	public static final int GC_ALWAYS						= 1;		// same value as GC_THEN.
	/**
	 * Takes three operands: a counter reference, a literal number and a COMPARE_ code. A negative
	 * reference reads the special variable at its absolute value instead of a counter, so -3 reads
	 * GSSV_CURRENT_PLAYER.
	 */
	public static final int GC_COMPARE_COUNTER_TO_NUMBER	= 2;		// compare counter to number.
	/**
	 * Takes three operands: two counter references, each negative for a special variable, and a
	 * COMPARE_ code.
	 */
	public static final int GC_COMPARE_COUNTER_TO_COUNTER	= 3;		// compare counter to counter.
	/**
	 * Takes one operand, a circuit number. Circuit 6 reads the objective circuit, 0 to 3 read the
	 * map's circuit board, and any other value reads a global circuit at number minus 4, so 4
	 * reads global circuit 0.
	 */
	public static final int GC_CIRCUIT_LIVE					= 4;		// check whether a circuit is live.
	/**
	 * Takes two operands, a counter index and a bit number. The condition passes when that bit is
	 * 1 in the array returned by the map's GetGamescriptCounter.
	 */
	public static final int GC_COUNTER_FLAG_SET				= 5;		// check counter flag (bitwise).
	/**
	 * Takes one operand, an event id, which is passed to the game director's DidGameEventHappen.
	 */
	public static final int GC_GAME_EVENT					= 6;		// check if a specific GAME_EVENT occurred.
	/**
	 * Takes four operands: x, z, width and depth in whole map units. The current player's
	 * footprint must overlap that rectangle on the x and z axes; height is not tested.
	 */
	public static final int GC_PLAYER_IN_AREA				= 7;		// check if player is within a specified area.
	/**
	 * Takes one operand, an inventory slot. The condition passes when the profile's active
	 * inventory count in that slot is above zero.
	 */
	public static final int GC_CHECKINVENTORY				= 8;		// check player's inventory for an item.
	/**
	 * Takes one operand, an event id. Besides testing for a positive count, it stores the count
	 * for GSSV_GAME_EVENT_MULTIPLE_COUNT.
	 */
	public static final int GC_GAME_EVENT_MULTIPLE			= 9;		// check if a specific GAME_EVENT occurred MULTIPLE times.

	// Compare conditions.
	public static final int COMPARE_EQUAL					= 0;
	/**
	 * COMPARE_EQUAL above is 0, so a trailing 0 in a comparison tests equality. For example
	 * "GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 5" tests counter 2 <= 0.
	 */
	public static final int COMPARE_NOT_EQUAL				= 1;
	public static final int COMPARE_GREATER					= 2;
	public static final int COMPARE_LESS					= 3;
	public static final int COMPARE_GREATER_OR_EQUAL		= 4;
	public static final int COMPARE_LESS_OR_EQUAL			= 5;
	public static final int COMPARE_NONZERO					= 6;

	// Non-condition variables.
	public static final int GSSV_VOID						= 0;		// always evaluates to 0.
	/**
	 * Computed by a fresh scan of the map's entity list against the current selection criteria.
	 * The scan moves the shared scan cursor to the end of the list.
	 */
	public static final int GSSV_SELECTED_ENTITY_COUNT		= 1;		// number of entities selected by SELECT_ENTITIES group of actions.
	public static final int GSSV_CURRENT_MAP_INDEX			= 2;		// index of CURRENT_MAP value.
	/**
	 * Scripts read this with counter reference -3. For example "GC_COMPARE_COUNTER_TO_NUMBER, -3,
	 * 1, 0" passes while player index 1 is current.
	 */
	public static final int GSSV_CURRENT_PLAYER				= 3;		// index of CURRENT_PLAYER value.
	/**
	 * Holds the value stored by the most recently evaluated GC_GAME_EVENT_MULTIPLE. That may be
	 * from an earlier Update if the condition was skipped in this one.
	 */
	public static final int GSSV_GAME_EVENT_MULTIPLE_COUNT	= 4;		// return number of times event occurred from GC_GAME_EVENT_MULTIPLE command.

	// Action instructions.
	public static final int GA_END							= -1;		// terminates.
	/**
	 * Takes one operand, a dialog id, passed to the game director's InitDialog.
	 */
	public static final int GA_DIALOG						= 0;		// starts a certain piece of dialog.
	public static final int GA_SET_DIALOG_DELAY				= 1;		// changes the delay time (in ms) between dialog lines.
	/**
	 * Takes two operands: a counter index and an amount. GA_SUBTRACT_FROM_COUNTER below uses the
	 * same layout.
	 */
	public static final int GA_ADD_TO_COUNTER				= 2;		// add dw2 to dw1.
	public static final int GA_SUBTRACT_FROM_COUNTER		= 3;		// subtract dw2 from dw1.
	/**
	 * Takes one operand, a counter index. Scripts end most blocks with this so that the block's
	 * guard "counter == n" fails afterwards and the block fires only once. GA_DECREMENT_COUNTER
	 * below has the same layout.
	 */
	public static final int GA_INCREMENT_COUNTER			= 4;		// incr the counter.
	public static final int GA_DECREMENT_COUNTER			= 5;		// decr the counter.
	/**
	 * Takes two operands: a counter index and the value to store.
	 */
	public static final int GA_SET_COUNTER					= 6;		// set counter to value.
	/**
	 * Takes two operands: a counter index and a bit number, so bit 3 means mask 8.
	 * GA_CLEAR_COUNTER_FLAG and GA_TOGGLE_COUNTER_FLAG below share this layout and also act on the
	 * script's own counter array.
	 */
	public static final int GA_SET_COUNTER_FLAG				= 7;		// set a flag within a counter.
	public static final int GA_CLEAR_COUNTER_FLAG			= 8;		// clear a flag within a counter.
	public static final int GA_TOGGLE_COUNTER_FLAG			= 9;		// toggle a flag within a counter.
	/**
	 * Takes no operand. It restores the match-everything defaults set by
	 * ClearEntitySelectionCriteria.
	 */
	public static final int GA_CLEAR_ENTITY_SELECTION		= 10;		// resets all criteria for selection to default.
	/**
	 * Takes one operand, a bit mask ANDed with each entity's type. An entity matches when any bit
	 * overlaps.
	 */
	public static final int GA_SELECT_ENTITIES_BY_TYPE		= 11;		// criteria for selection: entities must be of this type.
	public static final int GA_SELECT_ENTITIES_BY_POSITION	= 12;		// criteria for selection: entities must be within specified 2D cross-section of grid.
	/**
	 * Takes four operands: x, z, width and depth. The vertical range is set to plus or minus
	 * 100000, so height never excludes an entity.
	 */
	public static final int GA_SELECT_ENTITIES_BY_AREA		= 13;		// criteria for selection: entities must be within specified area.
	public static final int GA_SELECT_ENTITIES_BY_STATE		= 14;		// criteria for selection: entities must be in specified state (active/inactive/etc).
	/**
	 * Takes one operand, a circuit number; a negative number disables this check. The check is
	 * only applied while the type mask is exactly 8.
	 */
	public static final int GA_SELECT_ENTITIES_BY_CIRCUIT	= 15;		// criteria for selection: entities (switches/sprites etc) must be on specified circuit.
	/**
	 * Takes one operand, an indicator value, which is set on every entity that currently matches
	 * the selection.
	 */
	public static final int GA_SET_ENTITY_INDICATOR			= 16;		// set specified indicator for selected entities.
	/**
	 * Takes one operand, a message code. It is sent to each selected entity with a null sender and
	 * null data.
	 */
	public static final int GA_SEND_ENTITY_MESSAGE			= 17;		// send same message with same data to all selected entities.
	public static final int GA_CLEAR_MAP_INDICATORS			= 18;		// clears all map indicators.
	/**
	 * Takes three operands, passed unchanged to the map's AddIndicator.
	 */
	public static final int GA_ADD_MAP_INDICATOR			= 19;		// adds an indicator.
	/**
	 * Takes two operands: a duration in milliseconds, converted to seconds, and a second value
	 * passed unchanged. Only the first matching entity is used.
	 */
	public static final int GA_FOCUS_ON_SELECTED_ENTITY		= 20;		// focus on the first of the currently selected entities.
	public static final int GA_FOCUS_ON_PLAYER				= 21;		// focus on the current player.
	/**
	 * Takes four operands: tile x, tile z, a duration in milliseconds and an extra value. The
	 * camera target is the tile centre at height 1.
	 */
	public static final int GA_FOCUS_ON_MAP					= 22;		// focus at the arbitrary coordinates specified.
	public static final int GA_FOCUS_ON_DOOR				= 23;		// focus on the specified door.
	/**
	 * Sends message 9 to the game director. Many scripts trigger it from a block guarded only by
	 * GC_GAME_EVENT 9.
	 */
	public static final int GA_END_FOCUS					= 24;		// end any and all focus ops in progress, returning camera to default.
	public static final int GA_SHOW_COUNTDOWN_TIMER			= 25;		// shows the countdown timer; must be set first.
	public static final int GA_HIDE_COUNTDOWN_TIMER			= 26;		// stops showing the countdown timer.
	/**
	 * Takes one operand, a time in milliseconds, which is handed to the director in seconds.
	 */
	public static final int GA_SET_COUNTDOWN_TIMER			= 27;		// sets the countdown timer to a specific value.
	public static final int GA_START_COUNTDOWN_TIMER		= 28;		// start the countdown timer.
	public static final int GA_STOP_COUNTDOWN_TIMER			= 29;		// stop the countdown timer.
	public static final int GA_KILL_PLAYER					= 30;		// kills the current player.
	public static final int GA_ACTIVATE_OBJECTIVE_CIRCUT	= 31;		// make the objective circuit live.
	public static final int GA_ACTIVATE_EXIT_PORTAL			= 32;		// activate exit portal.
	/**
	 * Takes no operand. It sends message 15 with data {5} to the game director.
	 */
	public static final int GA_SEND_OBJECTIVE_MSG			= 33;		// send the objective completed message.
	/**
	 * Takes no operand. It sends message 4 to the game director.
	 */
	public static final int GA_WIN_LEVEL					= 34;		// level complete
	public static final int GA_OBJECTIVE_COMPLETE			= 35;		// advance to objective complete animation.
	/**
	 * Takes one operand. Values 0, 1 and 2 queue game message 21 with data 4, 5 and 6; any other
	 * value sends nothing, but the operand is still consumed.
	 */
	public static final int GA_ACTIVATE_ACHIEVEMENT			= 36;		// activate an achievement.
	public static final int GA_DEACTIVATE_SWITCH			= 37;		// deactivate a switch
	public static final int GA_ACTIVATE_SWITCH				= 38;		// activate a switch
	/**
	 * Besides shaking the camera, it creates a visual effect on player slot 0, whichever player is
	 * current.
	 */
	public static final int GA_SHAKE_CAM					= 39;		// shake the camera
	/**
	 * Takes one operand, a sound id, played at volume 1.
	 */
	public static final int GA_PLAY_SOUND					= 40;		// play a sound
	public static final int GA_ACTIVATE_TORCHES				= 41;		// turn the torches on.
	/**
	 * Takes two operands: a counter index and a signed special-variable index. A negative index
	 * subtracts the variable at its absolute value; a positive one adds it.
	 */
	public static final int GA_ADD_VARIABLE_TO_COUNTER		= 42;		// add or subtract a special variable to a counter.
	/**
	 * Takes three operands: a counter index, a misc display index and a duration in milliseconds.
	 */
	public static final int GA_SHOW_COUNTER_IN_MISC			= 43;		// show a counter value in the miscellaneous screen-center text area for a while.

	public static final boolean GS_DEBUG_OUTPUT = false;

	// Circuit index that refers to the objective circuit.
	public static final int OBJECTIVE_CIRCUIT = 6;

	// The number of the visual effects counter.
	public static final int VISUAL_EFFECT_COUNTER = 7;

	// Script layout: conditions, GC_THEN, actions, GA_END; repeated, and closed by GC_END.
	public static int[] TEST_SCRIPT_GLOBAL = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_GAME_EVENT, 1, GC_THEN,
			GA_DIALOG, 15,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_CHECKINVENTORY, 1, GC_THEN,
			GA_DIALOG, 103,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_CHECKINVENTORY, 3, GC_THEN,
			GA_DIALOG, 246,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 3, 0, 0, GC_CHECKINVENTORY, 2, GC_THEN,
			GA_DIALOG, 314,
			GA_INCREMENT_COUNTER, 3,
		GA_END,

		GC_END,
	};

	/**
	 * A one-element int array holds a single 0, which is GC_END. A script like this ends the
	 * Update pass at its first word and does nothing.
	 */
	public static int[] test_script_map = new int[1];
	public static int[] test_script_episode = new int[1];

	/**
	 * Block 1 raises counter 2 on each pass in which game event 5 is reported. Block 2 fires when
	 * counter 2 is exactly 3. Its own increment then moves the counter to 4, so block 2 cannot
	 * match again.
	 */
	public static int[] Ch3_episode = new int[] {
		GC_GAME_EVENT, 5, GC_THEN,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 3, 0, GC_THEN,
			GA_DIALOG, 185,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_END,
	};

	/**
	 * Follows the same counting pattern with event 8. The second block also needs counter 3 at 0
	 * and raises it to 1, so it fires once even while counter 2 stays at 3.
	 */
	public static int[] Ch7_episode = new int[] {
		GC_GAME_EVENT, 8, GC_THEN,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 3, 0, GC_COMPARE_COUNTER_TO_NUMBER, 3, 0, 0, GC_THEN,
			GA_DIALOG, 300,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_ACTIVATE_OBJECTIVE_CIRCUT,
			GA_INCREMENT_COUNTER, 3,
		GA_END,

		GC_END,
	};

	public static int[] Ch_Inca_episode = new int[1];
	public static int[] Ch_Silurian_episode = new int[1];
	public static int[] Ch_Dalek_episode = new int[1];

	/**
	 * Block 1 uses counter 1 as a one-time guard to set counter 2 to 3. On each pass with a
	 * positive event-5 count, block 2 subtracts that count from counter 2 and shows counter 2 for
	 * 3 s. With two occurrences, counter 2 goes from 3 to 1 in that pass. Block 3 fires when
	 * counter 1 is 1 and counter 2 <= 0.
	 */
	public static int[] Ch3_1_episode = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_THEN,
			GA_SET_COUNTER, 2, 3,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_GAME_EVENT_MULTIPLE, 5, GC_THEN,
			GA_ADD_VARIABLE_TO_COUNTER, 2, -4,
			GA_SHOW_COUNTER_IN_MISC, 2, 10, 3000,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 1, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 5, GC_THEN,
			GA_DIALOG, 189,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_END,
	};

	/**
	 * Same layout as Ch3_1_episode; only the dialog played when counter 2 falls to zero or below
	 * differs.
	 */
	public static int[] Ch3_2_episode = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_THEN,
			GA_SET_COUNTER, 2, 3,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_GAME_EVENT_MULTIPLE, 5, GC_THEN,
			GA_ADD_VARIABLE_TO_COUNTER, 2, -4,
			GA_SHOW_COUNTER_IN_MISC, 2, 10, 3000,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 1, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 5, GC_THEN,
			GA_DIALOG, 194,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_END,
	};

	/**
	 * Counter 0 steps the sequence. At 0 the block plays a dialog and marks type-16 entities with
	 * indicator 0; at 1, with event 0, it plays a dialog and focuses on tile (16, 4). Blocks run
	 * in order within one pass, so block 2 already sees counter 0 at 1 in the Update where block 1
	 * ran. The last block ends focus whenever event 9 is reported, with no counter guard.
	 */
	public static int[] script_alpha_map_6 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 0,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 16,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 0, GC_THEN,
			GA_DIALOG, 6,
			GA_FOCUS_ON_MAP, 16, 4, 0, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Blocks 2 and 3 form a toggle on map circuit 2. While the circuit is live, counter 0 moves
	 * from 1 to 2 and the indicator goes to -1. When it goes dead, the negated condition sets the
	 * indicator back to 0 and the counter to 1, so dialog 13 plays again each time the circuit
	 * returns. Their indicators apply to the type-4 selection that block 1 left in the fields.
	 */
	public static int[] script_alpha_map_7 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 8,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 8,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_DIALOG, 13,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, -GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_DECREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Block 1 selects switches (type 8) on circuit 0 and marks them. Block 2 does not clear the
	 * selection; it keeps block 1's type mask, unmarks those switches and retargets circuit 2.
	 * Block 3 reverses this when circuit 0 goes dead and decrements counter 0 back to 1.
	 */
	public static int[] script_alpha_map_8 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 8,
			GA_SELECT_ENTITIES_BY_CIRCUIT, 0,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_CIRCUIT_LIVE, 0, GC_THEN,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_SELECT_ENTITIES_BY_CIRCUIT, 2,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, -GC_CIRCUIT_LIVE, 0, GC_THEN,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_SELECT_ENTITIES_BY_CIRCUIT, 0,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_DIALOG, 17,
			GA_DECREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Blocks 2 and 3 test reference -3, the current player index, and have no counter guard. On
	 * every pass they clear the map indicators and add one at (11, 11) for player 0 or at (4, 12)
	 * for player 1. The later circuit blocks switch marks between type-32 entities and circuit-0
	 * or circuit-2 switches as counter 0 moves between 1 and 2.
	 */
	public static int[] script_alpha_map_5 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 8,
			GA_SELECT_ENTITIES_BY_CIRCUIT, 0,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_DIALOG, 19,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, -3, 0, 0, GC_THEN,
			GA_CLEAR_MAP_INDICATORS,
			GA_ADD_MAP_INDICATOR, 11, 11, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, -3, 1, 0, GC_THEN,
			GA_CLEAR_MAP_INDICATORS,
			GA_ADD_MAP_INDICATOR, 4, 12, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 13, 9, 3, 3, GC_THEN,
			GA_DIALOG, 23,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_CIRCUIT_LIVE, 0, GC_THEN,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 32,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 8,
			GA_SELECT_ENTITIES_BY_CIRCUIT, 2,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, -GC_CIRCUIT_LIVE, 0, GC_THEN,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 32,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 8,
			GA_SELECT_ENTITIES_BY_CIRCUIT, 0,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_DECREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 32,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * A two-step sequence on counter 0: dialog 26 plays at once, and dialog 28 plays after event
	 * 4.
	 */
	public static int[] script_alpha_map_4 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 26,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 4, GC_THEN,
			GA_DIALOG, 28,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Block 1 only moves counter 0 from 0 to 1. Blocks 2 and 3 each fire once, using counters 1
	 * and 2 as their own guards: one for player 1 in the area at (8, 9), the other for player 0 in
	 * the area at (13, 0).
	 */
	public static int[] script_alpha_map_3 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 8, 9, 4, 2, GC_COMPARE_COUNTER_TO_NUMBER, -3, 1, 0, GC_THEN,
			GA_DIALOG, 31,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 13, 0, 3, 3, GC_COMPARE_COUNTER_TO_NUMBER, -3, 0, 0, GC_THEN,
			GA_DIALOG, 33,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_END,
	};

	public static int[] script_alpha_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 35,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_alpha_map_1 = new int[1];

	/**
	 * Block 1 starts a 300000 ms (300 s) countdown and shows it. Block 2 stops and hides the
	 * countdown once the player overlaps the area at (13, 13). Block 3 has no counter guard and
	 * kills the current player whenever event 10 is reported.
	 */
	public static int[] script_alpha_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 37,
			GA_SET_COUNTDOWN_TIMER, 300000,
			GA_SHOW_COUNTDOWN_TIMER,
			GA_START_COUNTDOWN_TIMER,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 13, 13, 3, 3, GC_THEN,
			GA_STOP_COUNTDOWN_TIMER,
			GA_HIDE_COUNTDOWN_TIMER,
			GA_DIALOG, 40,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 10, GC_THEN,
			GA_KILL_PLAYER,
		GA_END,

		GC_END,
	};

	/**
	 * Counters 0 and 1 run two interleaved sequences. Block 1 disables switch control, and the
	 * counter-1 step at value 2 re-enables it on event 9. Counter 0 advances on the intro, event
	 * 9, the area at (9, 4) and event 0. Its step at 4 also waits for counter 1 to reach 3.
	 * Counter 1 advances on the area at (5, 2) and on circuit 2 going live.
	 */
	public static int[] script_Ch0_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 379,
			GA_DEACTIVATE_SWITCH,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_DIALOG, 384,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, GC_PLAYER_IN_AREA, 9, 4, 3, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 11, 6, 0, 0,
			GA_DIALOG, 386,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 5, 2, 3, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 7, 4, 0, 0,
			GA_DIALOG, 389,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 1, 0, GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_FOCUS_ON_MAP, 4, 6, 0, 0,
			GA_DIALOG, 391,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 2, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_ACTIVATE_SWITCH,
			GA_DIALOG, 393,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 3, 0, GC_GAME_EVENT, 0, GC_THEN,
			GA_DIALOG, 395,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 4, 0, GC_COMPARE_COUNTER_TO_NUMBER, 1, 3, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_FOCUS_ON_MAP, 8, 0, 0, 0,
			GA_DIALOG, 397,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Block 5 tests circuit 6, which GC_CIRCUIT_LIVE reads from the game director's objective
	 * circuit rather than the map. Block 6 sends the win message on event 9 once counter 1 is 1.
	 * It does not change any counter, so it fires on every pass where both conditions hold.
	 */
	public static int[] script_Ch0_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 7, 13, 0, 0,
			GA_DIALOG, 401,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 0, 7, 16, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 14, 8, 0, 0,
			GA_DIALOG, 405,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, GC_PLAYER_IN_AREA, 0, 3, 16, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 13, 4, 0, 0,
			GA_DIALOG, 408,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 3, 0, GC_PLAYER_IN_AREA, 0, 0, 16, 3, GC_THEN,
			GA_DIALOG, 413,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_CIRCUIT_LIVE, 6, GC_THEN,
			GA_DIALOG, 416,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 1, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_WIN_LEVEL,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * After the intro, event 9 triggers a camera shake, dialog 425, the objective circuit, sound
	 * 34 and the next counter step, all in one block.
	 */
	public static int[] script_Ch0_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 8, 6, 0, 0,
			GA_DIALOG, 421,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_SHAKE_CAM,
			GA_DIALOG, 425,
			GA_ACTIVATE_OBJECTIVE_CIRCUT,
			GA_PLAY_SOUND, 34,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Counter 7 (VISUAL_EFFECT_COUNTER) guards a one-time GA_ACTIVATE_TORCHES. Every Ch1 level
	 * script here opens with this block.
	 */
	public static int[] script_Ch1_Lvl1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 44,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Block 2 (player 0) and block 3 (player 1) share one area and the guard "counter 1 == 0".
	 * Once player 0 fires block 2, block 3 can no longer fire. If player 1 fires block 3 first, it
	 * raises only counter 2, and block 2 stays available to player 0.
	 */
	public static int[] script_Ch1_Lvl1_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 3, 8, 3, 3, GC_COMPARE_COUNTER_TO_NUMBER, -3, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 32,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 49,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 3, 8, 3, 3, GC_COMPARE_COUNTER_TO_NUMBER, -3, 1, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 32,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 52,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * The counter-0 blocks after the intro toggle on map circuit 2, as in script_alpha_map_7.
	 * Their indicator actions apply to whichever selection an earlier block left in the fields:
	 * type 4 after the intro block, or type 8 after the counter-1 area block.
	 */
	public static int[] script_Ch1_Lvl1_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 54,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 8,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 13, 0, 3, 3, GC_THEN,
			GA_DIALOG, 59,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 8,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_DIALOG, 63,
			GA_FOCUS_ON_MAP, 8, 11, 0, 0,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, -GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_DECREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Fires once when the player overlaps the 4 by 3 area at (12, 11). The camera focuses on the
	 * first entity whose type has bit 15 (32768) set.
	 */
	public static int[] script_Ch1_Lvl1_map_3 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 12, 11, 4, 3, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 32768,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 65,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl1_map_4 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 7, 14, 0, 0,
			GA_DIALOG, 68,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl1_map_5 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 70,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl1_map_6 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_END,
	};

	/**
	 * Three alternative blocks share the guard "counter 0 == 0" and require player 0. Whichever
	 * area is reached first focuses the camera nearby and plays dialog 73. Its increment then
	 * stops the other two blocks from firing.
	 */
	public static int[] script_Ch1_Lvl1_map_7 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 3, 10, 4, 3, GC_COMPARE_COUNTER_TO_NUMBER, -3, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 5, 12, 0, 0,
			GA_DIALOG, 73,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 6, 5, 3, 4, GC_COMPARE_COUNTER_TO_NUMBER, -3, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 8, 7, 0, 0,
			GA_DIALOG, 73,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 10, 2, 4, 3, GC_COMPARE_COUNTER_TO_NUMBER, -3, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 12, 3, 0, 0,
			GA_DIALOG, 73,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * The counter-1 block activates the exit portal once the player overlaps the 4 by 4 area at
	 * (6, 0).
	 */
	public static int[] script_Ch1_Lvl1_map_8 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 1, 7, 0, 0,
			GA_DIALOG, 75,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_FOCUS_ON_MAP, 14, 8, 0, 0,
			GA_DIALOG, 77,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 6, 0, 4, 4, GC_THEN,
			GA_DIALOG, 80,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl2_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 109,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Dialog 116 plays once when circuit 4 goes live. GC_CIRCUIT_LIVE reads circuit 4 as global
	 * circuit 0 in the game director.
	 */
	public static int[] script_Ch1_Lvl2_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_CIRCUIT_LIVE, 4, GC_THEN,
			GA_FOCUS_ON_MAP, 8, 1, 0, 0,
			GA_DIALOG, 116,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Counter 0 toggles on map circuit 2, and counter 1 fires once on global circuit 4. This
	 * script never selects entities, so its indicator actions act on whatever criteria the
	 * selection fields already hold.
	 */
	public static int[] script_Ch1_Lvl2_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_DIALOG, 118,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, -GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_SET_ENTITY_INDICATOR, 0,
			GA_DECREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_CIRCUIT_LIVE, 4, GC_THEN,
			GA_DIALOG, 114,
			GA_SET_ENTITY_INDICATOR, -1,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl2_map_3 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_END,
	};

	/**
	 * The counter-0 step at 2 sets objective complete on event 9. It does not advance the counter,
	 * so it repeats on every pass where event 9 is reported.
	 */
	public static int[] script_Ch1_Lvl2_map_4 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 10, 10, 0, 0,
			GA_DIALOG, 123,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 9, 9, 3, 3, GC_THEN,
			GA_DIALOG, 126,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_OBJECTIVE_COMPLETE,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl2_map_5 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl2_map_6 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl2_map_7 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch1_Lvl2_map_8 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 7, 0, 0, GC_THEN,
			GA_ACTIVATE_TORCHES,
			GA_INCREMENT_COUNTER, 7,
		GA_END,

		GC_END,
	};

	/**
	 * Blocks 2 and 3 share the guard "counter 1 == 0". If the player already holds inventory item
	 * 4, block 2 raises counter 1 silently, and block 3's dialog and focus do not happen.
	 */
	public static int[] script_Ch2_Lvl1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 134,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_CHECKINVENTORY, 4, GC_THEN,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 14, 8, 2, 3, GC_THEN,
			GA_DIALOG, 138,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 128,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * The first block starts at "counter 0 == 1". Nothing in this script sets counter 0, so it
	 * only fires if the counter array already holds 1 there.
	 */
	public static int[] script_Ch2_Lvl1_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 0, GC_THEN,
			GA_DIALOG, 142,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Block 2 focuses on the first entity whose type has bit 16 (65536) set.
	 */
	public static int[] script_Ch2_Lvl1_map_3 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 144,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 6, 3, 4, 2, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 65536,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 152,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_GAME_EVENT, 6, GC_THEN,
			GA_DIALOG, 154,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch2_Lvl1_map_4 = new int[1];

	public static int[] script_Ch2_Lvl1_map_6 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 14, 14, 2, 2, GC_THEN,
			GA_FOCUS_ON_MAP, 0, 15, 0, 0,
			GA_DIALOG, 156,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * GA_WIN_LEVEL runs after the increment in the same block, so the guard is already spent when
	 * the win message is sent.
	 */
	public static int[] script_Ch2_Lvl1_map_8 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 11, 0, 3, 3, GC_THEN,
			GA_DIALOG, 160,
			GA_INCREMENT_COUNTER, 0,
			GA_WIN_LEVEL,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch3_Lvl0_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 168,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch3_Lvl0_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 0, 3, 3, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 1, 4, 0, 0,
			GA_DIALOG, 172,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Two focus-and-dialog steps on counter 0; the second waits for event 9.
	 */
	public static int[] script_Ch3_Lvl0_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 174,
			GA_FOCUS_ON_MAP, 14, 7, 0, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_DIALOG, 177,
			GA_FOCUS_ON_MAP, 3, 3, 0, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Block 2 turns on the objective circuit and shows counter 2 in misc slot 10 for 3000 ms (3
	 * s). Block 4 needs counter 2 at 1, which nothing in this script sets.
	 */
	public static int[] script_Ch3_Lvl0_map_5 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 5, 1, 0, 0,
			GA_DIALOG, 180,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 4, 0, 4, 4, GC_THEN,
			GA_DIALOG, 185,
			GA_ACTIVATE_OBJECTIVE_CIRCUT,
			GA_SHOW_COUNTER_IN_MISC, 2, 10, 3000,
			GA_PLAY_SOUND, 18,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 1, 4, 2, 3, GC_THEN,
			GA_DIALOG, 182,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 1, 0, GC_PLAYER_IN_AREA, 2, 9, 5, 3, GC_THEN,
			GA_DIALOG, 182,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch3_Lvl1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 191,
			GA_ACTIVATE_OBJECTIVE_CIRCUT,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch3_Lvl1_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 7, 7, 4, 4, GC_THEN,
			GA_OBJECTIVE_COMPLETE,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch4_Lvl0_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 202,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 4, GC_THEN,
			GA_DIALOG, 207,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 5, 11, 4, 3, GC_THEN,
			GA_DIALOG, 210,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch4_Lvl0_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 212,
			GA_FOCUS_ON_MAP, 14, 14, 0, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_GAME_EVENT, 0, GC_THEN,
			GA_DIALOG, 215,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch4_Lvl0_map_6 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 218,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch4_Lvl1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 223,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Uses the same 300 s countdown pattern as script_alpha_map_2. Reaching the area at (7, 1)
	 * stops the timer and queues achievement 0, and event 9 then sends the win message.
	 */
	public static int[] script_Ch4_Lvl1_map_4 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 226,
			GA_FOCUS_ON_MAP, 7, 1, 0, 0,
			GA_SET_COUNTDOWN_TIMER, 300000,
			GA_SHOW_COUNTDOWN_TIMER,
			GA_START_COUNTDOWN_TIMER,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 7, 1, 2, 3, GC_THEN,
			GA_STOP_COUNTDOWN_TIMER,
			GA_HIDE_COUNTDOWN_TIMER,
			GA_DIALOG, 230,
			GA_ACTIVATE_ACHIEVEMENT, 0,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 2, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_WIN_LEVEL,
		GA_END,

		GC_GAME_EVENT, 10, GC_THEN,
			GA_KILL_PLAYER,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch5_1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 241,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_CIRCUIT_LIVE, 2, GC_THEN,
			GA_FOCUS_ON_MAP, 5, 4, 0, 0,
			GA_DIALOG, 250,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch5_2_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 8, 7, 0, 0,
			GA_DIALOG, 252,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch5_2_map_4 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 258,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch6_0_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 263,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Four alternative areas share the guard "counter 0 == 1". The first one reached plays dialog
	 * 269 and moves the counter to 2, which blocks the other three.
	 */
	public static int[] script_Selurian_ch6_0_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 9, 9, 0, 0,
			GA_DIALOG, 266,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 3, 0, 3, 3, GC_THEN,
			GA_DIALOG, 269,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 3, 14, 3, 3, GC_THEN,
			GA_DIALOG, 269,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 8, 2, 3, 3, GC_THEN,
			GA_DIALOG, 269,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 8, 8, 3, 3, GC_THEN,
			GA_DIALOG, 269,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch6_1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 272,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch6_1_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 14, 10, 0, 0,
			GA_DIALOG, 275,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Dialog 278 plays once when either map circuit 0 or circuit 1 goes live. The first matching
	 * block raises counter 0, so the other block's guard then fails.
	 */
	public static int[] script_Selurian_ch6_1_map_3 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_CIRCUIT_LIVE, 0, GC_THEN,
			GA_DIALOG, 278,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_CIRCUIT_LIVE, 1, GC_THEN,
			GA_DIALOG, 278,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch6_1_map_6 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 281,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Queues achievement 1 and opens the exit portal once the player overlaps the 3 by 3 area at
	 * the origin.
	 */
	public static int[] script_Selurian_ch6_1_map_8 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 1, 1, 0, 0,
			GA_DIALOG, 284,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_PLAYER_IN_AREA, 0, 0, 3, 3, GC_THEN,
			GA_DIALOG, 287,
			GA_ACTIVATE_ACHIEVEMENT, 1,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * The guard is "counter 0 == 1". Nothing here sets counter 0, so the block depends on the
	 * starting contents of the counter array.
	 */
	public static int[] script_Selurian_ch7_0_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_THEN,
			GA_DIALOG, 292,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Circuit 3 is below 4, so GC_CIRCUIT_LIVE reads it from the map's circuit board.
	 */
	public static int[] script_Selurian_ch7_1_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_CIRCUIT_LIVE, 3, GC_THEN,
			GA_PLAY_SOUND, 16,
			GA_DIALOG, 300,
			GA_ACTIVATE_OBJECTIVE_CIRCUT,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch7_1_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_CIRCUIT_LIVE, 3, GC_THEN,
			GA_PLAY_SOUND, 16,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_END,
	};

	public static int[] script_Selurian_ch7_1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 12, 3, 0, 0,
			GA_DIALOG, 296,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_CIRCUIT_LIVE, 3, GC_THEN,
			GA_PLAY_SOUND, 16,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * This block has no counter guard. On every pass while the objective circuit (6) is live and
	 * the player is in the area at (1, 11), it sets objective complete and raises counter 0.
	 */
	public static int[] script_Selurian_ch7_1_map_3 = new int[] {
		GC_CIRCUIT_LIVE, 6, GC_PLAYER_IN_AREA, 1, 11, 3, 3, GC_THEN,
			GA_OBJECTIVE_COMPLETE,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch8_Lvl1_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_DIALOG, 309,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch8_Lvl1_map_1 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 318,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch8_Lvl1_map_3 = new int[1];

	/**
	 * Blocks 5 to 7 raise counter 2, and block 1 requires counter 2 at 0. Dialog 323 therefore
	 * only plays if the area at (4, 11) is reached before any of the 1 by 1 areas.
	 */
	public static int[] script_Ch8_Lvl1_map_4 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 4, 11, 3, 3, GC_THEN,
			GA_DIALOG, 323,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 2, 3, 3, 3, GC_THEN,
			GA_DIALOG, 325,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 12, 4, 3, 3, GC_THEN,
			GA_DIALOG, 325,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 12, 11, 3, 3, GC_THEN,
			GA_DIALOG, 325,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 3, 4, 1, 1, GC_THEN,
			GA_DIALOG, 328,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 13, 5, 1, 1, GC_THEN,
			GA_DIALOG, 328,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 13, 12, 1, 1, GC_THEN,
			GA_DIALOG, 328,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_END,
	};

	/**
	 * The counter-2 block sets objective complete and queues achievement 2 at the area at (7, 6).
	 */
	public static int[] script_Ch8_Lvl2_map_3 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 6, 7, 0, 0,
			GA_DIALOG, 331,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 5, 6, 3, 3, GC_THEN,
			GA_DIALOG, 334,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 7, 6, 3, 3, GC_THEN,
			GA_OBJECTIVE_COMPLETE,
			GA_ACTIVATE_ACHIEVEMENT, 2,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch9_Lvl0_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 344,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch9_Lvl0_map_4 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_FOCUS_ON_MAP, 6, 7, 0, 0,
			GA_DIALOG, 351,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch9_Lvl1_map_3 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_CLEAR_ENTITY_SELECTION,
			GA_SELECT_ENTITIES_BY_TYPE, 4,
			GA_FOCUS_ON_SELECTED_ENTITY, 0, 0,
			GA_DIALOG, 355,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch9_Lvl2_map_5 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 359,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	public static int[] script_Ch9_Lvl3_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 361,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * Counter 2 counts the passes in which event 7 is reported. Counter 1 steps through four
	 * dialogs as counter 2 reaches 1, 2, 3 and 4, and the last step also opens the exit portal.
	 */
	public static int[] script_Ch9_Lvl3_map_5 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 365,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_GAME_EVENT, 7, GC_THEN,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 1, 0, GC_THEN,
			GA_DIALOG, 369,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 1, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 2, 0, GC_THEN,
			GA_DIALOG, 371,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 2, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 3, 0, GC_THEN,
			GA_DIALOG, 373,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 3, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 4, 0, GC_THEN,
			GA_DIALOG, 375,
			GA_ACTIVATE_EXIT_PORTAL,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Blocks 2 and 3 are alternatives. Dialog 432 plays once the player overlaps the 3 by 6 area
	 * at (13, 5) while map circuit 0 or circuit 1 is not live.
	 */
	public static int[] script_Ch10_map_0 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_THEN,
			GA_DIALOG, 428,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, -GC_CIRCUIT_LIVE, 0, GC_PLAYER_IN_AREA, 13, 5, 3, 6, GC_THEN,
			GA_DIALOG, 432,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, -GC_CIRCUIT_LIVE, 1, GC_PLAYER_IN_AREA, 13, 5, 3, 6, GC_THEN,
			GA_DIALOG, 432,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_END,
	};

	/**
	 * The win block tests "counter 3 == 1", but it sits before the block that raises counter 3 to
	 * 1. So the win can only fire on a later pass after dialog 449. Dialog 449 itself needs the
	 * three area steps on counters 0, 1 and 2 done, plus event 9.
	 */
	public static int[] script_Ch10_map_2 = new int[] {
		GC_COMPARE_COUNTER_TO_NUMBER, 0, 0, 0, GC_PLAYER_IN_AREA, 2, 8, 3, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 3, 9, 0, 0,
			GA_DIALOG, 434,
			GA_INCREMENT_COUNTER, 0,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 1, 0, 0, GC_PLAYER_IN_AREA, 6, 6, 3, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 7, 7, 0, 0,
			GA_DIALOG, 438,
			GA_INCREMENT_COUNTER, 1,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 2, 0, 0, GC_PLAYER_IN_AREA, 10, 8, 3, 3, GC_THEN,
			GA_FOCUS_ON_MAP, 11, 9, 0, 0,
			GA_DIALOG, 443,
			GA_INCREMENT_COUNTER, 2,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 3, 1, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_WIN_LEVEL,
		GA_END,

		GC_COMPARE_COUNTER_TO_NUMBER, 0, 1, 0, GC_COMPARE_COUNTER_TO_NUMBER, 1, 1, 0, GC_COMPARE_COUNTER_TO_NUMBER, 2, 1, 0, GC_COMPARE_COUNTER_TO_NUMBER, 3, 0, 0, GC_GAME_EVENT, 9, GC_THEN,
			GA_DIALOG, 449,
			GA_INCREMENT_COUNTER, 3,
		GA_END,

		GC_GAME_EVENT, 9, GC_THEN,
			GA_END_FOCUS,
		GA_END,

		GC_END,
	};

	/**
	 * Holds one 0, which is GC_END. A set slot filled with NoScript makes Update stop at the first
	 * word.
	 */
	public static int[] NoScript = new int[1];

		 /**
		  * Each set has nine slots; this set lists the scripts in suffix order 0 to 8.
		  */
		 public static int[][] script_alpha_map_set = new int[][] 
		 {
				script_alpha_map_0,
		 		script_alpha_map_1,
		 		script_alpha_map_2,
		 		script_alpha_map_3,
				script_alpha_map_4,
				script_alpha_map_5,
				script_alpha_map_6,
				script_alpha_map_7,
				script_alpha_map_8,
		
		};


		 /**
		  * Slots are not in suffix order: slot 0 holds script_Ch0_map_2 and slot 2 holds
		  * script_Ch0_map_0.
		  */
		 public static int[][] script_Ch0_map_set = new int[][] 
		 {
				script_Ch0_map_2,
		 		script_Ch0_map_1,
		 		script_Ch0_map_0, 
		 		NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		
		};

		 public static int[][] script_Ch10_map_set = new int[][] 
		 {
				script_Ch10_map_0,
		 		NoScript,
		 		script_Ch10_map_2,
		 		NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		
		};

			/**
			 * Slots 3 and 5 hold map_5 and map_3, swapped relative to their suffixes.
			 */
			public static int[][] script_Ch1_Lvl1_map_set = new int[][]
		 {
				script_Ch1_Lvl1_map_0,	
		 		script_Ch1_Lvl1_map_1,
		 		script_Ch1_Lvl1_map_2, 
		 		script_Ch1_Lvl1_map_5,
				script_Ch1_Lvl1_map_4,				
				script_Ch1_Lvl1_map_3,
				script_Ch1_Lvl1_map_6,
				script_Ch1_Lvl1_map_7,
				script_Ch1_Lvl1_map_8,
		};

		public static int[][] script_Ch1_Lvl2_map_set = new int[][]
		 {
				script_Ch1_Lvl2_map_4,				
				script_Ch1_Lvl2_map_3,
				script_Ch1_Lvl2_map_1,
				script_Ch1_Lvl2_map_2, 
				script_Ch1_Lvl2_map_0,
		 		script_Ch1_Lvl2_map_3,
				script_Ch1_Lvl2_map_6,
				script_Ch1_Lvl2_map_7,
				script_Ch1_Lvl2_map_8,
		
		};
		public static int[][] script_Ch2_Lvl1_map_set = new int[][]
		 {
			 	script_Ch2_Lvl1_map_1,
				script_Ch2_Lvl1_map_0,
				NoScript, 
				script_Ch2_Lvl1_map_8,
				script_Ch2_Lvl1_map_3,
				NoScript,
		 		NoScript,
				script_Ch2_Lvl1_map_6,
				NoScript,
		 
		 };

		 /**
		  * Slots and suffixes differ: script_Ch3_Lvl0_map_1 sits in slot 2 and
		  * script_Ch3_Lvl0_map_5 in slot 4.
		  */
		 public static int[][] script_Ch3_Lvl0_map_set = new int[][] 
		 {
				script_Ch3_Lvl0_map_0, 
				NoScript,
				script_Ch3_Lvl0_map_1, 
				script_Ch3_Lvl0_map_2,
		 		script_Ch3_Lvl0_map_5,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		 };
		 
		 public static int[][] script_Ch3_Lvl1_map_set = new int[][] 
		 {
				script_Ch3_Lvl1_map_0, 
		 		NoScript,
				script_Ch3_Lvl1_map_2, 
		 		NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		 }; 

		 public static int[][] script_Ch4_Lvl0_map_set = new int[][] 
		 {
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				script_Ch4_Lvl0_map_6,
				script_Ch4_Lvl0_map_0,
		 		script_Ch4_Lvl0_map_1,
		 		NoScript,
				
		 };

		 public static int[][] script_Ch4_Lvl1_map_set = new int[][] 
		 {
				script_Ch4_Lvl1_map_4,
				NoScript,
				NoScript,
				NoScript,
				script_Ch4_Lvl1_map_0,
		 		NoScript,
				NoScript,
				NoScript,
		 		NoScript,
		 };

		 public static int[][] script_Ch5_Lvl1_map_set = new int[][] 
		 {
				script_Selurian_ch5_1_map_0,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		 		NoScript,
				NoScript,
				NoScript,
		 		NoScript,
		 };
		 
		 public static int[][] script_Ch5_Lvl2_map_set = new int[][] 
		 {
				NoScript,
				NoScript,
				script_Selurian_ch5_2_map_1,
				script_Selurian_ch5_2_map_4,
				NoScript,
		 		NoScript,
				NoScript,
				NoScript,
				NoScript,
		 };

		 public static int[][] script_Ch6_Lvl1_map_set = new int[][] 
		 {
				NoScript,
				script_Selurian_ch6_0_map_0,
				NoScript,
				script_Selurian_ch6_0_map_2,
				NoScript,
		 		NoScript,
				NoScript,
				NoScript,
				NoScript,
		 };
		 
		 public static int[][] script_Ch6_Lvl2_map_set = new int[][] 
		 {
				script_Selurian_ch6_1_map_8,
				NoScript,
				script_Selurian_ch6_1_map_6,
				script_Selurian_ch6_1_map_3,
				NoScript,
		 		NoScript,
				NoScript,
				script_Selurian_ch6_1_map_1,
				script_Selurian_ch6_1_map_0,
		 };

		 public static int[][] script_Ch7_Lvl0_map_set = new int[][] 
		 {
				NoScript,
				NoScript,
				NoScript,
				script_Selurian_ch7_0_map_0,
				NoScript,
		 		NoScript,
				NoScript,
				NoScript,
				NoScript,
		 };
		 
		 public static int[][] script_Ch7_Lvl1_map_set = new int[][] 
		 {
				script_Selurian_ch7_1_map_2,
				script_Selurian_ch7_1_map_1,
				script_Selurian_ch7_1_map_0,
				script_Selurian_ch7_1_map_3,
				NoScript,
		 		NoScript,
				NoScript,
				NoScript,
		 		NoScript,
		 };
		 
		 /**
		  * Every slot in this set is NoScript.
		  */
		 public static int[][] script_Selurian_ch5_1_map_set = new int[][] 
		 {
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		 		NoScript,
				NoScript,
				NoScript,
				NoScript,
		 };

		 /**
		  * Slot 7 holds script_Ch8_Lvl1_map_3, which is a single GC_END.
		  */
		 public static int[][] script_ch8_1_map_set = new int[][]	
		 {
				script_Ch8_Lvl1_map_0,
				NoScript,
				NoScript,
				script_Ch8_Lvl1_map_1,
				NoScript,
				NoScript,
				NoScript,
				script_Ch8_Lvl1_map_3,
				script_Ch8_Lvl1_map_4,
		
		};

		 public static int[][] script_ch8_2_map_set = new int[][]	
		 {
				NoScript,
				NoScript,
				NoScript,
				script_Ch8_Lvl2_map_3,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		
		};

		 public static int[][] script_ch9_0_map_set = new int[][]	
		 {
				script_Ch9_Lvl0_map_0,
				NoScript,
				NoScript,
				NoScript,
				script_Ch9_Lvl0_map_4,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		
		};

		 public static int[][] script_ch9_1_map_set = new int[][]	
		 {
				NoScript,
				NoScript,
				NoScript,
				script_Ch9_Lvl1_map_3,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		
		};

		 public static int[][] script_ch9_2_map_set = new int[][]	
		 {
				script_Ch9_Lvl2_map_5,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		
		};

		 public static int[][] script_ch9_3_map_set = new int[][]
		 {
				script_Ch9_Lvl3_map_5,
				NoScript,
				NoScript,
				script_Ch9_Lvl3_map_0,
				NoScript,
				NoScript,
				NoScript,
				NoScript,
		 		NoScript,
		
		};		 
		 
		 //-------------------------v----------------------------------c---------
		//| VARIABLES
		 //------------v-------------------------------------------------c--------

		/**
		 * Script to run sequentially.
		 */
		private int[] madwScript = null;
		
		/**
		 * Script index.
		 */
		private int mdwIndex = 0;
		
		/**
		 * Script counters.
		 */
		private int[] madwCounter = null;
		
		/**
		 * Reference to the GameDirector that controls the global scripts.
		 */
		private GameDirector mGameDirector = null;
		
		/**
		 * Reference to Map used for actions. 
		 */
		private Map mMap = null;
		
		 /**
		  * Bitfield of allowable types of entities for selection.
		  */
		private int mdwEntitySelectionTypeMask = 0;
		/**
		 * Until ClearEntitySelectionCriteria runs, the position and size are zero. The box then
		 * only admits entities that overlap the origin, and the type mask of 0 admits none.
		 */
		private float[] maEntitySelectionCaptureBoxPosition = new float[3];
		private float[] maEntitySelectionCaptureBoxSize     = new float[3];
		/**
		 * Starts at 0, so a type-8 selection made without clearing first filters on circuit 0.
		 * Selection fields are never reset by Update, so a block may rely on criteria set by an
		 * earlier block in a previous pass.
		 */
		private int     mdwEntitySelectionCircuit           = 0;
		/**
		 * 0 requires inactive switches and 1 requires active ones. Any other value, such as -1
		 * after clearing, skips the state test.
		 */
		private int     mdwEntitySelectionState             = 0;
		/**
		 * Scan cursor shared by every selection loop. StartEntityListScan resets it, and
		 * GetNextSelectedEntity advances it.
		 */
		private Entity    mEntityListScan                     = null;
		/*
		 * Count of the last event checked by GC_GAME_EVENT_MULTIPLE.
		 */
		private int mdwGameEventMultipleCount = 0;
		
		//-------------------------v----------------------------------c---------
		//| SETUP/TAKEDOWN:  constructors, creation, destruction, init, reset
		//------------v-------------------------------------------------c--------
		
		/**
		 * Creates a new object and sets all object variables to default values.
		 * 
		 * @param 		inGameDirector			Reference to the game's GameDirector.
		 */
		public GameScript( GameDirector inGameDirector )
		{
			// The map stays null until SetMap is called. Handlers that read mMap, such as circuits
			// 0 to 3, entity selection, indicators and sounds, need it set first.
			mGameDirector = inGameDirector;
			madwScript = null;
			madwCounter = null;
			mMap = null;
			mdwGameEventMultipleCount = 0;
		}

		/**
		 * Call this function after creating the object and prior to initializing a script.
		 * 
		 * @param  		inMap					Reference to Map used for action.
		 */
		public void SetMap(Map inMap)
		{
			mMap = inMap;
		}
	
		/**
		 * Initialize script and counter array.
		 * 
		 * @param	 	inadwScript			Array containing commands.
		 * @param	 	inadwCounter			Array of counters.
		 */
		public void Init(int[] inadwScript, int[] inadwCounter)
		{
			// Stores the caller's array references, not copies. Counter changes made by actions
			// are therefore visible to the caller and persist across Update calls. The counter
			// array must cover every counter index the script uses.
			madwScript = inadwScript;
			madwCounter = inadwCounter;
		}
				
		//-------------------------v----------------------------------c---------
		//| UPDATE:  main body of update functions
		//------------v-------------------------------------------------c--------
		
		/**
		 * Update for the GameScript.
		 *  
		 * @param 		infDeltaTime			Time since last update.
		 * @throws 		Exception
		 */
		public void Update(float infDeltaTime) throws Exception
		{
			// Every Update re-evaluates the whole script from the first word. Blocks become
			// one-shot only through the counters they change.
			mdwIndex = 0;
			
			// If a script was set.
			if ( madwScript != null )
			{
				// Setup for our execution loop.
				boolean bStop = false;
				
				// Loop until the script can no longer process stuff.
				while ( !bStop )
				{
					// Process the conditions until done.
					boolean bTrue = true;
					// bTrue is reset for each block, so a failed condition in one block does not
					// affect the next block.
					boolean bDone = false;
		
					while ( !bDone )
					{
						// Once a condition has failed, the remaining conditions are read in skip
						// mode. They are not evaluated but still consume their operands, which
						// brings the cursor to GC_THEN.
						int mdwConditionResult = ProcessCondition( !bTrue );
						
						// If the result was false...
						if ( mdwConditionResult == GCRESULT_FALSE )
							bTrue = false;		// any subsequent conditions can only become false.
						
						// Analyze return code.
						if ( mdwConditionResult == GCRESULT_THEN )
							bDone = true;
						// GC_END is only recognised here, in condition position, right after a
						// block's GA_END. It stops both loops and ends the pass.
						if ( mdwConditionResult == GCRESULT_END )
							bDone = bStop = true;
					}
				
					// If not dead, process actions.
					if ( !bStop )
					{
						// Actions of a failed block are still walked, with skip set, so their
						// operands are consumed up to GA_END. The next block's conditions then
						// start at the right word.
						bDone = false;
			
						while ( !bDone )
						{
							// If ProcessAction returns GARESULT_END we're done
							if ( ProcessAction( !bTrue ) == GARESULT_END )
								bDone = true;
						}
					}
				}
			}
		}
		
		/**
		 * Process the next condition in madwScript[].
		 * increments mdwIndex, which indexes the next
		 * byte in madwScript.
		 * 
		 * @param	 		inbSkip			boolean flag, function should not do true/false ops but simply skip past.
	 	 * @return			GCRESULT_FALSE: condition failed, done processing conditions.
	 	 * 					GCRESULT_TRUE: condition passed, continue processing.
	 	 * 					GCRESULT_THEN: conditions ok, continue processing actions.
	 	 * 					GCRESULT_END: no GAs exist, don't bother trying.
		 */
		public int ProcessCondition(boolean inbSkip)
		{
			// Starts as TRUE; only a failed evaluation changes it, so a skipped condition reports
			// TRUE.
			int dwRet = GCRESULT_TRUE;
			// The post-increment leaves mdwIndex on the first operand, which each case reads
			// relative to mdwIndex and then steps past.
			int dwCondition = madwScript[ mdwIndex++ ];
			boolean bNegate = false;

			// Determine the real condition, invert boolean if negative condition.
			if ( dwCondition < 0 )
			{
				// Scripts negate a condition by writing it negative. For example
				// "-GC_CIRCUIT_LIVE, 2" passes while circuit 2 is not live.
				dwCondition = -dwCondition;
				bNegate = true;
			}
			
			// Evaluate the condition itself.
			switch( dwCondition )
			{
			case GC_END:
				dwRet = GCRESULT_END;
				break;

			case GC_THEN:
				dwRet = GCRESULT_THEN;
				break;
			
			// Layout is [reference, number, comparison]. For example "0, 1, 0" reads counter 0 and
			// passes when it equals 1.
			case GC_COMPARE_COUNTER_TO_NUMBER:
				{
					if ( !inbSkip )
					{
						int dwI = madwScript[ mdwIndex ];
						if ( dwI < 0 )
						{
							// A reference of -3 becomes GetSpecialVariable(3), the current player
							// index. A reference of -4 reads the count stored by
							// GC_GAME_EVENT_MULTIPLE.
							dwI = GetSpecialVariable( -dwI );
						}
						else
							dwI = madwCounter[ dwI ];
	
						if ( !CompareNumbers( dwI, madwScript[ mdwIndex + 1 ], madwScript[ mdwIndex + 2 ]) )
							dwRet = GCRESULT_FALSE;
					}
				}
				// The index advances by three whether or not the condition was evaluated. This
				// keeps skip mode and normal mode aligned.
				mdwIndex += 3;
				break;
				
			case GC_COMPARE_COUNTER_TO_COUNTER:
				{
					if ( !inbSkip )
					{
						int dwI = madwScript[ mdwIndex ];
						if ( dwI < 0 )
						{
							dwI = GetSpecialVariable( -dwI );
						}
						else
							dwI = madwCounter[ dwI ];
	
						int dwJ = madwScript[ mdwIndex + 1 ];
						if ( dwJ < 0 )
						{
							dwJ = GetSpecialVariable( -dwJ );
						}
						else
							dwJ = madwCounter[ dwJ ];
	
						// Both sides may be counters or special variables. "1, 2, 2" passes when
						// counter 1 > counter 2.
						if ( !CompareNumbers( dwI, dwJ, madwScript[ mdwIndex + 2 ]) )
							dwRet = GCRESULT_FALSE;
						}
				}
				mdwIndex += 3;
				break;

			case GC_CIRCUIT_LIVE:
				if ( !inbSkip )
				{
					// Circuits below 4 belong to the map, higher ones are global.
					if ( madwScript[ mdwIndex ] == OBJECTIVE_CIRCUIT )
					{
						if ( !mGameDirector.GetObjectiveCircuit() )
							dwRet = GCRESULT_FALSE;
					}
					else if ( madwScript[ mdwIndex ] < 4 )
					{
						if ( !mMap.GetCircuitBoard().IsLive( madwScript[ mdwIndex ] ) )
							dwRet = GCRESULT_FALSE;
					}
					else if ( !mGameDirector.GetGlobalCircuit( madwScript[ mdwIndex ] - 4 ) )
						dwRet = GCRESULT_FALSE;
				}
				mdwIndex += 1;
				break;
			
			case GC_COUNTER_FLAG_SET:
				if ( !inbSkip )
				{
					// The flag test reads the map's gamescript counter array, indexed by the first
					// operand. Bit number 3 gives mask 8, so the test passes when that counter has
					// bit 3 set.
					if ( ( mMap.GetGamescriptCounter()[ madwScript[ mdwIndex ] ] & ( 1 << madwScript[ mdwIndex + 1 ] ) ) == 0 )
						dwRet = GCRESULT_FALSE;
				}
				mdwIndex += 2;
				break;
			
			case GC_GAME_EVENT:
				if ( !inbSkip )
				{
					// Has this event happened?
					if ( !mGameDirector.DidGameEventHappen( madwScript[ mdwIndex ] ) )
						dwRet = GCRESULT_FALSE;
				}
				mdwIndex += 1;
				break;
				
			case GC_PLAYER_IN_AREA:
				if ( !inbSkip )
				{
					// The player is taken from the director's player array at the current player
					// index, so the area test follows whichever player is active.
					Entity pe = mGameDirector.GetPlayers()[ mGameDirector.GetCurrentPlayer() ];

					// The test is an overlap on x and z using floored coordinates, and the area
					// covers tiles x to x+width-1. For area 13, 9, 3, 3, a player at x 14.2 of
					// width 0.5 gives floor 14 < 16 and floor(14.7) = 14 >= 13, so x passes.
					if ( (int) Math.floor(pe.GetPosition()[ 0 ]) < madwScript[ mdwIndex ] + madwScript[ mdwIndex + 2 ]
							&& (int) Math.floor(pe.GetPosition()[ 0 ] + pe.GetSize()[ 0 ]) >= madwScript[ mdwIndex ]
							&& (int) Math.floor(pe.GetPosition()[ 2 ]) < madwScript[ mdwIndex + 1 ] + madwScript[ mdwIndex + 3 ]
							&& (int) Math.floor(pe.GetPosition()[ 2 ] + pe.GetSize()[ 2 ]) >= madwScript[ mdwIndex + 1 ] )
						dwRet = GCRESULT_TRUE;
					else
						dwRet = GCRESULT_FALSE;
				}
				mdwIndex += 4;
				break;

			case GC_CHECKINVENTORY:
				if (!inbSkip)
				{					
					// The slot operand indexes the profile's active inventory array directly; a
					// count above zero passes.
					if(mGameDirector.GetProfile().madwActiveInventory[madwScript[mdwIndex]] > 0)
						dwRet = GCRESULT_TRUE;
					else 
						dwRet = GCRESULT_FALSE;	
				}
				mdwIndex += 1;
				break;
			case GC_GAME_EVENT_MULTIPLE:
				if (!inbSkip)
				{
					// The count is stored even when it is zero. A later
					// GSSV_GAME_EVENT_MULTIPLE_COUNT read in the same pass then sees 0 rather than
					// an older value.
					mdwGameEventMultipleCount = mGameDirector.HowManyTimesDidGameEventHappen(madwScript[mdwIndex]);
					if (mdwGameEventMultipleCount <= 0)
						dwRet = GCRESULT_FALSE;
				}
				mdwIndex += 1;
				break;
			}
			
			// Invert the result if asked to do so.
			if ( bNegate )
			{
				// Only TRUE and FALSE are swapped. GCRESULT_THEN and GCRESULT_END pass through, so
				// negating GC_END or GC_THEN changes nothing.
				if ( dwRet == GCRESULT_FALSE )
					dwRet = GCRESULT_TRUE;
				else
				if ( dwRet == GCRESULT_TRUE )
					dwRet = GCRESULT_FALSE;
			}
			
			return( dwRet );
			
		}
	

		
		/**
		 * Compares two numbers.
		 * 
		 * @param			indwNum1			First number.
		 * @param			indwNum2			Second number.
		 * @param			indwComparison		One of the COMPARE_ values.
		 * @return			true if the comparison holds; false otherwise or for an unknown comparison.
		 */
		public boolean CompareNumbers(int indwNum1, int indwNum2, int indwComparison)
		{
			boolean z = false;
			
			// Returns whether indwNum1 op indwNum2 holds. For example, counter 2 holding -1 with
			// the number 0 and code 5 gives -1 <= 0, which is true.
			switch ( indwComparison )
			{
			case GameScript.COMPARE_EQUAL:
				if (indwNum1 == indwNum2) z = true; break;
			case GameScript.COMPARE_NOT_EQUAL:
				if (indwNum1 != indwNum2) z = true; break;
			case GameScript.COMPARE_GREATER:
				if (indwNum1 > indwNum2) z = true; break;
			case GameScript.COMPARE_LESS:
				if (indwNum1 < indwNum2) z = true; break;
				case GameScript.COMPARE_GREATER_OR_EQUAL:
					if (indwNum1 >= indwNum2) z = true; break;
			case GameScript.COMPARE_LESS_OR_EQUAL:
				if (indwNum1 <= indwNum2) z = true; break;
			}
	
			return z;
		}

		
		/**
		 * Returns the value of a special variable.
		 * 
		 * @param	 	indwVar			Index of Non condition variable to be processed.
		 * @return		int for the specified variable.
		 */
		public int GetSpecialVariable(int indwVar)
		{
			int dw;

			switch( indwVar )
			{
			case GSSV_SELECTED_ENTITY_COUNT:
				{
					Entity eCurrent;

					// Count all selected entities.
					dw = 0;
					// Counting restarts the shared scan cursor at the head of the map's entity
					// list and runs it to the end.
					StartEntityListScan( mMap.GetEntityListBase() );
					eCurrent = GetNextSelectedEntity();
					while ( eCurrent != null )
					{
						dw ++;
						eCurrent = GetNextSelectedEntity();
					}
				}
				break;
			
			// Returns whatever GC_GAME_EVENT_MULTIPLE last stored, so it must be evaluated earlier
			// in the pass for a current value.
			case GSSV_GAME_EVENT_MULTIPLE_COUNT:
				dw = mdwGameEventMultipleCount;
				break;

			case GSSV_CURRENT_MAP_INDEX:
				// Current map index.
				dw = mGameDirector.GetCurrentMap();
				break;

			case GSSV_CURRENT_PLAYER:
				// Current player index.
				dw = mGameDirector.GetCurrentPlayer();
				break;

			// Covers GSSV_VOID and any unknown index.
			default:
				dw = 0;
				break;
			}
			
			return( dw );	
		}
		
		
		
		
		/**
		 * Process the next action in madwScript[].
		 * increments mdwIndex, which indexes the next
		 * byte in madwScript.
		 * 
		 * @param			inbSkip			boolean flag, function does nothing if TRUE.
		 * @return			GARESULT_OK if processed an action.
		 * 					GARESULT_END if no more GAs to process.
		 * @throws Exception 	
		 */
		public int ProcessAction(boolean inbSkip)throws Exception

		{
			int ret = GARESULT_OK;
			// Reads the opcode and advances past it. Each case then steps over its own operands,
			// including when inbSkip is set.
			int action = madwScript[mdwIndex++];
			switch (action)
			{
				case GameScript.GA_END:
					// Ends the action loop in Update; the next word is read as a condition.
					ret = GameScript.GARESULT_END;
				break;

				case GameScript.GA_DIALOG:
					// Start specific dialog.
					if (!inbSkip)
					mGameDirector.InitDialog(madwScript[mdwIndex]);
					// Skipped or not, the dialog id operand is consumed so the cursor stays
					// aligned.
					mdwIndex += 1;
				break;

				case GameScript.GA_ADD_TO_COUNTER:
					// Add value at dw2 to counter at dw1.
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] += madwScript[mdwIndex + 1];
					mdwIndex += 2;
				break;

				case GameScript.GA_SUBTRACT_FROM_COUNTER:
					// Subtract value at dw2 from counter at dw1.
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] -= madwScript[mdwIndex + 1];
					mdwIndex += 2;
				break;

				case GameScript.GA_INCREMENT_COUNTER:
					// Add one to counter at dw1.
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] += 1;
					mdwIndex += 1;
				break;

				case GameScript.GA_DECREMENT_COUNTER:
					// Subtract one from counter at dw1.
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] -= 1;
					mdwIndex += 1;
				break;

				case GameScript.GA_SET_COUNTER:
					// Set counter at dw1 to value in dw2.
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] = madwScript[mdwIndex + 1];
					mdwIndex += 2;
				break;

				case GameScript.GA_SET_COUNTER_FLAG:
					// Set bit [dw2] in counter [dw1] to 1.
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] |= 1 << madwScript[mdwIndex + 1];
					mdwIndex += 2;
				break;

				case GameScript.GA_CLEAR_COUNTER_FLAG:
					// Set bit [dw2] in counter [dw1] to 0.
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] &= ~(1 << madwScript[mdwIndex + 1]);
					mdwIndex += 2;
				break;
				
				case GameScript.GA_TOGGLE_COUNTER_FLAG:
					// Toggle bit [dw2] in counter [dw1].
					if (!inbSkip)
					madwCounter[madwScript[mdwIndex]] ^= 1 << madwScript[mdwIndex + 1];
					mdwIndex += 2;
				break;

				// Takes no operand, so the cursor is not advanced beyond the opcode.
				case GameScript.GA_CLEAR_ENTITY_SELECTION:
					if (!inbSkip)
					ClearEntitySelectionCriteria();
				break;

				case GameScript.GA_SELECT_ENTITIES_BY_TYPE:
					// Replaces only the type mask; the box, circuit and state criteria keep their
					// current values.
					if (!inbSkip)
					SetEntitySelectionTypeMask(madwScript[mdwIndex]);
					mdwIndex += 1;
				break;

				case GameScript.GA_SELECT_ENTITIES_BY_AREA:
					if (!inbSkip)
					{
						float[] capture_pos = new float[3];
						float[] capture_size = new float[3];
	
						capture_pos[ 0 ] = madwScript[ mdwIndex ];
						// A vertical start of -100000 with a height of 200000 spans any height, so
						// only x and z restrict the selection.
						capture_pos[ 1 ] = -100000.0f;
						capture_pos[ 2 ] = madwScript[ mdwIndex + 1 ];
						capture_size[ 0 ] = madwScript[ mdwIndex + 2 ];
						capture_size[ 1 ] = 200000.0f;
						capture_size[ 2 ] = madwScript[ mdwIndex + 3 ];
						SetEntitySelectionCaptureArea(capture_pos, capture_size);
					}
					mdwIndex += 4;
				break;

				case GameScript.GA_SET_ENTITY_INDICATOR:
				{
					if( !inbSkip )
					{
						// Loop through all entities.
						StartEntityListScan( mMap.GetEntityListBase() );
						Entity e = GetNextSelectedEntity();
						while( e != null )
						{
							// Every matched entity gets the same value. Scripts write 0 and -1
							// here; the meaning of each value is up to Entity.
							e.SetIndicator(madwScript[ mdwIndex ]);
							// Get next selected entity.
							e = GetNextSelectedEntity();
						}
					}
					mdwIndex += 1;
				}
				break;

				case GameScript.GA_SELECT_ENTITIES_BY_CIRCUIT:
					if (!inbSkip)
					SetEntitySelectionCircuit(madwScript[mdwIndex]);
					mdwIndex += 1;
				break;

				case GameScript.GA_SEND_ENTITY_MESSAGE:
				{
					if( !inbSkip )
					{
						// Loop through all entities.
						StartEntityListScan( mMap.GetEntityListBase() );
						Entity e = GetNextSelectedEntity();
						while( e != null )
						{
							// Send specified message.
							e.ProcessMessage( null, madwScript[ mdwIndex ], null );
							// Get next selected entity.
							e = GetNextSelectedEntity();
						}
					}
					mdwIndex += 1;
				}
				break;

				case GameScript.GA_CLEAR_MAP_INDICATORS:
				if (!inbSkip)
					mMap.ClearIndicators();
				break;

				case GameScript.GA_ADD_MAP_INDICATOR:
					{
						if( !inbSkip )
								mMap.AddIndicator( madwScript[ mdwIndex ],
										madwScript[ mdwIndex + 1 ], madwScript[ mdwIndex + 2 ] );
								// The three operands are consumed even when skipped.
								mdwIndex += 3;
					}
				break;

				case GameScript.GA_FOCUS_ON_SELECTED_ENTITY:
				{
					if( !inbSkip )
					{
						// Get first selected entity.
						StartEntityListScan( mMap.GetEntityListBase() );
						// Only the first entity that matches is used. If nothing matches, no focus
						// is set, but both operands are still consumed.
						Entity e = GetNextSelectedEntity();
						
						// Set attention for this entity.
						if( e != null )
							mGameDirector.SetAttentionForEntity( e,
								(float) madwScript[ mdwIndex ] * 0.001f, madwScript[ mdwIndex + 1 ] );
					}
					mdwIndex += 2;
				}
				break;

				case GameScript.GA_FOCUS_ON_MAP:
					{

						if( !inbSkip )
						{
							// Operands "16, 4" give the target (16.5, 1.0, 4.5), the centre of
							// that tile.
							float[] position = { madwScript[mdwIndex] + 0.5f, 1.0f, madwScript[mdwIndex + 1 ] + 0.5f};
							 
							// The third operand is converted from milliseconds to seconds; scripts
							// pass 0. The fourth is passed unchanged.
							mGameDirector.SetAttentionForArbitrary(position,
									(float)madwScript[mdwIndex + 2] * 0.001f, madwScript[mdwIndex + 3]);
						}
						mdwIndex += 4;
					}
				break;

				case GameScript.GA_END_FOCUS:
					// End any and all focus ops in progress, returning the camera to default.
					if (!inbSkip)
					mGameDirector.ProcessEntityMessage(null, 9, null);
				break;

				case GameScript.GA_SHOW_COUNTDOWN_TIMER:
					if (!inbSkip)
					mGameDirector.SetShowCountdownTimer(true);
				break;

				case GameScript.GA_HIDE_COUNTDOWN_TIMER:
					if (!inbSkip)
					mGameDirector.SetShowCountdownTimer(false);
				break;
				
				case GameScript.GA_SET_COUNTDOWN_TIMER:
					if (!inbSkip)
					mGameDirector.SetCountdownTimer((float)madwScript[mdwIndex]*0.001f);
					mdwIndex += 1;
				break;
				
				case GameScript.GA_START_COUNTDOWN_TIMER:
					if (!inbSkip)
					mGameDirector.RunCountdownTimer(true);
				break;
				
				case GameScript.GA_STOP_COUNTDOWN_TIMER:
					if (!inbSkip)
					mGameDirector.RunCountdownTimer(false);
				break;

				case GameScript.GA_KILL_PLAYER:
					if (!inbSkip)
					mGameDirector.GetPlayers()[mGameDirector.GetCurrentPlayer()].ProcessMessage(null, 0, null);
				break;
				
				case GameScript.GA_ACTIVATE_OBJECTIVE_CIRCUT:
					// Make the objective circuit live.
					if (!inbSkip)
					mGameDirector.SetObjectiveCircuit(true);
				break;

				case GameScript.GA_ACTIVATE_EXIT_PORTAL:
					// Activate the exit portal.
					if (!inbSkip)
				mGameDirector.ActivateExitPortal(true);
				break;

				case GameScript.GA_SEND_OBJECTIVE_MSG:
					if (!inbSkip)
				{
					int[] adwGameEvent = new int [] { 5 };
					// Takes no operand; the fixed data array {5} goes with message 15.
					mGameDirector.ProcessEntityMessage(null, 15, adwGameEvent);
				}
				break;

				case GameScript.GA_WIN_LEVEL:
					if (!inbSkip)
				mGameDirector.ProcessEntityMessage(null, 4, null);
				break;

				case GameScript.GA_OBJECTIVE_COMPLETE:
					// Advance to objective complete animation.
					if (!inbSkip)
					mGameDirector.SetObjectiveComplete(true);
				break;

				case GameScript.GA_ACTIVATE_ACHIEVEMENT:
					if (!inbSkip)
					{
						// Only values 0 to 2 queue a message. The operand is consumed for every
						// value.
						if (madwScript[mdwIndex] == 0)
						{
							mGameDirector.AddGameMsg(21, new int[] { 4 });						
						}
						else if (madwScript[mdwIndex] == 1)
						{
							mGameDirector.AddGameMsg(21, new int[] { 5 });
						}
						else if (madwScript[mdwIndex] == 2)
						{
							mGameDirector.AddGameMsg(21, new int[] { 6 });
						}
					}
					mdwIndex += 1;
				break;
				
				case GameScript.GA_DEACTIVATE_SWITCH:
				if (!inbSkip)
					mGameDirector.SetSwitchControlActive(false);
				break;

				case GameScript.GA_ACTIVATE_SWITCH:
					if (!inbSkip)
				mGameDirector.SetSwitchControlActive(true);
				break;

				case GameScript.GA_SHAKE_CAM:
					if (!inbSkip)
					{
						// Takes no operand.
						mGameDirector.GetCamera().ShakeCamera();
						// The effect is placed on the first entry in the player array, not on the
						// current player.
						VisualEffectBuilder.CreateFamilyTimeShipFire(mMap.GetGameDirector().GetPlayers()[0]);
					}
				break;

				case GameScript.GA_PLAY_SOUND:
					// The sound is reached through the map's game director rather than
					// mGameDirector.
					if (!inbSkip)
				mMap.GetGameDirector().GetSoundBank().PlaySound(madwScript[mdwIndex], 1.0f);
					mdwIndex += 1;
				break;

				case GameScript.GA_ADD_VARIABLE_TO_COUNTER:
					// Add value at GetSpecialVar dw2 to counter at dw1.
					if (!inbSkip)
					{
						// With "2, -4" and a stored event count of 2, counter 2 is reduced by 2;
						// with "2, 4" it would grow by 2.
						if (madwScript[mdwIndex + 1] < 0)
							madwCounter[madwScript[mdwIndex]] -= GetSpecialVariable(-madwScript[mdwIndex + 1]);
						else
							madwCounter[madwScript[mdwIndex]] += GetSpecialVariable(madwScript[mdwIndex + 1]);
					}
					mdwIndex += 2;
				break;

				case GameScript.GA_SHOW_COUNTER_IN_MISC:
					if (!inbSkip)
					{
						// The counter's value is copied at this moment, so later changes do not
						// update the display until the action runs again.
						mGameDirector.SetShowMiscValue(madwCounter[madwScript[mdwIndex]]);
						mGameDirector.SetShowMiscIndex(madwScript[mdwIndex + 1]);
						// "2, 10, 3000" shows counter 2 in misc slot 10 for 3.0 seconds.
						mGameDirector.SetShowMisc(0.001f * (float) madwScript[mdwIndex + 2]);
					}
				mdwIndex += 3;
				break;
				default:
					// Unknown action, ignored.
				break;
			}
			
			// Returns END only for GA_END; every other opcode returns OK.
			return ret;
		}
		
		//-------------------------v----------------------------------c---------
		//| UTILITY:  utility functions.
		//------------v-------------------------------------------------c--------

		/**
		 * Resets all criteria for selection to a default state.
		 * The capture box then covers the whole world.
		 */
		public void ClearEntitySelectionCriteria()
		{
			// -1 has every bit set, so any entity with a non-zero type passes the AND test.
			mdwEntitySelectionTypeMask = -1;
			// A box from -100000 with size 200000 on each axis covers any position in the range
			// ±100000.
			maEntitySelectionCaptureBoxPosition[ 0 ] = -100000.0f;
			maEntitySelectionCaptureBoxPosition[ 1 ] = -100000.0f;
			maEntitySelectionCaptureBoxPosition[ 2 ] = -100000.0f;
			maEntitySelectionCaptureBoxSize[ 0 ]     = 200000.0f;
			maEntitySelectionCaptureBoxSize[ 1 ] = 200000.0f;
			maEntitySelectionCaptureBoxSize[ 2 ] = 200000.0f;
			// -1 matches neither 0 nor 1 in the switch state test, so the state is ignored.
			mdwEntitySelectionState                  = -1;
			// A negative circuit disables the circuit test for switches.
			mdwEntitySelectionCircuit                = -1;
		}

		/**
		 * Sets the bitfield of entity types that can be selected.
		 * 
		 * @param indwMask	Entity type mask.
		 */
		public void SetEntitySelectionTypeMask(int indwMask)
		{
			// Besides the AND test, CheckEntityAgainstSelectionCriteria enables the switch-only
			// checks when the mask is exactly 8.
			mdwEntitySelectionTypeMask = indwMask;
		}

		/**
		 * Sets the capture box used for selection.
		 * 
		 * @param inafPosition	Box position.
		 * @param inafSize		Box size.
		 */
		public void SetEntitySelectionCaptureArea(float[] inafPosition, float[] inafSize)
		{
			// Copies the values into the fields, so the caller's arrays are not retained.
			for (int dw = 0; dw < 3; dw++)
			{
				maEntitySelectionCaptureBoxPosition[dw] = inafPosition[dw];
				maEntitySelectionCaptureBoxSize[dw] = inafSize[dw];
			}
		}

		/**
		 * Sets the required state (0 inactive, 1 active) for selected switches.
		 * 
		 * @param indwState	Required state.
		 */
		public void SetEntitySelectionState(int indwState)
		{
			// Values other than 0 and 1 disable the state test.
			mdwEntitySelectionState = indwState;
		}

		/**
		 * Sets the required circuit for selected switches.
		 * 
		 * @param indwCircuit	Required circuit.
		 */
		public void SetEntitySelectionCircuit(int indwCircuit)
		{
			// A value below 0 disables the circuit test.
			mdwEntitySelectionCircuit = indwCircuit;
		}

		/**
		 * Prepares for a scan of the entity list.
		 * 
		 * @param inEntity	First entity of the list.
		 */
		public void StartEntityListScan(Entity inEntity)
		{
			// One cursor serves every scan. Starting a new scan abandons any scan in progress,
			// such as the one a GSSV_SELECTED_ENTITY_COUNT read performs.
			mEntityListScan = inEntity;
		}

		/**
		 * Gets the next entity in the scan that meets the selection criteria.
		 * 
		 * @return 	Entity that meets the selection criteria. Returns NULL if no more entities.
		 */
		public Entity GetNextSelectedEntity()
		{
			// Loop until selection criteria met or end of list reached.
			Entity temp;
			// A null cursor means the list is exhausted. Further calls keep returning null until
			// the next StartEntityListScan.
			while (mEntityListScan != null)
			{
				// Point index to the previous and scan to next.
				temp = mEntityListScan;
				// The cursor moves on before the entity is checked. The next call therefore
				// resumes after the entity just returned, and the same entity is never returned
				// twice in one scan.
				mEntityListScan = mEntityListScan.GetNextEntityFromList();

				// Check this entity against all selection criteria.
				if(CheckEntityAgainstSelectionCriteria(temp) == true)
					return temp;
			}

			// End of list, no more entities can be selected.
			return null;
		}

		/**
		 * Analyzes the configured selection criteria against the given entity.
		 * 
		 * @param inEntity 	Entity
		 * 
		 * @return 	boolean true if inEntity meets all the selection criteria.
		 *         	boolean false if it fails any of them.
		 */
		public boolean CheckEntityAgainstSelectionCriteria(Entity inEntity)
		{
			// Used only in the switch branch below.
			SwitchEntity sp;
		
			// Is this entity of an allowable type?
			if ((inEntity.GetType() & mdwEntitySelectionTypeMask) == 0)
				return false;

			// Is this entity within the capture box?
			if ( !( inEntity.GetPosition()[ 0 ] < maEntitySelectionCaptureBoxPosition[ 0 ] + maEntitySelectionCaptureBoxSize[ 0 ]
				 && inEntity.GetPosition()[ 0 ] + inEntity.GetSize()[ 0 ] >= maEntitySelectionCaptureBoxPosition[ 0 ]
				 && inEntity.GetPosition()[ 1 ] < maEntitySelectionCaptureBoxPosition[ 1 ] + maEntitySelectionCaptureBoxSize[ 1 ]
				 && inEntity.GetPosition()[ 1 ] + inEntity.GetSize()[ 1 ] >= maEntitySelectionCaptureBoxPosition[ 1 ]
				 && inEntity.GetPosition()[ 2 ] < maEntitySelectionCaptureBoxPosition[ 2 ] + maEntitySelectionCaptureBoxSize[ 2 ]
				 && inEntity.GetPosition()[ 2 ] + inEntity.GetSize()[ 2 ] >= maEntitySelectionCaptureBoxPosition[ 2 ] ) )
				return false;

			// Check the type-specific selection criteria; 8 is the switch type.
			switch( mdwEntitySelectionTypeMask )
			{
			// The switch checks run only when the mask equals 8 exactly; a mask such as 8 | 32
			// skips them. The cast relies on entities passing the type test with mask 8 being
			// SwitchEntity instances.
			case 8:
				sp = ( SwitchEntity ) inEntity;
				// With a circuit of 2, a switch on circuit 0 is rejected; with -1, any circuit
				// passes.
				if ( mdwEntitySelectionCircuit >= 0 && sp.GetCircuit() != mdwEntitySelectionCircuit )
					return false;
				
				// State 0 rejects active switches, and state 1 below rejects inactive ones.
				if ( mdwEntitySelectionState == 0 && sp.IsActive() )
					return false;
				
				if ( mdwEntitySelectionState == 1 && !sp.IsActive() )
					return false;

				// Other masks fall through here with no extra checks, so passing the type and box
				// tests is enough.
				break;
			}

			// Everything ok. Return success.
			return true;
		}
	}
