package com.callaria.doctorwho.components.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.callaria.doctorwho.components.SCTimeManager;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Receives libGDX input, tracks up to two pointers as Touch objects, and owns the registered
 * TouchMonitors.
 */
public class TouchManager implements InputProcessor {
	
	private static final String DEBUG_TAG = "com.callaria.doctorwho.components.TouchManager";
	private static final int MAX_TOUCHES = 2;
	
	private ArrayList<TouchMonitor> malTouchMonitor = null;
	private int mdwActiveMonitors;
	
	public LinkedList<Touch>mllTouches = null;
	/**
	 * Bit n set means a live Touch with id n is in mllTouches; it must stay in step with that
	 * list.
	 */
	private int mdwTouchesMask;
	
	private boolean mbInputEventHappened;
	
	public TouchManager(final int indwMaxMonitors)
	{
		malTouchMonitor = new ArrayList<TouchMonitor>(indwMaxMonitors);
		malTouchMonitor.clear();
		mdwActiveMonitors = 0;
		
		mllTouches = new LinkedList<Touch>();
		mdwTouchesMask = 0x0;
		
		mbInputEventHappened = false;
		// Creating a manager replaces the app's current input processor.
		Gdx.input.setInputProcessor(this);
	}
	
	/**
	 * Initialise the given touch monitor
	 * @param inTouchMonitor
	 * @param infMinX
	 * @param infMinY
	 * @param infMaxX
	 * @param infMaxY
	 * @param inbNormalised
	 * If set, the minX, minY, maxX, maxY values are treated as normalised percentages (i.e. 0.0 - 1.0 range)
	 * and scaled to the screen size
	 */
	public void InitTouchMonitor(TouchMonitor inTouchMonitor, float infMinX, float infMinY, float infMaxX, float infMaxY, boolean inbNormalised)
	{
		// Origin is the centre of the zone
		float fMinX = infMinX;
		float fMinY = infMinY;
		float fMaxX = infMaxX;
		float fMaxY = infMaxY;
		// The origin is computed from the raw arguments and scaled afterwards, so in normalised
		// mode it is still the zone centre.
		float fOriginX = infMinX + ((infMaxX - infMinX) / 2.0f);
		float fOriginY = infMinY + ((infMaxY - infMinY) / 2.0f);
		
		// Scale the values to screen pixels
		
		int dwWidth = Gdx.graphics.getWidth();
		int dwHeight = Gdx.graphics.getHeight();
				
		if(inbNormalised)
		{
			fMinX	= infMinX 		* dwWidth; 
			fMinY 	= infMinY 		* dwHeight;
			fMaxX 	= infMaxX 		* dwWidth;
			fMaxY 	= infMaxY 		* dwHeight;
			fOriginX = fOriginX 	* dwWidth;
			fOriginY = fOriginY 	* dwHeight;
		}
		
		// Fractional pixel values are truncated by the int casts.
		inTouchMonitor.Init((int)fMinX, (int)fMinY, (int)fMaxX, (int)fMaxY, (int)fOriginX, (int)fOriginY);		
	    inTouchMonitor.SetStartInZone(true);			
	}
	
	/**
	 * Initialise the given touch monitor,
	 * The minX, minY, maxX and maxY values must be absolute screen position values
	 * @param inTouchMonitor
	 * @param indwMinX
	 * @param indwMinY
	 * @param indwMaxX
	 * @param indwMaxY
	 */
	public void InitTouchMonitor(TouchMonitor inTouchMonitor, int indwMinX, int indwMinY, int indwMaxX, int indwMaxY)
	{
		// Origin is the centre of the zone
		int dwMinX = indwMinX;
		int dwMinY = indwMinY;
		int dwMaxX = indwMaxX;
		int dwMaxY = indwMaxY;
		int dwOriginX = indwMinX + ((indwMaxX - indwMinX) >> 1);
		int dwOriginY = indwMinY + ((indwMaxY - indwMinY) >> 1);
		
		inTouchMonitor.Init(dwMinX, dwMinY, dwMaxX, dwMaxY, dwOriginX, dwOriginY);
	    inTouchMonitor.SetStartInZone(true);			
	}

	public int AddTouchMonitor(final String instrName)
	{
		// Create and register a new touch monitor
		TouchMonitor tm = new TouchMonitor(instrName);
		malTouchMonitor.add(tm);
		mdwActiveMonitors++;
		return tm.GetHashCode();
	}
	
	/**
	 * Removing inside the for-each is allowed only because the loop breaks straight after.
	 */
	public void RemoveTouchMonnitor(final int indwHashCode)
	{
		for(TouchMonitor TM : malTouchMonitor)
		{
			if(TM.GetHashCode() == indwHashCode)
			{
				malTouchMonitor.remove(TM);
				mdwActiveMonitors--;
				break;
			}
		}
	}
	
	public TouchMonitor GetTouchMonitor(final int indwHashCode)
	{
		TouchMonitor Result = null;
		
		for(TouchMonitor TM : malTouchMonitor)
		{
			if(TM.GetHashCode() == indwHashCode)
			{
				Result = TM;
				break;
			}
		}
		
		return Result;
	}
	
	public int GetTotalTouchMonitors()
	{
		return mdwActiveMonitors;
	}
	
	/**
	 * Update the touch manager.
	 * @return true if a touch input event has happened since the last update, else false
	 */
	public boolean Update()
	{	
		// Check if an input event has happened
		boolean bResult = mbInputEventHappened;
		
		// Reset the input flag
		mbInputEventHappened = false;
			
		// Finished touches are cleared only on an update with no new input event, so listeners see
		// a touch-up for at least one frame.
		if((!bResult)&&(mllTouches.size() > 0))
		{
			// Get the finished touches
			int dwIndex = 0;
			// Finished touches are collected first and removed afterwards, because removing during
			// the for-each would throw ConcurrentModificationException.
			Touch[] RemoveTouch = new Touch[mllTouches.size()];
			
			for(int i = 0; i < RemoveTouch.length; i++)
			{
				RemoveTouch[i] = null;
			}
			
			
		    for(Touch t:mllTouches)
		    {
		    	if(t.GetFinished())
		    	{
		    		RemoveTouch[dwIndex++] = t;
		    	}
		    }
		    
		    for(int i = 0; i < dwIndex; i++)
		    {
		    	Touch t = RemoveTouch[i];
		    	if(t != null)
		    	{
			    	t.SetFinished(true);
			    	mllTouches.remove(t);
			        // Clears the pointer's bit so its next touchDown is not taken as a duplicate.
			        mdwTouchesMask &= ~(0x1 << t.GetId());
		    	}
		    }
		}
		
		// return whether an input event has happened, to those listening
		return bResult;
	}
	
	/**
	 * Releases every monitor and empties the list; later lookups return null.
	 */
	public void Reset()
	{
		for(TouchMonitor TM : malTouchMonitor)
		{
			TM.Release();
		}
		malTouchMonitor.clear();
		mdwActiveMonitors = 0;		
	}
	
	public void Release()
	{
		Reset();
		
		malTouchMonitor = null;
	}
	
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		boolean bResult = false;
		
		// Note: we swap X/Y co-ords from input device to give standard aspect ratio as well as device rotation
		int dwTouchX = y;
		int dwTouchY = x;
		
		boolean bDuplicate = false;
		
		// Pointers at or above MAX_TOUCHES are ignored and report the event as not handled.
		if(pointer < MAX_TOUCHES)
		{
			// Check if there's already a touch with this id
	        // and kill it if so (not checking, but treating as a touch up or
	        // miss messages would be catastrophic)
	        if((mdwTouchesMask & (0x1 << pointer)) != 0)
	        {
	        	// A down on a pointer whose touch is unfinished drops the old touch and adds no new one;
	        	// a finished touch is dropped and replaced by the new one.
	        	for(Touch t:mllTouches)
			    {
			    	if(t.GetId() == pointer)
			    	{
			            bDuplicate = !t.GetFinished();
			            t.SetFinished(true);
			            mllTouches.remove(t);
				        mdwTouchesMask &= ~(0x1 << pointer);
				        break;
			    	}
			    }
	        }

			if(!bDuplicate) // only if not a duplicate
			{	
				// Add the new touch
				Touch t = new Touch();
				t.SetId(pointer);
				t.SetStartLocation(dwTouchX, dwTouchY);
				t.SetLocation(dwTouchX, dwTouchY);
				t.SetPrevLocation(dwTouchX, dwTouchY);
				t.SetStartTime(SCTimeManager.GetElapsedTimeAsInt());
				t.SetStarted(true);
				t.SetMoved(false);
				t.SetFinished(false);
				mllTouches.add(t);        
		        mdwTouchesMask |= (0x1 << pointer);
		        
		        Gdx.app.log(DEBUG_TAG,"Touched at X:"+dwTouchX+", Y:"+dwTouchY);
			}
			
			bResult = true;
		}

		// Notify when an input event has happened
		mbInputEventHappened = bResult;
		
		return bResult;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		
		boolean bResult = false;
		
		if(pointer < MAX_TOUCHES)
		{
			// The touch stays in the list, marked finished, until Update removes it.
			for(Touch t:mllTouches)
		    {        
		    	if(t.GetId() == pointer)
		    	{
		    		t.SetFinished(true);
		    		t.SetFinishTime(SCTimeManager.GetElapsedTimeAsInt());
		    		bResult = true;
		            break;
		    	}
		    }
		}
		
		// Notify when an input event has happened
		mbInputEventHappened = bResult;
	
		return bResult;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		boolean bResult = false;
		
		// Note: we swap X/Y co-ords from input device to give standard aspect ratio as well as device rotation
		int dwTouchX = y;
		int dwTouchY = x;
		
		if(pointer < MAX_TOUCHES)
		{
			for(Touch t:mllTouches)
		    {
		    	if(t.GetId() == pointer)
		    	{
		    		// The previous location is copied before the current one is overwritten, so
		    		// the last movement step can still be read.
		    		t.SetPrevLocation(t.GetLocation());
		            t.SetLocation(dwTouchX, dwTouchY);
		            t.SetMoved(true);
		            bResult = true;
		            break;
		    	}
		    }
		}
		
		// Notify when an input event has happened
		mbInputEventHappened = bResult;
	
		return bResult;
	}

	@Override
	public boolean scrolled(int indexX) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screeY) {
		return false;
	}
}
