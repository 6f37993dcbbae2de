/*
 * Loads and acts on lottery data for two draws: a general one and one offered on the reading page.
 * getLuckDrawData runs three requests one after another, keeps the first two results in instance
 * fields until the third arrives, then emits all three together. getReadLuckDrawData starts its
 * requests side by side with zip and merges the results into one ReadLuckDrawDataBean. Both read
 * the saved login flag, and for a logged-out user they put a default times bean in place of the
 * times request. The remaining methods are single requests with the same lifecycle binding,
 * background subscription and main-thread delivery.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
import com.welsafen.android.flying_lines.bean.LatestWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesBean;
import com.welsafen.android.flying_lines.bean.LotteryPrizesTagBean;
import com.welsafen.android.flying_lines.bean.LotteryUserTimesBean;
import com.welsafen.android.flying_lines.bean.MyWinningRecordsBean;
import com.welsafen.android.flying_lines.bean.ReadLuckDrawDataBean;
import com.welsafen.android.flying_lines.bean.requestbody.CategoryTagRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawModel {
    /**
     * Written by the first flatMap of getLuckDrawData and read by the last one. It holds the
     * records last received on this instance.
     */
    LatestWinningRecordsBean latestWinningRecordsBean;
    /**
     * Plays the same role for the prize list: set in the second flatMap and read when the final
     * array is built.
     */
    LotteryPrizesBean lotteryPrizesBean;

    /**
     * 获取抽奖数据
     */
    public void getLuckDrawData(LifecycleTransformer<Object> onCompleted, ApiCallback<Object> observer) {

        // The steps are chained with flatMap, so each request starts only after the previous one
        // emits. An error in any step ends the chain and goes to the callback without the later
        // requests being made.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .latestWinningRecords()
                .flatMap(new Function<LatestWinningRecordsBean, ObservableSource<LotteryPrizesBean>>() {
                    @Override
                    public ObservableSource<LotteryPrizesBean> apply(LatestWinningRecordsBean latestWinningRecordsBean) throws Exception {
                        // The field is qualified with LuckDrawModel.this because the parameter has
                        // the same name and would otherwise shadow it.
                        LuckDrawModel.this.latestWinningRecordsBean = latestWinningRecordsBean;
                        return ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                .lotteryPrizes();
                    }
                })
                .flatMap(new Function<LotteryPrizesBean, ObservableSource<LotteryUserTimesBean>>() {
                    @Override
                    public ObservableSource<LotteryUserTimesBean> apply(LotteryPrizesBean lotteryPrizesBean) throws Exception {
                        LuckDrawModel.this.lotteryPrizesBean = lotteryPrizesBean;
                        // The login flag is read from the "login_info" store on every call, so a
                        // login or logout between calls changes which branch runs.
                        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
                        if (sp.getBoolean("cache:is_login")) {
                            return ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                    .lotteryUserTimes();
                        } else {
                            // A logged-out user gets a freshly constructed LotteryUserTimesBean
                            // instead of a request. The chain still emits, and the callback
                            // receives a bean with default field values rather than no result.
                            return Observable.just(new LotteryUserTimesBean());
                        }
                    }
                })
                .flatMap(new Function<LotteryUserTimesBean, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<Object> apply(LotteryUserTimesBean lotteryUserTimesBean) throws Exception {
                        // The results are packed into an Object[] in fixed order: index 0 holds
                        // the latest winning records, 1 the prizes, 2 the user times. The callback
                        // must pick elements by this position. For a logged-out user, index 2 is
                        // the default bean from the branch above.
                        return Observable.just(new Object[]{latestWinningRecordsBean, lotteryPrizesBean, lotteryUserTimesBean});
                    }
                })
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 获取我的中奖纪录
     */
    public void getMyWinningRecords(int type, LifecycleTransformer<MyWinningRecordsBean> onCompleted, ApiCallback<MyWinningRecordsBean> observer) {
        // type 1 selects myWinningRecords. Any other value, including 0 or a negative number,
        // selects lotteryMyRecords, and both branches feed the same callback type.
        if (type == 1) {
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .myWinningRecords()
                    .compose(onCompleted)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .lotteryMyRecords()
                    .compose(onCompleted)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * 获取转发次数
     */
    public void getShareTimesAdd(LifecycleTransformer<LotteryUserTimesBean> onCompleted, ApiCallback<LotteryUserTimesBean> observer) {
        // The result comes back as a LotteryUserTimesBean, the same type getLuckDrawData uses for
        // its times slot.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .shareTimesAdd()
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 抽奖
     */
    public void activityLotteryDo(LifecycleTransformer<LotteryActivityDoBean> onCompleted, ApiCallback<LotteryActivityDoBean> observer) {
        // No local count of remaining times is checked before this request is sent.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .activityLotteryDo()
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 获取在阅读页抽奖信息
     */
    public void getReadLuckDrawData(LifecycleTransformer<ReadLuckDrawDataBean> onCompleted, ApiCallback<ReadLuckDrawDataBean> observer) {

        // Sources are added in the order: prize with books, user times, records. zip emits only
        // after each source has emitted once, and an error from any of them fails the whole
        // result.
        List<Observable<?>> list = new ArrayList<>();
        // The prize request is extended with a dependent book request, because the book query
        // needs the tag id that only the prize response provides.
        Observable<LotteryPrizesTagBean> lotteryPrizesObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryPrizeReading()
                .flatMap(lotteryPrizesBean -> {

                    CategoryTagRe re = new CategoryTagRe();
                    // If getActivity() returns null, this line throws a NullPointerException.
                    // flatMap turns that into an error, and the error reaches the callback through
                    // zip.
                    re.setTagId(lotteryPrizesBean.getActivity().getTagId());
                    re.setOrderType(1);
                    re.setType(0);
                    // The tag id is sent both inside the CategoryTagRe body and as a separate
                    // argument, along with the values 1 and 0.
                    Observable<CategoryTagBookBean> categoryTagBookBeanObservable = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                            .create(ApiServices.class)
                            .getNovelByTag(re, lotteryPrizesBean.getActivity().getTagId(), 1, 0);
                    // Observable.just wraps the prize bean already in hand, so it can be zipped
                    // with the pending book request into one emission.
                    List<Observable<?>> list1 = new ArrayList<>();
                    list1.add(Observable.just(lotteryPrizesBean));
                    list1.add(categoryTagBookBeanObservable);
                    return Observable.zip(list1, objs -> {
                        LotteryPrizesTagBean bean = new LotteryPrizesTagBean();
                        // Elements are matched by type rather than by index, so the order of list1
                        // does not affect which setter runs.
                        for (int i = 0; i < objs.length; i++) {
                            Object obj = objs[i];
                            if (obj instanceof LotteryPrizesBean) {
                                bean.setLotteryPrizesBean((LotteryPrizesBean) obj);
                            } else if (obj instanceof CategoryTagBookBean) {
                                bean.setCategoryTagBookBean((CategoryTagBookBean) obj);
                            }
                        }

                        return bean;
                    });
                });
        list.add(lotteryPrizesObservable);

        //阅读抽奖信息
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        // The check runs on the calling thread before any request starts, because the source list
        // is built before subscription.
        if (sp.getBoolean("cache:is_login")) {
            list.add(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                    .lotteryTimesReading());
        } else {
            // zip needs an emission from every source, so the default bean fills the times slot
            // and the zip still completes for a logged-out user.
            list.add(Observable.just(new LotteryUserTimesBean()));
        }


        //抽奖公告
        list.add(ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryRecords());

        // This zip subscribes on Schedulers.io() instead of a new thread, so its sources are
        // subscribed from the shared IO pool.
        Observable.zip(list, objs -> {
            ReadLuckDrawDataBean readLuckDrawDataBean = new ReadLuckDrawDataBean();
            // Worked case for a logged-out user: objs holds the LotteryPrizesTagBean, the default
            // LotteryUserTimesBean and the records result, and the loop stores the first two
            // through their setters. The third is stored only if it is a LatestWinningRecordsBean,
            // because an element of any other type matches no branch.
            for (int i = 0; i < objs.length; i++) {
                Object obj = objs[i];
                if (obj instanceof LotteryPrizesTagBean) {
                    readLuckDrawDataBean.setLotteryPrizesTagBean((LotteryPrizesTagBean) obj);
                } else if (obj instanceof LotteryUserTimesBean) {
                    readLuckDrawDataBean.setLotteryUserTimesBean((LotteryUserTimesBean) obj);
                } else if (obj instanceof LatestWinningRecordsBean) {
                    readLuckDrawDataBean.setLatestWinningRecordsBean((LatestWinningRecordsBean) obj);
                }
            }
            return readLuckDrawDataBean;
        }).compose(onCompleted).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 阅读获取转发次数
     */
    public void getReadShareTimesAdd(LifecycleTransformer<LotteryUserTimesBean> onCompleted, ApiCallback<LotteryUserTimesBean> observer) {
        // Reading-page counterpart of getShareTimesAdd. It calls lotteryReadingAdd and returns the
        // same LotteryUserTimesBean type.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryReadingAdd()
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 阅读抽奖
     */
    public void getLotteryDoReading(LifecycleTransformer<LotteryActivityDoBean> onCompleted, ApiCallback<LotteryActivityDoBean> observer) {
        // Reading-page counterpart of activityLotteryDo, sharing its LotteryActivityDoBean result
        // type.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                .lotteryDoReading()
                .compose(onCompleted)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
