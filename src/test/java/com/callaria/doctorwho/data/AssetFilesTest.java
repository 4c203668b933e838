package com.callaria.doctorwho.data;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

import com.badlogic.gdx.graphics.g3d.loaders.md5bin.MD5Model;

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

		for( String strPath : SCModelData.MODEL_FILES )
		{
			MD5Model Model = new MD5Model();
			Model.LoadFromBinary( new FileInputStream( strPath ), false );
			assertTrue( strPath, Model.isLoaded() );
		}

		// GL10 textures must be powers of two, and libGDX 0.9.9 reads 8 bits a channel only: read
		// the PNG header's width, height and bit depth.
		for( String strPath : SCModelData.TEXTURE_FILES )
		{
			DataInputStream In = new DataInputStream( new FileInputStream( strPath ) );
			// A PNG starts with an 8-byte signature, then the IHDR chunk's 4-byte length and
			// 4-byte type, so width, height and bit depth follow at byte 16.
			In.skipBytes( 16 );
			int dwWidth = In.readInt(), dwHeight = In.readInt(), dwBitDepth = In.read();
			In.close();
			// A power of two has exactly one bit set: 512 passes, while 384 has two bits set and
			// fails.
			assertTrue( strPath, Integer.bitCount( dwWidth ) == 1 && Integer.bitCount( dwHeight ) == 1 && dwBitDepth == 8 );
		}

		// The effects page holds every frame the billboards and lasers ask for.
		DataInputStream Bin = new DataInputStream( new FileInputStream( SCModelData.TEXTURE_DATA_FILES[TextureIdentifiers.TEX_EFFECTS] ) );
		// The page's first big-endian short must exceed the highest frame index used, as frame
		// indices start at 0.
		assertTrue( Bin.readUnsignedShort() > TPAGE_EFFECTS.GRAPHICS_effects_tardis_light );
		Bin.close();
	}
}
