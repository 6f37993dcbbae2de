/*
 * Exercises the pop-ups on the main screen and the Me tab, the lucky turkey on a book page, and
 * the avatar upload. Each test switches a popup on in the server's seed or lists, launches past
 * the guide, then taps. Signed-in tests read score and records from the server's own user object,
 * which the server updates in place. Guest tests check that the tap led to LoginActivity and that
 * count() finds no matching request. The avatar tests hand the album result straight to the
 * activity with Robolectric's shadow.
 */
package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's pop-ups (J07-J12) and the avatar upload (J22), run as a user does against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPopupJobsTest {
    static BackendServer server() {
        // Shorthand for the server every test here reads and changes.
        return BackendAddress.server();
    }

    static AppDriver launched() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        // Skips the first-run guide, so each test starts on the main screen with its pop-ups.
        return app.skipGuide();
    }

    static long count(String request) {
        // Counts by prefix, so a request logged with a query string, such as POST
        // /activity/box/open/7?accessToken=..., still counts.
        return server().log.stream().filter(l -> l.startsWith(request)).count();
    }

    // J07 a newer version in the store: the main screen offers the update
    @Test
    public void mainScreenOffersUpdate() throws Exception {
        JsonObject v = server().state.seed.getAsJsonObject("accountAppVersion");
        // A newer version code together with homePagePopup; updateContent is the text the offer on
        // the main screen must show.
        v.addProperty("currentVersionCode", 2);
        v.addProperty("homePagePopup", 1);
        v.addProperty("updateContent", "Night mode for comics");
        AppDriver app = launched();
        // The first argument prints the visible texts when the check fails.
        assertTrue(app.texts().toString(), app.texts().contains("Night mode for comics"));
        app.tap("iv_close");
        assertFalse(app.texts().contains("Night mode for comics"));
    }

    // J08 a new user gets the day-1 gift pack on the main screen; tapping it claims the pack's SP
    @Test
    public void newUserClaimsGiftPack() throws Exception {
        JsonObject u = BackendAddress.signedIn("Gus");
        // Switched on before launch, so the gift pack is the first thing the main screen shows.
        server().state.seed.getAsJsonObject("popupGiftPack").addProperty("on", true);
        AppDriver app = launched();
        assertEquals("CustomDialogActivity [DialogNewUserRegisterFragment]", app.where());
        app.tap("iv_activity");
        // Lets the claim request finish so the prize screen can show.
        app.waitFor(300);
        assertEquals("CustomDialogActivity [DialogPrizeGotItFragment]", app.where());
        app.tap("iv_image");
        assertTrue(app.where(), app.where().startsWith("MainActivity"));
        // u is the server's own object, so its score already reflects the claim.
        assertEquals(70, u.get("score").getAsInt());
        // The claim's SP record is the first entry in spRecords.
        assertEquals("New user gift pack", u.getAsJsonArray("spRecords").get(0).getAsJsonObject().get("description").getAsString());
    }

    // J08 a guest who taps the gift pack is sent to sign in; nothing is claimed
    @Test
    public void guestGiftPackAsksToSignIn() throws Exception {
        server().state.seed.getAsJsonObject("popupGiftPack").addProperty("on", true);
        AppDriver app = launched();
        app.tap("iv_activity");
        assertEquals("LoginActivity", app.where());
        // A guest is sent to LoginActivity before any reward request, so none is logged.
        assertEquals(0, count("POST /user/new/user/gift/pack/reward"));
    }

    static JsonObject box(int id, int contentType, String jumpToUrl) {
        // Builds one popup activity entry, and contentType decides what jumpToUrl holds. With 0 it
        // is the path the box is opened with, which the guest test counts. With 2 it is the id of
        // a book the tap opens. score is the SP the box credits.
        JsonObject b = new JsonObject();
        b.addProperty("activityId", id);
        b.addProperty("title", "Winter box");
        b.addProperty("enName", "winter_box");
        b.addProperty("imgUrl", "/popup/images/winter.png");
        b.addProperty("contentType", contentType);
        b.addProperty("jumpToUrl", jumpToUrl);
        b.addProperty("delayTime", 0);
        b.addProperty("score", 15);
        return b;
    }

    // J09 an event box pops up on the main screen; opening it credits its SP and shows what was won
    @Test
    public void eventBoxIsOpened() throws Exception {
        JsonObject u = BackendAddress.signedIn("Ivy");
        // Appended to the list the server serves, before launch, so the main screen fetches it.
        server().state.list("popupActivityBoxes").add(box(7, 0, "/activity/box/open/7"));
        AppDriver app = launched();
        app.tap("cl_root");
        app.waitFor(300);
        assertTrue(app.texts().toString(), app.texts().contains("Winter box") && app.texts().contains("View My SP"));
        // 65 is the box's 15 SP on top of the signed-in user's starting score. The turkey's 5 SP
        // giving 55 and check-in's 1 SP giving 51 show that this start is 50.
        assertEquals(65, u.get("score").getAsInt());
        // The opened box's id is recorded on the user; it is wrapped in a JsonPrimitive because
        // the array holds numbers.
        assertTrue(u.getAsJsonArray("popupBoxes").contains(new com.google.gson.JsonPrimitive(7)));
    }

    // J09 a guest who taps an event box is sent to sign in; the box stays closed
    @Test
    public void guestEventBoxAsksToSignIn() throws Exception {
        server().state.list("popupActivityBoxes").add(box(7, 0, "/activity/box/open/7"));
        AppDriver app = launched();
        app.tap("cl_root");
        assertEquals("LoginActivity", app.where());
        // The box's own path as prefix; a count of zero means the open request was never sent.
        assertEquals(0, count("POST /activity/box/open/7"));
    }

    // J09 the floating activity button on Home opens its target (a book page), and so does the Me tab's banner
    @Test
    public void floatingButtonOpensBook() throws Exception {
        // JsonObject.add sets the popupFloatingWindow property on the seed, replacing any earlier
        // value.
        server().state.seed.add("popupFloatingWindow", box(8, 2, "101"));
        AppDriver app = launched();
        android.view.View fl = app.find("iv_float"), content = app.find("container_fl");
        // container_fl starting at 0 shows the button sits over Home rather than taking a row
        // above it.
        assertEquals(0, content.getTop()); // a small button over the content's lower right; Home is not pushed down
        // The button must be narrower than a quarter of the content, and its bottom must lie in
        // the content's lowest quarter. For content 360 wide and 640 high, that means under 90
        // wide with its bottom below 480.
        assertTrue(fl.getWidth() < content.getWidth() / 4 && fl.getBottom() > content.getHeight() * 3 / 4);
        app.tap("iv_float");
        app.waitFor(300);
        assertTrue(app.where(), app.where().startsWith("NewBookDetailsActivity"));
        app.back();
        app.tap("tab_btn_4_normal");
        // The Me tab's activity banner shows the same entry and opens the same book.
        app.tap("iv_profile_act_img");
        app.waitFor(300);
        assertTrue(app.where(), app.where().startsWith("NewBookDetailsActivity"));
        assertTrue(app.texts().toString(), app.texts().contains("Paper Dragons"));
    }

    // J10 daily check-in from the main screen's pop-up on the first open: today's SP are credited and the streak shown
    @Test
    public void mainScreenPopupChecksIn() throws Exception {
        JsonObject u = BackendAddress.signedIn("Ivy");
        // A book in the library, so the Back to Library step at the end has something to show.
        u.getAsJsonArray("library").add(101);
        AppDriver app = launched();
        assertTrue(app.texts().toString(), app.texts().contains("Check in today to get 1 SP"));
        androidx.recyclerview.widget.RecyclerView days = (androidx.recyclerview.widget.RecyclerView) app.find("rv_check_in_list");
        // Every day of the week is laid out at once, so none is scrolled off and missing from the
        // children.
        assertEquals(days.getAdapter().getItemCount(), days.getChildCount()); // the week's days side by side
        app.tap("Check in");
        app.waitFor(300);
        assertTrue(app.texts().toString(), app.texts().contains("Continuous check-in for 1 day"));
        // 51 is the starting score plus the 1 SP the pop-up offered.
        assertEquals(51, u.get("score").getAsInt());
        // the pop-up now shows its result: today's SP and tomorrow's, the week with today (the third day) checked, and
        // "Back to Library" (which holds a book) goes to the Library tab
        assertTrue(app.texts().toString(), app.texts().contains("Checked in 1 day in a row: +1 SP. Check in tomorrow to get 1 SP"));
        days = (androidx.recyclerview.widget.RecyclerView) app.find("rv_check_in_list");
        // The third item is today, and its score view hides once today is checked.
        assertFalse(days.getChildAt(2).findViewById(com.welsafen.android.flying_lines.R.id.tv_check_in_score).isShown());
        app.tap("Back to Library");
        // Back to Library opens the Library tab, whose fragment is BookFragment.
        assertEquals("MainActivity [BookFragment]", app.where());
    }

    // J10 a guest who taps the pop-up's check-in is sent to sign in first; nothing is credited
    @Test
    public void guestCheckInAsksToSignIn() throws Exception {
        AppDriver app = launched();
        // tv_confirm is the pop-up's check-in button.
        app.tap("tv_confirm");
        app.waitFor(300);
        assertEquals("LoginActivity", app.where());
        // An exact match on the request line: no check-in was sent.
        assertFalse(server().log.contains("POST /score/signIn"));
    }

    // J10 daily check-in from the Library tab's card: today's SP are credited and the streak shown
    @Test
    public void libraryCardChecksIn() throws Exception {
        JsonObject u = BackendAddress.signedIn("Jo");
        AppDriver app = launched();
        app.tap("tab_btn_2_normal");
        // settle lets the Library tab finish loading before its card is tapped.
        app.settle(500);
        app.tap("Check-in");
        app.waitFor(300);
        assertTrue(app.texts().toString(), app.texts().contains("Continuous check-in for 1 day"));
        assertEquals(51, u.get("score").getAsInt());
        // Both check-ins go to the same account, so the pop-up's tap finds the day already done.
        app.tap("Check in"); // the main screen's pop-up, still open: "already checked in" closes it
        app.waitFor(300);
        assertFalse(app.where(), app.where().contains("NiceDialog"));
    }

    // J11 the Singles' Day box pops up while the event runs; opening it draws a coupon code
    @Test
    public void singlesDayBoxGivesCode() throws Exception {
        JsonObject u = BackendAddress.signedIn("Kai");
        // activityStatus 1 switches the event on, so its box shows at launch.
        server().state.seed.getAsJsonObject("popupSinglesDay").addProperty("activityStatus", 1);
        AppDriver app = launched();
        assertEquals("CustomDialogActivity [DialogSingleFragment]", app.where());
        app.tap("cl_root");
        app.waitFor(300);
        assertEquals("CustomDialogActivity [DialogSinglePrizeFragment]", app.where());
        assertTrue(app.texts().toString(), app.texts().contains("SD11-7Q2K"));
        // After the draw, the seed's codes list holds exactly one entry.
        assertEquals(1, server().state.seed.getAsJsonObject("popupSinglesDay").getAsJsonArray("codes").size());
        // The draw is recorded on the user.
        assertTrue(u.has("popupSinglesDraw"));
    }

    // J12 a lucky turkey shows on a book page; catching it credits its SP and shows the prize
    @Test
    public void luckyTurkeyIsCaught() throws Exception {
        JsonObject u = BackendAddress.signedIn("Lou");
        JsonObject t = new JsonObject();
        t.addProperty("id", "t1");
        t.addProperty("image", "/popup/images/turkey.png");
        t.addProperty("score", 5);
        // Added before the book page opens, so the turkey appears on it.
        server().state.list("popupTurkeys").add(t);
        AppDriver app = BookJobsTest.details(101);
        app.tap("random_image_view");
        app.waitFor(300);
        assertTrue(app.texts().toString(), app.texts().contains("You caught a lucky turkey: 5 SP"));
        // 55 is the starting score plus the turkey's 5 SP.
        assertEquals(55, u.get("score").getAsInt());
    }

    // J22 edit my profile: a picture picked from the album is uploaded to the stand-in and becomes the avatar
    @Test
    public void avatarIsUploaded() throws Exception {
        JsonObject u = BackendAddress.signedIn("Max");
        AppDriver app = launched();
        app.tap("tab_btn_4_normal");
        app.tap("cl_user_info");
        app.tap("cl_user_avatar");
        app.tap("Album");
        // A small temp file to upload; the album pick hands back its file URI.
        File pic = File.createTempFile("avatar", ".png");
        Files.write(pic.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // receiveResult finds the request by matching this intent against the one the app started
        // for a result, so action, type and category must equal the app's pick request. The result
        // then reaches the activity as if the album had returned the file.
        shadowOf(app.activity()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        app.waitFor(1000);
        JsonArray uploads = server().state.list("accountUploads");
        // One upload record means exactly one file reached the server.
        assertEquals(1, uploads.size());
        String url = uploads.get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url, url.startsWith("/avatars/"));
        assertEquals(url, u.get("avatar").getAsString());
        // The app stores the avatar as a full address: the server's base URL followed by the
        // relative path kept on the account.
        assertEquals(server().url() + url, AccountJobsTest.loginInfo().getString("cache:user_avatar", ""));
    }

    // J22 a cancelled album pick uploads nothing and keeps the avatar
    @Test
    public void cancelledPickUploadsNothing() throws Exception {
        JsonObject u = BackendAddress.signedIn("Ned");
        AppDriver app = launched();
        app.tap("tab_btn_4_normal");
        app.tap("cl_user_info");
        app.tap("cl_user_avatar");
        app.tap("Album");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // A cancelled pick returns no data, so null is passed.
        shadowOf(app.activity()).receiveResult(pick, Activity.RESULT_CANCELED, null);
        app.waitFor(500);
        assertEquals(0, count("POST /upload/uploadfile"));
        // The account never had an avatar, and none may appear.
        assertFalse(u.has("avatar"));
    }
}
