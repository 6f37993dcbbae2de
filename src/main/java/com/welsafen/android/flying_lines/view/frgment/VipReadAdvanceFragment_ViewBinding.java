/*
 * Binds VipReadAdvanceFragment's swipe_refresh and rv_vip_book fields to views found by id in the
 * given root view, and clears them in unbind. Both lookups are required and typed, so a missing id
 * or a different view type fails when the binding is built.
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

public class VipReadAdvanceFragment_ViewBinding implements Unbinder {
  private VipReadAdvanceFragment target;

  @UiThread
  public VipReadAdvanceFragment_ViewBinding(VipReadAdvanceFragment target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_vip_book = Utils.findRequiredViewAsType(source, R.id.rv_vip_book, "field 'rv_vip_book'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipReadAdvanceFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.rv_vip_book = null;
  }
}
