/*
 * Lottery data: a list of ActivityJumpDataBean.PrizeBean prizes in data, an ActivityBean with an
 * int activityStatus, an int tagId and a rulesDate string, and a tips string. Only tips is
 * writable, so a caller can replace that text while the prize list and the activity stay as
 * received.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class LotteryPrizesBean extends BaseBean {
    private List<ActivityJumpDataBean.PrizeBean> data;
    private ActivityBean activity;
    private String tips;

    public List<ActivityJumpDataBean.PrizeBean> getData() {
        return data;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public static class ActivityBean {
        private int activityStatus;
        private int tagId;
        private String rulesDate;

        public int getActivityStatus() {
            return activityStatus;
        }

        public int getTagId() {
            return tagId;
        }

        public String getRulesDate() {
            return rulesDate;
        }
    }
}
