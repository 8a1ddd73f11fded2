package com.ixrorio.hsp.payment;

import android.app.Activity;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.core.PaymentService;

/**
 * Stand-in for the sign-in SDK's payment entry: hands each purchase to the PaymentService
 * stand-in.
 */
public class HSPPayment {
	public interface PurchaseCB {
		void onPurchase(HSPResult result, Object product);
	}

	/** Without an open payment service there is no result: the callback gets null. */
	public static boolean purchase(Activity activity, String productId, PurchaseCB cb) {
		if (!PaymentService.isInitialized()) {
			cb.onPurchase(null, null);
			return false;
		}
		return PaymentService.getInstance().purchase(activity, productId, -1, cb);
	}

	public static boolean closePaymentService() {
		return PaymentService.close();
	}
}
