/*
 * View contract typed on FragmentEvent whose methods each take one bean for the catalogue, advance
 * list, book details or chapter-broken result, except showAdvanceListFaild.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 章节
 */

public interface ICatalogueView extends BaseGeneralView<FragmentEvent> {

    void showBookCatalogue(ChapterBean chapterList);

    void showAdvanceList(VipChapterProductBean data);

    /**
     * Takes no parameter, so no failure details reach the implementer.
     */
    void showAdvanceListFaild();

    void showBookDetails(BookDetailsBean data);

    void showChapterBroken(ChapterBrokenBean chapterBrokenBean);

}
