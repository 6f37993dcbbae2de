/*
 * Binds MvpPresenter to IGeneralView and adds nothing, so all behavior comes from MvpPresenter.
 */
package com.welsafen.android.flying_lines.presenter;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.view.iview.IGeneralView;

public class GeneralPresenter extends MvpPresenter<IGeneralView> {

}
