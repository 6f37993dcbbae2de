/*
 * Butter Knife binding for FreeMembershipFragment. The constructor stores six required views in
 * the fragment's fields and attaches debounced click listeners to three views. All three listeners
 * call onCLick, which tells them apart by id. unbind clears the fields, removes the listeners and
 * may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class FreeMembershipFragment_ViewBinding implements Unbinder {
  private FreeMembershipFragment target;

  /**
   * Click targets are held here so unbind can remove their listeners; the two "more" views are
   * only click targets and have no field in the fragment.
   */
  private View tvReceiveClickView;

  private View tvVipMoreClickView;

  private View tvReadAdvanceMoreClickView;

  @UiThread
  public FreeMembershipFragment_ViewBinding(final FreeMembershipFragment fragment, View source) {
    this.target = fragment;

    fragment.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    fragment.rv_vip_free = Utils.findRequiredViewAsType(source, R.id.rv_vip_free, "field 'rv_vip_free'", RecyclerView.class);
    fragment.rvReadAdvance = Utils.findRequiredViewAsType(source, R.id.rv_read_advance, "field 'rvReadAdvance'", RecyclerView.class);
    View view;
    // One lookup serves both the tv_receive field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onCLick'");
    fragment.tv_receive = Utils.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    tvReceiveClickView = view;
    // Debounced like the other two, so a quick double tap on the claim button gives a single
    // onCLick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCLick(p0);
      }
    });
    fragment.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    fragment.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names only the method because this view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_vip_more, "method 'onCLick'");
    tvVipMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_advance_more, "method 'onCLick'");
    tvReadAdvanceMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeMembershipFragment target = this.target;
    // Throws on a repeat call, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_privilege = null;
    target.rv_vip_free = null;
    target.rvReadAdvance = null;
    target.tv_receive = null;
    target.tv_des = null;
    target.tv_title = null;

    // The listeners are removed so the views stop calling back into the fragment after unbind.
    tvReceiveClickView.setOnClickListener(null);
    tvReceiveClickView = null;
    tvVipMoreClickView.setOnClickListener(null);
    tvVipMoreClickView = null;
    tvReadAdvanceMoreClickView.setOnClickListener(null);
    tvReadAdvanceMoreClickView = null;
  }
}
