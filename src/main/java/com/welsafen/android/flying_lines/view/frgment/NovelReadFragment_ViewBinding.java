package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.view.ViewStub;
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
import com.welsafen.android.flying_lines.widget.reader.NewSettingView;

public class NovelReadFragment_ViewBinding implements Unbinder {
  private NovelReadFragment target;

  private View viewSetting;

  private View viewReaderCatalogue;

  private View viewDownload;

  private View viewSubscribe;

  private View viewShare;

  private View viewCatalogueHeader;

  private View viewBack;

  private View viewChapterSort;

  private View viewChapterComment;

  @UiThread
  public NovelReadFragment_ViewBinding(final NovelReadFragment target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigationView'", NavigationView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_book_pic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pic'", NovelCoverView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_all_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_all_chapter, "field 'tv_book_all_chapter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chapter_comment, "field 'tv_chapter_comment' and method 'onClick'");
    target.tv_chapter_comment = Utils.castView(view, R.id.tv_chapter_comment, "field 'tv_chapter_comment'", TextView.class);
    viewChapterComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'mMenuView'", MenuView.class);
    target.mSettingView = Utils.findRequiredViewAsType(source, R.id.setting_view, "field 'mSettingView'", NewSettingView.class);
    target.tv_book_read_progress = Utils.findRequiredViewAsType(source, R.id.tv_book_read_progress, "field 'tv_book_read_progress'", TextView.class);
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
    target.stub_read_guide = Utils.findRequiredViewAsType(source, R.id.stub_read_guide, "field 'stub_read_guide'", ViewStub.class);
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
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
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
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    NovelReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mRecyclerView = null;
    target.iv_book_pic = null;
    target.tv_book_name = null;
    target.tv_book_all_chapter = null;
    target.tv_chapter_comment = null;
    target.mMenuView = null;
    target.mSettingView = null;
    target.tv_book_read_progress = null;
    target.iv_subscribe = null;
    target.iv_chapter_sort = null;
    target.stub_read_guide = null;

    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewReaderCatalogue.setOnClickListener(null);
    viewReaderCatalogue = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCatalogueHeader.setOnClickListener(null);
    viewCatalogueHeader = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChapterSort.setOnClickListener(null);
    viewChapterSort = null;
    viewChapterComment.setOnClickListener(null);
    viewChapterComment = null;
  }
}
