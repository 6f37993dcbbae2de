/*
 * Wraps Google Play Billing as one shared instance that turns purchase results into notifications
 * for registered BillingCallback listeners, keeping a ProductPay record per purchase in
 * BillingCache. A purchase starts in toPay or toPay2, which look up the SKU, launch the flow and
 * cache the record under a per-SKU temporary key. onPurchasesUpdated then moves that record to the
 * purchase token key and reports a completed order. Listeners later call acknowledgePurchase with
 * the token, which consumes or acknowledges it and drops the cached record. Each successful
 * connection re-queries both SKU types and replays unacknowledged purchases as repair records.
 */
package com.welsafen.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welsafen.billing.cache.BillingCache;
import com.welsafen.billing.cache.ProductPay;
import com.welsafen.billing.callback.BillingCallback;
import com.welsafen.billing.callback.BillingConnectionListener;
import com.welsafen.billing.client.BillingClientManager;
import com.welsafen.billing.utils.PayScoreType;
import com.welsafen.billing.utils.RespError;

import java.util.ArrayList;
import java.util.List;

public class GoogleBilling implements PurchasesUpdatedListener, BillingConnectionListener {
    private static GoogleBilling mInstance;
    private Activity mAct;
    private final List<BillingCallback> mBillingCallbacks = new ArrayList<>();

    public static GoogleBilling getInstance() {
        if (mInstance == null) {
            synchronized (GoogleBilling.class) {
                if (mInstance == null) {
                    mInstance = new GoogleBilling();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores the Activity used as the context for every BillingCache call in this class. It also
     * registers this object as both the purchase listener and the connection listener of
     * BillingClientManager, so it has to run before the other methods.
     */
    public void init(Activity act) {
        mAct = act;
        BillingClientManager.init(act, this, this);
    }

    /**
     * Ignores null and duplicate listeners, so adding the same callback twice still notifies it
     * once per event.
     */
    public void addCallback(BillingCallback callback) {
        if (callback != null && !mBillingCallbacks.contains(callback)) {
            mBillingCallbacks.add(callback);
        }
    }

    public void removeCallback(BillingCallback callback) {
        if (callback != null && mBillingCallbacks.contains(callback)) {
            mBillingCallbacks.remove(callback);
        }
    }

    /**
     * Each notify helper below walks the listeners in the order they were added.
     */
    private void onUserCancel() {
        for (BillingCallback callback : mBillingCallbacks) {
            if (callback != null) {
                callback.onUserCancel();
            }
        }
    }

    private void responseError(RespError respError) {
        for (BillingCallback callback : mBillingCallbacks) {
            if (callback != null) {
                callback.responseError(respError);
            }
        }
    }

    private void callAcknowledgePurchase(final String purchaseToken) {
        for (BillingCallback callback : mBillingCallbacks) {
            if (callback != null) {
                callback.acknowledgePurchase(purchaseToken);
            }
        }
    }

    private void callCompleteOrderRecord(PayScoreType payScoreType, ProductPay pay) {
        for (BillingCallback callback : mBillingCallbacks) {
            if (callback != null) {
                callback.completeOrderRecord(payScoreType, pay);
            }
        }
    }

    private void callReplenishOrderRecord(PayScoreType payScoreType, ProductPay pay) {
        for (BillingCallback callback : mBillingCallbacks) {
            if (callback != null) {
                callback.replenishOrderRecord(payScoreType, pay);
            }
        }
    }

    /**
     * Shared completion for consume and acknowledge. On OK, the cached record for the token is
     * removed before listeners hear of it. When the debug message contains the retry error text,
     * purchases of that SKU type are queried again so the record is replayed. Any other result is
     * reported as an error built from the response code.
     */
    private void handlerAcknowledgePurchase(String skuType, BillingResult result, String purchaseToken) {
        int responseCode = result.getResponseCode();
        if (responseCode == BillingResponseCode.OK) {
            // 处理购买成功
            BillingCache.remove(mAct, purchaseToken);
            callAcknowledgePurchase(purchaseToken);
        } else if (result.getDebugMessage().contains(RespError.RETRY_ERROR.getMsg())) {
            // google服务异常，做补单处理
            queryPurchases(skuType);
        } else {
            // 处理报错 没有刷新成功
            responseError(RespError.create(responseCode));
        }
    }

    /**
     * Looks the record up by SKU rather than by purchase token, and treats a non-empty oldSku as
     * an upgrade of an existing subscription.
     */
    public boolean isUpGradeSub(String sku) {
        ProductPay info = BillingCache.get(mAct, sku);
        return (info != null && !TextUtils.isEmpty(info.oldSku));
    }

    /**
     * 确认交易完成
     * inapp需要消耗
     * subs只需确认
     */
    public void acknowledgePurchase(final String purchaseToken) {
        // Tokens with no cached record are ignored, so this only acts after onPurchasesUpdated or
        // queryPurchases has stored the record under the token.
        if (!BillingCache.contains(mAct, purchaseToken)) {
            return;
        }
        final ProductPay pay = BillingCache.get(mAct, purchaseToken);
        // One-time products are consumed so they can be bought again; any other SKU type, such as
        // a subscription, is only acknowledged.
        if (BillingClient.SkuType.INAPP.equals(pay.skuType)) {
            BillingClientManager.consumeAsync(purchaseToken, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    handlerAcknowledgePurchase(pay.skuType, billingResult, purchaseToken);
                }
            });
        } else {
            BillingClientManager.acknowledgePurchase(purchaseToken, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    handlerAcknowledgePurchase(pay.skuType, billingResult, purchaseToken);
                }
            });
        }
    }

    /**
     * 查询所有支付情况
     */
    public void queryAllPurchases() {
        queryPurchases(BillingClient.SkuType.INAPP);
        queryPurchases(BillingClient.SkuType.SUBS);
    }

    /**
     * 查询指定sku类型的支付记录
     */
    public void queryPurchases(String skuType) {
        // Runs synchronously; a non-OK result ends the call without notifying any listener.
        Purchase.PurchasesResult purchaseResult = BillingClientManager.queryPurchases(skuType);
        int responseCode = purchaseResult.getResponseCode();
        if (responseCode == BillingResponseCode.OK) {
            // 获取未确认的记录 交给后台确认
            List<Purchase> purchasesList = purchaseResult.getPurchasesList();
            if (purchasesList == null || purchasesList.isEmpty()) {
                return;
            }
            for (Purchase purchase : purchasesList) {
                // Only unacknowledged purchases are replayed. An unseen token gets a new UN_REPAIR
                // record with the first SKU, and an existing NORMAL record is promoted to REPAIR
                // so handlerPurchase treats it as a replenishment; other states are kept.
                if (!purchase.isAcknowledged()) {
                    ProductPay pay = BillingCache.get(mAct, purchase.getPurchaseToken());
                    if (pay == null) {
                        pay = new ProductPay(
                                purchase,
                                purchase.getSkus().get(0),
                                skuType,
                                PayScoreType.UN_REPAIR.getType());
                    } else if (pay.payScoreType == PayScoreType.NORMAL.getType()) {
                        pay.payScoreType = PayScoreType.REPAIR.getType();
                    }
                    // Storing the record under the token lets a later acknowledgePurchase find it.
                    BillingCache.put(mAct, purchase.getPurchaseToken(), pay);
                    handlerPurchase(PayScoreType.create(pay.payScoreType), pay);
                }
            }
        }
    }


    /**
     * 直接支付类的调用
     */
    public void toPay(String skuType, String productName, String productPrice, String sku, String accountId) {
        // Runs after the SKU lookup. A failure at lookup or launch reaches listeners through
        // responseError and stops before anything is cached.
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult BillingResult, List<SkuDetails> list) {
                int responseCode = BillingResult.getResponseCode();
                if (responseCode != BillingResponseCode.OK) {
                    responseError(RespError.create(responseCode));
                    return;
                }
                SkuDetails details = null;
                // Only the first returned detail is used, since a single SKU was queried; an empty
                // list is reported as NO_PRODUCT_ERROR.
                if (!list.isEmpty()) {
                    details = list.get(0);
                }
                if (details == null) {
                    responseError(RespError.NO_PRODUCT_ERROR);
                    return;
                }
                // 发起支付流程
                BillingResult result = BillingClientManager.launchBillingFlow(details, accountId);
                responseCode = result.getResponseCode();
                if (responseCode != BillingResponseCode.OK) {
                    responseError(RespError.create(responseCode));
                    return;
                }
                // 保存信息因为onPurchasesUpdated回调中是没有参数可以用来判断我们请求的是哪个产品id的
                ProductPay pay = new ProductPay(productName, productPrice, sku, skuType, PayScoreType.NORMAL.getType(), accountId);
                // There is one temporary slot per SKU, so starting a second payment for the same
                // SKU before the update arrives overwrites the first record.
                String key = String.format("BILLING_TEMP_PURCHASE_TOKEN_%s", sku);
                BillingCache.put(mAct, key, pay);
            }
        };
        BillingClientManager.querySkuDetailsAsync(skuType, listener, sku);
    }

    /**
     * 通过launchBillingFlow2发起支付的调用
     */
    public void toPay2(String skuType, String productName, String productPrice, String sku, String accountId) {
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode != BillingResponseCode.OK) {
                    responseError(RespError.create(responseCode));
                    return;
                }
                SkuDetails details = null;
                if (!list.isEmpty()) {
                    details = list.get(0);
                }
                if (details == null) {
                    responseError(RespError.NO_PRODUCT_ERROR);
                    return;
                }
                // 发起支付流程
                BillingResult result = BillingClientManager.launchBillingFlow2(details, accountId);
                responseCode = result.getResponseCode();
                if (responseCode != BillingResponseCode.OK) {
                    responseError(RespError.create(responseCode));
                    return;
                }
                // 保存信息因为onPurchasesUpdated回调中是没有参数可以用来判断我们请求的是哪个产品id的
                ProductPay pay = new ProductPay(productName, productPrice, sku, skuType, PayScoreType.NORMAL.getType(), accountId);
                String key = String.format("BILLING_TEMP_PURCHASE_TOKEN_%s", sku);
                BillingCache.put(mAct, key, pay);
            }
        };
        BillingClientManager.querySkuDetailsAsync(skuType, listener, sku);
    }

    /**
     * 判断指定的能力是否支持
     */
    public boolean isFeatureSupported(String featureType) {
        return BillingClientManager.isFeatureSupported(featureType);
    }

    /**
     * A PURCHASED state always reports a completed order. For other states, such as pending, only
     * records not marked NORMAL get a replenish notice, so a fresh NORMAL purchase that is not yet
     * PURCHASED produces no callback.
     */
    private void handlerPurchase(PayScoreType payScoreType, ProductPay pay) {
        if (pay == null || pay.purchase == null) {
            return;
        }
        if (pay.purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            callCompleteOrderRecord(payScoreType, pay);
        } else if (!PayScoreType.NORMAL.equals(payScoreType)) {
            // 预备补单的状态
            callReplenishOrderRecord(payScoreType, pay);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult BillingResult, @Nullable List<Purchase> list) {
        int responseCode = BillingResult.getResponseCode();
        if (responseCode == BillingResponseCode.OK) {
            // 处理交易信息
            if (list == null || list.isEmpty()) {
                return;
            }
            for (Purchase purchase : list) {
                // 支付成功回调
                String key = String.format("BILLING_TEMP_PURCHASE_TOKEN_%s", purchase.getSkus().get(0));
                ProductPay pay = BillingCache.get(mAct, key);
                if (pay != null) {
                    // 将信息转移至purchase.getPurchaseToken()作为key保存
                    pay.purchase = purchase;
                    // 删除key
                    BillingCache.remove(mAct, key);
                    // 保存PurchaseToken
                    BillingCache.put(mAct, purchase.getPurchaseToken(), pay);
                } else {
                    // 查询信息已保存的
                    pay = BillingCache.get(mAct, purchase.getPurchaseToken());
                }
                // If neither key has a record, pay is null and handlerPurchase returns without
                // notifying anyone.
                handlerPurchase(PayScoreType.NORMAL, pay);
            }
        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            // 用户取消
            onUserCancel();
        } else {
            // 处理报错
            responseError(RespError.create(responseCode));
        }
    }

    @Override
    public void onConnectionSuccess() {
        // Every successful connection replays purchases that were never acknowledged, so listeners
        // see them again as repair records.
        queryAllPurchases();
    }

    @Override
    public void onConnectionFailed() {

    }
}
