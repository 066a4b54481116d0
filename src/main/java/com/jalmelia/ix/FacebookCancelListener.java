/*
 * Receives the outcome of a Facebook dialog and reacts only through the static iXActivity.feedSent
 * field, not through the stored activity instance.
 */
package com.jalmelia.ix;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

/**
 * Every outcome, success included, only clears feedSent.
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
		iXActivity.feedSent = false;		
	}

	/**
	 * Completion is handled like a cancel here, unlike FacebookPostListener, which posts the feed
	 * on success.
	 */
	public void onComplete(Bundle values)
	{
		iXActivity.feedSent = false;
	}

	public void onError(DialogError e)
	{
		iXActivity.feedSent = false;
	}

	public void onFacebookError(FacebookError e)
	{
		iXActivity.feedSent = false;
	}
}
