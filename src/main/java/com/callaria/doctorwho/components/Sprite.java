/*
 * Loads a texture and a companion binary table that cuts it into numbered rectangles, then draws
 * those rectangles through a libGDX SpriteBatch. Load builds the folder path, creates the texture
 * and passes control to LoadBinFile, which adds one atlas region for each table entry, named by
 * its decimal index. Each per-sprite getter and every Draw overload finds a sprite by that same
 * index string. The texture and atlas are shared state, so Load must succeed before any lookup,
 * and Release disposes the texture and clears every reference.
 */
package com.callaria.doctorwho.components;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.io.DataInputStream;

public class Sprite
{
	private static final boolean DEBUG =	true;				// Set to 'true' to enable debug info
	private static final String DEBUG_TAG =	"com.callaria.doctorwho.components.Sprite";
	
	/**
	 * Return codes of Load and LoadBinFile. FAIL comes back only when there is no texture or no
	 * texture file name; missing or unreadable files surface as exceptions instead.
	 */
	public static final int SUCCESS =		0;
	public static final int FAIL =			1;

	/**
	 * Positions within one sprite record of the bin file. TAG_SPRITE_DATA_ELEMENTS is the record
	 * length in 16-bit values, so the loading loop steps by 6 and i / 6 gives the sprite id.
	 */
	public static final int TAG_SPRITE_X =					0;
	public static final int TAG_SPRITE_Y =					1;
	public static final int TAG_SPRITE_WIDTH =				2;
	public static final int TAG_SPRITE_HEIGHT =				3;
	public static final int TAG_SPRITE_OFFSET_X =			4;
	public static final int TAG_SPRITE_OFFSET_Y =			5;
	public static final int TAG_SPRITE_DATA_ELEMENTS =		6;

	private Texture mTexture =					null;
	private TextureAtlas mTextureAtlas =		null;
	
	/**
	 * Sprite only stores these matrices and hands them out through getters and
	 * SetViewMatrixToOrtho2D; none of the Draw methods apply them.
	 */
	private Matrix4 mViewMatrix =				null;
	private Matrix4 mTransformMatrix =			null;
	
	private Color mTintColour =					null;
	
	/**
	 * The constructor replaces these defaults with the real screen size. The string copies form
	 * the WIDTHxHEIGHT folder name used by Load, and the height feeds the Y adjustment in
	 * LoadBinFile.
	 */
	private int mdwScreenWidth =				480;
	private int mdwScreenHeight =				320;
	private String mstrScreenWidth =			null;
	private String mstrScreenHeight =			null;
	
	public Sprite() {
		mViewMatrix = new Matrix4();
		mTransformMatrix = new Matrix4();
		mTintColour = Color.WHITE;

		mdwScreenWidth =	SCUtilities.GetScreenWidth();
		mdwScreenHeight =	SCUtilities.GetScreenHeight();
		mstrScreenWidth =	Integer.toString(mdwScreenWidth);
		mstrScreenHeight =	Integer.toString(mdwScreenHeight);
	}
	
	public Color GetTintColour() {
		return mTintColour;
	}
	
	public void SetTintColour(Color inNewColour) {
		mTintColour = inNewColour;
	}
	
	/**
	 * Reads the sprite table into a fresh atlas that refers to mTexture, so a texture must already
	 * be loaded; otherwise FAIL comes back with nothing read. The layout is a big-endian 16-bit
	 * sprite count, two reserved bytes, then six big-endian 16-bit values for each sprite, in TAG_
	 * order.
	 */
	public int LoadBinFile(String instrBinFile, boolean inbDoTheYJiggle) throws Exception {
	
		if (mTexture == null)
			return FAIL;
		
		// A new atlas replaces any previous one, so reloading drops all old regions.
		mTextureAtlas = new TextureAtlas();
		
		final FileHandle BinFile = Gdx.app.getFiles().getFileHandle(instrBinFile, Files.FileType.Internal);
		DataInputStream dis = new DataInputStream(BinFile.read());
		
		// Two unsigned bytes are combined high byte first: 0x01 then 0x2C gives 300 sprites, that
		// is 1800 values to read.
		int dwSpriteCount = (dis.read() << 8) | dis.read();
		int dwDataElements = dwSpriteCount * TAG_SPRITE_DATA_ELEMENTS;
		
		dis.read(); // RESERVED
		dis.read(); // RESERVED

		for (int i=0; i < dwDataElements; i+=TAG_SPRITE_DATA_ELEMENTS)
		{
			final int dwId = (i / TAG_SPRITE_DATA_ELEMENTS);
			final int dwX = (dis.read() << 8) | dis.read();
			final int dwY = (dis.read() << 8) | dis.read();
			final int dwWidth = (dis.read() << 8) | dis.read();
			final int dwHeight = (dis.read() << 8) | dis.read();
			final int dwOffsetX = (dis.read() << 8) | dis.read();
			int dwOffsetY = (dis.read() << 8) | dis.read();
			
			// These keep the values from before the adjustment, so that the log line can show
			// both.
			final int tmp1 = dwOffsetX;
			final int tmp2 = dwOffsetY;
			
			// Re-measures the Y offset from the opposite screen edge. On a 320-high screen, offset
			// 50 and height 30 become 320 - 50 - 30 = 240.
			if (inbDoTheYJiggle)
				dwOffsetY = mdwScreenHeight - dwOffsetY - dwHeight;
			
			// The region's name is the sprite's decimal index, the key that every lookup uses. Its
			// offsets hold the screen position used by the Draw overloads that take no
			// coordinates.
			final TextureAtlas.AtlasRegion Region = mTextureAtlas.addRegion(Integer.toString(dwId), mTexture, dwX, dwY, dwWidth, dwHeight);
			Region.offsetX = dwOffsetX;
			Region.offsetY = dwOffsetY;
			
			log("Sprite:" + dwId + ",\t X:" + dwX + ", Y:" + dwY + ", W:" + dwWidth + ", H:" + dwHeight + ", OX:" + dwOffsetX + ", OY:" + dwOffsetY + ", OOX:" + tmp1 + ", OOY:" + tmp2);
		}

		return SUCCESS;
	}
	
	/**
	 * The texture and the bin file are read from the same folder. That folder is the base path,
	 * plus a WIDTHxHEIGHT subfolder when inbLoadUsingScreenSize is set, so base "gfx/" on a
	 * 480x320 screen gives "gfx/480x320/". No separator is inserted, so the base path must end
	 * with one.
	 */
	public int Load(String instrTextureBasePath, String instrTextureFile, String instrBinFile, boolean inbLoadUsingScreenSize, boolean inbDoTheYJiggle) throws Exception {

		if (instrTextureFile == null) {
			return FAIL;
		}
		
		String strSupportedPath = null;
		
		if (inbLoadUsingScreenSize) {
			strSupportedPath =	instrTextureBasePath + mstrScreenWidth + "x" + mstrScreenHeight + "/";
		} else {
			strSupportedPath = instrTextureBasePath;
		}

		String strFullPath = strSupportedPath + instrTextureFile;
		
		log("Load() - Full path is \"" + strFullPath + "\"");
		
		if (mTexture != null) {
			mTexture = null;
		}

		// Mipmaps are off. The texture must exist before LoadBinFile runs, because that method
		// refuses to run without it.
		mTexture = new Texture(Gdx.app.getFiles().getFileHandle( strFullPath, Files.FileType.Internal), false);
		
		return LoadBinFile(strSupportedPath + instrBinFile, inbDoTheYJiggle);
	}
	
	/**
	 * Only the texture holds native resources, so only it is disposed. Afterwards the atlas is
	 * null, so the per-sprite getters and the Draw calls need a new Load before they are used.
	 */
	public void Release() {
		if (mTexture != null) {
			mTexture.dispose();
			mTexture = null;
		}
		
		if (mTextureAtlas != null) {
			mTextureAtlas = null;
		}
		
		mViewMatrix = null;
		mTransformMatrix = null;
		
		mTintColour = null;
	}
	
	public Matrix4 GetViewMatrix() {
		return mViewMatrix;
	}
	
	/**
	 * The null check covers calls made after Release.
	 */
	public void SetViewMatrixToOrtho2D(int indwX, int indwY, int indwWidth, int indwHeight) {
		if (mViewMatrix != null) {
			mViewMatrix.setToOrtho2D(indwX, indwY, indwWidth, indwHeight);
		}
	}
	
	public Matrix4 GetTransformMatrix() {
		return mTransformMatrix;
	}
	
	/**
	 * The per-sprite getters share one pattern: position and offset queries return -1 for an
	 * unknown index, and size queries return 0. X and Y are the texel position inside the texture,
	 * not a place on screen.
	 */
	public int GetSpriteX(int indwSpriteIndex) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion == null)
			return -1;

		return DrawRegion.getRegionX();	
	}
	
	public int GetSpriteY(int indwSpriteIndex) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion == null)
			return -1;

		return DrawRegion.getRegionY();
	}
	
	public int GetSpriteWidth(int indwSpriteIndex) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion == null)
			return 0;

		return DrawRegion.packedWidth;
	}
	
	public int GetSpriteHeight(int indwSpriteIndex) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion == null)
			return 0;

		return DrawRegion.packedHeight;
	}
	
	public int GetSpriteOffsetX(int indwSpriteIndex) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion == null)
			return -1;

		return (int)DrawRegion.offsetX;
	}
	
	public int GetSpriteOffsetY(int indwSpriteIndex) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion == null)
			return -1;

		return (int)DrawRegion.offsetY;
	}
	
	/**
	 * Returns null for an unknown index.
	 */
	public TextureAtlas.AtlasRegion GetSpriteTextureRegion(int indwSpriteIndex) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));
		return DrawRegion;
	}
	
	public Texture GetTexture() {
		return mTexture;
	}
	
	/**
	 * Draws at the position stored in the region's offsets, at packed size, with optional flips.
	 * An unknown index draws nothing.
	 */
	public void Draw(SpriteBatch in_sprite_batch, int indwSpriteIndex, boolean inbFlipX, boolean inbFlipY) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion != null) {
			in_sprite_batch.draw(mTexture, 
					DrawRegion.offsetX, 
					DrawRegion.offsetY, 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					DrawRegion.getRegionX(), 
					DrawRegion.getRegionY(), 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					inbFlipX, 
					inbFlipY);
		}

	}
	
	/**
	 * Like the first overload, but scaled by infScaleX and infScaleY about an origin computed from
	 * half the packed width, with no rotation.
	 */
	public void Draw(SpriteBatch in_sprite_batch, int indwSpriteIndex, boolean inbFlipX, boolean inbFlipY, float infScaleX, float infScaleY) {
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion != null) {
			in_sprite_batch.draw(mTexture, 
					DrawRegion.offsetX, 
					DrawRegion.offsetY, 
					(int)(DrawRegion.packedWidth * 0.5f), 
					(int)(DrawRegion.packedWidth * 0.5f), 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					infScaleX, 
					infScaleY, 
					0.0f, 
					DrawRegion.getRegionX(), 
					DrawRegion.getRegionY(), 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					inbFlipX, 
					inbFlipY);
		}

	}
	
	/**
	 * Draws at the caller's position instead of the stored offsets, unscaled.
	 */
	public void Draw(SpriteBatch in_sprite_batch, int indwSpriteIndex, int indwX, int indwY, boolean inbFlipX, boolean inbFlipY)
	{
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion != null) {
			in_sprite_batch.draw(mTexture, 
					indwX, 
					indwY, 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					DrawRegion.getRegionX(), 
					DrawRegion.getRegionY(), 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					inbFlipX, 
					inbFlipY);
		}

	}
	
	/**
	 * A scaled draw from a bottom-left origin with both flips off; its Y is shifted by a term
	 * built from the region's Y offset and height.
	 */
	public void Draw(SpriteBatch in_sprite_batch, int indwSpriteIndex, int indwX, int indwY, float infScaleX, float infScaleY) 
	{
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion != null) {
			// With offsetY 10, originalHeight 20 and scale 2, the shift is (114 - 30) * 2 = 168,
			// added to indwY. The shift grows with the scale.
			final float fOffsetY = (114 - (DrawRegion.offsetY + DrawRegion.originalHeight)) * infScaleY;
	
			in_sprite_batch.draw(mTexture, 
					indwX, 
					(float)indwY + fOffsetY, 
					0.0f, 
					0.0f, 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					infScaleX, 
					infScaleY, 
					0.0f, 
					DrawRegion.getRegionX(), 
					DrawRegion.getRegionY(), 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					false, 
					false);
		}
	}
	
	/**
	 * Same as the overload above but without the Y shift, so the sprite's bottom-left corner lands
	 * exactly on indwX, indwY.
	 */
	public void DrawScaled(SpriteBatch in_sprite_batch, int indwSpriteIndex, int indwX, int indwY, float infScaleX, float infScaleY) 
	{
		TextureAtlas.AtlasRegion DrawRegion = mTextureAtlas.findRegion(Integer.toString(indwSpriteIndex));

		if (DrawRegion != null) {
			in_sprite_batch.draw(mTexture, 
					indwX, 
					(float)indwY, 
					0.0f, 
					0.0f, 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					infScaleX, 
					infScaleY, 
					0.0f, 
					DrawRegion.getRegionX(), 
					DrawRegion.getRegionY(), 
					DrawRegion.packedWidth, 
					DrawRegion.packedHeight, 
					false, 
					false);
		}
	}

	//
	// LOG
	//
	private void log(String instrMessage) {
		if (DEBUG) Gdx.app.log(DEBUG_TAG, instrMessage);
	}
}
