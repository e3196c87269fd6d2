/*
 * Response for the certificate-date request: besides CommonResult's status fields it carries a
 * list of TransactDateInfo, which ComprehensiveOrderActivity caches and hands to the step-three
 * view.
 */
package com.meltavan.immigrationwh.function.person_order.bean.result;

import com.meltavan.immigrationwh.function.person_order.bean.TransactDateInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

/**
 * <p>Description:         办证日期的请求接口封装bean类        <p>
 */

public class TransactDateResult extends CommonResult {

    private ArrayList<TransactDateInfo> data;

    public ArrayList<TransactDateInfo> getData() {
        return data;
    }

    public void setData(ArrayList<TransactDateInfo> data) {
        this.data = data;
    }
}
