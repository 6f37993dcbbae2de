/*
 * Holds an UpdateInfo payload with two int version codes, an int homePagePopup value, a download
 * URL and update text. No field here can be written, and this class never compares the version
 * codes; any check against the installed version happens in the caller.
 */
package com.welsafen.android.flying_lines.bean;

public class CustomUpdateBean extends BaseBean {
    private UpdateInfo data;

    public UpdateInfo getData() {
        return data;
    }

    public static class UpdateInfo {
        private int currentVersionCode;
        private int lastMustUpdateVersionCode;
        private int homePagePopup;
        private String appDownloadUrl;
        private String updateContent;

        public int getCurrentVersionCode() {
            return currentVersionCode;
        }

        public int getLastMustUpdateVersionCode() {
            return lastMustUpdateVersionCode;
        }

        public int getHomePagePopup() {
            return homePagePopup;
        }

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getUpdateContent() {
            return updateContent;
        }
    }
}
