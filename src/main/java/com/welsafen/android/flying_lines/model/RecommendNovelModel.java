/*
 * Fetches recommended novels and the opening chapters of a book from the ApiServices backend at
 * AppConfig.IP_ADDRESS, handing each result to the caller's ApiCallback. Every method builds a
 * service observable, binds it to the caller's lifecycle transformer, starts the request off the
 * main thread and delivers the result on the Android main thread. The class holds no fields, so
 * calls are independent and can be made in any order.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.google.gson.Gson;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ChapterContentBean;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecommendNovelModel {

    /**
     * page is forwarded unchanged to recommendBooks. compose lets the lifecycle transformer end
     * the stream when the bound lifecycle ends. subscribeOn(Schedulers.newThread()) starts the
     * request on a fresh thread. observeOn makes apiCallback run on the main thread, where views
     * can be touched.
     */
    public void getRecommendBooks(int page, LifecycleTransformer<RecommendNovelsBean> lifecycleTransformer, ApiCallback<RecommendNovelsBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).recommendBooks(page)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Same pipeline as getRecommendBooks, but for the recommendBooksV2 endpoint, which takes no
     * page argument.
     */
    public void getRecommendBooksV2(LifecycleTransformer<RecommendNovelsBean> lifecycleTransformer, ApiCallback<RecommendNovelsBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).recommendBooksV2()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Loads chapters 1 to 3 of bookId as three separate requests and returns them together as one
     * list, so apiCallback gets either all three chapters or an error.
     */
    public void getReadContent(String bookId, LifecycleTransformer<List<ChapterContentBean>> lifecycleTransformer, ApiCallback<List<ChapterContentBean>> apiCallback) {

        // The token is read once from the login_info preferences under cache:token and shared by
        // all three requests.
        String token = SPUtils.getInstance(MyApplication.getContext(), "login_info").getString("cache:token");
        List<Observable<ChapterContentBean>> observables = new ArrayList<>();
        // Each pass posts a JSON body such as
        // {"currentChapterNumber":2,"novelId":bookId,"pageReadingProgress":0}. A new map per pass
        // keeps the three bodies independent of each other.
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("currentChapterNumber", i);
            map.put("novelId", bookId);
            map.put("pageReadingProgress", 0);
            //这里我们建立RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
            Observable<ChapterContentBean> observable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getReadContent(requestBody,token);
            observables.add(observable);
        }
        // zip waits until every source has emitted, then calls apply once with the results in
        // source order, so objects[0] is chapter 1. If any request fails, or apply throws (for
        // example when getData() returns null), the zipped stream errors and no list is delivered.
        Observable.zip(observables, new Function<Object[], List<ChapterContentBean>>() {
                    @Override
                    public List<ChapterContentBean> apply(Object[] objects) throws Exception {
                        List<ChapterContentBean> list = new ArrayList<>();
                        for (int i = 0; i < objects.length; i++) {
                            ChapterContentBean bean = (ChapterContentBean) objects[i];
                            // Each chapter's content is passed through StringUtils.readerContent
                            // together with the response's nowTime. The result is written back
                            // into the same bean before the bean is added to the list.
                            String result = StringUtils.readerContent(bean.getData().getContent(), bean.getData().getNowTime());
                            bean.getData().setContent(result);
                            list.add(bean);
                        }
                        return list;
                    }
                }).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
