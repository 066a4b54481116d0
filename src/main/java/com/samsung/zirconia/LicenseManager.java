package com.samsung.zirconia;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/**
 * Owns one Samsung licence check: the device's identifiers, the licence file's place, the status of
 * the last check and the listener that hears its outcome. The check runs on its own thread.
 */
public final class LicenseManager
{
	final Context context;
	final String productId;
	final String productName;
	final String deviceId;
	final String subscriberId;
	final String phoneNumber;
	final String licenseFilePath;
	LicenseListener listener = null;
	volatile int status = 0;
	private boolean checking = false;

	public LicenseManager(final Activity act)
	{
		DeviceInfo info = new DeviceInfo(act);
		context = act.getApplicationContext();
		productId = context.getPackageName();
		productName = info.getProduct();
		deviceId = info.getDeviceId();
		subscriberId = info.getSubscriberId();
		phoneNumber = info.getPhoneNumber();
		licenseFilePath = context.getFilesDir() + "/license.lic";
	}

	/**
	 * Starts a check unless one is running.
	 */
	public final synchronized void a()
	{
		if (checking)
			return;
		checking = true;
		new Thread(new LicenseCheckTask(this)).start();
	}

	public final void a(final LicenseListener aListener)
	{
		listener = aListener;
	}

	/**
	 * Drops the stored licence file, so the next check verifies again with the server.
	 */
	public final void b()
	{
		new File(licenseFilePath).delete();
	}

	/**
	 * The status of the last check: 0 is licensed.
	 */
	public final int c()
	{
		return status;
	}

	final void handleInvalidLicense()
	{
		b();
	}

	final synchronized void onCheckFinished()
	{
		checking = false;
	}
}
