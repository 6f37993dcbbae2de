/*
 * Contract for the change-password screen: the shared dialog, error and toast callbacks, plus a
 * single success callback.
 */
package com.welsafen.android.flying_lines.view.iview.login;

import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IChangePwdView extends BaseGeneralView<FragmentEvent> {
    void changeSuccess();
}
