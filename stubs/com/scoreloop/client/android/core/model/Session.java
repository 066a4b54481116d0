// Stand-in for the Scoreloop SDK's Session: the signed-in user, their terms of service and any challenge.
package com.scoreloop.client.android.core.model;

public class Session {
	private static Session currentSession;

	private final User user;
	private final TermsOfService usersTermsOfService = new TermsOfService();
	// Challenges need other players, so none is ever in progress on this machine.
	private Challenge challenge;

	/**
	 * The terms of service start out PENDING.
	 */
	public Session(User user) {
		this.user = user;
	}

	public static Session getCurrentSession() {
		return currentSession;
	}

	/**
	 * null ends the current session.
	 */
	public static void setCurrentSession(Session session) {
		currentSession = session;
	}

	public User getUser() {
		return user;
	}

	public TermsOfService getUsersTermsOfService() {
		return usersTermsOfService;
	}

	public Challenge getChallenge() {
		return challenge;
	}
}
