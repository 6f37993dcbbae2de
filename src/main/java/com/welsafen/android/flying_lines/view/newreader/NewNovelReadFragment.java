/*
 * Drives the novel reading screen: a ContentView pages through chapter text, a drawer lists the
 * catalogue, and overlay views handle the menu, reader settings and extra actions. Start-up runs
 * initView to wire listeners, then initData picks a starting chapter from the arguments, the saved
 * reading progress or the cached library list, and asks the presenter for the catalogue. The
 * presenter answers through the show* callbacks: showCatalogueNew and gotoRead fill the catalogue
 * adapter and hand it to the reader, which then asks for chapter text through onLoadingData and
 * gets it back in showNewReadContent. Page changes update the shared mChapterId, mchapterIndex and
 * chapterNum fields, which the unlock, comment, progress and statistics code all read. Bus events
 * for login, payment and unlocks refetch the catalogue with a forced refresh, so lock states stay
 * in step.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.welsafen.android.flying_lines.bean.BookListBean;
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
import com.welsafen.android.flying_lines.bean.NewUserCacheBean;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.ReadThreeChaptersBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.bean.StatisticsBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.flying_lines.bean.rxbus.BookBackRx;
import com.welsafen.android.flying_lines.bean.rxbus.BookLibraryRx;
import com.welsafen.android.flying_lines.bean.rxbus.CommentSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisplayTurkeyRx;
import com.welsafen.android.flying_lines.bean.rxbus.LockingRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReCreateRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.bean.rxbus.ShareRx;
import com.welsafen.android.flying_lines.bean.rxbus.SubscribeBookRx;
import com.welsafen.android.flying_lines.bean.rxbus.UnLockDownLoadChapterSuc;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.UserEventAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.UserEventBean;
import com.welsafen.android.flying_lines.clickanalytics.UserStage;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.NovelReadPresenter;
import com.welsafen.android.flying_lines.reader.utils.BookSaveUtils;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.MainHandler;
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
import com.welsafen.android.flying_lines.view.bisdialog.RandomViewUtil;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.interfaces.IOnBackPressed;
import com.welsafen.android.flying_lines.view.iview.INovelReadView;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadDataParam;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.dialog.SpSubAdvDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.welsafen.android.flying_lines.widget.reader.MenuView;
import com.welsafen.android.flying_lines.widget.reader.NovelSettingMoreView;
import com.welsafen.android.flying_lines.widget.reader.NovelSettingRootView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the view half of the MVP pair with NovelReadPresenter: requests go out through
 * mPresenter, and results come back through the INovelReadView callbacks below. IOnBackPressed
 * lets the host activity send the back key here first.
 */
public class NewNovelReadFragment extends BaseFragment<INovelReadView, NovelReadPresenter> implements IOnBackPressed, INovelReadView {

    @BindView(R.id.menu_view)
    MenuView mMenuView;
    @BindView(R.id.setting_view)
    NovelSettingRootView mSettingView;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation)
    NavigationView mNavigationView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_book_all_chapter)
    TextView tv_book_all_chapter;
    @BindView(R.id.tv_book_name)
    TextView tv_book_name;
    @BindView(R.id.tv_chapter_comment)
    TextView tv_chapter_comment;
    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;
    @BindView(R.id.iv_chapter_sort)
    ImageView iv_chapter_sort;
    @BindView(R.id.iv_book_pic)
    NovelCoverView iv_book_pic;
    @BindView(R.id.more_view)
    NovelSettingMoreView moreView;
    @BindView(R.id.tv_book_read_progress)
    TextView tv_book_read_progress;
    /**
     * The reader surface. It paginates chapters, tracks lock and progress state per chapter, and
     * calls back into the listener set up in initView.
     */
    @BindView(R.id.reader_content)
    ContentView reader_content;

    /**
     * Created empty in initCatalogue and refilled in place by gotoRead. Its list is the index
     * space onPageChange and unLockNextChapter work in. When the response carries a first-look
     * image, that list also holds a head item of item type 1, and it is reversed when the sort
     * order is descending.
     */
    CatalogueAdapter mCatalogueAdapter;
    /**
     * Replaced in initData by the "bookItem" argument. If that argument is absent, getSerializable
     * yields null, and every block guarded by a null check below is skipped.
     */
    BookItemBean bookItemBean;
    /**
     * Backed by the "login_info" preferences and created at the top of initData. It supplies
     * cache:token, cache:is_login, cache:user_id and cache:user_score to the login checks and the
     * unlock price checks.
     */
    SPUtils spUtils;
    private LinearLayoutManager mLayoutManager;
    /**
     * Non-null only while the read-task dialog from showReadThreeChapter is showing. The
     * DisplayTurkeyRx handler adds no random view while it is set, and the 3-second auto-dismiss
     * clears it.
     */
    private BaseNiceDialog dialog_read_three;
    /**
     * mChapterId is the chapter being read and starts at 0, meaning none. mchapterIndex is its
     * position in the catalogue list, and chapterNum is its chapter number. All three are
     * rewritten on every valid page change.
     */
    int mChapterId, mchapterIndex, chapterNum;
    /**
     * Taken from the catalogue response in showCatalogueNew and kept from the last response when
     * that part is missing. When true, the first-look entry points ask for the advance price list;
     * otherwise they open the subscription product dialog. It is also passed to NovelRmdActivity.
     */
    boolean isScordBuyFirstlookUser = false;
    /**
     * Reset to 0 each time an ad unlock starts, and raised by getDataErr on each 907 retry. The
     * retries stop once it reaches 3.
     */
    private int checkVideoAds = 0;  //检查几次观看广告是否成功了
    int videoAdsChapterId = 0;  //用于广告观看完成后广告解锁调用接口的章节id

    private float goodsType = 1;
    private String discountCardId = null;

    /**
     * Routes through the protected createNovelReadPresenter, which a subclass can override to
     * supply a different presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return createNovelReadPresenter();
    }

    /**
     * 获取目录页数据集
     */
    public List<ChapterItemDataBean> getCatalogueChapterList() {
        // Before initCatalogue has run there is no adapter, so callers get a new empty list rather
        // than null.
        if (mCatalogueAdapter != null) {
            return mCatalogueAdapter.getDataList();
        }
        return new ArrayList<>();
    }

    /**
     * Returns the id set by the last valid page change or by initData. It stays 0 when no chapter
     * could be resolved.
     */
    public int getChapterId() {
        return mChapterId;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_novel_reader;
    }

    /**
     * The adapter is created in initCatalogue here, before any reader callback can fire. Callbacks
     * that call mCatalogueAdapter.getData() therefore rely on initView having run first.
     */
    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageView(getActivity(), null);
        initReader();
        initRecyclerViewAndDrawerLayout();
        initCatalogue();

        // ContentView drives the fragment through these callbacks: data loading, menu, page and
        // progress changes, the unlock and purchase buttons on locked pages, and loading-dialog
        // control.
        reader_content.setOnContentViewListener(new ContentView.OnContentViewListener() {
            // 从服务端获取章节内容
            @Override
            public void onLoadingData(LoadDataParam loadDataParam) {
                // The presenter answers asynchronously through showNewReadContent or
                // showNewReadContentError, and both hand the result back to reader_content.
                if (mPresenter != null) {
                    ((NovelReadPresenter) mPresenter).getNewReadContent(loadDataParam);
                }
            }

            @Override
            public void onMenu() {
                mMenuView.show();
            }

            // Runs whenever the reader lands on a page. It syncs the current-chapter fields and
            // the catalogue highlight, may trigger automatic unlocks, schedules a lock check,
            // reports progress for the first page of a readable chapter, and records a statistics
            // entry.
            @Override
            public void onPageChange(int chapterIndex, int chapterId) {

                // The same index under a second name, used inside the delayed lambdas below.
                int i = chapterIndex;
                if (mCatalogueAdapter == null || reader_content == null) {
                    return;
                }

                //列表章节数据集
                List<ChapterItemDataBean> iDataList = mCatalogueAdapter.getDataList();
                // Ignores indexes outside the catalogue list. With 10 items, -1 and 10 return at
                // once and leave the current-chapter fields unchanged.
                if (chapterIndex < 0 || chapterIndex > iDataList.size() - 1) {
                    return;
                }

                //-目录页选中当前章节
                mchapterIndex = chapterIndex;
                ChapterItemDataBean iDataBean = iDataList.get(chapterIndex);
                mChapterId = iDataBean.getId();
                chapterNum = iDataBean.getChapterNumber();

                mCatalogueAdapter.checkChapterId(mChapterId);
                // The comment count comes from the reader's own cache for this chapter. When none
                // is cached, the label keeps its previous text.
                ChapterCommentNumBean chapterCommentNumBean = reader_content.getChapterCommentNumBean(mChapterId);
                if (chapterCommentNumBean != null && chapterCommentNumBean.getData() != null) {
                    tv_chapter_comment.setText(chapterCommentNumBean.getData().getCommentNumber() + "");
                }
                //自动解锁
                if (moreView.isAutoUnLockChapter()) {
                    // With auto-unlock on, the current chapter is unlocked at once when it is
                    // paid, still locked, affordable from the cached score and not first-look. For
                    // example, a price of 30 against a score of 50 unlocks, and a price of 60 does
                    // nothing. The next chapter is handled 300 ms later by unLockNextChapter,
                    // which adds 1 to the index itself.
                    ChapterItemDataBean curChapter = iDataList.get(chapterIndex);
                    ChapterItemDataBean nextChapter = null;
                    // On the last chapter, get(index + 1) throws. The catch leaves nextChapter
                    // null, so no next-chapter unlock is queued.
                    try {
                        nextChapter = iDataList.get(chapterIndex + 1);
                    } catch (IndexOutOfBoundsException e) {
                    }
                    if (curChapter.getIsPayment() == 1 && !curChapter.isUnlockStatus()) {
                        int price = curChapter.getPaymentAmount();
                        if (price <= spUtils.getInt("cache:user_score")
                                && curChapter.getFirstLookStatus() != 1) { //没免费读过
                            unLockCurChapter(curChapter.getId(), curChapter.getPaymentAmount(), 1);
                        }
                    }
                    if (nextChapter != null && nextChapter.getFirstLookStatus() != 1) {
                        MainHandler.getInstance().postDelayed(() -> unLockNextChapter(i), 300);
                    }
                }

                //如果当前已经解锁请求章节内容接口没拿到 重新走一次
                if (!reader_content.getDirLockStatus(i) && reader_content.getCurrentLockStatus(i)) {
                    // Both checks use this page's index. The reload re-requests content for a
                    // chapter the reader marks as loaded-locked although the catalogue side no
                    // longer counts it as locked.
                    reader_content.reLoad();
                }

                //碎片根据阅读进度解锁
                MainHandler.getInstance().postDelayed(() -> {
                    // Runs 1 s after the page change, and then again on the view's queue, so the
                    // reader is checked for null at both stages. LockingRx is posted only while
                    // the "isLocking" count in the default preferences is below 2 (0 or 1) and the
                    // page is still locked.
                    if (reader_content != null) {
                        reader_content.post(new Runnable() {
                            @Override
                            public void run() {
                                if (reader_content != null && reader_content.getCurrentLockStatus(i)) {
                                    if (SPUtils.getInstance(getActivity().getApplication()).getInt("isLocking", 0) < 2) {
                                        RxBusTransport.getInstance().post(new LockingRx());
                                    }
                                }
                            }
                        });
                    }
                }, 1000);

                //上报章节进度
                if (reader_content.isChapterFirst()) {
                    // Reporting needs a free chapter (isPayment 0) or an unlocked one. The early
                    // return when spUtils or the presenter is missing also skips the turntable
                    // refresh and the statistics entry further down.
                    if (chapterIndex < iDataList.size()) {
                        if (iDataBean.getIsPayment() == 0 || iDataBean.isUnlockStatus()) {
                            if (spUtils == null || mPresenter == null) {
                                return;
                            }
                            ((NovelReadPresenter) mPresenter).readChapters(bookItemBean.getId(), iDataBean.getId(), spUtils.getString("cache:token"));
                            // The comment count is requested only when a token is stored. Guests
                            // keep the count cached in the reader.
                            if (!TextUtils.isEmpty(spUtils.getString("cache:token"))) {
                                ((NovelReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                            }
                        }
                    }
                }

                // 展示转盘记录
                MainHandler.getInstance().postDelayed(() ->
                        RandomViewUtil.refreshTurkeyRecord(), 500);

                // The source page is the pageConfig name mapped from the top of the page stack. It
                // stays null when the stack is empty.
                String fmPage = null;
                if (ConfigConstants.pageStackList.peek() != null) {
                    fmPage = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                }

                // One statistics entry is collected per accepted page change, tagged with the book
                // and the current chapter fields just updated above.
                StatisticsBean statistics = new StatisticsBean();
                statistics.setFunc("阅读统计");
                statistics.setFromPage(fmPage);
                statistics.setChapterNum(chapterNum);
                statistics.setChapterId(mChapterId);
                statistics.setNovelId(bookItemBean.getId());
                statistics.setNovel(bookItemBean.getName());
                StatisticsUtil.putCollectData(statistics);
            }

            @Override
            public void onProgressChange(float readProgress) {
                if (tv_book_read_progress == null) {
                    return;
                }
                tv_book_read_progress.setText(StringUtils.getHaftUp(readProgress * 100) + "%");
            }

            @Override
            public void onNoNext() {
                if (bookItemBean == null) {
                    return;
                }
                NovelRmdActivity.startActivity(getActivity(), bookItemBean, isScordBuyFirstlookUser);
            }

            @Override
            public void toBatchUnlock(PageViewData pageViewData, int chapterId, int totalPrice, int batchCnt) {
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    // 批量解锁
                    NiceDialog.init()
                            .setLayoutId(R.layout.inflate_dialog_confirm_batch_unlock)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                    holder.setText(R.id.tv_msg, "Unlock next " + batchCnt + " chapters");
                                    holder.setOnClickListener(R.id.tv_cancel, v ->
                                            dialog.dismissAllowingStateLoss());
                                    holder.setOnClickListener(R.id.tv_confirm, v -> {
                                        dialog.dismissAllowingStateLoss();
                                        ((NovelReadPresenter) mPresenter).unlockMoreDo(chapterId, totalPrice, batchCnt);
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
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void toBuyVip(PageViewData pageViewData) {
                Bundle bundle = new Bundle();
                bundle.putInt("tabSelect", 2);
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    FgtActivity.startActivity(getContext(), 52, bundle);
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void toUnlockChapter(PageViewData pageViewData) {
                //单章解锁
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    int chapterId = pageViewData.getChapterData().getChapterId();
                    int chapterPrice = pageViewData.getChapterData().getPaymentAmount();
                    SingleUnlockHelper.getInstance().toUnlockSingleChapter(getActivity(), chapterId, chapterPrice,
                            new SingleUnlockHelper.UnlockSingleChapterCallback() {
                                @Override
                                public void unLockCurrentChapter(int chapterId, int chapterPrice, int isUnVip) {
                                    unLockCurrent(chapterId, chapterPrice, isUnVip);
                                }

                                @Override
                                public void unLockChapterByAd(int chapterId) {
                                    videoAdsChapterId = chapterId;
                                    checkVideoAds = 0;
                                    ((NovelReadPresenter) mPresenter).unLockChapterByAd(
                                            bookItemBean.getId(), chapterId);
                                }
                            });
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void toAutoLockChapter(PageViewData pageViewData) {
                ((NovelReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(),
                        spUtils.getString("cache:token"));
            }

            @Override
            public boolean getAutoLockChapter() {
                if (moreView != null) {
                    return moreView.isAutoUnLockChapter();
                }
                return false;
            }

            @Override
            public void retryLoading() {
                if (!mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                initData();
            }

            @Override
            public void showLoading() {
                showNetDialog();
            }

            @Override
            public void hideLoading() {
                hideNetDialog();
            }

            @Override
            public void unlockAdvance(PageViewData pageViewData) {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                if (isScordBuyFirstlookUser) {
                    DialogMaker.getInstance().showProgressDialog(getActivity());
                    ((NovelReadPresenter) mPresenter).getAdvanceListPrice(bookItemBean.getId());
                } else {
                    SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), bookItemBean.getId());
                }
            }

            @Override
            public void exploreMore(PageViewData pageViewData) {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                List<ChapterItemDataBean> data = mCatalogueAdapter.getData();
                // The chapter number of the page's chapter data is used directly as a position in
                // the catalogue list.
                int currentPosition = pageViewData.getChapterItemData().getChapterNumber();
                // The bound keeps the index inside the list and off the first-look head item. For
                // a list of 10 chapters, numbers 0 to 9 jump to another chapter, and anything
                // higher opens the recommendation page.
                if (currentPosition < data.size() && data.get(currentPosition).getItemType() != 1) {
                    reader_content.changeChapter(data.get(currentPosition).getId());
                } else {
                    NovelRmdActivity.startActivity(getActivity(), bookItemBean, isScordBuyFirstlookUser);
                }
            }
        });

        // Each setting change is ignored until the catalogue has loaded. A read-mode switch saves
        // the reading progress first, in onPreReadModeChange, and then re-lays out the text in
        // onReadModeChange.
        mSettingView.setSettingRootOper(new NovelSettingRootView.SettingRootOper() {
            @Override
            public void onFontChange() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                reader_content.changeFontStyle();
            }

            @Override
            public void onReadModeChange() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                reader_content.changeReadMode();
            }

            @Override
            public void onPreReadModeChange() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                reader_content.saveReaderProgress();
            }
        });

        // The auto-unlock toggle uses the same login check as the unlock buttons. The presenter's
        // answer updates both moreView and the reader.
        moreView.setAutoUnLockChapterListener(new NovelSettingMoreView.AutoUnLockChapter() {

            @Override
            public void onAutoLock() {
                if (mCatalogueAdapter.getData().isEmpty()) {
                    return;
                }
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    ((NovelReadPresenter) mPresenter).setChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
                } else {
                    startIntent(LoginActivity.class);
                }
            }

            @Override
            public void onShare() {
                RxBusTransport.getInstance().post(new ShareRx());
            }

            @Override
            public void onAbout() {
                List<BookItemBean> novelDatas = new ArrayList<>();
                novelDatas.add(bookItemBean);
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                intent.putExtra("books", (Serializable) novelDatas);
                startActivity(intent);
                moreView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreView.dismiss();
                    }
                }, 500);
            }
        });
    }

    /**
     * Applies the saved reader settings before any content is shown.
     * AppCompatDelegate.setDefaultNightMode is process-wide, so it affects every AppCompat
     * activity, not only this one. The global night flag in "global_info" takes priority over the
     * saved brightness progress.
     */
    private void initReader() {
        if (ReaderSettingUtils.getInstance(getActivity()).getReadNightMode()) {
            StatusBarUtil.setDarkMode(getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            StatusBarUtil.setLightMode(getActivity());
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (ReaderSettingUtils.getInstance(getActivity()).getKeepScreenOn()) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (SPUtils.getInstance(getActivity(), "global_info").getBoolean("cache:global_is_night")) {
            ScreenUtils.setIsNight(true, getActivity());
        } else {
            int lp = ReaderSettingUtils.getInstance(getActivity()).getLightProgress();
            ScreenUtils.changeAppBrightness(getActivity(), lp);
        }
    }

    @Override
    protected void initData() {

        spUtils = SPUtils.getInstance(getActivity(), "login_info");

        // The placeholder is replaced whenever arguments exist. A missing "bookItem" argument
        // turns it into null.
        bookItemBean = new BookItemBean();
        if (getArguments() != null) {
            bookItemBean = (BookItemBean) getArguments().getSerializable("bookItem");
            mChapterId = getArguments().getInt("chapterId", 0);
            boolean isSubscribed = getArguments().getBoolean("isSubscribed", false);
            // The subscribe button is hidden for books the caller marks as already subscribed.
            // showChapterCommentNum and the BookLibraryRx handler update it later.
            iv_subscribe.setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        }
        if (bookItemBean != null) {
            iv_book_pic.setNovelData(bookItemBean);
            tv_book_name.setText(bookItemBean.getName());
            tv_book_all_chapter.setText(bookItemBean.getTotalChapterNumber() + " Chapters");
        }

        if (bookItemBean != null) {
            // A recreate request finishes this activity and opens ReadActivity again for the same
            // book with reCreate set, using a fade transition. Each subscription is keyed to this
            // fragment and removed in onDestroy.
            RxBusTransport.getInstance().subscribe(this, ReCreateRx.class, rx -> {
                        getActivity().finish();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("reCreate", true);
                        bundle.putSerializable("bookItem", bookItemBean);
                        ReadActivity.startActivity(getActivity(), bundle);
                        getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    },
                    (Throwable e) -> {
                    });
            // After login, the catalogue is refetched with a forced refresh, the auto-unlock state
            // is reloaded, and the current reading position is reported again with the new token.
            RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, rx -> {
                        // 重新获取一波目录 等等...
                        ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE,
                                OrderByType.ASC, bookItemBean.getId(),
                                spUtils.getString("cache:token"), true);
                        ((NovelReadPresenter) mPresenter)
                                .getChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
                        // 重新上报一次阅读记录
                        UpdateReadProgressRe progress = reader_content.getUpdateReadProgressRe();
                        ((NovelReadPresenter) mPresenter).readChapters(progress.getNovelId(),
                                progress.getChapterId(), spUtils.getString("cache:token"));
                    },
                    (Throwable e) -> {
                    });
            // Order type 3 only refetches the catalogue. Types 2 and 4 also report the current
            // reading position again. Any other order type changes nothing.
            RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, rx -> {
                        //-根据支付结果更新界面状态
                        if (rx.getOrderType() == 3) {
                            ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE,
                                    OrderByType.ASC, bookItemBean.getId(),
                                    spUtils.getString("cache:token"), true);
                        } else if (rx.getOrderType() == 2) {
                            ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC,
                                    bookItemBean.getId(), spUtils.getString("cache:token"), true);
                            UpdateReadProgressRe progress = reader_content.getUpdateReadProgressRe();
                            ((NovelReadPresenter) mPresenter).readChapters(progress.getNovelId(),
                                    progress.getChapterId(), spUtils.getString("cache:token"));
                        } else if (rx.getOrderType() == 4) {
                            Log.e("222", "readFragmentPaySuc");
                            ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC,
                                    bookItemBean.getId(), spUtils.getString("cache:token"), true);
                            UpdateReadProgressRe progress = reader_content.getUpdateReadProgressRe();
                            ((NovelReadPresenter) mPresenter).readChapters(progress.getNovelId(),
                                    progress.getChapterId(), spUtils.getString("cache:token"));
                        }
                    },
                    (Throwable e) -> {
                    });
            RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, rx -> {
                        //-重新获取一波目录 等等...
                        ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE,
                                OrderByType.ASC, bookItemBean.getId(),
                                spUtils.getString("cache:token"), true);
                    },
                    (Throwable e) -> {
                    });
            RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, rx -> {
                        //-更新订阅界面状态
                        iv_subscribe.setVisibility(View.GONE);
                    },
                    (Throwable e) -> {
                    });
            // Only score refreshes of type 4 trigger a catalogue refetch here. This fragment
            // itself posts type 3 after unlocks, and that type is ignored.
            RxBusTransport.getInstance().subscribe(this, RefreshScoreRx.class, rx -> {
                        if (rx.getType() == 4) {
                            ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE,
                                    OrderByType.ASC, bookItemBean.getId(),
                                    spUtils.getString("cache:token"), true);
                        }
                    },
                    (Throwable e) -> {
                    });
            RxBusTransport.getInstance().subscribe(this, UnLockDownLoadChapterSuc.class, suc -> {
                        //-更新目录页数据 mCatalogueAdapter
                        ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC,
                                bookItemBean.getId(), spUtils.getString("cache:token"), true);
                    },
                    (Throwable e) -> {
                    });
            // Turntable popups are held back while the read-task dialog is on screen.
            RxBusTransport.getInstance().subscribe(this, DisplayTurkeyRx.class, rx -> {
                        if (dialog_read_three != null) {
                            return;
                        }
                        RandomViewUtil.addRandomView(getActivity(), false,
                                rx.getTurkeyRecordBean());
                    },
                    (Throwable e) -> {
                    });
        }

        // The first branch uses the chapter from the arguments and keeps isNetFirstChapter false.
        // With no chapter argument, saved local progress sets it true, which clears the reader's
        // chapter cache in gotoRead. Failing both, the library cache is searched by book id, and
        // if nothing matches mChapterId stays 0.
        if (bookItemBean != null) {

            ((NovelReadPresenter) mPresenter).getContinuedInfoByNovelId(bookItemBean.getId());

            ((NovelReadPresenter) mPresenter).getChapterAutoStatus(bookItemBean.getId(), spUtils.getString("cache:token"));
            ((NovelReadPresenter) mPresenter).addNovelCount(bookItemBean.getId());
            ((NovelReadPresenter) mPresenter).getRecommendBook(bookItemBean.getId());
            //-跳转到指定章节
            boolean isNetFirstChapter = false;
            if (mChapterId != 0) {
                /*  请求章节评论数量  */
                ((NovelReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
            } else {
                mChapterId = reader_content.getReaderProgressChapterId(bookItemBean.getId());
                //判断本地是否阅读记录 若有则跳转到相应章节
                if (mChapterId != 0) {   //有阅读记录
                    ((NovelReadPresenter) mPresenter).getChapterCommentNum(mChapterId, spUtils.getString("cache:token"));
                    isNetFirstChapter = true;
                } else {  //无阅读记录
                    //不带mChapterId 则从书架缓存拿当前章节
                    BookListBean bookListBean = (BookListBean) new ImpDBHelper()
                            .getCacheData("library_feed_card.obj", BookListBean.class);
                    // Scans the cached library list for this book and takes its current chapter id
                    // from the first match.
                    if (bookListBean != null && bookListBean.getData() != null && !bookListBean.getData().isEmpty()) {
                        for (BookItemBean libraryBookBean : bookListBean.getData()) {
                            if (libraryBookBean.getId() == bookItemBean.getId()) {
                                mChapterId = libraryBookBean.getCurrentChapterId();
                                break;
                            }
                        }
                    }
                }
            }
            // The reader must have the book before the catalogue response arrives, because
            // gotoRead ends by calling setChapterList on it.
            reader_content.setBookItemBean(bookItemBean);
            ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC,
                    bookItemBean.getId(), spUtils.getString("cache:token"), isNetFirstChapter);
            //-埋点事件
            UserEventAnalytics.analyticsUserProperties(AnalyticsConstants.USER_STAGE,
                    UserStage.START_READING.getUserStage());
            // Records a first-read event for this book id through UserEventAnalytics.
            UserEventAnalytics.analyticsUserFirstEvent(new UserEventBean(AnalyticsConstants.FL_FIRST_READ,
                    "" + bookItemBean.getId(), null));

        }

        reader_content.getWidth();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 展示转盘记录
        RandomViewUtil.refreshTurkeyRecord();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.setCurrentScreen(getActivity(), "小说阅读页面", "NovelReadingPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        reader_content.saveReaderProgress();
    }

    protected NovelReadPresenter createNovelReadPresenter() {
        return new NovelReadPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
    }

    @Override
    public void showNetDialog() {
        try {
            if (DialogMaker.isShowing()) {
                return;
            }
            DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(getActivity());
            DialogMaker.getView(R.id.fl_dialog_root).setBackgroundResource(R.drawable.reader_loading);
        } catch (Exception e) {
        }

    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * The drawer starts locked closed, so an edge swipe cannot open it; only the catalogue button
     * does. It is unlocked while open so the user can swipe it shut, and locked again once it
     * closes.
     */
    private void initRecyclerViewAndDrawerLayout() {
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
     * Item type 0 is a chapter row: it closes the drawer and jumps the reader there. Item type 1
     * is the first-look head row built in gotoRead, and it opens the advance pricing or the
     * subscription product dialog. Other types are ignored.
     */
    private void initCatalogue() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mCatalogueAdapter = new CatalogueAdapter(new ArrayList<>(),getActivity());
        mCatalogueAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mCatalogueAdapter);

        mCatalogueAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChapterItemDataBean chapterItemData = (ChapterItemDataBean) mCatalogueAdapter.getData().get(position);
            switch (chapterItemData.getItemType()) {
                case 0:
                    //-关闭抽屉
                    mDrawerLayout.closeDrawer(mNavigationView);
                    //阅读内容页切换章节
                    reader_content.changeChapter(chapterItemData.getId());
                    break;
                case 1:
                    if (isScordBuyFirstlookUser) {
                        DialogMaker.getInstance().showProgressDialog(getActivity());
                        ((NovelReadPresenter) mPresenter).getAdvanceListPrice(chapterItemData.getNovelId());
                    } else {
                        SubDialogUtil.getInstance().showChapterSubProduct(getActivity(), chapterItemData.getNovelId());
                    }
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainHandler.getInstance().removeCallbacksAndMessages(null);
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @OnClick({R.id.setting, R.id.reader_catalogue, R.id.tv_more, R.id.iv_back, R.id.iv_download,
            R.id.iv_chapter_sort, R.id.cl_catalogue_header, R.id.iv_subscribe, R.id.tv_chapter_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                mMenuView.dismiss();
                break;
            case R.id.iv_chapter_sort:
                if (bookItemBean != null) {
                    // Reversing flips the adapter's order, and gotoRead checks isOrderAsc to keep
                    // later refreshes in the same order.
                    mCatalogueAdapter.reverse();
                }
                break;
            // The download button ignores rapid repeat taps. For logged-in users it asks the
            // server for download permission, and the answer arrives in showCheckDownloadBean.
            case R.id.iv_download:
                //-按钮拦截快速点击
                if (ClickUtils.isNoFastClick()) {
                    //-埋点电子书下载入口页面
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                    if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                        ((NovelReadPresenter) mPresenter).batchDownloadCheck(bookItemBean.getId() + "");
                    } else {
                        startIntent(LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_subscribe:
                SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
                // Subscribing is handed off through SubscribeBookRx. Hiding the button is left to
                // the BookLibraryRx handler and showChapterCommentNum.
                if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    if (bookItemBean != null) {
                        RxBusTransport.getInstance().post(new SubscribeBookRx(bookItemBean.getId()));
                        String fmPage = null;
                        if (ConfigConstants.pageStackList.peek() != null) {
                            fmPage = ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                        }
                        statistics.setFunc("订阅");
                        statistics.setFromPage(fmPage);
                        statistics.setNovelId(bookItemBean.getId());
                        statistics.setNovel(bookItemBean.getName());
                        StatisticsUtil.putCollectData(statistics);
                    }
                } else {
                    startIntent(LoginActivity.class);
                }
                break;
            case R.id.reader_catalogue:
                mDrawerLayout.openDrawer(mNavigationView);
                mMenuView.dismiss();
                break;
            case R.id.setting:
                mMenuView.dismiss();
                mSettingView.show();
                break;
            case R.id.cl_catalogue_header: //-跳转书籍详情
                if (bookItemBean != null) {
                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                    List<BookItemBean> bookItemBeans = new ArrayList<>();
                    bookItemBeans.add(bookItemBean);
                    intent.putExtra("books", (Serializable) bookItemBeans);
                    startActivity(intent);
                    mDrawerLayout.closeDrawer(mNavigationView);
                }
                break;
            // Opens FgtActivity page 7 with the book id and the current chapter id and number from
            // the last page change.
            case R.id.tv_chapter_comment: //-跳转章节评论列表
                if (bookItemBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("bookId", bookItemBean.getId());
                    bundle.putInt("chapterId", mChapterId);
                    bundle.putInt("chapterNum", chapterNum);
                    FgtActivity.startActivity(getActivity(), 7, bundle);
                }
                break;
            case R.id.tv_more:
                mMenuView.dismiss();
                moreView.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mNavigationView)) {
            mDrawerLayout.closeDrawer(mNavigationView);
        } else if (mSettingView.isShowing()) {
            mSettingView.dismiss();
        } else if (mMenuView.isShowing()) {
            mMenuView.dismiss();
        } else if (moreView.isShowing()) {
            moreView.dismiss();
        } else {
            goBack();
        }
        return true;
    }

    @Override
    public void showCatalogue(ChapterBean chapterBean) {
    }

    @Override
    public void showCatalogueNew(FirstLookChapterBean firstLookChapterBean, boolean isNetFirstChapter) {
        if (firstLookChapterBean == null || firstLookChapterBean.getChapterBean() == null
                || firstLookChapterBean.getChapterBean().getData() == null) {
            return;
        }
        //-更新缓存
        new ImpDBHelper().insertOrUpdateCacheData(
                "novel_catalogue.obj" + bookItemBean.getId(),
                firstLookChapterBean.getChapterBean());
        //-更新UI
        tv_book_all_chapter.setText(firstLookChapterBean.getChapterBean().getData().getTotal() + " Chapters");
        mCatalogueAdapter.setLookChapterOneBean(firstLookChapterBean.getLookChapterOneBean());
        gotoRead(firstLookChapterBean.getChapterBean(), isNetFirstChapter);
        if (firstLookChapterBean.getChapterBean().getChapterListOtherData() != null) {
            isScordBuyFirstlookUser = firstLookChapterBean.getChapterBean()
                    .getChapterListOtherData().isScordBuyFirstlookUser();
        }

    }

    /**
     * Replaces the adapter's list in place and stamps each item with the book type and the current
     * chapter id. For three chapters plus a first-look image, ascending order gives c1, c2, c3,
     * head and descending gives head, c3, c2, c1. A forced refresh clears the reader's cached
     * chapters, keeping progress, before setChapterList.
     */
    private void gotoRead(ChapterBean mCatalogueData, boolean isNetFirstChapter) {
        if (mCatalogueData == null || mCatalogueData.getData() == null) {
            return;
        }
        //-提取出book 方便重设当前阅读章节id 即 currentChapterId
        List<ChapterItemDataBean> data = mCatalogueAdapter.getData();
        data.clear();
        data.addAll(mCatalogueData.getData().getList());
        for (ChapterItemDataBean iData : data) {
            iData.setType(bookItemBean.getType());
            iData.setCurrentReadId(mChapterId);
        }

        //检查试看数据
        if (mCatalogueData.getChapterListOtherData() != null
                && !TextUtils.isEmpty(mCatalogueData.getChapterListOtherData().getChapterListFirstLookImg())) {
            ChapterItemDataBean headData = new ChapterItemDataBean();
            headData.setItemType(1);
            headData.setNovelId(bookItemBean.getId());
            headData.setFirstLookImg(mCatalogueData.getChapterListOtherData().getChapterListFirstLookImg());
            // The head item is appended after the chapters, so the reverse below moves it to the
            // top in descending order.
            data.add(headData);
        }

        //-由于接口是正序返回 故若是倒序的话刷新数据时反转集合
        if (!mCatalogueAdapter.isOrderAsc()) {
            Collections.reverse(data);
        }
        mCatalogueAdapter.notifyDataSetChanged();
        //-请求阅读界面章节内容
        if (isNetFirstChapter) {
            reader_content.clearCacheAllChapterWithSaveProgress();
        }
        reader_content.setChapterList(isNetFirstChapter);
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

    @Override
    public void showReadContent(ChapterContentBean chapterContentBean, boolean isNovel) {
    }

    @Override
    public void showNewReadContent(LoadChapterNetDataBean loadChapterParam) {
        reader_content.loadSuccess(loadChapterParam);
    }

    @Override
    public void showNewReadContentError(String errMsg, long chapterId) {
        reader_content.loadError(errMsg, chapterId);
    }

    @Override
    public void showUnlockMoreDoBean(BaseBean unlockMoreBean) {
        //刷新数据
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        BookSaveUtils.getInstance().deleteBookById(""+bookItemBean.getId());
        ((NovelReadPresenter) mPresenter).getBookCatalogueNew(1, Integer.MAX_VALUE, OrderByType.ASC,
                bookItemBean.getId(), spUtils.getString("cache:token"), true);
    }

    @Override
    public void showUnlockMoreInfoBean(UnlockMoreInfoBean unlockMoreInfoBean,int chapterCount) {
    }

    @Override
    public void showUnLockChapterByAdSuc(UnLockChapterSuc unLockChapterSuc) {
        if (unLockChapterSuc != null && unLockChapterSuc.getData() != null) {
            unLockChapterSuccess(unLockChapterSuc);
        }
    }

    @Override
    public void showChapterAutoStatus(ChapterAutoUnLockStatusBean sucBean) {
        if (sucBean != null) {
            if (sucBean.getData() == 1) {
                moreView.setAutoUnLockChapter(true);
                reader_content.setAutoLockStatus(true);
            } else {
                moreView.setAutoUnLockChapter(false);
                reader_content.setAutoLockStatus(false);
            }
        }
    }

    @Override
    public void setChapterAutoStatusSuc(ChapterAutoUnLockStatusBean sucBean) {
        if (sucBean != null) {
            if (sucBean.getData() == 1) {
                moreView.setAutoUnLockChapter(true);
                reader_content.setAutoLockStatus(true);
                Snackbar snackbar = Snackbar.make(reader_content,
                        "You can cancel the auto-unlock in the toolbar at the end of each chapter."
                        , Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                if (snackbarView != null) {
                    snackbarView.setBackgroundColor(Color.parseColor("#d6b184"));
                    TextView snackBarText = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    snackBarText.setTextColor(Color.parseColor("#ffffff"));
                    snackBarText.setTextSize(15);
                }
                snackbar.show();

                ChapterItemDataBean chapterItemDataBean = mCatalogueAdapter.findChapterItemDataBean(mChapterId);
                if (chapterItemDataBean != null) {
                    if (chapterItemDataBean.getIsPayment() == 1 && !chapterItemDataBean.isUnlockStatus()) {
                        int price = chapterItemDataBean.getPaymentAmount();
                        if (price <= spUtils.getInt("cache:user_score")
                                && chapterItemDataBean.getFirstLookStatus() != 1) { //没免费读过
                            reader_content.postDelayed(() -> unLockCurChapter(mChapterId,
                                    chapterItemDataBean.getPaymentAmount(), 1), 300);
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("Element", "AutoUnlockSwitch");
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
                mFirebaseAnalytics.logEvent("fl_fl_chapters_autoUnlock_switch", bundle);
            } else {
                moreView.setAutoUnLockChapter(false);
                reader_content.setAutoLockStatus(false);
            }
        }
    }

    @Override
    public void unLockChapterSuc(UnLockChapterSuc unLockChapterSuc) {
        if (unLockChapterSuc != null && unLockChapterSuc.getData() != null) {
            unLockChapterSuccess(unLockChapterSuc);
        }
    }

    private void unLockChapterSuccess(UnLockChapterSuc unLockChapterSuc) {

        hideNetDialog();
        //刷新灵羽
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        mCatalogueAdapter.unLockChapter(unLockChapterSuc.getData().getChapterId());
        reader_content.unLockChapterSuccess(unLockChapterSuc.getData().getChapterId());
        if (mChapterId == unLockChapterSuc.getData().getChapterId()) {
            reader_content.reLoad();
        }

        if (unLockChapterSuc.getData().getActivityScore() > 0) {
            DialogDataBean mData = new DialogDataBean();
            List<AlertDataItem> alertData = new ArrayList<>();
            AlertDataItem alertDataItem = new AlertDataItem();
            alertDataItem.setTaskName(unLockChapterSuc.getData().getActivityBoxContent());
            alertDataItem.setScore(unLockChapterSuc.getData().getActivityScore());
            alertData.add(alertDataItem);
            mData.setAlertData(alertData);
            DialogTaskActivity.startDialogActivity(MyApplication.getContext(), mData, 0);
        }
        ((NovelReadPresenter) mPresenter).readChapters(unLockChapterSuc.getData().getNovelId(),
                unLockChapterSuc.getData().getChapterId(), spUtils.getString("cache:token"));
    }

    @Override
    public void showReadThreeChapter(ReadThreeChaptersBean readThreeChaptersBean) {

        if (readThreeChaptersBean != null && readThreeChaptersBean.getData() != null) {
            DialogDataBean mData = readThreeChaptersBean.getData();
            if (mData.getAlertData() != null && mData.getAlertData().size() > 0) {
                AlertDataItem alertDataItem = (AlertDataItem) mData.getAlertData().get(0);
                if (alertDataItem.getValue() <= 0 && alertDataItem.getScore() <= 0) {
                    return;
                }
                if (alertDataItem != null) {
                    dialog_read_three = NiceDialog.init()
                            .setLayoutId(R.layout.inflate_dialog_read_task)
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {

                                    TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                                    ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);

                                    iv_close.setOnClickListener(v -> {
                                        if (baseNiceDialog != null) {
                                            baseNiceDialog.dismissAllowingStateLoss();
                                            if (mData.getLevel() > 0) {
                                                DialogLevelActivity.startDialogActivity(getContext(), mData.getLevel());
                                            }

                                        }
                                    });
                                    if (alertDataItem.getScore() <= 0) {
                                        tv_content.setText("You got " + alertDataItem.getValue() + " EXP for " + alertDataItem.getTaskName() + ".");
                                    } else if (alertDataItem.getValue() <= 0) {
                                        tv_content.setText("You got " + alertDataItem.getScore() + " SP for " + alertDataItem.getTaskName() + ".");
                                    } else {
                                        tv_content.setText("You got " + alertDataItem.getScore() + " SP & " +
                                                alertDataItem.getValue() + " EXP for " + alertDataItem.getTaskName() + ".");
                                    }
                                }
                            })
                            .setWidth(UIUtil.getScreenWidth(getContext()))
                            .setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_top_menu)
                            .setPosition(Gravity.TOP)
                            .setOutCancel(false)
                            .show(getFragmentManager());

                    // Auto-dismisses after 3 s and, like the close button, goes on to the level
                    // dialog when the level is above 0. Clearing the field lets turntable popups
                    // show again.
                    MainHandler.getInstance().postDelayed(() -> {
                        if (dialog_read_three != null) {
                            dialog_read_three.dismissAllowingStateLoss();
                            dialog_read_three = null;
                            if (mData.getLevel() > 0) {
                                DialogLevelActivity.startDialogActivity(getContext(), mData.getLevel());
                            }

                        }
                    }, 3000);
                }

            } else if (mData.getNewUserReadingPopUps() != null) {
                // NewUserCacheBean remembers each box URL, so the same new-user popup is not shown
                // twice.
                if (NewUserCacheBean.isShow(mData.getNewUserReadingPopUps().getBoxUrl())) {
                    return;
                }
                NewUserCacheBean.put(mData.getNewUserReadingPopUps().getBoxUrl());
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_new_user_gift_got_it)
                        .setConvertListener(new ViewConvertListener() {//-获得新手礼包
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {

                                ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                                ImageLoadHelper.loadImage(mData.getNewUserReadingPopUps().getBoxUrl(), iv_image, R.mipmap.reading_popup);
                                iv_image.setOnClickListener(v -> baseNiceDialog.dismiss());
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
    public void showBookCatalogueError(String code, int chapterId, boolean isNetFirstChapter) {
        if (!mCatalogueAdapter.getData().isEmpty()) {
            return;
        }
        ChapterBean cacheData = (ChapterBean) new ImpDBHelper().
                getCacheData("novel_catalogue.obj" + bookItemBean.getId(),
                        ChapterBean.class);
        if (cacheData != null && cacheData.getData() != null) {
            showCatalogueNew(new FirstLookChapterBean(cacheData), isNetFirstChapter);
        } else {
            reader_content.loadError(code, chapterId);
        }
    }

    @Override
    public void showRecommendBooks(RecommendBookBean recommendBookBean) {
        if (recommendBookBean != null && recommendBookBean.getData() != null) {
            Logger.i("showRecommendBooks" + recommendBookBean.toString());
        }
    }

    @Override
    public void showSharePath(ShareInfoBean shareInfoBean) {

    }

    @Override
    public void showCheckDownloadBean(CheckDownloadBean checkDownloadBean, String novelId) {
        if (checkDownloadBean != null && checkDownloadBean.getData() != null) {
            if (checkDownloadBean.getData().getDownloadNum() == -1) {
                //跳转全本下载界面
                Bundle bundle = new Bundle();
                bundle.putInt("novelId", bookItemBean.getId());
                bundle.putSerializable("bookItemBean", bookItemBean);
                FgtActivity.startActivity(getActivity(), 65, bundle);
            } else if (checkDownloadBean.getData().getDownloadNum() == 0 && checkDownloadBean.getData().getNovelDownloadStatus() == 0) {
                //-弹窗提示
                showDownloadTip(checkDownloadBean.getData().isIsChecked());
            } else {
                //跳转全本下载界面
                Bundle bundle = new Bundle();
                bundle.putInt("novelId", bookItemBean.getId());
                bundle.putSerializable("bookItemBean", bookItemBean);
                FgtActivity.startActivity(getActivity(), 65, bundle);
            }
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void showChapterCommentNum(ChapterCommentNumBean chapterCommentNumBean) {
        if (chapterCommentNumBean != null && chapterCommentNumBean.getData() != null) {
            tv_chapter_comment.setText(chapterCommentNumBean.getData().getCommentNumber()+"");
            iv_subscribe.setVisibility(chapterCommentNumBean.getData().getIsSubscribed() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showChapterBroken(ChapterBrokenBean chapterBrokenBean) {
        if (chapterBrokenBean != null && chapterBrokenBean.getData() != null &&
                !TextUtils.isEmpty(chapterBrokenBean.getData().getContinuedNovelTitle())) {
            View vChapterBroken = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_reader_chapter_broken, null);
            LinearLayout linearLayout = vChapterBroken.findViewById(R.id.ll_chapter_broken);
            TextView headerTextView = vChapterBroken.findViewById(R.id.tv_chapter_broken);
            headerTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            headerTextView.getPaint().setAntiAlias(true);//抗锯齿
            headerTextView.setText(chapterBrokenBean.getData().getContinuedNovelTitle());
            linearLayout.setOnClickListener(v ->
                    WebActivity.startActivity(getContext(), chapterBrokenBean.getData().getContinuedNovelUrl()));
            mCatalogueAdapter.addHeaderView(vChapterBroken);
        }
    }

    @Override
    public void getDataErr(String err, Object code) {
        if (code == null) {
            return;
        }
        int errCode = (int) code;
        if (errCode == 700 || errCode == 712 || errCode == 713) {
            reader_content.reLoad();
        } else if (errCode == 711) {
            hideNetWorkDialog();
            //更新商品信息
            RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0)));
        } else if (errCode == 906) {
            ToastUtil.show(MyApplication.getContext(), err);
            hideNetWorkDialog();
        } else if (errCode == 907) {
            //-延迟重新走一波解锁接口
            if (checkVideoAds < 3) {
                // Ad unlock retries back off linearly: 1 s, then 2 s, then 3 s. A fourth 907
                // response finds the count at 3, closes the dialog and shows the message instead.
                checkVideoAds += 1;
                reader_content.postDelayed(() -> {
                            if (mPresenter != null) {
                                ((NovelReadPresenter) mPresenter).unLockChapterByAd(bookItemBean.getId(), videoAdsChapterId);
                            }
                        },
                        1000 * checkVideoAds);
            } else {
                hideNetWorkDialog();
                ToastUtil.show(MyApplication.getContext(), err);
            }
        }
    }
    @Override
    public void queryFissionUserActivityTask(FissionUserActivityTaskBean data) {
        if (data.getData() != null && data.getData().getUserActivityInfoSubTOList() != null && data.getData().getUserActivityInfoSubTOList().size() > 0) {
            List<FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean> userActivityInfoSubTOList = data.getData().getUserActivityInfoSubTOList();
            if (userActivityInfoSubTOList.size() >= 2) {
                for (FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean item : userActivityInfoSubTOList) {
                    if (item.getProcessStatus() == 1 && item.getRecvieStatus() == 0) {
                        if (TextUtils.equals(item.getSubActivityType(), "1")) {
                            //-调用接口
                            ((NovelReadPresenter) mPresenter).fissionUserActivityReward(item.getId(), 7);
                        } else {
                            ((NovelReadPresenter) mPresenter).fissionUserActivityReward(item.getId(), 3);
                        }
                        break;
                    }
                }
            } else {
                FissionUserActivityTaskBean.DataBean.UserActivityInfoSubTOListBean moduleName4Item = userActivityInfoSubTOList.get(0);
                if (moduleName4Item.getProcessStatus() == 1 && moduleName4Item.getRecvieStatus() == 0) {
                    if (TextUtils.equals(moduleName4Item.getSubActivityType(), "0")) {
                        //解锁3天
                        ((NovelReadPresenter) mPresenter).fissionUserActivityReward(moduleName4Item.getId(), 3);
                    } else {
                        //解锁7天
                        ((NovelReadPresenter) mPresenter).fissionUserActivityReward(moduleName4Item.getId(), 7);
                    }
                }

            }

        }
    }
    @Override
    public void fissionUserActivityReward(int day) {
        showFissionUserActivityDialog(day);

    }
    private void showFissionUserActivityDialog(int day) {
        // A value of 3 shows the tv_des text; any other value shows tv_des_7. "Enjoy now" opens
        // FgtActivity page 85 with tabSelect 1 and closes the dialog. Tapping outside does not
        // dismiss it.
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_fission_user_activity).setConvertListener(new ViewConvertListener() {
            //领取奖励界面
            @SuppressLint("StringFormatMatches")
            @Override
            protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                if (day == 3) {
                    viewHolder.getView(R.id.tv_des).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_des_7).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.tv_des).setVisibility(View.GONE);
                    viewHolder.getView(R.id.tv_des_7).setVisibility(View.VISIBLE);
                }
                viewHolder.getView(R.id.iv_close).setOnClickListener(v -> baseNiceDialog.dismiss());
                viewHolder.getView(R.id.tv_enjoy_now).setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabSelect", 1);
                    FgtActivity.startActivity(getContext(), 85, bundle);
                    baseNiceDialog.dismiss();//-关闭弹窗
                });
            }
        }).setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    /**
     * Posts BookBackRx with the subscribed state, read from whether the subscribe button is
     * hidden, the book, and the current reading progress, which is null when no book was loaded.
     * It does not finish the activity itself.
     */
    public void goBack() {
        UpdateReadProgressRe mReadProgress = null;
        if (bookItemBean != null) {
            mReadProgress = reader_content.getUpdateReadProgressRe();
        }
        RxBusTransport.getInstance().post(new BookBackRx(iv_subscribe.getVisibility() == View.GONE,
                bookItemBean, mReadProgress));
    }

    /**
     * 滑动章节解锁章节
     */
    final void unLockCurChapter(int chapterId, int chapterPrice, int bookFreeTime) {

        // Without a presenter or a book nothing happens, not even the analytics event. The third
        // argument is forwarded to the presenter as the free-time flag, and the spend event
        // records the chapter price.
        if (mPresenter == null || bookItemBean == null) {
            return;
        }
        ((NovelReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(), chapterId, bookFreeTime,
                spUtils.getString("cache:token"));
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "解锁章节");
        bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
        bundle.putInt(FirebaseAnalytics.Param.VALUE, chapterPrice);
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
    }

    /**
     * 点击解锁章节
     */
    final void unLockCurrent(int chapterId, int chapterPrice, int bookFreeTime) {

        // Shared with the automatic unlock paths, plus a click event that marks the unlock as
        // started by the user.
        unLockCurChapter(chapterId, chapterPrice, bookFreeTime);
        Bundle bundle = new Bundle();
        bundle.putString("Element", "UnlockBtn");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
        mFirebaseAnalytics.logEvent("fl_chapter_unlock", bundle);
    }

    /**
     * 自动解锁下一章
     */
    final void unLockNextChapter(int chapter) {

        // Takes the current index and unlocks the one after it when that chapter is paid, locked
        // and affordable from the cached score. Past the end of the list, nothing happens. The
        // first-look check is left to the caller in onPageChange.
        if (mCatalogueAdapter == null || mPresenter == null) {
            return;
        }
        List<ChapterItemDataBean> iDataList = mCatalogueAdapter.getDataList();
        chapter += 1;
        if (chapter < iDataList.size()) {
            ChapterItemDataBean chapterItemDataBean = iDataList.get(chapter);
            if (chapterItemDataBean.getIsPayment() == 1 && !chapterItemDataBean.isUnlockStatus()) {
                int price = chapterItemDataBean.getPaymentAmount();
                if (price <= spUtils.getInt("cache:user_score")) {  //灵羽足够
                    ((NovelReadPresenter) mPresenter).goToUnlockChapter(bookItemBean.getId(),
                            chapterItemDataBean.getId(), 1, spUtils.getString("cache:token"));
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "解锁章节");
                    bundle.putString(FirebaseAnalytics.Param.VIRTUAL_CURRENCY_NAME, "灵羽");
                    bundle.putInt(FirebaseAnalytics.Param.VALUE, chapterItemDataBean.getPaymentAmount());
                    FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);
                }
            }
        }
    }

    private void showDownloadTip(boolean isCheckedDownload) {
        // isCheckedDownload picks the message and the button: true offers only a return to
        // reading, while false sends the user to FgtActivity page 39 before dismissing.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
                        TextView tv_intro = (TextView) holder.getView(R.id.tv_intro);
                        ImageView iv_close = (ImageView) holder.getView(R.id.iv_close);
                        if (isCheckedDownload) {
                            tv_confirm.setText("Back to Reading");
                            tv_intro.setText("Sorry, you have no chance left to download new books today," +
                                    "please check-in tomorrow to earn more.");
                        } else {
                            tv_confirm.setText("Check-in Now");
                            tv_intro.setText("Sorry, you don't have enough privilege to download books," +
                                    " check-in now to unlock!");
                        }

                        tv_confirm.setOnClickListener(v -> {
                            if (isCheckedDownload) {
                                baseNiceDialog.dismiss();
                            } else {//跳转签到
                                FgtActivity.startActivity(getActivity(), 39);
                                baseNiceDialog.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(v -> baseNiceDialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getActivity()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    @Override
    public void showAdvanceList(VipChapterProductBean vipChapterProducts) {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        if (vipChapterProducts != null) {
            // 预购弹框
            SpSubAdvDialog.showDialog(getChildFragmentManager(), vipChapterProducts, 1);
        }
    }

    @Override
    public void onDestroyView() {
        if (reader_content != null) {
            reader_content.release();
        }
        super.onDestroyView();
    }
}
