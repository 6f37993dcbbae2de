/*
 * Fills the three view fields of LikesToMeFragment from its inflated layout and clears them on
 * unbind. Each lookup finds the id under source and casts it to the field's type, failing with the
 * quoted field name if a view is missing or of the wrong class. unbind drops the fragment
 * reference first and then nulls every bound field.
 */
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

public class LikesToMeFragment_ViewBinding implements Unbinder {
  private LikesToMeFragment target;

  @UiThread
  public LikesToMeFragment_ViewBinding(LikesToMeFragment target, View source) {
    this.target = target;

    target.rv_likes_un_read = Utils.findRequiredViewAsType(source, R.id.rv_likes_un_read, "field 'rv_likes_un_read'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.cl_like_to_me = Utils.findRequiredViewAsType(source, R.id.cl_like_to_me, "field 'cl_like_to_me'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesToMeFragment target = this.target;
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_likes_un_read = null;
    target.swipe_refresh = null;
    target.cl_like_to_me = null;
  }
}
