// Stand-in for the app's backend: the endpoints of purchases, VIP and vouchers, each answer computed from the request and
// the state. An order is created by payPrepare; a Google Play purchase credits SP or VIP only for such an order, only once per
// order and purchase token, and only when its purchase data names the order's product and is paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.Endpoints.account;
import static backend.Endpoints.bookItem;

final class PayEndpoints {
    private static final long DAY = 86400000L;

    private PayEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
        JsonArray orders = st.list("payOrders");
        JsonArray replenished = st.list("payReplenished");

        // the SP packages (priced with the voucher multiplier the app shows), the page style, the usable vouchers
        s.route("GET", "/userpay/getProductList", r -> {
            double mult = r.q("goodsType") == null ? 1 : Double.parseDouble(r.q("goodsType"));
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("payProducts")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("amount", Math.round(p.get("originalPrice").getAsDouble() * mult * 100) / 100.0);
                list.add(p);
            }
            return ok(list);
        });
        s.route("GET", "/userpay/productList/style", r -> ok(st.seed.get("payStyle")));
        s.route("GET", "/userpay/available/vouchers/get", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject o = ok(vouchers(st, u, 2, 3));
            JsonObject best = null;
            for (JsonElement e : o.getAsJsonArray("data")) {
                JsonObject v = e.getAsJsonObject();
                if (best == null || v.get("denomination").getAsFloat() < best.get("denomination").getAsFloat()) best = v;
            }
            if (best != null) {
                JsonObject d = new JsonObject();
                d.add("id", best.get("id"));
                o.add("defaultCard", d);
            }
            return o;
        });

        // an order for a package (orderType 1 SP, 2 VIP, 3 advance chapters), with the voucher it will use
        s.route("GET", "/userpay/payPrepare/{goodId}", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            int type = r.qi("orderType", 1);
            JsonObject goods = st.find(type == 1 ? "payProducts" : type == 2 ? "payVipGoods" : "firstLookGoods", "id", r.q("goodId"));
            if (goods == null) return fail(700, "No such product");
            String card = r.q("discountCardId");
            if (card != null && !card.isEmpty() && (type != 1 || usable(u, card, 3) == null)) return fail(700, "This voucher can't be used");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "FL" + st.nextId() + System.currentTimeMillis() % 100000);
            order.add("userId", u.get("id"));
            order.add("goodId", goods.get("id"));
            order.add("productId", goods.has("productId") ? goods.get("productId") : new com.google.gson.JsonPrimitive("first_look_" + goods.get("id")));
            order.addProperty("orderType", type);
            order.addProperty("discountCardId", card == null ? "" : card);
            order.addProperty("paid", false);
            // an upgrade replaces the running subscription: Google Play needs its purchase token
            if (type == 2 && vip(u) && u.has("vipPurchaseToken")) order.add("oldSku", u.get("vipPurchaseToken"));
            orders.add(order);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"orderNo", "productId", "goodId", "oldSku"}) if (order.has(k)) d.add(k, order.get(k));
            return ok(d);
        });

        // Google Play reports a purchase: credit the order it pays, once
        s.route("POST", "/userpay/androidPaySuccess", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject body = r.json();
            JsonObject play = JsonParser.parseString(body.get("originalJson").getAsString()).getAsJsonObject();
            String token = play.get("purchaseToken").getAsString();
            String sku = play.has("productId") ? play.get("productId").getAsString() : play.getAsJsonArray("productIds").get(0).getAsString();
            if (!body.has("signature") || body.get("signature").getAsString().isEmpty()) return fail(700, "The purchase isn't signed");
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("paid").getAsBoolean() && token.equals(o.get("purchaseToken").getAsString())) {
                    return fail(1001, "This payment has already been processed");
                }
            }
            String orderNo = body.has("orderNo") ? body.get("orderNo").getAsString() : "";
            JsonObject order = null;
            for (JsonElement e : orders) {
                JsonObject o = e.getAsJsonObject();
                boolean mine = o.get("userId").equals(u.get("id"));
                // a purchase found on Google Play without its order: the user's oldest unpaid order of that product
                if (mine && (orderNo.isEmpty() ? !o.get("paid").getAsBoolean() && o.get("productId").getAsString().equals(sku)
                        : o.get("orderNo").getAsString().equals(orderNo))) {
                    order = o;
                    break;
                }
            }
            if (order == null) return fail(700, "No such order");
            if (order.get("paid").getAsBoolean()) return fail(1001, "This payment has already been processed");
            if (!order.get("productId").getAsString().equals(sku)) return fail(700, "The purchase doesn't match the order");
            if (play.has("purchaseState") && play.get("purchaseState").getAsInt() != 0) return fail(700, "The payment isn't complete");
            order.addProperty("paid", true);
            order.addProperty("purchaseToken", token);
            int type = order.get("orderType").getAsInt();
            JsonObject d = new JsonObject();
            d.addProperty("orderType", type);
            d.addProperty("purchaseToken", token);
            if (type == 1) {
                JsonObject p = st.find("payProducts", "id", order.get("goodId").getAsInt());
                int sp = p.get("score").getAsInt();
                int extra = p.get("extraScore").getAsInt();
                RewardEndpoints.credit(u, sp + extra, "Top up " + p.get("name").getAsString(), 2);
                RewardEndpoints.levelTask(st, u, "Top up 1 SP", sp); // the level help's EXP for each SP bought
                JsonObject card = usable(u, order.get("discountCardId").getAsString(), 3);
                if (card != null) card.addProperty("useStatus", 1);
                d.add("goodsName", p.get("name"));
                d.addProperty("purchasedScore", sp);
                d.addProperty("extraScore", extra);
            } else if (type == 2) {
                JsonObject g = st.find("payVipGoods", "id", order.get("goodId").getAsInt());
                long now = System.currentTimeMillis();
                long from = u.has("vipMembershipExpiryTimeMillis") ? Math.max(now, u.get("vipMembershipExpiryTimeMillis").getAsLong()) : now;
                u.addProperty("vipMembershipExpiryTimeMillis", from + g.get("days").getAsLong() * DAY);
                u.add("vipGoodsId", g.get("id"));
                u.add("vipMembershipDayScore", g.get("extraScoreDay"));
                u.addProperty("vipPurchaseToken", token);
                vip(u);
                d.add("goodsName", g.get("name"));
            } else {
                JsonObject g = st.find("firstLookGoods", "id", order.get("goodId").getAsInt());
                JsonObject right = new JsonObject();
                right.add("novelId", g.get("novelId"));
                right.add("chapterNumber", g.get("chapterNumber"));
                right.addProperty("expiryTimeMillis", System.currentTimeMillis() + st.seed.get("payFirstLookDays").getAsLong() * DAY);
                rights(u).add(right);
                d.add("goodsName", g.get("name"));
                d.add("novelId", g.get("novelId"));
                d.add("firstLookChapters", g.get("chapterNumber"));
            }
            return ok(d);
        });

        // a purchase Google Play holds that the app couldn't report: kept for the order lookup
        s.route("POST", "/common/replenishOrderRecord", r -> {
            JsonObject rec = new JsonObject();
            for (String k : new String[]{"userId", "productId", "tradeTime", "thirdPartOrderNo", "remark"}) rec.addProperty(k, r.q(k));
            replenished.add(rec);
            return ok();
        });
        // the state of a purchase token: known (status 1) once replenished; acknowledged once credited; inapp purchaseState
        // 0 paid / 2 pending, subs 1 paid / 0 pending (as Google Play's purchase and subscription records give them)
        s.route("POST", "/userpay/get/android/order/information", r -> {
            JsonObject body = r.json();
            String token = body.get("token").getAsString();
            JsonObject d = new JsonObject();
            d.addProperty("status", 0);
            for (JsonElement e : replenished) {
                JsonObject play = JsonParser.parseString(e.getAsJsonObject().get("remark").getAsString()).getAsJsonObject();
                if (!token.equals(play.get("purchaseToken").getAsString())) continue;
                boolean paid = !play.has("purchaseState") || play.get("purchaseState").getAsInt() == 0;
                boolean credited = false;
                for (JsonElement o : orders) {
                    credited |= o.getAsJsonObject().get("paid").getAsBoolean() && token.equals(o.getAsJsonObject().get("purchaseToken").getAsString());
                }
                d.addProperty("status", 1);
                d.addProperty("acknowledgementState", credited ? 1 : 0);
                d.addProperty("purchaseState", body.get("orderType").getAsInt() == 1 ? (paid ? 0 : 2) : (paid ? 1 : 0));
            }
            return ok(d);
        });

        // the VIP plans with the user's current one, the privileges, the VIP-free books
        s.route("GET", "/userpay/goods/vip/list/v1", r -> {
            JsonObject u = account(st, r);
            JsonObject d = new JsonObject();
            d.add("goodsList", st.list("payVipGoods"));
            if (u != null && vip(u) && u.has("vipGoodsId")) {
                JsonObject held = st.find("payVipGoods", "id", u.get("vipGoodsId").getAsInt()).deepCopy();
                // the upgrade button's word, while a dearer plan is on sale (bean/SubProductBean.RemarkJSONObjectDTO)
                for (JsonElement e : st.list("payVipGoods")) {
                    if (e.getAsJsonObject().get("price").getAsDouble() <= held.get("price").getAsDouble()) continue;
                    JsonObject remark = new JsonObject();
                    remark.addProperty("upgradeButtonText", "Upgrade to " + e.getAsJsonObject().get("name").getAsString());
                    held.add("remarkJSONObject", remark);
                }
                d.add("userGoods", held);
                d.add("userGooglePurchaseToken", u.get("vipPurchaseToken"));
            }
            return ok(d);
        });
        s.route("GET", "/userpay/vip/privileges", r -> ok(st.list("payPrivileges")));
        s.route("GET", "/novel/vip/membership/free", r -> {
            JsonArray novels = new JsonArray();
            for (JsonElement e : st.list("books")) {
                if (e.getAsJsonObject().get("vipStatus").getAsInt() == 1) novels.add(bookItem(st, e.getAsJsonObject(), account(st, r), r));
            }
            JsonObject d = new JsonObject();
            d.add("novels", novels);
            d.addProperty("totalNum", novels.size());
            return ok(d);
        });

        // the user's free VIP (days left) and paid VIP (expiry)
        s.route("POST", "/user/vip/free/info", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            vip(u);
            long left = (u.has("freeVipExpiry") ? u.get("freeVipExpiry").getAsLong() : 0) - System.currentTimeMillis();
            JsonObject free = new JsonObject();
            free.addProperty("expiryDays", left > 0 ? (int) ((left + DAY - 1) / DAY) : 0);
            free.add("library", st.seed.get("payFreeVipLibrary"));
            JsonObject d = new JsonObject();
            d.add("free", free);
            // the paid VIP, only for a user who bought it
            if (u.has("vipMembershipExpiryTimeMillis")) {
                JsonObject pay = new JsonObject();
                pay.add("vipMembershipExpiryTimeMillis", u.get("vipMembershipExpiryTimeMillis"));
                d.add("pay", pay);
            }
            return ok(d);
        });

        // the user's free VIP cards (3-day type 5, 7-day type 6) and using them
        s.route("GET", "/fission/invitation/freevipcard/list", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonObject d = new JsonObject();
            for (int type = 5; type <= 6; type++) {
                JsonArray ids = new JsonArray();
                for (JsonElement e : vouchers(st, u, 2, type)) ids.add(e.getAsJsonObject().get("id"));
                JsonObject g = new JsonObject();
                g.addProperty("count", ids.size());
                g.add("id", ids);
                d.add(type == 5 ? "three" : "seven", g);
            }
            return ok(d);
        });
        s.route("POST", "/fission/invitation/freevipcard/use", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            String ids = r.q("cardIds") == null ? "" : r.q("cardIds");
            JsonArray cards = new JsonArray();
            for (String id : ids.split(",")) {
                if (id.isEmpty()) continue;
                JsonObject c = usable(u, id, 5);
                if (c == null) c = usable(u, id, 6);
                if (c == null) return fail(700, "This card can't be used");
                cards.add(c);
            }
            if (cards.size() == 0) return fail(700, "No card chosen");
            long now = System.currentTimeMillis();
            for (JsonElement e : cards) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("useStatus", 1);
                long from = u.has("freeVipExpiry") ? Math.max(now, u.get("freeVipExpiry").getAsLong()) : now;
                u.addProperty("freeVipExpiry", from + c.get("denomination").getAsLong() * DAY);
            }
            vip(u);
            return ok();
        });

        // my vouchers: status 2 usable, 1 used, 3 expired; benefitsCardType 0 all
        s.route("GET", "/userBenefitsCard/myBenefitsCard", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            return ok(vouchers(st, u, r.qi("status", 2), r.qi("benefitsCardType", 0)));
        });

        // my advance-read rights still running
        s.route("POST", "/user/rights", r -> {
            JsonObject u = account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray list = new JsonArray();
            for (JsonElement e : rights(u)) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("expiryTimeMillis").getAsLong() <= System.currentTimeMillis()) continue;
                JsonObject o = new JsonObject();
                o.add("chapterNumber", g.get("chapterNumber"));
                o.add("expiryTimeMillis", g.get("expiryTimeMillis"));
                o.add("novel", bookItem(st, st.book(g.get("novelId").getAsInt()), u, r));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", page(list, r.qi("pageNum", 1), r.qi("pageSize", 10)));
            d.addProperty("total", list.size());
            return ok(d);
        });
    }

    /** The user's vouchers (each account starts with the welcome ones) of a status (2 usable, 1 used, 3 expired) and type (0 all). */
    static JsonArray vouchers(State st, JsonObject u, int status, int type) {
        if (!u.has("vouchers")) {
            JsonArray mine = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonElement e : st.list("payWelcomeVouchers")) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("id", "V" + st.nextId());
                v.addProperty("createTime", now);
                v.addProperty("expirationTime", now + v.remove("days").getAsLong() * DAY);
                v.addProperty("useStatus", 0);
                mine.add(v);
            }
            u.add("vouchers", mine);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("expirationStatus", v.get("expirationTime").getAsLong() <= System.currentTimeMillis() ? 1 : 0);
            int used = v.get("useStatus").getAsInt();
            int expired = v.get("expirationStatus").getAsInt();
            int is = used == 1 ? 1 : expired == 1 ? 3 : 2;
            if (is == status && (type == 0 || v.get("type").getAsInt() == type)) out.add(v);
        }
        return out;
    }

    /** The user's usable voucher of this id and type, or null. */
    static JsonObject usable(JsonObject u, String id, int type) {
        if (id == null || !u.has("vouchers")) return null;
        for (JsonElement e : u.getAsJsonArray("vouchers")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("id").getAsString().equals(id) && v.get("type").getAsInt() == type && v.get("useStatus").getAsInt() == 0
                    && v.get("expirationTime").getAsLong() > System.currentTimeMillis()) return v;
        }
        return null;
    }

    /** Whether the user's paid or free VIP is running; keeps the user's vip flag (0/1) to that. */
    static boolean vip(JsonObject u) {
        long now = System.currentTimeMillis();
        boolean on = u.has("vipMembershipExpiryTimeMillis") && u.get("vipMembershipExpiryTimeMillis").getAsLong() > now
                || u.has("freeVipExpiry") && u.get("freeVipExpiry").getAsLong() > now;
        u.addProperty("vip", on ? 1 : 0);
        return on;
    }

    /** Advance-chapter goods as their holder gets them: valid until the right's expiry. */
    static JsonObject held(JsonObject goods, JsonObject right) {
        JsonObject held = goods.deepCopy();
        held.add("validTimestamp", right.get("expiryTimeMillis"));
        return held;
    }

    /** The user's advance-read rights: {novelId, chapterNumber, expiryTimeMillis}. */
    static JsonArray rights(JsonObject u) {
        if (!u.has("firstLookRights")) u.add("firstLookRights", new JsonArray());
        return u.getAsJsonArray("firstLookRights");
    }
}
