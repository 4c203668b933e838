/*
 * STAND-IN for the OpenFeint achievements service, which cannot be had here: it keeps the settings
 * it is started with, and the achievements unlocked since then, on the device only.
 */
package com.openfeint.api;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class OpenFeint
{
	private static OpenFeintSettings sSettings = null;
	private static final Set<String> sUnlocked = new HashSet<String>();

	public static synchronized void initialize(Activity inActivity, OpenFeintSettings inSettings, OpenFeintDelegate inDelegate)
	{
		sSettings = inSettings;
	}

	public static synchronized boolean IsInitialised()
	{
		return sSettings != null;
	}

	/**
	 * Records an unlock; returns true the first time an id is unlocked.
	 */
	public static synchronized boolean Unlock(String inAchievementId)
	{
		return sUnlocked.add(inAchievementId);
	}

	public static synchronized boolean IsUnlocked(String inAchievementId)
	{
		return sUnlocked.contains(inAchievementId);
	}
}
