/*
 * Fixes BaseGeneralView to FragmentEvent and declares nothing of its own.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IImageView extends BaseGeneralView<FragmentEvent> {
}
