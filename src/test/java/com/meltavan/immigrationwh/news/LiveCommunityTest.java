package com.meltavan.immigrationwh.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.LiveCommunityActivity;
import com.meltavan.immigrationwh.function.home.widget.LiveCommunityItemView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LiveCommunityTest extends AppTestBase {

    /** The list of the tab at this index. */
    private static View tabList(LiveCommunityActivity life, int index) {
        return life.findViewById(R.id.pager).findViewWithTag("" + index).findViewById(R.id.liveCommunityList);
    }

    /** The program's start, then the life-circle section's "more" link. */
    private static LiveCommunityActivity open() {
        HomeActivity home = startAtHome();
        home.findViewById(R.id.liveMessageMroe).performClick();
        return next(home);
    }

    /** The tab titles' strip of the screen. */
    private static ViewGroup tabs(LiveCommunityActivity life) {
        return (ViewGroup) ((ViewGroup) life.findViewById(R.id.tabTitles)).getChildAt(0);
    }

    /** Tabs 美食 (12 items), 旅游 (15), 购物: each loads its column 10 a page when first shown. */
    @Test
    public void eachCategoryTabLoadsItsColumnWhenFirstShown() {
        LiveCommunityActivity life = open();
        ViewGroup tabs = tabs(life);
        assertEquals(3, tabs.getChildCount());
        assertEquals("旅游", ((TextView) tabs.getChildAt(1)).getText().toString());

        View food = tabList(life, 0);
        waitUntil(() -> Lists.rows(food) == 10);
        assertEquals("老字号餐馆推荐", Lists.texts(food, R.id.title).get(0));
        assertEquals(Collections.nCopies(Lists.texts(food, R.id.describe).size(), "美食"), Lists.texts(food, R.id.describe));
        Lists.scrollToEnd(food);
        waitUntil(() -> Lists.rows(food) == 12);
        assertEquals("没有更多了", Lists.scrollToEnd(food));

        View travel = tabList(life, 1);
        assertEquals(-1, Lists.rows(travel));   // not loaded before it is shown
        tabs.getChildAt(1).performClick();
        waitUntil(() -> Lists.rows(travel) == 10);
        assertEquals(Arrays.asList("一日游路线", "周末踏青"), Lists.texts(travel, R.id.title).subList(0, 2));
        Lists.scrollToEnd(travel);
        waitUntil(() -> Lists.rows(travel) == 15);
        Lists.pull(travel);
        waitUntil(() -> Lists.rows(travel) == 10);
        assertEquals("加载中...", Lists.scrollToEnd(travel));
        assertEquals(12, Lists.rows(food));
    }

    /** Each reply reaches the tab that asked for it, whichever tab shows when it comes. */
    @Test
    public void eachReplyReachesTheTabThatAskedForIt() {
        LiveCommunityActivity life = open();
        View food = tabList(life, 0), travel = tabList(life, 1);
        waitUntil(() -> Lists.rows(food) == 10);

        // A pull on 美食 asks a second later, after 旅游 has asked for its first page.
        Lists.pull(food);
        tabs(life).getChildAt(1).performClick();
        idle(1000);
        waitUntil(() -> Lists.rows(travel) == 10);
        assertEquals("一日游路线", Lists.texts(travel, R.id.title).get(0));

        // 购物 is left for 美食 before its first page comes.
        tabs(life).getChildAt(2).performClick();
        View shopping = tabList(life, 2);
        tabs(life).getChildAt(0).performClick();
        waitUntil(() -> Lists.rows(shopping) > 0);
        assertEquals(Collections.nCopies(Lists.texts(food, R.id.describe).size(), "美食"), Lists.texts(food, R.id.describe));
    }

    /**
     * An error reply (the session ended elsewhere) ends the tab's load; a tap on the end row asks
     * for the same page again, and the next tab still loads.
     */
    @Test
    public void anErrorReplyEndsTheLoadAndTheSamePageIsAskedAgain() {
        String account = loginNewUser();
        LiveCommunityActivity life = open();
        View food = tabList(life, 0), travel = tabList(life, 1);
        waitUntil(() -> Lists.rows(food) == 10);
        loginElsewhere(account);
        ShadowToast.reset();

        Lists.scrollToEnd(food);
        idle(1000);
        waitUntil(() -> "重复登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加载失败，点击重试", Lists.scrollToEnd(food));

        tabs(life).getChildAt(1).performClick();
        waitUntil(() -> Lists.rows(travel) == 10);
        tabs(life).getChildAt(0).performClick();
        Lists.row(food, 10).performClick();
        idle(1000);
        waitUntil(() -> Lists.rows(food) == 12);
    }

    /** A list built with only a context has no one to ask: a pull only ends its refresh. */
    @Test
    public void aListWithoutAListenerOnlyEndsItsRefresh() {
        LiveCommunityItemView list = new LiveCommunityItemView(org.robolectric.RuntimeEnvironment.getApplication());
        Lists.pull(list);
        idle(1000);
        assertFalse(Lists.find(list, android.support.v4.widget.SwipeRefreshLayout.class).isRefreshing());
    }
}
