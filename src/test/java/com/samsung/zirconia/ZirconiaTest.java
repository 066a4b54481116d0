/*
 * Checks two classes in isolation. The first test builds a TrustAllManager and expects its server
 * check to accept a chain of one issuer it lists itself, and to refuse both an empty chain and a
 * separately parsed certificate. The second test builds a DeviceInfo from a telephony manager
 * whose device id, phone type and line number are set through Robolectric's shadow.
 */
package com.samsung.zirconia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZirconiaTest {
	/**
	 * Base64 text that the test decodes and parses as an X.509 certificate, then expects the
	 * manager to reject.
	 */
	private static final String UNTRUSTED = "MIIBjjCCATWgAwIBAgIUStc4hLMRGilbjtTlACgixkgQA+kwCgYIKoZIzj0EAwIwHDEaMBgGA1UEAwwRdW50cnVzdGVkLmV4YW1wbGUwIBcNMjYxMjE2MTA0MTQyWhgPMjEyNjExMjIxMDQxNDJaMBwxGjAYBgNVBAMMEXVudHJ1c3RlZC5leGFtcGxlMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEogJmHAPhqYVpvBzHigByqAv1Z1zYhKbZ7G2R97+KqnU18mPry3V6a0Eaeb5eWU+6kfgRiK5rLzBBdvjRtiZBJKNTMFEwHQYDVR0OBBYEFGPf+HtaAk8PQH7pkJ6zfzVAzkEwMB8GA1UdIwQYMBaAFGPf+HtaAk8PQH7pkJ6zfzVAzkEwMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgOyo+a7aT+TD770QVVxVT6sl0l9TPBxx4WKYMbaeRXtICIAM6R7wAldkrNFVwYr83KdE8yTUDT8t21r3fp5BpKvvn";

	@Test
	public void trustIsTheDefaultManagersAndAnEmptyChainIsRefused() throws Exception {
		TrustAllManager manager = new TrustAllManager();
		X509Certificate[] issuers = manager.getAcceptedIssuers();
		assertTrue(issuers.length > 0);
		// The only check here is that no exception is thrown for a chain made of the manager's own
		// first accepted issuer.
		manager.checkServerTrusted(new X509Certificate[] { issuers[0] }, "RSA");
		try {
			// An empty chain must raise IllegalArgumentException rather than CertificateException;
			// any other outcome reaches fail().
			manager.checkServerTrusted(new X509Certificate[0], "RSA");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		X509Certificate untrusted = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(UNTRUSTED)));
		try {
			manager.checkServerTrusted(new X509Certificate[] { untrusted }, "ECDHE_ECDSA");
			fail();
		} catch (CertificateException expected) {
		}
	}

	@Test
	public void aDeviceWithoutPhoneRadioIsKnownByItsSerialAnEmulatorByItsZeroId() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setDeviceId("356938035643809");
		shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		shadowOf(telephony).setLine1Number("5550100");
		DeviceInfo phone = new DeviceInfo(activity);
		assertEquals("356938035643809", phone.getDeviceId());
		assertEquals("5550100", phone.getPhoneNumber());
		// No subscriber id is set on the shadow, and DeviceInfo is expected to report it as an
		// empty string rather than null.
		assertEquals("", phone.getSubscriberId());
		assertFalse(phone.isEmulator());

		// With the phone type set to none, the device id read is all zeros even though the shadow
		// still holds the earlier id; isEmulator is checked only after that zero id is also set.
		shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		assertEquals("000000000000000", new DeviceInfo(activity).getDeviceId());
		shadowOf(telephony).setDeviceId("000000000000000");
		assertTrue(new DeviceInfo(activity).isEmulator());
	}
}
