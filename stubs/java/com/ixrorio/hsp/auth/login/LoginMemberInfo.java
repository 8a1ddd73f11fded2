package com.ixrorio.hsp.auth.login;

/**
 * Stand-in for the sign-in SDK's member info: the provider the member signed in with.
 */
public class LoginMemberInfo {
	public String oAuthProvider;
}
