// Stand-in for the Scoreloop SDK's RankingController: loads a user's rank in a game mode from the local score store.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Ranking;
import com.scoreloop.client.android.core.model.ScoreStore;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.User;

public class RankingController extends RequestController {
	private SearchList searchList = SearchList.getGlobalScoreSearchList();
	private Ranking ranking;

	public RankingController(RequestControllerObserver observer) {
		super(observer);
	}

	public void setSearchList(SearchList searchList) {
		this.searchList = searchList;
	}

	/**
	 * Reports at once: a response with the rank of the user's best score, or a failure if the user
	 * has no score in the mode.
	 */
	public void loadRankingForUserInGameMode(User user, int mode) {
		ranking = ScoreStore.rankingFor(searchList, user, mode);
		if (ranking == null)
			notifyFailure(new IllegalStateException("no score for the user in mode " + mode));
		else
			notifyResponse();
	}

	public Ranking getRanking() {
		return ranking;
	}
}
