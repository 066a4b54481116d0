package com.jalmelia.aftermathxhd;

import android.content.Context;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

/**
 * A row of text whose summary is shown in full, however long it is.
 */
class InfoPreference extends Preference {

	InfoPreference(Context context, iXPreferencesActivity activity) {
		super(context);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		TextView summary = view.findViewById(android.R.id.summary);
		if (summary != null)
			summary.setMaxLines(Integer.MAX_VALUE);
	}
}
