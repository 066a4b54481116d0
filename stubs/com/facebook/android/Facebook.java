// Stand-in for the Facebook SDK's session object. Sign-in is a service this machine cannot reach,
// so sign-in and dialogs complete at once; the last dialog's action and parameters are kept.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	public String lastAction = null;
	public Bundle lastParams = null;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public void authorize(Activity activity, DialogListener listener) {
		Bundle values = new Bundle();
		values.putString("app_id", appId);
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		lastAction = action;
		lastParams = parameters;
		listener.onComplete(new Bundle(parameters));
	}
}
