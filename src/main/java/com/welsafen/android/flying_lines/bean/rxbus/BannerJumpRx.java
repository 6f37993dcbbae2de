/*
 * Wraps one HomeActivityItem given to the constructor, which the setter can replace later; neither
 * path checks for null.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.bean.HomeActivityItem;

public class BannerJumpRx {
    private HomeActivityItem item;
    public BannerJumpRx(HomeActivityItem item) {
        this.item = item;
    }

    public HomeActivityItem getItem() {
        return item;
    }

    public void setItem(HomeActivityItem item) {
        this.item = item;
    }
}
