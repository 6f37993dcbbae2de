/*
 * Wraps two server calls for reading preferences: fetching the category list and saving the tags
 * the user chose. Both use the same pattern: a service client per call, lifecycle binding through
 * the given transformer, work on a new thread and delivery on the main thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CategoryBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class LikeModel {
    /**
     * 获取书籍分类列表
     */
    public void getCategories(LifecycleTransformer<CategoryBean> onCompleted, ApiCallback<CategoryBean> observer) {
        // No token is sent, so the category list is requested without user credentials.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .getCategories()
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 设置用户喜欢标签
     *
     * @param body  requestbody
     */
    public void setUserLikeTag(RequestBody body, int type, String token, LifecycleTransformer<BaseBean> onCompleted, ApiCallback<BaseBean> observer) {
        // The caller builds the request body, and it is sent unchanged together with type and
        // token. The callback receives the server's BaseBean reply.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .setUserLikeTag(body, type, token)
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
