/*
 * Checks that profiles and DataFile persist through the desktop file backend, with files kept in
 * DoctorWho_SaveData under the user's home folder. Each save writes through one DataFile, closes
 * it, then reads the same name through a fresh DataFile into new objects. Loading a missing file
 * must throw and leave the defaults, and DataFile's size, rewind and copy calls are also checked.
 */
package com.callaria.doctorwho.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.EOFException;
import java.io.File;
import java.lang.management.ManagementFactory;

import com.sun.management.UnixOperatingSystemMXBean;

import org.junit.Before;
import org.junit.Test;

public class ProfileTest
{
	@Before
	public void SetUp()
	{
		// Gdx.files is installed before any DataFile is made, and missing.bin is deleted so the
		// missing-file test always finds no file.
		Gdx.files = new LwjglFiles();
		new File(System.getProperty("user.home"), "DoctorWho_SaveData/missing.bin").delete();
	}

	@Test
	public void SavedProfilesLoadBack() throws Exception
	{
		MasterProfile master = new MasterProfile();
		master.SetPrimaryGameProfile(2);
		master.SetMusicVolume(0.25f);
		DataFile file = new DataFile("mp.bin");
		master.SaveData(file);
		file.Close();

		GameProfile profile = new GameProfile(master);
		profile.Init("Ann");
		profile.madwProgress[0] = 3;
		profile.madwComplete[0] = 1;
		profile.maadwInventory[0][2] = 7;
		DataFile state = new DataFile("room_state.bin");
		state.WriteInt(5);
		state.WriteInt(6);
		state.Close();
		// The room file was closed first, so this fresh handle lets SaveData carry its two ints
		// inside gp2.bin.
		profile.mSaveState = new DataFile("room_state.bin");
		file = new DataFile("gp2.bin");
		profile.SaveData(file);
		file.Close();
		assertTrue(new File(System.getProperty("user.home"), "DoctorWho_SaveData/gp2.bin").isFile());

		MasterProfile masterBack = new MasterProfile();
		masterBack.LoadData(new DataFile("mp.bin"));
		assertEquals(2, masterBack.GetPrimaryGameProfile());
		assertEquals(0.25f, masterBack.GetMusicVolume(), 0.0f);
		GameProfile back = new GameProfile(masterBack);
		back.LoadData(new DataFile("gp2.bin"));
		assertTrue(back.mbUsed);
		assertEquals("Ann", back.mstrName);
		assertEquals(3, back.madwProgress[0]);
		assertEquals(1, back.madwComplete[0]);
		assertEquals(7, back.maadwInventory[0][2]);
		// the room save travels inside the profile file and is written out again
		assertEquals(5, back.mSaveState.ReadInt());
		assertEquals(6, back.mSaveState.ReadInt());
	}

	@Test
	public void MissingProfileFileKeepsTheDefaults() throws Exception
	{
		// Game reads the GdxRuntimeException as "no file yet" and saves these defaults
		MasterProfile master = new MasterProfile();
		GameProfile profile = new GameProfile(master);
		// Both loads must throw GdxRuntimeException; fail() catches a load that silently succeeds
		// on a missing file.
		try
		{
			master.LoadData(new DataFile("missing.bin"));
			fail();
		}
		catch (GdxRuntimeException e)
		{
		}
		try
		{
			profile.LoadData(new DataFile("missing.bin"));
			fail();
		}
		catch (GdxRuntimeException e)
		{
		}
		// -1 and 1.0f are constructor defaults that the failed loads must leave untouched.
		assertEquals(-1, master.GetPrimaryGameProfile());
		assertEquals(1.0f, master.GetSoundVolume(), 0.0f);
		assertFalse(profile.mbUsed);
		assertEquals(0, profile.madwProgress[0]);
	}

	@Test
	public void DataFileCountsRereadsAndCopies() throws Exception
	{
		DataFile file = new DataFile("data.bin");
		file.WriteInt(7);
		file.WriteInt(9);
		file.Close();

		// Size reads a second handle to the end and closes it
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
		// If each Size call leaked its handle, 20 calls would raise the descriptor count by at
		// least 20, hence the bound below.
		long dwOpen = os.getOpenFileDescriptorCount();
		file = new DataFile("data.bin");
		for (int i = 0; i < 20; i++)
			assertEquals(8, file.Size());
		assertTrue(os.getOpenFileDescriptorCount() - dwOpen < 20);

		// ResetIn starts the reads again at byte 0
		assertEquals(7, file.ReadInt());
		file.ResetIn();
		assertEquals(7, file.ReadInt());
		file.Close();

		// WriteFromFile opens the source's input itself and throws at its end
		DataFile copy = new DataFile("copy.bin");
		// A fresh source has all 8 bytes, so the copy succeeds and returns true.
		assertTrue(copy.WriteFromFile(new DataFile("data.bin"), 8));
		copy.Close();
		assertEquals(8, new DataFile("copy.bin").Size());
		// One ReadInt leaves only 4 of the 8 bytes, so the copy below reaches the end and must
		// throw EOFException.
		DataFile source = new DataFile("data.bin");
		source.ReadInt();
		copy = new DataFile("copy.bin");
		try
		{
			copy.WriteFromFile(source, 8);
			fail();
		}
		catch (EOFException e)
		{
		}
		copy.Close();
		source.Close();
	}
}
