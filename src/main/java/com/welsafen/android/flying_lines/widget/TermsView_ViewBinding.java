/*
 * Connects the tv_service and tv_policy views of a TermsView to its onClick method through
 * debouncing click listeners, and unbind removes those connections. The one-argument constructor
 * searches the TermsView itself for the views. findRequiredView fails if either id is missing, and
 * its error message names the onClick method.
 */
package com.welsafen.android.flying_lines.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class TermsView_ViewBinding implements Unbinder {
  private TermsView target;

  private View tvServiceView;
  private View tvPolicyView;

  @UiThread
  public TermsView_ViewBinding(TermsView target) {
    this(target, target);
  }

  @UiThread
  public TermsView_ViewBinding(final TermsView termsView, View source) {
    this.target = termsView;

    View tvService = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    tvServiceView = tvService;
    tvService.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        termsView.onClick(v);
      }
    });
    View tvPolicy = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    tvPolicyView = tvPolicy;
    tvPolicy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        termsView.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from calling back into the TermsView after unbinding.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
