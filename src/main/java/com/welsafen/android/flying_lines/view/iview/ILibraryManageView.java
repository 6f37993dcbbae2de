/*
 * Declares what a fragment-bound library-management screen receives: collection lists, deletion
 * results, download results and downloaded chapters. Both download methods receive the same
 * List<Integer> of ids together with their bean.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public interface ILibraryManageView extends BaseGeneralView<FragmentEvent> {
    void showCollectionList(BookListBean bookListBean);
    void delCollectionSuc(BaseBean baseBean);
    /**
     * The ids list comes with the BaseBean, so the implementation can match the result to those
     * ids.
     */
    void showBatchDownloadSuc(BaseBean baseBean, List<Integer> ids);
    void showCheckDownloadBean(CheckDownloadBean checkDownloadBean, List<Integer> ids);
    /**
     * Takes a plain List of ChapterBean rather than a wrapping bean.
     */
    void showAllDownloadChapters(List<ChapterBean> data);
}
