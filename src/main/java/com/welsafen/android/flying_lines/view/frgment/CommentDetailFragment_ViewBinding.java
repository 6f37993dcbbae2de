/*
 * Connects CommentDetailFragment's annotated view fields and its onClick method to views found
 * under a given root, and clears them again on unbind. The constructor assigns each required view
 * and wires ll_edit_comment through a DebouncingOnClickListener, and unbind nulls those fields and
 * removes that listener.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.CommentDetailsHeaderView;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  private CommentDetailFragment target;

  /**
   * Kept so unbind can detach the click listener it was given.
   */
  private View editCommentView;

  @UiThread
  public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
    this.target = target;

    View view;
    // The quoted field description goes into the error raised when the id is missing or has
    // another view type.
    target.rv_comment_list = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rv_comment_list'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.tv_edit_comment = Utils.findRequiredViewAsType(source, R.id.tv_edit_comment, "field 'tv_edit_comment'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.custom_details_header, "field 'headerView'", CommentDetailsHeaderView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_comment, "method 'onClick'");
    editCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comment_list = null;
    target.swipe_refresh = null;
    target.tv_edit_comment = null;
    target.headerView = null;
    target.ll_header = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    editCommentView.setOnClickListener(null);
    editCommentView = null;
  }
}
