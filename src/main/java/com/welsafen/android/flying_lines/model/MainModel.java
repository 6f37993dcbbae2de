/*
 * Wraps the app's main-screen network calls in one-line methods that a presenter calls with a
 * lifecycle transformer and a callback. Each method gets the ApiServices proxy from ApiClient for
 * AppConfig.IP_ADDRESS, calls one endpoint, binds the resulting Observable to the caller's
 * lifecycle, subscribes on a new thread and delivers results on the Android main thread. The class
 * keeps no fields, so calls share no state and can be made in any order. getMainDialog is the one
 * method that runs several requests: it zips five of them and merges their replies into a single
 * MainDialogBean.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.ActivityBoxListBean;
import com.welsafen.android.flying_lines.bean.ActivityPopupBean;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.bean.FloatWindowBean;
import com.welsafen.android.flying_lines.bean.GiftRewardBean;
import com.welsafen.android.flying_lines.bean.GiftShowBean;
import com.welsafen.android.flying_lines.bean.HomeActivityDoBean;
import com.welsafen.android.flying_lines.bean.IndexSignIn;
import com.welsafen.android.flying_lines.bean.MainDialogBean;
import com.welsafen.android.flying_lines.bean.NewUserGiftBean;
import com.welsafen.android.flying_lines.bean.PayDefaultTab;
import com.welsafen.android.flying_lines.bean.SinglesAwardBoxBean;
import com.welsafen.android.flying_lines.bean.TurkeyRecordBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UpdateRewardsBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IMainView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Each method returns void, so replies and errors reach the caller only through the callback it
 * passes, and only the lifecycle transformer can stop a request early.
 */
public class MainModel {
    /**
     * This is the pipeline the single-request methods share. compose applies the caller's
     * lifecycle transformer, so the stream ends when the bound lifecycle event arrives and a late
     * reply never reaches a finished screen. subscribeOn(Schedulers.newThread()) starts the
     * request on a thread created for this subscription. observeOn(AndroidSchedulers.mainThread())
     * comes last, so apiCallback's methods run on the UI thread. usrId is forwarded unchanged,
     * with no null or empty check.
     */
    public void getGift(String usrId, LifecycleTransformer<GiftShowBean> lifecycleTransformer, ApiCallback<GiftShowBean> apiCallback) {
        // Every method in this class sends its request to the same base address,
        // AppConfig.IP_ADDRESS.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getGift(usrId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getGiftReward(String usrId, LifecycleTransformer<GiftRewardBean> lifecycleTransformer, ApiCallback<GiftRewardBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getGiftReward(usrId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }


    /**
     * activityId and platform are forwarded unchanged, in the order the endpoint declares them.
     */
    public void getActivityPopup(String activityId, String platform, LifecycleTransformer<ActivityPopupBean> lifecycleTransformer, ApiCallback<ActivityPopupBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getActivityPopup(activityId, platform)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * status is sent as a plain int with no range check here. The reply is typed as the shared
     * BaseBean rather than a dedicated bean.
     */
    public void activityNotify(String usrId, int status, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .activityNotify(usrId, status)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Nothing here remembers earlier calls, so sending the same userId and token twice makes two
     * separate requests.
     */
    public void addFirebaseToken(String userId, String token, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addFirebaseToken(userId, token)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The same endpoint is also one of the five sources zipped in getMainDialog, so calling both
     * sends the request twice.
     */
    public void indexSignIn(LifecycleTransformer<IndexSignIn> lifecycleTransformer, ApiCallback<IndexSignIn> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .indexSignIn()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(apiCallback);
    }

    public void addOpenRecord(LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addOpenRecord()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getActivityFloatingWindow(LifecycleTransformer<FloatWindowBean> lifecycleTransformer, ApiCallback<FloatWindowBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getActivityFloatingWindow()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * This endpoint is also zipped in getMainDialog, where its reply fills the ActivityBoxListBean
     * slot.
     */
    public void getActivityBoxList(LifecycleTransformer<ActivityBoxListBean> lifecycleTransformer, ApiCallback<ActivityBoxListBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getActivityBoxList()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * id is forwarded unchanged. The reply type HomeActivityDoBean differs from the list type that
     * getActivityBoxList returns.
     */
    public void doActivityBox(String id, LifecycleTransformer<HomeActivityDoBean> lifecycleTransformer, ApiCallback<HomeActivityDoBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .doActivityBox(id)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void updateReward(LifecycleTransformer<UpdateRewardsBean> lifecycleTransformer, ApiCallback<UpdateRewardsBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .updateReward()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The caller builds the RequestBody, including its content type, and this method sends it as
     * is.
     */
    public void bindUserSource(RequestBody body, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .bindUserSource(body)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getPayDefaultTab(LifecycleTransformer<PayDefaultTab> lifecycleTransformer, ApiCallback<PayDefaultTab> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getPayDefaultTab()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    public void getNewUserGiftDialog(LifecycleTransformer<NewUserGiftBean> lifecycleTransformer, ApiCallback<NewUserGiftBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNewUserGiftDialog()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * The endpoint called is turkeyUnClaimed, not one named after this method, and its reply is
     * delivered as a TurkeyRecordBean.
     */
    public void getTurkeyRecord(LifecycleTransformer<TurkeyRecordBean> lifecycleTransformer, ApiCallback<TurkeyRecordBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .turkeyUnClaimed()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * Sends five requests as one unit and delivers a single MainDialogBean. Observable.zip calls
     * the combiner only after every source has emitted, so the callback hears nothing until the
     * slowest request answers. If any request fails, the zipped stream errors and apiCallback gets
     * onError instead of a partial bean. The transformer is applied after zip, so ending the
     * lifecycle disposes the zip and all five inner subscriptions with it.
     */
    public void getMainDialog(LifecycleTransformer<MainDialogBean> lifecycleTransformer, ApiCallback<MainDialogBean> apiCallback) {
        // The list is typed Observable<?> because the five sources emit different bean types, so
        // the combiner sees each reply only as an Object.
        List<Observable<?>> list = new ArrayList<>();


        // These sources have no scheduler calls of their own. They are subscribed through the zip,
        // whose subscribeOn below moves that subscription onto a new thread.
        Observable<NewUserGiftBean> getNewUserGiftDialog = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNewUserGiftDialog();
        Observable<ActivityBoxListBean> getActivityBoxList = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getActivityBoxList();
        Observable<CustomUpdateBean> getUpdateInfo = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUpdateInfo();
        Observable<IndexSignIn> indexSignIn = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .indexSignIn();
        Observable<SinglesAwardBoxBean> singlesAwardBox = ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .singlesAwardBox();

        // The order of these adds sets the order of the combiner's objects array. For example,
        // objects[2] is the CustomUpdateBean. The combiner matches by type, not index, so
        // reordering the adds still routes each reply to the same setter.
        list.add(getNewUserGiftDialog);
        list.add(getActivityBoxList);
        list.add(getUpdateInfo);
        list.add(indexSignIn);
        list.add(singlesAwardBox);

        // Combine all responses into one dialog bean by their types
        Observable.zip(list, (Function<Object[], MainDialogBean>) objects -> {
            // A fresh bean is built for each zipped tuple, so nothing from one emission carries
            // into the next.
            MainDialogBean mainDialogBean = new MainDialogBean();
            // Each element is routed by its runtime type. An element matching none of the five
            // types is skipped and leaves its field unset, and if two elements shared a type, the
            // later one in the array would overwrite the earlier.
            for (Object object : objects) {
                if (object instanceof NewUserGiftBean) {
                    mainDialogBean.setNewUserGiftBean((NewUserGiftBean) object);
                } else if (object instanceof ActivityBoxListBean) {
                    mainDialogBean.setActivityBoxListBean((ActivityBoxListBean) object);
                } else if (object instanceof CustomUpdateBean) {
                    mainDialogBean.setCustomUpdateBean((CustomUpdateBean) object);
                } else if (object instanceof IndexSignIn) {
                    mainDialogBean.setIndexSignIn((IndexSignIn) object);
                } else if (object instanceof SinglesAwardBoxBean) {
                    mainDialogBean.setSinglesAwardBoxBean((SinglesAwardBoxBean) object);
                }
            }
            // The status is set to 200 unconditionally. The five replies' own statuses are not
            // inspected here, so the combined bean reports 200 whatever they contained.
            mainDialogBean.setStatus(200);
            return mainDialogBean;
        }).compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //获取未读消息
    public void getUnreadMessage(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer, BaseGeneralPresenter<IMainView>.GeneralApiCallback<UnreadMessageBean> generalApiCallback) {
        // The subscriber here is a GeneralApiCallback, an inner class of BaseGeneralPresenter.
        // Each instance therefore belongs to one presenter for IMainView. Threading and lifecycle
        // handling match the methods above.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUnreadMessage()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    //get用户信息
    public void getUsre(String userId, LifecycleTransformer<UserInfoBean> lifecycleTransformer, BaseGeneralPresenter<IMainView>.GeneralApiCallback<UserInfoBean> generalApiCallback) {
        // Sends userId to the getUser endpoint. MsgModel.getUser calls the same endpoint but
        // accepts a plain ApiCallback instead.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUser(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

}
