// Stand-in for the Scoreloop SDK's User: a player with an identifier and a display name.
package com.scoreloop.client.android.core.model;

public class User {
	private final String identifier;
	private final String displayName;

	public User(String identifier, String displayName) {
		this.identifier = identifier;
		this.displayName = displayName;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getDisplayName() {
		return displayName;
	}
}
