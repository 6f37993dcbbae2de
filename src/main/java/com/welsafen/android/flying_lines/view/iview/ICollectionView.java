/*
 * View contract typed on FragmentEvent with twelve methods, most taking a single result bean.
 * Three of them take only a BaseBean, so for those the method that is called is what identifies
 * the action.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.BookRecommendBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.IndexSignIn;
import com.welsafen.android.flying_lines.bean.ReadingCountDownBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * 我的收藏：小说馆、听书馆、点击收藏
 */

public interface ICollectionView extends BaseGeneralView<FragmentEvent> {

    void showCollectionList(BookListBean resultBean);

    /**
     * Along with the ChapterBean, it carries an int position and an onlyFirst flag to the
     * implementer.
     */
    void showBookCatalogue(ChapterBean list, int position, boolean onlyFirst);

    /**
     * The only method here that takes a List, holding ChapterBean entries.
     */
    void showAllDownloadChapters(List<ChapterBean> chapterList);

    /**
     * The ints status and type come with the BaseBean result.
     */
    void showNotificationSwitch(BaseBean resultBean, int status, int type);

    void showRecommendBookListBean(BookListBean resultBean);

    void showBatchDownloadSuc(BaseBean bean);

    void delCollectionSuc(BaseBean bean);

    void showReadingCountDown(ReadingCountDownBean data);

    void showIndexSignData(IndexSignIn data);

    void signInSuccess(SignInSucBean data);

    void showBookRecommendBean(BookRecommendBean bean);

    void showCheckDownloadBean(CheckDownloadBean bean, String chapterNum);
}
