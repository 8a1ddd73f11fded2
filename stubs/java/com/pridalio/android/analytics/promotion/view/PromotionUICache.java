package com.pridalio.android.analytics.promotion.view;

import android.app.Activity;
import android.util.Log;

import com.pridalio.android.analytics.GameAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's promotion views: it draws nothing, keeps whether each ad space
 * is shown, tells the campaign listener of each change and logs it under the tag
 * "PromotionUICache".
 */
public class PromotionUICache {
	private static final PromotionUICache instance = new PromotionUICache();
	private final Map<String, Boolean> visible = new HashMap<String, Boolean>();
	private GameAnalytics.CampaignListener listener;

	public static PromotionUICache getInstance() {
		return instance;
	}

	public void setOnCampaignListener(GameAnalytics.CampaignListener listener) {
		this.listener = listener;
	}

	/** For tests: the campaign listener, through which the SDK reports finished missions. */
	public GameAnalytics.CampaignListener getOnCampaignListener() {
		return listener;
	}

	public int setVisibility(String adSpace, boolean show, int animationType, Activity parent, int lifeTime, boolean force) {
		Log.i("PromotionUICache", adSpace + (show ? " shown" : " hidden"));
		Boolean was = visible.put(adSpace, show);
		if (listener != null && (was == null || was != show)) {
			listener.onCampaignVisibilityChanged(adSpace, show);
		}
		return 0;
	}
}
