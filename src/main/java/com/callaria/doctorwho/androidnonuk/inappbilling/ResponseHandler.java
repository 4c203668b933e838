/*
 * Holds, in static fields, the one purchase observer and one purchase data file that billing
 * responses are routed to, and exposes a static entry point for each kind of response. Each entry
 * point logs the outcome and then forwards to the observer if one is registered; purchase
 * responses are written to the data file before that.
 */
package com.callaria.doctorwho.androidnonuk.inappbilling;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.callaria.doctorwho.androidnonuk.inappbilling.BillingService.RequestPurchase;
import com.callaria.doctorwho.androidnonuk.inappbilling.BillingService.RestoreTransactions;
import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.PurchaseState;
import com.callaria.doctorwho.androidnonuk.inappbilling.Consts.ResponseCode;

public class ResponseHandler {
	private static final String TAG = "ResponseHandler";

	/**
	 * Must be registered before any purchase response arrives, because purchaseResponse uses it
	 * without a null check.
	 */
	private static BillingPurchaseDataFile mDataFile;
	private static PurchaseObserver sPurchaseObserver;



	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}


	public static synchronized void unregister(PurchaseObserver observer) {
		// Clears the field whatever observer is passed, even one other than the registered
		// observer.
		sPurchaseObserver = null;
	}

	public static void registerDataFile(BillingPurchaseDataFile inDataFile) {
		mDataFile = inDataFile;
	}

	public static void unregisterDataFile(BillingPurchaseDataFile inDataFile) {
		mDataFile = null;
	}


	/**
	 * Only logs and forwards; nothing here stores whether billing is supported.
	 */
	public static void checkBillingSupportedResponse(boolean supported) {
		if(supported == true) {
			Log.i("", ">>>>>>>>>>>>>>>>>>>>Billing supported.");
		}
		else {
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Billing not supported.");
		}
	    if (sPurchaseObserver != null) {
	        sPurchaseObserver.onBillingSupported(supported);
	    }	    
	}

	public static void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
		// With no observer registered, the buy page is not opened and the intent is dropped.
		if(sPurchaseObserver != null) {
			Log.i("", ">>>>>>>>>>>>>>>>>>>>Opening buy page activity.");
			sPurchaseObserver.startBuyPageActivity(pendingIntent, intent);
		}
	}


	public static void purchaseResponse(final Context context,
			final PurchaseState purchaseState, final String productID,
			String orderID, long purchaseTime, String developerPayload) {

		// Only logs; states not listed here go unlogged but are still saved and forwarded.
		switch(purchaseState)
		{
		case PURCHASED:
			Log.i("", ">>>>>>>>>>>>>>>>>>>>Purchase Response: PURCHASED on:" + productID);
			break;
		case CANCELED:
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response: CANCELED on:" + productID);
			break;
		case REFUNDED:
			Log.i("", ">>>>>>>>>>>>>>>>>>>>Purchase Response: REFUNDED on:" + productID);
			break;
		}
		// Saved before the observer check, so the file is updated even when no observer is
		// registered.
		mDataFile.SavePurchase(productID, purchaseState);

	    if (sPurchaseObserver != null) {
	        // Quantity is passed as 0 here.
	        sPurchaseObserver.postPurchaseStateChange(purchaseState, productID, 0, purchaseTime, developerPayload);
	    }
	}


	public static void responseCodeReceived(Context context,
			RequestPurchase request, ResponseCode responseCode) {
		
		// Each case only logs; the default also covers any code not listed.
		switch(responseCode) {
			case RESULT_OK:
				Log.i("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for PurchaseRequest: RESULT_OK");
				break;
			case RESULT_USER_CANCELED:
				Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for PurchaseRequest: RESULT_USER_CANCELED");
				break;
			case RESULT_SERVICE_UNAVAILABLE:
				Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for PurchaseRequest: RESULT_SERVICE_UNAVAILABLE");
				break;
			case RESULT_BILLING_UNAVAILABLE:
				Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for PurchaseRequest: RESULT_BILLING_UNAVAILABLE");
				break;
			case RESULT_ITEM_UNAVAILABLE:
				Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for PurchaseRequest: RESULT_ITEM_UNAVAILABLE");
				break;
			case RESULT_DEVELOPER_ERROR:
				Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for PurchaseRequest: RESULT_DEVELOPER_ERROR");
				break;
			case RESULT_ERROR:
				Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for PurchaseRequest: RESULT_ERROR");
				break;
			default:
				break;
		}
		
		// With the DWPurchaseObserver that AndroidBillingManager registers, RESULT_OK becomes
		// IABE_PENDING and any other code IABE_FAILED.
		if (sPurchaseObserver != null) {
			sPurchaseObserver.onRequestPurchaseResponse(request, responseCode);
		}
	}


	/**
	 * Overload chosen by the RestoreTransactions request type; it logs the same way but forwards
	 * to onRestoreTransactionsResponse.
	 */
	public static void responseCodeReceived(Context context, RestoreTransactions request, ResponseCode responseCode) {

		switch(responseCode) {
		case RESULT_OK:
			Log.i("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for RestoreTransactions request: RESULT_OK");
			break;
		case RESULT_USER_CANCELED:
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for RestoreTransactions request: RESULT_USER_CANCELED");
			break;
		case RESULT_SERVICE_UNAVAILABLE:
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for RestoreTransactions request: RESULT_SERVICE_UNAVAILABLE");
			break;
		case RESULT_BILLING_UNAVAILABLE:
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for RestoreTransactions request: RESULT_BILLING_UNAVAILABLE");
			break;
		case RESULT_ITEM_UNAVAILABLE:
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for RestoreTransactions request: RESULT_ITEM_UNAVAILABLE");
			break;
		case RESULT_DEVELOPER_ERROR:
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for RestoreTransactions request: RESULT_DEVELOPER_ERROR");
			break;
		case RESULT_ERROR:
			Log.e("", ">>>>>>>>>>>>>>>>>>>>Purchase Response received for RestoreTransactions request: RESULT_ERROR");
			break;
		default:
			break;
		}

		// With DWPurchaseObserver this marks the restore done and saves the data file, whatever
		// the response code.
		if (sPurchaseObserver != null) {
			sPurchaseObserver.onRestoreTransactionsResponse(request, responseCode);
		}
		
	}
}
