package com.jalmelia.ix;

final class ScoreSubmitter implements Runnable {
	private int score,listType;

	ScoreSubmitter(int score_value, int score_list_type) {
		score = score_value;
		listType = score_list_type;
	}

	/**
	 * Passes the score, widened to double, and its list type on to uiManager.
	 */
	public final void run() {
		iXOnline.uiManager.a((com.scoreloop.client.android.ui.k) iXOnline.instance);
		iXOnline.uiManager.a(score,listType);
		if (iXOnline.IsAllowed() != 0)
			iXOnline.uiManager.a((Runnable)null);
	}
}
