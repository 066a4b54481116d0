// Stand-in for the Scoreloop SDK's TermsOfService: whether the player has accepted the terms.
package com.scoreloop.client.android.core.model;

public class TermsOfService {
	public enum Status {
		PENDING, OUTDATED, ACCEPTED, REJECTED
	}

	private Status status = Status.PENDING;

	TermsOfService() {
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
