package com.pridalio.android.analytics.promotion.model.enums;

/**
 * Stand-in for the analytics SDK's promotion view animations.
 */
public enum NEAFlatPromotionViewAnimationType {
	ANIMATION_NONE(0);

	private final int type;

	NEAFlatPromotionViewAnimationType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
