/*
 * Tests page 0 of the booking form through ApplicantForm. A valid fill of each register type
 * reaches page 1, and the "next" checks fire in order, each with its own message. The ID number's
 * age decides which identity types and endorsements are offered, and the household picker's lists
 * stay aligned. The small helpers read the pager's page, a text view and the texts of a picker
 * wheel or list dialog.
 */
package com.meltavan.immigrationwh.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.tools.utils.ProvinceCityUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 2: page 0 of the booking form, its pickers and the ordered checks of "next". */
public class ApplicantFormTest extends ApplicantTestBase {

    private static int page(ComprehensiveOrderActivity form) {
        return ((ViewPager) form.findViewById(R.id.pager)).getCurrentItem();
    }

    private static String text(ComprehensiveOrderActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** The texts on a wheel of the picker or list dialog shown last. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Wheels hold either plain strings or BaseSingleChooseInfo items; any other item type
            // fails the cast.
            rows.add(item instanceof String ? (String) item : ((com.meltavan.immigrationwh.function.person_order.bean.BaseSingleChooseInfo) item).getContentText());
        }
        return rows;
    }

    @Test
    public void aValidFormOfEachRegisterTypePassesToPageOne() {
        ComprehensiveOrderActivity form = openForm(chooseBusiness());
        ApplicantForm applicant = new ApplicantForm(form);
        // One form is refilled three times without reopening, so each pass overwrites the last.
        // The household text checked after the loop therefore comes from type 13's pick of rows 1,
        // 0, 0.
        for (int registerType : new int[]{10, 12, 13}) {
            applicant.fillValid(registerType).tap(R.id.step2Next);
            assertEquals("register type " + registerType, 1, page(form));
            assertEquals(form.getString(R.string.order_permit_place), text(form, R.id.tv_title_text));
            // Page 1 loads its dates and places behind a progress dialog.
            waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The left button here only steps the pager back to page 0, leaving the form open for
            // the next pass.
            applicant.tap(R.id.ll_left_btn);
            assertEquals(0, page(form));
        }
        assertEquals("湖南省 长沙市 芙蓉区", text(form, R.id.tvRegisterAddress));
    }

    @Test
    public void eachGroupOfChecksStopsNextWithItsMessage() {
        ComprehensiveOrderActivity form = openForm(chooseBusiness());
        // Starts from a valid type 12 fill and breaks one field at a time, restoring it before the
        // next, so each message shows that every earlier check passed.
        ApplicantForm applicant = new ApplicantForm(form).fillValid(12);

        // Differs from ID_NUMBER only in its last character.
        applicant.type(R.id.editIdNum, "420102199003071233").tap(R.id.step2Next);
        assertEquals(form.getString(R.string.need_right_number), ShadowToast.getTextOfLatestToast());
        applicant.type(R.id.editIdNum, ApplicantForm.ID_NUMBER);

        // Ten digits, one short of PHONE.
        applicant.type(R.id.editPhoneNum, "1381234567").tap(R.id.step2Next);
        assertEquals(form.getString(R.string.need_right_phone_number), ShadowToast.getTextOfLatestToast());
        applicant.type(R.id.editPhoneNum, ApplicantForm.PHONE);

        // 单 reads DAN, SHAN or CHAN: the pinyin waits for the user's choice.
        applicant.type(R.id.editSurname, "单").tap(R.id.step2Next);
        assertEquals(form.getString(R.string.need_pinyin_surname), ShadowToast.getTextOfLatestToast());
        applicant.tap(R.id.llPinyinSurname);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView readings = (ListView) picker.findViewWithTag("options1");
        assertEquals(3, readings.getCount());
        // The reading is found by its text, so the test does not depend on the wheel's order.
        int shan = rows(readings).indexOf("SHAN");
        readings.performItemClick(null, shan, shan);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("SHAN", text(form, R.id.tvPinyinSurname));

        // The contact's number is set equal to the applicant's own.
        applicant.type(R.id.editUrgencyPersonNum, ApplicantForm.PHONE).tap(R.id.step2Next);
        assertEquals(form.getString(R.string.need_different_phone_urgency_and_user), ShadowToast.getTextOfLatestToast());
        applicant.type(R.id.editUrgencyPersonNum, ApplicantForm.CONTACT_PHONE);

        // Identity type 6 of a Hubei household: the Hong Kong/Macao pass needs an endorsement.
        applicant.tap(R.id.checkboxHongkongEndorsement).tap(R.id.checkboxMacaoEndorsement).tap(R.id.step2Next);
        assertEquals(form.getString(R.string.need_hongkong_or_macao_endorsement), ShadowToast.getTextOfLatestToast());
        applicant.tap(R.id.checkboxMacaoEndorsement);

        // fillValid ticked the agreement, so this tap unticks it, and the page stays 0 after the
        // message.
        applicant.tap(R.id.checkboxAgreement).tap(R.id.step2Next);
        assertEquals(form.getString(R.string.plese_agree_agreement), ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(form));

        // Ticking it again, with every field restored, lets next reach page 1.
        applicant.tap(R.id.checkboxAgreement).tap(R.id.step2Next);
        assertEquals(1, page(form));
    }

    @Test
    public void theAgeFromTheIdNumberChoosesTheIdentityTypesAndTheEndorsementsOffered() {
        ComprehensiveOrderActivity form = openForm(chooseBusiness());
        // Born 2015-06-12, female: a minor of a Hubei household outside Wuhan.
        ApplicantForm applicant = new ApplicantForm(form).type(R.id.editIdNum, "420102201506120024")
                .pick(R.id.llRegisterAddress, 0, 1, 0);
        applicant.tap(R.id.llIdentityType);
        ListView identities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        // With the minor's ID number the list holds exactly these five entries, in this order.
        assertEquals(Arrays.asList("出国留学的未成年人", "随父母出国定居的未成年人", "随父母出国探亲的未成年人",
                "台湾居民大陆配偶的未成年子女", "父母一方为武汉市户籍的未成年人"), rows(identities));
        ShadowDialog.getLatestDialog().dismiss();

        // identity(4) picks the fifth entry and taps its notice's right button; the Hong Kong
        // endorsement picker then offers three types.
        applicant.identity(4).tap(R.id.rlHongkongEndorsementType);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("团队旅游", "个人旅游", "其他"), rows((ListView) picker.findViewWithTag("options1")));
        ShadowDialog.getLatestDialog().dismiss();

        // Code 14 of a minor: no Hong Kong/Macao documents.
        applicant.identity(3);
        assertEquals(View.GONE, form.findViewById(R.id.llHongkongMacao).getVisibility());

        // The same household with an adult's ID number offers the adult identity types.
        applicant.type(R.id.editIdNum, ApplicantForm.ID_NUMBER).tap(R.id.llIdentityType);
        identities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        assertEquals("在汉务工就业人员", rows(identities).get(0));
        assertEquals(9, rows(identities).size());
    }

    /**
     * The household picker's lists, asked for again (the form opened a second time), still hold
     * one city list and one district nesting per province.
     */
    @Test
    public void theHouseholdListsLineUpWithTheProvincesEachTime() {
        ProvinceCityUtils places = ProvinceCityUtils.getInstance(RuntimeEnvironment.getApplication());
        places.initProvinceDatas();
        // The lists are read twice after one initProvinceDatas call; on each read the city and
        // district lists must be as long as the province list.
        for (int i = 0; i < 2; i++) {
            assertEquals(places.getItem1Data().size(), places.getItem2Data().size());
            assertEquals(places.getItem1Data().size(), places.getItem3Data().size());
        }
    }
}
