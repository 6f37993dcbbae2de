/*
 * Adds no methods; BaseLomeView provides the whole contract, typed here by BookListPageBean and
 * FragmentEvent.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILatestUpdateView extends BaseLomeView<BookListPageBean, FragmentEvent> {
}
