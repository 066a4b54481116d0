package com.jalmelia.ix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as Android does, under the package name of a build variant, and stops it again,
 * so that the next test starts from a fresh process's static state.
 */
final class Game {
	static final String GOOGLE = "com.jalmelia.aftermathxhd";
	static ActivityController<? extends iXActivity> controller = null;

	static iXActivity start() {
		return start(iXActivity.class, GOOGLE);
	}

	static iXActivity start(Class<? extends iXActivity> type, String packageName) {
		ShadowEngine.calls.clear();
		controller = Robolectric.buildActivity(type);
		usePackage(packageName);
		controller.setup();
		return controller.get();
	}

	/** Gives the application, and the activities built after this, the variant's package name. */
	static void usePackage(String packageName) {
		ReflectionHelpers.setField(ReflectionHelpers.getField(((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext(), "mPackageInfo"), "mPackageName", packageName);
	}

	/** An activity that is built but not created: the game's code without its start. */
	static iXActivity unstarted(String packageName) {
		iXActivity.m_Activity = Robolectric.buildActivity(iXActivity.class).get();
		usePackage(packageName);
		return iXActivity.m_Activity;
	}

	/** Runs the UI thread's tasks until the condition holds, for at most ten seconds. */
	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
	}

	/** Ends the game and whatever licence flow still waits, as the process's end would. */
	static void stop() {
		iXActivity.dialogWaiting = false;
		if (controller != null && iXActivity.m_Activity != null)
			controller.pause().stop().destroy();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("LicenseChecker") || thread instanceof LicenseCheckThread || thread instanceof ConnectThread)
				try {
					thread.join(5000);
				} catch (InterruptedException e) {
				}
		shadowOf(Looper.getMainLooper()).idle();
		controller = null;
		usePackage(GOOGLE);
		iXActivity.m_Activity = null;
		iXActivity.licenseVerifier = null;
		iXActivity.licenseAttempts = 0;
		iXActivity.licenseErrorMessage = null;
		iXActivity.quitting = false;
		iXActivity.analyticsActive = false;
		iXOnline.instance = null;
		iXOnline.initialized = false;
		iXOnline.sessionReady = false;
	}
}
