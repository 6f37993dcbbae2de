/*
 * Profile edit request holding name, avatar, background image, birthday, description and gender,
 * each left null until the screen sets it.
 */
package com.welsafen.android.flying_lines.bean.requestbody;

public class ChangeUserInfoRe {
    private String name;
    private String avatar;
    private String backgroundImage;
    private String birthday;
    private String description;
    /**
     * A boxed Integer, unlike the int gender in UserInfoBean, so it can stay null and remain
     * distinct from a value of 0.
     */
    private Integer gender;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
