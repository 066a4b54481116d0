// Stand-in for the Scoreloop SDK's Request: describes one server request (method, path, cache age, data).
package com.scoreloop.client.android.core.server;

import org.json.JSONObject;

public abstract class Request {
	private final RequestCompletionCallback callback;
	private RequestMethod method;
	private String path;
	private long maxAge;
	private Class<?> requestClass;

	public Request(RequestCompletionCallback callback) {
		this.callback = callback;
	}

	protected void setMethod(RequestMethod method) {
		this.method = method;
	}

	protected void setPath(String path) {
		this.path = path;
	}

	protected void setMaxAge(long maxAge) {
		this.maxAge = maxAge;
	}

	protected void setRequestClass(Class<?> requestClass) {
		this.requestClass = requestClass;
	}

	public RequestMethod getMethod() {
		return method;
	}

	public String getPath() {
		return path;
	}

	public long getMaxAge() {
		return maxAge;
	}

	public abstract JSONObject getData();
}
