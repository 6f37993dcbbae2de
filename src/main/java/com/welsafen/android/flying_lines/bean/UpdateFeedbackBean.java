/*
 * Response whose data payload is a single string, or null.
 */
package com.welsafen.android.flying_lines.bean;

public class UpdateFeedbackBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
