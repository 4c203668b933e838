/*
 * Stores one light as three-component position, rotation and colour arrays plus scalar intensity,
 * range and spot angle, all public fields set once by the single constructor.
 */
package com.callaria.doctorwho.components.map;

public class LightDescription 
{
	public LightDescription(boolean inbPositional, float infPositionX, float infPositionY, float infPositionZ,
							float infRotationX, float infRotationY, float infRotationZ, float infColorR, 
							float infColorG, float infColorB, float infIntensity, float infRange, float infSpotAngle)
	{
		mbPositional = inbPositional;
		// Each triple is packed into a new three-element array, and the colour array has no alpha
		// component.
		mafPosition = new float[]{infPositionX,infPositionY,infPositionZ};
		mafRotation = new float[]{infRotationX,infRotationY,infRotationZ};
		mafColor = new float[]{infColorR,infColorG,infColorB};
		mfIntensity = infIntensity;
		mfRange = infRange;
		mfSpotAngle = infSpotAngle;
	}
	
	public boolean mbPositional;
	public float[] mafPosition;
	public float[] mafRotation;
	public float[] mafColor;
	public float mfIntensity;
	public float mfRange;
	public float mfSpotAngle;
}
