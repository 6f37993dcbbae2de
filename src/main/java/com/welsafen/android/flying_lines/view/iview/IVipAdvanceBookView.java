/*
 * Extends BaseLomeView with BookListPageBean and FragmentEvent, and adds a callback for VIP
 * chapter products.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IVipAdvanceBookView extends BaseLomeView<BookListPageBean, FragmentEvent> {

    /**
     * productPosition travels with the bean so the implementor knows which product the list
     * belongs to.
     */
    void showAdvanceList(VipChapterProductBean vipChapterProductBean, int productPosition);
}
