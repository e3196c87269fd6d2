/*
 * Covers the way into the personal booking. A logged-in user's third tab starts the business
 * choice, and the first tab's home button opens it too. Its notice button stays unclickable during
 * a seconds countdown, then reads "我知道了", and a tap shows the business choices; new certificate
 * starts the booking form. A second test builds the place-choice step with the attribute
 * constructor and checks that a tap on wh_taiwan moves the form to page 1.
 */
package com.meltavan.immigrationwh.order;

import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.BusinessTypeChooseActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;
import com.meltavan.immigrationwh.function.person_order.widget.ComprehensiveOrderStep1;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the business choice, reached from the home screen, logged in. */
public class ApplicantEntryTest extends ApplicantTestBase {

    @Test
    public void businessTabAndHomeButtonOpenTheChoiceWhoseNoticeUnlocksAfterTheCountdown() {
        loginNewUser();
        HomeActivity home = startAtHome();
        home.findViewById(R.id.tab_btn_third).performClick();
        idle(100);
        home.findViewById(R.id.rlPersonalBusiness).performClick();
        // Only the intent is checked; this activity is not created, so the test goes on from the
        // home screen.
        assertEquals(BusinessTypeChooseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.tab_btn_first).performClick();
        idle(100);
        BusinessTypeChooseActivity choose = tapHomeButton3(home);
        Button sure = (Button) choose.findViewById(R.id.btn_sure);
        // At 1.5 s into the countdown the button must still be locked.
        idle(1500);
        assertFalse(sure.isClickable());
        assertTrue(sure.getText().toString().endsWith("秒）"));
        assertEquals(View.GONE, choose.findViewById(R.id.ll_boss).getVisibility());

        // By now 5.5 s in all have passed, by which time the countdown must be over.
        idle(4000);
        assertTrue(sure.isClickable());
        assertEquals("我知道了", sure.getText().toString());
        sure.performClick();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_boss).getVisibility());

        choose.findViewById(R.id.newCertificate).performClick();
        assertEquals(ComprehensiveOrderActivity.class.getName(),
                shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChoiceOfPlaceBuiltFromALayoutTellsTheForm() {
        ComprehensiveOrderActivity form = openForm(chooseBusiness());
        // the attribute constructor is the one a layout uses
        new ComprehensiveOrderStep1(form, (AttributeSet) null).findViewById(R.id.wh_taiwan).performClick();
        assertEquals(1, ((ViewPager) form.findViewById(R.id.pager)).getCurrentItem());
    }
}
