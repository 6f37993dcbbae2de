/*
 * Reply for tag preferences: the full tag list and the subset already chosen, both built from
 * AllTagBean id and name pairs.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class UserLikeListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AllTagBean> allTag;
        private List<AllTagBean> selectedTag;

        public List<AllTagBean> getAllTag() {
            return allTag;
        }

        public List<AllTagBean> getSelectedTag() {
            return selectedTag;
        }

        /**
         * Serves both lists. id is a boxed Integer, so it can be null, and two ids compare with
         * equals, since == fails for values above 127.
         */
        public static class AllTagBean {
            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
