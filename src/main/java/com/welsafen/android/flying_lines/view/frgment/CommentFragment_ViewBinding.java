/*
 * Binds CommentFragment to its layout in the ButterKnife style: the constructor finds the
 * indicator and pager and routes taps on the edit button to onClick. unbind clears these
 * references and may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View editCommentView;

  @UiThread
  public CommentFragment_ViewBinding(final CommentFragment fragment, View source) {
    target = fragment;

    View view;
    fragment.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    fragment.vp_comment_list = Utils.findRequiredViewAsType(source, R.id.vp_comment_list, "field 'vp_comment_list'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_comment, "method 'onClick'");
    editCommentView = view;
    // The debouncing listener drops rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.vp_comment_list = null;

    editCommentView.setOnClickListener(null);
    editCommentView = null;
  }
}
