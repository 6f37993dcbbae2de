/*
 * Holds the parameters of a click or deep-link event. EventClickAnalytics reads its public fields
 * by reflection, so each field name becomes a parameter key. Adding a field adds a parameter, and
 * fields left null are left out. FacebookStdEvent instead serializes the bean to JSON.
 */
package com.welsafen.android.flying_lines.clickanalytics;

import com.selvenor.tool.PhoneUtils;
import com.welsafen.android.flying_lines.annotation.NotProguard;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.util.SPUtils;

@NotProguard
public class EventClickBean {

    //下面所有字段通过反射生成事件参数
    @EventName
    public String name;                         //事件名称

    public String module;                       //事件来源位置 module名
    public String deep_link_source;             //DEEP_LINK细分的事件来源位置
    public String position;                     //module位置 id

    public String target_type;                  //标签类型

    public String target_desc;                  //标签描述
    public String device_id;                    //设备ID
    public String user_id;                      //当前登录的用户ID
    public String is_first_download;            //是否第一次下载  1是 0否
    /**
     * Only the three-argument constructor sets this.
     */
    public String fb_user_id;


    /**
     * Uses the fixed event name "fl_target_click". deep_link_source, is_first_download and
     * fb_user_id stay null and so are not sent.
     */
    public EventClickBean(String module, String position, String target_type, String target_desc) {
        MyApplication mApp = MyApplication.getContext();
        this.name = "fl_target_click";
        this.module = module;
        this.position = position;
        this.target_type = target_type;
        this.target_desc = target_desc;
        this.device_id = PhoneUtils.getUniqueId(mApp);
        // Reads the cached login id, or an empty string if none is stored. An empty string is
        // non-null, so it is still sent.
        this.user_id = SPUtils.getInstance(mApp, "login_info").getString("cache:user_id", "");
    }

    /**
     * Deep-link form: position stays null, and the boolean becomes "1" or "0".
     */
    public EventClickBean(String eventName, String module, String deepLinkSource, String targetType, String target_desc, boolean isFirstDownload) {
        MyApplication mApp = MyApplication.getContext();
        this.name = eventName;
        this.module = module;
        this.deep_link_source = deepLinkSource;
        this.target_type = targetType;
        this.target_desc = target_desc;
        this.is_first_download = isFirstDownload ? "1" : "0";
        this.device_id = PhoneUtils.getUniqueId(mApp);
        this.user_id = SPUtils.getInstance(mApp, "login_info").getString("cache:user_id", "");
    }


    /**
     * The module is set to the event name. The login id goes into fb_user_id instead of user_id,
     * so the parameter key differs from the other constructors.
     */
    public EventClickBean(String eventName, String targetType, String target_desc) {
        MyApplication mApp = MyApplication.getContext();
        this.name = eventName;
        this.module = eventName;
        this.target_type = targetType;
        this.target_desc = target_desc;
        this.device_id = PhoneUtils.getUniqueId(mApp);
        this.fb_user_id = SPUtils.getInstance(mApp, "login_info").getString("cache:user_id", "");
    }

}
