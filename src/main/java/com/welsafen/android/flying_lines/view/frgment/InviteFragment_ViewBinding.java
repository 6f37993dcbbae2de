/*
 * Connects an InviteFragment to its inflated layout. The constructor finds each required view by
 * id and assigns it to the fragment's matching field, then attaches debouncing click listeners to
 * the five buttons, all routing to target.onClick. unbind reverses this by clearing every field
 * and listener so the fragment no longer refers to the views, and it may be called only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class InviteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later unbind checks for this null to detect that bindings were
   * already cleared.
   */
  private InviteFragment target;

  /**
   * The five button views are kept only so unbind can remove their listeners.
   */
  private View viewTwitter;

  private View viewFacebook;

  private View viewEmail;

  private View viewLink;

  private View viewRedeem;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the description string names the field in that error.
    target.sl_invite = Utils.findRequiredViewAsType(source, R.id.sl_invite, "field 'sl_invite'", NestedScrollView.class);
    target.rv_invite_list = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rv_invite_list'", RecyclerView.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.tv_invite_reward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tv_invite_reward'", TextView.class);
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    // view_line_show is declared as a plain View, so only presence is checked, not type.
    target.view_line_show = Utils.findRequiredView(source, R.id.view_line_show, "field 'view_line_show'");
    target.cl_code_card = Utils.findRequiredViewAsType(source, R.id.cl_code_card, "field 'cl_code_card'", ConstraintLayout.class);
    target.tv_invite_redeem_reward = Utils.findRequiredViewAsType(source, R.id.tv_invite_redeem_reward, "field 'tv_invite_redeem_reward'", TextView.class);
    target.ll_invite_list = Utils.findRequiredViewAsType(source, R.id.ll_invite_list, "field 'll_invite_list'", LinearLayout.class);
    target.iv_no_data_show = Utils.findRequiredViewAsType(source, R.id.iv_no_data_show, "field 'iv_no_data_show'", ImageView.class);
    target.ll_invite_share_card = Utils.findRequiredViewAsType(source, R.id.ll_invite_share_card, "field 'll_invite_share_card'", LinearLayout.class);
    target.tv_invite_list_num = Utils.findRequiredViewAsType(source, R.id.tv_invite_list_num, "field 'tv_invite_list_num'", TextView.class);
    target.tv_invite_title = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tv_invite_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_twitter, "method 'onClick'");
    viewTwitter = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_facebook, "method 'onClick'");
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_email, "method 'onClick'");
    viewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_link, "method 'onClick'");
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_redeem, "method 'onClick'");
    viewRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // A second call throws instead of clearing the fragment a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_invite = null;
    target.rv_invite_list = null;
    target.et_invite_code = null;
    target.tv_invite_reward = null;
    target.tv_invite_code = null;
    target.view_line_show = null;
    target.cl_code_card = null;
    target.tv_invite_redeem_reward = null;
    target.ll_invite_list = null;
    target.iv_no_data_show = null;
    target.ll_invite_share_card = null;
    target.tv_invite_list_num = null;
    target.tv_invite_title = null;

    // Removing the listeners drops the anonymous classes, which each hold a reference to the
    // fragment through target.
    viewTwitter.setOnClickListener(null);
    viewTwitter = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewRedeem.setOnClickListener(null);
    viewRedeem = null;
  }
}
