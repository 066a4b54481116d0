// Stand-in for the Scoreloop SDK's PaymentProvider: no payment kind is supported on this machine.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.List;

public final class PaymentProvider {
	private static final List<String> SUPPORTED_KINDS = List.of();

	private PaymentProvider() {
	}

	/**
	 * A fresh copy each call, so callers cannot change the supported kinds.
	 */
	public static List<String> getSupportedKinds() {
		return new ArrayList<>(SUPPORTED_KINDS);
	}
}
