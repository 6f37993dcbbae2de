/*
 * Drives the app's account flows through AppDriver as a user taps and types, then checks the
 * result on both sides: the backend server's state and request log, and the app's "login_info"
 * preferences. The static helpers build on each other: me() launches to the Me tab, and
 * registered() and signIn() start from there. The other job test classes import these helpers.
 * Each test seeds the accounts it needs before any UI step, so the server already holds them when
 * the app asks.
 */
package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account jobs (J14-J22), each run from the launcher as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Counter appended to each generated address, so two calls within the same nanoTime tick still
     * give different addresses.
     */
    private static int next;

    /** The Facebook SDK's start-up provider, which the library's manifest declares (not merged here). */
    @Before
    public void facebookInitProvider() {
        // Runs before each test, so the provider exists under the authority packageName +
        // ".FacebookInitProvider" before any launch in that test.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
    }

    static String email() {
        // One fresh address per call, so a test that creates two accounts, as the invite test
        // does, never trips the server's "already in use" check by accident.
        return "reader" + System.nanoTime() + "-" + (++next) + "@example.com";
    }

    static SharedPreferences loginInfo() {
        // The app keeps its session here. The tests read "cache:token", "cache:is_login" and
        // "cache:user_avatar" from it, and the defaults "" and false stand for signed out.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    /** Launches the app and opens the Me tab. */
    static AppDriver me() throws Exception {
        AppDriver app = new AppDriver().launch();
        // The 3000 ms wait lets the launch reach its first screen. skipGuide then passes the guide
        // a fresh install shows, and the fourth tab button opens Me.
        app.waitFor(3000);
        app.skipGuide();
        app.tap("tab_btn_4_normal");
        return app;
    }

    /** From the Me tab: log in, register with e-mail; back on the Me tab signed in. */
    static AppDriver registered(String email, String pwd, String name) throws Exception {
        AppDriver app = me();
        app.tap("tv_login");
        app.tap("tv_register_email");
        app.waitFor(400); // the form opens the keyboard after 300 ms
        app.type("et_email_name", email);
        app.type("et_pwd", pwd);
        app.type("et_name", name);
        app.tap("btn_register");
        // Gives the registration request and the screen that follows time to finish; callers then
        // use where() to tell success from refusal.
        app.waitFor(500);
        return app;
    }

    // J15 register with e-mail (with the invitation code an invite link left), J21 see my account on the Me tab
    @Test
    public void registerSignsInAndMeTabShowsAccount() throws Exception {
        String email = email();
        JsonObject inviter = BackendAddress.server().state.newUser(email(), "secret1", "Inviter");
        // Puts the inviter's code in the cache key an invite link would leave, so the new
        // account's invitedBy must come back equal to that code.
        com.welsafen.android.flying_lines.util.SPUtils.getInstance(RuntimeEnvironment.getApplication())
                .put("cache:invite_code", inviter.get("invitationCode").getAsString());
        AppDriver app = registered(email, "secret1", "Ada");
        assertEquals("MainActivity [MyFragment, NiceDialog]", app.where()); // first open: check-in (J10)
        JsonObject u = BackendAddress.server().state.userBy("email", email);
        assertEquals(inviter.get("invitationCode"), u.get("invitedBy"));
        assertEquals("secret1", u.get("password").getAsString());
        // The locally saved token must be exactly the one the server issued, not just any
        // non-empty value.
        assertEquals(u.get("accessToken").getAsString(), loginInfo().getString("cache:token", ""));
        assertTrue(app.texts().contains("Ada"));
        // The Me tab shows the score as plain digits, so the server's number is matched as a
        // string.
        assertTrue(app.texts().contains(String.valueOf(u.get("score").getAsInt())));
    }

    // J15 an e-mail already in use is refused with the app's own message
    @Test
    public void registerWithUsedEmailShowsError() throws Exception {
        String email = email();
        BackendAddress.server().state.newUser(email, "secret1", "Bo");
        AppDriver app = registered(email, "secret2", "Bo2");
        assertEquals("FgtActivity [EmailRegisterFragment]", app.where());
        assertTrue(app.texts().contains("This email is already in use."));
        // The stored password is still the first one, so the refused registration did not
        // overwrite the existing account.
        assertEquals("secret1", BackendAddress.server().state.userBy("email", email).get("password").getAsString());
    }

    /** From the Me tab: log in with e-mail and password. */
    static AppDriver signIn(AppDriver app, String email, String pwd) throws Exception {
        app.tap("tv_login");
        // cl_login_3 opens the e-mail login form. The driver passed in must already be on the Me
        // tab, as me() leaves it.
        app.tap("cl_login_3");
        app.waitFor(400);
        app.type("et_email_name", email);
        app.type("et_pwd", pwd);
        app.tap("btn_login");
        app.waitFor(500);
        return app;
    }

    // J14 sign in with e-mail and password: the tokens issued are the ones later calls send
    @Test
    public void emailSignInUsesIssuedToken() throws Exception {
        String email = email();
        JsonObject u = BackendAddress.server().state.newUser(email, "secret1", "Cy");
        AppDriver app = signIn(me(), email, "secret1");
        assertEquals("MainActivity [MyFragment, NiceDialog]", app.where()); // first open: check-in (J10)
        String token = u.get("accessToken").getAsString();
        assertEquals(token, loginInfo().getString("cache:token", ""));
        assertTrue(app.texts().contains("Cy"));
        // This log line shows that the app's next user call carried exactly the issued access
        // token in its query.
        assertTrue(BackendAddress.server().log.contains("GET /user/getUser?accessToken=" + token));
    }

    // J14 a wrong password keeps the user on the form with the server's message
    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String email = email();
        BackendAddress.server().state.newUser(email, "secret1", "Di");
        AppDriver app = signIn(me(), email, "secret9");
        assertEquals("FgtActivity [EmailLoginFragment]", app.where());
        assertTrue(app.texts().contains("Incorrect email or password."));
        assertFalse(app.texts().contains("activate now")); // only for an account not yet activated
        // is_login is still at its default after the refusal, so no session was stored.
        assertFalse(loginInfo().getBoolean("cache:is_login", false));
    }

    // J19 sign out: the token stops working and the local login data is gone
    @Test
    public void signOutEndsSession() throws Exception {
        String email = email();
        AppDriver app = registered(email, "secret1", "Eve");
        // Read before signing out, because signing out clears it.
        String token = loginInfo().getString("cache:token", "");
        app.tap("iv_setting");
        app.tap("tv_sign_out");
        app.tap("tv_confirm");
        app.waitFor(500);
        assertTrue(BackendAddress.server().log.contains("POST /user/logout?accessToken=" + token));
        // A null lookup shows the server dropped the token itself, not only the app's copy.
        assertEquals(null, BackendAddress.server().state.userByToken(token));
        assertFalse(loginInfo().getBoolean("cache:is_login", false));
        assertEquals("", loginInfo().getString("cache:token", ""));
    }
}
