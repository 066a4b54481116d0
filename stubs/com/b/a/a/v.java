// Stand-in for the Google licence checker (obfuscated as com.b.a.a.v). There is no licence server
// here: every check is refused, on the checker's own thread as the real library answers, and no
// licence is ever held. Nothing can make it pass.
package com.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class v {
	private final i policy;
	private HandlerThread thread;
	private int checks = 0;

	public v(Context context, i policy, String publicKey) {
		this.policy = policy;
	}

	// Checks the licence: the callback hears the refusal on the checker's thread.
	public synchronized void a(final e callback) {
		if (thread == null) {
			thread = new HandlerThread("LicenseChecker");
			thread.start();
		}
		checks++;
		new Handler(thread.getLooper()).post(new Runnable() {
			public void run() {
				callback.a(false, false);
			}
		});
	}

	// The validity of the licence held: none.
	public String a() {
		return null;
	}

	// Diagnostics for a support email.
	public synchronized String b() {
		return "Package: " + policy.obfuscator.packageName + "\nLicense: none held\nChecks refused: " + checks;
	}

	// Stops the checker's thread.
	public synchronized void c() {
		if (thread != null) {
			thread.quit();
			thread = null;
		}
	}
}
