/*
 * Named int indices 0 to 28 for the frontend images, in listed order with no gaps. MainMenu loads
 * the sheet of the same base name and draws indices 0, 1 and 2, the values of the three COVER
 * constants here.
 */
package com.callaria.doctorwho.textures;

public class TPAGE_FRONTEND {
    public static final int TPAGE_FRONTEND_COVERTITLE = 0;
    public static final int TPAGE_FRONTEND_COVERBBC = 1;
    public static final int TPAGE_FRONTEND_COVERTAG = 2;
    public static final int TPAGE_FRONTEND_MENUPANEL = 3;
    public static final int TPAGE_FRONTEND_QUICKPLAYLOGO = 4;
    public static final int TPAGE_FRONTEND_SLOTBLANK = 5;
    /**
     * The eleven quickplay slots are consecutive, so slot n is SLOTQUICKPLAY00 + n; slot 10 gives
     * 6 + 10 = 16.
     */
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY00 = 6;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY01 = 7;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY02 = 8;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY03 = 9;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY04 = 10;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY05 = 11;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY06 = 12;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY07 = 13;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY08 = 14;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY09 = 15;
    public static final int TPAGE_FRONTEND_SLOTQUICKPLAY10 = 16;
    public static final int TPAGE_FRONTEND_SLOTNAME = 17;
    public static final int TPAGE_FRONTEND_VOLUMEBAR = 18;
    public static final int TPAGE_FRONTEND_VOLUMESLIDER = 19;
    public static final int TPAGE_FRONTEND_OPENFEINT = 20;
    /**
     * The three MENUBUY part constants run from 21 to 23, so part k is 19 + k.
     */
    public static final int TPAGE_FRONTEND_MENUBUYPART2 = 21;
    public static final int TPAGE_FRONTEND_MENUBUYPART3 = 22;
    public static final int TPAGE_FRONTEND_MENUBUYPART4 = 23;
    public static final int TPAGE_FRONTEND_MENUSTRIPE = 24;
    public static final int TPAGE_FRONTEND_MENUBUYPENDING = 25;
    public static final int TPAGE_FRONTEND_LOADING = 26;
    public static final int TPAGE_FRONTEND_BBCSPLASH = 27;
    /**
     * This is the highest value, so there are 29 entries.
     */
    public static final int TPAGE_FRONTEND_TAGSPLASH = 28;
}
