/*
 * Extends BaseLomeView with BookListPageBean and FragmentEvent, adding no methods.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IVipFreeBookView extends BaseLomeView<BookListPageBean, FragmentEvent> {
}
