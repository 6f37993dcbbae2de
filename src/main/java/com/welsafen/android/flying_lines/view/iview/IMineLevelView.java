/*
 * Declares a fragment-bound view that receives a MineLevelBean to show and a BaseBean from
 * getRewardScore.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.MineLevelBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IMineLevelView extends BaseGeneralView<FragmentEvent> {
    void showMineLevel(MineLevelBean mineLevelBean);
    void getRewardScore(BaseBean baseBean);
}
