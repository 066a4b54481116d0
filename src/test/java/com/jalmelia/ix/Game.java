package com.jalmelia.ix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.HandlerThread;
import android.os.Looper;

import com.jalmelia.aftermathxhd.iXPreferencesActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the game as Android does, under the package name of a build variant, and stops it again,
 * so that the next test starts from a fresh process's static state.
 */
public final class Game {
	public static final String GOOGLE = "com.jalmelia.aftermathxhd";
	public static ActivityController<? extends iXActivity> controller = null;
	// The classes whose static state outlives an activity, as it would outlive one in a process.
	private static final Class<?>[] STATEFUL = { iXActivity.class, iXOnline.class, PreferenceStore.class, DeviceUtils.class, SystemUiHelper.class, iXPreferencesActivity.class };
	private static final Map<Field, Object> initialStatics = new HashMap<Field, Object>();

	public static iXActivity start() {
		return start(iXActivity.class, GOOGLE);
	}

	public static iXActivity start(Class<? extends iXActivity> type, String packageName) {
		keepInitialStatics();
		ShadowEngine.calls.clear();
		controller = Robolectric.buildActivity(type);
		usePackage(packageName);
		controller.setup();
		// The licence check is refused on its own thread: start returns once its dialog waits for
		// the player, so that every test runs behind it.
		if (!packageName.endsWith("getjar"))
			await(() -> iXActivity.dialogWaiting);
		return controller.get();
	}

	private static void keepInitialStatics() {
		if (initialStatics.isEmpty())
			for (Class<?> owner : STATEFUL)
				for (Field field : owner.getDeclaredFields())
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
						field.setAccessible(true);
						initialStatics.put(field, ReflectionHelpers.getStaticField(field));
					}
	}

	/** Gives the application, and the activities built after this, the variant's package name. */
	public static void usePackage(String packageName) {
		ReflectionHelpers.setField(ReflectionHelpers.getField(((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext(), "mPackageInfo"), "mPackageName", packageName);
	}

	/** An activity that is built but not created: the game's code without its start. */
	static iXActivity unstarted(String packageName) {
		keepInitialStatics();
		iXActivity.m_Activity = Robolectric.buildActivity(iXActivity.class).get();
		usePackage(packageName);
		return iXActivity.m_Activity;
	}

	/** Runs the UI thread's tasks until the condition holds, for at most ten seconds. */
	public static void await(BooleanSupplier condition) {
		// Counted in real sleeps: this package's clock is Robolectric's, which stands still.
		for (int tries = 0; !condition.getAsBoolean(); tries++) {
			if (tries == 500)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
	}

	/** Ends the game and whatever licence flow still waits, as the process's end would. */
	public static void stop() {
		shadowOf(Looper.getMainLooper()).idle();
		if (controller != null && iXActivity.m_Activity != null)
			controller.pause().stop().destroy();
		// Released after the activity is gone, so the licence flow posts nothing to it.
		iXActivity.dialogWaiting = false;
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals("LicenseChecker") || thread instanceof LicenseCheckThread || thread instanceof ConnectThread)
				try {
					// A checker's thread outlives its activity (the Toolbox never stops its own).
					if (thread instanceof HandlerThread)
						((HandlerThread) thread).quit();
					thread.join(5000);
				} catch (InterruptedException e) {
				}
		shadowOf(Looper.getMainLooper()).idle();
		controller = null;
		usePackage(GOOGLE);
		for (Map.Entry<Field, Object> initial : initialStatics.entrySet())
			ReflectionHelpers.setStaticField(initial.getKey(), initial.getValue());
	}
}
