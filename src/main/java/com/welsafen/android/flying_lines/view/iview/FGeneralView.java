package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * 自定义FragmentView
 */

public interface FGeneralView extends BaseGeneralView<FragmentEvent> {
}
