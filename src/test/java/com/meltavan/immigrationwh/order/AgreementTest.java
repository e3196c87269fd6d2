/*
 * Compares the agreement the booking form shows with what the server returns for an id.
 * agreementShown taps the form's link, waits until the agreement page's WebView has been given
 * data, and returns that data. serverAgreement posts the id and reads data.content from the reply.
 * A household picked as in fillValid's type 10 expects id "10", and another province's household
 * with a residence permit expects "11".
 */
package com.meltavan.immigrationwh.order;

import android.webkit.WebView;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.OrderServerAgreementActivtiy;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the agreement link of the booking form shows the server's agreement for the applicant. */
public class AgreementTest extends ApplicantTestBase {

    private static String agreementShown(ComprehensiveOrderActivity form) {
        new ApplicantForm(form).tap(R.id.tvServerAgreement);
        OrderServerAgreementActivtiy agreement = next(form);
        WebView page = (WebView) agreement.findViewById(R.id.webview);
        // The data may arrive after the page opens, so it is awaited rather than read at once.
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    private static String serverAgreement(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return post("grbzyy/appgrbzyy/yyxx/getyyxy", params).getAsJsonObject("data").get("content").getAsString();
    }

    @Test
    public void theLinkShowsTheServersAgreementForTheHouseholdOrTheResidencePermit() {
        ComprehensiveOrderActivity form = openForm(chooseBusiness());
        ApplicantForm applicant = new ApplicantForm(form).type(R.id.editIdNum, ApplicantForm.ID_NUMBER)
                .pick(R.id.llRegisterAddress, 0, 0, 4);
        assertEquals(serverAgreement("10"), agreementShown(form));

        applicant.pick(R.id.llRegisterAddress, 1, 0, 0).check(R.id.checkboxLivePermit)
                .type(R.id.editLivePermitNum, "JZZ4201001").pickDate(R.id.llLivePermitTerm);
        assertEquals(serverAgreement("11"), agreementShown(form));
    }
}
