package com.callaria.doctorwho.components.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.callaria.doctorwho.NoNativeGdx;

import org.junit.Test;

public class TouchManagerTest
{
	/** A second tap that comes before an update without input has cleared the first one is kept. */
	@Test
	public void AQuickSecondTapIsKept()
	{
		NoNativeGdx.Install();
		// Install leaves Gdx.input unset, so it is filled here with methods that answer 0, false
		// or null.
		Gdx.input = NoNativeGdx.Stub(Input.class);
		TouchManager manager = new TouchManager(4);
		manager.touchDown(10, 20, 0, 0);
		// Only one Update runs between the release and the new press, and afterwards exactly one
		// touch, not finished, must remain.
		manager.Update();
		manager.touchUp(10, 20, 0, 0);
		manager.Update();
		manager.touchDown(10, 20, 0, 0);
		assertEquals(1, manager.mllTouches.size());
		assertFalse(manager.mllTouches.getFirst().GetFinished());
	}
}
