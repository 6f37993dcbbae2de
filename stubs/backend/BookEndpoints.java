// Stand-in for the app's backend: the endpoints of the book page and its social parts, each answer computed from the request and
// the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Endpoints.account;
import static backend.Endpoints.bookItem;

final class BookEndpoints {
    /** What a monthly vote costs (the details page says "Costs 1 SP"). */
    private static final int VOTE_COST = 1;

    private BookEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
        // comments and their replies, votes, gifts given and reports made during the run
        JsonArray comments = st.list("bookComments");
        JsonArray votes = st.list("bookVotes");
        JsonArray giftsGiven = st.list("bookGiftRecords");
        JsonArray reports = st.list("bookReports");

        // the details page
        s.route("GET", "/noveldetail/getNovelDetailByNovelId/{id}", r -> {
            JsonObject book = st.book(r.qi("id", 0));
            if (book == null) return fail(500, "This novel does not exist");
            JsonObject u = account(st, r);
            JsonObject b = bookItem(st, book, u, r);
            b.add("chapterNum", b.get("totalChapterNumber"));
            int subscribers = 0;
            for (JsonElement e : st.users) if (e.getAsJsonObject().getAsJsonArray("library").contains(book.get("id"))) subscribers++;
            b.addProperty("subscribers", subscribers);
            b.addProperty("voteNumber", count(votes, "novelId", book.get("id").getAsInt()));
            b.addProperty("rewardsNumber", count(giftsGiven, "novelId", book.get("id").getAsInt()));
            JsonArray others = new JsonArray();
            for (JsonElement e : st.list("books")) {
                JsonObject o = e.getAsJsonObject();
                if (o != book && o.get("type").equals(book.get("type"))) others.add(bookItem(st, o, u, r));
            }
            b.add("recommendNovels", others);
            return ok(b);
        });
        s.route("GET", "/novelcomment/user/novel/score", r -> {
            JsonObject u = account(st, r);
            int novelId = r.qi("novelId", 0);
            int score = 0;
            for (JsonElement e : comments) {
                JsonObject c = e.getAsJsonObject();
                if (u != null && c.get("userId").getAsInt() == u.get("id").getAsInt() && c.get("novelId").getAsInt() == novelId
                        && c.get("topicType").getAsInt() == 1 && c.get("delStatus").getAsInt() == 0) score = c.get("score").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("novelId", novelId);
            data.addProperty("score", score);
            return ok(data);
        });
        s.route("POST", "/novelcomment/getNovelFeaturedReviews", r -> {
            JsonObject u = account(st, r);
            List<JsonObject> list = bookComments(comments, 1, r.qi("id", 0));
            list.sort(Comparator.comparingInt((JsonObject c) -> -c.getAsJsonArray("likeIds").size()));
            JsonArray featured = new JsonArray();
            for (JsonObject c : list.subList(0, Math.min(3, list.size()))) {
                JsonObject o = comment(st, c, u);
                JsonArray replies = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("replies")) {
                    if (e.getAsJsonObject().get("delStatus").getAsInt() == 0 && replies.size() < 2) replies.add(reply(st, c, e.getAsJsonObject(), u));
                }
                o.add("replies", replies);
                o.add("intScore", c.get("score"));
                featured.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("featuredReviews", featured);
            return ok(data);
        });
        s.route("GET", "/noveldetail/share/{id}", r -> {
            JsonObject book = st.book(r.qi("id", 0));
            if (book == null) return fail(500, "This novel does not exist");
            JsonObject data = new JsonObject();
            data.addProperty("url", st.seed.get("bookShareUrl").getAsString() + book.get("id").getAsInt());
            return ok(data);
        });

        // add to the library (the Library tab lists the user's library array; libraryAdded keeps when, by book id)
        s.route("POST", "/noveldetail/addCollection/{id}", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject book = st.book(r.qi("id", 0));
            if (book == null) return fail(500, "This novel does not exist");
            if (!u.getAsJsonArray("library").contains(book.get("id"))) {
                u.getAsJsonArray("library").add(book.get("id"));
                LibraryEndpoints.obj(u, "libraryAdded").addProperty(book.get("id").getAsString(), System.currentTimeMillis());
            }
            return ok();
        });

        // the table of contents
        s.route("POST", "/noveldetail/getChaptersByNovelId/{id}", r -> {
            JsonObject book = st.book(r.qi("id", 0));
            if (book == null) return fail(500, "This novel does not exist");
            JsonObject u = account(st, r);
            JsonObject body = r.json();
            // the book's chapters, then the advance chapters the user holds (ReadingEndpoints.catalogue)
            JsonArray all = new JsonArray();
            int held = ReadingEndpoints.catalogue(book, u);
            for (int i = 0; i < held; i++) all.add(ReadingEndpoints.chapterItem(book, i, u));
            if (body.has("orderBy") && "DESC".equals(body.get("orderBy").getAsString())) {
                JsonArray rev = new JsonArray();
                for (int i = all.size() - 1; i >= 0; i--) rev.add(all.get(i));
                all = rev;
            }
            JsonObject data = new JsonObject();
            data.add("list", page(all, body.has("page") ? body.get("page").getAsInt() : 1,
                    body.has("pageSize") ? body.get("pageSize").getAsInt() : all.size()));
            data.addProperty("total", all.size());
            // the reader's "unlock advance" offers the SP sheet when the book's advance chapters sell for SP
            JsonObject other = new JsonObject();
            other.addProperty("scordBuyFirstlookUser", scoreBuy(st, book) && u != null);
            JsonObject answer = ok(data);
            answer.add("chapterListOtherData", other);
            return answer;
        });
        s.route("GET", "/noveldetail/getContinuedInfoByNovelId/{id}", r -> {
            JsonObject book = st.book(r.qi("id", 0));
            if (book == null) return fail(500, "This novel does not exist");
            JsonObject data = new JsonObject();
            for (String k : new String[]{"continuedNovelTitle", "continuedNovelUrl"}) if (book.has(k)) data.add(k, book.get(k));
            return ok(data);
        });

        // reviews: type 1 = a novel's reviews, 2 = a chapter's comments; orderType 1 top, 2 most liked, 3 latest
        s.route("POST", "/novelcomment/getNovelCommentByNovelId/{type}/{id}", r -> {
            JsonObject u = account(st, r);
            List<JsonObject> list = bookComments(comments, r.qi("type", 1), r.qi("id", 0));
            int order = r.qi("orderType", 1);
            if (order == 3) {
                list.sort(Comparator.comparingLong((JsonObject c) -> -c.get("createTime").getAsLong()));
            } else {
                list.sort(Comparator.comparingInt((JsonObject c) -> -c.getAsJsonArray("likeIds").size()
                        - (order == 1 ? c.getAsJsonArray("replies").size() : 0)));
            }
            JsonArray all = new JsonArray();
            for (JsonObject c : list) all.add(comment(st, c, u));
            JsonObject body = r.json();
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("total", all.size());
            pageInfo.add("list", page(all, body));
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("pageInfo", pageInfo);
            return ok(data);
        });
        s.route("POST", "/novelcomment/createNovelComment/v1", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject body = r.json();
            int topicType = body.has("topicType") ? body.get("topicType").getAsInt() : 1;
            JsonObject book = st.book(body.has("novelId") ? body.get("novelId").getAsInt() : 0);
            if (book == null) return fail(500, "This novel does not exist");
            JsonObject c = new JsonObject();
            c.addProperty("id", st.nextId());
            c.add("novelId", book.get("id"));
            c.addProperty("chapterId", topicType == 2 && body.has("topicId") ? body.get("topicId").getAsInt() : 0);
            c.addProperty("topicType", topicType);
            c.add("userId", u.get("id"));
            c.addProperty("score", body.has("score") ? body.get("score").getAsInt() : 0);
            c.addProperty("content", body.has("content") ? body.get("content").getAsString() : "");
            c.addProperty("createTime", System.currentTimeMillis());
            c.addProperty("delStatus", 0);
            c.add("likeIds", new JsonArray());
            c.add("replies", new JsonArray());
            comments.add(c);
            RewardEndpoints.levelTask(st, u, "Write a comment", 1); // the level help's EXP for a review or comment
            return ok(comment(st, c, u));
        });

        // like / unlike (type 1 a comment, 2 a reply; likeType 1 like, 2 unlike), delete one's own, report
        s.route("POST", "/novelcomment/likeComment/{commentId}/{type}/{likeType}", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject target = r.qi("type", 1) == 1 ? findComment(comments, r.qi("commentId", 0)) : findReply(comments, r.qi("commentId", 0));
            if (target == null) return fail(801, "This comment has been deleted");
            JsonArray likes = target.getAsJsonArray("likeIds");
            boolean had = likes.remove(u.get("id"));
            if (r.qi("likeType", 1) == 1) likes.add(u.get("id"));
            // a new like by another user: a "likes" message (bean/LikesBean) for the author of the comment or reply
            JsonObject m = had || r.qi("likeType", 1) != 1 ? null : LibraryEndpoints.message(st, target, u, "likes");
            if (m != null) {
                m.add("commentId", target.get("id"));
                m.add("commonId", target.get(r.qi("type", 1) == 1 ? "id" : "commentId"));
                m.addProperty("commentType", r.qi("type", 1));
                m.add("commentContent", target.get("content"));
                m.add("userName", u.get("name"));
                m.addProperty("userHeadImg", LibraryEndpoints.str(u, "avatar"));
                m.addProperty("createTime", System.currentTimeMillis());
            }
            return ok();
        });
        s.route("POST", "/novelcomment/owner/delComment/{commentId}/{type}", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject target = r.qi("type", 1) == 1 ? findComment(comments, r.qi("commentId", 0)) : findReply(comments, r.qi("commentId", 0));
            if (target == null) return fail(801, "This comment has been deleted");
            if (!target.get("userId").equals(u.get("id"))) return fail(500, "You can only delete your own comments");
            target.addProperty("delStatus", 1);
            return ok();
        });
        s.route("POST", "/novelcomment/report", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject report = r.json();
            report.add("userId", u.get("id"));
            reports.add(report);
            return ok();
        });

        // a comment's thread and replies (topicType 1 answers the comment, 2 answers one of its replies)
        s.route("POST", "/novelcomment/getAllReplyByCommentId/{commentId}", r -> {
            JsonObject u = account(st, r);
            JsonObject c = findComment(comments, r.qi("commentId", 0));
            if (c == null) return fail(801, "This review has been deleted");
            JsonArray all = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("replies")) {
                if (e.getAsJsonObject().get("delStatus").getAsInt() == 0) all.add(reply(st, c, e.getAsJsonObject(), u));
            }
            JsonObject body = r.json();
            JsonObject pageinfo = new JsonObject();
            pageinfo.add("list", page(all, body));
            pageinfo.addProperty("total", all.size());
            JsonObject data = new JsonObject();
            data.add("novelComment", comment(st, c, u));
            data.add("pageinfo", pageinfo);
            return ok(data);
        });
        s.route("POST", "/novelcomment/createCommentReply", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject body = r.json();
            int id = body.has("commentId") ? body.get("commentId").getAsInt() : 0;
            boolean toReply = body.has("topicType") && body.get("topicType").getAsInt() == 2;
            JsonObject parent = toReply ? findReply(comments, id) : null;
            JsonObject c = toReply ? (parent == null ? null : findComment(comments, parent.get("commentId").getAsInt())) : findComment(comments, id);
            if (c == null) return fail(801, "This review has been deleted");
            JsonObject rep = new JsonObject();
            rep.addProperty("id", st.nextId());
            rep.add("commentId", c.get("id"));
            rep.add("userId", u.get("id"));
            rep.addProperty("content", body.has("content") ? body.get("content").getAsString() : "");
            rep.addProperty("parentId", parent == null ? 0 : parent.get("id").getAsInt());
            rep.addProperty("createTime", System.currentTimeMillis());
            rep.addProperty("delStatus", 0);
            rep.add("likeIds", new JsonArray());
            c.getAsJsonArray("replies").add(rep);
            // a reply by another user: a "mentions" message (bean/MentionsToMeBean) for the author of what it answers
            JsonObject m = LibraryEndpoints.message(st, parent == null ? c : parent, u, "mentions");
            if (m != null) {
                m.add("id", rep.get("id"));
                m.add("commonId", c.get("id"));
                m.add("topicType", c.get("topicType"));
                m.add("replyContent", rep.get("content"));
                m.add("replyUserNickname", u.get("name"));
                m.addProperty("replyUserHeadimg", LibraryEndpoints.str(u, "avatar"));
                m.add("replyUserLevel", u.get("level"));
                m.addProperty("novelImg", PopupEndpoints.image(r, st.book(c.get("novelId").getAsInt()).get("thumb")));
                m.add("createTime", rep.get("createTime"));
                m.addProperty("delStatus", 0);
                m.addProperty("commonDelStatus", 0);
            }
            JsonObject novelComment = new JsonObject();
            novelComment.add("id", c.get("id"));
            JsonObject data = new JsonObject();
            data.add("novelComment", novelComment);
            return ok(data);
        });

        // votes and gifts, paid with the user's SP (score); 607 = voted this month already, 711 = not enough SP
        s.route("GET", "/vote/rankandvotes", r -> {
            JsonObject u = account(st, r);
            int novelId = r.qi("novelId", 0);
            Map<Integer, Integer> byBook = new LinkedHashMap<>();
            for (JsonElement b : st.list("books")) byBook.put(b.getAsJsonObject().get("id").getAsInt(), 0);
            boolean voted = false;
            for (JsonElement e : votes) {
                JsonObject v = e.getAsJsonObject();
                byBook.merge(v.get("novelId").getAsInt(), 1, Integer::sum);
                if (u != null && v.get("novelId").getAsInt() == novelId && v.get("userId").equals(u.get("id"))
                        && v.get("month").getAsString().equals(month())) voted = true;
            }
            int mine = byBook.getOrDefault(novelId, 0);
            int rank = 1;
            for (int n : byBook.values()) if (n > mine) rank++;
            JsonArray records = new JsonArray();
            for (int i = giftsGiven.size() - 1; i >= 0 && records.size() < 10; i--) {
                JsonObject g = giftsGiven.get(i).getAsJsonObject();
                if (g.get("novelId").getAsInt() != novelId) continue;
                JsonObject o = new JsonObject();
                o.add("userName", g.get("userName"));
                o.add("userAvatar", g.get("userAvatar"));
                o.add("giftName", g.get("giftName"));
                records.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("gifts", count(giftsGiven, "novelId", novelId));
            data.addProperty("votes", mine);
            data.addProperty("rank", rank);
            data.addProperty("voteStatus", voted);
            data.add("giftRecords", records);
            return ok(data);
        });
        s.route("POST", "/vote/vote", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject book = st.book(r.qi("novelId", 0));
            if (book == null) return fail(500, "This novel does not exist");
            for (JsonElement e : votes) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("novelId").equals(book.get("id")) && v.get("userId").equals(u.get("id"))
                        && v.get("month").getAsString().equals(month())) return fail(607, "You have already voted for this novel this month");
            }
            if (u.get("score").getAsInt() < VOTE_COST) return fail(711, "Not enough SP, please top up");
            RewardEndpoints.credit(u, -VOTE_COST, "Vote for " + book.get("name").getAsString(), 2);
            JsonObject v = new JsonObject();
            v.add("novelId", book.get("id"));
            v.add("userId", u.get("id"));
            v.addProperty("month", month());
            votes.add(v);
            return ok();
        });
        s.route("GET", "/gift/getGiftList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("bookGifts")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "imgs", "score", "specialType"}) o.add(k, g.get(k));
                list.add(o);
            }
            return ok(list);
        });
        s.route("GET", "/gift/giveGift/{novelId}/{giftId}", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject book = st.book(r.qi("novelId", 0));
            JsonObject gift = st.find("bookGifts", "id", r.qi("giftId", 0));
            if (book == null || gift == null) return fail(500, "This gift can't be sent");
            int cost = gift.get("score").getAsInt();
            if (u.get("score").getAsInt() < cost) return fail(711, "Not enough SP, please top up");
            RewardEndpoints.credit(u, -cost, "Gift to " + book.get("name").getAsString(), 2);
            JsonObject g = new JsonObject();
            g.add("novelId", book.get("id"));
            g.add("userId", u.get("id"));
            g.add("userName", u.get("name"));
            g.addProperty("userAvatar", u.has("avatar") ? u.get("avatar").getAsString() : "");
            g.add("giftName", gift.get("name"));
            g.addProperty("score", cost);
            g.addProperty("time", System.currentTimeMillis());
            giftsGiven.add(g);
            return ok();
        });

        // the top fans: SP given to the book in gifts plus SP spent on its chapters
        s.route("GET", "/novel/ranking/fans/list", r -> {
            JsonObject u = account(st, r);
            JsonObject book = st.book(r.qi("id", 0));
            if (book == null) return fail(500, "This novel does not exist");
            List<JsonObject> fans = fans(st, book);
            JsonArray list = new JsonArray();
            JsonObject data = new JsonObject();
            for (int i = 0; i < fans.size(); i++) {
                fans.get(i).addProperty("ranking", i + 1);
                list.add(fans.get(i));
                if (u != null && fans.get(i).get("userId").equals(u.get("id"))) data.add("myRanking", fans.get(i));
            }
            // a user who gave the book nothing: not ranked (ranking 0), nothing contributed
            if (u != null && !data.has("myRanking")) {
                JsonObject me = new JsonObject();
                me.add("novelId", book.get("id"));
                me.add("userId", u.get("id"));
                me.add("userName", u.get("name"));
                me.addProperty("userAvatar", u.has("avatar") ? u.get("avatar").getAsString() : "");
                me.addProperty("totalScore", 0);
                me.addProperty("ranking", 0);
                data.add("myRanking", me);
            }
            data.add("fansRankings", list);
            return ok(data);
        });
    }

    /** The fans of a book, most SP first: SP given to it in gifts plus SP spent on its chapters. */
    private static List<JsonObject> fans(State st, JsonObject book) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonElement e : st.users) {
            JsonObject user = e.getAsJsonObject();
            int reward = 0;
            long last = 0;
            for (JsonElement g : st.list("bookGiftRecords")) {
                JsonObject o = g.getAsJsonObject();
                if (o.get("novelId").equals(book.get("id")) && o.get("userId").equals(user.get("id"))) {
                    reward += o.get("score").getAsInt();
                    last = o.get("time").getAsLong();
                }
            }
            int pay = 0;
            for (JsonElement c : book.getAsJsonArray("chapters")) {
                if (user.getAsJsonArray("unlocked").contains(c.getAsJsonObject().get("id"))) pay += c.getAsJsonObject().get("paymentAmount").getAsInt();
            }
            if (reward + pay == 0) continue;
            JsonObject f = new JsonObject();
            f.add("novelId", book.get("id"));
            f.add("userId", user.get("id"));
            f.add("userName", user.get("name"));
            f.addProperty("userAvatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            f.addProperty("totalScore", reward + pay);
            f.addProperty("chapterPayScore", pay);
            f.addProperty("rewardScore", reward);
            if (last > 0) f.addProperty("lastRewardTime", last);
            fans.add(f);
        }
        fans.sort(Comparator.comparingInt((JsonObject f) -> -f.get("totalScore").getAsInt()));
        return fans;
    }

    private static String month() {
        return new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
    }

    private static int count(JsonArray list, String key, int value) {
        int n = 0;
        for (JsonElement e : list) if (e.getAsJsonObject().get(key).getAsInt() == value) n++;
        return n;
    }

    /** The live comments of a novel (type 1) or of a chapter (type 2). */
    private static List<JsonObject> bookComments(JsonArray comments, int type, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("delStatus").getAsInt() != 0 || c.get("topicType").getAsInt() != type) continue;
            if ((type == 1 ? c.get("novelId") : c.get("chapterId")).getAsInt() == id) out.add(c);
        }
        return out;
    }

    private static JsonObject findComment(JsonArray comments, int id) {
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == id && c.get("delStatus").getAsInt() == 0) return c;
        }
        return null;
    }

    private static JsonObject findReply(JsonArray comments, int id) {
        for (JsonElement e : comments) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("replies")) {
                JsonObject rep = p.getAsJsonObject();
                if (rep.get("id").getAsInt() == id && rep.get("delStatus").getAsInt() == 0) return rep;
            }
        }
        return null;
    }

    /** A user's place (1-3) among a book's top fans, else 0. */
    private static int fanRanking(State st, int novelId, JsonElement userId) {
        List<JsonObject> fans = fans(st, st.book(novelId));
        for (int i = 0; i < fans.size() && i < 3; i++) if (fans.get(i).get("userId").equals(userId)) return i + 1;
        return 0;
    }

    /** The writer of a comment or reply: a user of the run, else one of the seed's readers. */
    private static JsonObject author(State st, JsonElement userId) {
        JsonObject u = st.userBy("id", userId.getAsString());
        return u != null ? u : st.find("bookReaders", "id", userId.getAsString());
    }

    /** A comment as bean/CommentItemBean (and the featured reviews) carry it, for the user u. */
    private static JsonObject comment(State st, JsonObject c, JsonObject u) {
        JsonObject a = author(st, c.get("userId"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "novelId", "chapterId", "userId", "content", "createTime", "topicType", "score", "delStatus"}) o.add(k, c.get(k));
        o.add("nickName", a.get("name"));
        o.addProperty("headImg", a.has("avatar") ? a.get("avatar").getAsString() : "");
        o.add("level", a.get("level"));
        o.add("vipFlag", a.get("vip"));
        o.addProperty("likeCount", c.getAsJsonArray("likeIds").size());
        o.addProperty("authorIslike", u != null && c.getAsJsonArray("likeIds").contains(u.get("id")) ? 1 : 0);
        int replies = 0;
        for (JsonElement e : c.getAsJsonArray("replies")) if (e.getAsJsonObject().get("delStatus").getAsInt() == 0) replies++;
        o.addProperty("commentReplyNumber", replies);
        o.addProperty("postWeight", 0);
        o.addProperty("fanListRanking", fanRanking(st, c.get("novelId").getAsInt(), c.get("userId")));
        return o;
    }

    /** A reply as bean/CommentReplyItemBean carries it (replyType 2 when it answers another reply). */
    private static JsonObject reply(State st, JsonObject c, JsonObject rep, JsonObject u) {
        JsonObject a = author(st, rep.get("userId"));
        JsonObject o = new JsonObject();
        o.add("id", rep.get("id"));
        o.add("commonId", c.get("id"));
        o.add("novelId", c.get("novelId"));
        o.add("createTime", rep.get("createTime"));
        o.add("delStatus", rep.get("delStatus"));
        o.add("replyContent", rep.get("content"));
        o.add("replyUserId", rep.get("userId"));
        o.add("replyUserNickname", a.get("name"));
        o.addProperty("replyUserHeadimg", a.has("avatar") ? a.get("avatar").getAsString() : "");
        o.add("replyUserLevel", a.get("level"));
        o.add("vipFlag", a.get("vip"));
        o.addProperty("likeCount", rep.getAsJsonArray("likeIds").size());
        o.addProperty("authorIslike", u != null && rep.getAsJsonArray("likeIds").contains(u.get("id")) ? 1 : 0);
        JsonObject parent = null;
        for (JsonElement e : c.getAsJsonArray("replies")) {
            if (e.getAsJsonObject().get("id").getAsInt() == rep.get("parentId").getAsInt()) parent = e.getAsJsonObject();
        }
        o.addProperty("fanListRanking", fanRanking(st, c.get("novelId").getAsInt(), rep.get("userId")));
        o.addProperty("replyType", parent == null ? 1 : 2);
        if (parent != null) {
            o.add("parentReplyContent", parent.get("content"));
            o.add("parentReplyUserNickname", author(st, parent.get("userId")).get("name"));
            o.add("parentReplyDelStatus", parent.get("delStatus"));
        }
        return o;
    }

    /** Whether the book's advance chapters sell for SP (seed firstLookGoods). */
    static boolean scoreBuy(State st, JsonObject book) {
        boolean scoreBuy = false;
        for (JsonElement g : st.list("firstLookGoods")) {
            scoreBuy |= g.getAsJsonObject().get("novelId").equals(book.get("id")) && g.getAsJsonObject().get("scoreBuy").getAsBoolean();
        }
        return scoreBuy;
    }
}
