/*
 * Declares a presenter for ISpSubAdvanceView that adds no members beyond those of its base class.
 */
package com.welsafen.android.flying_lines.presenter;

import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ISpSubAdvanceView;

public class SpSubAdvancePresenter extends BaseGeneralPresenter<ISpSubAdvanceView>{
}
