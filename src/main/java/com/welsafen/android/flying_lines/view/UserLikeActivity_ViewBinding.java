/*
 * Connects UserLikeActivity's layout views to its fields and routes its three buttons to
 * onViewClick. The constructor looks up each required view by id, storing the list and select
 * views in the target and keeping each clickable view so unbind can detach its listener. unbind
 * reverses all of this exactly once.
 */
package com.welsafen.android.flying_lines.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class UserLikeActivity_ViewBinding implements Unbinder {
  private UserLikeActivity target;

  private View viewSelect;

  private View viewSkip;

  private View viewRight;

  @UiThread
  public UserLikeActivity_ViewBinding(UserLikeActivity target) {
    // Without an explicit source, views are looked up in the activity's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLikeActivity_ViewBinding(final UserLikeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_like_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'selectTv' and method 'onViewClick'");
    target.selectTv = Utils.castView(view, R.id.tv_select, "field 'selectTv'", TextView.class);
    viewSelect = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been processed, which guards against double saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClick'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLikeActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.selectTv = null;

    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
