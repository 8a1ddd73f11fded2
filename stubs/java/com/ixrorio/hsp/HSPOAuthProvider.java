package com.ixrorio.hsp;

/**
 * Stand-in for the sign-in SDK's login providers.
 */
public enum HSPOAuthProvider {
	GUEST, FACEBOOK, GOOGLE
}
