// Stand-in for the Scoreloop SDK's (obfuscated) ui.h: the manager for score submission, terms of service and achievements.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.jalmelia.ix.iXActivity;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Award;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.core.model.Range;
import com.scoreloop.client.android.core.model.ScoreStore;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class h {
	// No achievement definitions ship, so each id gets a 0..100 counter when first looked up.
	// Progress lasts for the process, like the scores.
	private static final int COUNTER_LENGTH = 100;
	private static final Map<String, Achievement> ACHIEVEMENTS = new LinkedHashMap<>();

	private boolean achievementsLoaded;
	private boolean termsDialogAllowed;
	private p pListener;
	private q qListener;
	private k rankListener;
	private Double pendingScore;
	private int pendingMode;

	h() {
	}

	/**
	 * Loads the achievements; until then a(String) finds none.
	 */
	public void r() {
		achievementsLoaded = true;
	}

	/**
	 * Whether a(Continuation) may show the terms dialog.
	 */
	public void a(boolean allowTermsDialog) {
		termsDialogAllowed = allowTermsDialog;
	}

	public void a(p listener) {
		pListener = listener;
	}

	public void a(q listener) {
		qListener = listener;
	}

	public void a(k listener) {
		rankListener = listener;
	}

	public void a(double score, int mode) {
		pendingScore = score;
		pendingMode = mode;
	}

	/**
	 * Stores the pending score for the session user and tells the k listener its rank in the mode;
	 * then runs done, if given.
	 */
	public void a(Runnable done) {
		final Session session = Session.getCurrentSession();
		if (pendingScore != null && session != null) {
			final int rank = ScoreStore.submit(session.getUser(), pendingScore, pendingMode);
			pendingScore = null;
			if (rankListener != null)
				rankListener.a(rank);
		}
		if (done != null)
			done.run();
	}

	/**
	 * Gives the continuation TRUE if the terms are accepted; otherwise asks in a dialog and gives
	 * TRUE on Accept and FALSE on Decline. FALSE with an error when no dialog can be shown.
	 */
	public void a(final Continuation continuation) {
		final Session session = Session.getCurrentSession();
		if (session == null) {
			continuation.withValue(Boolean.FALSE, new IllegalStateException("no session"));
			return;
		}
		final TermsOfService terms = session.getUsersTermsOfService();
		if (terms.getStatus() == TermsOfService.Status.ACCEPTED) {
			continuation.withValue(Boolean.TRUE, null);
			return;
		}
		final Activity activity = iXActivity.m_Activity;
		if (!termsDialogAllowed || activity == null) {
			continuation.withValue(Boolean.FALSE, new IllegalStateException("terms dialog cannot be shown"));
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle("Scoreloop Terms of Service")
				.setMessage("Online leaderboards and achievements need you to accept the Scoreloop Terms of Service."
						+ " Scores and achievements are kept with your player name \"" + session.getUser().getDisplayName()
						+ "\". Do you accept?")
				.setCancelable(false)
				.setPositiveButton("Accept", (dialog, which) -> {
					terms.setStatus(TermsOfService.Status.ACCEPTED);
					continuation.withValue(Boolean.TRUE, null);
				})
				.setNegativeButton("Decline", (dialog, which) -> {
					terms.setStatus(TermsOfService.Status.REJECTED);
					continuation.withValue(Boolean.FALSE, null);
				})
				.show();
	}

	/**
	 * The achievement with this id, or null before r() has loaded the achievements.
	 */
	public Achievement a(String id) {
		if (!achievementsLoaded || id == null)
			return null;
		synchronized (ACHIEVEMENTS) {
			return ACHIEVEMENTS.computeIfAbsent(id, key -> new Achievement(key, new Award(new Range(COUNTER_LENGTH))));
		}
	}

	/**
	 * Submits every achievement value set since the last submit.
	 */
	public void s() {
		synchronized (ACHIEVEMENTS) {
			for (Achievement achievement : ACHIEVEMENTS.values())
				achievement.markSubmitted();
		}
	}

	static List<Achievement> achievements() {
		synchronized (ACHIEVEMENTS) {
			return new ArrayList<>(ACHIEVEMENTS.values());
		}
	}
}
