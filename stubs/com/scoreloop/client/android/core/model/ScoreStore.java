// Stand-in for the Scoreloop SDK's score server: an in-memory store of every score submitted in this process.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.List;

public final class ScoreStore {
	private static final List<Score> SCORES = new ArrayList<>();

	private ScoreStore() {
	}

	/**
	 * Stores the score and returns its 1-based rank among all scores of its mode.
	 */
	public static synchronized int submit(User user, double result, int mode) {
		SCORES.add(new Score(result, mode, user));
		// Equal results rank in submission order, so every equal or better score counts,
		// the new one included.
		int rank = 0;
		for (Score score : SCORES) {
			if (score.getMode() == mode && score.getResult() >= result)
				rank++;
		}
		return rank;
	}

	/**
	 * Copies of the mode's scores in the search list, best first, each with its 1-based rank.
	 * Equal results keep submission order, so the newest of equal scores ranks last.
	 */
	public static synchronized List<Score> ranked(SearchList searchList, int mode) {
		final Session session = Session.getCurrentSession();
		final List<Score> ranked = new ArrayList<>();
		for (Score score : SCORES) {
			if (score.getMode() != mode)
				continue;
			if (searchList == SearchList.getBuddiesScoreSearchList()
					&& (session == null || !sameUser(score.getUser(), session.getUser())))
				continue;
			ranked.add(new Score(score.getResult(), mode, score.getUser()));
		}
		ranked.sort((a, b) -> Double.compare(b.getResult(), a.getResult()));
		for (int i = 0; i < ranked.size(); i++)
			ranked.get(i).setRank(i + 1);
		return ranked;
	}

	/**
	 * The rank of the user's best score of the mode in the search list, or null if they have none.
	 */
	public static synchronized Ranking rankingFor(SearchList searchList, User user, int mode) {
		for (Score score : ranked(searchList, mode)) {
			if (sameUser(score.getUser(), user))
				return new Ranking(score.getRank());
		}
		return null;
	}

	private static boolean sameUser(User a, User b) {
		return a != null && b != null && a.getIdentifier().equals(b.getIdentifier());
	}
}
