/*
 * Wraps one JumpVCModel, set once in the constructor and exposed read-only because there is no
 * setter.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.util.deeplink.JumpVCModel;

public class AppLinkRx {
    private JumpVCModel item;
    public AppLinkRx(JumpVCModel item) {
        this.item = item;
    }

    public JumpVCModel getItem() {
        return item;
    }
}
