/*
 * Download eligibility response: data gives a reason code and message when download is refused,
 * download counts, a status, and the ids of novels that are not allowed.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class CheckDownloadBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int canNotDownloadType;
        private String canNotDownloadMsg;
        private int downloadNum;
        private int novelDownloadNum;
        private int novelDownloadStatus;
        /**
         * Boxed Integers, so a membership test such as contains(id) with an int autoboxes it and
         * compares by value.
         */
        private List<Integer> notAllowedNovelIds;
        /**
         * Two separate flags: isChecked() returns checked, while isIsChecked() returns the
         * isChecked field, so reading one never reflects the other.
         */
        private boolean checked;
        private boolean isChecked;

        public int getCanNotDownloadType() {
            return canNotDownloadType;
        }

        public String getCanNotDownloadMsg() {
            return canNotDownloadMsg;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public int getNovelDownloadNum() {
            return novelDownloadNum;
        }

        public int getNovelDownloadStatus() {
            return novelDownloadStatus;
        }

        public List<Integer> getNotAllowedNovelIds() {
            return notAllowedNovelIds;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isIsChecked() {
            return isChecked;
        }
    }
}
