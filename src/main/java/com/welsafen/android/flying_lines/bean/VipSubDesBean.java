/*
 * Mutable row holding a description text and two flags, select and product; all stay null or false
 * until a caller sets them.
 */
package com.welsafen.android.flying_lines.bean;

public class VipSubDesBean {
    private String des;
    private boolean select;
    private boolean product;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setProduct(boolean product) {
        this.product = product;
    }
}
