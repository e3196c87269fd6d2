/*
 * Tests the form's drafts: leaving the form by its back button and saving, then opening the form
 * again and loading the draft, must restore what was shown. shown() turns every listed text and
 * check box state into strings, so a form before saving and after reloading compares as one list.
 * The first test also checks that a reloaded form with no changes closes without a question. The
 * second checks that an unset choice still shows its prompt after reloading. The third checks that
 * the activity's static instance is cleared once the form is left.
 */
package com.meltavan.immigrationwh.order;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.person_order.ui.activity.BusinessTypeChooseActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job 4: leaving the form saves a draft on request; opening it again loads the draft back. */
public class DraftTest extends ApplicantTestBase {

    /**
     * The order of these fields fixes the order of the snapshot list. The check box states follow
     * the texts.
     */
    private static final int[] TEXTS = {R.id.editIdNum, R.id.editPhoneNum, R.id.editSurname, R.id.editName,
            R.id.tvPinyinSurname, R.id.tvPinyinName, R.id.tvBornPlace, R.id.tvNation, R.id.tvOccupation,
            R.id.editUrgencyPersonName, R.id.editUrgencyPersonNum, R.id.tvRegisterAddress, R.id.tvIdentityType,
            R.id.editLivePermitNum, R.id.tvLivePermitTerm, R.id.tvCommonPassportPermitType, R.id.tvCountryType,
            R.id.tvExitAndEntryReason, R.id.editOldPassportPermitNum, R.id.tvOldPassportPermitDate,
            R.id.tvHkMacPermitType, R.id.editOldHongkongMacaoPassportNum, R.id.tvOldHongkongMacaoPassportDate,
            R.id.tvHongkongEndorsementType, R.id.tvMacaoEndorsementType, R.id.tvTaiwanPermitType,
            R.id.editOldTaiwanPassportNum, R.id.tvOldTaiwanPassportDate, R.id.tvTaiwanEndorsementType};
    private static final int[] BOXES = {R.id.checkboxLivePermit, R.id.checkboxIdentityType,
            R.id.checkboxCommonPassport, R.id.checkboxHkMacaoPassport, R.id.checkboxHongkongEndorsement,
            R.id.checkboxMacaoEndorsement, R.id.checkboxTaiwanPassport, R.id.checkboxTaiwanEndorsement};

    /** Every text and check box of the form, as shown. */
    private static List<String> shown(ComprehensiveOrderActivity form) {
        List<String> shown = new ArrayList<>();
        for (int id : TEXTS) {
            shown.add(((TextView) form.findViewById(id)).getText().toString());
        }
        for (int id : BOXES) {
            shown.add(String.valueOf(((CheckBox) form.findViewById(id)).isChecked()));
        }
        return shown;
    }

    /**
     * Checks which question the latest dialog asks, then answers it with btnRight. That button
     * saves for the leave question and loads for the reopen question.
     */
    private static void confirm(int question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(question), ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.btnRight).performClick();
    }

    /** Leaves the form saving its draft, opens it again and loads the draft. */
    private static ComprehensiveOrderActivity saveAndReopen(BusinessTypeChooseActivity choose, ComprehensiveOrderActivity form) {
        new ApplicantForm(form).tap(R.id.ll_left_btn);
        confirm(R.string.whether_save_temporary_data);
        // A finished form shows that the save answer closed it.
        assertTrue(form.isFinishing());
        choose.findViewById(R.id.newCertificate).performClick();
        form = next(choose);
        confirm(R.string.has_history_data);
        // The reloaded form is read only after it reports loaded.
        waitUntil(new ApplicantForm(form)::loaded);
        return form;
    }

    @Test
    public void aSavedDraftComesBackWholeWhenTheFormIsOpenedAgain() {
        BusinessTypeChooseActivity choose = chooseBusiness();
        ComprehensiveOrderActivity form = openForm(choose);
        // Endorsements chosen in the lists filtered for identity type 6 of a Hubei household.
        new ApplicantForm(form).fillValid(12).pick(R.id.rlCommonPassportPermitType, 2)
                .type(R.id.editOldPassportPermitNum, "E12345678").pickDate(R.id.llOldPassportPermitDate)
                .pick(R.id.rlHongkongEndorsementType, 1, 0).pick(R.id.rlTaiwanEndorsementType, 4, 1);
        // The snapshot is taken before leaving, so it is compared with the reloaded form.
        List<String> filled = shown(form);

        form = saveAndReopen(choose, form);
        assertEquals(filled, shown(form));
        // The two-wheel Taiwan endorsement choice comes back as both parts joined by a space.
        assertEquals("其他 一年一次", ((TextView) form.findViewById(R.id.tvTaiwanEndorsementType)).getText().toString());

        // Nothing changed since loading: back leaves without asking.
        Dialog question = ShadowDialog.getLatestDialog();
        new ApplicantForm(form).tap(R.id.ll_left_btn);
        assertTrue(form.isFinishing());
        assertSame(question, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDraftLeftHalfWayComesBackWithItsOpenChoicesStillOpen() {
        BusinessTypeChooseActivity choose = chooseBusiness();
        ComprehensiveOrderActivity form = openForm(choose);
        new ApplicantForm(form).type(R.id.editIdNum, ApplicantForm.ID_NUMBER).pick(R.id.llRegisterAddress, 0, 1, 0);
        List<String> filled = shown(form);

        form = saveAndReopen(choose, form);
        assertEquals(filled, shown(form));
        // Identity type was never chosen, so after reloading it still shows its prompt text.
        assertEquals(form.getString(R.string.need_identity_type), ((TextView) form.findViewById(R.id.tvIdentityType)).getText().toString());
    }

    @Test
    public void aFormLeftAndDestroyedIsNoLongerHeld() {
        BusinessTypeChooseActivity choose = chooseBusiness();
        ComprehensiveOrderActivity form = openForm(choose);
        // While open, the form is the instance held by getInstance().
        assertSame(form, ComprehensiveOrderActivity.getInstance());
        new ApplicantForm(form).tap(R.id.ll_left_btn);
        backTo(choose, form);
        assertNull(ComprehensiveOrderActivity.getInstance());
    }
}
