// Stand-in for the Scoreloop SDK's GameItem: known only by its identifier.
package com.scoreloop.client.android.core.model;

public class GameItem {
	private final String identifier;

	public GameItem(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
