// Stand-in for the Flurry analytics agent's obfuscated entry points (com.flurry.android.y); each
// hands on to FlurryAgent, which keeps what it is given.
package com.flurry.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class y {
	public static void b() {
		FlurryAgent.b();
	}

	public static void a(Context context, String apiKey) {
		FlurryAgent.onStartSession(context, apiKey);
	}

	public static void a(Context context) {
		FlurryAgent.onEndSession(context);
	}

	public static void a(String name, Map params) {
		FlurryAgent.logEvent(name, params);
	}

	public static void a(String name, String key, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);
		FlurryAgent.logEvent(name, params);
	}

	// Starts a timed event.
	public static void b(String name, Map params) {
		FlurryAgent.logEvent(name, params);
	}

	// Ends a timed event.
	public static void a(String name) {
		FlurryAgent.logEvent(name + ".end", null);
	}

	// Counts a page view.
	public static void a() {
		FlurryAgent.pageViews++;
	}
}
