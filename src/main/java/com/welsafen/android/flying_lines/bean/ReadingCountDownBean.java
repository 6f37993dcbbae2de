/*
 * Holds a reading countdown response: a nested DataBean with a remaining time, its unit, a prompt
 * title, and a jump type and parameter. createNotCountSeconds builds an instance whose data object
 * is present but empty.
 */
package com.welsafen.android.flying_lines.bean;

public class ReadingCountDownBean extends BaseBean {
    /**
     * data : {"jumpParam":"ojbk","jumpType":1,"promptTitle":"Promotion Info","remainingTime":300,"remainingTimeUnit":"s"}
     */
    
    private DataBean data;

    /**
     * Returns a non-null data with remainingTime 0, jumpType 0 and every string null, so callers
     * can read data without a null check.
     */
    public static ReadingCountDownBean createNotCountSeconds(){
        ReadingCountDownBean bean = new ReadingCountDownBean();
        bean.setData(new DataBean());
        return bean;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * jumpParam : ojbk
         * jumpType : 1
         * promptTitle : Promotion Info
         * remainingTime : 300
         * remainingTimeUnit : s
         */

        private String jumpParam;
        private int jumpType;
        private String promptTitle;
        /**
         * Kept as a bare number with its unit in remainingTimeUnit; nothing here converts between
         * units.
         */
        private int remainingTime;
        private String remainingTimeUnit;

        public String getJumpParam() {
            return jumpParam;
        }

        public void setJumpParam(String jumpParam) {
            this.jumpParam = jumpParam;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getPromptTitle() {
            return promptTitle;
        }

        public void setPromptTitle(String promptTitle) {
            this.promptTitle = promptTitle;
        }

        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getRemainingTimeUnit() {
            return remainingTimeUnit;
        }

        public void setRemainingTimeUnit(String remainingTimeUnit) {
            this.remainingTimeUnit = remainingTimeUnit;
        }
    }
}
