// Stand-in for the Samsung licence library's native checks. No licence file can be valid here:
// both checks always refuse.
package com.samsung.zirconia;

final class NativeInterface {
	static boolean checkLicenseFile(String licenseFilePath, String productId, String deviceId) {
		return false;
	}

	static boolean checkLicenseFile2(String licenseFilePath, String packageCodePath) {
		return false;
	}
}
