/*
 * Declares no methods of its own; it only binds BaseLomeView to UserChapterInterestBean and
 * FragmentEvent.
 */
package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.bean.UserChapterInterestBean;
import com.welsafen.android.flying_lines.view.iview.base.BaseLomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

public interface IAdvanceListView extends BaseLomeView<UserChapterInterestBean,FragmentEvent>{
}
