/*
 * Reads the device's identity values once, in the constructor, from the telephony service and a
 * system property, and exposes them through getters that turn null into an empty string. A device
 * id that equals the fixed fifteen-zero string marks an emulator. The stored device id comes from
 * the telephony service on phones and emulators. On other devices without a phone radio it is the
 * ro.serialno property, or the zero string when that property is missing. getSystemProperty
 * reaches android.os.SystemProperties by reflection, so any failure there yields the caller's
 * default.
 */
package com.samsung.zirconia;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

final class DeviceInfo
{
	private String chosenDeviceId;
	private String subscriberId;
	private String product;
	private String phoneNumber;
	private boolean emulator;

	public DeviceInfo(final Activity act)
	{
		final Context c = act.getApplicationContext();
    	TelephonyManager mTelephonyMgr = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    	
		String lDeviceId  = mTelephonyMgr.getDeviceId();
		// "Unknown" is the sentinel that the serial-number test below compares against, so the two
		// strings must stay identical.
		String lSerialNo  = getSystemProperty(c, "ro.serialno", "Unknown");
		subscriberId = mTelephonyMgr.getSubscriberId();
		phoneNumber = mTelephonyMgr.getLine1Number();
		product = Build.PRODUCT;
		emulator = false;
		// The null check guards compareTo; a null telephony id leaves emulator false.
		if ((lDeviceId != null) && (lDeviceId.compareTo("000000000000000")==0))
		{
			emulator=true; // software emulator, if "000000000000000"
		}

		// An emulator keeps its telephony id even when it reports no radio, because this branch is
		// skipped for it.
		if ( !emulator && (mTelephonyMgr.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)) // device without a phone radio
		{
			if (lSerialNo != null && !lSerialNo.equals("Unknown"))
			{
				chosenDeviceId = lSerialNo;
			}
			else
			{
				// The fallback reuses the emulator marker string, but emulator stays false here.
				chosenDeviceId = "000000000000000";
			}
		}
		else
		{
			chosenDeviceId = lDeviceId;
		}
	}
	
	private static String getSystemProperty(final Context c, String name, String defaultValue)
	{
		try
		{
			ClassLoader cl = c.getClassLoader();
			Class<?> SystemProperties = cl.loadClass("android.os.SystemProperties");

			//Parameters Types
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = { String.class, String.class };
			Method get = SystemProperties.getMethod("get", paramTypes);

			//Parameters
			Object[] params = { new String(name), new String(defaultValue) };
			// get is static, so the Class object passed as receiver is ignored by invoke.
			String chosenDeviceId = (String) get.invoke(SystemProperties, params);

			return chosenDeviceId;
		}
		catch (IllegalArgumentException iAE) { return defaultValue; }
		catch (Exception e) { return defaultValue;}
	 }
	
	 /**
	  * None of the string getters returns null.
	  */
	 public final String getDeviceId()	{	return (this.chosenDeviceId == null) ? "" : this.chosenDeviceId;	}
	 public final String getSubscriberId()	{	return (this.subscriberId == null) ? "" : this.subscriberId;	}
	 public final String getProduct()	{ return (this.product == null) ? "" : this.product; }
	 public final String getPhoneNumber()	{	return (this.phoneNumber == null) ? "" : this.phoneNumber;	}
	 public final boolean isEmulator()	{ return this.emulator; }
}
