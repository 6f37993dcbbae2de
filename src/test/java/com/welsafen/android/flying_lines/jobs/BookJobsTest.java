/*
 * Drives the book page through the real app under Robolectric, checking both what the screen shows
 * and what the test backend from BackendAddress.server() records in its log and JSON state. Each
 * test signs in when it needs a user, opens a book's page with details(id), taps and types through
 * AppDriver, then reads the backend's lists or the user's JsonObject. Those user assertions read u
 * after the taps, so they rely on u being the live record the backend changes. The @Before step
 * clears the GiftDialogUtil singleton so no test inherits one built in an earlier test's
 * Application. comments() filters the backend's review list to one user and one book.
 */
package com.welsafen.android.flying_lines.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsafen.android.flying_lines.AppDriver;
import com.welsafen.android.flying_lines.BackendAddress;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.bisdialog.GiftDialogUtil;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The book page jobs (J31-J40), from the launcher as a user does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {

    /** Launches the app, then opens a book's page as a book list on Home does (extra "books": the tapped book). */
    static AppDriver details(int id) throws Exception {
        // Unlike DiscoverJobsTest.open, this starts from the launcher and dismisses the guide
        // before opening the page, so the book page sits on top of Home and back() returns there.
        AppDriver app = new AppDriver().launch();
        app.waitFor(3000);
        app.skipGuide();
        // Only the id is set on the bean; everything else the page shows must come from the
        // backend's response for that id.
        BookItemBean book = new BookItemBean();
        book.setId(id);
        ArrayList<BookItemBean> books = new ArrayList<>();
        books.add(book);
        // The page reads the tapped book from the "books" extra as a serializable ArrayList, so
        // even a single book goes in a list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBookDetailsActivity.class);
        intent.putExtra("books", books);
        app.start(intent);
        app.waitFor(500);
        return app;
    }

    /**
     * Gathers every record in the backend's "bookComments" list whose novelId matches and whose
     * userId equals the user's id; replies and deleted reviews stay in that list, so they are
     * counted too.
     */
    static List<JsonObject> comments(int novelId, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : BackendAddress.server().state.list("bookComments")) {
            JsonObject c = e.getAsJsonObject();
            // JsonElement.equals compares values, so a userId primitive 7 matches an id primitive
            // 7 even though they are distinct objects.
            if (c.get("novelId").getAsInt() == novelId && c.get("userId").equals(u.get("id"))) out.add(c);
        }
        return out;
    }

    /** GiftDialogUtil is a singleton holding the preferences of the Application that created it; each test is a new start. */
    @Before
    public void newStart() throws Exception {
        // Reflection is needed because the instance field is private and static; setting it to
        // null before each test forces any later use to build a new one instead of reusing one
        // tied to an earlier test's Application.
        java.lang.reflect.Field f = GiftDialogUtil.class.getDeclaredField("ourInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    // J31 view a book's details: the book, its chapter count and featured reviews from the stand-in
    @Test
    public void detailsShowBookAndFeaturedReviews() throws Exception {
        AppDriver app = details(101);
        List<String> texts = app.texts();
        assertEquals("NewBookDetailsActivity", app.where());
        assertTrue(texts.toString(), texts.contains("4 Chapters") && texts.contains("Completed"));
        assertTrue(texts.contains("The bridge chapter gave me chills. Best opening in years."));
        // Book 101 is free, so the VIP offer text must be absent; toString() of texts is the
        // failure message so the whole screen shows when it fails.
        assertFalse(texts.toString(), texts.contains("$6.99 to read 10,000+ VIP chs.for FREE!")); // no VIP offer on a free book
        assertTrue(BackendAddress.server().log.contains("GET /noveldetail/share/101"));
        // the cover behind the page is the book's picture served by the stand-in, not the placeholder
        android.graphics.drawable.Drawable pic = ((android.widget.ImageView) app.find("iv_book_bg")).getDrawable();
        // served() in DiscoverJobsTest accepts only a loaded BitmapDrawable not made from a
        // resource, so a placeholder image fails here.
        assertTrue(String.valueOf(pic), DiscoverJobsTest.served(pic));
        assertTrue(BackendAddress.server().log.contains("GET /covers/101.png"));
        android.widget.TextView magic = (android.widget.TextView) app.find("Magic"), next = (android.widget.TextView) app.find("Adventure");
        int[] at = new int[2], nextAt = new int[2]; // the tags' words stand apart
        magic.getLocationOnScreen(at);
        next.getLocationOnScreen(nextAt);
        float gap = nextAt[0] + next.getTotalPaddingLeft() - at[0] - magic.getTotalPaddingLeft() - magic.getLayout().getLineWidth(0);
        assertTrue(String.valueOf(gap), gap >= 6);
    }

    // J32 add a book to my library: it is stored in my library and listed on the Library tab
    @Test
    public void addToLibraryListsBookInLibraryTab() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = details(103);
        app.tap("tv_add_library");
        // JsonArray.contains uses equals, so a new JsonPrimitive(103) matches the stored 103
        // whichever int it was added from.
        assertTrue(u.getAsJsonArray("library").toString(), u.getAsJsonArray("library").contains(new com.google.gson.JsonPrimitive(103)));
        // The add button is disabled once the book is in the library, which keeps a second tap
        // from sending a duplicate add.
        assertFalse(app.find("tv_add_library").isEnabled());
        app.back();
        app.tap("tab_btn_2_normal");
        assertTrue(app.where() + app.texts(), app.texts().contains("Iron Meridian"));
    }

    // J33 the table of contents lists the chapters; a chapter opens in the reader
    @Test
    public void tableOfContentsOpensChapter() throws Exception {
        AppDriver app = details(101);
        app.tap("ll_book_last_chapter");
        assertEquals("FgtActivity [CatalogueFragment]", app.where());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("4 Chapters") && texts.contains("1. The Courier") && texts.contains("4. The Memory"));
        assertTrue(texts.toString(), texts.contains("2026-06-01")); // published
        app.tap("2. The First Bridge");
        assertTrue(app.where(), app.where().startsWith("ReadActivity"));
    }

    // J37 vote for a book: costs 1 SP and the button turns to "Voted"
    @Test
    public void voteCostsOneSp() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        int before = u.get("score").getAsInt();
        AppDriver app = details(103);
        // The gift count is captured before the vote so the later check can show that voting
        // leaves it unchanged.
        String gifts = ((android.widget.TextView) app.find("tv_gifts_received")).getText().toString();
        app.tap("tv_vote_sp");
        app.waitFor(300);
        // A vote costs exactly one point of score: a user starting at 50 must end at 49.
        assertEquals(before - 1, u.get("score").getAsInt());
        assertTrue(app.texts().contains("Voted"));
        assertEquals(gifts, ((android.widget.TextView) app.find("tv_gifts_received")).getText().toString()); // a vote sends no gift
    }

    // J37 with too few SP the vote is refused (711) and the top-up tip shows
    @Test
    public void voteWithoutSpIsRefused() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        // Zero score makes the backend refuse the vote; the score must stay 0 and the button must
        // not turn to "Voted".
        u.addProperty("score", 0);
        AppDriver app = details(103);
        app.tap("tv_vote_sp");
        app.waitFor(300);
        assertEquals(0, u.get("score").getAsInt());
        assertFalse(app.texts().contains("Voted"));
        assertTrue(app.texts().contains("Not enough SP, please top up"));
    }

    // J34 read a book's reviews and post one with a star rating
    @Test
    public void postReviewWithStars() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = details(103);
        app.tap("tv_all_reviews");
        assertTrue(app.where(), app.where().startsWith("FgtActivity [CommentFragment"));
        app.tap("Write a comment");
        ((ViewGroup) app.find("rating_bar_comment")).getChildAt(3).performClick();
        app.type("et_comment_content", "Tight and stormy, loved the pilot.");
        app.tap("tv_submit");
        List<JsonObject> mine = comments(103, u);
        assertEquals(1, mine.size());
        assertEquals(4, mine.get(0).get("score").getAsInt());
        assertTrue(app.texts().contains("Tight and stormy, loved the pilot."));
        android.os.Bundle chapter = new android.os.Bundle(); // a chapter's comments, as the reader's comment button opens them
        chapter.putInt("bookId", 103);
        chapter.putInt("chapterId", 1201);
        // FgtActivity screen 7 with a bundle carrying bookId and chapterId opens a chapter's
        // comments rather than a book's reviews.
        app.start(new Intent(RuntimeEnvironment.getApplication(), com.welsafen.android.flying_lines.view.FgtActivity.class).putExtra("id", 7).putExtra("bundle", chapter));
        app.tap("Write a comment"); // one word for a chapter's comments and a book's reviews
        // The rating bar is looked up from the root view of the comment box because it is part of
        // the same write dialog; for chapter comments it must not be shown.
        assertFalse(app.find("et_comment_content").getRootView().findViewById(com.welsafen.android.flying_lines.R.id.rating_bar_comment).isShown()); // no stars
    }

    // J34 a review without stars is not sent
    @Test
    public void reviewWithoutStarsIsNotSent() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = details(103);
        app.tap("tv_all_reviews");
        app.tap("ll_edit_comment");
        app.type("et_comment_content", "No stars from me.");
        app.tap("tv_submit");
        // Without stars the app shows a toast and sends nothing, so the backend must hold no
        // comment from this user on book 103.
        assertEquals("Rate this novel first !", ShadowToast.getTextOfLatestToast());
        assertTrue(comments(103, u).isEmpty());
    }

    // J35 like and report a review in the list, delete my own
    @Test
    public void likeReportAndDeleteComments() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = details(101);
        app.tap("tv_all_reviews");
        app.tap("iv_comment_like");
        app.tap("tv_comment_report");
        boolean liked = false;
        for (JsonElement e : BackendAddress.server().state.list("bookComments")) {
            // The like may land on any review in the list, so the flag is OR-ed across every
            // comment's likeIds instead of checking one record.
            liked |= e.getAsJsonObject().getAsJsonArray("likeIds").contains(u.get("id"));
        }
        assertTrue(liked);
        // Matching on the serialized list text relies on Gson writing "userId": directly followed
        // by the number.
        assertTrue(BackendAddress.server().state.list("bookReports").toString().contains("\"userId\":" + u.get("id")));
        app.tap("ll_edit_comment");
        ((ViewGroup) app.find("rating_bar_comment")).getChildAt(1).performClick();
        app.type("et_comment_content", "Changed my mind later.");
        app.tap("tv_submit");
        app.waitFor(1000);
        app.tap("Changed my mind later.");
        app.tap("tv_comment_delete");
        // Deleting keeps the record in "bookComments" and sets delStatus to 1, so comments() still
        // finds it and get(0) is this user's only review on book 101.
        assertEquals(1, comments(101, u).get(0).get("delStatus").getAsInt());
    }

    // J36 open a review's thread and reply to it
    @Test
    public void replyInCommentThread() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = details(101);
        app.tap("tv_all_reviews");
        app.tap("tv_go_comment");
        assertTrue(app.where(), app.where().startsWith("FgtActivity [CommentDetailFragment"));
        app.tap("Write a reply");
        app.type("et_comment_content", "Same here!");
        app.tap("tv_submit");
        String replies = BackendAddress.server().state.list("bookComments").toString();
        // The text match needs Gson to write userId immediately before content in the reply
        // record, so it depends on the order the backend adds those fields.
        assertTrue(replies, replies.contains("\"userId\":" + u.get("id") + ",\"content\":\"Same here!\""));
        // The new reply may sit below the visible rows, so the list is scrolled before its text is
        // looked for.
        app.scroll("rv_comment_list");
        assertTrue(app.texts().contains("Same here!"));
    }

    // J38 send a gift (on a book that has a gift record already): its SP are spent; J39 the sender then shows among the
    // book's top fans; before giving, the fans list (no fans yet, then another's) shows me not ranked, nothing given
    @Test
    public void giftSpendsSpAndMakesTopFan() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = details(102);
        app.tap("ll_book_fans_list");
        // Before anyone has given, the fans list shows this user as unranked with nothing
        // contributed.
        assertTrue(app.texts().toString(), app.texts().contains("No ranking") && app.texts().contains("Contributed: 0"));
        app.back();
        JsonObject earlier = new JsonObject();
        earlier.addProperty("novelId", 102);
        earlier.addProperty("userName", "Tamsin");
        earlier.addProperty("userAvatar", "");
        earlier.addProperty("giftName", "Rose");
        earlier.addProperty("score", 10);
        earlier.addProperty("time", System.currentTimeMillis());
        // Holding the server's monitor makes adding the new user and the gift record one step for
        // any other code that also synchronizes on the server object.
        synchronized (BackendAddress.server()) {
            earlier.add("userId", BackendAddress.server().state.newUser(null, null, "Tamsin").get("id"));
            BackendAddress.server().state.list("bookGiftRecords").add(earlier);
        }
        app.tap("ll_book_fans_list");
        assertTrue(app.texts().toString(), app.texts().contains("Tamsin") && app.texts().contains("Your ranking: 0"));
        // With a single earlier giver only the first place is filled, so no second or third rank
        // label may appear.
        assertFalse(app.texts().toString(), app.texts().contains("No. 2") || app.texts().contains("No. 3"));
        app.back();
        app.tap("tv_send_gifts");
        app.tap("30");
        app.tap("tv_send_confirm");
        // The 30-point gift is taken from the starting 50, leaving 20.
        assertEquals(20, u.get("score").getAsInt());
        app.tap("tv_confirm");
        app.tap("ll_book_fans_list");
        assertEquals("FgtActivity [FansListFragment]", app.where());
        assertTrue(app.texts().contains(u.get("name").getAsString()));
    }

    // J38 a gift dearer than my SP offers a top-up instead and sends nothing
    @Test
    public void giftBeyondSpOffersTopUp() throws Exception {
        JsonObject u = BackendAddress.signedIn("Reader");
        AppDriver app = details(102);
        app.tap("tv_send_gifts");
        app.tap("100");
        app.tap("tv_send_confirm");
        assertEquals("Top Up", ((android.widget.TextView) app.find("tv_send_confirm")).getText().toString());
        // A 100-point gift exceeds the 50 the user holds, so the confirm button becomes a top-up
        // offer, the score stays 50 and no gift record names the user.
        assertEquals(50, u.get("score").getAsInt());
        assertFalse(BackendAddress.server().state.list("bookGiftRecords").toString().contains(u.get("name").getAsString()));
    }

    // J40 share a book: the Twitter share carries the stand-in's share link; the Facebook share opens its dialog
    @Test
    public void shareUsesStandInLink() throws Exception {
        AppDriver app = details(101);
        ((android.widget.ScrollView) app.find("sv_book_details")).scrollTo(0, 5); // scrolled, the title bar shows its words
        app.settle(300);
        assertTrue(app.texts().contains("back"));
        app.tap("Share");
        app.find("iv_share_twitter"); // the share sheet
        app.back();
        app.tap("iv_share");
        app.find("iv_share_twitter").performClick();
        // peekNextStartedActivity leaves the intent queued, reading the send intent without
        // consuming it.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text must be exactly the share link the backend serves for book 101.
        assertEquals("https://share.example.com/novel/101", sent.getStringExtra(Intent.EXTRA_TEXT));
        app.tap("iv_share");
        app.tap("iv_share_facebook");
        assertEquals("FacebookActivity", app.where());
    }
}
