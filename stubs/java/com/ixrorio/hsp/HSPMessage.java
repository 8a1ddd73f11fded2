package com.ixrorio.hsp;

/**
 * Stand-in for the sign-in SDK's push settings: whether push notifications are on, kept for this
 * process.
 */
public class HSPMessage {
	private static boolean pushNotification = true;

	public static boolean isEnablePushNotification() {
		return pushNotification;
	}

	public static void setPushNotification(boolean enable) {
		pushNotification = enable;
	}
}
