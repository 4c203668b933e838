/*
 * Holds surface colour terms as four-component emission, ambient, diffuse and specular arrays plus
 * one shininess value.
 */
package com.callaria.doctorwho.components.map;

public class Material
{
	public Material()
	{
		// The defaults set every colour term, emission included, to opaque white and set shininess
		// to 1.0.
		mafEmission = new float[]{1.0f,1.0f,1.0f,1.0f};
		mafAmbient = new float[]{1.0f,1.0f,1.0f,1.0f};
		mafDiffuse = new float[]{1.0f,1.0f,1.0f,1.0f};
		mafSpecular = new float[]{1.0f,1.0f,1.0f,1.0f};
		mfShininess = 1.0f;
	}
	
	public Material(float infEmissionR, float infEmissionG, float infEmissionB, float infEmissionA,
					float infAmbientR, float infAmbientG, float infAmbientB, float infAmbientA,
					float infDiffuseR, float infDiffuseG, float infDiffuseB, float infDiffuseA,
					float infSpecularR, float infSpecularG, float infSpecularB, float infSpecularA,
					float infShininess)
	{
		// Each call builds new arrays from the sixteen colour arguments, taken four per term in
		// the order emission, ambient, diffuse, specular.
		mafEmission = new float[]{infEmissionR,infEmissionG,infEmissionB,infEmissionA};
		mafAmbient = new float[]{infAmbientR,infAmbientG,infAmbientB,infAmbientA};
		mafDiffuse = new float[]{infDiffuseR,infDiffuseG,infDiffuseB,infDiffuseA};
		mafSpecular = new float[]{infSpecularR,infSpecularG,infSpecularB,infSpecularA};
		mfShininess = infShininess;
	}
	
	public float[] mafEmission;
	public float[] mafAmbient;
	public float[] mafDiffuse;
	public float[] mafSpecular;
	public float mfShininess;
}
