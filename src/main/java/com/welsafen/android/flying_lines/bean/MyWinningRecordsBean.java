/*
 * Wraps a list of prize records under BaseBean; each record has a name, content, an int type, an
 * icon and a creation time.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MyWinningRecordsBean extends BaseBean {
    private List<DataBean> data;

    /**
     * Returns null, not an empty list, when the data field was never filled.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String prizeName;
        private String prizeContent;
        private int prizeType;
        private String icon;
        private long createTime;

        public String getPrizeName() {
            return prizeName;
        }

        public String getPrizeContent() {
            return prizeContent;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Stored as a long rather than an int, and reads 0 when the record has no time.
         */
        public long getCreateTime() {
            return createTime;
        }
    }
}
