// Stand-in for the Scoreloop SDK's SearchList: which players' scores a leaderboard covers.
package com.scoreloop.client.android.core.model;

public final class SearchList {
	private static final SearchList GLOBAL = new SearchList();
	// There are no buddies on this machine, so this list covers the session user's scores only.
	private static final SearchList BUDDIES = new SearchList();

	private SearchList() {
	}

	public static SearchList getGlobalScoreSearchList() {
		return GLOBAL;
	}

	public static SearchList getBuddiesScoreSearchList() {
		return BUDDIES;
	}
}
