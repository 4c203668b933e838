package com.callaria.doctorwho.components;

import com.callaria.doctorwho.states.GameDirector;

//Manages the system back button
public class BackButtonManager 
{
	//Flag to say whether a prompt should be displayed for the system back button,
	//i.e. pause menu, overworld menu etc
	boolean mbShouldDisplayPrompt = false;
	
	//The game director (helps perform internal functions)
	GameDirector mGameDirector = null;
	
	//Methods
	public boolean ShouldDisplayPrompt()
	{
		// Read by the back-button handler to choose between showing the exit prompt and its
		// default action.
		return mbShouldDisplayPrompt;
	}
	
	/*
	 * Displays prompt to the user asking them if they want to exit the application
	 */
	public void DisplayPrompt()
	{
		//If the game director exists
		if(mGameDirector != null)
		{
			//call the function to bring up the dialog box
			mGameDirector.DisplayExitPrompt();
		}
	}
	
	/*
	 * Sets the game director for the back button manager to use
	 */
	public void SetGameDirector(GameDirector inGameDirector)
	{
		//Update the local variable
		mGameDirector = inGameDirector;
	}
	
	/*
	 * Sets the value as to whether a prompt should be displayed to the user or not when the system back button is pressed
	 */
	public void SetShouldDisplayPrompt(boolean inShouldDisplay) 
	{
		// Callers set this as menus open and close; it stays at its last value until changed.
		mbShouldDisplayPrompt = inShouldDisplay;
	}
}
