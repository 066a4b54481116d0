/*
 * Runnable that shows a warning dialog about low free storage, which cannot be cancelled and
 * closes only through its Ok button, whose listener is a DialogDismissListener built from this
 * task.
 */
package com.jalmelia.ix;

import android.app.AlertDialog;

final class LowStorageWarning implements Runnable
{
	private iXActivity activity;
	
	LowStorageWarning(iXActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(iXActivity.m_Activity);
		builder.setCancelable(false);
		builder.setTitle("Warning: Low Storage Space");
		builder
				.setMessage("You do not appear to have much free storage space. The app may not function correctly and may not be able to save data. Please clear some additional space to ensure this doesn't happen.");
		builder.setPositiveButton("Ok", new DialogDismissListener(this));
		builder.create().show();
	}
}
