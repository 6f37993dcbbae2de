/*
 * View contract typed on RxLifecycle's FragmentEvent that adds one method receiving a
 * CustomUpdateBean.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IAboutView extends BaseGeneralView<FragmentEvent> {

    void showUpdateInfo(CustomUpdateBean updateBean);

}
