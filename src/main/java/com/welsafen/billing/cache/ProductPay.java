/*
 * Payment record that BillingCache stores by key, holding backend order data and, once available,
 * the Play Purchase.
 */
package com.welsafen.billing.cache;

import com.android.billingclient.api.Purchase;

public class ProductPay {

    public String orderNo;                  //接口订单号
    public String goodId;                   //商品id
    public String productId;                //谷歌商品id
    public String skuType;                  //商品类型INAPP:一次性，SUBS:续订
    public String oldSku;                   //之前的订阅sku
    /**
     * Holds a PayScoreType code: 1, 2 or 3 for NORMAL, REPAIR or UN_REPAIR.
     */
    public int payScoreType;                //支付类型 1普通商品  2补单  3未补单

    public Purchase purchase;               //本地付费信息

    public ProductPay() {
    }

    public ProductPay(String orderNo, String goodId, String productId, String skuType, int payScoreType, String oldSku) {
        this.orderNo = orderNo;
        this.goodId = goodId;
        this.productId = productId;
        this.skuType = skuType;
        this.payScoreType = payScoreType;
        this.oldSku = oldSku;
    }

    /**
     * Leaves orderNo, productId and oldSku null; the constructor above instead leaves purchase
     * null.
     */
    public ProductPay(Purchase purchase, String goodId, String skuType, int payScoreType) {
        this.goodId = goodId;
        this.skuType = skuType;
        this.purchase = purchase;
        this.payScoreType = payScoreType;
    }
}
