/*
 * Serializable category tag holding a name, an int id, a boxed image value and a coverImg text.
 */
package com.welsafen.android.flying_lines.bean;

import java.io.Serializable;

public class CategoryTagItemBean implements Serializable {
    private String name;
    private int id;
    private Integer image;
    private String coverImg;

    public CategoryTagItemBean() {
    }

    /**
     * Parameter order is name, image, id, not field order, and coverImg stays null; new
     * CategoryTagItemBean("x", null, 3) gives id 3 with null image and coverImg.
     */
    public CategoryTagItemBean(String name, Integer image, int id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Integer getImage() {
        return image;
    }

    public String getCoverImg() {
        return coverImg;
    }
}
