/*
 * Boots the activity through DoctorWhoActivityTest.Start and follows one purchase of the first
 * non-UK pack through AndroidBillingManager. A request the store does not confirm must end in a
 * failed event, level 0 and nothing saved. A reported purchased state must end in an accepted
 * event, level 1 and the pack stored in the purchase data file. The main looper is idled after
 * each step so that the queued billing work has run before the checks.
 */
package com.callaria.doctorwho.androidnonuk.inappbilling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.callaria.doctorwho.DoctorWho;
import com.callaria.doctorwho.androidnonuk.DoctorWhoActivity;
import com.callaria.doctorwho.androidnonuk.DoctorWhoActivityTest;
import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.PurchaseState;
import com.callaria.doctorwho.inappbilling.IBillingManager.IAB_EVENT;
import com.callaria.doctorwho.inappbilling.PurchaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidBillingManagerTest
{
	@Test
	public void PackIsOwnedOnlyWhenTheStoreReportsItBought() throws Exception
	{
		DoctorWhoActivity activity = DoctorWhoActivityTest.Start();
		AndroidBillingManager billing = (AndroidBillingManager)((DoctorWho)activity.getApplicationListener()).GetBillingManager();
		shadowOf(Looper.getMainLooper()).idle();
		// After start-up and one idle, the stored transaction list is expected to have been
		// refreshed.
		assertTrue(billing.mDataFile.mbTransactionsUpdated);

		PurchaseManager purchases = new PurchaseManager();
		purchases.Initialise(billing);
		String strPack1 = purchases.GetProductStringFromInt(PurchaseManager.PRODUCT_NON_UK_PACK_1);
		billing.RequestPurchase(strPack1);
		// While a request is still pending, the pipeline refuses new ones.
		assertFalse(billing.RequestPipelineReadyForNewRequest());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(IAB_EVENT.IABE_FAILED, billing.GetEvents().getLast());
		assertEquals(0, purchases.GetPurchaseLevel());
		// A new BillingPurchaseDataFile reads back what is stored, so null shows the failed
		// request saved nothing.
		assertNull(new BillingPurchaseDataFile(activity).GetPurchases());

		// The billing service is told the same product id was PURCHASED. Only after this does the
		// level rise to 1 and the pack appear in the data file.
		billing.mBillingService.ReportPurchaseState(PurchaseState.PURCHASED, strPack1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(IAB_EVENT.IABE_ACCEPTED, billing.GetEvents().getLast());
		assertEquals(1, purchases.GetPurchaseLevel());
		assertArrayEquals(new String[] { strPack1 }, new BillingPurchaseDataFile(activity).GetPurchases());
	}
}
