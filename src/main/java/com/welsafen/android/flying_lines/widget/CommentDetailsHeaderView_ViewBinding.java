/*
 * Connects each annotated field of CommentDetailsHeaderView to its child view by id, and later
 * clears those fields. The constructor looks up every id under the source view and casts the
 * result to the field's type. Utils.findRequiredViewAsType fails with a message naming the field
 * when a view is missing or of another type, so the layout must contain all twelve ids. unbind may
 * run only once; it forgets the target and nulls every field.
 */
package com.welsafen.android.flying_lines.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class CommentDetailsHeaderView_ViewBinding implements Unbinder {
  private CommentDetailsHeaderView target;

  @UiThread
  public CommentDetailsHeaderView_ViewBinding(CommentDetailsHeaderView target) {
    // Passes the header view as its own search root, since its children were inflated directly
    // into it.
    this(target, target);
  }

  @UiThread
  public CommentDetailsHeaderView_ViewBinding(CommentDetailsHeaderView target, View source) {
    // Kept so unbind can reach the fields; a null value marks the binding as already released.
    this.target = target;

    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_comment_like = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'tv_comment_like'", TextView.class);
    target.iv_comment_like = Utils.findRequiredViewAsType(source, R.id.iv_comment_like, "field 'iv_comment_like'", ImageView.class);
    target.tv_comment_date = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tv_comment_date'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_reply_list_title = Utils.findRequiredViewAsType(source, R.id.tv_reply_list_title, "field 'tv_reply_list_title'", TextView.class);
    target.iv_user_level = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'iv_user_level'", ImageView.class);
    target.iv_user_rank = Utils.findRequiredViewAsType(source, R.id.iv_user_rank, "field 'iv_user_rank'", ImageView.class);
    target.iv_comment_top = Utils.findRequiredViewAsType(source, R.id.iv_comment_top, "field 'iv_comment_top'", ImageView.class);
    target.cl_editor = Utils.findRequiredViewAsType(source, R.id.cl_editor, "field 'cl_editor'", ConstraintLayout.class);
    target.tv_editor_reply = Utils.findRequiredViewAsType(source, R.id.tv_editor_reply, "field 'tv_editor_reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsHeaderView target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the header's references to its child views.
    target.iv_user_avatar = null;
    target.tv_user_name = null;
    target.tv_comment_like = null;
    target.iv_comment_like = null;
    target.tv_comment_date = null;
    target.tv_comment_content = null;
    target.tv_reply_list_title = null;
    target.iv_user_level = null;
    target.iv_user_rank = null;
    target.iv_comment_top = null;
    target.cl_editor = null;
    target.tv_editor_reply = null;
  }
}
