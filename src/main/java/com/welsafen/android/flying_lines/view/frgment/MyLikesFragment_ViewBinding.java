/*
 * Binds the list and swipe-refresh views from the fragment's layout into its fields and throws at
 * bind time if either id is missing or the view has another type. unbind clears both fields and
 * the stored target, and a second call throws IllegalStateException because the target is already
 * null.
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

public class MyLikesFragment_ViewBinding implements Unbinder {
  private MyLikesFragment target;

  @UiThread
  public MyLikesFragment_ViewBinding(MyLikesFragment target, View source) {
    this.target = target;

    target.rv_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rv_comment_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comment_list = null;
    target.swipe_refresh = null;
  }
}
