// Stand-in for the app's backend: the endpoints of the library, messages and support, each answer computed from the request and
// the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Endpoints.account;
import static backend.Endpoints.bookItem;

/**
 * Adds the Library tab, download, reading history, messages, my comments and likes, and feedback
 * routes, each acting on per-user JSON arrays and objects that arr and obj create empty on first
 * use. A caller without an account gets code 600, and an empty result gets 700. Library and
 * history items come from libraryItem, which adds to bookItem the notification switch, the reading
 * position (uploaded progress first, else the newest history entry) and the count of chapters
 * published since the last read. Downloads run downloadCheck twice, once to show the check and
 * once to spend downloadNum. Comment views read BookEndpoints' bookComments and resolve authors
 * through author.
 */
final class LibraryEndpoints {
    private LibraryEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        // the Library tab: banners, the user's books (library = book ids, oldest first), the recommended book,
        // the free-reading prompt, per-book update notifications, removal
        s.route("GET", "/collection/banners", r -> ok(st.list("libraryBanners")));
        s.route("GET", "/collection/getCollection", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            List<JsonObject> books = new ArrayList<>();
            JsonArray lib = u.getAsJsonArray("library");
            for (int i = lib.size() - 1; i >= 0; i--) books.add(libraryItem(st, u, lib.get(i).getAsInt(), r));
            int sort = r.qi("sortType", 1);
            if (sort == 1) books.sort(Comparator.comparingLong(b -> -lastRead(u, b.get("id").getAsInt())));
            else if (sort == 2) books.sort(Comparator.comparingLong(b -> -latestPublished(st, u, b)));
            else if (sort == 3) books.sort(Comparator.comparing(b -> b.get("name").getAsString()));
            int type = r.qi("novelType", 0);
            JsonArray data = new JsonArray();
            for (JsonObject b : books) if (type == 0 || b.get("type").getAsInt() == type) data.add(b);
            return data.size() == 0 ? fail(700, "No data") : ok(data);
        });
        s.route("GET", "/collection/recommendBook", r -> {
            JsonObject u = account(st, r);
            JsonObject best = null;
            for (JsonElement e : st.list("books")) {
                JsonObject b = e.getAsJsonObject();
                boolean mine = u != null && u.getAsJsonArray("library").contains(b.get("id"));
                if (!mine && (best == null || b.get("hot").getAsInt() > best.get("hot").getAsInt())) best = b;
            }
            return best == null ? fail(700, "No data") : ok(bookItem(st, best, u, r));
        });
        s.route("POST", "/collection/prompt", r -> ok(st.seed.get("libraryPrompt")));
        s.route("POST", "/collection/notificationSwitch", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            String id = r.q("novelId");
            if (!u.getAsJsonArray("library").contains(new com.google.gson.JsonPrimitive(Integer.parseInt(id)))) {
                return fail(700, "The story is not in your Library");
            }
            obj(u, "libraryNotify").addProperty(id, r.qi("notificationSwitchStatus", 0));
            return ok();
        });
        s.route("POST", "/collection/delCollection", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray lib = u.getAsJsonArray("library");
            for (String id : csv(r.q("novelIds"))) lib.remove(new com.google.gson.JsonPrimitive(Integer.parseInt(id)));
            return ok();
        });

        // batch download of library books: comics can't be downloaded, VIP books only by VIP members; a
        // member downloads without limit, others spend one of their downloadNum privileges per new book
        s.route("POST", "/download/batch/check/collection", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            return ok(downloadCheck(st, u, csv(r.q("novelIds"))));
        });
        s.route("POST", "/download/batch/collection", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject check = downloadCheck(st, u, csv(r.q("novelIds")));
            int left = check.get("downloadNum").getAsInt();
            int need = check.get("novelDownloadNum").getAsInt();
            if (left != -1 && need > left) return fail(700, "Insufficient privileges to download.");
            JsonArray done = arr(u, "downloaded");
            for (String id : csv(r.q("novelIds"))) {
                JsonElement e = new com.google.gson.JsonPrimitive(Integer.parseInt(id));
                if (!check.getAsJsonArray("notAllowedNovelIds").contains(e) && !done.contains(e)) done.add(e);
            }
            if (left != -1) u.addProperty("downloadNum", left - need);
            return ok();
        });

        // reading history: the user's "history" entries {novelId, chapterId, time}, newest book first, grouped
        // by the day of the last read
        s.route("GET", "/collection/getReadingHistory", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : arr(u, "history")) entries.add(e.getAsJsonObject());
            entries.sort(Comparator.comparingLong(h -> -h.get("time").getAsLong()));
            for (JsonObject h : entries) last.putIfAbsent(h.get("novelId").getAsInt(), h);
            JsonObject days = new JsonObject();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            int type = r.qi("novelType", 0);
            for (JsonObject h : last.values()) {
                JsonObject b = libraryItem(st, u, h.get("novelId").getAsInt(), r);
                if (type != 0 && b.get("type").getAsInt() != type) continue;
                String key = day.format(new Date(h.get("time").getAsLong()));
                if (!days.has(key)) days.add(key, new JsonArray());
                days.getAsJsonArray(key).add(b);
            }
            return days.size() == 0 ? fail(700, "No data") : ok(days);
        });
        s.route("POST", "/collection/delReadingHistory", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            List<String> ids = csv(r.q("novelIds"));
            JsonArray kept = new JsonArray();
            for (JsonElement e : arr(u, "history")) {
                if (!ids.contains(e.getAsJsonObject().get("novelId").getAsString())) kept.add(e);
            }
            u.add("history", kept);
            return ok();
        });

        // the message centre: station letters (seed libraryLetters, read marks per user in lettersRead)
        s.route("POST", "/messages/get/user/station/letter", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray data = new JsonArray();
            for (JsonElement e : st.list("libraryLetters")) {
                JsonObject l = e.getAsJsonObject().deepCopy();
                l.addProperty("readingStatus", arr(u, "lettersRead").contains(l.get("id")) ? 1 : 0);
                data.add(l);
            }
            return ok(data);
        });
        s.route("POST", "/messages/user/station/letter/have/read", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            for (JsonElement e : st.list("libraryLetters")) {
                JsonElement id = e.getAsJsonObject().get("id");
                if (!arr(u, "lettersRead").contains(id)) arr(u, "lettersRead").add(id);
            }
            return ok();
        });

        // system messages: the user's "messages" of kind sysMessages, newest first; reading them marks them read
        s.route("POST", "/messages/get/sys/messages", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            return ok(pageOf(messages(u, "sysMessages"), r.json()));
        });
        s.route("POST", "/messages/user/sys/messages/have/read", r -> markRead(account(st, r), "sysMessages"));
        // likes and mentions received: the user's messages of kind likes / mentions
        s.route("POST", "/messages/get/user/likes", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            return ok(pageOf(messages(u, "likes"), r.json()));
        });
        s.route("POST", "/messages/update/user/likes/have/read", r -> markRead(account(st, r), "likes"));
        s.route("POST", "/messages/get/user/mentions", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            return ok(pageOf(messages(u, "mentions"), r.json()));
        });
        s.route("POST", "/messages/update/user/mentions/have/read", r -> markRead(account(st, r), "mentions"));
        // the likes my comments received (LikesFragment): BookEndpoints' "bookComments" of the user that others liked
        s.route("GET", "/messages/getMessagesVote", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray data = new JsonArray();
            for (JsonObject c : mine(st, u)) {
                JsonArray likes = c.getAsJsonArray("likeIds");
                if (likes.size() == 0) continue;
                JsonObject book = st.book(c.get("novelId").getAsInt());
                JsonObject o = new JsonObject();
                o.add("commentId", c.get("id"));
                o.add("content", c.get("content"));
                o.add("commentTime", c.get("createTime"));
                o.add("novelId", book.get("id"));
                o.add("novelName", book.get("name"));
                o.addProperty("novelThumb", PopupEndpoints.image(r, book.get("thumb")));
                boolean chapter = c.get("topicType").getAsInt() == 2;
                o.addProperty("topicType", chapter ? "chapter" : "novel");
                o.add("chapterId", c.get("chapterId"));
                JsonArray chapters = book.getAsJsonArray("chapters");
                for (int i = 0; chapter && i < chapters.size(); i++) {
                    if (chapters.get(i).getAsJsonObject().get("id").equals(c.get("chapterId"))) o.addProperty("chapterNumber", i + 1);
                }
                o.add("name", u.get("name"));
                o.addProperty("voteNumber", likes.size());
                JsonArray avatars = new JsonArray();
                for (JsonElement id : likes) avatars.add(str(author(st, id), "avatar"));
                o.add("voteAvatar", avatars);
                data.add(o);
            }
            return ok(data);
        });

        // my comments and replies (newest first), deleting one; the comments and replies I liked
        s.route("POST", "/novelcomment/getMyComments", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray all = new JsonArray();
            for (JsonElement e : st.list("bookComments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("delStatus").getAsInt() == 0 && c.get("userId").equals(u.get("id"))) all.add(myItem(st, c, null, u, r));
                for (JsonElement p : arr(c, "replies")) {
                    JsonObject rep = p.getAsJsonObject();
                    if (rep.get("delStatus").getAsInt() == 0 && rep.get("userId").equals(u.get("id"))) all.add(myItem(st, c, rep, u, r));
                }
            }
            return ok(BackendServer.page(newestFirst(all), r.json()));
        });
        s.route("POST", "/novelcomment/delComment/{commentId}/{type}", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            for (JsonElement e : st.list("bookComments")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray targets = new JsonArray();
                if (r.qi("type", 1) == 1) targets.add(c); else targets.addAll(arr(c, "replies"));
                for (JsonElement t : targets) {
                    JsonObject o = t.getAsJsonObject();
                    if (o.get("id").getAsInt() != r.qi("commentId", 0) || o.get("delStatus").getAsInt() != 0) continue;
                    if (!o.get("userId").equals(u.get("id"))) return fail(500, "You can only delete your own comments");
                    o.addProperty("delStatus", 1);
                    return ok();
                }
            }
            return fail(801, "This comment has been deleted");
        });
        s.route("POST", "/novelcomment/getMyLikes", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray all = new JsonArray();
            for (JsonElement e : st.list("bookComments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("delStatus").getAsInt() != 0) continue;
                if (arr(c, "likeIds").contains(u.get("id"))) all.add(likedItem(st, c, null, u, r));
                for (JsonElement p : arr(c, "replies")) {
                    JsonObject rep = p.getAsJsonObject();
                    if (rep.get("delStatus").getAsInt() == 0 && arr(rep, "likeIds").contains(u.get("id"))) all.add(likedItem(st, c, rep, u, r));
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", all.size());
            d.add("list", BackendServer.page(newestFirst(all), r.json()));
            return ok(d);
        });

        // feedback: the question types (seed libraryConfig), a ticket per submission (state list feedbackTickets)
        s.route("GET", "/common/get/{key}", r -> {
            JsonObject config = st.seed.getAsJsonObject("libraryConfig");
            return config.has(r.q("key")) ? ok(config.get(r.q("key"))) : fail(700, "No data");
        });
        s.route("POST", "/opinion/feedback", r -> {
            JsonObject body = r.json();
            if (!body.has("content") || body.get("content").getAsString().trim().isEmpty()) {
                return fail(700, "Please describe the problem.");
            }
            JsonObject u = account(st, r);
            JsonObject t = new JsonObject();
            t.addProperty("id", st.nextId());
            t.add("userId", u == null ? null : u.get("id"));
            for (String k : new String[]{"type", "content", "email", "imgs", "device", "remark"}) t.add(k, body.get(k));
            t.addProperty("handleState", 0);
            JsonArray reply = new JsonArray();
            reply.add(reply(0, body.get("content").getAsString()));
            t.add("reply", reply);
            st.list("feedbackTickets").add(t);
            return ok(new com.google.gson.JsonPrimitive("Thanks! Your ticket " + t.get("id").getAsInt()
                    + " has been received. We will reply to you as soon as possible."));
        });
        // the user's tickets and the conversation of one
        s.route("POST", "/opinion/records", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray all = new JsonArray();
            JsonArray tickets = st.list("feedbackTickets");
            for (int i = tickets.size() - 1; i >= 0; i--) {
                JsonObject t = tickets.get(i).getAsJsonObject();
                if (!u.get("id").equals(t.get("userId"))) continue;
                JsonArray reply = t.getAsJsonArray("reply");
                JsonObject last = reply.get(reply.size() - 1).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", t.get("id"));
                item.add("handleState", t.get("handleState"));
                item.add("lastReplyContent", last.get("content"));
                item.add("lastReplyTime", last.get("createTime"));
                int unread = 0;
                for (JsonElement e : reply) if (!e.getAsJsonObject().get("read").getAsBoolean()) unread++;
                item.addProperty("unreadCount", unread);
                all.add(item);
            }
            return ok(pageOf(all, r.json()));
        });
        s.route("GET", "/opinion/{id}", r -> {
            JsonObject u = account(st, r);
            JsonObject t = st.find("feedbackTickets", "id", r.q("id"));
            if (t == null || u == null || !u.get("id").equals(t.get("userId"))) return fail(700, "No such ticket");
            for (JsonElement e : t.getAsJsonArray("reply")) e.getAsJsonObject().addProperty("read", true);
            JsonObject feedback = new JsonObject();
            feedback.add("handleState", t.get("handleState"));
            JsonObject data = new JsonObject();
            data.add("feedback", feedback);
            data.add("reply", t.get("reply"));
            return ok(data);
        });
        s.route("POST", "/opinion/reply", r -> {
            JsonObject body = r.json();
            JsonObject u = account(st, r);
            JsonObject t = st.find("feedbackTickets", "id", body.has("feedbackId") ? body.get("feedbackId").getAsString() : "");
            if (t == null || u == null || !u.get("id").equals(t.get("userId"))) return fail(700, "No such ticket");
            String image = body.has("image") ? body.get("image").getAsString() : "";
            t.getAsJsonArray("reply").add(reply(0, image.isEmpty() ? body.get("content").getAsString() : image));
            return ok();
        });
    }

    /** The user's live comments (BookEndpoints' "bookComments"). */
    static List<JsonObject> mine(State st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("bookComments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("delStatus").getAsInt() == 0 && c.get("userId").equals(u.get("id"))) out.add(c);
        }
        return out;
    }

    /** The writer of a comment or reply: a user of the run, else one of the seed's readers. */
    static JsonObject author(State st, JsonElement userId) {
        JsonObject a = st.userBy("id", userId.getAsString());
        return a != null ? a : st.find("bookReaders", "id", userId.getAsString());
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The reply (of comment c) that rep answers, or null when it answers the comment itself. */
    static JsonObject parent(JsonObject c, JsonObject rep) {
        for (JsonElement e : arr(c, "replies")) {
            JsonObject p = e.getAsJsonObject();
            if (rep.has("parentId") && p.get("id").equals(rep.get("parentId"))) return p;
        }
        return null;
    }

    /** A comment (rep null) or one of its replies as bean/CommentReplyItemBean carries it in the user's list. */
    static JsonObject myItem(State st, JsonObject c, JsonObject rep, JsonObject u, BackendServer.Req r) {
        JsonObject o = new JsonObject();
        JsonObject it = rep == null ? c : rep;
        o.add("id", it.get("id"));
        o.add("createTime", it.get("createTime"));
        o.add("delStatus", it.get("delStatus"));
        o.addProperty("likeCount", arr(it, "likeIds").size());
        o.addProperty("authorIslike", arr(it, "likeIds").contains(u.get("id")) ? 1 : 0);
        o.addProperty("novelImg", PopupEndpoints.image(r, st.book(c.get("novelId").getAsInt()).get("thumb")));
        if (rep == null) {
            o.addProperty("commonId", 0);
            o.add("content", c.get("content"));
            o.add("nickName", u.get("name"));
            o.addProperty("headImg", str(u, "avatar"));
            o.add("userLevel", u.get("level"));
            o.add("vipFlag", u.get("vip"));
            return o;
        }
        JsonObject p = parent(c, rep);
        JsonObject to = p == null ? c : p;
        o.add("commonId", c.get("id"));
        o.add("replyContent", rep.get("content"));
        o.add("replyUserNickname", u.get("name"));
        o.addProperty("replyUserHeadimg", str(u, "avatar"));
        o.add("replyUserLevel", u.get("level"));
        o.addProperty("replyType", p == null ? 1 : 2);
        o.add("parentReplyContent", to.get("content"));
        o.add("parentReplyUserNickname", author(st, to.get("userId")).get("name"));
        o.add("parentReplyDelStatus", to.get("delStatus"));
        return o;
    }

    /** A comment (rep null) or reply the user liked, as bean/LikesItemBean carries it. */
    static JsonObject likedItem(State st, JsonObject c, JsonObject rep, JsonObject u, BackendServer.Req r) {
        JsonObject it = rep == null ? c : rep;
        JsonObject a = author(st, it.get("userId"));
        JsonObject o = new JsonObject();
        o.add("commentId", it.get("id"));
        o.add("commonId", c.get("id"));
        o.addProperty("commentType", rep == null ? 1 : 2);
        o.add("commentContent", it.get("content"));
        o.add("commentUserNickname", a.get("name"));
        o.addProperty("commentUserHeadimg", str(a, "avatar"));
        o.add("commentUserLevel", a.get("level"));
        if (rep != null) {
            JsonObject p = parent(c, rep);
            o.add("replyUserNickname", author(st, (p == null ? c : p).get("userId")).get("name"));
        }
        o.addProperty("novelImg", PopupEndpoints.image(r, st.book(c.get("novelId").getAsInt()).get("thumb")));
        o.add("createTime", it.get("createTime"));
        o.addProperty("likeCount", arr(it, "likeIds").size());
        o.addProperty("authorIslike", 1);
        return o;
    }

    static JsonArray newestFirst(JsonArray items) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : items) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparingLong(o -> -o.get("createTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(o);
        return out;
    }

    /** The user's messages of one kind, newest first. */
    static JsonArray messages(JsonObject u, String kind) {
        JsonArray out = new JsonArray();
        JsonArray all = arr(u, "messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("kind").getAsString().equals(kind)) out.add(all.get(i));
        }
        return out;
    }

    /** A new unread message of one kind for the writer of comment or reply it, when that is a user of the run other
     *  than from; else null. */
    static JsonObject message(State st, JsonObject it, JsonObject from, String kind) {
        JsonObject to = st.userBy("id", it.get("userId").getAsString());
        if (to == null || to.get("id").equals(from.get("id"))) return null;
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("read", false);
        arr(to, "messages").add(m);
        return m;
    }

    static JsonObject markRead(JsonObject u, String kind) {
        if (u == null) return fail(600, "Please sign in again");
        for (JsonElement e : messages(u, kind)) e.getAsJsonObject().addProperty("read", true);
        return ok();
    }

    /** {list, pages} of the page the body asks for (pageNum, pageSize). */
    static JsonObject pageOf(JsonArray all, JsonObject body) {
        int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        JsonObject d = new JsonObject();
        d.add("list", BackendServer.page(all, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1, size));
        d.addProperty("pages", (all.size() + size - 1) / size);
        return d;
    }

    /** One line of a ticket's conversation: replyUserType 0 = the user, else customer service. */
    static JsonObject reply(int from, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("replyUserType", from);
        o.addProperty("content", content);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("read", from == 0);
        return o;
    }

    /** A book of the user's library or history: the book item with the user's notification switch, progress and updates. */
    static JsonObject libraryItem(State st, JsonObject u, int id, BackendServer.Req r) {
        JsonObject book = st.book(id);
        JsonObject b = bookItem(st, book, u, r);
        JsonObject notify = obj(u, "libraryNotify");
        b.addProperty("notificationSwitchStatus", notify.has("" + id) ? notify.get("" + id).getAsInt() : 0);
        JsonArray chapters = ReadingEndpoints.catalogued(book, u); // with the advance chapters u holds
        JsonObject h = null;
        for (JsonElement e : arr(u, "history")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("novelId").getAsInt() == id && (h == null || o.get("time").getAsLong() >= h.get("time").getAsLong())) h = o;
        }
        // the position the app uploaded (ReadingEndpoints' progress) comes first, else the last chapter opened
        JsonObject saved = obj(u, "progress").getAsJsonObject("" + id);
        if (saved != null) h = saved;
        // a chapter of the book beyond the catalogue (an advance chapter without a right) counts as its last
        int number = h == null ? 0 : Math.min(ReadingEndpoints.chapterIndex(book, h.get("chapterId").getAsInt()) + 1, chapters.size());
        JsonObject current = chapters.get(Math.max(0, number - 1)).getAsJsonObject();
        b.add("currentChapterId", current.get("id"));
        b.addProperty("currentChapterNumber", number);
        b.add("currentChapterTitle", current.get("title"));
        b.addProperty("readingProgress", (double) number / chapters.size());
        // the chapters published since the user last read the book (since it was added, if never read; unknown: none)
        JsonObject added = obj(u, "libraryAdded");
        long read = lastRead(u, id);
        long since = read > 0 ? read : added.has("" + id) ? added.get("" + id).getAsLong() : Long.MAX_VALUE;
        int updated = 0;
        for (JsonElement c : chapters) if (c.getAsJsonObject().get("publishTime").getAsLong() > since) updated++;
        b.addProperty("updatedChapterNumber", updated);
        return b;
    }

    /** When the latest chapter of u's catalogue of the book item b was published. */
    static long latestPublished(State st, JsonObject u, JsonObject b) {
        JsonArray chapters = ReadingEndpoints.catalogued(st.book(b.get("id").getAsInt()), u);
        return chapters.get(chapters.size() - 1).getAsJsonObject().get("publishTime").getAsLong();
    }

    /** When the user last read the book (0 = never). */
    static long lastRead(JsonObject u, int id) {
        long t = 0;
        for (JsonElement e : arr(u, "history")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("novelId").getAsInt() == id) t = Math.max(t, o.get("time").getAsLong());
        }
        return t;
    }

    static JsonObject downloadCheck(State st, JsonObject u, List<String> ids) {
        JsonArray notAllowed = new JsonArray();
        String msg = "";
        int need = 0;
        JsonArray done = arr(u, "downloaded");
        for (String id : ids) {
            JsonObject b = st.book(Integer.parseInt(id));
            if (b == null || b.get("type").getAsInt() != 1) {
                notAllowed.add(Integer.parseInt(id));
                msg = "Comics can't be downloaded.";
            } else if (b.get("vipStatus").getAsInt() == 1 && u.get("vip").getAsInt() == 0) {
                notAllowed.add(Integer.parseInt(id));
                msg = "Only VIP members can download VIP stories.";
            } else if (!done.contains(b.get("id"))) {
                need++;
            }
        }
        JsonObject d = new JsonObject();
        d.add("notAllowedNovelIds", notAllowed);
        d.addProperty("canNotDownloadType", notAllowed.size() > 0 ? 1 : 0);
        d.addProperty("canNotDownloadMsg", msg);
        int left = u.get("vip").getAsInt() == 1 ? -1
                : u.has("downloadNum") ? u.get("downloadNum").getAsInt() : st.seed.get("libraryDownloadNum").getAsInt();
        d.addProperty("downloadNum", left);
        d.addProperty("novelDownloadNum", need);
        d.addProperty("novelDownloadStatus", left == 0 ? 0 : 1);
        d.addProperty("checked", false);
        return d;
    }

    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static JsonObject obj(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }
}
