/*
 * Connects the fragment's RecyclerView and SwipeRefreshLayout fields to views in the inflated
 * layout, failing at bind time if either id is missing or has another type, and sets both fields
 * back to null on unbind.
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

public class MyCommentsFragment_ViewBinding implements Unbinder {
  private MyCommentsFragment target;

  @UiThread
  public MyCommentsFragment_ViewBinding(MyCommentsFragment target, View source) {
    this.target = target;

    // Throws if the view is absent, naming the field in the message.
    target.rv_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rv_comment_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comment_list = null;
    target.swipe_refresh = null;
  }
}
