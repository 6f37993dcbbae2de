/*
 * Holds two card groups, three and seven, each with an int count and a list of string ids.
 * ThreeBean and SevenBean are separate classes with the same fields, so code that handles both
 * must branch on which one it holds.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class FreeVipCardBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ThreeBean three;
        private SevenBean seven;

        public ThreeBean getThree() {
            return three;
        }

        public SevenBean getSeven() {
            return seven;
        }

        public static class ThreeBean {
            /**
             * count is stored apart from the id list, and nothing checks that it equals id.size().
             */
            private int count;
            private List<String> id;

            public int getCount() {
                return count;
            }

            public List<String> getId() {
                return id;
            }
        }

        public static class SevenBean {
            private int count;
            private List<String> id;

            public int getCount() {
                return count;
            }

            public List<String> getId() {
                return id;
            }
        }
    }
}
