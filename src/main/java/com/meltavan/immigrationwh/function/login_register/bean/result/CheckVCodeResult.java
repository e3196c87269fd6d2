/*
 * Response bean for the verification-code check, adding a UserInfo payload to the status held by
 * CommonResult; getData and setData give plain field access with no copying or checks.
 */
package com.meltavan.immigrationwh.function.login_register.bean.result;

import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.fad.androidlib.entity.CommonResult;

/**
 * <p>Description:         验证验证码的请求接口封装bean类        <p>
 */
public class CheckVCodeResult extends CommonResult {

    /**
     * 验证通过后返回的数据，其中的yzmbm用于提交新密码；null until set.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
