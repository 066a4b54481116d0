// Stand-in for the Scoreloop SDK's Score: one result a user reached in a game mode.
package com.scoreloop.client.android.core.model;

public class Score {
	private final Double result;
	private final int mode;
	private final User user;
	private int rank;

	Score(Double result, int mode, User user) {
		this.result = result;
		this.mode = mode;
		this.user = user;
	}

	public Double getResult() {
		return result;
	}

	public int getMode() {
		return mode;
	}

	public User getUser() {
		return user;
	}

	/**
	 * Position in the list the score was loaded in; 0 for a score not loaded from a list.
	 */
	public int getRank() {
		return rank;
	}

	void setRank(int rank) {
		this.rank = rank;
	}
}
