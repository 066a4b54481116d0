// Stand-in for the Scoreloop SDK's Game: known only by its identifier.
package com.scoreloop.client.android.core.model;

public class Game {
	private final String identifier;

	public Game(String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
