package com.ixrorio.hsp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the sign-in SDK's preference helper: the preferences named after the package.
 */
public class PreferenceUtil {
	public static SharedPreferences getPreferencesWithPackageNm(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
}
