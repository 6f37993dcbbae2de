/*
 * Holds one chapter's data: text content or a comic image list, payment and discount amounts,
 * first-look status, and lock flags. Setters let further values be attached to the same instance,
 * namely a ChapterCommentNumBean envelope, an UnlockMoreInfoBean, recommended books, a notice
 * message and the unlock and lock-page flags, so later code reads them all from one object.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class ChapterContentDataBean {
    private int chapterId;
    private String title;
    private String translator;
    private String content;
    /**
     * Server time kept as text and overwritable through setNowTime; no parsing is done here.
     */
    private String nowTime;
    private int currentChapterNumber;
    private int commentNum;
    private int firstLookChapterOneStatus;
    private int isDiscount;
    private int isPayment;
    /**
     * The two amounts are separate ints read as given; nothing here computes one from the other or
     * from isDiscount.
     */
    private int paymentAmount;
    private int originalPaymentAmount;
    private String newUserVipFreeMes;
    /**
     * Transient, so Java serialization and serializers that honor the modifier skip it; a
     * CharSequence can carry styled spans that a plain String field would not keep.
     */
    private transient CharSequence notifyMsg;
    /**
     * Each entry gives an image URL with its width and height as ints, read as given.
     */
    private List<ComicChapterItem> comicChapterContent;
    private List<BookItemBean> recommend;
    /**
     * A full response envelope, status and message included, nested as a field of the payload.
     */
    private ChapterCommentNumBean chapterCommentNumBean;
    private UnlockMoreInfoBean unlockMoreInfoBean;
    /**
     * The booleans from here down start false; unlockStatus, autoUnLock and lockPage can be
     * flipped in place by setters, while scordBuyFirstlookUser keeps whatever value it was given.
     */
    private boolean unlockStatus;
    private boolean scordBuyFirstlookUser;
    private boolean autoUnLock;
    private boolean lockPage;

    public int getChapterId() {
        return chapterId;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslator() {
        return translator;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public int getCurrentChapterNumber() {
        return currentChapterNumber;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getFirstLookChapterOneStatus() {
        return firstLookChapterOneStatus;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public int getOriginalPaymentAmount() {
        return originalPaymentAmount;
    }

    public String getNewUserVipFreeMes() {
        return newUserVipFreeMes;
    }

    public CharSequence getNotifyMsg() {
        return notifyMsg;
    }

    public void setNotifyMsg(CharSequence notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    public List<ComicChapterItem> getComicChapterContent() {
        return comicChapterContent;
    }

    public void setComicChapterContent(List<ComicChapterItem> comicChapterContent) {
        this.comicChapterContent = comicChapterContent;
    }

    public List<BookItemBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<BookItemBean> recommend) {
        this.recommend = recommend;
    }

    public ChapterCommentNumBean getChapterCommentNumBean() {
        return chapterCommentNumBean;
    }

    public void setChapterCommentNumBean(ChapterCommentNumBean chapterCommentNumBean) {
        this.chapterCommentNumBean = chapterCommentNumBean;
    }

    public UnlockMoreInfoBean getUnlockMoreInfoBean() {
        return unlockMoreInfoBean;
    }

    public void setUnlockMoreInfoBean(UnlockMoreInfoBean unlockMoreInfoBean) {
        this.unlockMoreInfoBean = unlockMoreInfoBean;
    }

    public boolean isUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public boolean isScordBuyFirstlookUser() {
        return scordBuyFirstlookUser;
    }

    public boolean isAutoUnLock() {
        return autoUnLock;
    }

    public void setAutoUnLock(boolean autoUnLock) {
        this.autoUnLock = autoUnLock;
    }

    public boolean isLockPage() {
        return lockPage;
    }

    public void setLockPage(boolean lockPage) {
        this.lockPage = lockPage;
    }

    public static class ComicChapterItem {
        private String imgUrl;
        /**
         * Width and height are plain ints that start at 0 when absent, so a caller computing
         * height / width must handle a 0 width.
         */
        private int imgWidth;
        private int imgHeight;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public int getImgHeight() {
            return imgHeight;
        }
    }
}
