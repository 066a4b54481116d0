// Stand-in for the Scoreloop SDK's RequestCompletionCallback: marks the party waiting for a request.
package com.scoreloop.client.android.core.server;

public interface RequestCompletionCallback {
}
