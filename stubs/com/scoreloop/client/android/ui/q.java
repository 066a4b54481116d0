// Stand-in for the Scoreloop SDK's (obfuscated) ui.q: a listener type the manager keeps; it has no callbacks.
package com.scoreloop.client.android.ui;

public interface q {
}
