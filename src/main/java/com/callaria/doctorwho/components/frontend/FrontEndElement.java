/*
 * Holds one front-end layout element: its position, size, sprite indices, text and monitor data,
 * all as public fields that other code reads directly. The two update methods convert coordinates
 * authored for a 480 by 320 layout to the current screen size. They work in place, once per
 * element, guarded by mbHasUpdated.
 */
package com.callaria.doctorwho.components.frontend;

import com.callaria.doctorwho.utilities.SCUtilities;

public class FrontEndElement {
	public float mfX, mfY, mfWidth, mfHeight;
	public int mdwDefaultSprite;
	public int[] madwSpriteArray;
	public float mfSpriteScale;
	public int mdwSpriteColor;
	public int mdwTextIndex;
	public String mstrTextPointer;
	public float mfTextScale;
	public int mdwTextColor;
	public int mdwMonitor;
	public int[] madwMonitorAction;

	public int mdwActiveSprite;

	/**
	 * Starts false and is set true after the first scaling, so repeated calls never rescale values
	 * that are already in screen units.
	 */
	public boolean mbHasUpdated;

	public FrontEndElement(float infX,
			float infY,
			float infWidth,
			float infHeight,
			int indwDefaultSprite,
			int[] inadwSpriteArray,
			float infSpriteScale,
			int indwSpriteColor,
			int indwTextIndex,
			String instrTextPointer,
			float infTextScale,
			int indwTextColor,
			int indwMonitor,
			int[] inadwMonitorAction,
			int indwActiveSprite
	) {
		mfX = infX;
		mfY = infY;
		mfWidth = infWidth;
		mfHeight = infHeight;
		mdwDefaultSprite = indwDefaultSprite;
		madwSpriteArray = inadwSpriteArray;
		mfSpriteScale = infSpriteScale;
		mdwSpriteColor = indwSpriteColor;
		mdwTextIndex = indwTextIndex;
		mstrTextPointer = instrTextPointer;
		mfTextScale = infTextScale;
		mdwTextColor = indwTextColor;
		mdwMonitor = indwMonitor;
		madwMonitorAction = inadwMonitorAction;
		mdwActiveSprite = indwActiveSprite;

		mbHasUpdated = false;
	}

	/**
	 * Scales X and width by screen width / 480, and Y and height by screen height / 320. It then
	 * flips Y to count from the bottom and moves it down by half the height. On a 960x640 screen,
	 * x 240, y 160, h 32 becomes x 480, y 320, h 64, then y = 640 - 320 - 32 = 288.
	 */
	public void UpdateForScreenSize() {
		// An X or Y of -1 leaves the element unscaled and unchanged.
		if (mbHasUpdated == false && mfX != -1.0f && mfY != -1.0f) {
			int dwScreenWidth = SCUtilities.GetScreenWidth();
			int dwScreenHeight = SCUtilities.GetScreenHeight();
			mfX = mfX / 480.0f * dwScreenWidth;
			mfY = mfY / 320.0f * dwScreenHeight;
			mfWidth = mfWidth / 480.0f * dwScreenWidth;
			mfHeight = mfHeight / 320.0f * dwScreenHeight;
			mbHasUpdated = true;
			mfY = (dwScreenHeight - mfY) - (mfHeight / 2.0f);
		}
	}

	/**
	 * Scales like UpdateForScreenSize, but then replaces the scaled Y with a fixed distance below
	 * the screen height, so the authored Y has no effect on the final Y.
	 */
	public void UpdateTextBoxForScreenSize() {
		if (mbHasUpdated == false && mfX != -1.0f && mfY != -1.0f) {
			int dwScreenWidth = SCUtilities.GetScreenWidth();
			int dwScreenHeight = SCUtilities.GetScreenHeight();
			mfX = mfX / 480.0f * dwScreenWidth;
			mfY = mfY / 320.0f * dwScreenHeight;
			mfWidth = mfWidth / 480.0f * dwScreenWidth;
			mfHeight = mfHeight / 320.0f * dwScreenHeight;
			mbHasUpdated = true;
			mfY = (dwScreenHeight - 45.600002f);
		}
	}
}
