package com.ixrorio.hsp.core;

import android.net.Uri;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPServiceProperties;

/**
 * Stand-in for the sign-in SDK's service domain: the host of the game server.
 */
public class HSPServiceDomain {
	public static String getServiceDomain() {
		return Uri.parse(HSPCore.getInstance().getServiceProperties()
				.getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAMESVR)).getHost();
	}
}
