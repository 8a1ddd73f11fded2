package com.ixrorio.hsp.cgp.model;

/**
 * Stand-in for the sign-in SDK's promotion states.
 */
public enum PromotionState {
	HSP_PROMOTION_ALIVE, HSP_PROMOTION_UPDATE_REQUIRED, HSP_PROMOTION_SHUTDOWN, HSP_PROMOTION_POLICY_AGREEMENT
}
