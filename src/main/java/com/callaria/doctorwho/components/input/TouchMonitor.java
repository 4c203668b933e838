/*
 * Follows one touch from a shared list of touches through a rectangular zone, frame by frame, and
 * derives bit flags, angles and normalized distances from it. Update is the driver: it either
 * captures a touch that qualifies, or refreshes the position of the one already held. The geometry
 * queries read the positions that Update stored. Init or SetZone supply the bounds and the scale
 * factors those queries use. Each query returns a sentinel while no touch is held.
 */
package com.callaria.doctorwho.components.input;

import com.callaria.doctorwho.utilities.SCUtilities;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * Tracks at most one touch at a time inside a rectangular zone and reports its flags, angle and
 * distance relative to a zone or touch origin; call Init before use, since the arrays start at
 * zero and the normalizers stay 0 until then (or until SetZone).
 */
public class TouchMonitor {

	/**
	 * Result-type selectors for GetAngleFromCentre; only DEGREES is tested, so RADS or any other
	 * value yields radians.
	 */
	public static final int	DEGREES				= 1;

	public static final int	TRUE				= 1;
	public static final int	FALSE				= 0;

	public static final int	NULL				= -1;
	public static final int	FLAG_NULL			= 0;

	/**
	 * Bit values combined into mdwFlags by Update; several can be set in one frame, such as
	 * TOUCH_UP together with a captured touch's final position.
	 */
	public static final int	FLAG_TOUCH_DOWN		= 1;	// 0000 0001
	public static final int	FLAG_TOUCH_UP		= 2;	// 0000 0010
	public static final int	FLAG_FIRST_TOUCH	= 4;	// 0000 0100
	public static final int INVALID_TOUCH_ANGLE = -1;
	public static final int FLAG_FIRST_TOUCH_OUTSIDE_ZONE = 8; // 0000 1000
	
	public static final int	RADS				= 0;

	/**
	 * Only read by GetName and GetHashCode; it takes no part in tracking.
	 */
	private String												mstrName;

	/**
	 * The touch currently owned by this monitor, or null; every query that depends on a touch
	 * checks this before reading madwTouch.
	 */
	private Touch												mTouchReference;

	private boolean												mbEnabled;
	private boolean												mbOneTouch;
	private boolean												mbStartInZone;
	private boolean												mbStayInZone;
	private boolean												mbUseTouchAsOrigin;

	private int													mdwFlags;
	/**
	 * Flags from the previous Update call, so callers can detect a change such as DOWN in the last
	 * frame and UP in this one.
	 */
	private int													mdwPrevFlags;

	public void SetEnabled(final boolean inbEnabled)
	{
		mbEnabled = inbEnabled;
	}

	public boolean GetEnabled()
	{
		return mbEnabled;
	}

	public void SetOneTouch(final boolean inbOneTouch)
	{
		mbOneTouch = inbOneTouch;
	}

	public boolean GetOneTouch()
	{
		return mbOneTouch;
	}

	public void SetStartInZone(final boolean inbStartInZone)
	{
		mbStartInZone = inbStartInZone;
	}

	public boolean GetStartInZone()
	{
		return mbStartInZone;
	}

	public void SetStayInZone(final boolean inbStayInZone)
	{
		mbStayInZone = inbStayInZone;
	}

	public boolean GetStayInZone()
	{
		return mbStayInZone;
	}

	public void SetUseTouchAsOrigin(final boolean inbUseTouchAsOrigin)
	{
		mbUseTouchAsOrigin = inbUseTouchAsOrigin;
	}

	public boolean GetUseTouchAsOrigin()
	{
		return mbUseTouchAsOrigin;
	}

	public void SetFlags(final int indwFlags)
	{
		mdwFlags = indwFlags;
	}

	public final int GetFlags()
	{
		return mdwFlags;
	}

	private void SetPrevFlags(final int indwFlags)
	{
		mdwPrevFlags = indwFlags;
	}

	public final int GetPrevFlags()
	{
		return mdwPrevFlags;
	}

	private int[]												madwZoneMin;
	private int[]												madwZoneMax;
	private int[]												madwZoneOrigin;
	private int[]												madwTouchOrigin;

	/**
	 * Last position recorded by Update; it keeps that value after the reference is dropped, so
	 * GetTouchX/Y still return the final point.
	 */
	private int[]												madwTouch;
	private int[]												madwPrevTouch;
	/**
	 * Reference point for the threshold checks; it moves only when a threshold is exceeded, or
	 * when a touch is captured or Init runs.
	 */
	private int[]												madwAnchorTouch;

	private int													mdwWidth;
	private int													mdwHeight;

	/**
	 * Reciprocals of zone width and height, or 0 for a degenerate zone, which makes every
	 * normalized result 0.
	 */
	private float												mfDistanceNormalizerX;
	private float												mfDistanceNormalizerY;

	public final int GetTouchX()
	{
		return madwTouch[0];
	}

	public int[] GetZoneMin()
	{
		return madwZoneMin;
	}

	/**
	 * Returns -1 for an axis outside 0..1 instead of throwing.
	 */
	public int GetZoneMin(final int indwAxis)
	{
		if (indwAxis >= 0 && indwAxis <= 1)
			return madwZoneMin[indwAxis];

		return -1;
	}

	public int[] GetZoneMax()
	{
		return madwZoneMax;
	}

	public int GetZoneMax(final int indwAxis)
	{
		if (indwAxis >= 0 && indwAxis <= 1)
			return madwZoneMax[indwAxis];

		return -1;
	}

	public final int GetTouchY()
	{
		return madwTouch[1];
	}

	/**
	 * -1 while no touch is held.
	 */
	public final int GetTouchIndex()
	{
		return mTouchReference != null ? mTouchReference.GetId() : -1;
	}

	public TouchMonitor(final String instrName)
	{
		mstrName = instrName;
		madwZoneMin = new int[2];
		madwZoneMax = new int[2];
		madwZoneOrigin = new int[2];
		madwTouchOrigin = new int[2];
		madwTouch = new int[2];
		madwPrevTouch = new int[2];
		madwAnchorTouch = new int[2];
	}

	public void Init(final int indwZoneMinX, final int indwZoneMinY, final int indwZoneMaxX, final int indwZoneMaxY, final int indwZoneOriginX, final int indwZoneOriginY)
	{
		madwZoneMin[0] = indwZoneMinX;
		madwZoneMin[1] = indwZoneMinY;
		madwZoneMax[0] = indwZoneMaxX;
		madwZoneMax[1] = indwZoneMaxY;
		madwZoneOrigin[0] = indwZoneOriginX;
		madwZoneOrigin[1] = indwZoneOriginY;
		// The anchor starts at the zone origin so threshold deltas before the first capture are
		// measured from it.
		madwAnchorTouch[0] = madwZoneOrigin[0];
		madwAnchorTouch[1] = madwZoneOrigin[1];
		mTouchReference = null;

		mdwWidth = madwZoneMax[0] - madwZoneMin[0];
		mdwHeight = madwZoneMax[1] - madwZoneMin[1];

		if (mdwWidth > 0 && mdwHeight > 0)
		{
			mfDistanceNormalizerX = 1.0f / mdwWidth;
			mfDistanceNormalizerY = 1.0f / mdwHeight;
		}
		else
			mfDistanceNormalizerX = mfDistanceNormalizerY = 0;

		mdwPrevFlags = FLAG_NULL;
		mdwFlags = FLAG_NULL;

		// Resets every behaviour option to its default, overwriting anything set before this call.
		mbEnabled = true;
		mbOneTouch = false;
		mbStartInZone = true;
		mbStayInZone = false;
		mbUseTouchAsOrigin = false;
	}

	public String GetName()
	{
		return mstrName;
	}

	/**
	 * Named with a capital G, so it does not override Object.hashCode and hash collections never
	 * call it; a null name gives 0.
	 */
	public int GetHashCode()
	{
		return mstrName != null ? mstrName.hashCode() : 0;
	}

	/**
	 * Unlike Init, this keeps the origin unless inbAutoOrigin is set, and it leaves the touch,
	 * anchor, flags and options untouched.
	 */
	public void SetZone(final int indwX, final int indwY, final int indwWidth, final int indwHeight, final boolean inbAutoOrigin)
	{
		madwZoneMin[0] = indwX;
		madwZoneMin[1] = indwY;
		madwZoneMax[0] = indwX + indwWidth;
		madwZoneMax[1] = indwY + indwHeight;

		mdwWidth = indwWidth;
		mdwHeight = indwHeight;

		if (mdwWidth > 0 && mdwHeight > 0)
		{
			mfDistanceNormalizerX = 1.0f / mdwWidth;
			mfDistanceNormalizerY = 1.0f / mdwHeight;
		}
		else
			mfDistanceNormalizerX = mfDistanceNormalizerY = 0;

		if (inbAutoOrigin == true)
		{
			// Centre uses integer halving: x=10, width=101 gives 10+50=60.
			madwZoneOrigin[0] = (indwWidth >> 1) + indwX;
			madwZoneOrigin[1] = (indwHeight >> 1) + indwY;
		}
	}

	/**
	 * Min edges are inclusive and max edges exclusive; with min 0 and max 100, x=100 is outside.
	 */
	public boolean IsTouchInZone(final int indwX, final int indwY)
	{
		boolean bResult = false;

		if (indwX >= madwZoneMin[0] && indwX < madwZoneMax[0] && indwY >= madwZoneMin[1] && indwY < madwZoneMax[1])
			bResult = true;

		return bResult;
	}

	private boolean IsTouchInZone(final int[] inadwPoint)
	{
		return IsTouchInZone(inadwPoint[0], inadwPoint[1]);
	}

	/**
	 * Returns INVALID_TOUCH_ANGLE (-1) when no touch is held or the touch sits exactly on the
	 * origin.
	 */
	public float GetAngleFromCentre(final int indwResultType)
	{
		float fResult = INVALID_TOUCH_ANGLE;

		if (mTouchReference != null)
		{
			int dwOriginX;
			int dwOriginY;

			int dwTouchX = madwTouch[0];
			int dwTouchY = madwTouch[1];

			if (!mbUseTouchAsOrigin)
			{
				dwOriginX = madwZoneOrigin[0];
				dwOriginY = madwZoneOrigin[1];
			}
			else
			{
				dwOriginX = madwTouchOrigin[0];
				dwOriginY = madwTouchOrigin[1];
			}

			if (dwTouchX != dwOriginX || dwTouchY != dwOriginY)
			{
				// The x delta is the first atan2 argument, so 0 lies along +Y. A touch 10 right of
				// the origin gives atan2(10,0), which is π/2.
				fResult = (float) Math.atan2(dwTouchX - dwOriginX, dwTouchY - dwOriginY);

				if (indwResultType == DEGREES)
				{
					// In degrees the result is offset by 90 and folded back by 360 only when it
					// exceeds 360; results below 0 are not adjusted.
					fResult = (((float) SCUtilities.RadToDeg(fResult)) + 90.0f);

					if (fResult > 360.0f)
						fResult -= 360.0f;
				}
			}
		}

		return fResult;
	}

	/**
	 * Takes the origin from the caller instead of the zone or the touch origin. In degrees no 90
	 * offset or wrap is applied.
	 */
	public float GetAngleFromCentre(final int indwResultType, int indwOriginX, int indwOriginY)
	{
		float fResult = INVALID_TOUCH_ANGLE;

		if (mTouchReference != null)
		{
			int dwOriginX = indwOriginX;
			int dwOriginY = indwOriginY;
			int dwTouchX = madwTouch[1];
			int dwTouchY = madwTouch[0];

			if (dwTouchX != dwOriginX || dwTouchY != dwOriginY)
			{
				fResult = (float) Math.atan2(dwTouchX - dwOriginX, dwOriginY - dwTouchY);

				if (indwResultType == DEGREES)
					fResult = ((float) SCUtilities.RadToDeg(fResult));
			}
		}

		return fResult;
	}

	public float GetOriginRelativeTouchNormalizedX()
	{
		float f;

		if (mTouchReference != null)
		{
			final float fOriginX;

			if (mbUseTouchAsOrigin == false)
				fOriginX = madwZoneOrigin[0];
			else
				fOriginX = madwTouchOrigin[0];

			// Origin 50, touch 75, width 100 gives (75-50)*0.01 = 0.25; the sign shows the side of
			// the origin.
			f = (float) (madwTouch[0] - fOriginX) * mfDistanceNormalizerX;
		}
		else
			f = -1.0f;

		return f;
	}

	public float GetOriginRelativeTouchNormalizedY()
	{
		float f;

		if (mTouchReference != null)
		{
			final float fOriginY;

			if (mbUseTouchAsOrigin == false)
				fOriginY = madwZoneOrigin[1];
			else
				fOriginY = madwTouchOrigin[1];

			f = (float) (madwTouch[1] - fOriginY) * mfDistanceNormalizerY;
		}
		else
			f = -1.0f;

		return f;
	}

	/**
	 * Returns -1 when no touch is held.
	 */
	public float GetDistanceFromCentreNormalized()
	{
		float fResult = -1.0f;

		if (mTouchReference != null)
		{
			float fOriginX;
			float fOriginY;

			if (!mbUseTouchAsOrigin)
			{
				fOriginX = madwZoneOrigin[0];
				fOriginY = madwZoneOrigin[1];
			}
			else
			{
				fOriginX = madwTouchOrigin[0];
				fOriginY = madwTouchOrigin[1];
			}

			float fDeltaX = madwTouch[0] - fOriginX;
			float fDeltaY = madwTouch[1] - fOriginY;

			float fHypsq = fDeltaX * fDeltaX + fDeltaY * fDeltaY;

			// Both axes are scaled by the height reciprocal. Origin (50,50), touch (80,90), height
			// 100: hypotenuse 50, result 0.5.
			fResult = (float) Math.sqrt(fHypsq) * mfDistanceNormalizerY;
		}

		return fResult;
	}

	public float GetDistanceFromCentreNormalized(int indwOriginX, int indwOriginY)
	{
		float fResult = -1.0f;

		if (mTouchReference != null)
		{
			float fOriginX = indwOriginX;
			float fOriginY = indwOriginY;

			float fDeltaX = madwTouch[1] - fOriginX;
			float fDeltaY = madwTouch[0] - fOriginY;

			float fHypsq = fDeltaX * fDeltaX + fDeltaY * fDeltaY;

			fResult = (float) Math.sqrt(fHypsq) * mfDistanceNormalizerY;
		}

		return fResult;
	}

	/**
	 * Reports movement in steps: the delta is returned, and the anchor advances, only when it
	 * exceeds the threshold. Anchor 100, threshold 20: touch 125 returns 25 and moves the anchor
	 * to 125, then touch 130 returns 0.
	 */
	public int HasTouchExceededThresholdX(final int indwThreshold)
	{
		int dwDelta = madwTouch[0] - madwAnchorTouch[0];

		if ((dwDelta < 0 && dwDelta < -indwThreshold) || (dwDelta > 0 && dwDelta > indwThreshold))
			madwAnchorTouch[0] = madwTouch[0];
		else
			dwDelta = 0;

		return dwDelta;
	}

	/**
	 * Same stepping as the X version, but the threshold is a float compared against the int delta.
	 */
	public int HasTouchExceededThresholdY(final float indwThreshold)
	{
		int dwTouchY = madwTouch[1];
		int dwDelta = dwTouchY - madwAnchorTouch[1];

		if ((dwDelta < 0 && dwDelta < -indwThreshold) || (dwDelta > 0 && dwDelta > indwThreshold))
			madwAnchorTouch[1] = dwTouchY;
		else
			dwDelta = 0;

		return dwDelta;
	}

	/**
	 * Returns null, not an empty table, when no touch inside the zone has taps. Entries are keyed
	 * by touch id as text, and a later touch with the same id overwrites the earlier one.
	 */
	public Hashtable<String, Integer> GetTapCount(LinkedList<Touch> inTouches)
	{
		Hashtable<String, Integer> htResult = null;

		for (Touch T : inTouches)
		{
			if (IsTouchInZone(T.GetLocation()))
			{
				int dwTouchTaps = T.GetTaps();

				if (dwTouchTaps > 0)
				{
					if (htResult != null)
						htResult.put(Integer.toString(T.GetId()), new Integer(dwTouchTaps));
					else
					{
						htResult = new Hashtable<String, Integer>();
						htResult.put(Integer.toString(T.GetId()), new Integer(dwTouchTaps));
					}
				}
			}
		}

		return htResult;
	}

	/**
	 * -1 when nothing is held or the held touch's id is not in the list; otherwise TRUE or FALSE.
	 */
	public int IsTouchStarted(LinkedList<Touch> inTouches)
	{
		int dwResult = -1;

		for (Touch T : inTouches)
			if (mTouchReference != null && T.GetId() == mTouchReference.GetId())
			{
				dwResult = T.GetStarted() ? TRUE : FALSE;
				break;
			}

		return dwResult;
	}

	public int IsTouchFinished(LinkedList<Touch> inTouches)
	{
		int dwResult = -1;

		for (Touch T : inTouches)
			if (mTouchReference != null && T.GetId() == mTouchReference.GetId())
			{
				dwResult = T.GetFinished() ? TRUE : FALSE;
				break;
			}

		return dwResult;
	}

	/**
	 * Call once per frame with the current touches. The return value says whether a touch was in
	 * the zone this frame, which can be true even if none was captured.
	 */
	public boolean Update(LinkedList<Touch> inTouches)
	{
		boolean bResult = false;
		int dwTouchFlags = FLAG_NULL;

		boolean bTouchInZone;
		boolean bTouchStarted;
		boolean bTouchFinished;
		boolean bStartedInZone;

		// Capture phase: the first touch in the list that qualifies is taken; later touches are
		// not examined.
		if (mTouchReference == null && mbEnabled)
		{
			for (Touch T : inTouches)
			{
				int adwLoc[] = T.GetLocation();
				int dwTouchX = adwLoc[0];
				int dwTouchY = adwLoc[1];

				bTouchInZone = IsTouchInZone(dwTouchX, dwTouchY);

				if(bTouchInZone)
				{
					bTouchStarted = T.GetStarted();
					int[] adwStartPos = T.GetStartLocation();
					bStartedInZone = IsTouchInZone(adwStartPos[0], adwStartPos[1]);
					bResult = bTouchInZone;
					
					// A touch qualifies if it has started and not finished, and it began inside
					// the zone. With mbStartInZone off, any touch currently inside qualifies.
					if((bTouchStarted && bStartedInZone && !T.GetFinished()) || (!mbStartInZone))
					{
						mTouchReference = T;
	
						// Origin, current, previous and anchor all start at the capture point, so
						// relative queries read 0 on the first frame.
						madwTouchOrigin[0] = dwTouchX;
						madwTouchOrigin[1] = dwTouchY;
	
						madwTouch[0] = dwTouchX;
						madwTouch[1] = dwTouchY;
						
						madwPrevTouch[0] = dwTouchX;
						madwPrevTouch[1] = dwTouchY;
	
						madwAnchorTouch[0] = dwTouchX;
						madwAnchorTouch[1] = dwTouchY;
	
						// Plain assignment, which replaces an OUTSIDE_ZONE bit that an earlier
						// touch in the same scan may have set.
						dwTouchFlags = FLAG_FIRST_TOUCH;
	
						break;
					}
				}
				else if(dwTouchFlags == FLAG_NULL)
					dwTouchFlags |= FLAG_FIRST_TOUCH_OUTSIDE_ZONE;
			}
		}
		else if (mbEnabled && mTouchReference != null)
		{
			int adwLoc[] = mTouchReference.GetLocation();

			int dwTouchX = adwLoc[0];
			int dwTouchY = adwLoc[1];

			bTouchInZone = IsTouchInZone(dwTouchX, dwTouchY);
			bTouchStarted = mTouchReference.GetStarted();
			bTouchFinished = mTouchReference.GetFinished();
			
			madwPrevTouch[0] = madwTouch[0];
			madwPrevTouch[1] = madwTouch[1];
			
			madwTouch[0] = dwTouchX;
			madwTouch[1] = dwTouchY;

			// With mbOneTouch set, the touch stays held even after leaving the zone. Otherwise,
			// with mbStayInZone, leaving drops it, but this frame's flags are still computed from
			// it.
			if (mbOneTouch || (mbStayInZone && !bTouchInZone))
			{
				if (mbOneTouch == false)
					mTouchReference = null;
				else
					dwTouchFlags &= ~FLAG_FIRST_TOUCH;
			}

			if (bTouchStarted && !bTouchFinished)
				dwTouchFlags |= FLAG_TOUCH_DOWN;
			else if (bTouchFinished)
			{
				dwTouchFlags |= FLAG_TOUCH_UP;
				mTouchReference = null;
			}

			bResult = bTouchInZone;
		}
		else if(mbEnabled && inTouches.size() != 0)
			mTouchReference = null;
		else
			mTouchReference = null;
		
		// Order matters: the old flags must be saved before they are overwritten.
		SetPrevFlags(GetFlags());
		SetFlags(dwTouchFlags);
		
		return bResult;
	}

	/**
	 * Afterwards the arrays are null, so any position or zone query throws NullPointerException;
	 * Init cannot rebuild them.
	 */
	public void Release()
	{
		mstrName = null;
		madwZoneMin = null;
		madwZoneMax = null;
		madwZoneOrigin = null;
		madwTouchOrigin = null;
		madwTouch = null;
		madwPrevTouch = null;
		madwAnchorTouch = null;
	}
}
