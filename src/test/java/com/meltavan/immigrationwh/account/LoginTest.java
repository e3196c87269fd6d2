/*
 * Checks the login screen reached from the mine tab against the test server: a good login must
 * finish with result 110, store USER_INFO matching the server's record with an active session, and
 * then send this device's push id; refused input must leave the screen open and store nothing.
 */
package com.meltavan.immigrationwh.account;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoginActivity: msg 203, then msg 220, USER_INFO and result 110; the checks before sending. */
public class LoginTest extends AccountTestBase {

    @Test
    public void logsInFromTheMineTab() {
        // The account is created first so the server knows it; startOnMineTab then clears the
        // USER_INFO this step stored, so the screen starts logged out.
        String account = loginNewUser();
        HomeActivity home = startOnMineTab();
        LoginActivity login = openLogin(home);
        type(login, R.id.editUserId, account);
        type(login, R.id.editPassword, "abc123");
        tap(login, R.id.loginBtn);
        waitUntil(login::isFinishing);

        assertEquals(110, shadowOf(login).getResultCode());
        // USER_INFO is the JSON the screen saved, parsed back to compare with the server's own
        // record.
        UserInfo user = new Gson().fromJson(prefs().get(CommonPreferences.USER_INFO), UserInfo.class);
        Map<String, String> stored = server.userByAccount(account);
        assertEquals(stored.get("userid"), user.getUserid());
        assertEquals(account, user.getAccount());
        // The session id saved on the device must be one the server still holds as active.
        assertTrue(server.sessionActive(user.getSessionid()));
        // msg 220 follows with this device's push id
        waitUntil(() -> prefs().get(CommonPreferences.PUSH_ID).equals(server.userByAccount(account).get("pushid")));
    }

    @Test
    public void checksTheFieldsAndShowsTheServersRefusal() {
        String account = loginNewUser();
        HomeActivity home = startOnMineTab();
        LoginActivity login = openLogin(home);

        // Checks run empty account first, then empty password, and only then does the server
        // refuse the wrong password "abc124".
        tapUntilToast(login, R.id.loginBtn, login.getString(R.string.need_phone_num));
        type(login, R.id.editUserId, account);
        tapUntilToast(login, R.id.loginBtn, login.getString(R.string.need_password));
        type(login, R.id.editPassword, "abc124");
        tapUntilToast(login, R.id.loginBtn, "密码错误");
        assertFalse(login.isFinishing());
        // Nothing is stored under USER_INFO after the refusal.
        assertFalse(prefs().check(CommonPreferences.USER_INFO));

        // the QQ button goes through the social login service, which is not available here
        tapUntilToast(login, R.id.imgLoginQQ, "失败：该登录服务在此不可用 (QQ)");
    }
}
