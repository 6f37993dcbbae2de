/*
 * A list of recent prize records, each pairing a user name and avatar with a prize name as plain
 * strings. getData returns the stored list in its stored order.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class LatestWinningRecordsBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String userAvatar;
        private String prizeName;

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getPrizeName() {
            return prizeName;
        }
    }
}
