/*
 * Wires a VipSubFragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view under source, checks it against the field's declared type and stores it in the
 * fragment. It also gives four views a debouncing click listener, and all four forward to the
 * fragment's onCLick. This object keeps references to those four clickable views so that unbind
 * can detach their listeners later. unbind clears every fragment field and listener and may run
 * only once; a second call throws.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class VipSubFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private VipSubFragment target;

  /**
   * The four view fields here exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewBtnUpgradeVip;

  /**
   * tv_to_pay is bound only for its click, so this field is the only reference this binder has to
   * it.
   */
  private View viewTvToPay;

  private View viewTvVipMore;

  private View viewTvReadAdvanceMore;

  @UiThread
  public VipSubFragment_ViewBinding(final VipSubFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the description string if the id is
    // absent under source or the view is not of the given class. A layout change that drops or
    // retypes one of these ids therefore fails here, not later as a null field.
    target.nsv_root = Utils.findRequiredViewAsType(source, R.id.nsv_root, "field 'nsv_root'", NestedScrollView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // Bound as RecyclerView, so the layout must declare these two ids as a RecyclerView or a
    // subclass of it, or the type check fails.
    target.tv_member_ship = Utils.findRequiredViewAsType(source, R.id.tv_member_ship, "field 'tv_member_ship'", RecyclerView.class);
    target.tv_member_ship_plus = Utils.findRequiredViewAsType(source, R.id.tv_member_ship_plus, "field 'tv_member_ship_plus'", RecyclerView.class);
    target.ll_buy_sub = Utils.findRequiredViewAsType(source, R.id.ll_buy_sub, "field 'll_buy_sub'", LinearLayout.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_vip_sub_content = Utils.findRequiredViewAsType(source, R.id.ll_vip_sub_content, "field 'll_vip_sub_content'", LinearLayout.class);
    target.cv_vip_sub_card = Utils.findRequiredViewAsType(source, R.id.cv_vip_sub_card, "field 'cv_vip_sub_card'", CardView.class);
    target.iv_sub_logo = Utils.findRequiredViewAsType(source, R.id.iv_sub_logo, "field 'iv_sub_logo'", ImageView.class);
    // For views that are both a field and a click source, the view is found once and then cast
    // with castView. The same View object is therefore stored in the fragment, kept here for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_read_advance_more, "field 'tvReadAdvanceMore' and method 'onCLick'");
    target.tvReadAdvanceMore = Utils.castView(view, R.id.tv_read_advance_more, "field 'tvReadAdvanceMore'", TextView.class);
    viewTvReadAdvanceMore = view;
    // DebouncingOnClickListener runs doClick for a tap but suppresses further taps that arrive in
    // quick succession, so a double tap does not run onCLick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the four listeners passes the clicked view itself, so the single onCLick handler
        // receives the specific source view.
        target.onCLick(v);
      }
    });
    target.rvReadAdvance = Utils.findRequiredViewAsType(source, R.id.rv_read_advance, "field 'rvReadAdvance'", RecyclerView.class);
    target.llReadAdvance = Utils.findRequiredViewAsType(source, R.id.ll_read_advance, "field 'llReadAdvance'", LinearLayout.class);
    target.rv_vip_free = Utils.findRequiredViewAsType(source, R.id.rv_vip_free, "field 'rv_vip_free'", RecyclerView.class);
    target.ll_vip_free = Utils.findRequiredViewAsType(source, R.id.ll_vip_free, "field 'll_vip_free'", LinearLayout.class);
    target.rv_vip_sub_des = Utils.findRequiredViewAsType(source, R.id.rv_vip_sub_des, "field 'rv_vip_sub_des'", RecyclerView.class);
    target.cl_vip_sub_des = Utils.findRequiredViewAsType(source, R.id.cl_vip_sub_des, "field 'cl_vip_sub_des'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_more, "field 'tv_vip_more' and method 'onCLick'");
    target.tv_vip_more = Utils.castView(view, R.id.tv_vip_more, "field 'tv_vip_more'", TextView.class);
    viewTvVipMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    target.tv_free_lib = Utils.findRequiredViewAsType(source, R.id.tv_free_lib, "field 'tv_free_lib'", TextView.class);
    target.tv_sub_vip = Utils.findRequiredViewAsType(source, R.id.tv_sub_vip, "field 'tv_sub_vip'", TextView.class);
    target.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    target.cl_upgrade_vip = Utils.findRequiredViewAsType(source, R.id.cl_upgrade_vip, "field 'cl_upgrade_vip'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upgrade_vip, "field 'btn_upgrade_vip' and method 'onCLick'");
    target.btn_upgrade_vip = Utils.castView(view, R.id.btn_upgrade_vip, "field 'btn_upgrade_vip'", TextView.class);
    viewBtnUpgradeVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    target.tv_upgrade_vip = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_vip, "field 'tv_upgrade_vip'", TextView.class);
    // Bound only as a click source: there is no fragment field, so there is no castView step, and
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "method 'onCLick'");
    viewTvToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSubFragment target = this.target;
    // Guards against a double unbind. The first call nulls this.target, so a second call fails
    // here instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binder no longer holds the fragment.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree, which matters
    // because a fragment can outlive its view.
    target.nsv_root = null;
    target.swipe_refresh = null;
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_member_ship = null;
    target.tv_member_ship_plus = null;
    target.ll_buy_sub = null;
    target.tv_vip_price = null;
    target.tv_time = null;
    target.ll_vip_sub_content = null;
    target.cv_vip_sub_card = null;
    target.iv_sub_logo = null;
    target.tvReadAdvanceMore = null;
    target.rvReadAdvance = null;
    target.llReadAdvance = null;
    target.rv_vip_free = null;
    target.ll_vip_free = null;
    target.rv_vip_sub_des = null;
    target.cl_vip_sub_des = null;
    target.tv_vip_more = null;
    target.tv_free_lib = null;
    target.tv_sub_vip = null;
    target.rv_privilege = null;
    target.cl_upgrade_vip = null;
    target.btn_upgrade_vip = null;
    target.tv_upgrade_vip = null;

    // Each listener is removed so its view no longer references an anonymous class that captures
    // target; the holder field is then nulled as well.
    viewTvReadAdvanceMore.setOnClickListener(null);
    viewTvReadAdvanceMore = null;
    viewTvVipMore.setOnClickListener(null);
    viewTvVipMore = null;
    viewBtnUpgradeVip.setOnClickListener(null);
    viewBtnUpgradeVip = null;
    viewTvToPay.setOnClickListener(null);
    viewTvToPay = null;
  }
}
