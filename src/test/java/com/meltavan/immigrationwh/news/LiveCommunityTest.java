package com.meltavan.immigrationwh.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.LiveCommunityActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class LiveCommunityTest extends AppTestBase {

    /** The list of the tab at this index. */
    private static View tabList(LiveCommunityActivity life, int index) {
        return life.findViewById(R.id.pager).findViewWithTag("" + index).findViewById(R.id.liveCommunityList);
    }

    /** Tabs 美食 (12 items), 旅游 (15), 购物: each loads its column 10 a page when first shown. */
    @Test
    public void eachCategoryTabLoadsItsColumnWhenFirstShown() {
        HomeActivity home = startAtHome();
        home.findViewById(R.id.liveMessageMroe).performClick();
        LiveCommunityActivity life = next(home);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) life.findViewById(R.id.tabTitles)).getChildAt(0);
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
}
