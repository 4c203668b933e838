/*
 * Activity-side base for billing results. Subclasses implement the four callbacks. The package
 * helpers open the buy page from the held activity and queue purchase-state changes onto the given
 * handler. Because postPurchaseStateChange only posts a Runnable, onPurchaseStateChange runs later
 * on the handler's own thread, not on the thread that reported the change.
 */
package com.callaria.doctorwho.androidnonuk.inappbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.PurchaseState;
import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.ResponseCode;

/**
 * Receives the billing service's answers through ResponseHandler; purchase state changes are
 * handed to the activity's thread through the handler.
 */
public abstract class PurchaseObserver
{
	private final Activity mActivity;
	private final Handler mHandler;

	public PurchaseObserver(Activity inActivity, Handler inHandler)
	{
		mActivity = inActivity;
		mHandler = inHandler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, ResponseCode responseCode);

	void startBuyPageActivity(PendingIntent pendingIntent, Intent intent)
	{
		try
		{
			// Launches the pending intent with no fill-in flags. Any failure is only logged, so
			// the caller gets no error back.
			mActivity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		}
		catch (Exception e)
		{
			Log.e("PurchaseObserver", "Opening the buy page failed: " + e);
		}
	}

	void postPurchaseStateChange(final PurchaseState purchaseState, final String itemId,
			final int quantity, final long purchaseTime, final String developerPayload)
	{
		// The parameters are final so that the anonymous Runnable can capture them for the
		// deferred call.
		mHandler.post(new Runnable()
		{
			public void run()
			{
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}
}
