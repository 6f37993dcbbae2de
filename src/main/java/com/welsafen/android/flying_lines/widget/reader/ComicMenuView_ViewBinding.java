/*
 * Binds ComicMenuView's three annotated fields from a source view, using the target itself when
 * only one argument is given. It routes taps on the day/night text view to the target's onClick
 * through a debouncing listener. unbind() clears the fields and the click listener and may run
 * once; a second call throws IllegalStateException.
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

public class ComicMenuView_ViewBinding implements Unbinder {
  private ComicMenuView target;

  /**
   * Kept so unbind() can remove the click listener it set.
   */
  private View tvDayNightView;

  @UiThread
  public ComicMenuView_ViewBinding(ComicMenuView target) {
    this(target, target);
  }

  @UiThread
  public ComicMenuView_ViewBinding(final ComicMenuView target, View source) {
    this.target = target;

    View view;
    target.cl_setting_read = Utils.findRequiredViewAsType(source, R.id.cl_setting_read, "field 'cl_setting_read'", ConstraintLayout.class);
    target.iv_subscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_day_night, "field 'tv_day_night' and method 'onClick'");
    target.tv_day_night = Utils.castView(view, R.id.tv_day_night, "field 'tv_day_night'", TextView.class);
    tvDayNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind() fail.
    this.target = null;

    target.cl_setting_read = null;
    target.iv_subscribe = null;
    target.tv_day_night = null;

    tvDayNightView.setOnClickListener(null);
    tvDayNightView = null;
  }
}
