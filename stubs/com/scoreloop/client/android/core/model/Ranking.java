// Stand-in for the Scoreloop SDK's Ranking: a user's 1-based position in a leaderboard.
package com.scoreloop.client.android.core.model;

public class Ranking {
	private final int rank;

	Ranking(int rank) {
		this.rank = rank;
	}

	public int getRank() {
		return rank;
	}
}
