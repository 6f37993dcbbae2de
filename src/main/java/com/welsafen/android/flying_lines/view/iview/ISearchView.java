/*
 * Declares fragment-side callbacks that deliver search results and popular searches, each as its
 * own bean.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.PopularSearchBean;
import com.welsafen.android.flying_lines.bean.SearchResultBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISearchView extends BaseGeneralView<FragmentEvent> {

    void showSearchResult(SearchResultBean searchResultBean);

	void showPopularSearch(PopularSearchBean popularSearchBean);
}
