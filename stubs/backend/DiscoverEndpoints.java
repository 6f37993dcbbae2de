// Stand-in for the app's backend: the endpoints of discovering books, each answer computed from the request and
// the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Endpoints.account;
import static backend.Endpoints.bookItem;

/**
 * Answers the app's book-discovery requests from the shared State: register binds each route on
 * the BackendServer to a handler that reads request parameters, the JSON body or the seed data.
 * The handlers cover genres, tags, rankings, theme sections, VIP-free books, advance-chapter
 * goods, recommendations and search. Most list answers go through books, which filters and sorts
 * the seed books and renders each one through bookItem for the requesting account. listPage or
 * page then cuts one page from the result. A few routes change the state that later requests read:
 * addSearchData raises a word's count, and /el/popular returns the ten highest counts.
 * addSearchDataCount raises a book's searchHits, and opening a ranking list completes reward
 * mission 5.
 */
final class DiscoverEndpoints {
    private DiscoverEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        // genres, tags and filtered lists
        s.route("GET", "/noveltag/getNovelCategories/v1", r -> ok(st.list("categories")));
        s.route("POST", "/novel/filter/condition", r -> ok(st.seed.get("discoverFilter")));
        s.route("POST", "/noveltag/getNovelByCategoryid/{categoryId}/{orderType}", r -> {
            int id = r.qi("categoryId", -1);
            String status = r.q("status");
            String exclusive = r.q("exclusive");
            JsonObject cat = st.find("categories", "id", id);
            return bookPage(st, r, b -> (id == -1 || b.get("categoryId").getAsInt() == id)
                    && (status == null || status.isEmpty() || b.get("status").getAsString().equals(status))
                    && (exclusive == null || exclusive.isEmpty()
                    || String.valueOf(b.has("isOriginal") ? b.get("isOriginal").getAsInt() : 0).equals(exclusive)),
                    cat == null ? "All Genre" : cat.get("name").getAsString());
        });
        s.route("POST", "/noveltag/getNovelByTag/{tagId}/{orderType}", r -> {
            int id = r.qi("tagId", 0);
            JsonObject tag = st.find("tags", "id", id);
            return bookPage(st, r, b -> b.has("tagIds") && b.getAsJsonArray("tagIds").contains(tag == null ? null : tag.get("id")),
                    tag == null ? "" : tag.get("name").getAsString());
        });

        // rankings: each type ranks the books by one of their fields (a book without it has 0), highest first, ties
        // by popularity; the types in the order of Home's "see all" links (NewHomeTypeAdapter's numbers: 0 Popular,
        // 1 Trending (books opened from search, /el/addSearchDataCount), 2 New Arrivals, 3 Completed), then Top Rated
        s.route("POST", "/novel/ranking/types/v1", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : st.list("discoverRankingTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.remove("field");
                t.remove("only");
                types.add(t);
            }
            return ok(types);
        });
        s.route("POST", "/novel/ranking/list", r -> {
            JsonObject type = st.find("discoverRankingTypes", "rankingType", r.json().has("rankingType")
                    ? r.json().get("rankingType").getAsString() : "");
            if (type == null) return ok(new JsonArray());
            RewardEndpoints.mission(st, account(st, r), 5); // opening a ranking list completes "Browse the rankings"
            String field = type.get("field").getAsString();
            // a ranking with "only" holds the books whose field has that value (Completed: status 1)
            return ok(books(st, r, b -> !type.has("only") || type.get("only").equals(b.get(field)), Comparator.comparingDouble((JsonObject b) -> b.has(field) ? -b.get(field).getAsDouble() : 0)
                    .thenComparingDouble(b -> -b.get("hot").getAsDouble())));
        });

        // a theme section's books, in the section's order
        s.route("GET", "/novel/list/theme/section/", r -> {
            JsonObject section = st.find("discoverThemeSections", "id", r.qi("themeSectionId", 0));
            JsonArray novels = new JsonArray();
            if (section != null) {
                for (JsonElement id : section.getAsJsonArray("novelIds")) {
                    novels.add(bookItem(st, st.book(id.getAsInt()), account(st, r), r));
                }
            }
            JsonObject data = new JsonObject();
            data.add("novels", novels);
            return ok(data);
        });

        // the books free to VIP members
        s.route("GET", "/novel/vip/free", r -> ok(listPage(books(st, r, b -> b.get("vipStatus").getAsInt() == 1,
                Comparator.comparingDouble(b -> -b.get("hot").getAsDouble())), r.qi("pageNum", 1), r.qi("pageSize", 10))));

        // the books with advance chapters on sale, and a book's advance chapter goods
        s.route("GET", "/novel/first/look/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("firstLookGoods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject b = bookItem(st, st.book(g.get("novelId").getAsInt()), account(st, r), r);
                if (list.contains(b)) continue;
                b.addProperty("firstLookStatus", 1);
                b.add("firstLookMaxChapterNum", g.get("chapterNumber"));
                list.add(b);
            }
            return ok(listPage(list, r.qi("pageNum", 1), r.qi("pageSize", 10)));
        });
        s.route("GET", "/userpay/goods/first/look/list", r -> {
            JsonObject u = account(st, r);
            JsonArray goods = new JsonArray();
            JsonObject data = new JsonObject();
            boolean scoreBuy = false;
            for (JsonElement e : st.list("firstLookGoods")) {
                if (e.getAsJsonObject().get("novelId").getAsInt() != r.qi("novelId", 0)) continue;
                goods.add(e);
                scoreBuy |= e.getAsJsonObject().get("scoreBuy").getAsBoolean();
                // the goods whose advance chapters the user holds and that have not run out (PayEndpoints.rights)
                for (JsonElement h : u != null && u.has("firstLookRights") ? u.getAsJsonArray("firstLookRights") : new JsonArray()) {
                    JsonObject right = h.getAsJsonObject();
                    if (right.get("novelId").equals(e.getAsJsonObject().get("novelId"))
                            && right.get("chapterNumber").equals(e.getAsJsonObject().get("chapterNumber"))
                            && right.get("expiryTimeMillis").getAsLong() > System.currentTimeMillis()) {
                        data.add("userGoods", PayEndpoints.held(e.getAsJsonObject(), right));
                    }
                }
            }
            data.add("goodsList", goods);
            data.addProperty("scordBuyFirstlookUser", scoreBuy && u != null);
            return ok(data);
        });

        // the books recommended for where the app was downloaded from, with their free opening chapters
        s.route("GET", "/novel/first/recommend/books", r -> {
            JsonObject picks = st.seed.getAsJsonObject("discoverRecommend");
            JsonArray ids = picks.has(r.q("type")) ? picks.getAsJsonArray(r.q("type")) : new JsonArray();
            JsonArray out = new JsonArray();
            for (JsonElement id : ids) {
                JsonObject book = st.book(id.getAsInt());
                JsonObject b = bookItem(st, book, account(st, r), r);
                JsonArray chapters = new JsonArray();
                int n = 0;
                for (JsonElement c : book.getAsJsonArray("chapters")) {
                    JsonObject ch = c.getAsJsonObject();
                    n++;
                    // the free opening chapters, then the next one, which the app opens in the reader instead of showing
                    boolean next = ch.get("isPayment").getAsInt() != 0 || n == book.getAsJsonArray("chapters").size();
                    JsonObject d = new JsonObject();
                    d.add("chapterId", ch.get("id"));
                    d.addProperty("currentChapterNumber", n);
                    d.add("title", ch.get("title"));
                    d.addProperty("content", next || !ch.has("text") ? "" : ch.get("text").getAsString());
                    d.add("translator", book.get("translatorName"));
                    d.add("novelId", book.get("id"));
                    d.add("novelName", book.get("name"));
                    chapters.add(d);
                    if (next) break;
                }
                b.add("chapterDataList", chapters);
                out.add(b);
            }
            return ok(out);
        });

        // search: prefix search over the store, popular searches, search in my library, search records
        s.route("GET", "/el/prefix/search", r -> {
            String key = r.q("searchContent") == null ? "" : r.q("searchContent").toLowerCase();
            int novelType = r.qi("novelType", 0);
            JsonArray found = books(st, r, b -> b.get("name").getAsString().toLowerCase().contains(key)
                    && (novelType == 0 || b.get("type").getAsInt() == novelType),
                    Comparator.comparingDouble(b -> -b.get("hot").getAsDouble()));
            return ok(searchItems(found));
        });
        s.route("GET", "/el/popular", r -> {
            List<Map.Entry<String, JsonElement>> counts = new ArrayList<>(st.seed.getAsJsonObject("discoverSearchCounts").entrySet());
            counts.sort(Comparator.comparingInt(e -> -e.getValue().getAsInt()));
            JsonArray words = new JsonArray();
            for (int i = 0; i < counts.size() && i < 10; i++) words.add(counts.get(i).getKey());
            return ok(words);
        });
        s.route("GET", "/el/collection/search", r -> {
            JsonObject u = account(st, r);
            String key = r.q("searchContent") == null ? "" : r.q("searchContent").toLowerCase();
            JsonArray found = books(st, r, b -> u != null && u.getAsJsonArray("library").contains(b.get("id"))
                    && b.get("name").getAsString().toLowerCase().contains(key), Comparator.comparingInt(b -> 0));
            return ok(searchItems(page(found, r.qi("pageNo", 1), r.qi("pageSize", 10))));
        });
        s.route("GET", "/el/addSearchData", r -> {
            JsonObject counts = st.seed.getAsJsonObject("discoverSearchCounts");
            String word = r.q("searchContent") == null ? "" : r.q("searchContent").trim();
            if (!word.isEmpty()) counts.addProperty(word, counts.has(word) ? counts.get(word).getAsInt() + 1 : 1);
            return ok();
        });
        s.route("GET", "/el/addSearchDataCount", r -> {
            JsonObject book = st.book(r.qi("novelId", 0));
            if (book == null) return BackendServer.fail(404, "no such book");
            book.addProperty("searchHits", book.has("searchHits") ? book.get("searchHits").getAsInt() + 1 : 1);
            return ok();
        });
    }

    /** The seed books that pass the filter, as the request's user sees them, in this order. */
    static JsonArray books(State st, BackendServer.Req r, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : st.list("books")) {
            if (filter.test(e.getAsJsonObject())) picked.add(e.getAsJsonObject());
        }
        picked.sort(order);
        JsonArray out = new JsonArray();
        JsonObject u = account(st, r);
        for (JsonObject b : picked) out.add(bookItem(st, b, u, r));
        return out;
    }

    /** A category's or tag's books (bean/CategoryTagBookBean) in the order type of the path, paged by the body. */
    static JsonObject bookPage(State st, BackendServer.Req r, Predicate<JsonObject> filter, String name) {
        int novelType = r.qi("novelType", 0);
        JsonArray all = books(st, r, b -> filter.test(b) && (novelType == 0 || b.get("type").getAsInt() == novelType),
                order(r.qi("orderType", 2)));
        JsonObject body = r.json();
        JsonObject data = new JsonObject();
        data.addProperty("tagName", name);
        data.add("novelTOS", listPage(all, body.has("page") ? body.get("page").getAsInt() : 1,
                body.has("pageSize") ? body.get("pageSize").getAsInt() : 10));
        return ok(data);
    }

    /** The sort tabs: 1 latest update, 2 popular, 3 new, 4 ratings, 6 overall; highest first. */
    static Comparator<JsonObject> order(int orderType) {
        switch (orderType) {
            case 1:
                return Comparator.comparingInt(b -> -lastChapter(b));
            case 3:
                return Comparator.comparingInt(b -> -b.get("id").getAsInt());
            case 4:
                return Comparator.comparingDouble(b -> -b.get("score").getAsDouble());
            case 6:
                return Comparator.comparingDouble(b -> -b.get("hot").getAsDouble() * b.get("score").getAsDouble());
            default:
                return Comparator.comparingDouble(b -> -b.get("hot").getAsDouble());
        }
    }

    static int lastChapter(JsonObject book) {
        JsonArray chapters = book.getAsJsonArray("chapters");
        return chapters.get(chapters.size() - 1).getAsJsonObject().get("id").getAsInt();
    }

    /** {list, total} of one page (bean/BookListPageBean.DataBean). */
    static JsonObject listPage(JsonArray all, int page, int pageSize) {
        JsonObject data = new JsonObject();
        data.add("list", page(all, page, pageSize));
        data.addProperty("total", all.size());
        return data;
    }

    /** Books as bean/SearchItemBean: the best match with its cover (item type 2), the others as lines (1). */
    static JsonArray searchItems(JsonArray books) {
        JsonArray out = new JsonArray();
        for (JsonElement e : books) {
            JsonObject b = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.add("id", b.get("id"));
            i.addProperty("itemType", out.size() == 0 ? 2 : 1);
            i.add("type", b.get("type"));
            i.add("novelName", b.get("name"));
            i.add("novelThumb", b.get("thumb"));
            out.add(i);
        }
        return out;
    }
}
