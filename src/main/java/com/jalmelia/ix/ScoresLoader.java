/*
 * Loads 25 scores starting at rank 1 through the shared iXOnline.scoresController, which the first
 * run creates with the global list. The mode is applied only at creation, so later runs load the
 * first mode whatever value they carry; exceptions are swallowed.
 */
package com.jalmelia.ix;

import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.SearchList;

final class ScoresLoader implements Runnable {
    private int mode;
    ScoresLoader(int loadMode) {
		mode = loadMode;
    }
    public final void run() {
		try {
			if (iXOnline.scoresController==null) {
				iXOnline.scoresController = new ScoresController(iXOnline.instance);
				iXOnline.scoresController.setSearchList(SearchList.getGlobalScoreSearchList());            	
				iXOnline.scoresController.setMode(mode);
				iXOnline.scoresController.setRangeLength(25);
			}
			iXOnline.scoresController.loadRangeAtRank(1);
		} catch (Exception e) {
			// do nothing
		}
    }
}
