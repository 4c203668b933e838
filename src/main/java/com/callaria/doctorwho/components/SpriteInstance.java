/*
 * Holds the parameters for drawing one sprite from one of several sprite sheets: sheet and sprite
 * indices, position, scale, RGBA tint, flip state, OpenGL blend factors and a mode flag. Every
 * field is public so that the drawing code can read it directly. The constructors differ only in
 * which fields they set and which mode constant they pick. Blend factors default to standard alpha
 * blending, GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA.
 */
package com.callaria.doctorwho.components;

import android.opengl.GLES20;

public class SpriteInstance {

	/**
	 * Mode values stored in mdwFlags; each constructor sets exactly one of them. The scale fields
	 * stay 1.0 unless a constructor that takes scales is used.
	 */
	public static final int NORMAL =						0;
	public static final int USE_OFFSET_POSITION =			1;
	public static final int SCALE =							2;
	public static final int REALLY_SCALE =					3;
	public static final int USE_OFFSET_POSITION_AND_SCALE =	4;
	
	/**
	 * Layout of the packed colour read by SetColour: red in the top byte down to alpha in the
	 * lowest, that is 0xRRGGBBAA.
	 */
	public static final int RED_MASK =						0xFF000000;
	public static final int RED_SHIFT =						24;
	public static final int GREEN_MASK =					0x00FF0000;
	public static final int GREEN_SHIFT =					16;
	public static final int BLUE_MASK =						(int)0x0000FF00;
	public static final int BLUE_SHIFT =					8;
	public static final int ALPHA_MASK =					(int)0x000000FF;
	public static final int ALPHA_SHIFT =					0;

	public int mdwSpriteIndex =							0;
	public int mdwSrcBlendFunc =						GLES20.GL_SRC_ALPHA;
	public int mdwDestBlendFunc =						GLES20.GL_ONE_MINUS_SRC_ALPHA;
	public int mdwFlags =								0;
	public int mdwSpriteSheetIndex =					0;

	public int mdwX =									0;
	public int mdwY =									0;

	public float mfScaleX =								1.0f;
	public float mfScaleY =								1.0f;

	public float mfRed =								1.0f;
	public float mfGreen =								1.0f;
	public float mfBlue =								1.0f;
	public float mfAlpha =								1.0f;

	public boolean mbFlipX =							false;
	public boolean mbFlipY =							false;
	/**
	 * Only the four-argument constructor turns blending off. The others keep this default of true,
	 * and SetBlendEnabled can change it later.
	 */
	public boolean mbBlendEnabled =						true;

	/**
	 * Plain placement at a given position, in NORMAL mode with blending switched off.
	 */
	public SpriteInstance(int indwSpriteSheetIndex, int indwSpriteIndex, int indwX, int indwY) 
	{
		this.mdwSpriteIndex = indwSpriteIndex;
		this.mdwSrcBlendFunc = GLES20.GL_SRC_ALPHA;
		this.mdwDestBlendFunc = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		this.mdwSpriteSheetIndex = indwSpriteSheetIndex;

		this.mdwX = indwX;
		this.mdwY = indwY;

		this.mbFlipX = false;
		this.mbFlipY = false;

		this.mbBlendEnabled = false;
		
		this.mdwFlags = NORMAL;
	}
	
	/**
	 * inbIsText chooses SCALE for text and REALLY_SCALE otherwise.
	 */
	public SpriteInstance(int indwSpriteSheetIndex, int indwSpriteIndex, int indwX, int indwY, float infScaleX, float infScaleY, boolean inbIsText) 
	{
		this.mdwSpriteIndex = indwSpriteIndex;
		this.mdwSrcBlendFunc = GLES20.GL_SRC_ALPHA;
		this.mdwDestBlendFunc = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		this.mdwSpriteSheetIndex = indwSpriteSheetIndex;

		this.mdwX = indwX;
		this.mdwY = indwY;

		this.mfScaleX = infScaleX;
		this.mfScaleY = infScaleY;
		
		this.mbFlipX = false;
		this.mbFlipY = false;

		if (inbIsText)
			this.mdwFlags = SCALE;
		else
			this.mdwFlags = REALLY_SCALE;
	}

	public SpriteInstance(int indwSpriteSheetIndex, int indwSpriteIndex, int indwX, int indwY, int indwSrcBlendFunc, int indwDestBlendFunc, boolean inbFlipX, boolean inbFlipY) 
	{
		this.mdwSpriteIndex = indwSpriteIndex;
		this.mdwSrcBlendFunc = indwSrcBlendFunc;
		this.mdwDestBlendFunc = indwDestBlendFunc;
		this.mdwSpriteSheetIndex = indwSpriteSheetIndex;

		this.mdwX = indwX;
		this.mdwY = indwY;

		this.mbFlipX = inbFlipX;
		this.mbFlipY = inbFlipY;

		this.mdwFlags = NORMAL;
	}

	public SpriteInstance(int indwSpriteSheetIndex, int indwSpriteIndex, int indwX, int indwY, int indwSrcBlendFunc, int indwDestBlendFunc, boolean inbFlipX, boolean inbFlipY, float infScaleX, float infScaleY) 
	{
		this.mdwSpriteIndex = indwSpriteIndex;
		this.mdwSrcBlendFunc = indwSrcBlendFunc;
		this.mdwDestBlendFunc = indwDestBlendFunc;
		this.mdwSpriteSheetIndex = indwSpriteSheetIndex;

		this.mdwX = indwX;
		this.mdwY = indwY;

		this.mbFlipX = inbFlipX;
		this.mbFlipY = inbFlipY;

		this.mdwFlags = REALLY_SCALE;
		this.mfScaleX = infScaleX;
		this.mfScaleY = infScaleY;
	}

	/**
	 * The forms without a position leave X and Y at 0; inbUseOriginalPosition picks
	 * USE_OFFSET_POSITION, otherwise NORMAL.
	 */
	public SpriteInstance(int indwSpriteSheetIndex, int indwSpriteIndex, int indwSrcBlendFunc, int indwDestBlendFunc, boolean inbUseOriginalPosition) 
	{
		this.mdwSpriteIndex = indwSpriteIndex;
		this.mdwSrcBlendFunc = indwSrcBlendFunc;
		this.mdwDestBlendFunc = indwDestBlendFunc;
		this.mdwSpriteSheetIndex = indwSpriteSheetIndex;

		this.mdwX = 0;
		this.mdwY = 0;

		this.mbFlipX = false;
		this.mbFlipY = false;

		if (inbUseOriginalPosition)
		{
			this.mdwFlags = USE_OFFSET_POSITION;
		}
		else
		{
			this.mdwFlags = NORMAL;
		}
	}

	/**
	 * With scales, the same choice is between USE_OFFSET_POSITION_AND_SCALE and REALLY_SCALE.
	 */
	public SpriteInstance(int indwSpriteSheetIndex, int indwSpriteIndex, int indwSrcBlendFunc, int indwDestBlendFunc, boolean inbUseOriginalPosition, float infScaleX, float infScaleY) 
	{
		this.mdwSpriteIndex = indwSpriteIndex;
		this.mdwSrcBlendFunc = indwSrcBlendFunc;
		this.mdwDestBlendFunc = indwDestBlendFunc;
		this.mdwSpriteSheetIndex = indwSpriteSheetIndex;

		this.mdwX = 0;
		this.mdwY = 0;

		this.mbFlipX = false;
		this.mbFlipY = false;

		this.mfScaleX = infScaleX;
		this.mfScaleY = infScaleY;
		
		if (inbUseOriginalPosition)
			this.mdwFlags = USE_OFFSET_POSITION_AND_SCALE;
		else
			this.mdwFlags = REALLY_SCALE;
	}

	public void SetColour(int indwColour) 
	{
		// The unsigned shift keeps red positive, because with >> a top byte of 0xFF would
		// sign-extend to -1. For example, 0xFF800040 gives red 1.0, green 128/255 ≈ 0.502, blue 0
		// and alpha 64/255 ≈ 0.251.
		this.mfRed =   (float)((indwColour & RED_MASK) >>> RED_SHIFT)     / (float)255.0f;
		this.mfGreen = (float)((indwColour & GREEN_MASK) >>> GREEN_SHIFT) / (float)255.0f;
		this.mfBlue =  (float)((indwColour & BLUE_MASK) >>> BLUE_SHIFT)   / (float)255.0f;
		this.mfAlpha = (float)((indwColour & ALPHA_MASK) >>> ALPHA_SHIFT) / (float)255.0f;
	}

	public void SetBlendEnabled(boolean inbValue) {
		mbBlendEnabled = inbValue;
	}
}
