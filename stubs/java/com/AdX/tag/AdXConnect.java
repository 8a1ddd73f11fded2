package com.AdX.tag;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AdX install and event tracking SDK: it sends nothing and logs each call under
 * the tag "AdXConnect".
 */
public class AdXConnect {
	private static final String TAG = "AdXConnect";

	public static void getAdXConnectInstance(Context context, boolean update, int mode) {
		Log.i(TAG, "connect(update=" + update + ", mode=" + mode + ")");
	}

	public static void getAdXConnectEventInstance(Context context, String event, String value, String currency) {
		Log.i(TAG, "event(" + event + ", " + value + ", " + currency + ")");
	}
}
