/*
 * Nests a reply result three levels deep: data holds a novelComment, whose only field is an int
 * id.
 */
package com.welsafen.android.flying_lines.bean;

public class CreateReplySucBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NovelCommentBean novelComment;

        public NovelCommentBean getNovelComment() {
            return novelComment;
        }

        /**
         * Each level starts as null unless filled, so reading the id through
         * getData().getNovelComment().getId() needs a null check at each step.
         */
        public static class NovelCommentBean {
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
