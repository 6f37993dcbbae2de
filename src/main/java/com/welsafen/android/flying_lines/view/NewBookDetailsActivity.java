/*
 * Shows a novel's detail screen for one book out of a list that the user can swipe through as
 * covers in a ViewPager. The intent supplies that list and a starting index, and the index in
 * currentPostion decides which book each request to BookDetailsPresenter is for: details, rating,
 * gift and vote counts, fan ranking and featured comments. The presenter answers through the
 * IBookDetailsView callbacks in this class, and those callbacks fill the views. Details are cached
 * per user and novel through ImpDBHelper, and details for each book in the list are requested up
 * front only to fill that cache. Subscriptions on RxBusTransport, made in initData and removed in
 * onDestroy, keep counts, likes and comments in step with events posted by other screens.
 */
package com.welsafen.android.flying_lines.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.BookDetailsBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.CategoryTagItemBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.SelectedCommentsBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.StatisticsBean;
import com.welsafen.android.flying_lines.bean.VoucherListBean;
import com.welsafen.android.flying_lines.bean.requestbody.CreateCommentRe;
import com.welsafen.android.flying_lines.bean.rxbus.BookDetailsDataRefrenshRx;
import com.welsafen.android.flying_lines.bean.rxbus.BookLibraryRx;
import com.welsafen.android.flying_lines.bean.rxbus.CommentStartRx;
import com.welsafen.android.flying_lines.bean.rxbus.CommentSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisplayTurkeyRx;
import com.welsafen.android.flying_lines.bean.rxbus.LikeSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReplySucRx;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.FacebookStdEvent;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.BookDetailsPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.CustomCountDownTimer;
import com.welsafen.android.flying_lines.util.OSUtils;
import com.welsafen.android.flying_lines.util.RoundCornerImage;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ServiceHelper;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.adapter.BookTagsAdapter;
import com.welsafen.android.flying_lines.view.adapter.NewBookCommentAdapter;
import com.welsafen.android.flying_lines.view.adapter.NewBookPagerAdapter;
import com.welsafen.android.flying_lines.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.RandomViewUtil;
import com.welsafen.android.flying_lines.view.iview.IBookDetailsView;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;
import com.welsafen.android.flying_lines.widget.ScrollViewPager;
import com.welsafen.android.flying_lines.widget.StarBarView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;
import com.welsafen.android.flying_lines.widget.viewpager.BookDetailScalltransformer;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小说详情页
 */
public class NewBookDetailsActivity extends MySupportActivity<IBookDetailsView, BookDetailsPresenter> implements IBookDetailsView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Cover carousel; its pages are the views in mTopViewLists, one per entry in books1, so a
     * pager position and a books1 index refer to the same book.
     */
    @BindView(R.id.iv_book_pic)
    ViewPager iv_book_pics;
    /**
     * Single cover shown instead of the carousel when the screen was opened with the "link" extra
     * set to 1; showBookInfo fills it and makes it visible.
     */
    @BindView(R.id.iv_book_picx)
    NovelCoverView iv_book_picx;
    @BindView(R.id.tv_add_library)
    ImageView tv_add_library;
    @BindView(R.id.iv_review_comment)
    ImageView iv_review_comment;
    @BindView(R.id.tv_title_book_name)
    TextView tv_title_book_name;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_book_des)
    FoldTextView tv_book_des;
    @BindView(R.id.tv_book_fantasy)
    TextView tv_book_fantasy;
    @BindView(R.id.tv_book_lasted_chapter)
    TextView tv_book_lasted_chapter;
    @BindView(R.id.tv_rating_num)
    TextView tv_rating_num;
    @BindView(R.id.tv_book_sub_num)
    TextView tv_book_sub_num;
    @BindView(R.id.tv_book_browse_num)
    TextView tv_book_browse_num;
    @BindView(R.id.sv_book_details)
    ObservableScrollView sv_book_details;
    @BindView(R.id.iv_book_bg)
    ImageView iv_book_bg;
    @BindView(R.id.tv_download)
    ImageView tv_download;
    @BindView(R.id.ll_read_book)
    LinearLayout ll_read_book;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_read_book)
    TextView tv_read_book;
    @BindView(R.id.tv_limit_free_time)
    TextView tv_limit_free_time;
    /**
     * Title bar over the header; the scroll listener in initView sets its alpha from how far the
     * page has scrolled.
     */
    @BindView(R.id.cl_book_details_top)
    ConstraintLayout cl_book_details_top;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    /**
     * Wider container around the carousel; its touch listener passes every event on to the
     * ViewPager so swipes that start outside the pager's own bounds still turn pages.
     */
    @BindView(R.id.cl_detail_top_sc)
    ScrollViewPager cl_detail_top_sc;
    @BindView(R.id.tv_chapter_lasted_date)
    TextView tv_chapter_lasted_date;
    //礼物的投票数
    @BindView(R.id.tv_gifts_received)
    TextView tv_gifts_received;
    @BindView(R.id.tv_votes)
    TextView tv_votes;
    /**
     * Cleared and refilled with one row per gift record on each gift/vote response.
     */
    @BindView(R.id.vf_gift_list)
    ViewFlipper vf_gift_list;
    @BindView(R.id.tv_send_gifts)
    TextView tv_send_gifts;
    @BindView(R.id.tv_vote_sp)
    TextView tv_vote_sp;
    /**
     * Created only when a Facebook share starts; onActivityResult returns at once while it is
     * still null.
     */
    private CallbackManager callbackManager;

    @BindView(R.id.iv_details_sub_vip)
    RelativeLayout iv_details_sub_vip;
    @BindView(R.id.iv_vip_guanggao)
    ImageView iv_vip_guanggao;
    @BindView(R.id.tv_all_reviews)
    TextView tv_all_reviews;
    @BindView(R.id.tv_all_review_num)
    TextView tv_all_review_num;
    @BindView(R.id.rv_book_review)
    RecyclerView rv_book_review;
    @BindView(R.id.rv_book_tags)
    RecyclerView rv_book_tags;
    @BindView(R.id.ll_book_tags)
    LinearLayout ll_book_tags;
    @BindView(R.id.rv_book_other_reading)
    RecyclerView rv_book_other_reading;
    @BindView(R.id.rv_book_fans_list)
    RecyclerView rv_book_fans_list;
    @BindView(R.id.ll_book_other_title)
    LinearLayout ll_book_other_title;
    @BindView(R.id.tv_vip_user)
    TextView tv_vip_user;

    /**
     * Last alpha given to the title bar, the fraction of the header height scrolled so far (0 to
     * 1).
     */
    private float titleAlpha;
    /**
     * Cover views for the carousel, built in initData in the same order as books1.
     */
    private List<View> mTopViewLists;
    private NewBookPagerAdapter newBookPagerAdapter;
    private BookItemBean bookItemBean;
    private ImpDBHelper impDBHelper;
    private SPUtils spUtils;
    /**
     * Index into books1 of the book on screen, not a novel id; presenter calls read
     * books1.get(currentPostion).getId() to get the id.
     */
    private int currentPostion;
    /**
     * Backing list handed to commentAdapter; showSelectComments clears and refills this same
     * instance, so notifyDataSetChanged is enough to redraw.
     */
    private List<SelectedCommentsBean.DataDTO.FeaturedReviewsDTO> list = new ArrayList<>();
    /**
     * Comment row that the last delete, report or like click acted on.
     */
    private SelectedCommentsBean.DataDTO.FeaturedReviewsDTO mCommentItemBean;
    private NewBookCommentAdapter commentAdapter;
    //评论总数
    private int commentTotal;
    /**
     * Comment input dialog opened by comment(); createCommentSuc and createReplySuc dismiss it
     * when the server confirms.
     */
    private Dialog dialog;
    private Dialog shareDialog;
    /**
     * Countdown for a limited-time-free book; showBookInfo cancels and replaces it, onDestroy
     * cancels it.
     */
    private CustomCountDownTimer timer = null;
    /**
     * Rating used to prefill the stars when the comment dialog opens; set by showCommentStat, by
     * CommentStartRx, or copied from mCommentStat1 after a comment is created.
     */
    private CommentStat mCommentStat;
    /**
     * Rating of the comment last submitted, held until createCommentSuc confirms the comment and
     * copies it into mCommentStat.
     */
    private CommentStat mCommentStat1;
    //当前总的礼物投票数
    private int mOneGiftNum;
    /**
     * Vote count baseline set by a type -1 response; a type 1 response adds one to it locally.
     */
    private int mRankNum;
    /**
     * Direction of the last like click, 1 for like and 0 for unlike; addCommentVoteSuc only shows
     * the success toast for 1.
     */
    private int type;
    //用户ID
    private String userId;
    private boolean giftDialogOpen;
    //是否链接 0-不是 1-是
    private int isLink;
    private float goodsType = 1.0F;
    private String discountCardId = null;
    private VoucherListBean mVoucherList = new VoucherListBean();

    @Override
    public void showToast(String s) {
        ToastUtil.show(MyApplication.getContext(), s);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_book_details;
    }

    @Override
    protected BookDetailsPresenter createPresenter() {
        return createBookDetailsPresenter();
    }

    /**
     * Protected and non-final, so a subclass can override it to supply another presenter;
     * createPresenter only delegates here.
     */
    protected BookDetailsPresenter createBookDetailsPresenter() {
        return new BookDetailsPresenter();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
        cl_book_details_top.setAlpha(1.0f);
        // Recommended books are laid out in three columns with 13dp gaps; nested scrolling is off
        // so the grid moves with sv_book_details instead of scrolling on its own.
        rv_book_other_reading.setLayoutManager(new GridLayoutManager(this, 3));
        rv_book_other_reading.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(this, 13), true));
        rv_book_other_reading.setHasFixedSize(true);
        rv_book_other_reading.setNestedScrollingEnabled(false);
        //修改距离顶部边距
        ConstraintLayout.LayoutParams bookLayoutParams = (ConstraintLayout.LayoutParams) iv_book_pics.getLayoutParams();
        // The top margin is 85dp minus the status bar height in pixels; for example at a density
        // of 3, 85dp is 255px and with a 72px status bar the margin becomes 183px.
        int top = SizeUtils.dp2px(85) - StatusBarUtil.getStatusBarHeight(this);
        bookLayoutParams.topMargin = top;
        //设置viewPager 的两边距离
        iv_book_pics.setPageMargin(UIUtil.dp2px(this, 13));
        //设置viewPager 的缓存显示个数
        iv_book_pics.setOffscreenPageLimit(4);
        //设置viewPager 的动画
        iv_book_pics.setPageTransformer(false, new BookDetailScalltransformer());
        // The adapter shares the list field, so the comment callbacks refresh it by changing that
        // list and notifying.
        commentAdapter = new NewBookCommentAdapter(R.layout.item_book_comment, list);
        rv_book_review.setLayoutManager(new LinearLayoutManager(this));
        rv_book_review.setHasFixedSize(true);
        rv_book_review.setNestedScrollingEnabled(false);
        rv_book_review.setAdapter(commentAdapter);
        // Child clicks inside a comment row. Delete, report and like need a logged-in user and
        // otherwise open LoginActivity; tv_go_comment opens the comment thread without a login
        // check.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_comment_delete:
                    // On success deleteOwnerCommentReplySuc reloads the featured comments and
                    // lowers commentTotal by one.
                    if (spUtils.getBoolean("cache:is_login")) {
                        mCommentItemBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                        TextView textView = (TextView) view;
                        if (mCommentItemBean != null && textView != null) {
                            mPresenter.deleteOwnerCommentReply(mCommentItemBean.getId(), 1, spUtils.getString("cache:token"));
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                case R.id.tv_comment_report:
                    if (spUtils.getBoolean("cache:is_login")) {
                        mCommentItemBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                        TextView textView = (TextView) view;
                        if (mCommentItemBean != null && textView != null) {
                            // The report sent has type 1 and the comment id; commentReportSuc only
                            // shows a confirmation toast.
                            CreateCommentReport createCommentReport = new CreateCommentReport();
                            createCommentReport.setCommentId(mCommentItemBean.getId());
                            createCommentReport.setType(1);
                            mPresenter.commentReport(createCommentReport, spUtils.getString("cache:token"));
                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                case R.id.iv_comment_like:
                    // Written to the default preferences before the login check, so it is set even
                    // when the click only leads to the login screen; the same write appears before
                    // other login-gated actions.
                    SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                    if (spUtils.getBoolean("cache:is_login")) {
                        mCommentItemBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                        ImageView textView = (ImageView) view;
                        if (mCommentItemBean != null && textView != null) {
                            // The heart's selected state picks the direction, and the row is
                            // changed before the server answers: liking a comment with 4 likes
                            // shows 5 and sends action 1, unliking it shows 3 and sends action 2.
                            if (textView.isSelected()) {
                                type = 0;
                                mCommentItemBean.setLikeCount(mCommentItemBean.getLikeCount() - 1);
                                mCommentItemBean.setAuthorIslike(0);
                                mPresenter.addCommentVoteSuc(1, 2, mCommentItemBean.getId(), spUtils.getString("cache:token"));
                            } else {
                                type = 1;
                                mCommentItemBean.setLikeCount(mCommentItemBean.getLikeCount() + 1);
                                mCommentItemBean.setAuthorIslike(1);
                                mPresenter.addCommentVoteSuc(1, 1, mCommentItemBean.getId(), spUtils.getString("cache:token"));
                            }

                        }
                    } else {
                        startIntent(LoginActivity.class);
                    }
                    break;
                case R.id.tv_go_comment:
                    // This case has no login check and passes the comment id and its author's user
                    // id to FgtActivity screen 34.
                    SelectedCommentsBean.DataDTO.FeaturedReviewsDTO commentItemBean = (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO) adapter.getItem(position);
                    if (null != commentItemBean) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("commentId", commentItemBean.getId());
                        bundle.putInt("commentUserId", commentItemBean.getUserId());
                        FgtActivity.startActivity(this, 34, bundle);
                    }
                    break;
            }
        });
        // Fades the title bar in while the header scrolls away. With the header ending at 600px
        // and scrollY 150, alpha is 150 / 600 = 0.25; at 600 it reaches 1.
        sv_book_details.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // Measured on each scroll event, so the header bottom is read from the current layout
            // rather than fixed once.
            int height = iv_book_bg.getTop() + iv_book_bg.getMeasuredHeight();
            if (sv_book_details.getScrollY() >= 0 && sv_book_details.getScrollY() <= height) {
                float scale = (float) sv_book_details.getScrollY() / height;
                titleAlpha = scale;
                cl_book_details_top.setAlpha(titleAlpha);
                cl_book_details_top.setVisibility(View.VISIBLE);
            } else if (sv_book_details.getScrollY() > height) {
                cl_book_details_top.setAlpha(1f);
            }
        });
        //投票样式
        SpannableString spannableString = new SpannableString("Vote\n(Costs 1 SP)");
        // "Vote\n" takes indices 0 to 4, so the span from 5 to 17 covers exactly the 12 characters
        // of "(Costs 1 SP)", which are drawn at 10dp in grey.
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), 5, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_send_gifts.setText(R.string.send_gifts);
        tv_vote_sp.setText(spannableString);

        // Rounded drawable with radius 30 on the top corners only, used as the VIP banner
        // background.
        Drawable drawable = RoundCornerImage.RoundCornerImage(this, R.mipmap.bg_profile_vip, 30, RoundCornerImage.HalfType.TOP);
        iv_vip_guanggao.setBackgroundDrawable(drawable);

        // Index ranges in this 38-character string: 6 to 13 is "to read", 21 to 33 is "VIP chs.for
        // ", both tinted, and 33 to 38 is "FREE!", drawn bold at 14dp.
        SpannableString spannableStringCopy = new SpannableString("$6.99 to read 10,000+ VIP chs.for FREE!");
        spannableStringCopy.setSpan(new AbsoluteSizeSpan(14, true), 33, 38, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringCopy.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE888")), 6, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringCopy.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE888")), 21, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringCopy.setSpan(new StyleSpan(Typeface.BOLD), 33, 38, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_vip_user.setText(spannableStringCopy);

        // Down-event coordinates, held in an array because the anonymous listener below cannot
        // reassign a captured local.
        float[] xy = new float[]{0, 0};
        cl_detail_top_sc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // ACTION_DOWN records where the finger went down; ACTION_UP compares against
                    // that point.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            xy[0] = event.getX();
                            xy[1] = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (event.getX() >= iv_book_pics.getLeft() + iv_book_pics.getWidth() + UIUtil.dp2px(getBaseContext(),40) + iv_book_pics.getWidth() * 0.2 / 2
                                    && event.getY() >= iv_book_pics.getHeight() * 0.2 / 2 + iv_book_pics.getTop()
                                    && event.getY() <= iv_book_pics.getTop() + iv_book_pics.getHeight() - iv_book_pics.getHeight() * 0.2 / 2
                                    && event.getY() == xy[1]) {
                                float down = xy[0];
                                float up = event.getX();
                            }
                            break;
                    }
                    // Each event is passed to the pager whatever the branch above did, and
                    // returning true keeps the rest of the gesture coming to this listener.
                    iv_book_pics.onTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    /**
     * Subscribes this activity to bus events, keyed by the activity so onDestroy can drop them all
     * at once. Each error handler is empty, and the handlers read books1 and currentPostion, so
     * this runs only after initData has filled them.
     */
    private void initRx() {
        //用户登录成功的通知
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            // After a login the details are reloaded with the new token, and the counts are
            // fetched with type 0, which shows the server values without touching the local
            // baselines.
            mPresenter.getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
            mPresenter.getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), 0);
        }, throwable -> {
        });
        //投票、送礼之后刷新礼物和投票
        RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, refreshScoreRx -> {
            // Types 1 and 2 come from gifting and voting; both refresh counts with type -1, which
            // reloads the server counts as the baseline.
            if (refreshScoreRx.getType() == 1 || refreshScoreRx.getType() == 2) {
                mPresenter.getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), -1);
            }
        }, throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, bookLibraryRx -> {
            // Any library event except type 3 reloads the details; addCollectionSuc posts type 1,
            // so adding to the library here also triggers this reload.
            if (3 != bookLibraryRx.getType()) {
                mPresenter.getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
            }
        }, throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, MainRx.class, mainRx -> {
            // MainRx type 1 closes the screen; onDestroy posts it after restarting MainActivity,
            // so other detail screens still subscribed close as well.
            if (mainRx.getType() == 1) {
                finish();
            }
        }, throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, CommentStartRx.class, commentSucRx -> {
            // A non-zero score from elsewhere becomes the rating that comment() prefills; the
            // novel id in the stored bean is 0 here.
            if (commentSucRx.getScore() != 0) {
                mCommentStat.setData(new CommentStat.Bean(0, commentSucRx.getScore()));
            }
        }, throwable -> {
        });
        // A like or unlike made on another screen is mirrored on the matching row: the flag is set
        // to the like type and the count moves by one, for example 7 becomes 8 for type 1 and 6
        // otherwise.
        RxBusTransport.getInstance().subscribe(this, LikeSucRx.class, likeSucRx -> {
            if (likeSucRx != null) {
                if (commentAdapter != null) {
                    for (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO featuredReview : commentAdapter.getData()) {
                        if (featuredReview.getId() == likeSucRx.getId()) {
                            featuredReview.setAuthorIslike(likeSucRx.getLikeType());
                            if (likeSucRx.getLikeType() == 1) {
                                int likeCount = featuredReview.getLikeCount();
                                featuredReview.setLikeCount(likeCount + 1);
                            } else {
                                int likeCount = featuredReview.getLikeCount();
                                featuredReview.setLikeCount(likeCount - 1);
                            }
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }, throwable -> {
        });
        // A reply posted elsewhere raises the reply count of the matching row by one, without
        // reloading the list.
        RxBusTransport.getInstance().subscribe(this, ReplySucRx.class, replySucRx -> {
            if (replySucRx != null) {
                if (commentAdapter != null) {
                    for (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO featuredReview : commentAdapter.getData()) {
                        if (featuredReview.getId() == replySucRx.getId()) {
                            int commentReplyNumber = featuredReview.getCommentReplyNumber();
                            featuredReview.setCommentReplyNumber(commentReplyNumber + 1);
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }, throwable -> {
        });
        // A comment created elsewhere raises the total shown, e.g. "View all 12 reviews" becomes
        // "View all 13 reviews".
        RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, commentSucRx -> {
            commentTotal++;
            tv_all_review_num.setText("View all " + commentTotal + " reviews");
        }, throwable -> {
        });
        RxBusTransport.getInstance().subscribe(this, DisplayTurkeyRx.class, displayTurkeyRx -> {
            RandomViewUtil.addRandomView(this, false, displayTurkeyRx.getTurkeyRecordBean());
        }, throwable -> {
        });
        // A general refresh request reloads all four parts of the page for the current book;
        // addCollectionSuc posts this event.
        RxBusTransport.getInstance().subscribe(this, BookDetailsDataRefrenshRx.class, rx -> {
            mPresenter.getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
            mPresenter.getCommentStar(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
            mPresenter.getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), -1);
            mPresenter.getFansList(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
        }, throwable -> {
        });
    }

    private ArrayList<BookItemBean> books1;
    private int isNoticeOpen;

    /**
     * Reads the intent, builds the carousel, shows the starting book and starts the bus
     * subscriptions. The "bookId" extra is used as an index into the "books" list, as the
     * recommended-book click below shows by passing a position under that key.
     */
    @Override
    protected void initData() {
        impDBHelper = new ImpDBHelper();
        // The "login_info" preferences hold the keys read throughout: "cache:token",
        // "cache:is_login" and "cache:user_id"; userId is also part of each cache key.
        spUtils = SPUtils.getInstance(this, "login_info");
        userId = spUtils.getString("cache:user_id");
        if (getIntent() != null) {
            isNoticeOpen = getIntent().getIntExtra("notice", 0);
            currentPostion = getIntent().getIntExtra("bookId", 0);
            if (getIntent().getSerializableExtra("books") != null)
                books1 = (ArrayList<BookItemBean>) getIntent().getSerializableExtra("books");
            isLink = getIntent().getIntExtra("link", 0);

        }
        // Without a book list nothing else is set up: no carousel, no requests and no bus
        // subscriptions.
        if(books1 == null) return;
        iv_book_pics.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {

                if (books1 == null || books1.size() <= 0) return;
                // Folds the pager position back into the list; with 5 books, position 7 gives
                // index 2.
                int newPosition = position % books1.size();
                currentPostion = newPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle state, so the requests run once per settled swipe rather
                // than on every intermediate page.
                if (state == 0) {
                    //滚动停止
                    loadBookInfo(books1.get(currentPostion).getId());
                    // Moves the pager to the folded index so its position and currentPostion
                    // agree.
                    iv_book_pics.setCurrentItem(currentPostion);
                    mPresenter.getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), -1);
                    mPresenter.getFansList(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                    mPresenter.getCommentStar(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                }
            }
        });
        mTopViewLists = new ArrayList<>();
        if (books1 != null) {
            for (int i = 0; i < books1.size(); i++) {
                View mTopView = LayoutInflater.from(this).inflate(R.layout.inflate_home_top_item2, null);
                final NovelCoverView ivHomeTop = mTopView.findViewById(R.id.iv_home_top);
                ivHomeTop.setNovelData(books1.get(i), "", true);
                mTopViewLists.add(mTopView);
                // Requests details for each book up front; those answers arrive in
                // showBookDetailLists, which only writes the cache, so later swipes can be served
                // by loadBookInfo from the cache.
                mPresenter.getBookDetailList(books1.get(i).getId(), spUtils.getString("cache:token"));
            }
        }
        newBookPagerAdapter = new NewBookPagerAdapter(mTopViewLists);
        iv_book_pics.setAdapter(newBookPagerAdapter);
        // The starting book is shown before initRx runs; the requests it makes do not depend on
        // the subscriptions.
        loadBookInfo(books1.get(currentPostion).getId());
        iv_book_pics.setCurrentItem(currentPostion);
        newBookPagerAdapter.notifyDataSetChanged();
        // In link mode the blurred background is loaded by showBookInfo from the single book's
        // thumbnail instead.
        if (isLink != 1) {
            ImageLoadHelper.loadGaussFuzzyImage(books1.get(currentPostion).getThumb(), iv_book_bg, 25, R.mipmap.default_book_pic);
        }
        initRx();
        //影评评分
        mPresenter.getCommentStar(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
        //礼物和投票数量查询
        mPresenter.getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), -1);
        //查询粉丝排行
        mPresenter.getFansList(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
    }

    /**
     * Shows cached details when present and otherwise asks the server. The key joins the prefix,
     * user id and novel id, so user "42" and novel 7 read "novel_details_card.obj427". A cache hit
     * does not contact the server at all.
     */
    public void loadBookInfo(int novelId) {
        BookDetailsBean cache = (BookDetailsBean) impDBHelper.getCacheData("novel_details_card.obj" + userId + novelId, BookDetailsBean.class);
        if (cache != null) {
            showCacheBookDetails(cache);
        } else {
            novel_detail(novelId);
        }
    }

    /**
     * Issues the four page requests for one novel and logs a page-location statistic whose remark
     * carries the novel id as text.
     */
    public void novel_detail(int novelId) {
        //书籍详情
        mPresenter.getBookDetails(novelId, spUtils.getString("cache:token"));
        //影评评分
        mPresenter.getCommentStar(novelId, spUtils.getString("cache:token"));
        //礼物和投票数量查询
        mPresenter.getGiftAndVote(novelId, spUtils.getString("cache:token"), -1);
        //查询粉丝排行
        mPresenter.getFansList(novelId, spUtils.getString("cache:token"));
        Map<String, Object> params = new HashMap<>();
        params.put("locationName", "novel detail");
        params.put("positionNumber", 1);
        params.put("statisticsName", "novel detail");
        params.put("statisticsNameNumeric", 20);
        params.put("title", "小说详情页-novel detail");
        params.put("type", 1);
        params.put("remark", String.valueOf(novelId));
        mPresenter.locationStatistics(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Reports this activity to Firebase Analytics as the current screen each time it comes to
        // the front.
        firebaseAnalytics.setCurrentScreen(this, "小说详情页面", "NovelDetailPage");
        RandomViewUtil.refreshTurkeyRecord();
    }

    /**
     * Fills the page from one book. In link mode it shows the single cover view; otherwise it
     * stores the fresher book object back into books1 at the current index. It then triggers
     * further requests for comments and the share path, and restarts the free-reading countdown
     * when needed.
     */
    public void showBookInfo(BookItemBean bookItemBean) {
        if (isLink == 1) {
            iv_book_picx.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams bookLayoutParams = (ConstraintLayout.LayoutParams) iv_book_picx.getLayoutParams();
            int top = SizeUtils.dp2px(85) - StatusBarUtil.getStatusBarHeight(this);
            bookLayoutParams.topMargin = top;
            iv_book_picx.setNovelData(bookItemBean);
            ImageLoadHelper.loadGaussFuzzyImage(bookItemBean.getThumb(), iv_book_bg, 25, R.mipmap.default_book_pic);
        } else {
            books1.set(currentPostion, bookItemBean);
        }
        if (isLink != 1)
            ImageLoadHelper.loadGaussFuzzyImage(bookItemBean.getThumb(), iv_book_bg, 25, R.mipmap.default_book_pic);
        tv_title_book_name.setText(bookItemBean.getName());
        tv_book_fantasy.setText(bookItemBean.getCategory());
        // Books of type 2 hide the download button; any other type shows it.
        if (bookItemBean.getType() == 2) {
            tv_download.setVisibility(View.GONE);
        } else {
            tv_download.setVisibility(View.VISIBLE);
        }

        tv_book_name.setText(bookItemBean.getName());
        tv_rating_num.setText("" + bookItemBean.getScore());
        tv_book_browse_num.setText(StringUtils.formatNum(bookItemBean.getHot()));
        tv_book_sub_num.setText(StringUtils.formatNum(bookItemBean.getSubscribers()));
        tv_book_lasted_chapter.setText(bookItemBean.getChapterNum() + " Chapters");
        //Status 1代表完结
        tv_chapter_lasted_date.setText(bookItemBean.getStatus() == 1 ? "Completed" : "Ongoing");

        //VipStatus 1是vip书籍
        if (bookItemBean.getVipStatus() == 1 && spUtils.getInt("cache:userIsVip") != 1) {
            iv_details_sub_vip.setVisibility(View.VISIBLE);
            iv_details_sub_vip.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("tabSelect", 1);
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                // Here a user counts as logged in when the flag is set or a user id is stored, a
                // looser test than the comment actions use.
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    FgtActivity.startActivity(this, 52, bundle);
                } else {
                    startLogin(52, bundle);
                }
                //开通vip点击
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel detail", "novel detail", 41, "Purchased VIP", 2, "VIP订阅点击", 1));
            });
        } else {
            iv_details_sub_vip.setVisibility(View.GONE);
        }
        // The description starts folded; tapping its tip toggles between folded and expanded.
        tv_book_des.setExpand(false).setOnTipClickListener(isExpand -> tv_book_des.setExpand(isExpand));
        tv_book_des.setText(StringUtils.stripHtml(bookItemBean.getDescription()));
        // Below Android M the line spacing is set to zero add and zero multiplier.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            tv_book_des.setLineSpacing(0f, 0f);
        }
        // A book already in the library shows a disabled "added" icon, so the add click cannot
        // fire again.
        if (bookItemBean.getIsAddCollection() == 1) {
            tv_add_library.setEnabled(false);
            tv_add_library.setImageResource(R.mipmap.ic_add_library_yes);
        } else {
            tv_add_library.setEnabled(true);
            tv_add_library.setImageResource(R.mipmap.ic_add_library_no);
        }
        // Featured comments are loaded for the book at the current index, which showBookDetails
        // has just checked is this book.
        mPresenter.getSelectComments(books1.get(currentPostion).getId());
        //显示标签
        if (bookItemBean.getTagTOS() != null && bookItemBean.getTagTOS().size() > 0) {
            ll_book_tags.setVisibility(View.VISIBLE);
            // A new tags adapter and layout manager are set on each call, so the row always shows
            // the tags of the book just shown.
            BookTagsAdapter bookTagsAdapter = new BookTagsAdapter(R.layout.item_book_tags, bookItemBean.getTagTOS());
            rv_book_tags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_book_tags.setAdapter(bookTagsAdapter);
            // A tag click opens FgtActivity screen 49 with type 2 and the tag id; the category
            // label uses the same screen with type 1 and the category id.
            bookTagsAdapter.setOnItemClickListener((adapter, view, position) -> {
                CategoryTagItemBean categoryTagItemBean = (CategoryTagItemBean) bookTagsAdapter.getData().get(position);
                if (null != categoryTagItemBean) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("id", categoryTagItemBean.getId());
                    FgtActivity.startActivity(this, 49, bundle);
                }
            });
        } else {
            ll_book_tags.setVisibility(View.GONE);
        }

        //其他人还在看
        if (bookItemBean.getRecommendNovels() != null && bookItemBean.getRecommendNovels().size() > 0) {
            ll_book_other_title.setVisibility(View.VISIBLE);
            rv_book_other_reading.setVisibility(View.VISIBLE);
            OtherReadingAdapter adapter = new OtherReadingAdapter(R.layout.item_other_reading, bookItemBean.getRecommendNovels());
            rv_book_other_reading.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                // Copies all recommended books so the new detail screen can swipe through them,
                // starting at the tapped one.
                ArrayList<BookItemBean> bris = new ArrayList<>();
                for (int i = 0; i < adapter1.getItemCount(); i++) {
                    BookItemBean bookItemBean1 = (BookItemBean) adapter.getItem(i);
                    bris.add(bookItemBean1);
                }
                Intent intent1 = new Intent(this, NewBookDetailsActivity.class);
                // The tapped position, not a novel id, goes under "bookId"; initData reads it back
                // as the index into "books".
                intent1.putExtra("bookId", position);
                intent1.putExtra("books", bris);
                startActivity(intent1);
            });
        } else {
            ll_book_other_title.setVisibility(View.GONE);
            rv_book_other_reading.setVisibility(View.GONE);
        }
        // The share link arrives in showSharePath and is needed by the share buttons and the
        // reader.
        mPresenter.getSharePath(bookItemBean.getId());
        //限时免费
        if (bookItemBean.getLimitedTimeFreeNovel() == 1) {
            tv_limit_free_time.setVisibility(View.VISIBLE);
            tv_read_book.setText("Read Free");
            // Any earlier countdown is cancelled first, so switching books never leaves two timers
            // writing to tv_limit_free_time.
            if (null != timer) {
                timer.cancel();
                timer = null;
            }
            // Built from the remaining seconds the server reports for this book.
            timer = new CustomCountDownTimer(bookItemBean.getLimitedTimeFreeNovelCountDownSeconds(), 1L);
            timer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
                @Override
                public void onNext(long day, long hour, long minute, long second) {
                    String unitDay = "";
                    String unitHour = "";
                    String unitMinute = "";
                    // Shows hours, minutes and seconds, each padded to two digits; 3 hours, 5
                    // minutes and 9 seconds read "03:05:09".
                    unitDay = hour < 10 ? "0" + hour : "" + hour;
                    unitHour = minute < 10 ? "0" + minute : "" + minute;
                    unitMinute = second < 10 ? "0" + second : "" + second;
                    tv_limit_free_time.setText(unitDay + ":" + unitHour + ":" + unitMinute);
                }

                @Override
                public void onComplete() {
                    // When the countdown ends the details are fetched again so the button and
                    // timer follow the book's new state.
                    mPresenter.getBookDetails(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                }
            });
            timer.start();
        } else {
            tv_read_book.setText("Read");
            tv_limit_free_time.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBookDetails(BookDetailsBean bookDetailsBean) {
        if (bookDetailsBean != null && bookDetailsBean.getData() != null) {
            impDBHelper.insertOrUpdateCacheDetailsData("novel_details_card.obj" + userId + bookDetailsBean.getData().getId(), bookDetailsBean);
            // Details for a book that is no longer current only update the cache.
            if (isLink != 1 && books1.get(currentPostion).getId() != (int) bookDetailsBean.getData().getId()) {
                return;
            }
            bookItemBean = bookDetailsBean.getData();
            // bookItemBean is set before showBookInfo, and the read, download, share and
            // statistics actions rely on it afterwards.
            showBookInfo(bookDetailsBean.getData());
            sv_book_details.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
            newBookPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBookComments(BookCommentBean bookComment) {

    }

    /**
     * Same display steps as showBookDetails, but without writing the cache, without the
     * current-book check and without refreshing the carousel adapter.
     */
    public void showCacheBookDetails(BookDetailsBean bookDetailsBean) {
        if (bookDetailsBean != null && bookDetailsBean.getData() != null) {
            bookItemBean = bookDetailsBean.getData();
            showBookInfo(bookDetailsBean.getData());
            sv_book_details.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBookDetailLists(BookDetailsBean bookDetailsBean) {
        if (bookDetailsBean != null && bookDetailsBean.getData() != null) {
            impDBHelper.insertOrUpdateCacheDetailsData("novel_details_card.obj" + userId + bookDetailsBean.getData().getId(), bookDetailsBean);
        }
    }

    @Override
    public void addCollectionSuc(BaseBean baseBean) {
        //更新书籍状态
        tv_add_library.setEnabled(false);
        tv_add_library.setImageResource(R.mipmap.ic_add_library_yes);
        RxBusTransport.getInstance().post(new BookLibraryRx(1));
        RxBusTransport.getInstance().post(new BookDetailsDataRefrenshRx());
    }


    @Override
    public void addCommentVoteSuc(BaseBean baseBean) {
        if (type == 1) {
            //点赞成功
            ToastUtil.show(getApplication(), getString(R.string.like_success));
        }
        // The row was already changed by the click handler, so the success callback only redraws
        // the list.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void createCommentSuc(CreateCommentSucBean commentSucBean) {
        if (null != dialog) {
            dialog.dismiss();
        }
        //加载评论
        mPresenter.getSelectComments(books1.get(currentPostion).getId());
        commentTotal++;
        tv_all_review_num.setText("View all " + commentTotal + " reviews");
        mCommentStat = mCommentStat1;
    }

    @Override
    public void createReplySuc(CreateReplySucBean replySucBean) {
        if (null != dialog) {
            dialog.dismiss();
        }
        if (null != replySucBean && null != replySucBean.getData()) {
            if (null != replySucBean.getData().getNovelComment()) {
                for (SelectedCommentsBean.DataDTO.FeaturedReviewsDTO featuredReview : commentAdapter.getData()) {
                    if (featuredReview.getId() == replySucBean.getData().getNovelComment().getId() && null != featuredReview.getReplies()) {
                        mPresenter.getSelectComments(books1.get(currentPostion).getId());
                        break;
                    }
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSharePath(ShareInfoBean shareInfoBean) {
        if (null != shareInfoBean && null != shareInfoBean.getData()) {
            // A missing or empty answer keeps the previous share link.
            sharePath = shareInfoBean.getData().getUrl();
        }
    }

    private String sharePath;

    @Override
    public void showGiftAndVotes(GiftAndVoteBean giftAndVoteBean, int type) {
        if (null != giftAndVoteBean && null != giftAndVoteBean.getData()) {
            if (type == -1) {
                //全部刷新
                mOneGiftNum = giftAndVoteBean.getData().getGifts();
                mRankNum = giftAndVoteBean.getData().getVotes();
                //礼物
                tv_gifts_received.setText(giftAndVoteBean.getData().getGifts() + "");
                //投票数
                tv_votes.setText(giftAndVoteBean.getData().getVotes() + "");
            } else if (type == 1) {
                //刷新投票
                tv_gifts_received.setText(String.valueOf(mOneGiftNum + 1));
                tv_votes.setText(String.valueOf(mRankNum + 1));
                mOneGiftNum++;
                mRankNum++;
            } else {
                //刷新礼物
                tv_gifts_received.setText(giftAndVoteBean.getData().getGifts() + "");
                tv_votes.setText(giftAndVoteBean.getData().getVotes() + "");
            }
            // A user who has already voted sees a grey, disabled "Voted" button; otherwise the
            // blue button with the same two-line text as in initView comes back.
            if (giftAndVoteBean.getData().isVoteStatus()) {
                tv_vote_sp.setBackgroundResource(R.drawable.bg_white_greyborder);
                tv_vote_sp.setEnabled(false);
                tv_vote_sp.setText("Voted");
            } else {
                tv_vote_sp.setBackgroundResource(R.drawable.bg_white_blueborder);
                tv_vote_sp.setEnabled(true);
                SpannableString spannableString = new SpannableString("Vote\n(Costs 1 SP)");
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), 5, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 5, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_vote_sp.setText(spannableString);
            }
            // The flipper is cleared and one view per gift record is added on every call.
            vf_gift_list.removeAllViews();
            // With no gift records the flipper is left empty after the clear above.
            if (giftAndVoteBean.getData().getGiftRecords() != null) {
                //礼物记录
                for (GiftAndVoteBean.DataBean.GiftRecordsBean giftRecordsBean : giftAndVoteBean.getData().getGiftRecords()) {
                    View item_gift_looper = View.inflate(this, R.layout.item_gift_looper, null);
                    ImageView iv_user_avatar = item_gift_looper.findViewById(R.id.iv_user_avatar);
                    TextView tv_user_name = item_gift_looper.findViewById(R.id.tv_user_name);
                    TextView tv_user_gift = item_gift_looper.findViewById(R.id.tv_user_gift);
                    ImageLoadHelper.loadImage(giftRecordsBean.getUserAvatar(), iv_user_avatar, R.mipmap.default_profile_avatar);
                    tv_user_name.setText(giftRecordsBean.getUserName());
                    tv_user_gift.setText("Gifted " + giftRecordsBean.getGiftName());
                    vf_gift_list.addView(item_gift_looper);
                }


            }
        }
    }

    @Override
    public void voteSuc(BaseBean baseBean) {
        //刷新投票
        mPresenter.getGiftAndVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"), 0);
        // Type 2 on the bus makes this screen's own subscriber refresh again with type -1.
        RxBusTransport.getInstance().post(new RefreshScoreRx(2));
    }

    @Override
    public void getDataErr(String indexError, Object obj) {
        if (null != obj) {
            int index = (int) obj;
            if (index == 607) {
                showNotVoteDialog();
                return;
            }
            if (index == 711) {
                showNoScoreVoteDialog(indexError);
                return;
            }

        }

    }

    @Override
    public void showFansList(FansListBean fansListBean) {
        // Only the fan rankings list is passed on; a response without data leaves the current
        // avatars in place.
        if (null != fansListBean && null != fansListBean.getData()) {
            initTopFans(fansListBean.getData().getFansRankings());
        }
    }

    @Override
    public void showCheckDownloadBean(CheckDownloadBean checkDownload, String downloadTag) {
        if (checkDownload != null && checkDownload.getData() != null) {
            if (checkDownload.getData().getNotAllowedNovelIds() != null && checkDownload.getData().getNotAllowedNovelIds().size() > 0) {
                if (1 == checkDownload.getData().getCanNotDownloadType()) {
                    ToastUtil.showCustomToast(MyApplication.getContext(), checkDownload.getData().getCanNotDownloadMsg());
                }
            } else {
                if (checkDownload.getData().getDownloadNum() == -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("novelId", books1.get(currentPostion).getId());
                    bundle.putSerializable("bookItemBean", bookItemBean);
                    FgtActivity.startActivity(this, 65, bundle);
                } else if (checkDownload.getData().getDownloadNum() == 0 && checkDownload.getData().getNovelDownloadStatus() == 0) {
                    showDownloadTip(checkDownload.getData().isIsChecked());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("novelId", books1.get(currentPostion).getId());
                    bundle.putSerializable("bookItemBean", bookItemBean);
                    FgtActivity.startActivity(this, 65, bundle);
                }

            }
        }
    }

    @Override
    public void showSelectComments(SelectedCommentsBean selectedCommentsBean) {
        if (null != selectedCommentsBean && null != selectedCommentsBean.getData()) {
            // The list is cleared before refilling, so an answer with no featured reviews leaves
            // the section empty; getFeaturedReviews must not be null here.
            list.clear();
            if (selectedCommentsBean.getData().getFeaturedReviews().size() > 0) {
                list.addAll(selectedCommentsBean.getData().getFeaturedReviews());
            }
            commentAdapter.notifyDataSetChanged();
            // The total is taken from the server, replacing any local increments or decrements
            // made since the last load.
            commentTotal = selectedCommentsBean.getData().getTotal();
            tv_all_review_num.setText("View all " + commentTotal + " reviews");
        }
    }

    @Override
    public void showCommentStat(CommentStat commentStat) {
        // A null answer keeps the rating already held.
        if (null != commentStat) {
            mCommentStat = commentStat;
        }
    }

    @Override
    public void deleteOwnerCommentReplySuc(BaseBean baseBean) {
        ToastUtil.showCustomToast(this, "Deleted");
        mPresenter.getSelectComments(books1.get(currentPostion).getId());
        commentTotal--;
        tv_all_review_num.setText("View all " + commentTotal + " reviews");
    }

    @Override
    public void commentReportSuc(BaseBean baseBean) {
        ToastUtil.showCustomToast(this, "We received your report, our admin will deal with it as soon as possible. ");
    }

    /**
     * Shows a centered, full-width notice whose text is HTML read from R.string.not_vote_tip; its
     * only button closes it.
     */
    private void showNotVoteDialog() {
        NiceDialog niceDialog = NiceDialog.init().setLayoutId(R.layout.inflate_dialog_tip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tV_confirm = holder.getView(R.id.tv_confirm);
                TextView tv_intro = holder.getView(R.id.tv_intro);
                tv_intro.setText(Html.fromHtml(getString(R.string.not_vote_tip)));
                tV_confirm.setOnClickListener(view -> {
                    dialog.dismiss();
                });
            }
        });
        niceDialog.setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getSupportFragmentManager());

    }

    /**
     * Shows the server's message with cancel and confirm buttons; confirm closes the dialog, logs
     * a Firebase event and posts a DisCountRx carrying the stored "recharge" value (0 when absent)
     * plus a tracking event.
     */
    private void showNoScoreVoteDialog(String indexError) {
        NiceDialog niceDialog = NiceDialog.init().setLayoutId(R.layout.inflate_dialog_top_up).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tV_confirm = holder.getView(R.id.tv_confirm);
                TextView tv_intro = holder.getView(R.id.tv_intro);
                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                tv_intro.setText(indexError);
                tV_confirm.setOnClickListener(view -> {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("Element", "TopUpBtn");
                    FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_SP_topUp", bundle);
                    RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0)));
                    RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel detail", "novel detail", 50, "Bottom Top Up", 2, "详情页投票灵羽充值点击", 1));
                });
                tv_cancel.setOnClickListener(v -> {
                    dialog.dismiss();
                });

            }
        });
        niceDialog.setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getSupportFragmentManager());
    }

    //下载提示弹框
    private void showDownloadTip(boolean isChecked) {
        NiceDialog niceDialog = NiceDialog.init().setLayoutId(R.layout.inflate_dialog_download_tip).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                TextView tV_confirm = holder.getView(R.id.tv_confirm);
                TextView tv_intro = holder.getView(R.id.tv_intro);
                ImageView iv_close = holder.getView(R.id.iv_close);
                // isChecked picks the wording and the action: when true the button just closes the
                // dialog, otherwise it opens FgtActivity screen 39 before closing.
                if (isChecked) {
                    tV_confirm.setText("Back to Reading");
                    tv_intro.setText("Sorry, you have no chance left to download new books today,please check-in tomorrow to earn more.");
                } else {
                    tV_confirm.setText("Check-in Now");
                    tv_intro.setText("Sorry, you don't have enough privilege to download books, check-in now to unlock!");
                }
                tV_confirm.setOnClickListener(view -> {
                    if (isChecked) {
                        dialog.dismiss();
                    } else {
                        FgtActivity.startActivity(NewBookDetailsActivity.this, 39);
                        dialog.dismiss();
                    }
                });
                iv_close.setOnClickListener(view -> {
                    dialog.dismiss();
                });
            }
        });
        niceDialog.setWidth(UIUtil.getScreenWidth(this))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getSupportFragmentManager());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除订阅者,避免内存泄漏
        RxBusTransport.getInstance().unSubscribe(this);
        //当应用被打开直接跳转到详情页面 先跳转到MainActivity
        if (isNoticeOpen == 1) {
            // Only for screens opened with the "notice" extra set to 1: if the app's process check
            // fails or MainActivity is not found, MainActivity is started in a new task so closing
            // this screen does not leave the user outside the app.
            if (!ServiceHelper.isProessRunning(getApplicationContext(), getPackageName()) || !ServiceHelper.isExsitMianActivity(this, MainActivity.class)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                RxBusTransport.getInstance().post(new MainRx(1));

            }
        }
        // Cancelling the countdown stops its callbacks from touching views after the screen is
        // gone.
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // The cache helper is shut down only when its executor is still running, so a second call
        // cannot be made on a stopped executor.
        if (!impDBHelper.thredExecutorIsShutdwn()) {
            impDBHelper.shutdown();
        }
    }

    @Override
    protected void updatePageStatistics() {
        super.updatePageStatistics();
        if (null != statistics && null != bookItemBean) {
            statistics.setNovelId(bookItemBean.getId());
            statistics.setNovel(bookItemBean.getName());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_black, R.id.iv_share, R.id.iv_fenxiang, R.id.tv_add_library, R.id.tv_download, R.id.ll_read_book, R.id.iv_review_comment, R.id.ll_comment, R.id.tv_all_reviews, R.id.ll_book_last_chapter, R.id.tv_book_fantasy,
            R.id.ll_book_fans_list, R.id.tv_vote_sp, R.id.tv_send_gifts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            // Both back buttons simply close the screen.
            case R.id.iv_black:
                finish();
                break;
            case R.id.ll_read_book:
                // Opens the reader with the current book and its share link, then records a read
                // click and a start-reading event for app analytics and the Facebook SDK.
                if (null != bookItemBean) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bookItem", bookItemBean);
                    bundle.putString("sharePath", sharePath);
                    ReadActivity.startActivity(this, bundle);
                    //阅读点击
                    EventClickAnalytics.clickAnalytics(new EventClickBean("BOOK_DETAIL_READ", "1", TargetType.BOOK.name(), bookItemBean.getId() + ""));
                    //填装打点
                    EventClickBean eventClickBean = new EventClickBean("START_READING", TargetType.BOOK.name(), bookItemBean.getId() + "");
                    EventClickAnalytics.clickFaceBookAnalytics(eventClickBean);
                    //上报facebook 打点
                    FacebookStdEvent.logViewContentEvent(eventClickBean);

                }

                break;
            case R.id.tv_download:
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                // ClickUtils throttles repeated taps; the download check result comes back in
                // showCheckDownloadBean.
                if (ClickUtils.isNoFastClick()) {
                    if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                        //下载直接查询
                        mPresenter.batchDownloadCheck(books1.get(currentPostion).getId() + "");
                    } else {
                        startIntent(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_share:
            case R.id.iv_fenxiang:
                // The dialog is kept in shareDialog so onShareClick can close it after a share
                // option is used.
                shareDialog = DialogUtil.showBottomDialog(this, R.layout.custom_share_view);
                break;
            case R.id.tv_add_library:
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                if (null != bookItemBean) {
                    if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                        mPresenter.addCollection(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                        // The source page name is looked up from the top of the page stack, or
                        // left null when the stack is empty.
                        String pageName = ConfigConstants.pageStackList.peek() != null ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek()) : null;
                        statistics.setFunc("订阅");
                        statistics.setFromPage(pageName);
                        statistics.setNovelId(bookItemBean.getId());
                        statistics.setNovel(bookItemBean.getName());
                        StatisticsUtil.putCollectData(statistics);
                    } else {
                        startIntent(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_review_comment:
            case R.id.ll_comment:
                comment();
                break;
            case R.id.tv_all_reviews: {
                Bundle bundle2 = new Bundle();
                // The full review list opens on FgtActivity screen 7 with the current book's novel
                // id.
                bundle2.putInt("bookId", books1.get(currentPostion).getId());
                FgtActivity.startActivity(NewBookDetailsActivity.this, 7, bundle2);
                break;
            }
            case R.id.ll_book_last_chapter:
                if (null != bookItemBean) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bookItem", bookItemBean);
                    FgtActivity.startActivity(this, 5, bundle);
                }
                break;
            case R.id.tv_book_fantasy:
                if (null != bookItemBean) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("id", bookItemBean.getCategoryId());
                    FgtActivity.startActivity(this, 49, bundle);
                }
                break;
            case R.id.ll_book_fans_list: {
                Bundle bundle = new Bundle();
                bundle.putInt("novelId", books1.get(currentPostion).getId());
                if (null != bookItemBean) {
                    bundle.putInt("novelStatus", bookItemBean.getStatus());
                }
                // Opens the fan ranking screen; the book status is added only when details have
                // loaded.
                FgtActivity.startActivity(this, 56, bundle);
                Bundle params = new Bundle();
                params.putString("Element", "TopFansPageEntrance");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_topFansPage_entrance",params);
                break;
            }
            case R.id.tv_vote_sp: {
                SPUtils.getInstance(this).put("isInfoSplashActivity", 3);
                // The spend event is logged only when a vote is actually requested; the VoteBtn
                // event below is logged on each tap, even when it leads to login.
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    mPresenter.goToVote(books1.get(currentPostion).getId(), spUtils.getString("cache:token"));
                    Bundle params2 = new Bundle();
                    params2.putString(FirebaseAnalytics.Param.ITEM_NAME, "投票");
                    params2.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
                    params2.putInt(FirebaseAnalytics.Param.VALUE, 1);
                    FirebaseAnalytics.getInstance(this).logEvent("spend_virtual_currency", params2);
                } else {
                    startIntent(LoginActivity.class);
                }
                Bundle params = new Bundle();
                params.putString("Element", "VoteBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_novel_vote",params);
                break;
            }
            case R.id.tv_send_gifts: {
                // Returning here skips the gift dialog and its analytics until details have
                // loaded; the dialog gets the novel id and whether the book's status is 1.
                if (bookItemBean == null) return;
                GiftDialogUtil.getInstance().showGiftList(this, books1.get(currentPostion).getId(), bookItemBean.getStatus() == 1 ? true : false);
                Bundle params1 = new Bundle();
                params1.putString("Element", "SendGiftsBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_gifts_send",params1);
                break;
            }
        }
    }

    public void onShareClick(View view) {
        // Handles the buttons of the share dialog. Each option needs loaded details and a share
        // link, and the field shareDialog is closed at the end whichever option was chosen.
        switch (view.getId()) {
            case R.id.iv_share_facebook:
                //Facebook
                if (null != bookItemBean && !TextUtils.isEmpty(sharePath)) {
                    // A new CallbackManager is made for each Facebook share and kept in the field,
                    // because onActivityResult forwards results to it.
                    callbackManager = CallbackManager.Factory.create();
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            ToastUtil.show(MyApplication.getContext(), "Success");
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException error) {

                        }
                    });
                    // The link dialog is shown only when the Facebook SDK reports it can show link
                    // content; the analytics event is logged either way.
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(sharePath))
                                .build();
                        shareDialog.show(linkContent);
                    }
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "facebook分享");
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "小说详情");
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    firebaseAnalytics.logEvent("share", params);
                }
                break;
            case R.id.iv_share_twitter:
                if (null != bookItemBean && !TextUtils.isEmpty(sharePath)) {
                    try {
                        // A link that java.net.URL cannot parse is caught and printed, and the
                        // share event is still logged.
                        TweetComposer.Builder builder = new TweetComposer.Builder(this)
                                .url(new URL(sharePath));
                        builder.show();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "twitter分享");
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "小说详情");
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                    firebaseAnalytics.logEvent("share", params);
                }
                break;
            case R.id.iv_share_pinterest:
                if (null != bookItemBean && !TextUtils.isEmpty(sharePath)) {
                    // The text intent is tied to the Pinterest package and started only if that
                    // app is installed, otherwise a toast asks the user to install it.
                    if (OSUtils.checkInstall("com.pinterest")) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain"); // 分享文本类型
                        shareIntent.putExtra(Intent.EXTRA_TEXT, sharePath);
                        shareIntent.setPackage("com.pinterest");
                        // Request code 100 is the one onActivityResult checks to count a
                        // successful share.
                        startActivityForResult(Intent.createChooser(shareIntent, ""), 100);
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "pinterest分享");
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, "小说详情");
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                        firebaseAnalytics.logEvent("share", params);
                    } else {
                        ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
                    }
                }
                break;
        }
        // This refers to the field: the ShareDialog named shareDialog in the Facebook branch
        // exists only inside that block.
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Until a Facebook share has created callbackManager in this activity, each result,
        // including one for request code 100, stops here.
        if (null == callbackManager) return;
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK counts as a completed share and is sent to the
        // statistics.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Logger.i("分享成功" + data);
            shareStatistics();
        } else {
            Logger.i("分享失败" + data);
        }
    }

    public void shareStatistics() {
        // Records a share for the current book; bookItemBean must be set, which the share buttons
        // already require.
        StatisticsBean statisticsBean = new StatisticsBean();
        statisticsBean.setFunc("分享");
        statisticsBean.setFromPage("小说详情");
        statisticsBean.setNovelId(bookItemBean.getId());
        statisticsBean.setNovel(bookItemBean.getName());
        StatisticsUtil.putCollectData(statisticsBean);
    }


    /**
     * Grid adapter for the recommended books, showing each book's name and cover and a corner
     * badge for VIP books.
     */
    public class OtherReadingAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

        public OtherReadingAdapter(int layoutResId, @Nullable List<BookItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            if (null != item) {
                helper.setText(R.id.tv_book_name, item.getName());
                NovelCoverView novelCoverView = helper.getView(R.id.iv_book_pic);
                novelCoverView.setNovelData(item, false);
                ImageView iv_book_pci_corner = helper.getView(R.id.iv_book_pic_corner);
                //VipStatus 1是vip书籍
                if (item.getVipStatus() == 1) {
                    iv_book_pci_corner.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadImage(R.mipmap.ic_new_home_free_vip, iv_book_pci_corner, R.mipmap.ic_new_home_free_vip);
                } else {
                    iv_book_pci_corner.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initTopFans(List<FansListBean.DataBean.FansRankingsBean> topFans) {
        // Keeps at most the first four fans, then reverses them because the list below lays out
        // from right to left. With fans A to F this gives D C B A, and the row reads A B C D on
        // screen.
        if (topFans.size() >= 4) {
            topFans = topFans.subList(0, 4);
        }
        Collections.reverse(topFans);
        TopFansAdapter topFansAdapter = new TopFansAdapter(R.layout.item_top_fans_avatar, topFans);
        // reverseLayout is true, so adapter position 0 is drawn at the right end of the row.
        rv_book_fans_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
        // The overlap decoration is added only once, because this method runs again on each
        // fan-list response.
        if (rv_book_fans_list.getItemDecorationCount() == 0) {
            rv_book_fans_list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildPosition(view);
                    if (position != 0) {
                        // A right offset of -16px on all but position 0 pulls avatars over their
                        // neighbours, so they appear stacked.
                        outRect.right = -16;
                    }
                }
            });
        }
        rv_book_fans_list.setAdapter(topFansAdapter);
        // Freezing the layout stops scrolling and layout updates on the avatar row after the
        // adapter is set.
        rv_book_fans_list.setLayoutFrozen(true);
    }

    /**
     * 粉丝排行前四名头像
     */
    class TopFansAdapter extends BaseQuickAdapter<FansListBean.DataBean.FansRankingsBean, BaseViewHolder> {

        public TopFansAdapter(int layoutResId, @Nullable List<FansListBean.DataBean.FansRankingsBean> data) {
            super(layoutResId, data);
        }

        /**
         * With four items, position 0, the rightmost, shows the "more" icon instead of an avatar,
         * so the row shows three avatars and the icon; with fewer than four, each item shows its
         * avatar.
         */
        @Override
        protected void convert(BaseViewHolder helper, FansListBean.DataBean.FansRankingsBean item) {
            ImageView iv_top_fans_avatar = helper.getView(R.id.iv_top_fans_avatar);
            ImageView iv_more = helper.getView(R.id.iv_more);
            if (getItemCount() >= 4) {
                if (helper.getPosition() == 0) {
                    iv_top_fans_avatar.setVisibility(View.GONE);
                    iv_more.setVisibility(View.VISIBLE);
                } else {
                    iv_top_fans_avatar.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.GONE);
                    ImageLoadHelper.loadImage(item.getUserAvatar(), iv_top_fans_avatar, R.mipmap.default_profile_avatar);
                }
            } else {
                iv_top_fans_avatar.setVisibility(View.VISIBLE);
                iv_more.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(item.getUserAvatar(), iv_top_fans_avatar, R.mipmap.default_profile_avatar);
            }
        }

        @Override
        public int getItemCount() {
            // Caps the count at four, matching the trimmed list from initTopFans.
            return (super.getItemCount() < 4) ? super.getItemCount() : 4;
        }
    }

    /**
     * Opens the comment dialog for a logged-in user (only the is_login flag counts here). Submit
     * stays disabled until there is a rating, and a stored rating from mCommentStat is prefilled
     * with its matching label.
     */
    private void comment() {
        SPUtils.getInstance(NewBookDetailsActivity.this).put("isInfoSplashActivity", 3);
        if (spUtils.getBoolean("cache:is_login")) {
            dialog = DialogUtil.showEditDialog(NewBookDetailsActivity.this, R.layout.custom_comment_view);
            if (null != dialog) {
                StarBarView rating_bar_comment = dialog.findViewById(R.id.rating_bar_comment);
                EditText et_comment_content = dialog.findViewById(R.id.et_comment_content);
                TextView tv_input_num = dialog.findViewById(R.id.tv_input_num);
                TextView tv_submit = dialog.findViewById(R.id.tv_submit);

                TextView tv_comments = dialog.findViewById(R.id.tv_comments);
                tv_comments.setVisibility(View.VISIBLE);
                et_comment_content.setHint("Share your thoughts here…");
                et_comment_content.addTextChangedListener(new OnTextChangeListener() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The counter shows the trimmed length, e.g. "  hi  " counts 2; typing
                        // enables submit only when a star rating is already set, and clearing the
                        // text disables it.
                        if (null != editable && editable.toString().trim().length() > 0) {
                            tv_input_num.setText(editable.toString().trim().length() + "");
                            if (rating_bar_comment.getStarRating() > 0) {
                                tv_submit.setEnabled(true);
                            }
                        } else {
                            tv_submit.setEnabled(false);
                            tv_input_num.setText("0");
                        }
                    }
                });
                if (null != mCommentStat) {
                    // A score of 0 keeps submit disabled and shows the "click stars" hint; scores
                    // 1 to 5 set the stars and the matching label; other values change nothing.
                    int score = mCommentStat.getData().getScore();
                    if (score > 0) {
                        tv_submit.setEnabled(true);
                    }
                    switch (score) {
                        case 0:
                            tv_comments.setText("Click stars to rate");
                            break;
                        case 1:
                            tv_comments.setText("Bad");
                            rating_bar_comment.setStarRating(1);
                            break;
                        case 2:
                            tv_comments.setText("Not so good");
                            rating_bar_comment.setStarRating(2);
                            break;
                        case 3:
                            tv_comments.setText("Ok");
                            rating_bar_comment.setStarRating(3);
                            break;
                        case 4:
                            tv_comments.setText("Good");
                            rating_bar_comment.setStarRating(4);

                            break;
                        case 5:
                            tv_comments.setText("Perfect");
                            rating_bar_comment.setStarRating(5);

                            break;
                    }
                }

                rating_bar_comment.setmOnRatingChangeListener(new StarBarView.OnRatingChangeListener() {

                    @Override
                    public void onRatingChange(float rating) {
                        // The rating is cut to an int, so the label follows whole stars; any
                        // rating of 1 or more enables submit.
                        switch ((int) rating) {
                            case 1:
                                tv_comments.setText("Bad");
                                break;
                            case 2:
                                tv_comments.setText("Not so good");
                                break;
                            case 3:
                                tv_comments.setText("Ok");
                                break;
                            case 4:
                                tv_comments.setText("Good");
                                break;
                            case 5:
                                tv_comments.setText("Perfect");
                                break;
                        }
                        if ((int) rating > 0 && null != tv_submit) {
                            tv_submit.setEnabled(true);
                        }
                    }
                });
                tv_submit.setOnClickListener(view -> {
                    String content = et_comment_content.getText().toString().trim();
                    float rating = rating_bar_comment.getStarRating();
                    // The fast-click check wraps the whole submission, so a double tap sends at
                    // most one comment.
                    if (ClickUtils.isNoFastClick()) {
                        CreateCommentRe createCommentRe = new CreateCommentRe();
                        createCommentRe.setContent(content);
                        createCommentRe.setNovelId(books1.get(currentPostion).getId());
                        createCommentRe.setScore((int) rating);
                        createCommentRe.setTopicType(1);
                        if (content.length() < 1 && rating == 0) {
                            ToastUtil.show(this, "Rate this novel first !");
                        }
                        if (rating == 0) {
                            ToastUtil.show(this, "Rate this novel first !");
                        } else {
                            // The rating is held as pending with this book's id and becomes
                            // mCommentStat only after createCommentSuc.
                            CommentStat.Bean bean = new CommentStat.Bean(books1.get(currentPostion).getId(), (int) rating);
                            mCommentStat1 = new CommentStat(bean);
                            mPresenter.createComment(createCommentRe, spUtils.getString("cache:token"));
                        }
                        // The comment statistic is recorded on each submit that passes the
                        // fast-click check, whether or not a comment was sent.
                        String pageName = ConfigConstants.pageStackList.peek() != null ? ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek()) : null;
                        statistics.setFunc("评论");
                        statistics.setFromPage(pageName);
                        statistics.setNovelId(bookItemBean.getId());
                        statistics.setNovel(bookItemBean.getName());
                        StatisticsUtil.putCollectData(statistics);
                    }
                });
                et_comment_content.requestFocus();
                dialog.show();
            }
        } else {
            startIntent(LoginActivity.class);
        }
    }
}
