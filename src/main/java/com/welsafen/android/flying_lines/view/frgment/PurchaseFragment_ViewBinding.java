/*
 * Attaches the views of a PurchaseFragment layout to the fragment's fields and detaches them
 * again. The constructor looks up each id in the given root with Utils.findRequiredViewAsType and
 * stores the view in the matching field. unbind nulls every one of those fields and drops the
 * fragment reference. It may run only once per binding object, because a second call finds target
 * null and throws IllegalStateException. The string given with each lookup names the field for the
 * error raised when a view is missing or of the wrong type.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  @UiThread
  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    target.esv_pay_root = Utils.findRequiredViewAsType(source, R.id.esv_pay_root, "field 'esv_pay_root'", ObservableScrollView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.ll_pay_list = Utils.findRequiredViewAsType(source, R.id.ll_pay_list, "field 'll_pay_list'", LinearLayout.class);
    target.tv_special_slogan = Utils.findRequiredViewAsType(source, R.id.tv_special_slogan, "field 'tv_special_slogan'", TextView.class);
    target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", TextView.class);
    target.ll_special_slogan = Utils.findRequiredViewAsType(source, R.id.ll_special_slogan, "field 'll_special_slogan'", LinearLayout.class);
    target.iv_special_img = Utils.findRequiredViewAsType(source, R.id.iv_special_img, "field 'iv_special_img'", ImageView.class);
    target.ll_voucher_card = Utils.findRequiredViewAsType(source, R.id.ll_voucher_card, "field 'll_voucher_card'", LinearLayout.class);
    target.tv_voucher_name = Utils.findRequiredViewAsType(source, R.id.tv_voucher_name, "field 'tv_voucher_name'", TextView.class);
    target.rv_pay_list = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rv_pay_list'", RecyclerView.class);
    target.iv_pay_act_img = Utils.findRequiredViewAsType(source, R.id.iv_pay_act_img, "field 'iv_pay_act_img'", ImageView.class);
    target.ll_pay_special = Utils.findRequiredViewAsType(source, R.id.ll_pay_special, "field 'll_pay_special'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.esv_pay_root = null;
    target.swipe_refresh = null;
    target.ll_pay_list = null;
    target.tv_special_slogan = null;
    target.tv_user_level = null;
    target.ll_special_slogan = null;
    target.iv_special_img = null;
    target.ll_voucher_card = null;
    target.tv_voucher_name = null;
    target.rv_pay_list = null;
    target.iv_pay_act_img = null;
    target.ll_pay_special = null;
  }
}
