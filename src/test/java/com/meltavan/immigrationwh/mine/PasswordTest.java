/*
 * Changes the password through the user center screen. A confirmation that differs is refused with
 * a toast. A matching one leads to a success dialog, and confirming that dialog clears the stored
 * user info. Back on the Mine tab the placeholder name shows. login posts straight to the server,
 * bypassing the UI, to prove the old password fails and the new one succeeds.
 */
package com.meltavan.immigrationwh.mine;

import android.widget.TextView;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.fad.androidlib.utils.CommonUtils;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.ModificationPwdActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.UserCenterActivity;
import com.meltavan.immigrationwh.tools.utils.MD5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class PasswordTest extends MineTestBase {

    /**
     * Returns the server's reply code as text; the test treats "0" as a successful login. The
     * password is sent as the uppercased MD5 of the plain text, and the device id comes from the
     * app's context.
     */
    private static String login(String account, String password) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("account", account);
        p.put("deviceid", CommonUtils.getDeviceId(RuntimeEnvironment.getApplication()));
        p.put("devicetype", "1");
        p.put("password", MD5Util.toMd5Code(password).toUpperCase());
        return post("appuser/login", p).get("code").getAsString();
    }

    private static void type(ModificationPwdActivity screen, String old, String password, String again) {
        ((TextView) screen.findViewById(R.id.oldPwd)).setText(old);
        ((TextView) screen.findViewById(R.id.newPwd)).setText(password);
        ((TextView) screen.findViewById(R.id.affirmNewPwd)).setText(again);
        // Submit follows all three fields, so each call is one complete attempt at the change.
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void changedPasswordLogsTheUserOutAndReplacesTheOldOne() {
        String account = loginWithProfile("赵六");
        HomeActivity home = startAtMineTab();
        home.findViewById(R.id.userCenter).performClick();
        UserCenterActivity center = next(home);
        center.findViewById(R.id.password).performClick();
        ModificationPwdActivity change = next(center);

        // The confirmation "abc465" differs from "abc456", so this attempt must end with the
        // mismatch toast.
        type(change, "abc123", "abc456", "abc465");
        assertEquals(change.getString(R.string.twice_different), ShadowToast.getTextOfLatestToast());
        type(change, "abc123", "abc456", "abc456");
        // Waits until the latest showing dialog's content is the success text; dialogText gives
        // null until then.
        waitUntil(() -> change.getString(R.string.modification_success).equals(dialogText()));
        tapInDialog(change.getString(R.string.common_confirm));
        assertFalse(CommonPreferences.getInstance(change).check(CommonPreferences.USER_INFO));
        backTo(center, change);
        backTo(home, center);

        assertEquals(home.getString(R.string.name), ((TextView) home.findViewById(R.id.userName)).getText().toString());
        // The old password must now be refused, so any code but "0" passes.
        assertNotEquals("0", login(account, "abc123"));
        assertEquals("0", login(account, "abc456"));
    }
}
