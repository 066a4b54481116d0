// Stand-in for the Google licence library's callback (obfuscated as com.b.a.a.e): the three
// outcomes of a check, as the game's LicenseHandler and the Toolbox's LicenseCallback receive them.
package com.b.a.a;

public interface e {
	// The licence is valid.
	void a();

	// The check could not be made for an application error.
	void a(w error);

	// The licence was refused.
	void a(boolean first, boolean second);
}
