/*
 * Declares fragment-side callbacks that deliver service feedback notes, the result of sending to
 * the service, and user info.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.ServiceFeedbackBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IServiceFeedback extends BaseGeneralView<FragmentEvent> {
    void showNotes(ServiceFeedbackBean bean);

    /**
     * Receives an InboxReadBean, the same bean type ISystemView.UpDateSystem takes.
     */
    void SendOutService(InboxReadBean bean);

    void getUser(UserInfoBean bean);
}
