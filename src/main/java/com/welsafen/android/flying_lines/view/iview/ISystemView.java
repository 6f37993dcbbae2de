/*
 * Declares fragment-side callbacks that deliver system data and the InboxReadBean result of a
 * system update.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.SystemBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISystemView extends BaseGeneralView<FragmentEvent> {

    void showSystem(SystemBean systemBean);

    void UpDateSystem(InboxReadBean bean);
}
