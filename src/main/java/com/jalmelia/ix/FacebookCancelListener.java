package com.jalmelia.ix;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

/**
 * Every outcome, success included, only clears facebookDialogActive.
 */
final class FacebookCancelListener implements DialogListener
{
	private iXActivity activity;
	
	FacebookCancelListener(iXActivity activity)
	{
		this.activity = activity;
	}

	public void onCancel()
	{
		iXActivity.facebookDialogActive = false;		
	}

	public void onComplete(Bundle values)
	{
		iXActivity.facebookDialogActive = false;
	}

	public void onError(DialogError e)
	{
		iXActivity.facebookDialogActive = false;
	}

	public void onFacebookError(FacebookError e)
	{
		iXActivity.facebookDialogActive = false;
	}
}
