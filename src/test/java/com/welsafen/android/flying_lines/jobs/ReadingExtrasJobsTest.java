/*
 * Exercises the reader's extra features on a tall screen: reading-time rewards, the rating prompt,
 * the first-purchase offer, persisted reader settings with the night theme, and offline download.
 * Tests first set up state: SharedPreferences, fields on the user's backend record, or a private
 * activity field set by reflection. They then open the reader through ReadingJobsTest.read and let
 * its timer run with tick. Finally they check the user record, dialogs, toasts and view colors.
 * Sign-in and navigation helpers come from ReadingJobsTest, LibraryJobsTest and BookJobsTest.
 */
package com.welsafen.android.flying_lines.jobs;

import static com.welsafen.android.flying_lines.jobs.ReadingJobsTest.read;
import static com.welsafen.android.flying_lines.jobs.ReadingJobsTest.shows;
import static com.welsafen.android.flying_lines.jobs.ReadingJobsTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.reader.utils.BookManager;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.newreader.ContentSwitchView;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The reader's extras (J46-J48, J51, J52), run as a user reaches them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ReadingExtrasJobsTest {
    /** Lets the reader's one-second timer (a real Timer) tick, then runs what it posted. */
    private static void tick(AppDriver app) throws Exception {
        // The Timer runs on its own thread in real time, so the test thread sleeps 1600 ms to let
        // at least one one-second tick fire. waitFor then runs what the tick posted to the main
        // looper.
        Thread.sleep(1600);
        app.waitFor(1000);
    }

    // J46 reading time: 119 s left unreported from before, one more second reports 120 s; the user passes 30 mins
    // today: 3 SP for the time, the reading lucky-draw prompt and the daily challenge's 10 SP
    @Test
    public void readingTimeEarnsSp() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Seeds 119 unreported seconds, so one tick brings the reported total to 120. commit()
        // writes synchronously before the app starts.
        c.getSharedPreferences("read_time", Context.MODE_PRIVATE).edit().putInt("cache:last_time_read_time", 119).commit();
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app);
        JsonObject today = new JsonObject();
        // Today's UTC date with 28 min 30 s read. The 120 s report takes the day from 1710 s to
        // 1830 s, past the 1800 s of 30 minutes.
        today.addProperty("date", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
        today.addProperty("seconds", 28 * 60 + 30);
        u.add("readingToday", today);
        read(app, 101, 1001);
        tick(app);
        assertEquals(120, u.get("readingSeconds").getAsInt());
        // 50 is the new account's SP, plus 3 for the reading time and 10 for the daily challenge,
        // giving 63.
        assertEquals(50 + 3 + 10, u.get("score").getAsInt());
        assertTrue(shows(app, "You got 3 SP for reading 30mins."));
        assertTrue(shows(app, "You read 30 mins today and won a lucky draw chance!"));
        assertTrue(shows(app, "You read 30 mins today and won 10 SP!"));
        // Play now on the lucky-draw prompt must open the draw screen.
        app.tap("Play now");
        assertEquals("FgtActivity [ReadLuckDrawFragment]", app.where());
    }

    // J47 after 20 minutes of reading the rating box asks once; "rate" opens the store page
    @Test
    public void ratingAskedAfterTwentyMinutes() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app);
        read(app, 101, 1001);
        // Sets the activity's private timerDuration to 20*60-1 = 1199 by reflection, so one tick
        // reaches 1200 s without waiting twenty minutes. getDeclaredField throws if the field is
        // renamed, and setLong needs it to be a long.
        java.lang.reflect.Field f = app.activity().getClass().getDeclaredField("timerDuration");
        f.setAccessible(true);
        f.setLong(app.activity(), 20 * 60 - 1);
        tick(app);
        assertTrue(u.get("ratingAsked").getAsBoolean());
        app.find("Rate us").performClick();
        // The next started activity is the store intent, and its data must end with details?id=
        // and the package name.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("details?id=" + app.activity().getPackageName()));
    }

    // J48 opening a book at a locked chapter (from the Library) shows the first-purchase offer, once a day; its
    // button opens the top-up page
    @Test
    public void firstPurchaseOfferOnLockedChapter() throws Exception {
        JsonObject u = LibraryJobsTest.signedIn(101);
        // A history entry at chapter 1003 of book 101 makes the Library open that book at a locked
        // chapter.
        JsonObject h = new JsonObject();
        h.addProperty("novelId", 101);
        h.addProperty("chapterId", 1003);
        h.addProperty("time", System.currentTimeMillis());
        u.add("history", new com.google.gson.JsonArray());
        u.getAsJsonArray("history").add(h);
        AppDriver app = LibraryJobsTest.libraryTab();
        app.tap("The Lantern Road");
        app.waitFor(1500);
        assertTrue(shows(app, "Double SP on your first top-up today!"));
        // tv_right is the offer's button, and it must lead to the PayFragment.
        app.tap("tv_right");
        assertTrue(app.where(), app.where().startsWith("FgtActivity [PayFragment"));
        app.back();
        // The second opening on the same day shows the lock panel's balance but not the offer,
        // which appears once a day.
        app.tap("The Lantern Road");
        app.waitFor(1500);
        assertTrue(shows(app, "Balance: 50 SP"));
        assertFalse(shows(app, "Double SP on your first top-up today!"));
    }

    // J51 reader settings: a bigger font from the reader's settings sheet re-renders the chapter and is kept for the
    // next chapter opened, as the background chosen; Settings -> Read settings chooses page turning
    @Test
    public void readerSettingsPersist() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AppDriver app = new AppDriver();
        signedIn(app);
        read(app, 101, 1001);
        // The base size is read before the change. The big-text step must scale it by 20/18, e.g.
        // 36 px to 40 px, within half a pixel.
        float size = ((TextView) app.find("Night had lasted")).getTextSize();
        app.tap("Settings");
        app.tap("iv_textsize_big");
        app.waitFor(500);
        assertEquals(size * 20 / 18, ((TextView) app.find("Night had lasted")).getTextSize(), 0.5f);
        app.tap("rb_color2");
        // The background choice is stored in SPUtils under bgColor as the color resource id.
        assertEquals(R.color.read_content_bg_color2, com.blankj.utilcode.util.SPUtils.getInstance().getInt("bgColor"));
        // Opening chapter 1002 afterwards must keep the larger size, showing the choice was
        // persisted.
        read(app, 101, 1002);
        assertEquals(size * 20 / 18, ((TextView) app.find("The bridge over the Ash River")).getTextSize(), 0.5f);

        // Screen 22 is started by Intent with extra id, in a second AppDriver, and must store PAGE
        // as the read mode.
        Intent intent = new Intent(c, FgtActivity.class).putExtra("id", 22);
        AppDriver settings = new AppDriver().start(intent);
        settings.tap("rb_mode_page");
        assertEquals(ReadMode.PAGE, ReaderSettingUtils.getInstance(c).getReadMode());
        settings.back();
        app.tap("Settings");
        // After the night background is chosen the chapter is re-rendered, so the text is waited
        // for before its color is read.
        app.tap("rb_color4"); // the night background: the reader comes back with light text
        assertTrue(app.waitForText("The bridge over the Ash River", 5000));
        int text = ((TextView) app.find("The bridge over the Ash River")).getCurrentTextColor();
        // Night text must have a red channel above 0x99. The hex string in the message shows the
        // actual color.
        assertTrue(Integer.toHexString(text), android.graphics.Color.red(text) > 0x99);
        // Walks up to the enclosing ContentSwitchView, whose background is the page ground. If
        // there is none, the cast fails once getParent reaches a parent that is not a View.
        View page = app.find("The bridge over the Ash River"); // on the night page's dark ground
        while (!(page instanceof ContentSwitchView)) page = (View) page.getParent();
        int ground = ((android.graphics.drawable.ColorDrawable) page.getBackground()).getColor();
        // The ground's red channel must be below 0x40, dark behind the light text.
        assertTrue(Integer.toHexString(ground), android.graphics.Color.red(ground) < 0x40);
        for (String end : new String[]{"Vote", "tv_comment_btn"}) { // and so are the chapter end's buttons
            text = ((TextView) app.find(end)).getCurrentTextColor();
            assertTrue(end + " " + Integer.toHexString(text), android.graphics.Color.red(text) > 0x99);
        }
        app.back(); // the reader in front keeps its place on top of AppManager's stack: its leave dialog shows over it
        assertTrue(app.where(), app.where().startsWith("ReadActivity") && app.where().endsWith("NiceDialog]"));
        // the screens beneath the readers stay, recreated at night: going back returns to them
        for (int i = 0; i < 8 && app.where().startsWith("ReadActivity"); i++) {
            // Up to 8 steps: confirm Leave when a reader's leave dialog shows, otherwise press
            // back, until the top screen is no longer a ReadActivity. The bound keeps the loop
            // finite.
            if (app.texts().contains("Leave")) app.tap("Leave");
            else app.back();
        }
        assertTrue(app.where(), app.where().startsWith("MainActivity"));
        read(app, 101, 1003); // a paid chapter at night: the lock panel's words are light as well
        text = ((TextView) app.find("Balance: 50 SP")).getCurrentTextColor();
        assertTrue(Integer.toHexString(text), android.graphics.Color.red(text) > 0x99);
    }

    // J52 download from the book page: all four chapters chosen, the two locked ones unlocked with 20 SP, one download
    // privilege spent, every chapter's text kept on the device; with the stand-in gone the book still opens and reads
    @Test
    public void downloadBookForOffline() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = BookJobsTest.details(101);
        app.tap("tv_download");
        assertEquals("FgtActivity [DownLoadFragment]", app.where());
        // Before anything is selected, the page must not already say Not enough SP.
        assertFalse(app.texts().toString(), shows(app, "Not enough SP"));
        app.tap("Select All");
        app.waitFor(300);
        app.tap("tv_download_btn");
        // The waits around a real 1500 ms sleep give the download work on other threads time to
        // finish before its toast is read.
        app.waitFor(500);
        Thread.sleep(1500);
        app.waitFor(1000);
        assertEquals("Download completed!", ShadowToast.getTextOfLatestToast());
        // 30 SP remain: the new account's 50 minus 20 to unlock the two locked chapters.
        assertEquals(30, u.get("score").getAsInt());
        assertEquals("[101]", u.getAsJsonArray("downloaded").toString());
        // downloadNum must be one below the seeded libraryDownloadNum, showing one privilege was
        // spent.
        assertEquals(BackendAddress.server().state.seed.get("libraryDownloadNum").getAsInt() - 1, u.get("downloadNum").getAsInt());
        for (String ch : new String[]{"1001", "1002", "1003", "1004"}) assertTrue(BookManager.isChapterCached("101", ch));
        app.back();
        // The backend is stopped before reading, so the chapter text must come from the device's
        // cache.
        BackendAddress.server().stop();
        app.tap("tv_read_book");
        assertTrue(app.texts().toString(), app.waitForText("Night had lasted for a hundred years", 10000));
        assertEquals("ReadActivity [NewNovelReadFragment]", app.where());
    }

    // J52 with too few SP for the locked chapters chosen the page offers a top-up instead, and nothing is unlocked
    @Test
    public void downloadWithTooFewSpOffersTopUp() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        // The score is set both on the server record and in the app's cached login_info
        // (cache:user_score). The page therefore works with 15 SP, below the 20 the locked
        // chapters cost.
        u.addProperty("score", 15);
        RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
                .putInt("cache:user_score", 15).commit();
        AppDriver app = BookJobsTest.details(101);
        app.tap("tv_download");
        app.tap("Select All");
        app.waitFor(300);
        // With too few SP the download button reads Top Up, and tapping it changes neither score
        // nor unlocked.
        assertEquals("Top Up", ((TextView) app.find("tv_download_btn")).getText().toString());
        app.tap("tv_download_btn");
        assertEquals(15, u.get("score").getAsInt());
        assertEquals(0, u.getAsJsonArray("unlocked").size());
    }
}
