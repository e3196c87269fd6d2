package com.fad.androidlib.entity;

/**
 * 服务器返回的公共结构：code 为 "0" 表示成功，msg 为提示信息。
 */
public class CommonResult {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
