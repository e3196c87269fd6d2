/*
 * Tests pages 2 and 3 of the booking: how the document is collected, and submitting. The first
 * test checks that the mail fields show only for mail collection and that each empty field is
 * refused with its own toast. It also checks that the stored booking carries the mail data. The
 * second test saves a draft and declines it, submits a booking, and checks the server's slot
 * count, the booking status and the answer page. A second booking attempted while the first is
 * open is refused, with a dialog that leads to the bookings list.
 */
package com.meltavan.immigrationwh.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.application.WhcrjPPPApplication;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.MyOrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pages 2 and 3 of the booking: how to collect, submitting (msg 210) and its answers. */
public class BookingSubmitTest extends BookingFlow {

    @Test
    public void collectionByMailNeedsRecipientPhoneAddressAndZip() {
        loginNewUser();
        ComprehensiveOrderActivity a = openForm(startAtHome());
        fillApplicant(a);
        // The slot leaves page 1, so page 2 begins with the collection choice.
        slots(a).get("14:00-15:00 可预约").performClick();
        a.findViewById(R.id.step3Next).performClick();

        View mail = a.findViewById(R.id.llMailData);
        a.findViewById(R.id.checkBoxByMail).performClick();
        assertTrue(mail.isShown());
        a.findViewById(R.id.checkBoxGotoPoliceCollect).performClick();
        assertFalse(mail.isShown());
        a.findViewById(R.id.checkBoxByMail).performClick();
        int[] fields = {R.id.editRecipients, R.id.editRecipientsPhone, R.id.editMailAddress, R.id.editZipCode};
        int[] needs = {R.string.need_recipients, R.string.need_recipients_phone, R.string.need_mail_address, R.string.need_zip_code};
        String[] values = {"王明", "13912345678", "武汉市江岸区沿江大道1号", "430014"};
        // Each pass taps next while field i is still empty, expects that field's toast, then fills
        // it. The arrays must therefore follow the order in which the form validates.
        for (int i = 0; i < fields.length; i++) {
            a.findViewById(R.id.step4Next).performClick();
            assertEquals(a.getString(needs[i]), ShadowToast.getTextOfLatestToast());
            type(a, fields[i], values[i]);
        }
        a.findViewById(R.id.step4Next).performClick();
        waitUntil(() -> pager(a).getCurrentItem() == 3);
        Map<String, String> b = last(myBookings());
        // qzfs is 2 for mail collection; the office collection in the other test stores 1.
        assertEquals("2 王明 13912345678 武汉市江岸区沿江大道1号 430014",
                b.get("qzfs") + " " + b.get("yjsjr") + " " + b.get("yjlxdh") + " " + b.get("yjdz") + " " + b.get("yjyb"));
    }

    @Test
    public void submitTakesThePlaceShowsTheAnswerAndASecondOpenBookingIsRefused() {
        loginNewUser();
        HomeActivity home = startAtHome();
        // A draft saved on leaving page 0 ...
        ComprehensiveOrderActivity draft = openForm(home);
        waitUntil(() -> draft.findViewById(R.id.llRegisterAddress).isClickable());
        type(draft, R.id.editIdNum, ID_NUMBER);
        // The back key on page 0 asks whether to save the draft, and btnRight accepts.
        draft.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(draft.getString(R.string.whether_save_temporary_data), dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        assertTrue(draft.isFinishing());

        // ... is offered next time; left aside, the booking goes through.
        ComprehensiveOrderActivity a = openForm(home);
        assertEquals(a.getString(R.string.has_history_data), dialogText());
        // btnLeft declines the stored draft, so the form starts empty and is filled afresh.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        fillApplicant(a);
        String day = text(a, R.id.tvOrderDate);
        // The slot count is read before booking, so the submit must lower it by exactly one.
        int before = server.slotCount("42010", day, "09:00-10:00");
        bookSlot(a, "09:00-10:00");
        Map<String, String> b = last(myBookings());
        assertEquals("42010 " + day + " 09:00-10:00 1 -1", b.get("yyfjid") + " " + b.get("yyrq") + " "
                + b.get("timestr") + " " + b.get("qzfs") + " " + b.get("sqzt"));
        assertTrue(text(a, R.id.tvOrderContent).contains("预约号：" + b.get("sqid")));
        assertEquals(before - 1, server.slotCount("42010", day, "09:00-10:00"));
        // Once the booking is submitted, no draft row is left under key 1.
        assertNull(WhcrjPPPApplication.getInstances().getDaoSession().getOrderNotDoneHistoryInfoDao().load(1L));
        a.findViewById(R.id.step5Next).performClick();
        assertTrue(a.isFinishing());

        // While that booking is open another one is refused, and the dialog leads to the list.
        ComprehensiveOrderActivity again = openForm(home);
        fillApplicant(again);
        int other = server.slotCount("42010", day, "10:00-11:00");
        slots(again).get("10:00-11:00 可预约").performClick();
        again.findViewById(R.id.step3Next).performClick();
        again.findViewById(R.id.step4Next).performClick();
        // b is the first booking. The wait ends only when the refusal dialog names that booking's
        // id.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains(b.get("sqid")));
        assertEquals(2, pager(again).getCurrentItem());
        // The refused attempt takes no slot and adds no booking, and the form stays on page 2.
        assertEquals(other, server.slotCount("42010", day, "10:00-11:00"));
        assertEquals(1, myBookings().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        Activity list = next(again);
        assertEquals(MyOrderListActivity.class, list.getClass());
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tvContent)).getText().toString();
    }
}
