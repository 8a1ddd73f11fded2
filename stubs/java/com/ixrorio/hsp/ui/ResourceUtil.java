package com.ixrorio.hsp.ui;

import android.content.Context;

import com.ixrorio.hsp.HSPCore;

/**
 * Stand-in for the sign-in SDK's resource helper: the context that HSPCore was created with.
 */
public class ResourceUtil {
	public static Context getContext() {
		return HSPCore.getInstance().getGameActivity();
	}
}
