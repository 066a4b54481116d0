/*
 * Background thread that makes one license query through the given checker and acts on the
 * response code. Code 0 counts as licensed. Code 1 also counts as licensed, but it is logged as a
 * trial and clears the trial flag. Any other code is logged and picks a message for
 * iXActivity.licenseErrorMessage. It then resets state, reports failure to
 * iXActivity.licenseChecker and shuts the activity down. A Throwable from any step takes a similar
 * shutdown path.
 */
package com.jalmelia.ix;

final class LicenseCheckThread extends Thread
{
	private iXActivity activity;
	private com.a.a.a.o licenseChecker;
	
	LicenseCheckThread(iXActivity activity, com.a.a.a.o licenseChecker)
	{
		super();
		this.activity = activity;
		this.licenseChecker = licenseChecker;
	}
	
	public void run()
	{
		boolean licensed = false;

		try
		{
			// The checker's result is the only input, and an exception thrown here skips straight
			// to the catch block.
			int responseCode = licenseChecker.a("AftermathXHD");
			if (responseCode != 0)
			{
				if (responseCode == 1)
				{
					iXActivity.AnalyticsTrack0("VZWTrial");
					iXActivity.clearTrialFlag();
				}
				else
				{
					iXActivity.AnalyticsTrack("VZWLicenseF", "Status", responseCode + "");
					// The default message carries the raw code in brackets, so code 60 ends in
					// "[60]". Codes 50, 51, 52 and 107 replace it with a specific text that has no
					// code.
					iXActivity.licenseErrorMessage = "Sorry, we cannot verify your license. Please ensure you have a valid internet connection and retry. Launching V-Cast Apps to check your license. ["
							+ responseCode + "]";
					switch (responseCode)
					{
						case 50:
							iXActivity.licenseErrorMessage = "Sorry, we cannot verify your license - it appears you have not purchased this application or the purchase period has expired. Launching V-Cast Apps to purchase.";
							break;
						case 51:
							iXActivity.licenseErrorMessage = "Sorry, we cannot verify your license - it appears this item is not available for your device or is no longer available in the V Cast Apps catalog. Launching V-Cast Apps to check.";
							break;
						case 52:
							iXActivity.licenseErrorMessage = "Sorry, we cannot verify your license - it appears you have not purchased this application or the purchase period has expired. Launching V-Cast Apps to purchase.";
							break;
						case 107:
							iXActivity.licenseErrorMessage = "Sorry, we cannot verify your license. Please ensure you have a valid internet connection and retry. Launching V-Cast Apps to check your license.";
							break;
					}
					if (iXActivity.analyticsActive)
						com.flurry.android.y.a("ManchesterV", "Package", activity.getPackageName());
					iXActivity.resetState();
					iXActivity.licenseChecker.a(false, false);
					activity.shutdown();
					iXActivity.__YqopPDllIqWT8UHn1QeVSg__();
				}
			}
			if (responseCode == 0 || responseCode == 1)
				licensed = true;

			if (!licensed)
			{
				// Check the install source for the app
				iXActivity.licenseChecker.a(false, false);

				activity.shutdown();
				iXActivity.__YqopPDllIqWT8UHn1QeVSg__();
			}
		}
		catch (Throwable ex)
		{
			// This path does the same reset, failure report and shutdown as the error branch, but
			// without its final static iXActivity call.
			if (iXActivity.analyticsActive)
				com.flurry.android.y.a("ManchesterVE", "Package", activity.getPackageName());
			iXActivity.resetState();
			iXActivity.licenseChecker.a(false, false);
			activity.shutdown();
		}

	}
}
