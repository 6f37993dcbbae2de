package com.welsafen.android.flying_lines.view.iview;

import com.welsafen.android.flying_lines.view.iview.base.BaseGeneralView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Declares one activity-side callback, taking no argument, for a successful location statistics
 * call.
 */
public interface IWebActivityView extends BaseGeneralView<ActivityEvent> {
    void locationStatisticsSuccess();
}
