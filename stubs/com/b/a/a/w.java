// Stand-in for the Google licence library's application error codes (obfuscated as com.b.a.a.w).
package com.b.a.a;

public enum w {
	CHECK_IN_PROGRESS, NOT_MARKET_MANAGED, MISSING_PERMISSION
}
