/*
 * A response wrapper whose data splits the like entries into a not-read list and a read list.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class LikeToMeBean extends BaseBean {
        public LikeToMeListBean getData() {
        return data;
    }

    public void setData(LikeToMeListBean data) {
        this.data = data;
    }

    private LikeToMeListBean data;
    /**
     * The two lists have package-private access, so code in this package can reach them without
     * the getters. Both are null until set.
     */
    public static class LikeToMeListBean {

        List<LikeToMeItemBean> likeMeNotRead;
        List<LikeToMeItemBean> likeMeRead;

        public List<LikeToMeItemBean> getLikeMeNotRead() {
            return likeMeNotRead;
        }

        public void setLikeMeNotRead(List<LikeToMeItemBean> likeMeNotRead) {
            this.likeMeNotRead = likeMeNotRead;
        }

        public List<LikeToMeItemBean> getLikeMeRead() {
            return likeMeRead;
        }

        public void setLikeMeRead(List<LikeToMeItemBean> likeMeRead) {
            this.likeMeRead = likeMeRead;
        }
    }
}
