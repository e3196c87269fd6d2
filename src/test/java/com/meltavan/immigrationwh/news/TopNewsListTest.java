/*
 * Pages the headline list. The first load shows 20 items, and each scroll to the end row adds the
 * next page until all 45 show and the end row reads "没有更多了". A pull then drops back to 20. Loading
 * more again gives 40, which shows the pull restarted paging at page 1.
 */
package com.meltavan.immigrationwh.news;

import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.TopNewsListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TopNewsListTest extends AppTestBase {

    /** 45 headlines: pages of 20, 20 and 5, then the end; a pull starts again from page 1. */
    @Test
    public void headlinesPageToTheTotalAndRefreshFromTheFirstPage() {
        HomeActivity home = startAtHome();
        home.findViewById(R.id.llTopNews).performClick();
        TopNewsListActivity news = next(home);
        View list = news.findViewById(R.id.recTopNewsList);
        waitUntil(() -> Lists.rows(list) == 20);
        assertEquals("出入境证件网上预约全面开放", Lists.texts(list, R.id.title).get(0));

        assertEquals("加载中...", Lists.scrollToEnd(list));
        waitUntil(() -> Lists.rows(list) == 40);
        Lists.scrollToEnd(list);
        waitUntil(() -> Lists.rows(list) == 45);
        assertEquals("没有更多了", Lists.scrollToEnd(list));
        // Position 44 is the 45th and last item, counted from 0.
        assertEquals("【动态】出入境便民服务新举措", ((TextView) Lists.row(list, 44).findViewById(R.id.title)).getText());

        Lists.pull(list);
        waitUntil(() -> Lists.rows(list) == 20);
        Lists.scrollToEnd(list);
        waitUntil(() -> Lists.rows(list) == 40);
    }
}
