package com.callaria.doctorwho.components;

import java.util.Comparator;

/**
 * Orders billboards far to near by squared camera distance, so sorting with it draws distant ones
 * first, as blending needs. Equal distances return 0, so ties keep no set order.
 */
public class BillboardComparator implements Comparator<BillboardInstance>
{
	public int compare(BillboardInstance o1, BillboardInstance o2) 
	{
		//Assume they are equal
		int iReturn = 0;
		//Get the difference in depth
		float fDiff = o2.mfSquaredDistanceToCam - o1.mfSquaredDistanceToCam;
		//If there is an actual difference in depth
		if(fDiff != 0.0f)
		{
			//If the difference is negative
			if(fDiff < 0.0f)
			{
				//The first item is further from the camera than the second, so it comes first
				iReturn  = -1;
			}
			//Difference is positive
			else
			{
				//The second item is further from the camera than the first, so it comes first
				iReturn = 1;
			}
		}
		//Return the result
		return iReturn;
	}//End Compare()
}
