/*
 * Declares a fragment-bound view that receives user info, an invite bean, VIP info and a banner
 * jump item. Each arrives as its own bean through a separate method.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMineView extends BaseGeneralView<FragmentEvent> {
    void showUserInfo(UserInfoBean userInfoBean);
    void showInviteBean(InviteBean inviteBean);
    void getUserVipInfoData(FreeVipInfoBean freeVipInfoBean);
    /**
     * Receives a single HomeActivityItem rather than a list bean.
     */
    void getMineBannerJump(HomeActivityItem homeActivityItem);
}
