// Replacement for AgentWeb (com.just.agentweb): a real android.webkit.WebView put in a parent view, with a progress line, JS interfaces, JS calls and back navigation.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public AgentWebSettings getAgentWebSettings() {
        return new AgentWebSettings();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class AgentWebSettings {
        public WebSettings getWebSettings() {
            return mWebView.getSettings();
        }
    }

    public class JsInterfaceHolder {
        /** The object's @JavascriptInterface methods become window.NAME.method(...) in the page. */
        public void addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
        }
    }

    public class JsAccessEntrace {
        public void quickCallJs(String method) {
            quickCallJs(method, null);
        }

        /** Runs method() in the page; the callback gets its result as JSON text. */
        public void quickCallJs(String method, ValueCallback<String> callback) {
            mWebView.evaluateJavascript(method + "()", callback);
        }
    }

    public class WebLifeCycle {
        /**
         * Pauses and resumes only this WebView. The library's onPause also calls pauseTimers,
         * which stops JavaScript timers in every WebView of the process, and its onResume calls
         * resumeTimers.
         */
        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private Integer mIndicatorColor;
        private android.webkit.WebChromeClient mChromeClient;
        private android.webkit.WebViewClient mViewClient;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A thin progress line of this color along the top while a page loads. */
        public AgentBuilder useDefaultIndicator(int color) {
            mIndicatorColor = color;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            mChromeClient = client;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            mViewClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(mActivity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            FrameLayout frame = new FrameLayout(mActivity);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            android.webkit.WebChromeClient chrome = mChromeClient != null ? mChromeClient : new WebChromeClient();
            if (mIndicatorColor != null) {
                ProgressBar indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                indicator.setProgressTintList(ColorStateList.valueOf(mIndicatorColor));
                int height = (int) (2 * mActivity.getResources().getDisplayMetrics().density + 0.5f);
                frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                // The indicator is handed to the chrome client only when that client is this
                // package's WebChromeClient, as when none was set. With a plain android.webkit
                // client the line never moves, while the library's progress line follows loading
                // whatever client is set.
                if (chrome instanceof WebChromeClient) {
                    ((WebChromeClient) chrome).mIndicator = indicator;
                }
            }
            webView.setWebChromeClient(chrome);
            if (mViewClient != null) {
                webView.setWebViewClient(mViewClient);
            }
            mParent.addView(frame, mLayoutParams);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return mAgentWeb;
        }

        public void go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
        }
    }
}
