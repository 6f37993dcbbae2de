/*
 * View contract typed on FragmentEvent with four one-argument methods taking BaseBean,
 * ChapterBean, CheckDownloadBean and UnlockChaptersBean. Unlike
 * ICollectionView.showCheckDownloadBean, showCheckDownload here gets no chapterNum string.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.UnlockChaptersBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 下载
 */

public interface IDownloadView extends BaseGeneralView<FragmentEvent>{

    void showToDownload(BaseBean baseBean);

    void showBookCatalogue(ChapterBean list);

    void showCheckDownload(CheckDownloadBean bean);

    void showUnlockChapters(UnlockChaptersBean data);
}
