package com.meltavan.immigrationwh.function.login_register.bean.result;

import com.fad.androidlib.entity.CommonResult;

/**
 * <p>Description:         提交推送id的请求接口封装bean类，只有code和msg        <p>
 */
public class PushResult extends CommonResult {

}
