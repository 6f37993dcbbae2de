/*
 * View contract typed on FragmentEvent that adds activate, which receives a BaseBean result.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IActivationView extends BaseGeneralView<FragmentEvent> {

    void activate(BaseBean bean);

}
