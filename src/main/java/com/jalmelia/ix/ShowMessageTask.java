package com.jalmelia.ix;

/**
 * Wraps showTextInputDialog so it can be posted; title and message are fixed at construction.
 */
final class ShowMessageTask implements Runnable
{
	private String title;
	private String message;
	
	ShowMessageTask(String title, String message)
	{
		this.title = title;
		this.message = message;
	}
	
	public void run()
	{
		iXActivity.m_Activity.showTextInputDialog(title, message);
	}
}
