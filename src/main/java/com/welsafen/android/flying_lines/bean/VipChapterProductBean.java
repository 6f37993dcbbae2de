/*
 * Reply listing the purchasable goods for a novel's chapters, together with the goods the user
 * already holds and that purchase's token. GoodsListBean describes one offer: price, score cost,
 * chapter count and a default pick. Only defaultSelection can change after construction, so a
 * screen can move the preselected entry without rebuilding the list.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class VipChapterProductBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsListBean> goodsList;
        /**
         * Same shape as a list entry; stays null unless the reply filled it.
         */
        private GoodsListBean userGoods;
        private String userGooglePurchaseToken;
        private boolean scordBuyFirstlookUser;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public GoodsListBean getUserGoods() {
            return userGoods;
        }

        public String getUserGooglePurchaseToken() {
            return userGooglePurchaseToken;
        }

        public boolean isScordBuyFirstlookUser() {
            return scordBuyFirstlookUser;
        }

        public static class GoodsListBean {
            private int id;
            private int novelId;
            private String name;
            private int chapterNumber;
            private int score;
            /**
             * price and originalPrice are doubles, so sums carry binary rounding (0.1 + 0.2 gives
             * 0.30000000000000004); round when formatting.
             */
            private double price;
            private double originalPrice;
            private String discountString;
            private int client;
            /**
             * An int rather than a boolean; setDefaultSelection lets a screen change it on the
             * local copy.
             */
            private int defaultSelection;
            private long validTimestamp;
            private boolean scoreBuy;

            /**
             * Leaves every field at 0, 0.0, null or false.
             */
            public GoodsListBean() {
            }

            /**
             * Fills only chapterNumber, id, name and score; novelId, prices, discountString,
             * client, validTimestamp and scoreBuy keep their defaults, so getPrice() on such an
             * entry returns 0.0.
             */
            public GoodsListBean(int chapterNumber, int id, String name, int score) {
                this.chapterNumber = chapterNumber;
                this.id = id;
                this.name = name;
                this.score = score;
            }

            public int getId() {
                return id;
            }

            public int getNovelId() {
                return novelId;
            }

            public String getName() {
                return name;
            }

            public int getChapterNumber() {
                return chapterNumber;
            }

            public int getScore() {
                return score;
            }

            public double getPrice() {
                return price;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public String getDiscountString() {
                return discountString;
            }

            public int getClient() {
                return client;
            }

            public int getDefaultSelection() {
                return defaultSelection;
            }

            public void setDefaultSelection(int defaultSelection) {
                this.defaultSelection = defaultSelection;
            }

            public long getValidTimestamp() {
                return validTimestamp;
            }

            public boolean isScoreBuy() {
                return scoreBuy;
            }
        }
    }
}
