/*
 * Contract for a fragment screen whose only request-specific callback receives the bean returned
 * after a link is sent.
 */
package com.welsafen.android.flying_lines.view.iview.login;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ISendLinkView extends BaseGeneralView<FragmentEvent> {

    //请求成功
    void sendLinkSuc(BaseBean bean);

}
