/*
 * Plain data holder for one light's parameters, kept as public scalar fields and float arrays with
 * no accessors. The no-argument constructor supplies defaults, and the long constructor copies
 * each argument into a field or a new array, so callers read and change the fields directly
 * afterwards.
 */
package com.callaria.doctorwho.components.map;

public class Light
{
	public Light()
	{
		mafPosition = new float[] {0.0f,0.0f,0.0f};
		// Direction has four components, and the default fourth value is 1.0; in the full
		// constructor that slot is filled from infPositionW, not from a direction argument.
		mafDirection = new float[] {0.0f,1.0f,0.0f,1.0f};
		
		mfPositional = 0.0f;
		
		mfConstantAttenuation = 0.0f;
		mfLinearAttenuation = 0.0f;
		mfQuadraticAttenuation = 0.0f;
		
		mfSpotLightCutOff = 0.0f;
		mfSpotLightExponent = 0.0f;
		
		// Colour arrays default to opaque full white with four components each, while the
		// attenuation and spot values default to zero.
		mafAmbient = new float[] {1.0f,1.0f,1.0f,1.0f};
		mafDiffuse = new float[] {1.0f,1.0f,1.0f,1.0f};
		mafSpecular = new float[] {1.0f,1.0f,1.0f,1.0f};
	}
	
	public Light(float infPositionX, float infPositionY, float infPositionZ, float infDirectionX, 
			float infDirectionY, float infDirectionZ, float infPositionW, 
			float infPositional, float infConstantAttenuation,
			float infLinearAttenuation, float infQuadraticAttenuation, float infSpotLightCutOff,
			float infSpotLightExponent, float infAmbientR, float infAmbientG, float infAmbientB, float infAmbientA,
			float infDiffuseR, float infDiffuseG, float infDiffuseB, float infDiffuseA, float infSpecularR, 
			float infSpecularG, float infSpecularB, float infSpecularA)
	{
		// Position has three components and direction four; each constructor call allocates new
		// arrays, so Lights built here do not share array instances.
		mafPosition = new float[]{infPositionX,infPositionY,infPositionZ};
		mafDirection = new float[]{infDirectionX,infDirectionY,infDirectionZ,infPositionW};
		mfPositional = infPositional;
		mfConstantAttenuation = infConstantAttenuation;
		mfLinearAttenuation = infLinearAttenuation;
		mfQuadraticAttenuation = infQuadraticAttenuation;
		mfSpotLightCutOff = infSpotLightCutOff;
		mfSpotLightExponent = infSpotLightExponent;
		mafAmbient = new float[]{infAmbientR,infAmbientG,infAmbientB,infAmbientA};
		mafDiffuse = new float[]{infDiffuseR,infDiffuseG,infDiffuseB,infDiffuseA};
		mafSpecular = new float[]{infSpecularR,infSpecularG,infSpecularB,infSpecularA};
	}
	
	public float[] mafPosition;
	public float[] mafDirection;
	public float mfPositional;
	public float mfConstantAttenuation;
	public float mfLinearAttenuation;
	public float mfQuadraticAttenuation;
	public float mfSpotLightCutOff;
	public float mfSpotLightExponent;
	public float[] mafAmbient;
	public float[] mafDiffuse;
	public float[] mafSpecular;
	
}
