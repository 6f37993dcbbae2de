/*
 * Drives the rewards screens in a Robolectric-run app and checks both what the screens show and
 * how the server's user record changes. Each test signs a user in with BackendAddress.signedIn and
 * keeps the returned JsonObject, which the server updates as the app calls it. Each test reads the
 * score before and after taps and compares the difference with the amount a screen claims. Screens
 * are reached through the Me tab (me) or directly by FgtActivity screen id (open). The signed
 * helper builds login and register bodies, and friendCode reads an invitation code over HTTP.
 * Tests share one server state, so every extra user gets an email made unique with
 * System.nanoTime.
 */
package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvenor.retrofit.ApiClient;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.SignUtil;
import com.welsafen.android.flying_lines.view.FgtActivity;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rewards jobs (J62-J71), each run from the launcher as a user does, against the backend stand-in. A tall screen,
 * so that the placeholder layouts leave room for the lists that share the screen's height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RewardJobsTest {

    /** The task pop-up's name reads name and stands on one line just before its amount. */
    static void nameThenAmount(AppDriver app, String nameId, String name, String amountId, String amount) {
        // Both views are looked up by id name and cast, so an id that names a non-text view fails
        // here with a ClassCastException rather than at the assertions.
        android.widget.TextView n = (android.widget.TextView) app.find(nameId), a = (android.widget.TextView) app.find(amountId);
        // The joined text alone would pass with the words split anywhere between the two views:
        // "Pass Card: " and "+1" must read "Pass Card: +1", which is why the layout check follows.
        assertEquals(name + amount, n.getText() + "" + a.getText());
        // Same parent, same top, and the name's right edge at or left of the amount's left edge
        // mean one row with the name first; isShown also fails if any ancestor is hidden.
        assertTrue(n.isShown() && a.isShown() && n.getParent() == a.getParent() && n.getTop() == a.getTop() && n.getRight() <= a.getLeft());
    }

    /** The body as the app's login and register screens send it: signed, in JSON. */
    static okhttp3.RequestBody signed(Map<String, Object> body) {
        // The sign is computed before the "sign" entry is put, so it covers only the other
        // entries; the caller's map is changed in place.
        body.put("sign", SignUtil.verifySign(body, "YOUR_SIGN_KEY"));
        // Serialized after signing, so the JSON body carries the sign field along with the fields
        // it was computed from.
        return okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new Gson().toJson(body));
    }

    /** Launches the app and opens the Me tab. */
    static AppDriver me() throws Exception {
        AppDriver app = new AppDriver().launch();
        // The launch is given time before the first-run guide is skipped.
        app.waitFor(3000);
        app.skipGuide();
        app.tap("tab_btn_4_normal");
        return app;
    }

    /**
     * The server updates this same object, so reading it before and after a tap gives the SP the
     * tap credited.
     */
    static int score(JsonObject u) {
        return u.get("score").getAsInt();
    }

    /** Opens a screen the way the app does: FgtActivity.startActivity(context, id, bundle). */
    static AppDriver open(int id, Bundle bundle) throws Exception {
        // Builds the intent that FgtActivity.startActivity builds: the screen id goes under "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FgtActivity.class);
        intent.putExtra("id", id);
        // A null bundle leaves the "bundle" extra unset rather than storing an empty one.
        if (bundle != null) intent.putExtra("bundle", bundle);
        return new AppDriver().start(intent);
    }

    // J62 earn SP: Me -> Earn rewards shows my SP and the missions; check-in credits today's SP and shows the result,
    // J71 then the level reached with the check-in's EXP pops up
    @Test
    public void checkInCreditsSpAndShowsLevelUp() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        // The balance is read before any tap so the check-in's credit can be measured against it.
        int before = score(u);
        AppDriver app = me();
        app.tap("tv_reward");
        assertEquals("FgtActivity [PlumeFragment]", app.where());
        List<String> texts = app.texts();
        // List.contains compares whole entries, so the balance must appear as its own text, not
        // inside a longer string.
        assertTrue(texts.toString(), texts.contains(String.valueOf(before)) && texts.contains("Watch a rewarded video"));
        app.tap("Check-in");
        // One check-in adds exactly 1 SP to the user record.
        assertEquals(before + 1, score(u));
        assertTrue(app.texts().toString(), app.texts().contains("Continuous check-in for 1 day"));
        // Confirming the check-in result leads on to the level dialog, since the check-in's EXP
        // reaches level 2.
        app.tap("tv_confirm");
        assertEquals("DialogLevelActivity", app.where());
        assertTrue(app.texts().contains("LV2"));
        app.tap("LV2"); // a tap on the dialog closes it
        assertEquals("FgtActivity [PlumeFragment]", app.where());
        // Back on Earn rewards, the shown balance is the new one: before plus 1.
        assertTrue(app.texts().toString(), app.texts().contains("1 SP claimed") && app.texts().contains(String.valueOf(before + 1)));
    }

    // J62 the rewarded-video mission: the ad's reward gives a pass card once a day and the mission shows Completed
    @Test
    public void rewardedVideoMissionGivesPassCard() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        AppDriver app = me();
        app.tap("tv_reward");
        // A reward item of amount 1 and type "reward" is set before the ad starts; it is static,
        // so it stays set across tests until cleared.
        RewardedAd.setTestReward(new RewardItem() {
            public int getAmount() {
                return 1;
            }

            public String getType() {
                return "reward";
            }
        });
        try {
            app.tap("View Now");
            app.waitFor(500);
        } finally {
            // The finally clears the reward with null even if the tap throws, so no later test
            // receives it.
            RewardedAd.setTestReward(null);
        }
        // The single watched ad gives exactly one pass card on the server.
        assertEquals(1, u.get("passCardNum").getAsInt());
        assertEquals("DialogTaskActivity", app.where());
        assertTrue(app.texts().toString(), app.texts().contains("View rewarded ads"));
        // The pass card line must read "Pass Card: +1" on one row.
        nameThenAmount(app, "tv_exp", "Pass Card: ", "tv_task_exp", "+1");
        // Closing the pop-up returns to the missions, where the video mission is checked for its
        // new state.
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("Completed"));
    }

    // J62 / CheckRulesFragment: the check-in help shows the rules; a mission's Complete opens where it is done
    // (Browse the rankings, the last one, -> the rankings); opening the rankings and reading a third chapter today
    // complete their missions, each once, crediting their SP
    @Test
    public void checkInRulesAndMissionJump() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        int before = score(u);
        // Screen 39 opens the check-in and missions screen directly, without going through the Me
        // tab.
        AppDriver app = open(39, null);
        app.tap("tv_check_in_help");
        assertEquals("FgtActivity [CheckRulesFragment]", app.where());
        // The rules are loaded into a WebView as HTML, so their text is read from Robolectric's
        // record of the last loadDataWithBaseURL call rather than from view texts.
        String html = org.robolectric.Shadows.shadowOf((android.webkit.WebView) app.find("wv_check_rules")).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Check in every day to get SP."));
        app.back();
        app.tap("Complete");
        // startsWith is used because the rankings fragment's bracketed name carries more after its
        // class name.
        assertTrue(app.where(), app.where().startsWith("FgtActivity [CategoryDetailsFragment"));
        FgtActivity.startActivity(app.activity(), 87);
        app.settle(500);
        // 1002 is read twice, so the reading mission must count distinct chapters. Chapters below
        // 1200 belong to novel 101 and 1201 to novel 103: three distinct chapters over two novels.
        for (int chapter : new int[]{1001, 1002, 1002, 1201}) {
            ReadingJobsTest.read(app, chapter < 1200 ? 101 : 103, chapter);
            // Each chapter is closed before the next, so the reader is not stacked four deep.
            app.back();
        }
        // The missions screen is opened anew on top, so its list is loaded after the reading.
        FgtActivity.startActivity(app.activity(), 39);
        app.settle(500);
        // Together the two missions credit 3 SP; the repeated chapter must add nothing more.
        assertEquals(before + 3, score(u));
        List<String> t = app.texts(); // the missions' state, past the rankings' "Completed" tab still open behind
        // A mission's state text falls two entries after its name; for example a name at index 10
        // has its state at 12.
        assertEquals(t.toString(), "Completed", t.get(t.lastIndexOf("Read 3 chapters") + 2));
        assertEquals(t.toString(), "Completed", t.get(t.lastIndexOf("Browse the rankings") + 2));
        // The SP history records the reading mission under its name.
        assertTrue(u.getAsJsonArray("spRecords").toString().contains("Read 3 chapters"));
    }

    // J63 SP history: after a check-in, Earn rewards -> my SP lists it under Obtained with the new balance
    @Test
    public void spHistoryListsCheckIn() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        AppDriver app = me();
        app.tap("tv_reward");
        // The window count is taken before the help sheet opens, so an equal count afterwards
        // shows that its confirm closed it.
        int windows = app.windows().size();
        app.tap("plume_help_icon"); // the title's help sheet, closed by its confirm
        app.tap("btn_confirm");
        assertEquals(windows, app.windows().size());
        app.tap("Check-in");
        app.tap("tv_confirm");
        // Closing the level dialog that follows the check-in returns to Earn rewards, where the
        // balance can be tapped.
        app.tap("iv_close");
        app.tap("tv_current_sp");
        assertEquals("FgtActivity [SpRecordFragment, RecordListFragment]", app.where());
        List<String> texts = app.texts();
        // The history shows the new balance, the check-in entry and its +1.
        assertTrue(texts.toString(), texts.contains(String.valueOf(score(u))) && texts.contains("Check-in reward") && texts.contains("+1"));
        JsonArray records = u.getAsJsonArray("spRecords");
        // Exactly one record exists: the check-in itself.
        assertEquals(1, records.size());
        app.tap("Consumed");
        // The Consumed tab must not list the check-in, which added SP.
        assertFalse(app.texts().toString(), app.texts().contains("Check-in reward"));
    }

    // J64 levels: Me -> level shows my level and EXP; claiming the reached level's reward credits it, J71 with the
    // task-complete pop-up; the help lists the tasks with how often each counts
    @Test
    public void claimLevelRewardCreditsAndPopsUp() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        // Seeds 10 EXP before the daily tasks are reported.
        u.addProperty("growValue", 10);
        // the help's daily tasks, reported as the app does: a chapter read gives 1 EXP, a comment 2, once a day each
        String token = "?accessToken=" + u.get("accessToken").getAsString();
        // Two chapters and two comments are reported, but each task counts once a day: 10 + 1 for
        // a chapter + 2 for a comment gives the Total EXP of 13 checked below.
        for (int i = 0; i < 2; i++) {
            // The calls go straight to the server, with the user's access token as the first query
            // parameter.
            AccountSessionJobsTest.call("POST", "/noveldetail/readChapters/v1" + token + "&novelId=101&chapterId=" + (1001 + i), null);
            AccountSessionJobsTest.call("POST", "/novelcomment/createNovelComment/v1" + token, "{\"novelId\":101,\"content\":\"Fine\"}");
        }
        // The balance is read after the reporting calls, so only the level claim is measured.
        int before = score(u);
        AppDriver app = me();
        assertTrue(app.texts().toString(), app.texts().contains("Level")); // Me's row says where it leads
        app.tap("cl_user_level");
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Lv.2") && texts.contains("Total EXP: 13"));
        assertEquals("", ((android.widget.TextView) app.find("tv_level_progress")).getText().toString()); // the bar's fill: no word
        app.tap("Claim");
        // Claiming the level-2 reward adds 10 SP.
        assertEquals(before + 10, score(u));
        assertEquals("DialogTaskActivity", app.where());
        assertTrue(app.texts().toString(), app.texts().contains("Lv.2 reward"));
        nameThenAmount(app, "tv_sp", "SP: ", "tv_task_sp", "10");
        app.back();
        app.settle(300);
        // List.contains matches whole entries, so "Claimed" being present does not satisfy the
        // check that no plain "Claim" is left.
        assertTrue(app.texts().toString(), app.texts().contains("Claimed") && !app.texts().contains("Claim"));
        app.tap("tv_level_help");
        assertTrue(app.texts().toString(), app.texts().contains("Daily check-in"));
        texts = app.texts();
        assertEquals(texts.toString(), 3, DiscoverJobsTest.count(texts, "Once daily")); // check-in, a chapter, a comment
        assertEquals(1, DiscoverJobsTest.count(texts, "Every level")); // the top-up, for each SP
    }

    // J65 invitations: Earn rewards -> Invite shows my code and the friends I invited (still open once one used my code);
    // a friend's code pays both of us once
    @Test
    public void invitationCodePaysBoth() throws Exception {
        JsonObject friend;
        // The friend is created while holding the server object's monitor, so the creation does
        // not interleave with other code synchronized on that server.
        synchronized (BackendAddress.server()) {
            friend = BackendAddress.server().state.newUser("fr" + System.nanoTime() + "@mail.test", "secret1", "Friend");
        }
        JsonObject u = BackendAddress.signedIn("Plume");
        JsonObject invitee = BackendAddress.server().state.newUser("in" + System.nanoTime() + "@mail.test", "secret1", "Invitee");
        // The invitee redeems this user's code before the app opens, so Invite lists a friend
        // while the user's own redeem box still accepts a code.
        new java.net.URL(BackendAddress.server().url() + "/invitation/get/reward?accessToken=" + invitee.get("accessToken").getAsString()
                + "&invitationCode=" + u.get("invitationCode").getAsString()).openStream().close(); // as the invitee's app does
        // Both balances are read after the invitee's redemption, so only the user's own redeem is
        // measured.
        int mine = score(u);
        int theirs = score(friend);
        AppDriver app = me();
        app.tap("tv_reward");
        app.tap("Invite");
        assertEquals("FgtActivity [InviteFragment]", app.where());
        assertTrue(app.texts().toString(), app.texts().contains("Invitee"));
        app.type("et_invite_code", "NOPE");
        app.tap("tv_invite_redeem");
        assertTrue(app.texts().toString(), app.texts().contains("This invitation code is not valid."));
        app.tap("OK");
        // the code of a reader who signed in on this device, as its login screen does, is refused (621)
        JsonObject mate = BackendAddress.server().state.newUser("ma" + System.nanoTime() + "@mail.test", "secret1", "Mate");
        Map<String, Object> login = new HashMap<>();
        login.put("email", mate.get("email").getAsString());
        login.put("password", "secret1");
        // The mate logs in through the app's own API client with a signed body; blockingFirst
        // waits for the response before the code is typed.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).login(signed(login)).blockingFirst();
        app.type("et_invite_code", friendCode(mate));
        app.tap("tv_invite_redeem");
        assertTrue(app.texts().toString(), app.texts().contains("Invitation rewards are for new devices: this device has been used before."));
        app.tap("iv_close");
        String friendCode = friendCode(friend);
        app.type("et_invite_code", friendCode);
        app.tap("tv_invite_redeem");
        // The friend's code pays the redeemer 20 SP and the friend 50.
        assertEquals(mine + 20, score(u));
        assertEquals(theirs + 50, score(friend));
        assertTrue(app.texts().toString(), app.texts().contains("+20") && app.texts().contains("Read Now"));
        // The user record keeps the redeemed code under invitedBy, which later invitation codes
        // are checked against.
        assertEquals(friendCode, u.get("invitedBy").getAsString());
    }

    /** The friend's code, as their own Invite screen shows it. */
    static String friendCode(JsonObject friend) throws Exception {
        // The page is read with the friend's token, so the code returned is the friend's own.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendAddress.server().url()
                + "/invitation/page?accessToken=" + friend.get("accessToken").getAsString()).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            // The code is taken from data.invitationCode; if that field is missing, get returns
            // null and getAsString throws.
            return com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in)).getAsJsonObject()
                    .getAsJsonObject("data").get("invitationCode").getAsString();
        }
    }

    // J65 a wrong invitation code is refused and pays nothing
    @Test
    public void wrongInvitationCodeIsRefused() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        int mine = score(u);
        AppDriver app = open(64, null);
        app.type("et_invite_code", "NOSUCHCODE");
        app.tap("tv_invite_redeem");
        assertEquals(mine, score(u));
        // A refused code adds no invitedBy field.
        assertFalse(u.has("invitedBy"));
        // The server log shows the request reached it carrying the code, so the unchanged balance
        // is a refusal, not a request that was never sent.
        assertTrue(BackendAddress.server().log.stream().anyMatch(l -> l.contains("invitationCode=NOSUCHCODE")));
    }

    // J68 my prizes: a prize won in the lucky draw is listed on My Prize
    @Test
    public void myPrizesListsDrawnPrize() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        // the day's free draw, as the Lucky Draw screen's START sends it
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(BackendAddress.server().url()
                + "/activity/lottery/do?accessToken=" + u.get("accessToken").getAsString()).openConnection();
        // Opening the input stream sends the GET; only the side effect, a prize added to the user
        // record, is needed, so the stream is closed at once.
        c.getInputStream().close();
        // The first entry in the user's prizes is the one just drawn.
        String prize = u.getAsJsonArray("prizes").get(0).getAsJsonObject().get("prizeName").getAsString();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 1);
        AppDriver app = open(67, bundle);
        assertEquals("FgtActivity [MyPrizeFragment]", app.where());
        assertTrue(app.texts().toString(), app.texts().contains(prize));
    }

    // J66 lucky draw: START spends the day's free draw; when the wheel stops the prize shows, is credited and is listed
    // on My Prize; with no draw left START gives way to sharing
    @Test
    public void luckyDrawSpendsDrawAndAwardsPrize() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        int before = score(u);
        AppDriver app = open(66, null);
        app.tap("START");
        // Three seconds let the wheel stop before the result is read.
        app.waitFor(3000);
        // The prize's full entry is looked up in the server's prize table by the name recorded on
        // the user.
        JsonObject prize = BackendAddress.server().state.find("rewardLotteryPrizes", "prizeName",
                u.getAsJsonArray("prizes").get(0).getAsJsonObject().get("prizeName").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains("Congratulations!"));
        assertEquals(prize.get("prizeContent").getAsString(), ((android.widget.TextView) app.find("tv_reward_name")).getText().toString());
        // Only a prizeType of 1 adds its prizeNum to the balance: type 1 with prizeNum 5 expects
        // before + 5, and any other type expects the balance unchanged.
        assertEquals(before + (prize.get("prizeType").getAsInt() == 1 ? prize.get("prizeNum").getAsInt() : 0), score(u));
        app.tap("iv_close");
        assertTrue(app.texts().toString(), app.texts().contains("Oops! You have 0 time left, share the game to get 1 extra time.")
                && app.texts().contains("Share") && !app.texts().contains("START"));
        app.tap("My Prize");
        assertEquals("FgtActivity [MyPrizeFragment]", app.where());
        assertTrue(app.texts().toString(), app.texts().contains(prize.get("prizeName").getAsString()));
    }

    // J67 reading draw: 30 minutes read today give one draw; START spends it and the prize shows and is credited
    @Test
    public void readingDrawSpendsReadingDraw() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        // 1800 seconds is 30 minutes read, which grants one reading draw.
        u.addProperty("readingSeconds", 1800);
        int before = score(u);
        AppDriver app = open(83, null);
        assertTrue(app.texts().toString(), app.texts().contains("You've read for 30 minutes and  have 1 times left to play."));
        app.tap("START");
        app.waitFor(3000);
        // The reading draw keeps its prizes under prizes_reading and its own prize table, separate
        // from the lucky draw's.
        JsonObject prize = BackendAddress.server().state.find("rewardReadingLotteryPrizes", "prizeName",
                u.getAsJsonArray("prizes_reading").get(0).getAsJsonObject().get("prizeName").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains("Well read!"));
        assertEquals(prize.get("prizeContent").getAsString(), ((android.widget.TextView) app.find("tv_reward_content")).getText().toString());
        // Same rule as the lucky draw: only prizeType 1 credits prizeNum SP.
        assertEquals(before + (prize.get("prizeType").getAsInt() == 1 ? prize.get("prizeNum").getAsInt() : 0), score(u));
        app.tap("iv_close");
        assertTrue(app.texts().toString(), app.texts().contains("Read to Win") && !app.texts().contains("START"));
    }

    // J69 redeem: Me -> Redeem credits a good code once, and a friend's invitation code; the same code again is refused
    @Test
    public void redeemCodeCreditsOnce() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        int before = score(u);
        AppDriver app = me();
        app.tap("tv_redeem");
        // WELCOME50 is expected to credit 50 SP.
        app.type("et_redeem_code", "WELCOME50");
        app.tap("tv_to_redeem");
        assertEquals(before + 50, score(u));
        assertTrue(app.texts().toString(), app.texts().contains("You got 50 SP!"));
        app.tap("iv_close");
        // The code is still in the field, so this tap submits the same code again and must credit
        // nothing.
        app.tap("tv_to_redeem");
        assertEquals(before + 50, score(u));
        assertTrue(app.texts().toString(), app.texts().contains("You have already redeemed this code."));
        app.tap("Close");
        // the code of a reader who signed up on this device, as its register screen does, is refused (621)
        Map<String, Object> signUp = new HashMap<>();
        signUp.put("email", "ma" + System.nanoTime() + "@mail.test");
        signUp.put("password", "secret1");
        // Registering through the app's API client with a signed body comes before the new user's
        // code is typed; blockingFirst waits for the reply.
        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class).register(signed(signUp)).blockingFirst();
        // The new user is found in the server state by the email just registered.
        app.type("et_redeem_code", friendCode(BackendAddress.server().state.userBy("email", (String) signUp.get("email"))));
        app.tap("tv_to_redeem");
        assertEquals(before + 50, score(u));
        assertTrue(app.texts().toString(), app.texts().contains("Invitation rewards are for new devices: this device has been used before."));
        app.tap("iv_close");
        // a friend's invitation code typed here pays both of us, as on the Invite screen (J65); a second one is refused
        JsonObject friend = BackendAddress.server().state.newUser("fr" + System.nanoTime() + "@mail.test", "secret1", "Friend");
        int theirs = score(friend);
        app.type("et_redeem_code", friendCode(friend));
        app.tap("tv_to_redeem");
        // The friend's 20 SP on top of the earlier 50 gives before + 70.
        assertEquals(before + 70, score(u));
        assertEquals(theirs + 50, score(friend));
        assertTrue(app.texts().toString(), app.texts().contains("+20") && app.texts().contains("My SP"));
        app.tap("iv_close");
        app.tap("tv_to_redeem");
        assertEquals(before + 70, score(u));
        assertTrue(app.texts().toString(), app.texts().contains("This invitation code is not valid."));
        app.tap("OK");
        app.tap("Records");
        // The Records list keeps the redeemed code with its label.
        assertTrue(app.texts().toString(), app.texts().contains("WELCOME50") && app.texts().contains("Welcome gift"));
    }

    // J69 a code that doesn't exist is refused
    @Test
    public void badRedeemCodeIsRefused() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        int before = score(u);
        // Screen 70 opens Redeem directly.
        AppDriver app = open(70, null);
        app.type("et_redeem_code", "NOPE123");
        app.tap("tv_to_redeem");
        // A refused code leaves the balance unchanged.
        assertEquals(before, score(u));
        assertTrue(app.texts().toString(), app.texts().contains("This code is invalid. Please check it and try again."));
    }

    // J70 the weekly reading challenge: the running week shows my minutes read
    @Test
    public void weeklyChallengeShowsMyMinutes() throws Exception {
        JsonObject u = BackendAddress.signedIn("Plume");
        // 1500 seconds shows as 25 minutes read.
        u.addProperty("readingSeconds", 1500);
        AppDriver app = open(72, null);
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Your current reading time: 25 mins")
                && texts.contains("Continue reading") && texts.contains("You’re late!") && texts.contains("Coming Soon"));
    }
}
