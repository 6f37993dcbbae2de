/*
 * Bridges JavaScript in an AgentWeb page to native actions: each public method is exposed with
 * @JavascriptInterface and takes one JSON string, from which some read parameters through
 * getParamsData. After its navigation, login-gated action, share or clipboard copy, each method
 * hands the same string to getCallBack. getCallBack looks up the "jsCallBack" key and, when it
 * names a function, runs it in the page, so a page gets a reply only if it supplies that key.
 * Several methods check the "cache:is_login" boolean in the "login_info" SPUtils store and open
 * LoginActivity when it is false.
 */
package com.welsafen.android.flying_lines.view.interfaces;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.selvenor.tool.ToastUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.just.agentweb.AgentWeb;
import com.welsafen.android.flying_lines.annotation.NotProguard;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.bisdialog.MainDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.RandomViewUtil;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Js调用AppApi
 */

public class JsToNative {

    /**
     * Activity used to start every screen and to host the share dialogs; each public entry point
     * returns without acting when it is null.
     */
    private final FragmentActivity weakAct;

    /**
     * Used only by getCallBack, to run the page's callback function.
     */
    private final AgentWeb mAgentWeb;

    public JsToNative(FragmentActivity activity, AgentWeb agentWeb) {
        this.weakAct = new WeakReference<>(activity).get();
        this.mAgentWeb = new WeakReference<>(agentWeb).get();
    }

    /**
     * Calls AppManager.finishToMainActivity, then posts MainRx(1) on RxBusTransport;
     * jumpToLibrary, jumpToInbox and jumpToMy repeat these steps with 2, 3 and 4.
     */
    @JavascriptInterface
    @NotProguard
    public void jumpToHome(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        AppManager.getAppManager().finishToMainActivity();
        RxBusTransport.getInstance().post(new MainRx(1));
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToLibrary(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        AppManager.getAppManager().finishToMainActivity();
        RxBusTransport.getInstance().post(new MainRx(2));
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToInbox(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        AppManager.getAppManager().finishToMainActivity();
        RxBusTransport.getInstance().post(new MainRx(3));
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToMy(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        AppManager.getAppManager().finishToMainActivity();
        RxBusTransport.getInstance().post(new MainRx(4));
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToLogin(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        weakAct.startActivity(new Intent(weakAct, LoginActivity.class));
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToBuySp(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        SPUtils sp = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        boolean isLogin = sp.getBoolean("cache:is_login");
        // When the flag is false, the same value 52 is not opened directly but passed to
        // LoginActivity under "extra:target_fragment".
        if (isLogin){
            FgtActivity.startActivity(weakAct, 52);
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("extra:target_fragment", 52);
            Intent intent = new Intent(weakAct, LoginActivity.class);
            intent.putExtras(bundle);
            weakAct.startActivity(intent);
        }
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToCategory(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        // categoryId must be a numeric string: input {"categoryId":"7"} opens screen 49 with type
        // 1 and id 7, while an empty or non-numeric value makes Integer.valueOf throw
        // NumberFormatException before anything starts.
        String categoryId = getParamsData(jsCallBack, "categoryId");
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("id", Integer.valueOf(categoryId));
        FgtActivity.startActivity(weakAct, 49, bundle);
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToTag(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        // Same flow as jumpToCategory, but it reads tagId and sets type 2.
        String tagId = getParamsData(jsCallBack, "tagId");
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("id", Integer.valueOf(tagId));
        FgtActivity.startActivity(weakAct, 49, bundle);
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToNovelDetails(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        // Only the id is set on the BookItemBean, which is sent as a one-element list under the
        // "books" extra.
        String novelId = getParamsData(jsCallBack, "novelId");
        Intent intent = new Intent(weakAct, NewBookDetailsActivity.class);
        BookItemBean book = new BookItemBean();
        book.setId(Integer.valueOf(novelId));
        ArrayList<BookItemBean> list = new ArrayList<>();
        list.add(book);
        intent.putExtra("books", list);
        weakAct.startActivity(intent);
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void jumpToMySp(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        FgtActivity.startActivity(weakAct, 39);
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void actionCloseWeb(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        weakAct.finish();
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    @NotProguard
    public void actionGetSinglePrize(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        // Logged-in users go to MainDialogUtil's single-day prize handling; others get
        // LoginActivity with no extras, unlike jumpToBuySp.
        SPUtils sp = SPUtils.getInstance(weakAct, "login_info");
        boolean isLogin = sp.getBoolean("cache:is_login");
        if (isLogin) {
            MainDialogUtil.getInstance().handlerSingleDayPrizeClick(weakAct);
        } else {
            weakAct.startActivity(new Intent(weakAct, LoginActivity.class));
        }
        getCallBack(jsCallBack);
    }

    /**
     * Uses the same login check as actionGetSinglePrize, but calls RandomViewUtil.getGift when
     * logged in.
     */
    @JavascriptInterface
    @NotProguard
    public void actionGetTurkyGift(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        SPUtils sp = SPUtils.getInstance(weakAct, "login_info");
        boolean isLogin = sp.getBoolean("cache:is_login");
        if (isLogin) {
            RandomViewUtil.getGift(weakAct);
        } else {
            weakAct.startActivity(new Intent(weakAct, LoginActivity.class));
        }
        getCallBack(jsCallBack);
    }

    /**
     * Does nothing for a null or empty string, or when the parsed map has no non-empty
     * "jsCallBack" value. Otherwise the value is passed unchanged to quickCallJs, so
     * {"jsCallBack":"onShared"} calls the page function onShared.
     */
    private void getCallBack(String jsCallBack) {
        if (!TextUtils.isEmpty(jsCallBack)) {
            String jsMethod = (String) GsonUtil.GsonToStrMaps(jsCallBack).get("jsCallBack");
            if (!TextUtils.isEmpty(jsMethod)) {
                mAgentWeb.getJsAccessEntrace().quickCallJs(jsMethod);
            }
        }
    }

    /**
     * Returns "" for null or empty data without parsing it; otherwise parses the whole string as a
     * JSON map and casts the value under key to String.
     */
    private String getParamsData(String data, String key) {
        if (!TextUtils.isEmpty(data)) {
            return (String) GsonUtil.GsonToStrMaps(data).get(key);
        }
        return "";
    }

    /**
     * Skips empty URLs and builds a fresh CallbackManager and ShareDialog on each call. A link
     * share is shown only when ShareDialog.canShow accepts ShareLinkContent; success shows a
     * "Success" toast, and cancel and error are ignored.
     */
    private void facebookShare(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final CallbackManager callbackManager = CallbackManager.Factory.create();
        ShareDialog shareDialog = new ShareDialog(weakAct);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ToastUtil.show(MyApplication.getContext(), "Success");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(linkContent);
        }
    }

    /**
     * A URL that java.net.URL rejects is caught and logged, so no composer opens.
     */
    private void twitterShare(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            final TweetComposer.Builder twitter = new TweetComposer.Builder(weakAct);
            twitter.url(new URL(url)).show();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI keeps the choice to email apps, and only the subject
     * and body are set. Callers must already have checked weakAct for null.
     */
    private void emailShare(String mSubject, String mMessage) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, mSubject);
        intent.putExtra(Intent.EXTRA_TEXT, mMessage);
        weakAct.startActivity(intent);
    }

    @JavascriptInterface
    public void actionUserFissionShare(String jsCallBack) {
        if (weakAct == null) {
            return;
        }
        //分享渠道枚举 0：facebook, 1：twitter, 3：email
        Integer sharePlatformType = Integer.valueOf(getParamsData(jsCallBack, "sharePlatformType"));
        // url is used only by the Facebook and Twitter paths; title and text are used only by
        // email.
        String url = getParamsData(jsCallBack, "url");
        String title = getParamsData(jsCallBack, "title");
        String text = getParamsData(jsCallBack, "text");
        // sharePlatformType must parse as an integer, or Integer.valueOf throws. A value other
        // than 0, 1 or 3 starts no share, but the callback still runs.
        if (sharePlatformType == 0) {
            facebookShare(url);
        } else if (sharePlatformType == 1) {
            twitterShare(url);
        } else if (sharePlatformType == 3) {
            emailShare(title, text);
        }
        getCallBack(jsCallBack);
    }

    @JavascriptInterface
    public void actionPasted(String data) {
        if (weakAct == null) {
            return;
        }
        String pastedString = getParamsData(data, "pastedString");
        // An empty pastedString returns here, before the clipboard write, so the page callback is
        // not run in that case.
        if(TextUtils.isEmpty(pastedString)){
            return;
        }

        ClipboardManager manager = (ClipboardManager) weakAct.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label",pastedString);
        manager.setPrimaryClip(clipData);
        getCallBack(data);
    }
}
