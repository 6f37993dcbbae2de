/*
 * Binds VipFreeBookFragment's swipe_refresh and rv_vip_book fields to views looked up by id in the
 * given root view, and clears them again in unbind. Each lookup is required and typed, so a layout
 * that lacks either id, or holds a different view type there, fails while the binding is
 * constructed.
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

public class VipFreeBookFragment_ViewBinding implements Unbinder {
  private VipFreeBookFragment target;

  @UiThread
  public VipFreeBookFragment_ViewBinding(VipFreeBookFragment target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_vip_book = Utils.findRequiredViewAsType(source, R.id.rv_vip_book, "field 'rv_vip_book'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFreeBookFragment target = this.target;
    // unbind works once. After target has been cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.rv_vip_book = null;
  }
}
