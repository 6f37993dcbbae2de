/*
 * A list of selectable gifts, each with an id, an image string, a score, a specialType and a
 * select flag. Only specialType and select have setters, so UI code can mark a gift as chosen, or
 * change its special type, on the stored object itself.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class GiftListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String imgs;
        private int score;
        private int specialType;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public int getScore() {
            return score;
        }

        public int getSpecialType() {
            return specialType;
        }

        public void setSpecialType(int specialType) {
            this.specialType = specialType;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * Changes only this entry; it does not clear select on the other gifts, so keeping a
         * single selection is up to the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
