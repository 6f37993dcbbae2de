/*
 * Declares a single fragment-side callback that delivers a RecommendNovelsBean holding recommended
 * books.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRecommendNovelView extends BaseGeneralView<FragmentEvent> {

    void showRecommendBooks(RecommendNovelsBean recommendNovelsBean);
}
