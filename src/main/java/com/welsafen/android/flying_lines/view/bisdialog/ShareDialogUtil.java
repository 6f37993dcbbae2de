/*
 * Fetches a share link for a book and, on a successful reply, opens a bottom sheet whose three
 * buttons share that link to Facebook, Twitter or Pinterest, logging a "share" analytics event for
 * each. The request runs on a new thread and its result is handled on the main thread. One shared
 * instance keeps the Facebook CallbackManager created on the last Facebook tap. The hosting
 * activity must forward its onActivityResult here so the Facebook share callbacks can run.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.ShareInfoBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.OSUtils;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;

//分享内容 弹出框
public class ShareDialogUtil {
    /**
     * Shared so that callbackManager survives between the Facebook tap and the activity result.
     */
    private static ShareDialogUtil ourInstance;

    public static ShareDialogUtil getInstance(){
        if(ourInstance==null){
            ourInstance=new ShareDialogUtil();
        }
        return ourInstance;
    }

    private CallbackManager callbackManager;//回调

    /**
     * Passes results to the Facebook callback manager when one exists; it always returns false, so
     * callers cannot use it to tell whether the result was consumed.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data){
        if(callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Requests the share path for bookId; a failure is shown as a toast with the error text, and a
     * success goes to handleShareInfo.
     */
    public void showShareDialog(FragmentActivity context, int bookId){//分享 图标
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).getSharePath(bookId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object model) {
                       handleShareInfo((ShareInfoBean) model);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    protected void handleShareInfo(ShareInfoBean model){
                        if(model==null){
                            return;
                        }
                        // A non-200 status shows the message and does not open the sheet.
                        // getData() is used without a null check.
                        if(model.getStatus() != 200){
                            ToastUtil.show(MyApplication.getContext(),model.getMessage());
                            return;
                        }

                        // The sheet opens only if DialogUtil returns a dialog, and its buttons are
                        // then wired to the returned link.
                        Dialog dialog = DialogUtil.showBottomDialog(context, R.layout.custom_fragment_share_view);
                        if(dialog != null){
                            onShareClick(context,dialog,model.getData().getUrl());
                        }
                    }
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onFailure(String s, int errCode) {
                        ToastUtil.show(MyApplication.getContext(),s);
                    }
                });

    }

    /**
     * All three buttons use the same url. An empty url makes the Facebook and Pinterest buttons do
     * nothing, while Twitter still logs its event and closes the sheet.
     */
    private void onShareClick( FragmentActivity context, Dialog dialog,String url){//分享按钮点击事件
        ImageView ivShareFacebook = dialog.findViewById(R.id.iv_share_facebook);
        ImageView ivShareTwitter = dialog.findViewById(R.id.iv_share_twitter);
        ImageView ivSharePinterest = dialog.findViewById(R.id.iv_share_pinterest);
        ivShareFacebook.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(url)){
                // A fresh manager on each tap replaces the stored one, so onActivityResult feeds
                // only the latest share's callback.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog share = new ShareDialog(context);
                share.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>(){

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        ToastUtil.show(MyApplication.getContext(),"Success");
                        // Only a completed share closes the sheet; cancel and error just log.
                        if(dialog != null){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Logger.i("share facebook cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Logger.i("share facebook error:"+error.toString());
                    }
                });
                // The share dialog opens only if the device can show link content, but the
                // analytics event below is logged either way.
                if (share.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(url))
                            .build();
                    share.show(linkContent);
                }

                // The content type and item id are fixed strings for each network.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "facebook\u5206\u4eab");
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "\u5c0f\u8bf4\u9605\u8bfb");
                FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
            }

        });

        ivShareTwitter.setOnClickListener(v -> {//分享大推
            if(!TextUtils.isEmpty(url)){
                try {
                    // Opens the tweet composer with the link prefilled.
                    TweetComposer.Builder PQBuilder = new TweetComposer.Builder(context)
                            .url(new URL(url));
                    PQBuilder.show();

                } catch (MalformedURLException e) {
                    // A url that java.net.URL cannot parse is only printed; the event and the
                    // dismissal below still happen.
                    e.printStackTrace();

                }
            }
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "twitter\u5206\u4eab");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "\u5c0f\u8bf4\u9605\u8bfb");
            FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
            if(dialog != null){
                dialog.dismiss();
            }
        });

        ivSharePinterest.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(url)){
                // The chooser is limited to the Pinterest package, so the app must be installed;
                // otherwise a toast asks for it and no event is logged.
                if(OSUtils.checkInstall("com.pinterest")){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);

                    intent.setType("text/plain");

                    intent.putExtra(Intent.EXTRA_TEXT, url);

                    intent.setPackage("com.pinterest");

                    // Started for a result with request code 100, which arrives in the activity's
                    // onActivityResult.
                    context.startActivityForResult(Intent.createChooser(intent, ""),100);

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "pinterest\u5206\u4eab");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "\u5c0f\u8bf4\u9605\u8bfb");
                    FirebaseAnalytics.getInstance(context).logEvent("share", bundle);
                }else{
                    ToastUtil.show(MyApplication.getContext(),"Please install Pinterest");
                }

                // Closes the sheet whether or not Pinterest was installed, but only when there was
                // a url.
                if(dialog != null){
                    dialog.dismiss();
                }
            }

        });
    }
}
