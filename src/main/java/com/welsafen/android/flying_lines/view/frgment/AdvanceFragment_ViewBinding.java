/*
 * Binds an AdvanceFragment's refresh layout and recycler list to views found under a root view,
 * and nulls them on unbind. The constructor must run before unbind, and unbind may run only once.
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

public class AdvanceFragment_ViewBinding implements Unbinder {
  private AdvanceFragment target;

  @UiThread
  public AdvanceFragment_ViewBinding(AdvanceFragment target, View source) {
    this.target = target;

    // Fails at once if the id is absent from source or the view has a different class, instead of
    // leaving the field null.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_advance_list = Utils.findRequiredViewAsType(source, R.id.rv_advance_list, "field 'rv_advance_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceFragment target = this.target;
    // Guards against a second unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.rv_advance_list = null;
  }
}
