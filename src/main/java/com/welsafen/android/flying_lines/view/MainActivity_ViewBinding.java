/*
 * Looks up MainActivity's bottom bar, floating image and profile-guide ViewStub by id and stores
 * them in its fields. None get click listeners, so unbind only clears the target reference and
 * those three fields. Calling unbind a second time throws IllegalStateException.
 */
package com.welsafen.android.flying_lines.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // The cast requires the project's BottomBar class at this id, or a subclass of it.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.iv_float = Utils.findRequiredViewAsType(source, R.id.iv_float, "field 'iv_float'", ImageView.class);
    // The field holds the stub itself; once the stub is inflated it leaves the view hierarchy, and
    // this reference no longer points at what is shown.
    target.stub_profile_guide = Utils.findRequiredViewAsType(source, R.id.stub_profile_guide, "field 'stub_profile_guide'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.iv_float = null;
    target.stub_profile_guide = null;
  }
}
