/*
 * Declares a single fragment-bound method that receives a LevelUpBean through showLevelUpList.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.LevelUpBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILevelUpView extends BaseGeneralView<FragmentEvent> {
    void showLevelUpList(LevelUpBean mLevelUpBean);
}
