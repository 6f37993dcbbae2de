/*
 * Mutable catalogue entry for one chapter, filled through direct field access. The getters expose
 * the ids and the number, and isReload reports paymentLoaded so callers can tell which chapters
 * must be fetched again.
 */
package com.welsafen.android.flying_lines.reader.page;

/**
 * A chapter as the page loader knows it: catalogue data and lock state, no content.
 */
public class TxtChapter {
    public String bookId;
    public String id;
    public String title;
    public String translator;
    public int number;
    public int isPayment;
    public int paymentAmount;
    public boolean unlockStatus;
    public int isDiscount;
    public int originalPaymentAmount;
    public String discount;
    /** The cached copy was a lock page, so the chapter is asked for again. */
    public boolean paymentLoaded;

    public String getBookId() {
        return bookId;
    }

    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    /** The chapter is fetched again to replace a saved lock page. */
    public boolean isReload() {
        return paymentLoaded;
    }

    @Override
    public String toString() {
        // Lists only the identity and lock fields; the prices, translator and discount are left
        // out of the text.
        return "TxtChapter{bookId=" + bookId + ", id=" + id + ", title=" + title + ", number=" + number
                + ", isPayment=" + isPayment + ", unlockStatus=" + unlockStatus + ", paymentLoaded=" + paymentLoaded + "}";
    }
}
