package com.jalmelia.aftermathxhd;

import android.content.Context;
import android.preference.CheckBoxPreference;

/**
 * A check box stored under its key in the "iX" preferences, where PreferenceStore reads it.
 */
final class KeyedPreference extends CheckBoxPreference {

	KeyedPreference(Context context, iXPreferencesActivity activity) {
		super(context);
	}
}
