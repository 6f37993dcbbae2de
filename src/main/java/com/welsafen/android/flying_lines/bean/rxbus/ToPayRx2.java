/*
 * Same layout as ToPayRx: a single PayPrepareBean held by reference, with a getter and setter.
 * Receivers must distinguish the two by type.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.bean.PayPrepareBean;

public class ToPayRx2 {
    private PayPrepareBean bean;

    public ToPayRx2(PayPrepareBean bean) {
        this.bean = bean;
    }

    public PayPrepareBean getBean() {
        return bean;
    }

    public void setBean(PayPrepareBean bean) {
        this.bean = bean;
    }
}
