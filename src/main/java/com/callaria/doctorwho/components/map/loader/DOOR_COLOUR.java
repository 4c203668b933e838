/*
 * Five door colours, whose ordinals run 0 to 4 in declaration order.
 */
package com.callaria.doctorwho.components.map.loader;

public enum DOOR_COLOUR
{
	BRONZE,
	SILVER,
	GOLD,
	OBJECTIVE,
	BLACK,
}
