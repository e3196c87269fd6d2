/*
 * Stand-in for the exit-entry office's backend, used by the tests and by the start command.
 * It is not the real server. This class answers the foreigner calls: the host units in China,
 * the photo upload, submitting a residence application (kept per wgr_userid with state "1",
 * the country's name in gj) and the user's applications.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

final class ForeignerApi {

    static final String[] HISTORY_FIELDS = {"id", "state", "createdate", "surname", "givenname", "dateofbirth", "gj",
            "nationality", "passporttype", "passportno", "passport_validuntil", "sqzjzl", "stay_yw", "residence_yw",
            "residence_type", "tel", "addressinchina", "contactperson", "contacttel", "e_mail", "fjid", "img_fileid",
            "lyqd", "nameinchinse", "placeofbirth", "residence_businessno", "schoolinchina", "sex", "visa_rjsj",
            "visa_tlsj", "visa_validuntil", "visalb", "visano", "visatype", "wgr_userid", "pageNum", "pageSize"};

    private final Store s;

    ForeignerApi(Store s) {
        this.s = s;
    }

    void register(Map<String, StandInServer.Api> r) {
        r.put("wgr/wgrbaseinfo/findDeptList.do", req -> ok("成功", s.units.deepCopy()));
        r.put("wgr/file/upload.do", req -> AccountApi.upload(s, req));
        r.put("wgr/wgrbaseinfo/add.do", this::apply);
        r.put("wgr/wgrbaseinfo/findlist.do", this::list);
    }

    // msg 1002
    private JsonObject apply(StandInServer.Req r) {
        if (r.p("wgr_userid").isEmpty() || s.users.get(r.p("wgr_userid")) == null) return fail("-1", "用户不存在，请重新登录");
        if (r.p("surname").isEmpty()) return fail("-1", "请填写姓 Surname is required");
        if (r.p("passportno").isEmpty()) return fail("-1", "请填写证件号码 Passport No. is required");
        if (r.p("tel").isEmpty()) return fail("-1", "请填写联系电话 Phone is required");
        for (String key : r.p("img_fileid").split(",")) {
            if (!key.isBlank() && !s.files.containsKey(key.trim())) return fail("-1", "照片不存在：" + key.trim());
        }
        Map<String, String> a = r.form();
        a.put("gj", s.nations.get(r.p("nationality")));
        a.put("sqzjzl", "3");
        a.put("stay_yw", "");
        a.put("residence_businessno", "JL" + Store.now().substring(0, 10).replace("-", "") + s.digits(5));
        s.addForeignerApp(a);
        return ok("提交成功，请等待审核 Submitted, pending review");
    }

    // msg 1004: the user's applications (Wgr_userid, with a capital W), newest first
    private JsonObject list(StandInServer.Req r) {
        String user = r.p("Wgr_userid");
        List<JsonObject> rows = new ArrayList<>();
        for (int i = s.foreignerApps.size() - 1; i >= 0; i--) {
            Map<String, String> a = s.foreignerApps.get(i);
            if (!a.get("wgr_userid").equals(user)) continue;
            JsonObject o = new JsonObject();
            for (String f : HISTORY_FIELDS) o.addProperty(f, a.getOrDefault(f, ""));
            rows.add(o);
        }
        JsonObject page = StandInServer.page(rows, r, 20);
        JsonObject o = ok("成功", page);
        o.add("list", page.get("list").deepCopy());
        o.addProperty("total", page.get("total").getAsInt());
        return o;
    }
}
