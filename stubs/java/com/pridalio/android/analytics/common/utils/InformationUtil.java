package com.pridalio.android.analytics.common.utils;

import com.pridalio.android.analytics.common.config.Settings;

/**
 * Stand-in for the analytics SDK's device information, read from its Settings: the collected
 * device id, and whether the user let campaigns run (the setting "false" turns them off).
 */
public class InformationUtil {
	public static final String DEVICE_ID_KEY = "deviceId";
	public static final String CAMPAIGN_ENABLED_KEY = "campaign_enabled";

	public static boolean isDeviceIdCollectionComplete() {
		return !StringUtil.isEmpty(Settings.getInstance().getObjectForKey(DEVICE_ID_KEY));
	}

	public static boolean getCanExecutePromotion() {
		return !"false".equals(Settings.getInstance().getObjectForKey(CAMPAIGN_ENABLED_KEY));
	}
}
