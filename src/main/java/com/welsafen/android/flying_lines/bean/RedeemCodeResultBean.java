/*
 * Holds the result of redeeming a code. objectFromData turns JSON text into this wrapper, whose
 * DataBean carries box text, a jump target and its type, status, prize type, type, tips type and
 * an optional invited award. toString prints the wrapper by calling DataBean's own toString.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.Gson;

/**
 * 兑换码内容
 */
public class RedeemCodeResultBean extends BaseBean {

    /**
     * Null when the JSON has no data object, and toString then prints data=null.
     */
    private DataBean data;

    /**
     * Parses with a fresh Gson instance on each call; fromJson throws on malformed JSON.
     */
    public static RedeemCodeResultBean objectFromData(String str) {

        return new Gson().fromJson(str, RedeemCodeResultBean.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RedeemCodeResultBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Its own static objectFromData lets the inner object be parsed alone from its own JSON text.
     */
    public static class DataBean {

        private String boxContent;
        private String boxJumpContent;
        private int status;

        private int boxJumpType;
        private int prizeType;
        private int type;

        /**
         * Integer rather than int, so a missing or null key leaves null instead of 0; unboxing it
         * to int without a check throws NullPointerException.
         */
        private Integer invitedAwardSp;

        /**
         * The accessors come before the field's declaration, which Java allows anywhere in a class
         * body.
         */
        public int getTipsType() {
            return tipsType;
        }

        public void setTipsType(int tipsType) {
            this.tipsType = tipsType;
        }

        /**
         * An int, so it defaults to 0 when the key is missing.
         */
        private int tipsType;

        /**
         * Same parse as the outer factory, but it expects the inner object's JSON, not the wrapped
         * response.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getBoxJumpContent() {
            return boxJumpContent;
        }

        /**
         * The argument named content is stored into boxJumpContent, not into boxContent.
         */
        public void setBoxJumpContent(String content) {
            this.boxJumpContent = content;
        }

        public String getBoxContent() {
            return boxContent;
        }

        public void setBoxContent(String boxContent) {
            this.boxContent = boxContent;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBoxJumpType() {
            return boxJumpType;
        }

        public void setBoxJumpType(int boxJumpType) {
            this.boxJumpType = boxJumpType;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public void setPrizeType(int prizeType) {
            this.prizeType = prizeType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Integer getInvitedAwardSp() {
            return invitedAwardSp;
        }

        public void setInvitedAwardSp(Integer invitedAwardSp) {
            this.invitedAwardSp = invitedAwardSp;
        }

        @Override
        public String toString() {
            // Prints only boxContent, status, boxJumpType and prizeType; boxJumpContent, type,
            // invitedAwardSp and tipsType do not appear.
            return "DataBean{" +
                    "boxContent='" + boxContent + '\'' +
                    ", status=" + status +
                    ", boxJumpType=" + boxJumpType +
                    ", prizeType=" + prizeType +
                    '}';
        }
    }
}
