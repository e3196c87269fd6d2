/*
 * Response bean for login, made of the CommonResult status plus a UserInfo payload. Its accessors
 * neither copy nor validate, so getData yields whatever was last set.
 */
package com.meltavan.immigrationwh.function.login_register.bean.result;

import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.fad.androidlib.entity.CommonResult;

/**
 * <p>Description:         登录的请求接口封装bean类        <p>
 */
public class LoginResult extends CommonResult {

    /**
     * 登录用户的信息（含sessionid），整体保存为USER_INFO；null until set.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
