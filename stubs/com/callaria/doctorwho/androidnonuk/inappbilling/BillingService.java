/*
 * STAND-IN for the Android Market in-app billing service, which cannot be reached here. It answers
 * through ResponseHandler as the store does for a player who has bought nothing: a purchase request
 * gets RESULT_SERVICE_UNAVAILABLE, a restore gets RESULT_OK and no purchases. Only a test's own call
 * to ReportPurchaseState reports a purchase.
 */
package com.callaria.doctorwho.androidnonuk.inappbilling;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.PurchaseState;
import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.ResponseCode;

public class BillingService
{
	private Context mContext = null;
	// Answers arrive later on the main thread, as the store's do.
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public class RequestPurchase
	{
	}

	public class RestoreTransactions
	{
	}

	public void setContext(Context inContext)
	{
		mContext = inContext;
	}

	public boolean requestPurchase(String inProductId, String inDeveloperPayload)
	{
		final RequestPurchase request = new RequestPurchase();
		mHandler.post(new Runnable()
		{
			public void run()
			{
				ResponseHandler.responseCodeReceived(mContext, request, ResponseCode.RESULT_SERVICE_UNAVAILABLE);
			}
		});
		return true;
	}

	public boolean restoreTransactions()
	{
		final RestoreTransactions request = new RestoreTransactions();
		mHandler.post(new Runnable()
		{
			public void run()
			{
				ResponseHandler.responseCodeReceived(mContext, request, ResponseCode.RESULT_OK);
			}
		});
		return true;
	}

	public void unbind()
	{
		// No service connection is ever bound, so there is nothing to release.
	}

	/**
	 * For tests only: reports a purchase state change for a product, as the store would after a
	 * purchase or refund.
	 */
	public void ReportPurchaseState(final PurchaseState inState, final String inProductId)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				ResponseHandler.purchaseResponse(mContext, inState, inProductId, "test-order", System.currentTimeMillis(), null);
			}
		});
	}
}
