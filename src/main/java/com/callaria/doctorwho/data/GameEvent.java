/*
 * Game event codes as int constants, numbered 0 to 10 with no gaps. A table indexed by event code
 * therefore needs 11 slots.
 */
package com.callaria.doctorwho.data;

/**
 * Holds all the information of game events.
 */
public class GameEvent
{
	public static final int GE_KEY_COLLECTED = 0;
	public static final int GE_TIME_ORB_COLLECTED = 1;
	public static final int GE_OBJECT_COLLECTED = 2;	
	public static final int GE_PUSH_AVAILABLE = 3;
	public static final int GE_ICE_BLOCK_PUSHED = 4;
	public static final int GE_CYBERMAN_DEACTIVATED = 5;
	public static final int GE_CYBERMAN_STUNNED = 6;
	public static final int GE_OBJECTIVE_DESTROYED = 7;
	public static final int GE_OBJECTIVE_DONE = 8;
	public static final int GE_DIALOG_FINISHED = 9;
	public static final int GE_COUNTDOWN_TIMER_ELAPSED = 10;
}
