package com.ixrorio.hsp.auth.login;

/**
 * Stand-in for the sign-in SDK's default member result; the project reads none of it.
 */
public class DefaultMemberResult {
}
