/*
 * Groups an array of lights with global ambient and fog settings as public fields; by default
 * there is no light array, both counts are zero and the fog colour is white.
 */
package com.callaria.doctorwho.components.map;

public class LightEnvironment
{
	public LightEnvironment()
	{
		maLightArray = null;
		mdwLightCount = 0;
		mdwPrimaryLightCount = 0;
		mfGlobalAmbient = new float[] {1.0f,1.0f,1.0f,1.0f};
		
		mfFogIntensity = 0.0f;
		mfFogColor = new float[] {1.0f,1.0f,1.0f,1.0f};
		mfFogStart = 0.0f;
		mfFogEnd = 0.0f;
	}
	
	public LightEnvironment(Light[] inaLightArray, int indwLightCount, int intdwPrimaryLightCount,
							float[] inafGlobalAmbient, float infFogIntensity, float infFogColorR, float infFogColorG, 
							float infFogColorB, float infFogColorA, float infFogStart, float infFogEnd)
	{
		// The light array and the ambient array are stored by reference, not copied, so later
		// changes made by the caller show through here; only the fog colour is built fresh. The
		// counts are stored as given and are not compared with the array length.
		maLightArray = inaLightArray;
		mdwLightCount = indwLightCount;
		mdwPrimaryLightCount = intdwPrimaryLightCount;
		mfGlobalAmbient = inafGlobalAmbient;
		mfFogIntensity = infFogIntensity;
		mfFogColor = new float[]{infFogColorR,infFogColorG,infFogColorB,infFogColorA};
		mfFogStart = infFogStart;
		mfFogEnd = infFogEnd;
	}
	
	public Light[] maLightArray;
	public int mdwLightCount;
	public int mdwPrimaryLightCount;
	public float[] mfGlobalAmbient;
	public float mfFogIntensity;
	public float[] mfFogColor;
	public float mfFogStart;
	public float mfFogEnd;
}
