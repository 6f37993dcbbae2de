/*
 * Connects HomeFragment's six annotated view fields and its three click targets to views in the
 * inflated layout, and later detaches them. The constructor looks up each id through ButterKnife's
 * findRequiredView helpers, which throw if a required view is absent. All three click targets
 * route to target.onClick through DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind reverses every step, and a second call throws.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;
import com.welsafen.android.flying_lines.widget.SwipeRefreshLayoutCompat;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View ivFilterView;
  private View backLastPageView;
  private View ivHomeSearchView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.cl_home_title = Utils.findRequiredViewAsType(source, R.id.cl_home_title, "field 'cl_home_title'", ConstraintLayout.class);
    target.rv_home_list = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rv_home_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayoutCompat.class);
    target.home_empty = Utils.findRequiredView(source, R.id.home_empty, "field 'home_empty'");
    target.sv_home = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'sv_home'", ObservableScrollView.class);
    target.iv_home_loading = Utils.findRequiredViewAsType(source, R.id.iv_home_loading, "field 'iv_home_loading'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_last_page_tv, "method 'onClick'");
    backLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'onClick'");
    ivHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the exception above instead of touching views
    // twice.
    this.target = null;

    target.cl_home_title = null;
    target.rv_home_list = null;
    target.swipe_refresh = null;
    target.home_empty = null;
    target.sv_home = null;
    target.iv_home_loading = null;

    // Removing the listeners stops clicks that would otherwise reach onClick on a fragment whose
    // view fields are now null.
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    backLastPageView.setOnClickListener(null);
    backLastPageView = null;
    ivHomeSearchView.setOnClickListener(null);
    ivHomeSearchView = null;
  }
}
