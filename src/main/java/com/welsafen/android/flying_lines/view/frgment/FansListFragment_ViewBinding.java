/*
 * Binds a FansListFragment to its inflated layout. The constructor looks up each required view
 * under source, casts it and stores it in the fragment's fields, then sets a click handler on the
 * confirm text that forwards to the fragment's onClick. unbind reverses this by clearing the
 * fields and the listener, and it may run only once per binding. The constructor must run on the
 * UI thread before the fragment uses those fields.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class FansListFragment_ViewBinding implements Unbinder {
  /**
   * Used only to detect a repeated unbind, and null once the bindings are cleared.
   */
  private FansListFragment target;

  /**
   * Keeps the confirm view so that unbind can still detach its listener after the fragment's field
   * has been nulled.
   */
  private View view7f0804a6;

  @UiThread
  public FansListFragment_ViewBinding(final FansListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The message names the field, so a layout missing a view fails here rather than with a later
    // NullPointerException.
    target.rv_fans_list = Utils.findRequiredViewAsType(source, R.id.rv_fans_list, "field 'rv_fans_list'", RecyclerView.class);
    target.tv_fans_rank_1_name = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_1_name, "field 'tv_fans_rank_1_name'", TextView.class);
    target.iv_fans_avatar_1 = Utils.findRequiredViewAsType(source, R.id.iv_fans_avatar_1, "field 'iv_fans_avatar_1'", ImageView.class);
    target.tv_fans_rank_1_score = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_1_score, "field 'tv_fans_rank_1_score'", TextView.class);
    target.ll_fans_rank_one_score = Utils.findRequiredViewAsType(source, R.id.ll_fans_rank_one_score, "field 'll_fans_rank_one_score'", LinearLayout.class);
    target.ll_fans_rank_two = Utils.findRequiredViewAsType(source, R.id.ll_fans_rank_two, "field 'll_fans_rank_two'", LinearLayout.class);
    target.iv_fans_avatar_2 = Utils.findRequiredViewAsType(source, R.id.iv_fans_avatar_2, "field 'iv_fans_avatar_2'", ImageView.class);
    target.tv_fans_rank_2_name = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_2_name, "field 'tv_fans_rank_2_name'", TextView.class);
    target.tv_fans_rank_2_score = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_2_score, "field 'tv_fans_rank_2_score'", TextView.class);
    target.tv_fans_rank_2_no = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_2_no, "field 'tv_fans_rank_2_no'", TextView.class);
    target.ll_fans_rank_three = Utils.findRequiredViewAsType(source, R.id.ll_fans_rank_three, "field 'll_fans_rank_three'", LinearLayout.class);
    target.iv_fans_avatar_3 = Utils.findRequiredViewAsType(source, R.id.iv_fans_avatar_3, "field 'iv_fans_avatar_3'", ImageView.class);
    target.tv_fans_rank_3_name = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_3_name, "field 'tv_fans_rank_3_name'", TextView.class);
    target.tv_fans_rank_3_score = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_3_score, "field 'tv_fans_rank_3_score'", TextView.class);
    target.tv_fans_rank_3_no = Utils.findRequiredViewAsType(source, R.id.tv_fans_rank_3_no, "field 'tv_fans_rank_3_no'", TextView.class);
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.tv_user_rank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'tv_user_rank'", TextView.class);
    target.tv_user_contribute = Utils.findRequiredViewAsType(source, R.id.tv_user_contribute, "field 'tv_user_contribute'", TextView.class);
    // The view is looked up untyped once, so the same instance can be cast into the field and also
    // get the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view7f0804a6 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, which lets onClick tell which view fired.
        target.onClick(p0);
      }
    });
    target.tv_no_fans_show = Utils.findRequiredViewAsType(source, R.id.tv_no_fans_show, "field 'tv_no_fans_show'", TextView.class);
  }

  /**
   * A subclass that overrides this must call it, or the fields are not released.
   */
  @Override
  @CallSuper
  public void unbind() {
    FansListFragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to the old view tree.
    target.rv_fans_list = null;
    target.tv_fans_rank_1_name = null;
    target.iv_fans_avatar_1 = null;
    target.tv_fans_rank_1_score = null;
    target.ll_fans_rank_one_score = null;
    target.ll_fans_rank_two = null;
    target.iv_fans_avatar_2 = null;
    target.tv_fans_rank_2_name = null;
    target.tv_fans_rank_2_score = null;
    target.tv_fans_rank_2_no = null;
    target.ll_fans_rank_three = null;
    target.iv_fans_avatar_3 = null;
    target.tv_fans_rank_3_name = null;
    target.tv_fans_rank_3_score = null;
    target.tv_fans_rank_3_no = null;
    target.iv_user_head = null;
    target.tv_user_rank = null;
    target.tv_user_contribute = null;
    target.tv_confirm = null;
    target.tv_no_fans_show = null;

    // The listener captures target, so removing it drops the view's last reference to the
    // fragment.
    view7f0804a6.setOnClickListener(null);
    view7f0804a6 = null;
  }
}
