package com.ixrorio.hsp.ui;

import android.util.Log;

/**
 * Stand-in for the sign-in SDK's page launcher: there are no pages to show, so it logs the page
 * and its parameters under the tag "HSPUiLauncher".
 */
public class HSPUiLauncher {
	private static final HSPUiLauncher instance = new HSPUiLauncher();

	public static HSPUiLauncher getInstance() {
		return instance;
	}

	public void launch(HSPUiUri uri) {
		Log.i("HSPUiLauncher", "launch(" + uri + ")");
	}
}
