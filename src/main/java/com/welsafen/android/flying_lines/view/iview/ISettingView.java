/*
 * Declares one fragment-side callback that receives the BaseBean result of a logout.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISettingView extends BaseGeneralView<FragmentEvent> {
    void logoutSuc(BaseBean baseBean);
}
