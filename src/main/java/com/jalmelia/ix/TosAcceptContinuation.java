/*
 * Receives the terms result for a pending screen request. TRUE logs acceptance, clears
 * OnlineRejected and opens the pending screen id and type; any other value logs rejection.
 * iXOnline.dismiss follows in both cases, with no finishPermissionPrompt.
 */
package com.jalmelia.ix;

import com.scoreloop.client.android.core.model.Continuation;

final class TosAcceptContinuation implements Continuation {
    @Override
	public final void withValue(Object obj, Exception e) {
		if (Boolean.TRUE.equals(obj)) {
			iXActivity.AnalyticsTrack("OnlinePermissionAcceptToS","Active","Yes");
			iXActivity.setBooleanPref("OnlineRejected", false);
			iXOnline.openScreen(pending.screen, pending.type);
		} else
			iXActivity.AnalyticsTrack("OnlinePermissionRejectToS","Active","Yes");
		iXOnline.dismiss();
	}
    PermissionAcceptRunnable pending;
    TosAcceptContinuation(PermissionAcceptRunnable runnable) {
	    pending = runnable;
    }
}
