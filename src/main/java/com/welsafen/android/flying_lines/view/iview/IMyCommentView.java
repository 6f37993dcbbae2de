/*
 * Takes its list contract from BaseLomeView, typed by MyCommentReplyBean and FragmentEvent. It
 * adds three methods for results: reply creation, reply deletion and comment votes.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.MyCommentReplyBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMyCommentView extends BaseLomeView<MyCommentReplyBean, FragmentEvent> {
    /**
     * This method and addCommentVoteSuc have the same signatures as in IMyLikesView.
     */
    void createReplySuc(CreateReplySucBean createReplySucBean);
    void deleteCommentReplySuc(BaseBean baseBean);
    void addCommentVoteSuc(BaseBean batchPublishBean);
}
