/*
 * Android implementation of the OpenFeint manager interface. Initialise builds settings from the
 * fixed game constants and starts the SDK with an empty delegate. Open shows the dashboard.
 * ActivateAchievement maps the game's integer index to an OpenFeint id string and unlocks it,
 * logging failures and showing a short toast when the SDK reports one.
 */
package com.callaria.doctorwho.androidnonuk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.ui.Dashboard;
import com.callaria.doctorwho.components.IOpenFeintManager;

public class OpenFeintAndroid extends IOpenFeintManager
{
	/**
	 * Used as the context for SDK initialisation and for failure toasts.
	 */
	Activity mActivity;	
	
    static final String gameName = "Doctor Who: Mazes of Time";	
    static final String gameKey = "YOUR_OPENFEINT_GAME_KEY";
    static final String gameSecret = "YOUR_OPENFEINT_GAME_SECRET";
    static final String gameID = "YOUR_OPENFEINT_GAME_ID";

    public OpenFeintAndroid(Activity inActivity)
    {
		super();		
		
		mActivity = inActivity;
	}

    @Override
    public void Initialise()
    {
        OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID);
        OpenFeint.initialize(mActivity, settings, new OpenFeintDelegate(){});
    }  
    
    @Override
    public void Open()
    {
    	Dashboard.open();
    }
    
    /**
     * A successful unlock is ignored. A failure reported through the callback is logged and shown
     * as a toast with its message, while an exception thrown when building or unlocking is only
     * logged. The index is not range-checked here; MapIDIntToIDString handles unknown values.
     */
    @Override
    public void ActivateAchievement(final int indwOpenFeint)
    {
    	final String strOpenFeintID = MapIDIntToIDString(indwOpenFeint);
    	try {
    		Achievement achievement = new Achievement( strOpenFeintID );
    		achievement.unlock( new Achievement.UnlockCB() {
				@Override
				public void onSuccess(boolean inbSomething) {
				}
				@Override
				public void onFailure( String exceptionMessage ) {
					Log.e("", "ERROR: Openfeint has failed to register achievement! (onFailure())");
					Toast.makeText( mActivity, "Error (" + exceptionMessage + ") unlocking achievement.", Toast.LENGTH_SHORT ).show();
				}
    		} );
    	} 
    	catch (Exception e) 
    	{
    		Log.e("", "ERROR: Openfeint has failed to register achievement! (Exception)");    		
    	}
   } 
    
    /**
     * Indices 0 to 16 each map to a fixed id. Any other value, including negatives, falls through
     * to a single-space string, which is passed to Achievement unchanged.
     */
    protected String MapIDIntToIDString(int indwOpenFeint)
    {
    	if(indwOpenFeint == 0)
    		return "673702";    	
    	else if(indwOpenFeint == 1)
    		return "687442";
    	else if(indwOpenFeint == 2)
    		return "687452";
    	else if(indwOpenFeint == 3)
    		return "687462";
    	else if(indwOpenFeint == 4)
    		return "687472";
    	else if(indwOpenFeint == 5)
    		return "687482";
    	else if(indwOpenFeint == 6)
    		return "687492";
    	else if(indwOpenFeint == 7)
    		return "687502"; 
    	else if(indwOpenFeint == 8)
    		return "687872";
    	else if(indwOpenFeint == 9)
    		return "687882";
    	else if(indwOpenFeint == 10)
    		return "687892";
    	else if(indwOpenFeint == 11)
    		return "687902";  
    	else if(indwOpenFeint == 12)
    		return "698682";
    	else if(indwOpenFeint == 13)
    		return "698692";
    	else if(indwOpenFeint == 14)
    		return "698702";   
    	else if(indwOpenFeint == 15)
    		return "698712";   
    	else if(indwOpenFeint == 16)
    		return "698722";   
    	
    	return " ";
    }
}
