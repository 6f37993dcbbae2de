/*
 * Looks up the voucher RecyclerView by id and stores it in the fragment, failing at once if the
 * layout lacks it or it is not a RecyclerView. unbind clears the field and may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class VouchersListFragment_ViewBinding implements Unbinder {
  private VouchersListFragment target;

  @UiThread
  public VouchersListFragment_ViewBinding(VouchersListFragment target, View source) {
    this.target = target;

    target.rv_vouchers_list = Utils.findRequiredViewAsType(source, R.id.rv_vouchers_list, "field 'rv_vouchers_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersListFragment target = this.target;
    // this.target is null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_vouchers_list = null;
  }
}
