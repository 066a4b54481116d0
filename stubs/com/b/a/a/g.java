// Stand-in for the Google licence library's obfuscator (obfuscated as com.b.a.a.g): it holds the
// salt, package and device that a cached licence would be bound to.
package com.b.a.a;

public class g {
	final byte[] salt;
	final String packageName;
	final String deviceId;

	public g(byte[] salt, String packageName, String deviceId) {
		this.salt = salt;
		this.packageName = packageName;
		this.deviceId = deviceId;
	}
}
