/*
 * Stand-in for the exit-entry office's backend, used by the tests and by the start command.
 * It is not the real server. This class holds all of its state: the seed content read from the
 * JSON files in the seed folder (and the app's nationality list), and what the app's calls add
 * (users, sessions, codes, files, bookings, slot counts, messages, feedback, foreigner
 * applications). One lock guards it all: StandInServer runs every call inside synchronized (store).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {

    /** A login session: one per (user, device). A later login from another device ends it. */
    public static final class Session {
        public final String id, userid, deviceid;
        public boolean active = true;
        /** Why it ended: "superseded" (login elsewhere) or "logout"; null while active. */
        public String endedBy;

        Session(String id, String userid, String deviceid) {
            this.id = id;
            this.userid = userid;
            this.deviceid = deviceid;
        }
    }

    /** An uploaded file, kept by key and served by GET api/file/download.do?key=. */
    public static final class Upload {
        public String key, fileName, contentType, userid, imagetype;
        public byte[] bytes;
    }

    /** One time slot of one office on one day; yyh is the number of free places. */
    public static final class Slot {
        public final String id, fjid, date, timestr;
        public int yyh;

        Slot(String id, String fjid, String date, String timestr, int yyh) {
            this.id = id;
            this.fjid = fjid;
            this.date = date;
            this.timestr = timestr;
            this.yyh = yyh;
        }
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final SecureRandom random = new SecureRandom();
    String baseUrl = "";

    // seed content
    final JsonObject home;
    final Map<String, JsonObject> columns = new LinkedHashMap<>();   // column_id -> {column_name, items}
    final Map<String, JsonObject> articles = new HashMap<>();        // item id -> item (title, title_sub, body)
    final JsonArray guideTree;
    final Map<String, String> guideBodies = new HashMap<>();
    final JsonObject agreements;
    final List<Map<String, String>> offices = new ArrayList<>();
    final Map<String, Set<Integer>> officeDays = new HashMap<>();   // office id -> ISO days of week open
    final JsonArray slotTemplate;
    final String bookingNotice;
    final JsonArray units;
    final Map<String, String> nations = new HashMap<>();   // nationality code -> name, from the app's own list

    // latest app version
    int appCode;
    String appVersion, appName, appRemark, forceUpdate;

    // state
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();   // userid -> user
    final Map<String, String> codes = new HashMap<>();                      // account -> last code
    final Map<String, String> resetTokens = new HashMap<>();                // account -> yzmbm
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    final Map<String, Slot> slots = new LinkedHashMap<>();
    final List<Map<String, String>> bookings = new ArrayList<>();
    final List<Map<String, String>> messages = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();
    final List<Map<String, String>> foreignerApps = new ArrayList<>();
    private int nextUser = 10001, nextRow = 1, nextMessage = 1, nextFeedback = 1, nextApp = 1;

    Store(Path seedDir) {
        if (!Files.isDirectory(seedDir)) {
            throw new IllegalStateException("stand-in seed folder not found: " + seedDir.toAbsolutePath()
                    + " (set -Dstandin.seed=<folder>)");
        }
        JsonObject version = read(seedDir, "version.json").getAsJsonObject();
        appCode = version.get("app_code").getAsInt();
        appVersion = str(version, "app_version");
        appName = str(version, "app_name");
        appRemark = str(version, "app_remark");
        forceUpdate = str(version, "force_update");

        for (JsonElement e : read(seedDir, "cms.json").getAsJsonObject().getAsJsonArray("columns")) {
            JsonObject column = e.getAsJsonObject();
            columns.put(str(column, "column_id"), column);
            for (JsonElement item : column.getAsJsonArray("items")) {
                articles.put(str(item.getAsJsonObject(), "id"), item.getAsJsonObject());
            }
        }
        home = read(seedDir, "home.json").getAsJsonObject();
        for (String key : new String[]{"home_sygdt", "home_whfq", "home_lhwh5"}) {
            for (JsonElement item : home.getAsJsonArray(key)) {
                articles.put(str(item.getAsJsonObject(), "id"), item.getAsJsonObject());
            }
        }

        guideTree = read(seedDir, "guide.json").getAsJsonObject().getAsJsonArray("tree");
        collectGuideBodies(guideTree);
        agreements = read(seedDir, "agreements.json").getAsJsonObject();

        JsonObject stations = read(seedDir, "stations.json").getAsJsonObject();
        slotTemplate = stations.getAsJsonArray("slot_template");
        bookingNotice = str(stations, "notice");
        for (JsonElement e : stations.getAsJsonArray("offices")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> office = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                if (f.getValue().isJsonPrimitive()) office.put(f.getKey(), f.getValue().getAsString());
            }
            Set<Integer> days = new LinkedHashSet<>();
            for (JsonElement d : o.getAsJsonArray("workdays")) days.add(d.getAsInt());
            offices.add(office);
            officeDays.put(office.get("id"), days);
        }
        units = read(seedDir, "units.json").getAsJsonObject().getAsJsonArray("units");
        for (JsonElement e : read(seedDir.resolve("../../../src/main/assets"), "nationality_cn.json").getAsJsonArray()) {
            nations.put(str(e.getAsJsonObject(), "fact_value"), str(e.getAsJsonObject(), "display_name"));
        }
    }

    private static JsonElement read(Path dir, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed file " + dir.resolve(name), e);
        }
    }

    static Path seedDir() {
        return Paths.get(System.getProperty("standin.seed", "stubs/server/seed"));
    }

    private void collectGuideBodies(JsonArray nodes) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.has("body")) guideBodies.put(str(node, "lmid"), str(node, "body"));
            if (node.has("rows") && node.get("rows").isJsonArray()) collectGuideBodies(node.getAsJsonArray("rows"));
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A seed URL made absolute: relative ones are served by this server. */
    String abs(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) return url;
        return baseUrl + (url.startsWith("/") ? url.substring(1) : url);
    }

    String articleUrl(String id) {
        return baseUrl + "article/" + id + ".html";
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- users and sessions ----

    Map<String, String> userByAccount(String account) {
        for (Map<String, String> u : users.values()) {
            if (u.get("account").equalsIgnoreCase(account)) return u;
        }
        return null;
    }

    Map<String, String> addUser(String account, String password, String type, String accountType,
                                String deviceid) {
        Map<String, String> u = new LinkedHashMap<>();
        String userid = String.valueOf(nextUser++);
        u.put("userid", userid);
        u.put("account", account);
        u.put("password", password.toUpperCase());
        u.put("type", type);
        u.put("account_type", accountType);
        u.put("username", "");
        u.put("sex", "");
        u.put("age", "");
        u.put("user_img", "");
        u.put("user_img_key", "");
        u.put("address", "");
        u.put("nationality", "");
        u.put("nationality_num", "");
        u.put("deviceid", deviceid);
        u.put("pushid", "");
        u.put("createdate", now());
        users.put(userid, u);
        addMessage(userid, "欢迎注册", "欢迎使用出入境办事服务！您可以在线预约办理出入境证件、查询办证指南和服务网点。");
        return u;
    }

    /** The UserInfo object the app stores (no password). */
    JsonObject userInfo(Map<String, String> u, String sessionid) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"account", "address", "age", "nationality", "nationality_num", "sex",
                "user_img", "userid", "username"}) {
            o.addProperty(f, u == null ? "" : u.getOrDefault(f, ""));
        }
        o.addProperty("sessionid", sessionid == null ? "" : sessionid);
        o.addProperty("yzmbm", "");
        return o;
    }

    /** Login: reuse the session of this (user, device); end the user's sessions on other devices. */
    Session login(String userid, String deviceid) {
        Session kept = null;
        for (Session s : sessions.values()) {
            if (!s.active || !s.userid.equals(userid)) continue;
            if (s.deviceid.equals(deviceid) && kept == null) {
                kept = s;
            } else {
                s.active = false;
                s.endedBy = "superseded";
            }
        }
        if (kept != null) return kept;
        Session s = new Session(hex(16), userid, deviceid);
        sessions.put(s.id, s);
        return s;
    }

    void endSession(Session s) {
        if (s != null && s.active) {
            s.active = false;
            s.endedBy = "logout";
        }
    }

    void addMessage(String userid, String title, String text) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(nextMessage++));
        m.put("receiver", userid);
        m.put("title", title);
        m.put("message", text);
        m.put("createdate", now());
        messages.add(m);
    }

    Upload addUpload(Upload u) {
        u.key = hex(12);
        files.put(u.key, u);
        return u;
    }

    String nextRowId() {
        return String.valueOf(nextRow++);
    }

    Map<String, String> addFeedback(Map<String, String> f) {
        f.put("id", String.valueOf(nextFeedback++));
        f.put("createdate", now());
        feedback.add(f);
        return f;
    }

    Map<String, String> addForeignerApp(Map<String, String> a) {
        a.put("id", String.valueOf(nextApp++));
        a.put("state", "1");
        a.put("createdate", now());
        foreignerApps.add(a);
        return a;
    }

    // ---- offices and slots ----

    Map<String, String> office(String id) {
        for (Map<String, String> o : offices) {
            if (o.get("id").equals(id)) return o;
        }
        return null;
    }

    /** Whether an office takes bookings on that date (fjlx "1", a weekday it works). */
    boolean opens(Map<String, String> office, LocalDate date) {
        int dow = date.getDayOfWeek().getValue();
        return office != null && "1".equals(office.get("fjlx")) && dow <= 5
                && officeDays.getOrDefault(office.get("id"), Set.of()).contains(dow)
                && !date.isBefore(LocalDate.now());
    }

    /** The slots of an office on a date, made from the template the first time they are asked for. */
    List<Slot> slotsFor(String fjid, LocalDate date) {
        List<Slot> list = new ArrayList<>();
        String day = date.toString();
        for (int i = 0; i < slotTemplate.size(); i++) {
            String id = fjid + "-" + day.replace("-", "") + "-" + (i + 1);
            Slot s = slots.get(id);
            if (s == null) {
                JsonObject t = slotTemplate.get(i).getAsJsonObject();
                s = new Slot(id, fjid, day, str(t, "timestr"), t.get("yyh").getAsInt());
                slots.put(id, s);
            }
            list.add(s);
        }
        return list;
    }

    /** A slot by its id, made from the template if its office and day are valid. */
    Slot slot(String id) {
        Slot s = slots.get(id);
        if (s != null) return s;
        String[] p = id.split("-");
        if (p.length != 3 || office(p[0]) == null || p[1].length() != 8) return null;
        try {
            LocalDate date = LocalDate.parse(p[1].substring(0, 4) + "-" + p[1].substring(4, 6) + "-" + p[1].substring(6));
            slotsFor(p[0], date);
        } catch (RuntimeException e) {
            return null;
        }
        return slots.get(id);
    }
}
