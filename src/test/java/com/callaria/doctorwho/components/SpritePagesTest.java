/*
 * Checks each shipped sprite page's .bin file against its PNG. The PNG's width and height build a
 * Texture, which is put into a Sprite by reflection. LoadBinFile must then give exactly the
 * expected number of regions, each inside the image. Screen pages must also fit an 854-pixel-wide
 * screen, and the font must fit a fixed height. Frame counts come from the largest public constant
 * of a page class, from the keyboard's key count, or from the size of the font's alphabet file.
 */
package com.callaria.doctorwho.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.callaria.doctorwho.NoNativeGdx;
import com.callaria.doctorwho.textures.TPAGE_BACKGROUND;
import com.callaria.doctorwho.textures.TPAGE_FRONTEND;
import com.callaria.doctorwho.textures.TPAGE_GUI;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import org.junit.Test;

/**
 * The atlas half of Sprite.Load: Texture is built from the PNG's size alone (a stand-in GL, no
 * pixels uploaded), because decoding the PNG needs libGDX natives.
 */
public class SpritePagesTest
{
	@Test
	public void ShippedPagesLoadWithTheirFrameCounts() throws Exception
	{
		NoNativeGdx.Install();
		CheckPage("data/gui/854x480/TPAGE_GUI", true, FrameCount(TPAGE_GUI.class));
		CheckPage("data/frontend/854x480/TPAGE_FRONTEND", true, FrameCount(TPAGE_FRONTEND.class));
		CheckPage("data/frontend/854x480/TPAGE_BACKGROUND", true, FrameCount(TPAGE_BACKGROUND.class));
		CheckPage("data/frontend/854x480/keyboard", true, TouchKeyboard.NUM_KEYS);
		// Game keeps all but the last character of the alphabet, one glyph each
		CheckPage("data/font/font", false, (int)(new File("data/font/font.alphabet").length() / 2) - 1);
	}

	/**
	 * Takes the largest value among the class's public int fields and adds one, so constants 0 to
	 * 41 give 42 frames. A class with no fields gives 0.
	 */
	private static int FrameCount(Class<?> inPage) throws Exception
	{
		int dwMax = -1;
		for (Field f : inPage.getFields())
			dwMax = Math.max(dwMax, f.getInt(null));
		return dwMax + 1;
	}

	private static void CheckPage(String inBase, boolean inbScreenPage, int indwCount) throws Exception
	{
		DataInputStream png = new DataInputStream(new FileInputStream(inBase + ".png"));
		// A PNG starts with an 8-byte signature, then the IHDR chunk's 4-byte length and 4-byte
		// type. Width and height are therefore the big-endian ints at offset 16, which readInt
		// reads.
		png.skipBytes(16);
		int w = png.readInt();
		int h = png.readInt();
		png.close();
		// Texture refuses a size that is not a power of two
		Texture texture = new Texture(NoNativeGdx.Stub(TextureData.class, "getType", TextureData.TextureDataType.Compressed,
				"isPrepared", true, "getWidth", w, "getHeight", h));
		// mTexture is private, so the test sets it by reflection before LoadBinFile runs.
		Sprite sprite = new Sprite();
		Field field = Sprite.class.getDeclaredField("mTexture");
		field.setAccessible(true);
		field.set(sprite, texture);

		assertEquals(Sprite.SUCCESS, sprite.LoadBinFile(inBase + ".bin", inbScreenPage));
		// The index one past the last frame must give null. A null region inside the loop would
		// throw, so together these pin the count exactly.
		assertNull(inBase, sprite.GetSpriteTextureRegion(indwCount));
		for (int i = 0; i < indwCount; i++)
		{
			TextureAtlas.AtlasRegion r = sprite.GetSpriteTextureRegion(i);
			assertTrue(inBase + " " + i, r.getRegionX() + r.packedWidth <= w && r.getRegionY() + r.packedHeight <= h);
			// A screen page's regions must fit within 854 pixels across, with a non-negative y
			// offset. Font glyphs must fit within 114 pixels of height.
			if (inbScreenPage)
				assertTrue(inBase + " " + i, r.offsetX + r.packedWidth <= 854 && r.offsetY >= 0);
			else
				assertTrue(inBase + " " + i, r.offsetY + r.packedHeight <= 114);
		}
	}
}
