package com.ixrorio.hspls;

/**
 * Stand-in for the sign-in SDK's connector response: a result code and its text.
 */
public class HandleResponse {
	private int resultCode;
	private String resultString;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}
}
