/*
 * Wraps a single Bean holding a novel id and a score, set through the constructor or setData; once
 * built, the nested Bean exposes only its score.
 */
package com.welsafen.android.flying_lines.bean;

public class CommentStat extends BaseBean {
    private Bean data;

    public CommentStat() {
    }

    public CommentStat(Bean data) {
        this.data = data;
    }

    public Bean getData() {
        return data;
    }

    public void setData(Bean data) {
        this.data = data;
    }

    public static class Bean {
        private int novelId;
        private int score;

        public Bean(int novelId, int score) {
            this.novelId = novelId;
            this.score = score;
        }

        public int getScore() {
            return score;
        }
    }
}
