/*
 * ButterKnife binding for NovelSettingRootView: the constructor looks up the required ViewPager by
 * id in the source view and stores it in the target's field, and unbind() nulls that field again.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class NovelSettingRootView_ViewBinding implements Unbinder {
  private NovelSettingRootView target;

  @UiThread
  public NovelSettingRootView_ViewBinding(NovelSettingRootView target) {
    this(target, target);
  }

  @UiThread
  public NovelSettingRootView_ViewBinding(NovelSettingRootView target, View source) {
    this.target = target;

    target.sheet_viewpager_container = Utils.findRequiredViewAsType(source, R.id.sheet_viewpager_container, "field 'sheet_viewpager_container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelSettingRootView target = this.target;
    // A second unbind() throws here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sheet_viewpager_container = null;
  }
}
