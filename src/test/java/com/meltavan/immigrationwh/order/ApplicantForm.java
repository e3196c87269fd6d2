package com.meltavan.immigrationwh.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Fills page 0 of the personal booking form (ComprehensiveOrderActivity) as a user does: typing
 * into its fields, tapping its rows and choosing in the pickers and dialogs they open.
 */
public final class ApplicantForm {

    /** An adult's ID number (born 1990-03-07, male). */
    public static final String ID_NUMBER = "420102199003071232";
    public static final String PHONE = "13812345678";
    public static final String CONTACT_PHONE = "13987654321";

    private final Activity activity;

    public ApplicantForm(Activity activity) {
        this.activity = activity;
    }

    /** True once the form's lists are loaded and its pickers can be opened. */
    public boolean loaded() {
        return activity.findViewById(R.id.llRegisterAddress).isClickable();
    }

    public ApplicantForm type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        return this;
    }

    public ApplicantForm tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Taps a check box unless it is ticked already. */
    public ApplicantForm check(int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked() ? this : tap(id);
    }

    /** Taps a row that opens a picker, taps the given row on each wheel in turn and confirms. */
    public ApplicantForm pick(int id, int... rows) {
        tap(id);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < rows.length; i++) {
            ((ListView) picker.findViewWithTag("options" + (i + 1))).performItemClick(null, rows[i], rows[i]);
        }
        View submit = picker.findViewWithTag("submit");
        (submit != null ? submit : picker.findViewById(R.id.tv_finish)).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Taps a row that opens a date picker and confirms the day it offers. */
    public ApplicantForm pickDate(int id) {
        tap(id);
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        return this;
    }

    /** Opens the identity-type list, taps the given entry and confirms its notice. */
    public ApplicantForm identity(int row) {
        tap(R.id.llIdentityType);
        Dialog list = ShadowDialog.getLatestDialog();
        ((ListView) list.findViewById(R.id.lv_dialog)).performItemClick(null, row, row);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * Fills a valid adult applicant whose household gives the register type (10 Wuhan; 12 elsewhere
     * in Hubei, with identity type 6; 13 another province, with a residence permit), all six
     * services as first applications, and ticks the agreement box.
     */
    public ApplicantForm fillValid(int registerType) {
        type(R.id.editIdNum, ID_NUMBER).type(R.id.editPhoneNum, PHONE);
        type(R.id.editSurname, "王").type(R.id.editName, "明");
        pick(R.id.llBornPlace, 3).pick(R.id.llNation, 0).pick(R.id.llOccupation, 1);
        type(R.id.editUrgencyPersonName, "李华").type(R.id.editUrgencyPersonNum, CONTACT_PHONE);
        if (registerType == 10) {
            pick(R.id.llRegisterAddress, 0, 0, 4);
        } else if (registerType == 12) {
            pick(R.id.llRegisterAddress, 0, 1, 0).check(R.id.checkboxIdentityType).identity(0);
        } else {
            pick(R.id.llRegisterAddress, 1, 0, 0).check(R.id.checkboxLivePermit);
            type(R.id.editLivePermitNum, "JZZ4201001").pickDate(R.id.llLivePermitTerm);
        }
        pick(R.id.rlCountryType, 1).pick(R.id.rlExitAndEntryReason, 2);
        pick(R.id.rlHongkongEndorsementType, 0, 0).pick(R.id.rlMacaoEndorsementType, 0, 1);
        pick(R.id.rlTaiwanEndorsementType, 0, 0);
        return check(R.id.checkboxAgreement);
    }
}
