/*
 * Saves a map holding one Dalek into a DataFile and reads it back by hand. The saved entity type
 * must lead GetNewEntity to a DalekEntity with the same position. The next int read after the one
 * entity must be -1.
 */
package com.callaria.doctorwho.components.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.callaria.doctorwho.NoNativeGdx;
import com.callaria.doctorwho.components.map.Map;
import com.callaria.doctorwho.components.map.PathfinderTest;
import com.callaria.doctorwho.userdata.DataFile;

import org.junit.Test;

public class DalekEntityTest
{
	@Test
	public void SavedDalekLoadsBackAsADalek() throws Exception
	{
		NoNativeGdx.Install();
		Map map = PathfinderTest.FloorMap(null);
		DalekEntity dalek = new DalekEntity();
		dalek.Init(3, 2, map);
		map.SetEntityListBase(dalek);
		DataFile file = new DataFile("dalek_test.bin");
		map.SaveState(file);

		// read back as Map.LoadState does, up to InitModel, whose laser needs a GL mesh
		for (int i = 0; i < Map.NUM_GS_COUNTERS; i++)
			file.ReadInt();
		Entity loaded = map.GetNewEntity(file.ReadInt());
		loaded.LoadData(file, map);
		assertTrue(loaded instanceof DalekEntity);
		assertEquals(Entity.E_DALEK, loaded.GetID());
		// Init(3, 2, map) placed the Dalek at x 3 and z 2, and the loaded copy must match exactly.
		assertEquals(3.0f, loaded.GetPosition(0), 0.0f);
		assertEquals(2.0f, loaded.GetPosition(2), 0.0f);
		assertEquals(-1, file.ReadInt());
		file.Close();
	}
}
