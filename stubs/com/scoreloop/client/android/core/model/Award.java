// Stand-in for the Scoreloop SDK's Award: what an achievement is for; here only its counter range.
package com.scoreloop.client.android.core.model;

public class Award {
	private final Range counterRange;

	public Award(Range counterRange) {
		this.counterRange = counterRange;
	}

	public Range getCounterRange() {
		return counterRange;
	}
}
