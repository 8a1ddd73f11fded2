package com.ixrorio.hsp.xdr.hsp13.response;

import java.util.Vector;

/**
 * Stand-in for the sign-in SDK's encrypted login answer: the session id and its AES key and iv,
 * one Byte per element.
 */
public class LoginAnsEncryptData {
	public long sessionID;
	public Vector aesIv;
	public Vector aesKey;
}
