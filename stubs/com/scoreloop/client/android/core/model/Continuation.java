// Stand-in for the Scoreloop SDK's Continuation: receives the outcome of an asynchronous step.
package com.scoreloop.client.android.core.model;

public interface Continuation {
	void withValue(Object value, Exception error);
}
