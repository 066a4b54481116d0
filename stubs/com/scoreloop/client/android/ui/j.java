// Stand-in for the Scoreloop SDK's (obfuscated) ui.j: starts and ends the session and holds the single manager.
package com.scoreloop.client.android.ui;

import android.content.Context;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.User;

import java.util.UUID;

public final class j {
	// One player per process, so scores submitted before a shutdown stay theirs after a new init.
	private static final User PLAYER = new User(UUID.randomUUID().toString(), "Player");

	private static h manager;

	private j() {
	}

	/**
	 * Opens a new session for the player, with the terms of service PENDING, and a new manager.
	 */
	public static void a(Context context, String gameSecret) {
		if (context == null || gameSecret == null)
			throw new IllegalArgumentException("context and game secret are required");
		Session.setCurrentSession(new Session(PLAYER));
		manager = new h();
	}

	/**
	 * Ends the session and drops the manager; stored scores remain.
	 */
	public static void a() {
		manager = null;
		Session.setCurrentSession(null);
	}

	public static h b() {
		return manager;
	}
}
