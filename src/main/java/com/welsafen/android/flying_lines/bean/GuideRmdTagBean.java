/*
 * A list of tags, each with an int id, a name, an icon string and a select flag. Only select is
 * writable, so the list can record which tags are picked. Setting one entry leaves the others
 * unchanged, so any limit on how many are picked must be enforced by the caller.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class GuideRmdTagBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String icon;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
