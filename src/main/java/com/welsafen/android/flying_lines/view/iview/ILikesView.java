/*
 * Declares a single fragment-bound method that receives a MsgVoteBean through showMsgVotes.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.MsgVoteBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILikesView extends BaseGeneralView<FragmentEvent> {
    void showMsgVotes(MsgVoteBean msgVoteBean);
}
