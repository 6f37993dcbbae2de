/*
 * A book comment response. Its data holds an overall total, pageInfo (a paged list of the newest
 * comments with its own total) and two more lists, commentTOs_like and commentTOs_weight, the
 * latter being hot comments. Gson fills every field by its exact name.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class BookCommentBean extends BaseBean {

    private BookCommentData data;

    public BookCommentData getData() {
        return data;
    }

    public void setData(BookCommentData data) {
        this.data = data;
    }

    /**
     * One page of comments; total and list are filled independently from the JSON.
     */
    public static class BookCommentList {
        private int total;

        private List<CommentItemBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public  List<CommentItemBean> getList() {
            return list;
        }

        public void setList( List<CommentItemBean> list) {
            this.list = list;
        }
    }

    public static class BookCommentData {

        /**
         * Kept apart from pageInfo.total, and nothing in this class checks that the two agree.
         */
        private int total;
        //最新评论
        private BookCommentList pageInfo;
        /**
         * The underscore names must match the JSON keys exactly for Gson to fill them.
         */
        private List<CommentItemBean> commentTOs_like;
        /**
         * 热门评论
         * */
        private List<CommentItemBean> commentTOs_weight;


        public BookCommentList getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(BookCommentList pageInfo) {
            this.pageInfo = pageInfo;
        }

        public  List<CommentItemBean> getCommentTOs_like() {
            return commentTOs_like;
        }

        public void setCommentTOs_like( List<CommentItemBean> commentTOs_like) {
            this.commentTOs_like = commentTOs_like;
        }

        public  List<CommentItemBean> getCommentTOs_weight() {
            return commentTOs_weight;
        }

        public void setCommentTOs_weight( List<CommentItemBean> commentTOs_weight) {
            this.commentTOs_weight = commentTOs_weight;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
