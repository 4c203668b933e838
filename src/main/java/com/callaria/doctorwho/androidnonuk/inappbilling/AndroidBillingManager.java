/*
 * Adapts the in-app billing classes to IBillingManager: Initialise builds a purchase observer, a
 * local purchase data file and a billing service, and registers the first two with the static
 * ResponseHandler. Observer callbacks append IAB_EVENT values that callers drain through
 * GetEvents, and ownership queries are answered from the data file.
 */
package com.callaria.doctorwho.androidnonuk.inappbilling;

import android.app.Activity;
import android.os.Handler;

import com.callaria.doctorwho.inappbilling.IBillingManager;

import java.util.LinkedList;

public class AndroidBillingManager
implements IBillingManager{

	Handler mHandler;
	Activity mActivity;
	BillingService mBillingService;
	LinkedList<IAB_EVENT> mEventList;
	DWPurchaseObserver mPurchaseObserver;
	BillingPurchaseDataFile mDataFile;
	/**
	 * Set by Initialise, cleared by RequestPurchase, and set again only through SetPipelineReady.
	 */
	boolean mbPipelineReady;

	public AndroidBillingManager() {

	}

	@Override
	public void Initialise(Object inActivity) throws Exception {
		
		mEventList = new LinkedList<IAB_EVENT>();
		mActivity = (Activity)inActivity;
		// The no-argument Handler binds to the calling thread's Looper, so Initialise must run on
		// a thread that has one.
		mHandler = new Handler();
		mPurchaseObserver = new DWPurchaseObserver(mActivity, mHandler, this);
		mDataFile = new BillingPurchaseDataFile((Activity)mActivity);
		// Needs the observer and data file built above, and must come before any billing response,
		// since ResponseHandler.purchaseResponse writes to the registered data file.
		Register();
		mBillingService = new BillingService();
        mBillingService.setContext(mActivity);
        // Comes after setContext because the data file calls restoreTransactions on this service
        // at once when no restore has been recorded.
        mDataFile.SetBillingService(mBillingService);
        mbPipelineReady = true;
	}

	@Override
	public void Update(float inDeltaTime) throws Exception {
		
	}

	@Override
	public void RequestPurchase(String InProductID) throws Exception {
		mbPipelineReady = false;
		mBillingService.requestPurchase(InProductID, null);
	}

	@Override
	public void Close() {
		mBillingService.unbind();
		Unregister();
	}

	@Override
	public void Register() {
		ResponseHandler.register(mPurchaseObserver);
		ResponseHandler.registerDataFile(mDataFile);		
	}

	@Override
	public void Unregister() {
		ResponseHandler.unregister(mPurchaseObserver);
		ResponseHandler.unregisterDataFile(mDataFile);		
	}

	@Override
	public String[] GetOwnedProducts() {
		return mDataFile.GetPurchases();
	}

	@Override
	public LinkedList<IAB_EVENT> GetEvents() {
		return mEventList;
	}

	public void AddEvent(IAB_EVENT InEvent) {
		mEventList.add(InEvent);
	}

	@Override
	public boolean RequestPipelineReadyForNewRequest() {
		return mbPipelineReady;
	}

	@Override
	public void SetPipelineReady(boolean bInReady) {
		mbPipelineReady = bInReady;
	}

	@Override
	public void SetTransactionsRestored() {
		mDataFile.SetTransactionsRestored();		
	}

	@Override
	public boolean IsInUK() {
		return false;
	}

}
