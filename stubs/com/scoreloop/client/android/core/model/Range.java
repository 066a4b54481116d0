// Stand-in for the Scoreloop SDK's Range: here only the length of an achievement's counter.
package com.scoreloop.client.android.core.model;

public class Range {
	private final int length;

	public Range(int length) {
		this.length = length;
	}

	public int getLength() {
		return length;
	}
}
