/*
 * Loads and edits the user's own profile content: their comments and replies, their likes, and
 * deletion of a comment reply. Each method builds a new ApiServices at AppConfig.IP_ADDRESS and
 * sends the request object or ids along with the caller's header token. It runs the request on a
 * new thread and delivers the bean to the ApiCallback on the main thread. The caller's
 * LifecycleTransformer ends the stream when its lifecycle ends.
 */
package com.welsafen.android.flying_lines.model;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.MyCommentReplyBean;
import com.welsafen.android.flying_lines.bean.MylikesBean;
import com.welsafen.android.flying_lines.bean.requestbody.CommentReplyRe;
import com.welsafen.android.flying_lines.bean.requestbody.MyLikesRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProfileModel {
    /**
     * The CommentReplyRe object is passed as is; any fields it needs must be set by the caller
     * before this call.
     */
    public void getMyComments(CommentReplyRe commentReplyRe, String headToken, LifecycleTransformer<MyCommentReplyBean> lifecycle, ApiCallback<MyCommentReplyBean> callback) {
        ApiServices mService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        mService.getMyComments(commentReplyRe, headToken)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }  public void getMyLikes(MyLikesRe myLikesRe, String headToken, LifecycleTransformer<MylikesBean> lifecycle, ApiCallback<MylikesBean> callback) {
        // Same flow as getMyComments, with a MyLikesRe request and a MylikesBean result.
        ApiServices mService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        mService.getMyLikes(myLikesRe, headToken)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Both ids are ints passed in the order commentId then commentDisplayId; swapping them
     * compiles but sends different values.
     */
    public void deleteCommentReply(int commentId, int commentDisplayId, String headerToken, LifecycleTransformer<BaseBean> lifecycle, ApiCallback<BaseBean> callback) {
        ApiServices mService = ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class);

        mService.deleteCommentReply(commentId, commentDisplayId, headerToken)
                .compose(lifecycle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
