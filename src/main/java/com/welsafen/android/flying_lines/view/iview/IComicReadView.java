/*
 * View contract typed on FragmentEvent with seventeen methods. Most take one bean;
 * showAllBookCatalogue takes a list, and fissionUserActivityReward takes only an int.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * 阅读主页面
 */

public interface IComicReadView extends BaseGeneralView<FragmentEvent>{

    /**
     * showCatalogue takes a ChapterBean, while showAllBookCatalogue takes a list of
     * ChapterContentDataBean, so the two catalogue results come in different shapes.
     */
    void showCatalogue(ChapterBean chapterList);

    void showAllBookCatalogue(List<ChapterContentDataBean> resultBean);

    void showCurrentContent(ChapterContentBean resultBean);

    void showRecommendBooks(RecommendBookBean bean);

    void showChapterBroken(ChapterBrokenBean data);

    void queryFissionUserActivityTask(FissionUserActivityTaskBean bean);

    void showReadThreeChapter(ReadThreeChaptersBean readThreeChaptersBean);

    void showUnlockMoreInfoBean(UnlockMoreInfoBean data);

    /**
     * showChapterAutoStatus and setChapterAutoStatusSuc both take ChapterAutoUnLockStatusBean;
     * only the method called tells the two results apart.
     */
    void showChapterAutoStatus(ChapterAutoUnLockStatusBean data);

    /**
     * Receives a plain BaseBean, so any details beyond that type are not part of this signature.
     */
    void showUnlockMoreDoBean(BaseBean bean);

    void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean data);

    /**
     * unLockChapterSuc and showUnLockChapterByAdSuc share the UnLockChapterSuc parameter type and
     * differ only by name.
     */
    void unLockChapterSuc(UnLockChapterSuc data);

    void showUnLockChapterByAdSuc(UnLockChapterSuc data);

    void showSharePath(ShareInfoBean data);

    /**
     * Receives just an int type, with no bean.
     */
    void fissionUserActivityReward(int type);

    void showCheckDownload(CheckDownloadBean data);

    void showChapterCommentNum(ChapterCommentNumBean data);
}
