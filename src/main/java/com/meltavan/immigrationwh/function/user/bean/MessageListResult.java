/*
 * Message-list response: getCode and getMsg come from CommonResult, and data holds the
 * MessageListAboutInfo payload.
 */
package com.meltavan.immigrationwh.function.user.bean;

import com.fad.androidlib.entity.CommonResult;

/**
 *
 * 我的消息列表
 *
 */
public class MessageListResult extends CommonResult {

    private MessageListAboutInfo data;

    public MessageListAboutInfo getData() {
        return data;
    }

    public void setData(MessageListAboutInfo data) {
        this.data = data;
    }
}
