/*
 * A response wrapper for a user's level data: the current and next levels, the full level list,
 * and the growth level and value. Every level entry reuses LevelItemBean.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class MineLevelBean extends BaseBean {

    private MineLevelData data;

    public MineLevelData getData() {
        return data;
    }

    public void setData(MineLevelData data) {
        this.data = data;
    }

    /**
     * As far as this class goes, currentLevel and nextLevel are separate objects from the entries
     * in userLevelTOS. Nothing ties them to list positions or checks their order.
     */
    public static class MineLevelData {

        private LevelItemBean currentLevel;

        /**
         * growLevel is stored apart from currentLevel.getLevel(), and nothing here keeps the two
         * equal.
         */
        private int growLevel;
        private int growValue;
        private LevelItemBean nextLevel;
        private List<LevelItemBean> userLevelTOS;


        public LevelItemBean getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(LevelItemBean currentLevel) {
            this.currentLevel = currentLevel;
        }

        public LevelItemBean getNextLevel() {
            return nextLevel;
        }

        public void setNextLevel(LevelItemBean nextLevel) {
            this.nextLevel = nextLevel;
        }

        public int getGrowLevel() {
            return growLevel;
        }

        public void setGrowLevel(int growLevel) {
            this.growLevel = growLevel;
        }

        public int getGrowValue() {
            return growValue;
        }

        public void setGrowValue(int growValue) {
            this.growValue = growValue;
        }

        public List<LevelItemBean> getUserLevelTOS() {
            return userLevelTOS;
        }

        public void setUserLevelTOS(List<LevelItemBean> userLevelTOS) {
            this.userLevelTOS = userLevelTOS;
        }

    }
}
