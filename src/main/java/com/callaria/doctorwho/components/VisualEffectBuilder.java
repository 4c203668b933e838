/*
 * Spawns a fixed pattern of 39 effects, all set up with type 9, on the parent entity's map: nine
 * are placed one by one, then thirty more come from a loop. Each effect is created, initialised
 * with two numbers and the map, given its type, and then attached after the parent.
 */
package com.callaria.doctorwho.components;

import com.callaria.doctorwho.components.entities.Entity;
import com.callaria.doctorwho.components.entities.VisualEffectEntity;
import com.callaria.doctorwho.components.map.Map;

public class VisualEffectBuilder
{
	/**
	 * Any exception from Init, SetupVisualEffect or AttachToListAfterEntity propagates, and
	 * effects already attached stay attached because nothing here removes them.
	 */
	public static void CreateFamilyTimeShipFire( Entity inParent ) throws Exception
	{
		Map tempMap = inParent.GetMap();
		VisualEffectEntity tempVE;

		// Three groups of three: a centre with first value 2, 8 or 14 and second value 3, flanked
		// by one less and one more with second value 2.
		tempVE = new VisualEffectEntity();
		tempVE.Init( 2f, 3f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 1f, 2f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 3f, 2f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 8f, 3f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 7f, 2f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 9f, 2f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 14f, 3f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 13f, 2f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		tempVE = new VisualEffectEntity();
		tempVE.Init( 15f, 2f, tempMap );
		tempVE.SetupVisualEffect( 9 );
		tempVE.AttachToListAfterEntity( inParent );

		// Two columns with first values 1 and 15 and second values 0 through 14, which adds 30
		// effects.
		for ( int i = 0; i < 15; i++ )
		{
			tempVE = new VisualEffectEntity();
			tempVE.Init( 1f, (float)i, tempMap );
			tempVE.SetupVisualEffect( 9 );
			tempVE.AttachToListAfterEntity( inParent );

			tempVE = new VisualEffectEntity();
			tempVE.Init( 15f, (float)i, tempMap );
			tempVE.SetupVisualEffect( 9 );
			tempVE.AttachToListAfterEntity( inParent );
		}
	}
}
