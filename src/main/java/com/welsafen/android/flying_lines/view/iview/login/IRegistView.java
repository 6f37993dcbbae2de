/*
 * Contract for a fragment-hosted registration screen. It receives the registration result, and it
 * also takes the same login, send-link and fission-reward callbacks that the login screen takes.
 */
package com.welsafen.android.flying_lines.view.iview.login;

import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.LoginBean;
import com.welsafen.android.flying_lines.bean.RegistSucBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRegistView extends BaseGeneralView<FragmentEvent> {

    //请求成功
    void register(RegistSucBean bean);
    void login(LoginBean bean);
    void sendLinkSuc(BaseBean bean);
    void checkFissionReward(boolean bean);
}
