/*
 * Robolectric tests for the licence guide: a tree of ListView levels held in a ViewFlipper, whose
 * leaves open an article screen with a WebView. tapHomeButton is shared with other guide tests to
 * reach a screen from home. rows, titles and tap read and click only the laid-out rows of the
 * flipper's current level. shown recovers the HTML a ShadowWebView was handed, whichever load
 * method the screen used.
 */
package com.meltavan.immigrationwh.guide;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.guide.ui.activity.LicenseGuideStep1Activity;
import com.meltavan.immigrationwh.function.guide.ui.activity.LicenseGuideStep2Activity;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LicenseGuideTest extends AppTestBase {

    /** Taps the home button with this label; returns the screen it opens. */
    static <T extends Activity> T tapHomeButton(HomeActivity home, String label) {
        RecyclerView buttons = home.findViewById(R.id.recyclerView);
        // The button grid fills after the home content is in, so the loop below would find nothing
        // before it has children.
        waitUntil(() -> buttons.getChildCount() > 0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View b = buttons.getChildAt(i);
            if (label.equals(((TextView) b.findViewById(R.id.text)).getText().toString())) {
                // The click is performed on the ttfIcon view inside the button, not on the
                // button's root view.
                b.findViewById(R.id.ttfIcon).performClick();
                return next(home);
            }
        }
        // Only children that are laid out are searched, so a label scrolled out of view also ends
        // up here.
        throw new AssertionError("no home button " + label);
    }

    /** The rows of the level the flipper shows. */
    private static List<TextView> rows(ViewFlipper flipper) {
        // idle(20) lets pending work run first, so a level pushed by the last tap is laid out
        // before its rows are read.
        idle(20);
        ListView level = (ListView) flipper.getCurrentView();
        List<TextView> rows = new ArrayList<>();
        // Each row's guide_title_name TextView stands for the row, and clicking it is what tap
        // relies on.
        for (int i = 0; i < level.getChildCount(); i++) rows.add(level.getChildAt(i).findViewById(R.id.guide_title_name));
        return rows;
    }

    private static List<String> titles(ViewFlipper flipper) {
        List<String> titles = new ArrayList<>();
        for (TextView row : rows(flipper)) titles.add(row.getText().toString());
        return titles;
    }

    private static void tap(ViewFlipper flipper, String title) {
        for (TextView row : rows(flipper)) {
            if (row.getText().toString().equals(title)) {
                row.performClick();
                return;
            }
        }
        // The failure lists the titles that were seen, so a renamed or missing row is easy to
        // find.
        throw new AssertionError("no row " + title + " in " + titles(flipper));
    }

    /** Down two levels of the tree, a leaf opens its article, back climbs one level at a time. */
    @Test
    public void theGuideTreeOpensLevelByLevelAndBack() {
        LicenseGuideStep1Activity guide = tapHomeButton(startAtHome(), "办证指南");
        ViewFlipper flipper = guide.findViewById(R.id.viewflipper);
        // A single flipper child means only the root level has been built.
        waitUntil(() -> flipper.getChildCount() == 1);
        assertEquals(Arrays.asList("内地居民出入境证件", "外国人签证证件", "办证须知"), titles(flipper));

        tap(flipper, "内地居民出入境证件");
        assertEquals(Arrays.asList("普通护照", "往来港澳通行证及签注", "往来台湾通行证及签注"), titles(flipper));
        tap(flipper, "普通护照");
        assertEquals(Arrays.asList("首次申领", "换发、补发"), titles(flipper));
        tap(flipper, "换发、补发");
        // A leaf opens a separate activity, while non-leaf taps only add a level to the flipper.
        LicenseGuideStep2Activity article = next(guide);
        assertEquals(LicenseGuideStep2Activity.class, article.getClass());

        guide.findViewById(R.id.ll_left_btn).performClick();
        assertEquals(Arrays.asList("普通护照", "往来港澳通行证及签注", "往来台湾通行证及签注"), titles(flipper));
        guide.findViewById(R.id.ll_left_btn).performClick();
        assertEquals(Arrays.asList("内地居民出入境证件", "外国人签证证件", "办证须知"), titles(flipper));
        // The count is back to 1, so going back removes each level from the flipper rather than
        // just hiding it.
        assertEquals(1, flipper.getChildCount());
        guide.findViewById(R.id.ll_left_btn).performClick();
        // A back at the root level finishes the guide screen itself.
        assertTrue(guide.isFinishing());
    }

    /**
     * The page a web view shows: a loadData text (not base64) is the body of a data URL, cut at
     * "#" and with "%XX" decoded; a loadDataWithBaseURL text is shown as given.
     */
    private static String shown(ShadowWebView web) {
        // loadDataWithBaseURL text is returned as given, so a "#" inside it survives.
        if (web.getLastLoadDataWithBaseURL() != null) return web.getLastLoadDataWithBaseURL().data;
        if (web.getLastLoadData() == null) return null;
        // With limit 2 only the first "#" splits; for example "a%20b#x" becomes "a b". A "#" in
        // the page therefore survives only if it was sent encoded as %23.
        return Uri.decode(web.getLastLoadData().data.split("#", 2)[0]);
    }

    /** A leaf's article is the HTML body the server keeps for its column, colour codes and all. */
    @Test
    public void aLeafShowsItsArticle() {
        LicenseGuideStep1Activity guide = tapHomeButton(startAtHome(), "办证指南");
        ViewFlipper flipper = guide.findViewById(R.id.viewflipper);
        waitUntil(() -> flipper.getChildCount() == 1);
        tap(flipper, "办证须知");
        LicenseGuideStep2Activity article = next(guide);
        ShadowWebView web = shadowOf((WebView) article.findViewById(R.id.webview_guide));
        // The article arrives asynchronously, and shown stays null until one of the two load calls
        // has happened.
        waitUntil(() -> shown(web) != null);
        // The expected HTML contains "#c00", so this passes only if the colour code reached the
        // WebView intact.
        assertEquals("<p>请提前预约，并携带本人有效身份证件原件。</p><p style=\"color:#c00\">未满16周岁的申请人须由监护人陪同。</p><p>本指南为示例内容，仅用于测试。</p>",
                shown(web));
        assertEquals("办证指南", ((TextView) article.findViewById(R.id.tv_title_text)).getText());
    }
}
