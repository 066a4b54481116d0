// Stand-in for the Scoreloop SDK's RequestController: base of the controllers, holds the observer they report to.
package com.scoreloop.client.android.core.controller;

public abstract class RequestController {
	private final RequestControllerObserver observer;

	RequestController(RequestControllerObserver observer) {
		if (observer == null)
			throw new IllegalArgumentException("observer must not be null");
		this.observer = observer;
	}

	void notifyResponse() {
		observer.requestControllerDidReceiveResponse(this);
	}

	void notifyFailure(Exception exception) {
		observer.requestControllerDidFail(this, exception);
	}
}
