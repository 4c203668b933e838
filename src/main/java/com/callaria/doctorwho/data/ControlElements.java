/*
 * Defines int codes for control-tile kinds and for specific control elements. It also defines
 * 4-bit direction masks for each arrow shape, with one mask per rotation. In every possibility
 * array, the next rotation moves each set bit one place left, and bit 3 wraps round to bit 0. For
 * example, the 90-degree pair goes 3, 6, 12, then 9. The 180-degree shape alternates 5 and 10, and
 * the four-way shape stays 15. control_element_arrow_possibilities lists the five shapes in the
 * same order as the arrow codes below.
 */
package com.callaria.doctorwho.data;

/**
 * Holds all the information about control elements.
 */
public class ControlElements
{
    // Types
    public static final int CET_VOID = 0;
    /**
     * These kind codes are a separate set from the element codes below. Both sets start at 0, so a
     * lone 0 does not say which set it belongs to.
     */
    public static final int CET_ARROW = 1;

    // Control elements
    public static final short CE_ARROW_1_WAY_N = 0;
    /**
     * Codes 0 to 3 are fixed one-way arrows. Each code equals the index of a mask in the one-way
     * array, so code 1 sits at index 1, which holds mask 2.
     */
    public static final short CE_ARROW_1_WAY_E = 1;
    public static final short CE_ARROW_1_WAY_S = 2;
    public static final short CE_ARROW_1_WAY_W = 3;
    /**
     * Codes 4 to 7 each name one arrow shape whose four rotations share a single possibility
     * array. There is no separate code per direction.
     */
    public static final short CE_ARROW_2_WAY_90 = 4;
    public static final short CE_ARROW_2_WAY_180 = 5;
    public static final short CE_ARROW_3_WAY = 6;
    public static final short CE_ARROW_4_WAY = 7;
    public static final short CE_INVERTER = 8;
    /**
     * The plain circuits, codes 9 to 14, and the inverted ones, codes 15 to 20, list the colours
     * in the same order. An inverted code is therefore the plain code plus 6: red 9 becomes 15.
     */
    public static final short CE_RED_CIRCUIT = 9;
    public static final short CE_BLUE_CIRCUIT = 10;
    public static final short CE_YELLOW_CIRCUIT = 11;
    public static final short CE_GREEN_CIRCUIT = 12;
    public static final short CE_ORANGE_CIRCUIT = 13;
    public static final short CE_PURPLE_CIRCUIT = 14;
    public static final short CE_IVERT_RED_CIRCUIT = 15;
    public static final short CE_IVERT_BLUE_CIRCUIT = 16;
    public static final short CE_IVERT_YELLOW_CIRCUIT = 17;
    public static final short CE_IVERT_GREEN_CIRCUIT = 18;
    public static final short CE_IVERT_ORANGE_CIRCUIT = 19;
    public static final short CE_IVERT_PURPLE_CIRCUIT = 20;
    /**
     * Marks an empty control cell. The loader stores control bytes signed, so a 0xFF byte in the
     * file reads as -1, which matches this value.
     */
    public static final short CE_VOID = -1;

    // Possibilities for control elements, one bitmask per rotation
    // 1 way
    public static short control_element_arrow_1_way_possibilities[] = { 1, 2, 4, 8, };

    // 2 way 90
    public static short control_element_arrow_2_way_90_possibilities[] = { 3, 6, 12, 9, };

    // 2 way 180
    public static short control_element_arrow_2_way_180_possibilities[] = { 5, 10, 5, 10, };

    // 3 way
    public static short control_element_arrow_3_way_possibilities[] = { 7, 14, 13, 11, };

    // 4 way
    public static short control_element_arrow_4_way_possibilities[] = { 15, 15, 15, 15, };

    // All arrow possibilities
    public static short[][] control_element_arrow_possibilities = {
            control_element_arrow_1_way_possibilities,
            control_element_arrow_2_way_90_possibilities,
            control_element_arrow_2_way_180_possibilities,
            control_element_arrow_3_way_possibilities,
            control_element_arrow_4_way_possibilities,
    };

    // Test circuit element array
    public static short[] CES_test = {
            CE_ARROW_1_WAY_N, CE_ARROW_1_WAY_E, CE_ARROW_1_WAY_S, CE_ARROW_1_WAY_W,
            -1, -1, -1, -1,
            -1, -1, -1, -1,
            -1, -1, -1, -1,
            -1, -1, -1, -1,
            -1, -1, -1, -1,
            -1, -1, -1, -1,
            -1, -1, -1, -1,
            CE_RED_CIRCUIT, CE_BLUE_CIRCUIT, CE_YELLOW_CIRCUIT, CE_GREEN_CIRCUIT,
            CE_ORANGE_CIRCUIT, CE_PURPLE_CIRCUIT, -1, -1,
            -1, -1, -1, -1,
            CE_INVERTER, -1, -1, -1,
            CE_IVERT_RED_CIRCUIT, CE_IVERT_BLUE_CIRCUIT, CE_IVERT_YELLOW_CIRCUIT, CE_IVERT_GREEN_CIRCUIT,
            CE_IVERT_ORANGE_CIRCUIT, CE_IVERT_PURPLE_CIRCUIT, };
}
