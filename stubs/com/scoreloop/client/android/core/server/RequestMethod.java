// Stand-in for the Scoreloop SDK's RequestMethod: the HTTP method of a server request.
package com.scoreloop.client.android.core.server;

public enum RequestMethod {
	GET, POST, PUT, DELETE
}
