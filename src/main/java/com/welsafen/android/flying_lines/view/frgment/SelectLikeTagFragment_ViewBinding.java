/*
 * Connects SelectLikeTagFragment's fields and click handler to its inflated layout, and later
 * disconnects them. The constructor looks up the tag flow layout, the go button and the skip text,
 * and fails if any is absent. Both clicks go through debouncing listeners to the fragment's
 * onClick. unbind undoes all of this and may run only once per binding.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.flowlayout.TagFlowLayout;

public class SelectLikeTagFragment_ViewBinding implements Unbinder {
  private SelectLikeTagFragment target;

  private View btnGoToView;
  private View tvSkipView;

  @UiThread
  public SelectLikeTagFragment_ViewBinding(final SelectLikeTagFragment target, View source) {
    this.target = target;

    View view;
    target.fl_like_tag = Utils.findRequiredViewAsType(source, R.id.fl_like_tag, "field 'fl_like_tag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_go_to, "field 'btn_go_to' and method 'onClick'");
    target.btn_go_to = Utils.castView(view, R.id.btn_go_to, "field 'btn_go_to'", Button.class);
    // Kept only so unbind can remove the listener. The skip view has no fragment field, so its
    // reference below is its only handle.
    btnGoToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    tvSkipView = view;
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
    SelectLikeTagFragment target = this.target;
    // A second unbind throws rather than passing silently, since the target is already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_like_tag = null;
    target.btn_go_to = null;

    btnGoToView.setOnClickListener(null);
    btnGoToView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
