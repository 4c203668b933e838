/*
 * Plain data holder for one on-screen key, whose fields TouchKeyboard fills in and updates.
 */
package com.callaria.doctorwho.components;

import com.callaria.doctorwho.components.input.TouchMonitor;

public class TouchKeyboardKey
{
    public int mdwSprite;
    public float mfScale;
    public TextBox mText;
    public String mString;
    public TouchMonitor mTouchMonitor;
    public int mdwType;
    /**
     * One value for each shift state, indexed by the keyboard's current shift state.
     */
    public char mdwValue[];

    public TouchKeyboardKey()
    {
	mdwSprite = 0;
	mfScale = 1.0f;
	mText = null;
	mString = null;
	mTouchMonitor = null;
	mdwType = 0;
	mdwValue = new char[TouchKeyboard.NUM_KEYBOARD_SHIFT_STATES];
    }
}
