/*
 * Gives a name to index 0, the only entry listed for the background.
 */
package com.callaria.doctorwho.textures;

public class TPAGE_BACKGROUND {
    public static final int TPAGE_BACKGROUND_BACKGROUND = 0;
}
