/*
 * Assigns the view with id rv_vouchers_list, found in the given source view, to the RecyclerView
 * field of MyVouchersFragment, and clears that field again on unbind.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class MyVouchersFragment_ViewBinding implements Unbinder {
  private MyVouchersFragment target;

  @UiThread
  public MyVouchersFragment_ViewBinding(MyVouchersFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes this lookup throw rather than leave the field
    // null.
    target.rv_vouchers_list = Utils.findRequiredViewAsType(source, R.id.rv_vouchers_list, "field 'rv_vouchers_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVouchersFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_vouchers_list = null;
  }
}
