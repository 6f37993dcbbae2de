/*
 * Shows a web page inside fl_root through AgentWeb, starting from the url extra of the launching
 * intent. initData reads the intent, builds the title bar, renews the event subscriptions and then
 * calls loadUrl. loadUrl rebuilds the web view, registers the JsToNative bridge and extends the
 * user agent. When the saved login flag is set, it also appends the stored token to the URL before
 * loading. Both back paths first step back in web history; once none is left, they ask the page's
 * closingActionInApp script whether to close.
 */
package com.welsafen.android.flying_lines.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshWebViewRx;
import com.welsafen.android.flying_lines.presenter.WebActivityPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.interfaces.JsToNative;
import com.welsafen.android.flying_lines.view.iview.IWebActivityView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;

public class WebActivity extends MySupportActivity<IWebActivityView, WebActivityPresenter> implements IWebActivityView {

    /**
     * Appended to the web view's default user agent with no separator, so the final string ends
     * directly with this text.
     */
    private static String USER_AGENT = "flyinglines1";
    /**
     * initData re-reads this from the intent before every load, so the commontoken parameter added
     * in loadUrl is not appended again on each reload.
     */
    private String loadUrl;
    private AgentWeb mAgentWeb;
    private TitleBuilder titleBuilder;
    /**
     * Kept so loadUrl can call go() only after the bridge and settings are set up.
     */
    private AgentWeb.PreAgentWeb ready;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;

    @Override
    protected MvpPresenter createPresenter() {
        return createWebActivityPresenter();
    }

    /**
     * 简单的启动页
     *
     * @param context context
     * @param url     url
     */
    public static void startActivity(Context context, String url) {
        // isHaveIssue is left unset here, so initData reads it as false and shows no help icon.
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 简单的启动页
     *
     * @param context    context
     * @param url        url
     * @param isHaveIssue 标题是否显示帮助图标
     */
    public static void startActivity(Context context, String url, boolean isHaveIssue) {
        Intent intent = new Intent();
        intent.setClass(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isHaveIssue", isHaveIssue);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, the initData call below would still read the url and flag from the
        // original launching intent.
        setIntent(intent);
        initData();
    }

    @Override
    public void showNetDialog() {
    }

    @Override
    public void hideNetDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        titleBuilder = new TitleBuilder(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            loadUrl = getIntent().getStringExtra("url");
            boolean isHaveIssue = getIntent().getBooleanExtra("isHaveIssue", false);
            // The two branches differ only in the help image on the title and its click handler.
            if (!isHaveIssue) {
                titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                        .setTitleText(getString(R.string.app_name))
                        .setTitleLineVisible(true)
                        .setLeftOnClickListener(clickView -> {
                            // back() reports whether the web view handled the step itself; only
                            // when it did not does goBack ask the page about closing.
                            if (null != mAgentWeb && !mAgentWeb.back()) {
                                goBack();
                            }
                        })
                        .build();
            } else {
                titleBuilder.setLeftImage(R.mipmap.ic_back_black)
                        .setTitleText(getString(R.string.app_name))
                        .setTitleLineVisible(true)
                        .setLeftOnClickListener(clickView -> {
                            if (null != mAgentWeb && !mAgentWeb.back()) {
                                goBack();
                            }
                        })
                        .setTitleImage(R.mipmap.plume_help_icon)
                        .setTitleOnClickListener(clickView -> {
                            // Each tap inflates a new bottom dialog from custom_invite_help, and
                            // its confirm button only dismisses it.
                            Dialog dialog = DialogUtil.showBottomDialog(this, R.layout.custom_invite_help);
                            Button btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);
                            btn_confirm.setOnClickListener(v -> dialog.dismiss());
                        }).build();
            }
        }

        // This static call turns off remote debugging of web contents for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // initData runs again on a new intent and on these events: the earlier handlers and page go first
        RxBusTransport.getInstance().unSubscribe(this);
        initRxSubscribe();
        loadUrl();
    }

    private void loadUrl() {
        // Clearing the frame makes a reload replace the previous web view instead of adding a
        // second one beside it.
        fl_root.removeAllViews();
        // The two -1 values are MATCH_PARENT, so the web view fills the frame in both directions.
        ready = AgentWeb.with(this)
                .setAgentWebParent(fl_root, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(
                        ContextCompat.getColor(this, R.color.important_color))
                .setWebChromeClient(new MyWebChromeClient())
                .setWebViewClient(new MyWebViewClient())
                .createAgentWeb()
                .ready();

        mAgentWeb = ready.get();
        // Page scripts reach native code through a global object named JsToNative, which holds
        // this activity and the AgentWeb.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("JsToNative", new JsToNative(this, mAgentWeb));
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        webSettings.setUserAgentString(webSettings.getUserAgentString() + USER_AGENT);
        // With a null or empty URL, the web view is still built but no page is loaded.
        if (!TextUtils.isEmpty(loadUrl)) {
            SPUtils spUtils = SPUtils.getInstance(this, "login_info");
            if (spUtils.getBoolean("cache:is_login")) {
                String loadUrl2 = Uri.parse(loadUrl)
                        .buildUpon()
                        .appendQueryParameter(
                                "commontoken",
                                spUtils.getString("cache:token",""))
                        .build()
                        .toString();
                loadUrl = loadUrl2;
            }
            Logger.i(loadUrl);
            ready.go(loadUrl);
        }
    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * 所有链接都在当前 WebView 中加载
         *
         * @param view       WebView
         * @param requestUrl requestUrl
         * @return 是否拦截此请求
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
            // Loading the URL here and returning true keeps every navigation inside this web view
            // instead of handing it to another app.
            view.loadUrl(requestUrl);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // These overrides only call the parent, so AgentWeb's default page handling is
            // unchanged.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 从 H5 获取title
            if (!TextUtils.isEmpty(title)) {
                // A non-empty page title replaces the app name set in initData; an empty one
                // leaves the current title in place.
                titleBuilder.setTitleText(title);
            }
            super.onReceivedTitle(view, title);
        }
    }
    /**
     * Each of the three events reruns initData in full: the title is rebuilt, these subscriptions
     * are renewed and the page reloads, picking up a fresh token after login.
     */
    private void initRxSubscribe() {
        // 登录成功
        RxBusTransport.getInstance()
                .subscribe(this, LoginSucRx.class, rx -> WebActivity.this.initData(), e -> {
                });

        // 支付成功
        RxBusTransport.getInstance()
                .subscribe(this, PaySuccessRx.class, rx -> WebActivity.this.initData(), e -> {
                });
        // 刷新webview
        RxBusTransport.getInstance()
                .subscribe(this, RefreshWebViewRx.class, rx -> WebActivity.this.initData(), e -> {
                });
    }
    /**
     * 调用 JS 的关闭逻辑，JS 未返回值时关闭当前页面
     */
    private void goBack() {

        // The callback gets the script result as a string. An empty result or the text null closes
        // the activity, while any other value leaves the page open.
        mAgentWeb.getJsAccessEntrace().quickCallJs("closingActionInApp", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // value 为 JS 执行后的返回值
                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                    finish();
                }
                Logger.i("JsOnReceiveValue:" + value);
            }
        });
    }


    /**
     * 创建当前页面的 Presenter
     */
    protected WebActivityPresenter createWebActivityPresenter() {
        return new WebActivityPresenter();
    }

    @Override
    public void onPause() {
        // mAgentWeb stays null until loadUrl has run, hence the check; pausing the web lifecycle
        // here pauses the page together with the activity.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            // Resumes the page before the activity's own resume work, mirroring onPause.
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * 用于处理按下物理返回键的逻辑
     */
    @Override
    public void onBackPressedSupport() {
        // The hardware back key follows the same rule as the title bar's left button.
        if (null != mAgentWeb && !mAgentWeb.back()) {
            goBack();
        }
    }

    /**
     * The view callbacks below are left empty, so presenter errors, toasts and statistics results
     * produce no visible effect here.
     */
    @Override
    public void getDataErr(String msg, Object obj) {

    }
    @Override
    public void showToast(String msg) {

    }
    @Override
    public void locationStatisticsSuccess() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the subscriptions stops later login, payment or refresh events from calling
        // initData on the destroyed activity.
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
