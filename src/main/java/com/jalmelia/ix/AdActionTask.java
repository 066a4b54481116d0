package com.jalmelia.ix;

final class AdActionTask implements Runnable
{
	private int action;
	
	AdActionTask(int action)
	{
		this.action = action;
	}
	
	public void run()
	{		
		// Actions 0 and 2 dim the system UI, 3 does nothing, and any other value restores it.
		if (action == 2 || action == 0)
		{
			SystemUiHelper.enableLowProfile(iXActivity.contentView);
		}
		else if (action == 3)
		{
		}
		else
		{
			SystemUiHelper.restoreSystemUi();
		}
	}
}
