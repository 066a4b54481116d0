// Stand-in for the Scoreloop SDK's RequestControllerObserver: told when a controller's request ends.
package com.scoreloop.client.android.core.controller;

public interface RequestControllerObserver {
	void requestControllerDidFail(RequestController controller, Exception exception);

	void requestControllerDidReceiveResponse(RequestController controller);
}
