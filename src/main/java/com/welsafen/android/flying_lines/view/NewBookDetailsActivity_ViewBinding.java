/*
 * Binds the book-details screen of NewBookDetailsActivity. The constructor finds each view by id
 * and casts it into the activity's field. For the fifteen clickable views it also attaches a
 * debouncing listener that forwards to target.onClick. Four of these (iv_black, iv_fenxiang,
 * ll_book_last_chapter, ll_book_fans_list) are clickable but have no field in the activity, so
 * only the private reference here keeps them. unbind reverses everything once: it nulls the
 * activity's fields and then removes all fifteen listeners.
 */
package com.welsafen.android.flying_lines.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;
import com.welsafen.android.flying_lines.widget.ScrollViewPager;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;

public class NewBookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private NewBookDetailsActivity target;

  /**
   * One field per clickable view, read only by unbind so it can remove that view's listener.
   */
  private View viewBack;

  /**
   * viewBlack, viewFenxiang, viewBookLastChapter and viewBookFansList have no matching field in
   * the activity, so these are their only references in the binding.
   */
  private View viewBlack;

  private View viewShare;

  private View viewFenxiang;

  private View viewAddLibrary;

  private View viewDownload;

  private View viewReadBook;

  private View viewReviewComment;

  private View viewComment;

  private View viewAllReviews;

  private View viewBookLastChapter;

  private View viewBookFantasy;

  private View viewBookFansList;

  private View viewVoteSp;

  private View viewSendGifts;

  @UiThread
  public NewBookDetailsActivity_ViewBinding(NewBookDetailsActivity target) {
    // Binds against the window's decor view, so every id below has to exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBookDetailsActivity_ViewBinding(final NewBookDetailsActivity target, View source) {
    this.target = target;

    // A single scratch variable is reused for each clickable view. Its value is copied into the
    // matching private field before the next lookup overwrites it.
    View view;
    // If iv_back is missing, findRequiredView throws IllegalStateException naming both the field
    // and onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    // The anonymous listener captures target, which is why the parameter is final and why unbind
    // has to remove the listener again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share icon is bound the same way and sends its clicks to the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id iv_book_pic binds to the field iv_book_pics and holds a ViewPager. The error
    // description uses the field name, not the id.
    target.iv_book_pics = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'iv_book_pics'", ViewPager.class);
    // The cast fails with IllegalStateException if the layout puts any other class than
    // NovelCoverView, or a subclass, at this id.
    target.iv_book_picx = Utils.findRequiredViewAsType(source, R.id.iv_book_picx, "field 'iv_book_picx'", NovelCoverView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tv_add_library' and method 'onClick'");
    // tv_add_library is an ImageView whatever its prefix suggests; the cast checks the real class,
    // so changing the layout to a TextView would break binding.
    target.tv_add_library = Utils.castView(view, R.id.tv_add_library, "field 'tv_add_library'", ImageView.class);
    viewAddLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_review_comment, "field 'iv_review_comment' and method 'onClick'");
    // A clickable ImageView, bound with a field as well as a listener.
    target.iv_review_comment = Utils.castView(view, R.id.iv_review_comment, "field 'iv_review_comment'", ImageView.class);
    viewReviewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display fields; the activity fills them in, and they get no listener.
    target.tv_title_book_name = Utils.findRequiredViewAsType(source, R.id.tv_title_book_name, "field 'tv_title_book_name'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    // The cast requires FoldTextView or a subclass, not a plain TextView.
    target.tv_book_des = Utils.findRequiredViewAsType(source, R.id.tv_book_des, "field 'tv_book_des'", FoldTextView.class);
    // tv_book_fantasy is both filled in and clickable, so it gets a field and a listener.
    view = Utils.findRequiredView(source, R.id.tv_book_fantasy, "field 'tv_book_fantasy' and method 'onClick'");
    target.tv_book_fantasy = Utils.castView(view, R.id.tv_book_fantasy, "field 'tv_book_fantasy'", TextView.class);
    viewBookFantasy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_book_lasted_chapter = Utils.findRequiredViewAsType(source, R.id.tv_book_lasted_chapter, "field 'tv_book_lasted_chapter'", TextView.class);
    target.tv_rating_num = Utils.findRequiredViewAsType(source, R.id.tv_rating_num, "field 'tv_rating_num'", TextView.class);
    target.tv_book_sub_num = Utils.findRequiredViewAsType(source, R.id.tv_book_sub_num, "field 'tv_book_sub_num'", TextView.class);
    target.tv_book_browse_num = Utils.findRequiredViewAsType(source, R.id.tv_book_browse_num, "field 'tv_book_browse_num'", TextView.class);
    // A plain ScrollView in the layout would fail this cast; the ObservableScrollView subclass is
    // required.
    target.sv_book_details = Utils.findRequiredViewAsType(source, R.id.sv_book_details, "field 'sv_book_details'", ObservableScrollView.class);
    target.iv_book_bg = Utils.findRequiredViewAsType(source, R.id.iv_book_bg, "field 'iv_book_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onClick'");
    // tv_download is cast to ImageView, like tv_add_library.
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_book, "field 'll_read_book' and method 'onClick'");
    // A tap anywhere in this LinearLayout that no child takes reaches onClick with the layout as
    // the view.
    target.ll_read_book = Utils.castView(view, R.id.ll_read_book, "field 'll_read_book'", LinearLayout.class);
    viewReadBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    // The comment row is bound like the read-book row: a LinearLayout with a field and a listener.
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_read_book = Utils.findRequiredViewAsType(source, R.id.tv_read_book, "field 'tv_read_book'", TextView.class);
    target.tv_limit_free_time = Utils.findRequiredViewAsType(source, R.id.tv_limit_free_time, "field 'tv_limit_free_time'", TextView.class);
    target.cl_book_details_top = Utils.findRequiredViewAsType(source, R.id.cl_book_details_top, "field 'cl_book_details_top'", ConstraintLayout.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    // cl_detail_top_sc is a ScrollViewPager despite its cl_ prefix.
    target.cl_detail_top_sc = Utils.findRequiredViewAsType(source, R.id.cl_detail_top_sc, "field 'cl_detail_top_sc'", ScrollViewPager.class);
    target.tv_chapter_lasted_date = Utils.findRequiredViewAsType(source, R.id.tv_chapter_lasted_date, "field 'tv_chapter_lasted_date'", TextView.class);
    target.tv_gifts_received = Utils.findRequiredViewAsType(source, R.id.tv_gifts_received, "field 'tv_gifts_received'", TextView.class);
    target.tv_votes = Utils.findRequiredViewAsType(source, R.id.tv_votes, "field 'tv_votes'", TextView.class);
    // Only bound here; filling and flipping the gift list is left to the activity.
    target.vf_gift_list = Utils.findRequiredViewAsType(source, R.id.vf_gift_list, "field 'vf_gift_list'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.tv_send_gifts, "field 'tv_send_gifts' and method 'onClick'");
    // The send-gifts and vote buttons below both go through the shared onClick.
    target.tv_send_gifts = Utils.castView(view, R.id.tv_send_gifts, "field 'tv_send_gifts'", TextView.class);
    viewSendGifts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vote_sp, "field 'tv_vote_sp' and method 'onClick'");
    target.tv_vote_sp = Utils.castView(view, R.id.tv_vote_sp, "field 'tv_vote_sp'", TextView.class);
    viewVoteSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_details_sub_vip is a RelativeLayout, not an ImageView, despite its prefix.
    target.iv_details_sub_vip = Utils.findRequiredViewAsType(source, R.id.iv_details_sub_vip, "field 'iv_details_sub_vip'", RelativeLayout.class);
    target.iv_vip_guanggao = Utils.findRequiredViewAsType(source, R.id.iv_vip_guanggao, "field 'iv_vip_guanggao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_reviews, "field 'tv_all_reviews' and method 'onClick'");
    // The all-reviews link has a listener, but the review count next to it does not.
    target.tv_all_reviews = Utils.castView(view, R.id.tv_all_reviews, "field 'tv_all_reviews'", TextView.class);
    viewAllReviews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_all_review_num = Utils.findRequiredViewAsType(source, R.id.tv_all_review_num, "field 'tv_all_review_num'", TextView.class);
    // The RecyclerViews are only looked up; their adapters and layout managers are set elsewhere.
    target.rv_book_review = Utils.findRequiredViewAsType(source, R.id.rv_book_review, "field 'rv_book_review'", RecyclerView.class);
    target.rv_book_tags = Utils.findRequiredViewAsType(source, R.id.rv_book_tags, "field 'rv_book_tags'", RecyclerView.class);
    target.ll_book_tags = Utils.findRequiredViewAsType(source, R.id.ll_book_tags, "field 'll_book_tags'", LinearLayout.class);
    target.rv_book_other_reading = Utils.findRequiredViewAsType(source, R.id.rv_book_other_reading, "field 'rv_book_other_reading'", RecyclerView.class);
    target.rv_book_fans_list = Utils.findRequiredViewAsType(source, R.id.rv_book_fans_list, "field 'rv_book_fans_list'", RecyclerView.class);
    target.ll_book_other_title = Utils.findRequiredViewAsType(source, R.id.ll_book_other_title, "field 'll_book_other_title'", LinearLayout.class);
    target.tv_vip_user = Utils.findRequiredViewAsType(source, R.id.tv_vip_user, "field 'tv_vip_user'", TextView.class);
    // Only a method is bound at this id, so the description names no field, no cast is made, and
    // any View type is accepted.
    view = Utils.findRequiredView(source, R.id.iv_black, "method 'onClick'");
    // Kept only for unbind, since the activity holds no field for this view.
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only binding as iv_black: no field in the activity and no type check.
    view = Utils.findRequiredView(source, R.id.iv_fenxiang, "method 'onClick'");
    viewFenxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole last-chapter row is the click target, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_book_last_chapter, "method 'onClick'");
    viewBookLastChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fans-list row forwards to onClick like the others. It is separate from
    // rv_book_fans_list, which only displays the list.
    view = Utils.findRequiredView(source, R.id.ll_book_fans_list, "method 'onClick'");
    viewBookFansList = view;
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
    // Read into a local before this.target is cleared, so the activity's fields can still be
    // nulled afterwards.
    NewBookDetailsActivity target = this.target;
    // Without this guard, a second call would reach the private view fields below, already null,
    // and throw NullPointerException on setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners are removed; neither step reads what
    // the other clears, so the order between them has no effect.
    target.iv_back = null;
    target.iv_share = null;
    target.iv_book_pics = null;
    target.iv_book_picx = null;
    target.tv_add_library = null;
    target.iv_review_comment = null;
    target.tv_title_book_name = null;
    target.tv_book_name = null;
    target.tv_book_des = null;
    target.tv_book_fantasy = null;
    target.tv_book_lasted_chapter = null;
    target.tv_rating_num = null;
    target.tv_book_sub_num = null;
    target.tv_book_browse_num = null;
    target.sv_book_details = null;
    target.iv_book_bg = null;
    target.tv_download = null;
    target.ll_read_book = null;
    target.ll_comment = null;
    target.tv_read_book = null;
    target.tv_limit_free_time = null;
    target.cl_book_details_top = null;
    target.iv_loading = null;
    target.cl_detail_top_sc = null;
    target.tv_chapter_lasted_date = null;
    target.tv_gifts_received = null;
    target.tv_votes = null;
    target.vf_gift_list = null;
    target.tv_send_gifts = null;
    target.tv_vote_sp = null;
    target.iv_details_sub_vip = null;
    target.iv_vip_guanggao = null;
    target.tv_all_reviews = null;
    target.tv_all_review_num = null;
    target.rv_book_review = null;
    target.rv_book_tags = null;
    target.ll_book_tags = null;
    target.rv_book_other_reading = null;
    target.rv_book_fans_list = null;
    target.ll_book_other_title = null;
    target.tv_vip_user = null;

    // Each removal drops the view's reference back to the activity through the anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    // Listeners are removed in declaration order, not in the order they were bound; the order
    // makes no difference here.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFenxiang.setOnClickListener(null);
    viewFenxiang = null;
    viewAddLibrary.setOnClickListener(null);
    viewAddLibrary = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewReadBook.setOnClickListener(null);
    viewReadBook = null;
    viewReviewComment.setOnClickListener(null);
    viewReviewComment = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewAllReviews.setOnClickListener(null);
    viewAllReviews = null;
    viewBookLastChapter.setOnClickListener(null);
    viewBookLastChapter = null;
    viewBookFantasy.setOnClickListener(null);
    viewBookFantasy = null;
    viewBookFansList.setOnClickListener(null);
    viewBookFansList = null;
    viewVoteSp.setOnClickListener(null);
    viewVoteSp = null;
    // After this line every private view field is null, so the binding holds no views.
    viewSendGifts.setOnClickListener(null);
    viewSendGifts = null;
  }
}
