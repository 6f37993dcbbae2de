/*
 * Binds an ActivityListFragment's refresh layout and recycler list to views found under a root
 * view, and clears them again on unbind. The constructor fills both fields, and unbind may run
 * only once per binder.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  @UiThread
  public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and fails if the view is missing or is
    // not of the given class; the quoted text names the field in that failure.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_activity_list = Utils.findRequiredViewAsType(source, R.id.rv_activity_list, "field 'rv_activity_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.rv_activity_list = null;
  }
}
