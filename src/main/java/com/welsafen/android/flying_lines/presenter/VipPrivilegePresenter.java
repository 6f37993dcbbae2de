/*
 * Declares a presenter for the VIP privilege view that adds no members of its own.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IVipPrivilegeView;

public class VipPrivilegePresenter extends BaseGeneralPresenter<IVipPrivilegeView> {

}
