// Stand-in for the Flurry analytics agent. There is no analytics server here: sessions and events
// are kept in memory for this process and written to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAgent {
	private static final Map<String, Map<String, String>> lastEvents = new HashMap<String, Map<String, String>>();
	private static String sessionKey = null;
	private static boolean logEnabled = false;
	static int pageViews = 0;

	// Turns the agent's log output on.
	public static void b() {
		logEnabled = true;
	}

	public static synchronized void onStartSession(Context context, String apiKey) {
		sessionKey = apiKey;
		log("session start " + apiKey);
	}

	public static synchronized void onEndSession(Context context) {
		log("session end " + sessionKey);
		sessionKey = null;
	}

	public static synchronized boolean isSessionActive() {
		return sessionKey != null;
	}

	public static synchronized void logEvent(String name, Map<String, String> params) {
		Map<String, String> copy = new HashMap<String, String>();
		if (params != null)
			copy.putAll(params);
		lastEvents.put(name, copy);
		log(name + " " + copy);
	}

	// The parameters of the last event logged under this name, or null when there was none.
	public static synchronized Map<String, String> lastEvent(String name) {
		return lastEvents.get(name);
	}

	private static void log(String text) {
		if (logEnabled)
			Log.i("Flurry", text);
	}
}
