/*
 * Logs in with a named profile and opens the Mine tab. It checks the shown name and that each of
 * five entries opens its own screen. It then logs out from the user center and waits for the
 * server session to end and the stored user info to be cleared. After going back, the name must
 * fall back to the R.string.name text, four entries must open the login screen, and settings must
 * still open directly.
 */
package com.meltavan.immigrationwh.mine;

import android.widget.TextView;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.MyOrderListActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.FeedBackActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.MyMessageListActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.SettingActivity;
import com.meltavan.immigrationwh.function.user.ui.activity.UserCenterActivity;
import com.meltavan.immigrationwh.tools.utils.UserUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends MineTestBase {

    /**
     * Order matters: assertEntriesOpen pairs these ids with its screens arguments by index.
     */
    private static final int[] ENTRIES = {R.id.userCenter, R.id.myOrderList, R.id.myMessage, R.id.feedbackCenter, R.id.setting};

    private static void assertEntriesOpen(HomeActivity home, Class<?>... screens) {
        // Needs at least as many screens as entries; fewer throws ArrayIndexOutOfBoundsException,
        // and extras are ignored.
        for (int i = 0; i < ENTRIES.length; i++) {
            home.findViewById(ENTRIES[i]).performClick();
            // Each click takes exactly one started intent, so every entry is checked against its
            // own launch.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mineTabShowsTheUserAndGatesItsEntriesUntilLogout() {
        loginWithProfile("王五");
        // Read before logout, because the session id is needed after logout has cleared the stored
        // user info.
        UserInfo user = UserUtils.getUserInfo(org.robolectric.RuntimeEnvironment.getApplication());
        HomeActivity home = startAtMineTab();
        TextView userName = home.findViewById(R.id.userName);
        assertEquals("王五", userName.getText().toString());
        assertEntriesOpen(home, UserCenterActivity.class, MyOrderListActivity.class, MyMessageListActivity.class,
                FeedBackActivity.class, SettingActivity.class);

        home.findViewById(R.id.userCenter).performClick();
        UserCenterActivity center = next(home);
        center.findViewById(R.id.logoutBtn).performClick();
        // The server-side end of the session is awaited first, so the preference check below runs
        // after the logout request has been answered.
        waitUntil(() -> !server.sessionActive(user.getSessionid()));
        assertFalse(CommonPreferences.getInstance(home).check(CommonPreferences.USER_INFO));
        backTo(home, center);
        assertEquals(home.getString(R.string.name), userName.getText().toString());
        assertEntriesOpen(home, LoginActivity.class, LoginActivity.class, LoginActivity.class,
                LoginActivity.class, SettingActivity.class);
    }
}
