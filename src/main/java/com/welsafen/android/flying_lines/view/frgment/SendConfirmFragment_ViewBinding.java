/*
 * Attaches SendConfirmFragment's two buttons and tip text to its layout. Both button clicks go to
 * the fragment's onClick through debouncing listeners, so a rapid double tap counts once. A lookup
 * throws if a view id is missing from the layout. unbind clears the fragment's fields and removes
 * the listeners, and a second call throws.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class SendConfirmFragment_ViewBinding implements Unbinder {
  private SendConfirmFragment target;

  private View btnSendConfirmView;
  private View btnSendRepeatView;

  @UiThread
  public SendConfirmFragment_ViewBinding(final SendConfirmFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_send_confirm, "field 'btn_send_confirm' and method 'onClick'");
    target.btn_send_confirm = Utils.castView(view, R.id.btn_send_confirm, "field 'btn_send_confirm'", Button.class);
    // Held so unbind can detach the listener after the fragment's own field is nulled.
    btnSendConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_repeat, "field 'btn_send_repeat' and method 'onClick'");
    target.btn_send_repeat = Utils.castView(view, R.id.btn_send_repeat, "field 'btn_send_repeat'", Button.class);
    btnSendRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tip text has no click handler, so no extra reference is kept for it.
    target.tv_email_tips = Utils.findRequiredViewAsType(source, R.id.tv_email_tips, "field 'tv_email_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above makes any later unbind call fail.
    this.target = null;

    target.btn_send_confirm = null;
    target.btn_send_repeat = null;
    target.tv_email_tips = null;

    btnSendConfirmView.setOnClickListener(null);
    btnSendConfirmView = null;
    btnSendRepeatView.setOnClickListener(null);
    btnSendRepeatView = null;
  }
}
