package com.pridalio.android.analytics.exception;

/**
 * Stand-in for the analytics SDK's campaign loading error.
 */
public class CampaignException extends Exception {
	public CampaignException(String message) {
		super(message);
	}
}
