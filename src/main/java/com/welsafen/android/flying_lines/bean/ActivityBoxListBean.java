/*
 * Response envelope for an activity box list: status and message come from BaseBean, and data
 * wraps the HomeActivityItem list together with a nowTime value.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ActivityBoxListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HomeActivityItem> activityBoxList;
        private long nowTime;

        public List<HomeActivityItem> getActivityBoxList() {
            return activityBoxList;
        }

        public long getNowTime() {
            return nowTime;
        }
    }
}
