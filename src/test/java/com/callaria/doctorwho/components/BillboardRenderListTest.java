/*
 * Feeds billboards at known distances from a camera at the origin and reads the list's two
 * internal lists directly.
 */
package com.callaria.doctorwho.components;

import static org.junit.Assert.*;

import org.junit.Test;

import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.MapTheme;

/** Billboards are kept far to near from the map's camera, and Render empties the list (no GL with no sprite page). */
public class BillboardRenderListTest
{
	@Test
	public void KeepsFarToNearAndRenderEmpties() throws Exception
	{
		PerspectiveCameraInstance Camera = new PerspectiveCameraInstance();
		Camera.setPosition( 0.0f, 0.0f, 0.0f );
		BillboardRenderList List = new BillboardRenderList();
		List.AddSphericalBillboard( 31, new float[] { 9.0f, 0.0f, 0.0f }, 1.0f, 1.0f );
		// Before Initialise gives the list a map, an added billboard is expected to be dropped.
		assertTrue( List.maBillboards.isEmpty() );

		// The list reaches the camera through this map.
		List.Initialise( null, new Map( null, 16, 16, new MapTheme(), null, null, Camera, null, null ) );
		List.AddXZBillboard( 1, new float[] { 1.0f, 0.0f, 0.0f }, 1.0f, 1.0f );
		List.AddSphericalBillboard( 3, new float[] { 0.0f, 0.0f, 3.0f }, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f );
		List.AddXYBillboard( 2, new float[] { 0.0f, 2.0f, 0.0f }, 1.0f, 1.0f );
		List.AddXZMultiplicativeBillboard( 44, new float[] { 0.0f, 0.0f, 0.5f }, 1.0f, 1.0f );

		// The distances from the origin are 1, 3, 2 and 0.5. The three ordinary billboards come
		// back as sprites 3, 2 and 1, farthest first. The multiplicative one goes only to its own
		// list.
		assertEquals( 3, List.maBillboards.size() );
		assertEquals( 3, List.maBillboards.get( 0 ).mdwSpriteIndex );
		assertEquals( 2, List.maBillboards.get( 1 ).mdwSpriteIndex );
		assertEquals( 1, List.maBillboards.get( 2 ).mdwSpriteIndex );
		assertEquals( 1, List.maMultiplicative.size() );

		List.Render( null );
		assertTrue( List.maBillboards.isEmpty() && List.maMultiplicative.isEmpty() );
	}
}
