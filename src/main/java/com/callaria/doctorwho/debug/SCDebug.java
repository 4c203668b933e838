package com.callaria.doctorwho.debug;

public class SCDebug
{
	/*
	 * SCDebug is a collection of debug functionality. Use the ON variable to switch debug features
	 * on when you need them and off when you don't.
	 */
	// Is the SCDebug class switched on
	public static final boolean ON = true;
	
	// Method tracing hook, does nothing in this build
	public static void startMethodTracing( String instrTraceName )
	{
	}
	
	// Method tracing hook, does nothing in this build
	public static void stopMethodTracing()
	{
	}
}
