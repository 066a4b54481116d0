// Stand-in for the Google licence library's policy (obfuscated as com.b.a.a.i).
package com.b.a.a;

import android.content.Context;

public class i {
	final Context context;
	final g obfuscator;

	public i(Context context, g obfuscator) {
		this.context = context;
		this.obfuscator = obfuscator;
	}
}
