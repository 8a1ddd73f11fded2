package com.ixrorio.hsp.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.UUID;

/**
 * Stand-in for the sign-in SDK's device helper: the device's ids, read from the platform.
 */
public class DeviceInfoUtil {
	public static String getUdid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static String getDeviceId(Context context) {
		return UUID.nameUUIDFromBytes(String.valueOf(getUdid(context)).getBytes()).toString();
	}
}
