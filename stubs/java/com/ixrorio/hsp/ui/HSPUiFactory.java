package com.ixrorio.hsp.ui;

/**
 * Stand-in for the sign-in SDK's page factory: makes the address of one of its web pages.
 */
public class HSPUiFactory {
	public static HSPUiUri getUiUri(String page) {
		return new HSPUiUri(page);
	}
}
