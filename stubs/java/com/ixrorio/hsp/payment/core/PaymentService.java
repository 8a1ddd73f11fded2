package com.ixrorio.hsp.payment.core;

import android.app.Activity;
import android.util.Log;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.HSPPayment;

/**
 * Stand-in for the billing service. It takes no money: every purchase answers unpaid (NOT_PAID)
 * unless a test has set paid. Open from HSPCore.createInstance until closed. Logs under the tag
 * "PaymentService".
 */
public class PaymentService {
	private static final String TAG = "PaymentService";
	public static final int NOT_PAID = 3145729;

	private static PaymentService instance;
	private static boolean paid;

	public static void open() {
		instance = new PaymentService();
	}

	public static boolean close() {
		Log.i(TAG, "close()");
		boolean wasOpen = instance != null;
		instance = null;
		return wasOpen;
	}

	/** For tests only: whether billing answers paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static boolean isInitialized() {
		return instance != null;
	}

	public static PaymentService getInstance() {
		return instance;
	}

	public boolean purchase(Activity activity, String productId, long receiverMemberNo, HSPPayment.PurchaseCB cb) {
		Log.i(TAG, "purchase(" + productId + ", receiver=" + receiverMemberNo + ") paid=" + paid);
		HSPResult result = paid ? new HSPResult(HSPResult.SUCCESS, "") : new HSPResult(NOT_PAID, "Not paid.");
		if (cb != null) {
			cb.onPurchase(result, productId);
		}
		return result.isSuccess();
	}
}
