package com.jalmelia.ix;

final class UiHintTask implements Runnable
{
	private int hint;
	
	UiHintTask(int hint)
	{
		this.hint = hint;
	}
	
	public void run()
	{		
		// Hints 0 and 2 dim the system UI, 3 does nothing, and any other value restores it.
		if (hint == 2 || hint == 0)
		{
			SystemUiHelper.enableLowProfile(iXActivity.contentView);
		}
		else if (hint == 3)
		{
		}
		else
		{
			SystemUiHelper.restoreSystemUi();
		}
	}
}
