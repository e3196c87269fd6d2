/*
 * Response for the certificate-times request: a TransactTimesInfo list that
 * ComprehensiveOrderActivity passes to the step-three view together with the cached place list.
 */
package com.meltavan.immigrationwh.function.person_order.bean.result;

import com.meltavan.immigrationwh.function.person_order.bean.TransactTimesInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

/**
 * <p>Description:         办证时间        <p>
 */

public class TransactTimesResult extends CommonResult {

    private ArrayList<TransactTimesInfo> data;

    public ArrayList<TransactTimesInfo> getData() {
        return data;
    }

    public void setData(ArrayList<TransactTimesInfo> data) {
        this.data = data;
    }
}
