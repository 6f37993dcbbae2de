/*
 * Declares fragment-side callbacks that deliver ranking types and a ranking list.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.RankingListBean;
import com.welsafen.android.flying_lines.bean.RankingTypesBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRankingView extends BaseGeneralView<FragmentEvent> {

    /**
     * Despite the get prefix it returns nothing and receives the bean together with an int type.
     */
    void getRankingTypes(RankingTypesBean rankingTypesBean,int type);

    void getRankingList(RankingListBean rankingListBean);
}
