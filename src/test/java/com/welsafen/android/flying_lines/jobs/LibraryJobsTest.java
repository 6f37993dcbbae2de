package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LibraryJobsTest {

    /** A fresh account whose library holds these books, signed in on this device as the login screen leaves it. */
    static JsonObject signedIn(int... books) {
        JsonObject u = BackendAddress.signedIn("Libby");
        for (int b : books) u.getAsJsonArray("library").add(b);
        return u;
    }

    static AppDriver libraryTab() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.tap("tab_btn_2_normal");
        app.settle(500);
        return app;
    }

    // J53 use my library: the Library tab lists my books after the banner, where I read up to (J45, an advance chapter
    // too); sorting by title or by the latest chapter reorders them; the "updated" filter keeps the book with chapters out since I last read it
    @Test
    public void libraryTabListsMyBooksAndSortsByTitle() throws Exception {
        JsonObject u = signedIn(103, 101, 201);
        JsonObject at = new JsonObject();
        at.addProperty("novelId", 101);
        at.addProperty("chapterId", 1003);
        u.add("progress", new JsonObject());
        u.getAsJsonObject("progress").add("101", at);
        // Iron Meridian read on into its advance chapters, the first of which a running right puts in my catalogue (J44),
        // and left on the second, beyond it: 3 of 3
        u.add("firstLookRights", new JsonArray());
        u.getAsJsonArray("firstLookRights").add(PayJobsVipTest.right(103, 1, System.currentTimeMillis() + 86400000L));
        JsonObject advance = new JsonObject();
        advance.addProperty("novelId", 103);
        advance.addProperty("chapterId", 1204);
        u.getAsJsonObject("progress").add("103", advance);
        u.add("history", new JsonArray());
        u.getAsJsonArray("history").add(history(101, 1002, 1780905600000L + 86400000L)); // a day after chapter 2 came out
        AppDriver app = libraryTab();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("The Lantern Road") && texts.contains("Iron Meridian"));
        assertTrue(texts.toString(), texts.contains("3/4") && texts.contains("3/3"));
        // added last comes first; "Title" puts Iron Meridian before The Lantern Road
        assertTrue(texts.indexOf("The Lantern Road") < texts.indexOf("Iron Meridian"));
        // the books' covers are their pictures served by the stand-in, not the placeholder
        android.view.ViewGroup list = (android.view.ViewGroup) app.find("rv_book_library");
        android.graphics.drawable.Drawable pic = ((android.widget.ImageView) list.getChildAt(list.getChildCount() - 1)
                .findViewById(com.welsafen.android.flying_lines.R.id.iv_cover_img)).getDrawable();
        assertTrue(String.valueOf(pic), DiscoverJobsTest.served(pic));
        assertTrue(BackendAddress.server().log.containsAll(java.util.Arrays.asList("GET /covers/101.png", "GET /covers/103.png")));
        app.tap("Manage");
        app.tap("rb_novel_title");
        texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("Iron Meridian") < texts.indexOf("The Lantern Road"));
        assertTrue(BackendAddress.server().log.stream().anyMatch(l -> l.startsWith("GET /collection/getCollection") && l.contains("sortType=3")));
        // "Recently updated" puts the comic, whose latest chapter is the oldest, last
        app.tap("Manage");
        app.tap("rb_new_update");
        texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("Paper Dragons") > Math.max(texts.indexOf("Iron Meridian"), texts.indexOf("The Lantern Road")));
        app.tap("rb_filter_update");
        List<?> shown = ((com.welsafen.android.flying_lines.view.adapter.BookLibraryAdapter)
                ((androidx.recyclerview.widget.RecyclerView) app.find("rv_book_library")).getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals(2, ((com.welsafen.android.flying_lines.bean.BookItemBean) shown.get(0)).getUpdatedChapterNumber());
        assertEquals("The Lantern Road", ((com.welsafen.android.flying_lines.bean.BookItemBean) shown.get(0)).getName());
        app.tap("All"); // the whole list again
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("Iron Meridian", "The Lantern Road")));
    }

    // J53 a guest's Library: no filter buttons and no reading countdown without time left
    @Test
    public void guestLibraryHidesFiltersAndCountdown() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        app.tap("iv_close");
        app.tap("tab_btn_2_normal");
        List<String> texts = app.texts();
        assertEquals("MainActivity [BookFragment]", app.where());
        assertFalse(texts.toString(), texts.contains("Downloaded") || texts.contains("null:"));
    }

    // J55 see and clear my reading history: books read are grouped by day; edit, tick one, delete
    @Test
    public void historyShowsBooksReadAndDeletesTheTickedOne() throws Exception {
        JsonObject u = signedIn();
        long now = System.currentTimeMillis();
        synchronized (BackendAddress.server()) {
            JsonArray h = new JsonArray();
            h.add(history(103, 1201, now - 86400000L));
            h.add(history(101, 1002, now));
            u.add("history", h);
        }
        AppDriver app = libraryTab();
        app.tap("Manage");
        app.tap("History"); // the pop-up names its entries
        List<String> texts = app.texts();
        assertTrue(app.where() + texts, texts.contains("The Lantern Road") && texts.contains("Iron Meridian"));
        assertTrue(texts.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now))));
        assertTrue(texts.toString(), texts.contains("50%")); // chapter 2 of 4
        app.tap("iv_setting");
        assertFalse(app.find("ck_history_manage").isClickable()); // the box leaves the tap to the cover, which ticks the book
        app.tap("iv_book_pic");
        app.tap("delete");
        texts = app.texts();
        assertFalse(texts.toString(), texts.contains("The Lantern Road"));
        assertTrue(texts.contains("Iron Meridian"));
        assertEquals(1, u.getAsJsonArray("history").size());
        assertEquals(103, u.getAsJsonArray("history").get(0).getAsJsonObject().get("novelId").getAsInt());
    }

    static JsonObject history(int novelId, int chapterId, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("novelId", novelId);
        o.addProperty("chapterId", chapterId);
        o.addProperty("time", time);
        return o;
    }

    // J54 manage my library: edit, tick a book, remove it; the Library tab no longer lists it
    @Test
    public void manageRemovesTheTickedBook() throws Exception {
        JsonObject u = signedIn(101, 103);
        AppDriver app = libraryTab();
        app.tap("Manage");
        app.tap("Edit");
        assertTrue(app.where(), app.where().contains("LibraryManageFragment"));
        app.tap("iv_book_pic");
        assertTrue(app.texts().contains("1 Selected"));
        assertEquals(app.texts().toString(), 1, DiscoverJobsTest.count(app.texts(), "remove")); // one word a button
        app.tap("remove");
        app.tap("Remove");
        assertEquals(1, u.getAsJsonArray("library").size());
        assertTrue(app.where(), app.where().contains("BookFragment"));
        List<String> texts = app.texts();
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.equals("The Lantern Road") || t.equals("Iron Meridian")).count());
    }

    // J54 batch download: a comic can't be downloaded; a novel spends one of the free account's privileges; its
    // downloads can be deleted
    @Test
    public void batchDownloadSpendsAPrivilegePerNewNovel() throws Exception {
        JsonObject u = signedIn(201, 101);
        AppDriver app = libraryTab();
        app.tap("Manage");
        app.tap("tv_pop_edit");
        app.tap("Select all");
        app.tap("ll_download");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("You will spend 1 times of your 3 privileges")));
        app.tap("Download Now");
        assertEquals(2, u.get("downloadNum").getAsInt());
        assertEquals("[101]", u.getAsJsonArray("downloaded").toString());
        app.back();
        app.tap("iv_close"); // the first open's check-in pop-up
        ((android.view.View) app.find("The Lantern Road").getParent()).findViewById(com.welsafen.android.flying_lines.R.id.iv_book_manage).performClick();
        app.settle(500);
        app.tap("delete downloads"); // the downloaded book's sheet: a question, and Delete deletes
        assertTrue(app.texts().toString(), app.texts().contains("Delete the downloaded chapters of this book?"));
        app.tap("Delete");
        assertEquals("MainActivity [BookFragment]", app.where());
        assertEquals(null, new com.welsafen.android.flying_lines.view.object.ImpDBHelper().getCacheData("novel_catalogue.obj101",
                com.welsafen.android.flying_lines.bean.ChapterBean.class));
    }

    // J76 send feedback from the Me tab: the ticket is filed with the picked type and the e-mail, its number shown
    @Test
    public void feedbackFilesATicket() throws Exception {
        JsonObject u = signedIn();
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.tap("tab_btn_4_normal");
        app.tap("cl_user_feedback");
        assertTrue(app.texts().toString(), app.texts().contains("App Problems"));
        app.tap("App Problems");
        app.type("et_question", "The library does not refresh after I add a story.");
        app.type("et_feedback_email", "reader.mail.test");
        app.tap("submit");
        assertTrue(app.texts().contains("Please enter a valid email address."));
        app.type("et_feedback_email", "reader@mail.test"); // the corrected address goes out at once
        app.tap("submit");
        app.waitFor(1000);
        JsonObject ticket = null;
        for (com.google.gson.JsonElement e : BackendAddress.server().state.list("feedbackTickets")) {
            if (u.get("id").equals(e.getAsJsonObject().get("userId"))) ticket = e.getAsJsonObject();
        }
        assertEquals("App Problems", ticket.get("type").getAsString());
        assertEquals("reader@mail.test", ticket.get("email").getAsString());
        String no = "ticket " + ticket.get("id").getAsInt();
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.contains(no)));
    }

    // J72 open my message centre from the Me tab: the station letters show and are marked read
    @Test
    public void messageCentreShowsLettersAndMarksThemRead() throws Exception {
        JsonObject u = signedIn();
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.tap("tab_btn_4_normal");
        app.tap("rl_msg");
        assertTrue(app.texts().toString(), app.texts().contains("Welcome aboard"));
        assertEquals("[1]", u.getAsJsonArray("lettersRead").toString());
    }

    /** A message of one kind (likes, mentions, sysMessages) for u, unread, with these bean fields. */
    static JsonObject message(JsonObject u, String kind, Object... fields) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("read", false);
        for (int i = 0; i < fields.length; i += 2) m.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        synchronized (BackendAddress.server()) {
            if (!u.has("messages")) u.add("messages", new JsonArray());
            u.getAsJsonArray("messages").add(m);
        }
        return m;
    }

    /** An open feedback ticket of u in the stand-in, its conversation begun with this line of the user. */
    static JsonObject ticket(JsonObject u, String content) {
        JsonObject t = new JsonObject();
        synchronized (BackendAddress.server()) {
            t.addProperty("id", BackendAddress.server().state.nextId());
            t.add("userId", u.get("id"));
            t.addProperty("handleState", 0);
            JsonArray reply = new JsonArray();
            reply.add(line(0, content));
            t.add("reply", reply);
            BackendAddress.server().state.list("feedbackTickets").add(t);
        }
        return t;
    }

    /** A line of a ticket's conversation (replyUserType 0 = the user, 1 = customer service), read. */
    static JsonObject line(int from, String content) {
        JsonObject line = new JsonObject();
        line.addProperty("replyUserType", from);
        line.addProperty("content", content);
        line.addProperty("createTime", System.currentTimeMillis());
        line.addProperty("read", true);
        return line;
    }

    // J73 read notifications from the message centre: my feedback ticket under Service, a system message under
    // System, which is then marked read, as is the one every new account gets
    @Test
    public void notificationsShowMyTicketAndSystemMessages() throws Exception {
        JsonObject u = signedIn();
        ticket(u, "My SP did not arrive after top-up.");
        JsonObject msg = message(u, "sysMessages", "type", 0, "title", "Chapter 1004 is out", "body",
                "The Memory is waiting for you.", "time", "2026-12-14", "novelId", 101, "novelTitle", "The Lantern Road");
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.tap("tab_btn_4_normal");
        app.tap("rl_msg");
        app.tap("cl_msg_notifications");
        assertTrue(app.where() + app.texts(), app.texts().contains("My SP did not arrive after top-up."));
        app.tap("System");
        assertTrue(app.texts().toString(), app.texts().contains("Chapter 1004 is out"));
        assertTrue(msg.get("read").getAsBoolean());
        assertTrue(app.texts().contains("A story picked for you"));
        assertTrue(u.getAsJsonArray("messages").get(0).getAsJsonObject().get("read").getAsBoolean());
    }
}
