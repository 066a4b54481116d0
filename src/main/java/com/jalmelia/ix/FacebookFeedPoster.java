package com.jalmelia.ix;

/**
 * Posts one feed entry from the UI thread, signing in first when needed.
 */
final class FacebookFeedPoster implements Runnable
{
	private String name;
	private String caption;
	private String description;
	private String link;

	FacebookFeedPoster(String name, String caption, String description, String link)
	{
		this.name = name;
		this.caption = caption;
		this.description = description;
		this.link = link;
	}

	public void run()
	{
		iXActivity.authorizeAndPostFeed(iXActivity.m_Activity, name, caption, description, link);
	}
}
