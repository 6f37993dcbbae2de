/*
 * Attaches debouncing click listeners to ActivationFragment's resend, open-email and login views,
 * and each listener forwards to ActivationFragment.onClick. The fragment has no bound view fields,
 * so the constructor only looks up these three views. It keeps them so that unbind can remove
 * their listeners later.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class ActivationFragment_ViewBinding implements Unbinder {
  private ActivationFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewResend;

  private View viewActivationEmail;

  private View viewActivationLogin;

  @UiThread
  public ActivationFragment_ViewBinding(final ActivationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the onClick method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_resend, "method 'onClick'");
    viewResend = view;
    // Debouncing drops rapid repeat taps, so a double tap on resend calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activation_email, "method 'onClick'");
    viewActivationEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_activation_login, "method 'onClick'");
    viewActivationLogin = view;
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
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewResend.setOnClickListener(null);
    viewResend = null;
    viewActivationEmail.setOnClickListener(null);
    viewActivationEmail = null;
    viewActivationLogin.setOnClickListener(null);
    viewActivationLogin = null;
  }
}
