/*
 * Child row of the expandable download list; it returns item type 1 so that it sits under a
 * DownloadGroupItem. It records a chapter's id, novel id, number, title, status and payment data,
 * plus a boolean unlockStatus. The title, originalPaymentAmount, discount and isDiscount fields
 * can be set but have no getter, so outside this class they can only be read through reflection.
 */
package com.welsafen.android.flying_lines.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DownloadOptionItem implements MultiItemEntity {
    private int id;
    private int novelId;
    private int chapterNumber;
    private String title;
    private int status;
    /**
     * isPayment, like isDiscount, is an int rather than a boolean, so callers compare it with
     * numeric values instead of testing it as true or false.
     */
    private int isPayment;
    private int paymentAmount;
    private int originalPaymentAmount;
    private String discount;
    private int isDiscount;
    /**
     * This is the only boolean flag here. It is false until setUnlockStatus is called.
     */
    private boolean unlockStatus;

    @Override
    public int getItemType() {
        return 1; // ExpandableItemAdapter.TYPE_LEVEL_1
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setOriginalPaymentAmount(int originalPaymentAmount) {
        this.originalPaymentAmount = originalPaymentAmount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public boolean isUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }
}
