package com.callaria.doctorwho.androidnonuk.inappbilling;

/**
 * The states and response codes the billing service reports.
 */
public class Consts
{
	/**
	 * The outcomes passed to onPurchaseStateChange.
	 */
	public enum PurchaseState
	{
		PURCHASED,
		CANCELED,
		REFUNDED
	}

	public enum ResponseCode
	{
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR
	}
}
