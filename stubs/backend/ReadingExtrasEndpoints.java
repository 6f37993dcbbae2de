// Stand-in for the app's backend: the reader's extras (SP for reading time, the daily reading
// challenge, the rating box, the first-purchase offer) and the book download, each answer computed from the
// request and the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class ReadingExtrasEndpoints {
    private ReadingExtrasEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
        JsonObject cfg = st.seed.getAsJsonObject("readingExtras");

        // the reader reports the seconds read (query duration): they add to the user's reading time (readingSeconds,
        // which the rewards centre shows) and to today's; each of today's milestones passed gives its SP once
        // (bean/UpdateReadTimeBean: score = SP got now, time = minutes read today); passing a multiple of the
        // reading lucky draw's minutes offers the draw (novelReadingDuration.promptType 1)
        s.route("POST", "/score/readingDuration", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            int seconds = r.qi("duration", 0);
            if (seconds <= 0) return fail(700, "No reading time");
            JsonObject day = today(u);
            int before = day.get("seconds").getAsInt() / 60;
            day.addProperty("seconds", day.get("seconds").getAsInt() + seconds);
            int mins = day.get("seconds").getAsInt() / 60;
            u.addProperty("readingSeconds", (u.has("readingSeconds") ? u.get("readingSeconds").getAsInt() : 0) + seconds);
            int score = 0;
            for (JsonElement e : cfg.getAsJsonArray("timeRewards")) {
                JsonObject m = e.getAsJsonObject();
                int need = m.get("minutes").getAsInt();
                if (before < need && mins >= need) score += m.get("score").getAsInt();
            }
            if (score > 0) RewardEndpoints.credit(u, score, "Reading " + mins + " mins", 1);
            JsonObject draw = st.seed.getAsJsonObject("rewardConfig");
            int every = draw.get("readingDrawMinutes").getAsInt(), most = draw.get("readingDraws").getAsInt();
            JsonObject prompt = new JsonObject();
            boolean won = Math.min(most, mins / every) > Math.min(most, before / every);
            prompt.addProperty("promptType", won ? 1 : 0);
            prompt.addProperty("promptMsg", won ? "You read " + mins + " mins today and won a lucky draw chance!" : "");
            JsonObject d = new JsonObject();
            d.addProperty("score", score);
            d.addProperty("time", mins);
            d.addProperty("showDialog", score > 0);
            d.add("novelReadingDuration", prompt);
            return ok(d);
        });
        // the daily reading challenge: reading challenge.minutes today wins its SP, once a day (status 1 = the
        // result box to show, bean/ActivityJumpDataBean; 0 = nothing to show)
        s.route("POST", "/activity/june/events/reading/challenge", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject c = cfg.getAsJsonObject("challenge");
            JsonObject day = today(u);
            JsonObject d = new JsonObject();
            boolean won = !day.has("challenge") && day.get("seconds").getAsInt() >= c.get("minutes").getAsInt() * 60;
            d.addProperty("status", won ? 1 : 0);
            if (won) {
                day.addProperty("challenge", true);
                RewardEndpoints.credit(u, c.get("score").getAsInt(), c.get("title").getAsString(), 1);
                d.add("boxTitle", c.get("title"));
                d.addProperty("boxContent", "You read " + c.get("minutes").getAsInt() + " mins today and won "
                        + c.get("score").getAsInt() + " SP!");
                d.addProperty("boxJumpType", 1);
                d.addProperty("prizeType", 1);
            }
            return ok(d);
        });
        // the rating box: asked once per user (bean/GoogleRatingBean)
        s.route("GET", "/app/rating/box", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject d = new JsonObject();
            d.addProperty("boxShow", !u.has("ratingAsked"));
            u.addProperty("ratingAsked", true);
            return ok(d);
        });
        // the first-purchase offer (bean/FirstPurchaseBean): shown to users without a paid order; its json tells
        // the app whether the user has bought
        s.route("GET", "/activity/first/purchase/guide/box", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            boolean bought = false;
            for (JsonElement e : st.list("payOrders")) {
                JsonObject o = e.getAsJsonObject();
                bought |= o.get("userId").equals(u.get("id")) && o.get("paid").getAsBoolean();
            }
            JsonObject box = cfg.getAsJsonObject("firstPurchase").deepCopy();
            box.addProperty("show", !bought);
            JsonObject json = new JsonObject();
            json.addProperty("isBuy", bought);
            box.addProperty("json", json.toString());
            JsonObject d = new JsonObject();
            d.add("activityBox", box);
            d.addProperty("nowTime", System.currentTimeMillis());
            return ok(d);
        });

        // downloading one book (bean/CheckDownloadBean, LibraryEndpoints' quota): a book already downloaded needs
        // no privilege (631: go on); /download/{novelId} spends one privilege per new book
        s.route("GET", "/download/check/{novelId}", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject check = LibraryEndpoints.downloadCheck(st, u, java.util.Collections.singletonList(r.q("novelId")));
            if (check.get("canNotDownloadType").getAsInt() == 1) return fail(700, check.get("canNotDownloadMsg").getAsString());
            return check.get("novelDownloadNum").getAsInt() == 0 ? fail(631, "Downloaded before") : ok(check);
        });
        s.route("GET", "/download/{novelId}", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject check = LibraryEndpoints.downloadCheck(st, u, java.util.Collections.singletonList(r.q("novelId")));
            if (check.get("canNotDownloadType").getAsInt() == 1) return fail(700, check.get("canNotDownloadMsg").getAsString());
            int left = check.get("downloadNum").getAsInt();
            if (check.get("novelDownloadNum").getAsInt() > 0) {
                if (left == 0) return fail(700, "Insufficient privileges to download.");
                if (left != -1) u.addProperty("downloadNum", left - 1);
                u.getAsJsonArray("downloaded").add(r.qi("novelId", 0));
            }
            return ok();
        });
        // unlocking the locked chapters chosen for download with SP (body: chapter ids; bean/UnlockChaptersBean)
        s.route("POST", "/chapterpay/unlockChapter/{novelId}", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject book = st.book(r.qi("novelId", 0));
            JsonElement ids = r.jsonElement();
            if (book == null || ids == null || !ids.isJsonArray()) return fail(700, "No such chapter");
            JsonArray items = new JsonArray();
            int price = 0;
            for (JsonElement id : ids.getAsJsonArray()) {
                int index = ReadingEndpoints.chapterIndex(book, id.getAsInt());
                if (index < 0) return fail(700, "No such chapter");
                JsonObject item = ReadingEndpoints.chapterItem(book, index, u);
                if (item.get("unlockStatus").getAsBoolean() || items.contains(item)) continue;
                items.add(item);
                price += item.get("paymentAmount").getAsInt();
            }
            if (u.get("score").getAsInt() < price) return fail(711, "Not enough SP");
            if (price > 0) RewardEndpoints.credit(u, -price, "Unlock " + book.get("name").getAsString() + " " + items.size() + " chapters", 2);
            for (JsonElement e : items) u.getAsJsonArray("unlocked").add(e.getAsJsonObject().get("id"));
            JsonObject d = new JsonObject();
            d.addProperty("activityScore", 0);
            d.addProperty("activityBoxContent", "");
            return ok(d);
        });
        // a chapter's text for the download service (bean/ChapterContentDataBean), with its comment count so the
        // reader can show it from the download; a locked chapter comes without text
        s.route("POST", "/content/read", r -> {
            JsonObject body = r.json();
            JsonObject book = st.book(body.get("novelId").getAsInt());
            int index = book == null ? -1 : ReadingEndpoints.chapterIndex(book, body.get("chapterId").getAsInt());
            if (index < 0) return fail(700, "No such chapter");
            JsonObject u = Endpoints.account(st, r);
            JsonObject item = ReadingEndpoints.chapterItem(book, index, u);
            JsonObject ch = ReadingEndpoints.chapters(book).get(index).getAsJsonObject();
            boolean locked = item.get("isPayment").getAsInt() == 1 && !item.get("unlockStatus").getAsBoolean();
            String key = String.valueOf(System.currentTimeMillis());
            JsonObject d = new JsonObject();
            for (String k : new String[]{"title", "translator", "isPayment", "paymentAmount", "originalPaymentAmount", "unlockStatus"}) {
                d.add(k, item.get(k));
            }
            d.add("chapterId", ch.get("id"));
            d.addProperty("nowTime", key);
            d.addProperty("currentChapterNumber", index + 1);
            int comments = ReadingEndpoints.chapterComments(st, ch.get("id").getAsInt());
            d.addProperty("commentNum", comments);
            JsonObject num = new JsonObject();
            num.add("chapterId", ch.get("id"));
            num.addProperty("commentNumber", comments);
            num.addProperty("isSubscribed", u != null && u.getAsJsonArray("library").contains(book.get("id")) ? 1 : 0);
            JsonObject numBean = new JsonObject();
            numBean.addProperty("status", 200);
            numBean.add("data", num);
            d.add("chapterCommentNumBean", numBean);
            if (!locked) {
                StringBuilder html = new StringBuilder();
                for (String p : ch.get("text").getAsString().split("\n")) html.append("<p>").append(p).append("</p>");
                d.addProperty("content", BackendServer.encodeContent(html.toString(), key));
            }
            return ok(d);
        });
    }

    /** Today's reading of a user ({date, seconds}), a new one each day. */
    private static JsonObject today(JsonObject u) {
        String date = LocalDate.now(ZoneOffset.UTC).toString();
        JsonObject day = u.has("readingToday") ? u.getAsJsonObject("readingToday") : null;
        if (day == null || !day.get("date").getAsString().equals(date)) {
            day = new JsonObject();
            day.addProperty("date", date);
            day.addProperty("seconds", 0);
            u.add("readingToday", day);
        }
        return day;
    }
}
