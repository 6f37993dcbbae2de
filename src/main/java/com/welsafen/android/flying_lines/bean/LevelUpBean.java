/*
 * A list of LevelUpItem entries, each with an int type, a name and an int score, readable only
 * through getters. getData returns the stored list itself, not a copy.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class LevelUpBean extends BaseBean {
    private List<LevelUpItem> data;

    public List<LevelUpItem> getData() {
        return data;
    }

    public static class LevelUpItem {
        private int type;
        private String name;
        private int score;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getScore() {
            return score;
        }
    }
}
