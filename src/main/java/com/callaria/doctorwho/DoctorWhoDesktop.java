/*
 * Desktop entry point that builds the game with the PC versions of its services and opens it in an
 * LWJGL window titled "Doctor Who", 854 by 480 pixels.
 */
package com.callaria.doctorwho;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.callaria.doctorwho.components.BackButtonManager;
import com.callaria.doctorwho.components.OpenFeintPC;
import com.callaria.doctorwho.components.SoundStopper;
import com.callaria.doctorwho.inappbilling.PCBillingManager;

public class DoctorWhoDesktop 
{
	public static void main(String[] argv) 
	{		
		new LwjglApplication(new DoctorWho(new OpenFeintPC(), new PCBillingManager(), new SoundStopper(), new BackButtonManager()), "Doctor Who", 854, 480, false);		
	}
}
