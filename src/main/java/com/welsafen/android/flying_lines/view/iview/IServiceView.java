/*
 * Declares one fragment-side callback that receives a ServiceBean.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.ServiceBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IServiceView extends BaseGeneralView<FragmentEvent> {
    void showService(ServiceBean serviceBean);
}
