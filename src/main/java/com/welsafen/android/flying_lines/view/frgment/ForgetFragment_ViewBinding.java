/*
 * Butter Knife binding for ForgetFragment. The constructor finds the four views in the inflated
 * layout, stores them in the fragment's fields and sends clicks on the send button to onClick.
 * unbind undoes all of this.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class ForgetFragment_ViewBinding implements Unbinder {
  private ForgetFragment target;

  private View sendLinkClickView;

  @UiThread
  public ForgetFragment_ViewBinding(final ForgetFragment fragment, View source) {
    this.target = fragment;

    // The findRequiredView variants throw if the id is not in the layout, so a wrong id fails at
    // bind time instead of leaving a null field.
    fragment.et_email_name = Utils.findRequiredViewAsType(source, R.id.et_email_name, "field 'et_email_name'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send_link, "field 'btn_send_link' and method 'onClick'");
    fragment.btn_send_link = Utils.castView(view, R.id.btn_send_link, "field 'btn_send_link'", Button.class);
    // Kept only so unbind can remove the listener.
    sendLinkClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.tv_error_show = Utils.findRequiredViewAsType(source, R.id.tv_error_show, "field 'tv_error_show'", TextView.class);
    fragment.iv_send_suc = Utils.findRequiredViewAsType(source, R.id.iv_send_suc, "field 'iv_send_suc'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email_name = null;
    target.btn_send_link = null;
    target.tv_error_show = null;
    target.iv_send_suc = null;

    sendLinkClickView.setOnClickListener(null);
    sendLinkClickView = null;
  }
}
