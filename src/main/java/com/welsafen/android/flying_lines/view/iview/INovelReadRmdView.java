/*
 * Declares an activity-bound view that receives recommended books, a collection-add result and a
 * VipChapterProductBean list. Bound to ActivityEvent, unlike the fragment-bound INovelReadView.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface INovelReadRmdView extends BaseGeneralView<ActivityEvent> {
    /**
     * The signature matches INovelReadView.showRecommendBooks apart from the lifecycle type.
     */
    void showRecommendBooks(RecommendBookBean recommendBookBean);
    void addCollectionSuc(BaseBean baseBean);
    void showAdvanceList(VipChapterProductBean vipChapterProductBean);
}
