/*
 * Holds one public static long, not final, set to -1.
 */
package com.jalmelia.ix;

public final class DefaultValues {
	public static long unsetValue = -1;
}
