/*
 * Receives billing outcomes: RespError errors, completed or replenished order records tagged by
 * PayScoreType, a purchase token to acknowledge, and user cancellation.
 */
package com.welsafen.billing.callback;

import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.utils.PayScoreType;
import com.welsafen.billing.utils.RespError;

public interface BillingCallback {

    void responseError(RespError error);

    void completeOrderRecord(PayScoreType scoreType, ProductPay productPay);

    void replenishOrderRecord(PayScoreType scoreType, ProductPay productPay);

    void acknowledgePurchase(String token);

    void onUserCancel();
}
