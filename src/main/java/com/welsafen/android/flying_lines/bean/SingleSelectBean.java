/*
 * Option in a selectable list: content and id are fixed by the constructor, while the checked flag
 * can change later.
 */
package com.welsafen.android.flying_lines.bean;

public class SingleSelectBean {
    private String content;
    private int id;
    private boolean checked;

    public SingleSelectBean(String content, int id, boolean checked) {
        this.content = content;
        this.id = id;
        this.checked = checked;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only affects this instance; other options keep their flags.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
