/*
 * Describes a bulk-unlock offer: the novel and chapter, a chapter count, original and discounted
 * prices, a discount value, two display flags and a list of selectable unlock options. Each
 * UnlockMoreListBean option carries its own chapter count, its own discount and price fields with
 * an X suffix, and a mutable select flag.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class UnlockMoreInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int novelId;
        private int chapterId;
        private int chaptersNum;
        /**
         * Prices and discount are plain ints stored as received; this class never computes
         * priceAfterDiscount from originalPrice and discount.
         */
        private int priceAfterDiscount;
        private int originalPrice;
        private int discount;
        private String activityEnName;
        /**
         * The field is named isDiscount, so its getter is isIsDiscount; renaming the field changes
         * the key that a field-based JSON mapper such as Gson looks for.
         */
        private boolean isDiscount;
        private boolean show;
        private List<UnlockMoreListBean> unlockMoreList;

        public int getNovelId() {
            return novelId;
        }

        public int getChapterId() {
            return chapterId;
        }

        public int getChaptersNum() {
            return chaptersNum;
        }

        public int getPriceAfterDiscount() {
            return priceAfterDiscount;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getDiscount() {
            return discount;
        }

        public String getActivityEnName() {
            return activityEnName;
        }

        public boolean isIsDiscount() {
            return isDiscount;
        }

        public boolean isShow() {
            return show;
        }

        public List<UnlockMoreListBean> getUnlockMoreList() {
            return unlockMoreList;
        }

        public static class UnlockMoreListBean {
            private String title;
            private int unlockChapterNum;
            private int discountX;
            private int originalPriceX;
            private int priceAfterDiscountX;
            private boolean select;

            public String getTitle() {
                return title;
            }

            public int getUnlockChapterNum() {
                return unlockChapterNum;
            }

            public int getDiscountX() {
                return discountX;
            }

            public int getOriginalPriceX() {
                return originalPriceX;
            }

            public int getPriceAfterDiscountX() {
                return priceAfterDiscountX;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Only flips this option; the other options in unlockMoreList keep their flags.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
