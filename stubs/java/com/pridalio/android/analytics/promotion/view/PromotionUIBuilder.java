package com.pridalio.android.analytics.promotion.view;

import android.content.Context;

import com.pridalio.android.analytics.GameAnalytics;

/**
 * Stand-in for the analytics SDK's promotion view builder: it builds no views, so it keeps only
 * the context that it is given; the campaign listener is told by PromotionUICache.
 */
public class PromotionUIBuilder {
	private static PromotionUIBuilder instance;
	private final Context context;

	private PromotionUIBuilder(Context context) {
		this.context = context;
	}

	public static void initialize(Context context) {
		instance = new PromotionUIBuilder(context);
	}

	public static PromotionUIBuilder getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setOnCampaignListener(GameAnalytics.CampaignListener listener) {
	}
}
