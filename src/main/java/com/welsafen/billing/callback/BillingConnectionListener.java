/*
 * BillingClientManager calls it on an OK setup result and on each disconnect.
 */
package com.welsafen.billing.callback;

/**
 * 谷歌支付服务连接回调
 */
public interface BillingConnectionListener {

    void onConnectionSuccess();

    void onConnectionFailed();
}
