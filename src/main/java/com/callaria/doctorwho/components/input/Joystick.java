package com.callaria.doctorwho.components.input;

import com.badlogic.gdx.Gdx;
import com.callaria.doctorwho.utilities.SCUtilities;

import java.util.LinkedList;

/**
 * On-screen joystick driven by one TouchMonitor; Update must be called once per frame so the pad
 * eases back to rest while untouched.
 */
public class Joystick {
	private static final boolean DEBUG = true;
	private static final String DEBUG_TAG = "com.callaria.doctorwho.components.input.Joystick";
	
	private static final int INACTIVE_POSITION_X = 50; 
	private static final int INACTIVE_POSITION_Y = 50;
	private static final float RESET_SPEED = 0.3f;
	
	private TouchMonitor mTouchMonitor;
	
	private int mdwBaseWidth; //< Width of base pad
	private int mdwBaseHeight; //< Height of base pad
	private int mdwPadWidth; //< Width of moving pad
	private int mdwPadHeight; //< Height of moving pad
	
	private int mdwBaseX; //< X co-ord of base pad
	private int mdwBaseY; //< Y co-ord of base pad
	private int mdwPadX; //< X co-ord of moving pad
	private int mdwPadY; //< Y co-ord of moving pad
	
	private int mdwCentreX; //< X co-ord of centre position
	private int mdwCentreY; //< Y co-ord of centre position
	
	private float mfAngle;  //< Angle of push joystick is experiencing
	private float mfDistance;  //< Distance the pad is 'pushed'
	
	private boolean mbDraw; //< Whether the component is being pushed or not
	
	public Joystick(final TouchMonitor inTouchMonitor)
	{
		mTouchMonitor = inTouchMonitor;
		mfDistance = 0.0f;
        mfAngle = 0.0f;
        mbDraw = false;
	}
	
	/**
	 * Non-positive sizes are only logged and then stored anyway, so later centring maths still
	 * runs on them.
	 */
	public void SetSize(final int indwBaseWidth, final int indwBaseHeight,
			final int indwPadWidth, final int indwPadHeight)
	{
		if((indwBaseWidth <= 0)||(indwBaseHeight <= 0)||(indwPadWidth <= 0)||(indwPadHeight <= 0))
		{
			if(DEBUG)
			{
				log("SetSize() - Error: invalid size "+indwBaseWidth+", "+indwBaseHeight+", "+indwPadWidth+", "+indwPadHeight);
			}
		}
		
		mdwBaseWidth = indwBaseWidth;
		mdwBaseHeight = indwBaseHeight;
		mdwPadWidth = indwPadWidth;
		mdwPadHeight = indwPadHeight;
	}
	
	public void SetBasePositionFromCentre(final int indwCentreX, final int indwCentreY, boolean bUpdatePad)
	{
		// Halving with >> 1 places the base so the given point is its centre, e.g. width 100 at
		// centre 300 gives X 250.
		mdwBaseX = indwCentreX - (mdwBaseWidth >> 1);
		mdwBaseY = indwCentreY - (mdwBaseHeight >> 1);
		// The centre used for angle and distance comes from the monitor's touch with X and Y
		// swapped, not from the arguments.
		mdwCentreX = mTouchMonitor.GetTouchY();
    	mdwCentreY = mTouchMonitor.GetTouchX(); 
    	
    	if(bUpdatePad) SetPadPositionFromCentre(indwCentreX, indwCentreY);
	}
	
	public int GetBaseX()
	{
		return mdwBaseX;
	}
	
	public int GetBaseY()
	{
		return mdwBaseY;
	}
	
	public void SetPadPositionFromCentre(final int indwCentreX, final int indwCentreY)
	{
		// Pad width 40 at centre 300 gives pad X 280; odd widths round the half down.
		mdwPadX = indwCentreX - (mdwPadWidth >> 1);    	
    	mdwPadY = indwCentreY - (mdwPadHeight >> 1);
	}
	
	public int GetPadX()
	{
		return mdwPadX;
	}
	
	public int GetPadY()
	{
		return mdwPadY;
	}
	
	private void SetAngle(final float infAngle)
	{
		mfAngle = infAngle;
	}
	
	public final float GetAngle()
	{
		return mfAngle;
	}
	
	private void SetDistance(final float infDistance)
	{
		mfDistance = infDistance;
	}
	
	public final float GetDistance()
	{
		return mfDistance;
	}
	
	public final boolean GetDraw()
	{
		return mbDraw;
	}
	
	/**
	 * Any missing monitor, empty touch list or finished touch zeroes the distance, hides the
	 * joystick and moves the pad one step towards rest.
	 */
	public void Update(LinkedList<Touch> inTouches, int indwResultType)
	{
		if((mTouchMonitor != null)&&(inTouches != null))
		{
			// If there is an active touch
			if(inTouches.size() > 0){			
				if(mTouchMonitor.IsTouchFinished(inTouches) == 0)
				{
					int dwFlags = mTouchMonitor.GetFlags();
					
					// Set the position of the joystick relative to the touch co-ords
					int dwCentreX = mTouchMonitor.GetTouchY();
					// Touch X is flipped against the screen height while X and Y are swapped,
					// matching the rotated input co-ordinates.
					int dwCentreY = SCUtilities.GetScreenHeight() - mTouchMonitor.GetTouchX();
					
			    	// If flag 4 is set, set both base and pad position relative to touch
					if((dwFlags & 4) == 0)
			    	{
						SetPadPositionFromCentre(dwCentreX, dwCentreY);
			    	}
			    	else
			    	{
			    		SetBasePositionFromCentre(dwCentreX, dwCentreY, true);
			    	}
			    	
			    	// Set the angle the joystick is being moved at
			    	float fTempAngle = mTouchMonitor.GetAngleFromCentre(indwResultType, mdwCentreX, mdwCentreY); 
			    	SetAngle(fTempAngle);
			    		    	
			    	SetDistance(mTouchMonitor.GetDistanceFromCentreNormalized(mdwCentreX, mdwCentreY));
			    				    	
			    	// Set to draw the joystick in the latest position
			    	mbDraw = true;
				}
				else
				{
					// There is an active touch, but its finished
					
					// Set the distance to zero, as the player lifted their finger
					// so is no longer 'pushing' the joystick
					SetDistance(0.0f);
					
					// Set to not draw any joystick, as there was no touch
					mbDraw = false;
					
					ResetPosition(); // and reset the rest position
				}
			}
			else
			{
				// No touches for the joystick
				
				// Set the distance to zero, as the player lifted their finger
				// so is no longer 'pushing' the joystick
				SetDistance(0.0f);
				
				// Set to not draw any joystick, as there was no touch
				mbDraw = false;
				
				ResetPosition(); // and reset the rest position
			}	
		}
		else
		{
			// No touch monitor or touches for the joystick
			
			// Set the distance to zero, as the player lifted their finger
			// so is no longer 'pushing' the joystick
			SetDistance(0.0f);
			
			// Set to not draw any joystick, as there was no touch
			mbDraw = false;
			
			ResetPosition(); // and reset the rest position
		}
	}
	
	/**
	 * Each call covers 30% of the remaining gap, e.g. pad X 150 becomes (int)(-100 * 0.3) + 150 =
	 * 120. The int cast truncates towards zero, so the pad can stop a few pixels short once the
	 * step rounds to 0.
	 */
	protected void ResetPosition()
	{
		// Gradually return the moving pad to its inactive position
		if((mdwPadX != INACTIVE_POSITION_X)||(mdwPadY != INACTIVE_POSITION_Y))
		{
			mdwPadX = (int)((((float)INACTIVE_POSITION_X - (float)mdwPadX)) * RESET_SPEED) + mdwPadX;
			mdwPadY = (int)((((float)INACTIVE_POSITION_Y - (float)mdwPadY)) * RESET_SPEED) + mdwPadY;
		}
	}
	
	/**
	 * Only drops the monitor; later Update calls take the reset branch.
	 */
	public void Release()
	{
		mTouchMonitor = null;
	}
	
	private void log(final String instrMessage)
	{
		if(DEBUG) Gdx.app.log(DEBUG_TAG, instrMessage);
	}
}
