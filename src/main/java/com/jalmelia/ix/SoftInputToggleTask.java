package com.jalmelia.ix;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * toggleSoftInput flips the keyboard, so textInputActive tracks state. Showing first hides an open
 * keyboard, then toggles it open again.
 */
final class SoftInputToggleTask implements Runnable
{
	private int show;
	
	SoftInputToggleTask(int showIfNonZero)
	{
		this.show = showIfNonZero;
	}
	
	public void run()
	{
		InputMethodManager inputMgr = (InputMethodManager) iXActivity.m_Activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (show != 0)
		{
			// Display direct edit
			if (iXActivity.textInputActive == true)
			{
				inputMgr.hideSoftInputFromWindow(iXActivity.m_Activity.getWindow().getDecorView().getWindowToken(), 0);
				iXActivity.textInputActive = false;
			}
			if (iXActivity.textInputActive == false)
			{
				inputMgr.toggleSoftInput(0, 0);
				iXActivity.textInputActive = true;
			}
		}
		else
		{
			// If its open, just call toggle
			if (iXActivity.textInputActive == true)
			{
				inputMgr.toggleSoftInput(0, 0);
				iXActivity.textInputActive = false;
			}
		}
	}
}
