/*
 * Loads the current session user's ranking in the given mode. The shared
 * iXOnline.rankingController is created with the global score list on the first run and reused
 * afterwards. Any exception is swallowed, so a failure produces neither a result nor an error.
 */
package com.jalmelia.ix;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.model.SearchList;
import com.scoreloop.client.android.core.model.Session;

final class RankingLoader implements Runnable {
    private int mode;
    RankingLoader(int loadMode) {
        mode = loadMode;
    }
    public final void run() {
		try {
			if (iXOnline.rankingController==null) {
				iXOnline.rankingController = new RankingController(iXOnline.instance);
				iXOnline.rankingController.setSearchList(SearchList.getGlobalScoreSearchList());            	
	        }
			iXOnline.rankingController.loadRankingForUserInGameMode(Session.getCurrentSession().getUser(), mode);
		} catch (Exception e) {
			// do nothing
		}
    }
}
