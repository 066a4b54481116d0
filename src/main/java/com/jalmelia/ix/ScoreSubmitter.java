package com.jalmelia.ix;

final class ScoreSubmitter implements Runnable {
	private int score,rank;

	ScoreSubmitter(int score_value, int score_rank) {
		score = score_value;
		rank = score_rank;
	}

	/**
	 * Passes the score, widened to double, and its rank on to uiManager.
	 */
	public final void run() {
		double preview = score;
		iXOnline.uiManager.a((com.scoreloop.client.android.ui.k) iXOnline.instance);
		iXOnline.uiManager.a(preview,rank);
		if (iXOnline.IsAllowed() != 0)
			iXOnline.uiManager.a((Runnable)null);
	}
}
