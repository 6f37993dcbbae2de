/*
 * Adds to BaseBean a map from string keys to lists of BookItemBean; the getter returns the map
 * itself.
 */
package com.welsafen.android.flying_lines.bean;

import java.util.List;
import java.util.Map;

public class ReadHistoryBean extends BaseBean {

    private Map<String, List<BookItemBean>> data;

    public Map<String, List<BookItemBean>> getData() {
        return data;
    }

    public void setData(Map<String, List<BookItemBean>> data) {
        this.data = data;
    }
}
