/*
 * STAND-IN for the app's backend server (http://server.example:6080/as/, about 80 cmds on some 30
 * service paths), for the Baidu weather API (http://apis.baidu.com/apistore/weatherservice/...) and
 * for the image upload server (http://upload.example:6080/as/fileupload/image). The real ones cannot
 * be had; this small server speaks the same protocol on loopback (127.0.0.1) so the app and its
 * tests get real answers. It is not the product's server and holds no real data.
 *
 * Protocol: POST JSON {"cmd":..., "params":{...}} to <root><Service>/<method>/key; the reply is
 * {"result":0|n, "resultNote":"Success!"|reason, "detail":..., "totalRecordNum":n}. A handler is
 * chosen by "<Service>/<method>" plus cmd; an unknown one gets result 1 and the reason.
 * Data: seeded at start from ONE file, stubs/server/data.json (system property stub.server.data
 * names another), then kept and changed in memory only. "{base}" in stored values becomes this
 * server's own address (http://host:port/) in every reply.
 * SMS: sendMessageCode keeps a random 6-digit code per phone and prints it on the console (no SMS
 * can be sent); tests read it with smsCode(phone). userRegister / resetPasswordOfAppuser check it.
 *
 * Run:   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *             stubs/server/java/stub/server/StubServer.java [port, default 6080]
 * Tests: StubServer s = new StubServer(0).start();  s.baseUrl() ... s.stop();
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * One HttpServer bound to loopback routes every request through handle(). Weather GETs, multipart
 * image uploads, JSON POSTs (dispatched by routes) and plain GETs for static files each go their
 * own way. The store (db, config, labRules, seq) is filled once in the constructor and then
 * changed only in memory. POST handlers, weather lookups, static lookups and table() all lock this
 * object, so at most one of them reads or changes the store at a time.
 */
public class StubServer {

    /**
     * The first argument must be a whole number, or parseInt throws before anything starts.
     * start() returns the server, so the URLs can be printed at once.
     */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 6080).start();
        System.out.println("[stub-server] app backend " + s.baseUrl() + " | weather " + s.weatherUrl()
                + " | upload " + s.uploadUrl() + " | data " + s.dataFile.toAbsolutePath());
    }

    // ---------------------------------------------------------------- state and public API

    private final int requestedPort;
    /**
     * Read only by load() during construction. Later changes are never written back to this file.
     */
    private final Path dataFile;
    /**
     * Table name to rows. The rows are the same JsonObject instances that handlers change in
     * place. Anything handed out without deepCopy or pick is therefore a live part of the store.
     */
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    /**
     * These stay empty objects when the data file has no "config" or "labRules" object. The cmds
     * that read them then fail with result 9.
     */
    private JsonObject config = new JsonObject(), labRules = new JsonObject();
    /**
     * Phone to the last code sent. A new sendMessageCode overwrites it, and a successful register
     * or reset removes it.
     */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * Uploaded bytes under the stored file name. staticFile serves them under /files/.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Key is "<Service>/<method>#<cmd>". One handler may sit under several keys.
     */
    private final Map<String, H> routes = new HashMap<>();
    private final Random random = new Random();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * Set by -Dstub.server.quiet=true. It silences only the per-request log lines; sendMessageCode
     * still prints each code.
     */
    private final boolean quiet = Boolean.getBoolean("stub.server.quiet");
    /**
     * One counter for every generated id, order number and upload name, so no two of them repeat
     * within a run. The first value handed out is 1001.
     */
    private int seq = 1000;
    private HttpServer http;
    private ExecutorService pool;

    /** port 0 picks a free one. */
    public StubServer(int port) { this(port, defaultDataFile()); }

    /**
     * load() runs before routes(), and an unreadable data file throws here, before any port is
     * opened.
     */
    public StubServer(int port, Path dataFile) {
        this.requestedPort = port;
        this.dataFile = dataFile;
        load();
        routes();
    }

    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        http.createContext("/", this::handle);
        // Four daemon threads, so a server that is never stopped does not keep the JVM alive.
        // Requests beyond four wait in the pool's queue.
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.start();
        return this;
    }

    /**
     * Can be called before start(), or more than once. stop(0) stops listening at once, and
     * shutdownNow interrupts running handlers.
     */
    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /**
     * The real bound port, which differs from requestedPort when 0 was asked for.
     */
    public int port() { return http.getAddress().getPort(); }
    /** The app's server root (stands for http://server.example:6080/as/). */
    public String baseUrl() { return rootUrl() + "as/"; }
    /**
     * Always 127.0.0.1. Replies to HTTP clients instead build their links from the Host header in
     * base().
     */
    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /** Stands for http://apis.baidu.com/apistore/weatherservice/ (append cityname / recentweathers). */
    public String weatherUrl() { return rootUrl() + "apistore/weatherservice/"; }
    /** Stands for http://upload.example:6080/as/fileupload/image. */
    public String uploadUrl() { return baseUrl() + "fileupload/image"; }
    /** The last SMS code issued to this phone by sendMessageCode (null if none). */
    public String smsCode(String phone) { return smsCodes.get(phone); }
    /** A live table of the store (users, cart, orders, addresses, ...), for tests to inspect. */
    public synchronized List<JsonObject> table(String name) { return t(name); }
    /** Bytes of an uploaded file, by the name at the end of its returned address. */
    public byte[] uploadedFile(String name) { return files.get(name); }

    /**
     * Lookup order: the stub.server.data property, then stubs/server/data.json under the working
     * directory, then the same relative path under each parent of the folder or jar this class was
     * loaded from. Any failure of that search is ignored. If nothing is found the relative path is
     * returned anyway, and load() reports that it is missing.
     */
    static Path defaultDataFile() {
        String p = System.getProperty("stub.server.data");
        if (p != null) return Paths.get(p);
        Path rel = Paths.get("stubs", "server", "data.json");
        if (Files.exists(rel)) return rel;
        try {
            for (Path d = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                 d != null; d = d.getParent()) {
                if (Files.exists(d.resolve(rel))) return d.resolve(rel);
            }
        } catch (Exception ignored) { }
        return rel;
    }

    /**
     * Only top-level arrays become tables. The objects "config" and "labRules" are kept apart, and
     * any other top-level value is dropped. An array element that is not an object throws while
     * loading.
     */
    private void load() {
        try {
            JsonObject root = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
                    db.put(e.getKey(), rows);
                }
            }
            if (root.has("config")) config = root.getAsJsonObject("config");
            if (root.has("labRules")) labRules = root.getAsJsonObject("labRules");
            // Built after "products" is loaded because skus() reads it. A "skus" array in the file
            // is replaced by this.
            db.put("skus", skus());
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot read data file " + dataFile.toAbsolutePath(), e);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        // Order matters. A weather path is answered whatever the method. Next comes a POST ending
        // in /fileupload/image, then every other POST goes to the JSON API. Everything else is
        // treated as a GET for a static file. An exception that escapes becomes a 500 whose body
        // is the exception's text.
        try {
            String path = ex.getRequestURI().getPath();
            if (path.contains("/apistore/weatherservice/")) weather(ex, path);
            else if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/fileupload/image")) upload(ex);
            else if ("POST".equals(ex.getRequestMethod())) api(ex, path);
            else staticFile(ex, path);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
    }

    /**
     * HttpExchange takes -1 as "no body", which is used for an empty array. Content-Type is set
     * before the headers are sent, as the exchange requires.
     */
    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /**
     * The replacement runs on the whole JSON text, so {base} is filled in at any depth. A stored
     * value can never keep the literal text {base}.
     */
    private void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8",
                gson.toJson(json).replace("{base}", base(ex)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * detail null becomes a JSON null. totalRecordNum is the full count for pages, the array
     * length for plain lists, and 0 otherwise.
     */
    private static JsonObject envelope(int result, String note, JsonElement detail, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("resultNote", note);
        o.add("detail", detail == null ? JsonNull.INSTANCE : detail);
        o.addProperty("totalRecordNum", total);
        return o;
    }

    /**
     * The last path segment (the key) is ignored. The service is the two segments before it. For
     * example, /as/UCAppUserService/appUserService/key gives UCAppUserService/appUserService.
     */
    private void api(HttpExchange ex, String path) throws IOException {
        String[] seg = path.replaceAll("^/+|/+$", "").split("/");
        // With fewer than three segments the whole path is used, and no route key matches it.
        String svc = seg.length >= 3 ? seg[seg.length - 3] + "/" + seg[seg.length - 2] : path;
        String cmd = "";
        JsonObject reply;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // An empty body counts as {}, so cmd is "" and the reply is an unknown-cmd error. A
            // body that is not a JSON object throws and is answered with result 9.
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            cmd = str(body, "cmd");
            JsonElement pe = body.get("params");
            JsonObject params = new JsonObject();
            // params that is a scalar or an array is wrapped as {"value": ...}, so handlers still
            // get an object.
            if (pe != null && pe.isJsonObject()) params = pe.getAsJsonObject();
            else if (pe != null && !pe.isJsonNull()) params.add("value", pe);
            H h = routes.get(svc + "#" + cmd);
            if (h == null) {
                // Picks the error text. A service with routes under other cmds gets "unknown cmd";
                // otherwise the reply says the service path is unknown.
                boolean known = routes.keySet().stream().anyMatch(k -> k.startsWith(svc + "#"));
                reply = envelope(1, known ? "unknown cmd '" + cmd + "' on " + svc : "unknown service path " + svc, null, 0);
            } else {
                Object r;
                // Handlers change the shared lists and seq, so they run one at a time under the
                // lock that table() also takes. A handler that throws keeps whatever it changed
                // before the throw.
                synchronized (this) { r = h.run(new Q(cmd, params)); }
                // A Page reply sends only the slice as detail but the full match count as
                // totalRecordNum. For example, 23 matches with pageSize 10 give 10 items and a
                // total of 23.
                if (r instanceof Page) {
                    Page p = (Page) r;
                    reply = envelope(0, "Success!", gson.toJsonTree(p.items), p.total);
                } else {
                    JsonElement d = r == null ? JsonNull.INSTANCE : r instanceof JsonElement ? (JsonElement) r : gson.toJsonTree(r);
                    // Anything else (a Java List of rows, a JsonPrimitive, an object) is turned
                    // into JSON by Gson. The total is the array length for lists and 0 otherwise.
                    reply = envelope(0, "Success!", d, d.isJsonArray() ? d.getAsJsonArray().size() : 0);
                }
            }
        } catch (Fail f) {
            // Fail carries the handler's own result code (1 to 5 in this file) and reason.
            reply = envelope(f.code, f.getMessage(), null, 0);
        } catch (RuntimeException e) {
            // Any other RuntimeException, such as a missing field read from data.json or
            // unparsable JSON, becomes result 9 with the exception's text.
            reply = envelope(9, "bad request: " + e, null, 0);
        }
        if (!quiet) System.out.println("[stub-server] " + svc + " " + cmd + " -> " + reply.get("result") + " " + reply.get("resultNote").getAsString());
        sendJson(ex, reply);
    }

    // ---------------------------------------------------------------- dispatcher plumbing

    interface H { Object run(Q q); }

    /**
     * Thrown by handlers to end a request with result = code and resultNote = the message.
     */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String why) { super(why); this.code = code; }
    }

    /**
     * Returns rather than throws, so callers write "throw fail(...)" and the compiler sees that
     * the branch ends.
     */
    static Fail fail(int code, String why) { return new Fail(code, why); }

    /** A page of a list: detail = items, totalRecordNum = total. */
    static final class Page {
        /**
         * items is the page's slice; total is the size of the whole list before paging.
         */
        final List<?> items; final int total;
        Page(List<?> items, int total) { this.items = items; this.total = total; }
    }

    /** The request's cmd and params, read leniently (numbers and strings alike). */
    static final class Q {
        final String cmd; final JsonObject p;
        Q(String cmd, JsonObject p) { this.cmd = cmd; this.p = p; }
        /**
         * Missing or JSON-null params read as "", and the value is trimmed. Numbers come back as
         * their text, for example 5 as "5".
         */
        String s(String k) { return str(p, k).trim(); }
        /**
         * Goes through double, so "3.7" gives 3 and "1e3" gives 1000. An empty or non-numeric
         * value gives def. Values too large for an int are cut to Integer.MAX_VALUE by the cast.
         */
        int i(String k, int def) { try { return (int) Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; } }
        /**
         * Non-numeric or missing values read as 0, through num().
         */
        double d(String k) { return num(p, k); }
        /**
         * A missing or non-object param gives a fresh empty object, so reading fields from it
         * yields "" and never null.
         */
        JsonObject o(String k) { return p.has(k) && p.get(k).isJsonObject() ? p.getAsJsonObject(k) : new JsonObject(); }
        /**
         * A JSON array gives each element as text, with nested objects as their JSON. A single
         * non-empty value gives a one-element list, for example "id":"m1001" gives [m1001]. A
         * missing or empty value gives an empty list.
         */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = p.get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            else if (!s(k).isEmpty()) out.add(s(k));
            return out;
        }
        /**
         * A blank value fails with result 1 and a message naming the field; otherwise the trimmed
         * value is returned.
         */
        String need(String k, String what) { if (s(k).isEmpty()) throw fail(1, what + "不能为空"); return s(k); }
    }

    /**
     * Registers one handler under every cmd given. A later call with the same service and cmd
     * replaces the earlier handler.
     */
    private void on(String svc, H h, String... cmds) { for (String c : cmds) routes.put(svc + "#" + c, h); }

    // ---------------------------------------------------------------- generic store helpers

    private List<JsonObject> t(String name) { return db.computeIfAbsent(name, k -> new ArrayList<>()); }

    /**
     * Null object, missing field and JSON null all read as "". Primitives give their text, and
     * arrays or objects give their JSON text. Comparing str() values therefore matches 5 and "5"
     * alike.
     */
    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Trimmed text parsed as a double. Anything unparsable, including "", counts as 0.
     */
    static double num(JsonObject o, String f) {
        try { return Double.parseDouble(str(o, f).trim()); } catch (NumberFormatException e) { return 0; }
    }

    /**
     * Always two decimals with a dot, whatever the default locale. For example, 12.5 gives
     * "12.50".
     */
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /**
     * The JVM's local time in a zero-padded pattern, so these strings sort in time order. The
     * by("createTime") and by("appratime") sorts rely on that.
     */
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /**
     * Increments the shared counter first. For example, the first newId("fb") of a run gives
     * "fb1001".
     */
    private String newId(String prefix) { return prefix + (++seq); }

    /**
     * First row whose field, read as text, equals value. An empty or null value finds nothing, so
     * rows with an empty field are never matched by it.
     */
    private JsonObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : t(table)) if (value.equals(str(o, field))) return o;
        return null;
    }

    /**
     * Like find, but a missing row fails with result 2 and "<what>不存在".
     */
    private JsonObject need(String table, String field, String value, String what) {
        JsonObject o = find(table, field, value);
        if (o == null) throw fail(2, what + "不存在");
        return o;
    }

    /**
     * Returns a new list holding the same row objects. Sorting it leaves the table order alone,
     * but changing a row changes the store.
     */
    private List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    /** Empty query matches all; otherwise the value contains it. */
    static boolean like(String q, String v) { return q.isEmpty() || v.contains(q); }

    /** Empty query matches all; otherwise equal. */
    static boolean eqq(String q, String v) { return q.isEmpty() || q.equals(v); }

    /**
     * pageSize defaults to 10 and a non-positive size also becomes 10. pageNo is at least 1. A
     * page past the end is empty but still reports the full total. For example, 23 rows with
     * pageNo 3 give rows 20 to 22 and total 23.
     */
    static Page page(List<?> all, Q q) {
        int size = q.i("pageSize", 10), no = Math.max(1, q.i("pageNo", 1));
        if (size <= 0) size = 10;
        int from = Math.min(all.size(), (no - 1) * size);
        return new Page(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), all.size());
    }

    /** A new object from key, value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        // Arguments come in key, value pairs and must be an even count. Numbers and booleans stay
        // typed, null becomes JSON null, and any other value is stored as its toString().
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /**
     * Deep copies of the listed fields that exist. Absent fields are left out rather than set to
     * null.
     */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject r = new JsonObject();
        for (String f : fields) if (o.has(f)) r.add(f, o.get(f).deepCopy());
        return r;
    }

    /** Copies the named params that are present into the record. */
    static JsonObject put(JsonObject rec, Q q, String... fields) {
        // Copies only params that are present and not JSON null, overwriting existing fields. It
        // returns the same record, so callers can chain on it.
        for (String f : fields) if (q.p.has(f) && !q.p.get(f).isJsonNull()) rec.add(f, q.p.get(f).deepCopy());
        return rec;
    }

    /**
     * by compares fields as text and byNum as numbers, where non-numeric values count as 0.
     * Callers reverse them for newest or largest first.
     */
    static Comparator<JsonObject> by(String field) { return Comparator.comparing(o -> str(o, field)); }

    static Comparator<JsonObject> byNum(String field) { return Comparator.comparingDouble(o -> num(o, field)); }

    private List<JsonObject> rows(List<JsonObject> list, String... fields) {
        return list.stream().map(o -> pick(o, fields)).collect(Collectors.toList());
    }

    private JsonObject user(String id) { return need("users", "id", id, "用户"); }

    /**
     * A deep copy, so removing the password does not touch the stored user.
     */
    private static JsonObject userOut(JsonObject u) {
        JsonObject r = u.deepCopy();
        r.remove("password");
        return r;
    }

    /**
     * Only checks the code; callers remove it after success. No code sent yet counts as a mismatch
     * (result 3).
     */
    private void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw fail(3, "验证码错误");
    }

    // ---------------------------------------------------------------- the cmds

    private void routes() {
        // Each group registers its routes with on(). Order matters only if two groups register the
        // same key, since the later one wins.
        accountRoutes();
        newsRoutes();
        medicalRoutes();
        healthRecordRoutes();
        advisoryRoutes();
        shopRoutes();
        orderRoutes();
        chatRoutes();
    }

    private void accountRoutes() {
        String au = "UCAppUserService/appUserService";
        // The username param is matched against the account field, not the username field. An
        // unknown account and a wrong password give the same result 1.
        on(au, q -> {
            JsonObject u = find("users", "account", q.s("username"));
            if (u == null || !str(u, "password").equals(q.s("password"))) throw fail(1, "用户名或密码错误");
            return userOut(u);
        }, "appUserLogin");
        on(au, q -> {
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) throw fail(1, "手机号码格式不正确");
            // A random number from 0 to 999999, zero-padded to six digits, for example 4821 gives
            // "004821".
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("[stub-server] SMS code for " + phone + ": " + code);
            return null;
        }, "sendMessageCode");
        // Checks run in this order: phone format, password length, SMS code, account already
        // taken, invitation code. The first failure decides the result code.
        on(au, q -> {
            String phone = q.s("username"), pw = q.s("password");
            if (!phone.matches("1\\d{10}")) throw fail(1, "手机号码格式不正确");
            if (pw.length() < 6) throw fail(1, "密码至少6位");
            checkCode(phone, q.s("messagecode"));
            if (find("users", "account", phone) != null) throw fail(4, "该手机号已注册");
            String intro = q.s("introduction");
            if (!intro.isEmpty() && find("users", "account", intro) == null && find("users", "id", intro) == null) throw fail(5, "邀请码无效");
            // Ids are numeric strings. The new id is the largest numeric id plus one, where
            // non-numeric ids count as 0 and an empty table gives "1".
            int id = t("users").stream().mapToInt(o -> { try { return Integer.parseInt(str(o, "id")); } catch (NumberFormatException e) { return 0; } }).max().orElse(0) + 1;
            JsonObject u = obj("id", String.valueOf(id), "account", phone, "username", phone, "password", pw,
                    "nickname", q.s("nickname").isEmpty() ? phone : q.s("nickname"), "accounttype", 3, "hxusername", "hx" + phone,
                    "hxpassword", "hx" + pw, "secondlevel_username", "", "introduction", intro, "balance", "0.00", "consPoints", "0",
                    "dividentBlance", "0.00", "dividentPoints", "0", "createTime", now());
            t("users").add(u);
            // The code is used up, so a second register with the same code fails with result 3.
            smsCodes.remove(phone);
            return userOut(u);
        }, "userRegister");
        // An unknown phone fails with result 2 before the code is looked at. The password length
        // is checked only after the code matches.
        on(au, q -> {
            String phone = q.s("username"), pw = q.s("password");
            JsonObject u = find("users", "account", phone);
            if (u == null) throw fail(2, "该手机号未注册");
            checkCode(phone, q.s("messagecode"));
            if (pw.length() < 6) throw fail(1, "密码至少6位");
            u.addProperty("password", pw);
            smsCodes.remove(phone);
            return null;
        }, "resetPasswordOfAppuser");
        on(au, q -> {
            JsonObject u = user(q.s("user_id"));
            if (!str(u, "password").equals(q.s("password"))) throw fail(1, "原密码错误");
            if (q.s("newpassword").length() < 6) throw fail(1, "新密码至少6位");
            u.addProperty("password", q.s("newpassword"));
            return null;
        }, "modifyPasswordOfAppuser");
        // Children are users whose introduction equals the given user's account or id, the two
        // forms userRegister accepts.
        on("UCAppUserService/queryChildrenUsers", q -> {
            JsonObject p = user(q.s("appUserId"));
            return where("users", u -> !str(u, "introduction").isEmpty()
                    && (str(u, "introduction").equals(str(p, "account")) || str(u, "introduction").equals(str(p, "id"))))
                    .stream().map(u -> obj("id", str(u, "id"), "childrenName", str(u, "nickname"), "childrenPhoneNum", str(u, "account"),
                            "childrenAccount", str(u, "account"), "childrenCreateTime", str(u, "createTime"))).collect(Collectors.toList());
        }, "queryChildrenUsers");

        String cfg = "PMConfigService/configService";
        // Only scalar config entries can be read. Object entries such as app_version, and missing
        // ids, fail with result 1.
        on(cfg, q -> {
            JsonElement v = config.get(q.s("configId"));
            if (v == null || !v.isJsonPrimitive()) throw fail(1, "配置项不存在: " + q.s("configId"));
            return v;
        }, "queryConfigById");
        // Needs an app_version object in config; without one, pick() throws and the reply is
        // result 9.
        on(cfg, q -> {
            JsonObject v = config.getAsJsonObject("app_version");
            // For example, a caller on 1.2 against a stored 1.10 compares 2 with 10, so latest is
            // false.
            boolean latest = compareVersions(q.s("version_number"), str(v, "version_number")) >= 0;
            JsonObject r = pick(v, "version_number", "file_path");
            r.addProperty("app_type", q.s("app_type"));
            // true = the caller already has the newest version (SettingActivity reads isNewVersion()).
            r.addProperty("newVersion", latest);
            r.addProperty("isNewVersion", latest);
            return r;
        }, "checkVersion");

        // The user must exist (result 2 otherwise) and content must be non-blank. Only user_id and
        // user_type are copied from the params.
        on("UCFeedbackRecService/feedbackRecService", q -> {
            user(q.s("user_id"));
            JsonObject f = put(new JsonObject(), q, "user_id", "user_type");
            f.addProperty("content", q.need("content", "反馈内容"));
            f.addProperty("id", newId("fb"));
            f.addProperty("createTime", now());
            t("feedbacks").add(f);
            return f;
        }, "insertFeedbackRec");
        // No user check here. Any caller gets a record.
        on("UCPhonecallRecService/phonecallRecService", q -> {
            JsonObject c = put(new JsonObject(), q, "factorycode", "user_id", "source");
            c.addProperty("id", newId("pc"));
            c.addProperty("createTime", now());
            t("phoneCalls").add(c);
            return c;
        }, "insertPhonecallRec");

        on("WSUserAccountsService/queryUserAccountsInfo", q -> accountInfo(user(q.s("userId"))), "queryUserAccountsInfo");
        // moneyOrPoints "2" selects consPoints, and any other value selects balance. operateType
        // "1" adds the amount, and any other value subtracts it.
        on("WSUserAccountsService/operateUserAccount", q -> {
            JsonObject u = user(q.s("userId"));
            boolean points = "2".equals(q.s("moneyOrPoints"));
            double amount = q.d("amount");
            if (amount < 0) throw fail(1, "金额不正确");
            String field = points ? "consPoints" : "balance";
            // For example, balance "10.00", amount 3.5 and operateType "2" give 6.5, which is
            // stored as "6.50". A result below zero is refused and nothing is changed.
            double now = num(u, field) + ("1".equals(q.s("operateType")) ? amount : -amount);
            if (now < 0) throw fail(1, points ? "积分不足" : "余额不足");
            // Points are kept as whole numbers, so a fractional point amount is cut off, while
            // money keeps two decimals.
            u.addProperty(field, points ? String.valueOf((long) now) : money(now));
            JsonObject op = put(new JsonObject(), q, "userId", "moneyOrPoints", "amount", "operateType", "operateRemark");
            op.addProperty("time", now());
            t("accountOps").add(op);
            return accountInfo(u);
        }, "operateUserAccount");

        // Groups one user's dividents by childrenAccount in first-seen order and adds them up. For
        // example, two records with orderMoney 10 and 5.5 give orderNum "2" and orderMoney
        // "15.50".
        on("WSDividentService/queryDividentRecPageListSum", q -> {
            Map<String, JsonObject> sums = new LinkedHashMap<>();
            for (JsonObject d : where("dividents", d -> str(d, "userid").equals(q.s("userid")))) {
                JsonObject s = sums.computeIfAbsent(str(d, "childrenAccount"), k -> obj("childrenAccount", k));
                s.addProperty("orderNum", String.valueOf((int) num(s, "orderNum") + 1));
                s.addProperty("orderMoney", money(num(s, "orderMoney") + num(d, "orderMoney")));
                s.addProperty("dividentNum", money(num(s, "dividentNum") + num(d, "dividentNum")));
                s.addProperty("dividentPoints", String.valueOf((long) (num(s, "dividentPoints") + num(d, "dividentPoints"))));
            }
            return page(new ArrayList<>(sums.values()), q);
        }, "queryDividentRecPageListSum");
        on("WSDividentService/queryDividentRecPageListForAppUser", q -> {
            List<JsonObject> l = where("dividents", d -> str(d, "userid").equals(q.s("userid")) && eqq(q.s("childrenRelation"), str(d, "childrenRelation")));
            l.sort(by("createTime").reversed());
            return page(l, q);
        }, "queryDividentRecPageListForAppUser");

        // Coupons store the owner's account. An appuserId that matches a user id is turned into
        // that user's account first; otherwise the param is used as an account. Every coupon row
        // needs a boolean "used".
        on("ICouponfAuthRecService/queryCouponfAuthRecList", q -> {
            JsonObject byId = find("users", "id", q.s("appuserId"));
            String account = byId != null ? str(byId, "account") : q.s("appuserId");
            return rows(where("coupons", c -> str(c, "appuserId").equals(account) && !c.get("used").getAsBoolean()),
                    "id", "couponName", "code", "couponTypeId", "amount", "minAmount", "startDate", "endDate");
        }, "queryCouponfAuthRecList");
        on("WSPaymentTermsService/listPaymentTerms", q -> terms("ZF"), "listPaymentTerms");
    }

    private static JsonObject accountInfo(JsonObject u) {
        return pick(u, "balance", "consPoints", "dividentBlance", "dividentPoints");
    }

    /**
     * Numeric comparison segment by segment, with missing segments counting as 0. So "1.2" is
     * below "1.10", and "1.2" equals "1.2.0".
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, r = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != r) return Integer.compare(p, r);
        }
        return 0;
    }

    /**
     * Non-digits are stripped first, so "3b" gives 3. An empty or overflowing value gives 0.
     */
    static int parseIntOr(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    // ---- health news

    private void newsRoutes() {
        on("HIInformationTypeService/informationtypeService", q -> rows(t("newsTypes"), "id", "name"), "queryInformationTypePageList");
        String inf = "HIInformationService/informationService";
        // isHot "Y" lists only hot news, most viewed first, and ignores the type. Otherwise an
        // empty type or "-1" lists all news, newest first by the createTimeStr text.
        on(inf, q -> {
            String type = q.s("informationTypeId");
            boolean hot = "Y".equals(q.s("isHot"));
            List<JsonObject> l = where("news", n -> hot ? "Y".equals(str(n, "isHot"))
                    : type.isEmpty() || "-1".equals(type) || type.equals(str(n, "informationTypeId")));
            l.sort(hot ? byNum("pageViews").reversed() : by("createTimeStr").reversed());
            return newsPage(l, q);
        }, "queryInformationPageList");
        on(inf, q -> {
            List<JsonObject> l = where("news", n -> like(q.s("title"), str(n, "title")));
            l.sort(by("createTimeStr").reversed());
            return newsPage(l, q);
        }, "searchInformation");
        // Each detail query adds one page view to the stored row, so repeated reads raise the
        // count.
        on(inf, q -> {
            JsonObject n = need("news", "id", q.s("id"), "资讯");
            n.addProperty("pageViews", (long) num(n, "pageViews") + 1);
            return newsOut(n, q.s("user_id"));
        }, "queryInformation");
        String col = "HIUserInformationCollectService/userInformationCollectService";
        on(col, q -> {
            user(q.s("user_id"));
            JsonObject n = need("news", "id", q.s("info_id"), "资讯");
            // A second collect of the same news by the same user fails with result 1, so
            // collectNumber counts each user once.
            if (newsCollected(q.s("user_id"), q.s("info_id"))) throw fail(1, "已经收藏过了");
            t("newsCollects").add(put(new JsonObject(), q, "user_id", "info_id"));
            n.addProperty("collectNumber", (long) num(n, "collectNumber") + 1);
            return null;
        }, "insertUserInformationCollect");
        on(col, q -> {
            JsonObject n = need("news", "id", q.s("info_id"), "资讯");
            if (!t("newsCollects").removeIf(c -> str(c, "user_id").equals(q.s("user_id")) && str(c, "info_id").equals(q.s("info_id"))))
                throw fail(1, "尚未收藏");
            // The count is kept from going below zero when the stored number was already 0.
            n.addProperty("collectNumber", Math.max(0, (long) num(n, "collectNumber") - 1));
            return null;
        }, "deleteUserInformationCollect");
        on(col, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where("newsCollects", c -> str(c, "user_id").equals(q.s("user_id")))) {
                JsonObject n = find("news", "id", str(c, "info_id"));
                if (n == null) continue;
                // Inserting at the front puts the most recently collected news first. Collects
                // whose news is gone are skipped and not counted in the total.
                l.add(0, obj("information", newsOut(n, q.s("user_id"))));
            }
            return page(l, q);
        }, "queryUserInformationCollectPageList");
    }

    private boolean newsCollected(String user, String info) {
        return t("newsCollects").stream().anyMatch(c -> str(c, "user_id").equals(user) && str(c, "info_id").equals(info));
    }

    private Page newsPage(List<JsonObject> l, Q q) {
        Page p = page(l, q);
        return new Page(p.items.stream().map(n -> newsOut((JsonObject) n, q.s("user_id"))).collect(Collectors.toList()), p.total);
    }

    /**
     * Works on a copy. Views and collects are sent as text, both links point at staticFile's news
     * pages, and collect tells whether userId has collected this news.
     */
    private JsonObject newsOut(JsonObject n, String userId) {
        JsonObject r = n.deepCopy();
        for (String f : new String[] {"pageViews", "collectNumber"}) r.addProperty(f, str(n, f));
        r.addProperty("staticFile", "{base}static/news/" + str(n, "id") + ".html");
        r.addProperty("shareUrl", "{base}static/news/" + str(n, "id") + ".html");
        JsonObject type = find("newsTypes", "id", str(n, "informationTypeId"));
        r.addProperty("informationTypeName", type == null ? "" : str(type, "name"));
        r.addProperty("collect", newsCollected(userId, str(n, "id")));
        return r;
    }

    // ---- self-diagnosis (HAMedicalService) and health indexes

    private void medicalRoutes() {
        String m = "HAMedicalService/medicalService";
        on(m, q -> {
            // type "3" searches drugs, "2" symptoms, and anything else illnesses. An empty name
            // lists the rows whose "hot" is true, which must then be a boolean where present.
            String table = "3".equals(q.s("type")) ? "drugs" : "2".equals(q.s("type")) ? "symptoms" : "illnesses";
            return keyNames(where(table, o -> q.s("name").isEmpty() ? o.has("hot") && o.get("hot").getAsBoolean() : str(o, "name").contains(q.s("name"))));
        }, "quickQueryIllOrSymOrDrug");
        on(m, q -> keyNames(where("drugs", o -> eqq(q.s("type"), str(o, "type")) && like(q.s("name"), str(o, "name")))), "queryMed");
        on(m, q -> keyNames(where("illnesses", o -> eqq(q.s("type"), str(o, "type")) && like(q.s("name"), str(o, "name")))), "queryIll");
        on(m, q -> keyNames(where("symptoms", o -> like(q.s("name"), str(o, "name")))), "querySym");
        on(m, q -> pick(need("symptoms", "KEY_NO", q.s("key_no"), "症状"), "KEY_NO", "name", "nameList", "contentList"), "querySymDetail");
        on(m, q -> pick(need("drugs", "KEY_NO", q.s("key_no"), "药品"), "KEY_NO", "name", "type", "nameList", "contentList"), "queryDrugDescription");
        on(m, q -> pick(need("illnesses", "KEY_NO", q.s("key_no"), "疾病"), "KEY_NO", "name", "type", "section", "nameList", "contentList"), "queryIllDetail");
        on(m, q -> {
            JsonObject ill = need("illnesses", "KEY_NO", q.s("key_no"), "疾病");
            JsonObject r = pick(ill, "KEY_NO", "name", "type", "section", "nameList");
            r.add("treatmentList", refs("treatments", ill.getAsJsonArray("treatmentList")));
            return r;
        }, "queryIllDetailAndTreatment");
        on(m, q -> {
            JsonObject tr = need("treatments", "KEY_NO", q.s("key_no"), "治疗方案");
            JsonObject r = pick(tr, "KEY_NO", "name", "nameList");
            r.add("druList", refs("drugs", tr.getAsJsonArray("druList")));
            r.add("fmuList", refs("drugs", tr.getAsJsonArray("fmuList")));
            r.add("preList", refs("prescriptions", tr.getAsJsonArray("preList")));
            return r;
        }, "queryTreatmentDescription");
        on(m, q -> {
            JsonObject pre = need("prescriptions", "KEY_NO", q.s("key_no"), "处方");
            JsonObject r = pick(pre, "KEY_NO", "name");
            r.add("herList", refs("drugs", pre.getAsJsonArray("herList")));
            r.add("fmuList", refs("drugs", pre.getAsJsonArray("fmuList")));
            return r;
        }, "queryPreDescription");
        // One handler for both cmds. querySymMoreByPart also includes symptoms marked "more", and
        // querySymByPart leaves them out. Each symptom row needs a boolean "more".
        on(m, q -> keyNames(symptomsOfPart(q, "querySymMoreByPart".equals(q.cmd))), "querySymByPart", "querySymMoreByPart");
        on(m, q -> {
            // Uses every symptom of the body part, "more" ones included. An illness matches when
            // it lists at least one of them.
            Set<String> syms = symptomsOfPart(q, true).stream().map(o -> str(o, "KEY_NO")).collect(Collectors.toSet());
            return keyNames(where("illnesses", i -> eqq(q.s("type"), str(i, "type")) && sexOk(q.s("sex"), i)
                    && strings(i.getAsJsonArray("symptoms")).stream().anyMatch(syms::contains)));
        }, "queryIllByPart");
        on(m, q -> {
            List<String> chosen = q.list("key_no");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : where("illnesses", i -> eqq(q.s("type"), str(i, "type")) && sexOk(q.s("sex"), i))) {
                List<String> own = strings(i.getAsJsonArray("symptoms"));
                // weight is the share of the illness's own symptoms that were chosen. For example,
                // 3 of 4 gives 75. Illnesses with no hit are skipped, which also avoids dividing
                // by zero.
                long hit = own.stream().filter(chosen::contains).count();
                if (hit == 0) continue;
                JsonObject r = pick(i, "KEY_NO", "name", "section", "type");
                r.addProperty("weight", (int) Math.round(100.0 * hit / own.size()));
                out.add(r);
            }
            out.sort(byNum("weight").reversed());
            return out;
        }, "queryIllBySyms");
        on(m, q -> {
            JsonObject ill = need("illnesses", "KEY_NO", q.s("key_no"), "疾病");
            return refs("symptoms", ill.getAsJsonArray("symptoms"));
        }, "querySymsByIll");

        String hi = "HIHealthIndexService/healthIndexService";
        on(hi, q -> page(rows(t("healthIndexes"), "id", "title"), q), "queryHealthIndexPageList");
        on(hi, q -> need("healthIndexes", "id", q.s("id"), "健康指数").deepCopy(), "queryHealthIndex");
    }

    /**
     * A missing array gives an empty list. Each element must be a primitive.
     */
    private static List<String> strings(JsonArray a) {
        List<String> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsString());
        return l;
    }

    /**
     * A blank requested sex, or a row without sex, matches either sex.
     */
    private static boolean sexOk(String sex, JsonObject o) { return sex.isEmpty() || str(o, "sex").isEmpty() || sex.equals(str(o, "sex")); }

    private List<JsonObject> symptomsOfPart(Q q, boolean more) {
        return where("symptoms", s -> eqq(q.s("partid"), str(s, "partid")) && eqq(q.s("spartid"), str(s, "spartid"))
                && sexOk(q.s("sex"), s) && (more || !s.get("more").getAsBoolean()));
    }

    private static List<JsonObject> keyNames(List<JsonObject> l) {
        return l.stream().map(o -> pick(o, "KEY_NO", "name", "type", "section")).collect(Collectors.toList());
    }

    /** KEY_NO references into a table, as rows {KEY_NO, NAME, name, type}. */
    private JsonArray refs(String table, JsonArray keys) {
        JsonArray out = new JsonArray();
        for (String k : strings(keys)) {
            JsonObject o = find(table, "KEY_NO", k);
            if (o == null) continue;
            JsonObject r = pick(o, "KEY_NO", "name", "type");
            r.addProperty("NAME", str(o, "name"));
            out.add(r);
        }
        return out;
    }

    // ---- health management: medicine chest, medical records, lab-test interpretation

    private void healthRecordRoutes() {
        String f = "HRFamilyMedicineChestService/familyMedicineChestService";
        String[] chest = {"name", "othername", "makedate", "validity", "baseinfo"};
        // The user's chest in table order, paged. No check that the user exists.
        on(f, q -> page(where("medicineChest", c -> str(c, "userId").equals(q.s("userId"))), q), "queryFamilyMedicineChestPageList");
        on(f, q -> need("medicineChest", "id", q.s("id"), "药品").deepCopy(), "queryFamilyMedicineChest");
        on(f, q -> {
            user(q.s("userId"));
            q.need("name", "药品名称");
            // Only the chest fields are copied from the params; id and userId are set by the
            // server.
            JsonObject c = put(new JsonObject(), q, chest);
            c.addProperty("id", newId("m"));
            c.addProperty("userId", q.s("userId"));
            t("medicineChest").add(c);
            return c;
        }, "insertFamilyMedicineChest");
        // Writes into the stored row, then returns a copy of it. No owner check.
        on(f, q -> put(need("medicineChest", "id", q.s("id"), "药品"), q, chest).deepCopy(), "updateFamilyMedicineChest");
        on(f, q -> {
            // Fails only if none of the ids was found. A list with some unknown ids still removes
            // the known ones.
            List<String> ids = q.list("id");
            if (!t("medicineChest").removeIf(c -> ids.contains(str(c, "id")))) throw fail(2, "药品不存在");
            return null;
        }, "deleteChestList");

        String r = "HRMedicalrecordService/medicalrecordService";
        on(r, q -> need("medicalRecords", "id", q.s("id"), "病历").deepCopy(), "queryMedicalrecord");
        on(r, q -> {
            List<JsonObject> l = where("medicalRecords", m -> str(m, "userId").equals(q.s("userId")));
            // Newest visit first, compared as text, which needs a zero-padded date form in
            // visitingTimestr.
            l.sort(by("visitingTimestr").reversed());
            return page(l, q);
        }, "queryMedicalrecordPageList");
        on(r, q -> {
            user(q.s("userId"));
            JsonObject m = record(new JsonObject(), q);
            m.addProperty("id", newId("r"));
            m.addProperty("userId", q.s("userId"));
            t("medicalRecords").add(m);
            return m;
        }, "insertMedicalrecord");
        on(r, q -> record(need("medicalRecords", "id", q.s("id"), "病历"), q).deepCopy(), "updateMedicalrecord");
        on(r, q -> {
            if (!t("medicalRecords").removeIf(m -> str(m, "id").equals(q.s("id")))) throw fail(2, "病历不存在");
            return null;
        }, "deleteMedicalrecord");

        // One handler for all eight tests. interpretLab picks its rule set by q.cmd, so each cmd
        // needs a same-named entry in labRules.
        on("HRLaboratoryService/laboratoryService", this::interpretLab, "bloodRoutineCheck", "urinalysisCheck", "stoolRoutineCheck",
                "hepatitisCheck", "liverFunctionCheck", "bloodSugarCheck", "bloodFatCheck", "renalFunctionCheck");
    }

    /** The app sends name / visitingTime and reads patientname / visitingTimestr. */
    private static JsonObject record(JsonObject m, Q q) {
        put(m, q, "age", "sex", "department", "illness", "message", "piclist");
        if (q.p.has("name")) m.addProperty("patientname", q.s("name"));
        if (q.p.has("visitingTime")) m.addProperty("visitingTimestr", q.s("visitingTime"));
        // piclist is always an array in stored records, even when the app sent none or a
        // non-array.
        if (!m.has("piclist") || !m.get("piclist").isJsonArray()) m.add("piclist", new JsonArray());
        return m;
    }

    /** Compares each entered value with the ranges in data.json "labRules" for this test. */
    private Object interpretLab(Q q) {
        // A test missing from labRules gives null here, and the loop below then throws, which the
        // API answers with result 9.
        JsonObject rules = labRules.getAsJsonObject(q.cmd);
        JsonObject out = new JsonObject();
        out.addProperty("age", q.s("age"));
        List<String> notes = new ArrayList<>();
        int filled = 0;
        for (Map.Entry<String, JsonElement> e : rules.entrySet()) {
            JsonObject rule = e.getValue().getAsJsonObject();
            String v = q.s(e.getKey()), name = str(rule, "name"), state;
            // Blank fields are reported as not filled and do not count toward filled.
            if (v.isEmpty()) state = "未填写";
            else if (rule.has("normal")) {
                filled++;
                String n = v.toLowerCase(Locale.ROOT);
                // Negative words are checked first, so "阴性" is negative and "+" or "±" is
                // positive. Any other text is counted as filled but reported as unrecognized, with
                // no note.
                boolean neg = n.equals("-") || n.contains("阴") || n.startsWith("neg") || n.equals("正常");
                boolean pos = !neg && (n.startsWith("+") || n.contains("阳") || n.startsWith("pos") || n.equals("±"));
                state = neg ? "阴性" : pos ? "阳性" : "无法识别";
                if (pos) notes.add(name + "：" + str(rule, "abnormal"));
            } else {
                filled++;
                double x;
                // Text that is not a number becomes NaN and is reported as unrecognized. A rule
                // without min or max reads that bound as 0.
                try { x = Double.parseDouble(v); } catch (NumberFormatException ex) { x = Double.NaN; }
                String range = name + " " + v + "（参考 " + str(rule, "min") + "～" + str(rule, "max") + "）";
                // The range is inclusive. With min 4 and max 10, the value 3.2 is 偏低 with a note,
                // 10 is normal and 10.1 is 偏高.
                if (Double.isNaN(x)) state = "无法识别";
                else if (x < num(rule, "min")) { state = "偏低"; notes.add(range + "偏低：" + (rule.has("low") ? str(rule, "low") : "低于参考范围。")); }
                else if (x > num(rule, "max")) { state = "偏高"; notes.add(range + "偏高：" + (rule.has("high") ? str(rule, "high") : "高于参考范围。")); }
                else state = "正常";
            }
            out.addProperty(e.getKey(), state);
        }
        // With nothing filled, the summary says so. With filled values but no notes (all in range,
        // or only unrecognized), it gives the all-normal text. Otherwise the notes follow one per
        // line with the closing advice.
        out.addProperty("unscramble_str", filled == 0 ? "未填写化验数值。"
                : notes.isEmpty() ? "各项指标均在参考范围内，请继续保持健康的生活方式。"
                : String.join("\n", notes) + "\n以上解读仅供参考，请结合临床咨询医生。");
        return out;
    }

    // ---- advisory: departments, doctors, favourites, evaluations, consult orders

    private void advisoryRoutes() {
        on("UCHosdepartmentService/hosdepartmentService", q -> new ArrayList<>(t("departments")), "getAllHosdepartments");
        String doc = "UCDoctorService/doctorService";
        on(doc, q -> {
            // type defaults to "1". sortpars values other than empty, pjzg and znpx also filter,
            // by the doctor's kind.
            String type = q.s("type").isEmpty() ? "1" : q.s("type"), sort = q.s("sortpars"), dept = q.s("departments");
            List<JsonObject> l = where("doctors", d -> type.equals(str(d, "type"))
                    && (q.s("skilledexpert").isEmpty() || strings(d.getAsJsonArray("skills")).contains(q.s("skilledexpert")))
                    && (dept.isEmpty() || dept.equals(str(d, "deptid")) || dept.equals(parentDept(str(d, "deptid"))))
                    && (sort.isEmpty() || sort.equals("pjzg") || sort.equals("znpx") || sort.equals(str(d, "kind"))));
            // pjzg sorts by score, and every other sortpars by consults, both largest first.
            l.sort("pjzg".equals(sort) ? byNum("score").reversed() : byNum("consults").reversed());
            Page p = page(l, q);
            return new Page(p.items.stream().map(d -> doctorOut((JsonObject) d, "")).collect(Collectors.toList()), p.total);
        }, "queryDoctorInfoPageList");
        on(doc, q -> doctorOut(need("doctors", "id", q.s("doctorid"), "医生"), q.s("appuserid")), "getDetailOfDoctor");

        String col = "UCCollectionRecOutService/collerctionRecOutService";
        // Both the user and the doctor must exist. A repeated collect fails with result 1.
        on(col, q -> {
            user(q.s("appuserid"));
            need("doctors", "id", q.s("doctorid"), "医生");
            if (doctorCollected(q.s("appuserid"), q.s("doctorid"))) throw fail(1, "已经收藏过了");
            t("doctorCollects").add(put(new JsonObject(), q, "appuserid", "doctorid"));
            return null;
        }, "insertCollectionRec");
        on(col, q -> {
            if (!t("doctorCollects").removeIf(c -> str(c, "appuserid").equals(q.s("appuserid")) && str(c, "doctorid").equals(q.s("doctorid"))))
                throw fail(1, "尚未收藏");
            return null;
        }, "deleteCollectionRec");
        on(col, q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : where("doctorCollects", c -> str(c, "appuserid").equals(q.s("appuserid")))) {
                JsonObject d = find("doctors", "id", str(c, "doctorid"));
                // Doctors that no longer exist, or whose type differs from a given doctorkind, are
                // left out.
                if (d == null || !eqq(q.s("doctorkind"), str(d, "type"))) continue;
                l.add(obj("doctorinfo", doctorOut(d, q.s("appuserid")), "hosdepartmentinfo", obj("id", str(d, "deptid"), "deptname", str(d, "deptnameCN"))));
            }
            return page(l, q);
        }, "queryCollectionRecPageList");

        String ev = "UCEvaluateRecService/evaluateRecService";
        on(ev, q -> {
            List<JsonObject> l = where("evaluations", e -> str(e, "doctorid").equals(q.s("doctorid")));
            l.sort(by("appratime").reversed());
            Page p = page(l, q);
            // Each evaluation carries a small part of its author. A deleted author gives an empty
            // object.
            return new Page(p.items.stream().map(o -> {
                JsonObject e = pick((JsonObject) o, "id", "appraisemark", "appratime", "content");
                JsonObject u = find("users", "id", str((JsonObject) o, "appuserid"));
                e.add("appuserinfo", u == null ? new JsonObject() : pick(u, "id", "account", "nickname"));
                return e;
            }).collect(Collectors.toList()), p.total);
        }, "queryEvaluateRecPageList");
        on(ev, q -> {
            user(q.s("appuserid"));
            need("doctors", "id", q.s("doctorid"), "医生");
            // appraisemark must be 1 to 4. A missing or non-numeric mark reads as 0 and is
            // refused.
            int mark = q.i("appraisemark", 0);
            if (mark < 1 || mark > 4) throw fail(1, "请选择评分");
            JsonObject e = put(new JsonObject(), q, "doctorid", "appuserid");
            e.addProperty("content", URLDecoder.decode(q.s("content"), StandardCharsets.UTF_8)); // the app sends it URL-encoded
            e.addProperty("appraisemark", String.valueOf(mark));
            e.addProperty("id", newId("e"));
            e.addProperty("appratime", now());
            t("evaluations").add(e);
            return e;
        }, "insertEvaluateRec");

        // createTime here is a millisecond number, so it is sorted numerically, newest first.
        on("HCOrderHistoryRecService/queryOrderHistoryRecPageList", q -> {
            List<JsonObject> l = where("consultOrders", o -> str(o, "appUserId").equals(q.s("appUserId")));
            l.sort(byNum("createTime").reversed());
            return page(l, q);
        }, "queryOrderHistoryRecPageList");
        // true = the consult must be ordered (paid) first: the user has no open order for this service.
        on("HCOrderHistoryRecService/showOrderFlag", q -> new JsonPrimitive(t("consultOrders").stream().noneMatch(o ->
                str(o, "appUserId").equals(q.s("appUserId")) && str(o, "serviceId").equals(q.s("doctorServiceId")) && "1".equals(str(o, "status")))),
                "showOrderFlag");
        // Searches every doctor's servicereclist for the service id; if two share an id, the last
        // one wins. Currency "2" pays with consPoints at points_price, and anything else pays with
        // balance at price.
        on("HCOrderHistoryRecService/createOrderByUser", q -> {
            JsonObject u = user(q.s("appUserId"));
            JsonObject d = null, svc = null;
            for (JsonObject x : t("doctors"))
                for (JsonElement s : x.getAsJsonArray("servicereclist"))
                    if (str(s.getAsJsonObject(), "id").equals(q.s("serviceId"))) { d = x; svc = s.getAsJsonObject(); }
            if (svc == null) throw fail(2, "服务不存在");
            boolean points = "2".equals(q.s("currency"));
            String field = points ? "consPoints" : "balance";
            // For example, balance "50.00" and price 30 leave 20, stored as "20.00". A negative
            // result is refused before anything is changed.
            double price = num(svc, points ? "points_price" : "price"), left = num(u, field) - price;
            if (left < 0) throw fail(1, points ? "积分不足" : "余额不足");
            u.addProperty(field, points ? String.valueOf((long) left) : money(left));
            JsonObject o = consultOrder(u, d, svc, points ? "2" : "1");
            o.addProperty("price", str(svc, points ? "points_price" : "price"));
            return o;
        }, "createOrderByUser");
        // A waiting prepare order is turned into a consult order the first time it is queried, and
        // is marked "taken". Later queries find the consult order directly. A cancelled prepare
        // order fails first.
        on("HCOrderHistoryRecService/queryOrderHisByOrderNum", q -> {
            JsonObject po = find("prepareOrders", "orderNum", q.s("orderNum"));
            if (po != null && "cancelled".equals(str(po, "status"))) throw fail(1, "订单已取消");
            JsonObject o = find("consultOrders", "orderNum", q.s("orderNum"));
            if (o == null && po != null) { // the doctor picked at creation takes the waiting order now
                JsonObject d = need("doctors", "id", str(po, "doctorid"), "医生");
                // Uses the chosen doctor's first service and money currency. No balance is charged
                // here, and the prepared price is copied onto the order.
                o = consultOrder(user(str(po, "appUserId")), d, d.getAsJsonArray("servicereclist").get(0).getAsJsonObject(), "1");
                o.addProperty("orderNum", str(po, "orderNum"));
                o.addProperty("price", str(po, "price"));
                po.addProperty("status", "taken");
            }
            if (o == null) throw fail(2, "订单不存在");
            JsonObject r = o.deepCopy();
            r.add("doctorinfo", doctorOut(need("doctors", "id", str(o, "doctorid"), "医生"), ""));
            return r;
        }, "queryOrderHisByOrderNum");

        on("HCPrepareorderRecOutService/addNewPrepareOrder", q -> {
            user(q.s("appUserId"));
            q.need("description", "病情描述");
            List<String> depts = q.list("depts");
            // The first doctor of type "1" in a requested department, or a child of one. With no
            // match the first doctor in the table is taken, and an empty doctors table ends in
            // result 9.
            JsonObject d = t("doctors").stream().filter(x -> "1".equals(str(x, "type"))
                    && (depts.isEmpty() || depts.contains(str(x, "deptid")) || depts.contains(parentDept(str(x, "deptid")))))
                    .findFirst().orElse(t("doctors").get(0));
            JsonObject po = put(new JsonObject(), q, "appUserId", "registrationId", "age", "description", "depts", "price", "sex");
            // For example, "PO" plus the day's date plus the next counter value.
            po.addProperty("orderNum", "PO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq));
            po.addProperty("doctorid", str(d, "id"));
            po.addProperty("status", "waiting");
            po.addProperty("createTime", System.currentTimeMillis());
            t("prepareOrders").add(po);
            // outTime 120000 ms is passed to the app. The server itself leaves the order waiting
            // until it is queried or cancelled.
            return obj("data", pick(po, "orderNum", "price", "description", "status"), "outTime", 120000L);
        }, "addNewPrepareOrder");
        // Only a waiting order can be cancelled. A taken or already cancelled one fails with
        // result 1.
        on("HCPrepareorderRecOutService/cancelPrepareOrder", q -> {
            JsonObject po = need("prepareOrders", "orderNum", q.s("orderNum"), "订单");
            if (!"waiting".equals(str(po, "status"))) throw fail(1, "订单已被接单或已取消");
            po.addProperty("status", "cancelled");
            return null;
        }, "cancelPrepareOrder");
    }

    /**
     * Every department needs a sondeptlist array. A top-level or unknown id gives "", which no
     * department id equals.
     */
    private String parentDept(String subId) {
        for (JsonObject d : t("departments"))
            for (JsonElement s : d.getAsJsonArray("sondeptlist"))
                if (str(s.getAsJsonObject(), "id").equals(subId)) return str(d, "id");
        return "";
    }

    private boolean doctorCollected(String user, String doctor) {
        return t("doctorCollects").stream().anyMatch(c -> str(c, "appuserid").equals(user) && str(c, "doctorid").equals(doctor));
    }

    private JsonObject doctorOut(JsonObject d, String userId) {
        JsonObject r = d.deepCopy();
        r.addProperty("iscollected", doctorCollected(userId, str(d, "id")));
        return r;
    }

    /**
     * Creates and stores the order and returns the stored row itself, so fields a caller adds to
     * it are kept in the store.
     */
    private JsonObject consultOrder(JsonObject u, JsonObject d, JsonObject svc, String currency) {
        // orderNum reuses the counter value newId just took, so id "h1005" pairs with
        // "HC<date>1005". A service name containing 电话 gives orderType "2", and the new order
        // starts open with status "1".
        JsonObject o = obj("id", newId("h"), "orderNum", "HC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq,
                "appUserId", str(u, "id"), "doctorid", str(d, "id"), "doctorName", str(d, "name"), "serviceId", str(svc, "id"),
                "serviceName", str(svc, "servicename"), "currency", currency, "orderType", str(svc, "servicename").contains("电话") ? "2" : "1",
                "status", "1", "createTime", System.currentTimeMillis());
        t("consultOrders").add(o);
        return o;
    }

    // ---- online shop: categories, products, stock, cart, addresses, logistics

    private void shopRoutes() {
        String cat = "WSProductCategoryService/shoppingCartService";
        // Top-level categories are those with an empty parentId.
        on(cat, q -> rows(where("categories", c -> str(c, "parentId").isEmpty()), "id", "name", "logoFile"), "queryProductCategoryListByParentIsNull");
        on(cat, q -> {
            need("categories", "id", q.s("id"), "分类");
            return where("categories", c -> str(c, "parentId").equals(q.s("id"))).stream().map(g -> {
                JsonObject r = pick(g, "id", "name", "logoFile");
                r.add("productCategoryList", gson.toJsonTree(rows(where("categories", c -> str(c, "parentId").equals(str(g, "id"))), "id", "name")));
                return r;
            }).collect(Collectors.toList());
        }, "queryProductCategoryListByParentId");

        String spu = "WSProductSpuService/categoryProducts";
        // One handler for both cmds. searchProducts matches the name or the description.
        // categoryProducts matches a product whose category is the given one or lies below it.
        H list = q -> {
            List<JsonObject> l = where("products", p -> "searchProducts".equals(q.cmd)
                    ? like(q.s("name"), str(p, "name") + " " + str(p, "description"))
                    : inCategory(str(p, "category"), q.s("category")));
            // sortType "0" sorts by the cheapest SKU price, and any other non-empty value by
            // sales. sortDirection "desc" reverses the order. With no sortType the table order is
            // kept.
            if (!q.s("sortType").isEmpty()) {
                Comparator<JsonObject> c = "0".equals(q.s("sortType")) ? Comparator.comparingDouble(p -> minPrice(p)) : byNum("sales");
                l.sort("desc".equals(q.s("sortDirection")) ? c.reversed() : c);
            }
            Page p = page(l, q);
            return new Page(p.items.stream().map(o -> productBrief((JsonObject) o)).collect(Collectors.toList()), p.total);
        };
        on(spu, list, "categoryProducts", "searchProducts");
        // Each product must have plainDescription, photos, productFittings and category, or the
        // detail fails with result 9.
        on("WSProductSpuService/productDetail", q -> {
            JsonObject p = need("products", "id", q.s("product"), "商品");
            JsonObject r = productBrief(p);
            for (String f : new String[] {"plainDescription", "photos", "productFittings", "category"}) r.add(f, p.get(f).deepCopy());
            r.addProperty("descHtmlFile", "{base}static/product/" + str(p, "id") + ".html");
            r.add("productSkus", skusOut(p));
            return r;
        }, "productDetail");
        on("WSProductSpuService/productStaticHtml", q ->
                new JsonPrimitive("{base}static/product/" + str(need("products", "id", q.s("productSpuId"), "商品"), "id") + ".html"), "productStaticHtml");
        // Stock for one SKU in one region through stockRow. No matching stock row gives 0.
        on("WSProductSpuService/queryStoreNumBySkuAndLocation", q -> {
            JsonObject sku = need("skus", "skuCode", q.s("skuCode"), "商品规格");
            return new JsonPrimitive(stock(sku, q.s("province"), q.s("city"), q.s("area")));
        }, "queryStoreNumBySkuAndLocation");

        on("WSShoppingCartService/shoppingCartService", q -> {
            user(q.s("userId"));
            return where("cart", c -> str(c, "userId").equals(q.s("userId"))).stream().map(this::cartOut).collect(Collectors.toList());
        }, "queryShoppingCartList");
        // A SKU already in the user's cart is merged into that line rather than added twice.
        on("WSShoppingCartService/insertShoppingCart", q -> {
            user(q.s("userId"));
            JsonObject sku = skuOf(q);
            int n = q.i("productBuyNum", 0);
            if (n <= 0) throw fail(1, "购买数量不正确");
            JsonObject c = t("cart").stream().filter(x -> str(x, "userId").equals(q.s("userId")) && str(x, "productSkuId").equals(str(sku, "id")))
                    .findFirst().orElse(null);
            // For example, 2 already in the cart plus 3 more gives 5, which must not exceed the
            // stock for the given region.
            int total = n + (c == null ? 0 : c.get("productBuyNum").getAsInt());
            if (total > stock(sku, q.s("province"), q.s("city"), q.s("area"))) throw fail(1, "库存不足");
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", newId("ct"));
                c.addProperty("userId", q.s("userId"));
                c.addProperty("addTime", System.currentTimeMillis());
                t("cart").add(c);
            }
            c.addProperty("productSkuId", str(sku, "id"));
            c.addProperty("productBuyNum", total);
            put(c, q, "province", "city", "area");
            return cartOut(c);
        }, "insertShoppingCart");
        // userId is optional, but when given it must own the line. Otherwise the answer looks the
        // same as a missing line (result 2).
        on("WSShoppingCartService/updateShoppingCart", q -> {
            JsonObject c = need("cart", "id", q.s("id"), "购物车商品");
            if (!q.s("userId").isEmpty() && !q.s("userId").equals(str(c, "userId"))) throw fail(2, "购物车商品不存在");
            // The SKU stays unless a new id or code is sent.
            JsonObject sku = q.s("productSkuId").isEmpty() && q.s("productSkuCode").isEmpty() ? need("skus", "id", str(c, "productSkuId"), "商品规格") : skuOf(q);
            // A missing quantity keeps the current one; an explicit 0 or less is refused.
            int n = q.p.has("productBuyNum") ? q.i("productBuyNum", 0) : c.get("productBuyNum").getAsInt();
            if (n <= 0) throw fail(1, "购买数量不正确");
            put(c, q, "province", "city", "area");
            if (n > stock(sku, str(c, "province"), str(c, "city"), str(c, "area"))) throw fail(1, "库存不足");
            c.addProperty("productSkuId", str(sku, "id"));
            c.addProperty("productBuyNum", n);
            return cartOut(c);
        }, "updateShoppingCart");
        // An optional userId limits the removal to that user's lines. Result 2 only when nothing
        // was removed.
        on("WSShoppingCartService/deleteShoppingCart", q -> {
            List<String> ids = q.list("idList");
            if (!t("cart").removeIf(c -> ids.contains(str(c, "id")) && eqq(q.s("userId"), str(c, "userId")))) throw fail(2, "购物车商品不存在");
            return null;
        }, "deleteShoppingCart");

        String ad = "UCAddressInfoService/addressInfoService";
        String[] addr = {"name", "code", "address", "proName", "cityName", "areaName"};
        on(ad, q -> {
            List<JsonObject> l = where("addresses", a -> str(a, "user_id").equals(q.s("user_id")));
            // defaultAddress is "1" or "0", so a reverse text sort puts the default first.
            l.sort(by("defaultAddress").reversed());
            return l;
        }, "queryAddressInfoList");
        on(ad, q -> {
            user(q.s("user_id"));
            q.need("name", "收货人");
            q.need("phone", "联系电话");
            q.need("address", "详细地址");
            JsonObject a = put(new JsonObject(), q, addr);
            a.addProperty("id", newId("a"));
            a.addProperty("user_id", q.s("user_id"));
            a.addProperty("phonenum", q.s("phone"));
            // The user's first address becomes the default, and later ones do not. The phone param
            // is stored as phonenum.
            a.addProperty("defaultAddress", t("addresses").stream().anyMatch(x -> str(x, "user_id").equals(q.s("user_id"))) ? "0" : "1");
            t("addresses").add(a);
            return a;
        }, "insertAddressInfo");
        on(ad, q -> {
            JsonObject a = put(need("addresses", "id", q.s("id"), "地址"), q, addr);
            // The phone param is stored under phonenum, not phone. No owner check.
            if (!q.s("phone").isEmpty()) a.addProperty("phonenum", q.s("phone"));
            return a;
        }, "updateAddressInfo");
        on(ad, q -> {
            JsonObject a = need("addresses", "id", q.s("id"), "地址");
            t("addresses").remove(a);
            // Removing the default makes the user's next remaining address the default.
            if ("1".equals(str(a, "defaultAddress")))
                t("addresses").stream().filter(x -> str(x, "user_id").equals(str(a, "user_id"))).findFirst()
                        .ifPresent(x -> x.addProperty("defaultAddress", "1"));
            return null;
        }, "doDeleteAddress");
        on(ad, q -> {
            JsonObject a = need("addresses", "id", q.s("id"), "地址");
            String owner = str(a, "user_id");
            if (!q.s("user_id").isEmpty() && !q.s("user_id").equals(owner)) throw fail(2, "地址不存在");
            // The comparison with == works because where() returns the stored rows themselves.
            // Exactly the chosen address is marked "1".
            for (JsonObject x : where("addresses", x -> str(x, "user_id").equals(owner))) x.addProperty("defaultAddress", x == a ? "1" : "0");
            return a;
        }, "setDefaultAddress");

        on("WSLogisticsService/queryLogisticsByLogisticsNum", q -> need("logistics", "logisticsNum", q.s("logisticsNum"), "物流信息").deepCopy(),
                "queryLogisticsByLogisticsNum");
    }

    /**
     * Follows parentId links upward until the wanted id, an empty parent or an unknown id. The
     * links must not form a loop, or this never ends.
     */
    private boolean inCategory(String cat, String wanted) {
        for (String c = cat; !c.isEmpty(); ) {
            if (c.equals(wanted)) return true;
            JsonObject o = find("categories", "id", c);
            c = o == null ? "" : str(o, "parentId");
        }
        return false;
    }

    /** The SKUs of all products, each with productSpuId / productSpuName of its product. */
    private List<JsonObject> skus() {
        // The SKU objects stay inside their products' productSkus arrays. Stock taken through the
        // "skus" table therefore also shows in the product.
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : t("products"))
            for (JsonElement s : p.getAsJsonArray("productSkus")) {
                JsonObject k = s.getAsJsonObject();
                k.addProperty("productSpuId", str(p, "id"));
                k.addProperty("productSpuName", str(p, "name"));
                l.add(k);
            }
        return l;
    }

    private JsonObject skuOf(Q q) {
        // A SKU id wins when it is given and found; otherwise the SKU code is tried, and failing
        // both gives result 2.
        JsonObject k = q.s("productSkuId").isEmpty() ? null : find("skus", "id", q.s("productSkuId"));
        if (k == null) k = find("skus", "skuCode", q.s("productSkuCode"));
        if (k == null) throw fail(2, "商品规格不存在");
        return k;
    }

    /**
     * Drops one trailing region suffix, so 广东省 and 广东 compare equal, and so do 深圳市 and 深圳.
     */
    private static String region(String s) { return s.trim().replaceAll("(省|市|自治区|特别行政区)$", ""); }

    /** The stock row of a SKU for a region: the first whose set fields ("*" = anywhere) match, or null. */
    private static JsonObject stockRow(JsonObject sku, String province, String city, String area) {
        // Rows are tried in order and the first match wins, so specific rows must come before rows
        // with "*".
        for (JsonElement e : sku.getAsJsonArray("stock")) {
            JsonObject s = e.getAsJsonObject();
            boolean ok = true;
            for (String[] f : new String[][] {{"province", province}, {"city", city}, {"area", area}}) {
                String want = str(s, f[0]);
                // A field that is empty or "*" in the row matches any request. A set field must
                // equal the requested one after region(). For example, {province:广东省, city:*}
                // matches 广东 with any city.
                if (!want.isEmpty() && !want.equals("*") && !region(want).equals(region(f[1]))) ok = false;
            }
            if (ok) return s;
        }
        return null;
    }

    private static int stock(JsonObject sku, String province, String city, String area) {
        JsonObject row = stockRow(sku, province, city, area);
        return row == null ? 0 : row.get("num").getAsInt();
    }

    /**
     * A product with no SKUs gives Double.MAX_VALUE, which sorts last when ascending.
     */
    private static double minPrice(JsonObject p) {
        double m = Double.MAX_VALUE;
        for (JsonElement s : p.getAsJsonArray("productSkus")) m = Math.min(m, num(s.getAsJsonObject(), "scPrice"));
        return m;
    }

    private JsonObject productBrief(JsonObject p) {
        JsonObject r = pick(p, "id", "name", "description", "photo", "sales");
        JsonObject price = new JsonObject();
        // The maximum starts at 0, so an empty SKU list gives a max of 0 but a min of
        // Double.MAX_VALUE.
        double max = 0;
        for (JsonElement s : p.getAsJsonArray("productSkus")) max = Math.max(max, num(s.getAsJsonObject(), "scPrice"));
        price.addProperty("minMarketPrice", minPrice(p));
        price.addProperty("maxMarketPrice", max);
        r.add("price", price);
        return r;
    }

    private JsonArray skusOut(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonElement s : p.getAsJsonArray("productSkus")) {
            JsonObject k = s.getAsJsonObject().deepCopy();
            k.remove("stock");
            k.remove("productSpuId");   // an object in an order's productSku, a plain id here: leave it out
            a.add(k);
        }
        return a;
    }

    private JsonObject cartOut(JsonObject c) {
        // Joins a cart line with its SKU and product. A line whose SKU or product is gone fails
        // with result 2 and stops the whole cart listing.
        JsonObject sku = need("skus", "id", str(c, "productSkuId"), "商品规格");
        JsonObject p = need("products", "id", str(sku, "productSpuId"), "商品");
        JsonObject r = pick(c, "id", "userId", "productSkuId", "productBuyNum", "province", "city", "area", "addTime");
        r.addProperty("productSkuCode", str(sku, "skuCode"));
        r.addProperty("productSpuId", str(p, "id"));
        r.addProperty("productName", str(p, "name"));
        r.addProperty("productPrice", num(sku, "scPrice"));
        r.addProperty("coverFile", str(p, "photo"));
        r.add("productFittings", p.get("productFittings").deepCopy());
        JsonArray attrs = new JsonArray();
        for (JsonElement a : sku.getAsJsonArray("attrs")) {
            JsonObject x = a.getAsJsonObject().deepCopy();
            x.addProperty("productSkuId", str(sku, "id"));
            x.addProperty("productSpuName", str(p, "name"));
            attrs.add(x);
        }
        r.add("productSkuAttrRecList", attrs);
        r.add("productSkus", skusOut(p));
        return r;
    }

    // ---- product orders (preview, submit, list, detail, status) and payment terms

    private static final Map<String, String> STATUS = Map.of("0", "等待审核", "1", "审核通过", "2", "交易成功", "3", "取消订单");
    /**
     * Status codes to names in orderOut. An unknown code gives an empty name.
     */
    private static final Map<String, String> PAYMENT = Map.of("0", "未付款", "1", "已付款", "2", "货到付款");
    private static final Map<String, String> DELIVERY = Map.of("0", "未发货", "1", "已发货");

    private void orderRoutes() {
        String po = "WSProductOrderService/";
        on(po + "frontLoadingProductOrder", q -> {
            // Prices the order without storing it (id ""), and adds the delivery (PS) and payment
            // (ZF) term lists for the order form.
            JsonObject o = priceOrder(q);
            JsonObject rules = new JsonObject();
            rules.add("PS", terms("PS"));
            rules.add("ZF", terms("ZF"));
            JsonObject r = orderOut(o);
            r.add("productRules", rules);
            return r;
        }, "frontLoadingProductOrder");
        on(po + "submitProductOrder", q -> {
            JsonObject o = priceOrder(q);
            // Only here are items and an address object required; the preview in
            // frontLoadingProductOrder allows neither.
            if (o.getAsJsonArray("productOrderSkus").size() == 0) throw fail(1, "请选择商品");
            if (!(o.get("deliveryAddress").isJsonObject())) throw fail(1, "请选择收货地址");
            o.addProperty("id", newId("o"));
            o.addProperty("serialId", "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + seq);
            o.addProperty("status", "0");
            // Only a payment term named 货到付款 starts the order as "2"; every other term starts
            // unpaid ("0").
            o.addProperty("paymentStatus", "货到付款".equals(str(termOf(str(o, "paymentRule")), "name")) ? "2" : "0");
            o.addProperty("deliveryStatus", "0");
            o.addProperty("logistics", "");
            o.addProperty("createTime", now());
            JsonObject addr = o.getAsJsonObject("deliveryAddress");
            // First pass only checks stock. If any SKU is short, no stock, sales or coupon has
            // changed yet.
            List<JsonObject[]> take = new ArrayList<>();
            for (JsonElement e : o.getAsJsonArray("productOrderSkus")) {
                JsonObject sku = need("skus", "id", str(e.getAsJsonObject(), "productSkuId"), "商品规格");
                JsonObject row = stockRow(sku, str(addr, "proName"), str(addr, "cityName"), str(addr, "areaName"));
                if (row == null || row.get("num").getAsInt() < num(e.getAsJsonObject(), "amount")) throw fail(1, "库存不足: " + str(sku, "productSpuName"));
                take.add(new JsonObject[] {sku, row, e.getAsJsonObject()});
            }
            for (JsonObject[] x : take) {   // all in stock: take them out and count the sales
                int n = (int) num(x[2], "amount");
                x[1].addProperty("num", x[1].get("num").getAsInt() - n);
                JsonObject p = need("products", "id", str(x[0], "productSpuId"), "商品");
                p.addProperty("sales", (long) num(p, "sales") + n);
            }
            // The coupon is marked used only once the order is placed. Cancelling with operate 8
            // frees it again.
            JsonObject coupon = find("coupons", "id", str(o, "coupon"));
            if (coupon != null) coupon.addProperty("used", true);
            t("orders").add(o);
            return orderOut(o);
        }, "submitProductOrder");
        on(po + "submitProductOrder", q -> {
            // Registered under the submitProductOrder path with cmd updateOrderStatus. The order
            // id comes from params.order.id.
            JsonObject o = need("orders", "id", str(q.o("order"), "id"), "订单");
            if (!q.s("operator").isEmpty() && !q.s("operator").equals(str(o, "userId"))) throw fail(2, "订单不存在");
            String op = q.s("operate");
            // A cancelled order takes no further operation.
            if ("3".equals(str(o, "status"))) throw fail(1, "订单已取消");
            if ("2".equals(op)) {                       // the user paid
                if ("1".equals(str(o, "paymentStatus"))) throw fail(1, "订单已付款");
                o.addProperty("paymentStatus", "1");
            } else if ("7".equals(op)) {                // receipt confirmed
                if (!"1".equals(str(o, "deliveryStatus"))) throw fail(1, "订单尚未发货");
                o.addProperty("status", "2");
            } else if ("8".equals(op)) {                // cancelled by the user
                if ("1".equals(str(o, "paymentStatus")) || "1".equals(str(o, "deliveryStatus"))) throw fail(1, "已付款或已发货的订单不能取消");
                o.addProperty("status", "3");
                JsonObject coupon = find("coupons", "id", str(o, "coupon"));
                if (coupon != null) coupon.addProperty("used", false);
            } else throw fail(1, "未知操作: " + op);
            o.addProperty("lastOperation", q.s("description"));
            return orderOut(o);
        }, "updateOrderStatus");
        // Filters come from params.order. userId must match exactly, and empty status fields match
        // any status.
        on(po + "listProductOrders", q -> {
            JsonObject f = q.o("order");
            List<JsonObject> l = where("orders", o -> str(o, "userId").equals(str(f, "userId")) && eqq(str(f, "status"), str(o, "status"))
                    && eqq(str(f, "paymentStatus"), str(o, "paymentStatus")) && eqq(str(f, "deliveryStatus"), str(o, "deliveryStatus")));
            l.sort(by("createTime").reversed());
            Page p = page(l, q);
            return new Page(p.items.stream().map(o -> orderOut((JsonObject) o)).collect(Collectors.toList()), p.total);
        }, "listProductOrders");
        on(po + "productOrderDetail", q -> orderOut(need("orders", "id", str(q.o("order"), "id"), "订单")), "productOrderDetail");
        on(po + "deleteProductOrder", q -> {
            JsonObject o = need("orders", "id", str(q.o("order"), "id"), "订单");
            // Only finished ("2") or cancelled ("3") orders can be deleted.
            if (!"2".equals(str(o, "status")) && !"3".equals(str(o, "status"))) throw fail(1, "只能删除已完成或已取消的订单");
            t("orders").remove(o);
            return null;
        }, "deleteProductOrder");
    }

    private JsonArray terms(String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject p : where("paymentTerms", p -> kind.equals(str(p, "kind")))) a.add(pick(p, "id", "name", "image", "configs", "freight"));
        return a;
    }

    /**
     * An unknown id gives an empty object, whose kind is "", so the PS and ZF checks in priceOrder
     * fail with result 2.
     */
    private JsonObject termOf(String id) { JsonObject p = find("paymentTerms", "id", id); return p == null ? new JsonObject() : p; }

    /** Prices an order from {userId, products[{productId=skuId, amount, id=cartId}], deliveryAddress, deliveryRule, paymentRule, coupon, invoiceInfo}. */
    private JsonObject priceOrder(Q q) {
        // Builds a priced order that is not stored. Each item names a SKU in productId, or a cart
        // line in id. Totals are money strings.
        JsonObject u = user(q.s("userId"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", str(u, "id"));
        JsonArray items = new JsonArray();
        double amount = 0;
        boolean allFree = true;
        JsonElement pe = q.p.get("products");
        if (pe != null && pe.isJsonArray()) for (JsonElement e : pe.getAsJsonArray()) {
            JsonObject req = e.getAsJsonObject();
            // productId is tried as a SKU id first, then the cart line's SKU.
            JsonObject sku = find("skus", "id", str(req, "productId"));
            JsonObject cart = find("cart", "id", str(req, "id"));
            if (sku == null && cart != null) sku = find("skus", "id", str(cart, "productSkuId"));
            if (sku == null) throw fail(2, "商品不存在: " + str(req, "productId"));
            int n = (int) num(req, "amount");
            if (n <= 0 && cart != null) n = cart.get("productBuyNum").getAsInt();
            if (n <= 0) throw fail(1, "购买数量不正确");
            items.add(obj("productSkuId", str(sku, "id"), "amount", String.valueOf(n), "unitPrice", money(num(sku, "scPrice"))));
            // For example, 2 of a SKU at scPrice 19.9 add 39.8 to amount. allFree stays true only
            // if every SKU has isFreeShipping "1", and with no items at all it stays true.
            amount += n * num(sku, "scPrice");
            allFree &= "1".equals(str(sku, "isFreeShipping"));
        }
        o.add("productOrderSkus", items);
        JsonElement ae = q.p.get("deliveryAddress");
        JsonObject addr = ae != null && ae.isJsonObject() ? ae.getAsJsonObject() : null;
        // The address id comes from the address object or from a plain string param. A stored
        // address with that id is used when one exists.
        String addrId = addr != null ? str(addr, "id") : q.s("deliveryAddress");
        JsonObject stored = find("addresses", "id", addrId);
        // With no id at all the user's default address is used. An inline address without an id is
        // therefore replaced by the default when the user has one, and is used as sent only when
        // there is none.
        if (stored == null && addrId.isEmpty())
            stored = t("addresses").stream().filter(a -> str(a, "user_id").equals(str(u, "id")) && "1".equals(str(a, "defaultAddress"))).findFirst().orElse(null);
        if (stored != null) o.add("deliveryAddress", stored.deepCopy());
        else if (addr != null && !str(addr, "name").isEmpty()) {
            JsonObject a = addr.deepCopy();
            if (!a.has("phonenum")) a.addProperty("phonenum", str(addr, "phone"));
            o.add("deliveryAddress", a);
        } else o.add("deliveryAddress", JsonNull.INSTANCE);
        // Blank rules default to the terms with ids ps1 and zf1, which must then exist in
        // paymentTerms.
        String ps = q.s("deliveryRule").isEmpty() ? "ps1" : q.s("deliveryRule"), zf = q.s("paymentRule").isEmpty() ? "zf1" : q.s("paymentRule");
        if (!"PS".equals(str(termOf(ps), "kind"))) throw fail(2, "配送方式不存在");
        if (!"ZF".equals(str(termOf(zf), "kind"))) throw fail(2, "支付方式不存在");
        o.addProperty("deliveryRule", ps);
        o.addProperty("paymentRule", zf);
        // Freight is the delivery term's freight unless every item ships free.
        double freight = allFree ? 0 : num(termOf(ps), "freight"), discount = 0;
        String couponId = q.s("coupon");
        if (!couponId.isEmpty()) {
            JsonObject c = need("coupons", "id", couponId, "优惠券");
            // The coupon must belong to this user's account, be unused, and the goods amount must
            // reach its minAmount.
            if (!str(c, "appuserId").equals(str(u, "account")) || c.get("used").getAsBoolean() || amount < num(c, "minAmount"))
                throw fail(1, "优惠券不可用");
            discount = num(c, "amount");
        }
        o.addProperty("coupon", couponId);
        JsonObject inv = q.o("invoiceInfo");
        // The title is read from invoiceContent.title when that is an object, else from title.
        // Blank becomes 个人.
        String title = inv.has("invoiceContent") && inv.get("invoiceContent").isJsonObject() ? str(inv.getAsJsonObject("invoiceContent"), "title") : str(inv, "title");
        o.addProperty("invoiceTitle", title.isEmpty() ? "个人" : title);
        o.addProperty("amount", money(amount));
        o.addProperty("freight", money(freight));
        o.addProperty("discount", money(discount));
        // Never below zero. For example, amount 10, freight 5 and a discount of 20 give "0.00".
        o.addProperty("payAmount", money(Math.max(0, amount + freight - discount)));
        // Empty until submitProductOrder sets a real id.
        o.addProperty("id", "");
        return o;
    }

    private JsonObject orderOut(JsonObject o) {
        // The reply is built from copies, so callers cannot change the stored order through it.
        JsonObject r = pick(o, "id", "serialId", "userId", "amount", "freight", "discount", "payAmount", "logistics", "createTime",
                "status", "paymentStatus", "deliveryStatus");
        r.addProperty("numberID", str(o, "serialId"));
        r.addProperty("statusName", STATUS.getOrDefault(str(o, "status"), ""));
        r.addProperty("paymentStatusName", PAYMENT.getOrDefault(str(o, "paymentStatus"), ""));
        r.addProperty("deliveryStatusName", DELIVERY.getOrDefault(str(o, "deliveryStatus"), ""));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("productOrderSkus")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject sku = need("skus", "id", str(it, "productSkuId"), "商品规格");
            JsonObject p = need("products", "id", str(sku, "productSpuId"), "商品");
            JsonObject ks = pick(sku, "id", "skuCode", "scPrice", "attrs", "productSpuName");
            ks.addProperty("photo", str(p, "photo"));
            // In an order, productSpuId is an object with id, name and photo. skusOut leaves the
            // field out for that reason.
            ks.add("productSpuId", pick(p, "id", "name", "photo"));
            JsonObject x = pick(it, "amount", "unitPrice");
            x.add("productSku", ks);
            x.add("fittings", p.get("productFittings").deepCopy());
            items.add(x);
        }
        r.add("productOrderSkus", items);
        JsonElement a = o.get("deliveryAddress");
        // deliveryAddress may be a stored id (looked up now) or an address object (used as is).
        JsonObject addr = a != null && a.isJsonPrimitive() ? find("addresses", "id", a.getAsString()) : a != null && a.isJsonObject() ? a.getAsJsonObject() : null;
        r.add("deliveryAddress", addr == null ? JsonNull.INSTANCE : addr.deepCopy());
        JsonObject pay = termOf(str(o, "paymentRule")), del = termOf(str(o, "deliveryRule"));
        r.add("paymentRule", pick(pay, "id", "name", "image", "configs"));
        r.add("deliveryRule", pick(del, "id", "name", "image", "configs", "freight"));
        r.addProperty("paymentRuleName", str(pay, "name"));
        r.addProperty("deliveryRuleName", str(del, "name"));
        JsonObject c = find("coupons", "id", str(o, "coupon"));
        r.add("coupon", c == null ? JsonNull.INSTANCE : pick(c, "id", "couponName", "code", "amount"));
        // The title is sent in both the flat and the nested form, matching the two forms
        // priceOrder reads.
        r.add("invoiceInfo", obj("title", str(o, "invoiceTitle"), "invoiceContent", obj("title", str(o, "invoiceTitle"))));
        return r;
    }

    // ---- chat records (HCMessageService): kept as sent, listed by the fields the caller gives

    private void chatRoutes() {
        on("HCMessageService/persistentMessage", q -> {
            // a message of a consult order that is over (status other than "1") is refused
            JsonObject order = find("consultOrders", "orderNum", q.s("orderNo"));
            if (order != null && !"1".equals(str(order, "status"))) throw fail(1, "咨询已结束");
            // Every param is kept as sent, with an id added and mtimestamp set to now when
            // missing. A message with no matching order is accepted.
            JsonObject m = q.p.deepCopy();
            m.addProperty("id", newId("msg"));
            if (!m.has("mtimestamp")) m.addProperty("mtimestamp", System.currentTimeMillis());
            t("messages").add(m);
            return m;
        }, "persistentMessage");
        on("HCMessageService/queryMessageList", q -> {
            // These keys page or choose the chat. Every other non-blank param must equal the
            // message's field of the same name.
            Set<String> paging = Set.of("pageNo", "pageSize", "timestamp", "mtimestamp", "count", "from", "to");
            List<JsonObject> l = where("messages", m -> q.p.keySet().stream().filter(k -> !paging.contains(k))
                    .allMatch(k -> q.s(k).isEmpty() || q.s(k).equals(str(m, k)))
                    // from/to name the two sides of one chat: its messages go either way
                    && (eqq(q.s("from"), str(m, "from")) && eqq(q.s("to"), str(m, "to"))
                        || eqq(q.s("from"), str(m, "to")) && eqq(q.s("to"), str(m, "from"))));
            // Only messages strictly older than the given time are kept, for loading earlier
            // history. mtimestamp wins over timestamp.
            if (!q.s("mtimestamp").isEmpty() || !q.s("timestamp").isEmpty()) {
                double before = !q.s("mtimestamp").isEmpty() ? q.d("mtimestamp") : q.d("timestamp");
                l.removeIf(m -> num(m, "mtimestamp") >= before);
            }
            l.sort(byNum("mtimestamp").reversed());
            return page(l, q);
        }, "queryMessageList");
        on("HCMessageService/queryUserRosterList", q -> {
            // The account param, when it matches a user, replaces username or userId with that
            // user's hx name.
            String me = q.s("username").isEmpty() ? q.s("userId") : q.s("username");
            JsonObject u = find("users", "account", q.s("account"));
            if (u != null) me = str(u, "hxusername"); // the app names the user by account; chats name its hx user
            // the roster in the order each chat began; each entry with its latest message (the app sorts)
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject m : t("messages")) {
                String other = me.equals(str(m, "from")) ? str(m, "to") : me.equals(str(m, "to")) ? str(m, "from") : null;
                if (other == null) continue;
                JsonObject e = latest.get(other);
                // An older message does not replace a newer one. A later-stored message with the
                // same time does replace it.
                if (e != null && num(e.getAsJsonObject("latestMessage"), "mtimestamp") > num(m, "mtimestamp")) continue;
                JsonObject d = find("doctors", "hxusername", other);
                latest.put(other, obj("userName", other, "nickName", d == null ? other : str(d, "name"),
                        "doctorId", d == null ? "" : str(d, "id"), "latestMessage", m.deepCopy()));
            }
            return new ArrayList<>(latest.values());
        }, "queryUserRosterList");
    }

    // ---------------------------------------------------------------- weather API (GET)

    private void weather(HttpExchange ex, String path) throws IOException {
        Map<String, String> qs = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            raw = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8); // unencoded UTF-8 in the query
            for (String kv : raw.split("&")) {
                // Pairs without '=' or with an empty key are skipped. URLDecoder turns %XX escapes
                // and '+' into text.
                int i = kv.indexOf('=');
                if (i > 0) qs.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        // The city name goes through region(), so 北京市 matches 北京. cityid is used only when no name
        // is given.
        String name = region(qs.getOrDefault("cityname", "")), id = qs.getOrDefault("cityid", "");
        JsonObject city;
        synchronized (this) {
            // Matches the stored city name, also through region(), or its pinyin ignoring case.
            city = t("weather").stream().filter(c -> (!name.isEmpty() && (region(str(c, "city")).equals(name) || str(c, "pinyin").equalsIgnoreCase(name)))
                    || (name.isEmpty() && str(c, "citycode").equals(id))).findFirst().orElse(null);
        }
        JsonObject out = new JsonObject();
        JsonObject ret = new JsonObject();
        // An unknown city gives errNum -1 with an empty retData object.
        if (city == null) {
            out.addProperty("errNum", -1);
            out.addProperty("errMsg", "city not found");
        } else {
            out.addProperty("errNum", 0);
            out.addProperty("errMsg", "success");
            // recentweathers needs today and forecast in the city row, and its history is always
            // empty. Any other path gives the current-day shape, with temp taken from h_tmp.
            if (path.endsWith("/recentweathers")) {
                ret.addProperty("city", str(city, "city"));
                ret.addProperty("cityid", str(city, "citycode"));
                ret.add("today", city.get("today").deepCopy());
                ret.add("forecast", city.get("forecast").deepCopy());
                ret.add("history", new JsonArray());
            } else {
                ret = pick(city, "city", "pinyin", "citycode", "weather", "h_tmp", "l_tmp");
                ret.addProperty("date", new SimpleDateFormat("yy-MM-dd").format(new Date()));
                ret.addProperty("temp", str(city, "h_tmp"));
            }
        }
        out.add("retData", ret);
        if (!quiet) System.out.println("[stub-server] weather " + path + " " + qs + " -> " + out.get("errNum"));
        sendJson(ex, out);
    }

    // ---------------------------------------------------------------- image upload (multipart POST)

    private void upload(HttpExchange ex) throws IOException {
        // Parses multipart/form-data by hand. Each part between two boundary lines that has a
        // filename is stored, and other parts are skipped.
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonArray saved = new JsonArray();
        int b = type.indexOf("boundary=");
        if (b >= 0) {
            // The boundary comes from the Content-Type with quotes removed and anything after a
            // ';' dropped. Parts are separated by "--" plus that boundary.
            byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            for (int at = indexOf(body, delim, 0); at >= 0; ) {
                int next = indexOf(body, delim, at + delim.length);
                if (next < 0) break;
                // The part's headers start after the CRLF that follows the boundary line and end
                // at the first blank line. A part without that blank line before the next boundary
                // is skipped.
                int start = at + delim.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd > 0 && headEnd < next) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    int fn = head.indexOf("filename=\"");
                    if (fn >= 0) {
                        String file = head.substring(fn + 10, head.indexOf('"', fn + 10));
                        // The data stops before the CRLF that precedes the next boundary, never
                        // before its start. The closing "--boundary--" serves as the last next,
                        // after which no further boundary is found and the loop ends.
                        byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                        saved.add(store(file, data));
                    }
                }
                at = next;
            }
        } else if (body.length > 0) {
            saved.add(store("upload.jpg", body));
        }
        // No file gives result 1. Otherwise detail lists the stored files and totalRecordNum their
        // count.
        JsonObject reply = saved.size() == 0 ? envelope(1, "没有收到图片", null, 0) : envelope(0, "Success!", saved, saved.size());
        if (!quiet) System.out.println("[stub-server] upload -> " + saved.size() + " file(s)");
        sendJson(ex, reply);
    }

    private JsonObject store(String file, byte[] data) {
        String name;
        // Only the counter is locked, since files is a concurrent map. Folders are cut off and
        // other characters become '_', so C:\pics\my photo.jpg becomes up1002_my_photo.jpg when
        // the counter gives 1002.
        synchronized (this) { name = "up" + (++seq) + "_" + file.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_"); }
        files.put(name, data);
        return obj("logoFile", "{base}files/" + name, "fileName", name, "size", data.length);
    }

    /**
     * Plain left-to-right search. It gives -1 when there is no match or the needle is longer than
     * what is left.
     */
    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- static files the app GETs

    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private void staticFile(HttpExchange ex, String path) throws IOException {
        // id is the last path segment without a trailing .htm or .html.
        String name = path.substring(path.lastIndexOf('/') + 1), id = name.replaceAll("\\.html?$", "");
        if (path.contains("/static/news/") || path.contains("/static/product/")) {
            JsonObject o;
            synchronized (this) { o = path.contains("/news/") ? find("news", "id", id) : find("products", "id", id); }
            if (o == null) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
            // The page title joins title and name, since news rows have one and product rows the
            // other. The text goes into the HTML without escaping.
            String text = path.contains("/news/") ? str(o, "content") : str(o, "plainDescription");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(o, "title") + str(o, "name") + "</title></head><body><h3>"
                    + str(o, "title") + str(o, "name") + "</h3><p>" + text + "</p></body></html>";
            send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (path.contains("/files/")) {
            byte[] data = files.get(name);
            // A missing .apk still gets a 200 with a short text body, so a download starts. Other
            // missing files get 404, and every file other than an .apk is sent as image/jpeg.
            if (data == null && name.endsWith(".apk")) data = "stand-in apk: no real package".getBytes(StandardCharsets.UTF_8);
            if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", data);
        } else if (path.contains("/img/")) {
            // Each image name is drawn once and cached, so repeated requests get the same bytes.
            send(ex, 200, "image/png", images.computeIfAbsent(name, StubServer::placeholderPng));
        } else {
            send(ex, 404, "text/plain", ("stub server: nothing at " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A plain one-colour square, the colour taken from the name so different images differ. */
    static byte[] placeholderPng(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The hue comes from the low 16 bits of the name's hash, so a given name gets the same
        // colour in every run and different names usually differ.
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
