/*
 * Wires SettingFragment to its layout: four fields get their views, and six clickable views route
 * taps to the fragment's onClick. Each clickable view is kept in its own field so that unbind can
 * detach its listener later. unbind clears the fragment's fields and every listener, and a second
 * call throws because target is already null.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View clUserPwdView;

  private View clUserRatingView;

  private View clUserReadSettingView;

  private View clUserAboutView;

  private View clUserClearCacheView;

  private View tvSignOutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup. findRequiredView throws when the id is missing, and
    // castView checks the type before the field is set.
    View view;
    view = Utils.findRequiredView(source, R.id.cl_user_pwd, "field 'cl_user_pwd' and method 'onClick'");
    target.cl_user_pwd = Utils.castView(view, R.id.cl_user_pwd, "field 'cl_user_pwd'", ConstraintLayout.class);
    clUserPwdView = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
    // tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as fields only; they get no click listener.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.ck_night_day_switch = Utils.findRequiredViewAsType(source, R.id.ck_night_day_switch, "field 'ck_night_day_switch'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_out, "field 'tv_sign_out' and method 'onClick'");
    target.tv_sign_out = Utils.castView(view, R.id.tv_sign_out, "field 'tv_sign_out'", TextView.class);
    tvSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Read settings, about, clear cache and rating are click targets only, with no field in the
    // fragment, so only the view is stored here.
    view = Utils.findRequiredView(source, R.id.cl_user_read_setting, "method 'onClick'");
    clUserReadSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_about, "method 'onClick'");
    clUserAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_clear_cache, "method 'onClick'");
    clUserClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_rating, "method 'onClick'");
    clUserRatingView = view;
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
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_user_pwd = null;
    target.tv_cache_size = null;
    target.ck_night_day_switch = null;
    target.tv_sign_out = null;

    // Removing each listener lets the views drop their references to the fragment; the stored
    // views are then released.
    clUserPwdView.setOnClickListener(null);
    clUserPwdView = null;
    tvSignOutView.setOnClickListener(null);
    tvSignOutView = null;
    clUserReadSettingView.setOnClickListener(null);
    clUserReadSettingView = null;
    clUserAboutView.setOnClickListener(null);
    clUserAboutView = null;
    clUserClearCacheView.setOnClickListener(null);
    clUserClearCacheView = null;
    clUserRatingView.setOnClickListener(null);
    clUserRatingView = null;
  }
}
