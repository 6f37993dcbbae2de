/*
 * Shows chapters as vertically stacked scroll views and slides between them when the current view
 * reaches its top or bottom. It keeps the current view plus at most one neighbour above and one
 * below. viewContents holds the views top to bottom, and state says which neighbours exist:
 * ONLYPRE is [previous, current], ONLYNEXT is [current, next], PREANDNEXT has all three, and NONE
 * has only the current one. setInitData and setDataFinish call updateOtherPage to reload, add or
 * drop neighbours, and onLayout stacks them one view height apart. onRefresh and onLoadMore run
 * initMoveSuccessAnim, which swaps durPageView and rebuilds the neighbours before reporting
 * progress and title.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.flying_lines.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.flying_lines.bean.rxbus.ShowScrollContentRx;
import com.welsafen.android.flying_lines.reader.bean.BookNewRecordBean;
import com.welsafen.android.flying_lines.reader.helper.BookNewRecordHelper;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滑动
 */
public class ContentSwitchScrollView extends BaseSwitchContentView implements RefreshScrollListener, SetDataListener {

    /**
     * The view being read; progress, title and save calls read from it, and it is replaced at the
     * end of each slide animation.
     */
    private BookScrollContentView durPageView;
    /**
     * Views in top-to-bottom order; positions must match state, since onLayout, addNextPage,
     * addPrePage and the animation pick neighbours by index.
     */
    private List<BookScrollContentView> viewContents;
    private OnBookReadInitListener bookReadInitListener;
    private BatteryView mBatteryView;

    private Context mContext;
    //历史状态，none代表无内容，0代表三个界面都存在，1代表跳转到下一章后的，2代表跳到上一章后的
    public static final int NONE = -1;
    public static final int PREANDNEXT = 0;
    public static final int ONLYPRE = 1;
    public static final int ONLYNEXT = 2;
    /**
     * Changes together with viewContents: each add or remove in this class is followed by a state
     * update that matches the new list.
     */
    private int state = NONE;
    /**
     * Last positive height seen; overwritten only when a different positive height is measured.
     */
    private int durHeight = 0;  //view高度

    private LoadDataListener loadDataListener;      //监听进度保存
    private OnLoadLimitListener loadLimitListener;  //监听最后一页的下一页、到第一页的上一页
    private OnChapterChangeListener onChapterChangeListener;

    public static final long ANIM_DURATION = 500L;  //动画时间
    /**
     * Runs once per registration: it records the measured height, tells the init listener, then
     * removes itself, so startLoading and bookReadInit each get one callback after the next layout
     * pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutInitListener = new ViewTreeObserver.OnGlobalLayoutListener() {  //监听首次绘制
        @Override
        public void onGlobalLayout() {
            int height = getHeight();

            if(height> 0 && durHeight != height){
                durHeight = height;
            }

            if(bookReadInitListener != null) {
                bookReadInitListener.success();
            }
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutInitListener);
        }
    };

    public ContentSwitchScrollView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ContentSwitchScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentSwitchScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ContentSwitchScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public LoadDataListener getLoadDataListener() {
        return loadDataListener;
    }

    public void setOnChapterChangeListener(OnChapterChangeListener onChapterChangeListener) {
        this.onChapterChangeListener = onChapterChangeListener;
    }

    @Override
    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    @Override
    public void setLoadLimitListener(OnLoadLimitListener loadLimitListener) {
        this.loadLimitListener = loadLimitListener;
    }

    @Override
    public BaseBookContentView getDurContentView() {
        return durPageView;
    }

    /**
     * Registers the battery receiver at once; release() is the matching unregister.
     */
    public void setBatterView(BatteryView batteryView) {
        this.mBatteryView = batteryView;
        mBatteryView.registerReceiver(getContext());
    }

    /**
     * The first view becomes durPageView and the only entry of viewContents, matching the initial
     * state NONE.
     */
    private void init(Context context) {
        this.mContext = context;

        durPageView = new BookScrollContentView(getContext());
        // loadDataListener is still null here because every constructor calls init before any
        // setter can run, so setInitData and loadError pass it to the view again.
        durPageView.setLoadDataListener(loadDataListener, this);

        RxBusTransport.getInstance().subscribe(this,
                ShowScrollContentRx.class,
                rx -> {
                    Log.e("open", "接收通知，在这里显示小说内容");
                    // The bus callback is moved onto this view's message queue before
                    // finishLoading touches the view.
                    post(() -> {
                        durPageView.finishLoading();
                    });
                },
                e -> {}
        );
        durPageView.setRefreshScrollListener(this);
        viewContents = new ArrayList<>();
        viewContents.add(durPageView);
        addView(durPageView);
        //更换背景颜色
        RxBusTransport.getInstance().subscribe(this,
                ContentBgColorRx.class,
                rx -> changeContentBgColor(),
                e -> {
                }
        );
        // Applies the current background once, since the subscription only reacts to later events.
        changeContentBgColor();
    }

    @Override
    public void startLoading() {
        // Takes the height now if the view is already laid out, and again after the next layout
        // pass through layoutInitListener.
        int height = getHeight();
        if(height > 0&& durHeight != height){
            durHeight = height;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(layoutInitListener);
    }

    @Override
    public int getDurHeight() {
        return durHeight;
    }

    @Override
    public void saveReaderProgress() {
        // Saves nothing unless the current view has page data with a book item; the page count is
        // always stored as 1 and the chapter data as a JSON string.
        PageViewData pageViewData = durPageView.getPageViewData();
        if(pageViewData != null && pageViewData.getBookItemBean() != null) {
            BookNewRecordBean recordBean = new BookNewRecordBean();
            recordBean.setBookId(pageViewData.getBookItemBean().getId() + "");
            recordBean.setChapter(durPageView.getDurChapterIndex());
            recordBean.setReadProgress(durPageView.getDurReadProgress());
            recordBean.setPageCount(1);
            recordBean.setContent(GsonUtil.GsonString(durPageView.getPageViewData().getChapterData()));
            recordBean.setReadContent(durPageView.readContent());
            recordBean.setContentHeight(durPageView.getPageViewData().getContentHeight());
            recordBean.setReadMode(ReaderSettingUtils.getInstance(getContext()).getReadMode().getType());
            BookNewRecordHelper.getsInstance().saveRecordBook(recordBean);
        }
    }

    @Override
    public void release() {
        if(mBatteryView != null) {
            mBatteryView.unregisterReceiver(getContext());
        }
    }

    @Override
    public void setAutoLockStatus(boolean lockStatus) {
        // Applies to every held view, not just the current one, so a neighbour already has the
        // same lock status when it slides in.
        for (int i = 0; i < viewContents.size(); i++) {
            viewContents.get(i).setAutoLockStatus(lockStatus);
        }
    }

    @Override
    public boolean isAutoLockStatus() {
        return durPageView.isAutoLockStatus();
    }

    @Override
    public void bookReadInit(OnBookReadInitListener bookReadInitListener) {
        this.bookReadInitListener = bookReadInitListener;
        getViewTreeObserver().addOnGlobalLayoutListener(layoutInitListener);
    }


    //重新加载
    @Override
    public void loadError() {
        if(durPageView != null) {
            // Re-attaches the listener when the view was built before setLoadDataListener was
            // called.
            if (durPageView.getLoadDataListener() == null) {
                durPageView.setLoadDataListener(loadDataListener, this);
            }
            durPageView.loadError();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Tops are measured from this view's own top rather than t, with each neighbour one full
        // height away; for a height of 1000 in PREANDNEXT the three views sit at -1000, 0 and
        // 1000, so only the middle one is visible.
        if(viewContents.size() > 0) {
            //重置布局
            if(state == NONE && viewContents.size()>=1) {
                viewContents.get(0).layout(l, 0, r, getHeight());
            }else
            if(state== PREANDNEXT && viewContents.size() >= 3){
                viewContents.get(0).layout(l, -getHeight(), r, 0);
                viewContents.get(1).layout(l, 0, r, getHeight());
                viewContents.get(2).layout(l, getHeight(), r, 2 * getHeight());
            }else
            if(state == ONLYPRE  && viewContents.size() >= 2){
                viewContents.get(0).layout(l, -getHeight(), r, 0);
                viewContents.get(1).layout(l, 0, r, getHeight());
            }else
            if(viewContents.size() >= 2){
                viewContents.get(0).layout(l, 0, r, getHeight());
                viewContents.get(1).layout(l, getHeight(), r, 2 * getHeight());
            }
        }else{
            // With no held views the base class does the layout.
            super.onLayout(changed, l, t, r, b);
        }
    }

    //view 和将要消失的view
    private void initMoveSuccessAnim(View view ,BookScrollContentView correspondView, boolean isNext) {
        // view is the neighbour sliding into place and correspondView the current one; isNext is
        // true when view is the upper neighbour at index 0.
        if(view == null || correspondView == null) return ;
        // Animates the neighbour's top from its resting offset to 0 over ANIM_DURATION.
        ValueAnimator animator = ValueAnimator.ofInt(view.getTop(), 0).setDuration(ANIM_DURATION);
        //添加监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                //就是直接setTranslate
                view.layout(view.getLeft(),value, view.getRight(), value + getHeight());
                // The outgoing view stays one height away: below when the incoming view came from
                // above, above otherwise. With height 1000 and the upper neighbour at -400, it
                // spans -400..600 and the outgoing view 600..1600.
                value = !isNext ? value - getHeight() : value + getHeight();
                correspondView.layout(correspondView.getLeft() ,value, correspondView.getRight(), value + getHeight());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Every view is flagged as animating for the whole slide; both the end and cancel
                // callbacks clear the flag.
                for (BookScrollContentView contentView : viewContents) {
                    contentView.animationStateChange(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //更新索引,
                if(isNext){
                    // Index 0 becomes current; in PREANDNEXT the old next view at the end is
                    // dropped, so the list is [current, old current], which is ONLYNEXT.
                    durPageView = viewContents.get(0);
                    //将北向上的删除
                    if(state == PREANDNEXT) {
                        removeView(viewContents.get(viewContents.size() - 1));
                        viewContents.remove(viewContents.size() - 1);
                    }
                    state = ONLYNEXT;
                    // A previous chapter exists only when the new index is at least 1; addPrePage
                    // then sees ONLYNEXT, prepends a view, and state becomes PREANDNEXT. On
                    // chapter 0 the state stays ONLYNEXT.
                    if((durPageView.getDurChapterIndex() - 1) >= 0){
                        addPrePage(durPageView.getDurChapterIndex(),durPageView.getChapterAll());
                        if(state == NONE) {
                            state = ONLYPRE;
                        }else{
                            state = PREANDNEXT;
                        }
                    }
                }else{
                    // With ONLYNEXT the next view is at index 1; with PREANDNEXT it is at 2 and
                    // the old previous view at 0 is dropped, so either way the list ends as [old
                    // current, current].
                    if(state == ONLYNEXT){
                        durPageView = viewContents.get(1);
                    }else {
                        durPageView = viewContents.get(2);
                        removeView(viewContents.get(0));
                        viewContents.remove(0);
                    }
                    state = ONLYPRE;
                    // Adds a following view only if index + 1 is still below chapterAll; with 10
                    // chapters, index 8 gets one and index 9 does not.
                    if(!((durPageView.getDurChapterIndex() + 1) > (durPageView.getChapterAll() - 1))) {
                        addNextPage(durPageView.getDurChapterIndex(), durPageView.getChapterAll());
                        if(state == NONE) {
                            state = ONLYNEXT;
                        }else{
                            state = PREANDNEXT;
                        }
                    }
                }
                // Position and title are reported only after durPageView and its neighbours have
                // been rebuilt.
                if(loadDataListener != null) {
                    loadDataListener.updateProgress(durPageView.getDurChapterIndex(), durPageView.getDurPageIndex());
                }
                if(onChapterChangeListener != null) {
                    onChapterChangeListener.onChapterTitleChange(durPageView, durPageView.getTitle());
                }
                for (BookScrollContentView contentView : viewContents) {
                    contentView.animationStateChange(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (BookScrollContentView contentView : viewContents) {
                    contentView.animationStateChange(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void setInitData(int chapterIndex, int chapterAll, int pageIndex) {
        // finishLoading is posted, so it runs on the view's queue after this method returns.
        post(()->{
            durPageView.finishLoading();
        });

        //向下队列表设置
        updateOtherPage(chapterIndex, chapterAll);

        // Neighbours are arranged before the current view loads its chapter; the listeners are
        // passed again because this view may have been built before they were set.
        durPageView.setLoadDataListener(loadDataListener, this);
        durPageView.setRefreshScrollListener(this);

        // The chapter title comes from the listener, or an empty string when none is set.
        durPageView.loadData((loadDataListener != null ? loadDataListener.getChapterTitle(chapterIndex): ""),chapterIndex, chapterAll, pageIndex);

        if(loadDataListener != null) {
            loadDataListener.updateProgress(durPageView.getDurChapterIndex(), durPageView.getDurPageIndex());
        }
        if(onChapterChangeListener != null) {
            onChapterChangeListener.onChapterTitleChange(durPageView, durPageView.getTitle());
        }
    }

    /**
     * The add calls run before any removal and before state is updated, because addNextPage and
     * addPrePage use the old state to choose between reloading a held view and creating one.
     * Example: from ONLYPRE on chapter 0, addNextPage appends to give [previous, current, next],
     * then index 0 is removed to leave [current, next].
     */
    private void updateOtherPage(int chapterIndex, int chapterAll) {
        if(chapterAll > 1) {
            if (chapterIndex == 0) {  //第一页，不需要检测状态，只需要布局下一页
                addNextPage(chapterIndex, chapterAll);
                if(state == ONLYPRE || state == PREANDNEXT) {
                    removeView(viewContents.get(0));
                    viewContents.remove(0);
                }
                state = ONLYNEXT;
            } else if (chapterIndex == (chapterAll - 1)) {//最后一页，不需要检测状态，只需要布局上一页
                // On the last chapter, addPrePage reloads or prepends index 0, then any next view,
                // now at index 2, is removed to leave [previous, current].
                addPrePage(chapterIndex, chapterAll);
                if(state == ONLYNEXT || state == PREANDNEXT){
                    removeView(viewContents.get(2));
                    viewContents.remove(2);
                }
                state = ONLYPRE;
            } else {
                // A middle chapter ends with three views from any state: each call either reloads
                // the neighbour it finds or inserts a new one at its end of the list.
                addNextPage(chapterIndex, chapterAll);
                addPrePage(chapterIndex, chapterAll);
                state = PREANDNEXT;
            }
        }else{
            // With one chapter or none, every neighbour is removed; in PREANDNEXT index 2 is
            // removed before 0 so the first removal does not shift the second.
            if(state == ONLYPRE){
                removeView(viewContents.get(0));
                viewContents.remove(0);
            }else
            if(state == ONLYNEXT){
                removeView(viewContents.get(1));
                viewContents.remove(1);
            }else
            if(state == PREANDNEXT){
                removeView(viewContents.get(0));
                removeView(viewContents.get(2));
                viewContents.remove(2);
                viewContents.remove(0);
            }
            state = NONE;
        }
    }


    //调整上上、下下界面
    private void addNextPage(int chapterIndex, int chapterAll) {
        // Reuses the held next view, at index 1 or 2 by state, and reloads it with chapter
        // chapterIndex + 1.
        if(state == ONLYNEXT || state == PREANDNEXT){
            BookScrollContentView contentView = viewContents.get(state == ONLYNEXT ? 1 : 2);
            contentView.loadData((loadDataListener != null ? loadDataListener.getChapterTitle(chapterIndex + 1) : ""),chapterIndex + 1, chapterAll,-2);
        }else
        if(state == ONLYPRE || state == NONE){
            // Otherwise creates one and appends it to viewContents; addView puts it first among
            // the children, which changes child order but not the list order onLayout uses.
            BookScrollContentView contentView = new BookScrollContentView(getContext());
            contentView.setLoadDataListener(loadDataListener, this);
            contentView.setRefreshScrollListener(this);
            contentView.loadData((loadDataListener != null ? loadDataListener.getChapterTitle(chapterIndex + 1) : ""),chapterIndex + 1, chapterAll, -2);
            viewContents.add(contentView);//加入
            post(() -> contentView.finishLoading());
            //暂时直接添加view到0位置
            addView(contentView,0);
        }
    }

    //调整上上、下下界面
    private void addPrePage(int chapterIndex, int chapterAll) {
        // Reuses the view at index 0 for chapterIndex - 1, or creates one and inserts it at the
        // front of the list.
        if(state == ONLYPRE || state == PREANDNEXT){
            BookScrollContentView contentView = viewContents.get(0);
            contentView.loadData((loadDataListener != null ? loadDataListener.getChapterTitle(chapterIndex - 1): ""),chapterIndex -1, chapterAll,-1);
        }else
        if(state == ONLYNEXT || state == NONE){
            BookScrollContentView contentView = new BookScrollContentView(getContext());
            contentView.setLoadDataListener(loadDataListener, this);
            contentView.setRefreshScrollListener(this);
            contentView.loadData((loadDataListener != null ? loadDataListener.getChapterTitle(chapterIndex - 1) : ""),chapterIndex -1, chapterAll, -1);
            viewContents.add(0, contentView);
            post(() -> contentView.finishLoading());
            addView(contentView);
        }
    }

    //获取最新信息
    @Override
    public void setDataFinish(BaseBookContentView contentView, int chapterIndex, int chapterCount,
                              int dataIndex, int totalPage, int startPos) {
        // Only the current view's load result rearranges neighbours, and only when it reports at
        // least one chapter and one page.
        if(durPageView != null && contentView.equals(durPageView)) {
            if (chapterCount > 0 && totalPage > 0) {
                updateOtherPage(chapterIndex, chapterCount);
            }
        }
    }

    public BaseBookContentView getDurPageView() {
        return durPageView;
    }

    @Override
    public void onRefresh(BookScrollContentView contentView) {
        // Called by the current view to move up; if it shows no content yet, only the loading
        // indicator is hidden.
        if(!durPageView.isShowContent()) {
            //设置进度条
            if(loadDataListener != null) {
                loadDataListener.hideLoading();
            }
            return;
        }
        // Moves only when an upper neighbour exists; otherwise the limit listener is told through
        // onNoPre.
        if(state == PREANDNEXT || state == ONLYPRE) {
            if(viewContents.isEmpty()){
                return;
            }else {
                if(loadDataListener != null) {
                    // While the neighbour shows no content, loading is shown and the check is
                    // retried every 500 ms; once its invalidate count is exactly 100 it gets
                    // loadError and the slide still runs. Without a loadDataListener the slide
                    // starts without waiting.
                    if(!viewContents.get(0).isShowContent()){
                        //次数不大于100次继续自旋，否则显示错误提示
                        if(viewContents.get(0).getInvalidateCount() != 100) {
                            loadDataListener.showLoading();
                            postDelayed(() -> {
                                onRefresh(contentView);
                            }, 500);
                            return;
                        }else {
                            loadDataListener.hideLoading();
                            viewContents.get(0).loadError();
                        }
                    }else {
                       loadDataListener.hideLoading();
                    }
                }
                initMoveSuccessAnim(viewContents.get(0), contentView, true);
            }
        }else{
            onNoPre();
        }
    }

    @Override
    public void onLoadMore(BookScrollContentView contentView) {
        if(!durPageView.isShowContent()) {
            //设置进度条
            if(loadDataListener != null) {
                loadDataListener.hideLoading();
            }
            return;
        }
        if(state == PREANDNEXT || state == ONLYNEXT) {
            // The lower neighbour is index 2 in PREANDNEXT and 1 in ONLYNEXT; the size check skips
            // the move if the list is shorter.
            int i = state == PREANDNEXT ? 2 : 1;
            if(i < viewContents.size()) {
                if(loadDataListener != null) {
                    // Same wait-and-retry as onRefresh, checked against the lower neighbour.
                    if(!viewContents.get(i).isShowContent()){
                        //次数不大于100次继续自旋，否则显示错误提示
                        if(viewContents.get(i).getInvalidateCount() != 100) {
                            loadDataListener.showLoading();
                            postDelayed(() -> {
                                onLoadMore(contentView);
                            }, 500);
                            return;
                        }else {
                            loadDataListener.hideLoading();
                            viewContents.get(i).loadError();
                        }
                    }else {
                       loadDataListener.hideLoading();
                    }
                }
                initMoveSuccessAnim(viewContents.get(i), contentView, false);
            }
        }else{
            onNoNext();
        }
    }

    @Override
    public void onScrollChanged(BookScrollContentView contentView, int l, int t, int oldl, int oldt) {
        // Only scrolling in the current view updates progress; neighbours are ignored.
        if(loadDataListener != null && contentView.equals(durPageView)) {
            loadDataListener.updateProgress(contentView.getDurChapterIndex(), contentView.getDurPageIndex());
        }
    }

    @Override
    public void onLoadChangeListener(BookScrollContentView contentView, boolean initSuccess) {
        // Load changes from neighbours are not forwarded.
        if(onChapterChangeListener != null && contentView.equals(durPageView)) {
            onChapterChangeListener.onLoadChangeListener(contentView, initSuccess);
        }
    }

    @Override
    public void onNoPre() {
        if(loadLimitListener != null) {
            loadLimitListener.onNoPre();
        }
    }

    @Override
    public void onNoNext() {
        if(loadLimitListener != null) {
            loadLimitListener.onNoNext();
        }
    }
}
