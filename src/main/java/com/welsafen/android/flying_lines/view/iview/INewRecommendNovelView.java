/*
 * Declares a fragment-bound view that receives a RecommendNovelsBean to show and a BaseBean from
 * addCollectionSuc.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface INewRecommendNovelView extends BaseGeneralView<FragmentEvent> {
    void showRecommendBooks(RecommendNovelsBean recommendBookBean);
    void addCollectionSuc(BaseBean baseBean);
}
