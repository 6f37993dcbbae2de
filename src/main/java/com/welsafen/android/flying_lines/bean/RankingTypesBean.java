/*
 * Response listing ranking types as name and rankingType string pairs; the list and either string
 * may be null when absent.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class RankingTypesBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String rankingType;

        public String getName() {
            return name;
        }

        public String getRankingType() {
            return rankingType;
        }
    }
}
