/*
 * Wires LibraryManageFragment to its layout by looking up each annotated view by id and casting it
 * into the matching field. Clicks on the remove and download bars go to the fragment's onClick.
 * unbind clears the fields and the listeners and must run at most once per binding.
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

public class LibraryManageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private LibraryManageFragment target;

  /**
   * Kept so unbind can detach the remove bar's click listener.
   */
  private View view7f0802d8;

  /**
   * Kept so unbind can detach the download bar's click listener.
   */
  private View view7f0802a7;

  @UiThread
  public LibraryManageFragment_ViewBinding(LibraryManageFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing from the layout or the view has another type.
    target.rv_library = Utils.findRequiredViewAsType(source, R.id.rv_library, "field 'rv_library'", RecyclerView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remove, "field 'll_remove' and method 'onClick'");
    target.ll_remove = Utils.castView(view, R.id.ll_remove, "field 'll_remove'", LinearLayout.class);
    view7f0802d8 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_download = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_download'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'onClick'");
    target.ll_download = Utils.castView(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    view7f0802a7 = view;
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
    LibraryManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_library = null;
    target.tv_remove = null;
    target.ll_remove = null;
    target.tv_download = null;
    target.ll_download = null;

    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
  }
}
