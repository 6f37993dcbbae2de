/*
 * Holds an order-preparation result: an order number, a product id, an int goods id and two SKU
 * strings.
 */
package com.welsafen.android.flying_lines.bean;

public class PayPrepareBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String productId;
        private int goodId;
        private String oldSku;
        private String skuType;

        public String getOrderNo() {
            return orderNo;
        }

        public String getProductId() {
            return productId;
        }

        public int getGoodId() {
            return goodId;
        }

        /**
         * goodId, oldSku and skuType have setters, so they can be changed after the object exists,
         * while orderNo and productId stay read-only.
         */
        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public String getOldSku() {
            return oldSku;
        }

        public void setOldSku(String oldSku) {
            this.oldSku = oldSku;
        }

        public String getSkuType() {
            return skuType;
        }

        public void setSkuType(String skuType) {
            this.skuType = skuType;
        }
    }
}
