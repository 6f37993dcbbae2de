/*
 * Binds the fragment's RecyclerView and no-data LinearLayout from the inflated view into its
 * fields. The constructor looks up each id as a required view of the given type. unbind nulls
 * those fields and throws IllegalStateException if it is called a second time.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;

public class RecordListFragment_ViewBinding implements Unbinder {
  private RecordListFragment target;

  @UiThread
  public RecordListFragment_ViewBinding(RecordListFragment target, View source) {
    // Kept so unbind can clear the same fields; setting it to null later marks the bindings as
    // cleared.
    this.target = target;

    target.rv_sp_record_list = Utils.findRequiredViewAsType(source, R.id.rv_sp_record_list, "field 'rv_sp_record_list'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sp_record_list = null;
    target.ll_no_data = null;
  }
}
