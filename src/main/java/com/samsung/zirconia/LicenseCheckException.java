/*
 * Checked exception that keeps the LicenseVerifier it was created with.
 */
package com.samsung.zirconia;

final class LicenseCheckException extends Exception
{
	private LicenseVerifier checker;
	
	LicenseCheckException(final LicenseVerifier aChecker)
	{
		super();
		this.checker = aChecker;
	}
}
