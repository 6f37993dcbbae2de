/*
 * Lists novel filter options as two lists of name/value entries, each entry carrying a mutable
 * selected flag for UI state.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class NovelFilterConditionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CompleteStatusBean> completeStatus;
        /**
         * Uses the same CompleteStatusBean type as completeStatus, so both lists share name, value
         * and selected.
         */
        private List<CompleteStatusBean> novelIsOriginal;

        public List<CompleteStatusBean> getCompleteStatus() {
            return completeStatus;
        }

        public List<CompleteStatusBean> getNovelIsOriginal() {
            return novelIsOriginal;
        }

        public static class CompleteStatusBean {
            private String name;
            private String value;
            private boolean selected;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Only flips this entry's flag; the other entries in the same list are not touched.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
