/*
 * Builds an intent that starts a named activity of the caller's package in a new task, or brings
 * that activity to the front if it is already running.
 */
package com.cyritix.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class IntentUtil
{
	public static Intent createInvokeActivityIntent(final Context c, final String className)
	{
		Intent i = new Intent();
		i.setComponent(new ComponentName(c.getPackageName(), className));
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return i;
	}
}
