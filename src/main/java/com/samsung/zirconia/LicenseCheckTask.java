/*
 * Runnable that runs one license check for a LicenseManager, reading the manager's fields and
 * writing progress codes into owner.status. The stored license file is first checked natively
 * against product and device id, then against the app's package code path. If the first check
 * fails, a LicenseVerifier runs, and a returned 50 leads to one more file check. Each run reports
 * success or failure to the listener, then calls owner.onCheckFinished.
 */
package com.samsung.zirconia;

final class LicenseCheckTask implements Runnable
{
	private LicenseManager owner;

	LicenseCheckTask(LicenseManager aOwner)
	{
		this.owner = aOwner;
	}

	private boolean checkLicense()
	{
		return NativeInterface.checkLicenseFile(owner.licenseFilePath, owner.productId, owner.deviceId);
	}

	@Override
	public final void run()
	{
		boolean lTaskResult = false;
		owner.status = 11;
		if(checkLicense())
		{
			// the license file is also checked against the installed package
			String lPath = owner.context.getPackageCodePath();
			if(NativeInterface.checkLicenseFile2(owner.licenseFilePath, lPath))
			{
				owner.status = 0;
				lTaskResult = true;
			}
			else
			{
				owner.status = 82;
				owner.handleInvalidLicense();
			}
		}
		else
		{
			// no valid license file: run the full verification, then check the file again
			String lPath = owner.context.getPackageCodePath();
			final LicenseVerifier lChecker = new LicenseVerifier(owner.productId, owner.deviceId, owner.subscriberId, owner.productName, owner.phoneNumber, owner.licenseFilePath, lPath);
		    owner.status = lChecker.verify();
			// Status 50 counts as success only if the file now passes checkLicense; otherwise
			// status stays 50 and onFailure runs.
			if(owner.status == 50 && checkLicense())
			{
				owner.status = 0;
				lTaskResult = true;
			}
		}

		if(lTaskResult)
		{
			if(owner.listener != null) owner.listener.onSuccess();
		}
		else
		{
			if(owner.listener != null) owner.listener.onFailure();
		}
		owner.onCheckFinished();
	}
}
