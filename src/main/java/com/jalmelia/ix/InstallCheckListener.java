/*
 * License callback whose success path rechecks a code from iXActivity.zirconiaHelper. A nonzero
 * code runs the failure path, which logs the installer package with that code, starts a
 * ConnectThread and ends the license check.
 */
package com.jalmelia.ix;

final class InstallCheckListener implements com.samsung.zirconia.LicenseListener
{
	private iXActivity activity;
	
	InstallCheckListener(iXActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess()
	{
		// A nonzero result takes the failure path in onFailure().
		int result = iXActivity.zirconiaHelper.c();
		if (result != 0)
		{
			onFailure();
		}
		iXActivity.finishLicenseCheck();
	}

	@Override
	public void onFailure()
	{
		String installerPackage = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
		iXActivity.AnalyticsTrack2("SeoulF", "PI", activity.getPackageName() + " " + installerPackage, "Error", "" + iXActivity.zirconiaHelper.c());
		Thread t = new ConnectThread(this);
		t.start();
		iXActivity.finishLicenseCheck();
	}
}
