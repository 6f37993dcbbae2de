package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IPayView;

/**
 * Presenter for the pay view; it declares no requests of its own.
 */
public class PayPresenter extends BaseGeneralPresenter<IPayView> {

    public PayPresenter() {

    }
}
