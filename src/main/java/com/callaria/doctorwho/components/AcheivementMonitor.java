package com.callaria.doctorwho.components;

import com.callaria.doctorwho.states.GameDirector;
import com.callaria.doctorwho.userdata.GameProfile;
import com.callaria.doctorwho.userdata.MasterProfile;

/**
 * Watches profile progress and raises each achievement once per session. Completion flags live
 * only in this object, so a new Initialise starts every achievement as not yet awarded.
 */
public class AcheivementMonitor 
{
	//Constants
	public static final int AM_MAX_ORBS = (38 * 10);
	public static final int AM_MAX_COINS = 40;
	public static final int AM_MAX_BISCUITS = 20;
	public static final int AM_MAX_FOSSILS = 30;
	
	GameDirector mGameDirector;
	
	boolean mAchievementComplete[];
	public void Initialise(GameDirector inGameDirector)
	{
		//Store the game director
		mGameDirector = inGameDirector;
		// Seventeen slots indexed by achievement id; ids 4 to 8 are never checked or set here, so
		// they stay false.
		mAchievementComplete = new boolean[17];
		for(int iAchieve =0; iAchieve < 17; iAchieve++)
		{
			mAchievementComplete[iAchieve] = false;
		}
	}
	
	/**
	 * Checks run in id order and stop awarding after the first hit, so when several thresholds are
	 * met at once they are raised on successive frames, lowest id first.
	 */
	public void Update()
	{
		//At most one achievement is triggered per frame
		boolean bAchievementFoundThisFrame = false;
		//Start of an adventure - Reach episode 1
		if(!mAchievementComplete[0])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = StartOfAnAdventure();
			}
		}
		//Didn't want the upgrade - Reach episode 5
		if(!mAchievementComplete[1])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = DidntWantTheUpgrade();
			}
		}
		//A Journey From the Centre of the Earth - Reach episode 8
		if(!mAchievementComplete[2])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = JourneyFromTheCentreOfTheEarth();
			}
		}
		//Who da man - Reach episode 10
		if(!mAchievementComplete[3])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = WhoDaMan();
			}
		}
		//Halfway through - Collect half of the orbs
		if(!mAchievementComplete[9])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = HalfwayThrough();
			}
		}
		//A thing in progress - Collect half of the orbs
		if(!mAchievementComplete[10])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = AThingInProgress();
			}
		}
		//Caught 'em all - Collect all of the orbs
		if(!mAchievementComplete[11])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = CaughtThemAll();
			}
		}
		//Bling - Collect all of the coins
		if(!mAchievementComplete[12])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = Bling();
			}
		}
		//Strange looking rocks - Collect all of the fossils
		if(!mAchievementComplete[13])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = StrangeLookingRocks();
			}
		}
		//Jammy doctor - Collect all of the biscuits
		if(!mAchievementComplete[14])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = JammyDoctor();
			}
		}
		//Electrifying - Series stat 2 reaches 10
		if(!mAchievementComplete[15])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = Electrifying();
			}
		}
		//A Time Lord has 13 lives - Series stat 1 reaches 13
		if(!mAchievementComplete[16])
		{
			if(!bAchievementFoundThisFrame)
			{
				bAchievementFoundThisFrame = ATimeLordHas13Lives();
			}
		}
	}
	
	boolean StartOfAnAdventure()
	{
		// Compares level indices within the current series, so reaching any later episode or part
		// also satisfies this; part 0 means the first part of episode 1.
		if(mGameDirector.GetEpisodeIndex() >= GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mGameDirector.GetSeriesIndex(), 1, 0))
		{
			//trigger the achievement
			mAchievementComplete[0] = true;					
			int iComplete = 0;
			// Message 21 carries the achievement id as its only argument; the id must match the
			// flag index set above.
			mGameDirector.AddGameMsg(21, new int[]{iComplete});
			return true;
		}
		return false;
	}
	
	boolean DidntWantTheUpgrade()
	{
		if(mGameDirector.GetEpisodeIndex() >= GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mGameDirector.GetSeriesIndex(), 5, 0))
		{
			//trigger the achievement
			mAchievementComplete[1] = true;					
			int iComplete = 1;
			mGameDirector.AddGameMsg(21, new int[]{iComplete});
			return true;
		}
		return false;
	}
	
	boolean JourneyFromTheCentreOfTheEarth()
	{
		if(mGameDirector.GetEpisodeIndex() >= GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mGameDirector.GetSeriesIndex(), 8, 0))
		{
			//trigger the achievement
			mAchievementComplete[2] = true;					
			int iComplete = 2;
			mGameDirector.AddGameMsg(21, new int[]{iComplete});
			return true;
		}
		return false;
	}
	boolean WhoDaMan()
	{
		if(mGameDirector.GetEpisodeIndex() >= GameProfile.GetLevelIndexForSeriesEpisodeAndPart(mGameDirector.GetSeriesIndex(), 10, 0))
		{
			//trigger the achievement
			mAchievementComplete[3] = true;					
			int iComplete = 3;
			mGameDirector.AddGameMsg(21, new int[]{iComplete});
			return true;
		}
		return false;
	}
	//Halfway through - Collect half of the orbs
	boolean HalfwayThrough() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		// Inventory slot 0 holds orbs; integer division gives 190, so 190 or more counts as half.
		if(profile.maadwInventory[master_profile.GetActiveSeries()][0] >= (AM_MAX_ORBS/2)) 
		{
			mGameDirector.AddGameMsg(21, new int[]{9});
			mAchievementComplete[9] = true;
			return true;
		}
		return false;
	}
	//A thing in progress - Collect half of the orbs
	boolean AThingInProgress() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		// Same test as HalfwayThrough, so this is awarded on the frame after it, because Update
		// raises only one per frame.
		if(profile.maadwInventory[master_profile.GetActiveSeries()][0] >= (AM_MAX_ORBS/2)) 
		{
			mGameDirector.AddGameMsg(21, new int[]{10});
			mAchievementComplete[10] = true;
			return true;
		}
		return false;
	}
	//Caught'em all - Collect all of the orbs
	boolean CaughtThemAll() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		// Uses >= so an overcount past 380 still awards it.
		if(profile.maadwInventory[master_profile.GetActiveSeries()][0] >= AM_MAX_ORBS) 
		{
			mGameDirector.AddGameMsg(21, new int[]{11});
			mAchievementComplete[11] = true;
			return true;
		}
		return false;
	}
	//Bling - Collect all of the coins
	boolean Bling() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		// Slot 1 is coins, slot 2 biscuits and slot 3 fossils; each check must index the slot for
		// its own item.
		if(profile.maadwInventory[master_profile.GetActiveSeries()][1] >= AM_MAX_COINS) 
		{
			mGameDirector.AddGameMsg(21, new int[]{12});
			mAchievementComplete[12] = true;
			return true;
		}
		return false;
	}
	//Strange looking rocks - Collect all of the fossils
	boolean StrangeLookingRocks() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		if(profile.maadwInventory[master_profile.GetActiveSeries()][3] >= AM_MAX_FOSSILS) 
		{
			mGameDirector.AddGameMsg(21, new int[]{13});
			mAchievementComplete[13] = true;
			return true;
		}
		return false;
	}
	//Jammy doctor - Collect all of the biscuits
	boolean JammyDoctor() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		if(profile.maadwInventory[master_profile.GetActiveSeries()][2] >= AM_MAX_BISCUITS) 
		{
			mGameDirector.AddGameMsg(21, new int[]{14});
			mAchievementComplete[14] = true;
			return true;
		}
		return false;
	}
	//Electrifying - Series stat 2 reaches 10
	boolean Electrifying() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		// Series stats are indexed per active series, so switching series can award these again
		// against the other series' totals only if the flag is still false.
		if(profile.maadwSeriesStats[master_profile.GetActiveSeries()][2] >= 10) 
		{
			mGameDirector.AddGameMsg(21, new int[]{15});
			mAchievementComplete[15] = true;
			return true;
		}
		return false;
	}
	//A Time Lord has 13 lives - Series stat 1 reaches 13
	boolean ATimeLordHas13Lives() 
	{
		MasterProfile master_profile = mGameDirector.GetMasterProfile();
		GameProfile profile = mGameDirector.GetProfile();
		
		if(profile.maadwSeriesStats[master_profile.GetActiveSeries()][1] >= 13) 
		{
			mGameDirector.AddGameMsg(21, new int[]{16});
			mAchievementComplete[16] = true;
			return true;
		}
		return false;
	}
}
