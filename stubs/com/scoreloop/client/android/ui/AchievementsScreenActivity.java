// Stand-in for the Scoreloop SDK's AchievementsScreenActivity: lists each achievement's progress.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Achievement;

public class AchievementsScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lists only achievements already looked up through h in this process, as one plain
		// TextView, unlike the SDK's own achievements screen.
		final StringBuilder lines = new StringBuilder("Achievements\n");
		for (Achievement achievement : h.achievements())
			lines.append("\n").append(achievement.getIdentifier()).append(": ").append(achievement.getValue())
					.append("/").append(achievement.getAward().getCounterRange().getLength());
		final TextView text = new TextView(this);
		text.setText(lines);
		setContentView(text);
	}
}
