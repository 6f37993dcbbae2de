// Stand-in for the app's backend: the endpoints of onboarding, pop-ups and account, each answer computed from the request and
// the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
        String signKey = st.seed.get("accountSignKey").getAsString();

        // register with e-mail: 604 when the address is taken; new accounts need activation when the state says so
        s.route("POST", "/user/regist", r -> {
            JsonObject b = r.json();
            if (!signed(b, signKey)) return fail(400, "Invalid sign");
            String email = str(b, "email");
            String pwd = str(b, "password");
            if (email.isEmpty() || pwd.length() < 6 || pwd.length() > 18) return fail(400, "Invalid e-mail or password");
            if (st.userBy("email", email) != null) return fail(604, "This email is already in use.");
            JsonObject u = st.newUser(email, pwd, str(b, "name").isEmpty() ? null : str(b, "name"));
            boolean activate = st.seed.get("accountActivation").getAsBoolean();
            u.addProperty("activated", !activate);
            u.addProperty("firstLogin", 1);
            recordDevice(u, r);
            JsonObject inviter = str(b, "invitationCode").isEmpty() ? null : st.userBy("invitationCode", str(b, "invitationCode"));
            if (inviter != null) u.add("invitedBy", inviter.get("invitationCode"));
            if (activate) mail(u, "activate");
            JsonObject answer = ok(u.get("id"));
            JsonObject sup = new JsonObject();
            sup.addProperty("activateAccountFlag", activate);
            answer.add("supplementaryData", sup);
            return answer;
        });
        // sign in with e-mail: 601 wrong e-mail or password, 602 not activated
        s.route("POST", "/user/login", r -> {
            JsonObject b = r.json();
            if (!signed(b, signKey)) return fail(400, "Invalid sign");
            JsonObject u = st.userBy("email", str(b, "email"));
            if (u == null || str(b, "email").isEmpty() || !u.get("password").getAsString().equals(str(b, "password"))) {
                return fail(601, "Incorrect email or password.");
            }
            if (u.has("activated") && !u.get("activated").getAsBoolean()) {
                return fail(602, "Your account is not activated yet.");
            }
            return ok(signIn(st, u, r));
        });
        // sign in with Google (type 1) or Facebook (type 2): the account of that provider id, made on first sign-in
        s.route("POST", "/user/thirdLogin", r -> {
            JsonObject b = r.json();
            if (!signed(b, signKey)) return fail(400, "Invalid sign");
            String openId = str(b, "type") + ":" + str(b, "openId");
            if (str(b, "openId").isEmpty()) return fail(400, "No account id");
            JsonObject u = st.userBy("openId", openId);
            if (u == null) {
                u = st.newUser(str(b, "email"), null, str(b, "name").isEmpty() ? null : str(b, "name"));
                u.addProperty("openId", openId);
                u.addProperty("avatar", str(b, "headimg"));
                u.addProperty("firstLogin", 1);
                JsonObject inviter = str(b, "invitationCode").isEmpty() ? null : st.userBy("invitationCode", str(b, "invitationCode"));
                if (inviter != null) u.add("invitedBy", inviter.get("invitationCode"));
            }
            return ok(signIn(st, u, r));
        });
        // after sign-in: whether an invitation reward waits for the user
        s.route("POST", "/user/check/fission/reward", r -> {
            JsonObject u = r.user();
            return u != null && u.has("invitedBy") ? ok() : fail(700, "No invitation reward");
        });
        // activation mail (resend) and the link in it; the password reset mail
        s.route("POST", "/user/sendActiveEmail", r -> {
            JsonObject u = st.userBy("email", r.q("email") == null ? "" : r.q("email"));
            if (u == null) return fail(601, "No account with this email.");
            if (!u.has("activated") || u.get("activated").getAsBoolean()) return fail(603, "This account is already activated.");
            mail(u, "activate");
            return ok();
        });
        s.route("GET", "/user/activate/{code}", r -> {
            JsonObject u = st.userBy("mailCode", r.q("code"));
            if (u == null) return fail(400, "Invalid link");
            u.addProperty("activated", true);
            u.remove("mailCode");
            return ok();
        });
        s.route("POST", "/user/resetPass", r -> {
            JsonObject u = st.userBy("email", r.q("email") == null ? "" : r.q("email"));
            if (u == null || r.q("email").isEmpty()) return fail(601, "No account with this email.");
            mail(u, "reset");
            return ok();
        });
        // change password: the old one must match
        s.route("POST", "/user/modifyPass", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject b = r.json();
            if (!u.get("password").getAsString().equals(str(b, "oldPassword"))) return fail(601, "The old password is incorrect.");
            String pwd = str(b, "newPassword");
            if (pwd.length() < 6 || pwd.length() > 18) return fail(400, "Invalid password");
            u.addProperty("password", pwd);
            return ok();
        });
        // sign out: the tokens stop working
        s.route("POST", "/user/logout", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            u.addProperty("accessToken", "");
            u.addProperty("refreshToken", "");
            return ok();
        });
        // token refresh: new tokens for a valid (signed) pair, else 644
        s.route("POST", "/user/get/{accessToken}/{refreshToken}", r -> {
            JsonObject p = new JsonObject();
            p.addProperty("accessToken", r.q("accessToken"));
            p.addProperty("refreshToken", r.q("refreshToken"));
            p.addProperty("sign", r.q("sign") == null ? "" : r.q("sign"));
            JsonObject u = st.userBy("refreshToken", r.q("refreshToken"));
            if (!signed(p, signKey) || u == null || r.q("refreshToken").isEmpty()) return fail(644, "Please sign in again");
            st.newTokens(u);
            return ok(loginData(u));
        });
        // edit my profile: the fields sent are changed
        s.route("POST", "/user/modifyUserInfo", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject b = r.json();
            for (String[] k : new String[][]{{"name", "name"}, {"avatar", "avatar"}, {"backgroundImage", "background"},
                    {"birthday", "birthday"}, {"description", "description"}, {"gender", "gender"}}) {
                if (b.has(k[0]) && !b.get(k[0]).isJsonNull()) u.add(k[1], b.get(k[0]));
            }
            return ok();
        });
        // picture upload (the upload host is this stand-in): the multipart part "file" is kept, its address answered
        s.route("POST", "/upload/uploadfile", r -> {
            String type = r.headers.getOrDefault("content-type", "");
            if (!type.startsWith("multipart/form-data") || !type.contains("boundary=")) return fail(400, "No file");
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                String name = (r.q("nameSpace") == null ? "files" : r.q("nameSpace")) + "/" + st.nextId() + "-" + (m.find() ? m.group(1) : "file");
                JsonObject f = new JsonObject();
                f.addProperty("url", "/" + name);
                f.addProperty("size", part.length() - head - 6);
                st.list("accountUploads").add(f);
                JsonObject d = new JsonObject();
                d.addProperty("baseUrl", "http://" + r.headers.getOrDefault("host", ""));
                d.addProperty("url", "/" + name);
                // the feedback screens read the same two values as BaseUrl and Url
                d.add("BaseUrl", d.get("baseUrl"));
                d.add("Url", d.get("url"));
                return ok(d);
            }
            return fail(400, "No file");
        });

        // the app version the store offers
        s.route("GET", "/appUpdate/version", r -> ok(st.seed.get("accountAppVersion")));
        // the guide's recommended tags, the tags I like (the account of the request, guests included)
        s.route("GET", "/common/recommend/tags", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement t : st.list("tags")) {
                JsonObject o = t.getAsJsonObject().deepCopy();
                if (!o.has("icon")) o.addProperty("icon", "");
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", "/user/like/list", r -> {
            JsonObject u = Endpoints.account(st, r);
            JsonArray liked = new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement t : st.list("tags")) {
                JsonObject o = new JsonObject();
                o.add("id", t.getAsJsonObject().get("id"));
                o.add("name", t.getAsJsonObject().get("name"));
                all.add(o);
                if (u != null && u.has("likeTags") && u.getAsJsonArray("likeTags").contains(o.get("id"))) liked.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("allTag", all);
            d.add("selectedTag", liked);
            return ok(d);
        });
        s.route("POST", "/user/like/save", r -> {
            JsonObject u = Endpoints.account(st, r);
            if (u == null) return fail(600, "Please sign in again");
            JsonArray ids = new JsonArray();
            for (String id : (r.q("tagIds") == null ? "" : r.q("tagIds")).split(",")) {
                if (!id.trim().isEmpty() && st.find("tags", "id", id.trim()) != null) ids.add(Integer.parseInt(id.trim()));
            }
            u.add("likeTags", ids);
            return ok();
        });
        // this device's push token (with its account, if any)
        s.route("POST", "/common/firebase/token", r -> {
            if (r.q("deviceNo") == null || r.q("token") == null) return fail(400, "No device or token");
            JsonObject t = st.find("accountPushTokens", "deviceNo", r.q("deviceNo"));
            if (t == null) st.list("accountPushTokens").add(t = new JsonObject());
            t.addProperty("deviceNo", r.q("deviceNo"));
            t.addProperty("token", r.q("token"));
            JsonObject u = Endpoints.account(st, r);
            if (u != null) t.add("userId", u.get("id"));
            return ok();
        });
        // the install source (deep link / campaign) bound to the signed-in account
        s.route("POST", "/user/source", r -> {
            JsonObject u = r.user();
            if (u == null) return fail(600, "Please sign in again");
            JsonObject b = r.json();
            JsonObject src = new JsonObject();
            src.addProperty("sourceType", str(b, "sourceType"));
            src.addProperty("remark", str(b, "remark"));
            u.add("source", src);
            return ok();
        });
    }

    /** Records the request's device among those u was used on (State.newUser's "devices"). */
    static void recordDevice(JsonObject u, BackendServer.Req r) {
        u.getAsJsonObject("devices").addProperty(r.headers.getOrDefault("deviceinfo", ""), true);
    }

    /** Issues fresh tokens, records the device and answers as bean/LoginBean.DataBean; the first sign-in is marked once. */
    static JsonObject signIn(State st, JsonObject u, BackendServer.Req r) {
        st.newTokens(u);
        recordDevice(u, r);
        JsonObject d = loginData(u);
        u.addProperty("firstLogin", 0);
        return d;
    }

    static JsonObject loginData(JsonObject u) {
        JsonObject d = new JsonObject();
        d.add("accessToken", u.get("accessToken"));
        d.add("refreshToken", u.get("refreshToken"));
        d.addProperty("userId", u.get("id").getAsString());
        d.add("userLevel", u.get("level"));
        d.addProperty("isFirstLogin", u.has("firstLogin") ? u.get("firstLogin").getAsInt() : 0);
        d.addProperty("isGuided", u.has("isGuided") ? u.get("isGuided").getAsInt() : 0);
        return d;
    }

    /** A mail sent to the user: its link carries a one-time code (kept in the user's mails). */
    static void mail(JsonObject u, String kind) {
        String code = Long.toHexString(Double.doubleToLongBits(Math.random()));
        u.addProperty("mailCode", code);
        if (!u.has("mails")) u.add("mails", new JsonArray());
        JsonObject m = new JsonObject();
        m.addProperty("kind", kind);
        m.addProperty("code", code);
        u.getAsJsonArray("mails").add(m);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The app's sign (util/SignUtil): MD5 upper-case hex of the sorted "k=v&" entries but sign, then "key=" + key. */
    static boolean signed(JsonObject b, String key) throws Exception {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isJsonNull()) sorted.put(e.getKey(), e.getValue().getAsString());
        }
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
        sb.append("key=").append(key);
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", x));
        }
        return hex.toString().equals(str(b, "sign"));
    }
}
