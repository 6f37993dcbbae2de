// Stand-in for the app's backend: the endpoints of settings, web pages and analytics, each answer computed from the request and
// the state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static backend.BackendServer.ok;

final class SettingsEndpoints {
    private SettingsEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
        // the update check (GET /appUpdate/version) is answered by AccountEndpoints.

        // page and action statistics (bean/StatisticsBean), each POSTed to the statistics host's root
        s.route("POST", "/", r -> {
            st.list("pageStatistics").add(r.json());
            return ok();
        });

        // the documents About opens in WebActivity (2 and 3), as HTML pages
        s.page("GET", "/common/read/{id}", r -> {
            JsonObject doc = st.seed.getAsJsonObject("settingsDocuments").getAsJsonObject(r.q("id"));
            if (doc == null) return html("Not found", "<p>No such document.</p>");
            StringBuilder body = new StringBuilder();
            for (JsonElement p : doc.getAsJsonArray("paragraphs")) body.append("<p>").append(escape(p.getAsString())).append("</p>");
            return html(doc.get("title").getAsString(), body.toString());
        });
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
