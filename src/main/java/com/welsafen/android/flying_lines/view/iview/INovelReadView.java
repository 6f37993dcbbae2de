/*
 * Declares what a fragment-bound novel reader receives: catalogues, chapter content, unlock
 * results, comment counts, downloads, sharing, auto-unlock status and fission tasks. Catalogue and
 * content methods carry an isFromCache flag, and failure methods carry the error message. Each
 * result arrives through its own method, so the implementation must handle them in whatever order
 * they come.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.FirstLookChapterBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadChapterNetDataBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface INovelReadView extends BaseGeneralView<FragmentEvent> {

    void showCatalogue(ChapterBean body);

    void showRecommendBooks(RecommendBookBean body);

    /**
     * isFromCache tells the implementation whether the catalogue came from the cache or a fresh
     * load.
     */
    void showCatalogueNew(FirstLookChapterBean bean, boolean isFromCache);

    void showAdvanceList(VipChapterProductBean body);

    /**
     * isFromCache has the same meaning here for chapter content.
     */
    void showReadContent(ChapterContentBean body, boolean isFromCache);

    void showReadThreeChapter(ReadThreeChaptersBean body);

    /**
     * This method and unLockChapterSuc below both receive an UnLockChapterSuc, so one bean type
     * covers both unlock paths.
     */
    void showUnLockChapterByAdSuc(UnLockChapterSuc body);

    void unLockChapterSuc(UnLockChapterSuc body);

    void showChapterCommentNum(ChapterCommentNumBean body);

    /**
     * The novel id comes back with the result, so the implementation can tell which novel it
     * belongs to.
     */
    void showCheckDownloadBean(CheckDownloadBean body, String mNovelId);

    void showChapterBroken(ChapterBrokenBean body);

    /**
     * Carries the message, the int code and hasCache, so the implementation can still use cached
     * data when hasCache is true.
     */
    void showBookCatalogueError(String errorMsg, int errorCode, boolean hasCache);

    /**
     * setChapterAutoStatusSuc receives the same ChapterAutoUnLockStatusBean type.
     */
    void showChapterAutoStatus(ChapterAutoUnLockStatusBean body);

    void showSharePath(ShareInfoBean body);

    /** 获取可解锁更多*/
    void showUnlockMoreInfoBean(UnlockMoreInfoBean body, int adOrRead);

    void showUnlockMoreDoBean(BaseBean body);

    void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean body);

    void queryFissionUserActivityTask(FissionUserActivityTaskBean body);

    /**
     * Receives only the int task id, not a bean.
     */
    void fissionUserActivityReward(int userActivityTaskId);

    /** 新的阅读正文的回调*/
    void showNewReadContent(LoadChapterNetDataBean bean);

    /**
     * Carries the error message and the long mReaderLineId.
     */
    void showNewReadContentError(String errorMsg, long mReaderLineId);
}
