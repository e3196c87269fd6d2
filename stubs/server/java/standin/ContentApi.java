/*
 * Stand-in for the exit-entry office's backend, used by the tests and by the start command.
 * It is not the real server. This class answers the content calls from the seed data: home init,
 * the CMS column lists, the guide tree and its articles, the booking agreements and the latest
 * app version. It also serves the plain GET pages: /article/<id>.html, /img/<name>.png (a small
 * PNG made in code) and /apk/whcrj_v<version>.apk.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.str;

final class ContentApi {

    private final Store s;
    private final Map<String, byte[]> pngs = new HashMap<>();

    ContentApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StandInServer.Api> r) {
        r.put("cms/apphome/init.do", this::homeInit);
        r.put("cms/appcmscontent/findlist.do", this::columnList);
        r.put("cms/appcmscolumn/queryBsznTitle.do", this::guideTitles);
        r.put("cms/appcmscolumn/queryBsznContent.do", this::guideContent);
        r.put("grbzyy/appgrbzyy/yyxx/getyyxy", this::agreement);
        r.put("appuser/appinfo/appupdate.do", this::version);
    }

    /** A CMS item as the app's list beans read it, with absolute URLs. */
    private JsonObject item(JsonObject seed, String columnId, String columnName) {
        JsonObject o = new JsonObject();
        String id = str(seed, "id");
        o.addProperty("id", id);
        o.addProperty("column_id", columnId);
        o.addProperty("column_name", columnName);
        o.addProperty("title", str(seed, "title"));
        o.addProperty("title_sub", str(seed, "title_sub"));
        String img = str(seed, "img_url");
        if (!img.isEmpty()) o.addProperty("img_url", s.abs(img));   // no img_url hides the picture
        o.addProperty("img_fileid", "");
        o.addProperty("skip_url", seed.has("skip_url") ? s.abs(str(seed, "skip_url")) : s.articleUrl(id));
        o.addProperty("body", str(seed, "body"));
        o.addProperty("view_times", str(seed, "view_times").isEmpty() ? "0" : str(seed, "view_times"));
        o.addProperty("state", "1");
        o.addProperty("pageNum", "");
        o.addProperty("pageSize", "");
        return o;
    }

    private JsonObject itemById(String id) {
        for (Map.Entry<String, JsonObject> c : s.columns.entrySet()) {
            for (JsonElement e : c.getValue().getAsJsonArray("items")) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return item(e.getAsJsonObject(), c.getKey(), str(c.getValue(), "column_name"));
                }
            }
        }
        return null;
    }

    // msg 206
    private JsonObject homeInit(StandInServer.Req r) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"home_sygdt", "home_whfq", "home_lhwh5"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.home.getAsJsonArray(key)) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject column = s.columns.get(str(seed, "column_id"));
                list.add(item(seed, str(seed, "column_id"), column == null ? "" : str(column, "column_name")));
            }
            data.add(key, list);
        }
        for (String key : new String[]{"home_ttzx", "home_shq"}) {
            JsonArray list = new JsonArray();
            for (JsonElement id : s.home.getAsJsonArray(key)) {
                JsonObject o = itemById(id.getAsString());
                if (o != null) list.add(o);
            }
            data.add(key, list);
        }
        JsonObject usermap = new JsonObject();
        usermap.add("data", s.userInfo(s.users.get(r.p("userid")), ""));
        data.add("usermap", usermap);
        Map<String, String> u = s.users.get(r.p("userid"));
        if (u != null && !r.p("pushid").isEmpty()) u.put("pushid", r.p("pushid"));
        return ok("成功", data);
    }

    // msg 225/226/227/228
    private JsonObject columnList(StandInServer.Req r) {
        String columnId = r.p("column_id");
        JsonObject column = s.columns.get(columnId);
        List<JsonObject> rows = new ArrayList<>();
        if (column != null) {
            for (JsonElement e : column.getAsJsonArray("items")) {
                JsonObject o = item(e.getAsJsonObject(), columnId, str(column, "column_name"));
                if (r.p("state").isEmpty() || r.p("state").equals(str(o, "state"))) rows.add(o);
            }
        }
        return ok("成功", StandInServer.page(rows, r, 20));
    }

    // msg 212: the tree without bodies; leaves have no rows
    private JsonObject guideTitles(StandInServer.Req r) {
        String pid = r.p("pid");
        JsonArray tree = titles(s.guideTree);
        if (!pid.isEmpty()) {
            JsonObject node = findGuide(tree, pid);
            tree = node != null && node.has("rows") ? node.getAsJsonArray("rows") : new JsonArray();
        }
        return ok("成功", tree);
    }

    private JsonArray titles(JsonArray nodes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("lmmc", str(n, "lmmc"));
            o.addProperty("lmid", str(n, "lmid"));
            o.addProperty("lmpid", str(n, "lmpid"));
            if (n.has("rows") && n.get("rows").isJsonArray()) o.add("rows", titles(n.getAsJsonArray("rows")));
            out.add(o);
        }
        return out;
    }

    private JsonObject findGuide(JsonArray nodes, String lmid) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (str(n, "lmid").equals(lmid)) return n;
            if (n.has("rows")) {
                JsonObject hit = findGuide(n.getAsJsonArray("rows"), lmid);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    // msg 213
    private JsonObject guideContent(StandInServer.Req r) {
        String body = s.guideBodies.get(r.p("column_id"));
        if (body == null) return fail("-1", "未找到该办证指南");
        JsonObject data = new JsonObject();
        data.addProperty("lmid", r.p("column_id"));
        data.addProperty("body", body);
        return ok("成功", data);
    }

    // msg 224: ids -1, 10, 11, 12, 13; others get the general text (-1)
    private JsonObject agreement(StandInServer.Req r) {
        String id = s.agreements.has(r.p("id")) ? r.p("id") : "-1";
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("content", str(s.agreements, id));
        return ok("成功", data);
    }

    // msg 218
    private JsonObject version(StandInServer.Req r) {
        JsonObject v = new JsonObject();
        v.addProperty("id", "1");
        v.addProperty("app_code", s.appCode);
        v.addProperty("app_version", s.appVersion);
        v.addProperty("app_name", s.appName);
        v.addProperty("app_remark", s.appRemark);
        v.addProperty("force_update", s.forceUpdate);
        v.addProperty("update_url", URLEncoder.encode(apkUrl(), StandardCharsets.UTF_8));
        v.addProperty("bazaarname", "office");
        v.addProperty("devicetype", "1");
        v.addProperty("enable", "1");
        return ok("成功", v);
    }

    private String apkUrl() {
        return s.baseUrl + "apk/whcrj_v" + s.appVersion + ".apk";
    }

    // ---- plain GET pages ----

    /** Serves a page if the path is one of ours; false for an unknown path. */
    boolean page(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/article/") && path.endsWith(".html")) {
            String id = path.substring("/article/".length(), path.length() - ".html".length());
            JsonObject a;
            synchronized (s) {
                a = s.articles.get(id);
            }
            if (a == null) return false;
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<title>" + esc(str(a, "title")) + "</title></head><body>"
                    + "<h2>" + esc(str(a, "title")) + "</h2>"
                    + (str(a, "title_sub").isEmpty() ? "" : "<p><i>" + esc(str(a, "title_sub")) + "</i></p>")
                    + str(a, "body") + "</body></html>";
            StandInServer.sendBytes(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (path.startsWith("/img/") && path.matches("/img/[A-Za-z0-9_-]+\\.png")) {
            String name = path.substring(5, path.length() - 4);
            byte[] png;
            synchronized (pngs) {
                png = pngs.computeIfAbsent(name, ContentApi::png);
            }
            StandInServer.sendBytes(ex, 200, "image/png", png);
            return true;
        }
        if (path.startsWith("/apk/")) {
            String name;
            synchronized (s) {
                name = "/apk/whcrj_v" + s.appVersion + ".apk";
            }
            if (!path.equals(name)) return false;
            byte[] apk = ("PK\u0003\u0004 stand-in package " + name.substring(5) + " (not a real APK)\n")
                    .getBytes(StandardCharsets.ISO_8859_1);
            StandInServer.sendBytes(ex, 200, "application/vnd.android.package-archive", apk);
            return true;
        }
        return false;
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 120x80 PNG with a colour band chosen from the name (RGB, no filter, zlib data). */
    static byte[] png(String name) {
        int w = 120, h = 80, hash = name.hashCode();
        int r0 = 80 + (hash & 0x7f), g0 = 80 + ((hash >> 8) & 0x7f), b0 = 80 + ((hash >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean band = y > h / 3 && y < 2 * h / 3;
                raw.write(band ? 255 - r0 / 2 : r0);
                raw.write(band ? 255 - g0 / 2 : g0);
                raw.write(band ? 255 - b0 / 2 : b0);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
