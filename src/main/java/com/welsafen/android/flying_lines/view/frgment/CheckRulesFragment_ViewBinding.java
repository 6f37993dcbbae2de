/*
 * Butter Knife binder for CheckRulesFragment. It finds the WebView and the NestedScrollView in the
 * layout and stores them in the fragment's fields, failing if either is missing. No click
 * listeners are involved, so unbind only nulls the two fields and the stored target.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class CheckRulesFragment_ViewBinding implements Unbinder {
  private CheckRulesFragment target;

  @UiThread
  public CheckRulesFragment_ViewBinding(CheckRulesFragment target, View source) {
    this.target = target;

    target.wv_check_rules = Utils.findRequiredViewAsType(source, R.id.wv_check_rules, "field 'wv_check_rules'", WebView.class);
    target.ns_check_rules = Utils.findRequiredViewAsType(source, R.id.ns_check_rules, "field 'ns_check_rules'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRulesFragment target = this.target;
    // Repeating unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_check_rules = null;
    target.ns_check_rules = null;
  }
}
