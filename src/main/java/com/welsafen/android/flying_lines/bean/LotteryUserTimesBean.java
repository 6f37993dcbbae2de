/*
 * A user's lottery counters: times, totalTimes and shareTimes as ints, an int reading duration and
 * leftTodaySeconds as a long. Every value can only be read.
 */
package com.welsafen.android.flying_lines.bean;

public class LotteryUserTimesBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int times;
        private int totalTimes;
        private int shareTimes;
        private int userReadingDuration;
        /**
         * A count of seconds held in a long; for example, 3,661 is one hour, one minute and one
         * second.
         */
        private long leftTodaySeconds;

        public int getTimes() {
            return times;
        }

        public int getTotalTimes() {
            return totalTimes;
        }

        public int getShareTimes() {
            return shareTimes;
        }

        public int getUserReadingDuration() {
            return userReadingDuration;
        }

        public long getLeftTodaySeconds() {
            return leftTodaySeconds;
        }
    }
}
