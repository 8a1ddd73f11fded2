package com.ixrorio.hsp.auth.lnc;

import com.ixrorio.hsp.HSPCore;

/**
 * Stand-in for the sign-in SDK's launching info: the game's client id is its game number.
 */
public class LncInfoManager {
	public static String getIdpClientId() {
		return String.valueOf(HSPCore.getInstance().getGameNo());
	}
}
