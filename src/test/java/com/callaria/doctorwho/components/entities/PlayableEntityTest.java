/*
 * Runs the Doctor and Amy on small maps built by PathfinderTest, steering them with a joystick
 * held east. A GameDirector override catches the messages they send in mMessages. The tests cover
 * walking speed and facing, death and invincibility on message 0, passing a wall corner,
 * collecting an orb, and climbing and crawling. Director installs the no-native libGDX hooks and
 * is evaluated before each map is built. Every entity heads or joins the map's entity list before
 * it is updated.
 */
package com.callaria.doctorwho.components.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.callaria.doctorwho.NoNativeGdx;
import com.callaria.doctorwho.components.SoundBank;
import com.callaria.doctorwho.components.input.Button;
import com.callaria.doctorwho.components.input.Joystick;
import com.callaria.doctorwho.components.input.Touch;
import com.callaria.doctorwho.components.input.TouchMonitor;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.MapElement;
import com.callaria.doctorwho.components.map.PathfinderTest;
import com.callaria.doctorwho.data.MapElements;
import com.callaria.doctorwho.data.SCModelData;
import com.callaria.doctorwho.md5.MD5binInstance;
import com.callaria.doctorwho.states.GameDirector;

import java.util.LinkedList;

import org.junit.Test;

public class PlayableEntityTest
{
	/**
	 * The director fills this in pairs: the sender, then the message number. JUnit makes a new
	 * test instance for each test, so every test starts with it empty.
	 */
	private final LinkedList<Object> mMessages = new LinkedList<Object>();

	@Test
	public void DoctorWalksWithTheJoystickAndDiesOnMessageZero() throws Exception
	{
		Map map = PathfinderTest.FloorMap(Director());
		DoctorEntity doctor = DoctorOnFloor(map, 1.0f, 1.0f);
		doctor.SetUserControl();
		doctor.Update(0.1f);
		// Facing east reads as 90 degrees. After one 0.1 s update, x has moved 0.3 and z is
		// unchanged.
		assertEquals(90.0f, doctor.GetAngle(), 0.01f);
		assertEquals(1.3f, doctor.GetPosition(0), 0.001f);	// past the rim: full speed, 3 units a second
		assertEquals(1.0f, doctor.GetPosition(2), 0.001f);

		// While invincible, message 0 leaves the AI state at 0. Without invincibility, the Doctor
		// goes to state 12 and sends message 5 about himself.
		doctor.SetTemporaryInvincibility(true);
		doctor.ProcessMessage(null, 0, null);
		assertEquals(0, doctor.GetAiState());
		doctor.SetTemporaryInvincibility(false);
		doctor.ProcessMessage(null, 0, null);
		assertEquals(12, doctor.GetAiState());
		assertSame(doctor, mMessages.get(0));
		assertEquals(5, mMessages.get(1));
		// In state 12 he no longer walks: x stays at 1.3 and nothing more is sent.
		doctor.Update(0.1f);
		assertEquals(1.3f, doctor.GetPosition(0), 0.001f);
		assertEquals(2, mMessages.size());
	}

	/** Walking east with his side 0.15 over a wall's corner, the Doctor is nudged off it and walks on. */
	@Test
	public void DoctorIsNudgedPastAWallCornerHeClips() throws Exception
	{
		// The wall is tile 7, row 1, column 2. The Doctor starts at z 1.85. After five 0.1 s
		// updates the test expects z to be exactly 2.0 and x to be beyond 2.0.
		Map map = PathfinderTest.FloorMap(Director(), 5 + 2);
		DoctorEntity doctor = DoctorOnFloor(map, 1.0f, 1.85f);
		doctor.SetUserControl();
		for (int i = 0; i < 5; i++)
			doctor.Update(0.1f);
		assertEquals(2.0f, doctor.GetPosition(2), 0.001f);
		assertTrue(doctor.GetPosition(0) > 2.0f);
	}

	@Test
	public void AnOrbIsCollectedOnce() throws Exception
	{
		Map map = PathfinderTest.FloorMap(Director());
		DoctorEntity doctor = DoctorOnFloor(map, 1.0f, 1.0f);
		CollectableEntity orb = new CollectableEntity();
		orb.Init(1.0f, 1.0f, map);
		orb.SetupCollectable(CollectableEntity.ORB);
		orb.AttachToListAfterEntity(doctor);
		// The orb sits at the Doctor's own spot, (1, 1). A single update must send exactly one
		// pair, message 3 from the orb.
		orb.Update(0.1f);
		assertEquals(2, mMessages.size());
		assertSame(orb, mMessages.get(0));
		assertEquals(3, mMessages.get(1));
	}

	/** The Doctor climbs onto a climbable block and Amy crawls under a crawlable table, both walking east into them. */
	@Test
	public void DoctorClimbsABlockAndAmyCrawlsUnderATable() throws Exception
	{
		int[] adwElements = new int[25];
		adwElements[5 + 2] = 1;					// climbable at (2, 1)
		adwElements[15 + 2] = 2;				// crawlable table at (2, 3), then its invisible half
		adwElements[15 + 3] = 3;
		Map map = PathfinderTest.TileMap(Director(), new MapElement[] {MapElements.ME_basic_floor, MapElements.ME_basic_climbable_block,
				MapElements.ME_cathedral_table_crawlable_2x1, MapElements.ME_invisible_crawlable_block}, adwElements);
		// Both players share one joystick held east.
		Joystick joystick = StickEast();

		DoctorEntity doctor = new DoctorEntity();
		doctor.SetPosition(1.0f, 0.0f, 1.1f);
		doctor.Init(joystick, new Button(null), map);
		AmyEntity amy = new AmyEntity();
		amy.SetPosition(0.5f, 0.0f, 3.1f);
		amy.Init(joystick, new Button(null), map);
		PlayableEntity[] players = {doctor, amy};
		for (int i = 0; i < 2; i++)
		{
			// Each player gets the player-sized body and a model instance created from model file
			// 0 for the Doctor and model file 1 for Amy.
			players[i].SetSize(0.8f, 2.0f, 0.8f);
			players[i].mModelInstance = new MD5binInstance(false);
			players[i].mModelInstance.Create(SCModelData.MODEL_FILES[i]);
		}
		map.SetEntityListBase(doctor);
		amy.AttachToListAfterEntity(doctor);

		doctor.SetUserControl();
		boolean bClimbed = false;
		// The loop stops once x reaches 2.5 or after 60 updates. State 8 must appear on some
		// update. At the end he must stand at height 1.0 in state 0.
		for (int i = 0; i < 60 && doctor.GetPosition(0) < 2.5f; i++)
		{
			doctor.Update(0.1f);
			bClimbed |= doctor.GetAiState() == 8;
		}
		assertTrue(bClimbed);
		assertEquals(1.0f, doctor.GetPosition(1), 0.001f);		// standing on the block
		assertEquals(0, doctor.GetAiState());

		amy.SetUserControl();
		boolean bCrawled = false;
		// Amy starts at z 3.1, in the table's row. The loop stops once x reaches 4.1, beyond both
		// table tiles in columns 2 and 3, or after 100 updates. She must be seen in position state
		// 1 past x 2.5.
		for (int i = 0; i < 100 && amy.GetPosition(0) < 4.1f; i++)
		{
			amy.Update(0.1f);
			bCrawled |= amy.mdwPositionState == 1 && amy.GetPosition(0) > 2.5f;
		}
		assertTrue(bCrawled);
		assertTrue(amy.GetPosition(0) >= 4.1f);						// out the other side
		// After she leaves the table, she gets up to 20 more updates to return to position state
		// 0.
		for (int i = 0; i < 20 && amy.mdwPositionState != 0; i++)
			amy.Update(0.1f);
		assertEquals(0, amy.mdwPositionState);
	}

	/** A Doctor of player size at (x, z), steered east, heading the map's entity list. */
	private static DoctorEntity DoctorOnFloor(Map inMap, float infX, float infZ) throws Exception
	{
		DoctorEntity doctor = new DoctorEntity();
		doctor.SetPosition(infX, 0.0f, infZ);
		doctor.Init(StickEast(), new Button(null), inMap);
		doctor.SetSize(0.8f, 2.0f, 0.8f);
		inMap.SetEntityListBase(doctor);
		return doctor;
	}

	/**
	 * Installs the no-native hooks, then returns a director whose ProcessEntityMessage only
	 * records each message. It is an instance method so that the anonymous class can reach this
	 * test's mMessages.
	 */
	private GameDirector Director()
	{
		NoNativeGdx.Install();
		// an empty sound bank: footsteps play nothing
		return new GameDirector(null, null, null, null, null, null, new SoundBank(64, 0, null, null, null, null), null, null, null, 854, 480, null)
		{
			@Override
			public void ProcessEntityMessage(Entity inFrom, int indwMsg, int[] inadwParams)
			{
				mMessages.add(inFrom);
				mMessages.add(indwMsg);
			}
		};
	}

	/** A touch on the pad that slides 50 pixels down the rotated screen pushes the stick east. */
	private static Joystick StickEast()
	{
		// The touch starts at (100, 100). The loop updates the pad and stick twice, at y 100 and
		// then y 150, so the stick first sees the touch at rest and then 50 pixels away.
		TouchMonitor pad = new TouchMonitor("pad");
		pad.Init(0, 0, 200, 200, 100, 100);
		Joystick joystick = new Joystick(pad);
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
		return joystick;
	}
}
