/*
 * Binds the views of a NewNovelReadFragment layout to the fragment's fields and sends taps on nine
 * views to the fragment's single onClick; unbind undoes all of it. The constructor runs on the UI
 * thread with the inflated root as source. Every lookup is required, so a missing id or a view of
 * the wrong class fails at bind time instead of leaving a null field. The nine clickable views are
 * also held here, so unbind can detach their listeners after the fragment's fields are cleared.
 * unbind may run only once per binding.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.reader.MenuView;
import com.welsafen.android.flying_lines.widget.reader.NovelSettingMoreView;
import com.welsafen.android.flying_lines.widget.reader.NovelSettingRootView;

public class NewNovelReadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private NewNovelReadFragment target;

  /**
   * The clickable views are kept here, including three that also sit in fragment fields. This lets
   * unbind still reach them to clear listeners after those fields are nulled.
   */
  private View viewSetting;

  private View viewReaderCatalogue;

  private View viewMore;

  private View viewBack;

  private View viewDownload;

  private View viewChapterSort;

  private View viewCatalogueHeader;

  private View viewSubscribe;

  private View viewChapterComment;

  @UiThread
  public NewNovelReadFragment_ViewBinding(final NewNovelReadFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a cast field and a click listener.
    View view;
    // findRequiredViewAsType looks the id up under source and casts the result. The quoted text
    // names the field in the error raised when the id is absent or the class does not match.
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", MenuView.class);
    target.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", NovelSettingRootView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_book_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_all_chapter, "field 'tv_book_all_chapter'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    // Looked up untyped first, so the same View can be cast into the field, remembered for unbind,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_chapter_comment, "field 'tv_chapter_comment' and method 'onClick'");
    target.tv_chapter_comment = Utils.castView(view, R.id.tv_chapter_comment, "field 'tv_chapter_comment'", TextView.class);
    viewChapterComment = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a quick double
    // tap reaches onClick only once. Every binding calls the same onClick, which has to tell the
    // views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subscribe, "field 'iv_subscribe' and method 'onClick'");
    target.iv_subscribe = Utils.castView(view, R.id.iv_subscribe, "field 'iv_subscribe'", ImageView.class);
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chapter_sort, "field 'iv_chapter_sort' and method 'onClick'");
    target.iv_chapter_sort = Utils.castView(view, R.id.iv_chapter_sort, "field 'iv_chapter_sort'", ImageView.class);
    viewChapterSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_book_pic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pic'", NovelCoverView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.more_view, "field 'moreView'", NovelSettingMoreView.class);
    target.tv_book_read_progress = Utils.findRequiredViewAsType(source, R.id.tv_book_read_progress, "field 'tv_book_read_progress'", TextView.class);
    target.reader_content = Utils.findRequiredViewAsType(source, R.id.reader_content, "field 'reader_content'", ContentView.class);
    // The views from here on only get the click handler; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reader_catalogue, "method 'onClick'");
    viewReaderCatalogue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_catalogue_header, "method 'onClick'");
    viewCatalogueHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the steps below can still reach the
    // fragment.
    NewNovelReadFragment target = this.target;
    // A second call finds target null and throws, so unbind runs exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the fragment holding no views of this layout after
    // unbinding.
    target.mMenuView = null;
    target.mSettingView = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mRecyclerView = null;
    target.tv_book_all_chapter = null;
    target.tv_book_name = null;
    target.tv_chapter_comment = null;
    target.iv_subscribe = null;
    target.iv_chapter_sort = null;
    target.iv_book_pic = null;
    target.moreView = null;
    target.tv_book_read_progress = null;
    target.reader_content = null;

    // Listeners are removed before the views are forgotten. Otherwise the views would keep the
    // anonymous listeners, and those hold the fragment.
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewReaderCatalogue.setOnClickListener(null);
    viewReaderCatalogue = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewChapterSort.setOnClickListener(null);
    viewChapterSort = null;
    viewCatalogueHeader.setOnClickListener(null);
    viewCatalogueHeader = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewChapterComment.setOnClickListener(null);
    viewChapterComment = null;
  }
}
