/*
 * Fixes IBaseView to RxLifecycle ActivityEvent and adds no methods.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.selvenor.base.IBaseView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public interface IGeneralView extends IBaseView<ActivityEvent> {
}
