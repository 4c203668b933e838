package com.callaria.doctorwho.data;

/**
 * Class that holds the Texture Associations
 * The texture associations are used to load and unload textures only when they're needed.
 */
public class ModelAssociation
{
    /**
     * Each association is a separate bit, so a model can belong to several groups at once. Bit
     * 32768 is not used.
     */
    public static final int ASSOC_GAMEPLAY = 1;
    public static final int ASSOC_THEME_INCA = 2;
    public static final int ASSOC_THEME_CATHEDRAL = 4;
    public static final int ASSOC_THEME_TELOS = 8;
    public static final int ASSOC_FRONTEND = 16;
    public static final int ASSOC_EDITOR = 32;
    public static final int ASSOC_THEME_DALEK = 64;
    public static final int ASSOC_CYBERMAN = 128;
    public static final int ASSOC_DALEK = 256;
    public static final int ASSOC_MARS = 512;
    public static final int ASSOC_THEME_LONDON = 1024;
    public static final int ASSOC_THEME_MARS= 2048;
    public static final int ASSOC_THEME_TIMESHIP= 4096;
    public static final int ASSOC_FAMILY = 8192;
    public static final int ASSOC_CREDITS = 16384;
    public static final int ASSOC_TEST = 65536;
}
