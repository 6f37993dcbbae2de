/*
 * Holds one home-page data section with three book lists and a single HomeActivityItem.
 * newOngoingRelease, ladiesPick and editorchoice all hold BookItemBean, so a view can draw them
 * with one item layout. recruitTranslators is a lone activity entry, not a list.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class HomeIndexBean2 extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BookItemBean> newOngoingRelease;
        private List<BookItemBean> ladiesPick;
        private HomeActivityItem recruitTranslators;
        private List<BookItemBean> editorchoice;

        public List<BookItemBean> getNewOngoingRelease() {
            return newOngoingRelease;
        }

        public List<BookItemBean> getLadiesPick() {
            return ladiesPick;
        }

        public HomeActivityItem getRecruitTranslators() {
            return recruitTranslators;
        }

        public List<BookItemBean> getEditorchoice() {
            return editorchoice;
        }
    }
}
