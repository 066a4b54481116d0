/*
 * Runnable that shows the release notes for the static version name and code.
 */
package com.jalmelia.ix;

final class ReleaseNotesTask implements Runnable
{
	private iXActivity activity;
	
	ReleaseNotesTask(iXActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		ReleaseNotes.showReleaseNotes(iXActivity.versionName, iXActivity.versionCode);
	}
}
