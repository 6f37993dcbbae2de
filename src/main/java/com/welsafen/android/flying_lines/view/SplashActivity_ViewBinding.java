/*
 * Connects SplashActivity to its layout. The constructor looks up each view by ID, stores it in
 * the activity's fields and routes taps on the skip label to onClick(). unbind() reverses this by
 * clearing those fields and the listener, and it may run only once per binding.
 */
package com.welsafen.android.flying_lines.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewSplashSkip;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has another type, and the message names
    // the field.
    target.mParentCl = Utils.findRequiredViewAsType(source, R.id.parent_cl, "field 'mParentCl'", ConstraintLayout.class);
    target.tv_splash = Utils.findRequiredViewAsType(source, R.id.tv_splash, "field 'tv_splash'", TextView.class);
    target.cl_splash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'cl_splash'", ConstraintLayout.class);
    target.iv_splash_img = Utils.findRequiredViewAsType(source, R.id.iv_splash_img, "field 'iv_splash_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_splash_skip, "field 'tv_splash_skip' and method 'onClick'");
    target.tv_splash_skip = Utils.castView(view, R.id.tv_splash_skip, "field 'tv_splash_skip'", TextView.class);
    viewSplashSkip = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity's onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The target is nulled on the first call, so a second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentCl = null;
    target.tv_splash = null;
    target.cl_splash = null;
    target.iv_splash_img = null;
    target.tv_splash_skip = null;

    // Removing the listener stops the skip view from keeping a reference to the activity.
    viewSplashSkip.setOnClickListener(null);
    viewSplashSkip = null;
  }
}
