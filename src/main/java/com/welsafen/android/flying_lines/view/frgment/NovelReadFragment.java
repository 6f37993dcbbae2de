/*
 * Runs the novel reading screen for one book. It builds a page reader from the fragment arguments
 * and loads the chapter catalogue, first from a local cache and then through the presenter. It
 * keeps two chapter lists in step: the catalogue drawer rows and the BookChapterBean list that the
 * PageLoader reads. Presenter callbacks feed chapter content, unlock results, comment counts and
 * recommendations back into those lists and the loader, which then redraws. Unlock requests record
 * a pending chapter id, which later callbacks use to decide whether to jump to that chapter.
 * Event-bus subscriptions and a battery/time receiver are set up in initView and initData and
 * released in onDestroy.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.BaseFragment;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.AlertDataItem;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterBrokenBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.DialogDataBean;
import com.welsafen.android.flying_lines.bean.FirstLookChapterBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.GoToUnlockBean;
import com.welsafen.android.flying_lines.bean.NewUserCacheBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.RewardedAdType;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.StatisticsBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.flying_lines.bean.rxbus.BookBackRx;
import com.welsafen.android.flying_lines.bean.rxbus.BookLibraryRx;
import com.welsafen.android.flying_lines.bean.rxbus.CommentSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReCreateRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.UserEventAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.UserEventBean;
import com.welsafen.android.flying_lines.clickanalytics.UserStage;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.NovelReadPresenter;
import com.welsafen.android.flying_lines.reader.animation.ScrollPageAnim;
import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.CollBookBean;
import com.welsafen.android.flying_lines.reader.page.PageLoader;
import com.welsafen.android.flying_lines.reader.page.PageView;
import com.welsafen.android.flying_lines.reader.page.TxtChapter;
import com.welsafen.android.flying_lines.reader.utils.BookSaveUtils;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.GoogleAdsUtils;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.JumpPayUtils;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.OSUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.DialogLevelActivity;
import com.welsafen.android.flying_lines.view.DialogTaskActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.BookRecommendAdapter;
import com.welsafen.android.flying_lines.view.adapter.CatalogueAdapter;
import com.welsafen.android.flying_lines.view.adapter.UnlockMethodAdapter;
import com.welsafen.android.flying_lines.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.VoteDialogUtil;
import com.welsafen.android.flying_lines.view.interfaces.IOnBackPressed;
import com.welsafen.android.flying_lines.view.iview.INovelReadView;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.welsafen.android.flying_lines.widget.reader.MenuView;
import com.welsafen.android.flying_lines.widget.reader.NewSettingView;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the MVP view interface that NovelReadPresenter calls back into, and IOnBackPressed so
 * the host can route back presses here.
 */
public class NovelReadFragment extends BaseFragment<INovelReadView, NovelReadPresenter> implements IOnBackPressed, INovelReadView {

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_book_pic)
    NovelCoverView iv_book_pic;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_book_all_chapter)
    TextView tv_book_all_chapter;
    @BindView(R.id.tv_chapter_comment)
    TextView tv_chapter_comment;

    @BindView(R.id.menu_view)
    MenuView mMenuView;
    @BindView(R.id.setting_view)
    NewSettingView mSettingView;
    @BindView(R.id.tv_book_read_progress)
    TextView tv_book_read_progress;

    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;

    @BindView(R.id.iv_chapter_sort)
    ImageView iv_chapter_sort;
    @BindView(R.id.stub_read_guide)
    ViewStub stub_read_guide;

    /**
     * Book being read, taken from the "bookItem" argument in initData. Its id keys every presenter
     * request, cache entry and stored chapter file.
     */
    BookItemBean bookItemBean;
    private PageLoader mPageLoader;
    private PageView mPageView;
    private CollBookBean mCollBook;
    /**
     * Chapter list handed to the PageLoader through mCollBook, indexed by the loader's chapter
     * position. gotoRead rebuilds it from the catalogue. Its ids are strings, so lookups compare
     * against "" + the int id.
     */
    List<BookChapterBean> bookChapterList = new ArrayList<>();
    /**
     * Rows shown in the catalogue drawer. It holds the same chapters as bookChapterList, plus an
     * optional extra row of item type 1 at the end. The sort button can reverse it in place, so
     * its indices do not line up with bookChapterList.
     */
    private List<ChapterItemDataBean> chapterList = new ArrayList<>();
    private CatalogueAdapter mCatalogueAdapter;
    /**
     * True while chapterList is in catalogue order; false after the sort button has reversed it.
     */
    private boolean orderAsc = true;
    private Dialog shareDialog;
    /**
     * Share URL filled in by showSharePath. While it is null or empty, every share button in the
     * share dialog ignores taps.
     */
    private String sharePath;
    /**
     * Argument flag. When true, gotoRead jumps to mChapterId instead of calling openBook. It is
     * never cleared here, so it applies to every catalogue load that is not a refreshChapter load.
     */
    private boolean catalogue;
    /**
     * Id of the chapter being read. It starts from the "chapterId" argument (0 if absent) and is
     * updated by onChapterChange. Comment-count, statistics and auto-unlock code all use it.
     */
    private int mChapterId;
    private int chapterNum;
    /**
     * Sent back in BookBackRx by goBack. Comment-count responses set it from getIsSubscribed, and
     * BookLibraryRx sets it to true.
     */
    private boolean isSubscribed;
    private boolean isNeedBack;
    private List<BookItemBean> bookItemBeans;
    private BookRecommendAdapter mRecommendAdapter;
    private View recommendView;
    private RecyclerView rv_book_recommend;
    /**
     * Latest batch-unlock quote from showUnlockMoreInfoBean. onUnLockBatch does nothing while it
     * or its data is null.
     */
    private UnlockMoreInfoBean mUnlockMoreInfoBean;
    /**
     * Unlock saved before the user is sent to the top-up screen. The RefreshScoreRx type 4 handler
     * replays it once and then sets it to null.
     */
    private GoToUnlockBean mGoToUnlockBean;
    private SPUtils spUtils;
    /**
     * Set to true by unLockCurChapter(). unLockChapterSuc passes it on to decide whether to jump
     * to the unlocked chapter. It is cleared after that jump.
     */
    private boolean unLockCurChapter;
    /**
     * Id of the chapter whose unlock was last requested through unLockCurChapter().
     * showReadContent compares incoming content against it and resets it to 0 after jumping there.
     */
    private int currentUnLockChapterId;
    private boolean isLimitFree = false;
    /**
     * Retry counter for error code 907 in getDataErr. It also sets the retry delay, and a
     * successful rewarded ad resets it to 0.
     */
    private int checkVideoAds = 0;
    /**
     * Chapter id used by the delayed ad-unlock retries. showUnlockMethod sets it whenever the
     * method dialog opens.
     */
    int videoAdsChapterId = 0;
    /**
     * When true, the next gotoRead jumps to mChapterId instead of opening the book, then resets
     * it. Login, a payment with order type 3, and confirming a batch unlock set it.
     */
    private boolean refreshChapter;
    /**
     * Created anew on each Facebook share tap. onActivityResult forwards results to it so the
     * share callback fires.
     */
    private CallbackManager callbackManager;
    /**
     * Set when a comment is posted, so the next comment-count response redraws the current page
     * once with the new number.
     */
    private boolean isNeedOnDraw;
    /**
     * Reward dialog from showReadThreeChapter. It is kept so the 3-second auto-close can dismiss
     * it and then clear the reference.
     */
    private BaseNiceDialog dialog_read_three;

    @Override
    protected int getLayout() {
        return R.layout.fragment_novel_read;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createNovelReadPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageView(getActivity(), null);
        // The reader's saved night setting picks both the status bar icon mode and AppCompat's
        // default night mode. AppCompat applies that mode across the whole app, not just this
        // screen.
        if (ReaderSettingUtils.getInstance(getActivity()).getReadNightMode()) {
            StatusBarUtil.setDarkMode(getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            StatusBarUtil.setLightMode(getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // initReader assigns mPageView, which initData later needs in order to obtain the
        // PageLoader.
        initReader(view);
        initRecyclerViewAndDrawerLayout();
        initCatalogue();
        mMenuView.setShowLiserner(isShow -> {
        });
        // Battery and minute-tick broadcasts keep the page footer's battery level and clock
        // current. ACTION_TIME_TICK reaches only receivers registered in code, so it is registered
        // here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(mReceiver, filter);

        // The guide overlay is inflated only while "read_guide" is unset. The first tap hides it
        // and stores true, so later openings skip it. A ViewStub can be inflated only once.
        if (!SPUtils.getInstance(getActivity()).getBoolean("read_guide")) {
            stub_read_guide.inflate().setOnClickListener(v -> {
                stub_read_guide.setVisibility(View.GONE);
                SPUtils.getInstance(getActivity()).put("read_guide", true);
            });
        }

    }


    @Override
    protected void initData() {
        // Named "login_info" store. Its "cache:is_login", "cache:token" and "cache:user_score"
        // keys drive every login check, request token and affordability test below.
        spUtils = SPUtils.getInstance(getActivity(), "login_info");
        bookItemBean = new BookItemBean();
        // Without arguments, bookItemBean stays a blank bean, mChapterId stays 0 and both flags
        // stay false.
        if (getArguments() != null) {
            bookItemBean = (BookItemBean) getArguments().getSerializable("bookItem");
            mChapterId = getArguments().getInt("chapterId", 0);
            catalogue = getArguments().getBoolean("catalogue", false);
            isSubscribed = getArguments().getBoolean("isSubscribed", false);
        }
        // mCollBook carries the book's status, VIP and first-look flags into the loader.
        // getPageLoader binds the loader to this book, and the settings view gets the same loader
        // so setting changes apply to it.
        mCollBook = new CollBookBean();
        mCollBook.setStatus(bookItemBean.getStatus());
        mCollBook.set_id("" + bookItemBean.getId());
        mCollBook.setVipStatus(bookItemBean.getVipStatus());
        mCollBook.setFirstLookStatus(bookItemBean.getFirstLookStatus());
        mPageLoader = mPageView.getPageLoader(mCollBook);
        mSettingView.initReadView(mPageLoader);
        // When logged in, the auto-unlock toggle asks the server to switch the state, and the
        // result arrives in setChapterAutoStatusSuc. When logged out, it flips the local flag,
        // redraws so the toolbar shows the new state, and opens login.
        mSettingView.setAutoUnLockChapterListener(isAuto -> {
            if (spUtils.getBoolean("cache:is_login")) {
                ((NovelReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
            } else {
                if (mCollBook.isAutoUnLockChapter()) {
                    mCollBook.setAutoUnLockChapter(false);
                } else {
                    mCollBook.setAutoUnLockChapter(true);
                }
                mPageView.drawCurPage(false);
                startIntent(LoginActivity.class);
            }
        });
        if (bookItemBean != null) {
            iv_book_pic.setNovelData(bookItemBean);
            tv_book_name.setText(bookItemBean.getName());
            tv_book_all_chapter.setText(bookItemBean.getTotalChapterNumber() + " Chapters");
        }

        if (bookItemBean != null) {
            // A cached catalogue, if any, is shown at once. The full catalogue is then requested
            // as page 1 with Integer.MAX_VALUE as the size, so one ascending page holds every
            // chapter.
            ChapterBean object = (ChapterBean) new ImpDBHelper().getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
            if (object != null) {
                showCatalogue(object);
            }
            ((NovelReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
        }

        if (bookItemBean != null) {
            // ReCreateRx finishes this activity and starts ReadActivity again with "reCreate" and
            // the same book, using a fade transition.
            RxBusTransport.getInstance().subscribe(this, ReCreateRx.class, result -> {
                getActivity().finish();
                Bundle bundle = new Bundle();
                bundle.putBoolean("reCreate", true);
                bundle.putSerializable("bookItem", bookItemBean);
                ReadActivity.startActivity(getActivity(), bundle);
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }, throwable -> {
            });
            // After login, comment counts and the catalogue are fetched again with the new token.
            // refreshChapter makes the reload land back on mChapterId instead of reopening the
            // book.
            RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, result -> {
                ((NovelReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                ((NovelReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
                refreshChapter = true;
            }, throwable -> {
            });
            // Only payments with order type 3 reload the catalogue. Other order types leave this
            // screen unchanged.
            RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, result -> {
                if (result.getOrderType() == 3) {
                    ((NovelReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
                    refreshChapter = true;
                }
            }, throwable -> {
            });
            RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, result -> {
                isNeedOnDraw = true;
                ((NovelReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
            }, throwable -> {
            });
            RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, result -> {
                isSubscribed = true;
                iv_subscribe.setVisibility(View.GONE);
            }, throwable -> {
            });
            // Type 4 replays the pending unlock: a batch through unlockMoreDo, a single chapter
            // through unLockCurChapter with type 1. Clearing the bean makes the replay happen
            // once. unLockChapterSuccess posts type 3, which this handler ignores.
            RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, result -> {
                if (result.getType() == 4 && mGoToUnlockBean != null) {
                    if (mGoToUnlockBean.isBatch()) {
                        ((NovelReadPresenter) mPresenter).unlockMoreDo(bookItemBean.getId(), mGoToUnlockBean.getChapterId(), 0);
                    } else {
                        unLockCurChapter(mGoToUnlockBean.getChapterId(), mGoToUnlockBean.getPaymentCount(), 1);
                    }
                    mGoToUnlockBean = null;
                }
            }, throwable -> {
            });
        }

        if (bookItemBean != null) {
            ((NovelReadPresenter) mPresenter).getContinuedInfoByNovelId(bookItemBean.getId());
        }


        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {

            // Called when the loader moves to chapter index pos in bookChapterList. It syncs the
            // current id and number, the catalogue highlight and the neighbouring comment counts.
            // With auto-unlock on, it buys the next chapter and, if needed, the current one. The
            // whole body is in a try, so a bad index or id parse is only logged.
            @Override
            public void onChapterChange(int pos) {
                try {
                    // Reaching a readable last chapter of a book whose status is not 1 records a
                    // one-off analytics user property.
                    if (pos == bookChapterList.size() - 1 && bookItemBean.getStatus() != 1) {
                        BookChapterBean bookChapterBean = bookChapterList.get(pos);
                        if (bookChapterBean.getIsPayment() != 1 || bookChapterBean.isUnlockStatus()) { // 最后一章可阅读
                            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.WAITING_UPDATES, "");
                        }
                    }
                    BookChapterBean bookChapterBean = bookChapterList.get(pos);
                    mChapterId = Integer.parseInt(bookChapterBean.getId());
                    chapterNum = bookChapterBean.getNumber();
                    // Every row gets the current id for highlighting, and the matching row is
                    // scrolled to the top. This searches chapterList by id, so it also works while
                    // the list is reversed.
                    for (int i = 0; i < chapterList.size(); i++) {
                        chapterList.get(i).setCurrentReadId(mChapterId);
                        if (chapterList.get(i).getId() == mChapterId) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                            linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        }
                    }
                    mCatalogueAdapter.notifyDataSetChanged();
                    updateCatalogue(mChapterId, chapterNum);

                    // Neighbour indices are clamped to the list. For 10 chapters at pos 0, pre is
                    // 0, so the current chapter is requested again. At pos 9, next is clamped to
                    // 9.
                    int pre = pos - 1;
                    if (pre < 0) {
                        pre = 0;
                    }
                    if (mPresenter != null && spUtils != null && pre < bookChapterList.size()) {
                        ((NovelReadPresenter) mPresenter).getChapterCommentNum(Integer.parseInt(bookChapterList.get(pre).getId()), spUtils.getString("cache:token"));
                    }
                    int next = pos + 1;
                    if (next >= bookChapterList.size()) {
                        next = bookChapterList.size() - 1;
                    }

                    if (mPresenter != null && spUtils != null && next < bookChapterList.size()) {
                        ((NovelReadPresenter) mPresenter).getChapterCommentNum(Integer.parseInt(bookChapterList.get(next).getId()), spUtils.getString("cache:token"));
                    }
                    // Auto-unlock needs both the book flag and a login. unLockNextChapter pre-buys
                    // pos + 1. The current chapter is then bought only if it is paid, still locked
                    // and affordable.
                    if (mCollBook.isAutoUnLockChapter() && spUtils.getBoolean("cache:is_login")) {
                        unLockNextChapter(pos);
                        // In scroll mode, the animation's unLocking flag blocks a second automatic
                        // unlock while one is pending. The delayed runnable sets it just before
                        // the request. Page-flip mode has no such flag.
                        if (mPageView.mPageAnim instanceof ScrollPageAnim) {
                            if (!mPageView.mPageAnim.unLocking) {
                                BookChapterBean curBookChapter = bookChapterList.get(pos);
                                // Affordability uses the cached score. With a price of 5 and a
                                // score of 12 the unlock runs; with a price of 20 the locked page
                                // stays on screen.
                                if (curBookChapter.getIsPayment() == 1 && !curBookChapter.isUnlockStatus() && curBookChapter.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {
                                    mPageView.postDelayed(() -> {
                                        mPageView.mPageAnim.unLocking = true;
                                        unLockCurChapter(Integer.parseInt(curBookChapter.getId()), curBookChapter.getPaymentAmount(), 1);
                                        Logger.i("lockChapter---解锁当前章节");

                                    }, 10);
                                }
                            }
                        } else {
                            BookChapterBean curBookChapter = bookChapterList.get(pos);
                            if (curBookChapter.getIsPayment() == 1 && !curBookChapter.isUnlockStatus() && curBookChapter.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {

                                mPageView.postDelayed(() -> {
                                    unLockCurChapter(Integer.parseInt(curBookChapter.getId()), curBookChapter.getPaymentAmount(), 1);
                                }, 10);

                            }

                        }

                    }
                } catch (Exception e) {
                    Logger.i(e.toString() + "");
                }

            }

            // Fires on every page turn. Only the first page (pos 0) of a chapter that is free
            // (isPayment 0) or already unlocked, read while logged in, reports the chapter as read
            // to the server.
            @Override
            public void onPageChange(int pos, int pageCount, int chapterPos) {
                Logger.i("第一页" + pos);
                if (pos == 0 && chapterPos < bookChapterList.size()) {
                    BookChapterBean bookChapterBean = bookChapterList.get(chapterPos);
                    if (bookChapterBean.getIsPayment() == 0 || bookChapterBean.isUnlockStatus()) {
                        if (spUtils != null && mPresenter != null && spUtils.getBoolean("cache:is_login")) {
                            ((NovelReadPresenter) mPresenter).readChapters(bookItemBean.getId(), Integer.parseInt(bookChapterBean.getId()), spUtils.getString("cache:token"));
                        }
                    }

                }
            }


            // Sends one getReadContent call per chapter the loader asks for, with the chapter id,
            // number, book id and a progress of 0. The chapter's reload flag is passed through,
            // and showReadContent uses it to choose its branch.
            @Override
            public void requestChapters(List<TxtChapter> requestChapters) {
                for (int i = 0; i < requestChapters.size(); i++) {
                    TxtChapter txtChapter = requestChapters.get(i);
                    Map<String, Object> load_chapter_body = new HashMap<>();
                    load_chapter_body.put("chapterId", txtChapter.getId());
                    load_chapter_body.put("currentChapterNumber", txtChapter.getNumber());
                    load_chapter_body.put("novelId", txtChapter.getBookId());
                    load_chapter_body.put("pageReadingProgress", 0);
                    // Reads the same "login_info" store as the field, through a local variable
                    // that hides it.
                    SPUtils spUtils = SPUtils.getInstance(getActivity(), "login_info");
                    if (mPresenter != null) {
                        ((NovelReadPresenter) mPresenter).getReadContent(load_chapter_body, spUtils.getString("cache:token"), txtChapter.isReload());
                    }
                }
            }

            @Override
            public void onCategoryFinish(List<TxtChapter> chapters) {

            }

            @Override
            public void onPageCountChange(int count) {


            }
        });

        // A tap in the centre opens the reading menu. The page-turn and cancel callbacks are left
        // empty.
        mPageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                return true;
            }

            @Override
            public void center() {
                mMenuView.show();
            }

            @Override
            public void prePage() {

            }

            @Override
            public void nextPage() {

            }

            @Override
            public void cancel() {

            }
        });
        // Builds recommendView and mRecommendAdapter before getRecommendBook is sent, because
        // showRecommendBooks draws through both.
        customFunBtn();
        // Startup requests: share URL, server auto-unlock state, a read count for the book and
        // recommended books. The two analytics calls record the reading start.
        if (bookItemBean != null) {
            ((NovelReadPresenter) mPresenter).getSharePath(bookItemBean.getId());
            ((NovelReadPresenter) mPresenter).getChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
            ((NovelReadPresenter) mPresenter).addNovelCount(bookItemBean.getId());
            ((NovelReadPresenter) mPresenter).getRecommendBook(bookItemBean.getId());
            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.START_READING.getUserStage());
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_READ, "" + bookItemBean.getId(), null));
        }
    }

    public void setLimitFree(boolean isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Labels this screen for Firebase Analytics each time it resumes.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "小说阅读页面", "NovelReadingPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPageLoader != null) {
            // Saves the loader's reading position whenever the fragment pauses, so the place is
            // kept when the user leaves or the app goes to the background.
            mPageLoader.saveRecord();
        }
    }

    /**
     * Protected factory used by createPresenter, so a subclass can return another
     * NovelReadPresenter.
     */
    protected NovelReadPresenter createNovelReadPresenter() {
        return new NovelReadPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * 初始化目录抽屉
     */
    private void initRecyclerViewAndDrawerLayout() {
        // The drawer is locked closed, so an edge swipe cannot open it and only the menu's
        // catalogue button does. Once open it is unlocked so it can be swiped shut, and it locks
        // again on close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    /**
     * 初始化目录
     */
    private void initCatalogue() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCatalogueAdapter = new CatalogueAdapter(chapterList, getActivity());
        mRecyclerView.setAdapter(mCatalogueAdapter);
        // Type 0 rows are chapters. A locked chapter with auto-unlock on is bought first, and
        // unLockChapterSuc then jumps to it. Any other chapter is found by string id in
        // bookChapterList and opened. Type 1 is the extra first-look row added in gotoRead, and it
        // opens the subscription products.
        mCatalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChapterItemDataBean dataBean = (ChapterItemDataBean) mCatalogueAdapter.getData().get(position);
            switch (dataBean.getItemType()) {
                case 0:
                    mDrawerLayout.closeDrawer(mNavigationView);
                    if (dataBean.getIsPayment() == 1 && !dataBean.isUnlockStatus() && mCollBook.isAutoUnLockChapter()) {
                        unLockCurChapter(dataBean.getId(), dataBean.getPaymentAmount(), 1);
                    } else {
                        for (int i = 0; i < bookChapterList.size(); i++) {
                            if (("" + dataBean.getId()).equals((bookChapterList.get(i).getId()))) {
                                mPageLoader.skipToChapter(i);
                            }
                        }
                    }
                    break;
                case 1:
                    SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
                    break;
            }
        });
    }

    /**
     * 初始化reader
     */
    private void initReader(View view) {

        mPageView = (PageView) view.findViewById(R.id.extend_reader);

        //禁止休眠
        if (ReaderSettingUtils.getInstance(getActivity()).getKeepScreenOn()) {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //设置当前Activity的Brightness
        if (SPUtils.getInstance(getActivity(), "global_info").getBoolean("cache:global_is_night")) {
            ScreenUtils.setIsNight(true, getActivity());
        } else {
            int progress = ReaderSettingUtils.getInstance(getContext()).getLightProgress();
            ScreenUtils.changeAppBrightness(getActivity(), progress);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every event-bus handler registered with this fragment as key, and the receiver
        // registered in initView. This keeps callbacks from reaching a destroyed view.
        RxBusTransport.getInstance().unSubscribe(this);
        getActivity().unregisterReceiver(mReceiver);
    }

    @OnClick({R.id.setting, R.id.reader_catalogue, R.id.iv_download, R.id.iv_subscribe, R.id.iv_share, R.id.cl_catalogue_header, R.id.iv_back, R.id.iv_chapter_sort, R.id.tv_chapter_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            case R.id.cl_catalogue_header:
                if (bookItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bookId", bookItemBean.getId());
                    startIntent(NewBookDetailsActivity.class, bundle);
                    mDrawerLayout.closeDrawer(mNavigationView);
                }
                break;
            // Reversing in place toggles between ascending and descending. The adapter holds the
            // same list, so one notify is enough. Reversing twice restores the catalogue order.
            case R.id.iv_chapter_sort:
                if (bookItemBean != null && chapterList != null) {
                    if (orderAsc) {
                        Collections.reverse(chapterList);
                        orderAsc = false;
                    } else {
                        Collections.reverse(chapterList);
                        orderAsc = true;
                    }
                    mCatalogueAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.setting:
                mMenuView.dismiss();
                mSettingView.show();
                break;
            case R.id.iv_back:
                goBack();
                mMenuView.dismiss();
                break;
            case R.id.iv_download:
                // ClickUtils ignores rapid repeat taps. The download check's reply is handled in
                // showCheckDownloadBean.
                if (ClickUtils.isNoFastClick()) {
                    if (spUtils.getBoolean("cache:is_login")) {
                        ((NovelReadPresenter) mPresenter).batchDownloadCheck("" + bookItemBean.getId());
                    } else {
                        startIntent(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_subscribe:
                if (spUtils.getBoolean("cache:is_login")) {
                    if (bookItemBean != null) {
                        // Subscribing is done elsewhere through SubscribeBookRx. This handler does
                        // not hide the button; BookLibraryRx or the next comment-count response
                        // does.
                        RxBusTransport.getInstance().post(new SubscribeBookRx(bookItemBean.getId()));
                        String backPage = null;
                        // The "from page" label is the name mapped to the top of the global page
                        // stack, or null when the stack is empty.
                        if (ConfigConstants.pageStackList.peek() != null) {
                            backPage = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                        }
                        statistics.setFunc("订阅");
                        statistics.setFromPage(backPage);
                        statistics.setNovelId(bookItemBean.getId());
                        statistics.setNovel(bookItemBean.getName());
                        StatisticsUtil.putCollectData(statistics);
                    }
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            case R.id.iv_share:
                shareDialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_fragment_share_view);
                onShareClick(shareDialog);
                break;
            case R.id.tv_chapter_comment:
                if (bookItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bookId", bookItemBean.getId());
                    bundle.putInt("chapterId", mChapterId);
                    bundle.putInt("chapterNum", chapterNum);
                    // Opens FgtActivity with index 7 and the book id, chapter id and chapter
                    // number. customFunBtn's onClickComment does the same.
                    FgtActivity.startActivity(getActivity(), 7, bundle);
                }
                break;
        }
    }

    /**
     * 电量与时间广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The battery extra "level" defaults to 0 when missing. ACTION_BATTERY_CHANGED is
            // sticky, so the current value arrives as soon as the receiver is registered.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                mPageLoader.updateTime();
            }
        }
    };


    /**
     * Closes the topmost layer first, in the order drawer, settings, menu. Only when none is open
     * does it call goBack. It always returns true, so the host never handles the back press
     * itself.
     */
    @Override
    public boolean onBackPressed() {
        //关闭dialog
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
        } else if (mSettingView.isShowing()) {
            mSettingView.dismiss();
        } else if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else {
            goBack();
        }
        return true;
    }


    @Override
    public void showCatalogue(ChapterBean date) {
        if (date != null) {
            ChapterBean object = (ChapterBean) new ImpDBHelper().getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
            if (object != null) {
                new ImpDBHelper().insertOrUpdateCacheData("novel_catalogue.obj" + bookItemBean.getId(), object);
            }
            tv_book_all_chapter.setText(date.getData().getTotal() + " Chapters");
            gotoRead(date);

        }
    }


    /**
     * Rebuilds both chapter lists from a catalogue, hands them to the loader and then chooses
     * where reading starts. A null catalogue or missing data leaves everything as it was.
     */
    private void gotoRead(ChapterBean chapterBean) {
        if (chapterBean != null && chapterBean.getData() != null) {
            chapterList.clear();
            chapterList.addAll(chapterBean.getData().getList());
            for (ChapterItemDataBean item : chapterList) {
                // Each row takes the book's type, which the catalogue adapter can read per row.
                item.setType(bookItemBean.getType());
            }
            // A non-empty first-look image adds one extra row of item type 1 after the chapters.
            // It never goes into bookChapterList, so the loader never sees it.
            if (chapterBean.getChapterListOtherData() != null && !TextUtils.isEmpty(chapterBean.getChapterListOtherData().getChapterListFirstLookImg())) {
                ChapterItemDataBean itemDataBean = new ChapterItemDataBean();
                itemDataBean.setItemType(1);
                itemDataBean.setNovelId(bookItemBean.getId());
                itemDataBean.setFirstLookImg(chapterBean.getChapterListOtherData().getChapterListFirstLookImg());
                chapterList.add(itemDataBean);
            }
            mCatalogueAdapter.notifyDataSetChanged();
            bookChapterList.clear();
            // Built from the server list, not chapterList, so a reversed drawer order or the extra
            // row never reaches the reader.
            for (ChapterItemDataBean itemDataBean : chapterBean.getData().getList()) {
                BookChapterBean bookChapterBean = new BookChapterBean();
                bookChapterBean.setBookId("" + itemDataBean.getNovelId());
                bookChapterBean.setId("" + itemDataBean.getId());
                bookChapterBean.setTitle(itemDataBean.getTitle());
                bookChapterBean.setNumber(itemDataBean.getChapterNumber());
                bookChapterBean.setTranslator(itemDataBean.getTranslator());
                bookChapterBean.setUnreadble(true);
                bookChapterBean.setIsPayment(itemDataBean.getIsPayment());
                bookChapterBean.setPaymentAmount(itemDataBean.getPaymentAmount());
                bookChapterBean.setUnlockStatus(itemDataBean.isUnlockStatus());
                bookChapterBean.setDiscount(itemDataBean.getDiscount());
                bookChapterBean.setIsDiscount(itemDataBean.getIsDiscount());
                bookChapterBean.setOriginalPaymentAmount(itemDataBean.getOriginalPaymentAmount());
                bookChapterBean.setVipStatus(itemDataBean.getVipStatus());
                bookChapterBean.setFirstLookStatus(itemDataBean.getFirstLookStatus());
                bookChapterList.add(bookChapterBean);
            }
            // The loader must see the new list before any skipToChapter or openBook below, or it
            // would jump on stale chapters.
            mCollBook.setBookChapters(bookChapterList);
            mPageLoader.refreshChapterList();
            // Three cases. A refresh jumps to mChapterId once and clears the flag. The catalogue
            // argument jumps to mChapterId every time. Otherwise openBook starts from the loader's
            // own record. Integer.valueOf(...) == int unboxes, so "1024" matches 1024 by value. If
            // no id matches, nothing is opened.
            if (refreshChapter) {
                for (int i = 0; i < bookChapterList.size(); i++) {
                    if (Integer.valueOf(bookChapterList.get(i).getId()) == mChapterId) {
                        mPageLoader.setFromCatalogueOpen(true);
                        mPageLoader.skipToChapter(i);
                        break;
                    }
                }
                refreshChapter = false;
            } else {
                if (catalogue) {
                    for (int i = 0; i < bookChapterList.size(); i++) {
                        if (Integer.valueOf(bookChapterList.get(i).getId()) == mChapterId) {
                            mPageLoader.setFromCatalogueOpen(true);
                            mPageLoader.skipToChapter(i);
                            break;
                        }
                    }
                } else {
                    mPageLoader.openBook();
                }
            }
        }
    }

    @Override
    protected void updateStatistics() {
        super.updateStatistics();
        if (statistics != null && bookItemBean != null) {
            statistics.setChapterNum(chapterNum);
            statistics.setChapterId(mChapterId);
            statistics.setNovelId(bookItemBean.getId());
            statistics.setNovel(bookItemBean.getName());
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void showChapterCommentNum(ChapterCommentNumBean date) {
        if (date != null && date.getData() != null) {
            if (date.getData().getChapterId() == mChapterId) {
                tv_chapter_comment.setText("" + date.getData().getCommentNumber());
            }
            if (date.getData().getIsSubscribed() == 1) {
                iv_subscribe.setVisibility(View.GONE);
                isSubscribed = true;
            } else {
                iv_subscribe.setVisibility(View.VISIBLE);
                isSubscribed = false;
            }
            mPageLoader.putCommentNum(date.getData().getChapterId(), date.getData().getCommentNumber());
            if (isNeedOnDraw) {
                isNeedOnDraw = false;
                mPageView.drawCurPage(false);
            }
            // Users who urged updates take priority over the bulletin. With five users A to E, the
            // text uses "A,B" and "3". With two users it uses "A and B", and with one just the
            // name. Either string goes to the loader for that chapter's page.
            if (date.getUrgeUsers() != null && date.getUrgeUsers().size() > 0) {
                CharSequence s2 = "";
                String removeLast;
                if (date.getUrgeUsers().size() > 2) {
                    String user = "";
                    for (int i = 0; i < 2; i++) {
                        user += date.getUrgeUsers().get(i).getUserName() + ",";
                    }
                    // Drops the trailing comma, so "A,B," becomes "A,B".
                    removeLast = user.substring(0, user.length() - 1);
                    s2 = Html.fromHtml(getString(R.string.gift_notify_2, removeLast, (date.getUrgeUsers().size() - 2) + ""));
                } else if (date.getUrgeUsers().size() == 2) {
                    removeLast = date.getUrgeUsers().get(0).getUserName() + " and " + date.getUrgeUsers().get(1).getUserName();
                    s2 = Html.fromHtml(getString(R.string.gift_notify_1, removeLast));
                } else if (date.getUrgeUsers().size() == 1) {
                    removeLast = date.getUrgeUsers().get(0).getUserName();
                    s2 = Html.fromHtml(getString(R.string.gift_notify_1, removeLast));
                }

                mPageLoader.putGiftBitmap(date.getData().getChapterId(), s2);
            } else if (!TextUtils.isEmpty(date.getData().getChapterBulletin())) {
                mPageLoader.putGiftBitmap(date.getData().getChapterId(), date.getData().getChapterBulletin());
            }

        }
    }

    @Override
    public void showSharePath(ShareInfoBean date) {
        if (date != null && date.getData() != null) {
            sharePath = date.getData().getUrl();
        }
    }

    @Override
    public void showChapterBroken(ChapterBrokenBean date) {
        // Shown only when a continuation title exists. Each call adds another header to the
        // catalogue, with an underlined title that opens the continuation URL in WebActivity.
        if (date != null && date.getData() != null && !TextUtils.isEmpty(date.getData().getContinuedNovelTitle())) {
            View brokenView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_chapter_broken, null);
            LinearLayout ll_chapter_broken = (LinearLayout) brokenView.findViewById(R.id.ll_chapter_broken);
            TextView tv_chapter_broken = (TextView) brokenView.findViewById(R.id.tv_chapter_broken);
            tv_chapter_broken.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tv_chapter_broken.getPaint().setAntiAlias(true);//抗锯齿
            tv_chapter_broken.setText(date.getData().getContinuedNovelTitle());
            ll_chapter_broken.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                WebActivity.startActivity(getContext(), date.getData().getContinuedNovelUrl());
            });
            mCatalogueAdapter.addHeaderView(brokenView);
        }
    }

    @Override
    public void showReadContent(ChapterContentBean bean, boolean reload) {
        if (bean != null && bean.getData() != null) {
            BookSaveUtils.getInstance().saveChapterInfo(bookItemBean.getId() + "", "" + bean.getData().getChapterId(), GsonUtil.GsonString(bean.getData()));
            for (ChapterItemDataBean item : chapterList) {
                if (item.getId() == bean.getData().getChapterId()) {
                    item.setUnlockStatus(bean.getData().isUnlockStatus());
                    item.setIsPayment(bean.getData().getIsPayment());
                    break;
                }
            }
            mCatalogueAdapter.notifyDataSetChanged();
            // No break here: every BookChapterBean with this id is updated, while the catalogue
            // loop above stops at the first match.
            for (BookChapterBean item : bookChapterList) {
                if (item.getId().equals("" + bean.getData().getChapterId())) {
                    item.setUnlockStatus(bean.getData().isUnlockStatus());
                    item.setIsPayment(bean.getData().getIsPayment());
                }
            }
            mPageLoader.refreshChapterList();
            // If pending unlock 55 is open and content for 56 (a prefetch) arrives, the first
            // branch runs, and only when the loader's page status is 1. Content for 55, or any
            // reload, takes the jump branch.
            if (currentUnLockChapterId != bean.getData().getChapterId() && !reload) {   // 加载下一章内容
                if (mPageLoader.getPageStatus() == 1) {
                    // Posting lets the refreshed list settle first. In scroll mode, the unLocking
                    // flag is set before reopening; onChapterChange checks that flag before
                    // starting an automatic unlock.
                    mPageView.post(() -> {
                        if (mPageView.mPageAnim instanceof ScrollPageAnim) {
                            mPageView.mPageAnim.unLocking = true;
                        }
                        mPageLoader.openChapter();
                    });
                }

            } else {   // 加载当前解锁章节内容
                // Finds the chapter's index by string id and jumps there as a catalogue open. It
                // then resets the pending id to 0, so later content takes the other branch.
                mPageView.post(() -> {
                    for (int i = 0; i < bookChapterList.size(); i++) {
                        if (bookChapterList.get(i).getId().equals("" + bean.getData().getChapterId())) {
                            mPageLoader.setFromCatalogueOpen(true);
                            if (mPageView.mPageAnim instanceof ScrollPageAnim) {
                                mPageView.mPageAnim.unLocking = true;
                            }
                            mPageLoader.skipToChapter(i);
                            currentUnLockChapterId = 0;
                            Logger.i("Dalvik---加载当前解锁章节内容:" + bean.getData().getChapterId());
                            Logger.i("Dalvik---加载当前解锁章节内容reload:" + reload);
                            break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showNewReadContent(LoadChapterNetDataBean bean) {

    }

    @Override
    public void showNewReadContentError(String message, long chapterId) {

    }

    /**
     * Renders the off-screen recommendView into a bitmap that the loader draws on the book's end
     * page. It renders once now and again from the adapter's image-load listener, so covers appear
     * after they load. Without a loader the bitmap is dropped.
     */
    @Override
    public void showRecommendBooks(RecommendBookBean data) {
        if (data != null && data.getData() != null) {
            Logger.i("showRecommendBooks" + data.toString());
            mRecommendAdapter.setNewData(data.getData());
            mRecommendAdapter.setImageLoadListener(() -> {
                // measure(0, 0) passes UNSPECIFIED for both sizes, so the view takes its natural
                // size; layout then places it at the origin. RGB_565 uses 2 bytes per pixel and
                // has no alpha channel.
                recommendView.measure(0, 0);
                recommendView.layout(0, 0, recommendView.getMeasuredWidth(), recommendView.getMeasuredHeight());
                Bitmap b = Bitmap.createBitmap(recommendView.getMeasuredWidth(), recommendView.getMeasuredHeight(), Bitmap.Config.RGB_565);
                Canvas c = new Canvas(b);
                recommendView.draw(c);
                if (mPageLoader != null) {
                    mPageLoader.setRecommendBitmap(b);
                }
            });
            recommendView.measure(0, 0);
            recommendView.layout(0, 0, recommendView.getMeasuredWidth(), recommendView.getMeasuredHeight());
            Bitmap b = Bitmap.createBitmap(recommendView.getMeasuredWidth(), recommendView.getMeasuredHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(b);
            recommendView.draw(c);
            if (mPageLoader != null) {
                mPageLoader.setRecommendBitmap(b);
            }

        }

    }

    @Override
    public void showChapterAutoStatus(ChapterAutoUnLockStatusBean date) {
        if (date != null) {
            if (date.getData() == 1) {
                mCollBook.setAutoUnLockChapter(true);
            } else {
                mCollBook.setAutoUnLockChapter(false);
            }
        }
    }

    @Override
    public void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean bean) {
        if (bean != null) {
            if (bean.getData() == 1) {
                mCollBook.setAutoUnLockChapter(true);
                Snackbar snackbar = Snackbar
                        .make(mPageView, "You can cancel the auto-unlock in the toolbar at the end of each chapter.", Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                if (null != sbView) {
                    sbView.setBackgroundColor(Color.parseColor("#d6b184"));
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setTextSize(15);
                }
                snackbar.show();
                int paymentAmount = 0;
                // Finds the current chapter's price by string id. It stays 0 when the id is not in
                // the list.
                for (BookChapterBean item : bookChapterList) {
                    if (item.getId().equals("" + mChapterId)) {
                        paymentAmount = item.getPaymentAmount();
                    }
                }
                int finalPaymentAmount = paymentAmount;
                mPageView.postDelayed(() -> {
                    if (finalPaymentAmount <= spUtils.getInt("cache:user_score")) {
                        unLockCurChapter(mChapterId, finalPaymentAmount, 1);
                    }
                }, 300);
                Bundle bundle = new Bundle();
                bundle.putString("Element", "AutoUnlockSwitch");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_fl_chapters_autoUnlock_switch", bundle);

            } else {
                mCollBook.setAutoUnLockChapter(false);
            }
            mPageView.drawCurPage(false);
        }
    }

    @Override
    public void showAdvanceList(VipChapterProductBean bean) {

    }

    @Override
    public void showBookCatalogueError(String msg, int code, boolean refresh) {

    }

    @Override
    public void showCatalogueNew(FirstLookChapterBean bean, boolean fromCatalogueOpen) {

    }

    @Override
    public void unLockChapterSuc(UnLockChapterSuc dao) {
        if (dao != null && dao.getData() != null) {
            unLockChapterSuccess(dao, unLockCurChapter);
        }
    }

    /**
     * Applies a successful unlock. It posts RefreshScoreRx(3), deletes the stored locked copy so
     * fresh content is fetched, and marks the chapter unlocked in both lists. It then jumps to the
     * chapter or clears the loader's cached chapter. It also hides the loading dialog, shows any
     * activity reward, and reports the chapter as read.
     */
    private void unLockChapterSuccess(UnLockChapterSuc dao, boolean openSkipChapter) {
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        BookSaveUtils.getInstance().deleteChapterInfo("" + dao.getData().getNovelId(), "" + dao.getData().getChapterId());
        for (ChapterItemDataBean item : chapterList) {
            if (item.getId() == dao.getData().getChapterId()) {
                item.setUnlockStatus(true);
                break;
            }
        }
        mCatalogueAdapter.notifyDataSetChanged();
        for (BookChapterBean item : bookChapterList) {
            if (item.getId().equals("" + dao.getData().getChapterId())) {
                item.setUnlockStatus(true);
            }
        }
        mCollBook.setBookChapters(bookChapterList);
        mPageLoader.refreshChapterList();
        // On a jump, the flag is cleared only if the chapter is found in bookChapterList.
        // Otherwise clearCacheChapter makes the loader rebuild pages, so the unlocked state shows.
        if (openSkipChapter) {
            for (int i = 0; i < bookChapterList.size(); i++) {
                if (bookChapterList.get(i).getId().equals("" + dao.getData().getChapterId())) {
                    mPageLoader.setFromCatalogueOpen(true);
                    mPageLoader.skipToChapter(i);
                    unLockCurChapter = false;
                    break;
                }
            }
        } else {
            mPageLoader.clearCacheChapter();
        }
        hideNetDialog();
        // A positive activity score opens a reward dialog activity with a single item holding the
        // box text and the score.
        if (dao.getData().getActivityScore() > 0) {
            DialogDataBean dialogDataBean = new DialogDataBean();
            List<AlertDataItem> alertDataItems = new ArrayList<>();
            AlertDataItem item = new AlertDataItem();
            item.setTaskName(dao.getData().getActivityBoxContent());
            item.setScore(dao.getData().getActivityScore());
            alertDataItems.add(item);
            dialogDataBean.setAlertData(alertDataItems);
            DialogTaskActivity.startDialogActivity(MyApplication.getContext(), dialogDataBean, 0);
        }
        if (spUtils.getBoolean("cache:is_login")) {
            ((NovelReadPresenter) mPresenter).readChapters(dao.getData().getNovelId(), dao.getData().getChapterId(), spUtils.getString("cache:token"));
        }
    }

    @Override
    public void showUnlockMoreInfoBean(UnlockMoreInfoBean date, int page) {
        mUnlockMoreInfoBean = date;
        mPageLoader.putUnlockMoreInfoBean(page, date);
    }

    @Override
    public void showUnlockMoreDoBean(BaseBean date) {
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        BookSaveUtils.getInstance().deleteBookById("" + bookItemBean.getId());
        ((NovelReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
    }

    @Override
    public void showUnLockChapterByAdSuc(UnLockChapterSuc dao) {
        if (dao != null && dao.getData() != null) {
            unLockChapterSuccess(dao, true);

        }
    }

    @Override
    public void showCheckDownloadBean(CheckDownloadBean data, String msg) {
        if (data != null && data.getData() != null) {
            List<Integer> notAllowDownlaod = data.getData().getNotAllowedNovelIds();
            if (notAllowDownlaod != null && notAllowDownlaod.size() > 0) {
                if (1 == data.getData().getCanNotDownloadType()) {
                    ToastUtil.showCustomToast(MyApplication.getContext(), "Free for 24 hours, unavailable for downloading now.");
                }
            } else {
                if (data.getData().getDownloadNum() == -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("novelId", bookItemBean.getId());
                    bundle.putSerializable("bookItemBean", bookItemBean);
                    FgtActivity.startActivity(getContext(), 65, bundle);
                } else if (data.getData().getDownloadNum() == 0 && data.getData().getNovelDownloadStatus() == 0) {
                    showDownloadTip(data.getData().isIsChecked());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("novelId", bookItemBean.getId());
                    bundle.putSerializable("bookItemBean", bookItemBean);
                    FgtActivity.startActivity(getContext(), 65, bundle);
                }
            }
        }
    }

    @Override
    public void showReadThreeChapter(ReadThreeChaptersBean date) {
        // Shows one reward popup. If there are alert items, the first one drives a top dialog that
        // closes after 3 seconds. Otherwise a new-user image popup shows once per box URL. After
        // either, the fission activity tasks are queried, unless an early return skips that.
        if (date != null && date.getData() != null) {

            DialogDataBean dialogDataBean = date.getData();
            if (dialogDataBean.getAlertData() != null && dialogDataBean.getAlertData().size() > 0) {
                AlertDataItem item = dialogDataBean.getAlertData().get(0);
                // An item with neither score nor value returns here, which also skips
                // queryFissionUserActivityTask at the end.
                if (item.getValue() <= 0 && item.getScore() <= 0) {
                    return;
                }
                if (item != null) {
                    dialog_read_three = NiceDialog.init()
                            .setLayoutId(R.layout.inflate_dialog_read_task)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    TextView tv_content = holder.getView(R.id.tv_content);
                                    ImageView iv_close = holder.getView(R.id.iv_close);
                                    // Closing by hand also opens the level dialog when the level
                                    // is above 0. The 3-second timer below does the same if the
                                    // field is still set.
                                    iv_close.setOnClickListener(v -> {
                                        if (dialog != null) {
                                            dialog.dismissAllowingStateLoss();
                                            if (dialogDataBean.getLevel() > 0) {
                                                DialogLevelActivity.startDialogActivity(NovelReadFragment.this.getContext(), dialogDataBean.getLevel());
                                            }
                                        }
                                    });
                                    // The text depends on which of score and value are positive.
                                    // Score 5 and value 10 gives both parts; score 5 alone gives
                                    // only the SP part.
                                    if (item.getScore() > 0 && item.getValue() > 0) {
                                        tv_content.setText("You got " + item.getScore() + " SP & " + item.getValue() + " EXP for " + item.getTaskName() + ".");
                                    } else if (item.getScore() > 0) {
                                        tv_content.setText("You got " + item.getScore() + " SP for " + item.getTaskName() + ".");
                                    } else if (item.getValue() > 0) {
                                        tv_content.setText("You got " + item.getValue() + " EXP for " + item.getTaskName() + ".");
                                    }
                                }
                            })
                            .setWidth(UIUtil.getScreenWidth(getContext()))
                            .setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_top_menu)
                            .setPosition(Gravity.TOP)
                            .setOutCancel(false)
                            .show(getFragmentManager());
                    // 3 秒后自动关闭
                    MainHandler.getInstance().postDelayed(() -> {
                        if (dialog_read_three != null) {
                            dialog_read_three.dismissAllowingStateLoss();
                            dialog_read_three = null;
                            if (dialogDataBean.getLevel() > 0) {
                                DialogLevelActivity.startDialogActivity(getContext(), dialogDataBean.getLevel());
                            }
                        }
                    }, 3000);
                }
            } else if (dialogDataBean.getNewUserReadingPopUps() != null) {
                // Each box URL is shown only once. A URL already seen returns early, which also
                // skips the fission query.
                if (NewUserCacheBean.isShow(dialogDataBean.getNewUserReadingPopUps().getBoxUrl())) {
                    return;
                }
                NewUserCacheBean.put(dialogDataBean.getNewUserReadingPopUps().getBoxUrl());
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_new_user_gift_got_it)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                ImageView imageView = holder.getView(R.id.iv_image);
                                ImageLoadHelper.loadImage(dialogDataBean.getNewUserReadingPopUps().getBoxUrl(), imageView, R.mipmap.reading_popup);
                                imageView.setOnClickListener(v -> {
                                    dialog.dismiss();
                                });
                            }
                        })
                        .setWidth(UIUtil.getScreenWidth(getContext()))
                        .setDimAmount(0.5f)
                        .setAnimStyle(R.style.anim_bottom_menu)
                        .setPosition(Gravity.CENTER)
                        .setOutCancel(false)
                        .show(getFragmentManager());
            }
        }
        ((NovelReadPresenter) mPresenter).queryFissionUserActivityTask();
    }

    @Override
    public void queryFissionUserActivityTask(FissionUserActivityTaskBean bean) {
        if (bean.getData() != null && bean.getData().getUserActivityInfoSubTOList() != null && bean.getData().getUserActivityInfoSubTOList().size() > 0) {
            List<FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean> listBeanList = bean.getData().getUserActivityInfoSubTOList();
            if (listBeanList.size() >= 2) {
                FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean itemBean;
                for (FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean listBean : listBeanList) {
                    if (listBean.getProcessStatus() == 1 && listBean.getRecvieStatus() == 0) { // 可领奖
                        itemBean = listBean;
                        if (TextUtils.equals(itemBean.getSubActivityType(), "1")) {
                            ((NovelReadPresenter) mPresenter).fissionUserActivityReward(itemBean.getId(), 7);
                        } else {
                            ((NovelReadPresenter) mPresenter).fissionUserActivityReward(itemBean.getId(), 3);
                        }
                        break;
                    }
                }
            } else {
                FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean listBean = listBeanList.get(0);
                if (listBean.getProcessStatus() == 1 && listBean.getRecvieStatus() == 0) { // 可领奖
                    if (TextUtils.equals(listBean.getSubActivityType(), "0")) {
                        ((NovelReadPresenter) mPresenter).fissionUserActivityReward(listBean.getId(), 3);
                    } else {
                        ((NovelReadPresenter) mPresenter).fissionUserActivityReward(listBean.getId(), 7);
                    }
                }
            }
        }
    }

    @Override
    public void fissionUserActivityReward(int state) {
        showFissionUserActivityDialog(state);
    }

    private void showFissionUserActivityDialog(int state) {
        // State 3 shows the tv_des text; any other state shows tv_des_7. "Enjoy now" opens
        // FgtActivity index 85 on tab 1 and closes the dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_fission_user_activity)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_des = holder.getView(R.id.tv_des);
                        if (state == 3) {
                            holder.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.tv_des).setVisibility(View.GONE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.VISIBLE);
                        }
                        holder.getView(R.id.iv_close).setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        holder.getView(R.id.tv_enjoy_now).setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("tabSelect", 1);
                            FgtActivity.startActivity(getContext(), 85, bundle);
                            dialog.dismiss();

                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    @Override
    public void getDataErr(String msg, Object errCode) {
        if (errCode != null) {
            int code = (int) errCode;
            if (code == 700 || code == 712 || code == 713) {
                mPageView.post(() -> {
                    mPageLoader.openChapter();
                });
            } else if (code == 906) {
                ToastUtil.show(MyApplication.getContext(), msg);
                hideNetWorkDialog();
            } else if (code == 907) {// 广告解锁重试，最多3次
                if (checkVideoAds < 3) {
                    checkVideoAds++;
                    // The delay grows with the counter: the first retry waits 1000 ms, the second
                    // 2000 ms and the third 3000 ms. videoAdsChapterId is the chapter set when the
                    // method dialog opened.
                    mPageView.postDelayed(() -> {
                        if (mPresenter != null) {
                            ((NovelReadPresenter) mPresenter).unLockChapterByAd(bookItemBean.getId(), videoAdsChapterId);
                        }
                    }, checkVideoAds * 1000);
                } else {
                    hideNetWorkDialog();
                    ToastUtil.show(MyApplication.getContext(), msg);
                }
            }
        }

        hideNetWorkDialog();
    }

    /**
     * 更新目录
     */
    private void updateCatalogue(int chapterId, int chapterNum) {
        if (bookItemBean != null) {
            // Progress is (chapter index + 1) / chapter count, truncated. Index 4 of 12 gives 5 /
            // 12 × 100 = 41.67, shown as "41%".
            tv_book_read_progress.setText((int) ((mPageLoader.getChapterPos() + 1) * 1.0 / bookChapterList.size() * 100) + "%");
            if (mPresenter != null && spUtils != null) {
                ((NovelReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                ((NovelReadPresenter) mPresenter).unlockMoreCalculation(bookItemBean.getId(), chapterId);
            }

            String backPage = null;
            if (ConfigConstants.pageStackList.peek() != null) {
                backPage = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
            }
            StatisticsBean statisticsBean = new StatisticsBean();
            statisticsBean.setFunc("阅读统计");
            statisticsBean.setFromPage(backPage);
            statisticsBean.setChapterNum(chapterNum);
            statisticsBean.setChapterId(chapterId);
            statisticsBean.setNovelId(bookItemBean.getId());
            statisticsBean.setNovel(bookItemBean.getName());
            StatisticsUtil.putCollectData(statisticsBean);
        }
    }


    /**
     * Wires the Facebook, Twitter and Pinterest buttons. Each needs a book and a non-empty
     * sharePath; otherwise the tap does nothing and the dialog stays open.
     */
    public void onShareClick(Dialog dialog) {
        ImageView iv_share_facebook = (ImageView) dialog.findViewById(R.id.iv_share_facebook);
        iv_share_facebook.setOnClickListener(view -> {
            if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                // A fresh CallbackManager is registered on each tap, and onActivityResult forwards
                // to it so onSuccess can record the share. The analytics event is logged even when
                // ShareDialog.canShow is false and nothing opens.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        shareStatistics();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                    }
                });
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(sharePath))
                            .build();
                    shareDialog.show(linkContent);
                }

                Bundle bundle = new Bundle();
                bundle.putString("content_type", "facebook分享");
                bundle.putString("item_id", "小说阅读");
                FirebaseAnalytics.getInstance(getActivity()).logEvent("share", bundle);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        ImageView iv_share_twitter = (ImageView) dialog.findViewById(R.id.iv_share_twitter);
        iv_share_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                    if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                        // A malformed sharePath only prints the stack trace. The analytics event
                        // and dismiss below still run.
                        try {
                            new TweetComposer.Builder(getActivity())
                                    .url(new URL(sharePath))
                                    .show();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "twitter分享");
                    bundle.putString("item_id", "小说阅读");
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("share", bundle);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });


        ImageView iv_share_pinterest = (ImageView) dialog.findViewById(R.id.iv_share_pinterest);
        iv_share_pinterest.setOnClickListener(view -> {
            if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                // A send intent limited to the Pinterest package, started with request code 100,
                // so onActivityResult counts RESULT_OK as a share. Without the app installed, only
                // a toast is shown.
                if (OSUtils.checkInstall("com.pinterest")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, sharePath);
                    intent.setPackage("com.pinterest");
                    startActivityForResult(Intent.createChooser(intent, ""), 100);
                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "pinterest分享");
                    bundle.putString("item_id", "小说阅读");
                    FirebaseAnalytics.getInstance(getActivity()).logEvent("share", bundle);
                } else {
                    ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Logger.i("分享成功" + data);
            shareStatistics();
        } else {
            Logger.i("分享失败" + data);
        }
    }

    /**
     * 分享统计
     */
    public void shareStatistics() {
        StatisticsBean statistics1 = new StatisticsBean();
        statistics1.setFunc("分享");
        statistics1.setFromPage("阅读页");
        statistics1.setNovelId(bookItemBean.getId());
        statistics1.setNovel(bookItemBean.getName());
        StatisticsUtil.putCollectData(statistics1);
    }


    /**
     * Posts BookBackRx with the subscription state, the book and the reading progress. Nothing
     * here closes the screen; that is left to the subscriber.
     */
    public void goBack() {
        UpdateReadProgressRe updateReadProgress = null;
        // Progress is built only when the loader has a page list and its chapter index is in
        // range; otherwise null is posted. At page index 2 of 8, the progress is 3 / 8 = 0.375.
        if (bookItemBean != null && mPageLoader != null && mPageLoader.getCurPageList() != null && mPageLoader.getChapterCategory() != null && mPageLoader.getChapterPos() < mPageLoader.getChapterCategory().size()) {
            double pageProgress = (mPageLoader.getPagePos() + 1) * 1.f / mPageLoader.getCurPageList().size();
            String chapterId = mPageLoader.getChapterCategory().get(mPageLoader.getChapterPos()).getId();
            int chapterCode = mPageLoader.getChapterCategory().get(mPageLoader.getChapterPos()).getNumber();
            updateReadProgress = new UpdateReadProgressRe();
            updateReadProgress.setChapterId(Integer.valueOf(chapterId));
            updateReadProgress.setCurrentChapterNumber(chapterCode);
            updateReadProgress.setPageReadingProgress(pageProgress);
            updateReadProgress.setChapterPos(mPageLoader.getChapterPos());
            updateReadProgress.setNovelId(bookItemBean.getId());
        }
        RxBusTransport.getInstance().post(new BookBackRx(isSubscribed, bookItemBean, updateReadProgress));
    }

    /**
     * Builds the off-screen end-of-book view with a 3-column recommendation grid spaced 20 dp. It
     * then registers the handlers for buttons the PageView draws on pages: comment, share,
     * recommend, gift, vote, unlock, batch unlock, auto-unlock and VIP.
     */
    private void customFunBtn() {

        recommendView = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_end, null);
        rv_book_recommend = (RecyclerView) recommendView.findViewById(R.id.rv_book_recommend);
        bookItemBeans = new ArrayList<>();
        mRecommendAdapter = new BookRecommendAdapter(R.layout.inflate_book_recommend_item, bookItemBeans);
        rv_book_recommend.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rv_book_recommend.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getActivity(), 20), false));
        rv_book_recommend.setAdapter(mRecommendAdapter);
        mPageView.setOnClickViewListener(new PageView.OnClickViewListener() {

            @Override
            public void onClickComment() {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", bookItemBean.getId());
                bundle.putInt("chapterId", mChapterId);
                bundle.putInt("chapterNum", chapterNum);
                FgtActivity.startActivity(getActivity(), 7, bundle);
            }

            @Override
            public void onClickShare() {
                shareDialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_fragment_share_view);
                onShareClick(shareDialog);
            }

            @Override
            public void onClickRecommend(int pos) {
                BookItemBean bookItemBeans;
                Bundle bundle;
                if (pos == 0) {
                    if (mRecommendAdapter.getItemCount() >= 1) {
                        bookItemBeans = (BookItemBean) mRecommendAdapter.getItem(0);
                        if (bookItemBeans != null) {
                            bundle = new Bundle();
                            bundle.putInt("bookId", bookItemBeans.getId());
                            startIntent(NewBookDetailsActivity.class, bundle);
                        }
                    }
                } else if (pos == 1) {
                    if (mRecommendAdapter.getItemCount() >= 2) {
                        bookItemBeans = (BookItemBean) mRecommendAdapter.getItem(1);
                        if (bookItemBeans != null) {
                            bundle = new Bundle();
                            bundle.putInt("bookId", bookItemBeans.getId());
                            startIntent(NewBookDetailsActivity.class, bundle);
                        }
                    }
                } else if (pos == 2) {
                    if (mRecommendAdapter.getItemCount() >= 2) {
                        bookItemBeans = (BookItemBean) mRecommendAdapter.getItem(2);
                        if (bookItemBeans != null) {
                            bundle = new Bundle();
                            bundle.putInt("bookId", bookItemBeans.getId());
                            startIntent(NewBookDetailsActivity.class, bundle);
                        }
                    }
                }
            }

            @Override
            public void onClickGift(int pos) {
                if (bookItemBean != null && bookChapterList.size() > pos) {
                    BookChapterBean chapterBean = bookChapterList.get(pos);
                    Bundle bundle = new Bundle();
                    bundle.putString("Element", "SendGiftsBtn");
                    FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_gifts_send", bundle);
                    GiftDialogUtil.getInstance().showGiftList(getActivity(), bookItemBean.getId(), chapterBean.getFirstLookStatus() == 1 || bookItemBean.getStatus() == 1);
                }
            }

            @Override
            public void onClickVote() {
                VoteDialogUtil.getInstance().showVoteList(getActivity(), bookItemBean.getId(), 1);
                Bundle bundle = new Bundle();
                bundle.putString("Element", "VoteBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_novel_vote", bundle);
            }

            @Override
            public void onUnLock(int pos) {
                if (spUtils.getBoolean("cache:is_login")) {

                    List<UnlockMethodAdapter.UnlockMethod> unlockMethods = new ArrayList<>();
                    if (pos < bookChapterList.size()) {
                        int chapterId = Integer.parseInt(bookChapterList.get(pos).getId());
                        int paymentAmount = 0;
                        // The price comes from the catalogue rows by id and stays 0 if no row
                        // matches. With score 10, price 15, 2 pass cards and no vouchers, the
                        // options are Top Up and Pass Card.
                        for (ChapterItemDataBean item : mCatalogueAdapter.getData()) {
                            if (item.getId() == chapterId) {
                                paymentAmount = item.getPaymentAmount();
                                break;
                            }
                        }
                        if (spUtils.getInt("cache:user_score") >= paymentAmount) {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(2, paymentAmount, false, "SP Balance"));
                        } else {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(1, paymentAmount, false, "Top Up (Lacking SP)"));
                        }
                        if (spUtils.getInt("cache:passCardNum") > 0) {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(3, 1, false, "Use Pass Card"));
                        }
                        if (spUtils.getInt("cache:userAdsVoucherNum") > 0
                                && spUtils.getInt("cache:user_score") < paymentAmount) {
                            unlockMethods.add(new UnlockMethodAdapter.UnlockMethod(4, 1, false, "View Rewarded Ads"));
                            // Preloads a rewarded ad, so it is ready if the user picks the ads
                            // option.
                            GoogleAdsUtils.getInstance().loadAds(getActivity(), RewardedAdType.READ_UN_LOCK, null);
                        }
                        if (unlockMethods.size() > 1) {
                            showUnlockMethod(pos, unlockMethods);
                        } else {
                            unLockCurrent(pos, 1);
                        }
                    }
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void onUnLockBatch(int pos) {
                if (spUtils.getBoolean("cache:is_login")) {
                    String chapterId = bookChapterList.get(pos).getId();
                    if (mUnlockMoreInfoBean != null && mUnlockMoreInfoBean.getData() != null) {
                        if (spUtils.getInt("cache:user_score") >= mUnlockMoreInfoBean.getData().getPriceAfterDiscount()) {
                            NiceDialog.init()
                                    .setLayoutId(R.layout.inflate_dialog_system)
                                    .setConvertListener(new ViewConvertListener() {
                                        @Override
                                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                            holder.setText(R.id.tv_msg, "Unlock next " + mUnlockMoreInfoBean.getData().getChaptersNum() + " chapters?");
                                            holder.setText(R.id.tv_confirm, "OK");
                                            holder.setText(R.id.tv_cancel, "Cancel");
                                            holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissAllowingStateLoss());
                                            holder.setOnClickListener(R.id.tv_confirm, v -> {
                                                dialog.dismissAllowingStateLoss();
                                                // Set before the request, so the catalogue reload in
                                                // showUnlockMoreDoBean returns to the current
                                                // chapter.
                                                refreshChapter = true;
                                                ((NovelReadPresenter) mPresenter).unlockMoreDo(bookItemBean.getId(), Integer.parseInt(chapterId), 0);
                                            });

                                        }
                                    })
                                    .setWidth(UIUtil.getScreenWidth(getActivity()))
                                    .setDimAmount(0.5f)
                                    .setAnimStyle(R.style.anim_center_menu)
                                    .setPosition(Gravity.CENTER)
                                    .setOutCancel(false)
                                    .show(getFragmentManager());
                        } else {
                            mGoToUnlockBean = new GoToUnlockBean();
                            mGoToUnlockBean.setBatch(true);
                            mGoToUnlockBean.setChapterId(Integer.parseInt(chapterId));
                            mGoToUnlockBean.setPaymentCount(mUnlockMoreInfoBean.getData().getPriceAfterDiscount());
                            JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1);
                        }
                    }
                } else {
                    startIntent(LoginActivity.class);
                }

            }

            @Override
            public void onAutoUnLock(int pos) {
                if (spUtils.getBoolean("cache:is_login")) {
                    ((NovelReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
                } else {
                    if (mCollBook.isAutoUnLockChapter()) {
                        mCollBook.setAutoUnLockChapter(false);
                    } else {
                        mCollBook.setAutoUnLockChapter(true);
                    }
                    mPageView.drawCurPage(false);
                }
            }

            @Override
            public void onJoinVip() {
                Bundle bundle = new Bundle();
                bundle.putInt("tabSelect", 1);
                if (spUtils.getBoolean("cache:is_login")) {
                    FgtActivity.startActivity(getContext(), 52, bundle);
                } else {
                    startLogin(52, bundle);
                }
            }

            @Override
            public void onVipChapter() {
                SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
            }

        });

    }

    /**
     * Type 1 pays from the cached score. If the score covers the price, it shows the loading
     * dialog and requests the unlock. If not, it saves the unlock as pending and opens top-up.
     * Other types request the unlock directly. An out-of-range pos does nothing.
     */
    final void unLockCurrent(int pos, int type) {
        Logger.i("unLock_chapterPos:" + pos);
        if (pos < bookChapterList.size()) {
            String chapterId = bookChapterList.get(pos).getId();
            if (spUtils.getBoolean("cache:is_login")) {
                int paymentAmount = 0;
                for (BookChapterBean item : bookChapterList) {
                    if (item.getId().equals(chapterId)) {
                        paymentAmount = item.getPaymentAmount();
                        break;
                    }
                }
                if (type == 1) {
                    if (spUtils.getInt("cache:user_score") >= paymentAmount) {
                        showNetDialog();
                        unLockCurChapter(Integer.parseInt(chapterId), paymentAmount, type);
                        Bundle bundle = new Bundle();
                        bundle.putString("Element", "UnlockBtn");
                        FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_chapter_unlock", bundle);
                    } else {
                        mGoToUnlockBean = new GoToUnlockBean();
                        mGoToUnlockBean.setBatch(false);
                        mGoToUnlockBean.setChapterId(Integer.parseInt(chapterId));
                        mGoToUnlockBean.setPaymentCount(paymentAmount);
                        JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1);
                    }
                } else {
                    unLockCurChapter(Integer.parseInt(chapterId), paymentAmount, type);
                }
            } else {
                startIntent(LoginActivity.class);
            }
        }
    }

    /**
     * 解锁下一章节
     */
    private void unLockNextChapter(int pos) {
        pos += 1;
        if (pos < bookChapterList.size()) {
            BookChapterBean bookChapterBean = bookChapterList.get(pos);
            if (bookChapterBean.getIsPayment() == 1 && !bookChapterBean.isUnlockStatus()
                    && bookChapterBean.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {
                ((NovelReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), Integer.parseInt(bookChapterBean.getId()), 1, spUtils.getString("cache:token"));
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "解锁章节");
                bundle.putString("virtual_currency_name", "灵羽");
                bundle.putInt("value", bookChapterBean.getPaymentAmount());
                FirebaseAnalytics.getInstance(getActivity()).logEvent("spend_virtual_currency", bundle);
            }
        }
    }

    /**
     * Requests the unlock, then records the chapter as pending and sets the jump flag.
     * unLockChapterSuc and showReadContent read both. The analytics event logs paymentAmount as
     * the amount of virtual currency spent.
     */
    private void unLockCurChapter(int currentUnLockChapterId, int paymentAmount, int type) {
        ((NovelReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), currentUnLockChapterId, type, spUtils.getString("cache:token"));
        this.currentUnLockChapterId = currentUnLockChapterId;
        unLockCurChapter = true;
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "解锁章节");
        bundle.putString("virtual_currency_name", "灵羽");
        bundle.putInt("value", paymentAmount);
        FirebaseAnalytics.getInstance(getActivity()).logEvent("spend_virtual_currency", bundle);
    }

    /**
     * 下载提示框
     */
    private void showDownloadTip(boolean isChecked) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        ImageView iv_close = holder.getView(R.id.iv_close);
                        if (isChecked) {
                            tv_confirm.setText("Back to Reading");
                            tv_intro.setText("Sorry, you have no chance left to download new books today,please check-in tomorrow to earn more.");
                        } else {
                            tv_confirm.setText("Check-in Now");
                            tv_intro.setText("Sorry, you don't have enough privilege to download books, check-in now to unlock!");
                        }
                        tv_confirm.setOnClickListener(v -> {
                            if (isChecked) {
                                dialog.dismiss();
                            } else {
                                FgtActivity.startActivity(getActivity(), 39);
                                dialog.dismiss();
                            }

                        });
                        iv_close.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getActivity()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * 解锁方式选择框
     */
    private void showUnlockMethod(int position, List<UnlockMethodAdapter.UnlockMethod> methods) {
        // Remembers the chapter for the code 907 ad retries in getDataErr.
        if (position < bookChapterList.size()) {
            videoAdsChapterId = Integer.parseInt(bookChapterList.get(position).getId());
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_unlock_voucher)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // A one-element array, so the click lambdas can change the selected index.
                        int[] selectPos = {0};
                        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                        TextView tv_unlock = holder.getView(R.id.tv_unlock);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        UnlockMethodAdapter unlockMethodAdapter = new UnlockMethodAdapter(methods);
                        // The unlock button starts disabled only when the first option is the ads
                        // type.
                        tv_unlock.setEnabled(methods.get(0).getMethodType() != 4);
                        unlockMethodAdapter.setOnItemClickListener((adapter, view, pos) -> {
                            methods.get(selectPos[0]).setSelect(false);
                            methods.get(pos).setSelect(true);
                            selectPos[0] = pos;
                            // Tapping a Top Up first row goes straight to payment without waiting
                            // for the unlock button.
                            if (pos == 0 && methods.get(0).getMethodType() == 1) { // 钱不足，充值
                                dialog.dismissAllowingStateLoss();
                                JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1);
                            } else {
                                // The button is disabled only while row 0 is selected and is the
                                // ads type.
                                tv_unlock.setEnabled(methods.get(0).getMethodType() != 4 || pos != 0);
                                unlockMethodAdapter.notifyDataSetChanged();
                            }
                        });
                        recyclerView.setAdapter(unlockMethodAdapter);
                        tv_unlock.setOnClickListener(v -> {
                            dialog.dismissAllowingStateLoss();
                            // The action is chosen from the type of the selected row.
                            int select = methods.get(selectPos[0]).getMethodType();
                            if (select == 1) {
                                dialog.dismissAllowingStateLoss();
                                JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1);
                            } else if (select == 2) {
                                dialog.dismissAllowingStateLoss();
                                showNetDialog();
                                unLockCurChapter(Integer.parseInt(bookChapterList.get(position).getId()), methods.get(selectPos[0]).getCost(), 1);
                                Bundle bundle = new Bundle();
                                bundle.putString("Element", "UnlockBtn");
                                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_chapter_unlock", bundle);
                            } else if (select == 3) {
                                dialog.dismissAllowingStateLoss();
                                if (mPresenter != null) {
                                    ((NovelReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), Integer.parseInt(bookChapterList.get(position).getId()), 2, spUtils.getString("cache:token"));
                                }
                            } else if (select == 4) {
                                dialog.dismissAllowingStateLoss();
                                GoogleAdsUtils.getInstance().showReawdVideo(getActivity(), RewardedAdType.READ_UN_LOCK, (aBoolean, msg) -> {
                                    // After the ad is watched, it requests the ad unlock, resets
                                    // the retry counter, shows the loading dialog and preloads the
                                    // next ad. A failed ad only shows a toast.
                                    if (aBoolean) {
                                        ((NovelReadPresenter) mPresenter).unLockChapterByAd(bookItemBean.getId(), Integer.parseInt(bookChapterList.get(position).getId()));
                                        checkVideoAds = 0;
                                        showNetDialog();
                                        GoogleAdsUtils.getInstance().loadAds(getActivity(), RewardedAdType.READ_UN_LOCK, null);
                                    } else {
                                        ToastUtil.show(MyApplication.getContext(), "It fails to load the Ad!\nPlease try again later.");
                                    }
                                });
                            }
                        });

                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .show(getFragmentManager());

    }


}
