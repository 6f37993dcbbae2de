/*
 * Covers the session jobs: activating an account, resetting and changing a password, refreshing or
 * losing a session, editing the profile, and third-party sign-in. UI steps use AccountJobsTest's
 * helpers. call() reaches the same server over HTTP, like a mail link opened in a browser or
 * another client posting to /user/thirdLogin. The refresh tests break the server's copy of the
 * tokens, then leave and re-enter the Me tab, so the app's next call runs into the change.
 */
package com.welsafen.android.flying_lines.jobs;

import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.email;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.loginInfo;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.me;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.registered;
import static com.welsafen.android.flying_lines.jobs.AccountJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.util.SignUtil;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs around a session (J13, J16-J18, J20, J22), run as a user does against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionJobsTest {
    @Before
    public void facebookInitProvider() {
        // Runs before each test, so every launch in this class finds the provider registered.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".FacebookInitProvider");
    }

    static BackendServer server() {
        return BackendAddress.server();
    }

    /** What a browser or another client gets from the stand-in. */
    static JsonObject call(String method, String path, String body) throws Exception {
        // The address is the server's base URL plus the path, which starts with a slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
        c.setRequestMethod(method);
        // Only a non-null body is written, with a JSON content type; a null body sends just the
        // request, as the GET calls here do.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Replies of 400 and up are read from the error stream, so a refused call still returns
        // its JSON body. Any reply must be a JSON object, or parsing throws.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    // J16 an account not yet activated: sign-in sends a new activation mail, its link activates, then sign-in works
    @Test
    public void activateAccountThenSignIn() throws Exception {
        String email = email();
        JsonObject u = server().state.newUser(email, "secret1", "Fay");
        // With activated false, sign-in refuses and offers activation instead.
        u.addProperty("activated", false);
        AppDriver app = signIn(me(), email, "secret1");
        assertEquals("FgtActivity [EmailLoginFragment]", app.where());
        app.tap("tv_activate_now");
        assertEquals("FgtActivity [ActivationFragment]", app.where());
        // Exactly one mail: the activation mail the refused sign-in sent.
        assertEquals(1, u.getAsJsonArray("mails").size());
        // Opens the mail's link as a browser would; the server reports status 200 in the JSON
        // body.
        assertEquals(200, call("GET", "/user/activate/" + u.get("mailCode").getAsString(), null).get("status").getAsInt());
        app.tap("btn_activation_login");
        app.waitFor(400);
        // Only the password is typed, so the address must already be filled in on the login form.
        app.type("et_pwd", "secret1");
        app.tap("btn_login");
        app.waitFor(500);
        assertEquals("MainActivity [MyFragment, NiceDialog]", app.where()); // first open: check-in (J10)
        assertEquals(u.get("accessToken").getAsString(), loginInfo().getString("cache:token", ""));
    }

    // J17 reset a forgotten password: the reset mail goes to the account; an unknown address is told so
    @Test
    public void forgotPasswordSendsResetMail() throws Exception {
        String email = email();
        JsonObject u = server().state.newUser(email, "secret1", "Gil");
        AppDriver app = me();
        app.tap("tv_login");
        app.tap("cl_login_3");
        app.waitFor(400);
        app.tap("tv_forget_pwd");
        // An address no account has, built from the real one so it is unique too.
        app.type("et_email_name", "nobody-" + email);
        app.tap("btn_send_link");
        assertTrue(app.texts().contains("No account with this email."));
        app.type("et_email_name", email);
        app.tap("btn_send_link");
        assertEquals("Password reset email has been sent to " + email, ShadowToast.getTextOfLatestToast());
        assertTrue(app.texts().contains("Password reset email sent"));
        // The reset mail is first in the list, because the unknown address sent nothing to this
        // account.
        assertEquals("reset", u.getAsJsonArray("mails").get(0).getAsJsonObject().get("kind").getAsString());
    }

    // J18 change password: the old one must match; afterwards only the new one signs in
    @Test
    public void changePassword() throws Exception {
        String email = email();
        AppDriver app = registered(email, "secret1", "Hal");
        app.tap("iv_setting");
        app.tap("cl_user_pwd");
        // A wrong current password; the save must leave the stored password untouched.
        app.type("et_current_pwd", "wrong11");
        app.type("et_new_pwd", "secret2");
        app.tap("btn_save");
        assertEquals("secret1", server().state.userBy("email", email).get("password").getAsString());
        // Only the current field is retyped; the new password typed earlier is still there.
        app.type("et_current_pwd", "secret1");
        app.tap("btn_save");
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // A successful save closes the form and returns to Settings.
        assertEquals("FgtActivity [SettingFragment]", app.where());
        assertEquals("secret2", server().state.userBy("email", email).get("password").getAsString());
    }

    // J20 stay signed in: a dropped access token is refreshed with the refresh token and the call repeated
    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        AppDriver app = registered(email(), "secret1", "Ida");
        JsonObject u = server().state.userByToken(loginInfo().getString("cache:token", ""));
        // The app still holds the old token, so its next call fails, while the refresh token stays
        // valid for the renewal.
        u.addProperty("accessToken", "expired");
        app.tap("iv_setting");
        // Going back from Settings to the Me tab makes the app call the server with its old token.
        app.back();
        app.waitFor(500);
        assertNotEquals("expired", u.get("accessToken").getAsString());
        // The renewed token is stored on both sides, and the repeated call brings the Me tab back.
        assertEquals(u.get("accessToken").getAsString(), loginInfo().getString("cache:token", ""));
        assertEquals("MainActivity [MyFragment, NiceDialog]", app.where()); // first open: check-in (J10)
    }

    // J20 a refresh token the server no longer knows (644) signs the user out and opens the login screen
    @Test
    public void deadSessionForcesLogout() throws Exception {
        AppDriver app = registered(email(), "secret1", "Jo");
        JsonObject u = server().state.userByToken(loginInfo().getString("cache:token", ""));
        u.addProperty("accessToken", "expired");
        // With the refresh token unknown as well, renewal fails.
        u.addProperty("refreshToken", "revoked");
        app.tap("iv_setting");
        app.back();
        app.waitFor(500);
        assertEquals("LoginActivity", app.where());
        assertFalse(loginInfo().getBoolean("cache:is_login", false));
    }

    // J22 edit my profile: the new nickname is saved on the server and shown; with no birthday stored the picker opens at
    // today
    @Test
    public void editNickname() throws Exception {
        String email = email();
        AppDriver app = registered(email, "secret1", "Kim");
        app.tap("cl_user_info");
        app.tap("cl_user_nickname");
        app.waitFor(400);
        app.type("et_content", "Kimberly");
        // right_tv saves the typed nickname.
        app.tap("right_tv");
        app.waitFor(300);
        assertEquals("Kimberly", server().state.userBy("email", email).get("name").getAsString());
        assertTrue(app.texts().contains("Kimberly"));
        app.tap("cl_user_birthday");
        // Accepts the picker unchanged, so the saved birthday is the date it opened at.
        app.tap("OK");
        // Today's date as yyyy-MM-dd in the US locale, the form the server stores.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()),
                server().state.userBy("email", email).get("birthday").getAsString());
    }

    // J13 sign in with Google/Facebook: the server side of /user/thirdLogin, as LoginActivity signs its body
    @Test
    public void thirdLoginMakesOneAccountPerProviderId() throws Exception {
        // nanoTime keeps openId unique, so the first call really creates a new account.
        String openId = "g" + System.nanoTime();
        Map<String, Object> p = new HashMap<>();
        p.put("email", openId + "@example.com");
        p.put("headimg", "");
        p.put("name", "Lee");
        p.put("openId", openId);
        p.put("type", 1);
        p.put("clientType", 2);
        // sign is computed over the other entries with the key, then added to the same map, so the
        // JSON body carries both the fields and their signature.
        p.put("sign", SignUtil.verifySign(p, "YOUR_SIGN_KEY"));
        // The same body text is sent twice, so both calls present the same openId and signature.
        String body = new com.google.gson.Gson().toJson(p);
        JsonObject first = call("POST", "/user/thirdLogin", body);
        JsonObject again = call("POST", "/user/thirdLogin", body);
        assertEquals(1, first.getAsJsonObject("data").get("isFirstLogin").getAsInt());
        assertEquals(0, again.getAsJsonObject("data").get("isFirstLogin").getAsInt());
        // The same openId maps to the same account.
        assertEquals(first.getAsJsonObject("data").get("userId"), again.getAsJsonObject("data").get("userId"));
        JsonElement token = again.getAsJsonObject("data").get("accessToken");
        assertEquals("Lee", server().state.userByToken(token.getAsString()).get("name").getAsString());
        // Swapping the name after signing makes the fields disagree with sign, and the server
        // refuses with 400. Neither openId nor email contains "Lee", so only the name changes.
        assertEquals(400, call("POST", "/user/thirdLogin", body.replace("Lee", "Mallory")).get("status").getAsInt());
    }
}
