/*
 * Named int indices 0 to 36 for interface images, consecutive and in alphabetical order of their
 * names.
 */
package com.callaria.doctorwho.textures;

public class TPAGE_GUI {
    /**
     * An ON variant sits right after its base image in these pairs, as ACTIONON at 1 after
     * ACTIONOFF at 0, and ITEMPANELON at 17 after ITEMPANEL at 16, so base plus 1 works for them.
     */
    public static final int TPAGE_GUI_UI_ACTIONOFF = 0;
    public static final int TPAGE_GUI_UI_ACTIONON = 1;
    public static final int TPAGE_GUI_UI_AMY = 2;
    public static final int TPAGE_GUI_UI_AMYON = 3;
    public static final int TPAGE_GUI_UI_AUDIO_LINES = 4;
    public static final int TPAGE_GUI_UI_AUDIO_SLDRBTTN = 5;
    public static final int TPAGE_GUI_UI_BACK = 6;
    public static final int TPAGE_GUI_UI_BAUBLE = 7;
    public static final int TPAGE_GUI_UI_COIN = 8;
    public static final int TPAGE_GUI_UI_CYBERMAN = 9;
    public static final int TPAGE_GUI_UI_DOCTOR = 10;
    public static final int TPAGE_GUI_UI_DOCTORON = 11;
    public static final int TPAGE_GUI_UI_DPAD = 12;
    public static final int TPAGE_GUI_UI_DPADBASE = 13;
    /**
     * DPADON is not DPAD plus 1: DPADBASE at 13 sits between them, putting DPADON at 12 + 2 = 14.
     */
    public static final int TPAGE_GUI_UI_DPADON = 14;
    public static final int TPAGE_GUI_UI_FOSSIL = 15;
    public static final int TPAGE_GUI_UI_ITEMPANEL = 16;
    public static final int TPAGE_GUI_UI_ITEMPANELON = 17;
    public static final int TPAGE_GUI_UI_JAMMY = 18;
    public static final int TPAGE_GUI_UI_KEY = 19;
    public static final int TPAGE_GUI_UI_ORB = 20;
    public static final int TPAGE_GUI_UI_PAUSE = 21;
    public static final int TPAGE_GUI_UI_PAUSEMENU_BACK = 22;
    public static final int TPAGE_GUI_UI_PAUSEPANEL = 23;
    /**
     * The nine portrait constants run from 24 to 32 and include PORTRAITBACKING at 25, so a loop
     * over 24 to 32 also meets the backing image.
     */
    public static final int TPAGE_GUI_UI_PORTRAITAMY = 24;
    public static final int TPAGE_GUI_UI_PORTRAITBACKING = 25;
    public static final int TPAGE_GUI_UI_PORTRAITCYBERMAN = 26;
    public static final int TPAGE_GUI_UI_PORTRAITDALEK = 27;
    public static final int TPAGE_GUI_UI_PORTRAITDOCTOR = 28;
    public static final int TPAGE_GUI_UI_PORTRAITFATHER = 29;
    public static final int TPAGE_GUI_UI_PORTRAITMOTHER = 30;
    public static final int TPAGE_GUI_UI_PORTRAITSILURIAN = 31;
    public static final int TPAGE_GUI_UI_PORTRAITSON = 32;
    /**
     * The four speech bubble parts take 33 to 36; 36 is the highest value, giving 37 entries.
     */
    public static final int TPAGE_GUI_UI_SPEECHBUBBLE = 33;
    public static final int TPAGE_GUI_UI_SPEECHBUBBLECENTRE = 34;
    public static final int TPAGE_GUI_UI_SPEECHBUBBLELEFT = 35;
    public static final int TPAGE_GUI_UI_SPEECHBUBBLERIGHT = 36;
}
