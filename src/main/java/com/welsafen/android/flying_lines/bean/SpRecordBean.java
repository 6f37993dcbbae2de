/*
 * Holds one page of score records with a total count; each record has a type, an execute type, a
 * score amount, a description, and creation and expiration times stored as longs.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class SpRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * total is kept apart from list, so it may differ from the number of records in this page.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            /**
             * type and executeType are raw ints that this class does not interpret; both read 0
             * when absent.
             */
            private int type;
            private int executeType;
            private int score;
            private String description;
            private long createTime;
            private long expirationTime;

            public int getType() {
                return type;
            }

            public int getExecuteType() {
                return executeType;
            }

            public int getScore() {
                return score;
            }

            public String getDescription() {
                return description;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getExpirationTime() {
                return expirationTime;
            }
        }
    }
}
