/*
 * Declares a fragment-bound view that receives a LikesBean to show and an InboxReadBean from
 * showUpdateLikes.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.LikesBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILikeToMeView extends BaseGeneralView<FragmentEvent> {
    void showLike(LikesBean likesBean);
    void showUpdateLikes(InboxReadBean inboxReadBean);
}
