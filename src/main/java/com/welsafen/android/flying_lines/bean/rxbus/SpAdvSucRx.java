/*
 * Immutable bus event carrying an int num and a bookId, both fixed at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class SpAdvSucRx {
    private int num;
    private int bookId;

    public SpAdvSucRx(int num, int bookId) {
        this.num = num;
        this.bookId = bookId;
    }

    public int getNum() {
        return num;
    }

    public int getBookId() {
        return bookId;
    }
}
