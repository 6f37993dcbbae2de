/*
 * Presenter for the ISubAdvanceView screen; it adds no requests of its own to
 * BaseGeneralPresenter.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISubAdvanceView;

public class SubAdvancePresenter extends BaseGeneralPresenter<ISubAdvanceView> {

    public SubAdvancePresenter() {
    }


}
