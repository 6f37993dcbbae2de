/*
 * Butter Knife binder for ComicReadFragment. The constructor looks up the reader's list, menu,
 * settings, drawer, navigation and catalogue-header views and assigns them to the fragment's
 * fields. It attaches a debouncing click listener to eight views, and each one forwards to the
 * same target.onClick. Five of those views are also stored in fields, while the other three are
 * only clickable. unbind nulls every field, detaches all eight listeners and drops the target, and
 * it may run only once.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.reader.ComicMenuView;
import com.welsafen.android.flying_lines.widget.reader.ComicSettingView;

public class ComicReadFragment_ViewBinding implements Unbinder {
  private ComicReadFragment target;

  /**
   * These eight references exist only so unbind can detach each listener; none is handed to the
   * fragment.
   */
  private View chapterSortView;

  private View subscribeView;

  private View chapterCommentView;

  private View settingView;

  private View catalogueView;

  private View backView;

  private View catalogueHeaderView;

  private View shareView;

  @UiThread
  public ComicReadFragment_ViewBinding(final ComicReadFragment target, View source) {
    this.target = target;

    target.rv_comic_list = Utils.findRequiredViewAsType(source, R.id.rv_comic_list, "field 'rv_comic_list'", RecyclerView.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", ComicMenuView.class);
    target.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", ComicSettingView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    target.iv_book_pic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pic'", NovelCoverView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_all_chapter, "field 'tv_book_all_chapter'", TextView.class);
    target.tv_book_read_progress = Utils.findRequiredViewAsType(source, R.id.tv_book_read_progress, "field 'tv_book_read_progress'", TextView.class);
    View view;
    // Bound both as a field and as a click source, so the view is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_chapter_sort, "field 'iv_chapter_sort' and method 'onClick'");
    target.iv_chapter_sort = Utils.castView(view, R.id.iv_chapter_sort, "field 'iv_chapter_sort'", ImageView.class);
    chapterSortView = view;
    // All eight listeners call the one onClick with the clicked view, so that method can tell the
    // sources apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A separate list from rv_comic_list, bound from its own id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'iv_subscribe' and method 'onClick'");
    target.iv_subscribe = Utils.castView(view, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chapter_comment, "field 'tv_chapter_comment' and method 'onClick'");
    target.tv_chapter_comment = Utils.castView(view, R.id.tv_chapter_comment, "field 'tv_chapter_comment'", TextView.class);
    chapterCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only views: no fragment field is set, and the fragment reaches them only through the
    // view passed to onClick.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_catalogue, "method 'onClick'");
    catalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The catalogue header is a whole layout made clickable, not a single image or text view.
    view = Utils.findRequiredView(source, R.id.cl_catalogue_header, "method 'onClick'");
    catalogueHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    shareView = view;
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
    ComicReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above.
    this.target = null;

    // Only the thirteen views assigned in the constructor are cleared here; the click-only views
    // never had fragment fields.
    target.rv_comic_list = null;
    target.mMenuView = null;
    target.mSettingView = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.iv_book_pic = null;
    target.tv_book_name = null;
    target.tv_book_all_chapter = null;
    target.tv_book_read_progress = null;
    target.iv_chapter_sort = null;
    target.mRecyclerView = null;
    target.iv_subscribe = null;
    target.tv_chapter_comment = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment after unbinding.
    chapterSortView.setOnClickListener(null);
    chapterSortView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    chapterCommentView.setOnClickListener(null);
    chapterCommentView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    catalogueView.setOnClickListener(null);
    catalogueView = null;
    backView.setOnClickListener(null);
    backView = null;
    catalogueHeaderView.setOnClickListener(null);
    catalogueHeaderView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
