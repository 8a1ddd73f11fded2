package com.pridalio.android.analytics.common.utils;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's debug log.
 */
public class Tracer {
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
