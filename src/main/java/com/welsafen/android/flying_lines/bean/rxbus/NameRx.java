/*
 * Bus event carrying a name string, null until setName is called.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

public class NameRx {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
