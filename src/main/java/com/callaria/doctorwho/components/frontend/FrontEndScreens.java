/*
 * Builds every front-end screen as a static instance from the element and string tables, and lists
 * them in front_end_screens, where array position is the screen number. Several screens share one
 * element array, and one instance appears twice. Because FrontEndElement scales in place behind
 * its mbHasUpdated flag, a shared element is scaled once for all screens that hold it. Screens
 * without text pass null for their strings.
 */
package com.callaria.doctorwho.components.frontend;

public class FrontEndScreens {
	public static FrontEndScreen FES_main_menu = new FrontEndScreen(FrontEndElements.FEE_main_menu, FrontEndStrings.FESTRING_main_menu);
	public static FrontEndScreen FES_quickplay_menu = new FrontEndScreen(FrontEndElements.FEE_quickplay_menu, FrontEndStrings.FN_FrontEndEpisodes);
	/**
	 * No string table, so mastrString on this screen is null.
	 */
	public static FrontEndScreen FES_options_menu = new FrontEndScreen(FrontEndElements.FEE_options, null);
	public static FrontEndScreen FES_credits = new FrontEndScreen(FrontEndElements.FEE_credits, null);
	public static FrontEndScreen FES_profile_select_menu = new FrontEndScreen(FrontEndElements.FEE_profile_select_menu, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_episode_complete = new FrontEndScreen(FrontEndElements.FEE_episode_complete, null);
	/**
	 * Reuses the episode-complete element array, so both screens hold the same FrontEndElement
	 * objects, and scaling done through one is seen by the other.
	 */
	public static FrontEndScreen FES_quickplay_complete = new FrontEndScreen(FrontEndElements.FEE_episode_complete, null);
	public static FrontEndScreen FES_series_complete = new FrontEndScreen(FrontEndElements.FEE_series_complete, null);
	public static FrontEndScreen FES_name_profile = new FrontEndScreen(FrontEndElements.FEE_name_profile, null);
	public static FrontEndScreen FES_intro = new FrontEndScreen(FrontEndElements.FEE_intro, null);
	/**
	 * Uses FESTRING_none, a one-entry array holding only null, rather than a null table, so
	 * mastrString is never null here.
	 */
	public static FrontEndScreen FES_loading = new FrontEndScreen(FrontEndElements.FEE_loading, FrontEndStrings.FESTRING_none);
	public static FrontEndScreen FES_about = new FrontEndScreen(FrontEndElements.FEE_about, null);
	public static FrontEndScreen FES_delete_profile = new FrontEndScreen(FrontEndElements.FEE_delete_profile, null);


	/**
	 * Every quickplay page and purchase screen shares the episode name table FN_FrontEndEpisodes,
	 * so changing an entry there changes all of them.
	 */
	public static FrontEndScreen FES_quickplay_non_uk_0 = new FrontEndScreen(FrontEndElements.FEE_quickplay_non_uk_0, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_quickplay_non_uk_1 = new FrontEndScreen(FrontEndElements.FEE_quickplay_non_uk_1, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_quickplay_non_uk_2 = new FrontEndScreen(FrontEndElements.FEE_quickplay_non_uk_2, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_quickplay_non_uk_3 = new FrontEndScreen(FrontEndElements.FEE_quickplay_non_uk_3, FrontEndStrings.FN_FrontEndEpisodes);

	public static FrontEndScreen FES_quickplay_uk_0 = new FrontEndScreen(FrontEndElements.FEE_quickplay_uk_0, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_quickplay_uk_1 = new FrontEndScreen(FrontEndElements.FEE_quickplay_uk_1, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_quickplay_uk_2 = new FrontEndScreen(FrontEndElements.FEE_quickplay_uk_2, FrontEndStrings.FN_FrontEndEpisodes);

	public static FrontEndScreen FES_purchase_successful = new FrontEndScreen(FrontEndElements.FEE_purchase_successful, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_purchase_error = new FrontEndScreen(FrontEndElements.FEE_purchase_error, FrontEndStrings.FN_FrontEndEpisodes);
	public static FrontEndScreen FES_purchase_refund = new FrontEndScreen(FrontEndElements.FEE_purchase_refund, FrontEndStrings.FN_FrontEndEpisodes);

	public static FrontEndScreen FES_splash_tag = new FrontEndScreen(FrontEndElements.FEE_splash_tag, null);
	public static FrontEndScreen FES_splash_bbc = new FrontEndScreen(FrontEndElements.FEE_splash_bbc, null);

	/**
	 * Indexed by screen number, so entry order must not change because position is the lookup key.
	 * Numbers 8 and 9 map to the same FES_credits object, and numbers 11, 12 and 16 hold null, so
	 * a lookup can return no screen.
	 */
	public static FrontEndScreen[] front_end_screens = {
		FES_main_menu,				//   0
		FES_loading,				//   1
		FES_quickplay_menu,			//   2
		FES_profile_select_menu,	//   3
		FES_episode_complete,		//   4
		FES_options_menu,			//   5
		FES_series_complete,		//   6
		FES_quickplay_complete,		//   7
		FES_credits,				//   8
		FES_credits,				//   9
		FES_name_profile,			//  10
		null,						//  11
		null,						//  12
		FES_about,					//  13
		FES_delete_profile,			//  14
		FES_intro,					//  15
		null,						//  16
		FES_quickplay_non_uk_0,		//  17
		FES_quickplay_non_uk_1,		//	18
		FES_quickplay_non_uk_2,		//	19
		FES_quickplay_non_uk_3,		//	20
		FES_quickplay_uk_0,			//  21
		FES_quickplay_uk_1,			//  22
		FES_quickplay_uk_2,			//  23
		FES_purchase_successful,	//  24
		FES_purchase_error,			//  25
		FES_purchase_refund,		//  26
		FES_splash_tag,				//	27
		FES_splash_bbc,				//	28
	};

}
