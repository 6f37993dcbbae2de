/*
 * Binds VoucherRecordFragment's tab strip and pager from the inflated layout by id, and fails at
 * binding time if either is missing or of another type. unbind nulls both fields and may run only
 * once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VoucherRecordFragment_ViewBinding implements Unbinder {
  private VoucherRecordFragment target;

  @UiThread
  public VoucherRecordFragment_ViewBinding(VoucherRecordFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vp_voucher_list = Utils.findRequiredViewAsType(source, R.id.vp_voucher_list, "field 'vp_voucher_list'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherRecordFragment target = this.target;
    // A second unbind finds this.target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_voucher_list = null;
  }
}
