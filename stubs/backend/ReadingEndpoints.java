// Stand-in for the app's backend: the endpoints of reading, each answer computed from the request and
// the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static backend.BackendServer.encodeContent;
import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class ReadingEndpoints {
    private ReadingEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        // the book's first advance chapter that the user's catalogue lacks (bean/LookChapterOneBean), which the reader
        // puts after the catalogue's chapters; nothing when the catalogue holds them all
        s.route("POST", "/noveldetail/get/first/look/chapter/one/{id}", r -> {
            JsonObject book = st.book(r.qi("id", 0));
            if (book == null) return fail(500, "This novel does not exist");
            JsonObject u = Endpoints.account(st, r);
            int next = catalogue(book, u);
            return next < chapters(book).size() ? ok(chapterItem(book, next, u)) : ok();
        });
        s.route("GET", "/noveldetail/addcount/{id}", r -> {
            JsonObject counts = st.seed.has("readingOpenCounts") ? st.seed.getAsJsonObject("readingOpenCounts") : new JsonObject();
            st.seed.add("readingOpenCounts", counts);
            String id = r.q("id");
            counts.addProperty(id, counts.has(id) ? counts.get(id).getAsInt() + 1 : 1);
            return ok();
        });
        // books of the same type as the one read (bean/RecommendBookBean, bean/BookListBean)
        s.route("GET", "/content/getReadingRecommendBooks/{novelId}", r -> {
            JsonObject answer = ok(others(st, r, r.qi("novelId", 0), true));
            // the picture of the book's advance chapters, beside the list (bean/RecommendBookBean)
            JsonObject goods = st.find("firstLookGoods", "novelId", r.qi("novelId", 0));
            if (goods != null && goods.has("img")) {
                JsonObject other = new JsonObject();
                other.addProperty("firstLookImg", PopupEndpoints.image(r, goods.get("img")));
                answer.add("readingRecommendBooksOtherData", other);
            }
            return answer;
        });
        // the books offered when leaving the reader early: every other book
        s.route("GET", "/content/reading/next/favorite/v2", r -> ok(others(st, r, r.qi("currentNovelId", 0), false)));
        // the limited-time-free prompt (bean/LimitFreeBean): the seed's readingLimitedFree lists the free books
        s.route("POST", "/content/prompt/limitedTimeFreeNovel", r -> {
            JsonObject free = st.find("readingLimitedFree", "novelId", r.qi("novelId", 0));
            JsonObject data = new JsonObject();
            data.addProperty("limitedTimeFreeNovel", free == null ? 0 : 1);
            data.addProperty("countdownSeconds", free == null ? 0 : free.get("countdownSeconds").getAsInt());
            return ok(data);
        });

        // a chapter's text (bean/ChapterContentDataBean), encoded with the answer's nowTime as key; a locked
        // chapter comes with only its first part, as the lock page shows it
        s.route("POST", "/content/read/v2", r -> {
            JsonObject body = r.json();
            JsonObject book = st.book(body.get("novelId").getAsInt());
            int index = book == null ? -1 : chapterIndex(book, body.get("chapterId").getAsInt());
            if (index < 0) return fail(700, "No such chapter");
            JsonObject u = Endpoints.account(st, r);
            JsonObject item = chapterItem(book, index, u);
            JsonObject ch = chapters(book).get(index).getAsJsonObject();
            boolean locked = item.get("isPayment").getAsInt() == 1 && !item.get("unlockStatus").getAsBoolean();
            String key = String.valueOf(System.currentTimeMillis());
            JsonObject d = new JsonObject();
            d.add("chapterId", ch.get("id"));
            // an advance chapter's lock page offers only "unlock advance" (UnLockChapterView, PageViewData)
            d.add("firstLookChapterOneStatus", item.get("firstLookStatus"));
            d.add("title", ch.get("title"));
            d.add("translator", book.get("translatorName"));
            d.addProperty("nowTime", key);
            d.addProperty("currentChapterNumber", index + 1);
            d.addProperty("commentNum", chapterComments(st, ch.get("id").getAsInt()));
            d.add("isPayment", ch.get("isPayment"));
            d.add("paymentAmount", ch.get("paymentAmount"));
            d.add("originalPaymentAmount", ch.get("paymentAmount"));
            d.add("unlockStatus", item.get("unlockStatus"));
            d.addProperty("autoUnLock", u != null && u.has("autoUnlock") && u.getAsJsonArray("autoUnlock").contains(book.get("id")));
            // the lock page's tip and its "explore more" are for a reader of a book whose advance chapters sell for SP,
            // as the catalogue's chapterListOtherData says (BookEndpoints)
            d.addProperty("scordBuyFirstlookUser", BookEndpoints.scoreBuy(st, book) && u != null);
            if (ch.has("images")) {
                JsonArray images = new JsonArray();
                JsonArray urls = ch.getAsJsonArray("images");
                for (int i = 0; i < (locked ? 1 : urls.size()); i++) {
                    JsonObject img = new JsonObject();
                    img.addProperty("imgUrl", encodeContent(PopupEndpoints.image(r, urls.get(i)), key));
                    img.addProperty("imgWidth", 720);
                    img.addProperty("imgHeight", 1080);
                    images.add(img);
                }
                d.add("comicChapterContent", images);
            } else {
                String text = ch.get("text").getAsString();
                if (locked) {
                    String[] words = text.split(" ");
                    text = String.join(" ", java.util.Arrays.copyOf(words, words.length / 2));
                }
                StringBuilder html = new StringBuilder();
                for (String p : text.split("\n")) html.append("<p>").append(p).append("</p>");
                d.addProperty("content", encodeContent(html.toString(), key));
            }
            return ok(d);
        });
        // a comic's pictures (the chapters' images), served as PopupEndpoints' pictures are
        s.picture("GET", "/img/{book}/{chapter}/{name}", r -> PopupEndpoints.png(r.path));
        // the chapter's comment count (bean/ChapterCommentNumBean) and whether the book is in the user's library
        s.route("GET", "/noveldetail/getChapterCommentNumber/{chapterId}", r -> {
            int chapterId = r.qi("chapterId", 0);
            JsonObject u = Endpoints.account(st, r);
            JsonObject d = new JsonObject();
            d.addProperty("chapterId", chapterId);
            d.addProperty("commentNumber", chapterComments(st, chapterId));
            JsonObject book = bookOfChapter(st, chapterId);
            d.addProperty("isSubscribed", u != null && book != null && u.getAsJsonArray("library").contains(book.get("id")) ? 1 : 0);
            return ok(d);
        });
        // reading a free or unlocked chapter's first page: recorded in the user's history (bean/ReadThreeChaptersBean)
        s.route("POST", "/noveldetail/readChapters/v1", r -> {
            JsonObject u = Endpoints.account(st, r);
            if (u != null) {
                if (!u.has("history")) u.add("history", new JsonArray());
                JsonObject h = new JsonObject();
                h.addProperty("novelId", r.qi("novelId", 0));
                h.addProperty("chapterId", r.qi("chapterId", 0));
                h.addProperty("time", System.currentTimeMillis());
                u.getAsJsonArray("history").add(h);
                // the third chapter read today (UTC) completes "Read 3 chapters" (mission 1)
                java.util.Set<String> today = new java.util.HashSet<>();
                for (JsonElement e : u.getAsJsonArray("history")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("time").getAsLong() / 86400000L == System.currentTimeMillis() / 86400000L) today.add(o.get("chapterId").getAsString());
                }
                if (today.size() >= 3) RewardEndpoints.mission(st, u, 1);
                RewardEndpoints.levelTask(st, u, "Read a chapter", 1); // the level help's EXP for a chapter read
            }
            JsonObject d = new JsonObject();
            d.add("alertData", new JsonArray());
            return ok(d);
        });

        // unlock one chapter with SP (unlockType 1) or a pass card (2) (bean/UnLockChapterSuc)
        s.route("GET", "/chapterpay/unlockChapter/{novelId}/{chapterId}", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject book = st.book(r.qi("novelId", 0));
            int index = book == null ? -1 : chapterIndex(book, r.qi("chapterId", 0));
            if (index < 0) return fail(700, "No such chapter");
            JsonObject item = chapterItem(book, index, u);
            if (item.get("unlockStatus").getAsBoolean()) return unlocked(book, item);
            if (item.get("firstLookStatus").getAsInt() == 1) return fail(700, "Advance chapters open with their package");
            if (r.qi("unlockType", 1) == 2) {
                if (u.get("passCardNum").getAsInt() <= 0) return fail(712, "No pass card left");
                u.addProperty("passCardNum", u.get("passCardNum").getAsInt() - 1);
            } else {
                int price = item.get("paymentAmount").getAsInt();
                if (u.get("score").getAsInt() < price) return fail(711, "Not enough SP");
                RewardEndpoints.credit(u, -price, "Unlock " + book.get("name").getAsString() + " Ch." + (index + 1), 2);
            }
            u.getAsJsonArray("unlocked").add(item.get("id"));
            return unlocked(book, item);
        });
        // unlock one chapter after a rewarded ad, spending one of the user's ad vouchers
        s.route("POST", "/videoAd/chapter/unlock", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject book = st.book(r.qi("novelId", 0));
            int index = book == null ? -1 : chapterIndex(book, r.qi("chapterId", 0));
            if (index < 0) return fail(700, "No such chapter");
            int vouchers = u.has("adsVoucherNum") ? u.get("adsVoucherNum").getAsInt() : 0;
            if (vouchers <= 0) return fail(906, "No ad voucher left");
            u.addProperty("adsVoucherNum", vouchers - 1);
            JsonObject item = chapterItem(book, index, u);
            if (!item.get("unlockStatus").getAsBoolean()) u.getAsJsonArray("unlocked").add(item.get("id"));
            return unlocked(book, item);
        });
        // batch unlock: the locked (paid, not unlocked) chapters from chapterId on, in packs (bean/UnlockMoreInfoBean)
        s.route("GET", "/chapterpay/unlockMore/calculation", r -> {
            JsonObject book = st.book(r.qi("novelId", 0));
            int from = book == null ? -1 : chapterIndex(book, r.qi("chapterId", 0));
            if (from < 0) return fail(700, "No such chapter");
            JsonArray locked = lockedFrom(book, from, Endpoints.account(st, r));
            JsonObject d = new JsonObject();
            d.add("novelId", book.get("id"));
            d.addProperty("chapterId", r.qi("chapterId", 0));
            d.addProperty("chaptersNum", locked.size());
            d.addProperty("priceAfterDiscount", sum(locked, locked.size()));
            d.addProperty("originalPrice", sum(locked, locked.size()));
            d.addProperty("discount", 0);
            d.addProperty("isDiscount", false);
            d.addProperty("show", locked.size() > 1);
            JsonArray packs = new JsonArray();
            for (int n = 2; n <= locked.size(); n++) {
                JsonObject p = new JsonObject();
                p.addProperty("title", "Next " + n + " chapters");
                p.addProperty("unlockChapterNum", n);
                p.addProperty("discountX", 0);
                p.addProperty("originalPriceX", sum(locked, n));
                p.addProperty("priceAfterDiscountX", sum(locked, n));
                packs.add(p);
            }
            d.add("unlockMoreList", packs);
            return ok(d);
        });
        s.route("GET", "/chapterpay/unlockMore/do", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject book = st.book(r.qi("novelId", 0));
            int from = book == null ? -1 : chapterIndex(book, r.qi("chapterId", 0));
            if (from < 0) return fail(700, "No such chapter");
            JsonArray locked = lockedFrom(book, from, u);
            // 0 (what the comic reader always sends) unlocks what the calculation offered: all the locked ones
            int asked = r.qi("unlockChapterNum", 0);
            int n = asked == 0 ? locked.size() : Math.min(asked, locked.size());
            int price = sum(locked, n);
            if (u.get("score").getAsInt() < price) return fail(711, "Not enough SP");
            if (n > 0) RewardEndpoints.credit(u, -price, "Unlock " + book.get("name").getAsString() + " " + n + " chapters", 2);
            for (int i = 0; i < n; i++) u.getAsJsonArray("unlocked").add(locked.get(i).getAsJsonObject().get("id"));
            return ok();
        });
        // the auto-unlock switch per book (bean/ChapterAutoUnLockStatusBean: data 1 = on)
        s.route("GET", "/chapterpay/getUserAutoStatus/{novelId}", r -> ok(new com.google.gson.JsonPrimitive(
                autoUnlock(r.user()).contains(new com.google.gson.JsonPrimitive(r.qi("novelId", 0))) ? 1 : 0)));
        s.route("GET", "/chapterpay/setUserAutoStatus/{novelId}", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonArray auto = autoUnlock(u);
            u.add("autoUnlock", auto);
            com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(r.qi("novelId", 0));
            boolean on = !auto.contains(id);
            if (on) auto.add(id);
            else auto.remove(id);
            return ok(new com.google.gson.JsonPrimitive(on ? 1 : 0));
        });

        // advance chapters bought with SP (VIP members only): the goods' SP go, the user holds its advance chapters
        // for the seed's payFirstLookDays (as a Play purchase gives them, PayEndpoints.rights) (bean/ScoreBuyAdvBean)
        s.route("POST", "/userpay/score/buy/firstlook", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject g = st.find("firstLookGoods", "id", r.qi("goodsId", 0));
            if (g == null || !g.get("scoreBuy").getAsBoolean()) return fail(700, "These advance chapters can't be bought with SP");
            if (!PayEndpoints.vip(u)) return fail(700, "Advance chapters are for VIP members");
            if (u.get("score").getAsInt() < g.get("score").getAsInt()) return fail(711, "Not enough SP");
            RewardEndpoints.credit(u, -g.get("score").getAsInt(), "Advance chapters: " + g.get("name").getAsString(), 2);
            JsonObject right = new JsonObject();
            right.add("novelId", g.get("novelId"));
            right.add("chapterNumber", g.get("chapterNumber"));
            right.addProperty("expiryTimeMillis", System.currentTimeMillis() + st.seed.get("payFirstLookDays").getAsLong() * 86400000L);
            PayEndpoints.rights(u).add(right);
            JsonObject d = new JsonObject();
            d.add("goods", PayEndpoints.held(g, right));
            return ok(d);
        });

        // the invitation campaign's tasks (seed readingFissionTasks): done when enough users signed up with the
        // user's invitation code, claimed once for a free VIP card of the task's days (bean/FissionUserActivityTaskBean)
        s.route("POST", "/fission/invitation/userActivity/task", r -> {
            JsonObject u = Endpoints.account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray tasks = new JsonArray();
            for (JsonElement e : st.list("readingFissionTasks")) tasks.add(fissionTask(st, u, e.getAsJsonObject()));
            JsonObject d = new JsonObject();
            d.add("userActivityInfoSubTOList", tasks);
            return ok(d);
        });
        s.route("POST", "/fission/invitation/userActivity/reward", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject task = st.find("readingFissionTasks", "id", r.qi("taskId", 0));
            if (task == null) return fail(700, "No such task");
            JsonObject t = fissionTask(st, u, task);
            if (t.get("processStatus").getAsInt() != 1 || t.get("recvieStatus").getAsInt() != 0) return fail(700, "Nothing to claim");
            if (!u.has("fissionClaimed")) u.add("fissionClaimed", new JsonArray());
            u.getAsJsonArray("fissionClaimed").add(task.get("id"));
            JsonObject card = new JsonObject();
            card.addProperty("id", "V" + st.nextId());
            card.addProperty("name", task.get("days").getAsInt() + "-Day Free VIP");
            card.addProperty("title", task.get("days").getAsInt() + " days of VIP");
            card.addProperty("description", "Invitation reward");
            card.addProperty("type", task.get("days").getAsInt() == 3 ? 5 : 6);
            card.add("denomination", task.get("days"));
            card.addProperty("createTime", System.currentTimeMillis());
            card.addProperty("expirationTime", System.currentTimeMillis() + 30 * 86400000L);
            card.addProperty("useStatus", 0);
            PayEndpoints.vouchers(st, u, 2, 0);
            u.getAsJsonArray("vouchers").add(card);
            return ok();
        });

        // the reading position of a book (bean/requestbody/UpdateReadProgressRe), kept per user and book
        s.route("POST", "/content/updatePageReadingProgress", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject p = r.json();
            if (!u.has("progress")) u.add("progress", new JsonObject());
            u.getAsJsonObject("progress").add(p.get("novelId").getAsString(), p);
            return ok();
        });
    }

    /** A chapter of chapters(book) as bean/ChapterItemDataBean carries it (BookEndpoints' catalogue lists them), unlocked
     *  when u bought it; an advance one (firstLookStatus 1) when it is in u's catalogue. */
    static JsonObject chapterItem(JsonObject book, int index, JsonObject u) {
        JsonObject ch = chapters(book).get(index).getAsJsonObject();
        boolean advance = index >= book.getAsJsonArray("chapters").size();
        JsonObject c = new JsonObject();
        c.add("id", ch.get("id"));
        c.add("novelId", book.get("id"));
        c.add("title", ch.get("title"));
        c.add("translator", book.get("translatorName"));
        c.addProperty("chapterNumber", index + 1);
        if (ch.has("publishTime")) c.add("publishTime", ch.get("publishTime"));
        c.add("type", book.get("type"));
        c.add("vipStatus", book.get("vipStatus"));
        c.add("isPayment", ch.get("isPayment"));
        c.add("paymentAmount", ch.get("paymentAmount"));
        c.add("originalPaymentAmount", ch.get("paymentAmount"));
        c.addProperty("firstLookStatus", advance ? 1 : 0);
        c.addProperty("unlockStatus", advance ? index < catalogue(book, u) : u != null && u.getAsJsonArray("unlocked").contains(ch.get("id")));
        return c;
    }

    /** The book's chapters, then its advance chapters (seed advanceChapters), which come after them. */
    static JsonArray chapters(JsonObject book) {
        JsonArray all = new JsonArray();
        all.addAll(book.getAsJsonArray("chapters"));
        if (book.has("advanceChapters")) all.addAll(book.getAsJsonArray("advanceChapters"));
        return all;
    }

    /** How many of chapters(book) are in u's catalogue: the book's chapters and as many advance ones as u's running
     *  rights to them cover (PayEndpoints.rights, bought with SP or through Play). */
    static int catalogue(JsonObject book, JsonObject u) {
        int held = 0;
        for (JsonElement e : u == null ? new JsonArray() : PayEndpoints.rights(u)) {
            JsonObject right = e.getAsJsonObject();
            if (right.get("novelId").equals(book.get("id")) && right.get("expiryTimeMillis").getAsLong() > System.currentTimeMillis()) {
                held = Math.max(held, right.get("chapterNumber").getAsInt());
            }
        }
        return Math.min(chapters(book).size(), book.getAsJsonArray("chapters").size() + held);
    }

    /** The chapters of u's catalogue, as its contents list holds them: chapters(book) up to catalogue(book, u). */
    static JsonArray catalogued(JsonObject book, JsonObject u) {
        JsonArray all = chapters(book), held = new JsonArray();
        for (int i = 0, n = catalogue(book, u); i < n; i++) held.add(all.get(i));
        return held;
    }

    static int chapterIndex(JsonObject book, int chapterId) {
        JsonArray chapters = chapters(book);
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getAsJsonObject().get("id").getAsInt() == chapterId) return i;
        }
        return -1;
    }

    static JsonObject bookOfChapter(State st, int chapterId) {
        for (JsonElement b : st.list("books")) {
            if (chapterIndex(b.getAsJsonObject(), chapterId) >= 0) return b.getAsJsonObject();
        }
        return null;
    }

    /** The comments on a chapter (BookEndpoints' "bookComments" of topicType 2) not deleted. */
    static int chapterComments(State st, int chapterId) {
        int n = 0;
        for (JsonElement e : st.list("bookComments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("topicType").getAsInt() == 2 && c.get("chapterId").getAsInt() == chapterId
                    && c.get("delStatus").getAsInt() == 0) n++;
        }
        return n;
    }

    private static JsonObject unlocked(JsonObject book, JsonObject item) {
        JsonObject d = new JsonObject();
        d.add("novelId", book.get("id"));
        d.add("chapterId", item.get("id"));
        d.addProperty("activityScore", 0);
        return ok(d);
    }

    private static JsonArray lockedFrom(JsonObject book, int from, JsonObject u) {
        JsonArray out = new JsonArray();
        for (int i = from; i < book.getAsJsonArray("chapters").size(); i++) {
            JsonObject item = chapterItem(book, i, u);
            if (item.get("isPayment").getAsInt() == 1 && !item.get("unlockStatus").getAsBoolean()) out.add(item);
        }
        return out;
    }

    private static int sum(JsonArray chapters, int n) {
        int total = 0;
        for (int i = 0; i < n; i++) total += chapters.get(i).getAsJsonObject().get("paymentAmount").getAsInt();
        return total;
    }

    private static JsonArray autoUnlock(JsonObject u) {
        return u != null && u.has("autoUnlock") ? u.getAsJsonArray("autoUnlock") : new JsonArray();
    }

    /** A campaign task as the user stands in it: done (processStatus 1) when task.invites users used the user's code. */
    private static JsonObject fissionTask(State st, JsonObject u, JsonObject task) {
        int invited = 0;
        for (JsonElement e : st.users) {
            JsonObject f = e.getAsJsonObject();
            if (u.has("invitationCode") && f.has("invitedBy") && f.get("invitedBy").equals(u.get("invitationCode"))) invited++;
        }
        JsonObject t = new JsonObject();
        t.add("id", task.get("id"));
        t.add("subActivityType", task.get("subActivityType"));
        t.addProperty("processStatus", invited >= task.get("invites").getAsInt() ? 1 : 0);
        t.addProperty("recvieStatus", u.has("fissionClaimed") && u.getAsJsonArray("fissionClaimed").contains(task.get("id")) ? 1 : 0);
        return t;
    }

    /** The other books (of the type of the book read if sameType), for the user of the request, each with its first
     *  chapter (id, number, title, text) and the chapter after it. */
    private static JsonArray others(State st, BackendServer.Req r, int novelId, boolean sameType) {
        JsonObject read = sameType ? st.book(novelId) : null;
        JsonArray out = new JsonArray();
        for (JsonElement b : st.list("books")) {
            JsonObject o = b.getAsJsonObject();
            if (o.get("id").getAsInt() != novelId && (read == null || o.get("type").equals(read.get("type")))) {
                JsonObject item = Endpoints.bookItem(st, o, Endpoints.account(st, r), r);
                JsonArray chapters = o.getAsJsonArray("chapters");
                JsonObject first = chapters.get(0).getAsJsonObject();
                item.add("currentChapterId", first.get("id"));
                item.addProperty("currentChapterNumber", 1);
                item.add("currentChapterTitle", first.get("title"));
                item.add("chapterData", first.has("text") ? first.get("text") : new JsonPrimitive(""));
                if (chapters.size() > 1) item.addProperty("nextChapterId", chapters.get(1).getAsJsonObject().get("id").getAsString());
                out.add(item);
            }
        }
        return out;
    }
}
