/*
 * Starts in-app purchases through the HSP payment SDK for the Legionz activity and reports results
 * to native code. The constructor sets the Legionz reference and OnResume replaces it, so each
 * purchase uses the current one.
 */
package com.milevo.SKLEGIONZ;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.payment.HSPPayment;
import com.ixrorio.hsp.payment.core.PaymentService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HSPPay {
    private Legionz legionz;

    public HSPPay(Legionz main) {
        this.legionz = main;
    }

    public void OnResume(Legionz main) {
        this.legionz = main;
    }

    /**
     * If PaymentService is not initialized, this returns false at once and the callback is never
     * invoked.
     */
    public boolean purchasePresent(String productId, long receiverMemberNo, HSPPayment.PurchaseCB callback) {
        if (PaymentService.isInitialized()) {
            PaymentService service = PaymentService.getInstance();
            return service.purchase(this.legionz, productId, receiverMemberNo, callback);
        }
        return false;
    }

    public boolean purchase(String purchaseId) {
        // 결제 시작
        return HSPPayment.purchase(legionz, purchaseId, new HSPPayment.PurchaseCB() {
            @Override
            public void onPurchase(HSPResult hspResult, Object o) {
                // A null result reports -1; code 0 is success and any other code passes through,
                // e.g. code 3 calls nativePurchaseFail(3).
                if (hspResult == null) {
                    Legionz.nativePurchaseFail(-1);
                } else if (hspResult.getCode() == 0) {
                    Legionz.nativePurchaseSuccess();
                } else {
                    Legionz.nativePurchaseFail(hspResult.getCode());
                }
            }

            private double getCurrency(String purchaseId){
                double currency = 0;
                String text = "There are more than -2 and less than 12 numbers here";
                Matcher m = Pattern.compile("-?\\d+").matcher(text); //find int

                if(m.find()) {
                    currency = Double.valueOf(m.group()).doubleValue();
                }
                return currency;
            }
        });
    }

    public boolean closePaymentService() {
        return HSPPayment.closePaymentService();
    }
}
