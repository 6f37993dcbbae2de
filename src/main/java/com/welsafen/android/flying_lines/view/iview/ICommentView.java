/*
 * Binds BaseLomeView to BookCommentBean and FragmentEvent and adds six methods. All six match the
 * names and parameter types of methods in IBookDetailsView, and the three BaseBean methods differ
 * only by name.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICommentView extends BaseLomeView<BookCommentBean,FragmentEvent> {
    void createCommentSuc(CreateCommentSucBean bean);

    void showCommentStat(CommentStat stat);

    void createReplySuc(CreateReplySucBean bean);

    void addCommentVoteSuc(BaseBean bean);

    void deleteOwnerCommentReplySuc(BaseBean bean);

    void commentReportSuc(BaseBean bean);
}
