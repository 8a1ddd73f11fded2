package com.ixrorio.hsp;

import android.content.Context;

/**
 * Stand-in for the sign-in SDK's configuration: this build's market code, from the string
 * resource hsp_market_code.
 */
public class HSPConfiguration {
	private static String marketCode;
	private final Context context;

	private HSPConfiguration(Context context) {
		this.context = context;
	}

	public static HSPConfiguration getInstance(Context context) {
		return new HSPConfiguration(context);
	}

	/** For tests: answer this market code instead of the resource's; null goes back to it. */
	public static void setMarketCode(String code) {
		marketCode = code;
	}

	public String getMarketCode() {
		return marketCode != null ? marketCode : context.getString(R.string.hsp_market_code);
	}
}
