/*
 * Tests that end a logged-in session in two ways and check both the stored user info and the
 * server's session state. In the first test, the same account logs in elsewhere. Opening home then
 * raises a dialog with the already_login text and clears the stored user. Logging in again through
 * the login screen closes the dialog, activates a new session and leaves the old one inactive. In
 * the second test, the user is renamed through an update request and then logs out from the user
 * center, which clears the stored user, ends the server session and brings back the default name
 * on the Mine tab.
 */
package com.meltavan.immigrationwh.account;

import android.app.Dialog;
import android.widget.TextView;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.UserCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The session: ended by a login on another device (code -9999, msg 230), or by logging out (msg 221). */
public class SessionTest extends AccountTestBase {

    /**
     * Parses whatever user JSON the last login or update saved, so the session id it yields
     * changes after each fresh login.
     */
    private static UserInfo storedUser() {
        return new Gson().fromJson(prefs().get(CommonPreferences.USER_INFO), UserInfo.class);
    }

    @Test
    public void aLoginOnAnotherDeviceAsksThisOneToLogInAgain() {
        String account = loginNewUser();
        // Kept before the second login so the test can later prove this id is no longer active on
        // the server.
        String oldSession = storedUser().getSessionid();
        loginElsewhere(account);

        // the home screen's first request carries the ended session
        HomeActivity home = startAtHome();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.already_login), ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        assertFalse(prefs().check(CommonPreferences.USER_INFO));

        dialog.findViewById(R.id.btnSingle).performClick();
        // The dialog stays up while the login screen is open and closes only after that login
        // finishes.
        assertTrue(dialog.isShowing());
        LoginActivity login = next(home);
        type(login, R.id.editUserId, account);
        type(login, R.id.editPassword, "abc123");
        tap(login, R.id.loginBtn);
        waitUntil(login::isFinishing);
        backTo(home, login);
        assertFalse(dialog.isShowing());
        // storedUser now reads the info saved by the new login, so this id differs from
        // oldSession.
        assertTrue(server.sessionActive(storedUser().getSessionid()));
        assertFalse(server.sessionActive(oldSession));
    }

    @Test
    public void loggingOutEndsTheSessionAndTheMineTabShowsTheLoggedOutCard() {
        loginNewUser();
        UserInfo user = storedUser();
        Map<String, String> p = new LinkedHashMap<>();
        p.put("userid", user.getUserid());
        p.put("username", "张三");
        p.put("sessionid", user.getSessionid());
        // The update reply's data object replaces the stored user, so the Mine tab reads the new
        // name instead of what the login saved.
        JsonObject reply = post("appuser/appuser/update.do", p);
        prefs().save(CommonPreferences.USER_INFO, reply.get("data").toString());

        HomeActivity home = startAtHome();
        tap(home, R.id.tab_btn_forth);
        assertEquals("张三", text(home, R.id.userName));
        UserCenterActivity center = open(home, R.id.userCenter);
        tap(center, R.id.logoutBtn);
        // Logout finishes the screen and clears the stored user at once, while the server-side end
        // of the session is polled with waitUntil.
        assertTrue(center.isFinishing());
        assertFalse(prefs().check(CommonPreferences.USER_INFO));
        waitUntil(() -> !server.sessionActive(user.getSessionid()));

        backTo(home, center);
        // With no stored user the name field falls back to the R.string.name text.
        assertEquals(home.getString(R.string.name), text(home, R.id.userName));
    }
}
