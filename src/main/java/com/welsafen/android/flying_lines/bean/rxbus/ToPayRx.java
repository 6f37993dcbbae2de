/*
 * Wraps one PayPrepareBean with a getter and setter; it has the same shape as ToPayRx2, so
 * receivers can tell the two apart only by class.
 */
package com.welsafen.android.flying_lines.bean.rxbus;

import com.welsafen.android.flying_lines.bean.PayPrepareBean;

public class ToPayRx {
    private PayPrepareBean bean;

    public ToPayRx(PayPrepareBean bean) {
        this.bean = bean;
    }

    public PayPrepareBean getBean() {
        return bean;
    }

    public void setBean(PayPrepareBean bean) {
        this.bean = bean;
    }
}
