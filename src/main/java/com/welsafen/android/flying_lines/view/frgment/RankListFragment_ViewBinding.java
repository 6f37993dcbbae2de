/*
 * Binds the swipe-refresh layout and the ranking RecyclerView of RankListFragment, looking each up
 * by id in the source view and casting it to the field's type. unbind clears both fields again.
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

public class RankListFragment_ViewBinding implements Unbinder {
  private RankListFragment target;

  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rv_rank_list = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rv_rank_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.rv_rank_list = null;
  }
}
