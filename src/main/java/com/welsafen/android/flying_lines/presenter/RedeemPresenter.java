/*
 * Presenter for IRedeemView that holds a RedeemModel created at construction and exposes no
 * requests of its own.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.model.RedeemModel;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IRedeemView;

public class RedeemPresenter extends BaseGeneralPresenter<IRedeemView> {
    private RedeemModel redeemModel;

    public RedeemPresenter() {
        redeemModel = new RedeemModel();
    }



}
