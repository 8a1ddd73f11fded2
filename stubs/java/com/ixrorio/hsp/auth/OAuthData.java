package com.ixrorio.hsp.auth;

/**
 * Stand-in for the sign-in SDK's provider token holder; the project reads none of it.
 */
public class OAuthData {
}
