/*
 * Bundles three values passed together: a subscribed flag, a BookItemBean and an
 * UpdateReadProgressRe. Each has its own getter and setter, and the two objects are stored by
 * reference, not copied.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.requestbody.UpdateReadProgressRe;

public class BookBackRx {
    private boolean subscribed;
    private UpdateReadProgressRe updateReadProgressRe;
    private BookItemBean bookItemBean;

    /**
     * The arguments come in the order subscribed, book, progress, which differs from the field
     * order; because the two objects have distinct types, a swapped call fails to compile instead
     * of misassigning.
     */
    public BookBackRx(boolean subscribed, BookItemBean bookItemBean, UpdateReadProgressRe updateReadProgressRe) {
        this.subscribed = subscribed;
        this.updateReadProgressRe = updateReadProgressRe;
        this.bookItemBean = bookItemBean;
    }

    public BookItemBean getBookItemBean() {
        return bookItemBean;
    }

    public void setBookItemBean(BookItemBean bookItemBean) {
        this.bookItemBean = bookItemBean;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public UpdateReadProgressRe getUpdateReadProgressRe() {
        return updateReadProgressRe;
    }

    public void setUpdateReadProgressRe(UpdateReadProgressRe updateReadProgressRe) {
        this.updateReadProgressRe = updateReadProgressRe;
    }
}
