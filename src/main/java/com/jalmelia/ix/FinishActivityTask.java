/*
 * Runnable that finishes the shared static activity when it runs.
 */
package com.jalmelia.ix;

final class FinishActivityTask implements Runnable
{
	public void run()
	{
		iXActivity.m_Activity.finish();
	}
}
