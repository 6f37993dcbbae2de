package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class MentionsToMeFragment_ViewBinding implements Unbinder {
  private MentionsToMeFragment target;

  @UiThread
  public MentionsToMeFragment_ViewBinding(final MentionsToMeFragment target, View source) {
    this.target = target;

    target.cl_mentions = Utils.findRequiredViewAsType(source, R.id.cl_mentions, "field 'cl_mentions'", ConstraintLayout.class);
    target.cl_mentions_to_me = Utils.findRequiredViewAsType(source, R.id.cl_mentions_to_me, "field 'cl_mentions_to_me'", ConstraintLayout.class);
    target.rv_comment_un_read = Utils.findRequiredViewAsType(source, R.id.rv_comment_un_read, "field 'rv_comment_un_read'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MentionsToMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_mentions = null;
    target.cl_mentions_to_me = null;
    target.rv_comment_un_read = null;
    target.swipe_refresh = null;
  }
}
