/*
 * Runs the onboarding jobs from a fresh launch or a signed-in state: liked tags, the About
 * screen's version notice, the first-run guide, app links and push. Tests reuse AccountJobsTest's
 * helpers and change the server's seed JSON before launching, so the app reads the changed data.
 * aboutShowsNewVersion changes the seed mid-test and resets it in finally. appLink() builds the
 * intent a tapped external link delivers, resolved through the manifest. notice() reads the About
 * screen's update marker.
 */
package com.welsafen.android.flying_lines.jobs;

import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.email;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.loginInfo;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.me;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.registered;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.util.SPUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The first-run guide (J02), preferences (J03), app links (J04), push (J05), app version (J07), run as a user does. */
@RunWith(RobolectricTestRunner.class)
public class AccountOnboardingJobsTest {
    @Before
    public void facebookInitProvider() {
        // Runs before each test, so every launch in this class finds the provider registered.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
    }

    // J03 choose the tags I like: the ticked tags are saved for the account
    @Test
    @Config(qualifiers = "w360dp-h1600dp") // Home's modules below its banner show whole
    public void chooseLikedTags() throws Exception {
        AppDriver app = registered(email(), "secret1", "Nia");
        // The first tab is Home, where the Top picks module's more button opens the tag picker.
        app.tap("tab_btn_1_normal");
        app.tap("iv_top_picks_more"); // Home "Top picks for you" -> more
        app.tap("Magic");
        app.tap("Comedy");
        app.tap("tv_select");
        // The token the app saved is what identifies the just-registered account on the server.
        JsonObject u = BackendAddress.server().state.userByToken(loginInfo().getString("cache:token", ""));
        // Compared as Gson's JSON text, so both the ids and their order must match exactly.
        assertEquals("[11,13]", u.get("likeTags").toString());
        assertEquals("MainActivity [NewHomeFragment, NiceDialog]", app.where()); // first open: check-in (J10)
    }

    static View notice(AppDriver app) {
        // Looked up on whatever activity is current, so it must be called while About is showing.
        return app.activity().findViewById(com.welsafen.android.flying_lines.R.id.tv_update_notify);
    }

    // J07 Settings -> About tells of a newer version only when the store has one
    @Test
    public void aboutShowsNewVersion() throws Exception {
        // The seed object the server answers version checks from; changing it alters what the app
        // sees on its next request.
        JsonObject version = BackendAddress.server().state.seed.getAsJsonObject("accountAppVersion");
        AppDriver app = me();
        app.tap("iv_setting");
        app.tap("cl_user_about");
        // With the seed's version code at 1, the notice stays hidden.
        assertTrue(!notice(app).isShown());
        version.addProperty("currentVersionCode", 2);
        try {
            // Leaving About and opening it again makes the app ask for the version anew, and this
            // time it sees code 2.
            app.back();
            app.tap("cl_user_about");
            assertTrue(notice(app).isShown());
        } finally {
            // Put back even when the assertion fails, so later tests that read this seed see no
            // newer version.
            version.addProperty("currentVersionCode", 1);
        }
    }

    // J02 first-run guide: a fresh install shows the recommended tags; a tag, then "Google", lead to the recommendations
    @Test
    public void firstRunGuideLeadsToRecommendations() throws Exception {
        AppDriver app = new AppDriver().launch();
        // Nothing skips the guide here, so a fresh install lands in it after the splash.
        app.waitFor(3000);
        assertEquals("GuideActivity", app.where());
        app.tap("Comedy");
        assertEquals("FgtActivity [DownloadFromFragment]", app.where());
        app.tap("Google");
        // Gives the recommendation request time to return before the list's texts are checked.
        app.waitFor(1500);
        assertEquals("FgtActivity [RecommendNovelFragment]", app.where());
        assertTrue(app.texts().contains("Iron Meridian"));
        // The chosen tag is kept in the app's cache under cache:guide_select_data.
        assertTrue(SPUtils.getInstance(app.activity()).getString("cache:guide_select_data").contains("Comedy"));
        assertTrue(BackendAddress.server().log.contains("GET /common/recommend/tags"));
    }

    // J01 a first launch whose configuration comes back without data still leaves the splash
    @Test
    public void firstLaunchWithoutConfigurationLeavesSplash() throws Exception {
        // Without this key the configuration reply has no data, yet the splash must still move on
        // to the guide.
        BackendAddress.server().state.seed.remove("configuration");
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        assertEquals("GuideActivity", app.where());
    }

    /** The link as the Facebook app hands it to Android: a VIEW intent the manifest resolves, with its app-link data. */
    static Intent appLink(String url) {
        // setPackage limits resolution to this app's own activities.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Bundle data = new Bundle();
        // Repeats the link as target_url inside al_applink_data, the extra in which app links
        // carry their data.
        data.putString("target_url", url);
        i.putExtra("al_applink_data", data);
        // The URL must match an intent filter in the manifest, or resolveActivity returns null and
        // this line fails. setClassName then makes the intent explicit for the activity found.
        android.content.pm.ActivityInfo a = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0).activityInfo;
        return i.setClassName(a.packageName, a.name);
    }

    // J04 an app link opens the book; once the user signs in, the link is recorded as the account's source
    @Test
    public void appLinkOpensBookAndBindsSource() throws Exception {
        String link = "actflyinglines://open?page=novel&param1=102";
        AppDriver app = new AppDriver().launch(); // a fresh install: the guide shows; the user taps a link elsewhere
        app.waitFor(3000);
        // Started while the guide is still showing, as when the user taps a link in another app.
        app.start(appLink(link));
        assertEquals("NewBookDetailsActivity", app.where());
        assertTrue(app.texts().contains("Second Spring"));
        String email = email();
        JsonObject u = BackendAddress.server().state.newUser(email, "secret1", "Eve");
        // back leaves the book page, and the fourth tab opens Me for signing in.
        app.back();
        app.tap("tab_btn_4_normal");
        signIn(app, email, "secret1");
        // The link is kept until sign-in and only then bound to the account, with the whole URL as
        // the remark.
        assertEquals(link, u.getAsJsonObject("source").get("remark").getAsString());
        assertEquals("0", u.getAsJsonObject("source").get("sourceType").getAsString());
    }

    // J04 a link the app has no page for leaves the user on the main screen
    @Test
    public void unknownAppLinkStaysOnMain() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.start(appLink("actflyinglines://open?page=nowhere"));
        // An unknown page value still leaves the guide behind and lands on Home.
        assertEquals("MainActivity [NewHomeFragment, NiceDialog]", app.where()); // first open: check-in (J10)
    }

    // J05 a tapped push opens its book over the main screen; the device's push token reaches the backend
    @Test
    public void pushOpensBookAndTokenIsRegistered() throws Exception {
        // Creates a user and signs the app in before launch, so the device's push token is tied to
        // that account's id.
        JsonObject u = BackendAddress.signedIn("Pat");
        // The launcher intent with the extras a tapped notification delivers: the message id push
        // data carries, plus the app's type and relatedContent keys, which here lead to a book
        // page.
        Intent push = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("type", "1").putExtra("relatedContent", "103").putExtra("google.message_id", "0:1");
        AppDriver app = new AppDriver().start(push);
        app.waitFor(3000);
        assertEquals("NewBookDetailsActivity", app.where());
        assertTrue(app.texts().contains("Iron Meridian"));
        app.back();
        assertEquals("MainActivity [NewHomeFragment, NiceDialog]", app.where()); // first open: check-in (J10)
        JsonObject t = BackendAddress.server().state.find("accountPushTokens", "userId", u.get("id").getAsString());
        // The token Firebase reports for this device must be the one stored under the user's id.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), t.get("token").getAsString());
    }
}
