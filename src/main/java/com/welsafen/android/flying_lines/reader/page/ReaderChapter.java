/*
 * Plain data holder for one chapter loaded from its file, with its text open as a reader and its
 * lock state.
 */
package com.welsafen.android.flying_lines.reader.page;

import java.io.BufferedReader;

/**
 * A chapter read from its file: the text and the lock state saved with it.
 */
public class ReaderChapter {
    public int chapterId;
    public BufferedReader contentReader;
    public int isPayment;
    public boolean unlockStatus;
    public String newUserVipFreeMes;
}
