/*
 * Binds views from a MenuView's layout into its fields and sends clicks on the day/night text view
 * to target.onClick through a debouncing listener. unbind() clears those fields and detaches the
 * listener, and can run only once.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class MenuView_ViewBinding implements Unbinder {
  private MenuView target;

  /**
   * Keeps the clicked view so unbind() can remove its listener after the target field has been
   * cleared.
   */
  private View view7f0804b5;

  @UiThread
  public MenuView_ViewBinding(MenuView target) {
    // The menu view is also its own view root, so every lookup searches its own children.
    this(target, target);
  }

  @UiThread
  public MenuView_ViewBinding(final MenuView target, View source) {
    this.target = target;

    target.cl_setting_read = Utils.findRequiredViewAsType(source, R.id.cl_setting_read, "field 'cl_setting_read'", ConstraintLayout.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.iv_subscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
    // Looked up once as a plain View so the same instance serves as both the typed field and the
    // click source.
    View view = Utils.findRequiredView(source, R.id.tv_day_night, "field 'tv_day_night' and method 'onClick'");
    target.tv_day_night = Utils.castView(view, R.id.tv_day_night, "field 'tv_day_night'", TextView.class);
    view7f0804b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuView target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_setting_read = null;
    target.statusBar = null;
    target.iv_subscribe = null;
    target.tv_day_night = null;
    target.tv_more = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the menu.
    view7f0804b5.setOnClickListener(null);
    view7f0804b5 = null;
  }
}
