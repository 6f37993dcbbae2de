/*
 * Connects NovelRmdActivity to its layout. The constructor looks up each view by id in source,
 * casts it and stores it in the activity's fields, and gives the five clickable views a debouncing
 * listener that forwards to target.onClick. Those five views are also kept here so that unbind can
 * detach their listeners. unbind nulls the target first, so a second call throws, and then clears
 * every bound field and listener.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.WrapContentHeightViewPager;

public class NovelRmdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NovelRmdActivity target;

  /**
   * The five click views are kept only so unbind can remove the listeners set on them.
   */
  private View subChapterClickView;
  private View addLibraryClickView;
  private View nextChapterClickView;
  private View backClickView;
  private View libClickView;

  @UiThread
  public NovelRmdActivity_ViewBinding(NovelRmdActivity target) {
    // Given only the activity, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelRmdActivity_ViewBinding(NovelRmdActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type; the string names
    // the field in that error.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.vp_novel_rmd = Utils.findRequiredViewAsType(source, R.id.vp_novel_rmd, "field 'vp_novel_rmd'", WrapContentHeightViewPager.class);
    target.tv_novel_status = Utils.findRequiredViewAsType(source, R.id.tv_novel_status, "field 'tv_novel_status'", TextView.class);
    View view;
    // For clickable views, the plain view is found first and then cast for the field, and that
    // same object keeps the listener.
    view = Utils.findRequiredView(source, R.id.iv_sub_chapter, "field 'iv_sub_chapter' and method 'onClick'");
    target.iv_sub_chapter = Utils.castView(view, R.id.iv_sub_chapter, "field 'iv_sub_chapter'", ImageView.class);
    subChapterClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, then
    // calls onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_chapter_name = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tv_chapter_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_chapter_data = Utils.findRequiredViewAsType(source, R.id.tv_chapter_data, "field 'tv_chapter_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tv_add_library' and method 'onClick'");
    target.tv_add_library = Utils.castView(view, R.id.tv_add_library, "field 'tv_add_library'", TextView.class);
    addLibraryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_chapter, "field 'tv_next_chapter' and method 'onClick'");
    target.tv_next_chapter = Utils.castView(view, R.id.tv_next_chapter, "field 'tv_next_chapter'", TextView.class);
    nextChapterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_add_library = Utils.findRequiredViewAsType(source, R.id.ll_add_library, "field 'll_add_library'", LinearLayout.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lib, "field 'ivLib' and method 'onClick'");
    // iv_lib is cast to TextView to match the type of the ivLib field.
    target.ivLib = Utils.castView(view, R.id.iv_lib, "field 'ivLib'", TextView.class);
    libClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'scv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelRmdActivity target = this.target;
    // Because target is cleared before any other work, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.vp_novel_rmd = null;
    target.tv_novel_status = null;
    target.iv_sub_chapter = null;
    target.tv_chapter_name = null;
    target.tv_author = null;
    target.tv_chapter_data = null;
    target.tv_add_library = null;
    target.tv_next_chapter = null;
    target.ll_add_library = null;
    target.ll_recommend = null;
    target.ivBack = null;
    target.ivLib = null;
    target.scv = null;

    // The listeners capture target, so removing them means the views no longer hold the activity
    // after unbinding.
    subChapterClickView.setOnClickListener(null);
    subChapterClickView = null;
    addLibraryClickView.setOnClickListener(null);
    addLibraryClickView = null;
    nextChapterClickView.setOnClickListener(null);
    nextChapterClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    libClickView.setOnClickListener(null);
    libClickView = null;
  }
}
