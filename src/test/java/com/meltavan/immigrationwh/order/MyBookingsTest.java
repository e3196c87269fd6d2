/*
 * Checks the bookings list and a booking's detail screen against bookings the tests first create,
 * and sometimes cancel, on the server through BookingFlow helpers. Each test then opens the list
 * from the home screen and taps rows into the detail. The assertions cover rows, paging, status
 * colours, the detail's fields and notice, the navigation prompt or route intent, and cancelling
 * with its effect on the server's free places and on the list.
 */
package com.meltavan.immigrationwh.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.person_order.bean.OrderInfo;
import com.meltavan.immigrationwh.function.person_order.ui.activity.MyOrderDetailActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.MyOrderListActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My bookings (msg 211) and a booking's detail with its cancel (msg 217). */
public class MyBookingsTest extends BookingFlow {

    /**
     * Compared with getCurrentTextColor as ARGB ints: green marks an open booking (申请中), grey a
     * cancelled one (已取消).
     */
    private static final int GREEN = 0xFF43A047, GREY = 0xFFBBBBBB;

    @Test
    public void listShowsNameTimeAndColouredStatusTwentyAPage() {
        loginNewUser();
        // The oldest booking is cancelled at once, 19 more are booked and cancelled, then one
        // stays open: 21 bookings, one more than the first page holds.
        Map<String, String> first = bookOnServer("42014", "14:00-15:00");
        cancelOnServer(first);
        for (int i = 0; i < 19; i++) {
            cancelOnServer(bookOnServer("42014", "14:00-15:00"));
        }
        Map<String, String> open = bookOnServer("42014", "15:00-16:00");

        MyOrderListActivity list = openMyBookings(startAtHome());
        // Twenty rows of the first page plus one trailing footer row.
        assertEquals(20 + 1, list(list).getAdapter().getItemCount());
        // Row 0 is the newest (open) booking and row 1 a cancelled one, so the list runs newest
        // first; the oldest one only appears at index 20, on page two.
        View row = row(list, 0);
        assertEquals("姓名： 王明", text(row, R.id.orderPlace));
        assertEquals("预约时间： " + open.get("yyrq") + "  15:00-16:00", text(row, R.id.orderTime));
        TextView state = row.findViewById(R.id.state);
        assertEquals("申请中 " + GREEN, state.getText() + " " + state.getCurrentTextColor());
        state = row(list, 1).findViewById(R.id.state);
        assertEquals("已取消 " + GREY, state.getText() + " " + state.getCurrentTextColor());

        // The end of the first page loads the second, which is the last.
        row(list, 20);
        // Page two brings the single remaining booking: 21 rows plus the footer gives 22 items.
        waitUntil(() -> list(list).getAdapter().getItemCount() == 21 + 1);
        assertEquals("预约时间： " + first.get("yyrq") + "  14:00-15:00", text(row(list, 20), R.id.orderTime));
        // The footer is a ViewGroup whose first child carries the end-of-list text.
        assertEquals("没有更多了", ((TextView) ((ViewGroup) row(list, 21)).getChildAt(0)).getText().toString());

        row(list, 0).findViewById(R.id.llItem).performClick();
        Activity detail = next(list);
        assertEquals(MyOrderDetailActivity.class, detail.getClass());
        // The tapped booking reaches the detail as the serializable extra "order_info"; its sqid
        // must be the open booking's.
        assertEquals(open.get("sqid"), ((OrderInfo) detail.getIntent().getSerializableExtra("order_info")).getSqid());
    }

    @Test
    public void detailShowsTheBookingNavigatesAndCancelsGivingThePlaceBack() {
        loginNewUser();
        Map<String, String> b = bookOnServer("42011", "10:00-11:00");
        // Free places before the cancel; cancelling must raise this by exactly one.
        int taken = server.slotCount("42011", b.get("yyrq"), "10:00-11:00");
        HomeActivity home = startAtHome();
        MyOrderListActivity list = openMyBookings(home);
        row(list, 0).findViewById(R.id.llItem).performClick();
        MyOrderDetailActivity detail = next(list);
        idle(100); // the device's first fix

        assertEquals("提交时间：   " + b.get("tjsj"), text(detail, R.id.tvSubTime));
        assertEquals("申请中", text(detail, R.id.tvOrderState));
        assertEquals("王明 " + ID_NUMBER + " 普通护照（首次申领）", text(detail, R.id.tvName) + " "
                + text(detail, R.id.tvIdNum) + " " + text(detail, R.id.tvOrderDetails));
        assertEquals("江岸区沿江大道118号", text(detail, R.id.tvOrderPlace));
        assertEquals(b.get("yyrq") + "  10:00-11:00", text(detail, R.id.tvOrderTime));
        // Collection at the police office is shown with the goto_police_collect string.
        assertEquals(detail.getString(R.string.goto_police_collect), text(detail, R.id.tvReceiveType));

        detail.findViewById(R.id.llNotice).performClick();
        // The notice dialog's body is the booking's bzxz field as the server returned it.
        assertEquals(b.get("bzxz"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Navigation: without the map app the app offers it; with it the route opens there.
        detail.findViewById(R.id.llNavigation).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("百度地图"));
        offer.dismiss();
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.baidu.BaiduMap";
        shadowOf(detail.getPackageManager()).installPackage(mapApp);
        detail.findViewById(R.id.llNavigation).performClick();
        assertEquals("baidumap://map/direction?origin=30.592800,114.305500&destination=30.600600,114.304800"
                + "&mode=transit&strategy=bus_recommend_way", shadowOf(detail).getNextStartedActivity().getDataString());

        // Cancel: confirmed, the place is free again and the list shows the new status.
        assertTrue(detail.findViewById(R.id.llBtnCancel).isShown());
        detail.findViewById(R.id.llBtnCancel).performClick();
        // btnRight confirms the cancel dialog; the detail then finishes on its own after the
        // server replies.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        waitUntil(detail::isFinishing);
        // The detail returns result code 110 to the list.
        assertEquals(110, shadowOf(detail).getResultCode());
        assertEquals(taken + 1, server.slotCount("42011", b.get("yyrq"), "10:00-11:00"));
        backTo(list, detail);
        // Waited for rather than asserted at once: the list's row changes to 已取消 only after the
        // detail returns and the list reloads.
        waitUntil(() -> ((TextView) row(list, 0).findViewById(R.id.state)).getText().toString().equals("已取消"));
        assertEquals(GREY, ((TextView) row(list, 0).findViewById(R.id.state)).getCurrentTextColor());

        // A cancelled booking offers no cancel.
        row(list, 0).findViewById(R.id.llItem).performClick();
        MyOrderDetailActivity closed = next(list);
        assertEquals("已取消", text(closed, R.id.tvOrderState));
        assertFalse(closed.findViewById(R.id.llBtnCancel).isShown());
    }

    @Test
    public void navigationBeforeTheFirstFixAsksToWait() {
        loginNewUser();
        bookOnServer("42011", "10:00-11:00");
        MyOrderListActivity list = openMyBookings(startAtHome());
        row(list, 0).findViewById(R.id.llItem).performClick();
        // resumed, and tapped before the device's first fix is delivered
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).create().start().postCreate(null).resume().get();
        detail.findViewById(R.id.llNavigation).performClick();
        assertEquals(detail.getString(R.string.location_ing), ShadowToast.getTextOfLatestToast());
    }
}
