/*
 * Shows one reader page in a vertical scroll container and switches between a loading image, an
 * error panel with a retry button, and page content built from line views plus an unlock panel.
 * loadData or loading stamps a new request tag and asks the LoadDataListener for data. updateData
 * accepts only a result carrying the latest tag, fills the content, records the chapter and page
 * indices and restores the scroll offset. Scroll changes and pulls past either edge are passed to
 * the RefreshScrollListener as scroll, refresh and load-more events, along with each start and end
 * of loading.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class BookScrollContentView extends BaseBookContentView implements ScrollChangeListener {

    public static final int MAX_INVALIDATE_COUNT = 100;
    private Context mContext;

    private View mView;
    private FrameLayout mFlContent;
    private BookScrollView mPageScroll;
    private ContentPageView mPageContent;
    private ImageView mIvLoading;
    private ScrollView mSvError;
    private TextView mTvErrorInfo;
    private TextView mTvLoadAgain;
    private UnLockChapterView mUnLockView;
    /**
     * Counts how often isShowContent found a visible view not yet measured and asked for a redraw;
     * it only ever grows in this class.
     */
    private int invalidateCount = 0;

    public int getInvalidateCount() {
        return invalidateCount;
    }

    public LoadDataListener getLoadDataListener() {
        return loadDataListener;
    }

    private LoadDataListener loadDataListener;
    private SetDataListener setDataListener;
    private RefreshScrollListener refreshScrollListener;
    /**
     * One listener instance is attached to both decorators, so the drag side and peak offset are
     * shared between the page scroll and the error scroll.
     */
    IOverScrollDecor overScrollPageScroll;
    IOverScrollDecor overScrollErrorScroll;
    CustomIOverScrollUpdateListener overScrollUpdateListener;
    ContentSwitchScrollView contentSwitchScrollView;
    private int durChapterIndex;
    private int durPageIndex;
    private int chapterAll;
    private int pageAll;
    private String title;
    private PageViewData pageViewData;
    /**
     * While true, overscroll updates are ignored entirely, so no refresh or load-more fires and
     * the tracked peak offset is left as it was.
     */
    boolean animating;

    public void setRefreshScrollListener(RefreshScrollListener refreshScrollListener) {
        this.refreshScrollListener = refreshScrollListener;
    }

    public BookScrollContentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BookScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BookScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Turns a completed pull past an edge into a refresh (start side) or load-more (end side) call
     * once the scroll has bounced back to rest.
     */
    private class CustomIOverScrollUpdateListener implements IOverScrollUpdateListener {
        private final int MAX_OFFSET = 80;

        private float viewOffset;
        private float maxOffset;
        private int viewState;

        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
            if (animating) return;
            this.viewOffset = offset;
            // maxOffset keeps the largest absolute offset seen since the last trigger; offsets
            // -30, -95, -40 leave it at 95.
            maxOffset = Math.max(Math.abs(maxOffset), Math.abs(viewOffset));
            // Idle and bounce-back states are not stored, so the drag side is still known when the
            // offset returns to 0.
            if (state != IOverScrollState.STATE_IDLE && state != IOverScrollState.STATE_BOUNCE_BACK) {
                this.viewState = state;
            }
            // For example, a drag on the start side to 120 that bounces back to 0 calls onRefresh,
            // while a peak of 60 does nothing; resetting maxOffset makes one gesture fire once.
            if (this.viewOffset == 0 && this.maxOffset > MAX_OFFSET) {
                if (IOverScrollState.STATE_DRAG_START_SIDE == viewState) {
                    if (refreshScrollListener != null) {
                        refreshScrollListener.onRefresh(BookScrollContentView.this);
                    }
                } else if (IOverScrollState.STATE_DRAG_END_SIDE == viewState) {
                    if (refreshScrollListener != null) {
                        refreshScrollListener.onLoadMore(BookScrollContentView.this);
                    }
                }
                this.maxOffset = 0;
            }
        }
    }

    @Override
    public void loading() {
        // The posted finishLoading runs after this method returns, so the listener sees loading
        // true reported before the later false.
        post(() -> finishLoading());
        // The timestamp identifies this request; updateData drops any result whose tag differs
        // from the newest one.
        qTag = System.currentTimeMillis();
        if (loadDataListener != null) {
            loadDataListener.loadData(this, qTag, durChapterIndex, durPageIndex);
        }
        if (refreshScrollListener != null) {
            refreshScrollListener.onLoadChangeListener(this, true);
        }
    }

    @Override
    public boolean isShowContent() {
        // True only when the content frame is visible with a measured first child, or the error
        // panel is visible and measured; a zero-size view requests a redraw and returns false so
        // the caller can ask again later.
        if (mFlContent.getVisibility() == View.VISIBLE
                && mPageContent.getChildCount() > 0) {
            View view = mPageContent.getChildAt(0);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                postInvalidate();
                invalidateCount++;
                return false;
            } else {
                return true;
            }
        }
        // A visible but zero-size error panel falls through to the final false after counting the
        // redraw.
        if (mSvError.getVisibility() == View.VISIBLE) {
            if (mSvError.getWidth() == 0 || mSvError.getHeight() == 0) {
                postInvalidate();
                invalidateCount++;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void finishLoading() {
        mSvError.setVisibility(GONE);
        mFlContent.setVisibility(VISIBLE);
        mIvLoading.setVisibility(View.GONE);
        if (refreshScrollListener != null) {
            refreshScrollListener.onLoadChangeListener(this, false);
        }
    }


    @Override
    public void updateData(long tag, String bookChapterTitle, PageViewData data,
                           int durChapterIndex, int chapterAll, int durPageIndex, int pageAll) {
        // Besides stale tags, null data or an empty line list leave the current page as it was.
        if (tag != qTag || data == null || data.lineViews.isEmpty()) {
            return; //异步 不是最新的无法显示
        }
        if (setDataListener != null) {
            // Called before the fields below are updated, so the last argument is the page index
            // from before this update.
            setDataListener.setDataFinish(this, durChapterIndex, chapterAll, durPageIndex, pageAll, this.durPageIndex);
        }
        this.pageViewData = data;
        mPageContent.removeAllViews();
        for (LineView lineView : data.lineViews) {
            View view = lineView.getView();
            // A view can have only one parent and addView throws if it is still attached
            // elsewhere, so each line view is detached from any previous container first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            mPageContent.addView(view);
        }
        mUnLockView.setPageData(data);
        // The unlock panel appears only for a lock page whose chapter data carries unlock info.
        mUnLockView.setVisibility(data.isLockPage()
                && data.getChapterData() != null && data.getChapterData().getUnlockMoreInfoBean() != null
                ? VISIBLE : GONE);
        this.title = bookChapterTitle;
        this.durChapterIndex = durChapterIndex;
        this.chapterAll = chapterAll;
        this.durPageIndex = durPageIndex;
        this.pageAll = pageAll;
        // Posted so the scroll runs after the new children are laid out; a pageScrollHeight equal
        // to FOCUS_DOWN or FOCUS_UP jumps to the bottom or top, and any other value is used as a
        // pixel offset.
        post(() -> {
            if (FOCUS_DOWN == data.pageScrollHeight) {
                mPageScroll.fullScroll(FOCUS_DOWN);
            } else if (FOCUS_UP == data.pageScrollHeight) {
                mPageScroll.fullScroll(FOCUS_UP);
            } else {
                mPageScroll.scrollTo(0, data.pageScrollHeight);
            }
        });
    }


    @Override
    public void loadData(String durChapterName, int durChapterIndex, int chapterSize, int tipTotalPageSize) {
        this.title = durChapterName;
        this.durChapterIndex = durChapterIndex;
        this.chapterAll = chapterSize;
        this.durPageIndex = tipTotalPageSize;
        loading();
    }

    @Override
    public void setLoadDataListener(LoadDataListener loadDataListener, SetDataListener setDataListener) {
        this.loadDataListener = loadDataListener;
        this.setDataListener = setDataListener;
        // setDataListener must be a ContentSwitchScrollView or null, otherwise this cast throws
        // ClassCastException.
        this.contentSwitchScrollView = (ContentSwitchScrollView) setDataListener;
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as root attaches the layout to it, so the lookups below find
        // its descendants.
        mView = LayoutInflater.from(context).inflate(R.layout.inflate_reader_scroll_content_view, this);
        mFlContent = mView.findViewById(R.id.fl_content);
        mPageScroll = mView.findViewById(R.id.page_scroll);
        mPageContent = mView.findViewById(R.id.page_content);
        mUnLockView = mView.findViewById(R.id.unLockView);
        mIvLoading = mView.findViewById(R.id.iv_loading);
        mSvError = mView.findViewById(R.id.sv_error);
        mTvErrorInfo = mView.findViewById(R.id.tv_error_info);
        mTvLoadAgain = mView.findViewById(R.id.tv_load_again);
        mPageScroll.setScrollChangeListener(this);
        // Retry starts a new request with a fresh tag, then notifies the listener; without a
        // LoadDataListener the click does nothing.
        mTvLoadAgain.setOnClickListener(v -> {
            if (loadDataListener != null) {
                loading();
            }
            if (loadDataListener != null) {
                loadDataListener.retryLoading();
            }
        });
        overScrollPageScroll = OverScrollDecoratorHelper.setUpOverScroll(mPageScroll);
        overScrollErrorScroll = OverScrollDecoratorHelper.setUpOverScroll(mSvError);
        overScrollUpdateListener = new CustomIOverScrollUpdateListener();
        overScrollPageScroll.setOverScrollUpdateListener(overScrollUpdateListener);
        overScrollErrorScroll.setOverScrollUpdateListener(overScrollUpdateListener);
    }

    public void animationStateChange(boolean animating) {
        this.animating = animating;
    }

    @Override
    public ContentPageView getPageContent() {
        return mPageContent;
    }

    @Override
    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    @Override
    public int getDurPageIndex() {
        return durPageIndex;
    }

    @Override
    public void loadError() {
        mSvError.setVisibility(VISIBLE);
        mIvLoading.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the content's layout space while the error panel is
        // shown.
        mFlContent.setVisibility(INVISIBLE);
        if (refreshScrollListener != null) {
            refreshScrollListener.onLoadChangeListener(this, false);
        }
    }

    @Override
    public int getChapterAll() {
        return chapterAll;
    }

    @Override
    public int getPageAll() {
        return pageAll;
    }

    @Override
    public PageViewData getPageViewData() {
        return pageViewData;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public float getDurReadProgress() {
        // The guard avoids dividing by zero; for example scrollY 300 over pageHeight 1200 gives
        // 0.25.
        if (pageViewData == null || pageViewData.pageHeight == 0) return 0;
        return (float) mPageScroll.getScrollY() / (float) pageViewData.pageHeight;
    }

    @Override
    public String readContent() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins, in child order and without separators, the text of TextView children that
        // getLocalVisibleRect reports as at least partly visible.
        for (int i = 0; i < mPageContent.getChildCount(); i++) {
            View childAt = mPageContent.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                Rect rect = new Rect();
                mPageScroll.getHitRect(rect);
                boolean localVisibleRect = childAt.getLocalVisibleRect(rect);
                if (localVisibleRect) {
                    stringBuilder.append(textView.getText().toString());
                }

            }

        }
        return stringBuilder.toString();
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (refreshScrollListener != null) {
            refreshScrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean getLockStatus() {
        // A visible unlock panel counts as locked; otherwise the page is locked when its chapter
        // has isPayment 1 and is not unlocked, and with no chapter data the result is false.
        boolean unLockViewShow = mUnLockView != null && mUnLockView.getVisibility() == VISIBLE;
        if (!unLockViewShow && pageViewData != null && pageViewData.getChapterData() != null) {
            ChapterContentDataBean chapterData = pageViewData.getChapterData();
            return chapterData.getIsPayment() == 1 && !chapterData.isUnlockStatus();
        } else {
            return unLockViewShow;
        }
    }

    @Override
    public void setAutoLockStatus(boolean autoLockStatus) {
        if (mUnLockView == null) return;
        mUnLockView.setAutoUnLockChapter(autoLockStatus);
    }

    @Override
    public boolean isAutoLockStatus() {
        return mUnLockView != null && mUnLockView.isAutoUnLockChapter();
    }

    @Override
    public int getPageScrollDistance() {
        // Measures the scroll of mPageScroll, the same offset used for progress.
        return mPageScroll != null ? mPageScroll.getScrollY() : 0;
    }
}
