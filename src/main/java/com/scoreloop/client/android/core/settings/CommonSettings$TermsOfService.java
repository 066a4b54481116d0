/*
 * Empty abstract class with no members.
 */
package com.scoreloop.client.android.core.settings;

public abstract class CommonSettings$TermsOfService {
}
