/*
 * Drives the foreigner registration screens from end to end and checks toasts, page indices and
 * the records the server keeps. Helpers open the options screen from the sixth home grid item and
 * fill pages 1 and 2. They work picker dialogs through the wheel tags "year", "month", "day",
 * "options1" and "submit", and they answer the album and crop requests with generated JPEGs.
 * Stored applications and uploads are filtered by user id, so records of other users or tests
 * never count. The form runs in a set order: page 0 picks the type, page 1 needs the personal
 * data, photos and unit, page 2's rows depend on the type, and page 3 summarises and submits.
 */
package com.meltavan.immigrationwh.foreigner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ChooseNationalityActivity;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerHistoryDetailActivity;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerHistoryListActivity;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerOptionsActivity;
import com.meltavan.immigrationwh.function.foreigner.ui.activity.ForeignerOrderActivity;
import com.meltavan.immigrationwh.function.foreigner.widget.ForeignerOrderStep3;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.home.widget.ItemVithTtfAndText;
import com.meltavan.immigrationwh.function.foreigner.bean.ForeignerHistoryInfo;
import com.meltavan.immigrationwh.tools.constants.Constants;
import com.fad.androidlib.sharepreference.CommonPreferences;
import com.soundcloud.android.crop.CropImageActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Foreigner accommodation registration from home button 6: the options, the four-page form (its
 * photos, the nationality chooser and the pickers), the submit and the history.
 */
public class ForeignerApplicationTest extends AppTestBase {

    @Test
    public void optionsOpenTheFormAndTheHistoryAndSayTheOthersAreNotOpen() {
        loginNewUser();
        ForeignerOptionsActivity options = openOptions();
        options.findViewById(R.id.llVisaEntry).performClick();
        assertEquals("暂未开放  Not open yet", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion can only pass on the second tap's own
        // toast.
        ShadowToast.reset();
        options.findViewById(R.id.llResidencePermitEntry).performClick();
        assertEquals("暂未开放  Not open yet", ShadowToast.getTextOfLatestToast());

        options.findViewById(R.id.llResidenceCertificateEntry).performClick();
        assertEquals(ForeignerOrderActivity.class, next(options).getClass());
        options.findViewById(R.id.llForeignerOrderHistory).performClick();
        assertEquals(ForeignerHistoryListActivity.class, next(options).getClass());
    }

    @Test
    public void eachTypeGoesFromPage0ToAStoredRecordThatTheHistoryShows() {
        // The server record of the freshly logged-in account gives the user id used to filter
        // stored applications.
        String userid = server.userByAccount(loginNewUser()).get("userid");
        ForeignerOptionsActivity options = openOptions();
        // The three arrays line up by index: row i picks type types[i], and that application uses
        // surname surnames[i].
        int[] rows = {R.id.llApplication, R.id.llExtension, R.id.llChange};
        String[] types = {"W1", "W2", "W3"};
        String[] surnames = {"adams", "baker", "clark"};
        for (int i = 0; i < 3; i++) {
            options.findViewById(R.id.llResidenceCertificateEntry).performClick();
            ForeignerOrderActivity form = next(options);
            form.findViewById(rows[i]).performClick();
            fillPage1(form, surnames[i]);
            form.findViewById(R.id.btnStep1Next).performClick();
            fillPage2(form, types[i]);
            form.findViewById(R.id.btnStep2Next).performClick();
            assertEquals(3, page(form));
            form.findViewById(R.id.btnStep3Submit).performClick();
            waitUntil(() -> text(form, R.id.tvTitleHint).equals(form.getString(R.string.foreigner_order_success)));
            // After a successful submit the back button finishes the form, whereas after a failure
            // it returns to page 2.
            form.findViewById(R.id.ll_left_btn).performClick();
            assertTrue(form.isFinishing());
        }
        List<Map<String, String>> stored = applicationsOf(userid);
        assertEquals(3, stored.size());
        for (int i = 0; i < 3; i++) {
            // Records come back in submission order, with the surname upper-cased by the form.
            assertEquals(types[i], stored.get(i).get("residence_yw"));
            assertEquals(surnames[i].toUpperCase(), stored.get(i).get("surname"));
        }

        options.findViewById(R.id.llForeignerOrderHistory).performClick();
        ForeignerHistoryListActivity history = next(options);
        RecyclerView list = recyclerIn(history.findViewById(R.id.orderList));
        // The adapter count runs one above the records loaded: 3 records give 4 here, just as 20
        // give 21 in the paging test.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        String[] business = {str(R.string.foreigner_apply_residence_permit), str(R.string.foreigner_delay_residence_permit),
                str(R.string.foreigner_renewal_residence_permit)};
        for (int i = 0; i < 3; i++) {
            // Position 0 shows the last submission, so i = 0 checks clark (W3) and i = 2 checks
            // adams (W1).
            int type = 2 - i;  // newest first
            // Lets the list lay out again after the previous detail screen, so the holder lookup
            // finds a bound row.
            idle(0);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(text(row, R.id.orderPlace).endsWith(surnames[type].toUpperCase() + " ANNA"));
            row.findViewById(R.id.llItem).performClick();
            ForeignerHistoryDetailActivity detail = next(history);
            assertEquals(str(R.string.foreigner_waiting_for_review), text(detail, R.id.tvTitleHint));
            assertEquals(surnames[type].toUpperCase() + " ANNA", text(detail, R.id.tvName));
            assertEquals("1990-05-03", text(detail, R.id.tvDateOfBirth));
            assertEquals("日本 JPN", text(detail, R.id.tvNationality));
            assertEquals("普通护照 Ordinary passport", text(detail, R.id.tvPassportType));
            // fillPage2 typed "e123456" plus the type's index, and the form upper-cases it, so for
            // example W3 shows E1234562.
            assertEquals("E123456" + type, text(detail, R.id.tvPassportNO));
            assertEquals(business[type], text(detail, R.id.tvApplyForBusiness));
            assertEquals("学习 Study", text(detail, R.id.tvResidenceGrounds));
        }
    }

    @Test
    public void page1ChecksEachRuleAndTakesTheCountryFromTheChooser() {
        loginNewUser();
        ForeignerOrderActivity form = openForm();
        assertEquals(0, page(form));
        form.findViewById(R.id.llApplication).performClick();
        // Page 0 only chooses the type; tapping a type row moves to page 1.
        assertEquals(1, page(form));

        // Each toastOf taps Next with one more field filled, so every expected toast names the
        // first unmet rule, and the sequence pins the order in which the form checks them.
        assertEquals(str(R.string.foreigner_need_surname), toastOf(form, R.id.btnStep1Next));
        type(form, R.id.editSurname, "tanaka");
        assertEquals(str(R.string.foreigner_need_birth_date), toastOf(form, R.id.btnStep1Next));
        pickDate(form, R.id.itemDateOfBirth, "1990-05-03");
        assertEquals("1990-05-03", right(form, R.id.itemDateOfBirth));
        assertEquals(str(R.string.foreigner_need_nationality), toastOf(form, R.id.btnStep1Next));
        // result 14: the nationality, which is also taken as the place of birth
        chooseCountry(form, R.id.itemNationality, "JPN 日本");
        assertEquals("JPN 日本", right(form, R.id.itemPlaceOfBirth));
        // result 15: only the place of birth; the list follows the app's language
        CommonPreferences.getInstance(form).save(CommonPreferences.LANGUAGE, Constants.EN);
        try {
            chooseCountry(form, R.id.itemPlaceOfBirth, "KOR Korea");
        } finally {
            CommonPreferences.getInstance(form).remove(CommonPreferences.LANGUAGE);
        }
        // Choosing only the place of birth leaves the nationality untouched.
        assertEquals("JPN 日本", right(form, R.id.itemNationality));
        assertEquals("KOR Korea", right(form, R.id.itemPlaceOfBirth));
        assertEquals(str(R.string.foreigner_need_applicant_telephone), toastOf(form, R.id.btnStep1Next));
        type(form, R.id.editTelephoneNum, "13912345678");
        // Email is optional, since fillPage1 never fills it and still passes, but a filled address
        // must be well formed.
        type(form, R.id.editEmail, "tanaka@");
        assertEquals(str(R.string.foreigner_email_error), toastOf(form, R.id.btnStep1Next));
        type(form, R.id.editEmail, "tanaka@example.com");
        assertEquals(str(R.string.foreigner_need_unit_in_china), toastOf(form, R.id.btnStep1Next));
        // the unit from msg 1001 fills the contact fields
        pickUnit(form, 0);
        assertEquals("楚天理工大学国际教育学院", right(form, R.id.itemUnitInChinaType));
        assertEquals("王老师", text(form, R.id.editContactInChina));
        assertEquals("85551001", text(form, R.id.editContactInChinaPhone));
        // A single space counts as missing, so the contact name is checked after trimming.
        type(form, R.id.editContactInChina, " ");
        assertEquals(str(R.string.foreigner_need_contact_in_china), toastOf(form, R.id.btnStep1Next));
        type(form, R.id.editContactInChina, "王老师");
        type(form, R.id.editContactInChinaPhone, "");
        assertEquals(str(R.string.foreigner_need_contact_in_china_phone), toastOf(form, R.id.btnStep1Next));
        // 11 digits must be a mobile number; other lengths than 11 and 8 are refused
        type(form, R.id.editContactInChinaPhone, "12345678901");
        assertEquals(str(R.string.foreigner_need_right_contact_in_china_phone), toastOf(form, R.id.btnStep1Next));
        // Nine digits are refused; the eight-digit number that follows passes.
        type(form, R.id.editContactInChinaPhone, "855510012");
        assertEquals(str(R.string.foreigner_need_right_contact_in_china_phone), toastOf(form, R.id.btnStep1Next));
        type(form, R.id.editContactInChinaPhone, "85551001");
        assertEquals(str(R.string.foreigner_need_photos), toastOf(form, R.id.btnStep1Next));
        // With every text rule met, the photo rule still keeps the form on page 1.
        assertEquals(1, page(form));

        // a photo cropped 3:4 but under 10 KB is not shown; one big enough is
        Intent crop = takePhoto(form, R.id.flScenePhoto, 30, 40);
        assertEquals(3, crop.getIntExtra("aspect_x", 0));
        assertEquals(4, crop.getIntExtra("aspect_y", 0));
        // The size toast appears only after the crop result is processed, so it is awaited; the
        // scene preview stays empty.
        waitUntil(() -> str(R.string.error_image_size_small).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ImageView) form.findViewById(R.id.imgScenePhoto)).getDrawable());
        takePhoto(form, R.id.flCertificatesPhoto, 300, 400);
        waitForPreview(form, R.id.imgCertificatesPhoto);
        form.findViewById(R.id.btnStep1Next).performClick();
        assertEquals(2, page(form));
    }

    @Test
    public void page2ChecksTheRulesOfEachTypeAndX1DerivesItsDates() {
        loginNewUser();
        ForeignerOrderActivity form = openForm();
        form.findViewById(R.id.llApplication).performClick();
        fillPage1(form, "rossi");
        form.findViewById(R.id.btnStep1Next).performClick();
        assertEquals(2, page(form));

        // The passport type has this default, so page 2 never asks for it.
        assertEquals("普通护照 Ordinary passport", right(form, R.id.itemPassportType));
        assertEquals(str(R.string.foreigner_need_passport_no), toastOf(form, R.id.btnStep2Next));
        type(form, R.id.editPassportNO, "e1234567");
        assertEquals(str(R.string.foreigner_need_valid_until), toastOf(form, R.id.btnStep2Next));
        pickDate(form, R.id.itemValidUntil, "2030-01-31");
        assertEquals(str(R.string.foreigner_need_residence_grounds), toastOf(form, R.id.btnStep2Next));
        // Option index 1 on this wheel is "学习 Study".
        pickOption(form, R.id.itemResidenceGrounds, 1);
        assertEquals("学习 Study", right(form, R.id.itemResidenceGrounds));
        assertEquals(str(R.string.foreigner_need_visa_no), toastOf(form, R.id.btnStep2Next));
        type(form, R.id.editVisaNO, "v1234");
        assertEquals(str(R.string.foreigner_need_visa_type), toastOf(form, R.id.btnStep2Next));
        // Visa type index 2 needs a permitted-stay date that must be picked, while index 0 is
        // derived from the entry date below.
        pickOption(form, R.id.itemVisaType, 2);
        assertEquals(str(R.string.foreigner_need_visa_entry_date), toastOf(form, R.id.btnStep2Next));
        pickDate(form, R.id.itemVisaEntryDate, "2024-03-01");
        assertEquals(str(R.string.foreigner_need_visa_permitted_date_of_stay), toastOf(form, R.id.btnStep2Next));
        // X1: both dates are the entry date + 30 days, and follow a new entry date
        pickOption(form, R.id.itemVisaType, 0);
        // 2024-03-01 plus 30 days is 2024-03-31.
        assertEquals("2024-03-31", right(form, R.id.itemVisaPermittedDateOfStay));
        assertEquals("2024-03-31", right(form, R.id.itemEntryValidUntil));
        // The derived row cannot be tapped, so its date cannot be picked by hand.
        assertFalse(form.findViewById(R.id.itemVisaPermittedDateOfStay).isClickable());
        pickDate(form, R.id.itemVisaEntryDate, "2024-02-10");
        // 2024 is a leap year: 19 days to 2024-02-29 plus 11 more gives 2024-03-11.
        assertEquals("2024-03-11", right(form, R.id.itemEntryValidUntil));
        // toastOf resets the toasts first, so null proves that Next raised no toast.
        assertEquals(null, toastOf(form, R.id.btnStep2Next));
        assertEquals(3, page(form));

        // back to page 0 for a change (W3): its own rows and rules
        for (int i = 0; i < 3; i++) {
            form.findViewById(R.id.ll_left_btn).performClick();
        }
        assertEquals(0, page(form));
        form.findViewById(R.id.llChange).performClick();
        // Page 1 keeps its earlier entries, so Next leads straight to page 2 without refilling.
        form.findViewById(R.id.btnStep1Next).performClick();
        assertEquals(2, page(form));
        assertEquals(View.GONE, form.findViewById(R.id.itemVisaType).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.llOldPassportNO).getVisibility());
        type(form, R.id.editVisaNO, "");
        // For this type the visa-number field is checked as the residence permit number.
        assertEquals(str(R.string.foreigner_need_residence_permit_no), toastOf(form, R.id.btnStep2Next));
        type(form, R.id.editVisaNO, "r7654321");
        assertEquals(str(R.string.foreigner_need_visa_until), toastOf(form, R.id.btnStep2Next));
        pickDate(form, R.id.itemVisaUntil, "2026-06-30");
        assertEquals(str(R.string.foreigner_need_old_passport_no), toastOf(form, R.id.btnStep2Next));
        type(form, R.id.editOldPassportNO, "g7654321");
        assertEquals(null, toastOf(form, R.id.btnStep2Next));
        assertEquals(3, page(form));
    }

    @Test
    public void submitUploadsBothPhotosInTurnThenTheFormAndRetriesAfterAFailure() {
        String userid = server.userByAccount(loginNewUser()).get("userid");
        ForeignerOrderActivity form = openForm();
        form.findViewById(R.id.llExtension).performClick();
        fillPage1(form, "smith");
        form.findViewById(R.id.btnStep1Next).performClick();
        fillPage2(form, "W2");
        // blanks pass the form's check of the passport number, not the server's
        type(form, R.id.editPassportNO, "   ");
        form.findViewById(R.id.btnStep2Next).performClick();
        assertEquals(3, page(form));
        assertEquals("SMITH ANNA", text(form, R.id.tvName));
        // The business text holds the Chinese and English names split by a newline.
        assertEquals("居留许可证延期\nResidence Permit extension", text(form, R.id.tvApplyForBusiness));

        form.findViewById(R.id.btnStep3Submit).performClick();
        waitUntil(() -> text(form, R.id.tvTitleHint).equals(str(R.string.foreigner_order_fail)));
        // A failed submit keeps the submit button visible so the same page can retry.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnStep3Submit).getVisibility());
        assertEquals(0, applicationsOf(userid).size());
        List<Store.Upload> uploads = uploadsOf(userid);
        // Both photos were uploaded before the form was refused, in the order imagetype 1 then 2.
        assertEquals(2, uploads.size());
        assertEquals("1", uploads.get(0).imagetype);
        assertEquals("2", uploads.get(1).imagetype);

        form.findViewById(R.id.ll_left_btn).performClick();
        // After a failure, back returns to page 2 instead of finishing the form.
        assertEquals(2, page(form));
        type(form, R.id.editPassportNO, "p9876543");
        form.findViewById(R.id.btnStep2Next).performClick();
        form.findViewById(R.id.btnStep3Submit).performClick();
        waitUntil(() -> text(form, R.id.tvTitleHint).equals(str(R.string.foreigner_order_success)));
        assertEquals(View.GONE, form.findViewById(R.id.btnStep3Submit).getVisibility());
        List<Map<String, String>> stored = applicationsOf(userid);
        assertEquals(1, stored.size());
        assertEquals("W2", stored.get(0).get("residence_yw"));
        // The retried passport number is stored upper-cased.
        assertEquals("P9876543", stored.get(0).get("passportno"));
        // the retry uploads both photos again, in turn, and sends their keys
        uploads = uploadsOf(userid);
        assertEquals(4, uploads.size());
        assertEquals("1", uploads.get(2).imagetype);
        assertEquals("2", uploads.get(3).imagetype);
        // img_fileid joins the retry's two upload keys with a comma, type 1 first; the keys from
        // the failed try are not used.
        assertEquals(uploads.get(2).key + "," + uploads.get(3).key, stored.get(0).get("img_fileid"));
        form.findViewById(R.id.ll_left_btn).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void page3BuiltFromALayoutOrTheContextAloneShowsTheSummaryAndSubmits() {
        String userid = server.userByAccount(loginNewUser()).get("userid");
        ForeignerOrderActivity form = openForm();
        form.findViewById(R.id.llApplication).performClick();
        fillPage1(form, "moore");
        form.findViewById(R.id.btnStep1Next).performClick();
        fillPage2(form, "W1");
        form.findViewById(R.id.btnStep2Next).performClick();

        // This step 3 view is built from the context alone and attached to nothing, so it shows
        // only the data it is given.
        ForeignerOrderStep3 plain = new ForeignerOrderStep3(form);
        Map<String, String> summary = new LinkedHashMap<>();
        summary.put("name", "moore anna");
        summary.put("passportNO", "e1234560");
        plain.setSubmitData(summary);
        // false selects the failure title.
        plain.setStateByNetResult(false);
        // Both the name and the passport number are upper-cased for display.
        assertEquals("MOORE ANNA E1234560", text(plain, R.id.tvName) + " " + text(plain, R.id.tvPassportNO));
        assertEquals(str(R.string.foreigner_order_fail), text(plain, R.id.tvTitleHint));

        // the attribute constructor is the one a layout uses; its submit reaches the form
        new ForeignerOrderStep3(form, (AttributeSet) null).findViewById(R.id.btnStep3Submit).performClick();
        waitUntil(() -> text(form, R.id.tvTitleHint).equals(str(R.string.foreigner_order_success)));
        // Only the submit from the detached view stored an application.
        assertEquals(1, applicationsOf(userid).size());
    }

    @Test
    public void historyListsOnlyTheUsersApplicationsTwentyAPageNewestFirst() {
        String other = server.userByAccount(loginNewUser()).get("userid");
        // A record of another user checks that the history filters by the logged-in user.
        apply(other, "OTHER");
        String userid = server.userByAccount(loginNewUser()).get("userid");
        // Stored oldest first as LEE1 to LEE21, so newest first puts LEE21 at the top.
        for (int i = 1; i <= 21; i++) {
            apply(userid, "LEE" + i);
        }
        ForeignerOptionsActivity options = openOptions();
        options.findViewById(R.id.llForeignerOrderHistory).performClick();
        ForeignerHistoryListActivity history = next(options);
        RecyclerView list = recyclerIn(history.findViewById(R.id.orderList));
        // 21 records mean a first page of 20, which the adapter counts as 21.
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        idle(0);
        assertTrue(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.orderPlace).endsWith("LEE21 ANN"));
        list.scrollToPosition(20);
        // Scrolling to the end asks for the next page; idling inside the wait lets that load
        // finish, giving 21 rows plus one, that is 22.
        waitUntil(() -> {
            idle(1000);
            return list.getAdapter().getItemCount() == 22;
        });
        // Scrolls again so the row just loaded is laid out before its holder is read.
        list.scrollToPosition(20);
        idle(0);
        View last = list.findViewHolderForAdapterPosition(20).itemView;
        // The oldest record, LEE1, fills position 20, and the other user's record is never loaded.
        assertTrue(text(last, R.id.orderPlace).endsWith("LEE1 ANN"));

        last.findViewById(R.id.llItem).performClick();
        // The intent is taken and launched by hand so its serialized info can be reused with other
        // states.
        Intent open = shadowOf(history).getNextStartedActivity();
        ForeignerHistoryDetailActivity detail = launch(open);
        assertEquals(str(R.string.foreigner_waiting_for_review), text(detail, R.id.tvTitleHint));
        assertEquals(str(R.string.foreigner_apply_residence_permit), text(detail, R.id.tvApplyForBusiness));
        // the other states the office may set
        ForeignerHistoryInfo info = (ForeignerHistoryInfo) open.getSerializableExtra("foreignerHistoryInfo");
        // Each pair maps a state code set on the info to the title the detail screen must show for
        // it.
        String[][] states = {{"3", str(R.string.foreigner_audit_not_through)}, {"6", str(R.string.foreigner_audited)}};
        for (String[] state : states) {
            info.setState(state[0]);
            detail = launch(new Intent(history, ForeignerHistoryDetailActivity.class).putExtra("foreignerHistoryInfo", info));
            assertEquals(state[1], text(detail, R.id.tvTitleHint));
        }
    }

    // ---- driving the screens ----

    private static ForeignerOptionsActivity openOptions() {
        HomeActivity home = startAtHome();
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // Position 5 is the sixth grid item; the click goes to its icon view, not to the row.
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ttfIcon).performClick();
        return next(home);
    }

    private static ForeignerOrderActivity openForm() {
        ForeignerOptionsActivity options = openOptions();
        options.findViewById(R.id.llResidenceCertificateEntry).performClick();
        return next(options);
    }

    private static int page(ForeignerOrderActivity form) {
        // The current pager item is the page index from 0 to 3.
        return ((ViewPager) form.findViewById(R.id.pager)).getCurrentItem();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String right(Activity a, int id) {
        // Picker rows show the chosen value through getRightText, not through a child TextView.
        return ((ItemVithTtfAndText) a.findViewById(id)).getRightText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a button and returns the toast it showed (null for none). */
    private static String toastOf(Activity a, int buttonId) {
        // Resetting first means a null result really means no toast, rather than an earlier toast.
        ShadowToast.reset();
        a.findViewById(buttonId).performClick();
        // Runs posted work so a toast shown after the click is counted.
        idle(0);
        return ShadowToast.getTextOfLatestToast();
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    /** In the picker shown last: taps the row reading {@code text} on the wheel {@code tag}. */
    private static void wheel(String tag, String text) {
        ListView list = dialogView().findViewWithTag(tag);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf lets number rows match text such as "5".
            if (String.valueOf(list.getAdapter().getItem(i)).equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails when the wheel has no such row rather than leaving the picker unchanged.
        throw new AssertionError("no row " + text + " on " + tag);
    }

    private static void wheelIndex(String tag, int index) {
        ListView list = dialogView().findViewWithTag(tag);
        list.performItemClick(null, index, index);
    }

    private static void submitPicker() {
        dialogView().findViewWithTag("submit").performClick();
    }

    /** Opens a date row's picker and picks yyyy-MM-dd. */
    private static void pickDate(Activity a, int itemId, String date) {
        a.findViewById(itemId).performClick();
        String[] p = date.split("-");
        // parseInt drops leading zeros, so "05" matches the wheel row "5".
        wheel("year", String.valueOf(Integer.parseInt(p[0])));
        wheel("month", String.valueOf(Integer.parseInt(p[1])));
        wheel("day", String.valueOf(Integer.parseInt(p[2])));
        submitPicker();
    }

    /** Opens an option row's picker and picks the option at index. */
    private static void pickOption(Activity a, int itemId, int index) {
        a.findViewById(itemId).performClick();
        wheelIndex("options1", index);
        submitPicker();
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view reading " + text, v);
        v.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search that returns the first view whose text matches exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Numbers the album files so that each call writes a new file; it is static, so it keeps
     * counting for the whole class.
     */
    private static int photos = 0;

    /** A real JPEG of the given size, written where the crop would put it. */
    private static File jpeg(File file, int width, int height) {
        try {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            // Seeded noise makes the file the same on every run and keeps JPEG from shrinking it,
            // so its byte size follows the pixel count.
            Random random = new Random(width * 31 + height);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    image.setRGB(x, y, random.nextInt(0xffffff));
                }
            }
            file.getParentFile().mkdirs();
            ImageIO.write(image, "jpg", file);
            return file;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a photo frame, picks "from the album" in the action sheet, hands the host's picker
     * result back, then the crop result with a JPEG of the given size at the crop's output.
     * Returns the crop request.
     */
    private static Intent takePhoto(ForeignerOrderActivity form, int frameId, int width, int height) {
        form.findViewById(frameId).performClick();
        clickText(dialogView(), "从相册中选择");
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The album image is always 300x400; only the crop output that follows varies in size.
        File picked = jpeg(new File(form.getCacheDir(), "album" + (++photos) + ".jpg"), 300, 400);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(form).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the JPEG at the output path the crop request names, as the crop screen itself
        // would.
        jpeg(new File(out.getPath()), width, height);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        return crop;
    }

    private static void waitForPreview(ForeignerOrderActivity form, int imageId) {
        waitUntil(() -> ((ImageView) form.findViewById(imageId)).getDrawable() != null);
    }

    /** Picks a row of the nationality chooser and hands its result back to the form. */
    private static void chooseCountry(ForeignerOrderActivity form, int itemId, String row) {
        form.findViewById(itemId).performClick();
        ChooseNationalityActivity choose = next(form);
        ListView list = choose.findViewById(R.id.nationalityList);
        int i = 0;
        // Linear search for the row whose adapter item equals the given text exactly.
        while (!row.equals(list.getAdapter().getItem(i))) {
            i++;
        }
        list.performItemClick(list.getChildAt(i), i, i);
        backTo(form, choose);
    }

    /** Opens the unit picker (msg 1001 on the first tap) and picks the unit at index. */
    private static void pickUnit(ForeignerOrderActivity form, int index) {
        form.findViewById(R.id.itemUnitInChinaType).performClick();
        // The unit picker appears only after the unit list arrives, so the wait also checks for
        // the options1 wheel, not just for a dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogView().findViewWithTag("options1") != null);
        wheelIndex("options1", index);
        submitPicker();
    }

    /** Page 1 filled in full with both photos; the contact phone comes from unit D003. */
    private static void fillPage1(ForeignerOrderActivity form, String surname) {
        // Photos come first, each awaited until its preview shows, before the text rules are
        // filled.
        takePhoto(form, R.id.flScenePhoto, 300, 400);
        waitForPreview(form, R.id.imgScenePhoto);
        takePhoto(form, R.id.flCertificatesPhoto, 300, 400);
        waitForPreview(form, R.id.imgCertificatesPhoto);
        type(form, R.id.editSurname, surname);
        type(form, R.id.editName, "anna");
        type(form, R.id.editChineseName, "安娜");
        form.findViewById(R.id.rbGenderF).performClick();
        pickDate(form, R.id.itemDateOfBirth, "1990-05-03");
        chooseCountry(form, R.id.itemNationality, "JPN 日本");
        type(form, R.id.editTelephoneNum, "13912345678");
        // Index 2 supplies the unit and its contact fields, which page 1 requires.
        pickUnit(form, 2);
    }
    private static String str(int id) {
        // Resolves through the application, so a string can be read without an activity.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView recyclerIn(View v) {
        // Searches depth-first like find, because orderList may wrap the RecyclerView.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = recyclerIn(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<Map<String, String>> applicationsOf(String userid) {
        List<Map<String, String>> mine = new ArrayList<>();
        // Keeps only the applications whose wgr_userid is this user's.
        for (Map<String, String> a : server.foreignerApplications()) {
            if (userid.equals(a.get("wgr_userid"))) {
                mine.add(a);
            }
        }
        return mine;
    }

    private static List<Store.Upload> uploadsOf(String userid) {
        List<Store.Upload> mine = new ArrayList<>();
        for (Store.Upload u : server.files()) {
            if (userid.equals(u.userid)) {
                mine.add(u);
            }
        }
        return mine;
    }

    /** An application stored straight on the server (setup). */
    private static void apply(String userid, String surname) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("residence_yw", "W1");
        p.put("surname", surname);
        p.put("givenname", "ANN");
        p.put("dateofbirth", "1985-01-02");
        p.put("nationality", "USA");
        p.put("tel", "13912345678");
        p.put("passporttype", "14");
        p.put("passportno", "E7777777");
        p.put("residence_type", "01");
        p.put("img_fileid", "");
        p.put("wgr_userid", userid);
        // Checks the setup post here so that a refused insert fails at once and not in a later
        // assertion.
        assertEquals("0", post("wgr/wgrbaseinfo/add.do", p).get("code").getAsString());
    }

    /** Page 2 filled in full for the type; passport number E123456 + the type's index. */
    private static void fillPage2(ForeignerOrderActivity form, String type) {
        // The type's digit minus '1' gives W1 index 0, W2 index 1 and W3 index 2.
        int index = type.charAt(1) - '1';
        type(form, R.id.editPassportNO, "e123456" + index);
        pickDate(form, R.id.itemValidUntil, "2030-01-31");
        pickOption(form, R.id.itemResidenceGrounds, 1);
        type(form, R.id.editVisaNO, "v123456" + index);
        pickDate(form, R.id.itemVisaEntryDate, "2024-03-01");
        // W1 sets visa type index 0, which derives its dates; the other types pick a visa-until
        // date instead.
        if (type.equals("W1")) {
            pickOption(form, R.id.itemVisaType, 0);
        } else {
            pickDate(form, R.id.itemVisaUntil, "2026-06-30");
        }
        // Only W3 shows the old passport row, so only W3 fills it.
        if (type.equals("W3")) {
            type(form, R.id.editOldPassportNO, "g7654321");
        }
    }
}
