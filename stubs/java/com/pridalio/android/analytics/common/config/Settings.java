package com.pridalio.android.analytics.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's settings: string values by key, kept for this process; a null
 * value removes the key.
 */
public class Settings {
	private static final Settings instance = new Settings();
	private final Map<String, String> values = new HashMap<String, String>();

	public static Settings getInstance() {
		return instance;
	}

	public synchronized String getObjectForKey(String key) {
		return values.get(key);
	}

	public synchronized void setValueForKey(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}
}
