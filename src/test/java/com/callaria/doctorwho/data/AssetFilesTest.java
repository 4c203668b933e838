package com.callaria.doctorwho.data;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

import com.callaria.doctorwho.textures.TPAGE_EFFECTS;

/** Every file the model, texture and sound tables name is shipped (run from assets/). */
public class AssetFilesTest
{
	@Test
	public void EveryNamedFileExists() throws Exception
	{
		String[][] aastrTables = { SCModelData.MODEL_FILES, SCModelData.TEXTURE_FILES, SCModelData.TEXTURE_DATA_FILES,
				SoundFiles.SOUND_EFFECT_FILENAMES, SoundFiles.MUSIC_FILENAMES };
		for( String[] astrTable : aastrTables )
			for( String strPath : astrTable )
				assertTrue( strPath, strPath == null || new File( strPath ).isFile() );

		// GL10 textures must be powers of two: read the PNG header's width and height.
		for( String strPath : SCModelData.TEXTURE_FILES )
		{
			DataInputStream In = new DataInputStream( new FileInputStream( strPath ) );
			In.skipBytes( 16 );
			int dwWidth = In.readInt(), dwHeight = In.readInt();
			In.close();
			assertTrue( strPath, Integer.bitCount( dwWidth ) == 1 && Integer.bitCount( dwHeight ) == 1 );
		}

		// The effects page holds every frame the billboards and lasers ask for.
		DataInputStream Bin = new DataInputStream( new FileInputStream( SCModelData.TEXTURE_DATA_FILES[TextureIdentifiers.TEX_EFFECTS] ) );
		assertTrue( Bin.readUnsignedShort() > TPAGE_EFFECTS.GRAPHICS_effects_tardis_light );
		Bin.close();
	}
}
