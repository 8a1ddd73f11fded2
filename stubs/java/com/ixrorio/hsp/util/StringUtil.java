package com.ixrorio.hsp.util;

/**
 * Stand-in for the sign-in SDK's string helper.
 */
public class StringUtil {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
