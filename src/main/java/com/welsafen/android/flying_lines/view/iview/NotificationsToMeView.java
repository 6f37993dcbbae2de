/*
 * Declares fragment-side callbacks that deliver an unread-message bean and user info.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface NotificationsToMeView extends BaseGeneralView<FragmentEvent> {
    void showUnRead(UnreadMessageBean bean);

    /**
     * Takes the same UserInfoBean as IServiceFeedback.getUser.
     */
    void getUser(UserInfoBean bean);
}
