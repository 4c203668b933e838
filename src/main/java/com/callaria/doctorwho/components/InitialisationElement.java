/*
 * Pairs a type code with an array of integer parameters; the constructor keeps the caller's array
 * rather than copying it.
 */
package com.callaria.doctorwho.components;

public class InitialisationElement 
{
	public int  mdwType;
	public int[] madwParams;

	//--------------------------------------------------------------------------
	
	public InitialisationElement( int indwType, int[] inadwParams )
	{
		madwParams = null;
		mdwType = indwType;
		madwParams = inadwParams;
	}

	//--------------------------------------------------------------------------
}
