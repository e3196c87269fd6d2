/*
 * Robolectric tests of the app's start and its home screen: the splash hand-off, the four bottom
 * tabs, the home content and its cache in CommonPreferences, pull-to-refresh, the double back
 * press, and login gating for a logged-out user. A @Before hook clears the stored keys these tests
 * read, so each test begins as a first run. Helpers read headlines from the news ViewFlipper and
 * fake a downward drag with MotionEvents. The tests use the helpers inherited from AppTestBase:
 * startAtHome, idle, waitUntil and the test server.
 */
package com.meltavan.immigrationwh.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.fad.androidlib.utils.CommonUtils;
import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.SplashActivity;
import com.meltavan.immigrationwh.function.login_register.ui.LoginActivity;
import com.meltavan.immigrationwh.function.guide.ui.activity.LicenseGuideStep1Activity;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: the splash into HomeActivity, its four tabs, the home page's content from
 * the stand-in server (msg 206) and its cache, the login gates of a logged-out user.
 */
public class HomeTest extends AppTestBase {

    /** The stored settings outlive a test in this JVM (the preferences are kept by a static): start each test as a first run. */
    @Before
    public void firstRun() {
        // These are the keys the tests below check or depend on. Other preference keys are left as
        // they are.
        for (String key : new String[]{CommonPreferences.USER_INFO, CommonPreferences.UUID, CommonPreferences.PUSH_ID,
                CommonPreferences.IS_JPUSH, CommonPreferences.HOME_INFO, CommonPreferences.LANGUAGE}) {
            prefs().remove(key);
        }
    }

    private static CommonPreferences prefs() {
        return CommonPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The headline the flipper shows, once the home content has reached the screen. */
    private static String headline(HomeActivity home) {
        // The flipper is filled only after the home reply or its cache is shown, so reading child
        // 0 earlier would fail.
        waitUntil(() -> ((android.widget.ViewFlipper) home.findViewById(R.id.newsRollFlipper)).getChildCount() > 0);
        android.widget.ViewFlipper flipper = home.findViewById(R.id.newsRollFlipper);
        return text(flipper.getChildAt(0), R.id.tvContent);
    }

    /** Every headline the flipper holds, in its order. */
    private static java.util.List<String> headlines(HomeActivity home) {
        android.widget.ViewFlipper flipper = home.findViewById(R.id.newsRollFlipper);
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) list.add(text(flipper.getChildAt(i), R.id.tvContent));
        return list;
    }

    @Test
    public void splashOpensHomeAndSeedsThePushSettingOnFirstRunOnly() {
        // No stored value means a first run, which is when the splash is expected to seed the
        // setting.
        assertNull(prefs().get(CommonPreferences.IS_JPUSH));
        startAtHome();
        assertEquals("true", prefs().get(CommonPreferences.IS_JPUSH));

        // A stored choice is left as it is: push stays off.
        prefs().save(CommonPreferences.IS_JPUSH, "false");
        // A second splash checks that an existing "false" is not overwritten.
        SplashActivity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The splash does not finish at once. It waits, then starts home and finishes.
        assertFalse(splash.isFinishing());
        waitUntil(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("false", prefs().get(CommonPreferences.IS_JPUSH));
    }

    /** Left during its wait (home key), the splash opens home only when the user comes back. */
    @Test
    public void splashLeftDuringItsWaitOpensHomeOnReturn() throws Exception {
        SplashActivity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The splash is stopped before its wait ends, and real time then passes beyond that wait.
        controllerOf(splash).pause().stop();
        Thread.sleep(3000);
        idle(0);
        // Nothing has been started while the splash was stopped. The start happens only after
        // restart and resume.
        assertNull(shadowOf(splash).getNextStartedActivity());
        controllerOf(splash).restart().resume();
        waitUntil(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Recreated (a rotation), home shows one page in its content, not the saved one under a new
     * one; getInstance is the live home only.
     */
    @Test
    public void recreatedHomeShowsOnePageAndGetInstanceIsTheLiveHome() {
        HomeActivity home = startAtHome();
        assertSame(home, HomeActivity.getInstance());
        // recreate builds a new HomeActivity instance the way a configuration change does.
        org.robolectric.android.controller.ActivityController<?> controller = controllerOf(home).recreate();
        HomeActivity again = (HomeActivity) controller.get();
        idle(100);
        ViewGroup content = again.findViewById(R.id.fl_content);
        // Each visible child of fl_content is counted, and a saved tab page left under the new one
        // would make the count 2.
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
        assertSame(again, HomeActivity.getInstance());
        // Once destroyed, the home screen clears the static instance, so getInstance returns null.
        controller.pause().stop().destroy();
        assertNull(HomeActivity.getInstance());
    }

    /** Each home button's round icon has the colour of its own entry. */
    @Test
    public void eachHomeButtonHasItsOwnColour() {
        RecyclerView buttons = startAtHome().findViewById(R.id.recyclerView);
        waitUntil(() -> buttons.getChildCount() == 7);
        java.util.List<String> colours = new java.util.ArrayList<>();
        for (int i = 0; i < 7; i++) {
            GradientDrawable icon = (GradientDrawable) buttons.getChildAt(i).findViewById(R.id.ttfIcon).getBackground();
            // The alpha byte is masked away before formatting, so for example 0xFF3F8EF2 &
            // 0xFFFFFF prints as "#3F8EF2".
            colours.add(String.format("#%06X", icon.getColor().getDefaultColor() & 0xFFFFFF));
        }
        assertEquals(java.util.Arrays.asList("#3F8EF2", "#2DB77A", "#F5A623", "#7B68EE", "#F36C60", "#26A6C7", "#9E9E9E"), colours);
    }

    @Test
    public void tabsShowTheirPressedStateAndBackTwiceLeaves() throws Exception {
        HomeActivity home = startAtHome();
        home.findViewById(R.id.tab_btn_forth).performClick();
        idle(100);
        View first = home.findViewById(R.id.tab_btn_first), forth = home.findViewById(R.id.tab_btn_forth);
        int blue = home.getResources().getColor(R.color.common_blue), gray = home.getResources().getColor(R.color.gray);
        // The pressed tab shows the "press" glyph string and blue text, and the other tabs show
        // plain glyphs in gray.
        assertEquals(home.getString(R.string.ttf_my_press), text(forth, R.id.img_tab));
        assertEquals(blue, ((TextView) forth.findViewById(R.id.tx_tab)).getCurrentTextColor());
        assertEquals(home.getString(R.string.ttf_home), text(first, R.id.img_tab));
        assertEquals(gray, ((TextView) first.findViewById(R.id.tx_tab)).getCurrentTextColor());
        assertTrue(home.findViewById(R.id.userCenter).isShown());
        assertFalse(home.findViewById(R.id.newsRollFlipper).isShown());

        home.findViewById(R.id.tab_btn_third).performClick();
        idle(100);
        assertTrue(home.findViewById(R.id.rlPersonalBusiness).isShown());
        assertFalse(home.findViewById(R.id.userCenter).isShown());
        home.findViewById(R.id.tab_btn_first).performClick();
        idle(100);
        assertEquals(home.getString(R.string.ttf_home_press), text(first, R.id.img_tab));
        assertEquals(home.getString(R.string.ttf_my), text(forth, R.id.img_tab));
        assertTrue(home.findViewById(R.id.newsRollFlipper).isShown());

        // Back: the first press only warns; a second one more than 2 s later warns again; one within 2 s leaves.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.common_back_again_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // 2100 ms passes the 2 s window, so the next press counts as a first press again.
        Thread.sleep(2100);
        // The toast record is cleared so that the next assertion sees only the toast from the
        // second press.
        ShadowToast.reset();
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.common_back_again_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This press comes within 2 s of the last one, so the home screen finishes.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsTheServersContentCachesItAndReloadsOnPull() {
        HomeActivity home = startAtHome();
        assertEquals("出入境证件网上预约全面开放", headline(home));
        // The RollPagerView's first child is its ViewPager, whose adapter holds the banner pages.
        ViewPager banner = (ViewPager) ((RollPagerView) home.findViewById(R.id.rollPagerView)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        RecyclerView features = home.findViewById(R.id.recViewWuhanFeature);
        assertEquals(4, features.getAdapter().getItemCount());
        assertEquals("武汉小吃", text(features.getChildAt(0), R.id.tv));
        ListView life = home.findViewById(R.id.liveMessageList);
        assertEquals(4, life.getAdapter().getCount());
        assertEquals("老字号餐馆推荐", text(life.getChildAt(0), R.id.title));
        RecyclerView buttons = home.findViewById(R.id.recyclerView);
        assertEquals(7, buttons.getAdapter().getItemCount());
        assertEquals("办证指南", text(buttons.getChildAt(0), R.id.text));
        // After the reply is shown, its JSON is stored under HOME_INFO. This is the cache that
        // later starts read.
        assertTrue(prefs().get(CommonPreferences.HOME_INFO).contains("出入境证件网上预约全面开放"));

        // Pull the page down: the content is asked for again and the header closes.
        prefs().remove(CommonPreferences.HOME_INFO);
        PtrFrameLayout ptr = home.findViewById(R.id.store_house_ptr_frame);
        // The header's moves take no time here: the host's clock stands still while the looper
        // runs, and a move that re-posts itself until its time is up would never end.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        java.util.List<String> shown = headlines(home);
        assertEquals(5, shown.size());
        // The first headline view is kept, and its removal from the flipper shows the headlines
        // were rebuilt, not left in place.
        View first = ((android.widget.ViewFlipper) home.findViewById(R.id.newsRollFlipper)).getChildAt(0);
        pull(ptr);
        assertTrue(ptr.isRefreshing());
        // The refresh reply is awaited only after 1.9 s of looper time has passed.
        idle(1900);
        waitUntil(() -> prefs().check(CommonPreferences.HOME_INFO));
        waitUntil(() -> !ptr.isRefreshing());
        // The reloaded headlines take the place of the old ones.
        waitUntil(() -> ((android.widget.ViewFlipper) home.findViewById(R.id.newsRollFlipper)).indexOfChild(first) < 0);
        // The server's content has not changed, so the rebuilt headlines equal the earlier five in
        // order.
        assertEquals(shown, headlines(home));

        // The next start shows the cache (here with another headline), then just the reply's.
        prefs().save(CommonPreferences.HOME_INFO, prefs().get(CommonPreferences.HOME_INFO).replace(shown.get(0), "旧头条"));
        HomeActivity again = startAtHome();
        // The cached "旧头条" is shown first and then replaced, so the wait ends only once the
        // reply's list is in place.
        waitUntil(() -> !headlines(again).isEmpty() && !headlines(again).contains("旧头条"));
        assertEquals(shown, headlines(again));
    }

    private static void pull(View v) {
        // The drag starts 20 px from the top, at the middle of the view's width.
        int x = v.getWidth() / 2, y = 20;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are 20 moves of 30 px each, 10 ms apart, ending at y = 620 at time 200. That is a
        // 600 px drag in all.
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        // Lifting at the far point of the drag releases the pull and starts the refresh.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, y + 600, 0));
    }

    @Test
    public void nextStartShowsTheCacheAndAFailedReloadShowsItsMessage() {
        startAtHome();
        // The first start must write the cache before the failing start can fall back on it.
        waitUntil(() -> prefs().check(CommonPreferences.HOME_INFO));
        // The next start's reload fails: this device's session was ended by a login elsewhere.
        loginElsewhere(loginNewUser());
        // Earlier toasts are cleared so that only the failed reload's message is read.
        ShadowToast.reset();

        HomeActivity home = startAtHome();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's error text is shown as a toast while the cached headline stays on screen.
        assertEquals("重复登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("出入境证件网上预约全面开放", headline(home));
    }

    @Test
    public void loggedOutUserSeesTheEmptyCardAndTheGatesOpenLogin() {
        HomeActivity home = startAtHome();
        RecyclerView buttons = home.findViewById(R.id.recyclerView);
        waitUntil(() -> buttons.getChildCount() == 7);
        // Buttons 3, 5 and 6 are gated; 1 is open to all.
        int[][] cases = {{2, 1}, {4, 1}, {5, 1}, {0, 0}};
        for (int[] c : cases) {
            buttons.getChildAt(c[0]).findViewById(R.id.ttfIcon).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass reads only
            // the intent from its own click.
            Intent it = shadowOf(home).getNextStartedActivity();
            assertEquals((c[1] == 1 ? LoginActivity.class : LicenseGuideStep1Activity.class).getName(), it.getComponent().getClassName());
        }

        home.findViewById(R.id.tab_btn_third).performClick();
        idle(100);
        home.findViewById(R.id.rlPersonalBusiness).performClick();
        Activity login = next(home);
        assertEquals(LoginActivity.class, login.getClass());

        home.findViewById(R.id.tab_btn_forth).performClick();
        idle(100);
        // A logged-out user's card shows the app's default name string.
        assertEquals(home.getString(R.string.name), text(home.findViewById(R.id.userCenter), R.id.userName));
        home.findViewById(R.id.userCenter).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startSetsTheDeviceIdAndShowsTheLocatedCity() {
        // The property is cleared in finally, so a failed assertion still does not leave it set
        // for other tests in this JVM.
        System.setProperty("immigrationwh.location", "30.5928,114.3055,武汉市,420100");
        try {
            HomeActivity home = startAtHome();
            assertEquals(CommonUtils.getDeviceId(home), prefs().get(CommonPreferences.UUID));
            // The device ID stored under UUID must be the real one and not empty.
            assertNotEquals("", prefs().get(CommonPreferences.UUID));
            TextView city = home.findViewById(R.id.tvLocation);
            waitUntil(() -> "武汉市".equals(city.getText().toString()));
        } finally {
            System.clearProperty("immigrationwh.location");
        }
    }
}
