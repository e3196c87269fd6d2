/*
 * Robolectric test that opens the law list from its home-screen button, pages it to its end,
 * refreshes it, and opens one entry as a web article. The shared helpers in Lists read the list's
 * row count, its footer text and its row views. Each assertion waits on the row count first,
 * because pages arrive asynchronously.
 */
package com.meltavan.immigrationwh.guide;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.guide.ui.activity.LawRuleListActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.TestWebActivity;
import com.meltavan.immigrationwh.news.Lists;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LawRuleListTest extends AppTestBase {

    /** 30 laws: 20, then 10 on load-more, then the end; a pull reloads page 1; a tap opens the law. */
    @Test
    public void lawsPageToTheEndAndOpenAsArticles() {
        LawRuleListActivity laws = LicenseGuideTest.tapHomeButton(startAtHome(), "法律法规");
        View list = laws.findViewById(R.id.lawRuleList);
        // The first page holds 20 rows, so the list is ready once exactly 20 rows are present.
        waitUntil(() -> Lists.rows(list) == 20);
        assertEquals("中华人民共和国出境入境管理法", Lists.texts(list, R.id.tvTitle).get(0));
        // Scrolling to the end shows the footer's loading text and asks for page two, which brings
        // the list to 30 rows.
        assertEquals("加载中...", Lists.scrollToEnd(list));
        waitUntil(() -> Lists.rows(list) == 30);
        // At 30 rows the server has nothing more, so the footer shows its end text instead of
        // loading.
        assertEquals("没有更多了", Lists.scrollToEnd(list));
        assertEquals("出入境管理相关公告（第20号）", ((TextView) Lists.row(list, 29).findViewById(R.id.tvTitle)).getText());
        Lists.pull(list);
        // A pull reloads page 1 and replaces the list rather than appending to it, so the count
        // drops from 30 back to 20.
        waitUntil(() -> Lists.rows(list) == 20);

        // Row 1 is the second law. Its llItem view carries the click, and its article URL is
        // resolved against the test server's base URL.
        Lists.row(list, 1).findViewById(R.id.llItem).performClick();
        TestWebActivity web = next(laws);
        assertEquals("中华人民共和国护照法", ((TextView) web.findViewById(R.id.tv_title_text)).getText());
        assertEquals(server.baseUrl() + "article/flfg-02.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
