package com.welsafen.android.flying_lines.jobs;

import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.email;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.loginInfo;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.me;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.view.UserLikeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading preferences (J03) and the app version (J07), run as a user does against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountOnboardingJobsTest {
    @Before
    public void facebookInitProvider() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
    }

    // J03 choose the tags I like: the ticked tags are saved for the account
    @Test
    public void chooseLikedTags() throws Exception {
        AppDriver app = registered(email(), "secret1", "Nia");
        app.start(new Intent(app.activity(), UserLikeActivity.class)); // Home "Top picks for you" -> more
        app.tap("Magic");
        app.tap("Comedy");
        app.tap("tv_select");
        JsonObject u = BackendAddress.server().state.userByToken(loginInfo().getString("cache:token", ""));
        assertEquals("[11,13]", u.get("likeTags").toString());
        assertEquals("MainActivity [MyFragment]", app.where());
    }

    static View notice(AppDriver app) {
        return app.activity().findViewById(com.welsafen.android.flying_lines.R.id.tv_update_notify);
    }

    // J07 Settings -> About tells of a newer version only when the store has one
    @Test
    public void aboutShowsNewVersion() throws Exception {
        JsonObject version = BackendAddress.server().state.seed.getAsJsonObject("accountAppVersion");
        AppDriver app = me();
        app.tap("iv_setting");
        app.tap("cl_user_about");
        assertTrue(!notice(app).isShown());
        version.addProperty("currentVersionCode", 2);
        try {
            app.back();
            app.tap("cl_user_about");
            assertTrue(notice(app).isShown());
        } finally {
            version.addProperty("currentVersionCode", 1);
        }
    }
}
