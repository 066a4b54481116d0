// Stand-in for the Scoreloop SDK's LeaderboardsScreenActivity: lists the stored scores of the "mode" extra, best first.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreStore;
import com.scoreloop.client.android.core.model.SearchList;

import java.util.Locale;

public class LeaderboardsScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int mode = getIntent().getIntExtra("mode", 0);
		final StringBuilder lines = new StringBuilder("Leaderboard, mode " + mode + "\n");
		// Always the global list, read from this process's ScoreStore, where the SDK's screen
		// loads leaderboards from the Scoreloop server.
		for (Score score : ScoreStore.ranked(SearchList.getGlobalScoreSearchList(), mode))
			lines.append(String.format(Locale.US, "\n%d. %s %.0f", score.getRank(), score.getUser().getDisplayName(), score.getResult()));
		final TextView text = new TextView(this);
		text.setText(lines);
		setContentView(text);
	}
}
