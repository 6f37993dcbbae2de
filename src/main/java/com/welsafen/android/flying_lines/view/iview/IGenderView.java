/*
 * Declares a single fragment-bound method, selectGenderSuc, which hands the implementation a plain
 * BaseBean.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IGenderView extends BaseGeneralView<FragmentEvent> {
    void selectGenderSuc(BaseBean baseBean);
}
