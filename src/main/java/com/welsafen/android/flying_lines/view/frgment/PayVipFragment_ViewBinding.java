/*
 * Connects PayVipFragment to its layout. The constructor looks up the indicator, the pager and the
 * two trapezoid images by id, stores them on the fragment, and routes back-button clicks to the
 * fragment's onClick. unbind reverses all of this and may be called only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PayVipFragment_ViewBinding implements Unbinder {
  private PayVipFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public PayVipFragment_ViewBinding(final PayVipFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_pay_type = Utils.findRequiredViewAsType(source, R.id.vp_pay_type, "field 'vp_pay_type'", ViewPager.class);
    target.iv_left_trapezoid = Utils.findRequiredViewAsType(source, R.id.iv_left_trapezoid, "field 'iv_left_trapezoid'", ImageView.class);
    target.iv_right_trapezoid = Utils.findRequiredViewAsType(source, R.id.iv_right_trapezoid, "field 'iv_right_trapezoid'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it
    // after the previous click.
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
    PayVipFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_pay_type = null;
    target.iv_left_trapezoid = null;
    target.iv_right_trapezoid = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
