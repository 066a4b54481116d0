/*
 * Outcome callbacks; LicenseCheckTask calls one of them per run.
 */
package com.samsung.zirconia;

public interface LicenseListener
{
	void onSuccess();
	
	void onFailure();
}
