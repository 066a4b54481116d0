package com.jalmelia.ix;

/**
 * Wraps showTextInputDialog so it can be posted; title and prompt are fixed at construction.
 */
final class TextInputTask implements Runnable
{
	private String title;
	private String prompt;
	
	TextInputTask(String title, String prompt)
	{
		this.title = title;
		this.prompt = prompt;
	}
	
	public void run()
	{
		iXActivity.m_Activity.showTextInputDialog(title, prompt);
	}
}
