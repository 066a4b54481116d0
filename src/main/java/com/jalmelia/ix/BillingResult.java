package com.jalmelia.ix;

public enum BillingResult
{
	RESULT_OK, /* Success */
	RESULT_USER_CANCELED, /* User pressed back or canceled a dialog */
	RESULT_SERVICE_UNAVAILABLE, /* Network connection is down */
	RESULT_BILLING_UNAVAILABLE, /* Billing API version is not supported for the type requested */
	RESULT_ITEM_UNAVAILABLE, /* Requested product is not available for purchase */
	RESULT_DEVELOPER_ERROR, /* Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for in-app billing */
	RESULT_ERROR; /* Fatal error during the API action */

	/**
	 * Maps a code to the constant at that position, e.g. 1 gives RESULT_USER_CANCELED;
	 * out-of-range codes give RESULT_ERROR. Reordering constants changes the mapping.
	 */
	public static BillingResult fromCode(int code)
	{
		BillingResult[] values = BillingResult.values();
		return code >= 0 && code < values.length ? values[code] : RESULT_ERROR;
	}
}
