/*
 * Response body for the service-agreement request: CommonResult supplies the shared status fields,
 * and data carries the single ServerAgreementInfo payload.
 */
package com.meltavan.immigrationwh.function.person_order.bean.result;

import com.meltavan.immigrationwh.function.person_order.bean.ServerAgreementInfo;
import com.fad.androidlib.entity.CommonResult;

/**
 * <p>Description: 服务协议的请求返回bean        <p>
 */

public class ServerAgreementResult extends CommonResult {

    private ServerAgreementInfo data;

    public ServerAgreementInfo getData() {
        return data;
    }

    public void setData(ServerAgreementInfo data) {
        this.data = data;
    }
}
