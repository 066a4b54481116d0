/*
 * Hosts a native game inside a NativeActivity and gives the native library the static Java methods
 * it calls for sound channels, background music, analytics events, EGL setup, dialogs, launching
 * URLs and email, orientation and the soft keyboard. Nearly all state lives in static fields, and
 * most of these methods reach the activity through m_Activity, so they need the first onCreate to
 * have run and must not be used after shutdown clears it. onCreate measures the display, settles
 * landscape or portrait, starts one of several licence checks chosen by the package name's suffix,
 * and passes the screen size, orientation and storage paths to native code. The lifecycle and
 * focus callbacks pause and resume music, the 24 sound channels and orientation sensing, and
 * report each step as an analytics event. Dialogs, email and the preferences screen run in
 * separate activities started with a "command" bundle, and their results come back through
 * onActivityResult.
 */
package com.jalmelia.ix;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.google.ads.AdView;
import com.jalmelia.aftermathxhd.iXBillingService;

import java.io.FileDescriptor;
import java.util.Calendar;
import java.util.HashMap;
import java.util.zip.CRC32;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Acts as its own sensor listener and surface callback: the surface callbacks record the holder
 * and forward to NativeActivity, and onSensorChanged passes the three axis values straight to
 * native code.
 */
public class iXActivity extends NativeActivity implements SensorEventListener, SurfaceHolder.Callback, com.google.ads.b {

	public final static boolean m_fSupportsNativeLandscape = true;

	/**
	 * Nonzero when the game runs in landscape; set in onCreate and onConfigurationChanged, and
	 * read by every launcher that builds an "orient" extra and by getOrientationCode, which adds
	 * 270 degrees for it.
	 */
	static int landscapeMode = 0;
	/**
	 * Set when onCreate forces landscape at the start; it keeps the later FROYO check in onCreate
	 * from switching the game back to portrait.
	 */
	private static boolean forceLandscape = false;
	/**
	 * Current surface holder: set by surfaceCreated and surfaceChanged, cleared by
	 * surfaceDestroyed.
	 */
	private static SurfaceHolder surfaceHolder = null;

	private static int swapInterval = 1;
	private static int bufferDepth = 1;
	/**
	 * Internal files path passed to native startup; when getFilesDir throws, onCreate falls back
	 * to the data directory plus "/files".
	 */
	private static String filesDir = null;

	/**
	 * Sent once as an InitErrors event by AnalyticsStartSession when it is not empty, then set to
	 * null so it is not sent again.
	 */
	private static String startupError = "";
	private static SurfaceView surfaceView = null;
	/**
	 * Last view passed to setContentView; onCreate enables low-profile system UI on it from
	 * Honeycomb on.
	 */
	static View contentView = null;
	static DeviceUtils displayHelper = null;
	private static SystemUiHelper systemUiHelper = null;

	/**
	 * Only tested for null here; when set, pausing clears the pending show and resuming resets the
	 * show state.
	 */
	protected static iXOnline onlineService = null;

	private static Real3DState real3DState = null;
	private static PreferenceStore preferenceStore = null;

	/**
	 * The EGL objects are filled by InitEGL and released by TerminateEGL; eglContext also supplies
	 * the GL strings reported by AnalyticsStartSession, so that report needs InitEGL to have run
	 * first.
	 */
	private static EGL10 eglApi = null;
	private static EGLDisplay eglDisplay = null;
	private static EGLSurface eglSurface = null;
	private static EGLConfig eglConfig = null;
	private static EGLContext eglContext = null;

	private static boolean renderEnabled = true;
	/**
	 * The one live activity: the first onCreate sets it and later creations skip the setup block
	 * because it is already set; shutdown sets it back to null, which IsAlive then reports as 0.
	 */
	public static iXActivity m_Activity = null;
	private static Context appContext = null;
	static AssetManager assetManager = null;
	/**
	 * Display rotation index that getOrientationCode multiplies by 90; before FROYO it is only
	 * ever 0 for portrait or 1 for landscape.
	 */
	static int screenRotation = 0;
	private static PowerManager powerManager = null;
	private static CRC32 crc32 = null;

	// Placeholder salt; set this app's own 20 random bytes.
	private final static byte[] licenseSalt = new byte [] {
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Callback object for the licence check, created in onCreate for every store branch but handed
	 * only to licenseVerifier.
	 */
	static com.b.a.a.e licenseChecker = null;
	/**
	 * Set only for packages that end in none of vzw, zsa or getjar; launchMarket uses its presence
	 * to choose the licensing page, and onDestroy calls its c() and clears it.
	 */
	static com.b.a.a.v licenseVerifier = null;
	private static IxConstants getjarHelper = null;
	/**
	 * Created only for packages ending in zsa; finishLicenseCheck lets it go.
	 */
	static com.samsung.zirconia.LicenseManager zirconiaHelper = null;
	/**
	 * One MediaPlayer for background music, created on the first loadMusic and reused through
	 * reset; shutdown stops and releases it.
	 */
	static MediaPlayer musicPlayer = null;
	private static MediaPlayer secondaryPlayer = null;
	/**
	 * 24 static-mode PCM tracks, one per sound channel, allocated in onCreate; every loop over
	 * channels uses the fixed count 24, and apart from SoundIsSamplePlaying the sound methods
	 * index it without a range check, so sampleNum must be 0 to 23.
	 */
	private static AudioTrack [] soundBank = null;

	private static int [] sampleBuffer = null;

	public static int m_BuildID = 6752;

	/**
	 * Copy of ApplicationInfo.flags taken in onCreate; shutdown tests its debuggable bit.
	 */
	private static int appFlags = 0;
	static int audioMode = 2;
	static int waitState = 1;

	/**
	 * Secure ANDROID_ID read in onCreate; when not null it is attached as DeviceID to most tracked
	 * events and is an input to the default licence verifier.
	 */
	private static String deviceId = null;

	private static SensorManager sensorManager = null;
	/**
	 * True while an analytics session is open; every tracking method returns early while it is
	 * false, and only AnalyticsRestartSession sets it.
	 */
	static boolean analyticsActive = false;

	/**
	 * Set at the end of onCreate's setup block; until then onKeyDown and onKeyUp pass every key
	 * straight to the superclass.
	 */
	private static boolean appReady = false;
	/**
	 * Set when the licensing screen returns; while set, onResume and a regained focus call a
	 * native hook, and surfaceDestroyed skips its native size reset and its superclass call.
	 */
	static boolean quitting = false;
	/**
	 * Whether chooseEglConfig aims for 8 bits per colour channel rather than 5-6-5; onCreate
	 * clears it for some models, SDKs before Gingerbread, screens 320 pixels or less on a side,
	 * and other pixel formats.
	 */
	private static boolean use8888 = true;
	private static boolean soundEnabled = true;
	static boolean dialogShown = false;
	/**
	 * Set for one device model; it makes onCreate force landscape, and a 600x1024 screen then
	 * loses 20 pixels on one side before its size is reported.
	 */
	private static boolean tabletLayout = false;
	private static int screenWidth = 320;
	private static int screenHeight = 480;
	/**
	 * Densities reported to native code with the size; onCreate replaces them with 264 before
	 * Gingerbread when either reads under 100, and with 326 when the screen's aspect ratio exceeds
	 * 2.
	 */
	private static float xdpi = 163.0f;
	private static float ydpi = 163.0f;
	private static boolean displayChecked = false;
	private static boolean displayAdjusted = false;

	/**
	 * Created on first need by OrientationEvents; pausing disables it and resuming enables it
	 * again, both only while orientationSensing or orientationOn is set.
	 */
	static OrientationEventListener orientationListener = null;
	private static Calendar launchDate = null;

	/**
	 * Extra degrees handed to getOrientationCode at each call.
	 */
	static int rotationOffset = 0;
	static int rotationBase = 1;
	private static AdView adView = null;
	private static com.google.ads.g adRequest = null;
	private static RelativeLayout adLayout = null;
	private static RelativeLayout overlayLayout = null;
	private static int layoutState = 0;
	private static TextView statusText = null;

	/**
	 * Read from PackageInfo in onCreate and placed in the subject line that LaunchEmail builds.
	 */
	static String versionName = null;
	static int versionCode = 0;
	/**
	 * While true, onKeyUp turns key presses into characters for native code, onKeyDown consumes
	 * keys, and shutdown hides the soft keyboard.
	 */
	static boolean textInputActive = false;
	/**
	 * Keeps the orientation listener going through pause and resume even while orientationSensing
	 * is false; onCreate sets it, and OrientationEvents and prepareRotation clear it.
	 */
	static boolean orientationOn = false;
	private static WindowManager windowManager = null;
	/**
	 * Mirrors the last focus change; onResume resumes audio only while it is true and otherwise
	 * leaves that to onWindowFocusChanged.
	 */
	private static boolean windowFocused = true;
	private static long lastVolumeKeyTime = 0;
	private static AlertDialog currentDialog = null;

	/**
	 * Set only when pauseAll paused music that was playing, so resumeAudio restarts just that
	 * music; cleared after every resume.
	 */
	private static boolean musicWasPlaying = false;
	/**
	 * Guard that makes pauseAll's bookkeeping run once per pause and resumeAudio act only after a
	 * pause; onConfigurationChanged also tells native code nothing while it is set.
	 */
	private static boolean paused = false;
	private static long pausedAt = 0;
	private static boolean resumePending = false;
	private static long resumeTime = 0;
	private static boolean quitPending = false;
	private static boolean quitConfirmed = false;
	private static long pausedTotal = 0;
	/**
	 * Set by RequestQuit; from then on SwapBuffers skips its error check.
	 */
	private static boolean quitRequested = false;
	private static int orientationOverride = 0;
	/**
	 * Looping as last asked for by MusicSetLooping; it is kept even when loopAllowed stops the
	 * player from looping, and advanceMusic reads it.
	 */
	static boolean loopRequested = false;
	/**
	 * Cleared in onCreate for packages containing com.jalmelia.mixt, so MusicSetLooping then
	 * records the request without setting it on the player.
	 */
	private static boolean loopAllowed = true;
	/**
	 * Guard for one music load at a time: MusicPlay drops calls while it is set, and loadMusic
	 * clears it after both of its try blocks.
	 */
	static boolean musicLoading = false;
	private static boolean musicQueued = false;
	static String currentMusic = null;
	private static String pendingMusic = null;
	/**
	 * Music volume from 0 to 1, converted by MusicSetVol from a 0-255 scale.
	 */
	static float musicVolume = 1.0f;
	private static boolean musicFading = false;
	/**
	 * True while OrientationEvents has the listener on by request; ShowSoftKeyboard then lets the
	 * screen follow the sensor while the keyboard shows.
	 */
	static boolean orientationSensing = false;
	private static boolean sensorRegistered = false;
	private static boolean sensorActive = false;
	private static int accelInterval = 16;
	/**
	 * Handshake with the licence dialog: waitForDialogResult sets dialogWaiting and polls until it
	 * is cleared or the tries run out, then returns dialogResult.
	 */
	static boolean dialogWaiting = false;
	static String pendingValue = null;
	static boolean dialogResult = false;
	/**
	 * Counted up by showLicenseError and zeroed by resetState.
	 */
	static int licenseAttempts = 0;
	static int licenseRetries = 0;
	/**
	 * The last answer to the licence dialog, read by onLicenseResponse and cleared by
	 * clearLicenseCache.
	 */
	static boolean licenseRetry = false;
	static String licenseErrorMessage = null;
	static boolean musicActive = false;
	static int lastOrientation = 0;
	static int currentOrientation = -1;
	private static boolean dialogPending = false;
	private static long dialogTime = 0;

	private static String analyticsKey = null;

	/**
	 * Allows one yes/no dialog at a time: showYesNoDialog returns while it is set, and
	 * onActivityResult clears it when request 3498 comes back.
	 */
	private static boolean yesNoOpen = false;
	private static boolean yesNoResult = false;
	/**
	 * Runnables stored for the open yes/no dialog; onActivityResult posts one of them to the UI
	 * thread and then drops both.
	 */
	private static Runnable positiveAction = null;
	private static Runnable negativeAction = null;
	private static boolean facebookReady = false;
	private static boolean facebookPending = false;
	/**
	 * Created on the first post; authorizeAndPostFeed authorizes only while it is null and posts
	 * directly once it exists.
	 */
	static Facebook facebook = null;
	static String facebookAppId = null;
	private static String facebookSecret = null;
	/**
	 * Once set by FBConnectPostFeed, that method ignores every later call.
	 */
	static boolean feedSent = false;
	private static boolean billingReady = false;
	private static iXBillingService billingService = null;
	private static String billingToken = null;
	private static int billingCode = 0;

	static {
		// Loaded when the class is first initialised, OpenAL before the game library, so both are
		// present before any native method here runs.
		System.loadLibrary("OpenAL");
		System.loadLibrary("AftermathXHD");
	}

	/**
	 * Hands native code an open descriptor for the package file together with the asset's offset
	 * and length inside it, as OpenAsset reads them.
	 */
	public static native void jniOpenFile(java.io.FileDescriptor fd, int offset, int size);

	/**
	 * Reports no accelerometer; the start and stop calls below only record the interval and
	 * register no sensor listener.
	 */
	public static boolean AccelerometerIsSupported() {
		return false;
	}

	public static void AccelerometerSetUpdateInterval(int interval) {
		accelInterval = interval;
	}

	public static void AccelerometerStart(int interval) {
		try {
			accelInterval = interval;
		} catch (Exception e) {
		}
	}

	public static void AccelerometerStop() {
	}

	/**
	 * Closes the session only while one is open and basic analytics is allowed; clearing the flag
	 * lets AnalyticsRestartSession open a new one later.
	 */
	public static void AnalyticsEndSession() {
		if (analyticsActive && !PreferenceStore.isAnalyticsNoBasic()) {
			analyticsActive = false;
			com.flurry.android.y.a(m_Activity);
		}
	}

	/**
	 * Reopens a session with the key saved by AnalyticsStartSession; it does nothing before that
	 * key exists, while a session is open, or when basic analytics is off. LaunchURL and onStop
	 * call End then Restart back to back to split sessions.
	 */
	public static void AnalyticsRestartSession() {
		if (analyticsActive || analyticsKey == null || PreferenceStore.isAnalyticsNoBasic())
			return;
		com.flurry.android.y.a(m_Activity, analyticsKey);
		analyticsActive = true;
	}

	/**
	 * Saves the key, opens the session, then sends the startup reports: device and screen details,
	 * any stored startup error, the GL strings, and a one-time market install record. If
	 * eglContext is not yet set the GL step throws, so only the GL event is lost and an onCreateE
	 * event is sent instead; the install record has its own try and still goes out.
	 */
	public static void AnalyticsStartSession(String analyticsToken) {
		analyticsKey = analyticsToken;
		if (PreferenceStore.isAnalyticsNoBasic())
			return;
		AnalyticsRestartSession();
		if (!analyticsActive)
			return;
		try {
			HashMap hashmap = new HashMap();
			String deviceId = Settings.Secure.getString(m_Activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			hashmap.put("Name", m_Activity.getPackageName());
			if (deviceId != null)
				hashmap.put("DeviceID", deviceId);
			hashmap.put("Device", Build.DEVICE);
			hashmap.put("Manufacturer", Build.MANUFACTURER);
			hashmap.put("Model", Build.MODEL);
			hashmap.put("Firmware", Build.VERSION.RELEASE);
			hashmap.put("SDK", "" + Build.VERSION.SDK_INT);
			Display display = m_Activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics displaymetrics = new DisplayMetrics();
			display.getMetrics(displaymetrics);
			// Joins the display's own size with the metrics' size and densities, e.g. "480x800
			// (480x800) dpi=240.0x240.0 (240.0x240.0) PixelFormat=1 Use8888=true".
			hashmap.put("Screen", display.getWidth() + "x" + display.getHeight() + " (" + displaymetrics.widthPixels + "x" + displaymetrics.heightPixels
				+ ") dpi=" + xdpi + "x" + ydpi + " (" + displaymetrics.xdpi + "x" + displaymetrics.ydpi + ") PixelFormat=" + display.getPixelFormat()
				+ " Use8888=" + use8888);
			String installer = m_Activity.getPackageManager().getInstallerPackageName(m_Activity.getPackageName());
			if (installer != null)
				hashmap.put("Installer", installer);
			com.flurry.android.y.a("onCreate", hashmap);
			if (startupError != null && !startupError.isEmpty()) {
				hashmap.put("Error", startupError);
				com.flurry.android.y.a("InitErrors", hashmap);
				startupError = null;
			}
			// A fresh map, so the GL event does not carry the device, screen and installer fields
			// of the events before it.
			hashmap = new HashMap();
			GL10 gl10 = (GL10)eglContext.getGL();
			hashmap.put("Device", Build.DEVICE);
			hashmap.put("Manufacturer", Build.MANUFACTURER);
			hashmap.put("Model", Build.MODEL);
			hashmap.put("Vendor", gl10.glGetString(GL10.GL_VENDOR));
			hashmap.put("Version", gl10.glGetString(GL10.GL_VERSION));
			hashmap.put("Renderer", gl10.glGetString(GL10.GL_RENDERER));
			com.flurry.android.y.a("GL", hashmap);
		} catch (Exception exception) {
			com.flurry.android.y.a("onCreateE", "Exception", exception.getMessage());
		}
		try {
			android.content.SharedPreferences sharedpreferences = m_Activity.getSharedPreferences("iX", Context.MODE_PRIVATE);
			// A nonzero PendingMarketInstall makes this block run; both flags are reset to 0
			// before the event is sent, so the record goes out at most once per flag.
			if (sharedpreferences.getInt("PendingMarketInstall", 0) != 0) {
				HashMap marketInstall = new HashMap();
				String referrer = sharedpreferences.getString("Referrer", null);
				if (referrer != null)
					marketInstall.put("Referrer", referrer);
				int firstInstallPending = sharedpreferences.getInt("IsFirstInstallPending", 0);
				marketInstall.put("FirstInstall", "" + firstInstallPending);
				// Credit is only added for a first install that is still pending.
				if (firstInstallPending != 0) {
					String credit = sharedpreferences.getString("Credit", null);
					if (credit != null)
						marketInstall.put("Credit", credit);
				}
				String installInfo = sharedpreferences.getString("InstallInfo", null);
				if (installInfo != null)
					marketInstall.put("InstallInfo", installInfo);
				String androidId = Settings.Secure.getString(m_Activity.getContentResolver(), Settings.Secure.ANDROID_ID);
				if (androidId != null)
					marketInstall.put("DeviceID", androidId);
				// Splits the referrer into its campaign fields, e.g.
				// "utm_source=Ads&utm_medium=cpc" gives utm_source "ads" and utm_medium "cpc",
				// lowercased by findUrlParam; fields that are absent stay out of the map.
				if (referrer != null) {
					String utmSource = findUrlParam(referrer, "utm_source=");
					String utmMedium = findUrlParam(referrer, "utm_medium=");
					String utmCampaign = findUrlParam(referrer, "utm_campaign=");
					String utmTerm = findUrlParam(referrer, "utm_term=");
					String utmContent = findUrlParam(referrer, "utm_content=");
					if (utmSource != null)
						marketInstall.put("utm_source", utmSource);
					if (utmMedium != null)
						marketInstall.put("utm_medium", utmMedium);
					if (utmCampaign != null)
						marketInstall.put("utm_campaign", utmCampaign);
					if (utmTerm != null)
						marketInstall.put("utm_term", utmTerm);
					if (utmContent != null)
						marketInstall.put("utm_content", utmContent);
				}
				// The flags are committed before the event is sent, so a failure while sending
				// does not repeat the record on the next start.
				android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putInt("PendingMarketInstall", 0);
				editor.putInt("IsFirstInstallPending", 0);
				editor.commit();
				com.flurry.android.y.a("MarketInstall", marketInstall);
			}
		} catch (Exception exception1) {
			com.flurry.android.y.a("MIE", "Exception", exception1.getMessage());
		}
	}

	/**
	 * Shorthand for AnalyticsTrack2 with one key-value pair; AnalyticsTrack0 below sends the event
	 * name alone.
	 */
	public static void AnalyticsTrack(String event, String key, String value) {
		AnalyticsTrack2(event, key, value, null, null);
	}

	public static void AnalyticsTrack0(String event) {
		AnalyticsTrack2(event, null, null, null, null);
	}

	/**
	 * Skipped unless a session is open and both the basic and the full analytics opt-outs are off;
	 * a pair is added only when both its key and value are non-null, so null arguments just leave
	 * it out. Errors while sending are swallowed, so callers never see them.
	 */
	public static void AnalyticsTrack2(String event, String key1, String value1, String key2, String value2) {
		if (!analyticsActive || PreferenceStore.isAnalyticsNoBasic() || PreferenceStore.isAnalyticsDisabled())
			return;
		try {
			HashMap hashmap = new HashMap();
			if (deviceId != null)
				hashmap.put("DeviceID", deviceId);
			if (key1 != null && value1 != null)
				hashmap.put(key1, value1);
			if (key2 != null && value2 != null)
				hashmap.put(key2, value2);
			com.flurry.android.y.a(event, hashmap);
		} catch (Exception exception) {
		}
	}

	public static void AnalyticsTrackDiag(String event, String key1, String value1, String key2, String value2) {
		if (!analyticsActive || PreferenceStore.isAnalyticsNoBasic())
			return;
		try {
			HashMap hashmap = new HashMap();
			if (deviceId != null)
				hashmap.put("DeviceID", deviceId);
			if (key1 != null && value1 != null)
				hashmap.put(key1, value1);
			if (key2 != null && value2 != null)
				hashmap.put(key2, value2);
			hashmap.put("TSFI", String.valueOf(PreferenceStore.getFirstInstallAge()));
			hashmap.put("I", "IPN=" + PreferenceStore.getInstaller() + " RIPN=" + PreferenceStore.getInstallerPackage());
			com.flurry.android.y.a(event, hashmap);
		} catch (Exception exception) {
		}
	}

	/**
	 * Timed-event end and page view pass only the event name and obey only the full-analytics
	 * opt-out, unlike AnalyticsTrackError, which obeys only the basic one.
	 */
	public static void AnalyticsTrackEndTimed(String event) {
		if (!analyticsActive || PreferenceStore.isAnalyticsDisabled())
			return;
		try {
			com.flurry.android.y.a(event);
		} catch (Exception exception) {
		}
	}

	public static void AnalyticsTrackError(String event, String description) {
		if (!analyticsActive || PreferenceStore.isAnalyticsNoBasic())
			return;
		try {
			com.flurry.android.y.a(event, "Desc", description);
		} catch (Exception exception) {
		}
	}

	public static void AnalyticsTrackPageView() {
		if (!analyticsActive || PreferenceStore.isAnalyticsDisabled())
			return;
		try {
			com.flurry.android.y.a();
		} catch (Exception exception) {
		}
	}

	/**
	 * Starts a timed event carrying DeviceID when it is known; the matching end is
	 * AnalyticsTrackEndTimed with the same name.
	 */
	public static void AnalyticsTrackStartTimed(String event) {
		if (!analyticsActive || PreferenceStore.isAnalyticsDisabled())
			return;
		try {
			HashMap hashmap = new HashMap();
			if (deviceId != null)
				hashmap.put("DeviceID", deviceId);
			com.flurry.android.y.b(event, hashmap);
		} catch (Exception exception) {
		}
	}

	/**
	 * With pause true it pauses music and channels that are playing; with false, used after a
	 * recent volume key, it leaves sound going. Either way the first call since the last resume
	 * records the pause time, stops orientation sensing and clears a pending online show, and
	 * native code gets the flag as 1 or 0 unless the activity is finishing.
	 */
	private void pauseAll(boolean pause) {
		if (pause) {
			try {
				if (musicPlayer != null && musicPlayer.isPlaying()) {
					musicPlayer.pause();
					musicWasPlaying = true;
				}
			} catch (Exception exception) {
			}
			// Only channels in PLAYSTATE_PLAYING are paused, so resumeAudio can restart exactly
			// those by looking for PLAYSTATE_PAUSED.
			for (int i = 0; i < 24; i++)
				try {
					if (soundBank[i] != null && soundBank[i].getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
						soundBank[i].pause();
				} catch (Exception exception1) {
				}
		}
		if (!paused) {
			paused = true;
			pausedAt = System.currentTimeMillis();
			try {
				if ((orientationSensing || orientationOn) && orientationListener != null)
					orientationListener.disable();
				if (onlineService != null)
					iXOnline.clearPendingShow();
			} catch (Exception exception2) {
			}
		}
		try {
			if (!isFinishing())
				__Y7DvaHcEQJTqocb8VsE8Gw__(pause ? 1 : 0);
		} catch (Exception exception3) {
		}
	}

	/**
	 * Undoes pauseAll once: the native resume hook unless finishing, the orientation listener back
	 * on, music restarted only if musicWasPlaying, the online show state reset, then every paused
	 * channel played. Both onResume and a regained focus call it, and the paused flag turns the
	 * second call into a no-op.
	 */
	private void resumeAudio() {
		if (paused) {
			paused = false;
			try {
				if (!isFinishing()) {
					if (pausedTotal != 0)
						pausedTotal += System.currentTimeMillis() - pausedAt;
					__Vt13kxhA9QkpiiaTWU5$_Gw__();
				}
			} catch (Exception exception) {
			}
			try {
				if ((orientationSensing || orientationOn) && orientationListener != null)
					orientationListener.enable();
				if (musicPlayer != null && musicWasPlaying) {
					musicPlayer.start();
				}
				if (onlineService != null)
					iXOnline.resetShowState();
			} catch (Exception exception) {
			}
			musicWasPlaying = false;
			try {
				for (int j = 0; j < 24; j++) {
					if (soundBank[j] != null && soundBank[j].getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
						soundBank[j].play();
					}
				}
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * Shows an OK dialog through iXOrientableActivity with the "okdialog" command; the "orient"
	 * extra lets that activity match the game's orientation. It is started without a request code,
	 * so nothing comes back.
	 */
	public static void F001(final String title, final String message) {
		Bundle bundle = new Bundle();
		bundle.putString("command", "okdialog");
		bundle.putString("title", title);
		bundle.putString("message", message);
		if (landscapeMode != 0)
			bundle.putString("orient", "landscape");
		else
			bundle.putString("orient", "portrait");
		Intent intent = new Intent();
		intent.setClassName(m_Activity.getPackageName(), m_Activity.getPackageName() + ".iXOrientableActivity");
		intent.putExtras(bundle);
		m_Activity.startActivity(intent);
	}

	/**
	 * Opens the preferences screen on the normal path, with request code 1689.
	 */
	public static void F002() {
		m_Activity.launchPreferences(false);
	}

	/**
	 * Posts at most once: feedSent is set before the poster runs, so even a post that fails is not
	 * tried again. The poster runs on the UI thread, and an exception while posting it just ends
	 * the call.
	 */
	public static void FBConnectPostFeed(String msg, String caption, String desc, String link) {
		if(!feedSent) {
			AnalyticsTrack2("FBPostFeed", "Name", msg, "Caption", caption);
			feedSent = true;
			try {
				FacebookFeedPoster poster = new FacebookFeedPoster(msg, caption, desc, link);
				m_Activity.runOnUiThread(poster);

			} catch (Exception ex) {
				return;
			}
		}
	}

	/**
	 * Must run before the first post, because authorizeAndPostFeed builds the session object from
	 * facebookAppId.
	 */
	public static void FBConnectSetApp(String appid, String appsecret) {
		facebookAppId = appid;
		facebookSecret = appsecret;
	}

	/**
	 * Tears down in order: analytics, music, a backup request, views, assets, the static context
	 * references and the 24 channels, then kills the process. All steps share one try, so an
	 * exception skips the rest of the teardown but never the kill.
	 */
	final void shutdown() {
		try {
			AnalyticsTrack0("Terminate");
			AnalyticsEndSession();
			if (musicPlayer != null) {
				musicPlayer.stop();
				musicPlayer.release();
				musicPlayer = null;
			}
			if (displayHelper != null && !PreferenceStore.isBackupRestoreDisabled()) {
				DeviceUtils.requestBackup(appContext);
			}
			if ((appFlags &= ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				setContentView(null);
			}
			surfaceView = null;
			powerManager = null;
			if (assetManager != null) {
				assetManager.close();
			}
			assetManager = null;
			appContext = null;
			m_Activity = null;
			for (int i = 0; i < 24; i++) {
				if (soundBank[i] != null) {
					soundBank[i].stop();
					soundBank[i].release();
					soundBank[i] = null;
				}
			}
			// Uses this instance's window token, since m_Activity has already been cleared above.
			if (textInputActive) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			}
		} catch (Exception ex) {
		}
		try {
			// Killing the process drops all static state, so the next launch runs onCreate's setup
			// block again with m_Activity null.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception ex) {
		}
	}

	/**
	 * Dialogs must be built on the UI thread, so the prompt and returnCode are handed to
	 * TextInputTask through runOnUiThread.
	 */
	public static void GetString(final String prompt, final String returnCode) {
		m_Activity.runOnUiThread(new TextInputTask(prompt, returnCode));
	}

	// Shows a dialog on the UI thread and waits up to 12.5 seconds for its answer.
	static boolean waitForDialogResult() {
		// dialogResult is reset first, so running out of tries returns false.
		dialogResult = false;
		dialogWaiting = true;
		m_Activity.runOnUiThread(new LicenseErrorDialog());
		int tries = 0;
		// If called on the UI thread, runOnUiThread runs the dialog code at once but this sleeping
		// loop then blocks any answer, so the call ends only at the try limit; it is meant for a
		// worker thread.
		while (dialogWaiting && tries < 25) {
			try {
				Thread.sleep(500L);
				waitState = 0;
				tries++;
			} catch (Exception ex) {
			}
		}
		waitState = 0;
		return dialogResult;
	}

	// The player's answer to the licence dialog: true for Retry.
	static void onLicenseResponse() {
		dialogResult = licenseRetry;
	}

	// A check was refused: the attempt is counted, so the licence dialog offers Retry.
	static void showLicenseError() {
		licenseAttempts++;
	}

	// Forgets the last answer to the licence dialog.
	static void clearLicenseCache() {
		licenseRetry = false;
	}

	/**
	 * Zeroes the attempt count and forgets the last answer together, as resetAfterCheck needs
	 * after a grant.
	 */
	static void resetState() {
		licenseAttempts = 0;
		clearLicenseCache();
	}

	// The licence was granted and its checker has stopped.
	static void resetAfterCheck() {
		licenseVerifier = null;
		resetState();
	}

	// The Samsung check has reported; its manager is let go.
	static void finishLicenseCheck() {
		zirconiaHelper = null;
	}

	// A trial licence counts as licensed, so no licence error stays to be shown.
	static void clearTrialFlag() {
		licenseErrorMessage = null;
	}

	// Sends the player on after a refused licence: the Google licence to the Toolbox's licensing
	// page, the other stores to their market page.
	static void launchMarket(final iXActivity activity) {
		// The "amazon$" pattern removes only a trailing "amazon", e.g. com.example.gameamazon
		// becomes com.example.game before the market link is built.
		if (licenseVerifier != null && !activity.getPackageName().endsWith("amazon")) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					activity.launchPreferences(true);
				}
			});
		} else {
			// LaunchURL gives an Amazon link the package's "amazon" ending itself.
			LaunchURL("market://details?id=" + activity.getPackageName().replaceAll("amazon$", ""), Intent.ACTION_VIEW);
		}
	}

	/**
	 * Only records the requested SKU as an IAPPurchase event.
	 */
	public static void IAPDoPurchase(String skuId) {
		AnalyticsTrack("IAPPurchase", "ID", skuId);
	}

	/**
	 * Passes zero values to native code through two calls, then reports that purchases are not
	 * supported.
	 */
	public static boolean IAPIsSupported() {
		__QdK1BJryR1JkOFNsAQ$_AKw__(0, null);
		__vsf$_$rVCLIHqR9SVAvKVJw__(0, 0);
		return false;
	}

	/**
	 * Counts the matching configs with a first call that passes a null array, then fetches that
	 * many and lets chooseEglConfig score them. No surface is made here and eglSurface stays null.
	 * A failed context is only reported as CreateContextFailed, and any exception is swallowed.
	 */
	public static void InitEGL() {
		try {
			eglApi = (EGL10) EGLContext.getEGL();
			eglDisplay = eglApi.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			int displays[] = new int[2];
			eglApi.eglInitialize(eglDisplay, displays);
			Log.i("iX", "EGL Version: " + eglApi.eglQueryString(eglDisplay, EGL10.EGL_VERSION));
			int num_config[] = new int[1];
			// Asks for configs whose caveat is EGL_NONE, that is, with no slow or non-conformant
			// mark; the second EGL_NONE ends the attribute list.
			int configAttribs[] = {EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_NONE, EGL10.EGL_NONE};
			eglApi.eglChooseConfig(eglDisplay, configAttribs, null, 0, num_config);
			int numConfigs = num_config[0];
			Log.i("iX", "There are " + numConfigs + " configs available");
			EGLConfig configs[] = new EGLConfig[numConfigs];
			eglApi.eglChooseConfig(eglDisplay, configAttribs, configs, numConfigs, num_config);
			eglConfig = chooseEglConfig(eglApi, eglDisplay, configs);
			eglContext = eglApi.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, null);
			if(eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
				AnalyticsTrack0("CreateContextFailed");
			}
			eglSurface = null;
			System.gc();
		} catch (Exception exception) {
		}
	}

	/**
	 * Lets native code check whether the activity is still there: 1 until shutdown clears
	 * m_Activity, 0 after.
	 */
	public static int IsAlive() {
		return m_Activity == null ? 0 : 1;
	}

	/**
	 * Returns quietly once shutdown has cleared m_Activity; the window flag is changed on the UI
	 * thread.
	 */
	public static void KeepScreenOn() {
		if (m_Activity == null) {
			return;
		} else {
			m_Activity.runOnUiThread(new KeepScreenOnTask());
		}
	}

	/**
	 * Adds build details to the subject so a report carries the version and device, e.g. "Bug
	 * [v.1.2 Android 4.0.3 Device: X(y) Manufacturer:Z Firmware: B]". The compose step runs in
	 * iXOrientableActivity under the "email" command.
	 */
	public static void LaunchEmail(String to, String subject, String body) {
		try {
			String deviceInfo = "v." + versionName
				+ " Android " + android.os.Build.VERSION.RELEASE
				+ " Device: " + android.os.Build.MODEL
				+ "(" + android.os.Build.DEVICE
				+ ") Manufacturer:" + android.os.Build.MANUFACTURER
				+ " Firmware: " + Build.DISPLAY;
			String fullSubject = subject + " [" + deviceInfo + "]";
			AnalyticsTrack2("LaunchEmail", "To", to, "subject", fullSubject);
			Bundle bundle = new Bundle();
			bundle.putString("command", "email");
			bundle.putString("to", to);
			bundle.putString("subject", fullSubject);
			bundle.putString("body", body);
			if (landscapeMode != 0)
				bundle.putString("orient", "landscape");
			else
				bundle.putString("orient", "portrait");
			Intent intent = new Intent();
			intent.setClassName(m_Activity.getPackageName(), m_Activity.getPackageName() + ".iXOrientableActivity");
			intent.putExtras(bundle);
			m_Activity.startActivity(intent);
		} catch (Exception exception) {
		}
	}

	/**
	 * Market detail links open directly: for a package ending in "amazon" the store's web link is
	 * built from the id, and for others a referrer is added naming source inapp, medium launchurl
	 * and the last package segment as the campaign. Any other URL goes through
	 * iXOrientableActivity with the "launch" command. The analytics session is split first.
	 */
	public static void LaunchURL(String url, String action) {
		try {
			AnalyticsTrack2("LaunchURL", "URL", url, "Action", action);
			AnalyticsEndSession();
			AnalyticsRestartSession();
			if (url.startsWith("market://details")) {
				Intent intent = new Intent(action);
				if (m_Activity.getPackageName().endsWith("amazon")) {
					// lastIndexOf("?id=") + 4 skips the four characters of "?id=" to reach the id;
					// an id containing com.jalmelia also gets "amazon" appended, e.g.
					// com.jalmelia.foo becomes com.jalmelia.fooamazon.
					String newUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + url.substring(url.lastIndexOf("?id=") + 4);
					if (newUrl.contains("com.jalmelia")) {
						newUrl = newUrl + "amazon";
					}
					Log.i("iX", "amazon_url = " + newUrl);
					intent.setData(Uri.parse(newUrl));
				} else {
					// The campaign is the text after the package name's last dot, e.g.
					// com.jalmelia.aftermathxhd gives utm_campaign%3Daftermathxhd.
					intent.setData(Uri.parse(url + "&referrer=utm_source%3Dinapp%26utm_medium%3Dlaunchurl%26utm_campaign%3D"
							+ m_Activity.getPackageName().substring(m_Activity.getPackageName().lastIndexOf(".") + 1)));
				}
				m_Activity.startActivity(intent);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("command", "launch");
				bundle.putString("url", url);
				bundle.putString("action", action);
				if (landscapeMode != 0)
					bundle.putString("orient", "landscape");
				else
					bundle.putString("orient", "portrait");
				Intent intent = new Intent();
				intent.setClassName(m_Activity.getPackageName(), m_Activity.getPackageName() + ".iXOrientableActivity");
				intent.putExtras(bundle);
				m_Activity.startActivity(intent);
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Returns 1 or 0 for native code; a missing player or a player error counts as not playing.
	 */
	public static int MusicIsPlaying() {
		try {
			if (musicPlayer != null)
				if (musicPlayer.isPlaying())
					return 1;
		} catch (Exception exception) {
		}
		return 0;
	}

	public static void MusicPause() {
		try {
			if (musicPlayer != null)
				if (musicPlayer.isPlaying())
					musicPlayer.pause();
		} catch (Exception exception) {
		}
	}

	/**
	 * Loads on a new thread so the open and prepare steps do not block the caller; a call made
	 * while a load is under way is dropped, not queued.
	 */
	public static void MusicPlay(String filename) {
		if (musicLoading)
			return;
		musicLoading = true;
		new Thread(new MusicLoadRunnable(filename)).start();
	}

	// Runs on the loader thread started by MusicPlay; clears musicLoading when done.
	static void loadMusic(String filename) {
		try {
			AnalyticsTrack("MusicPlay", "Name", filename);
			// Reuses one player: it is stopped if playing, then reset to the idle state, in which
			// setDataSource is allowed again.
			if (musicPlayer == null) {
				musicPlayer = new MediaPlayer();
			} else {
				if (musicPlayer.isPlaying())
					musicPlayer.stop();
				musicPlayer.reset();
			}
		} catch (Exception exception) {
		}
		// Recorded before the file is opened, so it names the requested track even when opening
		// fails.
		currentMusic = filename;
		try {
			AssetFileDescriptor assetfiledescriptor = assetManager.openFd(filename);
			if (assetfiledescriptor != null) {
				FileDescriptor fd = assetfiledescriptor.getFileDescriptor();
				long startOffset = assetfiledescriptor.getStartOffset();
				long length = assetfiledescriptor.getLength();
				musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				musicPlayer.setDataSource(fd, startOffset, length);
				// The descriptor is closed right after setDataSource; prepareAsync then returns at
				// once, and the listeners set just before it receive the prepared and completed
				// events.
				assetfiledescriptor.close();
				musicPlayer.setOnPreparedListener(new MusicPreparedListener());
				musicPlayer.setOnCompletionListener(new MusicCompletionListener());
				musicPlayer.prepareAsync();
			} else {
				Log.i("iX", "Cannot open music file " + filename + " - is it included?");
			}
		} catch (Exception exception) {
			Log.i("iX", "Exception during open music file " + filename + " - is it included?");
		}
		musicLoading = false;
	}

	// The finished track leaves the player, which is reset for the next load.
	static void clearMusicTrack() {
		try {
			musicPlayer.reset();
		} catch (Exception exception) {
		}
	}

	// After a track ends the music goes on only while looping was asked for.
	static void advanceMusic() {
		musicActive = loopRequested && currentMusic != null;
	}

	public static void MusicResume() {
		try {
			if (musicPlayer != null)
				musicPlayer.start();
		} catch (Exception exception) {
		}
	}

	/**
	 * A negative flag means loop, zero or positive means play once, e.g. -1 loops and 1 does not.
	 */
	public static void MusicSetLooping(int flag) {
		try {
			loopRequested = flag < 0;
			if (loopAllowed && musicPlayer != null)
				musicPlayer.setLooping(flag < 0);
			return;
		} catch (Exception exception) {
		}
	}

	/**
	 * Maps 0-255 to 0.0-1.0, e.g. 128 gives about 0.502, with the same level on both sides; the
	 * value is kept even while no player exists.
	 */
	public static void MusicSetVol(int volume) {
		musicVolume = volume / 255F;
		if (musicPlayer != null)
			musicPlayer.setVolume(musicVolume, musicVolume);
	}

	public static void MusicStop() {
		try {
			if (musicPlayer != null) {
				if (musicPlayer.isPlaying())
					musicPlayer.stop();
			}
		} catch (Exception exception) {
		}
	}

	public static long NanoTime() {
		return System.nanoTime();
	}

	/**
	 * Skips any name that contains ".plist" after its first character; other assets go to native
	 * code as the package file's descriptor plus the asset's offset and declared length. Both are
	 * cast to int, so they must stay under 2 GB.
	 */
	public static void OpenAsset(String filename) {
		if (filename.indexOf(".plist") > 0)
			return;
		try {
			AssetFileDescriptor assetfiledescriptor = assetManager.openFd(filename);
			if (assetfiledescriptor != null) {
				jniOpenFile(assetfiledescriptor.getFileDescriptor(), (int)assetfiledescriptor.getStartOffset(), (int)assetfiledescriptor.getDeclaredLength());
				assetfiledescriptor.close();
			}
		} catch (Exception exception) {
		}
	}

	// The one reading asked for at start is used up.
	static void prepareRotation() {
		orientationOn = false;
	}

	// Locks the screen back to the game's mode once the listener stops.
	static void restoreRotation() {
		m_Activity.setRequestedOrientation(landscapeMode != 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Flag 0 turns sensing off; any other flag turns it on only when the system auto-rotate
	 * setting is not 0, with a missing or unparsable setting treated as on. orientationOn is
	 * cleared either way, which is why onCreate sets it only after calling this.
	 */
	public static void OrientationEvents(int flag) {
		orientationOn = false;
		if (flag == 0) {
			if (orientationListener != null) {
				orientationListener.disable();
				orientationSensing = false;
			}
		} else {
			int autoRotate = 1;
			try {
				autoRotate = Integer.parseInt(Settings.System.getString(m_Activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
			} catch (Exception exception1) {
			}
			if (autoRotate != 0) {
				if (orientationListener == null) {
					orientationListener = new OrientationListener(m_Activity);
				}
				if (orientationListener != null) {
					orientationListener.enable();
					orientationSensing = true;
				}
			}
		}
	}

	/**
	 * The flag is set before the finish is posted, so SwapBuffers stops its checks right away.
	 */
	public static void RequestQuit() {
		quitRequested = true;
		try {
			m_Activity.runOnUiThread(new FinishActivityTask());
		} catch (Exception exception) {
		}
	}

	public static void SetOrientation(int flag) {
		orientationOverride = flag;
	}

	/**
	 * Applies the priority to the calling thread and returns 0 whether or not that works.
	 */
	public static int SetThreadPriority(int pri) {
		try {
			android.os.Process.setThreadPriority(pri);
		} catch (Exception pe) {
		}
		return 0;
	}

	/**
	 * Does nothing until onCreate has created the helper, which needs Honeycomb and a content
	 * view.
	 */
	public static void SetUIHint(int hint) {
		if (systemUiHelper != null) {
			m_Activity.runOnUiThread(new UiHintTask(hint));
		}
	}

	/**
	 * Refuses and returns 0 on one manufacturer's devices and on screens of at most 240x320;
	 * otherwise returns 1. While sensing is on, showing the keyboard lets the screen follow the
	 * sensor, and hiding it locks back to the game's orientation.
	 */
	public static int ShowSoftKeyboard(int show) {
		boolean yes = !(Build.MANUFACTURER.equals("HTC") || (screenWidth  <= 240 && screenHeight <= 320));
		if (yes) {
			if (orientationSensing) {
				if (show != 0) {
					m_Activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				} else {
					if (landscapeMode != 0)
						m_Activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					else
						m_Activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			m_Activity.runOnUiThread(new SoftInputToggleTask(show));
		}
		return yes ? 1 : 0;
	}

	/**
	 * Bit i is set while channel i is playing, e.g. channels 0 and 3 playing give 9; 24 channels
	 * fit in the low bits of an int.
	 */
	public static int SoundGetChannelStatus() {
		int status = 0;
		for (int i = 0; i < 24; i++) {
			if (soundBank[i] != null && SoundIsSamplePlaying(i) != 0)
				status = status | 1 << i;
		}
		return status;
	}

	/**
	 * A marker of 0 marks a looping sample, reported as playing for as long as the track plays.
	 * Otherwise the marker holds the sample's end frame and the head is folded back into range
	 * against it; landing exactly on the marker stops the track and returns 0.
	 */
	public static int SoundIsSamplePlaying(int sampleNum) {
		int wasPlaying = 0;
		try {
			if (sampleNum < 0 || sampleNum >= 24) {
				wasPlaying = 0;
				return wasPlaying;
			}
			if (soundBank[sampleNum] == null) {
				return wasPlaying = 0;
			}
			if (soundBank[sampleNum].getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
				return wasPlaying = 0;
			}
			int markerPos = soundBank[sampleNum].getNotificationMarkerPosition();
			if (markerPos == 0) {
				return wasPlaying = 1;
			}
			int headPos = soundBank[sampleNum].getPlaybackHeadPosition();
			// Repeated subtraction acts like a modulo that leaves whole multiples on the marker
			// instead of 0, e.g. with marker 1000 a head of 2000 ends at 1000 and stops the track,
			// while 2500 ends at 500 and counts as playing.
			for (; headPos > markerPos; headPos -= markerPos) {}
			if (headPos == markerPos)
				soundBank[sampleNum].stop();
			if (soundBank[sampleNum].getPlayState() == AudioTrack.PLAYSTATE_PLAYING
					&& headPos < markerPos) {
				wasPlaying = 1;
			} else {
				wasPlaying = 0;
				return wasPlaying;
			}
		} catch (Exception ex) {
			wasPlaying = 0;
		}
		return wasPlaying;
	}

	/**
	 * No range check and no null-safe index here, so sampleNum must be 0 to 23; an empty channel
	 * is ignored.
	 */
	public static void SoundPauseSample(int sampleNum) {
		if (soundBank[sampleNum] == null) {
			return;
		} else {
			try {
				soundBank[sampleNum].pause();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * loopFlag 0 sets an endless loop over frames 0 to loopEnd and a marker of 0; a nonzero flag
	 * plays once with the marker at loopEnd, which SoundIsSamplePlaying uses to find the end.
	 * byRef 0 rewinds the static data before play, and rate is set in Hz on each call.
	 */
	public static void SoundPlaySample(int sampleNum, int byRef,
			int loopEnd, int loopFlag, int rate, float volume) {
		try {
			if (soundBank[sampleNum] == null) {
				Log.i("iX", "SoundPlaySample Invalid SoundBank " + sampleNum);
				return;
			}
			soundBank[sampleNum].setStereoVolume(volume, volume);
			soundBank[sampleNum].setPlaybackRate(rate);
			if (loopFlag == 0) {
				soundBank[sampleNum].setLoopPoints(0, loopEnd, -1);
			}
			if (byRef == 0) {
				soundBank[sampleNum].reloadStaticData();
			}
			soundBank[sampleNum].play();
			if (loopFlag == 0) {
				soundBank[sampleNum].setNotificationMarkerPosition(0);
			} else {
				soundBank[sampleNum].setNotificationMarkerPosition(loopEnd);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Restarts a paused channel; an empty channel is ignored.
	 */
	public static void SoundResumeSample(int sampleNum) {
		if (soundBank[sampleNum] == null) {
			return;
		} else {
			try {
				soundBank[sampleNum].play();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Releases the track, so the channel reads as empty until the next upload.
	 */
	public static void SoundStopSample(int sampleNum) {
		try {
			if (soundBank[sampleNum] == null)
				return;
			soundBank[sampleNum].stop();
			soundBank[sampleNum].release();
			soundBank[sampleNum] = null;
		} catch (Exception ex) {
		}
	}

	/**
	 * Replaces the channel with a new static track of len 16-bit mono samples at 22050 Hz; the
	 * buffer is len * 2 bytes, e.g. 11025 samples, half a second, take 22050 bytes. An old track
	 * that is not stopped is stopped first, then released.
	 */
	public static void SoundUploadSample(int sampleNum, short [] data, int len) {
		try {
			if (soundBank[sampleNum] != null) {
				if (soundBank[sampleNum].getPlayState()
						!= AudioTrack.PLAYSTATE_STOPPED) {
					soundBank[sampleNum].stop();
				}
				soundBank[sampleNum].release();
				soundBank[sampleNum] = null;
			}
			soundBank[sampleNum] = new AudioTrack(AudioManager.STREAM_MUSIC,
					22050,
					AudioFormat.CHANNEL_CONFIGURATION_MONO,
					AudioFormat.ENCODING_PCM_16BIT,
					len * 2,
					AudioTrack.MODE_STATIC);
			soundBank[sampleNum].write(data, 0, len);
		} catch (Exception ex) {
		}
	}

	/**
	 * Stereo 3D is reported as unavailable, and requests to enable it return 0 and change nothing.
	 */
	public static int Stereo3DAvailable() {
		return 0;
	}

	public static int Stereo3DSetEnabled(int state) {
		return 0;
	}

	/**
	 * Checks eglGetError for EGL_CONTEXT_LOST and records it as an event, unless a quit has begun.
	 */
	public static void SwapBuffers() {
		try {
			if (!quitting && !quitRequested) {
				int error = eglApi.eglGetError();
				if (error == EGL11.EGL_CONTEXT_LOST) {
					AnalyticsTrack0("EGLContextLostinSwap");
					Log.i("iX", "Context Lost in SwapBuffers");
				}
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Unbinds before destroying the context, then terminates the display; each field is nulled, so
	 * a second call does nothing.
	 */
	public static void TerminateEGL() {
		try {
			if (eglContext != null) {
				eglApi.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				eglApi.eglDestroyContext(eglDisplay, eglContext);
				eglContext = null;
			}
			if (eglDisplay != null) {
				eglApi.eglTerminate(eglDisplay);
				eglDisplay = null;
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Clears the keep-screen-on flag on the UI thread; returns quietly once m_Activity is gone.
	 */
	public static void UnKeepScreenOn() {
		if (m_Activity == null) {
			return;
		} else {
			m_Activity.runOnUiThread(new ClearKeepScreenOnTask());
		}
	}

	/**
	 * Receives config.orientation from onConfigurationChanged when not paused.
	 */
	private static native void __$xcBLClXlS9rePfKfd9$_OWIvaAa8qb9J(int orientation);

	/**
	 * Receives the three sensor values from onSensorChanged with a time of 0.
	 */
	private static native void __0DUXh3lr6DxSWYpxjrkCiERbp12X1ltv(float x, float y, float z, long time);

	/**
	 * Called from onCreate and onConfigurationChanged with getOrientationCode's result,
	 * landscapeMode and screenRotation.
	 */
	static native void __5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw(int orientationCode, int landscapeMode, int rotation);

	/**
	 * Called once from onCreate with the storage paths, package name and SDK level; a return of 0
	 * makes onCreate kill the process.
	 */
	private static native int __N9bXsYHFFtY_(String storagePath, String cachePath, String externalCachePath, String packageName, int sdkVersion);

	/**
	 * Called by IAPIsSupported with 0 and null.
	 */
	private static native void __QdK1BJryR1JkOFNsAQ$_AKw__(int code, String value);

	/**
	 * Receives one typed character at a time from onKeyUp during text input.
	 */
	private static native void __Tu2prQLmrx0$_5ykfG4TTdw__(char letter);

	/**
	 * Called by resumeAudio unless the activity is finishing.
	 */
	private static native void __Vt13kxhA9QkpiiaTWU5$_Gw__();

	/**
	 * Called by applyDeviceQuirks with the navigation and hard-keyboard hidden states.
	 */
	private static native void __WXL1Y7LMSL$rADoQ9M5zJy3Prwszl3WD(int navHidden, int hardHidden);

	/**
	 * Receives pauseAll's flag as 1 or 0.
	 */
	private static native void __Y7DvaHcEQJTqocb8VsE8Gw__(int flag);

	/**
	 * Called when quitting is set, on resume and on regaining focus.
	 */
	static native void __YqopPDllIqWT8UHn1QeVSg__();

	/**
	 * Receives the display size and densities; surfaceDestroyed sends all zeros.
	 */
	private static native void __rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_(int width, int height, float xDpi, float yDpi);

	static native void __uEh2ylde0Ov0NAH2DjXeXw__(String cmd);

	/**
	 * onKeyDown compares its result with 1 when deciding whether BACK reaches the superclass.
	 */
	private static native int __vkyku$$$_XZo_();

	/**
	 * Called by IAPIsSupported with zeros and by launchPreferences with the request code and 1.
	 */
	private static native void __vsf$_$rVCLIHqR9SVAvKVJw__(int state, int licstate);

	/**
	 * Writes one long into the shared "iX" preferences with a synchronous commit and returns 1
	 * regardless of the commit result.
	 */
	private static int setLongPref(String key, long value) {
		android.content.SharedPreferences sharedpreferences = m_Activity.getSharedPreferences("iX", Context.MODE_PRIVATE);
		android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putLong(key, value);
		editor.commit();
		return 1;
	}

	/**
	 * Same as setLongPref for a boolean, also in the "iX" file.
	 */
	static int setBooleanPref(String key, boolean value) {
		android.content.SharedPreferences sharedpreferences = m_Activity.getSharedPreferences("iX", Context.MODE_PRIVATE);
		android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
		return 1;
	}

	/**
	 * Returns 0 for a null config or a failed query, which lets chooseEglConfig log a null result
	 * without throwing.
	 */
	private static int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attrib) {
		int value[] = new int[1];
		return config != null && egl.eglGetConfigAttrib(display, config, attrib, value) ? value[0] : 0;
	}

	/**
	 * Only configs with the largest depth offered, at least 16, take part; each is scored by its
	 * distance from the preferred colour sizes (8-8-8 or 5-6-5), plus its stencil size, its
	 * distance from 8-bit alpha, and 100 when attribute 12514 reads 0. The lowest score under 1000
	 * wins, the first one on ties, and null comes back when none qualifies.
	 */
	private static EGLConfig chooseEglConfig(EGL10 egl, EGLDisplay display, EGLConfig configs[]) {
		EGLConfig result = null;
		int pref_r = 5;
		int pref_g = 6;
		int pref_b = 5;
		int pref_d = 16;
		int min_d = pref_d;
		if (use8888) {
			pref_r = 8;
			pref_g = 8;
			pref_b = 8;
		}
		for (EGLConfig config : configs) {
			int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
			if (d > min_d)
				min_d = d;
		}
		int best_score = 1000;
		for (EGLConfig config : configs) {
			int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
			int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
			if (d >= min_d && s >= 0) {
				int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE);
				int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE);
				int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE);
				int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE);
				int c = getConfigAttrib(egl, display, config, EGL10.EGL_CONFIG_CAVEAT);
				int nr = getConfigAttrib(egl, display, config, EGL10.EGL_NATIVE_RENDERABLE);
				int vid = getConfigAttrib(egl, display, config, EGL10.EGL_NATIVE_VISUAL_ID);
				// vendor-specific depth encoding attribute
				int nvd = getConfigAttrib(egl, display, config, 12514);
				Log.i("iX", "Considering config: R=" + r + " G=" + g + " B= " + b
					+ " A=" + a + " D=" + d + " S=" + s + " C=" + c
					+ " VID=" + vid + " NR=" + nr + " NVD=" + nvd);
				// E.g. preferring 8888 with the largest depth at 24, R8 G8 B8 A8 D24 S0 scores 0,
				// while R5 G6 B5 A0 D24 S8 scores 3+2+3+8+8 = 24.
				int score = Math.abs(r - pref_r) + Math.abs(g - pref_g) + Math.abs(b - pref_b);
				score += Math.abs(d - min_d);
				score += Math.abs(s);
				score += Math.abs(a - 8);
				if (nvd == 0)
					score += 100;
				if (score < best_score) {
					best_score = score;
					result = config;
				}
			}
		}
		int d = getConfigAttrib(egl, display, result, EGL10.EGL_DEPTH_SIZE);
		int s = getConfigAttrib(egl, display, result, EGL10.EGL_STENCIL_SIZE);
		int r = getConfigAttrib(egl, display, result, EGL10.EGL_RED_SIZE);
		int g = getConfigAttrib(egl, display, result, EGL10.EGL_GREEN_SIZE);
		int b = getConfigAttrib(egl, display, result, EGL10.EGL_BLUE_SIZE);
		int a = getConfigAttrib(egl, display, result, EGL10.EGL_ALPHA_SIZE);
		int c = getConfigAttrib(egl, display, result, EGL10.EGL_CONFIG_CAVEAT);
		int nr = getConfigAttrib(egl, display, result, EGL10.EGL_NATIVE_RENDERABLE);
		int vid = getConfigAttrib(egl, display, result, EGL10.EGL_NATIVE_VISUAL_ID);
		int nvd = getConfigAttrib(egl, display, result, 12514);
		Log.i("iX", "Choosing config: R=" + r + " G=" + g + " B= " + b
			+ " A=" + a + " D=" + d + " S=" + s + " C=" + c
			+ " VID=" + vid + " NR=" + nr + " NVD=" + nvd);
		// The EGL report goes out only inside an open session; its RGBA field joins the four sizes
		// digit by digit, e.g. "8888" or "5650".
		if (!analyticsActive || PreferenceStore.isAnalyticsNoBasic())
			return result;
		HashMap hashmap = new HashMap();
		hashmap.put("Device", Build.DEVICE);
		hashmap.put("Manufacturer", Build.MANUFACTURER);
		hashmap.put("RGBA", "" + r + g + b + a);
		hashmap.put("Depth", "" + d);
		hashmap.put("Stencil", "" + s);
		hashmap.put("Ext", egl.eglQueryString(display, EGL10.EGL_EXTENSIONS));
		com.flurry.android.y.a("EGL", hashmap);
		return result;
	}

	/**
	 * Only for models whose name starts with R800: passes the navigation and hard-keyboard hidden
	 * states to native code, both from onCreate and on each configuration change.
	 */
	private static void applyDeviceQuirks(Configuration config) {
		if (Build.MODEL.startsWith("R800")) {
			__WXL1Y7LMSL$rADoQ9M5zJy3Prwszl3WD(config.navigationHidden, config.hardKeyboardHidden);
		}
	}

	/**
	 * The first call creates the session object and authorizes, giving the listener the post
	 * details; later calls post at once through postFeed.
	 */
	static void authorizeAndPostFeed(iXActivity activity, String msg, String caption, String desc, String link) {
		try {
			if (facebook == null) {
				facebook = new Facebook(facebookAppId);
				facebook.authorize(activity, new FacebookPostListener(activity, msg, caption, desc, link));
			} else {
				activity.postFeed(msg, caption, desc, link);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Reads from the shared "iX" file; a missing key reads as false.
	 */
	static boolean getBooleanPref(String key) {
		android.content.SharedPreferences sharedpreferences = m_Activity.getSharedPreferences("iX", Context.MODE_PRIVATE);
		return sharedpreferences.getBoolean(key, false);
	}

	/**
	 * Returns the lowercased text between the parameter and the next "&" or the end, or null when
	 * the parameter is absent, e.g. ("a=1&utm_term=Foo", "utm_term=") gives "foo".
	 */
	private static String findUrlParam(String url, String param) {
		try {
			if (url.contains(param)) {
				int start = url.indexOf(param);
				int end = url.indexOf("&", start);
				if (end == -1)
					end = url.length();
				return url.substring(start + param.length(), end).toLowerCase();
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Starts iXPreferencesActivity with licenseSalt as "lcs" and the key string as "lck", using
	 * request 1689 unless licensing; native code is told the request code before the start.
	 */
	final void launchPreferences(boolean licensing) {
		int requestCode = 1689;
		Bundle bundle = new Bundle();
		bundle.putString("command", "launch");
		if (licensing) {
			bundle.putString("goto", "licensing");
			// The licensing path uses request code 4576, which onActivityResult treats as a quit.
			// ResetStateTask is posted 2000 ms later.
			requestCode = 4576;
			ResetStateTask delayTask = new ResetStateTask(this);
			// new Handler() binds to the calling thread's looper, so this must run on a looper
			// thread such as the UI thread, which is where launchMarket posts it.
			new Handler().postDelayed(delayTask, 2000L);
		}
		if (landscapeMode != 0)
			bundle.putString("orient", "landscape");
		else
			bundle.putString("orient", "portrait");
		bundle.putByteArray("lcs", licenseSalt);
		bundle.putString("lck", "YOUR_LICENSE_PUBLIC_KEY");
		__vsf$_$rVCLIHqR9SVAvKVJw__(requestCode, 1);
		Intent intent = new Intent();
		intent.setClassName(m_Activity.getPackageName(), m_Activity.getPackageName() + ".iXPreferencesActivity");
		intent.putExtras(bundle);
		m_Activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Reads from the shared "iX" file; a missing key reads as 0, which the zsa deadline check
	 * treats as no deadline.
	 */
	private static long getLongPref(String key) {
		android.content.SharedPreferences sharedpreferences = m_Activity.getSharedPreferences("iX", Context.MODE_PRIVATE);
		return sharedpreferences.getLong(key, 0L);
	}

	/**
	 * Turns the rotation into degrees, adds 270 in landscape and wraps once at 360, then maps
	 * below 45 or from 315 on to 1, 45-134 to 8, 135-224 to 9 and 225-314 to 0. E.g. landscape at
	 * rotation 1 gives 90 + 270 = 360, wrapped to 0, so 1; portrait at rotation 1 gives 90, so 8.
	 */
	static int getOrientationCode(int extraOffset) {
		int rv = 0;
		int scrOrientation = screenRotation * 90 + extraOffset;
		if (landscapeMode != 0)
			scrOrientation += 270;
		if (scrOrientation >= 360)
			scrOrientation -= 360;
		if (scrOrientation >= 45 && scrOrientation < 315) {
			if (scrOrientation >= 45 && scrOrientation < 135) {
				rv = 8;
			} else if (scrOrientation >= 135 && scrOrientation < 225) {
				rv = 9;
			}
		} else {
			rv = 1;
		}
		return rv;
	}

	/**
	 * Not cancelable, so Ok is the only way out; its listener is given the EditText to read the
	 * typed text.
	 */
	public final void showTextInputDialog(String title, String prompt) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		final EditText input = new EditText(this);
		input.setHint(prompt);

		alert.setTitle(title);
		alert.setCancelable(false);
		alert.setView(input);

		alert.setPositiveButton("Ok", new RenameDialogClickListener(this, input));
		alert.create().show();
	}

	/**
	 * A request made while a dialog is open is dropped along with its runnables; the answer
	 * arrives in onActivityResult under request 3498.
	 */
	protected static void showYesNoDialog(String prompt, String message, String pos_button, String neg_button, Runnable pos_task, Runnable neg_task) {
		if (yesNoOpen)
			return;
		yesNoOpen = true;
		positiveAction = pos_task;
		negativeAction = neg_task;
		Bundle bundle = new Bundle();
		bundle.putString("command", "yesnodialog");
		bundle.putString("title", prompt);
		bundle.putString("message", message);
		bundle.putString("positivebutton", pos_button);
		bundle.putString("negativebutton", neg_button);
		if (landscapeMode != 0)
			bundle.putString("orient", "landscape");
		else
			bundle.putString("orient", "portrait");
		Intent intent = new Intent();
		intent.setClassName(m_Activity.getPackageName(), m_Activity.getPackageName() + ".iXOrientableActivity");
		intent.putExtras(bundle);
		m_Activity.startActivityForResult(intent, 3498);
	}

	/**
	 * desc is sent as the feed's "source" field and cancel events go to FacebookCancelListener;
	 * facebook must already be set, as authorizeAndPostFeed arranges.
	 */
	public final void postFeed(String msg, String caption, String desc, String link) {
		Bundle params = new Bundle();
		params.putString("name", msg);
		params.putString("caption", caption);
		params.putString("source", desc);
		params.putString("link", link);
		facebook.dialog(this, "feed", params, new FacebookCancelListener(this));
	}

	/**
	 * The event is still passed on unchanged after the time is recorded.
	 */
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		int keyCode = keyEvent.getKeyCode();
		// The time of a volume key feeds the focus-loss check in onWindowFocusChanged.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			lastVolumeKeyTime = System.currentTimeMillis();
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	/**
	 * Consumes every touch and trackball event by returning true before any view receives it.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return true;
	}

	public boolean dispatchTrackballEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 4576 comes back from the licensing screen and quits whatever the result; 3498 is the yes/no
	 * dialog, where OK runs the positive runnable, cancel the negative, and any other code
	 * neither. Request 1689 gets no handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 4576) {
			quitting = true;
			RequestQuit();
		} else if (requestCode == 3498) {
			yesNoOpen = false;
			if (resultCode == RESULT_OK && positiveAction != null) {
				m_Activity.runOnUiThread(positiveAction);
			} else if (resultCode == RESULT_CANCELED && negativeAction != null) {
				m_Activity.runOnUiThread(negativeAction);
			}
			positiveAction = null;
			negativeAction = null;
		}
	}

	/**
	 * While paused only the superclass hears of the change. Otherwise, from FROYO on, a landscape
	 * configuration at rotation 0 while portrait is requested switches the game to landscape; then
	 * the orientation and the measured size, with the same 20-pixel trim as onCreate, go to native
	 * code. Before FROYO the rotation becomes 1 for landscape and 0 for portrait.
	 */
	@Override
	public void onConfigurationChanged(Configuration config) {
		Log.i("iX", "Config Changed " + config);
		if (paused) {
			super.onConfigurationChanged(config);
		} else {
			AnalyticsTrack("onConfigChanged", "Config", "" + config);
			applyDeviceQuirks(config);
			super.onConfigurationChanged(config);
			__$xcBLClXlS9rePfKfd9$_OWIvaAa8qb9J(config.orientation);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				int expectedRotation = DeviceUtils.getDisplayRotation(getWindowManager().getDefaultDisplay());
				if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && expectedRotation == 0 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					landscapeMode = 1;
					screenRotation = DeviceUtils.getDisplayRotation(getWindowManager().getDefaultDisplay());
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					screenRotation = expectedRotation;
				}
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int w = dm.widthPixels;
				int h = dm.heightPixels;
				// E.g. with tabletLayout a 1024x600 screen in landscape is reported as 1024x580,
				// and 600x1024 in portrait as 580x1024.
				if (tabletLayout && (w == 600 && h == 1024 || w == 1024 && h == 600)) {
					if (landscapeMode != 0)
						h -= 20;
					else
						w -= 20;
				}
				__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw(getOrientationCode(rotationOffset), landscapeMode, screenRotation);
				__rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_(w, h, xdpi, ydpi);
			} else if (displayHelper != null) {
				int d = DeviceUtils.getDisplayRotation(getWindowManager().getDefaultDisplay());
				if (d != screenRotation) {
					screenRotation = d;
					__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw(getOrientationCode(rotationOffset), landscapeMode, screenRotation);
				}
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
					screenRotation = 1;
				else if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
					screenRotation = 0;
				__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw(getOrientationCode(rotationOffset), landscapeMode, screenRotation);
			}
		}
	}

	/**
	 * The setup block runs only while m_Activity is null, so only the first creation in a process
	 * does it; a later onCreate goes straight to the window setup after the block.
	 */
	public void onCreate(Bundle savedInstanceState) {
		String hardware = null;
		if (m_Activity == null) {
			com.flurry.android.y.b();
			m_Activity = this;

			preferenceStore = new PreferenceStore();

			launchDate = Calendar.getInstance();
			Calendar cutoff = Calendar.getInstance();
			cutoff.set(2012, 2, 1);
			// A device clock earlier than the fixed cutoff posts InvalidDateWarning; Calendar
			// months count from 0.
			if (launchDate.before(cutoff)) {
				runOnUiThread(new InvalidDateWarning(this));
			}

			setVolumeControlStream(AudioManager.STREAM_MUSIC);

			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				versionName = packageInfo.versionName;
				versionCode = packageInfo.versionCode;
			} catch (Exception ex) {
			}

			int autoRotate = 1;

			// Enables sensing when auto-rotate is on, then sets orientationOn and clears
			// orientationSensing, so the listener survives pauses but ShowSoftKeyboard does not
			// unlock rotation.
			OrientationEvents(autoRotate);
			orientationOn = true;
			orientationSensing = false;

			String device = Build.MODEL;
			String deviceLowerCase = null;

			if (device == null) {
				deviceLowerCase = "Unknown";
			} else {
				deviceLowerCase = device.toLowerCase();
			}

			if (Build.MODEL.equals("Kindle Fire")) {
				tabletLayout = true;
			}

			// Landscape is forced for the landscape surface preference, for Ice Cream Sandwich and
			// later, for a few listed models and for tabletLayout; forceLandscape then keeps the
			// later check from choosing portrait.
			if (PreferenceStore.getSurfaceOrientation().equals("landscape") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.MODEL.startsWith("R800") || Build.MODEL.equals("LG-P920") || Build.MODEL.equals("GT-I9100") || tabletLayout) {
				forceLandscape = true;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				landscapeMode = 1;
			}

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			Display defaultDisplay = getWindowManager().getDefaultDisplay();
			screenRotation = 0;
			int screenwidth = displayMetrics.widthPixels;
			int screenheight = displayMetrics.heightPixels;
			xdpi = displayMetrics.xdpi;
			ydpi = displayMetrics.ydpi;
			// Only before Gingerbread: a density under 100 on either axis is replaced by 264 on
			// both.
			if ((xdpi < 100 || ydpi < 100) && Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				xdpi = 264.0f;
				ydpi = 264.0f;
			}

			// These are the width and height in inches, swapped so longSide holds the longer one.
			float shortSide = screenwidth / xdpi;
			float longSide = screenheight / ydpi;

			if (!(longSide > shortSide)) {
				float tmp = longSide;
				longSide = shortSide;
				shortSide = tmp;
			}

			// E.g. 480x854 at 240 dpi is 2.0 by 3.56 inches, ratio 1.78, so the densities stay; a
			// ratio above 2 replaces both with 326.
			float aspectRatio = longSide / shortSide;
			if (aspectRatio > 2) {
				xdpi = 326.0f;
				ydpi = 326.0f;
			}
			screenWidth = screenwidth;
			screenHeight = screenheight;
			int pixelFormat = defaultDisplay.getPixelFormat();

			android.util.Log.i("iX", "Width = " + screenwidth
					+ " Height = "
					+ screenheight
					+ " xdpi = "
					+ xdpi
					+ " ydpi = "
					+ ydpi
					+ " format = "
					+ pixelFormat);

			// use8888 is also cleared when the display format is none of RGBA_8888, RGBX_8888 and
			// format 5.
			if ((deviceLowerCase.equals("milestone") || deviceLowerCase.equals("droid") || deviceLowerCase.equals("supersonic"))
				|| Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
				|| displayMetrics.widthPixels <= 320
				|| displayMetrics.heightPixels <= 320
				|| (pixelFormat != PixelFormat.RGBA_8888 && pixelFormat != PixelFormat.RGBX_8888
				&& pixelFormat != 5)) {
				use8888 = false;
			}

			if (getPackageName().contains("com.jalmelia.mixt")) {
				loopAllowed = false;
			}

			android.util.Log.i("iX",
					"Version: " + android.os.Build.VERSION.SDK_INT
					+ " (" + android.os.Build.VERSION.RELEASE
					+ ") Device: "
					+ device
					+ "(" + android.os.Build.DEVICE
					+ ") Manufacturer:"
					+ android.os.Build.MANUFACTURER
					+ " ABI: "
					+ android.os.Build.CPU_ABI
					+ " W = "
					+ defaultDisplay.getWidth()
					+ " H = "
					+ defaultDisplay.getHeight()
					+ " FORMAT= "
					+ defaultDisplay.getPixelFormat()
					+ " Use888 = "
					+ use8888);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				hardware = Build.HARDWARE;
			} else {
				hardware = "";
			}

			android.util.Log.i("iX",
					"Board: " + Build.BOARD
					+ " Brand: " + Build.BRAND
					+ " Product: " + Build.PRODUCT
					+ " Tags: " + Build.TAGS
					+ " Type: " + Build.TYPE
					+ " User: " + Build.USER
					+ " Fingerprint: " + Build.FINGERPRINT
					+ " Hardware: " + hardware
					+ " Display: " + Build.DISPLAY);

			try {
				// If the files directory cannot be read, a LowSpace event and a warning go out and
				// the data directory plus "/files" is used instead.
				filesDir = getApplicationContext().getFilesDir().toString();
			} catch (Exception ex) {
				AnalyticsTrack0("LowSpace");
				runOnUiThread(new LowStorageWarning(this));
				filesDir = getApplicationInfo().dataDir + "/files";
			}

			int sampleSize = 524288;

			if (displayMetrics.widthPixels > 320 || displayMetrics.heightPixels > 480) {
				sampleSize = 1048576;
			}

			sampleBuffer = new int[sampleSize];

			if (m_Activity != null) {
				if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
					requestWindowFeature(Window.FEATURE_NO_TITLE);

					getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

					appContext = getApplicationContext();
					assetManager = getAssets();
					// Must exist before any Sound call; pauseAll, resumeAudio and shutdown loop
					// over it too.
					soundBank = new AudioTrack[24];
					crc32 = new CRC32();
					appFlags = getApplicationInfo().flags;

					System.gc();
					String androidId;
					deviceId = androidId = Settings.Secure.getString(getContentResolver(), "android_id");

					// The licence path is chosen by package suffix: vzw runs its checker on
					// LicenseCheckThread, zsa uses the zirconia manager with a stored deadline,
					// getjar creates IxConstants, and anything else uses the verifier built from
					// the salt, package name and device id.
					licenseChecker = new LicenseHandler(this);

					if (getPackageName().endsWith("vzw")) {
						com.a.a.a.o vzw_checker = new com.a.a.a.o(this);
						AnalyticsTrack2("VZWLicenseCheck", "Package", getPackageName(),
								"Keyword", "AftermathXHD");
						new LicenseCheckThread(this, vzw_checker).start();
					} else if (getPackageName().endsWith("zsa")) {
						zirconiaHelper = new com.samsung.zirconia.LicenseManager(this);
						boolean termThem = false;
						long cutOff = 0;
						// Stored deadline is only trusted if its paired check value matches.
						cutOff = getLongPref("SALE");
						// A deadline further than 432000000 ms (five days) from now is discarded,
						// since one written here is at most that far ahead unless the clock has
						// moved back.
						if (cutOff > System.currentTimeMillis() + 432000000L) {
							termThem = false;
							cutOff = 0;
						} else if(cutOff > 0) {
							long alt = getLongPref("AnalyticsCount");
							// A deadline written at time t is t + 432000000, so this gives (t -
							// 378762) / 13, the value stored beside it; e.g. t = 1000000 stores
							// deadline 433000000 and check 47787.
							long check = (cutOff - 432000000L - 378762L) / 13L;
							if(alt != check) {
								termThem = false;
								cutOff = 0;
							}
						}
						// With no valid deadline, or once it has passed, termThem makes the
						// manager's b() run and a new deadline five days ahead is stored with its
						// check value.
						if(cutOff == 0 || System.currentTimeMillis() > cutOff) {
							termThem = true;
							long time = System.currentTimeMillis();
							setLongPref("SALE", time + 432000000L);
							setLongPref("AnalyticsCount", (time - 378762L) / 13L);
						}
						if(termThem)
							zirconiaHelper.b();
						// The listener is registered with a(listener) before the no-argument a()
						// is called on the manager.
						InstallCheckListener listener = new InstallCheckListener(this);
						zirconiaHelper.a(listener);
						zirconiaHelper.a();
					} else if (getPackageName().endsWith("getjar")) {
						getjarHelper = new IxConstants();
					} else {
						licenseVerifier = new com.b.a.a.v(this, new com.b.a.a.i(this, new com.b.a.a.g(licenseSalt, getPackageName(), androidId)),
							"YOUR_LICENSE_PUBLIC_KEY");
						licenseVerifier.a(licenseChecker);
					}

					String cachePath = null;
					String externalCachePath = null;

					try {
						// From FROYO on, the rotation and external cache path come from
						// DeviceUtils; a failure leaves the paths null, and native startup
						// receives them as they are.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
							if (displayHelper == null)
								displayHelper = new DeviceUtils();
							screenRotation = DeviceUtils.getDisplayRotation(defaultDisplay);
							externalCachePath = DeviceUtils.getExternalCachePath(appContext);
						}

						cachePath = getApplicationContext().getCacheDir().toString();
					} catch (Exception ex) {
					}

					// Without forced landscape, a landscape configuration at rotation 0 makes the
					// game landscape and anything else locks portrait; the rotation is read again
					// after each request.
					int currentOrientation = getResources().getConfiguration().orientation;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO && !forceLandscape) {
						if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE && screenRotation == 0) {
							landscapeMode = 1;
							screenRotation = DeviceUtils.getDisplayRotation(getWindowManager().getDefaultDisplay());
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						} else {
							landscapeMode = 0;
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							screenRotation = DeviceUtils.getDisplayRotation(getWindowManager().getDefaultDisplay());
						}
					} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
						if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
							screenRotation = 1;
						else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT)
							screenRotation = 0;
					}
					// Native code gets the starting orientation before the size and before its
					// startup call.
					__5CkzfGV1TV2fa0Prh17bH3ifBV92XAxw(getOrientationCode(rotationOffset), landscapeMode, screenRotation);

					int w = screenwidth;
					int h = screenheight;
					if (tabletLayout && (w == 600 && h == 1024 || w == 1024 && h == 600)) {
						if (landscapeMode != 0)
							h -= 20;
						else
							w -= 20;
					}
					__rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_(w, h, xdpi, ydpi);

					// A 0 return from native startup ends the process before appReady is set.
					if (__N9bXsYHFFtY_(filesDir, cachePath, externalCachePath, getPackageName(), Build.VERSION.SDK_INT) == 0) {
						try {
							android.os.Process.killProcess(android.os.Process.myPid());
						} catch (Exception ex) {
						}
					}
					appReady = true;
				}
			}
		}

		// The superclass runs after the static setup, so the fields it depends on are already
		// filled.
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		// Low-profile UI needs Honeycomb and a content view recorded by setContentView.
		if (contentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (systemUiHelper == null) {
				systemUiHelper = new SystemUiHelper();
			}
			SystemUiHelper.enableLowProfile(contentView);
		}
		applyDeviceQuirks(getResources().getConfiguration());

		WindowManager.LayoutParams attrib = getWindow().getAttributes();
		getWindow().setAttributes(attrib);
		sampleBuffer = null;

		// ReleaseNotesTask runs 8000 ms after creation, not immediately.
		new Handler().postDelayed(new ReleaseNotesTask(this), 8000);
		System.gc();
		System.gc();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return false;
	}

	/**
	 * Stops the licence verifier and clears it, then shutdown tears everything down and kills the
	 * process.
	 */
	protected void onDestroy() {
		try {
			AnalyticsTrack0("onDestroy");
			AnalyticsEndSession();
			if (sampleBuffer != null) {
				sampleBuffer = null;
			}
			if (licenseVerifier != null) {
				licenseVerifier.c();
				licenseVerifier = null;
			}
			shutdown();
			super.onDestroy();
		} catch (Exception ex) {
		}
	}

	/**
	 * MENU, and any key before appReady, goes to the superclass. Otherwise every key is consumed
	 * during text input; outside it BACK reaches the superclass only when its scan code is not 305
	 * and native code returns 1, and other keys always do.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU || !appReady) {
			return super.onKeyDown(keyCode, event);
		}
		if (!textInputActive
			&& (keyCode != KeyEvent.KEYCODE_BACK || System.currentTimeMillis() - 0 > 400L)
			&& (keyCode != KeyEvent.KEYCODE_BACK || event.getScanCode() != 305 && __vkyku$$$_XZo_() == 1)) {
			return super.onKeyDown(keyCode, event);
		} else {
			return true;
		}
	}

	/**
	 * MENU opens preferences only for packages containing whaletrail, or aftermathxhd without the
	 * getjar suffix. During text input a key with a display label sends that label, A-Z lowercased
	 * unless Shift is held (e.g. 'Q' 81 becomes 'q' 113); otherwise ENTER sends 13, BACK and DEL
	 * 8, SPACE 32.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!appReady)
			return super.onKeyUp(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (getPackageName().contains("com.jalmelia.whaletrail")
				|| getPackageName().contains("com.jalmelia.aftermathxhd") && !getPackageName().endsWith("getjar"))
				launchPreferences(false);
			return super.onKeyUp(keyCode, event);
		}
		if (textInputActive) {
			int cval = event.getDisplayLabel();
			if (cval != 0) {
				if (cval >= 65 && cval <= 90 && !event.isShiftPressed())
					cval += 32;
				__Tu2prQLmrx0$_5ykfG4TTdw__((char) cval);
				return true;
			}
			switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
				cval = 13;
				break;
			case KeyEvent.KEYCODE_BACK: // 4
			case KeyEvent.KEYCODE_DEL: // 67
				cval = 8;
				break;
			case KeyEvent.KEYCODE_SPACE:
				cval = 32;
				break;
			}
			if (cval != 0)
				__Tu2prQLmrx0$_5ykfG4TTdw__((char) cval);
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Audio and native code are paused before the superclass pause runs.
	 */
	protected void onPause() {
		try {
			AnalyticsTrack0("onPause");
			pauseAll(true);
		} catch (Exception ex) {
		}
		super.onPause();
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return false;
	}

	/**
	 * Audio resumes here only if the window already has focus; otherwise onWindowFocusChanged
	 * resumes it when focus returns.
	 */
	protected void onResume() {
		try {
			if (quitting) {
				__YqopPDllIqWT8UHn1QeVSg__();
			}
			AnalyticsTrack0("onResume");
			if (windowFocused) {
				resumeAudio();
			}
		} catch (Exception ex) {
		}
		super.onResume();
	}

	public void onSensorChanged(SensorEvent event) {
		try {
			__0DUXh3lr6DxSWYpxjrkCiERbp12X1ltv(event.values[0], event.values[1], event.values[2], 0);
		} catch (Exception exception) {
		}
	}

	@Override
	protected void onStop() {
		// Closes and at once reopens the analytics session around the stop.
		AnalyticsTrack0("onStop");
		AnalyticsEndSession();
		AnalyticsRestartSession();
		super.onStop();
	}

	/**
	 * Gaining focus resumes audio and losing it pauses. From Honeycomb on, a loss within 1000 ms
	 * of a volume key still runs the pause bookkeeping but leaves music and channels playing.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		try {
			if (quitting && hasFocus) {
				__YqopPDllIqWT8UHn1QeVSg__();
			}
			windowFocused = hasFocus;
			if (hasFocus) {
				resumeAudio();
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && System.currentTimeMillis() - lastVolumeKeyTime < 1000L) {
				pauseAll(false);
			} else {
				pauseAll(true);
			}
			super.onWindowFocusChanged(hasFocus);
		} catch (Exception ex) {
		}
	}

	@Override
	public void setContentView(View view) {
		// The view is recorded so onCreate can set low-profile UI on it.
		contentView = view;
		super.setContentView(view);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		surfaceHolder = holder;
		super.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		AnalyticsTrack0("sCreate");
		surfaceHolder = surfaceholder;
		super.surfaceCreated(surfaceholder);
	}

	/**
	 * Outside a quit, native code is sent a 0x0 size and the superclass handles the loss; during a
	 * quit both are skipped.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		surfaceHolder = null;
		if (!quitting) {
			__rPqwlMwrjNLik6kUDnfF$_YdRqpMG10N$_(0, 0, 0, 0);
			super.surfaceDestroyed(surfaceholder);
		}
	}
}
