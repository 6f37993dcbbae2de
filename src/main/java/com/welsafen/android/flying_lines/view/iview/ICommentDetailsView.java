/*
 * Binds BaseLomeView to CommentReplyBean and FragmentEvent, then adds five methods. One takes a
 * BookDetailsBean, one a CreateReplySucBean, and three take a BaseBean, which are told apart only
 * by which is called.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.CommentReplyBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICommentDetailsView extends BaseLomeView<CommentReplyBean,FragmentEvent>{

    void showBookDetails(BookDetailsBean data);

    void createReplySuc(CreateReplySucBean bean);

    void addCommentVoteSuc(BaseBean bean);

    void deleteOwnerCommentReplySuc(BaseBean bean);

    void commentReportSuc(BaseBean bean);

}
