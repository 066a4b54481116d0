// Stand-in for the Scoreloop SDK's EntryScreenActivity: shows the signed-in player.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.scoreloop.client.android.core.model.Session;

public class EntryScreenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Session session = Session.getCurrentSession();
		final TextView text = new TextView(this);
		// Shows just the player's name, where the SDK's entry screen is its full Scoreloop menu.
		text.setText(session == null ? "Scoreloop\n\nNot signed in" : "Scoreloop\n\nPlayer: " + session.getUser().getDisplayName());
		setContentView(text);
	}
}
