/*
 * Opens three list screens from home: the headlines, the second feature tile and the life-circle
 * link. On each, the shared helper taps the first row. For each page it checks the title bar, that
 * the WebView loaded baseUrl + "article/<id>.html", and that the test server really serves that
 * page with the title in an h2.
 */
package com.meltavan.immigrationwh.news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.TestWebActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticlePageTest extends AppTestBase {

    /** Taps the first row of the list once it has loaded; returns the article page it opens. */
    private static TestWebActivity openFirst(Activity listScreen, View list, String title, String id) throws Exception {
        // rows leaves out the end row, so a count above zero means a real item is shown, not only
        // the end row. Each row call also idles the main looper for 20 ms.
        waitUntil(() -> Lists.row(list, 0) != null && Lists.rows(list) > 0);
        Lists.row(list, 0).findViewById(R.id.llItem).performClick();
        TestWebActivity web = next(listScreen);
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title_text)).getText());
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "article/" + id + ".html", url);
        // Reading the loaded URL proves the server has the page, not only that the address has the
        // expected shape.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + title + "</h2>"));
        }
        return web;
    }

    /** A tap on an item of the headline, feature or life-circle list shows its page; back closes it. */
    @Test
    public void anItemOpensItsArticleUnderItsTitle() throws Exception {
        HomeActivity home = startAtHome();
        home.findViewById(R.id.llTopNews).performClick();
        Activity news = next(home);
        TestWebActivity web = openFirst(news, news.findViewById(R.id.recTopNewsList), "出入境证件网上预约全面开放", "ttzx-01");
        web.findViewById(R.id.ll_left_btn).performClick();
        assertTrue(web.isFinishing());

        RecyclerView grid = home.findViewById(R.id.recViewWuhanFeature);
        // The grid fills after its data arrives, so its second tile (position 1) is awaited before
        // the tap.
        waitUntil(() -> Lists.row(grid, 1) != null);
        Lists.row(grid, 1).findViewById(R.id.rlItem).performClick();
        Activity feature = next(home);
        openFirst(feature, feature.findViewById(R.id.recyclerWuhanFeature), "黄鹤楼", "whfq_jd-01");

        home.findViewById(R.id.liveMessageMroe).performClick();
        Activity life = next(home);
        openFirst(life, life.findViewById(R.id.pager).findViewWithTag("0").findViewById(R.id.liveCommunityList), "老字号餐馆推荐", "shq_ms-01");
    }
}
