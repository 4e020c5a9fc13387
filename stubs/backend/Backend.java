/*
 * Stand-in for the app's REST server (network/api/ApiService), which can't be had here.
 * A small HTTP server on 127.0.0.1 that answers the endpoints the app calls in the envelope
 * base2.BaseSubscriber reads ({code, message, data}), computing every answer from the records of
 * stubs/backend/data.json (kept in memory; writes change what later reads return) and the request.
 * Run alone: java -cp <classes> backend.Backend PORT; in tests and the start command: Backend.start(port).
 * The routes live in the *Routes classes beside this one.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Backend {
    /** The answer of one route: data for the envelope, or an error code with its message. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** Thrown by a route to answer with another code than 200. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public class Request {
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] upload;
        public String uploadName;
        final String token;

        Request(String method, String token) {
            this.method = method;
            this.token = token;
        }

        public String path(String name) {
            return path.get(name);
        }

        /** A parameter from the path, the query or the JSON body, in that order; null when absent. */
        public String param(String name) {
            if (path.containsKey(name)) return path.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user, or null. */
        public JsonObject user() {
            String id = token == null ? null : tokens.get(token);
            return id == null ? null : one("users", "id", id);
        }

        /** The signed-in user's id, or null. */
        public String uid() {
            return str(user(), "id");
        }

        /** The signed-in user; without a known X-Authorization token the answer is 401. */
        public JsonObject requireUser() {
            JsonObject u = user();
            if (u == null) throw new Fail(401, "请先登录");
            return u;
        }

        public String userId() {
            return str(requireUser(), "id");
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+", "").split("/");
            this.handler = handler;
        }
    }

    public final Gson gson = new Gson();
    public final Map<String, JsonArray> tables = new LinkedHashMap<>();
    /** token → user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** kind + ":" + user id → ids (follows, collections, praises …) */
    private final Map<String, List<String>> marks = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(100000);
    private final File uploads;
    private HttpServer server;
    private String base;

    public Backend(File data) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        MallRoutes.register(this);
        CustomRoutes.register(this);
        CommunityRoutes.register(this);
        CenterRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 takes a free port) over stubs/backend/data.json. */
    public static Backend start(int port) throws IOException {
        String data = System.getProperty("backend.data", "stubs/backend/data.json");
        Backend b = new Backend(new File(data));
        b.listen(port);
        return b;
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + b.url());
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The base URL, with a trailing slash. */
    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public void get(String pattern, Handler h) {
        routes.add(new Route("GET", pattern, h));
    }

    public void post(String pattern, Handler h) {
        routes.add(new Route("POST", pattern, h));
    }

    // ---------------------------------------------------------------- records

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    public List<JsonObject> rows(String name, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (filter == null || filter.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject one(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The record with that id, or a 404-like failure the app shows as a message. */
    public JsonObject byId(String table, String id) {
        JsonObject o = one(table, "id", id);
        if (o == null) throw new Fail(404, "记录不存在");
        return o;
    }

    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", nextId());
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, String id) {
        JsonArray t = table(table);
        for (int i = 0; i < t.size(); i++) {
            if (id.equals(str(t.get(i).getAsJsonObject(), "id"))) {
                t.remove(i);
                return true;
            }
        }
        return false;
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A page of rows as the app's paged beans read it: records, current, size, total, pages. */
    public JsonObject page(List<JsonObject> rows, Request req) {
        int current = Math.max(1, req.intParam("current", 1));
        int size = Math.max(1, req.intParam("size", 10));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            records.add(rows.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("records", records);
        p.addProperty("current", current);
        p.addProperty("size", size);
        p.addProperty("total", rows.size());
        p.addProperty("pages", (rows.size() + size - 1) / size);
        return p;
    }

    /** Puts the row's fields into the object as strings, from pairs of the answer's key and the row's field. */
    public static JsonObject put(JsonObject o, JsonObject row, String... keyField) {
        for (int i = 0; i + 1 < keyField.length; i += 2) o.addProperty(keyField[i], str(row, keyField[i + 1]));
        return o;
    }

    /** A new object of the row's fields as strings, from pairs of the answer's key and the row's field. */
    public static JsonObject pick(JsonObject row, String... keyField) {
        return put(new JsonObject(), row, keyField);
    }

    /** pick of each row. */
    public static JsonArray pickAll(List<JsonObject> rows, String... keyField) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(pick(r, keyField));
        return a;
    }

    /** Turns each key "field@h" of the tables' rows into "field", the time that many hours from now. */
    public void hoursFromNow(String... tables) {
        long now = System.currentTimeMillis();
        for (String t : tables) {
            for (JsonObject r : rows(t, null)) {
                for (String k : new ArrayList<>(r.keySet())) {
                    if (k.endsWith("@h")) {
                        r.addProperty(k.substring(0, k.length() - 2), now + (long) (r.get(k).getAsDouble() * 3600000L));
                        r.remove(k);
                    }
                }
            }
        }
    }

    /** The first n rows (all when fewer, none when n is negative). */
    public static <T> List<T> first(List<T> rows, int n) {
        return rows.subList(0, Math.min(rows.size(), Math.max(0, n)));
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    public static JsonArray strings(Collection<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** Objects of two keys from flat value pairs: pairs("code", "title", "1", "a", "2", "b"). */
    public static JsonArray pairs(String key, String value, String... values) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < values.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty(key, values[i]);
            o.addProperty(value, values[i + 1]);
            a.add(o);
        }
        return a;
    }

    /** Today's midnight in milliseconds. */
    public static long startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ------------------------------------------------ marks: follow, collect, praise …

    public List<String> marks(String kind, String userId) {
        return marks.computeIfAbsent(kind + ":" + userId, k -> new ArrayList<>());
    }

    public boolean marked(String kind, String userId, String id) {
        return userId != null && marks(kind, userId).contains(id);
    }

    /** Flips the signed-in user's mark of the table's record whose id is in the path (404 when none); the new state. */
    public boolean toggle(String kind, Request req, String table, String pathVar) {
        return toggle(kind, req.userId(), str(byId(table, req.path(pathVar)), "id"));
    }

    /** Forgets the signed-in user's marks of the kind (a search history); the route answers null. */
    public Object clearMarks(String kind, Request req) {
        marks(kind, req.userId()).clear();
        return null;
    }

    /** Puts the text first in a history: most recent first, each entry once, at most ten. */
    public static void remember(List<String> history, String text) {
        history.remove(text);
        history.add(0, text);
        while (history.size() > 10) history.remove(history.size() - 1);
    }

    /** Flips the mark and returns the new state. */
    public boolean toggle(String kind, String userId, String id) {
        List<String> m = marks(kind, userId);
        if (m.remove(id)) return false;
        m.add(id);
        return true;
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps the file and returns the URL that serves it. */
    public String keepUpload(String name, byte[] data) throws IOException {
        String file = nextId() + "-" + (name == null ? "file" : name.replaceAll("[^\\w.-]", "_"));
        Files.write(new File(uploads, file).toPath(), data);
        return base + "files/" + file;
    }

    /** Serves a file of stubs/backend (e.g. a mini-program package) under files/. */
    public File file(String name) {
        File f = new File(uploads, name);
        return f.isFile() ? f : new File(new File(System.getProperty("backend.data", "stubs/backend/data.json")).getParentFile(), name);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        try {
            if (p.startsWith("files/")) {
                File f = file(URLDecoder.decode(p.substring(6), "UTF-8"));
                if (!f.isFile() || f.getName().endsWith(".json")) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                }
                return;
            }
            JsonObject env = new JsonObject();
            try {
                Object data = dispatch(ex, p);
                env.addProperty("code", 200);
                env.addProperty("message", "success");
                env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("message", f.getMessage());
            }
            send(ex, 200, "application/json;charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object dispatch(HttpExchange ex, String p) throws Exception {
        String[] parts = p.split("/");
        for (int i = 0; i < parts.length; i++) parts[i] = URLDecoder.decode(parts[i], "UTF-8");
        Route found = null;
        Map<String, String> vars = new HashMap<>();
        for (Route r : routes) {
            if (!r.method.equals(ex.getRequestMethod()) || r.parts.length != parts.length) continue;
            Map<String, String> v = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) v.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i]);
                else ok = r.parts[i].equals(parts[i]);
            }
            // a literal segment wins over a {variable} one (cities/history before cities/{keyWord})
            if (ok && (found == null || v.size() < vars.size())) {
                found = r;
                vars = v;
            }
        }
        if (found == null) throw new Fail(404, "接口不存在: " + p);
        Request req = new Request(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("X-Authorization"));
        req.path.putAll(vars);
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) req.query.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] in = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(req, in, type.substring(type.indexOf("boundary=") + 9));
        } else if (in.length > 0 && type != null && type.contains("json")) {
            JsonElement b = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            if (b.isJsonObject()) req.body = b.getAsJsonObject();
        }
        return found.handler.handle(req);
    }

    /** The first file part of a multipart body. */
    private static void readMultipart(Request req, byte[] in, String boundary) {
        String text = new String(in, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.indexOf("\r\n--" + boundary, start);
        if (start < 0 || end < 0) return;
        String head = text.substring(0, start);
        int fn = head.indexOf("filename=\"");
        req.uploadName = fn < 0 ? "file" : head.substring(fn + 10, head.indexOf('"', fn + 10));
        req.upload = new byte[end - start - 4];
        System.arraycopy(in, start + 4, req.upload, 0, req.upload.length);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
