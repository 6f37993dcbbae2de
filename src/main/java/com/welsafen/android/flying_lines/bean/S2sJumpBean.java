/*
 * Carries a jump instruction: a campaign id, an int jump type and a jump content string.
 */
package com.welsafen.android.flying_lines.bean;

public class S2sJumpBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String campaignId;
        /**
         * The type is a raw int; this class attaches no meaning to its values, and it reads 0 when
         * absent.
         */
        private int jumpType;
        private String jumpContent;

        public String getCampaignId() {
            return campaignId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpContent() {
            return jumpContent;
        }
    }
}
