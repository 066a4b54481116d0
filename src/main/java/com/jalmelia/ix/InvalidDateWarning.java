/*
 * Runnable that shows a warning dialog about an invalid system date, with a single Ok button wired
 * to an OwnerDismissListener built from this task.
 */
package com.jalmelia.ix;

import android.app.AlertDialog;

final class InvalidDateWarning implements Runnable
{
	private iXActivity activity;
	
	InvalidDateWarning(iXActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(iXActivity.m_Activity);
		// The dialog is not cancelable, so Back cannot close it and only Ok dismisses it.
		builder.setCancelable(false);
		builder.setTitle("Warning: Invalid System Date");
		builder
				.setMessage("Your system date is invalid which may cause problems running this application, in particular in relation to the License Checking. Please check your system date if you have any problems running this game.");
		builder.setPositiveButton("Ok", new OwnerDismissListener(this));
		builder.create().show();
	}
}
