package com.callaria.doctorwho.components.input;

import com.badlogic.gdx.math.Rectangle;
import com.callaria.doctorwho.components.SCTimeManager;

/**
 * One finger's state: start, current and previous positions, times, lifecycle flags and a tap
 * count.
 */
public class Touch {

	private static final float BOUNDARY_PIXELS = 30;
	private static final float FINGER_AREA_DIPS = 80;
	private static final float HALF_FINGER_AREA_DIPS = FINGER_AREA_DIPS * 0.5f;
	private static final long TIME_TAP_DELAY = 500l;
	/**
	 * A finished touch is marked for kill once 1000 ms have passed since it finished.
	 */
	private static final long TIME_KEEP_ALIVE = 1000l;
	
	public static final int X_AXIS = 0;
	public static final int Y_AXIS = 1;
	
	/**
	 * -1 until SetId; TouchManager uses the pointer index as the id.
	 */
	private int mdwId = -1; //< The unique identifier for this touch
	private int madwStartLoc[] = new int[2]; //< Position touch starts at
	private int madwLoc[] = new int[2]; //< Current position of touch
	private int madwPrevLoc[] = new int[2]; //< Previous position of touch
	
	private long mddwStartTime = 0; //< Time touch started
	private long mddwFinishTime = 0; //< Time touch finished
	
	private boolean mbStarted = false; //< Whether this touch has started
	private boolean mbMoved = false; //< Whether this touch has moved
	private boolean mbFinished = false; //< Whether this touch has finished
	private boolean mbKill = false; //< Whether this touch has expired
	
	private int mdwTaps = 0; //< Number of taps registered for this touch
	
	public Touch()
	{
		
	}
	
	public void SetId(final int indwId)
	{
        mdwId = indwId;
    }
    
    public final int GetId()
    {
        return mdwId;
    }
    
    public void SetStartLocation(final int indwX, final int indwY)
    {
        madwStartLoc[X_AXIS] = indwX;
    	madwStartLoc[Y_AXIS] = indwY;
    }
    
    /**
     * The internal array is returned, so callers writing to it change this touch.
     */
    public int[] GetStartLocation()
    {
        return madwStartLoc;
    }
    
    public void SetLocation(final int indwX, final int indwY)
    {
        madwLoc[X_AXIS] = indwX;
        madwLoc[Y_AXIS] = indwY;
    }
    
    public int[] GetLocation()
    {
        return madwLoc;
    }
 
    public void SetPrevLocation(final int indwX, final int indwY)
    {
        madwPrevLoc[X_AXIS] = indwX;
        madwPrevLoc[Y_AXIS] = indwY;
    }
    
    
    /**
     * Copies the two values, so passing GetLocation() does not alias the arrays.
     */
    public void SetPrevLocation(final int inaLoc[])
    {
        SetPrevLocation(inaLoc[X_AXIS], inaLoc[Y_AXIS]);
    
    }
    public int[] GetPrevLocation()
    {
        return madwPrevLoc;
    }
    
    public void SetStartTime(final long inddwTime)
    {
        mddwStartTime = inddwTime;
    }
   
    public final long GetStartTime()
    {
    	return mddwStartTime;
    }
    
    public void SetFinishTime(final long inddwTime)
    {
        mddwFinishTime = inddwTime;
    }
        
    public final long GetFinishTime()
    {
        return mddwFinishTime;
    }
    
    public void SetStarted(final boolean inbStarted)
    {
        mbStarted = inbStarted;
    }
    
    public final boolean GetStarted()
    {
        return mbStarted;
    }
    
    
    public void SetMoved(final boolean inbMoved)
    {
        mbMoved = inbMoved;
    }
    
    public final boolean GetMoved()
    {
        return mbMoved;
    }
    
    public void SetFinished(final boolean inbFinished)
    {
        mbFinished = inbFinished;
    }
    
    public final boolean GetFinished()
    {
    	return mbFinished;
    }
    
    public void SetKill(final boolean inbKill)
    {
        mbKill = inbKill;
    }
    
    public final boolean GetKill()
    {
        return mbKill;
    }
    
    private void SetTaps(final int indwTaps)
    {
        mdwTaps = indwTaps;
    }
    
    public final int GetTaps()
    {
        return mdwTaps;
    }
    
    /**
     * libGDX Rectangle takes x, y, width, height, so the area starts 30 px left of and above the
     * start point and is 60 px wide and high, a 60 px box centred on it.
     */
    public boolean IsPointAtStartLocation(final int indwX, final int indwY)
    {   
    	float fBoundary = BOUNDARY_PIXELS;
    	
    	Rectangle FingerArea = new Rectangle(
    			madwStartLoc[X_AXIS] - fBoundary, 
    			madwStartLoc[Y_AXIS] - fBoundary, 
    			fBoundary * 2, 
    			fBoundary * 2
    			);
    	
    	return FingerArea.contains(indwX, indwY);    	
    }
    
    /**
     * Only acts once the touch is both started and finished.
     */
    public void Update()
    {   	
        if((mbStarted)&&(mbFinished))
        {
        	long ddwElapsedTime = SCTimeManager.GetElapsedTimeAsInt();
        	
            // Allow the taps - update the number of taps for this touch that
            // fulfill criteria in the last TIME_TAP_DELAY
            if((madwStartLoc[X_AXIS] != -1)&&(madwStartLoc[Y_AXIS] != -1)&&
            		(ddwElapsedTime < (mddwStartTime + TIME_TAP_DELAY))&&IsPointAtStartLocation(madwLoc[X_AXIS], madwLoc[Y_AXIS]))
            {
            	SetTaps(GetTaps() + 1);
                madwStartLoc[X_AXIS] = -1;
                madwStartLoc[Y_AXIS] = -1;
            }
            if((ddwElapsedTime > mddwFinishTime + TIME_KEEP_ALIVE))
            {
                SetKill(true);
            }
        }
    }
    
    /**
     * Nulls the arrays; any later location call or Update on this touch throws
     * NullPointerException.
     */
    public void Release()
    {
    	madwStartLoc = null;
    	madwLoc = null;
    	madwPrevLoc = null;
    }
}
