/*
 * Binds four widgets of a NovelSettingView to its fields using ButterKnife, and clears those
 * fields again on unbind.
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

public class NovelSettingView_ViewBinding implements Unbinder {
  private NovelSettingView target;

  @UiThread
  public NovelSettingView_ViewBinding(NovelSettingView target) {
    this(target, target);
  }

  @UiThread
  public NovelSettingView_ViewBinding(NovelSettingView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, and the quoted field
    // name appears in the error message.
    target.rg_line_spacing = Utils.findRequiredViewAsType(source, R.id.rg_line_spacing, "field 'rg_line_spacing'", RadioGroup.class);
    target.rg_effect_way = Utils.findRequiredViewAsType(source, R.id.rg_effect_way, "field 'rg_effect_way'", RadioGroup.class);
    target.ck_read_keep_screen_on = Utils.findRequiredViewAsType(source, R.id.ck_read_keep_screen_on, "field 'ck_read_keep_screen_on'", CheckBox.class);
    target.iv_auto_unlock = Utils.findRequiredViewAsType(source, R.id.iv_auto_unlock, "field 'iv_auto_unlock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelSettingView target = this.target;
    // Clearing target before the fields means each binding can be unbound only once; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_line_spacing = null;
    target.rg_effect_way = null;
    target.ck_read_keep_screen_on = null;
    target.iv_auto_unlock = null;
  }
}
