/*
 * Wraps one static Google Play BillingClient for connecting, querying products and purchases,
 * launching purchases, and consuming or acknowledging them. init must run first: it builds the
 * client, keeps the Activity and connection listener, and starts connecting. Each query, launch,
 * consume and acknowledge method first calls checkInit, which throws before init and reconnects
 * when the shared connected flag is false, then hands the request to the client. Results come back
 * through the listeners passed in, or as return values.
 */
package com.welsafen.billing.client;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welsafen.billing.callback.BillingConnectionListener;

import java.util.Arrays;

/**
 * 谷歌支付客户端管理
 */
public class BillingClientManager {

    /**
     * Set true only by an OK setup result and false by a disconnect; other setup results leave it
     * unchanged. checkInit reads it to decide whether to reconnect.
     */
    private static boolean mIsServiceConnected;

    /**
     * launchBillingFlow needs this Activity; together with billingClient it marks that init has
     * run.
     */
    private static Activity mActivity;
    private static BillingClient billingClient;
    private static BillingConnectionListener mConnListener;

    /**
     * 初始化BillingClient控制
     */
    public static void init(Activity activity, @NonNull PurchasesUpdatedListener listener,
            @NonNull BillingConnectionListener connListener) {
        // enablePendingPurchases lets the listener receive purchases whose payment is still
        // pending.
        billingClient = BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build();
        mActivity = activity;
        mConnListener = connListener;
        connectionService();
    }

    /**
     * 检查初始化，未连接时重新连接
     */
    public static void checkInit() {
        if (mActivity == null || billingClient == null) {
            throw new IllegalArgumentException(" Please call init(); first!");
        }
        // connectionService only begins an asynchronous connection, so the caller's request goes
        // on to the client before setup has finished.
        if (!mIsServiceConnected) {
            connectionService();
        }
    }

    /**
     * 连接谷歌支付
     */
    public static void connectionService() {
        if (mActivity == null || billingClient == null) {
            throw new IllegalArgumentException(" Please call init(); first!");
        }
        // A non-OK setup result sets no flag and calls no listener method; onConnectionFailed is
        // called only on a disconnect.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    if (mConnListener != null) {
                        mConnListener.onConnectionSuccess();
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                mIsServiceConnected = false;
                if (mConnListener != null) {
                    mConnListener.onConnectionFailed();
                }
            }
        });
    }

    /**
     * 用于查询BillingClient所支持的不同功能
     */
    public static boolean isFeatureSupported(String feature) {
        checkInit();
        // True only for an OK code; any other response, such as feature not supported, gives
        // false.
        return billingClient.isFeatureSupported(feature).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * 查询指定投放商品Id(SKU) ,可以同时查询多个
     */
    public static void querySkuDetailsAsync(String skuType, SkuDetailsResponseListener listener,
            @NonNull String... goodsIdArray) {
        checkInit();
        // Every id is queried with this single skuType, and all results come back to the listener
        // in one call.
        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setType(skuType)
                .setSkusList(Arrays.asList(goodsIdArray)).build();
        billingClient.querySkuDetailsAsync(skuDetailsParams, listener);
    }

    /**
     * 启动付费界面，下单购买
     */
    public static BillingResult launchBillingFlow(@NonNull SkuDetails skuDetails, String oldPurchaseToken) {
        checkInit();
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);
        // A null or empty token starts a plain purchase; otherwise the new SKU replaces the
        // subscription bought with that token, taking effect at once with a prorated charge.
        if (!TextUtils.isEmpty(oldPurchaseToken)) {
            builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(oldPurchaseToken)
                    .setReplaceSkusProrationMode(
                            BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE)
                    .build());
        }
        // The returned result covers only launching the flow; the purchase itself is reported
        // later to the PurchasesUpdatedListener given to init.
        BillingFlowParams billingFlowParams = builder.build();
        // BillingClient 中的 launchBillingFlow() 从 Activity 中获取了 BillingResult。这将决定发起的购买流程是否成功
        return billingClient.launchBillingFlow(mActivity, billingFlowParams);
    }

    /**
     * 启动付费界面，订阅变更时立即收取全价
     */
    public static BillingResult launchBillingFlow2(@NonNull SkuDetails skuDetails, String oldPurchaseToken) {
        // Identical to launchBillingFlow except for the proration mode applied when a token is
        // given.
        checkInit();
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails);
        if (!TextUtils.isEmpty(oldPurchaseToken)) {
            builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(oldPurchaseToken)
                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                    .build());
        }
        BillingFlowParams billingFlowParams = builder.build();
        // BillingClient 中的 launchBillingFlow() 从 Activity 中获取了 BillingResult。这将决定发起的购买流程是否成功
        return billingClient.launchBillingFlow(mActivity, billingFlowParams);
    }

    /**
     * 消耗掉产品后续才能购买此产品.
     */
    public static void consumeAsync(@NonNull String purchaseToken, ConsumeResponseListener listener) {
        checkInit();
        // Consuming also acknowledges the purchase, so acknowledgePurchase is not needed for the
        // same token.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Acknowledges that an item was delivered to the user.
     */
    public static void acknowledgePurchase(@NonNull String purchaseToken, AcknowledgePurchaseResponseListener listener) {
        checkInit();
        // Suits purchases that are kept instead of consumed, such as subscriptions.
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(params, listener);
    }

    /**
     * 从google play查询缓存的购买记录
     */
    public static Purchase.PurchasesResult queryPurchases(String skuType) {
        checkInit();
        // Runs on the calling thread and returns the response code together with the purchase
        // list.
        return billingClient.queryPurchases(skuType);
    }

    /**
     * 异步的获取用户购买
     */
    public static void queryPurchases(String skuType, PurchasesResponseListener listener) {
        checkInit();
        // Same query as above, but the result is delivered to the listener instead of returned.
        billingClient.queryPurchasesAsync(skuType, listener);
    }

    /**
     * 获取包含来自特定产品类型（即SKU）的最近购买交易相关信息的PurchaseHistoryRecord列表
     */
    public static void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        checkInit();
        // The history keeps the latest record per SKU even when expired, cancelled or consumed.
        billingClient.queryPurchaseHistoryAsync(skuType, listener);
    }
}
