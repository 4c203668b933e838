package com.callaria.doctorwho.components.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.callaria.doctorwho.NoNativeGdx;
import com.callaria.doctorwho.components.input.Button;
import com.callaria.doctorwho.components.input.Joystick;
import com.callaria.doctorwho.components.input.Touch;
import com.callaria.doctorwho.components.input.TouchMonitor;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.PathfinderTest;
import com.callaria.doctorwho.states.GameDirector;

import java.util.LinkedList;

import org.junit.Test;

public class PlayableEntityTest
{
	private final LinkedList<Object> mMessages = new LinkedList<Object>();

	@Test
	public void DoctorWalksWithTheJoystickAndDiesOnMessageZero() throws Exception
	{
		NoNativeGdx.Install();
		GameDirector director = new GameDirector(null, null, null, null, null, null, null, null, null, null, 854, 480, null)
		{
			@Override
			public void ProcessEntityMessage(Entity inFrom, int indwMsg, int[] inadwParams)
			{
				mMessages.add(inFrom);
				mMessages.add(indwMsg);
			}
		};
		Map map = PathfinderTest.FloorMap(director);
		TouchMonitor pad = new TouchMonitor("pad");
		pad.Init(0, 0, 200, 200, 100, 100);
		Joystick joystick = new Joystick(pad);
		DoctorEntity doctor = new DoctorEntity();
		doctor.SetPosition(1.0f, 0.0f, 1.0f);
		doctor.Init(joystick, new Button(null), map);
		doctor.SetSize(0.8f, 2.0f, 0.8f);
		map.SetEntityListBase(doctor);
		doctor.SetUserControl();

		// a touch on the pad that slides 50 pixels down the rotated screen pushes the stick east
		Touch touch = new Touch();
		touch.SetStartLocation(100, 100);
		touch.SetLocation(100, 100);
		touch.SetStarted(true);
		LinkedList<Touch> touches = new LinkedList<Touch>();
		touches.add(touch);
		for (int dwY = 100; dwY <= 150; dwY += 50)
		{
			touch.SetLocation(100, dwY);
			pad.Update(touches);
			joystick.Update(touches, TouchMonitor.DEGREES);
		}
		doctor.Update(0.1f);
		assertEquals(90.0f, doctor.GetAngle(), 0.01f);
		assertEquals(1.3f, doctor.GetPosition(0), 0.001f);	// past the rim: full speed, 3 units a second
		assertEquals(1.0f, doctor.GetPosition(2), 0.001f);

		doctor.SetTemporaryInvincibility(true);
		doctor.ProcessMessage(null, 0, null);
		assertEquals(0, doctor.GetAiState());
		doctor.SetTemporaryInvincibility(false);
		doctor.ProcessMessage(null, 0, null);
		assertEquals(12, doctor.GetAiState());
		assertSame(doctor, mMessages.get(0));
		assertEquals(5, mMessages.get(1));
		doctor.Update(0.1f);
		assertEquals(1.3f, doctor.GetPosition(0), 0.001f);
		assertEquals(2, mMessages.size());
	}
}
