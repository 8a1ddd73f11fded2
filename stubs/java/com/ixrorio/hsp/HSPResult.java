package com.ixrorio.hsp;

/**
 * Stand-in for the sign-in SDK's result: code 0 is success, any other code a failure with its
 * detail.
 */
public class HSPResult {
	public static final int SUCCESS = 0;
	public static final int NOT_SIGNED_IN = 1310721;
	private static final String DOMAIN = "HSP";

	private final int code;
	private final String detail;

	public HSPResult(int code, String detail) {
		this.code = code;
		this.detail = detail;
	}

	public boolean isSuccess() {
		return code == SUCCESS;
	}

	public int getCode() {
		return code;
	}

	public String getDetail() {
		return detail;
	}

	public String getDomain() {
		return DOMAIN;
	}

	@Override
	public String toString() {
		return "HSPResult(" + DOMAIN + ", " + code + ", " + detail + ")";
	}
}
