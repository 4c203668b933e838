package com.callaria.doctorwho.userdata;

import java.io.IOException;

public class GameProfile
{
	// Game profile data
	public MasterProfile mMasterProfile;
	public DataFile mSaveState = null, mQuickplaySaveState = null;
	public int mdwNameLength;

	// Constants
	public static final int MAX_NUM_SERIES = 16;
	public static final int NUM_INVENTORY_SLOTS = 16;
	public static final int NUM_SERIES_STATS = 3;
	public static final int NUM_GAME_PROFILES = 6;
	public static final int NUM_SERIES = 1;
	public static final int NUM_EPISODE_STATS = 4;
	public static final int NUM_PLAY_MODES = 2;
	public static final int MAX_GAME_PROFILE_NAME_LENGTH = 16;
	
	// constants for testing the validity of strings for use as profile names
	public static final int VPN_RESULT_OK = 0;
	public static final int VPN_RESULT_BAD_CHARACTERS = 1;
	public static final int VPN_RESULT_TOO_SHORT = 2;
	public static final int VPN_RESULT_TOO_LONG = 3;
	public static final int VPN_RESULT_DEFAULT_STRING = 4;
	
	/**
	 * Gold coin is local item type 0, defined through this constant.
	 */
	public static final int NULL = 0;
	
	// there are two possible play modes: story and quickplay
	public static final int PLAY_MODE_STORY = 0;
	public static final int PLAY_MODE_QUICKPLAY = 1;
	
	// constants for inventory slots (negative values are special markers, not real slots)
	public static final int INVENTORY_SLOT_NONE = -1;
	
	// local item types
	public static final int LOCAL_ITEM_GOLD_COIN = NULL;
	public static final int LOCAL_ITEM_JAM_RING = 1;
	public static final int LOCAL_ITEM_FOSSIL = 2;
	
	// inventory slots
	public static final int INVENTORY_SLOT_GOLD_COINS = LOCAL_ITEM_GOLD_COIN + 1;
	public static final int INVENTORY_SLOT_JAM_RINGS = LOCAL_ITEM_JAM_RING + 1;
	public static final int INVENTORY_SLOT_FOSSILS = LOCAL_ITEM_FOSSIL + 1;
	public static final int INVENTORY_SLOT_KEY_BRONZE = INVENTORY_SLOT_FOSSILS + 1;
	public static final int INVENTORY_SLOT_KEY_SILVER = INVENTORY_SLOT_KEY_BRONZE + 1;
	public static final int INVENTORY_SLOT_KEY_GOLD = INVENTORY_SLOT_KEY_SILVER + 1;
	public static final int INVENTORY_SLOT_KEYCARD_BRONZE = INVENTORY_SLOT_KEY_GOLD + 1;
	public static final int INVENTORY_SLOT_KEYCARD_SILVER = INVENTORY_SLOT_KEYCARD_BRONZE + 1;
	public static final int INVENTORY_SLOT_KEYCARD_GOLD = INVENTORY_SLOT_KEYCARD_SILVER + 1;
	/**
	 * Time orbs take slot 0, the slot before gold coins.
	 */
	public static final int INVENTORY_SLOT_TIME_ORBS = 0;
	
	public static final int INVENTORY_SLOT_LOCAL_OBJECT = -2;
	
	// episode stats "slots"
	public static final int EPISODE_STAT_TIME_TAKEN = 0;
	public static final int EPISODE_STAT_LOCAL_OBJECTS_COLLECTED = EPISODE_STAT_TIME_TAKEN + 1;
	public static final int EPISODE_STAT_TIME_ORBS_COLLECTED = EPISODE_STAT_LOCAL_OBJECTS_COLLECTED + 1;
	public static final int EPISODE_STAT_REGENERATIONS = EPISODE_STAT_TIME_ORBS_COLLECTED + 1;
	
	// inventory slot "pairings" for episode stats
	// negative values are not paired with any of the episode stats values
	public static int kInventorySlotEpisodeStatPairings[] = {
		EPISODE_STAT_TIME_ORBS_COLLECTED, // INVENTORY_SLOT_TIME_ORBS
		EPISODE_STAT_LOCAL_OBJECTS_COLLECTED, // INVENTORY_SLOT_GOLD_COINS
		EPISODE_STAT_LOCAL_OBJECTS_COLLECTED, // INVENTORY_SLOT_JAM_RINGS
		EPISODE_STAT_LOCAL_OBJECTS_COLLECTED, // INVENTORY_SLOT_FOSSILS
		INVENTORY_SLOT_NONE, // INVENTORY_SLOT_KEY_BRONZE,
		INVENTORY_SLOT_NONE, // INVENTORY_SLOT_KEY_SILVER,
		INVENTORY_SLOT_NONE, // INVENTORY_SLOT_KEY_GOLD,
		INVENTORY_SLOT_NONE, // INVENTORY_SLOT_KEYCARD_BRONZE,
		INVENTORY_SLOT_NONE, // INVENTORY_SLOT_KEYCARD_SILVER,
		INVENTORY_SLOT_NONE, // INVENTORY_SLOT_KEYCARD_GOLD
	};
	
	// inventory slot for each local item type
	public static int[] kLocalItemInventorySlots = {
		INVENTORY_SLOT_GOLD_COINS,
		INVENTORY_SLOT_JAM_RINGS,
		INVENTORY_SLOT_FOSSILS
	};
	
	// series stats
	public static final int SERIES_STAT_TOTAL_TIME_TAKEN = 0;
	public static final int SERIES_STAT_TOTAL_REGENERATIONS = SERIES_STAT_TOTAL_TIME_TAKEN + 1;
	public static final int SERIES_STAT_TOTAL_CYBERMEN_DEACTIVATED = SERIES_STAT_TOTAL_REGENERATIONS + 1;
	
	/**
	 * Indexed by series. Only series 0 has episodes, and an entry of 0 means no episode-stat
	 * arrays for that series.
	 */
	public static int kSeriesEpisodeCount[] = {
		11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	
	/**
	 * Equals the sum of kMainEpisodeTimeOrbTotals: 60+50+40+30+30+60+20+20+70 = 380.
	 */
	public static int kSeriesTimeOrbTotals[] = {
		10*38, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	
	/**
	 * One entry per episode of series 0, 11 in all, matching kSeriesEpisodeCount[0]. The first and
	 * last episodes hold no time orbs.
	 */
	public static int kMainEpisodeTimeOrbTotals[] = {
		0, 60, 50, 40, 30, 30, 60, 20, 20, 70, 0
	};
	
	public static int kSeriesEpisodeTimeOrbTotals[][] = {
		kMainEpisodeTimeOrbTotals, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}
	};
	
	public static int kMainEpisodeLocalObjectTotals[] = {
		0, 10, 10, 10, 10, 10, 10, 10, 10, 10, 0
	};
	
	public static int kSeriesEpisodeLocalObjectTtotals[][] = {
		kMainEpisodeLocalObjectTotals, // 1st series
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0},
		{0}
	};
	
	/**
	 * Parts per episode of series 0, 21 levels in total. The order must match the level order used
	 * by GetLevelIndexForSeriesEpisodeAndPart.
	 */
	public static int kMainEpisodePartCount[] = {
		1, 2, 1, 2, 2, 2, 2, 2, 2, 4, 1
	};
	
	/**
	 * Gold coins in episodes 1 to 4, fossils in 5 to 7 and jam rings in 8 to 9, each worth 10
	 * local objects. That gives 40, 30 and 20, which kMainLocalItemTotals holds by item type. Episodes 0 and
	 * 10 use -1 for no item type.
	 */
	public static int kMainEpisodeLocalItemTypes[] = {
		INVENTORY_SLOT_NONE, LOCAL_ITEM_GOLD_COIN, LOCAL_ITEM_GOLD_COIN, LOCAL_ITEM_GOLD_COIN, LOCAL_ITEM_GOLD_COIN, LOCAL_ITEM_FOSSIL, LOCAL_ITEM_FOSSIL, LOCAL_ITEM_FOSSIL, LOCAL_ITEM_JAM_RING, LOCAL_ITEM_JAM_RING, INVENTORY_SLOT_NONE
	};
	
	public static int kSeriesEpisodePartCount[][] = {
		kMainEpisodePartCount, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}
	};
	
	public static int kSeriesEpisodeLocalItemTypes[][] = {
		kMainEpisodeLocalItemTypes, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}
	};
	
	/**
	 * Indexed by local item type, so the order is gold coin, jam ring, fossil. The three values
	 * add up to 90, the sum of kMainEpisodeLocalObjectTotals.
	 */
	public static int kMainLocalItemTotals[] = {
		40, 20, 30
	};
	
	public static int[][] kSeriesLocalItemTotals = {
		kMainLocalItemTotals, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}, {0}
	};
	
	// Placeholder text of an empty name field
	public static String kDefaultTextContents = "Touch here";
	
	// The file name
	public static String kFilename = "internal_gp";
	public static String kFileExtension = ".bin";
	
	// The profile name
	public String mstrName = null;
	public boolean mbUsed = false;
	
	// Profile statistics
	public int[] madwProgress = null;
	public int[] madwSubProgress = null;
	public int[] madwComplete = null;
	
	// Active inventory/episode stats
	public int[] madwActiveInventory = null;
	public int[] madwActiveEpisodeStats = null;
	public int[] madwActiveSeriesStats = null;
	
	// Quickplay inventory/episodes stats
	public int[] madwQuickplayInventory = null;
	public int[] madwQuickplayEpisodeStats = null;
	public int[] madwQuickplaySeriesStats = null;
	
	// Save state inventory/episode stats
	public int[] madwSaveStateInventory = null;
	public int[] madwSaveStateEpisodeStats = null;
	public int[] madwSaveStateSeriesStats = null;
	
	// Quickplay save state stats
	public int[] madwQuickplaySaveStateInventory = null;
	public int[] madwQuickplaySaveStateEpisodeStats = null;
	public int[] madwQuickplaySaveStateSeriesStats = null;
	
	// Profile inventory/episode stat records
	public int[][][] maaadwEpisodeStats = null; // for each series and episode there are four stat fields
	public int[][] maadwInventory = null;
	public int[][] maadwSeriesStats = null; // for each series there are three stat fields
	
	// Quickplay progress
	public int mdwQuickplayProgress;
	public int mdwQuickplaySubProgress;
	
	// Initializes this instance with new data.
	public boolean Init(String instrName)
	{
		// By default the initialization fails.
		boolean bSucceeded = false;
		
		// Ensure that the name is valid.
		if (instrName != null && instrName.length() <= MAX_GAME_PROFILE_NAME_LENGTH)
		{
			mstrName = instrName;
			mbUsed = true;
			
			// The profile is successfully initialized.
			bSucceeded = true;
		}
		
		return bSucceeded;
	}
		
	// Creates an empty profile belonging to the given master profile.
	public GameProfile(MasterProfile inMasterProfile) throws IOException
	{
		// Initialize member data
		mMasterProfile = inMasterProfile;
		
		// Create all instance-specific arrays (sized for MAX_NUM_SERIES)
		CreateArrays();
		
		// Initialize data
		Reset();
	}
	
	/**
	 * Allocates fresh arrays, so any arrays held before are replaced and their values lost. Reset
	 * relies on these arrays existing.
	 */
	public void CreateArrays()
	{
		// Recreate array data
		madwProgress = new int[MAX_NUM_SERIES];
		madwSubProgress = new int[MAX_NUM_SERIES];
		madwComplete = new int[MAX_NUM_SERIES];
		
		maadwInventory = new int[MAX_NUM_SERIES][];
		maadwSeriesStats = new int[MAX_NUM_SERIES][];
		maaadwEpisodeStats = new int[MAX_NUM_SERIES][][]; // for each series there's an array of arrays of the episode stats
		for (int i = 0; i < MAX_NUM_SERIES; i++)
		{
			// Series with no episodes get a null episode-stat array, so any per-episode access for
			// such a series throws. Only series 0 has episodes.
			if (kSeriesEpisodeCount[i] > 0)
			{
				maaadwEpisodeStats[i] = new int[kSeriesEpisodeCount[i]][];
				
				for (int j = 0; j < kSeriesEpisodeCount[i]; j++)
				{
					maaadwEpisodeStats[i][j] = new int[NUM_EPISODE_STATS];
				}
			}
			else
			{
				maaadwEpisodeStats[i] = null;
			}
			
			maadwInventory[i] = new int[NUM_INVENTORY_SLOTS];
			maadwSeriesStats[i] = new int[NUM_SERIES_STATS];
		}
		
		// Recreate active inventory/episode stats
		madwActiveInventory = new int[NUM_INVENTORY_SLOTS];
		madwActiveEpisodeStats = new int[NUM_EPISODE_STATS];
		madwActiveSeriesStats = new int[NUM_SERIES_STATS];
		
		// Recreate save state inventory/episode stats
		madwSaveStateInventory = new int[NUM_INVENTORY_SLOTS];
		madwSaveStateEpisodeStats = new int[NUM_EPISODE_STATS];
		madwSaveStateSeriesStats = new int[NUM_SERIES_STATS];
		
		// Recreate quickplay inventory/episode stats
		madwQuickplayInventory = new int[NUM_INVENTORY_SLOTS];
		madwQuickplayEpisodeStats = new int[NUM_EPISODE_STATS];
		madwQuickplaySeriesStats = new int[NUM_SERIES_STATS];
		
		// Recreate quickplay save state data
		madwQuickplaySaveStateInventory = new int[NUM_INVENTORY_SLOTS];
		madwQuickplaySaveStateEpisodeStats = new int[NUM_EPISODE_STATS];
		madwQuickplaySaveStateSeriesStats = new int[NUM_SERIES_STATS];
	}
	
	/**
	 * Clears every stat set and closes both save-state files. Afterwards the profile is unused
	 * with no name.
	 */
	public void Reset() throws IOException
	{
		// Reset all profile data
		for (int i = 0; i < MAX_NUM_SERIES; i++)
		{
			// Reset progress
			madwProgress[i] = 0;
			madwSubProgress[i] = 0;
			madwComplete[i] = 0;
			
			// Reset episode stats
			if (kSeriesEpisodeCount[i] > 0)
			{
				for (int j = 0; j < kSeriesEpisodeCount[i]; j++)
				{
					for (int k = 0; k < NUM_EPISODE_STATS; k++)
					{
						maaadwEpisodeStats[i][j][k] = 0;
					}
				}
			}
			
			for (int j = 0; j < NUM_INVENTORY_SLOTS; j++)
			{
				maadwInventory[i][j] = 0;
			}
			
			for (int j = 0; j < NUM_SERIES_STATS; j++)
			{
				maadwSeriesStats[i][j] = 0;
			}
		}
		
		// Reset all stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwActiveInventory[i] = 0;
			madwSaveStateInventory[i] = 0;
			madwQuickplayInventory[i] = 0;
			madwQuickplaySaveStateInventory[i] = 0;
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwActiveEpisodeStats[i] = 0;
			madwSaveStateEpisodeStats[i] = 0;
			madwQuickplayEpisodeStats[i] = 0;
			madwQuickplaySaveStateEpisodeStats[i] = 0;
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwActiveSeriesStats[i] = 0;
			madwSaveStateSeriesStats[i] = 0;
			madwQuickplaySeriesStats[i] = 0;
			madwQuickplaySaveStateSeriesStats[i] = 0;
		}
		
		// Destroy the save state
		if (mSaveState != null)
		{
			mSaveState.Close();
			mSaveState = null;
		}
		
		if (mQuickplaySaveState != null)
		{
			mQuickplaySaveState.Close();
			mQuickplaySaveState = null;
		}
		
		// Clear the profile if it's in use
		if (mstrName != null)
		{
			mstrName = null;
		}

		mbUsed = false;
	}
	
	// Sets all quickplay data to 0
	public void ResetQuickplayStats()
	{
		// Reset all inventory and episode stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwQuickplayInventory[i] = 0;
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwQuickplayEpisodeStats[i] = 0;
		}

		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwQuickplaySeriesStats[i] = 0;
		}
	}
	
	// Updates the active inventory/episode stats based on profile data.
	public void UpdateActiveStatsFromProfile(int indwSeries, int indwEpisode)
	{
		// Copy over inventory/episode stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwActiveInventory[i] = maadwInventory[indwSeries][i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwActiveEpisodeStats[i] = maaadwEpisodeStats[indwSeries][indwEpisode][i];
		}

		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwActiveSeriesStats[i] = maadwSeriesStats[indwSeries][i];
		}
	}
	
	// Updates the save state stats from the profile stats.
	public void UpdateSaveStateStatsFromProfile(int in_series, int in_episode)
	{
		// Copy over profile stats to save state stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwSaveStateInventory[i] = maadwInventory[in_series][i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwSaveStateEpisodeStats[i] = maaadwEpisodeStats[in_series][in_episode][i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwSaveStateSeriesStats[i] = maadwSeriesStats[in_series][i];
		}
	}
	
	// Updates active inventory and episode stats based on save state inventory and episode stats.
	public void UpdateActiveStatsFromSaveStateStats()
	{
		// Copy over the save state stats to the active stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwActiveInventory[i] = madwSaveStateInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwActiveEpisodeStats[i] = madwSaveStateEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwActiveSeriesStats[i] = madwSaveStateSeriesStats[i];
		}
	}
	
	public void CommitActiveStatsToProfile(int in_series, int in_episode)
	{
		// Copy the active inventory and episode stats to profile data
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			maadwInventory[in_series][i] = madwActiveInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			maaadwEpisodeStats[in_series][in_episode][i] = madwActiveEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			maadwSeriesStats[in_series][i] = madwActiveSeriesStats[i];
		}
	}
	
	public void CommitActiveStatsToSaveStateStats()
	{
		// Copy the active inventory and episode stats to the save state
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwSaveStateInventory[i] = madwActiveInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwSaveStateEpisodeStats[i] = madwActiveEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwSaveStateSeriesStats[i] = madwActiveSeriesStats[i];
		}
	}
	
	/**
	 * Only regenerations are copied here. Time taken and the other episode stats in the profile
	 * stay as they were.
	 */
	public void CommitSpecialStatsToProfile(int indwSeries, int indwEpisode)
	{
		// Copy the active regeneration stats to the profile
		maaadwEpisodeStats[indwSeries][indwEpisode][EPISODE_STAT_REGENERATIONS] = madwActiveEpisodeStats[EPISODE_STAT_REGENERATIONS];
		maadwSeriesStats[indwSeries][SERIES_STAT_TOTAL_REGENERATIONS] = madwActiveSeriesStats[SERIES_STAT_TOTAL_REGENERATIONS];
	}
	
	// Copies the time, regeneration and cybermen stats to the save state.
	public void CommitSpecialStatsToSaveStateStats()
	{
		// Copy the active time and regeneration stats to the save state
		madwSaveStateEpisodeStats[EPISODE_STAT_TIME_TAKEN] = madwActiveEpisodeStats[EPISODE_STAT_TIME_TAKEN];
		madwSaveStateEpisodeStats[EPISODE_STAT_REGENERATIONS] = madwActiveEpisodeStats[EPISODE_STAT_REGENERATIONS];
		
		madwSaveStateSeriesStats[SERIES_STAT_TOTAL_TIME_TAKEN] = madwActiveSeriesStats[SERIES_STAT_TOTAL_TIME_TAKEN];
		madwSaveStateSeriesStats[SERIES_STAT_TOTAL_REGENERATIONS] = madwActiveSeriesStats[SERIES_STAT_TOTAL_REGENERATIONS];
		madwSaveStateSeriesStats[SERIES_STAT_TOTAL_CYBERMEN_DEACTIVATED] = madwActiveSeriesStats[SERIES_STAT_TOTAL_CYBERMEN_DEACTIVATED];
	}
	
	/**
	 * Only regenerations are copied, as in CommitSpecialStatsToProfile.
	 */
	public void CommitSpecialStatsToQuickplayStats()
	{
		// Copy the active regeneration stats to the quickplay stats
		madwQuickplayEpisodeStats[EPISODE_STAT_REGENERATIONS] = madwActiveEpisodeStats[EPISODE_STAT_REGENERATIONS];
		madwQuickplaySeriesStats[SERIES_STAT_TOTAL_REGENERATIONS] = madwActiveSeriesStats[SERIES_STAT_TOTAL_REGENERATIONS];
	}
	
	// Copies the time, regeneration and cybermen stats to the quickplay save state.
	public void CommitSpecialStatsToQuickplaySaveStateStats()
	{
		// Copy the active time and regeneration stats to the quickplay save state
		madwQuickplaySaveStateEpisodeStats[EPISODE_STAT_TIME_TAKEN] = madwActiveEpisodeStats[EPISODE_STAT_TIME_TAKEN];
		madwQuickplaySaveStateEpisodeStats[EPISODE_STAT_REGENERATIONS] = madwActiveEpisodeStats[EPISODE_STAT_REGENERATIONS];
		
		madwQuickplaySaveStateSeriesStats[SERIES_STAT_TOTAL_TIME_TAKEN] = madwActiveSeriesStats[SERIES_STAT_TOTAL_TIME_TAKEN];
		madwQuickplaySaveStateSeriesStats[SERIES_STAT_TOTAL_REGENERATIONS] = madwActiveSeriesStats[SERIES_STAT_TOTAL_REGENERATIONS];
		madwQuickplaySaveStateSeriesStats[SERIES_STAT_TOTAL_CYBERMEN_DEACTIVATED] = madwActiveSeriesStats[SERIES_STAT_TOTAL_CYBERMEN_DEACTIVATED];
	}
	
	public void UpdateActiveStatsFromQuickplaySaveStateStats()
	{
		// Copy the quickplay save state stats to the active inventory and episode stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwActiveInventory[i] = madwQuickplaySaveStateInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwActiveEpisodeStats[i] = madwQuickplaySaveStateEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwActiveSeriesStats[i] = madwQuickplaySaveStateSeriesStats[i];
		}
	}
	
	public void UpdateActiveStatsFromQuickplayStats()
	{
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwActiveInventory[i] = madwQuickplayInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwActiveEpisodeStats[i] = madwQuickplayEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwActiveSeriesStats[i] = madwQuickplaySeriesStats[i];
		}
	}
	
	// Copies all quickplay stats to the quickplay save state stats.
	public void UpdateQuickplaySaveStateStatsFromQuickplayStats()
	{
		// Copy the quickplay stats to the quickplay save state stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwQuickplaySaveStateInventory[i] = madwQuickplayInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwQuickplaySaveStateEpisodeStats[i] = madwQuickplayEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwQuickplaySaveStateSeriesStats[i] = madwQuickplaySeriesStats[i];
		}
	}
	
	public void CommitActiveStatsToQuickplaySaveStateStats()
	{
		// Copy the active inventory and episode stats to the quickplay save state
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwQuickplaySaveStateInventory[i] = madwActiveInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwQuickplaySaveStateEpisodeStats[i] = madwActiveEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwQuickplaySaveStateSeriesStats[i] = madwActiveSeriesStats[i];
		}
	}
	
	public void CommitActiveStatsToQuickplayStats()
	{
		// Copy the active inventory and episode stats to the quickplay stats
		for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
		{
			madwQuickplayInventory[i] = madwActiveInventory[i];
		}
		
		for (int i = 0; i < NUM_EPISODE_STATS; i++)
		{
			madwQuickplayEpisodeStats[i] = madwActiveEpisodeStats[i];
		}
		
		for (int i = 0; i < NUM_SERIES_STATS; i++)
		{
			madwQuickplaySeriesStats[i] = madwActiveSeriesStats[i];
		}
	}

	// Adds a magnitude to an inventory slot.
	public void ModifyInventory(int indwSlot, int indwMagnitude)
	{
		// Update the appropriate inventory item
		madwActiveInventory[indwSlot] += indwMagnitude;
		
		// Check if we should update episode stats as well
		if (kInventorySlotEpisodeStatPairings[indwSlot] >= 0)
		{
			ModifyEpisodeStats(kInventorySlotEpisodeStatPairings[indwSlot], indwMagnitude);
		}
	}
	
	public void ModifyEpisodeStats(int indwSlot, int indwMagnitude)
	{
		// Update the appropriate episode stat
		madwActiveEpisodeStats[indwSlot] += indwMagnitude;
	}
	
	public void ModifySeriesStats(int indwSlot, int indwMagnitude)
	{
		// Update the appropriate series stat
		madwActiveSeriesStats[indwSlot] += indwMagnitude;
	}
	
	// Saves the profile data.
	public void SaveData(DataFile inDataFile) throws IOException
	{
		// Save the state of the instance
		inDataFile.WriteBoolean(mbUsed);
		
		if (mbUsed)
		{
			// Save the length of the name along with the name itself
			inDataFile.WriteByte(mdwNameLength);
			inDataFile.WriteString(mstrName);
			
			// Save all profile items
			inDataFile.WriteByte(NUM_SERIES);
			for (int i = 0; i < NUM_SERIES; i++)
			{
				inDataFile.WriteByte(madwProgress[i]);
				inDataFile.WriteByte(madwSubProgress[i]);
				inDataFile.WriteByte(madwComplete[i]);
				
				// Save inventory stats
				inDataFile.WriteByte(NUM_INVENTORY_SLOTS);
				for (int j = 0; j < NUM_INVENTORY_SLOTS; j++)
				{
					inDataFile.WriteInt(maadwInventory[i][j]);
				}
				
				// Save series stats
				inDataFile.WriteByte(NUM_SERIES_STATS);
				for (int j = 0; j < NUM_SERIES_STATS; j++)
				{
					inDataFile.WriteInt(maadwSeriesStats[i][j]);
				}
				
				// Save episodes stats
				inDataFile.WriteByte(kSeriesEpisodeCount[i]); // number of stat sets
				inDataFile.WriteByte(NUM_EPISODE_STATS); // number of stats per set
				for (int j = 0; j < kSeriesEpisodeCount[i]; j++)
				{
					for (int k = 0; k < NUM_EPISODE_STATS; k++)
					{
						inDataFile.WriteInt(maaadwEpisodeStats[i][j][k]);
					}
				}
			}
			
			// Save the previous save
			if (mSaveState == null)
			{
				inDataFile.WriteBoolean(false);
			}
			else
			{
				// Confirm that the save state existed
				inDataFile.WriteBoolean(true);
				
				// Write all data to the same file as our profile is stored in
				inDataFile.WriteInt(mSaveState.Size()); // number of bytes to read in
				inDataFile.AppendFile(mSaveState.GetFilename());
				
				// Save additional profile-specific stats
				inDataFile.WriteByte(NUM_INVENTORY_SLOTS);
				for (int i = 0; i < NUM_INVENTORY_SLOTS; i++)
				{
					inDataFile.WriteInt(madwSaveStateInventory[i]);
				}
				
				// Save series stats
				inDataFile.WriteByte(NUM_SERIES_STATS);
				for (int i = 0; i < NUM_SERIES_STATS; i++)
				{
					inDataFile.WriteInt(madwSaveStateSeriesStats[i]);
				}
				
				// Save episode stats
				inDataFile.WriteByte(NUM_EPISODE_STATS);
				for (int i = 0; i < NUM_EPISODE_STATS; i++)
				{
					inDataFile.WriteInt(madwSaveStateEpisodeStats[i]);
				}
			}
		}
	}
	
	// Loads profile data.
	public void LoadData(DataFile inDataFile) throws IOException
	{
		// Read the instance's "validity state"
		mbUsed = inDataFile.ReadBoolean();
		
		// If the profile was used...
		if (mbUsed)
		{
			// Destroy any previous profile data
			if (mstrName != null)
			{
				mstrName = null;
			}
			
			// Load the profile's name/name length from the game profile
			mdwNameLength = inDataFile.ReadByte();
			mstrName = inDataFile.ReadString();
			
			// Load basic profile data
			int dwNumSeriesToLoad = inDataFile.ReadByte();
			for (int i = 0; i < dwNumSeriesToLoad; i++)
			{
				madwProgress[i] = inDataFile.ReadByte();
				madwSubProgress[i] = inDataFile.ReadByte();
				madwComplete[i] = inDataFile.ReadByte();
				
				// Load inventory stats
				int dwNumInventorySlotsToLoad = inDataFile.ReadByte();
				for (int j = 0; j < dwNumInventorySlotsToLoad; j++)
				{
					maadwInventory[i][j] = inDataFile.ReadInt();
				}
				
				// Load series stats
				int dwNumSeriesStatsToLoad = inDataFile.ReadByte();
				for (int j = 0; j < dwNumSeriesStatsToLoad; j++)
				{
					maadwSeriesStats[i][j] = inDataFile.ReadInt();
				}
				
				// Load episode stats
				int dwNumEpisodesToLoadStatsFor = inDataFile.ReadByte();
				int dwNumEpisodeStatsToLoad = inDataFile.ReadByte();
				for (int j = 0; j < dwNumEpisodesToLoadStatsFor; j++)
				{
					for (int k = 0; k < dwNumEpisodeStatsToLoad; k++)
					{
						maaadwEpisodeStats[i][j][k] = inDataFile.ReadInt();
					}
				}
			}
			
			// Read in the save state
			boolean bLoadPrevSave = inDataFile.ReadBoolean();
			if (bLoadPrevSave)
			{
				// Get number of bytes to load
				int dwNumSaveStateBytesToLoad = inDataFile.ReadInt();
				
				// Free any old save data
				if (mSaveState != null)
				{
					mSaveState = null;
				}
				
				// Create new save data
				mSaveState = new DataFile(kFilename + mMasterProfile.GetActiveGameProfile() + kFileExtension);
				mSaveState.WriteFromFile(inDataFile, dwNumSaveStateBytesToLoad);
				mSaveState.Close();
				
				// Reopen the save state file
				mSaveState = new DataFile(kFilename + mMasterProfile.GetActiveGameProfile() + kFileExtension);

				// Load save state inventory stats
				int dwNumInventorySlotsToLoad = inDataFile.ReadByte();
				for (int i = 0; i < dwNumInventorySlotsToLoad; i++)
				{
					madwSaveStateInventory[i] = inDataFile.ReadInt();
				}
				
				// Load series stats
				int dwNumSeriesStatsToLoad = inDataFile.ReadByte();
				for (int i = 0; i < dwNumSeriesStatsToLoad; i++)
				{
					madwSaveStateSeriesStats[i] = inDataFile.ReadInt();
				}

				// Load episode stats
				int dwNumEpisodeStatsToLoad = inDataFile.ReadByte();
				for (int i = 0; i < dwNumEpisodeStatsToLoad; i++)
				{
					madwSaveStateEpisodeStats[i] = inDataFile.ReadInt();
				}
			}
		}
	}
	
	/**
	 * Converts a series, episode and part into a flat level index by summing the part counts of
	 * all earlier episodes. Example for series 0, episode 3, part 1: 1 + 2 + 1 from episodes 0 to
	 * 2, plus 1, gives 5. An episode past the end clamps to the last episode, part 0. For series
	 * 0, episode 11 becomes episode 10, giving 20. The series must have a part-count row at least
	 * as long as its episode count.
	 */
	public static int GetLevelIndexForSeriesEpisodeAndPart(int indwSeries, int indwEpisode, int indwPart)
	{
		// Confirm episode is within bounds
		if (indwEpisode >= kSeriesEpisodeCount[indwSeries])
		{
			// Get the last episode
			indwEpisode = kSeriesEpisodeCount[indwSeries] - 1;
			indwPart = 0;
		}

		// Get the level ID
		int dwTotal = 0;
		for (int i = 0; i < indwEpisode; i++)
		{
			dwTotal += kSeriesEpisodePartCount[indwSeries][i];
		}
		
		// Add the part index to the total
		dwTotal += indwPart;
		
		return dwTotal;
	}
	
	// Validates a "string" object as an acceptable choice for a profile name
	public static int ValidateStringForProfileName(String instrName)
	{
		// Determines if a name entered for a game profile is acceptable
		
		int result = -1;
		
		int name_length = instrName.length();
		
		if (name_length == 0)
		{
			result = VPN_RESULT_TOO_SHORT; // the string is empty
		}
		else
		{
			if (name_length > MAX_GAME_PROFILE_NAME_LENGTH)
			{
				result = VPN_RESULT_TOO_LONG; // the string is too long
			}
			else
			{
				boolean bIsTestingKnownNamePredictor = true;
				
				// Ensure that the default placeholder text is not used as a name.
				int default_string_length = kDefaultTextContents.length();
				if (default_string_length != name_length)
				{
					bIsTestingKnownNamePredictor = false;
				}
				else
				{
					// Ensure that the name strings are equivalent.
					if (!instrName.contentEquals(new StringBuffer(kDefaultTextContents)))
					{
						bIsTestingKnownNamePredictor = false;
					}
				}
				
				if (!bIsTestingKnownNamePredictor)
				{
					// restrict the character set to alphanumeric characters and spaces
					for (int charIndex = 0; charIndex < name_length; charIndex++)
					{
						char cNextChar = instrName.charAt(charIndex);
						
						if (cNextChar != ' ')
						{
							if (cNextChar < '0' || cNextChar >= '0' + 10)
							{
								if (cNextChar < 'A' || cNextChar >= 'A' + 26)
								{
									if (cNextChar < 'a' || cNextChar >= 'a' + 26)
									{
										result = VPN_RESULT_BAD_CHARACTERS;
										return result;
									}
								}
							}
						}
					}
					
					result = VPN_RESULT_OK;
				}
				else
				{
					result = VPN_RESULT_DEFAULT_STRING;
				}
			}
		}
		
		return result;
	}
}
