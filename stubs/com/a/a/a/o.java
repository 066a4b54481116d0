// Stand-in for the Verizon licence client (obfuscated as com.a.a.a.o). There is no licence server
// here: every query is refused with code 50, not purchased. Nothing can make it pass.
package com.a.a.a;

import android.content.Context;

public class o {
	public o(Context context) {
	}

	// Queries the licence for the keyword and answers the server's code.
	public int a(String keyword) {
		return 50;
	}
}
