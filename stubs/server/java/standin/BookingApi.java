/*
 * Stand-in for the exit-entry office's backend, used by the tests and by the start command.
 * It is not the real server. This class answers the office and booking calls: the office list
 * and search (with distances), working days, offices open on a date, time slots with their free
 * places, submitting a booking (one open booking per user), the user's bookings and cancelling.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

final class BookingApi {

    static final String[] WEEKDAYS = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[] STATION_FIELDS = {"id", "pid", "fjname", "fjdz", "fjphone", "bgxx", "dzjd", "dzwd", "fjlx", "img_url"};
    static final String[] ORDER_FIELDS = {"row_id", "yyfjid", "sqztmsg", "sqzt", "sqid", "timestr", "xm", "sfzhm", "yyrq",
            "bzxz", "qzdz", "qzfs", "wlamqzzl", "wlamqzyxqdw", "wlamqzyxq", "wlamqzyxcs", "twtxzqzzl", "twtxzqzyxcs",
            "wlxgqzzl", "wlxgqzyxqdw", "wlxgqzyxq", "wlxgqzyxcs", "yzm", "wlgatxzbzlb", "pthzbzlb", "twtxzbzlb", "blyw",
            "dzjd", "dzwd", "tjsj"};

    private final Store s;

    BookingApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StandInServer.Api> r) {
        r.put("grbzyy/qmyyfjxx/bzwdlist.do", this::stations);
        r.put("grbzyy/qmyyyysb/getCxkyygzr.do", this::days);
        r.put("grbzyy/qmyyyysb/getYysByDate.do", this::places);
        r.put("grbzyy/qmyyyysb/getYysByFjAndDate.do", this::times);
        r.put("grbzyy/appgrbzyy/yyxx/save", this::submit);
        r.put("grbzyy/appgrbzyy/yyxx/list", this::list);
        r.put("grbzyy/appgrbzyy/yyxx/cancel", this::cancel);
    }

    private static LocalDate date(String text) {
        if (text.length() < 10) return null;
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static String dayText(LocalDate d) {
        return d + " " + WEEKDAYS[d.getDayOfWeek().getValue() - 1];
    }

    /** Metres between two points (haversine). */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // msg 216: filters pid (district or city), fjlx, fjdz (address or name); islwzj=1 sorts nearest first
    private JsonObject stations(StandInServer.Req r) {
        String pid = r.p("pid"), fjlx = r.p("fjlx"), text = r.p("fjdz");
        Double lng = null, lat = null;
        if (r.p("islwzj").equals("1")) {
            try {
                lng = Double.parseDouble(r.p("my_lng"));
                lat = Double.parseDouble(r.p("my_lat"));
            } catch (NumberFormatException e) {
                lng = lat = null;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map<String, String> o : s.offices) {
            // pid is a district's zipcode, or a city's (e.g. 420100) that takes in all its districts
            if (!pid.isEmpty() && !pid.equals(o.get("pid")) && !pid.equals(o.get("pid").substring(0, 4) + "00")) continue;
            if (!fjlx.isEmpty() && !fjlx.equals(o.get("fjlx"))) continue;
            if (!text.isEmpty() && !o.get("fjdz").contains(text) && !o.get("fjname").contains(text)) continue;
            JsonObject j = new JsonObject();
            for (String f : STATION_FIELDS) j.addProperty(f, o.getOrDefault(f, ""));
            j.addProperty("img_url", s.abs(o.getOrDefault("img_url", "")));
            double d = lng == null ? 0.0
                    : distance(lng, lat, Double.parseDouble(o.get("dzjd")), Double.parseDouble(o.get("dzwd")));
            j.addProperty("my_distance", String.format(java.util.Locale.ROOT, "%.1f", d));
            rows.add(j);
        }
        if (lng != null) rows.sort(Comparator.comparingDouble(j -> Double.parseDouble(j.get("my_distance").getAsString())));
        return ok("成功", StandInServer.page(rows, r, 999));
    }

    // msg 207: the next dayNum working days from today (Monday to Friday), only days the office
    // opens when fjid is given
    private JsonObject days(StandInServer.Req r) {
        int dayNum = r.num("dayNum", 7);
        String fjid = r.p("fjid");
        Map<String, String> office = fjid.isEmpty() ? null : s.office(fjid);
        JsonArray list = new JsonArray();
        LocalDate d = LocalDate.now();
        for (int i = 0; i < 60 && list.size() < dayNum; i++, d = d.plusDays(1)) {
            boolean ok = fjid.isEmpty() ? d.getDayOfWeek().getValue() <= DayOfWeek.FRIDAY.getValue() : s.opens(office, d);
            if (!ok) continue;
            JsonObject o = new JsonObject();
            o.addProperty("yysj", dayText(d));
            list.add(o);
        }
        return ok("成功", list);
    }

    // msg 208: bookable offices open on the date
    private JsonObject places(StandInServer.Req r) {
        LocalDate d = date(r.p("yysj"));
        if (d == null) return fail("-1", "日期格式错误");
        JsonArray list = new JsonArray();
        for (Map<String, String> o : s.offices) {
            if (!s.opens(o, d)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("fjid", o.get("id"));
            j.addProperty("fjname", o.get("fjname"));
            j.addProperty("yysj", dayText(d));
            list.add(j);
        }
        return ok("成功", list);
    }

    // msg 209
    private JsonObject times(StandInServer.Req r) {
        LocalDate d = date(r.p("yysj"));
        if (d == null) return fail("-1", "日期格式错误");
        Map<String, String> office = s.office(r.p("fjid"));
        if (office == null) return fail("-1", "服务网点不存在");
        JsonArray list = new JsonArray();
        if (s.opens(office, d)) {
            for (Store.Slot slot : s.slotsFor(office.get("id"), d)) {
                JsonObject j = new JsonObject();
                j.addProperty("id", slot.id);
                j.addProperty("fjid", slot.fjid);
                j.addProperty("yysj", slot.date);
                j.addProperty("timestr", slot.timestr);
                j.addProperty("yyh", slot.yyh);
                list.add(j);
            }
        }
        return ok("成功", list);
    }

    static String kind(String code) {
        switch (code) {
            case "11": return "首次申领";
            case "W4": return "补发";
            case "W3": return "换发";
            case "13": return "失效重新申领";
            default: return code;
        }
    }

    /** The business summary shown as blyw. */
    static String summary(StandInServer.Req r) {
        List<String> parts = new ArrayList<>();
        if (!r.p("pthzbzlb").isEmpty()) parts.add("普通护照（" + kind(r.p("pthzbzlb")) + "）");
        if (!r.p("wlgatxzbzlb").isEmpty()) parts.add("往来港澳通行证（" + kind(r.p("wlgatxzbzlb")) + "）");
        if (!r.p("wlxgqzzl").isEmpty()) parts.add("香港签注");
        if (!r.p("wlamqzzl").isEmpty()) parts.add("澳门签注");
        if (!r.p("twtxzbzlb").isEmpty()) parts.add("往来台湾通行证（" + kind(r.p("twtxzbzlb")) + "）");
        if (!r.p("twtxzqzzl").isEmpty()) parts.add("赴台签注");
        return parts.isEmpty() ? "出入境证件办理" : String.join("、", parts);
    }

    // msg 210
    private JsonObject submit(StandInServer.Req r) {
        String yhid = r.p("yhid");
        if (s.users.get(yhid) == null) return fail("-1", "用户不存在，请重新登录");
        for (Map<String, String> b : s.bookings) {
            if (b.get("yhid").equals(yhid) && (b.get("sqzt").equals("-1") || b.get("sqzt").equals("3"))) {
                return fail("2", "您已有一个未办理的预约（预约号 " + b.get("sqid") + "），请先取消后再预约");
            }
        }
        if (r.p("sfzhm").isEmpty()) return fail("-1", "请填写身份证号码");
        if ((r.p("zwx") + r.p("zwm")).isEmpty()) return fail("-1", "请填写姓名");
        if (r.p("yysbid").isEmpty()) return fail("-1", "请选择预约时段");
        Store.Slot slot = s.slot(r.p("yysbid"));
        LocalDate d = date(r.p("yyrq"));
        if (slot == null || d == null || !slot.date.equals(d.toString())
                || (!r.p("yyfjid").isEmpty() && !slot.fjid.equals(r.p("yyfjid")))) {
            return fail("-1", "预约时段信息有误，请重新选择");
        }
        Map<String, String> office = s.office(slot.fjid);
        if (!s.opens(office, d)) return fail("-1", "该网点当天不办理预约");
        if (slot.yyh <= 0) return fail("-1", "该时段已约满，请选择其他时段");
        if (r.p("qzfs").equals("2") && (r.p("yjsjr").isEmpty() || r.p("yjlxdh").isEmpty() || r.p("yjdz").isEmpty())) {
            return fail("-1", "请填写完整的邮寄信息");
        }
        slot.yyh--;

        Map<String, String> b = new LinkedHashMap<>(r.form());
        String today = LocalDate.now().toString().replace("-", "");
        b.put("row_id", s.nextRowId());
        b.put("sqid", "YY" + today + s.digits(6));
        b.put("yzm", s.digits(6));
        b.put("sqzt", "-1");
        b.put("sqztmsg", "申请中");
        b.put("xm", r.p("zwx") + r.p("zwm"));
        b.put("sfzhm", r.p("sfzhm"));
        b.put("yyrq", slot.date);
        b.put("timestr", slot.timestr);
        b.put("tjsj", Store.now());
        b.put("blyw", summary(r));
        b.put("qzdz", office.get("fjdz"));
        b.put("qzfs", r.p("qzfs").equals("2") ? "2" : "1");
        b.put("bzxz", s.bookingNotice.replace("{fjname}", office.get("fjname")));
        b.put("dzjd", office.get("dzjd"));
        b.put("dzwd", office.get("dzwd"));
        b.put("yyfjid", slot.fjid);
        b.put("yysbid", slot.id);
        b.put("yhid", yhid);
        s.bookings.add(b);

        String text = "预约成功！预约号：" + b.get("sqid") + "，验证码：" + b.get("yzm") + "。请于" + slot.date + " "
                + slot.timestr + "携带本人身份证到" + office.get("fjname") + "（" + office.get("fjdz") + "）办理。";
        s.addMessage(yhid, "预约成功", text);
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "预约成功");
        o.addProperty("data", text);
        return o;
    }

    private static JsonObject orderInfo(Map<String, String> b) {
        JsonObject o = new JsonObject();
        for (String f : ORDER_FIELDS) o.addProperty(f, b.getOrDefault(f, ""));
        return o;
    }

    // msg 211: newest first
    private JsonObject list(StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = s.bookings.size() - 1; i >= 0; i--) {
            if (s.bookings.get(i).get("yhid").equals(r.p("yhid"))) rows.add(orderInfo(s.bookings.get(i)));
        }
        return ok("成功", StandInServer.page(rows, r, 20));
    }

    // msg 217: sqid + sfzhm + yzm; closes the booking and gives the place back
    private JsonObject cancel(StandInServer.Req r) {
        for (Map<String, String> b : s.bookings) {
            if (!b.get("sqid").equals(r.p("sqid"))) continue;
            if (!b.get("sfzhm").equalsIgnoreCase(r.p("sfzhm")) || !b.get("yzm").equals(r.p("yzm"))) {
                return fail("-1", "身份证号码或验证码不符");
            }
            if (!b.get("sqzt").equals("-1") && !b.get("sqzt").equals("3")) return fail("-1", "该预约当前状态不能取消");
            // "2" is the closed state the app shows (grey, not cancellable); the text tells why
            b.put("sqzt", "2");
            b.put("sqztmsg", "已取消");
            b.put("qxsj", Store.now());
            Store.Slot slot = s.slot(b.get("yysbid"));
            if (slot != null) slot.yyh++;
            return ok("预约已取消");
        }
        return fail("-1", "预约不存在");
    }
}
