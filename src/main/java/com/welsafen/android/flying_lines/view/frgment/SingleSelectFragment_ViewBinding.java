/*
 * Holds the fragment and fills its rv_select_list field from the inflated layout. unbind clears
 * that field, and it clears the target first, so a second unbind throws IllegalStateException.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class SingleSelectFragment_ViewBinding implements Unbinder {
  private SingleSelectFragment target;

  @UiThread
  public SingleSelectFragment_ViewBinding(SingleSelectFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id, or the view is not a RecyclerView, the lookup throws
    // instead of leaving the field null.
    target.rv_select_list = Utils.findRequiredViewAsType(source, R.id.rv_select_list, "field 'rv_select_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_list = null;
  }
}
