/*
 * Drives a vertically scrolling comic reader with a catalogue drawer. One RecyclerView holds every
 * chapter's images in ascending order. The drawer catalogue (chapterList) can be reversed and may
 * end with a first-look promo row. Each non-null catalogue result, first from the cache and then
 * from the server, passes through showCatalogue and gotoRead, which request all chapter content;
 * showAllBookCatalogue then fills the comic list and jumps to the saved chapter. updateCatalogue
 * moves the current chapter (mPosition, mChapterId, mChapterNum) and sends the per-chapter
 * requests. Taps on row buttons go to ComicReadPresenter, whose replies come back through the
 * IComicReadView callbacks, and RxBus events from other screens trigger reloads.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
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
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.DialogDataBean;
import com.welsafen.android.flying_lines.bean.FissionUserActivityTaskBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.GiftListBean;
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
import com.welsafen.android.flying_lines.presenter.ComicReadPresenter;
import com.welsafen.android.flying_lines.reader.bean.ComicRecordBean;
import com.welsafen.android.flying_lines.reader.helper.ComicRecordHelper;
import com.welsafen.android.flying_lines.util.GoogleAdsUtils;
import com.welsafen.android.flying_lines.util.JumpPayUtils;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.OSUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.DialogLevelActivity;
import com.welsafen.android.flying_lines.view.DialogTaskActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.CatalogueAdapter;
import com.welsafen.android.flying_lines.view.adapter.ComicListAdapter;
import com.welsafen.android.flying_lines.view.adapter.UnlockMethodAdapter;
import com.welsafen.android.flying_lines.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.VoteDialogUtil;
import com.welsafen.android.flying_lines.view.interfaces.IOnBackPressed;
import com.welsafen.android.flying_lines.view.interfaces.MyTouchListener;
import com.welsafen.android.flying_lines.view.iview.IComicReadView;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import com.welsafen.android.flying_lines.view.newreader.bottomview.FunctionViewHandleUtils;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.welsafen.android.flying_lines.widget.reader.ComicMenuView;
import com.welsafen.android.flying_lines.widget.reader.ComicSettingView;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host activity must be a ReadActivity, because initData and onDestroyView cast getActivity()
 * to it to add and remove the tap listener. The "bookItem", "chapterId" and "isSubscribed"
 * arguments seed the state, and without arguments initData stops before anything is loaded.
 */
public class ComicReadFragment extends BaseFragment<IComicReadView, ComicReadPresenter> implements IOnBackPressed, IComicReadView {
    /**
     * Adapter for the drawer catalogue. It is built over the chapterList instance itself, so
     * in-place edits such as Collections.reverse appear after notifyDataSetChanged.
     */
    private CatalogueAdapter mCatalogueAdapter;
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
    @BindView(R.id.tv_book_read_progress)
    TextView tv_book_read_progress;
    @BindView(R.id.tv_chapter_comment)
    TextView tv_chapter_comment;
    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;
    @BindView(R.id.menu_view)
    ComicMenuView mMenuView;
    @BindView(R.id.setting_view)
    ComicSettingView mSettingView;
    @BindView(R.id.rv_comic_list)
    RecyclerView rv_comic_list;
    /**
     * One row per chapter, filled by showAllBookCatalogue in the ascending order the presenter is
     * asked for. Later replies patch rows in place by chapter id and then refresh
     * comicListAdapter.
     */
    private List<ChapterContentDataBean> comicChapterItems = new ArrayList<>();
    private ComicListAdapter comicListAdapter;

    /**
     * Sent back through BookBackRx in goBack. It is set from comment-count replies and from
     * BookLibraryRx.
     */
    private boolean isSubscribed;
    /**
     * Id of the chapter in view. updateCatalogue sets it and onPause saves it. A value of 0 or
     * less makes showAllBookCatalogue fall back to the saved record.
     */
    private int mChapterId;
    /**
     * Chapter number that goes with mChapterId; the header comment button sends both.
     */
    private int mChapterNum;
    BookItemBean bookItemBean;
    /**
     * Catalogue entries built by gotoRead. The list may be reversed and may end with an itemType 1
     * first-look row, so its indexes can differ from comic list indexes; findCataloguePosition
     * converts between them by chapter id.
     */
    private List<ChapterItemDataBean> chapterList = new ArrayList<>();
    /**
     * Index of the current chapter in chapterList as it is currently ordered, not an index into
     * comicChapterItems.
     */
    private int mPosition = 0;
    /**
     * True while chapterList is in server order. gotoRead reverses each reload again when this is
     * false, so the user's sort choice survives refreshes.
     */
    private boolean orderAsc = true;
    @BindView(R.id.iv_chapter_sort)
    ImageView iv_chapter_sort;

    /**
     * Set on ACTION_DOWN, and used with mDownX by the touch listener on ACTION_UP to tell a short,
     * still tap from a long press or a swipe.
     */
    private long mDownTime;
    private float mDownX;

    private Dialog shareDialog;

    /**
     * Share link stored by showSharePath. Every share button does nothing while it is null or
     * empty.
     */
    private String sharePath;
    /**
     * Created anew for each Facebook share and fed by onActivityResult, so the dialog that was
     * just opened gets its result.
     */
    private CallbackManager callbackManager;

    private List<GiftListBean.DataBean> mGiftList = new ArrayList<>();

    //打赏礼物
    private GiftAndVoteBean giftAndVoteBean;
    private GiftListBean.DataBean giftItem;
    private BaseNiceDialog giftDialog;

    //投票
    private BaseNiceDialog voteDialog;

    /**
     * The "login_info" preferences: login flag, token, SP balance, pass-card count and ad-voucher
     * count, all read by the unlock logic.
     */
    private SPUtils spUtils;

    //登陆之后自动解锁
    private boolean autoUnlock;

    /**
     * Unlock waiting for a top-up. It is stored before the payment screen opens, and the
     * RefreshScoreRx type 4 handler replays it once and then clears it.
     */
    private GoToUnlockBean mGoToUnlockBean;
    /**
     * Kept so the 3-second timer in showReadThreeChapter can dismiss this dialog and clear the
     * reference.
     */
    private BaseNiceDialog dialog_read_three;

    @Override
    protected int getLayout() {
        return R.layout.fragment_comic_read;
    }

    /**
     * ReadActivity passes raw touches here once initData registers this listener. The menu opens
     * only for a tap that starts in the middle third of the screen, lifts before the long-press
     * timeout, moves less than the paging slop, lands on no row button, and happens while no menu,
     * setting view or drawer is showing.
     */
    MyTouchListener touchListener = ev -> {


        ViewConfiguration.get(MyApplication.getContext());
        // 长按的时间
        int longPressTime = ViewConfiguration.getLongPressTimeout();
        //判断滑动点距离
        int touchSlop = ViewConfiguration.get(MyApplication.getContext()).getScaledPagingTouchSlop();
        int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getContext());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Integer division gives the band edges. On a 1080 px wide screen they are 360 and
                // 720, so a down event at x = 500 starts the timer and one at x = 100 does not.
                if (ev.getX() > screenWidth / 3 && ev.getX() < screenWidth * 2 / 3) {
                    mDownTime = System.currentTimeMillis();
                } else {
                    // With a start time of zero, currentTimeMillis() minus it is far above the
                    // long-press timeout, so taps near the sides never open the menu.
                    mDownTime = 0;
                }

                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Check to see if this event is a long press event.
                if (System.currentTimeMillis() - mDownTime < longPressTime) {
                    //判读滑动点距离
                    if (Math.abs(ev.getX() - mDownX) < touchSlop && !mMenuView.isShowing() && !mSettingView.isShowing() && !mDrawerLayout.isDrawerOpen(mNavigationView) && !isClickChildView(ev)) {
                        mMenuView.show();
                    }

                }
                break;
            // Move and cancel events are ignored; only the down and up pair decides.
            default:
                break;
        }
    };

    /**
     * This checks only the comic row of mPosition, the current chapter, against the vote, share,
     * gift, comment and auto-unlock views. The comic list stays in ascending order, so a reversed
     * catalogue index is mapped back. If that row is not laid out, the holder is null and the tap
     * is treated as a plain content tap.
     */
    private boolean isClickChildView(MotionEvent ev) {
        // Example: with 10 catalogue entries in reversed order and mPosition 2, the comic row
        // checked is 10 - 1 - 2 = 7.
        BaseViewHolder baseViewHolder = (BaseViewHolder) rv_comic_list.findViewHolderForLayoutPosition(orderAsc ? mPosition : chapterList.size() - 1 - mPosition);
        if (baseViewHolder != null) {
            View tv_vote = baseViewHolder.getView(R.id.tv_vote);
            View tv_share = baseViewHolder.getView(R.id.tv_share);
            View tv_send_gift = baseViewHolder.getView(R.id.tv_send_gift);
            View ll_comment = baseViewHolder.getView(R.id.ll_comment);
            View ll_auto_unlock = baseViewHolder.getView(R.id.ll_auto_unlock);
            // The first view that FunctionViewHandleUtils.inRangeOfView reports as containing the
            // event ends the check with true. The reader menu then stays shut for taps on these
            // buttons.
            if (FunctionViewHandleUtils.inRangeOfView(tv_vote, ev)) {
                return true;
            } else if (FunctionViewHandleUtils.inRangeOfView(tv_share, ev)) {
                return true;
            } else if (FunctionViewHandleUtils.inRangeOfView(tv_send_gift, ev)) {
                return true;
            } else if (FunctionViewHandleUtils.inRangeOfView(ll_comment, ev)) {
                return true;
            } else if (FunctionViewHandleUtils.inRangeOfView(ll_auto_unlock, ev)) {
                return true;
            }
        }

        return false;
    }

    /**
     * initReader may finish and restart the activity to apply night mode. The drawer lock and the
     * catalogue adapter are still set up in this instance.
     */
    @Override
    protected void initView(View inflate) {

        StatusBarUtil.setTransparentForImageView(getActivity(), null);
        initReader(inflate);
        initRecyclerViewAndDrawerLayout();
        initCatalogue();
    }

    /**
     * Number of times the ad unlock has been retried after error 907 in getDataErr. Each retry
     * waits this many seconds.
     */
    private int checkVideoAds = 0;
    /**
     * Chapter chosen in showUnlockMethod. The ad reward callback and the 907 retries unlock this
     * id.
     */
    int videoAdsChapterId = 0;

    /**
     * The order matters. The touch listener and login preferences come first, then the arguments,
     * then adapters and listeners, and only then the requests, because their replies write into
     * comicListAdapter and the bound views.
     */
    @Override
    protected void initData() {
        // This cast requires the host to be a ReadActivity.
        ReadActivity activity = (ReadActivity) getActivity();
        activity.registerMyTouchListener(touchListener);

        spUtils = SPUtils.getInstance(getActivity(), "login_info");

        // With no arguments, bookItemBean stays null and no adapter, listener or request below is
        // set up.
        if (getArguments() == null) {
            return;
        }
        bookItemBean = (BookItemBean) getArguments().getSerializable("bookItem");
        mChapterId = getArguments().getInt("chapterId", 0);
        isSubscribed = getArguments().getBoolean("isSubscribed", false);


        // The adapter wraps comicChapterItems itself, so clearing and refilling that list in
        // showAllBookCatalogue only needs notifyDataSetChanged.
        comicListAdapter = new ComicListAdapter(comicChapterItems, bookItemBean, getActivity());
        rv_comic_list.setLayoutManager(new LinearLayoutManager(getContext()));
        comicListAdapter.bindToRecyclerView(rv_comic_list);
        // Chapter tracking runs when the scroll state changes, such as when a drag starts or the
        // list comes to rest, not on every scrolled pixel.
        rv_comic_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // The first visible row of the comic list is matched to its chapterList entry
                    // by chapter id, because the catalogue may be reversed. Rows without a
                    // catalogue entry are dropped, and the mPosition check skips work when the
                    // chapter has not changed.
                    int curChapterNum = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int catalogueIndex = curChapterNum >= 0 && curChapterNum < comicChapterItems.size()
                            ? findCataloguePosition(comicChapterItems.get(curChapterNum).getChapterId()) : -1;
                    if (catalogueIndex >= 0 && mPosition != catalogueIndex) {
                        // updateCatalogue moves mPosition to the chapter in view. The auto-unlock
                        // call below looks one comic row past that chapter.
                        updateCatalogue(catalogueIndex);

                        //自动解锁
                        if (autoUnlock) {
                            // This is given the comic row index, so unLockNextChapter checks the
                            // comic row after it.
                            unLockNextChapter(curChapterNum);
                        }

                        // The chapter is marked read on the server only for logged-in users, and
                        // only if it is free (isPayment 0) or already unlocked.
                        if (catalogueIndex < chapterList.size()) {
                            ChapterItemDataBean chapterItemDataBean = chapterList.get(catalogueIndex);
                            if ((chapterItemDataBean.getIsPayment() == 0 || chapterItemDataBean.isUnlockStatus()) && spUtils.getBoolean("cache:is_login")) {
                                //已读
                                ((ComicReadPresenter) mPresenter).readChapters(bookItemBean.getId(), chapterItemDataBean.getId(), spUtils.getString("cache:token"));
                            }
                        }


                        // Runs when the first visible comic row index equals chapterList.size() -
                        // 1. For a book whose status is not 1, a waiting-for-updates user property
                        // is recorded if the catalogue entry is free or unlocked.
                        if (curChapterNum == chapterList.size() - 1) {
                            if (bookItemBean.getStatus() == 1) {
                                //完结

                            } else {
                                ChapterItemDataBean chapterItemDataBean = chapterList.get(catalogueIndex);

                                if (chapterItemDataBean.getIsPayment() == 1 && !chapterItemDataBean.isUnlockStatus()) {
                                    //收费
                                } else {
                                    //更新中
                                    UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.WAITING_UPDATES, "");
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // position indexes comicChapterItems, so itemData is the row whose button was tapped. It
        // can differ from the chapter in view (mChapterId).
        comicListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChapterContentDataBean itemData = (ChapterContentDataBean) comicListAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.cl_comic_unlock:

                    // Guests are sent to login, and nothing is stored, so the tap has to be
                    // repeated after logging in.
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }


                    // The method codes are those that the confirm button in showUnlockMethod
                    // handles: 1 top up, 2 balance, 3 pass card, 4 rewarded ad. Example: balance
                    // 50, price 30 and no cards or vouchers give only option 2, which unlocks at
                    // once. Balance 10, price 30 and two vouchers give options 1 and 4, which open
                    // the chooser.
                    List<UnlockMethodAdapter.UnlockMethod> datas = new ArrayList<>();

                    //余额够  余额支付/余额不够  充值
                    if (spUtils.getInt("cache:user_score") >= itemData.getPaymentAmount()) {
                        datas.add(new UnlockMethodAdapter.UnlockMethod(2, itemData.getPaymentAmount(), false, "SP Balance"));
                    } else {
                        datas.add(new UnlockMethodAdapter.UnlockMethod(1, itemData.getPaymentAmount(), false, "Top Up (Lacking SP)"));
                    }
                    //过卡 用户有过卡
                    if (spUtils.getInt("cache:passCardNum") > 0) {
                        datas.add(new UnlockMethodAdapter.UnlockMethod(3, 1, false, "Use Pass Card"));
                    }
                    //广告券 余额不够时可看广告解锁
                    if (spUtils.getInt("cache:userAdsVoucherNum") > 0 && spUtils.getInt("cache:user_score") < itemData.getPaymentAmount()) {
                        datas.add(new UnlockMethodAdapter.UnlockMethod(4, 1, false, "View Rewarded Ads"));
                        // The rewarded ad is loaded ahead of time so it may be ready if the user
                        // picks option 4.
                        GoogleAdsUtils.getInstance().loadAds(activity, RewardedAdType.READ_UN_LOCK, null);
                    }

                    // With more than one option the user chooses; with exactly one it is applied
                    // directly below.
                    if (datas.size() > 1) {
                        //展示解锁方式
                        showUnlockMethod(itemData, datas);
                        return;
                    }

                    //余额不够
                    if (spUtils.getInt("cache:user_score") < itemData.getPaymentAmount()) {
                        //去充值
                        mGoToUnlockBean = new GoToUnlockBean();
                        // Reached only when top-up is the sole option. The pending single unlock
                        // is stored before the payment screen opens, so a later RefreshScoreRx of
                        // type 4 can finish it with balance payment type 1.
                        mGoToUnlockBean.setBatch(false);
                        mGoToUnlockBean.setChapterId(itemData.getChapterId());
                        mGoToUnlockBean.setPaymentCount(itemData.getPaymentAmount());
                        JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1 ? true : false);

                        return;
                    }
                    //解锁
                    unLockCurChapter(itemData.getChapterId(), 1);

                    break;
                // Compares the discounted batch price with the balance. The price comes from the
                // UnlockMoreInfoBean that showUnlockMoreInfoBean copied onto every row. Enough
                // balance asks for confirmation and then calls unlockMoreDo; too little stores a
                // pending batch unlock and opens payment.
                case R.id.cl_comic_unlock_batch:
                    if (!spUtils.getBoolean("cache:is_login")) {
                        startIntent(LoginActivity.class);
                        return;
                    }
                    //点击用户余额够直接解锁 不够去充值
                    if (itemData.getUnlockMoreInfoBean().getData().getPriceAfterDiscount() <= spUtils.getInt("cache:user_score")) {
                        //弹弹框 解锁一批
                        NiceDialog.init()
                                .setLayoutId(R.layout.inflate_dialog_system)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                        // The chapter count comes from the same shared
                                        // UnlockMoreInfoBean. updateCatalogue requests it for
                                        // mChapterId, not for itemData.
                                        holder.setText(R.id.tv_msg, "Unlock next " + itemData.getUnlockMoreInfoBean().getData().getChaptersNum() + " chapters?");
                                        holder.setText(R.id.tv_confirm, "OK");
                                        holder.setText(R.id.tv_cancel, "Cancel");
                                        holder.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissAllowingStateLoss());
                                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                                            dialog.dismissAllowingStateLoss();
                                            //解锁
                                            ((ComicReadPresenter) mPresenter).unlockMoreDo(bookItemBean.getId(), itemData.getChapterId());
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
                        //去充值
                        mGoToUnlockBean = new GoToUnlockBean();
                        // The batch flag makes the RefreshScoreRx handler call unlockMoreDo
                        // instead of a single-chapter unlock.
                        mGoToUnlockBean.setBatch(true);
                        mGoToUnlockBean.setChapterId(itemData.getChapterId());
                        mGoToUnlockBean.setPaymentCount(itemData.getUnlockMoreInfoBean().getData().getPriceAfterDiscount());

                        JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1 ? true : false);
                    }

                    break;
                // Opens FgtActivity page 7 with the tapped row's chapter. The header comment
                // button uses the same page and keys, but for the chapter in view.
                case R.id.ll_comment:
                    Bundle args = new Bundle();
                    args.putInt("bookId", bookItemBean.getId());
                    args.putInt("chapterId", itemData.getChapterId());
                    args.putInt("chapterNum", itemData.getCurrentChapterNumber());
                    FgtActivity.startActivity(getActivity(), 7, args);
                    break;

                case R.id.tv_send_gift:

                    // The gift dialog needs the catalogue entry for its first-look status, and a
                    // row without a matching entry is ignored. The flag passed is true when that
                    // entry's firstLookStatus is 1 or the book's status is 1.
                    ChapterItemDataBean item = null;
                    for (ChapterItemDataBean bean : chapterList) {
                        if (bean.getId() == itemData.getChapterId()) {
                            item = bean;
                            break;
                        }
                    }
                    if (item == null) {
                        return;
                    }

                    //礼物等级
                    GiftDialogUtil.getInstance().showGiftList(getActivity(),
                            bookItemBean.getId(), item.getFirstLookStatus() == 1 ? true : bookItemBean.getStatus() == 1 ? true : false);
                    break;

                case R.id.tv_vote:
                    VoteDialogUtil.getInstance().showVoteList(getActivity(), bookItemBean.getId(), 1);
                    break;

                // Opens the same share sheet as the menu's share button; onShareClick wires its
                // buttons.
                case R.id.tv_share:
                    shareDialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_fragment_share_view);
                    onShareClick(shareDialog);
                    break;

                // Logged-in users toggle the setting on the server; setChapterAutoStatusSuc is the
                // view callback that applies a toggle result. Guests see every row's flag set
                // opposite to autoUnlock before being sent to login. autoUnlock itself does not
                // change, so a second guest tap shows the same state again.
                case R.id.ll_auto_unlock:

                    if (spUtils.getBoolean("cache:is_login")) {
                        ((ComicReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
                    } else {
                        if (autoUnlock) {
                            for (ChapterContentDataBean bean : comicChapterItems) {
                                bean.setAutoUnLock(false);
                            }
                        } else {
                            for (ChapterContentDataBean bean : comicChapterItems) {
                                bean.setAutoUnLock(true);
                            }
                        }
                        comicListAdapter.notifyDataSetChanged();

                        startIntent(LoginActivity.class);
                    }
                    break;

                // Opens page 52 on tab 1. Guests go through startLogin with the same page and
                // arguments.
                case R.id.cl_reader_sub_vip:
                    Bundle args1 = new Bundle();
                    args1.putInt("tabSelect", 1);
                    if (spUtils.getBoolean("cache:is_login")) {
                        FgtActivity.startActivity(getContext(), 52, args1);
                    } else {
                        startLogin(52, args1);
                    }

                    break;
                default:
                    break;
            }
        });


        // Same toggle as a row's auto-unlock button, reached from the setting view.
        mSettingView.setAutoUnLockChapterListener(status -> {
            if (spUtils.getBoolean("cache:is_login")) {
                ((ComicReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
            } else {
                if (autoUnlock) {
                    for (ChapterContentDataBean bean : comicChapterItems) {
                        bean.setAutoUnLock(false);
                    }
                } else {
                    for (ChapterContentDataBean bean : comicChapterItems) {
                        bean.setAutoUnLock(true);
                    }
                }
                comicListAdapter.notifyDataSetChanged();

                startIntent(LoginActivity.class);
            }
        });


        // The header shows the argument's chapter total until showCatalogue replaces it with the
        // server total.
        if (bookItemBean != null) {
            iv_book_pic.setNovelData(bookItemBean);
            tv_book_name.setText(bookItemBean.getName());
            tv_book_all_chapter.setText(bookItemBean.getTotalChapterNumber() + " Chapters");
        }

        // The cached catalogue, stored by showCatalogue under "novel_catalogue.obj" plus the book
        // id, is shown first. Then the whole catalogue is requested as page 1 with
        // Integer.MAX_VALUE as the page size, so one reply holds every chapter.
        if (bookItemBean != null) {
            //设置缓存 先设置缓存
            ImpDBHelper helper = new ImpDBHelper();
            ChapterBean chapterBean = (ChapterBean) helper.getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
            if (chapterBean != null) {
                showCatalogue(chapterBean);
            }
            ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
        }

        if (bookItemBean != null) {

            // Every subscription uses this fragment as its owner, so onDestroy drops them all with
            // one unSubscribe call. ReCreateRx restarts ReadActivity at mChapterId with a fade
            // transition, so the reader reopens at the chapter in view.
            RxBusTransport.getInstance().subscribe(this, ReCreateRx.class, rx -> {

                getActivity().finish();
                Bundle args = new Bundle();
                args.putSerializable("bookItem", bookItemBean);
                args.putInt("chapterId", mChapterId);
                ReadActivity.startActivity(getActivity(), args);
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }, e -> {

            });


            // After a login, the comment count and the catalogue are fetched again with the new
            // token.
            RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, rx -> {
                ((ComicReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
            }, e -> {

            });

            // Only payment orders of type 3 reload the catalogue.
            RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, rx -> {
                if (rx.getOrderType() == 3) {
                    ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
                }
            }, e -> {

            });

            RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, rx -> {
                ((ComicReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
            }, e -> {

            });

            // Another screen added the book to the library, so the subscribe icon is hidden and
            // goBack will report the book as subscribed.
            RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, rx -> {
                isSubscribed = true;
                iv_subscribe.setVisibility(View.GONE);
            }, e -> {

            });

            // On type 4 the pending unlock from a top-up path runs once and is then cleared. A
            // batch calls unlockMoreDo, and a single chapter uses balance payment type 1. Other
            // types, including the 3 that this class posts after unlocks, are ignored here.
            RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, rx -> {
                if (rx.getType() == 4) {
                    //成功
                    if (mGoToUnlockBean != null) {
                        if (mGoToUnlockBean.isBatch()) {
                            ((ComicReadPresenter) mPresenter).unlockMoreDo(bookItemBean.getId(), mGoToUnlockBean.getChapterId());
                        } else {
                            unLockCurChapter(mGoToUnlockBean.getChapterId(), 1);
                        }
                        mGoToUnlockBean = null;
                    }
                }
            }, e -> {

            });
        }


        // Per-book requests sent once when the fragment initialises with a book.
        if (bookItemBean != null) {
            ((ComicReadPresenter) mPresenter).getContinuedInfoByNovelId(bookItemBean.getId());
        }

        if (bookItemBean != null) {
            ((ComicReadPresenter) mPresenter).getSharePath(bookItemBean.getId());
        }

        if (bookItemBean != null) {
            ((ComicReadPresenter) mPresenter).getChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
        }


        // The view count and the first-read analytics run each time initData runs with a book.
        if (bookItemBean != null) {

            ((ComicReadPresenter) mPresenter).addNovelCount(bookItemBean.getId());


            UserEventAnalytics.analyticsUserFirstProperties(AnalyticsConstants.USER_STAGE, UserStage.START_READING.getUserStage());
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_READ, bookItemBean.getId() + "", null));
        }


    }

    /**
     * Reports the reading screen to Firebase Analytics on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), "漫画阅读页面",
                "ComicReadingPage");

    }

    /**
     * Saves the chapter in view for this book. showAllBookCatalogue restores it when the reader
     * opens without a chapter id.
     */
    @Override
    public void onPause() {
        super.onPause();
        ComicRecordBean comicRecordBean = new ComicRecordBean();
        comicRecordBean.setNovelId(bookItemBean.getId());
        comicRecordBean.setChapterId(mChapterId);
        ComicRecordHelper.getsInstance().saveRecordComic(comicRecordBean);
    }

    /**
     * Removes the listener added in initData, so ReadActivity stops passing touches that would
     * read views already destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ReadActivity activity = (ReadActivity) getActivity();
        activity.unRegisterMyTouchListener(touchListener);
    }

    /**
     * Goes through createComicReadPresenter so that a subclass can supply another
     * ComicReadPresenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createComicReadPresenter();
    }

    protected ComicReadPresenter createComicReadPresenter() {
        return new ComicReadPresenter();
    }

    @Override
    public void showToast(String value) {
        ToastUtil.show(MyApplication.getContext(), value);
    }

    /**
     * Returns early while a progress dialog is up, so repeated calls do not stack dialogs. The
     * user cannot cancel the dialog, and it gets the reader loading background.
     */
    @Override
    public void showNetDialog() {
        if (DialogMaker.isShowing()) {
            return;
        }
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(getActivity());
        DialogMaker.getView(R.id.fl_dialog_root).setBackgroundResource(R.drawable.reader_loading);
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }


    /**
     * The drawer starts locked closed, so edge swipes over the comic list cannot open it; only
     * openDrawer from the catalogue button does. Opening unlocks it so it can be swiped shut, and
     * closing locks it again.
     */
    private void initRecyclerViewAndDrawerLayout() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Tapping a chapter row (itemType 0) closes the drawer, scrolls the comic list to the row with
     * the same chapter id and makes that chapter current. A chapter with no comic row still
     * becomes current, but the list does not move.
     */
    private void initCatalogue() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCatalogueAdapter = new CatalogueAdapter(chapterList, getActivity());
        mRecyclerView.setAdapter(mCatalogueAdapter);
        mCatalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemType = ((ChapterItemDataBean) mCatalogueAdapter.getData().get(position)).getItemType();
            if (itemType == 0) {
                mDrawerLayout.closeDrawer(mNavigationView);
                for (int i = 0; i < comicChapterItems.size(); i++) {
                    if (comicChapterItems.get(i).getChapterId() == chapterList.get(position).getId()) {
                        scrollComicRecyclerView(i);
                        break;
                    }
                }
                updateCatalogue(position);
            } else if (itemType == 1) {
                //点击了 首看
                SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
            }
        });
    }

    /**
     * scrollToPositionWithOffset with offset 0 puts the chapter's top at the top of the list
     * instead of only bringing it into view.
     */
    private void scrollComicRecyclerView(int position) {
        rv_comic_list.scrollToPosition(position);
        ((LinearLayoutManager) rv_comic_list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * When reader night mode is saved as on and the default mode still follows the system, the
     * mode is set to YES and the activity restarts with the same arguments. The new instance sees
     * YES and takes the normal path. The early return skips the screen-on and brightness steps in
     * this instance.
     */
    private void initReader(View inflate) {
        if (ReaderSettingUtils.getInstance(getActivity()).getReadNightMode()) {

            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                getActivity().finish();
                ReadActivity.startActivity(getActivity(), getArguments());
                getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                return;
            }

            StatusBarUtil.setDarkMode(getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            StatusBarUtil.setLightMode(getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // The keep-screen-on window flag follows the reader setting each time the view is built.
        if (ReaderSettingUtils.getInstance(getActivity()).getKeepScreenOn()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // A separate "global_info" preferences file; it hides the login-info field only inside
        // this method. The global night flag takes priority over the saved brightness level.
        SPUtils spUtils = SPUtils.getInstance(getActivity(), "global_info");
        if (spUtils.getBoolean("cache:global_is_night")) {
            ScreenUtils.setIsNight(true, getActivity());
        } else {
            int lightProgress = ReaderSettingUtils.getInstance(getActivity()).getLightProgress();
            ScreenUtils.changeAppBrightness(getActivity(), lightProgress);
        }
    }

    /**
     * Drops every RxBus subscription registered with this owner in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @OnClick({R.id.cl_catalogue_header, R.id.iv_subscribe, R.id.iv_chapter_sort, R.id.reader_catalogue,
            R.id.iv_share, R.id.setting, R.id.iv_back, R.id.tv_chapter_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            // The menu is closed so it does not stay over the catalogue.
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            // Guests go to login. Logged-in users post SubscribeBookRx for the book, and the
            // statistics record names the page mapped from the top of
            // ConfigConstants.pageStackList, or null when peek returns null. The icon stays until
            // BookLibraryRx or a comment-count reply hides it.
            case R.id.iv_subscribe:

                if (!spUtils.getBoolean("cache:is_login")) {
                    startIntent(LoginActivity.class);
                    return;
                }

                if (bookItemBean != null) {
                    RxBusTransport.getInstance().post(new SubscribeBookRx(bookItemBean.getId()));

                    String pageType = null;
                    if (ConfigConstants.pageStackList.peek() != null) {
                        pageType = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                    }

                    statistics.setFunc("订阅");
                    statistics.setFromPage(pageType);
                    statistics.setNovelId(bookItemBean.getId());
                    statistics.setNovel(bookItemBean.getName());

                    StatisticsUtil.putCollectData(statistics);
                }
                //订阅
                break;
            // The details screen gets a list holding only the current book.
            case R.id.cl_catalogue_header:
                //跳转到详情
                if (bookItemBean != null) {
                    ArrayList<BookItemBean> books = new ArrayList<>();
                    books.add(bookItemBean);
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    intent.putExtra("books", books);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(mNavigationView);
                }
                break;
            // The setting view is shown with the current autoUnlock value.
            case R.id.setting:
                mMenuView.dismiss();
                mSettingView.show(autoUnlock);
                break;
            case R.id.tv_chapter_comment:
                if (bookItemBean != null) {
                    Bundle args = new Bundle();
                    args.putInt("bookId", bookItemBean.getId());
                    args.putInt("chapterId", mChapterId);
                    args.putInt("chapterNum", mChapterNum);
                    FgtActivity.startActivity(getActivity(), 7, args);
                }
                break;
            // Reverses the catalogue in place and mirrors mPosition so the same chapter stays
            // current. Example: with 10 entries, mPosition 2 becomes 10 - 1 - 2 = 7. The comic
            // list is not touched.
            case R.id.iv_chapter_sort:
                if (bookItemBean != null && chapterList != null) {
                    if (orderAsc) {  //正序
                        Collections.reverse(chapterList);
                        orderAsc = false;
                    } else {
                        Collections.reverse(chapterList);
                        orderAsc = true;
                    }
                    mPosition = chapterList.size() - 1 - mPosition;

                    mCatalogueAdapter.notifyDataSetChanged();
                }
                break;
            // goBack posts the reading progress, and then the menu is closed.
            case R.id.iv_back:
                goBack();
                mMenuView.dismiss();
                break;
            case R.id.iv_share:
                shareDialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_fragment_share_view);
                onShareClick(shareDialog);
                break;

            default:
                break;
        }
    }

    /**
     * Back closes the topmost layer first: the drawer, then the setting view, then the menu.
     * goBack runs only when none of them is open. The method always returns true, so every press
     * is reported as handled.
     */
    @Override
    public boolean onBackPressed() {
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


    /**
     * Called with the cached catalogue and with each server reply. Each call writes the response
     * back to the cache under the key that initData reads, updates the header total and rebuilds
     * the catalogue through gotoRead.
     */
    @Override
    public void showCatalogue(ChapterBean response) {
        if (response != null) {
            ImpDBHelper helper = new ImpDBHelper();
            helper.insertOrUpdateCacheData("novel_catalogue.obj" + bookItemBean.getId(), response);

            tv_book_all_chapter.setText(response.getData().getTotal() + " Chapters");

            gotoRead(response);
        }
    }

    /**
     * Fills the comic list from the full content reply and then picks the starting chapter: the
     * chapter id from the arguments, else the record saved in onPause, else the first catalogue
     * entry. The recommendation request at the end runs after the list is filled, so
     * showRecommendBooks can find the last row.
     */
    @Override
    public void showAllBookCatalogue(List<ChapterContentDataBean> response) {

        comicChapterItems.clear();

        // Each image URL is passed through StringUtils.readerContent with its chapter's nowTime
        // before display. showCurrentContent does the same for chapters it fetches again.
        for (ChapterContentDataBean bean : response) {
            List<ChapterContentDataBean.ComicChapterItem> comicChapterContent = bean.getComicChapterContent();

            for (ChapterContentDataBean.ComicChapterItem item : comicChapterContent) {
                String decrypt = StringUtils.readerContent(item.getImgUrl(), bean.getNowTime());
                item.setImgUrl(decrypt);
            }
        }

        comicChapterItems.addAll(response);
        comicListAdapter.notifyDataSetChanged();


        // The saved record is read only when no positive chapter id came in the arguments.
        if (mChapterId <= 0) {
            ComicRecordBean comicRecordBean = ComicRecordHelper.getsInstance().findComicRecordById(bookItemBean.getId());
            if (comicRecordBean != null) {
                mChapterId = comicRecordBean.getChapterId();
            }
        }
        // The comic row and the catalogue entry are both found by chapter id. If the id has no
        // comic row, neither list moves and updateCatalogue is not called.
        if (mChapterId > 0) {

            for (int i = 0; i < comicChapterItems.size(); i++) {
                if (mChapterId == comicChapterItems.get(i).getChapterId()) {
                    scrollComicRecyclerView(i);
                    int catalogueIndex = findCataloguePosition(mChapterId);
                    if (catalogueIndex >= 0) {
                        updateCatalogue(catalogueIndex);
                    }
                    break;
                }
            }

        } else {
            // With no chapter to restore, the first catalogue entry becomes current.
            updateCatalogue(0);
        }

        ((ComicReadPresenter) mPresenter).getRecommendBook(bookItemBean.getId());
    }

    /**
     * Rebuilds chapterList from a catalogue reply. Each entry gets the book's type. A first-look
     * row is appended when the reply has a first-look image, and the list is reversed if the user
     * chose descending order, which puts that row first. The full content request follows, so
     * every catalogue reply also reloads the comic list.
     */
    private void gotoRead(ChapterBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        chapterList.clear();
        chapterList.addAll(bean.getData().getList());


        for (ChapterItemDataBean bean1 : chapterList) {
            bean1.setType(bookItemBean.getType());
        }

        //必定在最后
        if (bean.getChapterListOtherData() != null && !TextUtils.isEmpty(bean.getChapterListOtherData().getChapterListFirstLookImg())) {
            ChapterItemDataBean chapterItemDataBean = new ChapterItemDataBean();
            chapterItemDataBean.setItemType(1);
            chapterItemDataBean.setNovelId(bookItemBean.getId());
            chapterItemDataBean.setFirstLookImg(bean.getChapterListOtherData().getChapterListFirstLookImg());
            chapterList.add(chapterItemDataBean);
        }

        if (!orderAsc) {
            Collections.reverse(chapterList);
        }

        mCatalogueAdapter.notifyDataSetChanged();

        ((ComicReadPresenter) mPresenter).getAllBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
    }


    /**
     * Adds the current chapter and the book to the inherited statistics record when both are
     * known.
     */
    @Override
    protected void updateStatistics() {
        super.updateStatistics();
        if (statistics != null && bookItemBean != null) {
            statistics.setChapterId(mChapterId);
            statistics.setNovelId(bookItemBean.getId());
            statistics.setNovel(bookItemBean.getName());
        }
    }


    /**
     * The header comment count and the subscribe icon change only for a reply about mChapterId.
     * The matching row's count and notice line change for whichever chapter the reply names, so a
     * late reply for a chapter the user has scrolled past still updates that row.
     */
    @Override
    @SuppressLint("StringFormatMatches")
    public void showChapterCommentNum(ChapterCommentNumBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }

        //设置评论数 订阅状态 催更通知
        if (bean.getData().getChapterId() == mChapterId) {
            tv_chapter_comment.setText(bean.getData().getCommentNumber() + "");
            if (bean.getData().getIsSubscribed() == 1) {
                //已订阅 不显示图标
                iv_subscribe.setVisibility(View.GONE);
                isSubscribed = true;
            } else {
                iv_subscribe.setVisibility(View.VISIBLE);
                isSubscribed = false;
            }
        }

        for (ChapterContentDataBean itemBean : comicChapterItems) {
            if (itemBean.getChapterId() == bean.getData().getChapterId()) {
                itemBean.setCommentNum(bean.getData().getCommentNumber());
            }
        }


        // Names of users in getUrgeUsers go into the row's notice line. Example: five users A to E
        // give "A,B" and "3" to gift_notify_2; two users give "A and B" and one user gives "A" to
        // gift_notify_1. With no such users, a non-empty chapter bulletin is used instead.
        if (bean.getUrgeUsers() != null && bean.getUrgeUsers().size() > 0) {
            CharSequence msgText = null;
            if (bean.getUrgeUsers().size() > 2) {
                String name = "";
                for (int i = 0; i < 2; i++) {
                    name += bean.getUrgeUsers().get(i).getUserName() + ",";
                }
                // Drops the comma left after the second name.
                String result = name.substring(0, (name.length() - 1));

                msgText = Html.fromHtml(
                        getString(R.string.gift_notify_2, result, (bean.getUrgeUsers().size() - 2) + ""));
            } else if (bean.getUrgeUsers().size() == 2) {
                msgText = Html.fromHtml(
                        getString(R.string.gift_notify_1,
                                bean.getUrgeUsers().get(0).getUserName() + " and " + bean.getUrgeUsers().get(1).getUserName()));
            } else if (bean.getUrgeUsers().size() == 1) {
                msgText = Html.fromHtml(
                        getString(R.string.gift_notify_1,
                                bean.getUrgeUsers().get(0).getUserName()));
            }


            for (ChapterContentDataBean itemBean : comicChapterItems) {
                if (itemBean.getChapterId() == bean.getData().getChapterId()) {
                    itemBean.setNotifyMsg(msgText);
                }
            }
        } else {
            //bulletin
            if (!TextUtils.isEmpty(bean.getData().getChapterBulletin())) {
                for (ChapterContentDataBean itemBean : comicChapterItems) {
                    if (itemBean.getChapterId() == bean.getData().getChapterId()) {
                        itemBean.setNotifyMsg(bean.getData().getChapterBulletin());
                    }
                }
            }
        }

        comicListAdapter.notifyDataSetChanged();

    }


    /**
     * A reply without data leaves the previous link in place.
     */
    @Override
    public void showSharePath(ShareInfoBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }

        sharePath = bean.getData().getUrl();
    }

    /**
     * Adds a catalogue header with an underlined title that opens the given URL in WebActivity.
     * Nothing is added when the title is empty, and each call adds one more header.
     */
    @Override
    public void showChapterBroken(ChapterBrokenBean bean) {
        if (bean == null || bean.getData() == null || TextUtils.isEmpty(bean.getData().getContinuedNovelTitle())) {
            return;
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_chapter_broken, null);
        LinearLayout ll_chapter_broken = view.findViewById(R.id.ll_chapter_broken);
        TextView tv_chapter_broken = view.findViewById(R.id.tv_chapter_broken);
        tv_chapter_broken.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_chapter_broken.getPaint().setAntiAlias(true);
        tv_chapter_broken.setText(bean.getData().getContinuedNovelTitle());
        ll_chapter_broken.setOnClickListener(v -> {
            WebActivity.startActivity(getContext(), bean.getData().getContinuedNovelUrl());
        });
        mCatalogueAdapter.addHeaderView(view);

    }

    @Override
    public void showRecommendBooks(RecommendBookBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }

        //判断最后一个章节是否推荐小说
        // The recommendation goes on the comic row of the last chapter. The comic list stays in
        // ascending order whichever way the catalogue is sorted.
        int lastChapterId = comicChapterItems.isEmpty() ? 0 : comicChapterItems.get(comicChapterItems.size() - 1).getChapterId();
        for (ChapterContentDataBean itemBean : comicChapterItems) {

            if (itemBean.getChapterId() == lastChapterId) {
                itemBean.setRecommend(bean.getData());
            }
        }

        comicListAdapter.notifyDataSetChanged();

    }


    /**
     * Only records the flag. The row flags are set in setChapterAutoStatusSuc, and the setting
     * view reads autoUnlock when it is shown.
     */
    @Override
    public void showChapterAutoStatus(ChapterAutoUnLockStatusBean autoStatus) {
        if (autoStatus != null) {
            autoUnlock = autoStatus.getData() == 1;
        }
    }

    /**
     * A value of 1 turns auto-unlock on: it shows the hint Snackbar and sets every row's flag. If
     * the chapter in view costs no more than the balance, that chapter is also unlocked with
     * balance 300 ms later. Any other value turns every row's flag off.
     */
    @Override
    public void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean autoStatus) {
        if (autoStatus != null) {
            if (autoStatus.getData() == 1) {
                //自动解锁
                Snackbar snackbar = Snackbar.make(rv_comic_list, "You can cancel the auto-unlock in the toolbar at the end of each chapter.", Snackbar.LENGTH_LONG);
                // The Snackbar view is restyled before showing; the null check guards the lookups
                // on it.
                View view = snackbar.getView();
                if (view != null) {
                    view.setBackgroundColor(Color.parseColor("#d6b184"));
                    TextView text = view.findViewById(R.id.snackbar_text);
                    text.setTextColor(Color.parseColor("#ffffff"));
                    text.setTextSize(15);
                }
                snackbar.show();

                for (ChapterContentDataBean bean : comicChapterItems) {
                    bean.setAutoUnLock(true);
                    //余额够则解锁当前章节
                    if (mChapterId == bean.getChapterId() &&
                            bean.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {
                        rv_comic_list.postDelayed(() -> {
                            unLockCurChapter(mChapterId, 1);
                        }, 300);
                    }
                }
                autoUnlock = true;
            } else {
                for (ChapterContentDataBean bean : comicChapterItems) {
                    bean.setAutoUnLock(false);
                }
                autoUnlock = false;
            }
            comicListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After an unlock, the catalogue entry with the returned chapter id supplies the chapter
     * number that getCurrentContent needs to fetch that chapter again. RefreshScoreRx(3) is then
     * posted, which this class's own handler ignores.
     */
    @Override
    public void unLockChapterSuc(UnLockChapterSuc unLockChapterSuc) {
        if (unLockChapterSuc == null || unLockChapterSuc.getData() == null) {
            return;
        }
        //解锁成功 会返回一个章节id
        //重新获取章节内容
        for (ChapterItemDataBean bean : chapterList) {
            if (bean.getId() == unLockChapterSuc.getData().getChapterId()) {
                //获取内容
                ((ComicReadPresenter) mPresenter).getCurrentContent(bean.getId(), bean.getChapterNumber(),
                        bookItemBean.getId(), spUtils.getString("cache:token"));
                break;
            }
        }
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        hideNetDialog();

        // A positive activity score opens DialogTaskActivity with one alert item holding the box
        // text and the score.
        if (unLockChapterSuc.getData().getActivityScore() > 0) {
            //弹出弹框
            DialogDataBean dialogDataBean = new DialogDataBean();
            List<AlertDataItem> list = new ArrayList<>();
            AlertDataItem item = new AlertDataItem();
            item.setTaskName(unLockChapterSuc.getData().getActivityBoxContent());
            item.setScore(unLockChapterSuc.getData().getActivityScore());
            list.add(item);
            dialogDataBean.setAlertData(list);

            DialogTaskActivity.startDialogActivity(MyApplication.getContext(), dialogDataBean, 0);
        }

    }

    /**
     * Only a download count of 0 together with download status 0 shows the tip, whose text depends
     * on isChecked. A count of -1 and every other case open FgtActivity page 65 for the book.
     */
    @Override
    public void showCheckDownload(CheckDownloadBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }

        if (bean.getData().getDownloadNum() == -1) {
            Bundle args = new Bundle();
            args.putInt("novelId", bookItemBean.getId());
            args.putSerializable("bookItemBean", bookItemBean);
            FgtActivity.startActivity(getActivity(), 65, args);
        } else if (bean.getData().getDownloadNum() == 0
                && bean.getData().getNovelDownloadStatus() == 0) {
            showDownloadTip(bean.getData().isIsChecked());
        } else {
            Bundle args = new Bundle();
            args.putInt("novelId", bookItemBean.getId());
            args.putSerializable("bookItemBean", bookItemBean);
            FgtActivity.startActivity(getActivity(), 65, args);
        }
    }

    /**
     * Patches the row with the returned chapter id: unlock status, nowTime, converted image URLs
     * and new content, then the catalogue entry's unlock status. A reply for a chapter in neither
     * list changes nothing, but both adapters are still refreshed.
     */
    @Override
    public void showCurrentContent(ChapterContentBean response) {
        if (response == null || response.getData() == null) {
            return;
        }

        for (ChapterContentDataBean itemBean : comicChapterItems) {
            if (itemBean.getChapterId() == response.getData().getChapterId()) {
                //已解锁
                itemBean.setUnlockStatus(response.getData().isUnlockStatus());
                itemBean.setNowTime(response.getData().getNowTime());
                List<ChapterContentDataBean.ComicChapterItem> comicChapterContent = response.getData().getComicChapterContent();

                // URLs are converted before the content list is attached to the row, so the
                // adapter never binds the raw values.
                for (ChapterContentDataBean.ComicChapterItem item : comicChapterContent) {
                    String decrypt = StringUtils.readerContent(item.getImgUrl(), response.getData().getNowTime());
                    item.setImgUrl(decrypt);
                }

                itemBean.setComicChapterContent(response.getData().getComicChapterContent());
                break;
            }
        }
        comicListAdapter.notifyDataSetChanged();

        for (ChapterItemDataBean bean : chapterList) {
            if (bean.getId() == response.getData().getChapterId()) {
                //已解锁
                bean.setUnlockStatus(response.getData().isUnlockStatus());
                break;
            }
        }
        mCatalogueAdapter.notifyDataSetChanged();
    }

    //解锁更多
    @Override
    public void showUnlockMoreInfoBean(UnlockMoreInfoBean response) {
        // Copies the one batch-unlock offer onto every row. The batch click reads it from
        // whichever row was tapped.
        for (ChapterContentDataBean bean : comicChapterItems) {
            bean.setUnlockMoreInfoBean(response);
        }

        comicListAdapter.notifyDataSetChanged();
    }

    /**
     * After a batch unlock, the whole catalogue is loaded again. Through showCatalogue and
     * gotoRead this also reloads every chapter's content instead of patching single rows.
     */
    @Override
    public void showUnlockMoreDoBean(BaseBean response) {
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        ((ComicReadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC, bookItemBean.getId(), spUtils.getString("cache:token"));
    }

    /**
     * Fetches the chapter again the same way unLockChapterSuc does, but for ad unlocks; no
     * activity reward is shown on this path.
     */
    @Override
    public void showUnLockChapterByAdSuc(UnLockChapterSuc unLockChapterSuc) {
        if (unLockChapterSuc == null || unLockChapterSuc.getData() == null) {
            return;
        }

        for (ChapterItemDataBean bean : chapterList) {
            if (bean.getId() == unLockChapterSuc.getData().getChapterId()) {
                //获取内容
                ((ComicReadPresenter) mPresenter).getCurrentContent(bean.getId(), bean.getChapterNumber(),
                        bookItemBean.getId(), spUtils.getString("cache:token"));
                break;
            }
        }
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
    }


    /**
     * There are two kinds of reply. Task alerts show a top banner with the first alert's SP, EXP
     * and task name. New-user popups show an image once per box URL. The fission task query at the
     * end runs on every call, including one with a null reply.
     */
    @Override
    public void showReadThreeChapter(ReadThreeChaptersBean response) {
        if (response != null && response.getData() != null) {

            final DialogDataBean dialogData = response.getData();
            if (dialogData.getAlertData() != null && dialogData.getAlertData().size() > 0) {

                final AlertDataItem alertItem = dialogData.getAlertData().get(0);
                if (alertItem != null) {

                    // Dismissed by the close icon or by the 3000 ms timer; either way the level
                    // dialog opens when the level is above 0.
                    dialog_read_three = NiceDialog.init()
                            .setLayoutId(R.layout.inflate_dialog_read_task)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                    TextView tv_content = holder.getView(R.id.tv_content);
                                    ImageView iv_close = holder.getView(R.id.iv_close);
                                    iv_close.setOnClickListener(v -> {
                                        if (dialog != null) {
                                            dialog.dismissAllowingStateLoss();
                                            if (dialogData.getLevel() > 0) {
                                                DialogLevelActivity.startDialogActivity(getContext(), dialogData.getLevel());
                                            }
                                        }
                                    });
                                    tv_content.setText("You got " + alertItem.getScore() + " SP & " + alertItem.getValue() + " EXP for " + alertItem.getTaskName() + ".");
                                }
                            })
                            .setWidth(UIUtil.getScreenWidth(getContext()))
                            .setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_top_menu)
                            .setPosition(Gravity.TOP)
                            .setOutCancel(false)
                            .show(getFragmentManager());

                    // The timer acts only while dialog_read_three is set, and clears it after
                    // dismissing.
                    MainHandler.getInstance().postDelayed(() -> {
                        if (dialog_read_three != null) {
                            dialog_read_three.dismissAllowingStateLoss();
                            dialog_read_three = null;
                            if (dialogData.getLevel() > 0) {
                                DialogLevelActivity.startDialogActivity(getContext(), dialogData.getLevel());
                            }
                        }
                    }, 3000);
                }
            } else if (dialogData.getNewUserReadingPopUps() != null) {

                // The box URL is the key: after NewUserCacheBean.put records it, later calls with
                // the same URL show nothing.
                if (NewUserCacheBean.isShow(dialogData.getNewUserReadingPopUps().getBoxUrl())) {
                    return;
                }

                NewUserCacheBean.put(dialogData.getNewUserReadingPopUps().getBoxUrl());

                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_new_user_gift_got_it)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                ImageView imageView = holder.getView(R.id.iv_image);
                                ImageLoadHelper.loadImage(dialogData.getNewUserReadingPopUps().getBoxUrl(), imageView, R.mipmap.reading_popup);
                                imageView.setOnClickListener(v -> dialog.dismiss());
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

        ((ComicReadPresenter) mPresenter).queryFissionUserActivityTask();
    }

    /**
     * Claims at most one reward. With two or more sub-activities, the first whose processStatus is
     * 1 and recvieStatus is 0 is claimed with 7 when its subActivityType is "1", otherwise with 3.
     * With exactly one, it is claimed with 3 when its type is "0", otherwise with 7.
     */
    @Override
    public void queryFissionUserActivityTask(FissionUserActivityTaskBean bean) {
        if (bean.getData() == null ||
                bean.getData().getUserActivityInfoSubTOList() == null ||
                bean.getData().getUserActivityInfoSubTOList().size() <= 0) {
            return;
        }

        List<FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean> list = bean.getData().getUserActivityInfoSubTOList();
        if (list.size() >= 2) {
            for (FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean bean1 : list) {
                if (bean1.getProcessStatus() == 1 && bean1.getRecvieStatus() == 0) {

                    if (TextUtils.equals(bean1.getSubActivityType(), "1")) {
                        ((ComicReadPresenter) mPresenter).fissionUserActivityReward(bean1.getId(), 7);
                    } else {
                        ((ComicReadPresenter) mPresenter).fissionUserActivityReward(bean1.getId(), 3);
                    }

                    break;
                }
            }
        } else {
            FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean bean1 = list.get(0);
            if (bean1.getProcessStatus() == 1 && bean1.getRecvieStatus() == 0) {

                if (TextUtils.equals(bean1.getSubActivityType(), "0")) {
                    ((ComicReadPresenter) mPresenter).fissionUserActivityReward(bean1.getId(), 3);
                } else {
                    ((ComicReadPresenter) mPresenter).fissionUserActivityReward(bean1.getId(), 7);
                }
            }
        }


    }

    /**
     * The value passed back here picks which description the dialog shows.
     */
    @Override
    public void fissionUserActivityReward(int type) {
        showFissionUserActivityDialog(type);
    }

    private void showFissionUserActivityDialog(int type) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_fission_user_activity)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    @SuppressLint("StringFormatMatches")
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_des = holder.getView(R.id.tv_des);

                        // A value of 3 shows tv_des and any other value shows tv_des_7.
                        if (type == 3) {
                            holder.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.tv_des).setVisibility(View.GONE);
                            holder.getView(R.id.tv_des_7).setVisibility(View.VISIBLE);
                        }

                        holder.getView(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
                        // Opens page 85 on tab 1 and closes the dialog.
                        holder.getView(R.id.tv_enjoy_now).setOnClickListener(v -> {
                            Bundle args = new Bundle();
                            args.putInt("tabSelect", 1);
                            FgtActivity.startActivity(getContext(), 85, args);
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


    /**
     * typeObject is the request type and is cast to int. A null type shows nothing. Types 700, 712
     * and 713 are silent; 906 shows a toast and hides the progress dialog; 907 retries the ad
     * unlock; any other type shows a toast.
     */
    @Override
    public void getDataErr(String msg, Object typeObject) {
        if (typeObject != null) {
            int type = (int) typeObject;
            if (type == 700
                    || type == 712
                    || type == 713) {

            } else if (type == 906) {
                ToastUtil.show(MyApplication.getContext(), msg);
                hideNetWorkDialog();
            } else if (type == 907) {
                // 广告解锁未生效时最多重试3次
                if (checkVideoAds < 3) {
                    // The first, second and third retries wait 1, 2 and 3 seconds, each for
                    // videoAdsChapterId. The fourth 907 hides the dialog and shows the message.
                    checkVideoAds++;
                    mView.postDelayed(() -> {
                        ((ComicReadPresenter) mPresenter).unLockChapterByAd(bookItemBean.getId(), videoAdsChapterId);
                    }, 1000 * checkVideoAds);
                } else {
                    hideNetWorkDialog();
                    ToastUtil.show(MyApplication.getContext(), msg);
                }
            } else {
                ToastUtil.show(MyApplication.getContext(), msg);
            }
        }
    }

    /**
     * Only chapter rows (itemType 0) can match, so the first-look row is never returned. -1 means
     * the chapter is not in the catalogue.
     */
    private int findCataloguePosition(int chapterId) {
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).getItemType() == 0 && chapterList.get(i).getId() == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Makes catalogue index position current; position has to be inside chapterList. Example:
     * index 4 of 20 entries shows (4 + 1) / 20 * 100 = 25%, truncated by the int cast. The count
     * includes any first-look row, and the index follows the current sort order.
     */
    private void updateCatalogue(int position) {
        mPosition = position;
        mChapterId = chapterList.get(mPosition).getId();
        mChapterNum = chapterList.get(mPosition).getChapterNumber();
        // Every entry gets the current chapter id for the catalogue adapter.
        for (ChapterItemDataBean bean : chapterList) {
            bean.setCurrentReadId(mChapterId);
        }
        mCatalogueAdapter.notifyDataSetChanged();
        // Scrolls the catalogue so the current entry sits at the top.
        if (mRecyclerView != null) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(mPosition, 0);
        }
        if (bookItemBean != null) {

            tv_book_read_progress.setText((int) ((mPosition + 1) * 1D / chapterList.size() * 100) + "%");

            // The comment count and the batch-unlock offer are both requested for the new chapter.
            if (mPresenter != null && spUtils != null) {
                ((ComicReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
            }

            ((ComicReadPresenter) mPresenter).unlockMoreCalculation(bookItemBean.getId(), mChapterId);


            // Reading statistics are recorded for every index except 0.
            if (mPosition > 0 && mPosition < chapterList.size()) {
                String pageType = null;
                if (ConfigConstants.pageStackList.peek() != null) {
                    pageType = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                }

                StatisticsBean statistic = new StatisticsBean();

                statistic.setFunc("阅读统计");
                statistic.setFromPage(pageType);
                statistic.setChapterNum(chapterList.get(mPosition).getChapterNumber());
                statistic.setChapterId(chapterList.get(mPosition).getId());
                statistic.setNovelId(bookItemBean.getId());
                statistic.setNovel(bookItemBean.getName());

                StatisticsUtil.putCollectData(statistic);
            }

        }
    }


    /**
     * Wires the share sheet's Facebook, Twitter and Pinterest buttons. Each needs a book and a
     * share link; without them a tap does nothing and the sheet stays open.
     */
    public void onShareClick(Dialog shareDialog) {
        shareDialog.findViewById(R.id.iv_share_facebook).setOnClickListener(v -> {
            if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                // A new CallbackManager replaces the field, so onActivityResult forwards to the
                // dialog that was just opened.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog1 = new ShareDialog(getActivity());


                shareDialog1.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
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


                // The link dialog opens only when ShareDialog.canShow accepts link content. The
                // analytics event and the dismissal happen either way.
                if (ShareDialog.canShow(ShareLinkContent.class)) {

                    ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(sharePath))
                            .build();
                    shareDialog1.show(shareLinkContent);
                }

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "facebook分享");/*分享形式*/
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "小说阅读");

                FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SHARE, params);

                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });

        shareDialog.findViewById(R.id.iv_share_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                    if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                        try {
                            // If java.net.URL cannot parse the link, only the stack trace is
                            // printed; the analytics event is still logged and the sheet is
                            // closed.
                            TweetComposer.Builder builder = new TweetComposer.Builder(getActivity())
                                    .url(new URL(sharePath));
                            builder.show();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                    }

                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "twitter分享");/*分享形式*/
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "小说阅读");

                    FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SHARE, params);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }

            }
        });

        shareDialog.findViewById(R.id.iv_share_pinterest).setOnClickListener(v -> {
            if (bookItemBean != null && !TextUtils.isEmpty(sharePath)) {
                // Pinterest is targeted by package through a chooser with request code 100, and
                // onActivityResult counts RESULT_OK for that code as a finished share. Without the
                // app, a toast is shown and the sheet still closes.
                if (OSUtils.checkInstall("com.pinterest")) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, sharePath);
                    intent.setPackage("com.pinterest");
                    this.startActivityForResult(Intent.createChooser(intent, ""), 100);


                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "pinterest分享");/*分享形式*/
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "小说阅读");

                    FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SHARE, params);
                } else {
                    ToastUtil.show(MyApplication.getContext(), "Please install Pinterest");
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }

        });
    }


    /**
     * Results go to the last CallbackManager first. Every result except request 100 with
     * RESULT_OK, Facebook results included, is then logged as a failed share.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //分享成功
            Logger.i("分享成功" + data);
            shareStatistics();
        } else {
            Logger.i("分享失败" + data);
        }
    }

    /**
     * Records a share statistic for the current book; bookItemBean must be set.
     */
    public void shareStatistics() {
        StatisticsBean statistic = new StatisticsBean();
        statistic.setFunc("分享");
        statistic.setFromPage("阅读页");
        statistic.setNovelId(bookItemBean.getId());
        statistic.setNovel(bookItemBean.getName());
        StatisticsUtil.putCollectData(statistic);
    }

    /**
     * Reports progress through BookBackRx when leaving. Progress is the catalogue index divided by
     * the entry count: index 5 of 20 gives 0.25, while the header shows (5 + 1) / 20. With no book
     * or an index outside the list, the progress object is null, but the event is still posted.
     */
    public void goBack() {
        UpdateReadProgressRe re = null;
        if (bookItemBean != null) {
            //阅读进度
            if (bookItemBean != null && mPosition >= 0 && mPosition < chapterList.size()) {
                double pageReadingProgress = mPosition * 1F / chapterList.size();
                // Converting to a string and back gives the same int id.
                int chapterId = Integer.valueOf(chapterList.get(mPosition).getId() + "");
                int currentChapterNum = chapterList.get(mPosition).getChapterNumber();

                re = new UpdateReadProgressRe();
                re.setChapterId(chapterId);
                re.setCurrentChapterNumber(currentChapterNum);
                re.setPageReadingProgress(pageReadingProgress);
                re.setNovelId(bookItemBean.getId());
                re.setChapterPos(mPosition);
            }
        }
        RxBusTransport.getInstance().post(new BookBackRx(isSubscribed, bookItemBean, re));
    }



    /**
     * 下一章未解锁且余额够时自动解锁
     */
    private void unLockNextChapter(int mPosition) {
        // The parameter is a comic list index and hides the field of the same name; the row after
        // it is checked. That chapter is unlocked with balance (type 1) only if it is paid, still
        // locked and its price fits the balance. At the end of the list nothing happens.
        int newPos = mPosition + 1;
        if (newPos < comicChapterItems.size()) {

            ChapterContentDataBean nextData = comicChapterItems.get(newPos);

            if (nextData.getIsPayment() == 1 && !nextData.isUnlockStatus()
                    && nextData.getPaymentAmount() <= spUtils.getInt("cache:user_score")) {

                ((ComicReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), nextData.getChapterId(), 1, spUtils.getString("cache:token"));

            }
        }
    }

    /**
     * The callers here pass payment type 1 for balance and 2 for a pass card.
     */
    final void unLockCurChapter(int chapterId, int paymentType) {
        ((ComicReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), chapterId, paymentType, spUtils.getString("cache:token"));
    }


    /**
     * When isChecked is true, confirm only closes the dialog. Otherwise confirm opens page 39 and
     * then closes it.
     */
    private void showDownloadTip(boolean isChecked) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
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
                        iv_close.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getActivity()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());

    }

    /**
     * A single-choice list of unlock methods. Picking one marks it, unmarks the others and enables
     * confirm. Confirm acts on the marked method: 1 opens payment and leaves the dialog open; 2
     * and 3 unlock with payment types 1 and 2 and close the dialog; 4 shows the rewarded ad.
     */
    private void showUnlockMethod(ChapterContentDataBean itemData, List<UnlockMethodAdapter.UnlockMethod> datas) {
        if (itemData != null) {
            // Stored for the ad reward callback and for later 907 retries in getDataErr.
            videoAdsChapterId = itemData.getChapterId();

            NiceDialog.init()
                    .setLayoutId(R.layout.inflate_dailog_unlock_voucher)
                    .setConvertListener(new ViewConvertListener() {

                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView tv_confirm = holder.getView(R.id.tv_confirm);
                            RecyclerView rv_unlock_method = holder.getView(R.id.rv_unlock_method);
                            holder.setOnClickListener(R.id.iv_dialog_close, v -> dialog.dismiss());
                            rv_unlock_method.setLayoutManager(new LinearLayoutManager(getContext()));
                            UnlockMethodAdapter adapter = new UnlockMethodAdapter(datas);
                            rv_unlock_method.setAdapter(adapter);

                            // Selection is compared by method type, so only the tapped type stays
                            // selected.
                            adapter.setOnItemClickListener((adapter1, view, position) -> {
                                UnlockMethodAdapter.UnlockMethod item = (UnlockMethodAdapter.UnlockMethod) adapter.getItem(position);

                                for (UnlockMethodAdapter.UnlockMethod data : datas) {
                                    if (data.getMethodType() == item.getMethodType()) {
                                        data.setSelect(true);

                                        tv_confirm.setBackgroundResource(R.drawable.bg_pink_radius20);
                                        tv_confirm.setEnabled(true);
                                    } else {
                                        data.setSelect(false);
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            });


                            tv_confirm.setOnClickListener(v1 -> {

                                List<UnlockMethodAdapter.UnlockMethod> methodList = adapter.getData();

                                for (UnlockMethodAdapter.UnlockMethod method : methodList) {
                                    if (method.isSelect()) {
                                        //按选中的方式解锁
                                        if (method.getMethodType() == 1) {
                                            //充值
                                            JumpPayUtils.readerJumpPay(getContext(), bookItemBean.getVipStatus() == 1 ? true : false);
                                        } else if (method.getMethodType() == 2) {
                                            //余额
                                            unLockCurChapter(itemData.getChapterId(), 1);
                                            dialog.dismissAllowingStateLoss();
                                        } else if (method.getMethodType() == 3) {
                                            //通票
                                            unLockCurChapter(itemData.getChapterId(), 2);
                                            dialog.dismissAllowingStateLoss();
                                        } else if (method.getMethodType() == 4) {
                                            //广告
                                            final boolean[] isRewarded = {false};
                                            // The ad unlock is requested only in the reward
                                            // callback. Ad loading shows the progress dialog, and
                                            // finish or failure hides it. After a reward, the
                                            // unlock call shows the dialog again and closes the
                                            // chooser.
                                            GoogleAdsUtils.getInstance().showGoogleAds(getActivity(), RewardedAdType.READ_UN_LOCK, new OnUserEarnedRewardListener() {
                                                @Override
                                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                                    isRewarded[0] = true;
                                                    ((ComicReadPresenter) mPresenter).unLockChapterByAd(bookItemBean.getId(), videoAdsChapterId);
                                                    showNetWorkDialog();
                                                    dialog.dismissAllowingStateLoss();

                                                    FirebaseAnalytics.getInstance(getActivity()).setUserProperty("rewarded_ads_user", "1");
                                                }

                                            }, new GoogleAdsUtils.MyLoadCallback() {
                                                @Override
                                                public void loadAdStart() {
                                                    showNetWorkDialog();
                                                }

                                                @Override
                                                public void loadAdFinish() {
                                                    hideNetWorkDialog();
                                                }

                                                @Override
                                                public void loadAdFailed() {
                                                    hideNetWorkDialog();
                                                }
                                            });
                                        }
                                    }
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

}
