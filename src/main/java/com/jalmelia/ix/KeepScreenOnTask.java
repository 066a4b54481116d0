/*
 * Adds the keep-screen-on flag to the shared activity's window, so the display stays lit.
 */
package com.jalmelia.ix;

import android.view.WindowManager;

final class KeepScreenOnTask implements Runnable
{
	public void run()
	{
		iXActivity.m_Activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
