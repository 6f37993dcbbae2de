/*
 * Gson maps an order-info response whose data object carries three int states, and objectFromData
 * parses either level from a JSON string. Any missing key reads 0.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class GoogleOrderInfoBean extends BaseBean{

    private DataBean data;

    public static GoogleOrderInfoBean objectFromData(String str) {
        return new Gson().fromJson(str, GoogleOrderInfoBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The JSON key stays "status" while the accessors are named getStatusX and setStatusX.
         * Gson binds fields, not accessors, so renaming the accessors does not change parsing, and
         * the annotation keeps the key fixed if this field is renamed.
         */
        @SerializedName("status")
        private int status;
        private int acknowledgementState;
        private int purchaseState;

        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        public int getAcknowledgementState() {
            return acknowledgementState;
        }

        public void setAcknowledgementState(int acknowledgementState) {
            this.acknowledgementState = acknowledgementState;
        }

        public int getPurchaseState() {
            return purchaseState;
        }

        public void setPurchaseState(int purchaseState) {
            this.purchaseState = purchaseState;
        }

        public int getStatusX() {
            return status;
        }

        public void setStatusX(int status) {
            this.status = status;
        }
    }
}
