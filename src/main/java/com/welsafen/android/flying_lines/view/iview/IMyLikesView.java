/*
 * Takes its list contract from BaseLomeView, typed by MylikesBean and FragmentEvent. It adds
 * methods for reply creation and comment votes.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.MylikesBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyLikesView extends BaseLomeView<MylikesBean, FragmentEvent> {
    void createReplySuc(CreateReplySucBean createReplySucBean);
    void addCommentVoteSuc(BaseBean batchPublishBean);
}
