// Stand-in for the app's backend: the endpoints of net/ApiServices that the jobs call, each answer computed from the
// request and the state (field names are those of the app's beans in bean/).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/**
 * Registers the other endpoint groups on the server, then adds the routes for opening the app, the
 * main screen and the Home tab, all of which read and change the one shared State. Most routes
 * find the caller with account, which takes the token's user and otherwise falls back to the guest
 * that /user/tourist created for the device header. Book answers go through bookItem, which
 * deep-copies the seed book, swaps its tag ids for tag objects, and derives chapter totals from
 * the caller's catalogue, so the seed itself stays unchanged. userInfo copies only the listed user
 * keys and turns vip into vipMembership.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void register(BackendServer s) {
        AccountEndpoints.register(s);
        DiscoverEndpoints.register(s);
        BookEndpoints.register(s);
        ReadingEndpoints.register(s);
        LibraryEndpoints.register(s);
        PayEndpoints.register(s);
        RewardEndpoints.register(s);
        SettingsEndpoints.register(s);
        PopupEndpoints.register(s);
        ReadingExtrasEndpoints.register(s);
        State st = s.state;
        JsonArray statistics = st.list("statistics");

        // open the app: a guest session for this device, the first-install and page statistics
        s.route("POST", "/user/tourist", r -> {
            String device = r.headers.getOrDefault("deviceinfo", "");
            if (st.userBy("device", device) == null) {
                JsonObject guest = st.newUser(null, null, null);
                guest.addProperty("device", device);
                AccountEndpoints.recordDevice(guest, r);
            }
            return ok();
        });
        s.route("POST", "/common/location/statistics", r -> {
            statistics.add(r.json());
            return ok();
        });
        s.route("GET", "/app/addOpenRecord", r -> {
            st.seed.addProperty("openRecords", st.seed.has("openRecords") ? st.seed.get("openRecords").getAsInt() + 1 : 1);
            return ok();
        });
        // no splash ad, ad campaign or remote configuration is set up in the stand-in's state
        s.route("GET", "/common/openPage", r -> ok(st.seed.get("splash")));
        s.route("POST", "/app/s2s/jump", r -> ok(st.seed.get("s2sCampaign")));
        s.route("POST", "/app/configuration", r -> ok(st.seed.get("configuration")));

        // the main screen
        s.route("GET", "/activity/check/time", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("nowTime", System.currentTimeMillis());
            return ok(data);
        });
        s.route("GET", "/userpay/productList/defaultTab", r -> ok(st.seed.get("payDefaultTab")));
        s.route("GET", "/user/getUser", r -> {
            JsonObject u = account(st, r);
            return u == null ? fail(600, "Please sign in again") : ok(userInfo(u));
        });
        s.route("POST", "/messages/get/unread/number", r -> {
            JsonObject u = account(st, r);
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"likes", "mentions", "sysMessages", "feedback"}) {
                int n = 0;
                if (u != null && u.has("messages")) {
                    for (JsonElement m : u.getAsJsonArray("messages")) {
                        JsonObject o = m.getAsJsonObject();
                        if (o.get("kind").getAsString().equals(kind) && !o.get("read").getAsBoolean()) n++;
                    }
                }
                data.addProperty(kind, n);
            }
            return ok(data);
        });

        // the Home tab
        s.route("POST", "/newindex/home/navigation/banner", r -> ok(new JsonObject()));
        // the books' covers (seed thumb /covers/{id}.png), served as PopupEndpoints' pictures are
        s.picture("GET", "/covers/{name}", r -> PopupEndpoints.png(r.path));
        s.route("GET", "/newindex/home/module/v1", r -> {
            JsonObject data = new JsonObject();
            data.add("list", st.seed.get("homeModules"));
            return ok(data);
        });
        s.route("POST", "/newindex/home/module/data", r -> {
            JsonArray list = new JsonArray();
            JsonElement asked = r.jsonElement();
            for (JsonElement e : asked != null && asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray()) {
                JsonObject m = e.getAsJsonObject();
                JsonArray ids = st.seed.getAsJsonObject("homeModuleBooks").getAsJsonArray(m.get("moduleId").getAsString());
                JsonObject module = new JsonObject();
                module.add("name", m.get("name"));
                for (JsonElement row : st.seed.getAsJsonArray("homeModules")) {
                    for (JsonElement sm : row.getAsJsonArray()) {
                        JsonObject o = sm.getAsJsonObject();
                        if (!o.get("moduleId").equals(m.get("moduleId"))) continue;
                        module.add("title", o.get("title"));
                        if (o.has("parameter")) module.add("parameter", o.get("parameter"));
                        // a theme section's card shows the section's books, the list its "see all" opens
                        JsonObject section = o.has("parameter") ? st.find("discoverThemeSections", "id", o.getAsJsonObject("parameter").get("themeSectionId")) : null;
                        if (section != null) ids = section.getAsJsonArray("novelIds");
                    }
                }
                if (ids == null) continue;
                JsonArray details = new JsonArray();
                for (JsonElement id : ids) {
                    JsonObject d = new JsonObject();
                    JsonObject book = bookItem(st, st.book(id.getAsInt()), account(st, r), r);
                    d.addProperty("type", 0);
                    d.add("title", book.get("name"));
                    d.add("novel", book);
                    details.add(d);
                }
                module.add("detailsList", details);
                list.add(module);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        s.route("POST", "/novel/daily/updates", r -> {
            JsonObject body = r.json();
            JsonArray all = new JsonArray();
            for (JsonElement b : st.list("books")) all.add(bookItem(st, b.getAsJsonObject(), account(st, r), r));
            JsonObject data = new JsonObject();
            data.add("list", page(all, body.has("pageNum") ? body.get("pageNum").getAsInt() : 1,
                    body.has("pageSize") ? body.get("pageSize").getAsInt() : 10));
            return ok(data);
        });
    }

    /** The account of the request: the one of its token, else this device's guest account. */
    static JsonObject account(State st, BackendServer.Req r) {
        JsonObject u = r.user();
        String device = r.headers.get("deviceinfo");
        if (u == null && r.token().isEmpty() && device != null) u = st.userBy("device", device);
        return u;
    }

    /** A user as bean/UserInfoBean.DataBean carries it. */
    static JsonObject userInfo(JsonObject u) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"email", "name", "level", "score", "passCardNum", "avatar", "background", "gender",
                "birthday", "description", "vipMembershipExpiryTimeMillis", "vipGoodsId", "vipMembershipDayScore", "adsVoucherNum"}) {
            if (u.has(k)) d.add(k, u.get(k));
        }
        d.addProperty("vipMembership", u.get("vip").getAsInt());
        return d;
    }

    /** A book as bean/BookItemBean carries it (without its chapters), for the user u (may be null) of request r: its
     *  cover (thumb) an address on this stand-in; its totals over the chapters of u's catalogue. */
    static JsonObject bookItem(State st, JsonObject book, JsonObject u, BackendServer.Req r) {
        JsonObject b = book.deepCopy();
        b.addProperty("thumb", PopupEndpoints.image(r, book.get("thumb")));
        JsonArray chapters = ReadingEndpoints.catalogued(book, u);
        b.remove("chapters");
        b.remove("advanceChapters");
        JsonArray tagIds = b.has("tagIds") ? b.remove("tagIds").getAsJsonArray() : new JsonArray();
        JsonArray tags = new JsonArray();
        for (JsonElement t : tagIds) tags.add(st.find("tags", "id", t.getAsInt()));
        b.add("tagTOS", tags);
        b.addProperty("totalChapterNumber", chapters.size());
        JsonObject last = chapters.get(chapters.size() - 1).getAsJsonObject();
        b.add("latestChapterId", last.get("id"));
        b.addProperty("latestChapterNumber", chapters.size());
        b.add("latestChapterTitle", last.get("title"));
        boolean inLibrary = u != null && u.getAsJsonArray("library").contains(book.get("id"));
        b.addProperty("isAddCollection", inLibrary ? 1 : 0);
        return b;
    }
}
