/*
 * Response for the certificate-place request: a TransactPlaceInfo list whose first entry's fjid
 * and yysj seed the follow-up times request in ComprehensiveOrderActivity.
 */
package com.meltavan.immigrationwh.function.person_order.bean.result;

import com.meltavan.immigrationwh.function.person_order.bean.TransactPlaceInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

/**
 * <p>Description:         办证地点        <p>
 */

public class TransactPlaceResult extends CommonResult {

    private ArrayList<TransactPlaceInfo> data;

    public ArrayList<TransactPlaceInfo> getData() {
        return data;
    }

    public void setData(ArrayList<TransactPlaceInfo> data) {
        this.data = data;
    }
}
