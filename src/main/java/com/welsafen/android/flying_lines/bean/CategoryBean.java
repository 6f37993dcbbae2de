/*
 * Category response whose data is the list of categories itself, each exposing a name, with no
 * wrapping page object.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;

public class CategoryBean extends BaseBean {
    private List<CategoryItemBean> data;

    public List<CategoryItemBean> getData() {
        return data;
    }

    public static class CategoryItemBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
