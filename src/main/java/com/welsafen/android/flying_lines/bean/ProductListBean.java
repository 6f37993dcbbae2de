/*
 * Lists purchasable products, each with an id, a name, a goods type, two price fields and several
 * score-related integers.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ProductListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int goodsType;
        /**
         * amount and originalPrice are doubles, so a value such as 0.1 is only a binary
         * approximation; round or format it before showing or comparing.
         */
        private double amount;
        private double originalPrice;
        /**
         * score, extraScore, extraScoreMultiple and giveawayPercentage are independent ints;
         * nothing here derives one from another, and each reads 0 when absent.
         */
        private int score;
        private int extraScore;
        private int extraScoreMultiple;
        private int giveawayPercentage;
        /**
         * recommend is an int rather than a boolean; this class does not interpret its values.
         */
        private int recommend;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public double getAmount() {
            return amount;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public int getScore() {
            return score;
        }

        public int getExtraScore() {
            return extraScore;
        }

        public int getExtraScoreMultiple() {
            return extraScoreMultiple;
        }

        public int getGiveawayPercentage() {
            return giveawayPercentage;
        }

        public int getRecommend() {
            return recommend;
        }
    }
}
