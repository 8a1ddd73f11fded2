package com.pridalio.android.analytics.common.utils;

/**
 * Stand-in for the analytics SDK's string helper.
 */
public class StringUtil {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
