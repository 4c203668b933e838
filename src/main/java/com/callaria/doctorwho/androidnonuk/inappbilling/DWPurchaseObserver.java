/*
 * Turns billing callbacks into IAB_EVENT values queued on the AndroidBillingManager, and reports a
 * completed restore back to it.
 */
package com.callaria.doctorwho.androidnonuk.inappbilling;

import android.app.Activity;
import android.os.Handler;

import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.PurchaseState;
import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.ResponseCode;
import com.callaria.doctorwho.inappbilling.IBillingManager.IAB_EVENT;

public class DWPurchaseObserver
extends PurchaseObserver{

	public DWPurchaseObserver(Activity activity, Handler handler, AndroidBillingManager inBillingManager) {
		super(activity, handler);
        mBillingManager = inBillingManager;
	}

	@Override
	public void onBillingSupported(boolean supported) {

	}

	@Override
	public void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
	    int quantity, long purchaseTime, String developerPayload) {

		// PURCHASED maps to IABE_ACCEPTED and REFUNDED to IABE_REFUNDED; any other state, such as
		// CANCELED, becomes IABE_FAILED.
		if(purchaseState == PurchaseState.PURCHASED) {
    		mBillingManager.AddEvent(IAB_EVENT.IABE_ACCEPTED);
    	}
		else if(purchaseState == PurchaseState.REFUNDED) {
    		mBillingManager.AddEvent(IAB_EVENT.IABE_REFUNDED);
    	}
    	else {
    		mBillingManager.AddEvent(IAB_EVENT.IABE_FAILED);
    	}
	}

	@Override
	public void onRequestPurchaseResponse(BillingService.RequestPurchase request, ResponseCode responseCode) {
    	// RESULT_OK yields IABE_PENDING rather than IABE_ACCEPTED, which only
    	// onPurchaseStateChange raises.
    	if (responseCode == ResponseCode.RESULT_OK) {
    		mBillingManager.AddEvent(IAB_EVENT.IABE_PENDING);
    	}
    	else {
    		mBillingManager.AddEvent(IAB_EVENT.IABE_FAILED);
    	}
    }

	@Override
    public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, ResponseCode responseCode) {
    	// Marks the restore done whatever responseCode is; since the flag is saved, later launches
    	// do not request another restore.
    	mBillingManager.SetTransactionsRestored();
    }

	AndroidBillingManager mBillingManager;
}
