package com.meltavan.immigrationwh.order;

import android.support.v7.widget.RecyclerView;

import com.meltavan.immigrationwh.AppTestBase;
import com.meltavan.immigrationwh.R;
import com.meltavan.immigrationwh.function.home.ui.activity.HomeActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.BusinessTypeChooseActivity;
import com.meltavan.immigrationwh.function.person_order.ui.activity.ComprehensiveOrderActivity;

/**
 * Reaches the personal booking form from the program's start, logged in: home button 3, the
 * notice of the business choice, "new certificate".
 */
public abstract class ApplicantTestBase extends AppTestBase {

    /** Taps home button 3 and returns the screen it opens. */
    protected static <T extends android.app.Activity> T tapHomeButton3(HomeActivity home) {
        RecyclerView buttons = (RecyclerView) home.findViewById(R.id.recyclerView);
        buttons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ttfIcon).performClick();
        return next(home);
    }

    /** Logs a new user in, starts the program, taps home button 3 and reads the notice. */
    protected static BusinessTypeChooseActivity chooseBusiness() {
        loginNewUser();
        BusinessTypeChooseActivity choose = tapHomeButton3(startAtHome());
        idle(5000);
        choose.findViewById(R.id.btn_sure).performClick();
        return choose;
    }

    /** Taps "new certificate" and waits until the form it opens has loaded its lists. */
    protected static ComprehensiveOrderActivity openForm(BusinessTypeChooseActivity choose) {
        choose.findViewById(R.id.newCertificate).performClick();
        ComprehensiveOrderActivity form = next(choose);
        waitUntil(new ApplicantForm(form)::loaded);
        return form;
    }
}
