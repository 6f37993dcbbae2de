/*
 * A list of inbox messages, each with a title, content, an image URL, a long createTime, a jump
 * type and a reading status. Messages expose only getters, so a message cannot be marked read by
 * changing these objects.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class InboxBean extends BaseBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String title;
        private String content;
        private String imgUrl;
        /**
         * Held as a long, which is wide enough for a millisecond timestamp.
         */
        private long createTime;
        private int jumpType;
        private int readingStatus;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getJumpType() {
            return jumpType;
        }

        public int getReadingStatus() {
            return readingStatus;
        }
    }
}
