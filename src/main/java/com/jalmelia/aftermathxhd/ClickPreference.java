package com.jalmelia.aftermathxhd;

import android.content.Context;

/**
 * A selectable info row; its click listener does the work.
 */
final class ClickPreference extends InfoPreference {

	ClickPreference(Context context, iXPreferencesActivity activity) {
		super(context, activity);
	}
}
