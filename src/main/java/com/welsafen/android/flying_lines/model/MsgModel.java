/*
 * Gathers the message-screen network calls, each a single request whose reply goes to a callback
 * the caller supplies. Each method gets the ApiServices proxy for AppConfig.IP_ADDRESS, calls one
 * endpoint, applies the caller's lifecycle transformer and delivers results on the Android main
 * thread. The first group of methods takes a plain ApiCallback and subscribes on
 * Schedulers.newThread(). In the later group, the first ten methods take a presenter-bound
 * GeneralApiCallback and subscribe on Schedulers.io(), while getSystem, getNotes, UpDateSystem,
 * SendOutService and getUser use newThread. No fields are kept, so calls share no state and need
 * no particular order.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.InboxBean;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.LikeToMeBean;
import com.welsafen.android.flying_lines.bean.LikesBean;
import com.welsafen.android.flying_lines.bean.MentionToMeBean;
import com.welsafen.android.flying_lines.bean.MentionsToMeBean;
import com.welsafen.android.flying_lines.bean.MsgBean;
import com.welsafen.android.flying_lines.bean.MsgVoteBean;
import com.welsafen.android.flying_lines.bean.NotReadCountBean;
import com.welsafen.android.flying_lines.bean.ServiceBean;
import com.welsafen.android.flying_lines.bean.ServiceFeedbackBean;
import com.welsafen.android.flying_lines.bean.SystemBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.ILikeToMeView;
import com.welsafen.android.flying_lines.view.iview.IMentionsToMeView;
import com.welsafen.android.flying_lines.view.iview.IMsgView;
import com.welsafen.android.flying_lines.view.iview.IServiceView;
import com.welsafen.android.flying_lines.view.iview.ISystemView;
import com.welsafen.android.flying_lines.view.iview.NotificationsToMeView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

/**
 * Each method returns void, so results and errors arrive only through the callback, and only the
 * lifecycle transformer can cut a request short.
 */
public class MsgModel {
    //获取us消息
    public void getMessages(String userId, LifecycleTransformer<MsgBean> lifecycleTransformer, ApiCallback<MsgBean> apiCallback) {
        // compose binds the endpoint's Observable to the caller's lifecycle.
        // subscribeOn(Schedulers.newThread()) starts the request on a thread created for this
        // subscription. observeOn(AndroidSchedulers.mainThread()) makes every apiCallback method
        // run on the UI thread. userId is forwarded unchanged, with no null check.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getMessages(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //获取us消息投票
    public void getMessagesVote(String userId, LifecycleTransformer<MsgVoteBean> lifecycleTransformer, ApiCallback<MsgVoteBean> apiCallback) {
        // This has the same shape as getMessages but replies with a MsgVoteBean. Calling both with
        // one userId makes two independent requests.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getMessagesVote(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //获取赞我用的
    public void getLikeToMe(String userId, LifecycleTransformer<LikeToMeBean> lifecycleTransformer, ApiCallback<LikeToMeBean> apiCallback) {
        // userId goes to getLikeToMe as given, and the reply arrives as a LikeToMeBean on the main
        // thread.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getLikeToMe(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //获取艾特我的
    public void getMentionsToMe(String userId, LifecycleTransformer<MentionToMeBean> lifecycleTransformer, ApiCallback<MentionToMeBean> apiCallback) {
        // The endpoint called is getAtToMe, not one named after this method, and its reply arrives
        // as a MentionToMeBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getAtToMe(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //更新赞我的阅读状态
    public void updateLikeReadState(String userId, String readIds, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        // readIds is passed as a single String exactly as the caller formatted it. This method
        // neither splits nor validates it.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .updateLikeReadState(userId, readIds)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //更新评论我的阅读状态
    public void updateCommentReadState(String userId, String readIds, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        // Works like updateLikeReadState but targets the comment endpoint, forwarding userId and
        // readIds unchecked.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .updateCommentReadState(userId, readIds)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //获取推送未读数量
    public void getNotReadCount(String userId, LifecycleTransformer<NotReadCountBean> lifecycleTransformer, ApiCallback<NotReadCountBean> apiCallback) {
        // The reply type is NotReadCountBean, which differs from the UnreadMessageBean used by the
        // unread methods further down. A callback for one cannot be passed to the other.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNotReadCount(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //更改com消息类型为已读
    public void toReadMgs(String type, LifecycleTransformer<BaseBean> lifecycleTransformer, ApiCallback<BaseBean> apiCallback) {
        // type is the only input and is forwarded as given. Which values are accepted is decided
        // by the endpoint.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .toReadMgs(type)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //以下是新消息模块


    public void getInbox(LifecycleTransformer<InboxBean> lifecycleTransformer, BaseGeneralPresenter<IMsgView>.GeneralApiCallback<InboxBean> generalApiCallback) {
        // From here the subscription runs on Schedulers.io(), which reuses threads from a pool
        // meant for blocking I/O instead of creating one per call as newThread does. The
        // subscriber is a GeneralApiCallback, an inner class of BaseGeneralPresenter, so each
        // instance belongs to one presenter, here for IMsgView.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getInbox()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getUnreadMessageGe(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer, BaseGeneralPresenter<IMsgView>.GeneralApiCallback<UnreadMessageBean> generalApiCallback) {
        // Calls the getUnreadMessage endpoint with the fixed argument 1, whereas getUnreadMessage
        // below calls its no-argument form. Both deliver an UnreadMessageBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUnreadMessage(1)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getUnreadMessage(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer, BaseGeneralPresenter<IMsgView>.GeneralApiCallback<UnreadMessageBean> generalApiCallback) {
        // This uses the same endpoint and reply type as getUnread below. The two differ only in
        // the view type of the presenter that owns the callback.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUnreadMessage()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getUnread(LifecycleTransformer<UnreadMessageBean> lifecycleTransformer, BaseGeneralPresenter<NotificationsToMeView>.GeneralApiCallback<UnreadMessageBean> generalApiCallback) {
        // The body matches getUnreadMessage, but a separate method is needed because the
        // callback's enclosing presenter type is part of the parameter type.
        // BaseGeneralPresenter<NotificationsToMeView> callbacks cannot be passed where IMsgView
        // ones are expected.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUnreadMessage()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getReadInbox(LifecycleTransformer<InboxReadBean> lifecycleTransformer, BaseGeneralPresenter<IMsgView>.GeneralApiCallback<InboxReadBean> generalApiCallback) {
        // The method name and endpoint name differ in word order. This calls getInboxRead and
        // delivers an InboxReadBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getInboxRead()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void showLikes(RequestBody requestBody, LifecycleTransformer<LikesBean> lifecycleTransformer, BaseGeneralPresenter<ILikeToMeView>.GeneralApiCallback<LikesBean> generalApiCallback) {
        // The caller builds requestBody, and it is sent unchanged to showLikes for an
        // ILikeToMeView presenter.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .showLikes(requestBody)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void updateLikes(LifecycleTransformer<InboxReadBean> lifecycleTransformer, BaseGeneralPresenter<ILikeToMeView>.GeneralApiCallback<InboxReadBean> generalApiCallback) {
        // Calls the getUpdateLikes endpoint. The reply has the same InboxReadBean type that
        // getReadInbox, updateMentions, UpDateSystem and SendOutService deliver.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUpdateLikes()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getMentions(RequestBody requestBody, LifecycleTransformer<MentionsToMeBean> lifecycleTransformer, BaseGeneralPresenter<IMentionsToMeView>.GeneralApiCallback<MentionsToMeBean> generalApiCallback) {
        // requestBody is forwarded unchanged, and the reply goes to a callback owned by an
        // IMentionsToMeView presenter.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getMentions(requestBody)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void updateMentions(LifecycleTransformer<InboxReadBean> lifecycleTransformer, BaseGeneralPresenter<IMentionsToMeView>.GeneralApiCallback<InboxReadBean> generalApiCallback) {
        // Takes no request data and uses a callback for the same IMentionsToMeView presenter type
        // as getMentions, replying with an InboxReadBean.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .updateMentions()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getService(RequestBody requestBody, LifecycleTransformer<ServiceBean> lifecycleTransformer, BaseGeneralPresenter<IServiceView>.GeneralApiCallback<ServiceBean> generalApiCallback) {
        // This is the same io-scheduled pipeline, here serving an IServiceView presenter with a
        // caller-built requestBody.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getService(requestBody)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getSystem(RequestBody requestBody, LifecycleTransformer<SystemBean> lifecycleTransformer, BaseGeneralPresenter<ISystemView>.GeneralApiCallback<SystemBean> generalApiCallback) {
        // It takes a GeneralApiCallback like the methods above, but subscribes on
        // Schedulers.newThread(), so each call starts on a newly created thread.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getSystem(requestBody)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(generalApiCallback);
    }

    public void getNotes(int page, LifecycleTransformer<ServiceFeedbackBean> lifecycleTransformer, ApiCallback<ServiceFeedbackBean> apiCallback) {
        // page is forwarded unchanged, and nothing here checks it for zero or negative values. The
        // callback is a plain ApiCallback rather than a presenter-bound one.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getNotes(page)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }


    /**
     * Takes no inputs, calls the endpoint of the same name, and delivers an InboxReadBean.
     */
    public void UpDateSystem(LifecycleTransformer<InboxReadBean> lifecycleTransformer, ApiCallback<InboxReadBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .UpDateSystem()
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    /**
     * requestBody is sent exactly as the caller built it. The InboxReadBean reply reaches
     * apiCallback on the main thread.
     */
    public void SendOutService(RequestBody requestBody, LifecycleTransformer<InboxReadBean> lifecycleTransformer, ApiCallback<InboxReadBean> apiCallback) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .SendOutService(requestBody)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }

    //获取用户信息
    public void getUser(String userId, LifecycleTransformer<UserInfoBean> lifecycleTransformer, ApiCallback<UserInfoBean> apiCallback) {
        // Calls the same getUser endpoint as MainModel.getUsre, but accepts any
        // ApiCallback<UserInfoBean>. It can therefore serve callers that are not tied to a
        // BaseGeneralPresenter.
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getUser(userId)
                .compose(lifecycleTransformer)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiCallback);
    }
}
