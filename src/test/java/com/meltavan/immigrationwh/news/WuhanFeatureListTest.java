/*
 * Opens feature columns from the home grid by tile position through openFeature, which waits for
 * the tile to be laid out, taps it and returns the started column. Tile 0 shows 20 items, then 26
 * after one scroll to the end. Tile 2 ends at once with no items.
 */
package com.meltavan.immigrationwh.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.ui.activity.WuhanFeatureListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WuhanFeatureListTest extends AppTestBase {

    private static WuhanFeatureListActivity openFeature(HomeActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.recViewWuhanFeature);
        waitUntil(() -> Lists.row(grid, position) != null);
        Lists.row(grid, position).findViewById(R.id.rlItem).performClick();
        return next(home);
    }

    /** Feature 1 (26 items) pages as 20 + 6 up to its end; feature 3 (no items) shows an empty list. */
    @Test
    public void aFeatureTileOpensItsColumnPaged() {
        HomeActivity home = startAtHome();
        WuhanFeatureListActivity column = openFeature(home, 0);
        assertEquals("武汉小吃", ((TextView) column.findViewById(R.id.tv_title_text)).getText());
        View list = column.findViewById(R.id.recyclerWuhanFeature);
        waitUntil(() -> Lists.rows(list) == 20);
        assertEquals("热干面", Lists.texts(list, R.id.title).get(0));
        Lists.scrollToEnd(list);
        waitUntil(() -> Lists.rows(list) == 26);
        assertEquals("没有更多了", Lists.scrollToEnd(list));
        // Position 25 is the 26th and last item.
        assertEquals("米粑（2）", ((TextView) Lists.row(list, 25).findViewById(R.id.title)).getText());

        WuhanFeatureListActivity empty = openFeature(home, 2);
        assertEquals("江城文化", ((TextView) empty.findViewById(R.id.tv_title_text)).getText());
        View emptyList = empty.findViewById(R.id.recyclerWuhanFeature);
        // The first scroll may come before the reply, while the end row shows another text, so the
        // scroll is repeated until it reads "没有更多了".
        waitUntil(() -> "没有更多了".equals(Lists.scrollToEnd(emptyList)));
        // rows subtracts the end row, so 0 means the adapter holds only that row.
        assertEquals(0, Lists.rows(emptyList));
    }
}
