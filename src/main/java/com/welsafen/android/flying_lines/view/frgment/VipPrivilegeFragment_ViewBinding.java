/*
 * Binds VipPrivilegeFragment's two ViewPager fields by id within the given root view, and routes
 * clicks on the btn_privilege view to the fragment's onClick. unbind undoes all of this. The views
 * are looked up as required, so a missing id fails while the binding is constructed.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class VipPrivilegeFragment_ViewBinding implements Unbinder {
  private VipPrivilegeFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View btnPrivilegeView;

  @UiThread
  public VipPrivilegeFragment_ViewBinding(final VipPrivilegeFragment target, View source) {
    this.target = target;

    target.vp_privilege_title = Utils.findRequiredViewAsType(source, R.id.vp_privilege_title, "field 'vp_privilege_title'", ViewPager.class);
    target.vp_privilege_content = Utils.findRequiredViewAsType(source, R.id.vp_privilege_content, "field 'vp_privilege_content'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_privilege, "method 'onClick'");
    btnPrivilegeView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too close together, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPrivilegeFragment target = this.target;
    // Only the first unbind succeeds; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_privilege_title = null;
    target.vp_privilege_content = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // click callback.
    btnPrivilegeView.setOnClickListener(null);
    btnPrivilegeView = null;
  }
}
