/*
 * Plain record of one redeem code: the code, its name, the user's name and avatar, and a long
 * creation time; it does not extend BaseBean.
 */
package com.welsafen.android.flying_lines.bean;

public class RedeemCodeItem {
    private String exchangeCode;
    private String exchangeCodeName;
    private String userName;
    private String userAvatar;
    private long createTime;

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getExchangeCodeName() {
        return exchangeCodeName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getCreateTime() {
        return createTime;
    }
}
