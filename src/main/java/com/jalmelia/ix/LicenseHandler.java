/*
 * Callback for a license library with three entry points. The no-argument a() has
 * iXActivity.licenseVerifier run c(), then resets the check state. a(w) logs the result and,
 * unless the check is still in progress, clears the cache and opens the market. It skips that step
 * when the result is NOT_MARKET_MANAGED or MISSING_PERMISSION and the package name has the checked
 * suffix. a(retry, licensed) logs install data and may spend one of licenseRetries. It then either
 * schedules a RefreshRunnable five seconds later or makes a final choice between retrying and
 * opening the market.
 */
package com.jalmelia.ix;

import android.content.SharedPreferences;
import android.os.Handler;

final class LicenseHandler implements com.b.a.a.e
{
	private iXActivity activity;
	
	LicenseHandler(iXActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void a()
	{
		try
		{
			if (iXActivity.licenseVerifier != null)
			{
				iXActivity.licenseVerifier.c();
				iXActivity.resetAfterCheck();
			}
		}
		catch (Exception ex)
		{
		}
	}
	
	@Override
	public void a(com.b.a.a.w r)
	{
		iXActivity.AnalyticsTrack("ManchesterEA", "C", "C=" + r);
		if (r != com.b.a.a.w.CHECK_IN_PROGRESS)
		{
			iXActivity.clearLicenseCache();
			if((r == com.b.a.a.w.NOT_MARKET_MANAGED || r == com.b.a.a.w.MISSING_PERMISSION) && activity.getPackageName().endsWith("amazon"))
			{
			}
			else
			{
				iXActivity.waitForDialogResult();
				iXActivity.resetState();
				iXActivity.AnalyticsTrack0("ManchesterEX");
				iXActivity.launchMarket(activity);
			}
		}
	}
	
	@Override
	public void a(boolean retry, boolean licensed)
	{
		SharedPreferences prefs = iXActivity.m_Activity.getSharedPreferences("iX", 0);
		long ts = prefs.getLong("FirstInstall", 0);
		// ts becomes milliseconds since the first install, or 0 when nothing is stored or the
		// clock is behind the stored value. A stored 1000 with a current time of 5000 gives 4000.
		if (System.currentTimeMillis() > ts && ts != 0)
			ts = System.currentTimeMillis() - ts;
		else
			ts = 0;

		iXActivity.m_Activity.getPackageName();
		String source = null;
		try
		{
			source = prefs.getString("Installer", null);
		}
		catch (Exception atd)
		{}

		if (source == null)
			source = "NULL";
		if (licensed)
		{
			iXActivity.AnalyticsTrack2("ManchesterOQ", "I", source, "TSFI", String.valueOf(ts));
		}
		// The install counts as valid only when ts lies between 1000 and 3600000 ms (one second to
		// one hour after first install) and the stored installer is one of the two listed
		// packages.
		if (ts > 0 && ts < System.currentTimeMillis() && ts > 1000 && ts < 3600000 && source != null
				&& (source.equals("com.google.android.feedback") || source.equals("com.android.vending")))
		{
			// Install source is valid
			iXActivity.AnalyticsTrack2("ManchesterGP", "I", source, "TSFI", String.valueOf(ts));

		}
		else
		{
			if (retry)
			{
				if (!licensed)
					iXActivity.licenseRetries--;
			}
			else
			{
				iXActivity.clearLicenseCache();
				iXActivity.showLicenseError();
			}
		}
		if (iXActivity.licenseRetries > 0 && iXActivity.licenseVerifier != null)
		{
			iXActivity.AnalyticsTrack2("ManchesterAR", "I", source, "FI", String.valueOf(ts));
			Runnable runnable = new RefreshRunnable(this);
			Handler handler = new Handler();
			handler.postDelayed(runnable, 5000);
		}
		else
		{
			iXActivity.clearLicenseCache();
			if (iXActivity.waitForDialogResult() && iXActivity.licenseVerifier != null)
			{
				// Retry the license check
				iXActivity.licenseVerifier.a(iXActivity.licenseChecker);
			}
			else
			{
				iXActivity.AnalyticsTrack2("ManchesterF", "I", source, "TSFI", String.valueOf(ts));
				if (iXActivity.analyticsActive)
					com.flurry.android.y.a("Manchester", "Package", activity.getPackageName());
				iXActivity.launchMarket(activity);
			}
		}

	}
}
