/*
 * Bare MvpPresenter bound to FGeneralView, adding no behaviour.
 */
package com.welsafen.android.flying_lines.presenter;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;

public class FGeneralPresenter extends MvpPresenter<FGeneralView> {
}
