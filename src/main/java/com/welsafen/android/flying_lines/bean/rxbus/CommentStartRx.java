/*
 * Immutable bus event carrying one int score, set at construction.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class CommentStartRx {
    private int score;

    public CommentStartRx(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
