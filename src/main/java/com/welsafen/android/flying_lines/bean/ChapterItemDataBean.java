/*
 * One row of a chapter list, covering chapter identity, publish time, VIP, payment and discount
 * data, first-look values and the reader's unlock state. As a MultiItemEntity it tells the adapter
 * library's multi-type adapter which layout to use through getItemType(), which returns the
 * itemType field set with setItemType, not the type field.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ChapterItemDataBean implements MultiItemEntity {
    private int id;
    private int novelId;
    private String title;
    private String translator;
    private int chapterNumber;
    /**
     * A long, unlike the other numbers; no unit or format conversion is done here.
     */
    private long publishTime;
    private String icon;
    /**
     * Separate from itemType: changing type does not change the layout the adapter picks.
     */
    private int type;
    private int itemType;
    private int vipStatus;
    private int isPayment;
    private int paymentAmount;
    private int originalPaymentAmount;
    /**
     * The discount is text while isDiscount is an int flag, so the two are read independently.
     */
    private String discount;
    private int isDiscount;
    private int firstLookStatus;
    private String firstLookImg;
    private int limitedTimeFreeNovel;
    /**
     * Settable after loading, so one row can carry a reading position id that differs from its own
     * id; nothing here links the two.
     */
    private int currentReadId;
    /**
     * Starts false and is flipped with setUnlockStatus, so a row's lock state changes on the same
     * instance the list holds.
     */
    private boolean unlockStatus;

    public int getId() {
        return id;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslator() {
        return translator;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(int isPayment) {
        this.isPayment = isPayment;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public int getOriginalPaymentAmount() {
        return originalPaymentAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public int getFirstLookStatus() {
        return firstLookStatus;
    }

    public String getFirstLookImg() {
        return firstLookImg;
    }

    public void setFirstLookImg(String firstLookImg) {
        this.firstLookImg = firstLookImg;
    }

    public int getLimitedTimeFreeNovel() {
        return limitedTimeFreeNovel;
    }

    public int getCurrentReadId() {
        return currentReadId;
    }

    public void setCurrentReadId(int currentReadId) {
        this.currentReadId = currentReadId;
    }

    public boolean isUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }
}
