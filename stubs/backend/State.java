// Stand-in for the app's backend: its in-memory state, seeded from seed.json (books with chapters, categories, tags,
// rankings, gifts, products) plus the users, tokens and records that requests create during the run.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public class State {
    public final JsonObject seed;
    public final JsonArray users = new JsonArray();
    private int nextId = 1000;

    State(JsonObject seed) {
        this.seed = seed;
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    public JsonArray list(String name) {
        JsonElement e = seed.get(name);
        if (e == null) {
            e = new JsonArray();
            seed.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The element of a seed list whose field key has this (number or string) value, or null. */
    public JsonObject find(String listName, String key, Object value) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public JsonObject book(int id) {
        return find("books", "id", id);
    }

    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonElement e : users) {
            if (token.equals(e.getAsJsonObject().get("accessToken").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject userBy(String key, String value) {
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(key) && u.get(key).getAsString().equalsIgnoreCase(value)) return u;
        }
        return null;
    }

    /** A new account with fresh tokens; guest accounts have no e-mail. */
    public JsonObject newUser(String email, String password, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("email", email == null ? "" : email);
        u.addProperty("password", password == null ? "" : password);
        u.addProperty("name", name == null ? "Reader" + nextId : name);
        u.addProperty("score", seed.get("newUserScore").getAsInt());
        u.addProperty("level", 1);
        u.addProperty("vip", 0);
        u.addProperty("passCardNum", 0);
        u.add("library", new JsonArray());
        u.add("unlocked", new JsonArray());
        u.add("devices", new JsonObject()); // the devices it was used on: as a guest (Endpoints), signed up or signed in (AccountEndpoints)
        u.addProperty("invitationCode", "FL" + Integer.toString(u.get("id").getAsInt() * 7919, 36).toUpperCase());
        // the seed's system message (bean/SystemItemBean) for the System tab, unread, with its book's title
        JsonObject m = seed.getAsJsonObject("librarySysMessage").deepCopy();
        m.addProperty("kind", "sysMessages");
        m.addProperty("read", false);
        m.add("novelTitle", book(m.get("novelId").getAsInt()).get("name"));
        m.addProperty("time", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
        u.add("messages", new JsonArray());
        u.getAsJsonArray("messages").add(m);
        newTokens(u);
        users.add(u);
        return u;
    }

    public void newTokens(JsonObject u) {
        u.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
    }
}
