package com.meltavan.immigrationwh.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fad.androidlib.sharepreference.CommonPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.MyOrderListActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Steps of the booking screens as a user takes them: open the form from the business tab, fill
 * a valid applicant (Wuhan household, ordinary passport only), pick in the pickers.
 */
abstract class BookingFlow extends AppTestBase {

    static final String ID_NUMBER = "420106199001011231";

    private String location;

    /** The device has a fix in Wuhan (the office screens and the detail's navigation use it). */
    @Before
    public void locateInWuhan() {
        location = System.getProperty("immigrationwh.location");
        System.setProperty("immigrationwh.location", "30.5928,114.3055,武汉市,420100");
    }

    @After
    public void restoreLocation() {
        if (location == null) {
            System.clearProperty("immigrationwh.location");
        } else {
            System.setProperty("immigrationwh.location", location);
        }
    }

    /** Home → tab "business" → personal business → "new certificate": page 0. */
    static ComprehensiveOrderActivity openForm(HomeActivity home) {
        home.findViewById(R.id.tab_btn_third).performClick();
        idle(100);
        home.findViewById(R.id.rlPersonalBusiness).performClick();
        Activity choose = next(home);
        choose.findViewById(R.id.newCertificate).performClick();
        return next(choose);
    }

    /** Fills page 0 with a valid applicant and taps "next": page 1 loads its dates, places and slots. */
    static void fillApplicant(ComprehensiveOrderActivity a) {
        waitUntil(() -> a.findViewById(R.id.llRegisterAddress).isClickable());
        type(a, R.id.editIdNum, ID_NUMBER);
        type(a, R.id.editPhoneNum, "13912345678");
        type(a, R.id.editSurname, "王");
        type(a, R.id.editName, "明");
        a.findViewById(R.id.llBornPlace).performClick();
        pick("options1", 0);
        a.findViewById(R.id.llNation).performClick();
        pick("options1", 0);
        a.findViewById(R.id.llOccupation).performClick();
        pick("options1", 0);
        type(a, R.id.editUrgencyPersonName, "王芳");
        type(a, R.id.editUrgencyPersonNum, "13987654321");
        a.findViewById(R.id.llRegisterAddress).performClick();
        choose("options1", "湖北省");
        choose("options2", "武汉市");
        pick("options3", 0);
        for (int id : new int[]{R.id.checkboxHkMacaoPassport, R.id.checkboxHongkongEndorsement,
                R.id.checkboxMacaoEndorsement, R.id.checkboxTaiwanPassport, R.id.checkboxTaiwanEndorsement}) {
            a.findViewById(id).performClick();
        }
        a.findViewById(R.id.rlCommonPassportPermitType).performClick();
        pick("options1", 0);
        a.findViewById(R.id.rlCountryType).performClick();
        pick("options1", 0);
        a.findViewById(R.id.rlExitAndEntryReason).performClick();
        pick("options1", 0);
        a.findViewById(R.id.checkboxAgreement).performClick();
        a.findViewById(R.id.step2Next).performClick();
        waitUntil(() -> slotGrid(a).getChildCount() > 0);
    }

    /** Page 1 → 2 → 3 with the slot whose time is given and collection at the office. */
    static void bookSlot(ComprehensiveOrderActivity a, String timestr) {
        slots(a).get(timestr + " 可预约").performClick();
        a.findViewById(R.id.step3Next).performClick();
        a.findViewById(R.id.step4Next).performClick();
        waitUntil(() -> pager(a).getCurrentItem() == 3);
    }

    static ViewPager pager(Activity a) {
        return a.findViewById(R.id.pager);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The logged-in user's id, from the stored login. */
    static String userId() {
        String json = CommonPreferences.getInstance(RuntimeEnvironment.getApplication()).get(CommonPreferences.USER_INFO);
        return new Gson().fromJson(json, JsonObject.class).get("userid").getAsString();
    }

    /**
     * Setup: the logged-in user books the slot of the office's first working day straight on the
     * server; returns the booking as the server stored it.
     */
    static Map<String, String> bookOnServer(String fjid, String timestr) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("dayNum", "1");
        p.put("fjid", fjid);
        String day = post("grbzyy/qmyyyysb/getCxkyygzr.do", p).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("yysj").getAsString().substring(0, 10);
        p = new LinkedHashMap<>();
        p.put("fjid", fjid);
        p.put("yysj", day);
        String slot = null;
        for (JsonElement e : post("grbzyy/qmyyyysb/getYysByFjAndDate.do", p).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("timestr").getAsString().equals(timestr)) {
                slot = e.getAsJsonObject().get("id").getAsString();
            }
        }
        p = new LinkedHashMap<>();
        p.put("yhid", userId());
        p.put("sfzhm", ID_NUMBER);
        p.put("zwx", "王");
        p.put("zwm", "明");
        p.put("pthzbzlb", "11");
        p.put("yyfjid", fjid);
        p.put("yysbid", slot);
        p.put("yyrq", day);
        p.put("qzfs", "1");
        assertEquals("0", post("grbzyy/appgrbzyy/yyxx/save", p).get("code").getAsString());
        return last(myBookings());
    }

    /** The logged-in user's bookings as the server keeps them, oldest first. */
    static List<Map<String, String>> myBookings() {
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> b : server.bookings()) {
            if (b.get("yhid").equals(userId())) {
                mine.add(b);
            }
        }
        return mine;
    }

    /** Setup: cancels a booking straight on the server. */
    static void cancelOnServer(Map<String, String> booking) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("sfzhm", booking.get("sfzhm"));
        p.put("sqid", booking.get("sqid"));
        p.put("yzm", booking.get("yzm"));
        assertEquals("0", post("grbzyy/appgrbzyy/yyxx/cancel", p).get("code").getAsString());
    }

    /** Home → tab "my" → my bookings, with its first page loaded. */
    static MyOrderListActivity openMyBookings(HomeActivity home) {
        home.findViewById(R.id.tab_btn_forth).performClick();
        idle(100);
        home.findViewById(R.id.myOrderList).performClick();
        MyOrderListActivity list = next(home);
        waitUntil(() -> list(list).getAdapter().getItemCount() > 1);
        return list;
    }

    /** The list inside a screen's EasyDefRecyclerView. */
    static RecyclerView list(Activity a) {
        ViewGroup easy = a.findViewById(R.id.orderList);
        ViewGroup swipe = (ViewGroup) easy.getChildAt(0);
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) swipe.getChildAt(i);
            }
        }
    }

    /** The on-screen row of the list at an adapter position. */
    static View row(Activity a, int position) {
        RecyclerView list = list(a);
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown TextView with exactly this text under root, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest view with this id that holds the view (the view itself included). */
    static View up(View v, int id) {
        while (v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
        edit.clearFocus();
    }

    /** Selects row i of the tagged wheel of the picker on screen and confirms. */
    static void pick(String wheel, int i) {
        select(wheel, i);
        confirm();
    }

    /** Selects the row of the tagged wheel whose text is the given one (not confirmed yet). */
    static void choose(String wheel, String text) {
        assertTrue("no " + text + " in " + wheel, rows(wheel).contains(text));
        select(wheel, rows(wheel).indexOf(text));
    }

    static void select(String wheel, int i) {
        wheel(wheel).performItemClick(null, i, i);
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        idle(100);
    }

    static ListView wheel(String tag) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no picker on screen", d != null && d.isShowing());
        return d.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** The texts of the wheel's rows. */
    static List<String> rows(String tag) {
        ListView list = wheel(tag);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return texts;
    }

    static RecyclerView slotGrid(Activity a) {
        return a.findViewById(R.id.recyTimeChoose);
    }

    /**
     * The slot grid's state labels (the tap targets) under "timestr state", in order. The grid is
     * laid out at its full height, as a user scrolling the page sees all of it.
     */
    static Map<String, View> slots(Activity a) {
        RecyclerView grid = slotGrid(a);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        Map<String, View> cells = new LinkedHashMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            cells.put(((TextView) cell.findViewById(R.id.time)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.orderState)).getText(), cell.findViewById(R.id.orderState));
        }
        return cells;
    }
}
