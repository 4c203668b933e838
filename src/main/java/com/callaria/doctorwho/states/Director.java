/*
 * Abstract base that queues game messages in one flat int buffer: AddGameMsg writes a code and its
 * parameters at a shared cursor, so reading them back with GetGameMsgAndIncriment needs
 * ResetMessageIndex first. Subclasses supply the tick update, touch handling and Begin/Resign
 * transitions.
 */
package com.callaria.doctorwho.states;

public abstract class Director {

	public static final int DIRECTOR_GAME = 0;
	public static final int DIRECTOR_FRONTEND = 1;
	public static final int NUM_DIRECTORS = 2;
	
	public static final int GAME_DIRECTOR_LOAD_FROM_RESOURCES = 0;
	public static final int GAME_DIRECTOR_LOAD_FROM_USER = 1; 
	
	public static final int MAX_GAME_MSG_DATA_SIZE = 64;
	/**
	 * Holds 64 ints in total; writing past the end throws ArrayIndexOutOfBoundsException.
	 */
	protected int[] madwGameMsgData = new int[MAX_GAME_MSG_DATA_SIZE]; 
	protected int mdwGameMsgIndex = 0;
	
	public int[] GetGameMsgData ( )
	{
		return madwGameMsgData;
	}
	
	public int GetGameMsgIndex ( )
	{
		return mdwGameMsgIndex;
	}
	
	public void ResetMessageIndex ( )
	{
		mdwGameMsgIndex = 0;
	}
	
	public int GetGameMsgAndIncriment ( )
	{
		// Reset does not clear the array, so reading past the written data returns earlier values
		// or zeros.
		int dwMsg = madwGameMsgData[mdwGameMsgIndex];
		mdwGameMsgIndex++;
		return dwMsg;
	}

	public void AddGameMsg ( int indwMsg, int[] indwParams )
	{
		// Each call uses 1 + params slots, e.g. 4 for three params; null params stores only the
		// code.
		madwGameMsgData[mdwGameMsgIndex++] = indwMsg;
		if (indwParams != null)
		{
			for (int dwParam : indwParams)
			{
				madwGameMsgData[mdwGameMsgIndex++] = dwParam;
			}
		}
	}
	
	public abstract void 	Update ( float dwTimeTickInSecs ) throws Exception ;
	public abstract void	UpdateTouches ( ) ;
    public abstract void 	Begin( int indwMsg, int indwParams ) ;
    public abstract void 	Resign( int indwMsg, int indwParams ) ;
    
}
