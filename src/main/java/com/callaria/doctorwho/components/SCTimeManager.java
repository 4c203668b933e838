package com.callaria.doctorwho.components;

/**
 * Static clock shared by the whole program, advanced only through UpdateTime; the two totals are
 * the same time, in milliseconds and in seconds.
 */
public class SCTimeManager 
{
	
	private static int mdwElapsedTimeMS = 0;
	private static float mfElapsedTimeSeconds = 0.0f;
	private static float mfRemainderMS = 0.0f;
	
	public static int GetElapsedTimeAsInt()
	{
		return mdwElapsedTimeMS;
	}
	
	public static float GetElapsedTimeAsFloat()
	{
		return mfElapsedTimeSeconds;
	}
	
	public static void UpdateTime(int indwTimeDelta)
	{
		mdwElapsedTimeMS += indwTimeDelta;
		// The int overload takes milliseconds: 16 ms adds 16 to the int total and 0.016 to the
		// float total.
		mfElapsedTimeSeconds += (indwTimeDelta / 1000.0f);
	}
	
	public static void UpdateTime(float infTimeDelta)
	{
		mfElapsedTimeSeconds += infTimeDelta;
		// The float overload takes seconds: 0.016f adds 0.016 here and (int)16.0 = 16 ms to the
		// int total; any fraction of a millisecond is carried into the next call.
		float fDeltaMS = 1000.0f * infTimeDelta + mfRemainderMS;
		int dwWholeMS = (int)fDeltaMS;
		mdwElapsedTimeMS += dwWholeMS;
		mfRemainderMS = fDeltaMS - dwWholeMS;
	}

}
