/*
 * Holds a gift-bag claim result: a tag id, popup text and a list of prizes, each with an int type,
 * a name and an icon.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class TurkeyClaimGiftBagBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * tagId is a String here, while NewHomeModuleDataBean.ParameterBean stores its tagId as an
         * int, so the two are not directly interchangeable.
         */
        private String tagId;
        private String popupTextContent;
        private List<PrizesBean> prizes;

        public String getTagId() {
            return tagId;
        }

        public String getPopupTextContent() {
            return popupTextContent;
        }

        public List<PrizesBean> getPrizes() {
            return prizes;
        }

        public static class PrizesBean {
            private int prizeType;
            private String prizeName;
            private String prizeIcon;

            public int getPrizeType() {
                return prizeType;
            }

            public String getPrizeName() {
                return prizeName;
            }

            public String getPrizeIcon() {
                return prizeIcon;
            }
        }
    }
}
