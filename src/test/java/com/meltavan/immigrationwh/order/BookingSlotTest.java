/*
 * Tests page 1 of the booking form, where the date, office and time slot are chosen. Each test
 * logs in, fills page 0 through the BookingFlow helpers, then works the pickers and the slot grid.
 * A reload of the grid is detected by its adapter being replaced, and the result is checked
 * against the booking that the server stores. The second test enters from an office's map page,
 * where the office is fixed and fewer dates are offered. The third builds a
 * ComprehensiveOrderStep3 directly, with hand-made places, and collects the ids it reports through
 * its callback. workingDays computes the expected date lists.
 */
package com.meltavan.immigrationwh.order;

import android.app.Activity;
import android.view.View;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.person_order.bean.TransactPlaceInfo;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.function.person_order.widget.ComprehensiveOrderStep3;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Page 1 of the booking: date, office and time slot (msg 207–209). */
public class BookingSlotTest extends BookingFlow {

    /**
     * The keys that slots() builds, as "time state", in grid order; only the 11:00 slot is full.
     * The order matters because the whole list is compared.
     */
    private static final List<String> SLOTS = Arrays.asList("09:00-10:00 可预约", "10:00-11:00 可预约",
            "11:00-12:00 约满", "14:00-15:00 可预约", "15:00-16:00 可预约", "16:00-17:00 可预约");

    /** The next seven working days from today, as the date picker lists them. */
    private static List<String> workingDays(DayOfWeek... open) {
        // Counts from today, so today is included when it is a weekday.
        List<String> days = new ArrayList<>();
        for (LocalDate d = LocalDate.now(); days.size() < 7; d = d.plusDays(1)) {
            // getValue() is 1 for Monday to 7 for Sunday, so "<= 5" drops weekends. An empty open
            // array accepts any weekday. Given open days, only those weekdays count: on a
            // Saturday, workingDays(MONDAY) begins with the coming Monday.
            if (d.getDayOfWeek().getValue() <= 5 && (open.length == 0 || Arrays.asList(open).contains(d.getDayOfWeek()))) {
                days.add(d.toString());
            }
        }
        return days;
    }

    @Test
    public void datesOfficesAndSlotsLoadAndOnlyAFreeSlotCanBeChosen() {
        loginNewUser();
        ComprehensiveOrderActivity a = openForm(startAtHome());
        fillApplicant(a);

        assertEquals(1, pager(a).getCurrentItem());
        // Any seven consecutive weekdays hold a Monday, so indexOf(monday) further down always
        // finds it in this list.
        List<String> days = workingDays();
        assertEquals(days.get(0), text(a, R.id.tvOrderDate));
        assertEquals("市民之家出入境服务窗口", text(a, R.id.tvPlaceName));
        // A LinkedHashMap keeps grid order, and copying its keys into a list makes the comparison
        // order-sensitive.
        assertEquals(SLOTS, new ArrayList<>(slots(a).keySet()));

        // A full slot takes no tap, and one slot is required.
        slots(a).get("11:00-12:00 约满").performClick();
        a.findViewById(R.id.step3Next).performClick();
        assertEquals(a.getString(R.string.need_choose_order_times), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager(a).getCurrentItem());

        // Another date lists the offices open on it; another office lists its own slots.
        a.findViewById(R.id.rlOrderDate).performClick();
        assertEquals(days, rows("options1"));
        String monday = workingDays(DayOfWeek.MONDAY).get(0);
        // The array lets the lambdas below read an adapter that is reassigned later, which a plain
        // local would not allow. The wait ends when the reload installs a new adapter.
        Object[] grid = {slotGrid(a).getAdapter()};
        select("options1", days.indexOf(monday));
        confirm();
        waitUntil(() -> slotGrid(a).getAdapter() != grid[0]);
        assertEquals(monday, text(a, R.id.tvOrderDate));
        a.findViewById(R.id.rlPlaceName).performClick();
        assertTrue(rows("options1").contains("江汉区出入境接待大厅"));
        assertFalse(rows("options1").contains("洪山区出入境接待大厅"));
        grid[0] = slotGrid(a).getAdapter();
        choose("options1", "江汉区出入境接待大厅");
        confirm();
        waitUntil(() -> slotGrid(a).getAdapter() != grid[0]);
        assertEquals("江汉区出入境接待大厅", text(a, R.id.tvPlaceName));
        assertEquals(SLOTS, new ArrayList<>(slots(a).keySet()));
        slots(a).get("16:00-17:00 可预约").performClick();
        a.findViewById(R.id.step3Next).performClick();
        assertEquals(2, pager(a).getCurrentItem());

        // The chosen office, date and slot are what is booked.
        a.findViewById(R.id.step4Next).performClick();
        waitUntil(() -> pager(a).getCurrentItem() == 3);
        Map<String, String> booking = last(myBookings());
        // The three stored fields are joined so that one assertion shows all of them on failure.
        // 42012 is the office id that the booking must carry.
        assertEquals("42012 " + monday + " 16:00-17:00",
                booking.get("yyfjid") + " " + booking.get("yyrq") + " " + booking.get("timestr"));
    }

    @Test
    public void anOfficeChosenOnTheMapIsFixed() {
        loginNewUser();
        HomeActivity home = startAtHome();
        // Home → permit offices → the office's row → its map → "book".
        ((View) withText(home.getWindow().getDecorView(), "办证网点").getParent()).findViewById(R.id.ttfIcon).performClick();
        Activity stations = next(home);
        waitUntil(() -> withText(stations.getWindow().getDecorView(), "江汉区出入境接待大厅") != null);
        // up() climbs from the matched label to the whole row with id item, which is what takes
        // the tap.
        up(withText(stations.getWindow().getDecorView(), "江汉区出入境接待大厅"), R.id.item).performClick();
        Activity map = next(stations);
        assertTrue(map.findViewById(R.id.tvOrder).isShown());
        map.findViewById(R.id.tvOrder).performClick();
        ComprehensiveOrderActivity a = next(map);
        fillApplicant(a);
        // The office is shown and cannot be changed; the dates are the office's days only.
        assertEquals("江汉区出入境接待大厅", text(a, R.id.tvPlaceName));
        assertFalse(a.findViewById(R.id.rlPlaceName).isClickable());
        a.findViewById(R.id.rlOrderDate).performClick();
        // For this office only Mondays, Wednesdays and Fridays are offered, still seven of them.
        assertEquals(workingDays(DayOfWeek.MONDAY, DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY), rows("options1"));
        Object[] grid = {slotGrid(a).getAdapter()};
        // The date is read before pick(), because rows() needs the picker still on screen.
        String day = rows("options1").get(1);
        pick("options1", 1);
        waitUntil(() -> slotGrid(a).getAdapter() != grid[0]);
        assertEquals("江汉区出入境接待大厅", text(a, R.id.tvPlaceName));
        bookSlot(a, "09:00-10:00");
        Map<String, String> booking = last(myBookings());
        assertEquals("42012 " + day, booking.get("yyfjid") + " " + booking.get("yyrq"));
    }

    @Test
    public void placesGivenAgainAreTheOnesThePickerOffersAndPicks() {
        loginNewUser();
        ComprehensiveOrderActivity a = openForm(startAtHome());
        List<String> fjids = new ArrayList<>();
        // Each place the step reports is captured from the bundle's param2. The final assertion
        // shows that only the confirmed pick was reported.
        ComprehensiveOrderStep3 step = new ComprehensiveOrderStep3(a, (code, bundle) -> fjids.add(bundle.getString("param2")));
        step.setTransactPlaceInfos(places("42010", "42011"));
        step.findViewById(R.id.rlPlaceName).performClick();
        // The first picker is dismissed, so the next tap opens a fresh one and rows() reads that
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // the caller hands the places of another date
        step.updateTransactPlace(places("42012", "42013"));
        step.findViewById(R.id.rlPlaceName).performClick();
        assertEquals(Arrays.asList("office 42012", "office 42013"), rows("options1"));
        pick("options1", 1);
        assertEquals("office 42013", text(step, R.id.tvPlaceName));
        assertEquals(Arrays.asList("42013"), fjids);
    }

    /**
     * Builds places dated today at midnight, each named "office " plus its id, so the expected
     * picker rows follow from the ids.
     */
    private static ArrayList<TransactPlaceInfo> places(String... fjids) {
        ArrayList<TransactPlaceInfo> places = new ArrayList<>();
        for (String fjid : fjids) {
            TransactPlaceInfo place = new TransactPlaceInfo();
            place.setFjid(fjid);
            place.setFjname("office " + fjid);
            place.setYysj(LocalDate.now() + " 00:00:00");
            places.add(place);
        }
        return places;
    }
}
