/*
 * View contract bound to RxLifecycle's ActivityEvent, so it follows an activity's lifecycle rather
 * than a fragment's. Its sixteen methods each take one bean, such as details, comments, gifts and
 * votes, fans, share info, or a BaseBean for action results. The exceptions are showGiftAndVotes
 * and showCheckDownloadBean, which take an extra argument.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.SelectedCommentsBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 书籍详情页（小说，听书）
 */

public interface IBookDetailsView extends BaseGeneralView<ActivityEvent>{

    /**
     * showBookDetails and showBookDetailLists take the same BookDetailsBean type, so the
     * implementer tells the two results apart only by which method is called.
     */
    void showBookDetails(BookDetailsBean data);

    void showBookDetailLists(BookDetailsBean data);

    void showBookComments(BookCommentBean data);

    /**
     * The only method here that takes an int, rankType, alongside its bean.
     */
    void showGiftAndVotes(GiftAndVoteBean data, int rankType);

    void createCommentSuc(CreateCommentSucBean data);

    void voteSuc(BaseBean bean);

    /**
     * chapterNum comes as a String next to the bean, which is the same signature as
     * ICollectionView.showCheckDownloadBean.
     */
    void showCheckDownloadBean(CheckDownloadBean bean, String chapterNum);

    void addCollectionSuc(BaseBean bean);

    void createReplySuc(CreateReplySucBean bean);

    void showCommentStat(CommentStat stat);

    void addCommentVoteSuc(BaseBean bean);

    void deleteOwnerCommentReplySuc(BaseBean bean);

    void commentReportSuc(BaseBean bean);

    void showSelectComments(SelectedCommentsBean param);

    void showSharePath(ShareInfoBean data);

    void showFansList(FansListBean bean);
}
