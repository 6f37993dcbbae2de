/*
 * Declares a presenter for IImageView that adds no requests or state to BaseGeneralPresenter.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IImageView;

public class ImagePresenter extends BaseGeneralPresenter<IImageView> {

}
