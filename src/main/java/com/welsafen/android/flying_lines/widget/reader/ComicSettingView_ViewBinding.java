/*
 * Binds ComicSettingView's checkbox and auto-unlock icon fields from a source view, using the
 * target itself when only one argument is given. Each lookup throws if its id is missing or the
 * view has the wrong type. unbind() clears both fields once, and a second call throws
 * IllegalStateException.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class ComicSettingView_ViewBinding implements Unbinder {
  private ComicSettingView target;

  @UiThread
  public ComicSettingView_ViewBinding(ComicSettingView target) {
    this(target, target);
  }

  @UiThread
  public ComicSettingView_ViewBinding(ComicSettingView target, View source) {
    this.target = target;

    target.ck_read_keep_screen_on = Utils.findRequiredViewAsType(source, R.id.ck_read_keep_screen_on, "field 'ck_read_keep_screen_on'", CheckBox.class);
    target.iv_auto_unlock = Utils.findRequiredViewAsType(source, R.id.iv_auto_unlock, "field 'iv_auto_unlock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicSettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail fast.
    this.target = null;

    target.ck_read_keep_screen_on = null;
    target.iv_auto_unlock = null;
  }
}
