/*
 * Offers three static helpers. The first returns the display rotation, where only a reported 0 can
 * be swapped for a cached per-device value. The second returns the external cache path as a
 * string, or null when it is unavailable or the lookup throws. The third requests a backup and
 * does nothing when the context is null.
 */
package com.jalmelia.ix;

import android.app.backup.BackupManager;
import android.content.Context;
import android.os.Build;
import android.view.Display;

import java.io.File;

// Static utility functions for surviving the fragmented Android world
public final class DeviceUtils {
	private static boolean initialized = false;
	private static boolean fixRequired = false;
	private static int fixedRotation = 0;

	public static int getDisplayRotation(Display display) {
		int rotation = display.getRotation();
		if (rotation != 0)
			return rotation;

		// The Build check runs only on the first zero rotation, and later calls reuse fixRequired
		// and fixedRotation; nonzero rotations return before this point and are never changed.
		if (!initialized) {
			// On NVIDIA "harmony" devices a reported rotation of 0 is replaced with 1.
			if (Build.MANUFACTURER.contains("nvidia") && Build.DEVICE.contains("harmony")) {
				fixRequired = true;
				fixedRotation = 1;
			}
			initialized = true;
		}

		if (fixRequired)
			rotation = fixedRotation;
		
		return rotation;
	}
	
	public static String getExternalCachePath(Context context) {
		try {
			File cachePath = context.getExternalCacheDir();
			if (cachePath != null)
				return cachePath.toString();
		} catch (Exception e) {
			// do nothing
		}
		return null;
	}
	
	public static void requestBackup(Context context) {
		if (context != null)
			(new BackupManager(context)).dataChanged();
	}
}
