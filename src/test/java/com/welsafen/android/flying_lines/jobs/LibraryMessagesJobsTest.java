/*
 * Robolectric tests of the Me tab's comments, likes and message-centre screens and of ticket chat.
 * They seed server state with LibraryJobsTest's helpers and a local comment() builder. They also
 * send raw backend requests through AccountSessionJobsTest.call, so a second account's likes and
 * replies arrive as another client would send them. Assertions read the screen through AppDriver
 * and the live JSON objects that the server keeps and the app's actions change. keyboard() shrinks
 * the simulated display before the ticket chat's send tap.
 */
package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.view.FgtActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

/**
 * A 3000dp-tall screen keeps long lists and the chat fully laid out for text lookups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class LibraryMessagesJobsTest {

    /**
     * Launches, waits 3000 ms for start-up and taps the fourth bottom tab. There is no settle, so
     * callers tap next straight away.
     */
    static AppDriver meTab() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.tap("tab_btn_4_normal");
        return app;
    }

    /** A comment of u on novel 101 in the stand-in's "bookComments", liked by these users. */
    static JsonObject comment(JsonObject u, String content, int... likers) {
        // Every comment is tied to novel 101, is live (delStatus 0) and has an empty replies
        // array. The liker ids given become its likeIds.
        JsonObject c = new JsonObject();
        c.addProperty("id", BackendAddress.server().state.nextId());
        c.addProperty("novelId", 101);
        c.addProperty("chapterId", 0);
        c.addProperty("topicType", 1);
        c.add("userId", u.get("id"));
        c.addProperty("score", 5);
        c.addProperty("content", content);
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("delStatus", 0);
        JsonArray likes = new JsonArray();
        for (int l : likers) likes.add(l);
        c.add("likeIds", likes);
        c.add("replies", new JsonArray());
        synchronized (BackendAddress.server()) {
            BackendAddress.server().state.list("bookComments").add(c);
        }
        return c;
    }

    /**
     * Returns the live JSON of a comment the server already holds, such as 501 or 502, so edits to
     * it show in the app.
     */
    static JsonObject seedComment(int id) {
        return BackendAddress.server().state.find("bookComments", "id", id);
    }

    // J74 likes and @mentions received, from the message centre: each list shows and is marked read; a mention of a
    // deleted review says so, a live one opens the thread; another reader's like of my review and reply to it come as
    // a like and a mention, my own like of it as nothing
    @Test
    public void likesAndMentionsShowAndAreMarkedRead() throws Exception {
        JsonObject u = LibraryJobsTest.signedIn();
        JsonObject mine = comment(u, "Ren should have kept the lantern.");
        // nanoTime makes the e-mail unique, so each run creates a fresh second account.
        JsonObject ada = BackendAddress.server().state.newUser("ada" + System.nanoTime() + "@mail.test", "secret1", "Ada");
        // Each request appends that user's access token to the URL, so the same like path serves
        // both users.
        String likeMine = "/novelcomment/likeComment/" + mine.get("id") + "/1/1?accessToken=";
        AccountSessionJobsTest.call("POST", likeMine + ada.get("accessToken").getAsString(), "");
        // The account likes its own comment too; the unread count of 2 below shows that this like
        // produces no message.
        AccountSessionJobsTest.call("POST", likeMine + u.get("accessToken").getAsString(), "");
        // The reply's "@" text makes it arrive as a mention of the account.
        AccountSessionJobsTest.call("POST", "/novelcomment/createCommentReply?accessToken=" + ada.get("accessToken").getAsString(),
                "{\"commentId\":" + mine.get("id") + ",\"topicType\":1,\"content\":\"@Libby no, he needed it.\"}");
        long now = System.currentTimeMillis();
        JsonObject like = LibraryJobsTest.message(u, "likes", "commentId", 501, "commonId", 501, "commentType", 1,
                "commentContent", "The bridge chapter gave me chills.", "userName", "Okoro", "createTime", now);
        JsonObject mention = LibraryJobsTest.message(u, "mentions", "id", 601, "commonId", 501, "topicType", 1,
                "replyContent", "@Libby agreed, the lantern is a great idea.", "replyUserNickname", "Okoro",
                "createTime", now, "delStatus", 0, "commonDelStatus", 0);
        // commonDelStatus 1 marks the mentioned comment as deleted, so tapping this mention must
        // only show the toast.
        LibraryJobsTest.message(u, "mentions", "id", 602, "commonId", 499, "topicType", 1, "replyContent",
                "@Libby see my review", "replyUserNickname", "Tamsin", "createTime", now - 1000, "delStatus", 0,
                "commonDelStatus", 1);
        AppDriver app = meTab();
        app.tap("rl_msg");
        // 2 is the second account's like plus the seeded like message.
        assertEquals("2", ((TextView) app.find("tv_likes_unread")).getText().toString());
        app.tap("cl_msg_likes");
        assertTrue(app.texts().toString(), app.texts().contains("Okoro liked your comment: The bridge chapter gave me chills."));
        assertTrue(app.texts().contains("Ada liked your comment: Ren should have kept the lantern."));
        assertTrue(like.get("read").getAsBoolean());
        app.back();
        app.tap("cl_msg_mentions");
        assertTrue(mention.get("read").getAsBoolean());
        assertTrue(app.texts().toString(), app.texts().contains("@Libby no, he needed it.") && app.texts().contains("Ada"));
        app.tap("@Libby see my review");
        assertEquals("Sorry, the review has been deleted.", ShadowToast.getTextOfLatestToast());
        app.tap("@Libby agreed, the lantern is a great idea.");
        // The live mention opens the comment thread in FgtActivity.
        assertTrue(app.where(), app.where().startsWith("FgtActivity [CommentDetailFragment"));
    }

    // J74 the likes my comments received, per comment (the vote-message list, id 16, which no screen opens yet)
    @Test
    public void voteMessagesCountTheLikesOfMyComments() throws Exception {
        JsonObject u = LibraryJobsTest.signedIn();
        // User ids 1 and 2 like the comment, so its count is 2.
        comment(u, "Ren should have kept the lantern.", 1, 2);
        AppDriver app = meTab();
        // Page id 16 is opened directly on FgtActivity, since no screen leads to it.
        FgtActivity.startActivity(app.activity(), 16);
        app.settle(500);
        assertTrue(app.texts().toString(), app.texts().contains("Ren should have kept the lantern."));
        // The label and the count are matched as one text, "Likes2".
        assertTrue(app.texts().contains("Likes2"));
    }

    // J75 chat about a ticket, from the message centre's notifications: my message is added to the ticket and shows;
    // customer service's answer shows on the next poll
    @Test
    public void ticketChatSendsMyMessageAndShowsTheAnswer() throws Exception {
        // The ticket is seeded before launch with its opening line at reply index 0.
        JsonObject t = LibraryJobsTest.ticket(LibraryJobsTest.signedIn(), "My SP did not arrive after top-up.");
        AppDriver app = meTab();
        app.tap("rl_msg");
        app.tap("cl_msg_notifications");
        app.tap("My SP did not arrive after top-up.");
        assertTrue(app.where(), app.where().contains("ServiceFeedbackFragment"));
        app.type("et_service_feedback", "It was order 42.");
        // Shrinks the display by 800 px before the send button is tapped.
        keyboard(app, 800);
        app.tap("iv_service_feedback_more");
        // The 1600 ms wait lets the message reach the server and the list refresh.
        app.waitFor(1600);
        JsonArray reply = t.getAsJsonArray("reply");
        // Index 1 is the first line after the seeded opening, so the sent text was appended to the
        // ticket.
        assertEquals("It was order 42.", reply.get(1).getAsJsonObject().get("content").getAsString());
        assertTrue(app.texts().toString(), app.texts().contains("It was order 42."));
        // Adding a customer-service line (type 1) under the server's lock stands for an answer the
        // app must pick up by polling.
        synchronized (BackendAddress.server()) {
            reply.add(LibraryJobsTest.line(1, "We have added your 100 SP."));
        }
        app.waitFor(1600);
        assertTrue(app.texts().toString(), app.texts().contains("We have added your 100 SP."));
        // The sent line must still show exactly once after the refresh, not be duplicated.
        assertEquals(1, app.texts().stream().filter("It was order 42."::equals).count());
    }

    /** The soft keyboard opens over the bottom px of the screen (Robolectric's visible frame is the display's). */
    static void keyboard(AppDriver app, int px) throws Exception {
        // Reads the display's current size and sets its height to that minus px; a 4000 px display
        // with px 800 becomes 3200 px. The decor view is then re-laid out and given 200 ms to
        // settle.
        Rect r = new Rect();
        ShadowDisplay.getDefaultDisplay().getRectSize(r);
        Shadows.shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(r.height() - px);
        app.activity().getWindow().getDecorView().requestLayout();
        app.settle(200);
    }

    // J77 my comments, from the Me tab: my review and my reply show; deleting the review removes it
    @Test
    public void myCommentsListsAndDeletes() throws Exception {
        JsonObject u = LibraryJobsTest.signedIn();
        JsonObject rep = new JsonObject();
        // The reply is built by hand and added to comment 501's replies: top level (parentId 0),
        // one minute old, unliked.
        rep.addProperty("id", BackendAddress.server().state.nextId());
        rep.addProperty("commentId", 501);
        rep.add("userId", u.get("id"));
        rep.addProperty("parentId", 0);
        rep.addProperty("content", "Same here.");
        rep.addProperty("createTime", System.currentTimeMillis() - 60000);
        rep.addProperty("delStatus", 0);
        rep.add("likeIds", new JsonArray());
        seedComment(501).getAsJsonArray("replies").add(rep);
        JsonObject c = comment(u, "Ren should have kept the lantern.");
        AppDriver app = meTab();
        app.tap("cl_user_comment");
        assertTrue(app.texts().toString(), app.texts().contains("Ren should have kept the lantern."));
        // The label names the author of comment 501, which shows the reply is listed under its
        // parent.
        assertTrue(app.texts().contains("Reply to Tamsin: Same here."));
        app.tap("iv_comment_delete");
        app.tap("Ok");
        // Deleting sets delStatus to 1 on the server's comment instead of removing the object. The
        // reply stays listed.
        assertEquals(1, c.get("delStatus").getAsInt());
        assertFalse(app.texts().toString(), app.texts().contains("Ren should have kept the lantern."));
        assertTrue(app.texts().contains("Reply to Tamsin: Same here."));
    }

    // J78 comments I liked, from the Me tab: a blank reply can't be sent, a reply is; unliking removes my like
    @Test
    public void myLikesRepliesAndUnlikes() throws Exception {
        JsonObject u = LibraryJobsTest.signedIn();
        JsonObject c = seedComment(502);
        // Adding the account's id to likeIds is what puts comment 502 on its liked list.
        c.getAsJsonArray("likeIds").add(u.get("id"));
        AppDriver app = meTab();
        app.tap("cl_user_likes");
        assertTrue(app.texts().toString(), app.texts().contains("Slow start, but the toll scene pays off."));
        app.tap("iv_to_comment");
        // Submit stays disabled both when the field is empty and when it holds only spaces.
        assertFalse(app.find("tv_submit").isEnabled());
        app.type("et_comment_content", "   ");
        assertFalse(app.find("tv_submit").isEnabled());
        app.type("et_comment_content", "It does pay off.");
        app.tap("tv_submit");
        JsonArray replies = c.getAsJsonArray("replies");
        // The new reply must be the last entry of the comment's replies.
        assertEquals("It does pay off.", replies.get(replies.size() - 1).getAsJsonObject().get("content").getAsString());
        app.tap("iv_comment_like");
        // Tapping the like icon again removes the account's id from likeIds.
        assertFalse(c.getAsJsonArray("likeIds").contains(u.get("id")));
    }
}
