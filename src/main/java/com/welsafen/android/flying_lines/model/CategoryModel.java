/*
 * Sends the category, tag and filter requests and hands each result to the caller asynchronously
 * instead of returning it. Every method builds ApiServices from ApiClient for
 * AppConfig.IP_ADDRESS, applies the caller's lifecycle transformer, subscribes on a new thread,
 * and delivers the response or error to the ApiCallback on the Android main thread. The class
 * keeps no state, so its calls are independent and can be made in any order.
 */
package com.welsafen.android.flying_lines.model;

import android.text.TextUtils;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.CategoryTagBean;
import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
import com.welsafen.android.flying_lines.bean.NovelFilterConditionBean;
import com.welsafen.android.flying_lines.bean.requestbody.Base.BaseListRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CategoryModel {

    /**
     * Takes no request arguments; the CategoryTagBean reaches callback on the main thread, and
     * nothing is delivered once lt has ended the stream.
     */
    public void getNovelCategories(LifecycleTransformer<CategoryTagBean> lt, ApiCallback<CategoryTagBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getNovelCategories()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Forwards body, tag and page unchanged and adds a fixed 0 as the fourth argument; page
     * numbering is left to the endpoint.
     */
    public void getNovelByTag(BaseListRe body, int tag, int page, LifecycleTransformer<CategoryTagBookBean> lt, ApiCallback<CategoryTagBookBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getNovelByTag(body,tag,page,0)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Picks one of four endpoint variants by whether startS and endS are empty, and
     * TextUtils.isEmpty treats null and an empty string alike. The four conditions cover every
     * combination, so each call sends exactly one request.
     */
    public void getNovelByCategory(BaseListRe body, int type, int tag, String startS, String endS, LifecycleTransformer<CategoryTagBookBean> lt, ApiCallback<CategoryTagBookBean> callback) {
        if (TextUtils.isEmpty(startS) && TextUtils.isEmpty(endS)){
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getNovelByCategory(body,type,tag,0)
                    .compose(lt).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        }else if (TextUtils.isEmpty(startS) && !TextUtils.isEmpty(endS)){
            // Only endS is set, and it becomes the last argument of getNovelByCategoryS; for
            // example, startS null and endS "10" send getNovelByCategoryS(body, type, tag, 0,
            // "10").
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getNovelByCategoryS(body,type,tag,0,endS)
                    .compose(lt).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        }else if (!TextUtils.isEmpty(startS) && TextUtils.isEmpty(endS)){
            // Only startS is set, and it is passed alone to getNovelByCategoryE; startS "5" with
            // endS "" sends getNovelByCategoryE(body, type, tag, 0, "5").
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getNovelByCategoryE(body,type,tag,0,startS)
                    .compose(lt).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        }else if (!TextUtils.isEmpty(startS) && !TextUtils.isEmpty(endS)){
            // Both values are set, and startS comes before endS in the argument list.
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getNovelByCategoryEs(body,type,tag,0, startS, endS)
                    .compose(lt).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        }
    }

    /**
     * Calls queryNovelFilterConditionList, whose name differs from this method's; the result is a
     * NovelFilterConditionBean.
     */
    public void queryNovelFilterCondition(LifecycleTransformer<NovelFilterConditionBean> lt, ApiCallback<NovelFilterConditionBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).queryNovelFilterConditionList()
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
