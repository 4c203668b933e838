/*
 * Defines the interface for an achievement service: integer constants naming each achievement, and
 * three operations that a platform-specific subclass must supply. The achievement constants run
 * from 0 to 16, and OFAN_COUNT gives how many there are, so it can size arrays indexed by these
 * values. ActivateAchievement takes one of these constants.
 */
package com.callaria.doctorwho.components;

public abstract class IOpenFeintManager 
{
    public static final int OFAN_START_OF_AN_ADVENTURE              = 0;
    public static final int OFAN_DIDNT_WANT_THE_UPGRADE             = 1;
    public static final int OFAN_JOURNEY_FROM_THE_CENTRE_OF_THE_EARTH = 2;
    public static final int OFAN_WHO_DA_MAN                         = 3;
    public static final int OFAN_BILLYS_SAFE                        = 4;
    public static final int OFAN_MR_JONES_IS_SAFE                   = 5;
    public static final int OFAN_ALL_THE_FAMILY_ARE_SAFE            = 6;
    public static final int OFAN_EVERYBODY_LIVES                    = 7;
    public static final int OFAN_BASICALLY_RUN                      = 8;
    public static final int OFAN_HALFWAY_THROUGH                    = 9;
    public static final int OFAN_A_THING_IN_PROGRESS                = 10;
    public static final int OFAN_CAUGHT_THEM_ALL                    = 11;
    public static final int OFAN_BLING                              = 12;
    public static final int OFAN_STRANGE_LOOKING_ROCKS              = 13;
    public static final int OFAN_JAMMY_DOCTOR                       = 14;
    public static final int OFAN_ELECTRIFYING                       = 15;
    public static final int OFAN_A_TIME_LORD_HAS_13_LIVES           = 16;
    /**
     * This is a count, not an achievement; it is one past the last valid identifier.
     */
    public static final int OFAN_COUNT                              = 17;
    
    public abstract void Initialise();
    public abstract void Open();
    public abstract void	ActivateAchievement( int indwOpenFeint );
}
