/*
 * Removes the keep-screen-on flag from the shared activity's window, so the display may sleep
 * again.
 */
package com.jalmelia.ix;

import android.view.WindowManager;

final class ClearKeepScreenOnTask implements Runnable
{
	public void run()
	{
		iXActivity.m_Activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
