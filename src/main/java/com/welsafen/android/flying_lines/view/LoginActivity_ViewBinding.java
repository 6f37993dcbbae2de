/*
 * Binds LoginActivity's views by id and sends their clicks to target.onClick, following
 * ButterKnife's Unbinder pattern. The constructor looks up each view and casts it into the
 * activity's field. For the six clickable views it also keeps a private reference, so that unbind
 * can detach the listener later. unbind may run only once: it nulls every target field and then
 * clears the six listeners.
 */
package com.welsafen.android.flying_lines.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to mean the binding is already
   * spent.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove its listener; views
   * that have no listener need no such field.
   */
  private View viewLogin1;

  private View viewLogin2;

  private View viewLogin3;

  private View viewRegisterEmail;

  private View viewBack;

  private View viewSkip;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.cl_login_1, "field 'cl_login_1' and method 'onClick'");
    // castView throws if the view at this id is not a ConstraintLayout.
    target.cl_login_1 = Utils.castView(view, R.id.cl_login_1, "field 'cl_login_1'", ConstraintLayout.class);
    viewLogin1 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one onClick, which has to tell them apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_login_2, "field 'cl_login_2' and method 'onClick'");
    target.cl_login_2 = Utils.castView(view, R.id.cl_login_2, "field 'cl_login_2'", ConstraintLayout.class);
    viewLogin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_login_3, "field 'cl_login_3' and method 'onClick'");
    target.cl_login_3 = Utils.castView(view, R.id.cl_login_3, "field 'cl_login_3'", ConstraintLayout.class);
    viewLogin3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same lookup, cast and listener steps as above, here for a TextView.
    view = Utils.findRequiredView(source, R.id.tv_register_email, "field 'tv_register_email' and method 'onClick'");
    target.tv_register_email = Utils.castView(view, R.id.tv_register_email, "field 'tv_register_email'", TextView.class);
    viewRegisterEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    // tv_skip is both a field and a click source, so it is handled like the layouts above.
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // Casting to ImageView means a layout change to another view type at iv_back would fail
    // binding.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are only stored for the activity to read or change; none of them get a
    // listener.
    target.iv_login_1 = Utils.findRequiredViewAsType(source, R.id.iv_login_1, "field 'iv_login_1'", ImageView.class);
    target.iv_login_2 = Utils.findRequiredViewAsType(source, R.id.iv_login_2, "field 'iv_login_2'", ImageView.class);
    target.iv_login_3 = Utils.findRequiredViewAsType(source, R.id.iv_login_3, "field 'iv_login_3'", ImageView.class);
    target.tv_login_1 = Utils.findRequiredViewAsType(source, R.id.tv_login_1, "field 'tv_login_1'", TextView.class);
    target.tv_login_2 = Utils.findRequiredViewAsType(source, R.id.tv_login_2, "field 'tv_login_2'", TextView.class);
    target.tv_login_3 = Utils.findRequiredViewAsType(source, R.id.tv_login_3, "field 'tv_login_3'", TextView.class);
    target.iv_last_time = Utils.findRequiredViewAsType(source, R.id.iv_last_time, "field 'iv_last_time'", ImageView.class);
    target.ll_or_login = Utils.findRequiredViewAsType(source, R.id.ll_or_login, "field 'll_or_login'", LinearLayout.class);
    // iv_login_4 has a field but no listener here, unlike the three cl_login_ layouts.
    target.iv_login_4 = Utils.findRequiredViewAsType(source, R.id.iv_login_4, "field 'iv_login_4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent before the fields are cleared.
    this.target = null;

    // Afterwards, code in the activity that runs past unbind sees null instead of detached views.
    target.cl_login_1 = null;
    target.cl_login_2 = null;
    target.cl_login_3 = null;
    target.tv_register_email = null;
    target.tv_skip = null;
    target.iv_back = null;
    target.iv_login_1 = null;
    target.iv_login_2 = null;
    target.iv_login_3 = null;
    target.tv_login_1 = null;
    target.tv_login_2 = null;
    target.tv_login_3 = null;
    target.iv_last_time = null;
    target.ll_or_login = null;
    target.iv_login_4 = null;

    // Each anonymous listener captures target; removing it drops the view's reference back to the
    // activity.
    viewLogin1.setOnClickListener(null);
    viewLogin1 = null;
    viewLogin2.setOnClickListener(null);
    viewLogin2 = null;
    viewLogin3.setOnClickListener(null);
    viewLogin3 = null;
    viewRegisterEmail.setOnClickListener(null);
    viewRegisterEmail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
