/*
 * Drives the office list, the map screen and the home page's located city with the device fix
 * supplied through the system property immigrationwh.location. Most tests open the list from home
 * button 2 with the Wuhan fix FIX, then filter or sort it through the DropDownMenu tabs, or tap
 * rows and the title icon into BaiduMapActivity. Some tests launch the map directly with a crafted
 * intent to cover offices lacking coordinates or a type. The helpers below read the RecyclerView's
 * bound rows, find views by depth-first search of the view tree, and tap map markers through the
 * views tagged with them. The tall screen in @Config lets rows() see every office.
 */
package com.meltavan.immigrationwh.station;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.function.station_map.bean.StationPointInfo;
import com.meltavan.immigrationwh.function.station_map.ui.activity.BaiduMapActivity;
import com.meltavan.immigrationwh.function.station_map.ui.activity.StationPointListActivity;
import com.yyydjk.library.DropDownMenu;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Permit offices: the list from home button 2, its area and sort drop-downs, the map of one or
 * all offices with search, re-locate, call, route and book, and the located city on the home
 * page. The device stands in Wuhan, near the 江岸区 office. The screen is tall enough to show every
 * row of the list.
 */
@Config(qualifiers = "w400dp-h2400dp")
public class StationPointTest extends AppTestBase {

    /**
     * Format "lat,lng,city,cityCode", the same fields the location result carries; openList()
     * installs it before the home screen starts.
     */
    private static final String FIX = "30.5928,114.3055,武汉市,420100";

    @After
    public void clearLocation() {
        // Cleared after each test so a fix set by one test, such as 宜昌 below, does not carry into
        // the next.
        System.clearProperty("immigrationwh.location");
    }

    @Test
    public void listFiltersByDistrictAndSortsNearestFirst() {
        // the device writes decimals with a comma
        Locale.setDefault(Locale.GERMANY);
        // Wuhan's own districts come first in the area drop-down; the located city's are appended
        // after them.
        StationPointListActivity list = openList();
        // The server's order before any sort. The distance column stays empty until 离我最近 is
        // chosen.
        assertEquals(Arrays.asList("市民之家出入境服务窗口", "江岸区出入境接待大厅", "江汉区出入境接待大厅", "硚口区出入境接待大厅",
                "武昌区出入境接待大厅", "洪山区出入境接待大厅", "光谷出入境自助服务点", "中南路出入境自助服务点"), rows(list, R.id.name));
        assertEquals("地址：江岸区金桥大道市民之家一楼", rows(list, R.id.address).get(0));
        assertEquals("电话：027-85550010", rows(list, R.id.tel).get(0));
        assertEquals("", rows(list, R.id.distance).get(0));

        // Tab 1 is the sort drop-down and tab 0 the area drop-down.
        choose(list, 1, "离我最近");
        assertEquals(Arrays.asList("江岸区出入境接待大厅", "江汉区出入境接待大厅", "武昌区出入境接待大厅", "硚口区出入境接待大厅",
                "中南路出入境自助服务点", "市民之家出入境服务窗口", "洪山区出入境接待大厅", "光谷出入境自助服务点"), rows(list, R.id.name));
        // The distances keep a decimal point under the German locale, so the formatting must not
        // follow the default locale. Under 1 km they are shown in metres with one decimal
        // (869.0m), otherwise in km (3.3km).
        assertEquals(Arrays.asList("869.0m", "3.3km"), rows(list, R.id.distance).subList(0, 2));

        // 洪山区 among the located city's districts, appended after Wuhan's own list
        choose(list, 0, "洪山区");
        assertEquals(Arrays.asList("洪山区出入境接待大厅", "光谷出入境自助服务点"), rows(list, R.id.name));
        // 光谷 has no phone: its reused row shows none
        assertEquals(Arrays.asList("电话：027-85550015", ""), rows(list, R.id.tel));
        // The area tab's title takes the chosen entry.
        assertEquals("洪山区", tab(list, 0).getText().toString());
        // the located city itself: the whole city again
        choose(list, 0, "武汉市");
        // Choosing the located city itself drops the district filter, bringing back all 8 offices.
        assertEquals(8, rows(list, R.id.name).size());
    }

    @Test
    public void rowOpensItsOfficeOnTheMapWithItsPanel() {
        StationPointListActivity list = openList();
        // Position 2 in the server's order is 江汉区; the map opens with that office's single marker.
        rowView(list, 2).performClick();
        BaiduMapActivity map = next(list);
        assertEquals(1, markers(map).size());
        // Closing the panel hides llStationData; tapping the marker must show it again with that
        // office's hours, address and phone.
        map.findViewById(R.id.closeIcon).performClick();
        assertEquals(View.GONE, map.findViewById(R.id.llStationData).getVisibility());

        tapMarker(map, 0);
        assertEquals(View.VISIBLE, map.findViewById(R.id.llStationData).getVisibility());
        assertEquals("江汉区出入境接待大厅", text(map, R.id.tvStationName));
        assertEquals("周一、三、五 9:00-12:00，14:00-17:00", text(map, R.id.tvWorkTimes));
        assertEquals("江汉区新华路216号", text(map, R.id.tvAddress));
        assertEquals("027-85550012", text(map, R.id.tvTel));
        // the bubble over the marker is on the map
        MapView mapView = map.findViewById(R.id.bmapView);
        // The info bubble is a view with id tv placed inside the MapView.
        assertEquals("江汉区出入境接待大厅", ((TextView) mapView.findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void titleIconShowsAllOfficesOnTheMap() {
        StationPointListActivity list = openList();
        list.findViewById(R.id.tv_right).performClick();
        BaiduMapActivity map = next(list);
        // The title icon passes the whole list: 8 markers and no panel until a marker is tapped.
        assertEquals(8, markers(map).size());
        assertEquals(View.GONE, map.findViewById(R.id.llStationData).getVisibility());

        // 硚口区 takes no bookings: no "book" in its panel
        tapMarker(map, 3);
        // Marker 3 is 硚口区, the same index it has in the list's default order, so markers follow
        // the list's order.
        assertEquals("硚口区出入境接待大厅", text(map, R.id.tvStationName));
        assertEquals(View.GONE, map.findViewById(R.id.tvOrder).getVisibility());
    }

    @Test
    public void mapOfOfficesLackingCoordinatesOrTypeBeforeAnyFix() {
        // the first office has no coordinates, so no marker; the second has no type
        BaiduMapActivity map = openMap("map_by_station_icon", "intent_station_point_list", new ArrayList<>(Arrays.asList(
                office("无坐标服务点", null, null), office("无类型服务点", "114.3000", "30.6000"))));
        // Null coordinates leave that office without a marker, so one marker remains; the office
        // with no type still gets its panel.
        assertEquals(1, markers(map).size());
        tapMarker(map, 0);
        assertEquals("无类型服务点", text(map, R.id.tvStationName));

        // no fix yet: the route waits for one
        map.findViewById(R.id.tvNavigation).performClick();
        assertEquals("正在定位，请稍候…", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void officeWithEmptyCoordinatesOpensTheMapWithoutIt() {
        // A single office under subStationInfo with empty coordinate strings gives the error toast
        // and no panel.
        BaiduMapActivity map = openMap("map_by_station_list", "subStationInfo", office("无坐标服务点", "", ""));
        assertEquals("错误 地址有误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, map.findViewById(R.id.llStationData).getVisibility());
    }

    @Test
    public void searchOnTheMapReplacesTheMarkers() {
        StationPointListActivity list = openList();
        list.findViewById(R.id.tv_right).performClick();
        BaiduMapActivity map = next(list);

        search(map, "洪山区");
        // The search replaces all 8 markers with 洪山区's two; the second is 光谷.
        waitUntil(() -> markers(map).size() == 2);
        tapMarker(map, 1);
        assertEquals("光谷出入境自助服务点", text(map, R.id.tvStationName));

        search(map, "汉南区");
        waitUntil(() -> "没有找到相关办证点".equals(ShadowToast.getTextOfLatestToast()));
        // A search that finds nothing only toasts and leaves the previous 2 markers in place.
        assertEquals(2, markers(map).size());
    }

    @Test
    public void fromTheMapRelocateCallRouteAndBook() {
        StationPointListActivity list = openList();
        rowView(list, 1).performClick();
        BaiduMapActivity map = next(list);
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // Opened from row 1 (江岸区), the map centres on that office's latitude.
        assertEquals(30.6006, baiduMap.getTarget().latitude, 1e-9);

        map.findViewById(R.id.btn_locate).performClick();
        assertEquals("正在重新定位…", ShadowToast.getTextOfLatestToast());
        idle(100);
        // After the re-locate toast and one idle, the map centres on the device fix from FIX.
        assertEquals(30.5928, baiduMap.getTarget().latitude, 1e-9);
        assertEquals(114.3055, baiduMap.getTarget().longitude, 1e-9);

        // The permission is granted first, so the phone tap starts ACTION_CALL with the office's
        // number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        map.findViewById(R.id.tvTakePhone).performClick();
        Intent call = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:027-85550011", call.getDataString());

        map.findViewById(R.id.tvNavigation).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No Baidu map package is installed here, so the route tap shows the install prompt.
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();

        map.findViewById(R.id.tvOrder).performClick();
        ComprehensiveOrderActivity order = next(map);
        StationPointInfo office = (StationPointInfo) order.getIntent().getSerializableExtra("intent_station_point_info");
        // Booking passes the office as intent_station_point_info; 42011 is 江岸区's id.
        assertEquals("42011", office.getId());
        assertEquals("江岸区出入境接待大厅", text(order, R.id.tvPlaceName));
    }

    @Test
    public void homeAndListFollowTheDevicesFix() {
        // the device is in 宜昌: home shows it; the list appends 宜昌's districts after Wuhan's
        System.setProperty("immigrationwh.location", "30.6920,111.2865,宜昌市,420500");
        HomeActivity home = startAtHome();
        // Polled, because the home page fills in the city only after the fix arrives.
        waitUntil(() -> "宜昌市".equals(text(home, R.id.tvLocation)));
        StationPointListActivity list = openList(home);
        // The first ListView under the menu is the area list; its last entry 伍家岗区 comes from 宜昌's
        // appended districts.
        ListView areas = findAll(list.findViewById(R.id.dropDownMenu), ListView.class).get(0);
        assertEquals("伍家岗区", areas.getAdapter().getItem(areas.getAdapter().getCount() - 1));

        choose(list, 0, "江汉区");
        assertEquals(Arrays.asList("江汉区出入境接待大厅"), rows(list, R.id.name));
        choose(list, 1, "离我最近");
        // Measured from the 宜昌 fix, the 江汉区 office is 285.8 km away.
        assertEquals(Arrays.asList("285.8km"), rows(list, R.id.distance));
    }

    // --- helpers

    private StationPointListActivity openList() {
        // Set before the home screen starts, so the app starts with the Wuhan fix.
        System.setProperty("immigrationwh.location", FIX);
        return openList(startAtHome());
    }

    /** Home button 2, then the first load of the list. */
    private StationPointListActivity openList(HomeActivity home) {
        RecyclerView buttons = home.findViewById(R.id.recyclerView);
        // Lets the home buttons bind before the holder at adapter position 1 (button 2) is looked
        // up.
        idle(100);
        buttons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ttfIcon).performClick();
        StationPointListActivity list = next(home);
        // Returns only once all 8 offices are bound as rows.
        waitUntil(() -> rows(list, R.id.name).size() == 8);
        return list;
    }

    private static RecyclerView list(Activity a) {
        // The RecyclerView sits somewhere inside the stationPointList container, so it is found by
        // depth-first search.
        return find(a.findViewById(R.id.stationPointList), RecyclerView.class);
    }

    /** The text of the view with this id in each row shown, in list order. */
    private static List<String> rows(Activity a, int id) {
        // Only rows that have a bound holder and contain the id are collected. An unbound or
        // off-screen position is skipped rather than reported as empty, which is why the screen is
        // tall enough for all rows.
        RecyclerView rv = list(a);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView v = h == null ? null : (TextView) h.itemView.findViewById(id);
            if (v != null) texts.add(v.getText().toString());
        }
        return texts;
    }

    private static View rowView(Activity a, int position) {
        // The row must already be bound; findViewHolderForAdapterPosition returns null otherwise.
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView tab(Activity a, int index) {
        DropDownMenu menu = a.findViewById(R.id.dropDownMenu);
        // The menu's first child holds the tab titles in order, so index 0 is the area tab and 1
        // the sort tab.
        return (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(index);
    }

    /** Opens the drop-down of this tab and taps its last entry with this text; waits for the reload. */
    private void choose(StationPointListActivity a, int tab, String entry) {
        tab(a, tab).performClick();
        // Assumes the drop-down ListViews appear in tree order matching the tab indexes.
        ListView lv = findAll(a.findViewById(R.id.dropDownMenu), ListView.class).get(tab);
        int position = -1;
        // Keeps the last match: when a district appears both in Wuhan's list and in the located
        // city's appended list, the appended one is tapped. With no match the position stays -1.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (entry.equals(lv.getAdapter().getItem(i))) position = i;
        }
        // performItemClick needs a row view, so one is made from the adapter for that position.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        SwipeRefreshLayout swipe = find(a.findViewById(R.id.stationPointList), SwipeRefreshLayout.class);
        // Waits for the reload to end, then idles so the new rows are bound before rows() reads
        // them.
        waitUntil(() -> !swipe.isRefreshing());
        idle(100);
    }

    /** An office as the server may send it: a name and coordinates, no type. */
    private static StationPointInfo office(String name, String dzjd, String dzwd) {
        // No type is set, which is the case the map test checks for.
        StationPointInfo office = new StationPointInfo();
        office.setFjname(name);
        office.setDzjd(dzjd);
        office.setDzwd(dzwd);
        return office;
    }

    /** The map as the list opens it, in this mode (TAG) with this extra. */
    private static BaiduMapActivity openMap(String tag, String key, Serializable value) {
        // TAG selects the map's mode (one office or a list) and key names the extra it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class);
        intent.putExtra("TAG", tag);
        intent.putExtra(key, value);
        return launch(intent);
    }

    private static List<Marker> markers(BaiduMapActivity map) {
        return ((MapView) map.findViewById(R.id.bmapView)).getMap().getMarkers();
    }

    private static void tapMarker(BaiduMapActivity map, int index) {
        MapView mapView = map.findViewById(R.id.bmapView);
        // Each marker is drawn as a view inside the MapView tagged with its Marker object, so the
        // tag finds the view to click.
        mapView.findViewWithTag(markers(map).get(index)).performClick();
    }

    private static void search(BaiduMapActivity map, String text) {
        EditText field = map.findViewById(R.id.editTextSearch);
        field.requestFocus();
        // the host tracks the focused view (Robolectric keeps it in the activity's shadow)
        shadowOf(map).setCurrentFocus(field);
        field.setText(text);
        // A full Enter press, down then up, submits the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        // Null when nothing matches; otherwise the first match in pre-order.
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is checked before its children, so results come in pre-order, parents first.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
