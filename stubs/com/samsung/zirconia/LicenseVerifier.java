// Stand-in for the Samsung licence server's verification. There is no server here: every
// verification is refused with status 81 and no licence file is written.
package com.samsung.zirconia;

final class LicenseVerifier {
	static final int REFUSED = 81;

	LicenseVerifier(String productId, String deviceId, String subscriberId, String productName, String phoneNumber, String licenseFilePath, String packageCodePath) {
	}

	int verify() {
		return REFUSED;
	}
}
