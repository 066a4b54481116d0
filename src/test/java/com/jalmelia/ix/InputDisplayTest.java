/*
 * Drives a started iXActivity through its key, focus, orientation, configuration, UI-hint, EGL and
 * small engine entry points under Robolectric. It checks what reaches the engine by reading the
 * records ShadowEngine keeps under each call name, or the events FlurryAgent keeps. Engine names
 * are matched exactly as written, and last() reads the first argument of the newest record under a
 * name. Private state and chooseEglConfig are reached through ReflectionHelpers and reflection.
 * TableEgl feeds fixed attribute values per config, so the choice of config can be traced by hand.
 */
package com.jalmelia.ix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InputDisplayTest {
	/**
	 * Runs even after a failed assertion, so the game each test started is always stopped.
	 */
	@After
	public void stopGame() {
		Game.stop();
	}

	/**
	 * Gives the first element of the newest entry recorded under name, or null when nothing was
	 * recorded under it.
	 */
	private static Object last(String name) {
		List<Object[]> calls = ShadowEngine.calls(name);
		return calls.isEmpty() ? null : calls.get(calls.size() - 1)[0];
	}

	/**
	 * Builds an ACTION_UP event with down and event times 0, repeat 0 and the given meta state, so
	 * shift can be tested. It calls onKeyUp directly instead of dispatching the event.
	 */
	private static void keyUp(iXActivity game, int keyCode, int metaState) {
		game.onKeyUp(keyCode, new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, metaState));
	}

	@Test
	public void typedKeysReachTheEngineAsCharactersWhileTextInputIsActive() {
		iXActivity game = Game.start();
		// ShowSoftKeyboard(1) answers 1 when the keyboard is granted, and that turns
		// textInputActive on.
		assertEquals(1, iXActivity.ShowSoftKeyboard(1));
		assertTrue(iXActivity.textInputActive);
		// While text input is active, onKeyDown must report the key as handled. Characters are
		// checked only after each key up.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		keyUp(game, KeyEvent.KEYCODE_A, 0);
		assertEquals('a', last("__Tu2prQLmrx0$_5ykfG4TTdw__"));
		// The same key code with META_SHIFT_ON arrives upper-case, so the meta state passed to
		// keyUp decides the character.
		keyUp(game, KeyEvent.KEYCODE_A, KeyEvent.META_SHIFT_ON);
		assertEquals('A', last("__Tu2prQLmrx0$_5ykfG4TTdw__"));
		// Delete reaches the engine as character 8 and space as ' ', not as key codes.
		keyUp(game, KeyEvent.KEYCODE_DEL, 0);
		assertEquals((char) 8, last("__Tu2prQLmrx0$_5ykfG4TTdw__"));
		keyUp(game, KeyEvent.KEYCODE_SPACE, 0);
		assertEquals(' ', last("__Tu2prQLmrx0$_5ykfG4TTdw__"));

		// Once ShowSoftKeyboard(0) turns text input off, a key up adds nothing, so the count stays
		// at the four characters sent above: a, A, 8 and space.
		iXActivity.ShowSoftKeyboard(0);
		assertFalse(iXActivity.textInputActive);
		keyUp(game, KeyEvent.KEYCODE_B, 0);
		assertEquals(4, ShadowEngine.calls("__Tu2prQLmrx0$_5ykfG4TTdw__").size());
	}

	@Test
	public void theKeyboardIsRefusedOnHtcAndSmallScreens() {
		Game.start();
		// A 240 by 320 screen is refused. Raising the height to 400 then shows that the
		// manufacturer string alone also makes ShowSoftKeyboard answer 0.
		ReflectionHelpers.setStaticField(iXActivity.class, "screenWidth", 240);
		ReflectionHelpers.setStaticField(iXActivity.class, "screenHeight", 320);
		assertEquals(0, iXActivity.ShowSoftKeyboard(1));
		ReflectionHelpers.setStaticField(iXActivity.class, "screenHeight", 400);
		ShadowBuild.setManufacturer("HTC");
		assertEquals(0, iXActivity.ShowSoftKeyboard(1));
		// A refused request leaves textInputActive false.
		assertFalse(iXActivity.textInputActive);
	}

	@Test
	public void aVolumeKeyJustBeforeLosingFocusKeepsTheMusicGoing() {
		iXActivity game = Game.start();
		// The volume key goes through dispatchKeyEvent just before focus is lost, and that loss
		// tells the engine 0.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		game.onWindowFocusChanged(false);
		assertEquals(0, last("__Y7DvaHcEQJTqocb8VsE8Gw__"));
		game.onWindowFocusChanged(true);
		// Two seconds of shadow clock put the volume key out of reach, so the next focus loss
		// tells the engine 1.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
		game.onWindowFocusChanged(false);
		assertEquals(1, last("__Y7DvaHcEQJTqocb8VsE8Gw__"));
	}

	@Test
	public void orientationReadingsTellTheEngineOnlyOfChanges() {
		// An accelerometer is registered with the shadow SensorManager before the game starts, and
		// the test then expects orientationOn to be set.
		ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		iXActivity game = Game.start();
		OrientationEventListener listener = iXActivity.orientationListener;
		assertTrue(iXActivity.orientationOn);
		// Pausing must unregister every sensor listener, and resuming must register one again.
		Game.controller.pause();
		assertTrue(sensors.getListeners().isEmpty());
		Game.controller.resume();
		assertFalse(sensors.getListeners().isEmpty());
		// Records are cleared, so index 0 below is the record made by the readings that follow.
		ShadowEngine.calls.clear();
		// ORIENTATION_UNKNOWN adds no record under this name, because index 0 holds the arguments
		// {0, 1, 0} from the reading of 0.
		listener.onOrientationChanged(OrientationEventListener.ORIENTATION_UNKNOWN);
		listener.onOrientationChanged(0);
		assertArrayEquals(new Object[] { 0, 1, 0 }, ShadowEngine.calls("__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw").get(0));
		// The first real reading turns orientationOn off and locks the requested orientation to
		// landscape.
		assertFalse(iXActivity.orientationOn);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());

		// With OrientationEvents(1), the readings 10, 95 and 100 add just one record, whose first
		// argument is 1, for two in all. lastOrientation still follows every reading up to 100.
		iXActivity.OrientationEvents(1);
		assertTrue(iXActivity.orientationSensing);
		listener.onOrientationChanged(10);
		listener.onOrientationChanged(95);
		listener.onOrientationChanged(100);
		assertEquals(100, iXActivity.lastOrientation);
		List<Object[]> told = ShadowEngine.calls("__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw");
		assertEquals(2, told.size());
		assertEquals(1, told.get(1)[0]);
		iXActivity.OrientationEvents(0);
		assertFalse(iXActivity.orientationSensing);
	}

	@Test
	public void configurationChangesTellTheEngineUnlessPaused() {
		iXActivity game = Game.start();
		// tabletLayout is forced on and the qualifiers are switched to a 1024 by 600 dp landscape
		// screen before the configuration is read.
		ReflectionHelpers.setStaticField(iXActivity.class, "tabletLayout", true);
		RuntimeEnvironment.setQualifiers("w1024dp-h600dp-land-mdpi");
		ShadowEngine.calls.clear();
		Configuration config = game.getResources().getConfiguration();
		game.onConfigurationChanged(config);
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, last("__$xcBLClXlS9rePfKfd9$_OWIvaAa8qb9J"));
		// The size record carries width 1024 and height 580, which is 20 less than the 600 dp of
		// the qualifiers.
		Object[] size = ShadowEngine.calls("__rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_").get(0);
		assertEquals(1024, size[0]);
		assertEquals(580, size[1]);

		// While paused, a configuration change adds no orientation record, so the count stays at
		// 1.
		Game.controller.pause();
		game.onConfigurationChanged(config);
		assertEquals(1, ShadowEngine.calls("__$xcBLClXlS9rePfKfd9$_OWIvaAa8qb9J").size());
	}

	@Test
	public void uiHintDimsAndRestoresTheSystemBarsAndTheScreenStaysOn() {
		iXActivity game = Game.start();
		// Hints 0 and 3 both give low-profile system bars, and hint 1 restores full visibility.
		iXActivity.SetUIHint(0);
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, iXActivity.contentView.getSystemUiVisibility());
		iXActivity.SetUIHint(3);
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, iXActivity.contentView.getSystemUiVisibility());
		iXActivity.SetUIHint(1);
		assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, iXActivity.contentView.getSystemUiVisibility());

		// KeepScreenOn sets FLAG_KEEP_SCREEN_ON in the window attributes, and UnKeepScreenOn
		// clears just that bit.
		iXActivity.KeepScreenOn();
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		iXActivity.UnKeepScreenOn();
		assertEquals(0, game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * An EGL that answers attributes from a table per config and reports a lost context. (A Proxy
	 * would initialise EGL10, whose constants need the device's EGL.)
	 */
	private static final class TableEgl implements EGL11 {
		/**
		 * Column order of every table row: red, green, blue, alpha, depth, then attribute 12514.
		 * So {8, 8, 8, 8, 24, 1} is 8-bit colour and alpha, 24-bit depth and 1 in the last column.
		 */
		private static final int[] NAMES = { EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_DEPTH_SIZE, 12514 };
		/**
		 * Rows are keyed by config identity, and every config the chooser queries for a listed
		 * attribute must have a row.
		 */
		private final Map<EGLConfig, int[]> table;

		TableEgl(Map<EGLConfig, int[]> table) {
			this.table = table;
		}

		/**
		 * Writes 0 for an attribute outside NAMES, and otherwise the row's value in that
		 * attribute's column; for example, EGL_DEPTH_SIZE on the shallow row gives 16. The call
		 * returns true every time.
		 */
		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attrib, int[] value) {
			value[0] = 0;
			for (int i = 0; i < NAMES.length; i++)
				if (NAMES[i] == attrib)
					value[0] = table.get(config)[i];
			return true;
		}

		/**
		 * Every error query answers EGL_CONTEXT_LOST. The remaining methods are inert and return
		 * false or null.
		 */
		public int eglGetError() { return EGL11.EGL_CONTEXT_LOST; }
		public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int n, int[] m) { return false; }
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object o) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object o, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object o, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] m) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int w) { return null; }
		public EGLDisplay eglGetDisplay(Object o) { return null; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface a, EGLSurface b, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int e, Object o) { return false; }
	}

	@Test
	public void theDeepestBestMatchingConfigIsChosenAndALostContextIsReported() throws Exception {
		Game.start();
		// The analytics session is started before any FlurryAgent event is read back.
		iXActivity.AnalyticsStartSession("KEY");
		EGLConfig rgb565 = new EGLConfig() {};
		EGLConfig rgba8888 = new EGLConfig() {};
		EGLConfig shallow = new EGLConfig() {};
		EGLConfig noVendorDepth = new EGLConfig() {};
		Map<EGLConfig, int[]> table = Map.of(rgb565, new int[] { 5, 6, 5, 8, 24, 1 }, rgba8888, new int[] { 8, 8, 8, 8, 24, 1 },
				shallow, new int[] { 8, 8, 8, 8, 16, 1 }, noVendorDepth, new int[] { 8, 8, 8, 8, 24, 0 });
		ReflectionHelpers.setStaticField(iXActivity.class, "use8888", true);
		// chooseEglConfig is private, so it is fetched by reflection and invoked with a null
		// receiver and a null display.
		Method choose = iXActivity.class.getDeclaredMethod("chooseEglConfig", EGL10.class, EGLDisplay.class, EGLConfig[].class);
		choose.setAccessible(true);
		EGL10 egl = new TableEgl(table);
		// With use8888 on, the full 8-bit row with depth 24 and 1 in the last column beats the
		// rows with 16-bit depth, 565 colour or 0 in the last column. The choice is logged as an
		// EGL event whose RGBA is 8888.
		assertSame(rgba8888, choose.invoke(null, egl, null, new EGLConfig[] { shallow, rgb565, noVendorDepth, rgba8888 }));
		assertEquals("8888", FlurryAgent.lastEvent("EGL").get("RGBA"));
		ReflectionHelpers.setStaticField(iXActivity.class, "use8888", false);
		// With use8888 off, the 565 config wins even when the 8888 one is listed first, and an
		// empty array yields null.
		assertSame(rgb565, choose.invoke(null, egl, null, new EGLConfig[] { rgba8888, rgb565 }));
		assertNull(choose.invoke(null, egl, null, new EGLConfig[0]));

		// Installing TableEgl as eglApi makes SwapBuffers meet EGL_CONTEXT_LOST, and the test
		// expects an EGLContextLostinSwap event.
		ReflectionHelpers.setStaticField(iXActivity.class, "eglApi", egl);
		iXActivity.SwapBuffers();
		assertNotNull(FlurryAgent.lastEvent("EGLContextLostinSwap"));
	}

	@Test
	public void theEnginesSmallCallsAnswerAsWritten() {
		Game.start();
		iXActivity.AnalyticsStartSession("KEY");
		// After IAPIsSupported answers false, the first records under the two names are {0, null}
		// and {0, 0}.
		assertFalse(iXActivity.IAPIsSupported());
		assertArrayEquals(new Object[] { 0, null }, ShadowEngine.calls("__QdK1BJryR1JkOFNsAQ$_AKw__").get(0));
		assertArrayEquals(new Object[] { 0, 0 }, ShadowEngine.calls("__vsf$_$rVCLIHqR9SVAvKVJw__").get(0));
		// A purchase request logs an IAPPurchase event whose ID is the item passed.
		iXActivity.IAPDoPurchase("sword");
		assertEquals("sword", FlurryAgent.lastEvent("IAPPurchase").get("ID"));
		// Stereo 3D is reported unavailable, enabling it answers 0, and the accelerometer is
		// reported unsupported.
		assertEquals(0, iXActivity.Stereo3DAvailable());
		assertEquals(0, iXActivity.Stereo3DSetEnabled(1));
		assertFalse(iXActivity.AccelerometerIsSupported());
		// SetThreadPriority answers 0 and does change the calling thread's priority to the value
		// passed.
		assertEquals(0, iXActivity.SetThreadPriority(Process.THREAD_PRIORITY_AUDIO));
		assertEquals(Process.THREAD_PRIORITY_AUDIO, Process.getThreadPriority(Process.myTid()));
		// IsAlive answers 1 while the game runs and 0 once Game.stop() has run; stopGame then
		// stops it a second time.
		assertEquals(1, iXActivity.IsAlive());
		Game.stop();
		assertEquals(0, iXActivity.IsAlive());
	}
}
