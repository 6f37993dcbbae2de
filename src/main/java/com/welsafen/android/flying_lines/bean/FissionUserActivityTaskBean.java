/*
 * Carries a data object wrapping a list of sub-activity entries. Each entry has an int id, a
 * string subActivityType and two int statuses, processStatus and recvieStatus. Nothing here sets
 * these values or ties the two statuses together, so callers read each one on its own.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class FissionUserActivityTaskBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserActivityInfoSubTOListBean> userActivityInfoSubTOList;

        public List<UserActivityInfoSubTOListBean> getUserActivityInfoSubTOList() {
            return userActivityInfoSubTOList;
        }

        /**
         * subActivityType is a String while both statuses are ints, so callers match the type as
         * text but compare the statuses numerically.
         */
        public static class UserActivityInfoSubTOListBean {
            private int id;
            private String subActivityType;
            private int processStatus;
            private int recvieStatus;

            public int getId() {
                return id;
            }

            public String getSubActivityType() {
                return subActivityType;
            }

            public int getProcessStatus() {
                return processStatus;
            }

            public int getRecvieStatus() {
                return recvieStatus;
            }
        }
    }
}
