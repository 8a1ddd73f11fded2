package com.ixrorio.hsp;

/**
 * Stand-in for the sign-in SDK's account types that a member can be mapped to.
 */
public enum HSPMappingType {
	TOAST, FACEBOOK, GOOGLE
}
