/*
 * Models a privileges response for Gson: a status code plus a list of privilege entries, each with
 * texts, image and icon urls, and a button jump type. Both classes are Serializable, so instances
 * can be put in a Bundle or Intent extra as they are. Both classes override toString to print
 * every field.
 */
package com.welsafen.android.flying_lines.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrivilegeBean implements Serializable {
    /**
     * SerializedName fixes the JSON key, so the Java field can be renamed without breaking parsing
     * as long as the annotation keeps the key.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * Null when the response lacks the key; an absent list is not turned into an empty one. Status
     * above is a boxed Integer for the same reason: a missing key leaves it null, and unboxing it
     * into an int then throws NullPointerException.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Prints the list through its own toString, which for standard lists calls DataDTO.toString on
     * each entry.
     */
    @Override
    public String toString() {
        return "PrivilegeBean{" +
                "status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * Must stay Serializable as well, because the outer bean holds a list of these and serializing
     * it serializes each entry.
     */
    public static class DataDTO implements Serializable {
        @SerializedName("backgroundImgUrl")
        private String backgroundImgUrl;
        @SerializedName("des")
        private String des;
        @SerializedName("iconTitle")
        private String iconTitle;
        @SerializedName("iconUrl")
        private String iconUrl;
        /**
         * A boxed Integer too, so it is null when the key is absent rather than 0.
         */
        @SerializedName("imgButtonJumpType")
        private Integer imgButtonJumpType;
        @SerializedName("imgButtonName")
        private String imgButtonName;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("noteDes")
        private String noteDes;
        @SerializedName("privilegesName")
        private String privilegesName;

        public String getBackgroundImgUrl() {
            return backgroundImgUrl;
        }

        public void setBackgroundImgUrl(String backgroundImgUrl) {
            this.backgroundImgUrl = backgroundImgUrl;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getIconTitle() {
            return iconTitle;
        }

        public void setIconTitle(String iconTitle) {
            this.iconTitle = iconTitle;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public Integer getImgButtonJumpType() {
            return imgButtonJumpType;
        }

        public void setImgButtonJumpType(Integer imgButtonJumpType) {
            this.imgButtonJumpType = imgButtonJumpType;
        }

        public String getImgButtonName() {
            return imgButtonName;
        }

        public void setImgButtonName(String imgButtonName) {
            this.imgButtonName = imgButtonName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getNoteDes() {
            return noteDes;
        }

        public void setNoteDes(String noteDes) {
            this.noteDes = noteDes;
        }

        public String getPrivilegesName() {
            return privilegesName;
        }

        public void setPrivilegesName(String privilegesName) {
            this.privilegesName = privilegesName;
        }

        /**
         * String fields are wrapped in quotes and the Integer field is not, so a null string
         * prints as 'null' inside quotes.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "backgroundImgUrl='" + backgroundImgUrl + '\'' +
                    ", des='" + des + '\'' +
                    ", iconTitle='" + iconTitle + '\'' +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", imgButtonJumpType=" + imgButtonJumpType +
                    ", imgButtonName='" + imgButtonName + '\'' +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", noteDes='" + noteDes + '\'' +
                    ", privilegesName='" + privilegesName + '\'' +
                    '}';
        }
    }
}
