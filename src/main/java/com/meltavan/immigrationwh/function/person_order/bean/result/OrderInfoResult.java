/*
 * Extends the shared CommonResult with one string, data, which carries the text shown after a
 * successful booking and is null until set.
 */
package com.meltavan.immigrationwh.function.person_order.bean.result;

import com.fad.androidlib.entity.CommonResult;

/**
 * <p>Description:         提交预约的请求接口封装bean类        <p>
 */
public class OrderInfoResult extends CommonResult {

    /**
     * 预约成功后显示在结果页的文本（预约号、验证码等）
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
