/*
 * View contract typed on FragmentEvent with two methods: showCategoryList takes a CategoryTagBean
 * and showBookList takes a BookListBean, so each result type has its own method.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.CategoryTagBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ICategoryView extends BaseGeneralView<FragmentEvent> {

    void showCategoryList(CategoryTagBean listBean);

    void showBookList(BookListBean bookListBean);

}
