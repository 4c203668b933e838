/*
 * Implements an on-screen touch button that ties together a hit box, a sprite with pressed and
 * released image indices, and a TouchMonitor that reports touches. SetPosition offsets by the
 * current hit box size, so SetSize comes first. One of the Resize methods then copies the box into
 * the monitor, and SetSprite supplies the images. Each frame, IsButtonPressed reads the monitor's
 * flags. Draw or AddSprite then picks the image from that result or, in toggle mode, from the
 * state set by SetToggle.
 */
package com.callaria.doctorwho.components.input;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.callaria.doctorwho.components.Renderer;
import com.callaria.doctorwho.components.Sprite;
import com.callaria.doctorwho.components.SpriteInstance;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.util.LinkedList;

public class Button {
	private static final String DEBUG_TAG = Button.class.getName();
	private static final boolean DEBUG = true;

	/**
	 * Anchor bits combine one horizontal and one vertical flag with OR; SetPosition rejects two
	 * flags from the same axis.
	 */
	public static final int ANCHOR_NULL = 0x0;
	public static final int ANCHOR_H_LEFT = 0x1;
	public static final int ANCHOR_H_CENTRE = 0x2;
	public static final int ANCHOR_H_RIGHT = 0x4;
	public static final int ANCHOR_V_TOP = 0x8;
	public static final int ANCHOR_V_CENTRE = 0x10;
	public static final int ANCHOR_V_BOTTOM = 0x20;

	/**
	 * In BEHAVIOUR_ON_WHEN_PRESSED the image follows the live touch; in BEHAVIOUR_TOGGLE it
	 * follows the last SetToggle call.
	 */
	public static final int BEHAVIOUR_ON_WHEN_PRESSED = 0;
	public static final int BEHAVIOUR_TOGGLE = 1;

	private static final int START_BEHAVIOUR = BEHAVIOUR_ON_WHEN_PRESSED;
	private static final int NUM_BEHAVIOURS = 2;

	private int mdwBehaviour = START_BEHAVIOUR;

	private int mdwPressedImageIndex;
	private int mdwReleasedImageIndex;
	/**
	 * Image drawn in toggle mode; SetSprite starts it at the pressed index and SetToggle switches
	 * it.
	 */
	private int mdwActiveImageIndex;

	private Sprite mSprite;

	private TouchMonitor mTouchMonitor;

	/**
	 * Hit box in the swapped, height-flipped axes built by SetPosition and
	 * ResizeTouchMonitorToImage; it reaches the monitor only through ResizeTouchMonitorToHitBox.
	 */
	private int mdwHitBoxX;
	private int mdwHitBoxY;
	private int mdwHitBoxWidth;
	private int mdwHitBoxHeight;

	/**
	 * Starts false, so a new button draws nothing until SetDraw(true).
	 */
	private boolean mbDraw;

	private String mstrText;

	public Button(TouchMonitor inTouchMonitor) {
		mTouchMonitor = inTouchMonitor;
		mbDraw = false;
	}

	public void SetBehaviour(int indwNewBehaviour) {
		if ((indwNewBehaviour < 0) || (indwNewBehaviour > NUM_BEHAVIOURS)) {
			return;
		}
		mdwBehaviour = indwNewBehaviour;
	}

	/**
	 * Ignored unless the behaviour is toggle. On selects the released image and off selects the
	 * pressed one, which Draw and AddSprite then use.
	 */
	public void SetToggle(boolean inbToggleOn) {
		if (mdwBehaviour == BEHAVIOUR_TOGGLE) {
			if (inbToggleOn == true) {
				mdwActiveImageIndex = mdwReleasedImageIndex;
			} else {
				mdwActiveImageIndex = mdwPressedImageIndex;
			}
		}
	}

	public void SetSize(int indwWidth, int indwHeight) {
		mdwHitBoxWidth = indwWidth;
		mdwHitBoxHeight = indwHeight;
	}

	/**
	 * If either axis has two flags, the whole call is rejected and the old position stays. With no
	 * horizontal flag the coordinate is not shifted, as for left; with no vertical flag it is not
	 * shifted, as for top.
	 */
	public void SetPosition(int indwX, int indwY, int indwAnchor) {
		boolean bHFlagIsValid = false;
		boolean bVFlagIsValid = false;

		// ensure at most one horizontal flag is set
		if ( (((indwAnchor & ANCHOR_H_LEFT) != 0) && ((indwAnchor & ANCHOR_H_CENTRE) != 0)) ||
			 (((indwAnchor & ANCHOR_H_LEFT) != 0) && ((indwAnchor & ANCHOR_H_RIGHT) != 0)) ||
			 (((indwAnchor & ANCHOR_H_CENTRE) != 0) && ((indwAnchor & ANCHOR_H_RIGHT) != 0)) )
		{
			bHFlagIsValid = false;
			log("SetPosition() - ERROR: Invalid H flag of " + Integer.toBinaryString(indwAnchor));
		} else {
			bHFlagIsValid = true;
		}
		// ensure at most one vertical flag is set
		if ( (((indwAnchor & ANCHOR_V_TOP) != 0) && ((indwAnchor & ANCHOR_V_CENTRE) != 0)) ||
			 (((indwAnchor & ANCHOR_V_TOP) != 0) && ((indwAnchor & ANCHOR_V_BOTTOM) != 0)) ||
			 (((indwAnchor & ANCHOR_V_CENTRE) != 0) && ((indwAnchor & ANCHOR_V_BOTTOM) != 0)) )
		{
			bVFlagIsValid = false;
			log("SetPosition() - ERROR: Invalid V flag of " + Integer.toBinaryString(indwAnchor));
		} else {
			bVFlagIsValid = true;
		}

		if (bHFlagIsValid == true && bVFlagIsValid == true) {
			// swap the axes and flip against the screen height,
			// then shift by the hit box size according to the anchor
			int dwX = indwY;
			int dwY = SCUtilities.GetScreenHeight()-indwX;
			if ((indwAnchor & ANCHOR_H_CENTRE) != 0) {
				dwX -= (mdwHitBoxWidth >> 1);
			} else if ((indwAnchor & ANCHOR_H_RIGHT) != 0) {
				dwX -= mdwHitBoxWidth;
			}
			if ((indwAnchor & ANCHOR_V_CENTRE) != 0) {
				dwY += (mdwHitBoxHeight >> 1);
			} else if ((indwAnchor & ANCHOR_V_BOTTOM) != 0) {
				dwY += mdwHitBoxHeight;
			}
			mdwHitBoxX = dwX;
			mdwHitBoxY = dwY;
		}
	}

	/**
	 * Copies the current hit box into the monitor, so the box must be sized and positioned first;
	 * does nothing without a monitor.
	 */
	public void ResizeTouchMonitorToHitBox(boolean inbAutoOrigin) {
		if (mTouchMonitor != null) {
			mTouchMonitor.SetZone(mdwHitBoxX, mdwHitBoxY, mdwHitBoxWidth, mdwHitBoxHeight, inbAutoOrigin);
		}
	}

	/**
	 * Returns without change when there is no sprite, the chosen index is negative, or the sprite
	 * has no region for it. Otherwise the hit box takes the region's packed size and its offsets,
	 * with the same axis swap and height flip as SetPosition, and is pushed to the monitor.
	 */
	public void ResizeTouchMonitorToImage(int indwPadding, int indwAnchor, boolean inbUsePressedImage, boolean inbAutoOrigin) {
		// a negative image index is invalid
		if ( (mSprite == null) ||
			 (inbUsePressedImage == true && mdwPressedImageIndex < 0) ||
			 (inbUsePressedImage == false && mdwReleasedImageIndex < 0) ) {
			return;
		}
		int dwIndex = mdwPressedImageIndex;
		if (inbUsePressedImage == false) {
			dwIndex = mdwReleasedImageIndex;
		}
		TextureAtlas.AtlasRegion Region = mSprite.GetSpriteTextureRegion(dwIndex);
		if (Region == null) {
			return;
		}
		// set position from the image offsets
		mdwHitBoxX = SCUtilities.GetScreenHeight() - ((int) Region.offsetY + Region.packedHeight);
		mdwHitBoxY = (int) Region.offsetX;
		// set size to image width and height
		mdwHitBoxWidth = Region.packedWidth;
		mdwHitBoxHeight = Region.packedHeight;
		ResizeTouchMonitorToHitBox(inbAutoOrigin);
	}

	/**
	 * Stores the sprite and indices even when they are null or negative; the warnings only log,
	 * and drawing in pressed mode later skips negative indices.
	 */
	public void SetSprite(Sprite inSprite, int indwPressedIndex, int indwReleasedIndex) {
		mSprite = inSprite;
		mdwActiveImageIndex = indwPressedIndex;
		mdwPressedImageIndex = indwPressedIndex;
		mdwReleasedImageIndex = indwReleasedIndex;
		if (mSprite == null) {
			log("SetSprite() - WARNING: mSprite is:" + mSprite);
		}
		if (mdwPressedImageIndex < 0) {
			log("SetSprite() - WARNING: mdwPressedImageIndex is:" + mdwPressedImageIndex);
		}
		if (mdwReleasedImageIndex < 0) {
			log("SetSprite() - WARNING: mdwReleasedImageIndex is:" + mdwReleasedImageIndex);
		}
	}

	/**
	 * Returns -1 when there is no monitor or its current touch lies outside the zone, 1 when the
	 * touch is inside and held, and 0 when it is inside but not held.
	 */
	public int IsButtonPressed() {
		int dwResult = -1;
		if (mTouchMonitor != null) {
			if (mTouchMonitor.IsTouchInZone(mTouchMonitor.GetTouchX(), mTouchMonitor.GetTouchY())) {
				int dwFlags = mTouchMonitor.GetFlags();
				// bit 0x1: touch is held
				if ((dwFlags & 1) != 0) {
					dwResult = 1;
				} else {
					dwResult = 0;
				}
			}
		}
		return dwResult;
	}

	/**
	 * Same -1/0/1 scheme as IsButtonPressed, but returns 1 only on the frame the touch went down.
	 */
	public int WasButtonPressedDownThisFrame() {
		int dwResult = -1;
		if (mTouchMonitor != null) {
			if (mTouchMonitor.IsTouchInZone(mTouchMonitor.GetTouchX(), mTouchMonitor.GetTouchY())) {
				int dwFlags = mTouchMonitor.GetFlags();
				// bit 0x4: touch went down this frame
				if ((dwFlags & 4) != 0) {
					dwResult = 1;
				} else {
					dwResult = 0;
				}
			}
		}
		return dwResult;
	}

	public final boolean GetDraw() { return mbDraw; }

	public final void SetDraw(boolean inbValue) { mbDraw = inbValue; }

	/**
	 * Changes no button state: it only logs whether the monitor's touch is unfinished and inside
	 * the zone, and does so only for a non-empty touch list.
	 */
	public void Update(LinkedList<Touch> inTouches) {
		if ((mTouchMonitor != null) && (inTouches != null) && (inTouches.size() > 0)) {
			if ((mTouchMonitor.IsTouchFinished(inTouches) == 0) &&
				(mTouchMonitor.IsTouchInZone(mTouchMonitor.GetTouchX(), mTouchMonitor.GetTouchY()) == true)) {
				log("Update() - button " + mTouchMonitor.GetName() + " is being pressed");
			} else {
				log("Update() - button is not being pressed");
			}
			log("IsButtonPressed() returns:" + IsButtonPressed());
		}
	}

	/**
	 * Needs a sprite and mbDraw. In pressed mode a result of 1 draws the pressed image, while 0 or
	 * -1 (outside the zone or no monitor) draws the released one. A negative index for the chosen
	 * image draws nothing.
	 */
	public void Draw(SpriteBatch inSpriteBatch, boolean inbFlipX, boolean inbFlipY) {
		if (mSprite != null) {
			if (mbDraw == true) {
				if (mdwBehaviour == BEHAVIOUR_ON_WHEN_PRESSED) {
					int dwButtonPressed = IsButtonPressed();
					if ((dwButtonPressed == 1) && (mdwPressedImageIndex >= 0)) {
						mSprite.Draw(inSpriteBatch, mdwPressedImageIndex, inbFlipX, inbFlipY);
					} else if (((dwButtonPressed == 0) || (dwButtonPressed == -1)) && (mdwReleasedImageIndex >= 0)) {
						mSprite.Draw(inSpriteBatch, mdwReleasedImageIndex, inbFlipX, inbFlipY);
					}
				} else if (mdwBehaviour == BEHAVIOUR_TOGGLE) {
					mSprite.Draw(inSpriteBatch, mdwActiveImageIndex, inbFlipX, inbFlipY);
				}
			}
		}
	}

	/**
	 * Chooses the image index by the same rules as Draw and queues it on the renderer as a new
	 * SpriteInstance; unlike Draw, it does not check mSprite.
	 */
	public void AddSprite(Renderer inRenderer, int indwSrcBlendFunc, int indwDestBlendFunc) {
		if (mbDraw == true) {
			if (mdwBehaviour == BEHAVIOUR_ON_WHEN_PRESSED) {
				int dwButtonPressed = IsButtonPressed();
				if ((dwButtonPressed == 1) && (mdwPressedImageIndex >= 0)) {
					inRenderer.AddSprite(new SpriteInstance(0, mdwPressedImageIndex, indwSrcBlendFunc, indwDestBlendFunc, true));
				} else if (((dwButtonPressed == 0) || (dwButtonPressed == -1)) && (mdwReleasedImageIndex >= 0)) {
					inRenderer.AddSprite(new SpriteInstance(0, mdwReleasedImageIndex, indwSrcBlendFunc, indwDestBlendFunc, true));
				}
			} else if (mdwBehaviour == BEHAVIOUR_TOGGLE) {
				inRenderer.AddSprite(new SpriteInstance(0, mdwActiveImageIndex, indwSrcBlendFunc, indwDestBlendFunc, true));
			}
		}
	}

	private void log(String instrMessage) {
	}
}
