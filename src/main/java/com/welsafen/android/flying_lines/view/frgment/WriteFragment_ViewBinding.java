/*
 * Stores the fragment's write-list RecyclerView, found by id in the inflated layout, and fails at
 * once if it is missing or of the wrong type. unbind clears that field and throws if called twice.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class WriteFragment_ViewBinding implements Unbinder {
  private WriteFragment target;

  @UiThread
  public WriteFragment_ViewBinding(WriteFragment target, View source) {
    this.target = target;

    target.rv_write_list = Utils.findRequiredViewAsType(source, R.id.rv_write_list, "field 'rv_write_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.rv_write_list = null;
  }
}
