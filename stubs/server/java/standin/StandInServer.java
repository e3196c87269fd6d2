/*
 * Stand-in for the exit-entry office's backend, used by the tests and by the start command.
 * It is not the real server. This class is the HTTP frame: it binds 127.0.0.1, collapses the
 * app's doubled slashes, reads form / multipart / JSON / query parameters, checks api_token and
 * sessionid, dispatches to the endpoint classes and writes the JSON replies. It also serves the
 * plain GETs (uploaded files, generated images, article pages, the APK) and has the methods the
 * tests use to read the state.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {

    static final String HOST = "127.0.0.1";
    static final String API_SECRET = "YOUR_API_SECRET";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: gets the parsed request, returns the reply object. */
    interface Api {
        JsonObject handle(Req r);
    }

    /** A parsed API request: all parameters as strings, plus the file parts of a multipart body. */
    static final class Req {
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Store.Upload> files = new ArrayList<>();
        Store.Session session;

        Req(String path) {
            this.path = path;
        }

        /** The trimmed value, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name, int def) {
            try {
                int n = Integer.parseInt(p(name));
                return n > 0 ? n : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The parameters the app filled in, without the common ones. */
        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>(params);
            m.remove("api_token");
            m.remove("sessionid");
            return m;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final ContentApi content;
    private final Map<String, Api> routes = new HashMap<>();

    private StandInServer(int port) throws IOException {
        store = new Store(Store.seedDir());
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        store.baseUrl = "http://" + HOST + ":" + http.getAddress().getPort() + "/";
        content = new ContentApi(store);
        content.register(routes);
        new AccountApi(store).register(routes);
        new BookingApi(store).register(routes);
        new ForeignerApi(store).register(routes);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- the API for tests and the start command ----

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/"; the app's API base is baseUrl() + "api/". */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        StandInServer server = start(port);
        System.out.println("[standin] stand-in office backend at " + server.baseUrl()
                + " (seed " + Store.seedDir().toAbsolutePath().normalize() + ")");
    }

    /** A valid api_token for the current time, as the app makes it. */
    public static String apiToken() {
        String t = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        return "android:" + t + ":" + hmac("android" + t);
    }

    /** The last verification code sent to an account (msg 202), or null. */
    public String codeFor(String account) {
        synchronized (store) {
            return store.codes.get(account);
        }
    }

    /** One user by account (a copy), or null. */
    public Map<String, String> userByAccount(String account) {
        synchronized (store) {
            Map<String, String> u = store.userByAccount(account);
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    public boolean sessionActive(String sessionid) {
        synchronized (store) {
            Store.Session s = store.sessions.get(sessionid);
            return s != null && s.active;
        }
    }

    /** All bookings in the order made (copies: OrderInfo fields, the submitted form, yhid). */
    public List<Map<String, String>> bookings() {
        synchronized (store) {
            return copies(store.bookings);
        }
    }

    /** Free places left in a slot, e.g. ("42011", "2024-05-06", "09:00-10:00"); -1 if no such slot. */
    public int slotCount(String fjid, String date, String timestr) {
        synchronized (store) {
            for (Store.Slot s : store.slotsFor(fjid, java.time.LocalDate.parse(date.substring(0, 10)))) {
                if (s.timestr.equals(timestr)) return s.yyh;
            }
            return -1;
        }
    }

    public List<Map<String, String>> feedback() {
        synchronized (store) {
            return copies(store.feedback);
        }
    }

    public List<Store.Upload> files() {
        synchronized (store) {
            return new ArrayList<>(store.files.values());
        }
    }

    public Store.Upload file(String key) {
        synchronized (store) {
            return store.files.get(key);
        }
    }

    public List<Map<String, String>> foreignerApplications() {
        synchronized (store) {
            return copies(store.foreignerApps);
        }
    }

    /** Sends a user a message, as the office does (the app only reads them, msg 214). */
    public void addMessage(String userid, String title, String text) {
        synchronized (store) {
            store.addMessage(userid, title, text);
        }
    }

    /** Sets the latest app version that msg 218 reports (the app prompts when appCode > 32). */
    public void setLatestVersion(int appCode, String appVersion, boolean forceUpdate) {
        synchronized (store) {
            store.appCode = appCode;
            store.appVersion = appVersion;
            store.forceUpdate = forceUpdate ? "1" : "0";
        }
    }

    private static List<Map<String, String>> copies(Iterable<Map<String, String>> rows) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : rows) list.add(new LinkedHashMap<>(m));
        return list;
    }

    // ---- replies ----

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", msg);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject ok(String msg) {
        return ok(msg, null);
    }

    /** A failure carries no data, so that every result class parses it. */
    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {total, list} for one page of rows; pageNum starts at 1. */
    static JsonObject page(List<? extends JsonElement> rows, Req r, int defaultSize) {
        int size = r.num("pageSize", defaultSize);
        int from = (r.num("pageNum", 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < rows.size() && i < from + (long) size; i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.add("list", list);
        return o;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5).replaceAll("/+$", ""));
            } else if (!content.page(ex, path)) {
                send(ex, 404, fail("-1", "not found: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, fail("-1", "服务器错误：" + e));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        if (path.equals("file/download.do")) {   // plain GET from image loaders: no token
            Req r = new Req(path);
            parseForm(ex.getRequestURI().getRawQuery(), r);
            Store.Upload u;
            synchronized (store) {
                u = store.files.get(r.p("key"));
            }
            if (u == null) {
                send(ex, 404, fail("-1", "文件不存在"));
            } else {
                sendBytes(ex, 200, imageType(u), u.bytes);
            }
            return;
        }
        Api api = routes.get(path);
        if (api == null) {
            send(ex, 404, fail("-1", "接口不存在：" + path));
            return;
        }
        Req r = parse(ex, path);
        String bad = tokenProblem(r.params.get("api_token"));
        JsonObject reply = null;
        if (bad != null) {
            reply = fail("-1", bad);
        } else {
            synchronized (store) {
                String sid = r.p("sessionid");
                if (!sid.isEmpty()) {
                    Store.Session s = store.sessions.get(sid);
                    if (s == null || !s.active) {
                        reply = fail("-9999", s != null && "superseded".equals(s.endedBy)
                                ? "您的账号已在其他设备登录，请重新登录" : "登录已失效，请重新登录");
                    }
                    r.session = s;
                }
                if (reply == null) reply = api.handle(r);
            }
        }
        send(ex, 200, reply);
    }

    static String imageType(Store.Upload u) {
        String name = u.fileName == null ? "" : u.fileName.toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".bmp")) return "image/bmp";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (u.contentType != null && u.contentType.startsWith("image/")) return u.contentType;
        return "image/jpeg";
    }

    static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        sendBytes(ex, status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- parsing ----

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            if (lower.contains("json") || text.trim().startsWith("{")) {
                parseJson(text, r);
            } else {
                parseForm(text, r);
            }
        }
        return r;
    }

    private static void parseForm(String text, Req r) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseJson(String text, Req r) {
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException bad) {
            return;
        }
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            r.params.put(f.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd + 4 <= end) {
                String name = null, fileName = null, partType = null;
                for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon < 0) continue;
                    String h = line.substring(0, colon).trim();
                    String v = line.substring(colon + 1).trim();
                    if (h.equalsIgnoreCase("Content-Disposition")) {
                        Matcher m = PART_NAME.matcher(v.substring(v.indexOf(';') < 0 ? 0 : v.indexOf(';')));
                        if (m.find()) name = m.group(1);
                        Matcher f = PART_FILE.matcher(v);
                        if (f.find()) fileName = f.group(1);
                    } else if (h.equalsIgnoreCase("Content-Type")) {
                        partType = v;
                    }
                }
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
                if (fileName != null) {
                    if (content.length > 0 || !fileName.isEmpty()) {
                        Store.Upload u = new Store.Upload();
                        u.fileName = fileName;
                        u.contentType = partType;
                        u.bytes = content;
                        r.files.add(u);
                    }
                } else if (name != null) {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- api_token ----

    static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(API_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the token is good; else the message. The time is checked for form only (no window). */
    static String tokenProblem(String token) {
        if (token == null || token.isBlank()) return "缺少api_token";
        String[] p = token.trim().split(":");
        if (p.length != 3 || !p[0].equals("android") || !p[1].matches("\\d{14}")) return "api_token格式错误";
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setLenient(false);
        try {
            f.parse(p[1]);
        } catch (ParseException e) {
            return "api_token时间格式错误";
        }
        return hmac("android" + p[1]).equals(p[2]) ? null : "api_token校验失败";
    }
}
