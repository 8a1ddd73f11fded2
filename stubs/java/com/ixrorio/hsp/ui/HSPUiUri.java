package com.ixrorio.hsp.ui;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the address of one of the sign-in SDK's web pages, with its parameters in order.
 */
public class HSPUiUri {
	private final String page;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	HSPUiUri(String page) {
		this.page = page;
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(page);
		char separator = '?';
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			text.append(separator).append(parameter.getKey()).append('=').append(parameter.getValue());
			separator = '&';
		}
		return text.toString();
	}
}
