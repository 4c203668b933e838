package com.callaria.doctorwho.inappbilling;

import java.util.LinkedList;

public interface IBillingManager
{
	// Some constants
	public static final String TEST_ITEM = "TEST_ITEM";
	
	/**
	 * Kinds of purchase event; a caller reads them in the order GetEvents returns them.
	 */
	public enum IAB_EVENT
	{
		IABE_NONE,
		IABE_PENDING,
		IABE_ACCEPTED,
		IABE_FAILED,
		IABE_REFUNDED
	}
	
	/**
	 * Takes an Object so the interface does not depend on the Android activity type.
	 */
	public void Initialise( Object inActivity ) throws Exception;						// Binds the Billing Manager to the Android Purchaser and activity
	public boolean IsInUK();															// Checks the country code to see if this deivce resides in UK
	public boolean RequestPipelineReadyForNewRequest();									// Is the pipeline for in app purchases now ready for a new request
	public void SetPipelineReady( boolean inbReady );									// Sets whether the pipeline is ready
	public void SetTransactionsRestored();												// Sets the transactions restored flag
	public void RequestPurchase( String inPurchaseID ) throws Exception;				// Requests the purchase of an item in the store
	public void Update( float inDeltaTime ) throws Exception;							// Updates the funciton so it can process any requests that need updated
	public void Close();																// Shuts down all connections and tasks that need finishing or cancelling
	/**
	 * May return null; PurchaseManager treats null as owning nothing.
	 */
	public String[] GetOwnedProducts();													// Gets a list of proucts owned by the player
	public void Register();																// Add the handlers to the pipeline
	public void Unregister();															// Removes the handlers from the pipeline
	public LinkedList<IAB_EVENT> GetEvents();											// Get a list of events returned sinlce last call
}
