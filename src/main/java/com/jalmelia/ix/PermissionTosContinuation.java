/*
 * Receives the terms result for a pending score. TRUE logs acceptance, clears OnlineRejected and
 * submits the pending score and list type; any other value, null included, logs rejection.
 */
package com.jalmelia.ix;

import com.scoreloop.client.android.core.model.Continuation;

final class PermissionTosContinuation implements Continuation {
    @Override
	public final void withValue(Object obj, Exception e) {
		if (Boolean.TRUE.equals(obj)) {
			iXActivity.AnalyticsTrack("OnlinePermissionAcceptToS","Active","No");
			iXActivity.setBooleanPref("OnlineRejected", false);
			iXOnline.submitScoreInternal(pending.score, pending.listType);
		} else
			iXActivity.AnalyticsTrack("OnlinePermissionRejectToS","Active","No");
		// Both outcomes dismiss and then finish the permission prompt.
		iXOnline.dismiss();
		iXOnline.finishPermissionPrompt();
	}
    PermissionAcceptPending pending;
    PermissionTosContinuation(PermissionAcceptPending acceptpending) {
		pending = acceptpending;
    }
}
