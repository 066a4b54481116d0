// Stand-in for the Scoreloop SDK's Achievement: a counter the player fills, achieved when it reaches the award's range length.
package com.scoreloop.client.android.core.model;

public class Achievement {
	private final String identifier;
	private final Award award;
	private int value;
	private int submittedValue;

	public Achievement(String identifier, Award award) {
		this.identifier = identifier;
		this.award = award;
	}

	public String getIdentifier() {
		return identifier;
	}

	public Award getAward() {
		return award;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public boolean isAchieved() {
		return value >= award.getCounterRange().getLength();
	}

	/**
	 * True while the value differs from the one last submitted.
	 */
	public boolean needsSubmit() {
		return value != submittedValue;
	}

	public void markSubmitted() {
		submittedValue = value;
	}
}
