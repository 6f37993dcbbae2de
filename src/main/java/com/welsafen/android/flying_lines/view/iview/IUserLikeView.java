/*
 * Declares activity-side callbacks for the user-like list, the save of user likes and S2s jump
 * data.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.UserLikeListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IUserLikeView extends BaseGeneralView<ActivityEvent> {
    void queryUserLikeList(UserLikeListBean userLikeListBean);

    /**
     * Takes no argument, so the implementor learns only that the save completed.
     */
    void saveUserLike();

    void showS2sJumpBean(S2sJumpBean s2sJumpBean);
}
