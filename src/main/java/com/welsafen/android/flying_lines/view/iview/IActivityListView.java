/*
 * Declares no methods of its own; it fixes BaseLomeView's type parameters to ActivityListBean and
 * FragmentEvent.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.ActivityListBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IActivityListView extends BaseLomeView<ActivityListBean,FragmentEvent>{
}
