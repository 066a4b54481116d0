// Stand-in for the Scoreloop SDK's ScoresController: loads a range of a leaderboard from the local score store.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.ScoreStore;
import com.scoreloop.client.android.core.model.SearchList;

import java.util.List;

public class ScoresController extends RequestController {
	private SearchList searchList = SearchList.getGlobalScoreSearchList();
	private int mode;
	private int rangeLength = 25;
	private List<Score> scores = List.of();

	public ScoresController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setSearchList(SearchList searchList) {
		this.searchList = searchList;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setRangeLength(int rangeLength) {
		this.rangeLength = rangeLength;
	}

	/**
	 * Loads at most rangeLength scores starting at the 1-based rank and reports at once; a range
	 * past the end gives an empty list.
	 */
	public void loadRangeAtRank(int rank) {
		final List<Score> ranked = ScoreStore.ranked(searchList, mode);
		final int from = Math.min(Math.max(rank, 1) - 1, ranked.size());
		final int to = from + Math.min(Math.max(rangeLength, 0), ranked.size() - from);
		scores = List.copyOf(ranked.subList(from, to));
		notifyResponse();
	}

	/**
	 * The scores of the last load, best first; empty before any load.
	 */
	public List<Score> getScores() {
		return scores;
	}
}
