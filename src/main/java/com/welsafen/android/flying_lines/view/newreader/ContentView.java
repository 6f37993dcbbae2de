/*
 * Hosts the reader's page-switching view and feeds it chapter content from the chapter list held
 * by NewNovelReadFragment. When the switch view asks for a chapter through loadData, content
 * already in chapterContentData is split into pages by ContentLoadHelper and pushed back with
 * updateData. On a miss, the request is parked in SwitchViewLoadBean under its tag and passed to
 * the host through onLoadingData. The host's later loadSuccess stores the chapters and replays the
 * parked request. Reading position is saved to and restored from BookNewRecordHelper records.
 * setChapterList keeps re-posting itself until the switch view's bookReadInit callback has set
 * mInit.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ChapterCommentNumBean;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;
import com.welsafen.android.flying_lines.reader.bean.BookNewRecordBean;
import com.welsafen.android.flying_lines.reader.helper.BookNewRecordHelper;
import com.welsafen.android.flying_lines.reader.utils.BookSaveUtils;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadChapterNetDataBean;
import com.welsafen.android.flying_lines.view.newreader.bean.LoadDataParam;
import com.welsafen.android.flying_lines.view.newreader.bean.SwitchViewLoadBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContentView extends FrameLayout implements LoadDataListener, OnLoadLimitListener {
    /**
     * Content cache keyed by chapter id, not by catalogue index. loadSuccess fills it;
     * unLockChapterSuccess and clearCacheAllChapterWithSaveProgress remove entries from it.
     */
    private Map<Integer, ChapterContentDataBean> chapterContentData = new HashMap<>();

    /**
     * Starts at -1, so the first updateProgress call always counts as a chapter change. The
     * fallback path of saveReaderProgress writes this index.
     */
    private int currentChapterIndex = -1;  // 当前阅读所在章节
    /**
     * Replaced by each initView call, so it points to the page-mode or the scroll-mode switch view
     * depending on the current setting.
     */
    private BaseSwitchContentView contentSwitchView;
    private ReadActivity context;
    private ContentLoadHelper loadHelper;
    private ReadMode readMode;
    /**
     * Set to false by initView and to true only by the bookReadInit callback. setChapterList waits
     * on it.
     */
    private boolean mInit;

    // 是否是首次加载，首次加载时不预加载下一章
    private boolean isFirstLoading;

    /**
     * Set through setBookItemBean. Its id is the key for saved records and chapter files, and
     * saveReaderProgress and the cache-clearing methods call getId on it without a null check, so
     * it must be set before they run.
     */
    private BookItemBean bookItemBean;
    // 用于获取章节列表
    private NewNovelReadFragment fragment;

    public BaseSwitchContentView getContentSwitchView() {
        return contentSwitchView;
    }

    /**
     * Taken from the chapter data of the page currently shown. Returns null while the current view
     * has no page data yet.
     */
    public UnlockMoreInfoBean getUnLockMoreInfoBean() {
        BaseBookContentView bookContentView = contentSwitchView.getDurContentView();
        PageViewData pageViewData = bookContentView.getPageViewData();
        if (pageViewData != null) {
            return pageViewData.getChapterData().getUnlockMoreInfoBean();
        }
        return null;
    }

    /**
     * Looks the chapter up by id, so it returns null for a chapter that was never loaded or has
     * been evicted from the cache.
     */
    public ChapterCommentNumBean getChapterCommentNumBean(int chapterId) {
        ChapterContentDataBean data = chapterContentData.get(chapterId);
        if (data != null) {
            return data.getChapterCommentNumBean();
        }

        return null;
    }

    /**
     * Maps the current view's catalogue index to that chapter's id. Returns 0 for an empty
     * catalogue or a null entry. An out-of-range index would make List.get throw.
     */
    public int getCurrentChapterId() {
        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();
        if (catalogueChapterList.isEmpty()) return 0;
        BaseBookContentView durContentView = contentSwitchView.getDurContentView();
        int durChapterIndex = durContentView.getDurChapterIndex();
        ChapterItemDataBean chapterItemDataBean = catalogueChapterList.get(durChapterIndex);
        if (chapterItemDataBean != null) {
            return chapterItemDataBean.getId();
        }
        return 0;
    }

    /**
     * Builds the progress request from the page currently shown. chapterPos is the catalogue index
     * and pageReadingProgress is the view's own progress value. Returns null when no page is
     * loaded.
     */
    public UpdateReadProgressRe getUpdateReadProgressRe() {
        BaseBookContentView bookContentView = contentSwitchView.getDurContentView();
        PageViewData pageViewData = bookContentView.getPageViewData();
        if (pageViewData != null) {
            UpdateReadProgressRe progressRe = new UpdateReadProgressRe();
            progressRe.setChapterId(pageViewData.getChapterData().getChapterId());

            progressRe.setCurrentChapterNumber(pageViewData.getChapterData().getCurrentChapterNumber());
            progressRe.setPageReadingProgress(bookContentView.getDurReadProgress());
            progressRe.setChapterPos(bookContentView.getDurChapterIndex());
            progressRe.setNovelId(bookItemBean.getId());

            return progressRe;
        }

        return null;
    }

    /**
     * True only when the current chapter's comment info reports isSubscribed equal to 1. A missing
     * page, missing chapter data or missing comment info gives false.
     */
    public boolean isSubscribed(){
        BaseBookContentView bookContentView = contentSwitchView.getDurContentView();
        PageViewData pageViewData = bookContentView.getPageViewData();
        if(pageViewData != null && pageViewData.getChapterData() != null
                && pageViewData.getChapterData().getChapterCommentNumBean()!= null
                &&pageViewData.getChapterData().getChapterCommentNumBean().getData().getIsSubscribed() == 1){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Each cached chapter's stored file is deleted by book id and chapter id, and the entry is
     * removed through the iterator so the map is never changed outside the iteration. If
     * saveReaderProgress then takes its fallback path, the record is written with null content,
     * because the map is now empty.
     */
    public void clearCacheAllChapterWithSaveProgress() {
        Iterator<Integer> iterator = chapterContentData.keySet().iterator();
        while (iterator.hasNext()){
            Integer id = iterator.next();
            BookSaveUtils.getInstance().deleteChapterInfo(bookItemBean.getId() + "", id + "");
            iterator.remove();
        }
        saveReaderProgress();
    }

    /**
     * Dropping the chapter from both memory and storage makes the next loadData for it miss, which
     * sends a fresh request through onLoadingData.
     */
    public void unLockChapterSuccess(int chapterId) {
        //如果章节已经被解锁，把之前章节内容重新获取
        chapterContentData.remove(chapterId);
        BookSaveUtils.getInstance().deleteChapterInfo(bookItemBean.getId() + "", chapterId + "");
    }

    //目录章节是否解锁
    public boolean getDirLockStatus(int chapterIndex) {
        // Returns true when the catalogue entry is still locked. An empty catalogue gives false.
        // chapterIndex must be a valid index.
        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();
        if (catalogueChapterList.isEmpty()) return false;
        ChapterItemDataBean chapterItem = catalogueChapterList.get(chapterIndex);
        //是否已经解锁，未解锁为true
        return !chapterItem.isUnlockStatus();
    }

    /**
     * The argument is compared with the current view's catalogue index. It returns false when the
     * two differ, and otherwise the view's own lock status.
     */
    public boolean getCurrentLockStatus(int chapterId) {
        BaseBookContentView durContentView = contentSwitchView.getDurContentView();
        int durChapterIndex = durContentView.getDurChapterIndex();

        if (durChapterIndex != chapterId) return false;
        return contentSwitchView.getDurContentView().getLockStatus();
    }

    /**
     * Overall progress is (chapter index + progress within the chapter) / chapter count. With 10
     * chapters, index 3 and a view progress of 0.5, the result is 0.3 + 0.05 = 0.35. An empty
     * catalogue divides floats by zero, which gives NaN or infinity rather than an exception.
     */
    public float getReadProgress() {
        // 获取目录id对内容进行读取的位置
        BaseBookContentView durContentView = contentSwitchView.getDurContentView();
        int durChapterIndex = durContentView.getDurChapterIndex();

        float totalProgressCount = fragment.getCatalogueChapterList().size();    // 章节总数量
        float currentProgressCount = durChapterIndex;                                   // 当前第x章  （已读完x章）
        float currentChapterReadProgress = durContentView.getDurReadProgress();         // 当前第x章读取的进度
        float chapterProgress = currentChapterReadProgress / totalProgressCount;

        return currentProgressCount / totalProgressCount + chapterProgress;
    }

    /**
     * In page mode this checks for the first page. In scroll mode it checks for a scroll distance
     * of zero.
     */
    public boolean isChapterFirst() {
        BaseBookContentView durContentView = contentSwitchView.getDurContentView();
        if (ReadMode.PAGE.equals(readMode)) {
            return durContentView.getDurPageIndex() == 0;
        }
        return durContentView.getPageScrollDistance() == 0;
    }

    /**
     * Callbacks to the host for navigation, loading and unlocking actions. Content fetches start
     * through onLoadingData, and the host answers with loadSuccess or loadError carrying the same
     * tag.
     */
    public interface OnContentViewListener {
        void onPageChange(int chapterPos, int pagePos);

        void onProgressChange(float readProgress);  // 阅读进度发生改变

        void onMenu();

        void onNoNext();

        void onLoadingData(LoadDataParam param);

        void retryLoading();

        void exploreMore(PageViewData pageViewData);

        void showLoading();

        void hideLoading();

        boolean getAutoLockChapter();

        void toAutoLockChapter(PageViewData pageViewData);

        void unlockAdvance(PageViewData pageViewData);
        void toBatchUnlock(PageViewData pageViewData, int chapterId, int startIndex, int endIndex);
        void toBuyVip(PageViewData pageViewData);
        void toUnlockChapter(PageViewData pageViewData);
    }

    /**
     * May be null. Each forwarding method checks it before calling. loadData also hands it to
     * every page it shows.
     */
    private OnContentViewListener onContentViewListener;

    public void setOnContentViewListener(OnContentViewListener onContentViewListener) {
        this.onContentViewListener = onContentViewListener;
    }

    public OnContentViewListener getOnContentViewListener() {
        return onContentViewListener;
    }

    public void setBookItemBean(BookItemBean bookItemBean) {
        this.bookItemBean = bookItemBean;
    }

    public ContentView(@NonNull Context context) {
        this(context, null);
    }

    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is cast to ReadActivity, so any other context throws ClassCastException. The
     * fragment with id fgt_id must already be attached when the view is built, because the
     * catalogue is read from it throughout.
     */
    public ContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (ReadActivity) context;

        FragmentManager fragmentManager = this.context.getSupportFragmentManager();
        fragment = (NewNovelReadFragment) fragmentManager.findFragmentById(R.id.fgt_id);

        loadHelper = new ContentLoadHelper(context);
        isFirstLoading = true;
        initView();
    }

    // 获取缓存的阅读进度
    public int getCacheReadProgress() {
        // Reads the saved record for the current book and converts it for the current read mode
        // through loadHelper. Returns 0 when there is no book or no record.
        if (bookItemBean != null) {
            BookNewRecordBean recordBook = BookNewRecordHelper.getsInstance().findBookRecordById(bookItemBean.getId() + "");
            if (recordBook != null) {
                return loadHelper.getReadProgress(readMode, recordBook);
            }
        }
        return 0;
    }

    // 获取存档的阅读章节id
    public int getReaderProgressChapterId(int novelId) {
        // Returns the chapter id stored in the record's content data, or 0 when the record or its
        // content data is absent.
        BookNewRecordBean recordBook = BookNewRecordHelper.getsInstance().findBookRecordById(novelId + "");
        if (recordBook != null && recordBook.getContentData() != null) {
            return recordBook.getContentData().getChapterId();
        }

        return 0;
    }

    // 保存阅读进度
    public void saveReaderProgress() {
        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();
        if (catalogueChapterList.isEmpty()) return;
        BaseBookContentView durContentView = contentSwitchView.getDurContentView();
        PageViewData pageViewData = durContentView.getPageViewData();
        // When the current page is fully loaded, the switch view saves its own precise position.
        // Otherwise a minimal record is built at currentChapterIndex with progress 0 and one page.
        // That record carries the chapter's JSON when the chapter is cached.
        if (pageViewData != null && pageViewData.getBookItemBean() != null) {
            contentSwitchView.saveReaderProgress();
        } else {
            // Covers the initial -1 and any index beyond the catalogue; in both cases nothing is
            // saved.
            if (currentChapterIndex < 0 || currentChapterIndex > catalogueChapterList.size() - 1) {
                return;
            }
            ChapterItemDataBean chapterItemDataBean = catalogueChapterList.get(currentChapterIndex);
            ChapterContentDataBean chapterContentDataBean = chapterContentData.get(chapterItemDataBean.getId());
            String content = null;
            if (chapterContentDataBean != null) {
                content = GsonUtil.GsonString(chapterContentDataBean);
            }

            BookNewRecordBean recordBook = new BookNewRecordBean();
            recordBook.setBookId(bookItemBean.getId() + "");
            recordBook.setChapter(currentChapterIndex);
            recordBook.setReadProgress(0.f);
            recordBook.setPageCount(1);
            recordBook.setContent(content);
            recordBook.setContentHeight(0);
            // The mode stored in the record is read from settings at this moment, not from the
            // readMode field cached at initView.
            recordBook.setReadMode(ReaderSettingUtils.getInstance(getContext()).getReadMode().getType());

            BookNewRecordHelper.getsInstance().saveRecordBook(recordBook);
        }
    }

    // 重新设置章节列表
    public void setChapterList(boolean isRecord) {
        // An empty catalogue puts the whole view into its error state. Otherwise the call re-posts
        // itself every 500 ms, with no limit, until mInit is true. It then starts at the
        // fragment's chapter, at the saved progress when isRecord is set and at 0 otherwise.
        if (fragment.getCatalogueChapterList().isEmpty()) {
            contentSwitchView.getDurContentView().loadError();
        } else {
            if (!mInit) {
                postDelayed(() -> setChapterList(isRecord), 500);
            } else {
                initChapter(fragment.getChapterId(), isRecord ? getCacheReadProgress() : 0);
            }
        }
    }

    // 获取LoadDataParam
    public LoadDataParam getLoadParam(long tag, int chapterIndex) {
        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();
        // Out-of-range indexes are logged and give null. Callers skip the onLoadingData call in
        // that case.
        if (chapterIndex < 0 || chapterIndex > catalogueChapterList.size() - 1) {
            Logger.e("getLoadParam chapterIndex not found");
            return null;
        }

        ChapterItemDataBean chapterItemData = catalogueChapterList.get(chapterIndex);
        LoadDataParam param = new LoadDataParam(tag, chapterItemData);

        // 添加要预加载的章节，下一章
        if (!isFirstLoading) {
            int nextChapterIndex = chapterIndex + 1;
            if (nextChapterIndex < catalogueChapterList.size()) {
                ChapterItemDataBean nextChapterItem = catalogueChapterList.get(nextChapterIndex);
                param.list.add(new LoadDataParam.ChapterParam(nextChapterItem));
            }
        } else {
            isFirstLoading = false;
        }

        return param;
    }

    /**
     * Rebuilds the child view from the saved read mode. Scroll mode wraps a ScrollContentView and
     * uses the switch view inside it, while page mode adds a ContentSwitchView directly. In both
     * modes this object is registered as the load-data and load-limit listener.
     */
    private void initView() {
        removeAllViews();
        readMode = ReaderSettingUtils.getInstance(context).getReadMode();
        mInit = false;

        //选择view
        if (readMode == ReadMode.SCROLL) {
            ScrollContentView scrollSwitchView = new ScrollContentView(getContext());
            contentSwitchView = scrollSwitchView.getContentSwitchView();

            scrollSwitchView.setClickable(true);
            scrollSwitchView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollSwitchView.setLoadLimitListener(this);
            scrollSwitchView.setLoadDataListener(this);

            addView(scrollSwitchView);
        } else {
            contentSwitchView = new ContentSwitchView(getContext());
            contentSwitchView.setClickable(true);
            contentSwitchView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentSwitchView.setLoadLimitListener(this);
            contentSwitchView.setLoadDataListener(this);

            addView(contentSwitchView);
        }

        // mInit becomes true only once the new view reports that it is ready, and setChapterList
        // waits for that.
        contentSwitchView.bookReadInit(() -> mInit = true);
    }

    /**
     * Finds the chapter's catalogue index by id and does nothing when that chapter is already
     * shown. An unknown id leaves the index at -1, so no jump is made. A jump starts the chapter
     * at progress 0.
     */
    public void changeChapter(int changChapterId) {
        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();
        if (catalogueChapterList.isEmpty()) return;

        int changChapterIndex = -1;
        for (ChapterItemDataBean chapterItemData : catalogueChapterList) {
            if (chapterItemData.getId() == changChapterId) {
                changChapterIndex = catalogueChapterList.indexOf(chapterItemData);
                break;
            }
        }

        BaseBookContentView durContentView = contentSwitchView.getDurContentView();
        int durChapterIndex = durContentView.getDurChapterIndex();

        if (durChapterIndex == changChapterIndex) return;

        if (changChapterIndex != -1) {           // 跳转到对应章节，重新初始化该章节
            final int finalChangChapterIndex = changChapterIndex;
            // Posting runs the reset on the view's message queue instead of during the current
            // call.
            contentSwitchView.post(() -> contentSwitchView.setInitData(finalChangChapterIndex, catalogueChapterList.size(), 0));
        }
    }

    // 初始化章节
    private void initChapter(int recordChapterId, int recordProgress) {
        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();
        if (catalogueChapterList.isEmpty()) return;

        int initChapterIndex = 0;
        for (ChapterItemDataBean chapterItemData : catalogueChapterList) {
            if (chapterItemData.getId() == recordChapterId) {
                initChapterIndex = catalogueChapterList.indexOf(chapterItemData);
                break;
            }
        }
        final int finalInitChapterIndex = initChapterIndex;
        contentSwitchView.post(() -> contentSwitchView.setInitData(finalInitChapterIndex, catalogueChapterList.size(), recordProgress));
    }

    // 切换样式
    public void changeFontStyle() {
        // Saving first lets getCacheReadProgress read the position that was just stored, so the
        // reader stays at the same spot after pages are rebuilt.
        saveReaderProgress();
        initChapter(fragment.getChapterId(), getCacheReadProgress());
    }

    /**
     * Restarts the fragment's current chapter from the beginning.
     */
    public void reLoad(){
        initChapter(fragment.getChapterId(), 0);
    }

    // 切换阅读模式
    public void changeReadMode() {
        // The save has to come before initView, because initView replaces contentSwitchView, whose
        // current page saveReaderProgress reads. The new view is then started from the saved
        // record.
        saveReaderProgress();
        initView();
        initChapter(fragment.getChapterId(), getCacheReadProgress());
    }

    public void release() {
        contentSwitchView.release();
    }

    /**
     * Reaching the start of the first chapter triggers nothing.
     */
    @Override
    public void onNoPre() {

    }

    @Override
    public void onNoNext() {
        // Forwards only when a listener is set and the catalogue list is non-null.
        if (onContentViewListener != null && fragment.getCatalogueChapterList() != null) {
            onContentViewListener.onNoNext();
        }
    }

    @Override
    public void loadData(BaseBookContentView bookContentView, long tag, int chapterIndex, int pageIndex) {

        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();
        // Indexes outside the catalogue are ignored without any error shown.
        if (catalogueChapterList.isEmpty()) return;
        if (chapterIndex < 0 || chapterIndex > catalogueChapterList.size() - 1) return;

        ChapterItemDataBean chapterItem = catalogueChapterList.get(chapterIndex);
        ChapterContentDataBean chapterData = chapterContentData.get(chapterItem.getId());

        if (chapterData != null) {
            // The lock flag is recomputed from the catalogue item on every load, so a cached
            // chapter reflects the item's current lock state.
            chapterData.setLockPage(PageViewData.isLockPage(chapterItem));

            // 移除loadView的缓存
            SwitchViewLoadBean.remove(tag);

            int pageSize, showPageIndex;
            List<PageViewData> pageViews;
            PageViewData showPage;

            if (ReadMode.PAGE.equals(readMode)) {   // 横滑
                pageViews = loadHelper.getHorizontalContent(chapterData, contentSwitchView.getDurHeight());
                // pageSize is the last valid index: 5 pages give 4. A pageIndex of 2 shows page 2,
                // while 4, 7 or -2 show page 4.
                pageSize = pageViews.size() - 1;
                // -1 显示第一页，小于 -1 或超出范围显示最后一页
                showPageIndex = pageSize;
                if (pageIndex == -1) showPageIndex = 0;
                else if (pageIndex > -2 && pageIndex < pageSize) showPageIndex = pageIndex;
                showPage = pageViews.get(showPageIndex);

            } else {    // 滚动
                // In scroll mode the helper takes pageIndex itself. The last page it returns is
                // the one shown, and pageIndex is passed on unchanged.
                pageViews = loadHelper.getScrollContent(chapterData, contentSwitchView.getDurHeight(), pageIndex);
                showPage = pageViews.get(pageViews.size() - 1);
                showPageIndex = pageIndex;
            }
            // The shown page carries the chapter, catalogue, book and listener, because the
            // getters and unlock callbacks read them back from it.
            showPage.setChapterData(chapterData);
            showPage.setChapterItemData(chapterItem);
            showPage.setBookItemBean(bookItemBean);
            showPage.setChapterItemDataList(catalogueChapterList);
            showPage.setListener(onContentViewListener);
            // 重新绘制
            bookContentView.updateData(tag, loadHelper.getChapterTitle(chapterData), showPage, chapterIndex, catalogueChapterList.size(), showPageIndex, pageViews.size());

        } else {
            // On a miss the request is parked under its tag so that loadSuccess can replay it once
            // the chapter arrives.
            SwitchViewLoadBean.cacheCurrentReq(bookContentView, tag, chapterIndex, pageIndex);

            LoadDataParam param = getLoadParam(tag, chapterIndex);
            if (onContentViewListener != null && param != null) {
                onContentViewListener.onLoadingData(param);
            }
        }
    }

    @Override
    public void updateProgress(int chapterIndex, int pageIndex) {
        if (onContentViewListener != null) {
            if (currentChapterIndex != chapterIndex) {    // 章节发生改变
                onContentViewListener.onPageChange(chapterIndex, pageIndex);
                LoadDataParam param = getLoadParam(System.currentTimeMillis(), chapterIndex);
                if (param != null) {
                    onContentViewListener.onLoadingData(param);
                }
            }
            onContentViewListener.onProgressChange(getReadProgress());
            currentChapterIndex = chapterIndex;
        }
    }

    @Override
    public String getChapterTitle(int chapterIndex) {
        List<ChapterItemDataBean> catalogueChapterList = fragment.getCatalogueChapterList();

        // Out-of-range indexes give an empty title.
        if (chapterIndex >= 0 && catalogueChapterList.size() > chapterIndex) {
            ChapterItemDataBean chapterItemDataBean = catalogueChapterList.get(chapterIndex);
            return loadHelper.getChapterItemTitle(chapterItemDataBean);
        }

        return "";
    }

    @Override
    public void showMenu() {
        if (onContentViewListener != null) {
            onContentViewListener.onMenu();
        }
    }

    @Override
    public void retryLoading() {
        if (onContentViewListener != null) {
            onContentViewListener.retryLoading();
        }
    }

    @Override
    public void showLoading() {
        if (onContentViewListener != null) {
            onContentViewListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (onContentViewListener != null) {
            onContentViewListener.hideLoading();
        }
    }


    /**
     * Every returned chapter is stored by its id, and a duplicate id overwrites the earlier entry.
     * The request parked under the tag is then replayed, and it now finds the cache filled. For
     * example, tag 42 asking for index 3 with a reply holding chapters 3 and 4 renders chapter 3
     * and leaves chapter 4 ready.
     */
    public void loadSuccess(LoadChapterNetDataBean bean) {
        for (ChapterContentBean contentBean : bean.list) {
            ChapterContentDataBean chapterData = contentBean.getData();
            chapterContentData.put(chapterData.getChapterId(), chapterData);
        }

        SwitchViewLoadBean viewLoadBean = SwitchViewLoadBean.getCacheReq(bean.tag);
        if (viewLoadBean != null) {
            loadData(viewLoadBean.bookContentView, viewLoadBean.tag, viewLoadBean.chapterIndex, viewLoadBean.pageIndex);
        }
    }

    public void loadError(String errorMessage, long tag) {
        // Any other tag shows the error only on the view that made that request. A tag with
        // nothing parked under it is ignored.
        if (tag == 100) {  // tag 为 100 时整个视图显示加载失败
            contentSwitchView.loadError();
        } else {
            SwitchViewLoadBean viewLoadBean = SwitchViewLoadBean.getCacheReq(tag);
            if (viewLoadBean == null) return;

            viewLoadBean.bookContentView.loadError();
        }
    }

    /**
     * Delegates to whichever switch view is current.
     */
    public void setAutoLockStatus(boolean autoLock) {
        contentSwitchView.setAutoLockStatus(autoLock);
    }

    public boolean isAutoLockStatus() {
        return contentSwitchView.isAutoLockStatus();
    }
}
