/*
 * Reply thread response: data holds the parent comment as a CommentItemBean and a pageinfo object
 * with one page of replies plus a total, so replies are reached through
 * getData().getPageinfo().getList().
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class CommentReplyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CommentItemBean novelComment;
        private PageinfoBean pageinfo;

        public CommentItemBean getNovelComment() {
            return novelComment;
        }

        public PageinfoBean getPageinfo() {
            return pageinfo;
        }

        public static class PageinfoBean {
            private List<CommentReplyItemBean> list;
            /**
             * Read as given; it is not compared with the list's size.
             */
            private int total;

            public List<CommentReplyItemBean> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
