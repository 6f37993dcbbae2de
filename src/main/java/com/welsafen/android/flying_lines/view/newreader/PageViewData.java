/*
 * Holds the state of one reader page: its laid-out lines and heights, the chapter it shows (as a
 * list entry and as loaded content), the book, and the chapter list used to tell first and last
 * chapters apart. Lock, VIP and unlock-option checks read payment and unlock flags from those
 * beans. The static lock helpers take the beans as arguments instead of reading this page's
 * fields. Content height is fixed by the constructor.
 */
package com.welsafen.android.flying_lines.view.newreader;

import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class PageViewData {
    public List<LineView> lineViews = new ArrayList<>();

    public int pageHeight = 0;
    public int pageScrollHeight;

    /**
     * List entry for the chapter; isLockPage() reads its lock flags.
     */
    private ChapterItemDataBean chapterItemData;
    /**
     * Loaded chapter content; the first/last chapter checks and the first-look and unlock-more
     * checks read it.
     */
    private ChapterContentDataBean chapterData;
    private List<ChapterItemDataBean> chapterItemDataList;

    private BookItemBean bookItemBean;
    public boolean isLastPage = false;
    private ContentView.OnContentViewListener listener;
    private int contentHeight;

    public void setChapterItemDataList(List<ChapterItemDataBean> chapterItemDataList) {
        this.chapterItemDataList = chapterItemDataList;
    }

    public void setListener(ContentView.OnContentViewListener listener) {
        this.listener = listener;
    }

    public ContentView.OnContentViewListener getListener() {
        return listener;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public void setBookItemBean(BookItemBean bookItemBean) {
        this.bookItemBean = bookItemBean;
    }

    public BookItemBean getBookItemBean() {
        return bookItemBean;
    }

    public void setChapterItemData(ChapterItemDataBean chapterItemData) {
        this.chapterItemData = chapterItemData;
    }

    public ChapterItemDataBean getChapterItemData() {
        return chapterItemData;
    }

    public void setChapterData(ChapterContentDataBean chapterData) {
        this.chapterData = chapterData;
    }

    public ChapterContentDataBean getChapterData() {
        return chapterData;
    }

    public boolean isFirstChapter() {
        // Compares the first list entry's id with the loaded content's chapter id. Returns false
        // when the list is empty or no content is loaded. The list must have been set before this
        // is called, since isEmpty is called on it.
        if (!chapterItemDataList.isEmpty() && chapterData != null && chapterItemDataList.get(0).getId() == chapterData.getChapterId()) {
            return true;
        }
        return false;
    }

    public boolean isLastChapter() {
        // Same check as isFirstChapter, but against the last list entry, at index size - 1.
        if (!chapterItemDataList.isEmpty() && chapterData != null && chapterItemDataList.get(chapterItemDataList.size() - 1).getId() == chapterData.getChapterId()) {
            return true;
        }
        return false;
    }

    /**
     * 是否为解锁页面
     * @param itemData
     * @return
     */
    public static boolean isLockPage(ChapterItemDataBean itemData) {
        if (itemData == null) {
            return false;
        }
        // Locked means a paid chapter (isPayment 1) that is not unlocked yet. An isPayment of 0,
        // or an unlocked chapter, reads as open.
        return itemData.getIsPayment() == 1 && !itemData.isUnlockStatus();
    }

    /**
     * A null bean on either side counts as unlocked. For example, a locked item with null content
     * gives true against false, so the result is false.
     */
    public static boolean isEqualsLockStatus(ChapterItemDataBean newChapterItemData, ChapterContentDataBean newChapterData) {
        boolean newLockStatus = false;
        if (newChapterItemData != null) {
            newLockStatus = (newChapterItemData.getIsPayment() == 1 && !newChapterItemData.isUnlockStatus());
        }
        boolean oldLockStatus = false;
        if (newChapterData != null) {
            oldLockStatus = (newChapterData.getIsPayment() == 1 && !newChapterData.isUnlockStatus());
        }
        boolean isEquals = newLockStatus == oldLockStatus;
        return isEquals;
    }
    /**
     * 缓存过程中是否为解锁页面
     * @param itemData
     * @return 默认false，当前和下一章节(缓存)是解锁页/面，为true
     */
    public static boolean isCacheLockPage(ChapterItemDataBean itemData, ChapterContentDataBean chapterData) {
        // True if either bean is locked. Unlike isEqualsLockStatus, one locked side is enough,
        // even when the other is open or null.
        boolean result = false;
        if (itemData != null) {
            result = (itemData.getIsPayment() == 1 && !itemData.isUnlockStatus());
        }
        if (chapterData != null && chapterData.getIsPayment() == 1 && !chapterData.isUnlockStatus()) {
            result = true;
        }
        return result;
    }


    /**
     * 是否为解锁页面
     * @return
     */
    public boolean isLockPage() {
        return isLockPage(chapterItemData);
    }
    public boolean isShowVip() {
        if(bookItemBean== null)
            return  false;
       // True only for a book with VIP status 1 while the cached login flag "cache:userIsVip" is
       // not 1.
       return SPUtils.getInstance(MyApplication.getContext(), "login_info").getInt( "cache:userIsVip") != 1 && bookItemBean.getVipStatus() == 1;
    }
    /**
     * 判断是否是解锁章节
     */
    public boolean isFirstLookChapterOne() {
        if (chapterData == null)
            return false;
        return chapterData.getFirstLookChapterOneStatus() == 1;

    }

    /**
     * 判断是否免费看1章
     */
    public boolean isScordBuyFirstlookUser() {
        if (chapterData == null)
            return false;

        return chapterData.isScordBuyFirstlookUser();
    }
    /**
     * 判断是否显示解锁更多方式的按钮
     */
    public boolean isShowMass() {
        if (chapterData == null)
            return false;
        // Any level of the unlock-more chain may be absent, and any null there hides the button.
        if(chapterData.getUnlockMoreInfoBean() == null || chapterData.getUnlockMoreInfoBean().getData()==null)
            return  false;
        return chapterData.getUnlockMoreInfoBean().getData().isShow();

    }
    /**
     * Content height is set only here; there is no setter for it.
     */
    public PageViewData(int contentHeight) {
        this.contentHeight = contentHeight;
    }
}
