package com.meltavan.immigrationwh.account;

import android.app.Activity;
import android.widget.TextView;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: the mine tab, typing, tapping, toasts. */
abstract class AccountTestBase extends AppTestBase {

    static CommonPreferences prefs() {
        return CommonPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The program's start, logged out, on the mine tab. */
    static HomeActivity startOnMineTab() {
        prefs().remove(CommonPreferences.USER_INFO);
        HomeActivity home = startAtHome();
        home.findViewById(R.id.tab_btn_forth).performClick();
        idle(0);
        return home;
    }

    /** Mine tab → the user card, which opens the login screen when logged out. */
    static LoginActivity openLogin(HomeActivity home) {
        return open(home, R.id.userCenter);
    }

    /** Taps what starts another screen: the screen left is paused, the new one started. */
    static <T extends Activity> T open(Activity from, int id) {
        tap(from, id);
        controllerOf(from).pause();
        return next(from);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    /** Taps and waits until the screen shows the given toast. */
    static void tapUntilToast(Activity a, int id, String toast) {
        ShadowToast.reset();
        tap(a, id);
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }
}
