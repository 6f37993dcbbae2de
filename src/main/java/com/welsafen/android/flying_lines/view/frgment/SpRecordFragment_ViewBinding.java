/*
 * Fills six view fields of the fragment from the inflated layout and sends clicks on iv_sp_help
 * and tv_get_more to its onClick. The clickable views are kept so unbind can remove their
 * listeners. unbind clears the target first, so calling it twice throws IllegalStateException.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welsafen.android.flying_lines.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpRecordFragment_ViewBinding implements Unbinder {
  private SpRecordFragment target;

  private View ivSpHelpView;

  private View tvGetMoreView;

  @UiThread
  public SpRecordFragment_ViewBinding(final SpRecordFragment target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.abl_sp_record_header = Utils.findRequiredViewAsType(source, R.id.abl_sp_record_header, "field 'abl_sp_record_header'", AppBarLayout.class);
    View view;
    // One lookup serves both the field and the click listener; the message names both so a missing
    // view reports each use.
    view = Utils.findRequiredView(source, R.id.iv_sp_help, "field 'iv_sp_help' and method 'onClick'");
    target.iv_sp_help = Utils.castView(view, R.id.iv_sp_help, "field 'iv_sp_help'", ImageView.class);
    ivSpHelpView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_current_sp = Utils.findRequiredViewAsType(source, R.id.tv_current_sp, "field 'tv_current_sp'", TextView.class);
    target.tv_sp_notify = Utils.findRequiredViewAsType(source, R.id.tv_sp_notify, "field 'tv_sp_notify'", TextView.class);
    // tv_get_more is bound only for its click; the fragment has no field for it, so only the
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_get_more, "method 'onClick'");
    tvGetMoreView = view;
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
    SpRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.magicIndicator = null;
    target.abl_sp_record_header = null;
    target.iv_sp_help = null;
    target.tv_current_sp = null;
    target.tv_sp_notify = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it in memory after unbind.
    ivSpHelpView.setOnClickListener(null);
    ivSpHelpView = null;
    tvGetMoreView.setOnClickListener(null);
    tvGetMoreView = null;
  }
}
