/*
 * Binds the four annotated controls of a NewSettingView from its layout into its fields, and
 * unbind() sets those fields back to null. A required view that is missing or of the wrong type
 * makes binding fail in the constructor instead of leaving a null field.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class NewSettingView_ViewBinding implements Unbinder {
  private NewSettingView target;

  @UiThread
  public NewSettingView_ViewBinding(NewSettingView target) {
    // The settings view is its own view root, so lookups search its own inflated children.
    this(target, target);
  }

  @UiThread
  public NewSettingView_ViewBinding(NewSettingView target, View source) {
    this.target = target;

    target.rg_line_spacing = Utils.findRequiredViewAsType(source, R.id.rg_line_spacing, "field 'rg_line_spacing'", RadioGroup.class);
    target.rg_effect_way = Utils.findRequiredViewAsType(source, R.id.rg_effect_way, "field 'rg_effect_way'", RadioGroup.class);
    target.ck_read_keep_screen_on = Utils.findRequiredViewAsType(source, R.id.ck_read_keep_screen_on, "field 'ck_read_keep_screen_on'", CheckBox.class);
    target.iv_auto_unlock = Utils.findRequiredViewAsType(source, R.id.iv_auto_unlock, "field 'iv_auto_unlock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSettingView target = this.target;
    // target is nulled on the first call, so calling unbind() again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_line_spacing = null;
    target.rg_effect_way = null;
    target.ck_read_keep_screen_on = null;
    target.iv_auto_unlock = null;
  }
}
