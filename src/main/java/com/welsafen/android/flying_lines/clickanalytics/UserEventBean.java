/*
 * Payload for UserEventAnalytics: the name field is the event name. book_id and
 * fl_register_channel become parameters only when the constructor used sets them, since null
 * fields are left out.
 */
package com.welsafen.android.flying_lines.clickanalytics;

import com.welsafen.android.flying_lines.annotation.NotProguard;

@NotProguard
public class UserEventBean {

    //下面所有字段通过反射生成事件参数
    @EventName
    public String name;                         //事件名称
    public String book_id;
    public String fl_register_channel;

    /**
     * Name-only event, so the Bundle stays empty.
     */
    public UserEventBean(String eventName) {
        this.name = eventName;
    }

    public UserEventBean(String eventName, String fl_register_channel) {
        this.name = eventName;
        this.fl_register_channel = fl_register_channel;
    }

    public UserEventBean(String eventName, String book_id, String fl_register_channel) {
        this.name = eventName;
        this.fl_register_channel = fl_register_channel;
        this.book_id = book_id;
    }

}
