/*
 * Bus event for a deep link. A String type is fixed at construction, and the poster fills in the
 * title, banner name and home position through setters.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class BuriedPointDeepLinkRx {
    private String type;
    private String title;
    private String bannerName;
    /**
     * Reads 0 if setHomePosition is never called, indistinguishable from a real 0.
     */
    private int homePosition;

    public BuriedPointDeepLinkRx(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public int getHomePosition() {
        return homePosition;
    }

    public void setHomePosition(int homePosition) {
        this.homePosition = homePosition;
    }
}
