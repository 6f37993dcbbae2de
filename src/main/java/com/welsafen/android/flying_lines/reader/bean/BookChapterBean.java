/*
 * Plain data holder for one catalogue chapter, with no logic of its own. It holds identity and
 * order, payment and unlock state, and the price, discount and VIP figures shown around a
 * chapter's lock page. The taskName field links a stored chapter row to the DownloadTaskBean that
 * queued it. Unset fields keep the Java defaults of null, zero and false.
 */
package com.welsafen.android.flying_lines.reader.bean;

/**
 * One chapter of a book's catalogue. Rows are stored for the chapters a download task queues
 * (taskName); the price and discount fields only live in memory while the reader shows the book.
 */
public class BookChapterBean {
    private String id;
    private String bookId;
    private String taskName;
    private String title;
    /**
     * Chapter number as given; nothing here checks that numbers are unique or follow list order.
     */
    private int number;
    private int isPayment;
    private boolean unlockStatus;

    private String translator;
    /**
     * Amounts are plain ints with no unit recorded here, while discount below is a String. Nothing
     * in this class relates the amounts to the discount or keeps them consistent.
     */
    private int paymentAmount;
    private int isDiscount;
    private int originalPaymentAmount;
    private String discount;
    private int vipStatus;
    private int firstLookStatus;
    private boolean unreadble;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * BookDownloadHelper.saveBookDownload overwrites this with the queuing task's name before
     * storing, so any earlier value is replaced. getDownloadTaskList finds the chapter only
     * through this field.
     */
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(int isPayment) {
        this.isPayment = isPayment;
    }

    public boolean isUnlockStatus() {
        return unlockStatus;
    }

    public void setUnlockStatus(boolean unlockStatus) {
        this.unlockStatus = unlockStatus;
    }

    public String getTranslator() {
        return translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getOriginalPaymentAmount() {
        return originalPaymentAmount;
    }

    public void setOriginalPaymentAmount(int originalPaymentAmount) {
        this.originalPaymentAmount = originalPaymentAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getFirstLookStatus() {
        return firstLookStatus;
    }

    public void setFirstLookStatus(int firstLookStatus) {
        this.firstLookStatus = firstLookStatus;
    }

    /**
     * Marks a chapter whose content has not been loaded yet.
     */
    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }
}
