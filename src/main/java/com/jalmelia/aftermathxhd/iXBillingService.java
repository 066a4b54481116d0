package com.jalmelia.aftermathxhd;

/**
 * In-app billing is not offered: IAPIsSupported answers false, so no billing service is ever
 * created. The game only declares a field of this type.
 */
public class iXBillingService {
}
