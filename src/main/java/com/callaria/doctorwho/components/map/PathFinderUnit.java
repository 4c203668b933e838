/*
 * One grid node with a score, a state and x, y coordinates, carrying two separate next and
 * previous reference pairs that the constructor stores as given.
 */
package com.callaria.doctorwho.components.map;

public class PathFinderUnit
{
	public PathFinderUnit()
	{
		mwScore = 0;
		mbyState = 0;
		mbyX = 0;
		mbyY = 0;
		mNext = null;
		mPrevious = null;
		mListNext = null;
		mListPrevious = null;
	}
	
	public PathFinderUnit(short inScore, char inbyState, char inbyX, char inbyY, PathFinderUnit inNext, PathFinderUnit inPrevious,
	PathFinderUnit inListNext, PathFinderUnit inListPrevious)
	{
		mwScore = inScore;
		// State and coordinates are char, an unsigned 16-bit type, so they range from 0 to 65535.
		mbyState = inbyState;
		mbyX = inbyX;
		mbyY = inbyY;
		mNext = inNext;
		mPrevious = inPrevious;
		mListNext = inListNext;
		mListPrevious = inListPrevious;
	}
	
	public short mwScore;
	public char mbyState;
	public char mbyX;
	public char mbyY;
	public PathFinderUnit mNext;
	public PathFinderUnit mPrevious;
	public PathFinderUnit mListNext;
	public PathFinderUnit mListPrevious;
}
