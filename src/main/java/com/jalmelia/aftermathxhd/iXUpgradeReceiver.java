/*
 * Broadcast receiver that acts only when the intent's data string contains this app's package
 * name. It fills in any missing install bookkeeping in the "iX" shared preferences, then logs one
 * "PackageUpgraded" event through FlurryAgent with the values read before the writes, plus the
 * device id.
 */
package com.jalmelia.aftermathxhd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.format.Time;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class iXUpgradeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String data = intent.getDataString();
		// getDataString is used without a null check, so the intent has to carry data, such as a
		// package: URI.
		if(data.contains(context.getPackageName())) {
			
			SharedPreferences prefs = context.getSharedPreferences("iX", Context.MODE_PRIVATE);
			long firstInstall = prefs.getLong("FirstInstall", 0);
			int lastVersion = prefs.getInt("LastVersion", 0);
			long lastUpdate = prefs.getLong("LastUpdate", 0);
			int installCount = prefs.getInt("InstallCount", 0);
			
			SharedPreferences.Editor editor = prefs.edit();
			
			// Each value is written only while it is still zero, so later broadcasts keep the
			// first values; for example InstallCount stays 1.
			if(firstInstall == 0) {
				editor.putLong("FirstInstall", System.currentTimeMillis());
			}
			
			if(installCount == 0) {
				editor.putInt("InstallCount", 1);
			}
			
			if(lastVersion == 0) {
				int versionCode = 0;
				// If the version cannot be read, 0 is stored.
				try { versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode; } catch(Exception e) {}
				editor.putInt("LastVersion", versionCode);
			}
			
			if(lastUpdate == 0) {
				editor.putLong("LastUpdate", System.currentTimeMillis());
			}
			
			editor.commit();
			
			FlurryAgent.b();
			FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
			Map<String,String> params = new HashMap();
			Time firstInstallTime = new Time();
			// The event reports the values read before the writes above, so on the first run every
			// count is 0 and both times format as epoch 0.
			firstInstallTime.set(firstInstall);
			Time lastUpdateTime = new Time();
			lastUpdateTime.set(lastUpdate);
			params.put("InstallInfo", "FirstInstall=" + firstInstallTime.format("%c") + " LastUpdate=" + lastUpdateTime.format("%c") + " LastVer=" + lastVersion + " InstallCount=" + installCount);
			
			String id = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID );
			if(id != null) {
				// DeviceID is added only when the id is not null.
				params.put("DeviceID", id);
			}
			
			FlurryAgent.logEvent("PackageUpgraded", params);
			FlurryAgent.onEndSession(context);
			
		}
	}
	
}
