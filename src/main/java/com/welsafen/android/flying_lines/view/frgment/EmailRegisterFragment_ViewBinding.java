/*
 * Binds the fragment's widget fields to views found in an inflated layout. It also routes the
 * register button's clicks to onClick through a debouncing listener, and unbind reverses both
 * steps. Each required view must exist in the source view with the right type. unbind may run only
 * once per instance.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class EmailRegisterFragment_ViewBinding implements Unbinder {
  private EmailRegisterFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View btnRegisterView;

  @UiThread
  public EmailRegisterFragment_ViewBinding(final EmailRegisterFragment target, View source) {
    this.target = target;

    View view;
    target.et_email_name = Utils.findRequiredViewAsType(source, R.id.et_email_name, "field 'et_email_name'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // Looked up once as a plain View, so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick, on top of the
    // ClickUtils check there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ck_pwd = Utils.findRequiredViewAsType(source, R.id.ck_pwd, "field 'ck_pwd'", CheckBox.class);
    target.tv_error_show = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tv_error_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailRegisterFragment target = this.target;
    // A second unbind throws. target is nulled right after the check, so the check fails on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email_name = null;
    target.et_pwd = null;
    target.et_name = null;
    target.btn_register = null;
    target.ck_pwd = null;
    target.tv_error_show = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
