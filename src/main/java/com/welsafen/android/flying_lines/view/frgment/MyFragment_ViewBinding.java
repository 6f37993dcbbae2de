/*
 * Looks up the profile screen's views in the inflated layout and stores them into the fragment's
 * fields. It also routes clicks from seventeen views to the fragment's single onClick method,
 * which must tell them apart by view id. The constructor does all lookups at once and fails fast
 * through ButterKnife's Utils if an id is missing or a view has the wrong type. Every view that
 * gets a click listener is also kept in this object's own fields, including views the fragment
 * never stores, so that unbind can later detach each listener. unbind may run once; a second call
 * throws.
 */
package com.welsafen.android.flying_lines.view.frgment;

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
import com.welsafen.android.flying_lines.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener;
   * nothing else reads them.
   */
  private View tvUserSpView;

  private View clUserInfoView;

  private View tvLoginView;

  private View ivUserGetMoreView;

  private View ivSettingView;

  private View rlMsgView;

  private View clUserHistoryView;

  private View clUserCommentView;

  private View clUserLikesView;

  private View clUserLevelView;

  private View clUserFeedbackView;

  private View tvRewardView;

  private View tvVoucherView;

  private View tvInviteView;

  private View tvRedeemView;

  private View clVipSubView;

  private View clUserAdvanceView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up once, then cast into the fragment
    // field and given a listener.
    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.iv_user_background = Utils.findRequiredViewAsType(source, R.id.iv_user_background, "field 'iv_user_background'", ImageView.class);
    target.tv_user_intro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tv_user_intro'", TextView.class);
    // The description names both the field and onClick because this one lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_user_sp, "field 'tv_user_sp' and method 'onClick'");
    // castView checks the type apart from the lookup, so a wrong widget class gives a type error
    // rather than a missing-view error.
    target.tv_user_sp = Utils.castView(view, R.id.tv_user_sp, "field 'tv_user_sp'", TextView.class);
    tvUserSpView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable runs on the
    // main thread, so a quick double tap reaches onClick once. doClick passes the tapped view on,
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_user_level = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'iv_user_level'", ImageView.class);
    target.view_black_bg = Utils.findRequiredView(source, R.id.view_black_bg, "field 'view_black_bg'");
    target.iv_profile_act_img = Utils.findRequiredViewAsType(source, R.id.iv_profile_act_img, "field 'iv_profile_act_img'", ImageView.class);
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    target.iv_user_sp_next = Utils.findRequiredViewAsType(source, R.id.iv_user_sp_next, "field 'iv_user_sp_next'", ImageView.class);
    target.tv_vip_day_score = Utils.findRequiredViewAsType(source, R.id.tv_vip_day_score, "field 'tv_vip_day_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_user_info, "field 'cl_user_info' and method 'onClick'");
    target.cl_user_info = Utils.castView(view, R.id.cl_user_info, "field 'cl_user_info'", ConstraintLayout.class);
    clUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_get_more, "field 'iv_user_get_more' and method 'onClick'");
    // Despite its prefix this field is bound as a TextView; making the widget an ImageView in the
    // layout would make castView throw.
    target.iv_user_get_more = Utils.castView(view, R.id.iv_user_get_more, "field 'iv_user_get_more'", TextView.class);
    ivUserGetMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the layout id differ: the view found here is iv_right_back_black.
    target.iv_right_back = Utils.findRequiredViewAsType(source, R.id.iv_right_back_black, "field 'iv_right_back'", ImageView.class);
    target.iv_bg_vip_user = Utils.findRequiredViewAsType(source, R.id.iv_bg_vip_user, "field 'iv_bg_vip_user'", ImageView.class);
    target.iv_user_rank = Utils.findRequiredViewAsType(source, R.id.iv_user_rank, "field 'iv_user_rank'", ImageView.class);
    // From here on the views have no fragment field, only a click binding, so the lookup message
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.rl_msg, "method 'onClick'");
    rlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_history, "method 'onClick'");
    clUserHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_comment, "method 'onClick'");
    clUserCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_likes, "method 'onClick'");
    clUserLikesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_level, "method 'onClick'");
    clUserLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_feedback, "method 'onClick'");
    clUserFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onClick'");
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voucher, "method 'onClick'");
    tvVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'onClick'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redeem, "method 'onClick'");
    tvRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip_sub, "method 'onClick'");
    clVipSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_user_advance, "method 'onClick'");
    clUserAdvanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper forces any subclass override to call this; without that call the listeners would
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing anything, so a second call
    // hits the null check and throws instead of running again.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be collected while the fragment
    // instance lives on.
    target.statusBar = null;
    target.tv_user_name = null;
    target.iv_avatar = null;
    target.iv_user_background = null;
    target.tv_user_intro = null;
    target.tv_user_sp = null;
    target.iv_user_level = null;
    target.view_black_bg = null;
    target.iv_profile_act_img = null;
    target.iv_msg = null;
    target.iv_user_sp_next = null;
    target.tv_vip_day_score = null;
    target.cl_user_info = null;
    target.tv_login = null;
    target.iv_user_get_more = null;
    target.tv_unread = null;
    target.iv_setting = null;
    target.iv_right_back = null;
    target.iv_bg_vip_user = null;
    target.iv_user_rank = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the fragment; then the field is nulled. Each of these views is non-null here
    // because the constructor throws if any lookup fails.
    tvUserSpView.setOnClickListener(null);
    tvUserSpView = null;
    clUserInfoView.setOnClickListener(null);
    clUserInfoView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivUserGetMoreView.setOnClickListener(null);
    ivUserGetMoreView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlMsgView.setOnClickListener(null);
    rlMsgView = null;
    clUserHistoryView.setOnClickListener(null);
    clUserHistoryView = null;
    clUserCommentView.setOnClickListener(null);
    clUserCommentView = null;
    clUserLikesView.setOnClickListener(null);
    clUserLikesView = null;
    clUserLevelView.setOnClickListener(null);
    clUserLevelView = null;
    clUserFeedbackView.setOnClickListener(null);
    clUserFeedbackView = null;
    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
    tvVoucherView.setOnClickListener(null);
    tvVoucherView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvRedeemView.setOnClickListener(null);
    tvRedeemView = null;
    clVipSubView.setOnClickListener(null);
    clVipSubView = null;
    clUserAdvanceView.setOnClickListener(null);
    clUserAdvanceView = null;
  }
}
