package com.callaria.doctorwho.components;

import org.junit.Test;

/** A model list takes instance references whether or not it was made with blending. */
public class RenderListTest
{
	@Test
	public void ModelListWithoutBlendingTakesAnInstanceReference()
	{
		new RenderList( 2, false ).AddMD5binInstanceReference( null, 1, 770, 771, true );
	}
}
