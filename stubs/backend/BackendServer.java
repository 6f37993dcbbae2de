// Stand-in for the app's backend (AppConfig.IP_ADDRESS, the upload host and the statistics host), which can't be had here: a small HTTP
// server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1. Its state lives in memory, seeded from seed.json
// beside this file; every answer is computed from the request and that state, in the app's envelope
// (status 200 = success, message, data).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** One endpoint: computes the whole answer (the envelope) from the request. */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** An endpoint that answers an HTML page (the web pages the app opens in WebActivity). */
    public interface PageHandler {
        String handle(Req req) throws Exception;
    }

    /** An endpoint that answers a picture (PNG bytes). */
    public interface PictureHandler {
        byte[] handle(Req req) throws Exception;
    }

    /** What a handler sees of a request. */
    public class Req {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            this.body = readAll(ex.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), query);
            }
        }

        public String q(String name) {
            String v = vars.get(name);
            return v != null ? v : query.get(name);
        }

        public int qi(String name, int def) {
            String v = q(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        /** The JSON body ({} when there is none or it isn't an object). */
        public JsonObject json() {
            JsonElement e = jsonElement();
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public JsonElement jsonElement() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty() || !(s.startsWith("{") || s.startsWith("["))) return null;
            return JsonParser.parseString(s);
        }

        /** The access token: the accessToken query parameter, else the token header the client sends. */
        public String token() {
            String t = q("accessToken");
            if (t == null || t.isEmpty()) t = headers.get("accesstoken");
            if (t == null || t.isEmpty()) t = headers.get("token");
            return t == null ? "" : t;
        }

        /** The signed-in user of the token, or null. */
        public JsonObject user() {
            return state.userByToken(token());
        }
    }

    private final HttpServer server;
    private final List<Object[]> routes = new ArrayList<>();
    public final State state;
    /** Every request served, "METHOD /path?query" (tests and the start read it). */
    public final List<String> log = new ArrayList<>();
    /** Requests being answered now (the test host waits for them as for the app's own work). */
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    /** Also print every request served (when started alone). */
    public boolean echo;
    private static final Gson GSON = new Gson();
    /** The seed data: the books and the launch's lists, then each area's own. */
    private static final String[] SEEDS = {"seed.json", "seed-account.json", "seed-discover.json", "seed-book.json",
            "seed-reading.json", "seed-library.json", "seed-pay.json", "seed-reward.json", "seed-settings.json",
            "seed-popup.json", "seed-readingextras.json"};

    public BackendServer(int port) throws IOException {
        JsonObject seed = new JsonObject();
        for (String name : SEEDS) {
            try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                        .forEach(e -> seed.add(e.getKey(), e.getValue()));
            }
        }
        state = new State(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Endpoints.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds an endpoint that answers HTML. */
    public void page(String method, String path, PageHandler h) {
        addRoute(method, path, h);
    }

    /** Adds an endpoint that answers a picture. */
    public void picture(String method, String path, PictureHandler h) {
        addRoute(method, path, h);
    }

    /** Adds an endpoint; path segments in braces ({id}) are variables. */
    public void route(String method, String path, Handler h) {
        addRoute(method, path, h);
    }

    private void addRoute(String method, String path, Object h) {
        Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        List<String> names = new ArrayList<>();
        StringBuffer re = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(re, "([^/]*)");
        }
        m.appendTail(re);
        routes.add(new Object[]{method, Pattern.compile(re.toString().replaceAll("/+$", "") + "/?"), names, h});
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    @SuppressWarnings("unchecked")
    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Object answer;
        int code = 200;
        synchronized (this) {
            String raw = ex.getRequestURI().getRawQuery();
            log.add(ex.getRequestMethod() + " " + path + (raw == null ? "" : "?" + raw));
            if (echo) System.out.println(log.get(log.size() - 1));
            try {
                Req req = new Req(ex, path);
                Object[] route = null;
                for (Object[] r : routes) {
                    Matcher m = ((Pattern) r[1]).matcher(path);
                    if (r[0].equals(req.method) && m.matches()) {
                        List<String> names = (List<String>) r[2];
                        for (int i = 0; i < names.size(); i++) {
                            req.vars.put(names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
                        }
                        route = r;
                        break;
                    }
                }
                if (route == null) {
                    code = 404;
                    answer = fail(404, "no such endpoint: " + req.method + " " + path);
                } else {
                    answer = route[3] instanceof Handler ? ((Handler) route[3]).handle(req)
                            : route[3] instanceof PageHandler ? ((PageHandler) route[3]).handle(req) : ((PictureHandler) route[3]).handle(req);
                }
            } catch (Exception e) {
                code = 500;
                answer = fail(500, String.valueOf(e));
            }
        }
        boolean html = answer instanceof String, png = answer instanceof byte[];
        byte[] out = png ? (byte[]) answer : (html ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- the envelope

    public static JsonObject ok(JsonElement data) {
        JsonObject o = envelope(200, "success");
        if (data != null) o.add("data", data);
        return o;
    }

    public static JsonObject ok() {
        return ok(null);
    }

    public static JsonObject fail(int status, String message) {
        return envelope(status, message);
    }

    private static JsonObject envelope(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /** The page of a list that a request body asks for: "page" from 1, "pageSize" 10 when not given. */
    public static JsonArray page(JsonArray all, JsonObject body) {
        return page(all, body.has("page") ? body.get("page").getAsInt() : 1,
                body.has("pageSize") ? body.get("pageSize").getAsInt() : 10);
    }

    /** One page of a list: page counts from 1. */
    public static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) out.add(all.get(i));
        return out;
    }

    /**
     * The app's content encoding of chapter text and comic image URLs: the inverse of util/StringUtils.readerContent
     * (characters at odd indexes shifted up by the key's second-last digit, at even indexes by its last digit).
     */
    public static String encodeContent(String text, String key) {
        int even = key.charAt(key.length() - 2) - '0';
        int odd = key.charAt(key.length() - 1) - '0';
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) c[i] += (i % 2 == 1) ? even : odd;
        return new String(c);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Starts the stand-in alone: java backend.BackendServer [PORT] (0 or none: a free port). */
    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.echo = true;
        System.out.println("backend listening on " + s.url());
    }
}
