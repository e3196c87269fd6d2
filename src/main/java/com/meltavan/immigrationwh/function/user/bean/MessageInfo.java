/*
 * Holds one message as three strings: title, body and send time. Each is null until set, and
 * createdate stays plain text that is never parsed here.
 */
package com.meltavan.immigrationwh.function.user.bean;

/**
 *
 * 消息实体类
 *
 */
public class MessageInfo {

    private String title;//标题
    private String message;//内容
    private String createdate;//发送时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
