/*
 * Dialog listener that keeps the four feed fields given at construction and hands them to
 * activity.postFeed when the dialog completes. Cancel only clears iXActivity.feedSent. Either kind
 * of error also sets the static iXActivity.facebook to null, so the shared Facebook object is
 * dropped along with the flag.
 */
package com.jalmelia.ix;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

final class FacebookPostListener implements DialogListener
{
	private iXActivity activity;
	private String name;
	private String caption;
	private String description;
	private String link;
	
	FacebookPostListener(iXActivity activity, String name, String caption, String description, String link)
	{
		this.activity = activity;
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.link = link;
	}
	
	public void onCancel()
	{
		iXActivity.feedSent = false;
	}

	/**
	 * Success posts the feed with the saved fields and leaves feedSent unchanged.
	 */
	public void onComplete(Bundle values)
	{
		activity.postFeed(name, caption, description, link);
	}

	public void onError(DialogError e)
	{
		iXActivity.facebook = null;
		iXActivity.feedSent = false;
	}

	public void onFacebookError(FacebookError e)
	{
		iXActivity.facebook = null;
		iXActivity.feedSent = false;
	}
}
