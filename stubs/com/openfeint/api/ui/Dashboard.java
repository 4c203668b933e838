/*
 * STAND-IN for the OpenFeint achievements service's dashboard, which cannot be had here: there is
 * no dashboard to show, so opening it only logs.
 */
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard
{
	public static void open()
	{
		Log.i("Dashboard", "The achievements dashboard is not available here.");
	}
}
