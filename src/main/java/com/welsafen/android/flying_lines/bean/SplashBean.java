/*
 * Holds a response whose payload is a single DataBean of three strings: an image URL, jumpType and
 * jumpConfig. Values are stored and returned as given, with no parsing or checks.
 */
package com.welsafen.android.flying_lines.bean;

public class SplashBean extends BaseBean{

    /**
     * Stays null until set or filled in, so read it with a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String imageUrl;
        private String jumpConfig;
        private String jumpType;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpConfig() {
            return jumpConfig;
        }

        public void setJumpConfig(String jumpConfig) {
            this.jumpConfig = jumpConfig;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }
    }
}
