/*
 * Reads and changes a chapter's automatic-unlock status on the server and sends chapter unlock
 * requests, each as a one-shot asynchronous call. Each method builds the service for
 * AppConfig.IP_ADDRESS, binds the stream to lt, runs the request on a new thread and passes the
 * result to callback on the main thread.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.ChapterAutoUnLockStatusBean;
import com.welsafen.android.flying_lines.bean.UnLockChapterSuc;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChapterLockModel {

    /**
     * Passes bookId and chapterId straight through; the status arrives as a
     * ChapterAutoUnLockStatusBean on the main thread.
     */
    public void getChapterAutoStatus(int bookId,String chapterId,
                                     LifecycleTransformer<ChapterAutoUnLockStatusBean> lt,
                                     ApiCallback<ChapterAutoUnLockStatusBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getChapterAutoStatus(bookId,chapterId).compose(lt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Takes the same arguments as getChapterAutoStatus and sends no desired value, so the
     * resulting status is whatever the server returns in the bean.
     */
    public void setChapterAutoStatus(int bookId,String chapterId,
                                     LifecycleTransformer<ChapterAutoUnLockStatusBean> lt,
                                     ApiCallback<ChapterAutoUnLockStatusBean> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).setChapterAutoStatus(bookId,chapterId).compose(lt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * The parameter order is chapterId then bookId, the reverse of the status methods. unlockCount
     * is a String, and a fixed 1 is sent between type and unlockCount.
     */
    public void goToUnlockChapter(int chapterId,int bookId,int type,String unlockCount,
                                  LifecycleTransformer<UnLockChapterSuc> lt,
                                  ApiCallback<UnLockChapterSuc> callback){
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).goToUnlockChapter(chapterId,bookId,
                type,1,unlockCount).compose(lt)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

}
