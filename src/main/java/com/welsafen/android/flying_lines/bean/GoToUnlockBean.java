/*
 * Holds a batch flag, a chapter id and a payment count together as plain mutable values, with no
 * parsing or checks.
 */
package com.welsafen.android.flying_lines.bean;

public class GoToUnlockBean {

    private boolean isBatch; //单章购买还是非单章购买
    private int chapterId;
    private int PaymentCount;

    public boolean isBatch() {
        return isBatch;
    }

    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPaymentCount() {
        return PaymentCount;
    }

    /**
     * The parameter differs from the field PaymentCount only in letter case, so this assignment
     * does reach the field.
     */
    public void setPaymentCount(int paymentCount) {
        PaymentCount = paymentCount;
    }
}
