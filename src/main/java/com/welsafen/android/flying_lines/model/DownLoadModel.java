/*
 * Checks and starts book downloads and unlocks chapters in bulk, either for one book by int id or
 * for several books given as one String. Each method creates ApiServices for AppConfig.IP_ADDRESS,
 * applies lt, runs on a new thread and delivers to callback on the main thread. Calling a check
 * method before the matching download method is up to the caller, because nothing here enforces
 * that order.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.UnlockChaptersBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DownLoadModel {

    /**
     * Checks a single book; batchDownloadCheck returns the same CheckDownloadBean type for several
     * books.
     */
    public void checkDownload(int bookId, LifecycleTransformer<CheckDownloadBean> lt,
                               ApiCallback<CheckDownloadBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).checkDownload(bookId)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Replies with a plain BaseBean rather than the CheckDownloadBean that the check returns.
     */
    public void toDownload(int bookId, LifecycleTransformer<BaseBean> lt,
                          ApiCallback<BaseBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).toDownload(bookId)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * chapterIdsList is passed on as a List, so its order and any duplicates reach the endpoint
     * unchanged, and an empty list is not rejected here.
     */
    public void unlockChapters(int bookId, List<Integer> chapterIdsList, LifecycleTransformer<UnlockChaptersBean> lt,
                           ApiCallback<UnlockChaptersBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).unlockChapters(bookId, chapterIdsList)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * bookIds is one String, so the caller decides how the ids are joined.
     */
    public void batchDownloadCheck(String bookIds, LifecycleTransformer<CheckDownloadBean> lt, ApiCallback<CheckDownloadBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .batchDownloadCheck(bookIds)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Takes the same bookIds String as batchDownloadCheck but replies with only a BaseBean.
     */
    public void batchDownload(String bookIds, LifecycleTransformer<BaseBean> lt, ApiCallback<BaseBean> callback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .batchDownload(bookIds)
                .compose(lt).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
