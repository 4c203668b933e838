/*
 * Static helpers for a libGDX game: snapping the display size to supported resolutions, converting
 * and wrapping angles, formatting seconds as clock text, drawing bounded random numbers, and 3D
 * picking. CheckRayIntersection walks a RenderList's index buffer triangle by triangle through
 * RayIntersectsTriangle, which builds edges with the vector helpers further down, and keeps the
 * nearest hit. CheckLineBox tests a segment against an axis-aligned box by way of GetIntersection
 * and InBox. The only shared mutable state is the lazily created Random.
 */
package com.callaria.doctorwho.utilities;

import com.badlogic.gdx.Gdx;
import com.callaria.doctorwho.components.RenderList;

import java.util.Random;

public class SCUtilities
{
	public static final float VERY_SMALL_FLOAT   = 0.000001f;
	public static final float SMALL_FLOAT        = 0.001f;
	public static final float DEGREES_TO_RADIANS = 0.017453292f;
	/**
	 * Multiplying degrees by this gives a count of 45-degree sectors, e.g. 100 * (1/45) = 2.22;
	 * DEGREES_TO_4WAY does the same for 90-degree sectors.
	 */
	public static final float DEGREES_TO_8WAY    = (1/45.0f);
	public static final float DEGREES_TO_4WAY    = (1/90.0f);

	/**
	 * ASCII carriage-return and line-feed codes.
	 */
	public static final int FILE_CR = 13;
	public static final int FILE_LF = 10;
	
	/**
	 * Base angles pi/4 and 3pi/4 that Fastatan2 offsets from in the right and left half planes.
	 */
	private static final float ATAN2_CF1 = (float)(Math.PI / 4.0f);
	private static final float ATAN2_CF2 = (float)((3.0f * Math.PI) / 4.0f);
	
	// These lists define the supported screen resolutions, these are tested against whatever the current
	//  screen resolution is and if no match is found the default resolution (480x320) is assumed
	private static final int SUPPORTED_SCREEN_WIDTH[]  = new int[] { 800, 854 };
	/**
	 * Width and height are matched separately, so an 854x600 display reports 854 wide but 320
	 * high.
	 */
	private static final int SUPPORTED_SCREEN_HEIGHT[] = new int[] { 480 };
	
	/**
	 * Created on the first GetRandomLimit call and reused after that.
	 */
	private static Random mRandom = null;
	
	public static int GetScreenWidth()
	{
		// Get the actual screen width from the display window
		int dwActualScreenWidth = Gdx.app.getGraphics().getWidth();
		
		// Determine if this matches a supported resolution
		int dwSupportedScreenWidth = 480;
		// The first match wins; a 1024-wide window falls through the loop and reports 480.
		for (int i=0; i<SUPPORTED_SCREEN_WIDTH.length; i++)
		{
			if (SUPPORTED_SCREEN_WIDTH[i] == dwActualScreenWidth)
			{
				dwSupportedScreenWidth = dwActualScreenWidth;
				break;
			}
		}
		
		return dwSupportedScreenWidth;
	}
	
	public static int GetScreenHeight()
	{
		// Get the actual screen height from the display window
		int dwActualScreenHeight = Gdx.app.getGraphics().getHeight();
		
		// Determine if this matches a supported resolution
		int dwSupportedScreenHeight = 320;
		// Only a height of exactly 480 is accepted; every other height reports 320.
		for (int i=0; i<SUPPORTED_SCREEN_HEIGHT.length; i++)
		{
			if (SUPPORTED_SCREEN_HEIGHT[i] == dwActualScreenHeight)
			{
				dwSupportedScreenHeight = dwActualScreenHeight;
				break;
			}
		}
		
		return dwSupportedScreenHeight;
	}
	
	public static float DegToRad(float infTheta)
	{
		float fResult = (float)(infTheta / 180.0f * Math.PI);
		// One wrap maps inputs up to 540 degrees into (-pi, pi]: 270 degrees gives 4.712, above
		// pi, so it becomes -(6.283 - 4.712) = -1.571.
		if (fResult > Math.PI)
		{
			fResult = (float)-((Math.PI * 2.0) - fResult);
		}
		return fResult;
	}
	
	public static float RadToDeg(float infTheta)
	{
		float fResult = (float)((180.0 / Math.PI) * infTheta);
		// Negative results are shifted once by 360, so -pi/2 gives -90 and then 270.
		if (fResult < 0)
		{
			fResult += 360.0f;
		}
		return fResult;
	}
	
	public static float RotateAngleDeg(float infAngle, float infTheta)
	{
		float fResult = infAngle;
		// The sign of infAngle picks the direction: 350 with theta 20 gives 370 and wraps to 10,
		// while -10 with theta 5 gives -15 and wraps to 345. Exactly 360 is left as is, because
		// the test is strictly greater.
		if (infAngle >= 0.0f)
		{
			fResult += infTheta;
			if (fResult > 360.0f)
			{
				fResult -= 360.0f;
			}
		}
		else
		{
			fResult -= infTheta;
			if (fResult < 0.0f)
			{
				fResult += 360.0f;
			}
		}
		return fResult;
	}
	
	public static int GetRandomLimit(int indwLimit)
	{
		if (mRandom == null)
		{
			mRandom = new Random();
		}
		// A limit of 6 gives 0 to 5 for any non-negative draw; a limit of zero throws
		// ArithmeticException from the remainder.
		return (Math.abs(mRandom.nextInt()) % indwLimit);
	}
	
	public static String IntegerToTimeFormatStringMMSS(int inSecs)
	{
		// 125 seconds gives 2 and 5, so "02:05"; minutes are not capped, so 3725 gives "62:05".
		int Mins = inSecs / 60;
		int Secs = inSecs % 60;
		return (((Mins<10) ? "0":"") + Mins + 
					":" +
				((Secs<10) ? "0":"") + Secs);
	}
	
	public static String IntegerToTimeFormatStringHHMMSS(int inSecs)
	{
		// 3725 seconds gives 1 hour with 125 left, so "01:02:05".
		int Hrs = inSecs / 3600;
		int Rem = inSecs % 3600;
		int Mins = Rem / 60;
		int Secs = Rem % 60;
		return (((Hrs<10) ? "0":"") + Hrs +
					":" +
				((Mins<10) ? "0":"") + Mins +
					":" +
				((Secs<10) ? "0":"") + Secs);
	}
	 
	/**
	 * Piecewise-linear atan2 in radians. For x >= 0 the ratio runs from 1 to -1, so the angle
	 * spans 0 to pi/2 (y=1, x=1 gives ratio 0 and pi/4). For x < 0 it spans pi/2 to pi, and a
	 * negative y mirrors the result. x and y both zero divide 0 by 0 and give NaN.
	 */
	public static float Fastatan2(float inY, float inX)
	{
		float abs_y    = Math.abs(inY);
		float Angle;
		if (inX >= 0.0f)
		{
			float Result = (inX - abs_y) / (inX + abs_y);
			Angle = ATAN2_CF1 - ATAN2_CF1 * Result;
		}
		else
		{
			float Result = (inX + abs_y) / (abs_y - inX);
			Angle = ATAN2_CF2 - ATAN2_CF1 * Result;
		}
		return (inY < 0.0f) ? -Angle : Angle;
	}
	
	public static float FixAngleRangeDegrees(float infAngle)
	{
		// Check for very large positive or negative angle values
		if ((infAngle < -3600.0f) || (infAngle > 3600.0f))
		{
			// Wrap to range -180 to +180
			infAngle = (float)Math.IEEEremainder(infAngle, 360.0f);
		}
		
		// Bring to range 0 to +360
		while (infAngle >= 360.0f)
		{
			infAngle -= 360;
		}
		while (infAngle < 0.0f)
		{
			infAngle += 360.0f;
		}
		
		return infAngle;
	}
	
	public static float ShortestRouteToAngleDegrees(float infStart, float infTarget)
	{
		float fRet   = 1.0f;
		// Signed shortest turn: start 350 and target 10 give delta -340, so magnitude 340 with
		// sign -1; since that exceeds 180 the sign flips and the magnitude becomes 20, returning
		// +20.
		float fDelta = infTarget - infStart;
		
		if (fDelta < 0.0f)
		{
			fDelta = -fDelta;
			fRet   = -fRet;
		}

		if (fDelta > 180.0f)
		{
			fRet = -fRet;
			fDelta = 360.0f - fDelta;
		}
		
		return (fRet * fDelta);
	}
	
	public static float AngleFromPointToPointDegrees(float inStart[], float inTarget[], int inAxis1, int inAxis2)
	{
		// With the target straight along +inAxis2, atan2 gives 0 and the result is 180; straight
		// along +inAxis1 it gives pi/2, so 90.
		return FixAngleRangeDegrees((float)Math.toDegrees(Math.PI - Math.atan2(inTarget[inAxis1]-inStart[inAxis1], inTarget[inAxis2]-inStart[inAxis2])));
	}
	
	public static void FloatArrayVectorNormalise(float [] inVector)
	{
		// Only the first three components are used; a zero vector divides by zero and fills the
		// array with NaN.
		float fMagnitude = (float)Math.sqrt((inVector[0]*inVector[0]) + (inVector[1]*inVector[1]) + (inVector[2]*inVector[2]));
		for (int i=0; i<3; i++)
		{
			inVector[i] /= fMagnitude;
		}
	}
	
	public static float FloatArrayVectorMagnitude(float [] inVector)
	{
		return (float)Math.sqrt((inVector[0]*inVector[0]) + (inVector[1]*inVector[1]) + (inVector[2]*inVector[2])); 
	}
	
	public static boolean CheckRayIntersection(RenderList inRenderList, float [] inafStart, float [] inafDirection, float infDistanceLimit, float [] outfIntersection)
	{
		// The limit is compared against squared distances, so it is itself a squared distance: 100
		// accepts hits within 10 units.
		float fDistanceSquared		  = infDistanceLimit;
		float [] afIntersectionPoint  = new float[3];
		float [] afIntersectionLine   = new float[3];
		boolean  bIntersection        = false;
		
		int dwTotl = inRenderList.GetNumActiveIndices();
		short[] awIndexData  = inRenderList.GetIndexData();
		float[] afVertexData = inRenderList.GetVertexData();
		
		// Number of floats per vertex in the vertex data
		int VE = 9;
		// Active indices are taken in threes, one triangle each; an index times VE reaches that
		// vertex's x, y, z at the start of its nine floats.
		for (int i=0; i<dwTotl; i+=3)
		{
			int index1 = awIndexData[i+0];
			int index2 = awIndexData[i+1];
			int index3 = awIndexData[i+2];
			
			float [] pos1 = new float[3];
			pos1[0] = afVertexData[(index1 * VE) + 0];
			pos1[1] = afVertexData[(index1 * VE) + 1];
			pos1[2] = afVertexData[(index1 * VE) + 2];
			
			float [] pos2 = new float[3];
			pos2[0] = afVertexData[(index2 * VE) + 0];
			pos2[1] = afVertexData[(index2 * VE) + 1];
			pos2[2] = afVertexData[(index2 * VE) + 2];
			
			float [] pos3 = new float[3];
			pos3[0] = afVertexData[(index3 * VE) + 0];
			pos3[1] = afVertexData[(index3 * VE) + 1];
			pos3[2] = afVertexData[(index3 * VE) + 2];
			
			float fIntersectionT = RayIntersectsTriangle(inafStart, inafDirection, pos1, pos2, pos3);
			
			// A negative value from RayIntersectsTriangle means no hit.
			if (fIntersectionT >= 0.0f)
			{
				// We hit a polygon, now we need to determine if it is closer than previous impacts
				afIntersectionPoint[0] = inafStart[0] + inafDirection[0] * fIntersectionT;
				afIntersectionPoint[1] = inafStart[1] + inafDirection[1] * fIntersectionT;
				afIntersectionPoint[2] = inafStart[2] + inafDirection[2] * fIntersectionT;
				
				// Squared distance from the ray start to the hit point
				afIntersectionLine[0] = afIntersectionPoint[0] - inafStart[0];
				afIntersectionLine[1] = afIntersectionPoint[1] - inafStart[1];
				afIntersectionLine[2] = afIntersectionPoint[2] - inafStart[2];
				
				float fIntersectionDistance = (afIntersectionLine[0] * afIntersectionLine[0]) + (afIntersectionLine[1] * afIntersectionLine[1]) + (afIntersectionLine[2] * afIntersectionLine[2]);
				// The strict comparison keeps the first of equally distant hits; outfIntersection
				// is written only on a closer hit, so it is untouched when false is returned.
				if (fIntersectionDistance < fDistanceSquared)
				{
					bIntersection   = true;
					fDistanceSquared = fIntersectionDistance;
					
					outfIntersection[0] = afIntersectionPoint[0];
					outfIntersection[1] = afIntersectionPoint[1];
					outfIntersection[2] = afIntersectionPoint[2];
				}
			}
		}
		
		return bIntersection;
	}
	
	/**
	 * Moller-Trumbore test: returns the distance along the ray in units of the direction's length,
	 * or -1 when the ray is parallel, passes outside the triangle, or hits at or behind the start.
	 */
	public static float RayIntersectsTriangle(float [] inafStart, float [] inafDirection, float [] inafPoint1, float [] inafPoint2, float [] inafPoint3)
	{
		float fT = -1.0f;
		float [] fs = new float[3];
		float [] fs1 = new float[3];
		float [] fs2 = new float[3];
		
		float [] afE1 = FloatArrayVectorFromPoints(inafPoint2, inafPoint1);
		float [] afE2 = FloatArrayVectorFromPoints(inafPoint3, inafPoint1);
		float [] afH  = FloatArrayVectorCrossProduct(inafDirection, afE2);
		float fA      = FloatArrayVectorDotProduct(afE1, afH);
		// A near-zero determinant means the ray is parallel to the triangle's plane.
		if ((fA > -0.00001f) && (fA < 0.00001f))
		{
			return -1.0f;
		}
		
		float fF = 1.0f / fA;
		float[] afS = FloatArrayVectorFromPoints(inafStart, inafPoint1);
		float fU = fF * FloatArrayVectorDotProduct(afS, afH);
		// u is the first barycentric coordinate; outside [0, 1] the hit lies beyond an edge.
		if ((fU < 0.0f) || (fU > 1.0f))
		{
			return -1.0f;
		}
		
		float[] afQ = FloatArrayVectorCrossProduct(afS, afE1);
		float fV    = fF * FloatArrayVectorDotProduct(inafDirection, afQ);
		if ((fV < 0.0f) || (fU + fV) > 1.0f)
		{
			return -1.0f;
		}
		
		fT = fF * FloatArrayVectorDotProduct(afE2, afQ);
		// Hits within 0.00001 of the start, or behind it, are rejected.
		if (fT > 0.00001f)
		{
			return fT;
		}
		
		return -1.0f;
	}
	
	/**
	 * Returns point1 minus point2, the vector from the second point to the first, so (p2, p1)
	 * gives the edge leaving p1.
	 */
	public static float [] FloatArrayVectorFromPoints(float [] inafPoint1, float [] inafPoint2)
	{
		float [] afOutput = new float [3];
		afOutput[0] = inafPoint1[0] - inafPoint2[0];
		afOutput[1] = inafPoint1[1] - inafPoint2[1];
		afOutput[2] = inafPoint1[2] - inafPoint2[2];
		return afOutput;
	}
	
	public static float [] FloatArrayVectorCrossProduct(float [] inafPoint1, float [] inafPoint2)
	{
		float [] afOutput = new float [3];
		afOutput[0] = (inafPoint1[1] * inafPoint2[2]) - (inafPoint1[2] * inafPoint2[1]);
		// The negated difference equals a2*b0 - a0*b2, the standard middle component.
		afOutput[1] = -1.0f * ((inafPoint1[0] * inafPoint2[2]) - (inafPoint1[2] * inafPoint2[0]));
		afOutput[2] = (inafPoint1[0] * inafPoint2[1]) - (inafPoint1[1] * inafPoint2[0]);
		return afOutput;
	}
	
	public static float FloatArrayVectorDotProduct(float [] inafPoint1, float [] inafPoint2)
	{
		return ((inafPoint1[0] * inafPoint2[0]) + (inafPoint1[1] * inafPoint2[1]) + (inafPoint1[2] * inafPoint2[2]));
	}
	
	public static boolean CheckLineBox (float [] afB1, float [] afB2, float [] afL1, float [] afL2, float [] afHit)
	{
    	// afB1 is the minimum corner and afB2 the maximum; a segment with both ends beyond the
    	// same face cannot touch the box.
    	if ((afL2[0]< afB1[0]) && (afL1[0]< afB1[0])) return false;
    	if ((afL2[0]> afB2[0]) && (afL1[0]> afB2[0])) return false;
    	if ((afL2[1]< afB1[1]) && (afL1[1]< afB1[1])) return false;
    	if ((afL2[1]> afB2[1]) && (afL1[1]> afB2[1])) return false;
    	if ((afL2[2]< afB1[2]) && (afL1[2]< afB1[2])) return false;
    	if ((afL2[2]> afB2[2]) && (afL1[2]> afB2[2])) return false;
    	// A start strictly inside returns true without writing afHit.
    	if ((afL1[0] > afB1[0]) && (afL1[0] < afB2[0]) &&
    		(afL1[1] > afB1[1]) && (afL1[1] < afB2[1]) &&
    		(afL1[2] > afB1[2]) && (afL1[2] < afB2[2]))
    	{
    		return true; 
    	}
    	// Faces are tried in the order min x, min y, min z, max x, max y, max z; the first
    	// crossing that lies within that face's other two ranges stays in afHit, though failed
    	// attempts may also have overwritten it.
    	if (((GetIntersection( afL1[0]-afB1[0], afL2[0]-afB1[0], afL1, afL2, afHit) > 0) && (InBox( afHit, afB1, afB2, 1) > 0)) || 
   	        ((GetIntersection( afL1[1]-afB1[1], afL2[1]-afB1[1], afL1, afL2, afHit) > 0) && (InBox( afHit, afB1, afB2, 2) > 0)) || 
    	    ((GetIntersection( afL1[2]-afB1[2], afL2[2]-afB1[2], afL1, afL2, afHit) > 0) && (InBox( afHit, afB1, afB2, 3) > 0)) || 
    		((GetIntersection( afL1[0]-afB2[0], afL2[0]-afB2[0], afL1, afL2, afHit) > 0) && (InBox( afHit, afB1, afB2, 1) > 0)) || 
    		((GetIntersection( afL1[1]-afB2[1], afL2[1]-afB2[1], afL1, afL2, afHit) > 0) && (InBox( afHit, afB1, afB2, 2) > 0)) || 
    		((GetIntersection( afL1[2]-afB2[2], afL2[2]-afB2[2], afL1, afL2, afHit) > 0) && (InBox( afHit, afB1, afB2, 3) > 0)))
    	{
    		return true;
    	}
    	return false;
	}
	
	public static int GetIntersection( float fDst1, float fDst2, float[] afP1, float[] afP2, float[] afHit)
	{
		// fDst1 and fDst2 are the ends' signed offsets from the plane; a product of zero or more
		// means both ends are on one side or touch it. Otherwise the fraction -d1/(d2-d1) locates
		// the crossing: d1 = -2 and d2 = 3 give 0.4 of the way from afP1.
		if ((fDst1 * fDst2) >= 0.0f) return 0;
        if (fDst1 == fDst2)          return 0; 
		for (int i=0; i<3; i++)
		{
			afHit[i] = afP1[i]+(afP2[i]-afP1[i])*(-fDst1/(fDst2-fDst1));
		}
		return 1;
	}
	
	/**
	 * dwAxis names the plane that was crossed (1 = x, 2 = y, 3 = z), and the hit must lie strictly
	 * inside the other two ranges, so touching an edge does not count.
	 */
	public static int InBox (float[] afHit, float[] afB1, float[] afB2, int dwAxis)
	{
		if ((dwAxis==1) && (afHit[2] > afB1[2]) && (afHit[2] < afB2[2]) && (afHit[1] > afB1[1]) && (afHit[1] < afB2[1])) return 1;
	    if ((dwAxis==2) && (afHit[2] > afB1[2]) && (afHit[2] < afB2[2]) && (afHit[0] > afB1[0]) && (afHit[0] < afB2[0])) return 1;
	    if ((dwAxis==3) && (afHit[0] > afB1[0]) && (afHit[0] < afB2[0]) && (afHit[1] > afB1[1]) && (afHit[1] < afB2[1])) return 1;
	    return 0;
	}
}
