/*
 * Connects DownLoadFragment's annotated fields to views in its layout by id and routes clicks on
 * the download button to its onClick method. unbind later clears those fields and the listener
 * again.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
  private DownLoadFragment target;

  /**
   * Holds the download button so unbind can remove its click listener.
   */
  private View view7f0804c1;

  @UiThread
  public DownLoadFragment_ViewBinding(final DownLoadFragment target, View source) {
    this.target = target;

    View view;
    target.rv_download_list = Utils.findRequiredViewAsType(source, R.id.rv_download_list, "field 'rv_download_list'", RecyclerView.class);
    target.ll_down = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'll_down'", LinearLayout.class);
    target.tv_download_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_download_all_chapter, "field 'tv_download_all_chapter'", TextView.class);
    target.tv_download_all_sp = Utils.findRequiredViewAsType(source, R.id.tv_download_all_sp, "field 'tv_download_all_sp'", TextView.class);
    target.tv_user_sp = Utils.findRequiredViewAsType(source, R.id.tv_user_sp, "field 'tv_user_sp'", TextView.class);
    target.tv_download_no_balance = Utils.findRequiredViewAsType(source, R.id.tv_download_no_balance, "field 'tv_download_no_balance'", TextView.class);
    // The button is looked up once, stored as a field and used as the click source; castView
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_download_btn, "field 'tv_download_btn' and method 'onClick'");
    target.tv_download_btn = Utils.castView(view, R.id.tv_download_btn, "field 'tv_download_btn'", TextView.class);
    view7f0804c1 = view;
    // DebouncingOnClickListener drops fast repeat clicks before passing the click to onClick.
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
    DownLoadFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_download_list = null;
    target.ll_down = null;
    target.tv_download_all_chapter = null;
    target.tv_download_all_sp = null;
    target.tv_user_sp = null;
    target.tv_download_no_balance = null;
    target.tv_download_btn = null;

    view7f0804c1.setOnClickListener(null);
    view7f0804c1 = null;
  }
}
