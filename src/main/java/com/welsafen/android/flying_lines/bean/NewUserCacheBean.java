/*
 * Persists a JSON list of url entries under the preference key cache:dialog_new_user and answers
 * whether a url was recorded. Every method reads and parses the whole stored list, finds the entry
 * by url, and reads the login flag from the login_info preferences. putById records a url, with an
 * id, under the current login state and writes the list back. isShowById then reports true only
 * for a url recorded while in the same login state as now.
 */
package com.welsafen.android.flying_lines.bean;

import android.text.TextUtils;

import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.SPUtils;

import java.util.Iterator;
import java.util.List;

/**
 * Stores the acquired URLs and determines whether an incoming URL already exists in the storage
 */
public class NewUserCacheBean {

    // Store the pop-up window id corresponding to the acquired url
    public int id;
    public String url;

    public String loginSuc;
    public String notLogin;

    // Whether no pop-up url has been cached yet
    public static boolean isEmpty(){
        // Parses the whole stored list on each call; true when parsing gives null or a list with
        // no entries.
        SPUtils spu = SPUtils.getInstance(MyApplication.getContext());
        List<NewUserCacheBean> newUserCacheBeans = GsonUtil.jsonToList(spu.getString("cache:dialog_new_user"), NewUserCacheBean.class);
        if (newUserCacheBeans == null || newUserCacheBeans.isEmpty()){
            return true;
        }
        return false;
    }

    // Store url and the corresponding id value
    public static void putById(String url, int id) {
        SPUtils spu = SPUtils.getInstance(MyApplication.getContext());
        List<NewUserCacheBean> newUserCacheBeans = GsonUtil.jsonToList(spu.getString("cache:dialog_new_user"), NewUserCacheBean.class);
        NewUserCacheBean newUserCacheBean = null;
        // Looks up an existing entry by url with TextUtils.equals, so two null urls also match;
        // repeated calls with the same url update that entry instead of appending another.
        for (NewUserCacheBean userCacheBean : newUserCacheBeans) {
            if (TextUtils.equals(url, userCacheBean.url)) {
                newUserCacheBean = userCacheBean;
                break;
            }
        }
        if (newUserCacheBean == null) {
            newUserCacheBean = new NewUserCacheBean(url);
            newUserCacheBeans.add(newUserCacheBean);
        }
        // The id is overwritten on every call, so the latest one wins; e.g. putById(u, 3) then
        // putById(u, 5) leaves id 5.
        newUserCacheBean.id = id;
        // Record the url under the current login state
        boolean isLogin = SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login");
        // Only the field for the current login state is set; the other keeps any earlier value, so
        // one entry can end up marked for both states.
        if (isLogin) {
            newUserCacheBean.loginSuc = url;
        }else {
            newUserCacheBean.notLogin = url;
        }
        // The whole list is written back as JSON, replacing the stored value.
        spu.put("cache:dialog_new_user", GsonUtil.GsonString(newUserCacheBeans));
    }

    public static void put(String url) {
        // Id 0 is the value isShowById treats as matching any stored id.
        putById(url, 0);
    }

    /**
     * True when an entry for url exists and is marked for the current login state; a nonzero id
     * must also equal the stored id. Example: after putById(u, 3) while logged in, isShowById(u,
     * 0) and isShowById(u, 3) are true and isShowById(u, 4) is false; after logging out all three
     * are false unless u was also put then.
     */
    public static boolean isShowById(String url, int id) {
        List<NewUserCacheBean> newUserCacheBeans = GsonUtil.jsonToList(SPUtils.getInstance(MyApplication.getContext()).getString("cache:dialog_new_user"), NewUserCacheBean.class);
        NewUserCacheBean newUserCacheBean = null;
        for (NewUserCacheBean userCacheBean : newUserCacheBeans) {
            if (TextUtils.equals(url, userCacheBean.url)) {
                newUserCacheBean = userCacheBean;
                break;
            }
        }
        boolean isLogin = SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login");
        if (isLogin) {
            return newUserCacheBean != null && (id == 0 ? !TextUtils.isEmpty(newUserCacheBean.loginSuc) : !TextUtils.isEmpty(newUserCacheBean.loginSuc) && id == newUserCacheBean.id);
        }else {
            return newUserCacheBean != null && (id == 0 ? !TextUtils.isEmpty(newUserCacheBean.notLogin) : !TextUtils.isEmpty(newUserCacheBean.notLogin) && id == newUserCacheBean.id);
        }
    }

    public static boolean isShow(String url) {
        return isShowById(url, 0);
    }

    /**
     * Private, so entries are created only by putById; it already marks the url for the current
     * login state, which putById then sets again.
     */
    private NewUserCacheBean(String url) {
        this.url = url;
        // Record the url under the current login state
        boolean isLogin = SPUtils.getInstance(MyApplication.getContext(), "login_info").getBoolean("cache:is_login");
        if (isLogin) {
            this.loginSuc = url;
        }else {
            this.notLogin = url;
        }
    }
}
