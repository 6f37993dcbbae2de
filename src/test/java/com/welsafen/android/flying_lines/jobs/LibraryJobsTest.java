package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

    // J53 use my library: the Library tab lists my books after the banner; sorting by title reorders them
    @Test
    public void libraryTabListsMyBooksAndSortsByTitle() throws Exception {
        signedIn(103, 101);
        AppDriver app = libraryTab();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("The Lantern Road") && texts.contains("Iron Meridian"));
        // added last comes first; "Title" puts Iron Meridian before The Lantern Road
        assertTrue(texts.indexOf("The Lantern Road") < texts.indexOf("Iron Meridian"));
        app.tap("book manage");
        app.tap("rb_novel_title");
        texts = app.texts();
        assertTrue(texts.toString(), texts.indexOf("Iron Meridian") < texts.indexOf("The Lantern Road"));
        assertTrue(BackendAddress.server().log.stream().anyMatch(l -> l.startsWith("GET /collection/getCollection") && l.contains("sortType=3")));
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
        app.tap("book manage");
        app.tap("tv_pop_history");
        List<String> texts = app.texts();
        assertTrue(app.where() + texts, texts.contains("The Lantern Road") && texts.contains("Iron Meridian"));
        assertTrue(texts.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now))));
        app.tap("iv_setting");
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
        app.tap("book manage");
        app.tap("tv_pop_edit");
        assertTrue(app.where(), app.where().contains("LibraryManageFragment"));
        app.tap("iv_book_pic");
        assertTrue(app.texts().contains("1 Selected"));
        app.tap("ll_remove");
        app.tap("Remove");
        assertEquals(1, u.getAsJsonArray("library").size());
        assertTrue(app.where(), app.where().contains("BookFragment"));
        List<String> texts = app.texts();
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.equals("The Lantern Road") || t.equals("Iron Meridian")).count());
    }

    // J54 batch download: a comic can't be downloaded; a novel spends one of the free account's privileges
    @Test
    public void batchDownloadSpendsAPrivilegePerNewNovel() throws Exception {
        JsonObject u = signedIn(201, 101);
        AppDriver app = libraryTab();
        app.tap("book manage");
        app.tap("tv_pop_edit");
        app.tap("Select all");
        app.tap("ll_download");
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("You will spend 1 times of your 3 privileges")));
        app.tap("Download Now");
        assertEquals(2, u.get("downloadNum").getAsInt());
        assertEquals("[101]", u.getAsJsonArray("downloaded").toString());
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
        app.type("et_feedback_email", "reader@mail.test");
        app.tap("submit");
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

    // J73 read notifications from the message centre: my feedback ticket under Service, a system message under
    // System, which is then marked read
    @Test
    public void notificationsShowMyTicketAndSystemMessages() throws Exception {
        JsonObject u = signedIn();
        JsonObject msg = new JsonObject();
        synchronized (BackendAddress.server()) {
            JsonObject t = new JsonObject();
            t.addProperty("id", BackendAddress.server().state.nextId());
            t.add("userId", u.get("id"));
            t.addProperty("handleState", 0);
            JsonArray reply = new JsonArray();
            JsonObject line = new JsonObject();
            line.addProperty("replyUserType", 0);
            line.addProperty("content", "My SP did not arrive after top-up.");
            line.addProperty("createTime", System.currentTimeMillis());
            line.addProperty("read", true);
            reply.add(line);
            t.add("reply", reply);
            BackendAddress.server().state.list("feedbackTickets").add(t);
            msg.addProperty("kind", "sysMessages");
            msg.addProperty("read", false);
            msg.addProperty("type", 0);
            msg.addProperty("title", "Chapter 1004 is out");
            msg.addProperty("body", "The Memory is waiting for you.");
            msg.addProperty("time", "2026-12-14");
            msg.addProperty("novelId", 101);
            msg.addProperty("novelTitle", "The Lantern Road");
            JsonArray messages = new JsonArray();
            messages.add(msg);
            u.add("messages", messages);
        }
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.tap("tab_btn_4_normal");
        app.tap("rl_msg");
        app.tap("msg notifications");
        assertTrue(app.where() + app.texts(), app.texts().contains("My SP did not arrive after top-up."));
        app.tap("System");
        assertTrue(app.texts().toString(), app.texts().contains("Chapter 1004 is out"));
        assertTrue(msg.get("read").getAsBoolean());
    }
}
