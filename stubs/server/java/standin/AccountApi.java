/*
 * Stand-in for the exit-entry office's backend, used by the tests and by the start command.
 * It is not the real server. This class answers the account calls: verification codes (printed
 * to the log as "[sms] <account> code <code>"), registration, login and sessions, push id,
 * logout, forgotten and changed passwords, the profile, the generic upload, feedback and the
 * user's messages.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

final class AccountApi {

    static final Pattern PHONE = Pattern.compile("1\\d{10}");
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final Pattern MD5 = Pattern.compile("[0-9A-Fa-f]{32}");

    private final Store s;

    AccountApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StandInServer.Api> r) {
        r.put("appuser/sendyzm.do", this::sendCode);
        r.put("appuser/appuser/register.do", this::register);
        r.put("appuser/login", this::login);
        r.put("cms/apphome/udp.do", this::pushId);
        r.put("appuser/logout", this::logout);
        r.put("appuser/appuser/forgetToYzm.do", this::checkCode);
        r.put("appuser/appuser/forgetToPassword.do", this::resetPassword);
        r.put("appuser/appuser/upps.do", this::changePassword);
        r.put("appuser/appuser/update.do", this::updateProfile);
        r.put("file/upload", this::upload);
        r.put("appuser/appuserfeedback/add.do", this::feedback);
        r.put("jms/appjms/findMsgList.do", this::messages);
    }

    // msg 202: {phone} for registration, {type:"1", phone} for a forgotten password
    private JsonObject sendCode(StandInServer.Req r) {
        String account = r.p("phone");
        if (!PHONE.matcher(account).matches() && !EMAIL.matcher(account).matches()) {
            return fail("-1", "请输入正确的手机号或邮箱");
        }
        boolean known = s.userByAccount(account) != null;
        if (r.p("type").equals("1") && !known) return fail("-1", "该账号未注册");
        if (!r.p("type").equals("1") && known) return fail("-1", "该账号已注册");
        String code = s.digits(6);
        s.codes.put(account, code);
        System.out.println("[sms] " + account + " code " + code);
        return ok(account.contains("@") ? "验证码已发送至邮箱" : "验证码已发送");
    }

    // msg 201
    private JsonObject register(StandInServer.Req r) {
        String account = r.p("account");
        String accountType = r.p("account_type").isEmpty() ? (account.contains("@") ? "2" : "1") : r.p("account_type");
        boolean email = accountType.equals("2");
        if (email ? !EMAIL.matcher(account).matches() : !PHONE.matcher(account).matches()) {
            return fail("-1", email ? "请输入正确的邮箱" : "请输入正确的手机号");
        }
        if (!MD5.matcher(r.p("password")).matches()) return fail("-1", "密码格式错误");
        if (s.userByAccount(account) != null) return fail("-1", "该账号已注册");
        if (!email) {
            String code = s.codes.get(account);
            if (r.p("identifying_code").isEmpty()) return fail("-1", "请输入验证码");
            if (code == null || !code.equals(r.p("identifying_code"))) return fail("-1", "验证码错误");
            s.codes.remove(account);
        }
        String type = r.p("type").equals("2") ? "2" : "1";
        s.addUser(account, r.p("password"), type, accountType, r.p("deviceid"));
        return ok(email ? "注册成功，请使用邮箱账号和密码登录" : "注册成功");
    }

    // msg 203
    private JsonObject login(StandInServer.Req r) {
        Map<String, String> u = s.userByAccount(r.p("account"));
        if (r.p("account").isEmpty() || u == null) return fail("-1", "账号不存在");
        if (!u.get("password").equalsIgnoreCase(r.p("password"))) return fail("-1", "密码错误");
        Store.Session session = s.login(u.get("userid"), r.p("deviceid"));
        u.put("deviceid", r.p("deviceid"));
        return ok("登录成功", s.userInfo(u, session.id));
    }

    // msg 220
    private JsonObject pushId(StandInServer.Req r) {
        Map<String, String> u = s.users.get(r.p("userid"));
        if (u == null) return fail("-1", "用户不存在");
        u.put("pushid", r.p("pushid"));
        u.put("deviceid", r.p("deviceid"));
        return ok("成功");
    }

    // msg 221: the app has dropped its session already, so userid ends that user's sessions
    private JsonObject logout(StandInServer.Req r) {
        if (r.session != null) {
            s.endSession(r.session);
        } else {
            if (s.users.get(r.p("userid")) == null) return fail("-1", "用户不存在");
            for (Store.Session x : s.sessions.values()) {
                if (x.userid.equals(r.p("userid"))) s.endSession(x);
            }
        }
        return ok("已退出登录");
    }

    // msg 222
    private JsonObject checkCode(StandInServer.Req r) {
        String account = r.p("account");
        if (s.userByAccount(account) == null) return fail("-1", "该账号未注册");
        String code = s.codes.get(account);
        if (code == null || !code.equals(r.p("identifying_code"))) return fail("-1", "验证码错误");
        s.codes.remove(account);
        String token = s.hex(16);
        s.resetTokens.put(account, token);
        JsonObject data = new JsonObject();
        data.addProperty("yzmbm", token);
        return ok("验证成功", data);
    }

    // msg 223
    private JsonObject resetPassword(StandInServer.Req r) {
        String account = r.p("account");
        Map<String, String> u = s.userByAccount(account);
        if (u == null) return fail("-1", "该账号未注册");
        String token = s.resetTokens.get(account);
        if (token == null || !token.equals(r.p("yzmbm"))) return fail("-1", "验证已失效，请重新获取验证码");
        if (!MD5.matcher(r.p("password")).matches()) return fail("-1", "密码格式错误");
        u.put("password", r.p("password").toUpperCase());
        s.resetTokens.remove(account);
        return ok("密码重置成功，请使用新密码登录");
    }

    // msg 215
    private JsonObject changePassword(StandInServer.Req r) {
        Map<String, String> u = s.users.get(r.p("userid"));
        if (u == null) return fail("-1", "用户不存在");
        if (!u.get("password").equalsIgnoreCase(r.p("old_password"))) return fail("-1", "原密码错误");
        if (!MD5.matcher(r.p("new_password")).matches()) return fail("-1", "新密码格式错误");
        u.put("password", r.p("new_password").toUpperCase());
        return ok("密码修改成功，请重新登录");
    }

    // msg 205
    private JsonObject updateProfile(StandInServer.Req r) {
        Map<String, String> u = s.users.get(r.p("userid"));
        if (u == null) return fail("-1", "用户不存在");
        String sex = r.p("sex");
        if (!sex.isEmpty() && !sex.equals("1") && !sex.equals("2") && !sex.equals("-1")) return fail("-1", "性别错误");
        if (!r.p("age").isEmpty() && !r.p("age").matches("\\d{1,3}")) return fail("-1", "年龄错误");
        if (r.params.containsKey("username")) u.put("username", r.p("username"));
        if (r.params.containsKey("sex")) u.put("sex", sex.equals("-1") ? "" : sex);
        if (r.params.containsKey("age")) u.put("age", r.p("age"));
        if (r.params.containsKey("user_img")) {
            String img = r.p("user_img");
            u.put("user_img", img);
            int k = img.indexOf("key=");
            u.put("user_img_key", k < 0 ? "" : img.substring(k + 4));
        }
        return ok("保存成功", s.userInfo(u, r.session == null ? "" : r.session.id));
    }

    // msg 204 and 1003: replies key both at the top and in data
    static JsonObject upload(Store s, StandInServer.Req r) {
        if (r.files.isEmpty()) return fail("-1", "未收到上传的文件");
        String first = null;
        for (Store.Upload u : r.files) {
            u.userid = r.p("userid");
            if (u.userid.isEmpty() && r.session != null) u.userid = r.session.userid;
            u.imagetype = r.p("imagetype");
            s.addUpload(u);
            if (first == null) first = u.key;
        }
        JsonObject data = new JsonObject();
        data.addProperty("key", first);
        data.addProperty("url", s.baseUrl + "api/file/download.do?key=" + first);
        JsonObject o = ok("上传成功", data);
        o.addProperty("key", first);
        return o;
    }

    private JsonObject upload(StandInServer.Req r) {
        return upload(s, r);
    }

    // msg 229
    private JsonObject feedback(StandInServer.Req r) {
        if (r.p("content").isEmpty()) return fail("-1", "请填写反馈内容");
        for (String key : r.p("img_fileids").split(",")) {
            if (!key.isBlank() && !s.files.containsKey(key.trim())) return fail("-1", "图片不存在：" + key.trim());
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("userid", r.p("userid"));
        f.put("contact_way", r.p("contact_way"));
        f.put("content", r.p("content"));
        f.put("img_fileids", r.p("img_fileids"));
        s.addFeedback(f);
        return ok("感谢您的反馈，我们会尽快处理");
    }

    // msg 214: newest first
    private JsonObject messages(StandInServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            Map<String, String> m = s.messages.get(i);
            if (!m.get("receiver").equals(r.p("receiver"))) continue;
            JsonObject o = new JsonObject();
            m.forEach(o::addProperty);
            rows.add(o);
        }
        return ok("成功", StandInServer.page(rows, r, 20));
    }
}
