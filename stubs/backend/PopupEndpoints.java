// Stand-in for the app's backend: the main screen's pop-ups (new-user gift pack, event boxes and the floating
// button, the Singles' Day box, the lucky turkey), each answer computed from the request and the state. No
// campaign runs in the seeded state (seed-popup.json); a test or the start switches one on. Images are answered by
// /popup/images/{name} (and the comics' /img/..., the books' covers /covers/...), each a small PNG of one colour.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneOffset;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.Endpoints.account;

final class PopupEndpoints {
    private PopupEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
        JsonObject gift = st.seed.getAsJsonObject("popupGiftPack");
        JsonObject singles = st.seed.getAsJsonObject("popupSinglesDay");

        s.picture("GET", "/popup/images/{name}", r -> png(r.path));

        // the next pack of the new-user gift (one a day, in order) while the campaign runs; guests see the first
        s.route("POST", "/user/new/user/gift/pack/popups", r -> {
            JsonObject pack = gift.get("on").getAsBoolean() ? nextPack(gift, account(st, r)) : null;
            if (pack == null) return ok();
            JsonObject d = new JsonObject();
            d.addProperty("boxUrl", image(r, pack.get("boxUrl")));
            d.add("packRecordType", pack.get("packRecordType"));
            return ok(d);
        });
        s.route("POST", "/user/new/user/gift/pack/reward", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject pack = gift.get("on").getAsBoolean() ? nextPack(gift, u) : null;
            if (pack == null) return fail(700, "No gift pack to claim today");
            list(u, "popupGiftClaims").add(today());
            RewardEndpoints.credit(u, pack.get("score").getAsInt(), "New user gift pack", 1);
            JsonObject d = new JsonObject();
            d.addProperty("boxUrl", image(r, pack.get("rewardUrl")));
            d.add("packRecordType", pack.get("packRecordType"));
            return ok(d);
        });

        // the event boxes (show = not yet opened by this account) and opening one (content type 0)
        s.route("GET", "/activity/box", r -> {
            JsonObject u = account(st, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("popupActivityBoxes")) {
                JsonObject b = item(r, e.getAsJsonObject());
                b.addProperty("show", u == null || !list(u, "popupBoxes").contains(b.get("activityId")));
                out.add(b);
            }
            JsonObject d = new JsonObject();
            d.add("activityBoxList", out);
            d.addProperty("nowTime", System.currentTimeMillis());
            return ok(d);
        });
        s.route("POST", "/activity/box/open/{id}", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject box = st.find("popupActivityBoxes", "activityId", r.q("id"));
            if (box == null) return fail(400, "No such event");
            if (list(u, "popupBoxes").contains(box.get("activityId"))) return fail(700, "You have already opened this box");
            list(u, "popupBoxes").add(box.get("activityId"));
            RewardEndpoints.credit(u, box.get("score").getAsInt(), box.get("title").getAsString(), 1);
            JsonObject d = new JsonObject();
            d.addProperty("status", 1);
            d.add("id", box.get("activityId"));
            d.add("enName", box.get("enName"));
            d.add("boxTitle", box.get("title"));
            d.addProperty("boxContent", "You got <" + box.get("score").getAsInt() + " SP>");
            d.addProperty("boxJumpType", 1);
            d.add("prize", spPrize(box.get("score")));
            return ok(d);
        });
        s.route("GET", "/activity/floating/windows", r -> {
            JsonElement f = st.seed.get("popupFloatingWindow");
            return f == null || f.isJsonNull() ? ok() : ok(item(r, f.getAsJsonObject()));
        });
        // the banners of the Me tab (bean/MineBannerJumpBean, HomeActivityItem rows; the tab shows the first)
        s.route("POST", "/user/center/banner", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("popupCenterBanners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("backgroundUrl", image(r, b.get("backgroundUrl")));
                out.add(b);
            }
            return ok(out);
        });
        // no reward is set up for updating the app
        s.route("POST", "/activity/new/android/update/reward", r -> ok());

        // the Singles' Day box: one draw per account while the event runs (status 1), a code while codes last
        s.route("POST", "/activity/singles/day/coupons/receive/award/box", r -> {
            JsonObject u = account(st, r);
            JsonObject d = new JsonObject();
            d.add("id", singles.get("id"));
            d.add("activityStatus", singles.get("activityStatus"));
            d.addProperty("boxImgUrl", image(r, singles.get("boxImgUrl")));
            boolean open = singles.get("activityStatus").getAsInt() == 1 && (u == null || !u.has("popupSinglesDraw"));
            d.addProperty("boxStatus", open ? 1 : 0);
            d.add("countDownMillis", singles.get("countDownMillis"));
            return ok(d);
        });
        s.route("POST", "/activity/singles/day/coupons/receive/award/do", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            if (singles.get("activityStatus").getAsInt() != 1) return fail(700, "The event is not running");
            if (u.has("popupSinglesDraw")) return fail(700, "You have already opened the box");
            JsonArray codes = singles.getAsJsonArray("codes");
            boolean win = codes.size() > 0;
            JsonObject d = new JsonObject();
            d.addProperty("status", win ? 1 : 0);
            d.addProperty("boxDes", win ? codes.remove(0).getAsString() : "");
            d.add("boxContent", singles.get(win ? "winContent" : "noWinContent"));
            d.add("boxJumpType", singles.get("jumpType"));
            d.add("boxJumpContent", singles.get("jumpContent"));
            u.add("popupSinglesDraw", d);
            return ok(d);
        });

        // the lucky turkeys: the first one this account hasn't caught, catching it credits its SP
        s.route("GET", "/turkey/unclaimed", r -> {
            JsonObject u = account(st, r);
            for (JsonElement e : st.list("popupTurkeys")) {
                JsonObject t = e.getAsJsonObject();
                if (u != null && list(u, "popupTurkeys").contains(t.get("id"))) continue;
                JsonObject d = new JsonObject();
                d.addProperty("id", t.get("id").getAsString());
                d.addProperty("turkeyImage", image(r, t.get("image")));
                return ok(d);
            }
            return ok();
        });
        s.route("POST", "/turkey/claim", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject t = st.find("popupTurkeys", "id", r.q("id"));
            if (t == null) return fail(400, "No such turkey");
            if (list(u, "popupTurkeys").contains(t.get("id"))) return fail(700, "You have already caught this turkey");
            list(u, "popupTurkeys").add(t.get("id"));
            RewardEndpoints.credit(u, t.get("score").getAsInt(), "Lucky turkey", 1);
            JsonObject d = new JsonObject();
            d.addProperty("activityStatus", 1);
            d.addProperty("receiveResult", 1);
            d.addProperty("popupTextContent", "You caught a lucky turkey: " + t.get("score").getAsInt() + " SP");
            d.addProperty("popupFragmentIcon", image(r, t.get("image")));
            d.addProperty("finishedStatus", list(u, "popupTurkeys").size() == st.list("popupTurkeys").size() ? 1 : 0);
            d.add("prize", spPrize(t.get("score")));
            return ok(d);
        });
        s.route("POST", "/turkey/gift", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonArray prizes = new JsonArray();
            for (JsonElement e : st.list("popupTurkeys")) {
                JsonObject t = e.getAsJsonObject();
                if (!list(u, "popupTurkeys").contains(t.get("id"))) continue;
                JsonObject p = new JsonObject();
                p.addProperty("prizeType", 1);
                p.addProperty("prizeName", t.get("score").getAsInt() + " SP");
                p.addProperty("prizeIcon", image(r, t.get("image")));
                prizes.add(p);
            }
            if (prizes.size() == 0) return fail(700, "You haven't caught a turkey yet");
            JsonObject d = new JsonObject();
            d.addProperty("popupTextContent", "Your lucky turkey gifts");
            d.add("prizes", prizes);
            return ok(d);
        });
    }

    /** The account's next pack: none claimed yet, or the last one claimed before today. */
    private static JsonObject nextPack(JsonObject gift, JsonObject u) {
        JsonArray claims = u == null ? new JsonArray() : list(u, "popupGiftClaims");
        JsonArray packs = gift.getAsJsonArray("packs");
        if (claims.size() >= packs.size() || claims.contains(today())) return null;
        return packs.get(claims.size()).getAsJsonObject();
    }

    /** A prize of score SP, as the box and the turkey dialogs show it. */
    private static JsonObject spPrize(JsonElement score) {
        JsonObject prize = new JsonObject();
        prize.addProperty("prizeType", 1);
        prize.addProperty("prizeName", score.getAsInt() + " SP");
        prize.add("prizeNum", score);
        return prize;
    }

    /** A box or button as bean/HomeActivityItem, its image on this host. */
    private static JsonObject item(BackendServer.Req r, JsonObject o) {
        JsonObject b = o.deepCopy();
        b.addProperty("imgUrl", image(r, o.get("imgUrl")));
        return b;
    }

    /** A picture's address on this stand-in (the host the request came to). */
    static String image(BackendServer.Req r, JsonElement path) {
        return "http://" + r.headers.getOrDefault("host", "") + path.getAsString();
    }

    /** A small PNG of one colour, taken from the path, so that pictures tell apart. */
    static byte[] png(String path) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(72, 108, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Arrays.fill(((java.awt.image.DataBufferInt) img.getRaster().getDataBuffer()).getData(), path.hashCode() & 0xffffff);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonPrimitive today() {
        return new JsonPrimitive(LocalDate.now(ZoneOffset.UTC).toString());
    }

    private static JsonArray list(JsonObject u, String key) {
        if (!u.has(key)) u.add(key, new JsonArray());
        return u.getAsJsonArray(key);
    }
}
