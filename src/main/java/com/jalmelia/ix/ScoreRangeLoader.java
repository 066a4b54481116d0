/*
 * Configures the given ScoresController with a mode, list type, range length and start rank, then
 * loads that range. List type 0 selects the global list and 1 the buddies list; any other value
 * keeps the controller's current list. Exceptions are swallowed.
 */
package com.jalmelia.ix;

import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.SearchList;

final class ScoreRangeLoader implements Runnable {
	private ScoresController controller;
	private int mode, searchListType, rangeLength, rank;
	ScoreRangeLoader(ScoresController scoreController, int scoreMode, int listType, int length, int startRank) {
		controller = scoreController;
		mode = scoreMode;
		searchListType = listType;
		rangeLength = length;
		rank = startRank;
	}
	public final void run() {		
		try {
			controller.setMode(mode);
			if (searchListType==0)
				controller.setSearchList(SearchList.getGlobalScoreSearchList());
			else
				if (searchListType==1)
					controller.setSearchList(SearchList.getBuddiesScoreSearchList());
			controller.setRangeLength(rangeLength);
			controller.loadRangeAtRank(rank);        	
        } catch (Exception e) {
			// do nothing
		}
	}
}
