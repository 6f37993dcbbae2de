/*
 * Holds a response whose payload is one DataBean: an activity URL, popup icon and text, three int
 * codes and an optional nested PrizeBean that describes a prize. The classes only store and return
 * values. None of them checks ranges, parses the string fields or gives meaning to the int codes,
 * so callers decide what each value stands for.
 */
package com.welsafen.android.flying_lines.bean;

public class TurkeyClaimBean extends BaseBean{

    /**
     * Null until set or filled in; check it before reading any nested value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a string; nothing here checks that it is a well-formed URL.
         */
        private String activityUrl;
        /**
         * activityStatus, receiveResult and finishedStatus are plain ints that start at 0, so an
         * unset field and a sent 0 read the same. No values are checked.
         */
        private int activityStatus;
        private String popupFragmentIcon;
        private String popupTextContent;
        private int receiveResult;
        /**
         * Null when no prize is attached; check it before calling any PrizeBean getter.
         */
        private PrizeBean prize;
        private int finishedStatus;

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }

        public String getPopupFragmentIcon() {
            return popupFragmentIcon;
        }

        public void setPopupFragmentIcon(String popupFragmentIcon) {
            this.popupFragmentIcon = popupFragmentIcon;
        }

        public String getPopupTextContent() {
            return popupTextContent;
        }

        public void setPopupTextContent(String popupTextContent) {
            this.popupTextContent = popupTextContent;
        }

        public int getReceiveResult() {
            return receiveResult;
        }

        public void setReceiveResult(int receiveResult) {
            this.receiveResult = receiveResult;
        }

        /**
         * Returns the stored prize itself, so edits through it change this object.
         */
        public PrizeBean getPrize() {
            return prize;
        }

        public void setPrize(PrizeBean prize) {
            this.prize = prize;
        }

        public int getFinishedStatus() {
            return finishedStatus;
        }

        public void setFinishedStatus(int finishedStatus) {
            this.finishedStatus = finishedStatus;
        }

        /**
         * Describes one prize. Its createTime is a String, unlike the long createTime in
         * SubProductBean, so comparing or ordering by it needs parsing first.
         */
        public static class PrizeBean {

            private String createTime;
            /**
             * An int id, 0 when unset.
             */
            private int id;
            private String prizeChineseName;    // 奖品中文展示名
            private String prizeContent;
            private String prizeDescription;
            /**
             * An int code with no values defined here; 0 when unset.
             */
            private int prizeDisplayStatus;
            private String prizeIcon;           // 首页,奖品小图标
            private String prizeName;           // 奖品名称
            /**
             * prizeNum and prizeQuantity are separate counts. Nothing here relates one to the
             * other or keeps either non-negative.
             */
            private int prizeNum;
            private int prizeQuantity;
            private String prizeRecordIcon;     // 我的领取记录icon
            private String prizeTitle;
            /**
             * Stored as any int; no set of prize types is defined in this class.
             */
            private int prizeType;
            /**
             * A count of days held as an int. It is 0 when unset, and a negative value is stored
             * as given.
             */
            private int prizeValidDays;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPrizeChineseName() {
                return prizeChineseName;
            }

            public void setPrizeChineseName(String prizeChineseName) {
                this.prizeChineseName = prizeChineseName;
            }

            public String getPrizeContent() {
                return prizeContent;
            }

            public void setPrizeContent(String prizeContent) {
                this.prizeContent = prizeContent;
            }

            public String getPrizeDescription() {
                return prizeDescription;
            }

            public void setPrizeDescription(String prizeDescription) {
                this.prizeDescription = prizeDescription;
            }

            public int getPrizeDisplayStatus() {
                return prizeDisplayStatus;
            }

            public void setPrizeDisplayStatus(int prizeDisplayStatus) {
                this.prizeDisplayStatus = prizeDisplayStatus;
            }

            public String getPrizeIcon() {
                return prizeIcon;
            }

            public void setPrizeIcon(String prizeIcon) {
                this.prizeIcon = prizeIcon;
            }

            public String getPrizeName() {
                return prizeName;
            }

            public void setPrizeName(String prizeName) {
                this.prizeName = prizeName;
            }

            public int getPrizeNum() {
                return prizeNum;
            }

            public void setPrizeNum(int prizeNum) {
                this.prizeNum = prizeNum;
            }

            public int getPrizeQuantity() {
                return prizeQuantity;
            }

            public void setPrizeQuantity(int prizeQuantity) {
                this.prizeQuantity = prizeQuantity;
            }

            public String getPrizeRecordIcon() {
                return prizeRecordIcon;
            }

            public void setPrizeRecordIcon(String prizeRecordIcon) {
                this.prizeRecordIcon = prizeRecordIcon;
            }

            public String getPrizeTitle() {
                return prizeTitle;
            }

            public void setPrizeTitle(String prizeTitle) {
                this.prizeTitle = prizeTitle;
            }

            public int getPrizeType() {
                return prizeType;
            }

            public void setPrizeType(int prizeType) {
                this.prizeType = prizeType;
            }

            public int getPrizeValidDays() {
                return prizeValidDays;
            }

            /**
             * Stores any int without a range check.
             */
            public void setPrizeValidDays(int prizeValidDays) {
                this.prizeValidDays = prizeValidDays;
            }
        }
    }
}
