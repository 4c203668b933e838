/*
 * Holds the string tables that front-end screens use: main menu labels, and episode names shared
 * by the quickplay, profile and purchase screens. Each table ends with a null entry.
 */
package com.callaria.doctorwho.components.frontend;

public class FrontEndStrings {
	public static String[] FESTRING_main_menu =
	{
		"Story Mode",
		"Quickplay",
		"Options",
		null,
	};

	static String[] FESTRING_none =
	{
	null,
	};

	static String[] FN_FrontEndEpisodes =
	{
		"TimeShip_Tut",
		"Inca_Ch1_1",
		"Inca_Ch1_2",
		"Lond_Ch2_1",
		"Lond_Ch3_1",
		"Lond_Ch3_2",
		"Telo_Ch4_1",
		"Telo_Ch4_2",
		"Silur_Ch5_1",
		"Silur_Ch5_2",
		"Silur_Ch6_1",
		"Silur_Ch6_2",
		"Silur_Ch7_1",
		"Silur_Ch7_2",
		"Chur_Ch8_1",
		"Chur_Ch8_2",
		"Dalek_Ch9_1",
		"Dalek_Ch9_2",
		"Dalek_Ch9_3",
		"Dalek_Ch9_4",
		"V6.11.170 ",
		null,
	};
}
