// Stand-in for the Scoreloop SDK's (obfuscated) ui.k: told the rank of a submitted score.
package com.scoreloop.client.android.ui;

public interface k {
	void a(Integer value);
}
