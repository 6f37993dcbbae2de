/*
 * Wires a BookFragment's views: it fills seventeen view fields from the root view and routes
 * clicks on the history and manage icons to the fragment's onClick. The binder keeps the two
 * clickable views in its own fields so that unbind can detach their listeners. unbind nulls every
 * field it set and throws if it is called a second time.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, because the fragment has no field
   * for it.
   */
  private View viewBookHistory;

  /**
   * Same role as viewBookHistory, for the manage icon.
   */
  private View viewBookManage;

  @UiThread
  public BookFragment_ViewBinding(final BookFragment fragment, View source) {
    target = fragment;

    // Reused for each of the two clickable lookups.
    View view;
    fragment.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    fragment.rv_book_library = Utils.findRequiredViewAsType(source, R.id.rv_book_library, "field 'rv_book_library'", RecyclerView.class);
    fragment.ll_book_recommend = Utils.findRequiredViewAsType(source, R.id.ll_book_recommend, "field 'll_book_recommend'", LinearLayout.class);
    fragment.rv_book_recommend = Utils.findRequiredViewAsType(source, R.id.rv_book_recommend, "field 'rv_book_recommend'", RecyclerView.class);
    fragment.ll_book_filter = Utils.findRequiredViewAsType(source, R.id.ll_book_filter, "field 'll_book_filter'", LinearLayout.class);
    fragment.rg_book_filter = Utils.findRequiredViewAsType(source, R.id.rg_book_filter, "field 'rg_book_filter'", RadioGroup.class);
    // The type check here uses the custom NovelCoverView class, so the layout must declare that
    // exact widget type or a subclass.
    fragment.iv_novel_img = Utils.findRequiredViewAsType(source, R.id.iv_novel_img, "field 'iv_novel_img'", NovelCoverView.class);
    fragment.tv_novel_name = Utils.findRequiredViewAsType(source, R.id.tv_novel_name, "field 'tv_novel_name'", TextView.class);
    fragment.cl_book_recommend = Utils.findRequiredViewAsType(source, R.id.cl_book_recommend, "field 'cl_book_recommend'", ConstraintLayout.class);
    fragment.iv_check_in_title = Utils.findRequiredViewAsType(source, R.id.iv_check_in_title, "field 'iv_check_in_title'", ImageView.class);
    fragment.tv_check_in_day = Utils.findRequiredViewAsType(source, R.id.tv_check_in_day, "field 'tv_check_in_day'", TextView.class);
    fragment.tv_check_in = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tv_check_in'", TextView.class);
    fragment.tv_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tv_remain_time'", TextView.class);
    fragment.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    fragment.tv_free_text = Utils.findRequiredViewAsType(source, R.id.tv_free_text, "field 'tv_free_text'", TextView.class);
    fragment.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    fragment.ll_remain_time = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'll_remain_time'", LinearLayout.class);
    // findRequiredView does no type check; the description names the bound method in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.iv_book_history, "method 'onClick'");
    viewBookHistory = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards the
    // tapped view so that fragment.onClick can tell the two icons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // The manage icon shares the same onClick handler as the history icon.
    view = Utils.findRequiredView(source, R.id.iv_book_manage, "method 'onClick'");
    viewBookManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.rv_book_library = null;
    target.ll_book_recommend = null;
    target.rv_book_recommend = null;
    target.ll_book_filter = null;
    target.rg_book_filter = null;
    target.iv_novel_img = null;
    target.tv_novel_name = null;
    target.cl_book_recommend = null;
    target.iv_check_in_title = null;
    target.tv_check_in_day = null;
    target.tv_check_in = null;
    target.tv_remain_time = null;
    target.tv_unit = null;
    target.tv_free_text = null;
    target.iv_right = null;
    target.ll_remain_time = null;

    // Removing the listeners drops their captured references to the fragment before the view
    // fields are cleared.
    viewBookHistory.setOnClickListener(null);
    viewBookHistory = null;
    viewBookManage.setOnClickListener(null);
    viewBookManage = null;
  }
}
