/*
 * Runnable wrapper that calls iXActivity.resetState on whatever thread runs it.
 */
package com.jalmelia.ix;

final class ResetStateTask implements Runnable
{
	private iXActivity activity;
	
	ResetStateTask(iXActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		iXActivity.resetState();
	}
}
