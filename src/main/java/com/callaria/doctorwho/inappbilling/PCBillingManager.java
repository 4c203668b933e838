/*
 * Satisfies IBillingManager without any store behind it: every method does nothing, and each query
 * answers null or false, so a PurchaseManager given this sees a non-UK device with no purchases
 * and stays at purchase level 0.
 */
package com.callaria.doctorwho.inappbilling;

import java.util.LinkedList;

public class PCBillingManager implements IBillingManager
{
	public PCBillingManager()
	{}
	
	@Override
	public void Initialise( Object inActivity ) throws Exception
	{}
	
	@Override
	public void RequestPurchase( String inPurchaseID ) throws Exception
	{}

	@Override
	public void Update( float inDeltaTime ) throws Exception
	{}

	@Override
	public void Close()
	{}

	/**
	 * Null, not an empty array, sends PurchaseManager.EvaluatePurchaseLevel down its no-purchases
	 * branch.
	 */
	@Override
	public String[] GetOwnedProducts()
	{return null;}

	@Override
	public void Register()
	{}

	@Override
	public void Unregister()
	{}
	
	/**
	 * Null rather than an empty list, so callers must check before iterating.
	 */
	@Override
	public LinkedList<IAB_EVENT> GetEvents()
	{return null;}

	@Override
	public boolean RequestPipelineReadyForNewRequest()
	{return false;}

	@Override
	public void SetPipelineReady(boolean inbReady)
	{}

	@Override
	public void SetTransactionsRestored()
	{}

	@Override
	public boolean IsInUK()
	{return false;}
}
