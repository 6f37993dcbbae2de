/*
 * Contract for a fragment-hosted login screen. It receives the login result bean, the result of
 * sending a link, and a boolean from the fission-reward check.
 */
package com.welsafen.android.flying_lines.view.iview.login;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface ILoginView extends BaseGeneralView<FragmentEvent> {
    //请求成功
    void login(LoginBean bean);
    void sendLinkSuc(BaseBean bean);
    void checkFissionReward(boolean bean);
}
