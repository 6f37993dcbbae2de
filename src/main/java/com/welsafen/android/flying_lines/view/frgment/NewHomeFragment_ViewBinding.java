/*
 * Binds NewHomeFragment to its inflated layout: the constructor looks up each required view,
 * stores it in the fragment's fields, and routes clicks on four controls to onClick through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching the listeners,
 * and may run only once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private NewHomeFragment target;

  /**
   * Click views are kept so unbind can detach their listeners later.
   */
  private View iv_filterView;
  private View back_last_page_tvView;
  private View iv_home_searchView;
  private View tv_search_titleView;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view has another type; the description string names the field in that message.
    target.cl_home_title = Utils.findRequiredViewAsType(source, R.id.cl_home_title, "field 'cl_home_title'", ConstraintLayout.class);
    target.rv_home_list = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'rv_home_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
    target.home_empty = Utils.findRequiredView(source, R.id.home_empty, "field 'home_empty'");
    target.sv_home = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'sv_home'", ObservableScrollView.class);
    target.iv_home_loading = Utils.findRequiredViewAsType(source, R.id.iv_home_loading, "field 'iv_home_loading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
    iv_filterView = view;
    // DebouncingOnClickListener drops clicks that follow a handled click too quickly, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_last_page_tv, "method 'onClick'");
    back_last_page_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_search, "method 'onClick'");
    iv_home_searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_title, "method 'onClick'");
    tv_search_titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // The target reference is cleared right after this check, so a second call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_home_title = null;
    target.rv_home_list = null;
    target.swipe_refresh = null;
    target.home_empty = null;
    target.sv_home = null;
    target.iv_home_loading = null;

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    iv_filterView.setOnClickListener(null);
    iv_filterView = null;
    back_last_page_tvView.setOnClickListener(null);
    back_last_page_tvView = null;
    iv_home_searchView.setOnClickListener(null);
    iv_home_searchView = null;
    tv_search_titleView.setOnClickListener(null);
    tv_search_titleView = null;
  }
}
