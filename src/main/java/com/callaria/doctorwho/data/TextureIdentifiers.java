/*
 * Gives each texture the game uses a fixed int id, so a texture is picked by constant. The ids run
 * from 0 to 33 with no gaps or repeats, and NUM_TEX holds their count.
 */
package com.callaria.doctorwho.data;

public class TextureIdentifiers {
	/**
	 * Equals the highest id plus one (33 + 1 = 34). A new texture must take id 34, and this count
	 * must rise with it, or the new id falls outside the count.
	 */
	public final static int NUM_TEX = 34;
		
	public final static int TEX_DOCTOR_AMY_CYBERMAN = 0;
	public final static int TEX_DOCTOR_AMY_DALEK = 1;
	public final static int TEX_DOCTOR_AMY_SILURIAN = 2;
	
	public final static int TEX_FAMILY = 3;
	
	/**
	 * Each scene group takes consecutive ids: a base, a numbered second entry and an _ADD entry.
	 * The Mars group is the exception, with four.
	 */
	public final static int TEX_CATHEDRAL = 4;
	public final static int TEX_CATHEDRAL2 = 5;
	public final static int TEX_CATHEDRAL_ADD = 6;
	
	public final static int TEX_INCA = 7;
	public final static int TEX_INCA2 = 8;
	public final static int TEX_INCA_ADD = 9;
	
	public final static int TEX_LONDON = 10;
	public final static int TEX_LONDON2 = 11;
	public final static int TEX_LONDON_ADD = 12;
	
	public final static int TEX_TELOS = 13;
	public final static int TEX_TELOS2 = 14;
	public final static int TEX_TELOS_ADD = 15;
	
	public final static int TEX_DALEK = 16;
	public final static int TEX_DALEK2 = 17;
	public final static int TEX_DALEK_ADD = 18;
	
	public final static int TEX_MARS_SURFACE = 19;
	public final static int TEX_MARS_CAVE = 20;
	public final static int TEX_MARS_OBJECTS = 21;
	public final static int TEX_MARS_SURFACE_ADD = 22;
	
	public final static int TEX_TIMESHIP1 = 23;
	public final static int TEX_TIMESHIP2 = 24;
	
	public final static int TEX_GUI = 25;
	public final static int TEX_FONT = 26;
	
	public final static int TEX_TUNNEL = 27;
	public final static int TEX_TUNNEL2 = 28;
	public final static int TEX_TUNNELFX = 29;
	
	public final static int TEX_EFFECTS = 30;
	public final static int TEX_TIMESHIP_ADD = 31;
	public final static int TEX_TARDIS_TIMETUNNEL = 32;
	
	public final static int TEX_TIME_TUNNEL = 33;
	
}
