/*
 * Response body for the order-list request: CommonResult supplies the shared status fields, and
 * data carries the single OrderListAboutInfo payload.
 */
package com.meltavan.immigrationwh.function.person_order.bean.result;

import com.meltavan.immigrationwh.function.person_order.bean.OrderListAboutInfo;
import com.fad.androidlib.entity.CommonResult;

/**
 * <p>Description:         订单列表返回结果        <p>
 */

public class OrderListResult extends CommonResult {

    private OrderListAboutInfo data;

    public OrderListAboutInfo getData() {
        return data;
    }

    public void setData(OrderListAboutInfo data) {
        this.data = data;
    }
}
