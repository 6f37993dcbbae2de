/*
 * Drives settings, About, web-page and statistics flows through AppDriver and checks what the
 * screens show, what Robolectric shadows record and what the BackendAddress server stored.
 * Robolectric's WebView neither fetches nor runs pages, so the test fetches the loaded page itself
 * over HTTP and fires the title callback, while bridge calls and evaluated scripts are read back
 * from ShadowWebView. Each test builds its own AppDriver; some edit the server's seed or list
 * state before the app starts so the screens read those values.
 */
package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.interfaces.JsToNative;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Opens a FgtActivity screen the way FgtActivity.startActivity does. */
    private static AppDriver open(int id) throws Exception {
        // The application context is enough to build the launch intent; AppDriver.start then
        // brings the activity up from it.
        Context c = RuntimeEnvironment.getApplication();
        return new AppDriver().start(new Intent(c, FgtActivity.class).putExtra("id", id));
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree holds none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The web engine's part, which Robolectric's WebView doesn't do: fetches the page it was told to load from the
     *  stand-in of the API host and hands the page's title to the app's chrome client. */
    private static String load(WebView w) throws Exception {
        // Only the last URL passed to loadUrl is seen, so a later load hides an earlier one.
        ShadowWebView sw = shadowOf(w);
        String url = sw.getLastLoadedUrl();
        String api = AppConfig.getApiAddress();
        // The app must load from the configured API address; the assertion prints the URL when it
        // doesn't.
        assertTrue(url, url.startsWith(api));
        // Swaps the API prefix for the test server's base URL and keeps the path, so a load of the
        // API address plus /common/read/2 is fetched as the server URL plus /common/read/2.
        HttpURLConnection con = (HttpURLConnection) new URL(BackendAddress.server().url() + url.substring(api.length())).openConnection();
        assertTrue(con.getContentType().startsWith("text/html"));
        String page;
        try (InputStream in = con.getInputStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Non-greedy and without DOTALL, so it takes the first title on one line; a page without
        // one skips the chrome callback.
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(page);
        // Hands the title to the app's chrome client as a real engine would, which lets a test
        // check the screen's title text.
        if (m.find()) sw.getWebChromeClient().onReceivedTitle(w, m.group(1));
        return page;
    }

    // J79 settings from the Me tab: night mode is applied and kept in global_info; the cache size is shown and cleared;
    // rating opens the store page
    @Test
    public void nightModeAndClearCache() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File cached = new File(c.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Three kilobytes of zeros make the cache non-empty, so the shown size is not 0K
            // before clearing.
            out.write(new byte[3 * 1024]);
        }
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        app.tap("tab_btn_4_normal");
        app.tap("iv_setting");
        assertEquals("FgtActivity [SettingFragment]", app.where());
        // A number with optional decimals and a K, M or G unit, with an optional B.
        assertTrue(((TextView) app.find("tv_cache_size")).getText().toString().matches("[0-9.]+[KMG]B?"));
        assertFalse(((TextView) app.find("tv_cache_size")).getText().toString().equals("0K"));
        assertFalse(app.texts().contains("Sign out"));
        app.tap("ck_night_day_switch");
        // Night mode must be persisted under this key in the global_info preferences, not only
        // applied to the window.
        assertTrue(c.getSharedPreferences("global_info", Context.MODE_PRIVATE).getBoolean("cache:global_is_night", false));
        // Night mode is asserted to dim the window brightness to 0.1.
        assertEquals(0.1f, app.activity().getWindow().getAttributes().screenBrightness, 0.001f);

        app.tap("cl_user_clear_cache");
        assertTrue(app.texts().contains("Cancel"));
        app.tap("Confirm");
        // Clearing must delete files from the cache directory, checked with the file written at
        // the start.
        assertFalse(cached.exists());
        assertEquals("0K", ((TextView) app.find("tv_cache_size")).getText().toString());

        app.find("cl_user_rating").performClick();
        // Takes the next intent Robolectric recorded as started, here the store page opened by the
        // rating row.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + c.getPackageName(), store.getDataString());

        // A freshly started screen must show the night switch checked, so the state comes from
        // what was stored, not from the earlier screen.
        AppDriver again = open(21);
        assertTrue(((CheckBox) again.find("ck_night_day_switch")).isChecked());
    }

    // J80 about: the installed version is the one the stand-in offers, so no badge and a manual check says so; Terms
    // opens the stand-in's page
    @Test
    public void aboutChecksUpdateAndOpensTerms() throws Exception {
        AppDriver app = open(25);
        app.waitFor(500);
        assertTrue(app.texts().contains("Version: 1.0"));
        assertFalse(app.texts().contains("New version available"));
        app.tap("cl_user_update");
        app.waitFor(500);
        // The expected toast text is the exact shown string, truncation included.
        assertEquals("It's the latest vers", ShadowToast.getTextOfLatestToast());

        app.tap("cl_user_terms");
        assertEquals("WebActivity", app.activity().getClass().getSimpleName());
        WebView w = webView(app.activity().getWindow().getDecorView());
        // Terms loads the page at this path under the API address.
        assertTrue(shadowOf(w).getLastLoadedUrl().endsWith("/common/read/2"));
        assertTrue(load(w).contains("Purchased SP and VIP time are bound to your account"));
        // This title text arrives only through the chrome callback that load fires.
        assertTrue(app.texts().contains("Terms of Service"));
    }

    // J80 a newer version in the stand-in: About shows the badge, the check offers the update, which opens the store
    @Test
    public void aboutOffersNewerVersion() throws Exception {
        com.google.gson.JsonObject v = BackendAddress.server().state.seed.getAsJsonObject("accountAppVersion");
        // Raising the offered version code above the installed one makes About show the badge.
        v.addProperty("currentVersionCode", 2);
        v.addProperty("updateContent", "Faster pages");
        Context c = RuntimeEnvironment.getApplication();
        Intent store = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=" + c.getPackageName()));
        // Registers an activity for the store intent so the package manager can resolve it;
        // Robolectric's package manager holds no entry for it otherwise.
        android.content.pm.ResolveInfo storeApp = new android.content.pm.ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        storeApp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        shadowOf(c.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        AppDriver app = open(25);
        app.waitFor(500);
        assertTrue(app.texts().contains("New version available"));
        app.tap("cl_user_update");
        assertTrue(app.texts().contains("Faster pages"));
        app.find("btn_update").performClick();
        // The update button must start the same store URI that was registered above.
        assertEquals(store.getDataString(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    // J81 an H5 page calls into the app through JsToNative: to the Library tab, then the page's callback runs
    @Test
    public void h5PageJumpsToLibrary() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        // Opens the web screen on top of the launched main activity, so the bridge call can
        // navigate back into it.
        WebActivity.startActivity(app.activity(), AppConfig.getApiAddress() + "/common/read/3");
        app.settle(300);
        WebView w = webView(app.activity().getWindow().getDecorView());
        assertTrue(load(w).contains("Privacy Policy"));
        // Takes the object the app registered under the name JsToNative and calls it directly, as
        // page script would.
        JsToNative bridge = (JsToNative) shadowOf(w).getJavascriptInterface("JsToNative");
        // The argument is JSON naming the page function to call afterwards; the app is expected to
        // evaluate it as afterJump().
        bridge.jumpToLibrary("{\"jsCallBack\":\"afterJump\"}");
        app.settle(300);
        assertEquals("afterJump()", shadowOf(w).getLastEvaluatedJavascript());
        assertTrue(app.where(), app.where().startsWith("MainActivity") && app.where().contains("BookFragment"));
    }

    // J81 back on a web page asks the page first (closingActionInApp) and closes only when it answers nothing
    @Test
    public void backAsksThePageBeforeClosing() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Starts the web screen directly from an intent carrying the page URL in the url extra.
        AppDriver app = new AppDriver().start(new Intent(c, WebActivity.class).putExtra("url", AppConfig.getApiAddress() + "/common/read/2"));
        WebView w = webView(app.activity().getWindow().getDecorView());
        app.back();
        // Back must not close at once but run closingActionInApp() on the page first.
        assertEquals("closingActionInApp()", shadowOf(w).getLastEvaluatedJavascript());
        // evaluateJavascript results come back JSON-encoded, so a page string arrives quoted and
        // keeps the screen open.
        shadowOf(w).getLastEvaluatedJavascriptCallback().onReceiveValue("\"stay\"");
        assertFalse(app.activity().isFinishing());
        // A JSON null answer is what lets the screen finish.
        shadowOf(w).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(app.activity().isFinishing());
    }

    // J81 a page that opens another page in the same screen: its one web view shows the new address
    @Test
    public void pageOpenedFromAPageReplacesIt() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AppDriver app = new AppDriver().start(new Intent(c, WebActivity.class).putExtra("url", AppConfig.getApiAddress() + "/common/read/2"));
        WebActivity.startActivity(app.activity(), AppConfig.getApiAddress() + "/common/read/3");
        app.settle(300);
        ViewGroup root = app.activity().findViewById(R.id.fl_root);
        // One child means the new page replaced the old web view instead of stacking a second one.
        assertEquals(1, root.getChildCount());
        assertTrue(shadowOf(webView(root)).getLastLoadedUrl().endsWith("/common/read/3"));
    }

    // J82 a page view is reported: an H5 page opens a book's details, which tells /common/location/statistics; leaving
    // the book page sends its page statistics to the statistics host
    @Test
    public void bookPageViewIsReported() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AppDriver app = new AppDriver().start(new Intent(c, WebActivity.class).putExtra("url", AppConfig.getApiAddress() + "/common/read/2"));
        WebView w = webView(app.activity().getWindow().getDecorView());
        ((JsToNative) shadowOf(w).getJavascriptInterface("JsToNative")).jumpToNovelDetails("{\"novelId\":\"102\"}");
        app.waitFor(1000);
        assertEquals("NewBookDetailsActivity", app.activity().getClass().getSimpleName());
        boolean reported = false;
        for (JsonElement e : BackendAddress.server().state.list("statistics")) {
            // The |= keeps the result true once any stored entry has both the location name and
            // the id in its remark.
            reported |= e.getAsJsonObject().get("locationName").getAsString().equals("novel detail")
                    && e.getAsJsonObject().get("remark").getAsString().equals("102");
        }
        assertTrue(reported);
        app.back();
        JsonArray pages = BackendAddress.server().state.list("pageStatistics");
        // Polls up to 50 times at 100 ms, about five seconds, until the page statistics list is no
        // longer empty.
        for (int i = 0; i < 50 && pages.size() == 0; i++) app.waitFor(100);
        boolean sent = false;
        for (JsonElement e : pages) {
            // Only an entry with novel id 102 and this exact func label counts as sent.
            sent |= e.getAsJsonObject().get("novelId").getAsInt() == 102 && e.getAsJsonObject().get("func").getAsString().equals("小说详情");
        }
        // On failure the message prints the stored page statistics.
        assertTrue(pages.toString(), sent);
    }
}
