package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.view.ReadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reading jobs (J41-J52), run as a user reaches them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest {
    /** A fresh account signed in on this device, then the app from the launcher. */
    static JsonObject signedIn(AppDriver app) throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        app.launch();
        app.waitFor(3000);
        return u;
    }

    /** Opens the reader at a chapter the way a chapter link does (ReadActivity by book and chapter id). */
    static void read(AppDriver app, int bookId, int chapterId) throws Exception {
        ReadActivity.startActivity(app.activity(), bookId, chapterId);
        app.settle(500);
        app.waitFor(1000);
    }

    static boolean shows(AppDriver app, String text) {
        for (String t : app.texts()) if (t.contains(text)) return true;
        return false;
    }

    // J41 read a novel: the chapter opens decoded with its comment count, the next chapter follows it, the read is
    // recorded
    @Test
    public void readNovelShowsChapterText() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app);
        JsonObject c = new JsonObject();
        c.addProperty("id", BackendAddress.server().state.nextId());
        c.addProperty("novelId", 101);
        c.addProperty("chapterId", 1001);
        c.addProperty("topicType", 2);
        c.addProperty("userId", 1);
        c.addProperty("content", "What a first line.");
        c.addProperty("delStatus", 0);
        BackendAddress.server().state.list("bookComments").add(c);
        int comments = 0;
        for (com.google.gson.JsonElement e : BackendAddress.server().state.list("bookComments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("chapterId").getAsInt() == 1001 && o.get("topicType").getAsInt() == 2 && o.get("delStatus").getAsInt() == 0) comments++;
        }
        read(app, 101, 1001);
        assertEquals("ReadActivity [NewNovelReadFragment]", app.where());
        assertTrue(shows(app, "Night had lasted for a hundred years when Ren took the lantern."));
        assertTrue(app.find("Night had lasted").getGlobalVisibleRect(new android.graphics.Rect())); // drawn on the page
        assertFalse(shows(app, "Try again"));
        assertFalse(app.texts().toString(), shows(app, "Unlock")); // free chapters: no lock panel
        assertTrue(app.texts().contains("Comment (" + comments + ")"));
        assertTrue(shows(app, "The bridge over the Ash River was made of bones and rope."));
        assertEquals(1001, u.getAsJsonArray("history").get(0).getAsJsonObject().get("chapterId").getAsInt());
    }

    // J49 the end of a book (its last chapter's "explore more"): other books of its kind, each with its first chapter
    @Test
    public void endOfBookOffersOtherBooks() throws Exception {
        AppDriver app = new AppDriver();
        signedIn(app);
        read(app, 103, 1202);
        app.tap("tv_explore_more");
        app.waitFor(1000);
        assertEquals("NovelRmdActivity", app.where());
        assertTrue(app.texts().toString(), app.texts().contains("Chapter 1: The Courier") && shows(app, "Night had lasted"));
    }

    // J49 "explore more" before the last chapter goes on to the next chapter (here an advance chapter the user holds)
    @Test
    public void exploreMoreBeforeTheLastChapterOpensTheNext() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app);
        u.add("firstLookRights", new com.google.gson.JsonArray());
        u.getAsJsonArray("firstLookRights").add(PayJobsVipTest.right(103, 1, System.currentTimeMillis() + 86400000L));
        // one chapter at a time
        com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils.getInstance(app.activity())
                .setReadMode(com.welsafen.android.flying_lines.view.newreader.ReadMode.PAGE);
        read(app, 103, 1202);
        app.tap("tv_explore_more");
        app.waitFor(1000);
        assertEquals("ReadActivity", app.activity().getClass().getSimpleName());
        assertTrue(app.texts().toString(), shows(app, "Inside the eye the sky was blue and silent."));
    }

    // J45 leaving the reader saves the position to the server; J49 leaving early offers other books
    @Test
    public void leavingSavesProgressAndRecommends() throws Exception {
        AppDriver app = new AppDriver();
        JsonObject u = signedIn(app);
        read(app, 101, 1002);
        app.back();
        app.waitFor(1000);
        assertEquals(1002, u.getAsJsonObject("progress").getAsJsonObject("101").get("chapterId").getAsInt());
        assertTrue(app.texts().contains("Iron Meridian"));
    }
}
