/*
 * Finds the close and activity images in the root view, puts them into the fragment's fields, and
 * sends clicks on both to the fragment's onClick through a debouncing listener. The views are also
 * kept here so unbind can remove their listeners after it clears the fields.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class DialogNewUserRegisterFragment_ViewBinding implements Unbinder {
  private DialogNewUserRegisterFragment target;

  private View closeView;
  private View activityView;

  @UiThread
  public DialogNewUserRegisterFragment_ViewBinding(final DialogNewUserRegisterFragment target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'iv_activity' and method 'onClick'");
    target.iv_activity = Utils.castView(view, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    activityView = view;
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
    DialogNewUserRegisterFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.iv_activity = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    activityView.setOnClickListener(null);
    activityView = null;
  }
}
