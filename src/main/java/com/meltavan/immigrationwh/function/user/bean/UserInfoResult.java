/*
 * Extends CommonResult with the updated UserInfo in data, which is null until set, so it must be
 * checked before merging into the stored user.
 */
package com.meltavan.immigrationwh.function.user.bean;

import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;
import com.fad.androidlib.entity.CommonResult;

/**
 *
 * 修改个人信息的返回结果
 *
 */
public class UserInfoResult extends CommonResult {

    /**
     * 修改后的用户信息，合并到本地保存的用户信息中
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
