/*
 * Covers unlocking paid chapters and the comic reader on a very tall screen. signedIn and
 * vipMember put SP, pass cards, ad vouchers or VIP on the user's backend record, then launch the
 * app and visit the Me tab. tapOnPage finds a control on the reader page that also holds a given
 * chapter's text, so the tap lands on that chapter's panel. Each test then checks the record's
 * score, counters and unlocked lists, and whether the chapter's later text is now shown.
 */
package com.welsafen.android.flying_lines.jobs;

import static com.welsafen.android.flying_lines.jobs.ReadingJobsTest.read;
import static com.welsafen.android.flying_lines.jobs.ReadingJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ChapterContentDataBean;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.ComicListAdapter;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The paid-chapter jobs (J43, J44, J50) and the comic reader (J42), run as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class ReadingUnlockJobsTest {
    /** A fresh account holding score SP, passCards pass cards and adVouchers ad vouchers, signed in; the app from
     * the launcher, its Me tab seen (which keeps the profile on the device). */
    static JsonObject signedIn(AppDriver app, int score, int passCards, int adVouchers) throws Exception {
        // Values are written on the record before launch, so the profile the app fetches on the Me
        // tab already has them.
        JsonObject u = BackendAddress.signedIn("Reader");
        u.addProperty("score", score);
        u.addProperty("passCardNum", passCards);
        u.addProperty("adsVoucherNum", adVouchers);
        app.launch();
        app.waitFor(3000);
        // tab_btn_4_normal is the Me tab, whose visit keeps the profile on the device.
        app.tap("tab_btn_4_normal");
        app.waitFor(1000);
        return u;
    }

    /** A fresh VIP member with the new account's SP, signed in; the app from the launcher, its Me tab seen. */
    static JsonObject vipMember(AppDriver app) throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        // An expiry one day ahead (86400000 ms) with vip 1 gives a running membership.
        u.addProperty("vipMembershipExpiryTimeMillis", System.currentTimeMillis() + 86400000L);
        u.addProperty("vip", 1);
        app.launch();
        app.waitFor(3000);
        app.tap("tab_btn_4_normal");
        app.waitFor(1000);
        return u;
    }

    /** Taps the view idName on the reader page of the chapter whose text begins with start. */
    static void tapOnPage(AppDriver app, String start, String idName) throws Exception {
        // Resolves the id by name at run time, and an unknown name gives 0.
        int id = app.activity().getResources().getIdentifier(idName, "id", app.activity().getPackageName());
        View found = null;
        // Keeps the first match across all windows. If no window holds both the control and the
        // text, found stays null and performClick throws a NullPointerException.
        for (View w : app.windows()) found = found != null ? found : onPage(w, start, id);
        found.performClick();
        app.settle(300);
    }

    private static View onPage(View v, String start, int id) {
        // Hidden branches are skipped, so only visible pages count.
        if (!(v instanceof ViewGroup) || !v.isShown()) return null;
        ViewGroup g = (ViewGroup) v;
        // Children are searched before the group itself. The deepest group holding both a shown
        // target and a matching text wins, which keeps the match within one chapter's page rather
        // than the whole list.
        for (int i = 0; i < g.getChildCount(); i++) {
            View r = onPage(g.getChildAt(i), start, id);
            if (r != null) return r;
        }
        View target = g.findViewById(id);
        return target != null && target.isShown() && holds(g, start) ? target : null;
    }

    private static boolean holds(View v, String start) {
        // A TextView counts when its text starts with start. Any other non-group view never
        // matches.
        if (v instanceof TextView) return ((TextView) v).getText().toString().startsWith(start);
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), start)) return true;
        return false;
    }

    // J43 unlock a paid chapter with SP: the lock page shows price and balance, the SP go, the whole chapter opens
    @Test
    public void unlockChapterWithSp() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app, 50, 0, 0);
        read(app, 101, 1003);
        assertTrue(shows(app, "Balance: 50 SP  Cost: 10 SP"));
        // The chapter's later text stays hidden while it is locked.
        assertFalse(shows(app, "She wanted a memory."));
        tapOnPage(app, "On the far side", "cl_unLock");
        app.waitFor(1000);
        // 50 SP minus the 10-SP cost leaves 40.
        assertEquals(40, u.get("score").getAsInt());
        assertTrue(shows(app, "She wanted a memory."));
    }

    // J43 with too few SP the chapter stays locked and the top-up offer opens
    @Test
    public void unlockWithTooFewSpOffersTopUp() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app, 5, 0, 0);
        read(app, 101, 1003);
        tapOnPage(app, "On the far side", "cl_unLock");
        // The top-up offer listing 1000 SP must appear, and the score and the lock stay as they
        // were.
        assertTrue(app.waitForText("1000 SP", 10000));
        assertEquals(5, u.get("score").getAsInt());
        assertFalse(shows(app, "She wanted a memory."));
    }

    // J43 unlock with a pass card: the chooser offers it, the card is used, the SP stay
    @Test
    public void unlockChapterWithPassCard() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app, 50, 1, 0);
        read(app, 101, 1003);
        tapOnPage(app, "On the far side", "cl_unLock");
        // The method list is scrolled so the pass-card entry is laid out before it is tapped.
        app.scroll("rv_unlock_method");
        app.tap("Use Pass Card");
        app.tap("tv_confirm");
        app.waitFor(1000);
        assertEquals(0, u.get("passCardNum").getAsInt());
        assertEquals(50, u.get("score").getAsInt());
        assertTrue(shows(app, "She wanted a memory."));
    }

    // J43 unlock by a rewarded ad when SP are short: an ad voucher goes, the chapter opens
    @Test
    public void unlockChapterByRewardedAd() throws Exception {
        // Sets a reward of amount 1 and type unlock for rewarded ads. It is cleared in finally, so
        // it doesn't carry into other tests even when an assertion fails.
        RewardedAd.setTestReward(new RewardItem() {
            public int getAmount() {
                return 1;
            }

            public String getType() {
                return "unlock";
            }
        });
        try {
            AppDriver app = new AppDriver();
            // 5 SP is below the 10-SP price, and one ad voucher is held.
            JsonObject u = signedIn(app, 5, 0, 1);
            read(app, 101, 1003);
            tapOnPage(app, "On the far side", "cl_unLock");
            app.scroll("rv_unlock_method");
            app.tap("View Rewarded Ads");
            app.tap("tv_confirm");
            app.waitFor(2000);
            assertEquals(0, u.get("adsVoucherNum").getAsInt());
            assertEquals(5, u.get("score").getAsInt());
            assertTrue(shows(app, "She wanted a memory."));
        } finally {
            RewardedAd.setTestReward(null);
        }
    }

    // J43 batch unlock: the next chapters in one go, for their summed price
    @Test
    public void batchUnlockNextChapters() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app, 50, 0, 1);
        read(app, 101, 1003);
        // tv_unlock_mass opens the batch offer. The option, the unlock step and the confirm are
        // tapped in that order.
        tapOnPage(app, "On the far side", "tv_unlock_mass");
        app.tap("Next 2 chapters");
        app.tap("Unlock");
        app.tap("tv_confirm");
        app.waitFor(2000);
        // Two chapters for a summed 20 SP leave 50 - 20 = 30. The ad voucher is left untouched.
        assertEquals(30, u.get("score").getAsInt());
        assertEquals(2, u.getAsJsonArray("unlocked").size());
        assertEquals(1, u.get("adsVoucherNum").getAsInt());
        assertTrue(shows(app, "She wanted a memory."));
    }

    // J43 the auto-unlock switch: turned on, it unlocks the chapter read and is kept for the book
    @Test
    public void autoUnlockSwitch() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app, 50, 0, 0);
        read(app, 101, 1003);
        // Turning auto-unlock on unlocks the current chapter at once: book 101 goes into
        // autoUnlock and 50 - 10 = 40 SP remain.
        tapOnPage(app, "On the far side", "iv_auto_chapter");
        app.waitFor(2000);
        assertEquals(101, u.getAsJsonArray("autoUnlock").get(0).getAsInt());
        assertEquals(40, u.get("score").getAsInt());
        assertTrue(shows(app, "She wanted a memory."));
    }

    // J44 buy a book's advance chapters with SP (a VIP member, from the advance-read books): the SP go, the chapters
    // are held until the package's expiry
    @Test
    public void buyAdvanceChaptersWithSp() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = vipMember(app);
        // Screen 84 lists the advance-read books, and iv_more_plan opens the advance chapters'
        // sheet.
        FgtActivity.startActivity(app.activity(), 84, null);
        app.waitFor(1000);
        app.tap("iv_more_plan");
        app.waitFor(1000);
        app.tap("tv_confirm");
        app.waitFor(1000);
        // The new account's 50 SP minus 30 for the advance package leaves 20.
        assertEquals(20, u.get("score").getAsInt());
        assertTrue(shows(app, "unlocked 2 advanced chapters with SP"));
        assertEquals(103, u.getAsJsonArray("firstLookRights").get(0).getAsJsonObject().get("novelId").getAsInt());
        app.tap("iv_more_plan");
        app.waitFor(1000);
        // The expected date formats the right's expiryTimeMillis as yyyy-MM-dd in the default time
        // zone.
        long until = u.getAsJsonArray("firstLookRights").get(0).getAsJsonObject().get("expiryTimeMillis").getAsLong();
        assertTrue(app.texts().toString(), shows(app, "Valid until " + new java.text.SimpleDateFormat("yyyy-MM-dd").format(until)));
    }

    // J44 a reader without VIP and with too little SP: the advance chapters' sheet offers "Top Up", whose tap says that
    // advance chapters are for VIP members and offers the VIP page
    @Test
    public void advanceChaptersAskNonVipForVip() throws Exception {
        AppDriver app = new AppDriver();
        signedIn(app, 10, 0, 0);
        FgtActivity.startActivity(app.activity(), 84, null);
        app.waitFor(1000);
        app.tap("iv_more_plan");
        app.waitFor(1000);
        // With 10 SP and no VIP the button reads Top Up, and no text may contain "confirm no".
        assertTrue(app.texts().toString(), app.texts().contains("Top Up") && !shows(app, "confirm no"));
        app.tap("tv_confirm_no");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Advance chapters are for VIP members.", "Get VIP")));
    }

    // J44 from the reader: after the catalogue's last chapter comes the book's first advance chapter, locked, its lock
    // page offering "unlock advance"; bought there with SP (a VIP member), the advance chapters are in the catalogue and
    // the chapter reads whole
    @Test
    public void unlockAdvanceFromReader() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = vipMember(app);
        read(app, 103, 1202);
        // Chapter 1202's end shows the advance chapter's opening line but not its later text,
        // which stays locked.
        assertTrue(shows(app, "Inside the eye the sky was blue and silent.") && !shows(app, "over the engines."));
        tapOnPage(app, "Inside the eye", "ll_unlock_advance");
        app.waitFor(1000);
        app.tap("tv_confirm");
        app.waitFor(1000);
        assertEquals(20, u.get("score").getAsInt());
        // tv_go_it closes the success notice. The catalogue must then list both advance chapters
        // and the chapter must read whole.
        app.tap("tv_go_it");
        app.waitFor(2000);
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("3. The Eye", "4. Landfall")));
        assertTrue(shows(app, "Kaia could hear her own heart over the engines."));
    }

    // J50 reading, a finished invitation task is claimed: its free VIP card is the user's, once
    @Test
    public void claimInviteTaskWhileReading() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = BackendAddress.signedIn("Reader");
        // The user gets an invitation code built from their id. A new friend account with a unique
        // nanoTime email is marked invitedBy that code, so the invitation task is finished before
        // launch.
        u.addProperty("invitationCode", "RD" + u.get("id").getAsString());
        BackendAddress.server().state.newUser("friend" + System.nanoTime() + "@mail.test", "secret1", "Friend")
                .addProperty("invitedBy", "RD" + u.get("id").getAsString());
        app.launch();
        app.waitFor(3000);
        read(app, 101, 1001);
        // Reading a chapter claimed the task, recorded as 601.
        assertEquals(601, u.getAsJsonArray("fissionClaimed").get(0).getAsInt());
        assertTrue(app.texts().toString(), app.texts().contains("You won 3 days of free VIP reading!")); // what was won
        assertFalse(app.texts().contains("You won 7 days of free VIP reading!"));
        app.tap("iv_close");
        // Opening another chapter must not claim again, so the list stays at one entry.
        read(app, 101, 1002);
        assertEquals(1, u.getAsJsonArray("fissionClaimed").size());
    }

    // J42 read a comic: the chapters' pictures come decoded from the stand-in, addresses on it, and show (not the
    // placeholder); a locked chapter only its first one; leaving keeps the chapter read
    @Test
    public void readComic() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = ReadingJobsTest.signedIn(app);
        read(app, 201, 2001);
        // The adapter's data is read directly to check each chapter's picture addresses.
        List<ChapterContentDataBean> chapters = ((ComicListAdapter) ((RecyclerView) app.find("rv_comic_list")).getAdapter()).getData();
        assertEquals(BackendAddress.server().url() + "/img/201/1/2.png", chapters.get(0).getComicChapterContent().get(1).getImgUrl());
        // The locked second chapter holds only its first picture.
        assertEquals(1, chapters.get(1).getComicChapterContent().size());
        // the first picture shown is the one the stand-in served, not the placeholder
        assertTrue(BackendAddress.server().log.contains("GET /img/201/1/1.png"));
        android.graphics.drawable.Drawable pic = ((android.widget.ImageView) app.find("iv_comic_img")).getDrawable();
        assertTrue(pic instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(-1, org.robolectric.Shadows.shadowOf(pic).getCreatedFromResId());
        app.back();
        app.waitFor(1000);
        // Leaving keeps chapter 2001 as book 201's progress.
        assertEquals(2001, u.getAsJsonObject("progress").getAsJsonObject("201").get("chapterId").getAsInt());
    }

    // J43 in the comic reader: the locked chapter's SP unlock brings all its pictures
    @Test
    public void unlockComicChapterWithSp() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app, 50, 0, 0);
        read(app, 201, 2002);
        app.tap("cl_comic_unlock");
        app.waitFor(1000);
        List<ChapterContentDataBean> chapters = ((ComicListAdapter) ((RecyclerView) app.find("rv_comic_list")).getAdapter()).getData();
        // 50 - 44 = 6 SP for chapter 2002.
        assertEquals(44, u.get("score").getAsInt());
        // Position 1 is chapter 2002's row. findViewByPosition returns null if that row isn't laid
        // out.
        View row = ((RecyclerView) app.find("rv_comic_list")).getLayoutManager().findViewByPosition(1);
        assertFalse(row.findViewById(R.id.tv_to_unlock).isShown()); // the unlocked chapter's row drops its unlock panel
        assertEquals(BackendAddress.server().url() + "/img/201/2/2.png", chapters.get(1).getComicChapterContent().get(1).getImgUrl());
    }

    // J43 a comic's batch unlock from its free chapter: the offer counts only the paid chapters (a third, paid one
    // added), and its OK (the reader sends unlockChapterNum 0) unlocks them for their summed price
    @Test
    public void batchUnlockComicChapters() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app, 50, 0, 0);
        // A third chapter, copied from 2002 with id 2003 and price 7, is appended before the
        // reader loads the book.
        com.google.gson.JsonArray chapters = BackendAddress.server().state.book(201).getAsJsonArray("chapters");
        JsonObject third = chapters.get(1).getAsJsonObject().deepCopy();
        third.addProperty("id", 2003);
        third.addProperty("paymentAmount", 7);
        chapters.add(third);
        read(app, 201, 2001);
        RecyclerView list = (RecyclerView) app.find("rv_comic_list");
        list.scrollToPosition(1);
        app.settle(300);
        View row = list.getLayoutManager().findViewByPosition(1); // Fold Two, the first paid chapter
        // Two paid chapters follow: 2002 and the added 2003.
        assertEquals("Unlock next 2 chapters", ((TextView) row.findViewById(R.id.tv_to_unlock_batch)).getText().toString());
        row.findViewById(R.id.cl_comic_unlock_batch).performClick();
        app.settle(300);
        app.tap("OK");
        app.waitFor(1000);
        // 37 = 50 - (6 + 7), the two chapters' summed price.
        assertEquals(37, u.get("score").getAsInt());
        assertEquals("[2002,2003]", u.getAsJsonArray("unlocked").toString());
    }
}
