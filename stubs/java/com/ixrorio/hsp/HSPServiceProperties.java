package com.ixrorio.hsp;

import android.content.Context;

/**
 * Stand-in for the sign-in SDK's service properties: the game server's address, from the string
 * resource hsp_gamesvr_address (this machine).
 */
public class HSPServiceProperties {
	public enum HSPServerName {
		HSP_SERVERNAME_GAMESVR
	}

	private final Context context;

	HSPServiceProperties(Context context) {
		this.context = context;
	}

	public String getServerAddress(HSPServerName name) {
		return context.getString(R.string.hsp_gamesvr_address);
	}
}
