/*
 * Binds the two views a LikesFragment uses from its inflated layout and clears them again. The
 * constructor looks up each id under source and casts it to the field's type, failing when a view
 * is missing. unbind nulls those fields and may run only once.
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

public class LikesFragment_ViewBinding implements Unbinder {
  private LikesFragment target;

  @UiThread
  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    this.target = target;

    target.rv_likes_list = Utils.findRequiredViewAsType(source, R.id.rv_likes_list, "field 'rv_likes_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_likes_list = null;
    target.swipe_refresh = null;
  }
}
