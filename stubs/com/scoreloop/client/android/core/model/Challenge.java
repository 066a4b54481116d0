// Stand-in for the Scoreloop SDK's Challenge: a score duel; only the contender's score is kept.
package com.scoreloop.client.android.core.model;

public class Challenge {
	private final Score contenderScore;

	Challenge(Score contenderScore) {
		this.contenderScore = contenderScore;
	}

	public Score getContenderScore() {
		return contenderScore;
	}
}
