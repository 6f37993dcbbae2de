/*
 * Carries unread counts as plain ints inside one nested data object added to BaseBean; no method
 * sums or checks them.
 */
package com.welsafen.android.flying_lines.bean;

public class NotReadCountBean extends BaseBean {

    private NotReadCountData data;

    public NotReadCountData getData() {
        return data;
    }

    public void setData(NotReadCountData data) {
        this.data = data;
    }

    public static class NotReadCountData {

        private int likeNotRead;
        private int messageNotRead;

        /**
         * The accessors spell it getTMeNotRead and setTMeNotRead, with the T capitalised, unlike
         * the field.
         */
        private int tMeNotRead;

        public int getTMeNotRead() {
            return tMeNotRead;
        }

        public void setTMeNotRead(int tMeNotRead) {
            this.tMeNotRead = tMeNotRead;
        }



        public int getLikeNotRead() {
            return likeNotRead;
        }

        public void setLikeNotRead(int likeNotRead) {
            this.likeNotRead = likeNotRead;
        }

        public int getMessageNotRead() {
            return messageNotRead;
        }

        public void setMessageNotRead(int messageNotRead) {
            this.messageNotRead = messageNotRead;
        }
    }
}
