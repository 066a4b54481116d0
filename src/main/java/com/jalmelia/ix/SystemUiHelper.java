/*
 * On Honeycomb and later, switches a view's system UI between low-profile and visible and tracks
 * the state in the static visible flag; on older versions both calls do nothing.
 */
package com.jalmelia.ix;

import android.os.Build;
import android.util.Log;
import android.view.View;

public final class SystemUiHelper implements View.OnSystemUiVisibilityChangeListener {
	private static boolean visible = false;
	private static View view = null;
	
	/**
	 * Must follow enableLowProfile, which saves the view this method uses.
	 */
	public static void restoreSystemUi() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			visible = false;
		}
	}
	
	public static void enableLowProfile(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SystemUiHelper.view = view;
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			visible = true;
		}
	}
	
	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		Log.i(this.toString(), "onSystemUIVisChange " + visibility);
		// A visible report from the system clears the flag, as restoreSystemUi does.
		if(visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
			visible = false;
			Log.i(this.toString(), "onSystemUIVisChange " + visibility);
		}
	}
}
