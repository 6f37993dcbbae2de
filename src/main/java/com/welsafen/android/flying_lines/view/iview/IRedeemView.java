/*
 * Adds no methods of its own and only fixes BaseGeneralView to FragmentEvent.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IRedeemView extends BaseGeneralView<FragmentEvent> {

}
