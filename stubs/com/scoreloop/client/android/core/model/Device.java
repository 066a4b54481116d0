// Stand-in for the Scoreloop SDK's Device: known only by its identifier.
package com.scoreloop.client.android.core.model;

public class Device {
	private final String identifier;

	public Device(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
